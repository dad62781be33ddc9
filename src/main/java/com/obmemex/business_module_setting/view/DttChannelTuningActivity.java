/*
 * Runs a DTT channel scan from a settings screen. onCreate registers the activity as the tuner's
 * scan listener and connects to the tuner. onConnectionStandby marks the tuner ready, and only
 * after that can the button start autoScan. Progress reports pass through onScanProgress onto the
 * main thread, and a report at or above 100 percent leads to onTuned. onTuned sets the tuned flag
 * and asks the DTT service for the channel list to print.
 */
package com.obmemex.business_module_setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmemex.business_module_setting.R;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;
import com.obmemex.library_amino.apis.IDttTuner;
import com.obmemex.library_amino.dtt.DttChannel;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.utils.DttTuningUtils;
import com.eldarix.easy.annotation.Route;

import java.util.List;

import javax.inject.Inject;

/**
 * DTT channel tuning (settings, TV settings): starts the box tuner's auto scan, shows its progress
 * and, once it reaches 100 %, marks the box tuned (the guide then lists its DTT channels) and shows
 * the channels the tuner found.
 */
@Route(path = "/module_setting/Dtt")
public class DttChannelTuningActivity extends Hilt_DttChannelTuningActivity implements IDttTuner.ScanProcessingListener {
    @Inject
    IDttTuner mTuner;
    @Inject
    IDigitalTerrestrialTelevision mDtt;
    /** Set once the tuner service is bound and ready: a scan can start only then. */
    private boolean mTunerReady;

    private TextView tv_dtt_tips, tv_dtt_tuning_percent, tv_dtt_channel_frequency,
            tv_dtt_header_tuned_channels, tv_dtt_channel_list;
    private ProgressBar progress_setting_channel_tuning;
    private ActionButtonView btn_dtt_start_tuning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtt_channel_tuning);
        tv_dtt_tips = findViewById(R.id.tv_dtt_tips);
        tv_dtt_tuning_percent = findViewById(R.id.tv_dtt_tuning_percent);
        tv_dtt_channel_frequency = findViewById(R.id.tv_dtt_channel_frequency);
        tv_dtt_header_tuned_channels = findViewById(R.id.tv_dtt_header_tuned_channels);
        tv_dtt_channel_list = findViewById(R.id.tv_dtt_channel_list);
        progress_setting_channel_tuning = findViewById(R.id.progress_setting_channel_tuning);
        btn_dtt_start_tuning = findViewById(R.id.btn_dtt_start_tuning);
        btn_dtt_start_tuning.setOnClickListener(v -> startTuning());
        btn_dtt_start_tuning.requestFocus();

        // The listener is set before connect, so a standby or progress call that arrives right
        // after connecting is not missed.
        mTuner.setOnScanProcessingListener(this);
        mTuner.connect(this);
    }

    private void startTuning() {
        boolean started = false;
        try {
            started = mTunerReady && mTuner.autoScan();
        } catch (Exception e) {
            // a tuner that fails to start is told like a missing one
        }
        // Three cases end here with the same unavailable message: a tuner that is not ready yet
        // (autoScan is then never called), a false return and a thrown exception. The rest of the
        // screen is left as it was.
        if (!started) {
            tv_dtt_tips.setText(R.string.tv_language_dtt_tuner_unavailable);
            return;
        }
        tv_dtt_tips.setText(R.string.tv_language_dtt_tuning);
        btn_dtt_start_tuning.setVisibility(View.INVISIBLE);
        tv_dtt_header_tuned_channels.setVisibility(View.GONE);
        tv_dtt_channel_list.setText("");
        progress_setting_channel_tuning.setVisibility(View.VISIBLE);
        // Resets the bar and the percent text to 0. Because frequency is 0, it also blanks the
        // frequency line before the first real report.
        onScanProgress(0, 0);
    }

    @Override
    public void onConnectionStandby(IDttTuner tuner) {
        mTunerReady = true;
    }

    @Override
    public void onScanProgress(int percent, int frequency) {
        runOnUiThread(() -> {
            progress_setting_channel_tuning.setProgress(percent);
            tv_dtt_tuning_percent.setText(getString(R.string.tv_language_dtt_tuning_percent, percent));
            // Integer division truncates: 474000000 shows as 474, and 474999999 also shows as 474.
            // A frequency of 0 leaves the line empty.
            tv_dtt_channel_frequency.setText(frequency == 0 ? ""
                    : getString(R.string.tv_language_dtt_frequency, frequency / 1000000));
            // Every report at or above 100 calls onTuned, so a repeated 100 runs it again and asks
            // for the channel list again.
            if (percent >= 100) onTuned();
        });
    }

    private void onTuned() {
        // The tuned flag is set before the channel list is read, so it stays set even if that read
        // fails.
        DttTuningUtils.setUserTuned();
        tv_dtt_tips.setText(R.string.tv_language_dtt_tuned);
        btn_dtt_start_tuning.setVisibility(View.VISIBLE);
        btn_dtt_start_tuning.requestFocus();
        mDtt.getChannels(this, new IDigitalTerrestrialTelevision.ChannelListCallbacks() {
            @Override
            public void onComplete(List<DttChannel> channels) {
                boolean english = CommonConstant.isEnglishLang();
                StringBuilder list = new StringBuilder();
                for (DttChannel channel : channels) {
                    // Each channel becomes a line such as "5  Name". The trim() below drops the
                    // final newline, so channels 5 and 7 give two lines with nothing after them.
                    list.append(channel.getNumber()).append("  ").append(english ? channel.getNameEn() : channel.getNameZh()).append('\n');
                }
                tv_dtt_header_tuned_channels.setVisibility(View.VISIBLE);
                tv_dtt_channel_list.setText(channels.isEmpty()
                        ? getString(R.string.tv_language_dtt_no_channels) : list.toString().trim());
            }

            @Override
            public void onError(Exception e) {
                // An error is shown as an empty result: the header appears with the no-channels
                // text.
                onComplete(java.util.Collections.emptyList());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disconnects with the same activity that was passed to connect, before the base class
        // runs its own teardown.
        mTuner.disconnect(this);
        super.onDestroy();
    }
}
