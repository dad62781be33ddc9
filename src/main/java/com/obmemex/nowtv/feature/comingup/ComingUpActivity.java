/*
 * Hosts the coming-up guide reached through its route path, handing the launch extras and the
 * previous screen id from the "log_events" map to the guide fragment in its layout, and swallowing
 * right and back key releases while that fragment reports isHideComingUp.
 */
package com.obmemex.nowtv.feature.comingup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.nowtv.feature.R;
import com.eldarix.easy.annotation.Route;

import java.io.Serializable;
import java.util.HashMap;

@Route(path = "/module_additional_view/COMING_UP")
public class ComingUpActivity extends Hilt_ComingUpActivity {
    private static final String TAG = "ComingUpActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide in the layout reads its channel (and "log_events") from its arguments: the route's extras.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            // Runs for each fragment attached to this manager, but only the guide receives the
            // extras, which may be null.
            if (fragment instanceof ComingUpGuideFragment) fragment.setArguments(getIntent().getExtras());
        });
        // The listener is added before this inflation so the guide attached while the layout loads
        // already has its arguments.
        setContentView(R.layout.activity_coming_up);

        // Any failure here, such as a "log_events" value that is not a HashMap or a "ref" that is
        // not a String, is logged and the screen still opens.
        try {
            // Pass the previous screen_id from the log events to the guide fragment
            Intent intent = getIntent();
            if (intent != null) {
                Serializable serializableExtra = intent.getSerializableExtra("log_events");

                if (serializableExtra != null) {
                    HashMap<String, Object> data = (HashMap<String, Object>) serializableExtra;
                    String previousScreenId = (String) data.get("ref");

                    // A missing or empty "ref" skips the call, leaving the guide's previous screen
                    // id untouched.
                    if (!TextUtils.isEmpty(previousScreenId)) {
                        FragmentManager fs = (getSupportFragmentManager());
                        Fragment fragment = fs.findFragmentById(R.id.main_fg);

                        if (fragment instanceof ComingUpGuideFragment) {
                            ComingUpGuideFragment comingUpGuideFragment = (ComingUpGuideFragment) fragment;
                            comingUpGuideFragment.setPreviousScreenId(previousScreenId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();

        // Only key releases are checked; presses always reach the default dispatch.
        if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            FragmentManager fs = (getSupportFragmentManager());
            ComingUpGuideFragment fragment = (ComingUpGuideFragment) fs.findFragmentById(R.id.main_fg);
            if (fragment != null) {
                // Returning true consumes the release so the default handling never sees it.
                if (fragment.isHideComingUp()) {
                    return true;
                }
            }
        } else if(action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fs = (getSupportFragmentManager());
            ComingUpGuideFragment fragment = (ComingUpGuideFragment) fs.findFragmentById(R.id.main_fg);
            if (fragment != null) {
                if (fragment.isHideComingUp()) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
