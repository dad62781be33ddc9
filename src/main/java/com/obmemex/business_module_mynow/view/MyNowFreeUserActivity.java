/*
 * Sets the container layout and, on first creation only, places a new MyNowFreeUserFragment in
 * R.id.fragment_container.
 */
package com.obmemex.business_module_mynow.view;

import android.os.Bundle;

import com.obmemex.business_module_mynow.R;
import com.eldarix.easy.annotation.Route;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * MyNow page for a user without a subscription: hosts {@link MyNowFreeUserFragment}.
 */
@AndroidEntryPoint
@Route(path = "/module_mynow_app/MyNowFreePage")
public class MyNowFreeUserActivity extends Hilt_MyNowFreeUserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_now_free_user_container);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MyNowFreeUserFragment())
                    .commit();
        }
    }
}
