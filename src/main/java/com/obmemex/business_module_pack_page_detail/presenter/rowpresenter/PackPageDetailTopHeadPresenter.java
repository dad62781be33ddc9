/*
 * Fills the head row of a pack page. The row shows a title and subtitle, an optional coming-soon
 * line, and a subscribe tip chosen by how the page was entered. It also shows the description, the
 * price on the subscription button and a commitment period. Each bind looks up the row's views and
 * stores them in fields, then gives the subscription button focus. It wires the three buttons to
 * log a selection event and then call the OnPackPageClickListener. The entry type and listener are
 * fixed at construction.
 */
package com.obmemex.business_module_pack_page_detail.presenter.rowpresenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.Utils;

import java.util.HashMap;

public class PackPageDetailTopHeadPresenter extends Presenter {

    private Context mContext;
    private OnPackPageClickListener mOnPackPageClickListener;
    private String mPackEnterType;

    /**
     * These view fields are reassigned on every bind, so they refer to the row bound most
     * recently.
     */
    private TextView pack_page_detail_title, pack_page_detail_sub_title, mHeaderSubscribed;
    private TextView tv_subscribe_tip;
    private TextView tv_subscribe_tip_coming_soon, tv_subscribe_period;
    private ActionButtonView ab_program_detail_subscription, ab_program_detail_need_help, tv_program_detail_description;


    public PackPageDetailTopHeadPresenter(OnPackPageClickListener onPackPageClickListener, String packEnterType) {
        mOnPackPageClickListener = onPackPageClickListener;
        mPackEnterType = packEnterType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context is taken from the parent here and reused in bind to read strings and convert
        // dp values.
        mContext = parent.getContext();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.n_item_pack_page_detail_top, null);
        return new ViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        //数据项
        MovieList.Item actionItem = (MovieList.Item) item;
        //初始化控件
        tv_subscribe_tip_coming_soon = viewHolder.view.findViewById(R.id.tv_subscribe_tip_coming_soon);
        tv_subscribe_tip = viewHolder.view.findViewById(R.id.tv_subscribe_tip);
        pack_page_detail_title = viewHolder.view.findViewById(R.id.pack_page_detail_title);
        pack_page_detail_sub_title = viewHolder.view.findViewById(R.id.pack_page_detail_sub_title);
        ab_program_detail_subscription = viewHolder.view.findViewById(R.id.ab_program_detail_subscription);
        ab_program_detail_need_help = viewHolder.view.findViewById(R.id.ab_program_detail_need_help);
        tv_program_detail_description = viewHolder.view.findViewById(R.id.tv_program_detail_description);
        mHeaderSubscribed = viewHolder.view.findViewById(R.id.iv_header_subscribed);
        tv_subscribe_period = viewHolder.view.findViewById(R.id.tv_subscribe_period);

        if (ab_program_detail_subscription != null) {
            // Gives the subscription button first focus when the row is bound.
            ab_program_detail_subscription.requestFocus();
        }

        //事件
        tv_program_detail_description.setOnClickListener((view) -> {
            // For each of the three buttons, the selection event is logged before the listener is
            // called.
            logSelectionAction("tv_program_detail_description");
            if (mOnPackPageClickListener != null) {
                mOnPackPageClickListener.onDescription(actionItem);
            }
        });

        ab_program_detail_subscription.setOnClickListener((view) -> {
            logSelectionAction("ab_program_detail_subscription");
            if (mOnPackPageClickListener != null) {
                mOnPackPageClickListener.onSubscription(actionItem);
            }
        });

        ab_program_detail_need_help.setOnClickListener((view) -> {
            logSelectionAction("ab_program_detail_need_help");
            if (mOnPackPageClickListener != null) {
                mOnPackPageClickListener.onNeedHelp(actionItem);
            }
        });

