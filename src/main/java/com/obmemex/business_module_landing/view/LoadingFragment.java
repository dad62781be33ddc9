/*
 * Shows and hides a loading indicator from its fragment_loading layout. The indicator is looked up
 * in onCreateView, so showLoadingView and hideLoadingView do nothing before the view exists.
 */
package com.obmemex.business_module_landing.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obmemex.business_module_landing.R;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LoadingFragment extends Hilt_LoadingFragment {
    
    /**
     * This stays null until onCreateView has run.
     */
    private View mLoadingView;
    
    @Inject
    public LoadingFragment() {
    
    }
    
    @Nullable @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        mLoadingView = view.findViewById(com.obmemex.librarywidget.R.id.loadingView);
        return view;
    }
    
    public void showLoadingView() {
        if (mLoadingView != null) {
            // Visibility is written only when it would change.
            if (mLoadingView.getVisibility() != View.VISIBLE) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public void hideLoadingView() {
        if (mLoadingView != null) {
            if (mLoadingView.getVisibility() == View.VISIBLE) {
                // Hiding uses GONE, so the indicator takes no layout space.
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }
}
