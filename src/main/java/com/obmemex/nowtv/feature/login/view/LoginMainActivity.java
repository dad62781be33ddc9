/*
 * Hosts the login screens as fragments in one container, switches between them on "changeFragment"
 * fragment results, and leaves the login flow once the injected session reports a successful
 * login. onCreate adds the starting fragment named by the "key_fragment_tag" extra, logs the
 * now-ID session out first when navigation marks a re-login, then starts observing session state.
 * Child fragments post a result with "from" and "to" tags, and changeFragment hides the first,
 * shows or creates the second on the back stack, and logs a page view. Session errors are routed
 * to the password fragment and a toast, and a login count above 2 sends the user to onboarding
 * instead.
 */
package com.obmemex.nowtv.feature.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.LoadingDialog;
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListenerAdapter;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.SessionException;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.feature.login.R;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.nowID.NowIDModels;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Optional;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@Route(path = "/login/LoginMain")
@AndroidEntryPoint
public class LoginMainActivity extends Hilt_LoginMainActivity {
    private static final String TAG = "LoginMainActivity";
    /**
     * Fragment tags. Child fragments put these same strings into "from" and "to", and onCreate and
     * changeFragment match on them, so a tag renamed here without its senders stops navigation to
     * that screen.
     */
    private static final String mainTag = "mainFragment";
    private static final String userTag = "userFragment";
    private static final String nowIdTag = "nowIDFragment";
    private static final String passwordTag = "passwordFragment";
    private static final String subscribePageFragment = "subscribePageFragment";

