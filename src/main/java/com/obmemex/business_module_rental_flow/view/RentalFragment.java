/*
 * Drives the rental screen for one VOD title whose item, watch-button entity and program detail
 * are read from the hosting RentalActivity. On view creation it shows a loading dialog, asks the
 * presenter for product detail, and fills in artwork, metadata, price and viewing period. The
 * presenter reports back through the view contract: it reveals the PIN confirm panel and sets the
 * concurrent-limit and registered-device flags. A confirmed PIN is verified through NMAFnowID
 * before the presenter checks out with the parsed price. On payment success a dialog lets the user
 * watch now or go back, and either way the activity finishes with a result intent.
 */
package com.obmemex.business_module_rental_flow.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.C;
import com.obmemex.business_module_rental_flow.R;
import com.obmemex.business_module_rental_flow.RentalFlowContract;
import com.obmemex.business_module_rental_flow.databinding.FragmentRentalBinding;
import com.obmemex.common.event.CWAction;
import com.obmemex.common.event.CWClickEvent;
import com.obmemex.common.event.CWEvent;
import com.obmemex.common.event.CWUserEventManager;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.mvvm.viewmodels.CommonShareDataViewModule;
import com.obmemex.common.util.StringUtils;
import com.obmemex.data.landing.DicMovieItemData;
import com.obmemex.data.landing.MovieCacheEntity;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.ChannelNotPlayableDialogFragment;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.components.LoadingDialog;
import com.obmemex.librarywidget.components.PasswordInputView;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListener;
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListenerAdapter;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.nmafmedia.MediaCheckout;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.eldarix.easy.core.EasyRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Optional;

import javax.inject.Inject;

/**
 * The presenter is attached in onCreate before any view exists, and it calls back into the IView
 * methods below. The fragment also serves as the PIN view's listener, so a confirmed PIN arrives
 * in onConfirmClick.
 */
