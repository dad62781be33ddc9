/*
 * Renders one of two headers inside this FrameLayout from a MovieList.Item: a program header
 * (title, 4K badge, classification, duration, provider, description) or a club-shop card (title,
 * description, QR code, points and cash price, promo text). For program items it stores the item
 * and, once an ItemCaptionViewModel is attached, asks it for a caption. Caption results come back
 * through a LiveData observer, a sync-result observer or an EventBus CaptionUpdateEvent. Each path
 * drops captions whose id differs from the current item's node id before updating the subscribed
 * badge, caption text, coming-soon label and watchlist badge. initItemCaptionViewModel registers
 * with EventBus, so dispose must follow to unregister and cancel pending background lookups.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.obmemex.common.event.CaptionUpdateEvent;
import com.obmemex.common.util.ItemCaptionUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.data.entities.ItemCaption;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.QRCodeUtil;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.databinding.LayoutMovieMetaBinding;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LayoutMovieMeta extends FrameLayout {

    private static final String TAG = "LayoutMovieMeta";
    /**
     * Kept only to reach resources in setupComingSoonInfo.
     */
    private final Context mContext;
    private LayoutMovieMetaBinding binding;
    private LinearLayout ll_info;
    /**
     * The header views below are copied from the binding only inside showPosterMeta, so they stay
     * null until its first call; updateWatchListState checks for this.
     */
    private LinearLayout ll_header_subscribed;
    private ImageView iv_header_subscribed;
    private TextView tv_header_subscribed;

    private LinearLayout ll_header_on_watchlist;
    private ImageView iv_header_on_watchlist;
    private TextView tv_header_on_watchlist;

    /**
     * True when the current program item may show subscription and caption info (appMode not 3 or
     * 4). Every caption path checks this together with currentMovieItem.
     */
    private boolean currentIsShow = false;
    private MovieList.Item currentMovieItem;
    private ItemCaptionViewModel mItemCaptionVm;
    /**
     * Holds at most one pending sync lookup, because the sync observer clears it before adding.
     * After dispose, RxJava disposes anything added to it immediately.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Club-shop views, assigned from the binding only when showClubMeta gets a non-null item.
     */
    private ImageView mClubShopLogo;
    private TextView mClubShopTitle;
    private TextView mClubShopClubPoint;
    private ImageView mClubShopClubPointIcon;
    private TextView mClubShopOriginalPrice;
    private ImageView mClubShopQRCode;
    private FrameLayout mClubShopScanMe;
    private TextView mClubShopDescription;

    /**
     * Inflation with attachToParent set to true adds the layout's root as a child of this
     * FrameLayout, so the binding views are inside this view.
     */
    public LayoutMovieMeta(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        binding = LayoutMovieMetaBinding.inflate(LayoutInflater.from(mContext), this, true);
    }

    /**
     * The shorter constructors chain down to the four-argument one, passing null attributes and 0
     * for style attributes.
     */
    public LayoutMovieMeta(final Context context) {
        this(context, null);
    }

    public LayoutMovieMeta(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutMovieMeta(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Hides both sections first, so a null item leaves an empty area. INVISIBLE rather than GONE
     * keeps the space reserved.
     */
    public void showPosterMeta(MovieList.Item item) {
        binding.llyMovieMeta.setVisibility(INVISIBLE);
        binding.llyClubMeta.setVisibility(INVISIBLE);
        binding.ivClubShopQrCode.setVisibility(INVISIBLE);
        binding.flClubShopScanMe.setVisibility(INVISIBLE);

        TextView tvHeaderProgramTitle = binding.tvHeaderProgramTitle;
        TextView tvHeaderCp = binding.tvHeaderCp;
        TextViewClassification tvHeaderClassification = binding.tvHeaderClassification;
        TextView tvHeaderEdition = binding.tvHeaderEdition;
        ImageView ivHeader4k = binding.ivHeader4k;
        TextView tvHeaderDuration = binding.tvHeaderDuration;
        TextView tvHeaderDescription = binding.tvHeaderDescription;
        // These assignments run before the null check, so the cached views exist even when the
        // first call passes null.
        ll_info = binding.llInfo;
        ll_header_subscribed = binding.llHeaderSubscribed;
        iv_header_subscribed = binding.ivHeaderSubscribed;
        tv_header_subscribed = binding.tvHeaderSubscribed;
        ll_header_on_watchlist = binding.llHeaderOnWatchlist;
        iv_header_on_watchlist = binding.ivHeaderOnWatchlist;
        tv_header_on_watchlist = binding.tvHeaderOnWatchlist;

        ll_header_subscribed.setVisibility(INVISIBLE);
        iv_header_subscribed.setVisibility(INVISIBLE);
        tv_header_subscribed.setVisibility(INVISIBLE);

        ll_header_on_watchlist.setVisibility(INVISIBLE);
        iv_header_on_watchlist.setVisibility(INVISIBLE);
        tv_header_on_watchlist.setVisibility(INVISIBLE);

        binding.tvComingSoon.setVisibility(View.INVISIBLE);

        // A null item stops here with both sections and every badge hidden.
        if (item == null) {
            return;
        }

        binding.llyMovieMeta.setVisibility(VISIBLE);

        tvHeaderProgramTitle.setText(item.getName());
        // The 4K badge is hidden on the two grid rail types even for 4K items.
        if (item.isIs4K() && item.getRailType() != RailType.poster_4up_gridview
                && item.getRailType() != RailType.seeall_poster_gridview_up8) {
            ivHeader4k.setVisibility(VISIBLE);
        } else {
            ivHeader4k.setVisibility(GONE);
        }
        if (CommonConstant.isEnglishLang()) {
            tv_header_subscribed.setText("Subscribed");
        } else {
            tv_header_subscribed.setText("已訂購");
        }

        // appMode 3 or 4 turns off the subscription caption, so no caption request is sent. Any
        // other value, including 0, allows one. The watchlist badge starts hidden either way and
        // is shown later by updateWatchListState.
        if (item.getAppMode() > 2 && item.getAppMode() < 5) {
            setWatchButton(false);
            setSubscribedButton(false, item);
        } else {
            setWatchButton(false);
            setSubscribedButton(true, item);
        }
        MovieList.ItemInfo itemInfo = item.getItemInfo();
        if (itemInfo != null) {

            // Shown only when the classification holds something other than dashes. For example,
            // "-" and "--" both reduce to "" and hide the view, while "PG" shows.
            if (!TextUtils.isEmpty(itemInfo.getClassification()) && !"-".equals(itemInfo.getClassification())
                    && !TextUtils.isEmpty(itemInfo.getClassification().replace("-", ""))) {
                tvHeaderClassification.setVisibility(VISIBLE);
                tvHeaderClassification.setText(itemInfo.getClassification());
            } else {
                tvHeaderClassification.setVisibility(GONE);
            }

            if (TextUtils.isEmpty(item.getDuration())) {
                tvHeaderDuration.setVisibility(GONE);
            } else {
                tvHeaderDuration.setVisibility(VISIBLE);
                // The raw duration string gets a unit suffix, so "120" is shown as "120 mins".
                tvHeaderDuration.setText(item.getDuration() + " mins");
            }

            if (TextUtils.isEmpty(itemInfo.getCp_name())) {
                tvHeaderCp.setVisibility(GONE);
            } else {
                tvHeaderCp.setVisibility(VISIBLE);
                tvHeaderCp.setText(itemInfo.getCp_name());
            }

            if (TextUtils.isEmpty(itemInfo.getDescription())) {
                tvHeaderDescription.setText("");
            } else {
                tvHeaderDescription.setText(itemInfo.getDescription());
            }

            tvHeaderEdition.setVisibility(GONE);
        } else {
            tvHeaderClassification.setVisibility(GONE);
            tvHeaderDuration.setVisibility(GONE);
            tvHeaderCp.setVisibility(GONE);
            tvHeaderDescription.setText("");
            tvHeaderEdition.setVisibility(GONE);
        }
    }

    /**
     * Hides the program section and the club section so only the club card can appear. The label
     * text size is set before the null check: 9 for the "zh_tw" and "zh" language codes, 10
     * otherwise.
     */
    public void showClubMeta(MovieList.Item item){
        binding.llyMovieMeta.setVisibility(INVISIBLE);
        binding.llyClubMeta.setVisibility(INVISIBLE);
        binding.ivClubShopQrCode.setVisibility(INVISIBLE);
        binding.flClubShopScanMe.setVisibility(INVISIBLE);

        if(CommonConstant.getCurrentLanguage().equals("zh_tw") || CommonConstant.getCurrentLanguage().equals("zh")){
            binding.tvScanToBuy.setTextSize(9);
        } else {
            binding.tvScanToBuy.setTextSize(10);
        }
        if (item == null) {
            return;
        }

        binding.llyClubMeta.setVisibility(VISIBLE);
        binding.ivClubShopQrCode.setVisibility(VISIBLE);
        binding.flClubShopScanMe.setVisibility(VISIBLE);

        mClubShopLogo = binding.ivClubShopLogo;
        mClubShopTitle = binding.tvClubShopTitle;
        mClubShopClubPoint = binding.tvClubShopClubPoint;
        mClubShopClubPointIcon = binding.tvClubShopClubPointIcon;
        mClubShopOriginalPrice = binding.tvClubShopOriginalPrice;
        mClubShopDescription = binding.tvClubShopDescription;
        mClubShopQRCode = binding.ivClubShopQrCode;
        mClubShopScanMe = binding.flClubShopScanMe;

        // Builds the price text: points first, then cash.
        StringBuilder scoreSB = new StringBuilder();
        mClubShopTitle.setText(item.getName());
        MovieList.ItemInfo itemInfo = item.getItemInfo();
        // When item info is null, the description view keeps whatever text and visibility it
        // already had.
        if(itemInfo != null){
            if (TextUtils.isEmpty(itemInfo.getDescription())) {
                mClubShopDescription.setText("");
                mClubShopDescription.setVisibility(GONE);
            } else {
                mClubShopDescription.setText(itemInfo.getDescription());
                mClubShopDescription.setVisibility(VISIBLE);
            }
        }

        if(TextUtils.isEmpty(item.getUrl())){
            mClubShopScanMe.setVisibility(View.GONE);
            mClubShopQRCode.setVisibility(View.GONE);
        }else{
            mClubShopScanMe.setVisibility(View.VISIBLE);
            mClubShopQRCode.setVisibility(View.VISIBLE);
            // The QR code encodes the item URL as a 207 by 207 bitmap. With no URL, both the code
            // and the scan-me frame are hidden.
            mClubShopQRCode.setImageBitmap(QRCodeUtil.createQRCodeBitmapDeleteWhite(item.getUrl(), 207, 207));
        }

        if(TextUtils.isEmpty(item.getPriceCP())){
            mClubShopClubPoint.setVisibility(View.GONE);
            mClubShopClubPointIcon.setVisibility(View.GONE);
        }else{
            // In the combined case, the raw points string sits in the builder, while the formatted
            // string is shown only when there is no cash price.
            scoreSB.append(item.getPriceCP());
            mClubShopClubPoint.setVisibility(View.VISIBLE);
            mClubShopClubPoint.setText(StringUtils.fmtMicrometer(scoreSB.toString()));
            mClubShopClubPointIcon.setVisibility(View.VISIBLE);
        }

        // Cash only gives "HK$" plus the formatted cash and hides the points icon. Points plus
        // cash gives, for points "500", "500+HK$" followed by the formatted cash, and the icon
        // stays visible.
        if(!TextUtils.isEmpty(item.getPriceCash())){
            // A StringBuilder is a CharSequence, so this test is empty exactly when no points were
            // appended.
            if(TextUtils.isEmpty(scoreSB)){
                scoreSB.append("HK$");
                scoreSB.append(StringUtils.fmtMicrometer(item.getPriceCash()));
                mClubShopClubPointIcon.setVisibility(View.GONE);
            }else{
                scoreSB.append("+HK$");
                scoreSB.append(StringUtils.fmtMicrometer(item.getPriceCash()));
            }
            mClubShopClubPoint.setText(scoreSB);
            mClubShopClubPoint.setVisibility(VISIBLE);
        }

         // The promo message is shown in the original-price view and hidden when empty.
         if(TextUtils.isEmpty(item.getPromoMessage())){
             mClubShopOriginalPrice.setVisibility(View.GONE);
        }else{
             mClubShopOriginalPrice.setVisibility(View.VISIBLE);
             mClubShopOriginalPrice.setText(item.getPromoMessage());
        }
    }

    /**
     * Resets the badge and caption to GONE before any new caption arrives, so a slow reply never
     * leaves the previous item's text showing. The state recorded here is what the caption
     * callbacks compare against.
     */
    private void setSubscribedButton(boolean isShow, MovieList.Item item) {
        ll_header_subscribed.setVisibility(GONE);
        tv_header_subscribed.setVisibility(GONE);
        iv_header_subscribed.setVisibility(GONE);
        binding.tvCaptionInfo.setVisibility(GONE);

        currentIsShow = isShow;
        currentMovieItem = item;

        // Nothing is requested until initItemCaptionViewModel has run, or when the item may not
        // show captions. The reply comes back through the getCurrentCaption observer.
        if (mItemCaptionVm == null || !isShow) {
            return;
        }
        mItemCaptionVm.updateCaption(item.getNodeId(), item.getType());
    }

    private void setWatchButton(boolean isShow) {

        int val = isShow ? VISIBLE : GONE;
        ll_header_on_watchlist.setVisibility(val);
        tv_header_on_watchlist.setVisibility(val);
        iv_header_on_watchlist.setVisibility(val);
    }

    /**
     * Only the outer layout is hidden for false. Its children keep their visibility and are all
     * shown again on the next true call.
     */
    public void updateWatchListState(boolean isOnWatchList) {
        if (ll_header_on_watchlist != null) {
            if (isOnWatchList) {
                ll_header_on_watchlist.setVisibility(VISIBLE);
                tv_header_on_watchlist.setVisibility(VISIBLE);
                iv_header_on_watchlist.setVisibility(VISIBLE);
                iv_header_on_watchlist.setImageResource(R.drawable.ic_add2watchlist_solid);
                if (CommonConstant.isEnglishLang()) {
                    tv_header_on_watchlist.setText("On Watchlist");
                } else {
                    tv_header_on_watchlist.setText("已加入觀看列表");
                }
            } else {
                ll_header_on_watchlist.setVisibility(GONE);
            }
        }
    }


    /**
     * Runs only for the caption matching the current item while captions are enabled. It then
     * takes one of two paths, chosen by whether the item's viewing period is an integer:
     * subscription info or rental info.
     */
    private void updateCaption(ItemCaption captionItem) {
        if (captionItem == null || !currentIsShow || currentMovieItem == null
                || !currentMovieItem.getNodeId().equals(captionItem.getCaptionId())) {
            return;
        }

        String viewingPeriod = currentMovieItem.getViewingPeriod();
        // Non-rental path. The first matching rule wins: subscribed non-guest shows the badge;
        // coming soon shows nothing; a free SVOD episode shows free text; an item type containing
        // "FREE" shows free or subscribe text.
        if (TextUtils.isEmpty(viewingPeriod) || !StringUtils.canParseInt(viewingPeriod)) {
            if (CommonUtils.isTrue(captionItem.getSubscribed()) && !CommonConstant.isGuestMode()) {
                ll_header_subscribed.setVisibility(VISIBLE);
                tv_header_subscribed.setVisibility(VISIBLE);
                iv_header_subscribed.setVisibility(VISIBLE);
                return;
            } else {
                ll_header_subscribed.setVisibility(GONE);
                tv_header_subscribed.setVisibility(GONE);
                iv_header_subscribed.setVisibility(GONE);
            }
            // Coming-soon items get no caption text here; setupComingSoonInfo handles their label.
            if ("Y".equals(captionItem.isComingSoon()) || "y".equals(captionItem.isComingSoon())) {
                return;
            }
            if (CommonUtils.isTrue(captionItem.getHaveFreeSVODEpisode())) {
                String type = captionItem.getType();
                binding.tvCaptionInfo.setVisibility(VISIBLE);
                // A type containing "series" in any letter case picks the episode wording. Any
                // other type, or null, picks the program wording.
                if (type != null && type.toLowerCase().contains("series")) {
                    binding.tvCaptionInfo.setText(getResources().getString(R.string.desc_free_episode));
                } else {
                    binding.tvCaptionInfo.setText(getResources().getString(R.string.desc_free_program));
                }
                return;
            }
            if (!TextUtils.isEmpty(captionItem.getItemType())) {
                if (captionItem.getItemType().contains("FREE")) {
                    String type = captionItem.getType();
                    binding.tvCaptionInfo.setVisibility(VISIBLE);
                    if (type != null && type.toLowerCase().contains("series")) {
                            if (CommonUtils.isTrue(captionItem.getSubscribed()) ||
                                    CommonUtils.isTrue(captionItem.getHaveFreeSVODEpisode())) {
                                binding.tvCaptionInfo.setText(getResources().getString(R.string.desc_free_episode));
                            } else {
                                binding.tvCaptionInfo.setText(getResources().getString(com.obmemex.common.R.string.rail_card_subscribe));
                            }
                        return;
                    }
                    if (CommonUtils.isTrue(captionItem.getSubscribed())) {
                        binding.tvCaptionInfo.setText(getResources().getString(R.string.desc_free_program_caption));
                    } else {
                        binding.tvCaptionInfo.setText(getResources().getString(com.obmemex.common.R.string.rail_card_subscribe));
                    }
                }
            }

            // Item types without "FREE" leave the caption view as it was.
            return;
        }

        // Rental path. A null date difference becomes -1, which skips the expiry branch and falls
        // through to the viewing-period tip.
        binding.tvCaptionInfo.setVisibility(VISIBLE);
        long dateDiff = captionItem.getDateDiff() != null ? captionItem.getDateDiff() : -1;
        int strId;
        String info = "";
        // Expiry text by days left: 1 gives the today string, 2 the two-day string, 3 to 6 the
        // weekday name of getTime, and 7 or more its day and month. For 3 or more with a null
        // time, info stays "", so the caption shows empty.
        if (CommonUtils.isTrue(captionItem.getRented()) && dateDiff > 0) {
            binding.tvCaptionInfo.setVisibility(VISIBLE);
            if (dateDiff == 1) {
                info = getResources().getString(R.string.meta_rental_expire_today);
            } else if (dateDiff <= 2) {
                info = getResources().getString(R.string.meta_rental_expire_2day);
            } else if (dateDiff < 7) {
                if (captionItem.getTime() != null) {
                    SimpleDateFormat simpleDateFormat;
                    if (CommonConstant.getCurrentLanguage().equals("zh_tw")) {
                        // "E" with Traditional Chinese locale for zh_tw, "EE" with US locale
                        // otherwise, giving a short weekday name.
                        simpleDateFormat = new SimpleDateFormat("E", Locale.TRADITIONAL_CHINESE);
                    } else {
                        simpleDateFormat = new SimpleDateFormat("EE", Locale.US);
                    }
                    info = String.format(getResources().getString(R.string.meta_rental_expire), simpleDateFormat.format(captionItem.getTime()));
                }
            } else {
                if (captionItem.getTime() != null) {
                    info = String.format(getResources().getString(R.string.meta_rental_expire), PCCWDateUtils.getDayMonth(captionItem.getTime()));
                }
            }

            binding.tvCaptionInfo.setText(info);
            return;
        }
        // Not rented, or no days left. parseInt cannot fail here because canParseInt passed above.
        // A period of "3" picks the day tip, while "2" or less picks the hours tip; getRentalHours
        // supplies the value shown in either.
        strId = Integer.parseInt(viewingPeriod) > 2 ? R.string.meta_rental_expire_tip_day : R.string.meta_rental_expire_tip_hours;
        info = getResources().getString(strId, StringUtils.getRentalHours(viewingPeriod));
        binding.tvCaptionInfo.setText(info);
    }

    /**
     * Must be called once before captions can be requested. Calling it again would add duplicate
     * observers, and EventBus throws when the same subscriber registers twice.
     */
    public void initItemCaptionViewModel(ItemCaptionViewModel itemCaptionViewModel, LifecycleOwner lifecycleOwner) {

        mItemCaptionVm = itemCaptionViewModel;
        mItemCaptionVm.getCurrentCaption().observe(lifecycleOwner, itemCaption -> {

            Log.d(TAG, "caption -itemCaption=" + itemCaption);

            if (itemCaption != null) {
                Log.d(TAG, "caption - get json=" + new Gson().toJson(itemCaption));
            }

            // Drops captions for items no longer shown, or arriving while captions are disabled
            // for the current item.
            if (currentMovieItem == null || !currentIsShow || itemCaption == null) {
                return;
            }
            if (itemCaption.getCaptionId().equals(currentMovieItem.getNodeId())) {
                // The coming-soon label, the caption text and the watchlist badge are all
                // refreshed from the same matching caption.
                setupComingSoonInfo(
                        itemCaption.isComingSoon(),
                        itemCaption.getComingSoonScheduleStartEndDate(),
                        itemCaption.getFirstScheduleStartEndDate(),
                        itemCaption.getFirstProductHLSOnAir(),
                        itemCaption.getFirstProductMBTSOnAir());
                updateCaption(itemCaption);
                updateWatchListState(WatchListUtils.getInstance().checkIdInWatchList(itemCaption.getCaptionId()));
            }
        });

        // On every sync result it requests a fresh caption and, in parallel, reads the stored
        // caption off the main thread only to refresh the watchlist badge.
        mItemCaptionVm.getSyncResult().observe(lifecycleOwner, result -> {
            if (currentMovieItem == null || currentMovieItem.getItemInfo() == null) {
                return;
            }
            // This request is keyed by the item info id, while the lookup below and the match
            // checks use the node id.
            mItemCaptionVm.updateCaption(currentMovieItem.getItemInfo().getId(), currentMovieItem.getType());
            // Clearing first disposes any earlier lookup, so only the newest sync result can
            // update the badge.
            compositeDisposable.clear();
            compositeDisposable.add(Observable.<Optional<ItemCaption>>create(emitter -> {
                                ItemCaption itemCaption = mItemCaptionVm.getCaptionItem(currentMovieItem.getNodeId());
                                Log.d(TAG, "caption-sync-emitter=" + new Gson().toJson(itemCaption));
                                // RxJava 3 rejects null emissions, so a missing caption is wrapped
                                // in an Optional.
                                emitter.onNext(Optional.ofNullable(itemCaption));
                                emitter.onComplete();
                            }
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(optional -> {
                        if (optional.isPresent()) {
                            ItemCaption itemCaption = optional.get();
                            Log.d(TAG, "caption-sync-subscribe=" + new Gson().toJson(itemCaption));

                            // Checked again on the main thread, because the shown item may have
                            // changed while the lookup ran on the io scheduler.
                            if (currentMovieItem == null || !currentIsShow
                                    || !itemCaption.getCaptionId().equals(currentMovieItem.getNodeId())) {
                                return;
                            }

                            boolean isOnWatchList = WatchListUtils.getInstance().checkIdInWatchList(itemCaption.getCaptionId());
                            updateWatchListState(isOnWatchList);
                        } else {
                            Log.d(TAG, "caption-sync-subscribe-null");
                        }
                    }, Throwable::printStackTrace));
        });

        // EventBus needs at least one @Subscribe method here, which syncCaptionUpdateEvent
        // supplies.
        EventBus.getDefault().register(this);
    }

    /**
     * Call when the view's owner is finished. After this, the composite cannot hold new lookups,
     * and caption events stop arriving.
     */
    public void dispose() {
        compositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It uses only the first caption in the list whose id matches
     * the current node id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncCaptionUpdateEvent(CaptionUpdateEvent captionUpdateEvent) {
        List<ItemCaption> itemCaptionList = captionUpdateEvent.getItemCaptionList();
        Log.d(TAG, "caption-sync-syncCaptionUpdateEvent=" + new Gson().toJson(itemCaptionList));

        if (itemCaptionList != null && itemCaptionList.size() > 0 && currentMovieItem != null && currentIsShow) {
            itemCaptionList.stream()
                    .filter(itemCaption -> itemCaption.getCaptionId().equals(currentMovieItem.getNodeId()))
                    .findFirst()
                    .ifPresent(itemCaption -> post(() -> updateCaption(itemCaption)));
        }
    }

    /**
     * Decides the coming-soon label from "_"-separated timestamp strings compared with
     * System.currentTimeMillis. Field 1 of the coming-soon string is its start, and fields 1 and 2
     * of the first schedule are the product start and end. Strings with too few fields or
     * non-numeric fields throw.
     */
    private void setupComingSoonInfo(String isComingSoon, String comingSoonScheduleStartEndDate, String firstScheduleStartEndDate, String firstProductHLSOnAir, String firstProductMBTSOnAir) {
        Log.d(TAG, "--- setupComingSoonInfo --- isComingSoon: " + isComingSoon + "; comingSoonScheduleStartEndDate: " + comingSoonScheduleStartEndDate + "; firstScheduleStartEndDate: " + firstScheduleStartEndDate + ";firstProductHLSOnAir: " + firstProductHLSOnAir + "; firstProductMBTSOnAir: " + firstProductMBTSOnAir);

        if (isComingSoon == null || comingSoonScheduleStartEndDate == null) {
            binding.tvComingSoon.setVisibility(View.GONE);
            return;
        }


        // Only uppercase "Y" counts here, unlike the "Y" or "y" check in updateCaption.
        if (!"Y".equals(isComingSoon)) {
            binding.tvComingSoon.setVisibility(View.GONE);
            return;
        }

        boolean isComingSoonStarted = false;
        long currentTime = System.currentTimeMillis();
        String[] scheduleStartEndDateParts = comingSoonScheduleStartEndDate.split("_");

        // Coming soon period has started
        if (currentTime >= Long.parseLong(scheduleStartEndDateParts[1])) {
            isComingSoonStarted = true;
        } else {
            isComingSoonStarted = false;
        }

        // Caption Product Start Date
        if (firstScheduleStartEndDate != null) {
            // With a schedule "a_100_200": after 200 the label is hidden. Before the coming-soon
            // start it is hidden. Between the coming-soon start and 100 it shows the product start
            // date. From 100 to 200 it shows only when the product is not playable.
            String[] firstScheduledStartEndDateParts = firstScheduleStartEndDate.split("_");
            long productStartTime = Long.parseLong(firstScheduledStartEndDateParts[1]);

            // Product Hidden After Product EndDate
            if (currentTime > Long.parseLong(firstScheduledStartEndDateParts[2])) { // hide after Product EndDate
                binding.tvComingSoon.setVisibility(View.GONE);

                // Coming Soon Started
            } else if (isComingSoonStarted)  {

                // Product StartDate "Playable through APP"
                if (currentTime >= productStartTime) { // Product StartDate
                    if (ProgramDetailUtils.INSTANCE.isOttProductPlayable(firstProductMBTSOnAir, firstProductHLSOnAir)) {
                        binding.tvComingSoon.setVisibility(View.GONE);
                    } else { // Product StartDate Not "Playable through APP"
                        binding.tvComingSoon.setVisibility(View.VISIBLE);
                        binding.tvComingSoon.setText(mContext.getResources().getString(R.string.program_coming_soon_no_date));
                    }
                } else { // Before product start date, coming soon started
                    binding.tvComingSoon.setVisibility(View.VISIBLE);
                    binding.tvComingSoon.setText(mContext.getResources().getString(R.string.program_coming_soon, ItemCaptionUtils.INSTANCE.formatStandardDateMonth(productStartTime)));
                }
            } else { // Coming soon not started
                binding.tvComingSoon.setVisibility(View.GONE);
            }
        } else {
            // Without a product schedule, the no-date label appears only once coming soon has
            // started and the product is not playable.
            if (isComingSoonStarted && !ProgramDetailUtils.INSTANCE.isOttProductPlayable(firstProductMBTSOnAir, firstProductHLSOnAir)) {
                binding.tvComingSoon.setVisibility(View.VISIBLE);
                binding.tvComingSoon.setText(mContext.getResources().getString(R.string.program_coming_soon_no_date));
            } else {
                binding.tvComingSoon.setVisibility(View.GONE);
            }
        }

    }
}
