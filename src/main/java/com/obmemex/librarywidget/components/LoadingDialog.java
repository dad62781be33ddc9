/*
 * Shows a loading indicator as a dialog fragment, using a layout from the common module and a
 * dedicated dialog style.
 */
package com.obmemex.librarywidget.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obmemex.librarywidget.R;

public class LoadingDialog extends DialogFragment {

    /**
     * The style is set in the constructor so it is already in place when the fragment builds its
     * dialog.
     */
    public LoadingDialog() {
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.obmemex.common.R.layout.n_loading_view, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
