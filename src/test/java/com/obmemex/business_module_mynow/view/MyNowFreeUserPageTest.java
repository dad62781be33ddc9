/*
 * Drives the free-user MyNow page, reached through the app's router under Robolectric, and checks
 * that its subscribe button opens a talk dialog that trades places with an "already subscribed"
 * dialog and back. The test routes first and idles the main looper so the router's activity start
 * is recorded. It then builds that activity from the captured intent and finds the page fragment
 * in its container. Both dialogs are looked up in that fragment's child fragment manager by their
 * tags, "TalkFragment" and "AlreadyFragment".
 */
package com.obmemex.business_module_mynow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.librarywidget.R;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.librarywidget.components.dialog.FreeUserDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MyNow's page for a user without a subscription, opened by its router path under the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MyNowFreeUserPageTest {

    @Test
    public void subscribeButtonOpensTheTalkDialogWhichSwapsWithTheAlreadySubscribedOne() {
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        EasyRouter.getsInstance().build("/module_mynow_app/MyNowFreePage").navigation();
        // The router's activity start is recorded only after the main looper runs; without this
        // idle, getNextStartedActivity could return null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(MyNowFreeUserActivity.class, started).setup().get();
        // setup() has run the activity to resumed, and this idle lets the page's fragment be
        // attached before findFragmentById looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment freePage = page.getSupportFragmentManager().findFragmentById(com.obmemex.business_module_mynow.R.id.fragment_container);
        FragmentManager dialogs = freePage.getChildFragmentManager();

        freePage.requireView().findViewById(com.obmemex.business_module_mynow.R.id.free_my_now_btn).performClick();
        FreeUserDialogFragment talk = shown(dialogs, "TalkFragment");
        assertEquals(app.getString(R.string.dialog_talk_subs), text(talk, R.id.free_user_title));
        // The contact line is expected to be the subscribe-now link text wrapped in square
        // brackets.
        assertEquals("[" + app.getString(R.string.shorten_link_subscription_subscribe_now) + "]", text(talk, R.id.dialog_free_user_contact));

        // "Already subscribed" replaces the talk dialog, and its own second button brings the talk dialog back.
        talk.requireView().findViewById(R.id.dialog_free_user_not_yet).performClick();
        FreeUserDialogFragment already = shown(dialogs, "AlreadyFragment");
        assertFalse(talk.isAdded());
        assertEquals(app.getString(R.string.dialog_already_subs), text(already, R.id.free_user_title));
        assertEquals(app.getString(R.string.dialog_or_contact, app.getString(R.string.dialog_contact_url_subs1)),
                text(already, R.id.dialog_free_user_contact));

        already.requireView().findViewById(R.id.dialog_free_user_not_yet).performClick();
        // The == check requires the original talk instance to be showing again, not a newly
        // created dialog.
        assertTrue(shown(dialogs, "TalkFragment") == talk && !already.isAdded());
    }

    private static FreeUserDialogFragment shown(FragmentManager dialogs, String tag) {
        // Idling first commits any pending fragment transaction, so a just-clicked button's dialog
        // can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        FreeUserDialogFragment dialog = (FreeUserDialogFragment) dialogs.findFragmentByTag(tag);
        // Passes only if the fragment exists, has created its Dialog, and that dialog is showing;
        // a failure names the missing tag.
        assertTrue(tag + " not shown", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    private static String text(FreeUserDialogFragment dialog, int id) {
        // The cast assumes the id names a TextView inside the dialog's view.
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }
}
