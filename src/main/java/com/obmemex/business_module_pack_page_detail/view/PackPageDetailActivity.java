/*
 * Shows a pack detail page or, when the profile is not pack-priced, a subscription prompt. Under
 * pack pricing, onCreate copies the extras for the entry type from the launching intent into a
 * bundle and hosts a PackPageDetailFragment in the content layout. Otherwise no layout is set.
 * Guest-mode and OTT users get an SMS dialog that can swap back and forth with an
 * already-subscribed dialog, and other users get a QR-code dialog built from the session's URL.
 * Dialog closes, errors and back presses finish the activity, and onDestroy unregisters the
 * callbacks handed to NowIdApi.
 */
package com.obmemex.business_module_pack_page_detail.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.SubscribeDialogFragment;
import com.obmemex.librarywidget.components.dialog.FreeUserDialogFragment;
import com.obmemex.librarywidget.components.dialog.SMSDialogFragment;
import com.obmemex.nowtv.core.session.NowIdApi;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.eldarix.easy.annotation.Route;

import java.io.Serializable;
import java.util.Optional;

import javax.inject.Inject;

@Route(path = "/module_pack_page_app/PackPageApp")
public class PackPageDetailActivity extends Hilt_PackPageDetailActivity {
    private String TAG = "PackPageDetailActivity";
    private String channelId = "";
    private String libraryId = "";
    private String packCode = "";
    /**
     * Stays null when the intent has no "pack_enter_type" extra; the parameter builders compare it
     * with constant-first equals, so null there falls through to the language-only query.
     */
    private String enterType;

    private PackPageDetailFragment mDetailFragment = null;

    /**
     * Overwritten with whatever the intent carries on the program-detail path, so it can become
     * null if that extra is absent.
     */
    private String isComingSoon = "N";
    private String comingSoonDate = "";

    private SMSDialogFragment mSMSOTTUserDialog;
    private FreeUserDialogFragment mGuestModeTalkDialog;
    private FreeUserDialogFragment mGuestModeAlreadyDialog;
    /**
     * Set just before switching from one dialog to the other so that the old dialog's onDismiss
     * does not finish the activity. Each display method clears it after show(), so a later dismiss
     * of the new dialog does finish it.
     */
    private boolean mHasMoreActionsAfterDismiss = false;

    @Inject
    NowIdApi mNowIdApi;
    @Inject
    Session mSession;
    @Inject
    SmartTVEnvironment mEnvironment;

    /**
     * Both callbacks are created lazily on the first confirm click and then reused, and onDestroy
     * uses them to unregister from NowIdApi.
     */
    private ResultInterface<String> mSubscriptionOffersUrlCallable = null;
    private ResultInterface<Boolean> mSubscriptionMessagesCallable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PccwLogger.d("The current profile pricing type is :" + CommonConstant.getPricingType().toUpperCase());