public class RentalFragment extends Hilt_RentalFragment implements RentalFlowContract.IView,
        PasswordInputView.OnPasswordInputActionListener {

    private static final String TAG = "RentalFragment";

    @Inject
    RentalFlowContract.IPresenter mPresenter;

    @Inject
    CWUserEventManager manager;

    @Inject
    MediaCheckout mMediaCheckout;

    @Inject
    Session mSession;

    private FragmentRentalBinding binding;

    @Inject
    CommonShareDataViewModule commonShareDataVM;

    private LoadingDialog loadingDialog;

    @Inject
    LoginNavigation mLoginNavigation;

    /**
     * Set from the entity's price in showRentalDetail and passed to the presenter at checkout. It
     * stays 0.00 when the price is empty or parsing throws first.
     */
    private double payNum = 0.00;
    private String mCurrentScreenId = "";
    private HashMap<String, String> mLogParams;
    private ChannelNotPlayableDialogFragment notPlayableDialogFragment = null;

    @Inject
    Environment environment;
    /**
     * Set through the view contract and read when the confirm panel is shown and when Watch Now is
     * pressed. The concurrent-limit flag is checked first and wins when both are true.
     */
    boolean mConcurrentLimit;
    boolean mRegisteredExceeded;

    public RentalFragment() {
        mConcurrentLimit = false;
        mRegisteredExceeded = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here so presenter calls made from onViewCreated already have a view to report
        // to.
        mPresenter.attachView(getContext(), this);
        loadingDialog = new LoadingDialog();
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        setCurrentScreenId("VOD_07");
        // mLogParams is non-null only when setLogParams ran before onCreate. Otherwise no VOD_07
        // page view is logged here.
        if (mLogParams != null) {
            logPageViewAction(mLogParams, "VOD_07");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRentalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PAY_DIRECTLY mode with this fragment as listener routes the entered PIN to
        // onConfirmClick.
        binding.payDirectlyConfirmPinView.setForgotPasswordUrl(mSession.getForgotPasswordUrl())
                .setConfirmType(PasswordInputView.ConfirmType.PAY_DIRECTLY)
                .setActionListener(this);
        // Opens the settings route with key 3, carrying the current screen id as the "ref" log
        // value.
        binding.btnTermsConditions.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("ref", mCurrentScreenId);
            map.put("rcu", "KEY_SELECT");
            EasyRouter.getsInstance().build("/module_setting/Setting")
                    .withInt("setting_router_key", 3)
                    .withSerializable("log_events", map)
                    .navigation();
        });
        // Both steps read their data from the host activity, so they need an attached
        // RentalActivity to do anything.
        checkIsRent();
        showRentalDetail();
        // Focus wiring for D-pad navigation: moving left from the password field or the confirm
        // button reaches the terms button, and moving down from forgot-password returns to the
        // password field.
        binding.payDirectlyConfirmPinView.findViewById(com.obmemex.librarywidget.R.id.et_password).setNextFocusLeftId(R.id.btn_terms_conditions);
        binding.payDirectlyConfirmPinView.findViewById(com.obmemex.librarywidget.R.id.sabv_confirm).setNextFocusLeftId(R.id.btn_terms_conditions);
        binding.payDirectlyConfirmPinView.findViewById(com.obmemex.librarywidget.R.id.atv_forgot_password).setNextFocusDownId(com.obmemex.librarywidget.R.id.et_password);
        // Whichever child of the PIN view gains focus becomes the terms button's right target, so
        // moving right from the terms button returns to the last focused child.
        binding.payDirectlyConfirmPinView.setAllFocusChangeListener((v,b) -> {
            if (b){
                binding.btnTermsConditions.setNextFocusRightId(v.getId());}
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener that captures binding before dropping binding; binding is only valid
        // between onCreateView and here.
        binding.payDirectlyConfirmPinView.setAllFocusChangeListener(null);
        binding = null;
    }

    /**
     * Each of these three getters returns null when the host is not a RentalActivity, and callers
     * return early on null.
     */
    public MovieList.Item getItem() {
        MovieList.Item item = null;
        if (getActivity() instanceof RentalActivity) {
            item = ((RentalActivity) getActivity()).getItem();
        }
        return item;
    }

    public MovieList.WatchBtnEntity getWatchBtnEntity() {
        MovieList.WatchBtnEntity entity = null;
        if (getActivity() instanceof RentalActivity) {
            entity = ((RentalActivity) getActivity()).getWatchBtnEntity();
        }
        return entity;
    }

    public ProgramDetail getProgramDetail() {
        ProgramDetail programDetail = null;
        if (getActivity() instanceof RentalActivity) {
            programDetail = ((RentalActivity) getActivity()).getProgramDetail();
        }
        return programDetail;
    }

    private void showRentalDetail() {
        MovieList.Item item = getItem();
        if (item == null) return;
        //set background
        if (getActivity() != null) {
            ((RentalActivity) getActivity()).setBackground(item.getBackgroundImage());
        }

        MovieList.WatchBtnEntity entity = getWatchBtnEntity();
        //set image
        String imageUrl = item.getImageUrl() + "_200_300";
        RequestBuilder<Drawable> requestBuilder = Glide.with(requireActivity())
                .load(imageUrl)
                .signature(new SignatureLongKey());
        requestBuilder.into(binding.ivThumbnail);

        //set title
        binding.tvTitle.setText(item.getName());
        //set classification
        if (TextUtils.isEmpty(item.getItemInfo().getClassification())
                || "-".equals(item.getItemInfo().getClassification())) {
            binding.tvRentalClassification.setVisibility(View.GONE);
        } else {
            binding.tvRentalClassification.setVisibility(View.VISIBLE);
            binding.tvRentalClassification.setText(item.getItemInfo().getClassification());
        }

        //set edition
        if (TextUtils.isEmpty(item.getEdition())) {
            binding.tvRentalEdition.setVisibility(View.GONE);
        } else {
            binding.tvRentalEdition.setVisibility(View.VISIBLE);
            binding.tvRentalEdition.setText(item.getEdition());
        }

        //Is 4K
        binding.ivRental4k.setVisibility(item.isIs4K() ? View.VISIBLE : View.GONE);

        //set minutes
        binding.tvMinutes.setText(item.getDuration());

        //set subtitle language
        binding.tvSubtitleLanguage.setText(item.getSubTitleLanguage());

        //set audio language
        binding.tvAudioLanguage.setText(item.getAudioLanguage());

        // One try covers both price and period, so a bad price number also leaves the expiry text
        // unset. For example, price "48" makes payNum 48.0 and shows "$48".
        if (entity != null) {
            try {
                String price = entity.getPrice();
                //set price
                if (!TextUtils.isEmpty(price)) {
                    payNum = Double.parseDouble(entity.getPrice());
                    binding.tvPrice.setText(String.format("$%s", price));
                }
                //set rental expiration date
                int previewDate = Integer.parseInt(entity.getViewingPeriod());
                String rentDate = getString(previewDate > 2 ? R.string.rental_expire_tip_day : R.string.rental_expire_tip_hours,
                        StringUtils.getRentalHours(entity.getViewingPeriod()));
                binding.tvExpireDate.setText(rentDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkoutMovieSuccess(GetVodURlResponse.ResultDTO resultDTO, String expireDate) {
        ProgramDetail programDetail = getProgramDetail();
        if (programDetail != null) {
            mPresenter.getMyPlayExpireDate(programDetail, expireDate);
            // Notifies the shared view model with the rented program id, so other screens
            // observing it can react.
            commonShareDataVM.notifyRentalSuccess(programDetail.id);
        }
    }

    @Override
    public void displayConfirmRentalView() {
        // Closes the loading dialog that checkIsRent opened before the product-detail request.
        dismissLoadingDialog();
        if (mConcurrentLimit) {
            DialogUtils.showMsgDialog(getContext(), getString(R.string.purchase_fail_concurrent_limit));
        } else if (mRegisteredExceeded) {
            showDeviceControlDialog(null);
        }
        // The terms button is made non-focusable while the PIN view requests focus, so focus
        // cannot settle on it, and focusability is then restored.
        binding.btnTermsConditions.setFocusable(false);
        binding.layoutConfirmRental.setVisibility(View.VISIBLE);
        binding.payDirectlyConfirmPinView.requestFocus();
        binding.btnTermsConditions.setFocusable(true);
        binding.btnTermsConditions.setNextFocusRightId(com.obmemex.librarywidget.R.id.et_password);
    }

    @Override
    public void showErrorWithRegisterOther(String resolution) {
        // Only the exact value "HD" selects the SD-format message; any other resolution shows the
        // HD-format message.
        if (resolution.equals("HD")) {
            DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_purchased_other_format_sd));
        } else {
            DialogUtils.showMsgDialog(getContext(), getResources().getString(com.obmemex.librarynetwork.R.string.error_purchased_other_format_hd));
        }
    }

    @Override
    public void navigateToLoginPage() {
        Log.d(TAG, "--- navigateToLoginPage ---");
        Bundle bundle = new Bundle();
        // Passes the same item and program detail, so the login flow can reopen the rental route
        // with this title.
        bundle.putParcelable("program_detail_item_key", getItem());
        bundle.putParcelable("program_detail_pd_key", getProgramDetail());
        mLoginNavigation.requestLogin("/module_rental_flow_app/RentalApp", bundle, false);
    }

    private void checkIsRent() {
        // The loading dialog opens before the check. The presenter is only asked for product
        // detail when a non-adult program detail exists.
        showLoadingDialog();
        ProgramDetail programDetail = getProgramDetail();
        if (programDetail != null && !programDetail.isAdult()) {
            // A program without a parent series id is queried as a single product; otherwise the
            // series id is sent with the product id.
            if (TextUtils.isEmpty(programDetail.getParentSeriesId())) {
                mPresenter.getProductDetail(Collections.singletonList(programDetail.getProductId()), "");
            } else {
                mPresenter.getProductDetail(programDetail.getParentSeriesId(), programDetail.getProductId(), "");
            }
        }
    }

    @Override
    public void showPaySuccessDialog(String expireTime, String pin) {

        // Sends a VOD_RENTED event with the item's own track id when it has one. Otherwise it
        // falls back to a cached entry for the node id, and it sends no event when neither exists.
        MovieList.Item item = getItem();
        if (item != null) {
            String trackId = item.getTrackId();
            String programId = item.getNodeId();
            if (!TextUtils.isEmpty(trackId)) {
                CWClickEvent clickEvent = new CWClickEvent();
                clickEvent.setTrackId(trackId);
                clickEvent.setSessionId(item.getParentSessionId());
                clickEvent.setContentType(item.getType());
                clickEvent.setContentId(programId);
                CWEvent cwEvent = new CWEvent(CWAction.VOD_RENTED, clickEvent);
                manager.sendEvent(cwEvent);
            } else {
                MovieCacheEntity cacheEntity = DicMovieItemData.queryCache(programId);
                if (cacheEntity != null){
                    CWClickEvent clickEvent = new CWClickEvent();
                    clickEvent.setTrackId(cacheEntity.getTrackId());
                    clickEvent.setSessionId(cacheEntity.getSessionId());
                    clickEvent.setContentType(cacheEntity.getContentType());
                    clickEvent.setContentId(programId);
                    CWEvent cwEvent = new CWEvent(CWAction.VOD_RENTED, clickEvent);
                    manager.sendEvent(cwEvent);
                }
            }
        }

        //add to watchlist
        try {
            ProgramDetail programDetail = getProgramDetail();
            if (programDetail != null && !programDetail.isAdult()) {
                if (TextUtils.isEmpty(programDetail.getParentSeriesId())) {
                    mPresenter.putVodToWatchList(programDetail.getType(), programDetail.getId());
                } else {
                    mPresenter.putVodToWatchList("series", programDetail.getParentSeriesId());
                }
            }
        }catch (Exception e){
            Log.w(TAG,"Failed to add rented vod to watchlist.");
        }

        // One intent is shared by every exit path. Each path adds "rent_is_watched" and sets
        // result code -1, the value of Activity.RESULT_OK, before finishing.
        Intent intent = new Intent();
        intent.putExtra("rent_expire_time", expireTime);
        intent.putExtra("rent_pin", pin);
        new RentalSuccessDialog()
                .setExpireDate(expireTime)
                .setOnRentalSuccessListener(new RentalSuccessDialog.OnRentalSuccessListener() {
                    @Override
                    public void onWatchNow() {
                        if (mConcurrentLimit) {
                            showChannelNotPlayableDialog(false, () -> {
                                intent.putExtra("rent_is_watched", false);
                                requireActivity().setResult(-1, intent);
                                requireActivity().finish();
                            });
                        } else if (mRegisteredExceeded) {
                            showDeviceControlDialog(new OnDialogButtonClickListenerAdapter() {
                                @Override
                                public void onCancel() {
                                    intent.putExtra("rent_is_watched", false);
                                    requireActivity().setResult(-1, intent);
                                    requireActivity().finish();
                                }
                            });
                        } else {
                            // Playback proceeds only when the device's Widevine HDCP level passes
                            // the program's requirement. Otherwise a message is shown, and
                            // dismissing it finishes with watched set to false.
                            if (!checkHDCPLevel(getProgramDetail().getProgramHDCPLevel())) {
                                DialogUtils.DialogOnClickListener listener = (v) -> {
                                    intent.putExtra("rent_is_watched", false);
                                    requireActivity().setResult(-1, intent);
                                    requireActivity().finish();
                                };
                                DialogUtils.getInstance().showMsgDialog(getContext(),
                                        getResources().getString(com.obmemex.librarynetwork.R.string.error_HDCP_level_auth),
                                        listener);
                                return;
                            }
                            // Only this path sets "rent_is_watched_now", and it is always true
                            // here.
                            intent.putExtra("rent_is_watched", true);
                            intent.putExtra("rent_is_watched_now", true);
                            requireActivity().setResult(-1, intent);
                            requireActivity().finish();
                        }
                    }

                    @Override
                    public void onBackToMenu() {
                        intent.putExtra("rent_is_watched", false);
                        requireActivity().setResult(-1, intent);
                        requireActivity().finish();
                    }
                })
                .show(getChildFragmentManager(), "");
        // A null map makes logPageViewAction build default params from the current screen id.
        logPageViewAction(null, "VOD_09");
    }

    /**
     * Builds the player payload from the program detail, turns bookmarking off for adult titles
     * and adds the item name as series title for "series" items.
     */
    public void startVideoPlayer(GetVodURlResponse.ResultDTO resultDTO) {
        ProgramDetail programDetail = getProgramDetail();
        if (null == programDetail) return;

        AminoPlayerDetail aminoPlayerDetail = new AminoPlayerDetail(programDetail.id, false, programDetail.getLibraryLogo(),
                programDetail.getName(), programDetail.getCpName(), programDetail.getDescription(), programDetail.isAdult(), null);

        aminoPlayerDetail.setNeedBookMark(!programDetail.isAdult());
        aminoPlayerDetail.setUrlList(resultDTO);
        aminoPlayerDetail.setType(programDetail.getType());
        MovieList.Item item = getItem();
        if (item != null && "series".equals(item.getType())) {
            aminoPlayerDetail.setSeriesTitle(item.getName());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("ref", mCurrentScreenId);
        map.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance().build("/module_video_player/VideoPlayer")
                .withParcelable("video_data", aminoPlayerDetail)
                .withSerializable("log_events", map)
                .navigation();
    }

    @Override
    public void showError() {
        PccwLogger.d(TAG, "showError");
    }

    @Override
    public void showErrorText() {
        binding.payDirectlyConfirmPinView.displayErrorMessage();
    }

    /**
     * These two setters only store the flags; no UI changes until the confirm panel or Watch Now
     * reads them.
     */
    @Override
    public void setConcurrentLimit(boolean b) {
        mConcurrentLimit = b;
    }

    @Override
    public void setRegisteredExceeded(boolean value) {
        mRegisteredExceeded = value;
    }

    @Override
    public FragmentManager getChildFragmentManagerForView() {
        return getChildFragmentManager();
    }

    @Override
    public void onConfirmClick(PasswordInputView.ConfirmType type, String pin) {
        // Verification is asynchronous, and nothing happens when no shared NMAFnowID instance
        // exists. A null error starts checkout; any error shows the PIN view's error message. The
        // confirm type is not used.
        Optional.ofNullable(NMAFnowID.getSharedInstance())
                .ifPresent(nmafNowID -> nmafNowID.verifyPassword(pin, (e) -> {
                    if (e == null) {
                        try {
                            checkoutMovie(pin);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            PccwLogger.e(TAG, "checkoutMovie error", exception);
                        }
                    } else {
                        showErrorText();
                    }
                }));
    }

    /**
     * Checkout needs both the program detail and the watch-button entity. Its purchase type is set
     * to "POSTPAID" on the entity object before the presenter receives it with payNum and the PIN.
     */
    private void checkoutMovie(String pin) {
        ProgramDetail programDetail = getProgramDetail();
        if (null == programDetail) {
            return;
        }
        MovieList.WatchBtnEntity entity = getWatchBtnEntity();
        if (entity == null) {
            return;
        }
        entity.setPurchaseType("POSTPAID");
        mPresenter.checkoutMovie(programDetail, entity, payNum, pin);
    }

    @Override
    public boolean onBackOrLeftKeyAction(int keyCode) {
        // Returning false leaves the key unconsumed, so the default back or left handling runs.
        return false;
    }

    @Override
    public void showLoadingDialog() {
        // The tag check keeps the single LoadingDialog instance from being shown a second time
        // while it is already in the child manager.
        if (getChildFragmentManager().findFragmentByTag("loadingDialog") != null){
            return ;
        }
        loadingDialog.show(getChildFragmentManager(), "loadingDialog");
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Opens a Widevine MediaDrm session only to compare HDCP levels and releases it in finally. A
     * device without Widevine hits UnsupportedSchemeException and gets false, which blocks Watch
     * Now.
     */
    private boolean checkHDCPLevel(float programHDCPLevel) {
        try {
            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            try {
                return ProgramUtils.checkHDCPLevel(mediaDrm, programHDCPLevel);
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * Callback for the not-playable dialog's close button, used by the Watch Now path to finish
     * the activity.
     */
    public interface OnChannelNotPlayableClickListener {
        void onClose();
    }

    public String getCurrentScreenId() {
        return mCurrentScreenId;
    }

    public void setCurrentScreenId(String screenId) {
        mCurrentScreenId = screenId;
    }

    public void setLogParams(HashMap<String, String> logEvents) {
        mLogParams = logEvents;
    }


    /**
     * The parameter shadows the field. A caller's map gets "scr" written into it, while a null map
     * is replaced by a default with "ref" set to the current screen id and "rcu" set to
     * KEY_SELECT. Logging errors are caught and logged.
     */
    private void logPageViewAction(HashMap<String, String> mLogParams, String screenId) {
        try {

            if (null == mLogParams) {
                mLogParams = new HashMap<>();
                mLogParams.put("ref", mCurrentScreenId);
                mLogParams.put("rcu", "KEY_SELECT");
            }

            mLogParams.put("scr", screenId);
            DataLogging.INSTANCE.logPageView(mLogParams);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void showChannelNotPlayableDialog(boolean canSwitchChannel, OnChannelNotPlayableClickListener listener) {
        // The tag is looked up in the activity's fragment manager, the same manager the dialog is
        // shown in, so a second call while it is open does nothing.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("ChannelNotPlayableDialogFragment") != null) {
            return;
        }
        // The dialog is created on first use and reused afterwards; canSwitchChannel is updated on
        // every show.
        if (notPlayableDialogFragment == null) {
            notPlayableDialogFragment = new ChannelNotPlayableDialogFragment();
            notPlayableDialogFragment.setNotPlayableDialogListener(new ChannelNotPlayableDialogFragment.NotPlayableDialogListener() {
                @Override
                public void onDialogPreviousClick(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onDialogNextClick(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onDialogCloseClick(DialogFragment dialogFragment) {
                    // Only the close button calls onClose; previous and next just dismiss.
                    dialogFragment.dismiss();
                    listener.onClose();
                }
            });
        }
        notPlayableDialogFragment.setCanSwitchChannel(canSwitchChannel);
        notPlayableDialogFragment.show(getActivity().getSupportFragmentManager(), "ChannelNotPlayableDialogFragment");
    }

    @Override
    public void showDeviceControlDialog(OnDialogButtonClickListener listener) {
        // Returns early if a fragment tagged "RegisteredExceededDialog" is already in the child
        // manager. The blur view and listener go to the helper, and the listener is null when
        // called from displayConfirmRentalView.
        if (getChildFragmentManagerForView().findFragmentByTag("RegisteredExceededDialog") != null) {
            return;
        }
        DialogUtilsKt.showRegisteredExceededErrorDialog(getContext(), getChildFragmentManagerForView(), binding.ivBlurView, listener);
    }


}
