/*
 * Builds a three-column track picker (video, audio, subtitles) from an ExoPlayer
 * DefaultTrackSelector's mapped track info. test() reads the current mapping and any selection
 * overrides, then calls updateViews for each renderer it chooses to show, which fills that
 * column's list with one TrackSelectionItem per track. trackViews and groupOffsets are shared by
 * updateViews, updateViewStates and the row click listener: rows are numbered per renderer across
 * all its groups, and groupOffsets converts a group-relative track index into that row number.
 * Clicking an enabled row unchecks every row of the same renderer and checks the clicked one.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.Assertions;
import com.obmemex.librarywidget.R;

public class TrackSelectionView extends FrameLayout {


    private final ComponentListener componentListener;

    private  int defTextColor;
    private  int focusTextColor ;
    private  int defBackgroundColor;
    private  int focusBackgroundColor ;

    private LinearLayout videoColumn, audioColumn, subtitleColumn;
    private LinearLayout videoList, audioList, subtitleList;

    /**
     * Keyed by renderer index; holds only renderers whose parameters carry a selection override,
     * and is rebuilt on each test() call.
     */
    private final SparseArray<DefaultTrackSelector.SelectionOverride> overrides;

    private TrackNameProvider trackNameProvider;
    /**
     * Starts as EMPTY and is replaced by each updateViews call with the groups of the renderer
     * being drawn.
     */
    private TrackGroupArray trackGroups;
    /**
     * Indexed as [rendererIndex][row], with the rows of all of a renderer's track groups in order.
     * Renderers that get no list keep a null entry.
     */
    private TrackSelectionItem[][] trackViews;
    /**
     * Indexed as [rendererIndex][groupIndex]: the row in trackViews where that group starts.
     */
    private int[][] groupOffsets;

    /**
     * Acts like a radio group per renderer: only trackViews rows change, and nothing is written
     * back to the track selector.
     */
    private final View.OnClickListener trackItemClick = new OnClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            // The tag is (rendererIndex, row within that renderer). It is set only on rows whose format is
            // handled and ready.
            Pair<Integer,Integer> pair = (Pair<Integer, Integer>) v.getTag();

            // trackViews[pair.first] exists here because the tag is only set inside updateViews
            // after that renderer's array is allocated.
            for (TrackSelectionItem item : trackViews[pair.first]) {
                item.setChecked(false);
            }

            trackViews[pair.first][pair.second].setChecked(true);
        }
    };

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TrackSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The four colors fall back to white when the attribute is not set; recycle must come
        // after every read from the typed array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubtitleSelectionView, defStyleAttr, defStyleRes);
        defTextColor = typedArray.getColor(R.styleable.SubtitleSelectionView_defTextColor,getResources().getColor(R.color.white));
        focusTextColor = typedArray.getColor(R.styleable.SubtitleSelectionView_focusTextColor,getResources().getColor(R.color.white));
        defBackgroundColor = typedArray.getColor(R.styleable.SubtitleSelectionView_defBackgroundColor,getResources().getColor(R.color.white));
        focusBackgroundColor = typedArray.getColor(R.styleable.SubtitleSelectionView_focusBackgroundColor,getResources().getColor(R.color.white));
        typedArray.recycle();

        componentListener = new TrackSelectionView.ComponentListener();

        overrides = new SparseArray<>();

        trackNameProvider = new DefaultTrackNameProvider(getResources());

        trackGroups = TrackGroupArray.EMPTY;

        // Inflates into this view so the column and list views can be found right after.
        LayoutInflater.from(context).inflate(R.layout.n_item_track_selection_view,this,true);
        videoColumn = findViewById(R.id.videoColumn);
        audioColumn = findViewById(R.id.audioColumn);
        subtitleColumn = findViewById(R.id.subtitleColumn);

        videoList = findViewById(R.id.videoList);
        audioList = findViewById(R.id.audioList);
        subtitleList = findViewById(R.id.subtitleList);

    }

    /**
     * The selector must already have mapped track info, otherwise checkNotNull throws a
     * NullPointerException. Both arrays are sized to the renderer count, and a renderer that is
     * skipped or has an unlisted type keeps a null entry, which updateViewStates then passes over.
     */
    public void test(DefaultTrackSelector trackSelector){
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());

        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // Cleared first so overrides from an earlier call cannot check rows of the new lists.
        overrides.clear();

        trackViews = new TrackSelectionItem[mappedTrackInfo.getRendererCount()][];
        groupOffsets = new int[mappedTrackInfo.getRendererCount()][];

        for( int i=0;i<mappedTrackInfo.getRendererCount(); i++){
            if(showTabForRenderer(mappedTrackInfo, i)){
                int rendererType = mappedTrackInfo.getRendererType(i);
                // Looked up before updateViews so that updateViewStates, called at the end of
                // updateViews, already sees this renderer's override.
                DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, mappedTrackInfo.getTrackGroups(i));
                if (override != null) {
                    overrides.put(i, override);
                }

                // Renderer types other than audio, video and text get no list and no entry in
                // trackViews.
                if (rendererType == C.TRACK_TYPE_AUDIO){
                    updateViews(audioList,mappedTrackInfo,i);
                }else if(rendererType == C.TRACK_TYPE_VIDEO){
                    updateViews(videoList,mappedTrackInfo,i);
                }else if(rendererType == C.TRACK_TYPE_TEXT){
                    updateViews(subtitleList,mappedTrackInfo,i);
                }




            }

        }


    }


    /**
     * Works in two passes: the first records where each group starts and totals the rows, and the
     * second creates the rows. For example, groups of 2 and 3 tracks give groupOffsets [0, 2] and
     * 5 rows numbered 0 to 4. The list is emptied first, so calling this again for a renderer
     * replaces its rows.
     */
    private void updateViews(ViewGroup group,MappingTrackSelector.MappedTrackInfo mappedTrackInfo,int rendererIndex){
        group.removeAllViews();

        if(mappedTrackInfo!=null){
            trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            int rowCount = 0;
            groupOffsets[rendererIndex] = new int[trackGroups.length];
            for(int i = 0; i<trackGroups.length; i++){
                groupOffsets[rendererIndex][i] = rowCount;
                rowCount += trackGroups.get(i).length;
            }
            trackViews[rendererIndex] = new TrackSelectionItem[rowCount];
            int row = 0;
            for(int i = 0; i<trackGroups.length; i++){
                TrackGroup trackGroup = trackGroups.get(i);

                for(int j=0; j<trackGroup.length; j++){
                    TrackSelectionItem item = new TrackSelectionItem(getContext());
                    item.setOnClickListener(trackItemClick);
                    item.setName(trackNameProvider.getTrackName(trackGroup.getFormat(j)));
                    // A track whose support is not FORMAT_HANDLED, or whose format is not ready,
                    // stays in the list but is disabled, unfocusable and untagged, so it cannot be
                    // picked.
                    if (mappedTrackInfo.getTrackSupport(rendererIndex, i, j) !=
                            RendererCapabilities.FORMAT_HANDLED || !trackGroup.getFormat(+ j).ready) {
                        item.setFocusable(false);
                        item.setEnabled(false);
                    } else {
                        item.setFocusable(true);
                        // The tag holds the row number across all groups, which is the same index
                        // trackItemClick uses into trackViews.
                        item.setTag(Pair.create(rendererIndex,row));
                        item.setOnClickListener(trackItemClick);
                    }

                    trackViews[rendererIndex][row++] = item;
                    group.addView(item);
                }
            }

            // Refreshes check marks for every renderer built so far, not only the one just drawn.
            updateViewStates();
        }
    }

    /**
     * Maps each row back to a track of the override's group by subtracting that group's start.
     * With offset 2 and an override holding track 0, row 2 gives 0 and is checked, while row 0
     * gives -2 and is not. Rows of other groups fall outside the group's track range, so only the
     * override's group can be checked; without an override every row is unchecked.
     */
    private void updateViewStates() {
        for(int i = 0; i < trackViews.length; i++) {
            if (trackViews[i] == null) {
                continue;
            }
            DefaultTrackSelector.SelectionOverride override = overrides.get(i);
            int offset = override != null ? groupOffsets[i][override.groupIndex] : 0;

            for (int j = 0; j < trackViews[i].length; j++) {
                trackViews[i][j].setChecked(override != null && override.containsTrack(j - offset));
            }
        }
    }

    /**
     * A renderer with no track groups is never shown, whatever its type.
     */
    private boolean showTabForRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        if (trackGroupArray.length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return isSupportedTrackType(mappedTrackInfo, trackType);
    }

    /**
     * Audio and video are always accepted. Text is accepted when any renderer, of any type, has at
     * least one track whose format is ready. All other types are rejected.
     */
    private boolean isSupportedTrackType(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_TEXT:
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                    if (trackGroups.length == 0) {
                        continue;
                    }
                    int trackGroupCount = trackGroups.length;
                    boolean isSupport = false;  // 存在的语种是否受支持
                    // The inner break only leaves the track loop; the !isSupport test in this
                    // condition is what stops scanning further groups.
                    for (int groupIndex = 0; groupIndex < trackGroupCount && !isSupport; groupIndex++) {
                        TrackGroup trackGroup = trackGroups.get(groupIndex);
                        int trackCount = trackGroup.length;
                        for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                            if (trackGroup.getFormat(trackIndex).ready) {
                                isSupport = true;
                                break;
                            }
                        }
                    }
                    if (isSupport) {
                        return true;
                    }
                }
                return false;
            case C.TRACK_TYPE_AUDIO:
            case C.TRACK_TYPE_VIDEO:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the three listed types have a title string; any other type throws
     * IllegalArgumentException.
     */
    private String getTrackTypeString(Resources resources,int trackType){
        switch (trackType) {
            case C.TRACK_TYPE_TEXT:
                return resources.getString(com.google.android.exoplayer2.R.string.exo_track_selection_title_text);
            case C.TRACK_TYPE_AUDIO:
                return resources.getString(com.google.android.exoplayer2.R.string.exo_track_selection_title_audio);
            case C.TRACK_TYPE_VIDEO:
                return resources.getString(com.google.android.exoplayer2.R.string.exo_track_selection_title_video);
            default:
                throw new IllegalArgumentException();

        }
    }

    /**
     * Adds five rows each to the audio and subtitle lists; these rows get no tag and no click
     * listener, so they never change check state.
     */
    public void setData(){
        for(int i=0;i<5;i++){
            TrackSelectionItem item = new TrackSelectionItem(getContext());
            audioList.addView(item);

            TrackSelectionItem subtitleItem = new TrackSelectionItem(getContext());
            subtitleList.addView(subtitleItem);
        }
    }


    private class ComponentListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            TrackSelectionView.this.onClick(v);
        }

    }

    private void onClick(View v) {
    }

    /**
     * Logs whether the currently focused view is a track row, then leaves the focus choice to
     * FrameLayout.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        Log.d("2222222222", "收到监听----" + (focused instanceof TrackSelectionItem));

        return super.focusSearch(focused, direction);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {


        return super.requestFocus(direction, previouslyFocusedRect);
    }
}
