/*
 * Builds two dialogs for the profile screens. showDeleteUser shows a full-screen confirmation with
 * the profile's initial, color and name, and on confirm passes the profile's mupId to
 * OnShowProfileListener.deleteProfile. showKidsList offers five shape icons in the chosen color in
 * a horizontal grid, preselects the one chosen earlier, and returns the clicked icon name through
 * ItemClickListener.selectedKids. A click on confirm, cancel or any icon closes its dialog.
 */
package com.obmemex.business_module_mup.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.business_module_mup.ItemClickListener;
import com.obmemex.business_module_mup.OnShowProfileListener;
import com.obmemex.business_module_mup.R;
import com.obmemex.business_module_mup.adapter.MupSelectKidsPresenter;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.presenter.MupItemBridgeAdapter;
import com.obmemex.librarywidget.utils.Utils;

public class DialogUtils {


    public static void showDeleteUser(Context context, MupListResponse.ProfileInfo info, OnShowProfileListener listener){

        String name = info.getName();

        Dialog mDialog = new Dialog(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mup_dialog_delete_user, null,false);
        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        // The context must be an Activity, since its window manager supplies the display size used
        // to stretch the dialog to full screen.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = d.getWidth();
        attributes.height = d.getHeight();
        window.setAttributes(attributes);

        TextView title = view.findViewById(R.id.mup_delete_user_title);
        TextView color = view.findViewById(R.id.mup_delete_user_color);
        TextView userName = view.findViewById(R.id.mup_delete_user_name);
        TextView desc = view.findViewById(R.id.mup_delete_user_des);

        title.setText(context.getResources().getString(R.string.mup_edit_confirm_delete_title));
        userName.setText(name);
        desc.setText(context.getResources().getString(R.string.mup_edit_confirm_delete_content));

        // An empty or null name makes the substring throw; the catch leaves the letter and color
        // unset and the dialog still shows.
        try {
            color.setText(name.substring(0,1).toUpperCase());
            GradientDrawable c = (GradientDrawable) color.getBackground().mutate();
            String colorStr = MupUtils.getColor(context, info.getIconId());
            if(!TextUtils.isEmpty(colorStr)){
                // Same coloring rule as the profile card: NORMAL fills the circle, other types use
                // an iconId2_color drawable built from the color minus its first character.
                if("NORMAL".equals(info.getType())){
                    c.setColor(Color.parseColor(colorStr));
                }else{
                    String assetsName = info.getIconId2() + "_" + colorStr.substring(1);
                    int drawableId = context.getResources().getIdentifier(assetsName, "drawable", context.getPackageName());
                    color.setBackgroundResource(drawableId);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        View cancel = view.findViewById(R.id.widget_dialog_close);
        View confirm = view.findViewById(R.id.widget_dialog_go);

        cancel.setOnClickListener(
                v -> mDialog.dismiss());
        confirm.setOnClickListener(
                v -> {
                    // Only confirm deletes; cancel just dismisses.
                    listener.deleteProfile(info.getMupId());
                    mDialog.dismiss();
                });

        mDialog.show();
    }


    public static void showKidsList(Context context, String color, String preImgName, String name, ItemClickListener listener){
        Dialog mDialog = new Dialog(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mup_dialog_select_kids_icon, null,false);
        // A transparent window background lets only the layout's own shapes show.
        mDialog.getWindow().setBackgroundDrawableResource(com.obmemex.librarywidget.R.color.transparent);
        mDialog.setContentView(view);

        // name must be non-empty here; its upper-cased first letter is passed to the presenter for
        // every icon.
        String des = name.substring(0,1).toUpperCase();
        HorizontalGridView imageListView = view.findViewById(R.id.mup_select_kids_icon_horizon);
        imageListView.setHorizontalSpacing(Utils.convertDpToPixel(context, 70));

        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new MupSelectKidsPresenter(des));
        // Items are drawable names shape01_ to shape05_ followed by the color, e.g. color FF8800
        // gives shape03_FF8800 as the third.
        adapter.add("shape01_" + color);
        adapter.add("shape02_" + color);
        adapter.add("shape03_" + color);
        adapter.add("shape04_" + color);
        adapter.add("shape05_" + color);

        imageListView.setAdapter(new MupItemBridgeAdapter(adapter){
            @Override
            public OnItemViewClickedListener getOnItemViewClickedListener() {
                return new OnItemViewClickedListener() {
                    @Override
                    public void onItemClicked(View view, Presenter.ViewHolder holder, Object item) {
                        listener.selectedKids((String) item);
                        mDialog.dismiss();
                    }
                };
            }
        });

        String preImgId = preImgName + "_" + color;
        // indexOf gives -1 when the earlier icon is not in this color's set.
        int preImgPos = adapter.indexOf(preImgId);
        PccwLogger.ii("Previous selected image icon: " + preImgId + " index: " + preImgPos);
        // Only positions above 0 are selected, after a 200 ms delay on the UI thread; e.g.
        // preImgName shape03 finds index 2, while index 0 or -1 leaves the selection as it is.
        if(preImgPos > 0){
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    imageListView.setSelectedPosition(preImgPos);
                }
            }, 200);
        }

        mDialog.show();
    }
}
