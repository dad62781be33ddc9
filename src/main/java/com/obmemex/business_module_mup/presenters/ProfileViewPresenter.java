/*
 * Binds profile cards in a Leanback row: each card shows an initial over a colored or
 * drawable-based avatar, a name title, and copy and delete actions. onCreateViewHolder stores the
 * parent's context in mContext, which the bind code and every listener read, so a view must be
 * created before any bind. onBindViewHolder wires focus, click and long-click listeners that open
 * the color page through gotoSelectColorPage, open a delete confirmation through DialogUtils, or
 * hand control to OnShowProfileListener. Icon ids gathered during binds feed the color page, and
 * onClear drops the listener, context and list references.
 */
package com.obmemex.business_module_mup.presenters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.obmemex.business_module_mup.OnShowProfileListener;
import com.obmemex.business_module_mup.R;
import com.obmemex.business_module_mup.utils.DialogUtils;
import com.obmemex.business_module_mup.utils.MupConstants;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.event.MsgSwitchUser;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.components.BorderImageView;
import com.obmemex.librarywidget.utils.Utils;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ProfileViewPresenter extends Presenter {

    private Context mContext;
    /**
     * Collects the icon id of each non-add profile as it is bound, in bind order and again if a
     * card is bound again; nothing in this class clears it, and the whole list is sent to the
     * color page.
     */
    ArrayList<String> colorList = new ArrayList<>();
    /**
     * When true, a tap on the letter edits the profile, and both the focus border and the
     * long-press jump to the edit page are skipped.
     */
    private boolean mIsEdit;
    private OnShowProfileListener mListener;
    /**
     * Read only for its size, to decide which action buttons to hide.
     */
    private ArrayList<MupListResponse.ProfileInfo> mProfileInfos;
    /**
     * Screen id for analytics; stays empty until setCurrentScreenId is called.
     */
    private String mScreenId = "";


    public ProfileViewPresenter(boolean isEdit, OnShowProfileListener listener, ArrayList<MupListResponse.ProfileInfo> profileInfos){
        mIsEdit = isEdit;
        mListener = listener;
        mProfileInfos = profileInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Stored for the bind and listener code, which reads mContext rather than the holder's
        // view.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mup_item_profile_cardview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        // A null item leaves the view untouched.
        if(item == null) return;
        MupListResponse.ProfileInfo info = (MupListResponse.ProfileInfo)item;

        TextView nameTitle = holder.view.findViewById(R.id.item_profile_name);
        TextView copy = holder.view.findViewById(R.id.item_profile_copy_txt);
        TextView delete = holder.view.findViewById(R.id.item_profile_delete_txt);
        TextView name = holder.view.findViewById(R.id.item_profile_txt);
        BorderImageView backgroundImage = holder.view.findViewById(R.id.item_profile_bg);
        nameTitle.setText(info.getName());

        // The add placeholder gets a plus-style background and a transparent circle; every other
        // type shows the name's first letter over its profile color.
        if(MupConstants.TYPE_ADD.equals(info.getType())){
            name.setBackground(mContext.getResources().getDrawable(R.drawable.mup_item_add));
            ((GradientDrawable)backgroundImage.getBackground().mutate()).setColor(Color.TRANSPARENT);
        }else{
            colorList.add(info.getIconId());
            if(!TextUtils.isEmpty(info.getName())){
                name.setText(info.getName().substring(0,1).toUpperCase());
            }
            // NORMAL profiles fill the circle with this color; other types build a drawable name
            // from iconId2 and the color minus its first character, e.g. iconId2 shape01 with
            // color #FF8800 gives shape01_FF8800.
            String color = MupUtils.getColor(mContext, info.getIconId());
            if(!TextUtils.isEmpty(color)){
                if("NORMAL".equals(info.getType())){
                    ((GradientDrawable)backgroundImage.getBackground().mutate()).setColor(Color.parseColor(color));
                }else{
                    String assetsName = info.getIconId2() + "_" + color.substring(1);
                    // getIdentifier returns 0 when no drawable has that name.
                    int drawableId = mContext.getResources().getIdentifier(assetsName, "drawable", mContext.getPackageName());
                    backgroundImage.setBackgroundResource(drawableId);
                }
            }
        }

        // Copy is hidden at five or more profiles and delete when only one exists; with two to
        // four profiles neither visibility is changed here.
        if(mProfileInfos.size() > 4){
            copy.setVisibility(View.GONE);
        }else if(mProfileInfos.size() == 1){
            delete.setVisibility(View.GONE);
        }

        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Animation scale;
                if(hasFocus){
                    // Scales up to 1.5x around the view's own center; fillAfter keeps the enlarged
                    // size until the reverse animation runs on focus loss.
                    scale = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }else{
                    scale = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }
                scale.setDuration(100);
                scale.setFillAfter(true);
                // Only a focused NORMAL profile outside edit mode gets the two-ring border, an 8dp
                // black inner ring and a 5dp ring in the profile color; any other state clears
                // both widths.
                if(hasFocus && !mIsEdit && "NORMAL".equals(info.getType())){
                    backgroundImage.setInnerBorderColor(Color.BLACK);
                    backgroundImage.setInnerBorderWidth(Utils.convertDpToPixel(v.getContext(), 8));

                    String color = MupUtils.getColor(mContext, info.getIconId());
                    if(!TextUtils.isEmpty(color)){
                        backgroundImage.setBorderColor(Color.parseColor(color));
                    }
                    backgroundImage.setBorderWidth(Utils.convertDpToPixel(v.getContext(), 5));
                }else{
                    backgroundImage.setBorderWidth(0);
                    backgroundImage.setInnerBorderWidth(0);
                }
                // The same animation runs on the letter and the background image so both grow
                // together.
                v.startAnimation(scale);
                backgroundImage.startAnimation(scale);

                // The title enlarges whenever any of the card's three controls holds focus.
                changeProfileName(nameTitle, hasFocus);
            }
        });

        // Returning true consumes the long press so no click follows; add cards and edit mode
        // ignore it.
        name.setOnLongClickListener(v -> {
            if(!mIsEdit && !MupConstants.TYPE_ADD.equals(info.getType())){
                mListener.OnGotoEditPage();
            }
            return true;
        });

        copy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus turns the label orange with a selected icon and a rounded background;
                // losing focus reverts to grey with no background.
                copy.setTextColor(mContext.getResources().getColor(hasFocus ? com.obmemex.librarywidget.R.color.orange : com.obmemex.librarywidget.R.color.grey500));
                copy.setCompoundDrawablesWithIntrinsicBounds(hasFocus ? R.drawable.mup_profile_copy_selected : R.drawable.mup_profile_copy_non, 0,0,0);
                copy.setBackground(hasFocus ? mContext.getResources().getDrawable(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_bg) : null);
                changeProfileName(nameTitle, hasFocus);

                Animation animation;
                if(hasFocus){
                    // The pivot is in pixels at half the view's size, e.g. a 200x80 view pivots at
                    // 100,40, so the 1.2x scale stays centered.
                    animation = new ScaleAnimation(1,1.2f, 1, 1.2f, copy.getWidth() >> 1, copy.getHeight() >> 1);
                }else{
                    animation = new ScaleAnimation(1.2f,1, 1.2f, 1, copy.getWidth() >> 1, copy.getHeight() >> 1);
                }
                animation.setDuration(100);
                animation.setFillAfter(true);

                copy.startAnimation(animation);
            }
        });

        delete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delete.setTextColor(mContext.getResources().getColor(hasFocus ? com.obmemex.librarywidget.R.color.orange : com.obmemex.librarywidget.R.color.grey500));
                delete.setCompoundDrawablesWithIntrinsicBounds(hasFocus ? R.drawable.mup_profile_delete_selected : R.drawable.mup_profile_delete_non, 0,0,0);
                delete.setBackground(hasFocus ? mContext.getResources().getDrawable(com.obmemex.librarywidget.R.drawable.n_shape_round_rectangle_bg) : null);
                changeProfileName(nameTitle, hasFocus);

                Animation animation;
                if(hasFocus){
                    // Same centered 1.2x pixel-pivot scale as the copy button.
                    animation = new ScaleAnimation(1,1.2f, 1, 1.2f, delete.getWidth() >> 1, delete.getHeight() >> 1);
                }else{
                    animation = new ScaleAnimation(1.2f,1, 1.2f, 1, delete.getWidth() >> 1, delete.getHeight() >> 1);
                }
                animation.setDuration(100);
                animation.setFillAfter(true);

                delete.startAnimation(animation);
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy opens the color page with the collected icon ids and this profile.
                gotoSelectColorPage(colorList, (MupListResponse.ProfileInfo)item, "key_dotype_copy");
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap on the current screen, shows the confirmation dialog, then logs a
                // page view of MUP_08 with the current screen as referrer.
                logSelectionAction("item_profile_delete_txt");
                DialogUtils.showDeleteUser(mContext, info, mListener);
                logPageViewAction("MUP_08");
            }
        });
        name.setOnClickListener(v -> {
            // In edit mode every card, the add card included, opens the color page as an edit;
            // otherwise the add card opens it as an add, and a real profile broadcasts the switch
            // and goes home.
            if(mIsEdit){
                gotoSelectColorPage(colorList, (MupListResponse.ProfileInfo)item, "key_dotype_edit");
            }else{
                MupListResponse.ProfileInfo data = (MupListResponse.ProfileInfo)item;
                if(MupConstants.TYPE_ADD.equals(data.getType())){
                    gotoSelectColorPage(colorList, data, "key_dotype_add");
                }else{
                    // switch to the selected profile
                    EventBus.getDefault().post(MsgSwitchUser.getInstance());
                    mListener.gotoHomeScreen(data, true);
                }
            }

        });
    }

    /**
     * The kid flag is true whenever the profile has a non-empty iconId2.
     */
    private void gotoSelectColorPage(ArrayList<String> colorList, MupListResponse.ProfileInfo info, String doType){
        EasyRouter.getsInstance()
                .build("/module_mup/ColorPage")
                .withStringArrayList("key_mup_colored_list", colorList)
                .withParcelable("key_intent_item", info)
                .withString("key_intent_dotype", doType)
                .withBoolean("key_intent_kid", !TextUtils.isEmpty(info.getIconId2()))
                .navigation();
    }

    /**
     * Focused titles become white_f1 at 42dp and unfocused ones grey500 at 28dp; the size is
     * converted to pixels first, hence the pixel unit.
     */
    private void changeProfileName(TextView view, boolean hasFocus){
        view.setTextColor(mContext.getResources().getColor(hasFocus ? com.obmemex.librarywidget.R.color.white_f1 : com.obmemex.librarywidget.R.color.grey500));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(hasFocus ? 42 : 28));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * The next onCreateViewHolder sets mContext again.
     */
    public void onClear(){
        mListener = null;
        mContext = null;
        mProfileInfos = null;
    }

    public void setCurrentScreenId(String id){
        mScreenId = id;
    }

    /**
     * Any exception is logged rather than thrown, so an analytics failure cannot stop the delete
     * dialog from opening.
     */
    private void logSelectionAction(String curItem){
        try {
            HashMap<String, String> actionMap = new HashMap<>();
            actionMap.put("scr", mScreenId);
            actionMap.put("rcu", "KEY_SELECT");
            actionMap.put("lbl", curItem);
            DataLogging.INSTANCE.logSelection(actionMap);
        } catch (Exception ex) {
            PccwLogger.e("ProfileViewPresenter", ex.getMessage(), ex);
        }
    }

    /**
     * The current screen is sent as the referrer and nextPage as the new screen.
     */
    private void logPageViewAction(String nextPage){
        try {
            HashMap<String, String> actionMap = new HashMap<>();
            actionMap.put("ref", mScreenId);
            actionMap.put("rcu", "KEY_SELECT");
            actionMap.put("scr", nextPage);
            DataLogging.INSTANCE.logPageView(actionMap);
        } catch (Exception ex) {
            PccwLogger.e("ProfileViewPresenter", ex.getMessage(), ex);
        }
    }

}
