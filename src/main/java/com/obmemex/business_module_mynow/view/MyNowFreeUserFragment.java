/*
 * Shows the free-user My Now screen. Its button opens a pair of linked FreeUserDialogFragment
 * dialogs about subscribing. The talk dialog is built on the first click with strings from the
 * widget library's resources, and its button listener opens the already-subscribed dialog. That
 * dialog's listener shows the talk dialog again. Each listener dismisses its own dialog after
 * showing the other, so the user can move back and forth. Both dialogs stay cached in fields
 * between clicks and are released in onDestroy.
 */
package com.obmemex.business_module_mynow.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.business_module_mynow.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.dialog.FreeUserDialogFragment;

public class MyNowFreeUserFragment extends Hilt_MyNowFreeUserFragment {

    /**
     * Found in onViewCreated but given its click listener only in onResume, so it reacts only once
     * the fragment has resumed.
     */
    private ActionButtonView mSubsButton;
    /**
     * Built lazily on the first click and reused on later clicks so its settings are applied only
     * once.
     */
    private FreeUserDialogFragment mTalkFragment;
    /**
     * Built on the first press of the talk dialog's button, then reused on every later switch.
     */
    private FreeUserDialogFragment mAlreadyFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_now_free_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSubsButton = view.findViewById(R.id.free_my_now_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume; setOnClickListener replaces the earlier listener, so one
        // listener stays attached.
        mSubsButton.setOnClickListener(v -> {
            if (mTalkFragment == null) {
                mTalkFragment = new FreeUserDialogFragment();
                mTalkFragment.setContactTextViewInVisible(false);
                mTalkFragment.setDialogTitle(getString(com.obmemex.librarywidget.R.string.dialog_talk_subs));
                mTalkFragment.setDialogSubString(getString(com.obmemex.librarywidget.R.string.dialog_scan));
                mTalkFragment.setSecondButtonString(getString(com.obmemex.librarywidget.R.string.dialog_already_subs));
                mTalkFragment.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.subscription_subscribe_now));
                mTalkFragment.setContactUrl(getString(com.obmemex.librarywidget.R.string.shorten_link_subscription_subscribe_now));
                // Switches from the talk dialog to the already-subscribed dialog: it shows that
                // dialog first and then dismisses this one.
                mTalkFragment.setOnButtonClickListener(
                        () -> {
                            if (mAlreadyFragment == null) {
                                mAlreadyFragment = new FreeUserDialogFragment();
                                mAlreadyFragment.setContactTextViewInVisible(true);
                                mAlreadyFragment.setDialogTitle(getString(com.obmemex.librarywidget.R.string.dialog_already_subs));
                                mAlreadyFragment.setDialogSubString(getString(com.obmemex.librarywidget.R.string.dialog_find_subs));
                                mAlreadyFragment.setQRCodeUrl(getString(com.obmemex.librarywidget.R.string.dialog_contact_url_subs));
                                mAlreadyFragment.setContactUrl(getString(com.obmemex.librarywidget.R.string.dialog_contact_url_subs1));
                                mAlreadyFragment.setOnButtonClickListener(() -> {
                                    // The null check covers the case where onDestroy has already
                                    // cleared the talk dialog while this dialog still holds the
                                    // listener.
                                    if (mTalkFragment != null)
                                        mTalkFragment.show(getChildFragmentManager(), "TalkFragment");
                                    mAlreadyFragment.dismiss();
                                });
                            }
                            // Shown on each press, not only on first creation, so the user can
                            // return to it after going back.
                            mAlreadyFragment.show(getChildFragmentManager(), "AlreadyFragment");
                            mTalkFragment.dismiss();
                        }
                );
            }
            // Runs on every click and shows the cached dialog under the tag TalkFragment in the
            // child fragment manager.
            mTalkFragment.show(getChildFragmentManager(), "TalkFragment");
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both references means a recreated fragment builds fresh dialogs instead of
        // reusing ones tied to the old instance.
        mTalkFragment = null;
        mAlreadyFragment = null;
    }

}
