/*
 * Shows a match timeline as a vertical list of focusable rows and hands a chosen event's time back
 * to the host. After the view is built, onViewCreated reads the current events from the
 * WatchListUtils singleton and passes them to updateTimeLineData, which binds them through an
 * inline Presenter into the grid inside the left panel. The host is picked up in onAttach when it
 * implements AminoTimeLineEventListener. That listener is told to hide its player controls once
 * rows exist, and it receives the seek position on a centre press. Back and centre presses remove
 * this fragment from the activity's fragment manager.
 */
package com.obmemex.nowtv.feature.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.librarywidget.amino.AminoTimeLineEventListener;
import com.obmemex.librarywidget.components.ActionButtonCustomizeView;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.feature.R;

import java.util.ArrayList;
import java.util.List;

public class TimeLineFragment extends Fragment {



    /***** Static Variable *****/
    public static final int MODE_NONE = 0;
    public static final int MODE_HALF = 1;

    /***** Variable *****/


    private View leftView;
    /**
     * Starts as MODE_NONE and switches to MODE_HALF at the end of view setup; nothing in this
     * class reads it back.
     */
    public int mCurrentMode = MODE_NONE;

    /**
     * Set once the first row is bound so only that row takes focus; nothing in this class clears
     * it, so a second updateTimeLineData call does not move focus again.
     */
    private boolean isGetFocus = false;

    /**
     * Header inside the left panel, hidden until a row is bound; after that, its text follows the
     * type code of the most recently bound event.
     */
    private TextView tv_title;


    /**
     * Stays null unless the host context implements the interface; every use checks for null
     * first.
     */
    private AminoTimeLineEventListener aminoTimeLineEventListener;