        // The pricing type is upper-cased before the comparison, so "pack_pricing" or any other
        // casing selects the fragment path.
        if ("PACK_PRICING".equals(CommonConstant.getPricingType().toUpperCase())) {
            setContentView(R.layout.activity_pack_page_detail);
            enterType = getIntent().getStringExtra("pack_enter_type");
            Log.d(TAG, "enterType_" + enterType);

            mDetailFragment = new PackPageDetailFragment();

            Bundle bundle = new Bundle();
            // Each entry type forwards a different key: program detail sends the library id and
            // coming-soon flag, subscription rail sends the pack code, and every other type sends
            // the channel id. The coming-soon date is read here but not put into the bundle.
            if (enterType.equals("pack_enter_from_program_detail")) {
                libraryId = getIntent().getStringExtra("pack_library_id_key");
                isComingSoon = getIntent().getStringExtra("pack_is_coming_soon");
                comingSoonDate = getIntent().getStringExtra("pack_coming_soon_date");
                bundle.putString("pack_is_coming_soon", isComingSoon);
                bundle.putString("pack_library_id_key", libraryId);
            } else if (enterType.equals("pack_enter_from_subscription_rail")) {
                packCode = getIntent().getStringExtra("pack_code_key");
                bundle.putString("pack_code_key", packCode);
            } else {
                channelId = getIntent().getStringExtra("pack_channel_id_key");
                bundle.putString("pack_channel_id_key", channelId);
            }

            // The channel name and enter type are added for every entry type, even when the
            // channel name extra is absent.
            String channelName = getIntent().getStringExtra("pack_channel_name_key");
            bundle.putString("pack_channel_name_key", channelName);
            bundle.putString("pack_enter_type", enterType);

            // Reading the serializable extra is wrapped so that a failure is only logged and the
            // fragment still opens without "log_events".
            try {
                Intent intent = getIntent();
                if(intent != null){
                    Serializable logEvents = intent.getSerializableExtra("log_events");
                    if(logEvents != null){
                        bundle.putSerializable("log_events", logEvents);
                    }
                }
            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            // Arguments must be set before the transaction commits so that the fragment sees them
            // when it is created.
            mDetailFragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fmtx = fm.beginTransaction();
            fmtx.add(R.id.content_layout, mDetailFragment);
            fmtx.commit();
        } else {
            // On this path only the program-detail, multicast-channel and linear types record an
            // id; the subscription-rail type records nothing, so the parameter builders fall back
            // to the language only.
            Intent intent = getIntent();
            if (intent != null) {
                enterType = getIntent().getStringExtra("pack_enter_type");
                if ("pack_enter_from_program_detail".equals(enterType)) {
                    libraryId = getIntent().getStringExtra("pack_library_id_key");
                } else if ("pack_enter_from_multicast_channel".equals(enterType) ||
                        "pack_enter_from_linear".equals(enterType)) {
                    channelId = intent.getStringExtra("pack_channel_id_key");
                }
            }

            // Guest-mode and OTT users get the SMS dialog flow; every other user gets the QR-code
            // subscribe dialog.
            if (mEnvironment.isGuestMode() || mEnvironment.isOTTUser()) {
                displayLearnMoreSubscriptionDialog();
            } else {
                displaySubscriptionDialog();
            }
        }

        // Registered on both paths, so a back press always reports RESULT_CANCELED before
        // finishing, with or without the fragment.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Show subscription dialog.
     */
    private void displaySubscriptionDialog() {
        dismissPreviousDialogs();
        // Asynchronous: the dialog only appears once the session returns the URL, and a failure
        // finishes the activity without showing anything.
        mSession.getItNowUrl(new ResultInterface<String>() {
            @Override
            public void onSuccess(String result) {
                // Adds the UI language as a query parameter, e.g. a result of "u" gives
                // "u?lang=zh" in Chinese and "u?lang=en" otherwise.
                final String url = result + "?lang=" + (CommonConstant.isZhLang() ? "zh" : "en");
                // Dismissing this dialog by any means finishes the activity, so no screen is left
                // behind it.
                new SubscribeDialogFragment()
                        .setDialogTitle(getString(com.obmemex.librarywidget.R.string.program_subscribe))
                        .setQRCodeUrl(url)
                        .setDismissListener(dialog -> finish())
                        .show(getSupportFragmentManager(), null);
            }

            @Override
            public void onError(Throwable error) {
                PccwLogger.w("getItNowUrl error : " + error);
                finish();
            }
        });
    }

    /**
     * Show learn more subscription dialog.
     */
    private void displayLearnMoreSubscriptionDialog() {
        dismissPreviousDialogs();
        // The dialog and its listener are built only once; later calls, such as returning from the
        // already-subscribed dialog, reuse the instance and only refresh the image, text and QR
        // code below.
        if (mSMSOTTUserDialog == null) {
            mSMSOTTUserDialog = new SMSDialogFragment();
            mSMSOTTUserDialog.setOnButtonClickListener(new SMSDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmButtonClick() {
                    // Confirm chains two requests: first fetch an offers URL, then send
                    // subscription messages containing it. Each request's success or error ends by
                    // finishing the activity.
                    if (mSubscriptionOffersUrlCallable == null) {
                        mSubscriptionOffersUrlCallable = new ResultInterface<String>() {
                            @Override
                            public void onSuccess(String subscriptionOffersUrl) {
                                Log.i("NowOTT-SubscriptionMessages", "Subscription URL: " + subscriptionOffersUrl);
                                if (mSubscriptionMessagesCallable == null) {
                                    mSubscriptionMessagesCallable = new ResultInterface<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean result) {
                                            Log.i("NowOTT-SubscriptionMessages", "Send subscription messages successfully");
                                            finish();
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            Log.e("NowOTT-SubscriptionMessages", "Failed to send subscription messages", error);
                                            finish();
                                        }
                                    };
                                }
                                // Sends the offers URL returned by the first request together with
                                // the localized message title.
                                mNowIdApi.sendSubscriptionMessages(subscriptionOffersUrl, mSubscriptionMessagesCallable,
                                        getString(R.string.title_subscription_messages));
                            }

                            @Override
                            public void onError(Throwable error) {
                                Log.e("NowOTT-SubscriptionMessages",
                                        "Failed to get subscription URL for user type: " + (mEnvironment.isOTTUser() ? "OTT" : "Guest"),
                                        error);
                                finish();
                            }
                        };
                    }
                    // OTT users use the SSP endpoint with SSP-style parameters; guest users use
                    // the IPTV endpoint. onDestroy makes the same check to pick the matching
                    // removal call.
                    if (mEnvironment.isOTTUser()) {
                        Log.i("NowOTT-SubscriptionMessages", "Try to get SSP subscription offers URL...");
                        mNowIdApi.getSspSubscriptionOffersUrl(createSspSubscriptionParameters(), mSubscriptionOffersUrlCallable);
                    } else {
                        Log.i("NowOTT-SubscriptionMessages", "Try to get IPTV subscription offers URL...");
                        mNowIdApi.getSubscriptionOffersUrl(createIptvSubscriptionParameters(), mSubscriptionOffersUrlCallable);
                    }
                }

                @Override
                public void onCloseButtonClick() {
                    finish();
                }

                @Override
                public void onSecondaryButtonClick() {
                    // Setting the flag first keeps the dismissal of this dialog, triggered when
                    // the next dialog clears previous ones, from finishing the activity.
                    mHasMoreActionsAfterDismiss = true;
                    displayAlreadySubscribedInquiryDialog();
                }

                @Override
                public void onDismiss() {
                    // Treats a dismissal that came from neither button, such as the back key, as
                    // leaving the flow.
                    if (!mHasMoreActionsAfterDismiss) {
                        finish();
                    }
                }
            });
        }

        // Appends channelId into a fixed preview image path, so an empty channelId (non-channel
        // entry types) still yields a URL, just without an id.
        String channelUrl = "https://images.channels.example/shares/channelPreview/img/en_us/color/ch" + channelId + "_335_241";
        String channelName = getIntent().getStringExtra("pack_channel_name_key");
        mSMSOTTUserDialog.setSubsChannelImageViewUrl(channelUrl);
        mSMSOTTUserDialog.setSubContentBuilder(channelName);
        // Guest mode and OTT users are shown different QR-code links from string resources.
        if (mEnvironment.isGuestMode()) {
            mSMSOTTUserDialog.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_static_link));
        } else {
            mSMSOTTUserDialog.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_now));
        }
        mSMSOTTUserDialog.show(getSupportFragmentManager(), "HowToSubscribeFragment");
        // Cleared only after show(), which re-arms onDismiss to finish the activity once this
        // dialog goes away.
        mHasMoreActionsAfterDismiss = false;
    }

    /**
     * Builds the SSP query string from the entry type: program detail with library id "L1" in
     * Chinese gives "?libid=L1&lang=zh", and multicast channel "C9" in English gives
     * "?channelid=C9&vef=N&lang=en".
     */
    private String createSspSubscriptionParameters() {
        Log.i("NowOTT-SubscriptionMessages", "--- createSspSubscriptionParameters --- channelId: " + channelId);

        String parameters = "";
        String finalLang = CommonConstant.isZhLang() ? "zh" : "en";
        if ("pack_enter_from_program_detail".equals(enterType)) {
            if (!TextUtils.isEmpty(libraryId)) {
                parameters = "?libid=" + libraryId + "&lang=" + finalLang;
            }
        } else if ("pack_enter_from_multicast_channel".equals(enterType)) {
            if (!TextUtils.isEmpty(channelId)) {
                parameters = "?channelid=" + channelId + "&vef=N" + "&lang=" + finalLang;
            }
        }

        // Covers every other entry type and an empty id, so the result always carries at least the
        // language.
        if (TextUtils.isEmpty(parameters)) {
            parameters = "?lang=" + finalLang;
        }

        Log.i("NowOTT-SubscriptionMessages", "--- createSspSubscriptionParameters --- parameters: " + parameters);
        return parameters;
    }

    /**
     * Same inputs as the SSP builder but a different order and extra keys: library id "L1" in
     * Chinese gives "?lang=zh&libid=L1&pname=", and channel "C9" gives
     * "?lang=zh&channelid=C9&pname=&vef=N".
     */
    private String createIptvSubscriptionParameters() {
        Log.i("NowOTT-SubscriptionMessages", "--- createIptvSubscriptionParameters --- channelId: " + channelId);

        String parameters = "";
        String finalLang = CommonConstant.isZhLang() ? "zh" : "en";
        if ("pack_enter_from_program_detail".equals(enterType)) {
            if (!TextUtils.isEmpty(libraryId)) {
                parameters = "?lang=" + finalLang + "&libid=" + libraryId + "&pname=";
            }
        } else if ("pack_enter_from_multicast_channel".equals(enterType)) {
            if (!TextUtils.isEmpty(channelId)) {
                parameters = "?lang=" + finalLang + "&channelid=" + channelId + "&pname=" + "&vef=N";
            }
        }

        // For any other enter type, request with the language only.
        if (TextUtils.isEmpty(parameters)) {
            parameters = "?lang=" + finalLang;
        }

        Log.i("NowOTT-SubscriptionMessages", "--- createIptvSubscriptionParameters --- parameters: " + parameters);
        return parameters;
    }

    /**
     * Show already subscribed inquiry dialog.
     */
    private void displayAlreadySubscribedInquiryDialog() {
        // Closes the SMS dialog first; its onDismiss sees the flag set by the secondary button and
        // does not finish the activity.
        dismissPreviousDialogs();
        // Title, texts, QR-code link, contact link and listener are set once at creation;
        // reopening the dialog reuses them unchanged.
        if (mGuestModeAlreadyDialog == null) {
            mGuestModeAlreadyDialog = new FreeUserDialogFragment();
            mGuestModeAlreadyDialog.setContactTextViewInVisible(true);
            mGuestModeAlreadyDialog.setDialogTitle(getString(com.obmemex.librarywidget.R.string.dialog_already_subs));
            mGuestModeAlreadyDialog.setDialogSubString(getString(com.obmemex.librarywidget.R.string.dialog_find_subs));
            mGuestModeAlreadyDialog.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.dialog_contact_url_subs));
            mGuestModeAlreadyDialog.setContactUrl(getString(com.obmemex.librarywidget.R.string.dialog_contact_url_subs1));
            mGuestModeAlreadyDialog.setOnButtonClickListener(new FreeUserDialogFragment.OnButtonClickListener() {
                @Override
                public void onCloseButtonClick() {
                    finish();
                }

                @Override
                public void onSecondaryButtonClick() {
                    // Going back to the SMS dialog uses the same flag handshake as going forward,
                    // so neither switch ends the activity.
                    mHasMoreActionsAfterDismiss = true;
                    displayLearnMoreSubscriptionDialog();
                }

                @Override
                public void onDismiss() {
                    if (!mHasMoreActionsAfterDismiss) {
                        finish();
                    }
                }
            });
        }
        mGuestModeAlreadyDialog.show(getSupportFragmentManager(), "AlreadyFragment");
        mHasMoreActionsAfterDismiss = false;
    }

    /**
     * Dismiss previous showing dialogs.
     */
    private void dismissPreviousDialogs() {
        // Each dialog may still be null if it was never opened, so Optional skips those instead of
        // calling dismiss on null.
        Optional.ofNullable(mGuestModeTalkDialog).ifPresent(dialog -> dialog.dismiss());
        Optional.ofNullable(mGuestModeAlreadyDialog).ifPresent(dialog -> dialog.dismiss());
        Optional.ofNullable(mSMSOTTUserDialog).ifPresent(dialog -> dialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only one of the two offers-URL removals is called, chosen by the same OTT check used
        // when the request was made.
        if (mSubscriptionOffersUrlCallable != null) {
            if (mEnvironment.isOTTUser()) {
                mNowIdApi.removeGetSspSubscriptionOffersUrlCallable(mSubscriptionOffersUrlCallable);
            } else {
                mNowIdApi.removeGetSubscriptionOffersUrlCallable(mSubscriptionOffersUrlCallable);
            }
        }

        // Set only after an offers URL was received, so it stays null when the first request
        // failed or never ran.
        if (mSubscriptionMessagesCallable != null) {
            mNowIdApi.removeSendSubscriptionMessagesCallable(mSubscriptionMessagesCallable);
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the dispatcher callback registered in onCreate: both cancel and finish.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the key release so that the fragment's scroll check runs once per press rather
        // than on every repeat of the key-down event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
                if (fragment != null && fragment instanceof PackPageDetailFragment) {
                    ((PackPageDetailFragment) fragment).checkAndScroll();
                }
            }
        }

        // The event is always passed on, so normal focus handling still runs after the fragment's
        // scroll check.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public String getScreenId(){
        // Only the pack-pricing path creates the fragment; the dialog-only path falls back to the
        // superclass screen id.
        if (mDetailFragment != null){
            return mDetailFragment.getCurrentScreenId();
        }
        return super.getScreenId();
    }
}
