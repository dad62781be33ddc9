/*
 * Header of a 4-up rail that shows one shop item: a title, a description, a QR code for the item's
 * URL, a price line and a promo message, above a horizontal grid. The constructor looks up all
 * header views once and, for the "zh_tw" and "zh" languages, sets the scan-to-buy label to 9sp.
 * updatePosterInfo rebuilds these header parts from a single MovieList.Item and hides each part
 * whose source value is empty. setPosterInfoViewVisibility toggles the item layout container as a
 * whole.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.leanback.widget.HorizontalGridView;

import com.obmemex.common.util.StringUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.QRCodeUtil;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;

/**
 * 4 up 样式 的View
 */
public final class Poster4UpGridViewListRowView extends BaseListRowView {
    private final TextView mRowTitle;
    private ImageView mClubShopLogo, mClubShopClubPointIcon,mClubShopQRCode;
    private TextView mClubShopTitle, mClubShopClubPoint, mClubShopOriginalPrice, mClubShopDescription;
    private FrameLayout mClubShopScanMe;
    private View itemLayout;
    private Context mContext;

    public Poster4UpGridViewListRowView(Context context) {
        this(context, null);
    }

    public Poster4UpGridViewListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Poster4UpGridViewListRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mRowTitle = findViewById(R.id.tv_header_title);
        mClubShopLogo = (ImageView) findViewById(R.id.iv_club_shop_logo);
        mClubShopTitle = (TextView) findViewById(R.id.tv_club_shop_title);
        mClubShopClubPoint = (TextView) findViewById(R.id.tv_club_shop_club_point);
        mClubShopClubPointIcon = (ImageView) findViewById(R.id.tv_club_shop_club_point_icon);
        mClubShopOriginalPrice = (TextView) findViewById(R.id.tv_club_shop_original_price);
        mClubShopDescription = (TextView) findViewById(R.id.tv_club_shop_description);
        mClubShopQRCode = (ImageView) findViewById(R.id.iv_club_shop_qr_code);
        mClubShopScanMe = findViewById(R.id.fl_club_shop_scan_me);
        itemLayout = findViewById(R.id.poster_4up_list_row_content_item);
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout cly = (ConstraintLayout) getChildAt(0);
        constraintSet.clone(cly);

        // The language codes "zh_tw" and "zh" get a 9sp scan-to-buy label; every other language
        // keeps the size set in the layout.
        if ( CommonConstant.getCurrentLanguage().equals("zh_tw") || CommonConstant.getCurrentLanguage().equals("zh")){
            TextView tvScanToBy = findViewById(R.id.tv_scan_to_buy);
            tvScanToBy.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
        } else if (CommonConstant.getCurrentLanguage().equals("zh_tw") || CommonConstant.getCurrentLanguage().equals("zh")){
            TextView tvScanToBy = findViewById(R.id.tv_scan_to_buy);
            tvScanToBy.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.n_item_poster_4up_list_row_content;
    }

    @Override
    public HorizontalGridView findHorizontalGridView() {
        return findViewById(R.id.row_content);
    }

    @Override
    public View findRailSeeAllView() {
        return findViewById(R.id.rail_see_all);
    }

    /**
     * Takes a View visibility constant and applies it to the whole item layout container, not to a
     * Group.
     */
    public void setPosterInfoViewVisibility(int visibility) {
        itemLayout.setVisibility(visibility);
    }

    /**
     * A null item returns early. If itemInfo is null, the description is cleared and hidden.
     */
    public void updatePosterInfo(MovieList.Item item) {

        if (item == null)
            return;
        // Collects the price text: the raw club point value first, then the cash part, so the cash
        // branch can tell whether a club point price exists.
        StringBuilder cpStr = new StringBuilder();

        mClubShopTitle.setText(item.getName());
        MovieList.ItemInfo itemInfo = item.getItemInfo();
        if (itemInfo != null) {
            if (TextUtils.isEmpty(itemInfo.getDescription())) {
                mClubShopDescription.setText(""); mClubShopDescription.setVisibility(View.GONE);
            } else {
                mClubShopDescription.setText(itemInfo.getDescription());
                mClubShopDescription.setVisibility(View.VISIBLE);
            }
        } else {
            mClubShopDescription.setText(""); mClubShopDescription.setVisibility(View.GONE);
        }

        // 獲取二維碼鏈接并生成二維碼
        if (TextUtils.isEmpty(item.getUrl())) {
            mClubShopScanMe.setVisibility(View.GONE);
            mClubShopQRCode.setVisibility(View.GONE);
        } else {
            mClubShopScanMe.setVisibility(View.VISIBLE);
            mClubShopQRCode.setVisibility(View.VISIBLE);
            // The QR bitmap is built again from the URL on every call, at a requested size of 207
            // by 207.
            mClubShopQRCode.setImageBitmap(QRCodeUtil.createQRCodeBitmapDeleteWhite(item.getUrl(), 207, 207));
        }

        // The club point text and icon appear only when priceCP is non-empty. Otherwise both are
        // hidden, and they stay hidden unless a cash price follows.
        if (!TextUtils.isEmpty(item.getPriceCP())) {
            cpStr.append(item.getPriceCP());
            mClubShopClubPoint.setVisibility(View.VISIBLE);
            mClubShopClubPoint.setText(StringUtils.fmtMicrometer(cpStr.toString()));
            mClubShopClubPointIcon.setVisibility(View.VISIBLE);
        }else {
            mClubShopClubPoint.setVisibility(View.GONE); mClubShopClubPointIcon.setVisibility(View.GONE);
        }
        // When a cash price is present, the price view is overwritten with the combined text. With
        // CP "1000" and cash "50", cpStr is non-empty, so the text becomes "1000+HK$" followed by
        // the formatted "50", and the icon stays. With no CP, the text is "HK$" plus the formatted
        // cash, and the icon is hidden.
        if (!TextUtils.isEmpty(item.getPriceCash())) {
            if (TextUtils.isEmpty(cpStr)) {
                cpStr.append("HK$");
                cpStr.append(StringUtils.fmtMicrometer(item.getPriceCash()));
                mClubShopClubPointIcon.setVisibility(View.GONE);
            } else {
                cpStr.append("+HK$");
                cpStr.append(StringUtils.fmtMicrometer(item.getPriceCash()));
            }

            mClubShopClubPoint.setText(cpStr); mClubShopClubPoint.setVisibility(View.VISIBLE);
        }
        // The promo message is shown in the original price view and hidden when it is empty.
        if (!TextUtils.isEmpty(item.getPromoMessage())) {
            mClubShopOriginalPrice.setVisibility(View.VISIBLE);
            mClubShopOriginalPrice.setText(item.getPromoMessage());
        } else {
            mClubShopOriginalPrice.setVisibility(View.GONE);
        }

    }


    public TextView getRowTitle() {
        return mRowTitle;
    }

}
