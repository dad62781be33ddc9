/*
 * Puts a full-screen player layer beneath whatever layout a subclass sets and plays one fixed link
 * behind it. setContentView triggers initPlayer, which inserts the background layout under the
 * subclass content, keeps the player out of focus, tints the foreground overlay from a stored
 * value and then calls initPlayerBG. initPlayerBG wraps the link from setPlayerUri in an
 * AminoPlayerDetail, puts it on the activity's own intent and starts the player. The back key is
 * ignored.
 */
package com.obmemex.librarywidget.amino;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmemex.common.CommonActivity;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.utils.Utils;

import java.util.ArrayList;

public abstract class FixedVideoBGFragmentActivity extends CommonActivity {

    private PureAminoPlayer mLiveChildrenAminoPlayerView;

    private View mAminoForeground;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must follow super.setContentView: the subclass views have to be in android.R.id.content
        // before the player layout is inserted at index 0 beneath them, and each call adds another
        // layer.
        initPlayer();
    }

    private void initPlayer() {
        ViewGroup vv2 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.n_activity_playerview_background, null, false);
        //将指定view加入到父布局的第一个位置，播放器视图铺在底层
        ((ViewGroup) findViewById(android.R.id.content)).
                addView(vv2, 0);

        mLiveChildrenAminoPlayerView = findViewById(R.id.amino_media_player);
        // Not focusable, so remote key focus stays on the subclass views drawn above the player.
        mLiveChildrenAminoPlayerView.setFocusable(false);
        mLiveChildrenAminoPlayerView.setFocusableInTouchMode(false);
        mAminoForeground = findViewById(R.id.amino_foreground);
        mLiveChildrenAminoPlayerView.setVisibility(View.VISIBLE);
        // Start amino media IJK player lifecycle to handle release and etc.
        getLifecycle().addObserver(mLiveChildrenAminoPlayerView);
        String value = getForegroundTransparency();
        // A null or empty stored value falls back to "0".
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        mAminoForeground.setBackgroundColor(Utils.getTranslucentBackgroundColor(value));

        initPlayerBG();

    }

    protected String setPlayerUri() {
        return "";
    }

    protected String getForegroundTransparency() {
        return MmkvManager.Companion.getValueFromPrefs("setting_key_video_foreground_vlue");
    }

    private void initPlayerBG() {
        AminoPlayerDetail playerDetail = new AminoPlayerDetail("", false, "", "", "", "", false, null);
        GetVodURlResponse.ResultDTO urlList = new GetVodURlResponse.ResultDTO();
        ArrayList<GetVodURlResponse.ResultDTO.EntityDTO> entityDTOS = new ArrayList<>();
        urlList.setEntity(entityDTOS);
        GetVodURlResponse.ResultDTO.EntityDTO entityDTO = new GetVodURlResponse.ResultDTO.EntityDTO();
        entityDTO.setRtspLink(setPlayerUri());
        entityDTOS.add(entityDTO);
        playerDetail.setUrlList(urlList);
        Intent intent = getIntent();
        // The extra goes onto the activity's launching intent, so later getIntent() reads in a
        // subclass also see video_data.
        intent.putExtra("video_data", playerDetail);
        mLiveChildrenAminoPlayerView.setIntent(intent);
        mLiveChildrenAminoPlayerView.initPlayer();

    }

    /**
     * The body is empty and skips super, so back presses do not finish the activity unless a
     * subclass overrides this.
     */
    @Override
    public void onBackPressed() {

    }
}
