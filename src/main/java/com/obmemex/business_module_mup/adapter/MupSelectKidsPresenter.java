/*
 * Renders each Leanback item as a card whose background drawable is looked up by the name the item
 * carries and whose text is the single profile name given at construction. onCreateViewHolder
 * stores the parent's Context, and onBindViewHolder needs that Context for the resource lookup, so
 * a holder must be created before any binding.
 */
package com.obmemex.business_module_mup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.obmemex.business_module_mup.R;

public class MupSelectKidsPresenter extends Presenter {

    /**
     * Shown on every card this presenter binds, whatever the item is.
     */
    private String mProfileName;
    private Context mContext;

    public MupSelectKidsPresenter( String profileName){
        mProfileName = profileName;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Kept for onBindViewHolder; binding before any holder is created would find this null.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mup_item_mup_select_kids,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item != null) {
            try{
                // the item is the name of a drawable resource used as background
                String iconName = ((String) item);

                TextView textView = viewHolder.view.findViewById(R.id.mup_item_kids);
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) then clears the background instead of failing.
                int newIconId = mContext.getResources().getIdentifier(iconName,"drawable",mContext.getPackageName());
                textView.setBackgroundResource(newIconId);
                textView.setText(mProfileName);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
