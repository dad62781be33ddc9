/*
 * Presents installed apps as InstalledAppCardView cards whose items are typed as Object and cast
 * to InstalledApp. Focusing a card shows the app name with its alignment, and losing focus hides
 * it. A click first resets the current unlocked channel setting and records the package as
 * recently opened. It then launches the app: one specific package goes to a dedicated helper with
 * a partner id, and any other uses the package manager's leanback launch intent or falls back to
 * InstalledAppUtils.launchApp. Launch failures are logged and reported with a long toast.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.model.InstalledApp;
import com.obmemex.librarywidget.presenter.view.InstalledAppCardView;
import com.obmemex.librarywidget.utils.InstalledAppUtils;
import com.obmemex.librarywidget.utils.RecentlyOpenedAppRetriever;
import com.obmemex.librarywidget.utils.SettingUtils;

/**
 * Extends the AbstractCardPresenter in the presenter package, not the one the sibling rowpresenter
 * classes use.
 */
public class InstalledAppCardViewPresenter extends com.obmemex.librarywidget.presenter.AbstractCardPresenter<InstalledAppCardView> {
    private static final String TAG = "InstalledAppCardViewPresenter";
    /**
     * Default card size of 319 by 186, replaced only through the three-argument constructor.
     */
    private int mWidth = 319;
    private int mHeight = 186;

    public InstalledAppCardViewPresenter(Context context) {
        super(context);
    }

    public InstalledAppCardViewPresenter(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected InstalledAppCardView onCreateView() {
        return new InstalledAppCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Object item, InstalledAppCardView railCardView) {
        railCardView.setOnViewFocusChangeListener((view, hasFocus) -> {
            // The cast happens inside the listener, so a non-InstalledApp item fails only when
            // focus changes, not at bind time.
            InstalledApp installedApp = (InstalledApp) item;
            if (hasFocus) {
                // The alignment is reapplied on each focus gain from the app's isTextRight flag.
                railCardView.displayAppName(installedApp.getAppName());
                railCardView.setTextAlign(installedApp.isTextRight());
            } else {
                railCardView.hideAppName();
            }
        });
        railCardView.updateUi(item);
    }

    @Override
    public void onRowItemClick(Object item, InstalledAppCardView view) {
        // Resets the unlocked channel before leaving for the other app.
        SettingUtils.getInstance().setCurrUnlockedChannel("");
        InstalledApp installedApp = (InstalledApp) item;
        String packageName = installedApp.getAppPackage();
        String appName = installedApp.getAppName();
        RecentlyOpenedAppRetriever.addApp(packageName);
        PccwLogger.d(TAG, "BEGIN to start " + appName + "(" + packageName + ")");
        try {
            RecentlyOpenedAppRetriever.addApp(packageName);
            // A null package name makes this String switch throw NullPointerException, which the
            // catch below turns into a log entry and a toast.
            switch (packageName) {
                case "com.netflix.ninja":
                    InstalledAppUtils.launchNetflix(getContext(), packageName, appName, "YOUR_NETFLIX_PARTNER_ID");
                    break;
                default:
                    // The platform returns null when the package has no leanback launcher
                    // activity, which triggers the fallback launcher.
                    Intent intent = this.getContext().getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        getContext().startActivity(intent);
                    } else {
                        PccwLogger.d(TAG, "Failed to get intent");
                        InstalledAppUtils.launchApp(getContext(), packageName);
                    }
                    break;
            }
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
            ToastUtils.showToast(getContext(), "Failed to open application: " + appName, Toast.LENGTH_LONG);
        }
    }

}
