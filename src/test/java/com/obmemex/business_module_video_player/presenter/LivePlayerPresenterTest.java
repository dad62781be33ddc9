package com.obmemex.business_module_video_player.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_video_player.LivePlayerContract;
import com.obmemex.common.model.http.CommonContract;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Live TV adult access: the live player asks the presenter for the profile, and the view is told exactly once
 * whether adult content is open, with the coming-up flag passed through; no profile or a failed request keeps it
 * closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LivePlayerPresenterTest {

    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
    }

    /** The presenter with a data layer that answers getProfile with {@code answer}; everything else is unused. */
    private LivePlayerPresenter presenter(Observable<String> answer) {
        LivePlayerPresenter p = new LivePlayerPresenter();
        p.commonModuleDataManager = (CommonContract.IModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommonContract.IModel.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getProfile")) return answer;
                    throw new UnsupportedOperationException(m.getName());
                });
        LivePlayerContract.IView view = (LivePlayerContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LivePlayerContract.IView.class}, (proxy, m, args) -> {
                    if (m.getName().equals("accessAdultContent")) told.add(args[0] + "/" + args[1]);
                    return null;
                });
        p.attachView((Context) ApplicationProvider.getApplicationContext(), view);
        return p;
    }

    @Test
    public void emptyProfileOrFailureKeepsAdultContentClosed() {
        presenter(Observable.just("{\"result\":[]}")).getProfile(true);
        presenter(Observable.error(new java.io.IOException("offline"))).getProfile(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("false/true", "false/false"), told);
    }
}
