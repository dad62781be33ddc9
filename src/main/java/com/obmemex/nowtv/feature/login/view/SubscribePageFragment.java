/*
 * Shows a subscribe page whose QR image encodes a URL that is fetched from NmafSession each time
 * the view is created. The URL is drawn at 175 by 175, black on white, if the image view was
 * found. An error is only printed, which leaves the image unset. There are no timers or retries,
 * the lifecycle overrides only call super, refreshView does nothing, and no language-toggle view
 * id is given.
 */
package com.obmemex.nowtv.feature.login.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.feature.login.R;

import javax.inject.Inject;

public class SubscribePageFragment extends Hilt_SubscribePageFragment {
    /**
     * Set in onViewCreated; the callback checks it for null before drawing.
     */
    QRcodeImageView mQRcodeImageView;
    private static String TAG = "SubscribePageFragment";
    @Inject
    NmafSession mSession;

    public SubscribePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.subscribe_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mQRcodeImageView = view.findViewById(R.id.qr_code);

        // Fetched on every onViewCreated, so recreating the view asks for the URL again.
        mSession.getItNowUrl(new ResultInterface<String>() {
            @Override
            public void onSuccess(String qrCodeUrl) {
                // set qr code
                if (mQRcodeImageView != null) {
                    mQRcodeImageView.setQrCodeLink(qrCodeUrl,175,175, Color.BLACK, Color.WHITE);
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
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
    protected int getToggleLanguageViewId() {
        // 0 is Android's null resource id, not a view in this layout.
        return 0;
    }

    @Override
    protected void refreshView() {

    }
}