    /**
     * Session whose observable state drives navigation, and which also supplies the login count
     * and the initialized and login-success flags read in checkSessionState.
     */
    @Inject
    NmafSession mSession;
    /**
     * Tells whether this is a re-login, and returns to the source page after success.
     */
    @Inject
    LoginNavigation mLoginNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_fragment_container);
        // Registered in onCreate so results posted by child fragments reach changeFragment. A
        // result set while the activity is not started waits until it starts, and a newer result
        // under the same key replaces one that has not been delivered.
        getSupportFragmentManager().setFragmentResultListener("changeFragment", this, (requestKey, result) -> {
            if (TextUtils.equals(requestKey, "changeFragment")) {
                String from = result.getString("from");
                String to = result.getString("to");
                changeFragment(from, to);
            }
        });
        Intent intent = getIntent();
        String fragmentTag = intent.getStringExtra("key_fragment_tag");
        // Stays null when the extra is absent. Only the now-ID start path below uses it.
        HashMap<String, String> events = null;
        // A failed read or cast is only logged, and the activity starts without that page-view
        // event.
        try {
            Serializable log_event = intent.getSerializableExtra("log_events");
            if (log_event != null) {
                events = (HashMap<String, String>) log_event;
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        // Runs only on a fresh start, because after recreation the FragmentManager restores its
        // fragments and adding again would duplicate them. Only the user, subscribe page and
        // now-ID tags are recognised, so an empty or other tag leaves the container empty.
        if (savedInstanceState == null && !TextUtils.isEmpty(fragmentTag)) {
            if (fragmentTag.equals(userTag)) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new LoginUserFragment(), fragmentTag).commit();
            } else if (fragmentTag.equals(subscribePageFragment)) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SubscribePageFragment(), fragmentTag).commit();
            } else if (fragmentTag.equals(nowIdTag)) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new LoginNowIDFragment(), fragmentTag).commit();
                if (events != null) {
                    // Writes the now-ID screen id into the map taken from the intent, the same id
                    // getMatchScreenIdByPageTag returns for nowIdTag.
                    events.put("scr", "Login_03a");
                    DataLogging.INSTANCE.logPageView(events);
                }
            }
        }
        // The logout runs before checkSessionState, so the check at its end reads the session
        // after logout.
        if (mLoginNavigation.isReLoginNavigation()){
            mSession.nmafNowIdLogout();
        }
        checkSessionState();
    }

    @Override
    public void onBackPressed() {
        LoginUserFragment fragment = (LoginUserFragment) getSupportFragmentManager().findFragmentByTag(userTag);
        // Back is blocked only during a re-login while the user fragment is visible. Every other
        // case uses default back handling, which pops the last changeFragment transaction.
        if (mLoginNavigation.isReLoginNavigation() && (fragment != null && fragment.isVisible())){
            PccwLogger.d("NowOTT-NotLogin", "Not_Login error, should not back to previous page.");
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Each call adds another observer on the same session state. Bound to this activity, they hear
     * nothing while it is stopped, the latest state when it starts again, and go at destroy.
     */
    private void checkSessionState() {
        Log.i(TAG, "--- checkSessionState ---");
        mSession.getSessionState().observe(this, state -> {
            // A login event that reports logged in navigates away at once.
            if ("event_login".equals(state.getEvent()) && state.getLoggedIn()) {
                handleSessionState();
            } else if ("event_init".equals(state.getEvent()) && state.getInitialized()) {
                // An init that is already logged in navigates away when the session also reports
                // a successful login.
                if(state.getLoggedIn() && mSession.getInitialized() && mSession.getLoginSuccessfully()){
                    handleSessionState();
                }

            } else if ("event_init_error".equals(state.getEvent()) || "event_login_error".equals(state.getEvent())) {
                // When getLoginCount() is 3 or more, the session is cleared and onboarding opens,
                // and none of the fragment or toast handling below runs.
                if (mSession.getLoginCount() > 2) {
                    mSession.clearSessionState();
                    EasyRouter.getsInstance().build("/module_onboarding/Main").navigation();
                } else {
                    // Dismisses any loading fragment so the error is visible. The tag is a literal
                    // rather than one of the class constants.
                    LoadingFragment loadingFragment = (LoadingFragment) (getSupportFragmentManager().findFragmentByTag("LoadingFragment"));
                    if (loadingFragment != null){
                        loadingFragment.dismiss();
                    }
                    // Error feedback goes only to the password fragment. If that fragment is not
                    // attached, only the toast below appears.
                    LoginPasswordFragment fragment = (LoginPasswordFragment) getSupportFragmentManager().findFragmentByTag(passwordTag);
                    SessionException exception = state.getSessionException();
                    if (fragment != null) {
                        // With no exception attached, the error is treated as a wrong password.
                        // Code "207" and any unlisted code are treated the same way.
                        if (exception == null) {
                            fragment.passwordWrong();
                        } else {
                            String errorCodes = exception.getErrorCode();
                            Object responseObject = exception.getResponseObject();
                            switch (errorCodes) {
                                case "207":
                                    fragment.passwordWrong();
                                    break;
                                case "211":
                                    // Builds the verification URL from the login response. It
                                    // falls back to an empty string when the shared now-ID
                                    // instance or the response object is null, and the cast
                                    // expects a LoginOutputModel.
                                    String url = Optional.ofNullable(NMAFnowID.getSharedInstance()).map(nmaFnowID -> {
                                        if (responseObject != null) {
                                            return nmaFnowID.getEmailVerificationUrl(((NowIDModels.LoginOutputModel) responseObject).data);
                                        } else {
                                            return "";
                                        }
                                    }).orElse("");
                                    PccwLogger.ii(TAG, "Email Verification Url: " + url);
                                    ImageView currentPageImage = findViewById(R.id.blur_view_login_main);
                                    fragment.displayVerifyEmailDialog(url, currentPageImage, new OnDialogButtonClickListenerAdapter() {
                                        @Override
                                        public void onCancel() {
                                            onCloseButtonClick();
                                        }

                                        @Override
                                        public void onCloseButtonClick() {
                                            // Close abandons the login: the session state is
                                            // cleared and onboarding opens.
                                            mSession.clearSessionState();
                                            EasyRouter.getsInstance().build("/module_onboarding/Main").navigation();
                                        }

                                        @Override
                                        public void onSecondaryButtonClick() {
                                            // Clears the typed now ID, if the now-ID fragment
                                            // exists, before running this activity's back
                                            // handling.
                                            Fragment nowIdFragment = getSupportFragmentManager().findFragmentByTag(nowIdTag);
                                            if (nowIdFragment instanceof LoginNowIDFragment) {
                                                ((LoginNowIDFragment) nowIdFragment).clearInput();
                                            }
                                            LoginMainActivity.this.onBackPressed();
                                        }

                                    });
                                    break;
                                default:
                                    fragment.passwordWrong();
                                    break;
                            }
                        }

                    }

                    // Shown for every error under the count limit, whether or not the password
                    // fragment exists.
                    ToastUtils.showToast(this, state.getMessage(), Toast.LENGTH_LONG);
                }
            }
        });
        // Covers a session that already succeeded before observation began, and navigates away
        // without waiting for an event.
        if (mSession.getInitialized() && mSession.getLoginSuccessfully()) {
            handleSessionState();
        }
    }


    private void handleSessionState() {
        // Stores the user agent first. It then returns to the page that started login and
        // finishes, so back does not reopen this screen.
        initUserAgent();
        mLoginNavigation.navigateToSourcePage();
        finish();

    }

    private void initUserAgent() {
        // Uses the now-ID instance's agent only when both the instance and its agent are non-null.
        // Otherwise it uses the networking default.
        String ua = NMAFnowID.getSharedInstance() == null ? NMAFNetworking.getDefaultUserAgent() : (NMAFnowID.getSharedInstance().getUserAgent() == null ? NMAFNetworking.getDefaultUserAgent() : NMAFnowID.getSharedInstance().getUserAgent());
        CommonConstant.setUserAgent(ua);
    }

    /**
     * Switches from the fragment tagged from to the one tagged to in one back-stack entry named
     * after to. When from is not found, nothing changes on screen but the page view is still
     * logged. A target that already exists is shown again, and a missing one is created from its
     * tag. An unknown tag becomes a LoadingDialog added under that tag.
     */
    public void changeFragment(String from, String to) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fromFragment = fragmentManager.findFragmentByTag(from);
        Fragment toFragment = fragmentManager.findFragmentByTag(to);
        if (fromFragment != null) {
            if (toFragment != null) {
                // Popping this entry shows from again and hides to.
                fragmentManager.beginTransaction().hide(fromFragment).show(toFragment).addToBackStack(to).commit();
            } else {
                switch (to) {
                    case userTag:
                        toFragment = new LoginUserFragment();
                        break;
                    case nowIdTag:
                        toFragment = new LoginNowIDFragment();
                        break;
                    case passwordTag:
                        toFragment = new LoginPasswordFragment();
                        break;
                    case mainTag:
                        toFragment = new LoginMainFragment();
                        break;
                    case subscribePageFragment:
                        toFragment = new SubscribePageFragment();
                        break;
                    default:
                        toFragment = new LoadingDialog();
                        break;
                }
                // Popping this entry removes the new fragment and shows from again.
                fragmentManager.beginTransaction().hide(fromFragment).add(R.id.fragment_container, toFragment, to).show(toFragment).addToBackStack(to).commit();
            }
        }
        // A tag without a mapped id is logged as itself. For example, userFragment to
        // passwordFragment logs ref "userFragment" and scr "Login_03b".
        String fromScrId = getMatchScreenIdByPageTag(from);
        String toScrId = getMatchScreenIdByPageTag(to);
        HashMap<String, String> events = new HashMap<>();
        events.put("ref", fromScrId);
        events.put("rcu", "KEY_SELECT");
        events.put("scr", toScrId);
        DataLogging.INSTANCE.logPageView(events);
    }

    /**
     * Maps a fragment tag to its analytics screen id. Only the now-ID and password tags have ids,
     * and any other tag, an empty string or null is returned unchanged.
     */
    private String getMatchScreenIdByPageTag(String pageTag) {
        String screenId = pageTag;
        if (!TextUtils.isEmpty(pageTag)) {
            switch (pageTag) {
                case nowIdTag:
                    screenId = "Login_03a";
                    break;
                case passwordTag:
                    screenId = "Login_03b";
                    break;
            }
        }
        return screenId;
    }
}
