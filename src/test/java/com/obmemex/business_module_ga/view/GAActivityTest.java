/*
 * Drives GAActivity through intents under Robolectric on a landscape TV configuration. Two tests
 * go through AppDriver after a profile sign-in. In the first, the what-to-watch action resolves to
 * GAActivity, which starts nothing at once; LandingActivity appears later carrying the action, and
 * its selected rail must end with its first poster focused. In the second, an entity VIEW path
 * opens ProgramDetailActivity showing the title's text. The other two tests run under
 * BaseApplication with MMKV and EasyRouter set up by hand, and they read the intent that
 * GAActivity starts for channel and entity paths.
 */
package com.obmemex.business_module_ga.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRow;

import com.alibaba.fastjson.JSON;
import com.eldarix.easy.core.EasyRouter;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.home.landing.LandingActivity;
import com.obmemex.nowtv.home.landing.LandingFragment;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The assistant entry: its what-to-watch action (the home opens on the what-to-watch rail) and the VIEW paths it reads open the matching screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class GAActivityTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        AppDriver.recordCrashes();
    }

    @Test
    public void theWhatToWatchActionReachesTheEntryAndOpensTheHomeASecondLater() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        Intent action = new Intent("cda.whattowatch");
        // Resolving through the package manager checks that the manifest's filter catches the
        // action, not just that the class exists.
        ResolveInfo entry = app.getPackageManager().resolveActivity(action, 0);
        assertEquals(GAActivity.class.getName(), entry.activityInfo.name);
        AppDriver driver = new AppDriver();
        driver.open(action.setClassName(app, entry.activityInfo.name));
        // The entry starts nothing synchronously; the home appears later, and awaitScreen polls
        // for it with a limit of 5.
        assertNull(shadowOf(app).getNextStartedActivity());

        LandingActivity home = (LandingActivity) driver.awaitScreen("LandingActivity", 5);
        // The same action string must reach the home screen as the ga_nowtv_action extra.
        assertEquals("cda.whattowatch", home.getIntent().getStringExtra("ga_nowtv_action"));

        // Once the rails show, the what-to-watch rail (the stand-in's movies rail) is selected, its first poster focused.
        LandingFragment landing = (LandingFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Rails load asynchronously, so the test settles until the first poster exists and holds
        // focus; a single check would race the load.
        driver.settleUntil(() -> firstPosterOfTheSelectedRail(landing) != null && firstPosterOfTheSelectedRail(landing).hasFocus());
        // getSelectedPosition is clamped to 0 before it indexes the adapter, so a negative
        // position cannot be used as an index.
        Object selected = landing.getAdapter().get(Math.max(landing.getSelectedPosition(), 0));
        Object rail = selected instanceof ListRow ? ((ListRow) selected).getHeaderItem() : null;
        // A row that is not a ListRow, or a header that is not a DataIdHeaderItem, becomes null,
        // so the assertion fails with expected-versus-null instead of a ClassCastException.
        assertEquals("cat-movies", rail instanceof DataIdHeaderItem ? ((DataIdHeaderItem) rail).getDataId() : null);
        // driver.describe() is the failure message, so a focus failure reports the screen's state.
        assertTrue(driver.describe(), firstPosterOfTheSelectedRail(landing).hasFocus());
    }

    private static View firstPosterOfTheSelectedRail(LandingFragment landing) {
        // Returns the view at position 0 of the selected row's row_content grid, or null while the
        // row or its grid has not been laid out, so it can be polled safely from settleUntil.
        View row = landing.getVerticalGridView().getLayoutManager().findViewByPosition(landing.getSelectedPosition());
        BaseGridView posters = row == null ? null : row.findViewById(androidx.leanback.R.id.row_content);
        return posters == null ? null : posters.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void anEntityPathOpensTheTitlesDetail() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://assistant.test/entity?id=P00003"))
                .setClassName(app, GAActivity.class.getName()));
        // The detail text arrives after the screen appears, so the test settles until the title is
        // among the visible texts before asserting.
        driver.awaitScreen("ProgramDetailActivity", 10);
        driver.settleUntil(() -> driver.texts().contains("Harbour Lights"));
        assertTrue(driver.texts().toString(), driver.texts().contains("Harbour Lights"));
    }

    @Test
    @Config(application = BaseApplication.class)
    public void channelPathPlaysAnAppChannelAndSearchesForAnyOther() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV and EasyRouter are set up by hand because this test runs under BaseApplication, not
        // the app signed in through AppDriver; the channel list is then stored locally as fastjson
        // text.
        MMKV.initialize(app);
        EasyRouter.init(app);
        EntitledChannelListResponse.ChannelItem channel = new EntitledChannelListResponse.ChannelItem();
        channel.setId("005");
        // Channel 005 is an app channel with a multicast address, the case the number-5 path must
        // play directly.
        channel.setApp(true);
        EntitledChannelListResponse.ServiceType serviceType = new EntitledChannelListResponse.ServiceType();
        serviceType.setMca("udp://239.1.1.5");
        channel.setServiceType(serviceType);
        EntitledChannelListResponse list = new EntitledChannelListResponse();
        list.setChannel(Collections.singletonList(channel));
        EntitledChannelListUtils.setLocalChannelListResponse(JSON.toJSONString(list));

        // number=5 is zero-padded to 005, which matches the stored channel, so the started intent
        // carries key_channel_id.
        open("/channel?number=5");
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals("005", live.getStringExtra("key_channel_id"));

        // 88 pads to 088, which is not in the list, so a search intent with that text is started
        // and no channel id is set.
        open("/channel?number=88");
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("088", search.getStringExtra("key_search_text"));
        assertNull(search.getStringExtra("key_channel_id"));
    }

    @Test
    @Config(application = BaseApplication.class)
    public void anEntityPathWithoutAnIdStillOpensTheDetailAsAProduct() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        EasyRouter.init(app);

        // Even with no id, the entity path starts ProgramDetailActivity with an item typed
        // product.
        open("/entity");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith(".ProgramDetailActivity"));
        MovieList.Item item = detail.getParcelableExtra("program_detail_item_key");
        assertEquals("product", item.getType());
    }

    private void open(String pathAndQuery) {
        // Builds GAActivity with a VIEW intent for the path and runs it through setup, then idles
        // the main looper so posted work has started its next activity before the caller reads it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://assistant.test" + pathAndQuery));
        Robolectric.buildActivity(GAActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
