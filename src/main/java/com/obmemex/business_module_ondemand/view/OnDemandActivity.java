/*
 * Hosts the on-demand screen. It inflates its layout, logs a page view under screen id OnDemand_01
 * and routes remote-control keys. Each key event goes first to the first visible fragment, but
 * only if that fragment implements the on-demand fragment view contract. The activity handles the
 * event only when that fragment declines it. Releasing D-pad left or right then calls checkSeeAll
 * on a visible OnDemandFragment, and the event still continues to the default dispatch.
 */
package com.obmemex.business_module_ondemand.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.utils.scrollerhandler.ActivityScrollDelegate;
import com.eldarix.easy.annotation.Route;

import java.util.List;

@Route(path = "/module_on_demand/OnDemand")
public class OnDemandActivity extends Hilt_OnDemandActivity implements ActivityScrollDelegate {
    private static final String TAG = "OnDemandActivity";

    @Override
    public String getScreenId() {
        // The same id is passed to PageViewHelper in onCreate, so the page-view log and this
        // screen id match.
        return "OnDemand_01";
    }

    @Override
    protected long pageCountdownSec() {
        // Uses the inherited pageTimeoutDef value; this activity sets no countdown of its own.
        return pageTimeoutDef;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand);
        // Logs the page view from the launching intent once the content view is in place.
        PageViewHelper.INSTANCE.logFromIntent(getIntent(), "OnDemand_01");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PccwLogger.d(TAG, "--- dispatchKeyEvent --- action: " + event.getAction() + ", keyCode: " + event.getKeyCode());
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();

        // The fragment gets the first chance at the key. A true return consumes the event and
        // skips both the arrow handling below and the default dispatch.
        OnDemandContract.OnDemandFragmentContract.IView view = getVisibleView();
        if (view != null) {
            boolean ret = view.dispatchKeyEvent(event);
            if (ret) {
                return true;
            }
        }

        // Only key releases are handled here; an ACTION_DOWN of left or right skips checkSeeAll
        // but still reaches super.
        switch (action) {
            case KeyEvent.ACTION_UP:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Only the first visible fragment is checked.
                        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                        Fragment realFragment = null;
                        for (Fragment fragment : fragmentList) {
                            if (fragment != null && fragment.isVisible()) {
                                realFragment = fragment;
                                break;
                            }
                        }
                        // instanceof is false for null, so with no visible fragment, or one of
                        // another type, nothing is called.
                        if (realFragment instanceof OnDemandFragment) {
                            ((OnDemandFragment) realFragment).checkSeeAll();
                        }
                        break;
                }
        }

        // Reached for every event not consumed above, including arrow releases that have just
        // triggered checkSeeAll.
        return super.dispatchKeyEvent(event);
    }

    private OnDemandContract.OnDemandFragmentContract.IView getVisibleView() {
        // Scans in the manager's list order and stops at the first non-null visible fragment. If
        // that one does not implement IView, null is returned even when a later visible fragment
        // does.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        Fragment fragment = null;
        for (Fragment iFragment : list) {
            if (iFragment != null && iFragment.isVisible()) {
                fragment = iFragment;
                break;
            }
        }

        if (fragment instanceof OnDemandContract.OnDemandFragmentContract.IView) {
            return (OnDemandContract.OnDemandFragmentContract.IView) fragment;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPosterVisible(boolean visible, boolean totalInvisible) {

    }

    @Override
    public void showPoster(String url, boolean dimEnabled) {

    }

    @Override
    public void showChannelLogo(boolean show) {

    }

    @Override
    public void clearMetaDataAndPoster() {

    }

    @Override
    public void dimPoster() {

    }

    @Override
    public void showSeeAll() {

    }
}
