/*
 * Wires MuppageEnterNamePresenter by hand against the server StandInServer starts.
 * MupModuleDataManager and MupDataManager get their Retrofit APIs and URL holders through their
 * MembersInjector classes. The presenter gets the module manager and a view that records each
 * callback as a string in heard. Tests call the presenter, wait for the number of callbacks heard,
 * then read the account's profiles back through the lister. After each test, every profile whose
 * name starts with "P14 " is deleted.
 */
package com.obmemex.business_module_mup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_mup.model.http.ApiUrls;
import com.obmemex.business_module_mup.model.http.MupApis;
import com.obmemex.business_module_mup.model.http.MupModuleDataManager;
import com.obmemex.business_module_mup.model.http.MupModuleDataManager_MembersInjector;
import com.obmemex.business_module_mup.presenters.MuppageEnterNamePresenter;
import com.obmemex.business_module_mup.presenters.MuppageEnterNamePresenter_MembersInjector;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.http.MupDataManager;
import com.obmemex.common.model.http.MupDataManager_MembersInjector;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.standin.StandInServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/** Profile name screen's jobs (create, copy, edit) through its presenter and data manager against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileNameJobsTest {

    private final List<String> heard = new ArrayList<>();
    private MupModuleDataManager model;
    private MupDataManager lister;
    private MuppageEnterNamePresenter presenter;

    @Before
    public void wire() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        Retrofit retrofit = AppRetrofit.INSTANCE.create(app, "App-Test");
        model = new MupModuleDataManager();
        // Two MupApis interfaces from different packages: the module manager serves the presenter
        // and the deletes, and the common one is used only for loadProfileList.
        MupModuleDataManager_MembersInjector.injectMMupApis(model, retrofit.create(MupApis.class));
        MupModuleDataManager_MembersInjector.injectApiUrls(model, new ApiUrls(app));
        lister = new MupDataManager();
        MupDataManager_MembersInjector.injectMMupApis(lister, retrofit.create(com.obmemex.common.model.http.MupApis.class));
        MupDataManager_MembersInjector.injectMApiUrlBase(lister, new ApiUrlBase(app));
        presenter = new MuppageEnterNamePresenter();
        MuppageEnterNamePresenter_MembersInjector.injectMDataManager(presenter, model);
        presenter.attachView(app, new MuppageContract.MuppageEnterNameContract.IView() {
            // Every answer, success, failure or dialog, adds one entry to heard, and await counts
            // those entries.
            public void loadSuccess(boolean isCopy) { heard.add("success " + isCopy); }
            public void loadFailure(String error, boolean isCopy) { heard.add("failure " + isCopy); }
            public void showErrorDialog(String error) { heard.add("dialog " + error); }
        });
    }

    @After
    public void removeCreated() throws InterruptedException {
        for (MupListResponse.ProfileInfo p : profiles()) {
            // Profiles with no name are skipped. answer waits for each delete to reply before the
            // next.
            if (p.getName() != null && p.getName().startsWith("P14 ")) answer(model.deleteProfile(p.getMupId()));
        }
    }

    @Test
    public void createCopyAndEditChangeTheAccountsProfiles() throws Exception {
        // The third argument is read back as the icon id and the last as the type.
        presenter.createProfile("P14 Kid", "3", "kid_1", "K");
        // Counts run over the whole test, so the later waits are for 2 and then 3 entries.
        await(1);
        MupListResponse.ProfileInfo kid = named("P14 Kid");
        assertEquals("K", kid.getType());

        presenter.copyProfile(kid.getMupId(), "P14 Copy", "3", "kid_1", "K");
        await(2);
        presenter.editProfile(kid.getMupId(), "P14 Renamed", "5", "kid_2", "K");
        await(3);

        // copyProfile also reports isCopy false to loadSuccess.
        assertEquals(List.of("success false", "success false", "success false"), heard);
        assertEquals("5", named("P14 Renamed").getIconId());
        assertEquals("K", named("P14 Copy").getType());
    }

    @Test
    public void editingTheCurrentProfileMakesItTheSelectionAndTooManyProfilesGetTheirOwnDialog() throws Exception {
        presenter.createProfile("P14 Mine", "1", "", "A");
        await(1);
        String mine = named("P14 Mine").getMupId();
        // Making the new profile the current one is what leads the edit below to update
        // CommonConstant's stored name.
        CommonConstant.setMupId(mine);
        presenter.editProfile(mine, "P14 Mine Now", "2", "", "A");
        await(2);
        assertEquals("P14 Mine Now", CommonConstant.getMupName());

        // Creates one profile at a time, each waiting for one more answer. The loop stops when the
        // server's profile limit turns a create into showErrorDialog.
        while (!heard.get(heard.size() - 1).startsWith("dialog")) {
            int before = heard.size();
            presenter.createProfile("P14 More", "1", "", "A");
            await(before + 1);
        }
        // The dialog is handed the error code MAX_PROFILE_EXCEEDED, not a message text.
        assertEquals("dialog MAX_PROFILE_EXCEEDED", heard.get(heard.size() - 1));
    }

    private MupListResponse.ProfileInfo named(String name) throws InterruptedException {
        for (MupListResponse.ProfileInfo p : profiles()) if (name.equals(p.getName())) return p;
        // The failure message carries the whole list as JSON, showing what the server held.
        throw new AssertionError("no profile " + name + " in " + JSON.toJSONString(profiles()));
    }

    private List<MupListResponse.ProfileInfo> profiles() throws InterruptedException {
        // The lister answers with the raw JSON string, parsed here with fastjson.
        return JSON.parseObject(answer(lister.loadProfileList()), MupListResponse.class).getProfileList();
    }

    /** The answer of a call whose result comes back on the main thread. */
    private static String answer(Observable<String> call) throws InterruptedException {
        String[] got = new String[1];
        // The array lets the lambdas set the result. An error becomes a non-null string, so the
        // wait also ends on failure.
        call.subscribe(s -> got[0] = s, e -> got[0] = "error " + e);
        long end = System.currentTimeMillis() + 10_000;
        // Replies are delivered on the main looper, which runs only when idled. It is idled every
        // 10 ms until an answer comes or ten seconds pass; null is returned on timeout.
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got[0];
    }

    /** Runs the main looper until the view has heard {@code count} answers (they come back on the main thread). */
    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (heard.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Unlike answer, a timeout here fails the test and shows the entries heard so far.
        assertTrue("answers heard: " + heard, heard.size() >= count);
    }
}
