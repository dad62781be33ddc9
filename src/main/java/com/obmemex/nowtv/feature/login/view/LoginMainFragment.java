/*
 * Shows the login landing screen with three buttons and asks the host activity to switch fragments
 * by posting "changeFragment" results. Login logs a selection event and requests a move from the
 * main tag to the user tag. Subscribe requests the subscription page. Create-ID shows a QR code
 * dialog for the session's create-ID URL without leaving the screen.
 */
package com.obmemex.nowtv.feature.login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.LoginDialogFragment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.feature.login.R;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LoginMainFragment extends Hilt_LoginMainFragment {

    /**
     * Injected by Hilt when the fragment attaches, and read only for the create-ID URL.
     */
    @Inject
    Session mSession;
    private ActionButtonView mLoginButton;
    private ActionButtonView mCreateNowIdButton;
    private ActionButtonView mSubscribeButton;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoginButton = view.findViewById(R.id.login_btn);
        mCreateNowIdButton = view.findViewById(R.id.create_id);
        // Any button missing from the layout comes back null, and setOnClickListener skips it.
        mSubscribeButton = view.findViewById(R.id.get_it);
        setOnClickListener();

    }

    private void setOnClickListener(){
        if (mLoginButton!= null){
            mLoginButton.setOnClickListener(view -> {
                HashMap<String, String> map = new HashMap<>();
                // Logs the selection under screen id Login_03b, the id the host maps the password
                // tag to.
                map.put("scr", "Login_03b");
                map.put("rcu", "KEY_SELECT");
                map.put("lbl", "Login");
                DataLogging.INSTANCE.logSelection(map);
                Bundle result = new Bundle();
                // These strings must match the host's fragment tags exactly, or changeFragment
                // finds no fragment to hide or show.
                result.putString("from", "mainFragment");
                result.putString("to", "userFragment");
                // The parent manager is the host activity's manager, where its "changeFragment"
                // listener is registered.
                getParentFragmentManager().setFragmentResult("changeFragment" , result);
            });
        }
        if (mCreateNowIdButton!= null){
            mCreateNowIdButton.setOnClickListener(view -> {
                LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                loginDialogFragment.setDialogTitle(R.string.create_now_);
                String createNowUrl = mSession.getCreateNowIdUrl();
                loginDialogFragment.setQRCodeUrl(createNowUrl);
                // Shown as a child of this fragment with no tag, and the landing screen stays
                // underneath.
                loginDialogFragment.show(getChildFragmentManager(), null);
            });
        }

        if (mSubscribeButton != null){
            mSubscribeButton.setOnClickListener(view -> {
                Bundle result = new Bundle();
                result.putString("from", "mainFragment");
                // No selection event is logged here, unlike the login button.
                result.putString("to", "subscribePageFragment");
                getParentFragmentManager().setFragmentResult("changeFragment" , result);
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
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
    }

    @Override
    protected void refreshView() {
    }

    @Override
    protected int getToggleLanguageViewId() {
        // Returns 0 as the toggle view id, whereas LoginNowIDFragment returns its toggle_language
        // view.
        return 0;
    }

}
