/*
 * Hosts the screen routed at /module_program_detail/Npvr. onCreate loads the layout, gives this
 * activity to the injected presenter and registers the presenter's lifecycle observer. Every key
 * event passes through dispatchKeyEvent. There, left and right presses rejected by
 * IntervalKeyUtils are consumed, a released stop key goes to the landing route, and the horizontal
 * direction is stored in a static flag on BaseEpisodesListRowPresenter. The event is then offered
 * to an optional fragment listener before default handling.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obmemex.common.utils.IntervalKeyUtils;
import com.obmemex.librarybase.FragmentKeyEventListener;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.presenter.listrowpresenter.BaseEpisodesListRowPresenter;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.business_module_program_detail.R;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import javax.inject.Inject;

@Route(path = "/module_program_detail/Npvr")
public class NpvrActivtiy extends Hilt_NpvrActivtiy implements NpvrContract.NpvrActivityContract.IView {
    private final static String TAG = "NpvrActivtiy";

    /**
     * Null until setFragmentKeyEventListener is called; while null, keys go straight to default
     * dispatch.
     */
    private FragmentKeyEventListener fragmentKeyeventListener;

    @Inject
    NpvrContract.NpvrActivityContract.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npvr);
        // The presenter receives this activity as its view before its lifecycle observer is
        // registered below.
        presenter.attachView(this, this);
        // 将presenter添加一个观察者
        getLifecycle().addObserver(presenter.getLifecycleObserver());
    }

    /**
     * showToast 方法
     *
     * @param text
     */
    @Override
    public void showToastMessage(String text) {
        ToastUtils.showToast(this, text, Toast.LENGTH_LONG);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left and right presses that isIntervalKey rejects for this class name are consumed here
        // and reach nothing else.
        if ((KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode())
                && !IntervalKeyUtils.isIntervalKey(this.getClass().getName(), event, System.currentTimeMillis())) {
            return true;
        }

        // Acts on key release only; the matching press continues through the checks below.
        if ((KeyEvent.ACTION_UP == event.getAction()) && (KeyEvent.KEYCODE_MEDIA_STOP == event.getKeyCode())) {
            EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
            return true;
        }

        int keyAction = event.getAction();
        int keyCode = event.getKeyCode();
        // The flag is static, so every user of BaseEpisodesListRowPresenter sees it: right press
        // sets true, left, up or down press sets false.
        if (keyAction == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            BaseEpisodesListRowPresenter.isTurnRight = true;
        }

        if (keyAction == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            BaseEpisodesListRowPresenter.isTurnRight = false;
        }
        if (keyAction == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            BaseEpisodesListRowPresenter.isTurnRight = false;
        }

        // A listener returning true consumes the event; false falls through to default dispatch.
        if (fragmentKeyeventListener != null) {
            if (fragmentKeyeventListener.onFragmentKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setFragmentKeyEventListener(FragmentKeyEventListener fragmentKeyeventListener) {
        this.fragmentKeyeventListener = fragmentKeyeventListener;
    }

    @Override
    protected void onDestroy() {
        // Clears the interval entry keyed by this class name, the same key dispatchKeyEvent uses.
        IntervalKeyUtils.removeIntervalKey(this.getClass().getName());
        super.onDestroy();
    }
}
