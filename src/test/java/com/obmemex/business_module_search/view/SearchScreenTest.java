package com.obmemex.business_module_search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.eldarix.easy.core.EasyRouter;
import com.obmemex.business_module_search.R;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/** The search screen, opened by its route for a signed-in viewer, against the stand-in's catalogue and popular terms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SearchScreenTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    @Test
    public void popularTermsThenTypedResultsAndAChosenResultIsKeptInTheHistoryWhichTheDeleteDialogClears() throws Exception {
        Activity search = driver.openSignedIn(EasyRouter.getsInstance().build("/module_search_app/SearchPageApp"));
        // no history yet: the popular terms
        driver.settleUntil(() -> driver.texts().contains("cooking"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("Popular Searches", "news", "football", "detective")));

        // auto-search as the viewer types
        ((EditText) search.findViewById(R.id.edt_search)).setText("detective");
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective"));
        assertTrue(driver.texts().containsAll(List.of("On Demand", "On TV")));

        // a chosen result opens its detail and keeps the term (a row shows its focused title's info only while it holds the focus)
        driver.press("DOWN");
        driver.press("OK");
        assertEquals("ProgramDetailActivity", driver.current().getClass().getSimpleName());
        driver.press("BACK");
        search.findViewById(R.id.ib_clear_input).performClick();
        driver.settleUntil(() -> driver.texts().contains("Search History"));
        assertTrue(driver.texts().contains("detective"));

        // holding OK on a term asks to clear the history; confirming clears it, and the popular terms come back
        View term = driver.current().getWindow().getDecorView().findViewById(R.id.abv_history);
        term.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.abv_confirm).performClick();
        driver.settleUntil(() -> driver.texts().contains("Popular Searches"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("Popular Searches", "cooking")));
    }

    /** GO on the on-screen keyboard searches the typed word and keeps it in the history. */
    @Test
    public void goOnTheKeyboardSearchesAndKeepsTheTermInTheHistory() throws Exception {
        Activity search = driver.openSignedIn(EasyRouter.getsInstance().build("/module_search_app/SearchPageApp"));
        driver.settleUntil(() -> driver.texts().contains("cooking"));
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("detective");
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective"));

        search.findViewById(R.id.ib_clear_input).performClick();
        driver.settleUntil(() -> driver.texts().contains("Search History"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("Search History", "detective")));
    }

    /**
     * By the remote: letters typed into the search box search as the viewer types; DOWN reaches the first result and OK
     * opens its detail; back on the results, UP reaches the voice button and RIGHT the box, then its clear button, whose OK shows the history
     * with the term; holding OK on the term asks to clear the history, and OK on Clear brings the popular terms back.
     */
    @Test
    public void byKeysATypedWordFindsATitleThatOkOpensAndHoldingOkOnTheHistoryClearsIt() throws Exception {
        driver.openSignedIn(EasyRouter.getsInstance().build("/module_search_app/SearchPageApp"));
        driver.settleUntil(() -> driver.texts().contains("cooking"));
        for (char letter : "DETECTIVE".toCharArray()) driver.press(String.valueOf(letter));
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective"));

        driver.press("DOWN");
        driver.press("OK");
        assertEquals(driver.describe(), "ProgramDetailActivity", driver.current().getClass().getSimpleName());
        driver.press("BACK");
        assertEquals("SearchActivity", driver.current().getClass().getSimpleName());
        // the results stay as they were (the detail's own page is not drawn in their row)
        driver.press("UP");
        assertTrue(driver.describe(), driver.texts().contains("On Demand") && !driver.texts().contains("Add to watchlist"));

        for (String key : new String[]{"RIGHT", "RIGHT", "OK"}) driver.press(key);
        driver.settleUntil(() -> driver.texts().contains("Search History"));
        assertTrue(driver.texts().contains("detective"));

        driver.press("DOWN");
        driver.press("HOLD_OK");
        assertTrue(driver.describe(), driver.texts().contains("Clear all search history?"));
        driver.press("OK");
        driver.settleUntil(() -> driver.texts().contains("Popular Searches"));
        assertTrue(driver.texts().toString(), driver.texts().contains("cooking"));
    }

    /**
     * By the remote: DOWN DOWN OK on a programme on TV opens its page over the blurred results (the blur lies under the page's
     * container), and BACK closes it.
     */
    @Test
    public void byKeysAProgrammeOnTvOpensItsPageOverTheBlurredResults() throws Exception {
        Activity search = driver.openSignedIn(EasyRouter.getsInstance().build("/module_search_app/SearchPageApp"));
        driver.settleUntil(() -> driver.texts().contains("cooking"));
        for (char letter : "DETECTIVE".toCharArray()) driver.press(String.valueOf(letter));
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective"));
        for (String key : new String[]{"DOWN", "DOWN", "OK"}) driver.press(key);
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective on Movie Max."));
        android.view.ViewGroup root = search.findViewById(R.id.cl_root);
        View page = search.findViewById(R.id.watch_list_fragment);
        View blur = root.findViewWithTag("unique_blur_view");
        assertTrue(driver.describe(), blur != null && root.indexOfChild(blur) < root.indexOfChild(page));
        driver.press("BACK");
        assertEquals(View.GONE, page.getVisibility());
    }

    /** Voice input: a host with no speech recogniser is offered one from the app store; on a host with one, the spoken words are searched. */
    @Test
    public void voiceInputOffersARecogniserWhereThereIsNoneAndSearchesTheSpokenWordsWhereThereIsOne() throws Exception {
        Activity search = driver.openSignedIn(EasyRouter.getsInstance().build("/module_search_app/SearchPageApp"));
        search.findViewById(R.id.ib_voice).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.googlequicksearchbox", store.getDataString());

        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "recogniser";
        recogniser.activityInfo.name = "recogniser.Listen";
        shadowOf(search.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
        shadowOf(search.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        search.findViewById(R.id.ib_voice).performClick();
        Bundle spoken = new Bundle();
        spoken.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("detective")));
        ((ShadowSpeechRecognizer) Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())).triggerOnResults(spoken);
        driver.settleUntil(() -> driver.texts().contains("The Quiet Detective"));
        assertEquals("detective", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
    }
}
