/*
 * Leanback Presenter that shows KOL room cards. onCreateViewHolder inflates a card and keeps the
 * parent's context, which onBindViewHolder later uses to load the circle-cropped head image and
 * look up colours. Binding also sets the room name for the current language and wires the name
 * view: focus scales the avatar and live icon and draws or clears borders, and a click hands the
 * room to the OnKolRooms listener. onClear nulls the listener, context and list, so it belongs
 * after the presenter has stopped binding and its cards can no longer be clicked.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;

import java.util.ArrayList;
import java.util.HashMap;

public class KolRoomListViewPresenter extends Presenter {

    /**
     * Set in onCreateViewHolder, so binding needs at least one view holder to have been created
     * first.
     */
    private Context mContext;

    private OnKolRooms mListener;

    private BasicCheckoutModels.NPXGetKOLRoomDetailModel[] mRoomList;

    ArrayList<String> colorList = new ArrayList<>();

    /**
     * Sent as "scr" in selection logs and as "ref" in page-view logs; it starts empty until
     * setCurrentScreenId is called.
     */
    private String mScreenId = "";


    public KolRoomListViewPresenter(OnKolRooms listener, BasicCheckoutModels.NPXGetKOLRoomDetailModel[] roomList) {
        this.mListener = listener;
        this.mRoomList = roomList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();

        // With no parent passed, the card root's XML layout params are not applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kol_item_rooms_cardview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // A null item leaves a recycled card showing whatever it was last bound to.
        if (item != null) {
            // Any item that is not an NPXGetKOLRoomDetailModel throws ClassCastException here.
            BasicCheckoutModels.NPXGetKOLRoomDetailModel roomModel= (BasicCheckoutModels.NPXGetKOLRoomDetailModel) item;
            TextView profileName = viewHolder.view.findViewById(R.id.item_profile_name);
            BorderImageView profileInfoBg = viewHolder.view.findViewById(R.id.item_profile_bg);
            ImageView ivLiveIcon = viewHolder.view.findViewById(R.id.iv_live_ic);
            // The Chinese room_name is used when isZhLang() is true, and room_name_en otherwise.
            if (CommonConstant.isZhLang()) {
                profileName.setText(roomModel.room_name);
            } else {
                profileName.setText(roomModel.room_name_en);
            }
            Glide.with(mContext).load(roomModel.head).circleCrop().into(profileInfoBg);

            // Focus on the name view drives the avatar and live-icon effects; each re-bind
            // replaces the previous listener.
            profileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ScaleAnimation scaleAnimation;
                    if (hasFocus) {
                        scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f
                                , ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                                , ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    } else {
                        scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f
                                , ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                                , ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    }
                    scaleAnimation.setDuration(100);

                    scaleAnimation.setFillAfter(true);

                    // Focus draws an 8dp inner border in the popup background colour and a 5dp
                    // orange outer border; blur sets both widths to 0 and leaves the colours as
                    // they were.
                    if (hasFocus) {
                        profileInfoBg.setInnerBorderColor(mContext.getResources().getColor(R.color.synopsis_popup_bkd_color));
                        profileInfoBg.setInnerBorderWidth(Utils.convertDpToPixel(v.getContext(), 8));
                        profileInfoBg.setBorderColor(ContextCompat.getColor(mContext, R.color.orange));
                        profileInfoBg.setBorderWidth(Utils.convertDpToPixel(v.getContext(), 5));

                    } else {
                        profileInfoBg.setBorderWidth(0);
                        profileInfoBg.setInnerBorderWidth(0);
                    }
                    // Each view gets its own matching animation so they scale together about their
                    // own centres. Fill-after holds 1.2 while focused.
                    profileInfoBg.startAnimation(scaleAnimation);
                    ScaleAnimation iconAnimation = hasFocus
                            ? new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f
                                    , ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                                    , ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
                            : new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f
                                    , ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                                    , ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    iconAnimation.setDuration(100);
                    iconAnimation.setFillAfter(true);
                    ivLiveIcon.startAnimation(iconAnimation);
                    // The name is set to 28dp, converted to pixels, on both focus gain and loss.
                    changeProfileName(profileName, hasFocus);
                }
            });
            // The click passes the bound room and the flag true to the listener.
            profileName.setOnClickListener(view -> mListener.gotoLiveChatScreen(((BasicCheckoutModels.NPXGetKOLRoomDetailModel) item), true));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    private void changeProfileName(TextView view, boolean hasFocus) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(28));
    }

    private void gotoSelectColorPage(ArrayList<String> colorList, BasicCheckoutModels.NPXGetKOLRoomDetailModel mUpProfile, String action) {


    }

    /**
     * A click on a bound card after this call would call the now-null listener.
     */
    public void onClear() {
        mListener = null;
        mContext = null;
        mRoomList = null;

    }

    public void setCurrentScreenId(String screenId) {
        mScreenId = screenId;
    }

    /**
     * Builds a map with scr = current screen id, rcu = KEY_SELECT and lbl = action. Any exception
     * is logged and not rethrown.
     */
    private void logSelectionAction(String action) {
        try {

            HashMap<String, String> data = new HashMap<>();
            data.put("scr", mScreenId);
            data.put("rcu", "KEY_SELECT");
            data.put("lbl", action);
            DataLogging.INSTANCE.logSelection(data);
        } catch (Exception e) {
            PccwLogger.e("ProfileViewPresenter", e.getMessage(), e);
        }
    }

    /**
     * Unlike the selection log, the screen id goes under "ref" and the action under "scr".
     */
    private void logPageViewAction(String action) {

        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("ref", mScreenId);
            data.put("rcu", "KEY_SELECT");
            data.put("scr", action);
            DataLogging.INSTANCE.logPageView(data);
        } catch (Exception e) {
            PccwLogger.e("ProfileViewPresenter", e.getMessage(), e);
        }

    }

}
