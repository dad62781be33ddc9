/*
 * Shows a login screen with a short code and a QR link fetched from NmafSession, then polls the
 * session every five seconds until the TV reports a login. On login it stops polling, navigates to
 * the source page and logs the selection. A second timer ends the attempt after fifteen minutes
 * and opens a dialog whose refresh button fetches a new code and restarts both timers.
 * setQrcodeAndStartTimer is the only place timers are created, and it cancels the old pair first.
 * stopTimerAndTask runs when the screen is hidden or stopped, when remote login is chosen, and on
 * login or timeout. The remote-login button posts a "changeFragment" result to the parent fragment
 * manager.
 */
package com.obmemex.nowtv.feature.login.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.feature.login.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LoginUserFragment extends Hilt_LoginUserFragment {
    /**
     * Poll interval for the login check is 5000 ms, and the first check runs at once (delay 0), so
     * about 180 checks run within one QR lifetime.
     */
    private static final long CHECK_TV_LOGIN_SESSION_TIME = 5000L;
    /**
     * QR lifetime is 15 × 60 × 1000 = 900000 ms, counted from when the timers start.
     */
    private static final long CHECK_QRCODE_TIMEOUT = 15 * 60 * 1000L;
    /**
     * Latest code from getTvCode. It is set even when onSuccess then returns early, and onStart
     * treats non-null as a sign that a code was already fetched.
     */
    private String mCode = null;
    /**
     * A Timer cannot be rescheduled after cancel, so setQrcodeAndStartTimer creates new ones every
     * time. Null means no timer of that kind is running.
     */
    private Timer mCheckSessionTimer = null, mQrCodeTimeoutTimer = null;
    /**
     * Kept so stopTimerAndTask can cancel them. They run on their timers' background threads, not
     * on the main thread.
     */
    private TimerTask mCheckSessionTimerTask = null, mQrCodeTimeoutTimerTask = null;
    private ActionButtonView mLoginRemoteButton;
    private QRcodeImageView mQrCodeImage;
    private static final String TAG = "LoginUserFragment";
    /**
     * Filled in by the generated members injector. It supplies the TV code, the QR link and the
     * login state.
     */
    @Inject
    NmafSession mSession;
    private TextView mEnterCode;

    /**
     * Injected navigation, used only once the session reports a logged-in TV.
     */
    @Inject
    LoginNavigation mLoginNavigation;

    public LoginUserFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.login_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoginRemoteButton = view.findViewById(R.id.login_remote);
        mQrCodeImage = view.findViewById(R.id.qr_code);

        mEnterCode = view.findViewById(R.id.and_enter_c);

        // Shows the label with an empty code until getTvCode answers; setCodeText later replaces
        // it with the styled code.
        mEnterCode.setText(getString(R.string.and_enter_c, ""));

        // The lifecycle here is only CREATED. If the answer arrives before onStart, onSuccess
        // stores mCode and returns, and the fetch made by onStart starts the timers.
        setQrcodeAndStartTimer();

        setClickListener();
    }

    private void setQrcodeAndStartTimer() {
        // get tv code
        mSession.getTvCode(new ResultInterface<String[]>() {
            @Override
            public void onSuccess(String[] code) {
                // Expects at least two entries: index 0 is the code shown to the user and index 1
                // is the link encoded in the QR image. mCode is stored before the lifecycle check
                // so onStart can see it.
                mCode = code[0];
                String qrCodeUrl = code[1];
                // A code that arrives once the screen is stopped or gone starts no timers; onStart
                // fetches a fresh one when the screen returns.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    return;
                }
                // set code text
                setCodeText();

                // set qr code
                if (mQrCodeImage != null) {
                    // Draws the link as a 178 by 178 QR image, black on white.
                    mQrCodeImage.setQrCodeLink(qrCodeUrl, 178, 178, Color.BLACK, Color.WHITE);
                }

                // stop Timer & Task
                stopTimerAndTask();
                // The old timers were cancelled just above, so a refresh, a re-show or a restart
                // never leaves two polling loops running.
                mCheckSessionTimer = new Timer();
                mQrCodeTimeoutTimer = new Timer();

                // Each run asks the session for the login state once.
                mCheckSessionTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // get tv login session
                        checkTvLoginSession();
                    }
                };

                mQrCodeTimeoutTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Fires once after CHECK_QRCODE_TIMEOUT. It stops polling first, so no
                        // login check runs while the dialog is open.
                        stopTimerAndTask();
                        try {
                            // No dialog is shown once the fragment is no longer attached to an
                            // activity.
                            if (getActivity() == null) {
                                return;
                            }

                            final GeneralDialogFragment dialogFragment = new GeneralDialogFragment();
                            dialogFragment.setDialogContent(getString(R.string.qrcode_timeout_title),
                                    getString(R.string.qrcode_timeout_message),
                                    getString(R.string.refresh_button),
                                    null, true, false,
                                    view -> {
                                        // Refresh fetches a new code and restarts both timers,
                                        // then closes the dialog.
                                        setQrcodeAndStartTimer();
                                        dialogFragment.dismiss();
                                    },
                                    null);
                            dialogFragment.show(getChildFragmentManager(), "TimeOutDialogFragment");
                        } catch (Exception e) {
                            // Any failure while building or showing the dialog is printed and
                            // swallowed. Polling then stays stopped until a re-show or onStart.
                            e.printStackTrace();
                        }
                    }
                };
                mQrCodeTimeoutTimer.schedule(mQrCodeTimeoutTimerTask, CHECK_QRCODE_TIMEOUT);
                // Polling starts at once and repeats every 5000 ms; the timeout fires once at
                // 900000 ms.
                mCheckSessionTimer.schedule(mCheckSessionTimerTask, 0, CHECK_TV_LOGIN_SESSION_TIME);
            }

            @Override
            public void onError(Throwable error) {
                // No timers start and nothing retries here. A later onHiddenChanged(false), or
                // onStart when mCode is non-null, fetches again.
                error.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the code label with the code bold, orange and 1.5 times larger. The spans cover the
     * last mCode.length() characters: with a 22-character text and a 6-character code, they cover
     * indices 16 to 22. While mCode is null or empty nothing changes, so the plain label set in
     * onViewCreated stays.
     */
    private void setCodeText() {
        if (!TextUtils.isEmpty(mCode)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.and_enter_c, mCode));
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    spannableStringBuilder.length() - mCode.length(), spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(com.obmemex.librarywidget.R.color.orange, null)),
                    spannableStringBuilder.length() - mCode.length(), spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f),
                    spannableStringBuilder.length() - mCode.length(), spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // set code value
            if (mEnterCode != null) {
                mEnterCode.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Asks the session once whether this TV is logged in. A false answer does nothing, and the
     * next timer run asks again.
     */
    private void checkTvLoginSession() {
        mSession.getTvLoginSession(new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean tvLoginFlag) {
                if (tvLoginFlag) {
                    // Timers stop before navigating so that no later check can navigate or log a
                    // second time.
                    stopTimerAndTask();
                    mLoginNavigation.navigateToSourcePage();

                    HashMap<String, String> stringHashMap = new HashMap<>();
                    // Logs the screen, key and label of a QR login through the shared DataLogging
                    // instance.
                    stringHashMap.put("scr", "Login_02");
                    stringHashMap.put("rcu", "KEY_SELECT");
                    stringHashMap.put("lbl", "LOGIN-QR-CODE");
                    DataLogging.INSTANCE.logSelection(stringHashMap);
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Cancels both timers and both tasks and nulls all four fields. Calling it again does nothing,
     * because each field is checked for null first. A task already running is not interrupted.
     */
    private void stopTimerAndTask() {
        if (mCheckSessionTimer != null) {
            mCheckSessionTimer.cancel();
            mCheckSessionTimer = null;
        }
        if (mQrCodeTimeoutTimer != null) {
            mQrCodeTimeoutTimer.cancel();
            mQrCodeTimeoutTimer = null;
        }
        if (mCheckSessionTimerTask != null) {
            mCheckSessionTimerTask.cancel();
            mCheckSessionTimerTask = null;
        }
        if (mQrCodeTimeoutTimerTask != null) {
            mQrCodeTimeoutTimerTask.cancel();
            mQrCodeTimeoutTimerTask = null;
        }
    }

    /**
     * The click logs the remote-login selection, posts the from and to names to the parent
     * fragment manager and stops the timers.
     */
    private void setClickListener() {
        if (mLoginRemoteButton != null) {
            mLoginRemoteButton.setOnClickListener(view -> {
                HashMap<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("scr", "Login_03a");
                stringHashMap.put("rcu", "KEY_SELECT");
                stringHashMap.put("lbl", "Login with remote");
                DataLogging.INSTANCE.logSelection(stringHashMap);

                Bundle bundle = new Bundle();
                bundle.putString("from", "userFragment");
                bundle.putString("to", "nowIDFragment");
                // A listener for "changeFragment" on the parent fragment manager receives
                // from=userFragment and to=nowIDFragment.
                getParentFragmentManager().setFragmentResult("changeFragment", bundle);
                stopTimerAndTask();
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mLoginRemoteButton.requestFocus();
           setQrcodeAndStartTimer();
        } else {
            stopTimerAndTask();
        }
    }

    @Override
    public void onResume() {
        // Focus goes to the remote-login button each time the screen resumes.
        mLoginRemoteButton.requestFocus();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the timers stopped in onStop, with a fresh code, once a code had been shown.
        if (mCode != null && !isHidden()) {
            setQrcodeAndStartTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart restarts the timers when the screen returns.
        stopTimerAndTask();
    }


    @Override
    protected int getToggleLanguageViewId() {
        return R.id.toggle_language;
    }

    @Override
    public void refreshView() {
        // get values
        String text_login = getString(R.string.login_remote);
        // find the views
        mLoginRemoteButton.setText(text_login);

        View containerView = getView();
        if (containerView != null) {
            ((TextView) containerView.findViewById(R.id.title)).setText(R.string.login_title);
            ((TextView) containerView.findViewById(R.id.tv_method_1)).setText(R.string.method_1);
            ((TextView) containerView.findViewById(R.id.tv_method_2)).setText(R.string.method_2);
            ((TextView) containerView.findViewById(R.id.m1_qr)).setText(R.string.QR);
            ((TextView) containerView.findViewById(R.id.m2_remote)).setText(R.string.remote);
            ((TextView) containerView.findViewById(R.id.by_screen)).setText(R.string.by_on_scree);
            ((TextView) containerView.findViewById(R.id.scan_text)).setText(R.string.scan_this_c);
            ((TextView) containerView.findViewById(R.id.divide_or)).setText(R.string.or);
            setCodeText();
        }

    }
}