    /***** Init *****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a page view under the name Timeline_01, using whatever arguments the fragment
        // was created with.
        PageViewHelper.INSTANCE.logFromBundle(getArguments(),"Timeline_01");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_time_line, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mCurrentMode = MODE_HALF;

        // Get Data from Singleton
        TimeLineJson timeLineJson = WatchListUtils.getInstance().getCurrTimeLineJson();
        // If any level of the JSON is missing, the grid never gets an adapter, so nothing is
        // listed and the host's controls are not hidden.
        if(timeLineJson != null && timeLineJson.getData() != null && timeLineJson.getData().getEvents() != null) {
            // Copying gives this fragment its own list object, separate from the one the singleton
            // holds.
            List<TimeLineJson.TimeLineEvent> eventList = new ArrayList<>(timeLineJson.getData().getEvents());
            updateTimeLineData(eventList);
        }

    }

    private void initView(View v) {
        LinearLayout rightView = v.findViewById(R.id.view_right);
        // leftView stays null when getView() returns null, and then both the title setup here and
        // the grid lookup in updateTimeLineData are skipped.
        if (getView() != null) {
            leftView = getView().findViewById(R.id.view_left);
        }

        // Both panels get the same black_cc background colour, looked up without a theme.
        rightView.setBackgroundColor(getResources().getColor(com.obmemex.librarywidget.R.color.black_cc,null));

        if(leftView != null) {
            tv_title = leftView.findViewById(R.id.tv_title);
            // INVISIBLE keeps the title's layout space, so the panel does not shift when a bound
            // row reveals it.
            tv_title.setVisibility(View.INVISIBLE);

            leftView.setBackgroundColor(getResources().getColor(com.obmemex.librarywidget.R.color.black_cc,null));
        }
    }

    /**
     * Builds a fresh adapter for lsEvent on every call, replacing whatever the grid showed before.
     * If leftView or its grid is missing, the adapter is built but never attached, so no rows are
     * bound and no callbacks fire.
     */
    public void updateTimeLineData(List<TimeLineJson.TimeLineEvent>  lsEvent) {
        VerticalGridView gv = null;

        if(leftView != null) {
             gv = leftView.findViewById(R.id.vgv);
        }

        // The Presenter is anonymous so its bind code can reach this fragment's focus flag, title
        // view, listener and fragment manager.
        ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new Presenter() {

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                // The row root must inflate to an ActionButtonCustomizeView or this cast throws.
                // The inner content is inflated against it for layout params but not attached,
                // then handed over through addContentView.
                ActionButtonCustomizeView actionButtonCustomizeView = (ActionButtonCustomizeView)
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.n_row_item_time_line, parent, false);
                View view = LayoutInflater.from(actionButtonCustomizeView.getContext()).inflate(R.layout.n_row_item_action_button_customize_time_line_view, actionButtonCustomizeView,false);

                actionButtonCustomizeView.addContentView(view);
                // Registers the minute text, content text and icon ids with addScaleView; these
                // are the same three views the bind step fills.
                actionButtonCustomizeView.addScaleView(R.id.tv_time_line_second);
                actionButtonCustomizeView.addScaleView(R.id.tv_time_line_content);
                actionButtonCustomizeView.addScaleView(R.id.iv_time_line_icon);

                return new ViewHolder(actionButtonCustomizeView);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {

                TimeLineJson.TimeLineEvent event = (TimeLineJson.TimeLineEvent) item;

                // First bound item requests focus
                if(!isGetFocus) {
                    // Requesting focus here puts the cursor on the first bound row without a
                    // separate focus pass after the adapter is set.
                    viewHolder.view.requestFocus();
                    isGetFocus = true;
                }

                TextView tvEventMinute = viewHolder.view.findViewById(R.id.tv_time_line_second);
                TextView tvContent = viewHolder.view.findViewById(R.id.tv_time_line_content);
                ImageView ivIcon = viewHolder.view.findViewById(R.id.iv_time_line_icon);
                tvEventMinute.setText(event.getEventMinute());

                // A type name gets its own line above titleLine1. For example, type Goal with
                // title 1-0 gives Goal, then 1-0 on the next line, while a null or empty type
                // leaves just 1-0.
                String eventTypeName = TextUtils.isEmpty(event.getEventTypeName()) ? "" : event.getEventTypeName() + "\n";

                tvContent.setText(String.format("%s%s",  eventTypeName, event.getTitleLine1()));

                // The title is refreshed on every bind, so in a list of mixed events it reflects
                // whichever row was bound last.
                if (tv_title != null) {

                    tv_title.setVisibility(View.VISIBLE);

                    Resources resources = null;
                    if (getActivity() != null) {
                        resources = getActivity().getResources();
                    }

                    // For Music
                    if(event.getEventTypeCode() == null) {
                            if(resources == null) {
                                tv_title.setText("");
                            } else {
                                tv_title.setText(getActivity().getResources().getString(com.obmemex.librarywidget.R.string.player_btn_text_time_line_music));
                            }
                            ivIcon.setVisibility(View.INVISIBLE);

                    } else {

                        // Without an activity there are no resources to look up, so the title
                        // falls back to empty text.
                        if(resources == null) {
                            tv_title.setText("");
                        } else {
                            tv_title.setText(resources.getString(com.obmemex.librarywidget.R.string.player_btn_text_time_line));
                        }
                        ivIcon.setVisibility(View.VISIBLE);
                        // Only reached with a non-null code, which the switch in
                        // getTimeLineEventIcon needs.
                        ivIcon.setImageResource(getTimeLineEventIcon(event.getEventTypeCode()));
                    }

                }

                // Each bind sets a new listener that captures this row's event, so a recycled row
                // acts on its current item.
                viewHolder.view.setOnKeyListener((v, keyCode, keyEvent) -> {
                    int action = keyEvent.getAction();

                    // Back removes the fragment with commitAllowingStateLoss, which still runs
                    // after the activity has saved state. The press is consumed even when there is
                    // no activity.
                    if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
                        if(getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction().remove(TimeLineFragment.this).commitAllowingStateLoss();
                        }
                        return true;
                    }

                    // Left and right are consumed on both down and up, so focus cannot leave the
                    // list sideways.
                    if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT||keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                        return true;
                    }

                    // Only the down action of a centre press seeks; the up action falls through
                    // and returns false.
                    if(action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER){

                        // Close this timeline fragment
                        if(getActivity()!=null) {
                            getActivity().getSupportFragmentManager().beginTransaction().remove(TimeLineFragment.this).commitAllowingStateLoss();
                        }

                        // Notify the listener with the event time in milliseconds
                        if(aminoTimeLineEventListener != null) {
                            // Seconds become milliseconds for the listener: progRelSeconds 95 is
                            // sent as 95000.
                            aminoTimeLineEventListener.onEventClick(event.getProgRelSeconds() * 1000);
                        }
                    }
                    // Returning false lets the centre press and any other unhandled key continue
                    // to default handling.
                    return false;
                });
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {

            }
        });

        // Inserting at index 0 of an empty adapter keeps the events in list order.
        objectAdapter.addAll(0, lsEvent);

        ItemBridgeAdapter adapter = new ItemBridgeAdapter(objectAdapter);
        if(gv != null) {
            gv.setAdapter(adapter);

            // Controls are hidden only when the list has at least one event; an empty list leaves
            // the player as it was.
            if(gv.getAdapter() != null && gv.getAdapter().getItemCount() > 0) {
                // Posting defers the callback to a later turn of the UI thread instead of running
                // it during setAdapter.
                gv.post(() -> {
                    // Hide the player controls once the list is loaded
                    if(aminoTimeLineEventListener != null) {
                        aminoTimeLineEventListener.hideAminoMediaPlayerViewControls();
                    }
                });
            }
        }
    }
    /**
     * Maps a one-letter event code to an icon; any code not listed keeps the generic timeline
     * drawable. A null code would throw in the switch, so the caller checks for null first.
     */
    private int getTimeLineEventIcon(String code) {

        int imgSrc = com.obmemex.librarywidget.R.drawable.ic_video_controls_time_line;

        switch (code) {
            case "Y":   //Y	Yellow Card
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_yellow_card;
                break;
            case "R":   //R	Red Card
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_red_card;
                break;
            // O shares the goal icon, just as K shares H's whistle icon below.
            case "O":
            case "G":   //G	Goal
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_goal;
                break;
            case "K":
            case "H":
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_whistle;
                break;
            case "C":   //C	Corner
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_corner_kick;
                break;
            case "P":   //P	Penalty
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_pk;
                break;
            case "F":   //F	Free Kick
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_fk;
                break;
            case "W":
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_extra_time_first_half;
                break;
            case "X":
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_extra_time_second_half;
                break;
            case "M":   //M	Missed Penalty
                imgSrc =  com.obmemex.librarywidget.R.drawable.timeline_event_pk_missed;
                break;
            // This is the last case, so the missing break does not change the result.
            case "L":
                imgSrc = com.obmemex.librarywidget.R.drawable.timeline_event_shoot_out;
        }

        return imgSrc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The instanceof check leaves the listener null for hosts that do not implement it.
            if(context instanceof AminoTimeLineEventListener)
                aminoTimeLineEventListener = (AminoTimeLineEventListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
