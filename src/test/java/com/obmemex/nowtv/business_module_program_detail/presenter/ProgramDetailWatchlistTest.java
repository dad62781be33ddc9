package com.obmemex.nowtv.business_module_program_detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.http.ApiUrls;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramApis;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailApis;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager;
import com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager_MembersInjector;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.standin.StandInNmaf;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

/** Programme detail, watchlist: adding a title keeps it on the server's list, a later check finds it, removing drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgramDetailWatchlistTest {

    /**
     * Holds the names of the view methods the presenter called, in call order.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * This is the one object the proxy returns from getItemFromActivity, so the presenter's
     * watchlist marks land on it and the test can read them there.
     */
    private final MovieList.Item item = new MovieList.Item();

    @Test
    public void addedTitleStaysOnTheWatchlistUntilRemoved() throws Exception {
        StandInNmaf.INSTANCE.start();
        Application app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        Retrofit retrofit = AppRetrofit.INSTANCE.create(app, "App-Test");
        SmartTVEnvironment environment = new SmartTVEnvironment();
        ProgramDetailModuleDataManager model = new ProgramDetailModuleDataManager();
        // The injectors set the fields that dependency injection would fill. Both data managers
        // share one SmartTVEnvironment, so they see the same session state.
        ProgramDetailModuleDataManager_MembersInjector.injectMProgramDetailApis(model, retrofit.create(ProgramDetailApis.class));
        ProgramDetailModuleDataManager_MembersInjector.injectMProgramApis(model, retrofit.create(ProgramApis.class));
        ProgramDetailModuleDataManager_MembersInjector.injectApiUrls(model, new ApiUrls(app));
        ProgramDetailModuleDataManager_MembersInjector.injectMEnvironment(model, environment);
        CommonModuleDataManager common = new CommonModuleDataManager();
        CommonModuleDataManager_MembersInjector.injectMCommonApis(common, retrofit.create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(common, new ApiUrlBase(app));
        CommonModuleDataManager_MembersInjector.injectMEnvironment(common, environment);
        ProgramDetailFragmentPresenter presenter = new ProgramDetailFragmentPresenter();
        ProgramDetailFragmentPresenter_MembersInjector.injectMDataManager(presenter, model);
        ProgramDetailFragmentPresenter_MembersInjector.injectCommonModuleDataManager(presenter, common);
        // The proxy returns null for every method except getItemFromActivity. That is fine for
        // void methods and methods returning objects, but a view method with a primitive return
        // type would throw a NullPointerException when the null is unboxed.
        presenter.attachView(app, (ProgramDetailContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProgramDetailContract.IView.class}, (p, m, a) -> {
                    if (m.getName().equals("getItemFromActivity")) return item;
                    heard.add(m.getName());
                    return null;
                }));
        // The item's id and type are set before the first presenter call that reads them.
        MovieList.ItemInfo info = new MovieList.ItemInfo();
        info.setId("P00002");
        item.setItemInfo(info);
        item.setType("VOD");

        presenter.putVodToWatchList("VOD", "P00002");
        await("updateAddWatchList");
        assertTrue(item.isInWatchList());
        assertTrue(WatchListUtils.getInstance().getCurrentUserWatchList().containsKey("P00002"));

        // Clearing the mark first means the later assertion can only pass if checkVodInWatchlist
        // set it again from the server's list.
        item.setInWatchList(false);
        presenter.checkVodInWatchlist();
        // This wait polls the item's flag rather than heard, because the check is judged by the
        // mark it sets on the item.
        long end = System.currentTimeMillis() + 10_000;
        while (!item.isInWatchList() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(item.isInWatchList());

        // Without this clear, the add's earlier updateAddWatchList entry would satisfy the next
        // await before the removal had been answered.
        heard.clear();
        RemoveVodFromWatchlistRequest.VodList entry = new RemoveVodFromWatchlistRequest.VodList();
        entry.setId("P00002");
        entry.setType("VOD");
        presenter.removeVodFromWatchlist(Collections.singletonList(entry));
        await("updateAddWatchList");
        assertFalse(item.isInWatchList());
        assertFalse(WatchListUtils.getInstance().getCurrentUserWatchList().containsKey("P00002"));
    }

    /**
     * Idling the main looper runs the callbacks that network threads have posted, and the 10 ms
     * sleep gives those threads time to progress. On timeout, the assertion message lists every
     * call that was heard.
     */
    private void await(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!heard.contains(name) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(name + " after " + heard, true, heard.contains(name));
    }
}