        // Only the exact value "Y" shows the coming-soon line, filled with the item's EPG channel.
        // Any other value hides it with INVISIBLE, which keeps its space.
        if(actionItem.getIsValidComingSoon().equals("Y")){
            tv_subscribe_tip_coming_soon.setVisibility(View.VISIBLE);
            tv_subscribe_tip_coming_soon.setText(mContext.getString(R.string.pack_subscribe_coming_soon, actionItem.getEpgChannel()));
        }else{
            tv_subscribe_tip_coming_soon.setVisibility(View.INVISIBLE);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pack_page_detail_title.getLayoutParams();

        String epgChanel = actionItem.getEpgChannel();
        // The title's top margin depends on whether the subscribe tip is shown
        switch (mPackEnterType) {
            case "pack_enter_from_multicast_channel":
            case "pack_enter_from_settings_subscription_overview":
                tv_subscribe_tip.setVisibility(View.VISIBLE);
                tv_subscribe_tip.setText(mContext.getString(R.string.pack_subscribe_enjoy_subscribe_channel,
                        epgChanel));
                params.topMargin = Utils.convertDpToPixel(mContext, 20);
                break;
            case "pack_enter_from_program_detail":
                tv_subscribe_tip.setVisibility(View.VISIBLE);
                tv_subscribe_tip.setText(mContext.getString(R.string.pack_subscribe_enjoy_subscribe,
                        epgChanel));
                params.topMargin = Utils.convertDpToPixel(mContext, 20);
                break;
            default:
                tv_subscribe_tip.setVisibility(View.GONE);
                params.topMargin = Utils.convertDpToPixel(mContext, 106);
                break;
        }
        // Setting the params back is what applies the changed margin to the layout.
        pack_page_detail_title.setLayoutParams(params);

        pack_page_detail_title.setText(actionItem.getName());
        pack_page_detail_sub_title.setText(actionItem.getEpgProgramName());

        // Index 0 of the relative compound drawables is the start drawable.
        Drawable drawable = mHeaderSubscribed.getCompoundDrawablesRelative()[0];
        if(drawable!=null) {
            // setCompoundDrawables needs bounds already set, so the start drawable is first sized
            // to 26 by 26 dp. It is then placed as the left drawable, and the other three are kept
            // from the absolute set.
            drawable.setBounds(0, 0, Utils.convertDpToPixel(mContext, 26),
                    Utils.convertDpToPixel(mContext, 26));
            mHeaderSubscribed.setCompoundDrawables(drawable, mHeaderSubscribed.getCompoundDrawables()[1],
                    mHeaderSubscribed.getCompoundDrawables()[2], mHeaderSubscribed.getCompoundDrawables()[3]);
        }

        tv_program_detail_description.setTextGravity(0);
        tv_program_detail_description.setText(actionItem.getPackDescription());
        // An empty or null description hides the button with INVISIBLE and removes its whole
        // container with GONE.
        tv_program_detail_description.setVisibility(TextUtils.isEmpty(actionItem.getPackDescription()) ? View.INVISIBLE : View.VISIBLE);
        ConstraintLayout detail_description_container = viewHolder.view.findViewById(R.id.detail_description_container);
        detail_description_container.setVisibility(TextUtils.isEmpty(actionItem.getPackDescription()) ? View.GONE : View.VISIBLE);
        // Seasonal packs use their own price string; both strings are formatted with the
        // discounted price.
        if (CommonUtils.isTrue(actionItem.getSeasonal())) {
            ab_program_detail_subscription.setText(mContext.getString(R.string.pack_subscribe_price_seasonal,
                    actionItem.getDiscPrice()));
        } else {
            ab_program_detail_subscription.setText(mContext.getString(R.string.pack_subscribe_price,
                    actionItem.getDiscPrice()));
        }

        // A commitment period of 0 hides the period line. Otherwise the number is turned into a
        // string for the format, so 12 is passed as "12".
        if (actionItem.getCommitPeriod() == 0) {
            tv_subscribe_period.setVisibility(View.INVISIBLE);
        } else {
            tv_subscribe_period.setVisibility(View.VISIBLE);
            tv_subscribe_period.setText(mContext.getString(R.string.pack_subscribe_commitment,
                    actionItem.getCommitPeriod() + ""));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Sends a selection event with screen Pack_01, key KEY_SELECT and the given label. Any
     * exception is caught and logged, so the click still reaches the listener afterwards.
     */
    private void logSelectionAction(String label) {
        try {
            HashMap<String, String> attribute = new HashMap<>();
            attribute.put("scr", "Pack_01");
            attribute.put("rcu", "KEY_SELECT");
            attribute.put("lbl", label);
            DataLogging.INSTANCE.logSelection(attribute);
        } catch (Exception e) {
            PccwLogger.e("PPDTopHeadPresenter", e.getMessage(), e);
        }
    }
}
