/*
 * Shows a player's tracks as selectable items in three columns (video, audio and subtitle), built
 * from a list of TrackEntity objects. showTracks clears and refills the columns, and hides any
 * column left empty. A click handler on each item keeps at most one checked item per column and
 * passes the track type and id to the caller's listener. getFocusItem finds the checked audio or
 * subtitle item so the caller can place focus on it. focusSearch keeps focus on track items and
 * tells an optional listener whether the panel should close.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;
import com.obmemex.librarywidget.amino.TrackEntity;

import java.util.List;

public class MediaTrackSelectionView extends FrameLayout {

    private static final String TAG = "MediaTrackSelectionView";


    private TrackSelectionItem[][] trackViews;
    private LinearLayout videoList, videoColumn;
    private LinearLayout audioList, audioColumn;
    private LinearLayout subtitleList, subtitleColumn;
    /**
     * Notified on every focusSearch call; when it is null no notification is sent.
     */
    private BaseAminoPlayer.OnTrackItemFocusSearchListener mOnTrackItemFocusSearchListener = null;


    /**
     * These four colours are read once in the constructor and handed to every item that showTracks
     * creates; each defaults to Color.WHITE when the attribute is not set.
     */
    private int defTextColor;
    private int focusTextColor;
    private int defBackgroundColor;
    private int focusBackgroundColor;

    private final SparseArray<DefaultTrackSelector.SelectionOverride> overrides;
    private TrackNameProvider trackNameProvider;
    private TrackGroupArray trackGroups;

    public MediaTrackSelectionView(@NonNull Context context) {
        this(context, null);
    }

    public MediaTrackSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTrackSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MediaTrackSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The attributes are resolved against the XML attrs and both default styles, and the
        // TypedArray is recycled as soon as the four colours have been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MediaTrackSelectionView, defStyleAttr, defStyleRes);
        defTextColor = ta.getColor(R.styleable.MediaTrackSelectionView_def_text_color, Color.WHITE);
        focusTextColor = ta.getColor(R.styleable.MediaTrackSelectionView_focus_text_color, Color.WHITE);
        defBackgroundColor = ta.getColor(R.styleable.MediaTrackSelectionView_def_background_color, Color.WHITE);
        focusBackgroundColor = ta.getColor(R.styleable.MediaTrackSelectionView_focus_background_color, Color.WHITE);
        ta.recycle();

        overrides = new SparseArray<>();
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        trackGroups = TrackGroupArray.EMPTY;

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which the findViewById calls below depend on, so this order must stay.
        LayoutInflater.from(context).inflate(R.layout.n_item_track_selection_view, this, true);

        videoColumn = findViewById(R.id.videoColumn);
        audioColumn = findViewById(R.id.audioColumn);
        subtitleColumn = findViewById(R.id.subtitleColumn);
        videoList = findViewById(R.id.videoList);
        audioList = findViewById(R.id.audioList);
        subtitleList = findViewById(R.id.subtitleList);

    }

    // Track types: 1 = video, 2 = audio, 6 = subtitle
    public void showTracks(List<TrackEntity> tracks, BaseAminoPlayer.OnTrackItemClickListener trackItemClickListener) {
        // Each list is emptied first, so a second call replaces the items shown earlier instead of
        // adding to them.
        videoList.removeAllViews();
        audioList.removeAllViews();
        subtitleList.removeAllViews();

        boolean hasVideoTrackEntity = false;
        boolean hasAudioTrackEntity = false;
        boolean hasSubtitleTrackEntity = false;
        boolean hasMISAudioTrackEntity = false;
        for (TrackEntity entity : tracks) {
            // The entity is stored as the view's tag, and the click handler reads the type and id
            // back from that tag, so this pairing must be kept.
            TrackSelectionItem item = new TrackSelectionItem(getContext(), defTextColor, focusTextColor, defBackgroundColor, focusBackgroundColor);
            item.setTag(entity);
            item.setName(entity.getName());
            setTrackItemClick(trackItemClickListener, item);
            // Only entities flagged as checked are marked here; the rest keep the item's initial
            // state.
            if (entity.isCheck()) {
                item.setChecked(true);
            }

            // An entity whose type is not 1, 2 or 6 still gets an item built, but the item is
            // never added to a list, so it is not shown.
            if (entity.getType() == 1) {
                //有视频轨道信息
                hasVideoTrackEntity = true;
                videoList.addView(item);
            } else if (entity.getType() == 2) {
                //有音频轨道信息
                hasAudioTrackEntity = true;
                // The code is matched ignoring case, so "mis" or "Mis" also counts.
                if ("MIS".equalsIgnoreCase(entity.getCode())) {
                    hasMISAudioTrackEntity = true;
                }
                audioList.addView(item);
            } else if (entity.getType() == 6) {
                //有字幕轨道信息
                hasSubtitleTrackEntity = true;
                subtitleList.addView(item);
            }
        }
        Log.i(TAG, "--- showTracks --- hasMisAudio: " + hasMISAudioTrackEntity);
        // When any audio track has the MIS code, the audio column and the audio list switch to
        // WRAP_CONTENT width. Nothing here sets them back, so later calls without such a track
        // keep that width.
        if (hasMISAudioTrackEntity) {
            ViewGroup.LayoutParams audioColumnLayoutParams = this.audioColumn.getLayoutParams();
            audioColumnLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.audioColumn.setLayoutParams(audioColumnLayoutParams);
            ViewGroup.LayoutParams audioListLayoutParams = this.audioList.getLayoutParams();
            audioListLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.audioList.setLayoutParams(audioListLayoutParams);
        }
        // GONE rather than INVISIBLE, so a column with no items takes up no space.
        videoColumn.setVisibility(hasVideoTrackEntity ? VISIBLE : GONE);
        audioColumn.setVisibility(hasAudioTrackEntity ? VISIBLE : GONE);
        subtitleColumn.setVisibility(hasSubtitleTrackEntity ? VISIBLE : GONE);
    }

    /**
     * Attaches the click behaviour: unchecks every item in the clicked entity's column, tells the
     * listener, then checks the clicked item. After a click, that column has exactly one checked
     * item.
     */
    private void setTrackItemClick(BaseAminoPlayer.OnTrackItemClickListener trackItemClickListener, TrackSelectionItem item) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackEntity trackEntity = (TrackEntity) v.getTag();
                int type = trackEntity.getType();
                int trackId = trackEntity.getId();
                Log.d(TAG, "OnTrackClickedListener: selectedItem= => trackId=" + trackId);
                if (type == 2) {
                    for (int i = 0; i < audioList.getChildCount(); i++) {
                        TrackSelectionItem audioTemp = (TrackSelectionItem) audioList.getChildAt(i);
                        audioTemp.setChecked(false);
                    }
                    // Exceptions from the audio and video callbacks are caught, so the clicked
                    // item is still checked afterwards. The subtitle call below is not wrapped, so
                    // an exception there propagates and the item stays unchecked.
                    try {
                        trackItemClickListener.onVideoAndAudioClick(type, trackId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 1) {
                    for (int i = 0; i < videoList.getChildCount(); i++) {
                        TrackSelectionItem videoTemp = (TrackSelectionItem) videoList.getChildAt(i);
                        videoTemp.setChecked(false);
                    }
                    try {
                        trackItemClickListener.onVideoAndAudioClick(type, trackId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 6) {
                    for (int i = 0; i < subtitleList.getChildCount(); i++) {
                        TrackSelectionItem subTitleTemp = (TrackSelectionItem) subtitleList.getChildAt(i);
                        subTitleTemp.setChecked(false);
                    }
                    trackItemClickListener.onSubtitleClick(type, trackId);
                }
                TrackSelectionItem selectedItem = (TrackSelectionItem) v;
                selectedItem.setChecked(true);
            }
        });
    }

    // Track types: 2 = audio, 6 = subtitle, 8 = audio first, then subtitle
    public View getFocusItem(int trackType) {

        // Both lists are scanned in full, and a later checked item overwrites an earlier one. For
        // example, audio items checked at index 0 and index 2 give audioIndex 2.
        TrackSelectionItem audioItem = null;
        TrackSelectionItem subItem = null;
        int audioIndex = -1;
        int subtitleIndex = -1;
        for (int i = 0; i < audioList.getChildCount(); i++) {
            TrackSelectionItem temp = (TrackSelectionItem) audioList.getChildAt(i);
            if (temp.isChecked()) {
                audioIndex = i;
                audioItem = temp;
            }
        }
        for (int i = 0; i < subtitleList.getChildCount(); i++) {
            TrackSelectionItem temp = (TrackSelectionItem) subtitleList.getChildAt(i);
            if (temp.isChecked()) {
                subtitleIndex = i;
                subItem = temp;
            }
        }
        Log.d("getFocusItem", "getFocusItem_audioIndex_" + audioIndex + "subtitleIndex_" + subtitleIndex);
        if (trackType == 2) {
            return audioItem;
        } else if (trackType == 6) {
            return subItem;
        } else if (trackType == 8) {
            if (audioItem != null) {
                return audioItem;
            } else if (subItem != null) {
                return subItem;
            }
        }
        return null;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // If the view found by the framework is not a track item (including null), focus stays on
        // the current view. The listener is told to close only when focus would leave in the
        // FOCUS_DOWN direction. For example, pressing down from the last subtitle item gives true,
        // while pressing up out of the items gives false.
        View focusSearch = super.focusSearch(focused, direction);
        boolean focusInTrack = focusSearch instanceof TrackSelectionItem;
        if (mOnTrackItemFocusSearchListener != null) {
            mOnTrackItemFocusSearchListener.shouldCloseView(focusInTrack ? false : (direction == FOCUS_DOWN));
        }
        return focusInTrack ? focusSearch : focused;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Pass null to stop the focus-search notifications.
     */
    public void setOnTrackItemFocusSearchListener(BaseAminoPlayer.OnTrackItemFocusSearchListener onTrackItemFocusSearchListener) {
        mOnTrackItemFocusSearchListener = onTrackItemFocusSearchListener;
    }

}
