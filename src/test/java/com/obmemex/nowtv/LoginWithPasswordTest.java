package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmemex.librarywidget.components.dialog.VerifyEmailDialogFragment;
import com.obmemex.nowtv.feature.login.R;
import com.obmemex.nowtv.feature.login.view.LoginPasswordFragment;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sign-in with nowID and password, from onboarding's "login with remote", against the sign-in stand-in, and its error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LoginWithPasswordTest {

    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /** Opens the ID page from onboarding, enters the ID and goes on to the password page. */
    private Activity enterNowId(String loginId) throws Exception {
        driver.awaitScreen("OnboardingActivity", 30);
        driver.current().findViewById(R.id.login_remote).performClick();
        Activity login = driver.awaitScreen("LoginMainActivity", 10);
        ((EditText) login.findViewById(R.id.login_edit)).setText(loginId);
        login.findViewById(R.id.continue_btn).performClick();
        driver.settle(500);
        return login;
    }

    private void signIn(Activity login, String password) throws Exception {
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        driver.settle(2000);
    }

    @Test
    public void anUnverifiedEmailIsShownItsVerificationCodeAndMayGoBackToEnterAnotherId() throws Exception {
        StandInServer.start().setEmailVerified("viewer@standin.test", false);
        try {
            driver.launch();
            Activity login = enterNowId("viewer@standin.test");
            signIn(login, "viewer-pass");
            // the stand-in answers 211: the password page shows the verification page's QR code
            Fragment password = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("passwordFragment");
            VerifyEmailDialogFragment verify = AppDriver.await(() -> password.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof VerifyEmailDialogFragment && f.getView() != null)
                    .map(VerifyEmailDialogFragment.class::cast).findFirst().orElse(null), driver::describe);
            assertTrue(verify.getQrCodeUrl(), verify.getQrCodeUrl().contains("verify_email_for_login.form?token=VERIFY-"));

            // Back has the focus; UP reaches its other choice, whose OK clears the ID and goes back to the ID page
            assertTrue(verify.requireView().findViewById(com.obmemex.librarywidget.R.id.dialog_verify_email_back).isFocused());
            driver.press("UP");
            assertTrue(verify.requireView().findViewById(com.obmemex.librarywidget.R.id.dialog_login_with_mobile).isFocused());
            driver.press("OK");
            EditText id = login.findViewById(R.id.login_edit);
            assertTrue(id.isShown());
            assertEquals("", id.getText().toString());
            assertEquals("LoginMainActivity", driver.current().getClass().getSimpleName());
        } finally {
            StandInServer.start().setEmailVerified("viewer@standin.test", true);
        }
    }

    @Test
    public void aWrongPasswordShowsTheErrorThreeSendBackToOnboardingAndTheRightOneSignsIn() throws Exception {
        driver.launch();
        Activity login = enterNowId("family@standin.test");

        // the stand-in refuses with 207: the password page marks the password wrong
        signIn(login, "wrong-pass");
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_wrong).getVisibility());
        assertEquals("LoginMainActivity", driver.current().getClass().getSimpleName());

        // the third failure in a row leaves the login for onboarding
        signIn(login, "wrong-pass");
        assertEquals("LoginMainActivity", driver.current().getClass().getSimpleName());
        signIn(login, "wrong-pass");
        driver.awaitScreen("OnboardingActivity", 10);

        login = enterNowId("family@standin.test");
        signIn(login, "family-pass");
        // signed in, the login closes for the profile picker (which welcomes a viewer the app counts as a guest)
        for (int i = 0; i < 20 && !driver.current().getClass().getSimpleName().startsWith("Mup"); i++) driver.settle(1000);
        assertTrue(driver.current().getClass().getSimpleName().matches("MupPageActivity|MupWelcomeActivity"));
        assertTrue(login.isFinishing());
        // a profile chosen, the picker's own 25 s timer stops (it would fire in a later test)
        if (driver.current().getClass().getSimpleName().equals("MupPageActivity")) {
            driver.press("OK");
            driver.awaitScreen("LandingActivity", 20);
        }
    }

    @Test
    public void byKeysEnterOnTheIdAndOnThePasswordSignsInWithOnePasswordPage() throws Exception {
        driver.launch();
        driver.awaitScreen("OnboardingActivity", 30);
        driver.press("OK");
        Activity login = driver.awaitScreen("LoginMainActivity", 10);
        for (String key : "V,I,E,W,E,R,AT,S,T,A,N,D,I,N,PERIOD,T,E,S,T,ENTER".split(",")) driver.press(key);
        // ENTER reaches the field's action on its press and on its release: one password page opens
        assertEquals(1, ((FragmentActivity) login).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LoginPasswordFragment).count());
        for (String key : "V,I,E,W,E,R,MINUS,P,A,S,S,ENTER".split(",")) driver.press(key);
        driver.awaitScreen("MupPageActivity", 20);
        // a profile chosen, the picker's own 25 s timer stops (it would fire in a later test)
        driver.press("OK");
        driver.awaitScreen("LandingActivity", 20);
    }

    @Test
    public void byKeysDownFromAShortPasswordReachesLogInWhichTellsItIsWrong() throws Exception {
        driver.launch();
        driver.awaitScreen("OnboardingActivity", 30);
        driver.press("OK");
        Activity login = driver.awaitScreen("LoginMainActivity", 10);
        for (String key : "V,I,E,W,E,R,AT,S,T,A,N,D,I,N,PERIOD,T,E,S,T,DOWN".split(",")) driver.press(key);
        assertTrue(login.findViewById(R.id.continue_btn).isFocused());
        driver.press("OK");
        driver.settle(500);
        // the focus search starts from the cursor, at the short text's end: DOWN still finds Log in under the field
        for (String key : "W,R,O,N,G,P,A,S,S,DOWN".split(",")) driver.press(key);
        assertTrue(login.findViewById(R.id.login_btn).isFocused());
        driver.press("OK");
        driver.settle(2000);
        assertTrue(login.findViewById(R.id.password_wrong).isShown());
    }
}
