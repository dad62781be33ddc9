/*
 * Shows a two-row grid of profile icon colors and passes the chosen color on. onCreate reads the
 * kid flag, taken colors, profile, action type and entry point from the intent, and initView
 * builds the grid from them. A click either returns the color to the caller or routes to the
 * EnterName page with all of that state, depending on isSelectKid and enterName. Focus changes
 * draw borders and scale the tile. A home-key receiver and an ActivityCollector entry are added in
 * onCreate and removed in onDestroy.
 */
package com.obmemex.business_module_mup.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import com.obmemex.business_module_mup.R;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.receiver.Receiver;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.components.BorderImageView;
import com.obmemex.librarywidget.presenter.MupItemBridgeAdapter;
import com.obmemex.librarywidget.presenter.MupSelectColorPresenter;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * user profile icon color page
 */
@Route(path = "/module_mup/ColorPage")
public class MupColorSelectActivity extends Hilt_MupColorSelectActivity {

    private static final String TAG = "MupColorSelectActivity";
    private Receiver receiver;
    /**
     * Kid mode switches the background to the kids drawable. Together with enterName, it decides
     * whether a click returns a result and whether Back is swallowed.
     */
    private boolean isSelectKid = false;
    private String enterName;

    private String colorId2;

    /**
     * Hilt fills this before super.onCreate returns, so it is ready for initView; it does every
     * dp-to-pixel conversion for the grid and focus borders.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mup_activity_select_color);
        ActivityCollector.addActivity(this);

        Intent intent = getIntent();
        ArrayList<String> colorIds = null;
        String dotype = null;
        MupListResponse.ProfileInfo item = null;
        // Without an intent, initView is never called and the layout shows no grid adapter.
        if (intent != null) {
            isSelectKid = intent.getBooleanExtra("key_intent_kid", false);
            colorIds = intent.getStringArrayListExtra("key_mup_colored_list");
            item = intent.getParcelableExtra("key_intent_item");
            dotype = intent.getStringExtra("key_intent_dotype");
            enterName = intent.getStringExtra("key_entry_point");
            initView(colorIds, item, dotype);
            // event
            PageViewHelper.INSTANCE.logFromIntent(intent, "MUP_04");
        }
        receiver = new Receiver();
        receiver.registerHomeKeyReceiver(this);
    }

    /**
     * The adapter's listeners close over these parameters, so a later click forwards the same
     * list, profile and action type this method received.
     */
    private void initView(ArrayList<String> coloredList, MupListResponse.ProfileInfo profileInfo, String doType) {
        HorizontalGridView horizontalGridView = findViewById(R.id.mup_select_color_horizon);
        LinearLayout linearLayout = findViewById(R.id.mup_select_color_layout);
        if (isSelectKid) {
            linearLayout.setBackground(getResources().getDrawable(com.obmemex.librarywidget.R.drawable.mup_bg_kids));

        } else {
            linearLayout.setBackgroundColor(getResources().getColor(com.obmemex.librarywidget.R.color.black));
        }
        // when editing, the profile's current color stays selectable
        if ("key_dotype_edit".equals(doType)) {
            // remove(Object) drops only the first matching entry and changes the intent's list in
            // place, so the list later forwarded to EnterName also lacks this id.
            coloredList.remove(profileInfo.getIconId());
        }
        // Each string in this result becomes one grid item, and each must be a color string that
        // Color.parseColor accepts, because the focus handler parses it.
        ArrayList<String> colorIds = MupUtils.getshowColorList(this, coloredList);
        int verticalSpacing = mDpUtils.convertDpToPixel(50);
        horizontalGridView.setVerticalSpacing(verticalSpacing);
        int horizontalSpacing = mDpUtils.convertDpToPixel(105);
        horizontalGridView.setHorizontalSpacing(horizontalSpacing);
        // With two rows, items fill the top slot and then the bottom slot before moving right: 5
        // colors give 3 columns, and the last column uses only its top slot.
        horizontalGridView.setNumRows(2);
        int rowHeight = mDpUtils.convertDpToPixel(250);
        horizontalGridView.setRowHeight(rowHeight);

        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(new MupSelectColorPresenter());
        for (String colorId : colorIds) {
            arrayObjectAdapter.add(colorId);
        }
        MupItemBridgeAdapter mupItemBridgeAdapter = new MupItemBridgeAdapter(arrayObjectAdapter) {
            @Override
            public MupItemBridgeAdapter.OnItemViewClickedListener getOnItemViewClickedListener() {
                return new MupItemBridgeAdapter.OnItemViewClickedListener() {
                    @Override
                    public void onItemClicked(View itemView, Presenter.ViewHolder itemViewHolder, Object item) {
                        // Both click paths carry this same log map, with this page's id as ref and
                        // KEY_SELECT as the key used.
                        HashMap<String, String> logEvents = new HashMap<>();
                        logEvents.put("ref", "MUP_04");
                        logEvents.put("rcu", "KEY_SELECT");
                        // In the kid flow entered from the name page, the starting intent is
                        // reused as result data holding the color and log map, and the page closes
                        // so the caller receives RESULT_OK.
                        if (isSelectKid && "MUP_ENTERNAME".equals(enterName)) {
                            Intent intent = getIntent();
                            intent.putExtra("key_mup_selected_color", (String) item);
                            intent.putExtra("log_events", logEvents);
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        // Every other case opens the name page with the chosen color plus each
                        // value this page received; this page is not finished here.
                        EasyRouter.getsInstance().build("/module_mup/EnterName")
                                .withString("key_mup_selected_color", (String) item)
                                .withStringArrayList("key_mup_colored_list", coloredList)
                                .withParcelable("key_intent_item", profileInfo)
                                .withString("key_intent_dotype", doType)
                                .withBoolean("key_intent_kid", isSelectKid)
                                .withSerializable("log_events", logEvents)
                                .navigation();
                    }
                };
            }

            @Override
            public MupItemBridgeAdapter.OnItemFocusChangedListener getOnItemFocusChangedListener() {
                return new MupItemBridgeAdapter.OnItemFocusChangedListener() {
                    @Override
                    public void onItemFocusChanged(View view, Presenter.ViewHolder holder, Object item, boolean hasFocus, int position) {
                        BorderImageView imageView = view.findViewById(com.obmemex.librarywidget.R.id.n_item_color_content);
                        // A focused tile gets an 8 dp black inner ring and a 5 dp outer ring in
                        // its own color; losing focus zeroes both widths and leaves the colors as
                        // they are.
                        if (hasFocus) {
                            imageView.setInnerBorderColor(Color.BLACK);
                            int innerBorderWidth = mDpUtils.convertDpToPixel(8);
                            imageView.setInnerBorderWidth(innerBorderWidth);
                            imageView.setBorderColor(Color.parseColor((String) item));
                            int borderWidth = mDpUtils.convertDpToPixel(5);
                            imageView.setBorderWidth(borderWidth);
                        } else {
                            imageView.setBorderWidth(0);
                            imageView.setInnerBorderWidth(0);
                        }
                        Animation animation;
                        if (hasFocus) {
                            // The pivot is the view's center: a view 200 px wide gives an x pivot
                            // of 200 >> 1 = 100, so the tile grows 1.5 times around its middle.
                            animation = new ScaleAnimation
                                    (1f, 1.5f, 1f, 1.5f, holder.view.getWidth() >> 1, holder.view.getHeight() >> 1);
                        } else {
                            animation = new ScaleAnimation
                                    (1.5f, 1f, 1.5f, 1f, holder.view.getWidth() >> 1, holder.view.getHeight() >> 1);
                        }
                        animation.setDuration(100);
                        // Fill-after keeps the end scale once the 100 ms run ends; without it, a
                        // focused tile would snap back to normal size.
                        animation.setFillAfter(true);
                        view.startAnimation(animation);
                    }
                };
            }
        };
        horizontalGridView.setAdapter(mupItemBridgeAdapter);
    }

    @Override
    public String getScreenId() {
        return "MUP_04";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // Only the Back key release is consumed, and only in the kid flow from the name page, so
        // it never reaches the default handling there; key-down events and all other keys still
        // pass on.
        if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK && isSelectKid && "MUP_ENTERNAME".equals(enterName)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected void onDestroy() {
        // This undoes the receiver and collector registration from onCreate and also clears
        // MupUtils' profile-name cache.
        super.onDestroy();
        receiver.unregisterHomeKeyReceiver(this);
        ActivityCollector.removeActivity(this);
        MupUtils.clearProfileNameCache();
    }

}
