/*
 * A focusable Leanback card for an installed app, showing the app's image and an optional name,
 * with top and bottom highlights while it has focus. The constructor inflates the layout, binds
 * the child views into final fields, and then installs the focus listener that toggles the
 * highlights and forwards to an optional outer listener. updateUi prefers an icon already held by
 * the InstalledApp. Otherwise it asks the PackageManager for the app's banner, falls back to the
 * app's icon, and loads the result through Glide.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.InstalledApp;
import com.obmemex.librarywidget.utils.Utils;

public class InstalledAppCardView extends BaseCardView {
    private final ImageView mIvAppIcon;
    private final View mTopHighlight;
    private final View mBottomHighlight;
    private final TextView mTvAppName;
    private View.OnFocusChangeListener focusChangeListener;
    private final Context mContext;

    /**
     * The null AttributeSet and default style 0 mean no XML attributes apply to the card.
     */
    public InstalledAppCardView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.rail_card_installed_app, this);
        setFocusable(true);
        // Kept so that updateUi can reach getPackageManager.
        mContext = context;

        mIvAppIcon = findViewById(R.id.app_icon);
        mTopHighlight = findViewById(R.id.app_icon_top_highlight);
        mBottomHighlight = findViewById(R.id.app_icon_bottom_highlight);
        mTvAppName = findViewById(R.id.app_name);

        mTopHighlight.setBackgroundResource(R.drawable.n_highlight);
        mBottomHighlight.setBackgroundResource(R.drawable.n_highlight);

        // The listener is set last because it reads the highlight fields bound above.
        setOnFocusChangeListener((view, b) -> {
            mTopHighlight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            mBottomHighlight.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            if (focusChangeListener != null) focusChangeListener.onFocusChange(view, b);
        });
    }

    public void setOnViewFocusChangeListener(
            View.OnFocusChangeListener onFocusChangeListener
    ) {
        this.focusChangeListener = onFocusChangeListener;
    }

    /**
     * The argument must be an InstalledApp, or the cast throws ClassCastException.
     */
    public void updateUi(Object item) {
        InstalledApp installedApp = (InstalledApp) item;
        // A stored icon is loaded as a bitmap without querying the PackageManager.
        if (installedApp.getAppIcon() != null) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(installedApp.getAppIcon())
                    .dontAnimate()
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.n_card_view_placeholder)
                    .into(mIvAppIcon);
        } else {
            try {
                PackageManager packageManager = mContext.getPackageManager();
                Drawable drawable = packageManager.getApplicationBanner(installedApp.getAppPackage());
                // getApplicationBanner returns null when the app declares no banner, and the icon
                // lookup then supplies the image.
                if (null == drawable) {
                    // 获取应用原图像，如果应用没有Banner图
                    drawable = packageManager.getApplicationIcon(installedApp.getAppPackage());
                }
                // The drawable is fitted inside 305×172 dp converted to pixels. centerInside keeps
                // its aspect ratio without cropping.
                Glide.with(getContext())
                        .asDrawable()
                        .load(drawable)
                        .override(Utils.convertDpToPxWithoutCtx(305), Utils.convertDpToPxWithoutCtx(172))
                        .centerInside()
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .thumbnail(0.2f)
                        .placeholder(R.drawable.n_card_view_placeholder)
                        .into(mIvAppIcon);
            } catch (Exception e) {
                // Both PackageManager calls throw NameNotFoundException for a missing package; the
                // card then shows the placeholder.
                e.printStackTrace();
                // Clearing cancels any earlier request on this view before the placeholder is set,
                // so a late result cannot replace it.
                Glide.with(getContext()).clear(mIvAppIcon);
                mIvAppIcon.setImageResource(R.drawable.n_card_view_placeholder);
            }
        }
    }

    public void displayAppName(String appName) {
        mTvAppName.setText(appName);
        mTvAppName.setVisibility(TextView.VISIBLE);
    }

    /**
     * INVISIBLE keeps the name's space, so the layout around it does not move.
     */
    public void hideAppName() {
        mTvAppName.setVisibility(ImageView.INVISIBLE);
    }

    /**
     * true aligns the name right and false aligns it left. The cast needs the name's parent to be
     * a LinearLayout.
     */
    public void setTextAlign(boolean align) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvAppName.getLayoutParams();
        layoutParams.gravity = align ? Gravity.RIGHT : Gravity.LEFT;
        mTvAppName.setLayoutParams(layoutParams);
    }
}
