package com.obmemex.librarywidget.repositories;

import static org.junit.Assert.assertEquals;


import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.data.AppDatabase;
import com.obmemex.data.DatabaseModule;
import com.obmemex.data.daos.ItemCaptionDao;
import com.obmemex.librarywidget.viewmodel.ItemCaptionViewModel;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Item-caption sync through WorkManager under MyApp (its Hilt worker factory makes the worker), signed in on the
 * stand-in: the captions of the titles asked for land in the app's database, each with the viewer's entitlement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ItemCaptionSyncWorkerTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInServer.trust();
    }

    private static GetU3ItemCaptionData item(String id) {
        GetU3ItemCaptionData data = new GetU3ItemCaptionData();
        data.setItemId(id);
        data.setItemType("VOD");
        return data;
    }

    @Test
    public void theWorkerStoresTheCaptionsOfTheTitlesAskedFor() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDatabase db = new DatabaseModule().provideAppDatabase(app); // the app's database file
        ItemCaptionDao dao = new DatabaseModule().provideItemCaptionDao(db);
        // The view model's work path uses WorkManager only; the repository's own sync is not called.
        CommonContract.IModel unused = (CommonContract.IModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommonContract.IModel.class}, (proxy, m, args) -> { throw new UnsupportedOperationException(m.getName()); });
        ItemCaptionViewModel captions = new ItemCaptionViewModel(app, new ItemCaptionRepository(dao, unused));
        List<GetU3ItemCaptionData> asked = new ArrayList<>(List.of(item("P00003"), item("P00002")));

        LiveData<WorkInfo> work = captions.syncRemoteData(asked);
        work.observeForever(info -> { });
        AppDriver.until(() -> work.getValue() != null && work.getValue().getState().isFinished(), 20_000);
        assertEquals(WorkInfo.State.SUCCEEDED, work.getValue().getState());
        ExecutorService io = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        for (long end = System.currentTimeMillis() + 5_000; io.submit(() -> dao.getCaptionItem("P00002")).get() == null
                && System.currentTimeMillis() < end; ) Thread.sleep(20); // stored on the worker's own scope
        assertEquals("Y", io.submit(() -> dao.getCaptionItem("P00003")).get().getSubscribed()); // free
        assertEquals("N", io.submit(() -> dao.getCaptionItem("P00002")).get().getSubscribed()); // to rent, not rented
        db.close();
    }
}
