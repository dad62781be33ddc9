/*
 * Shows a subscription prompt for a channel and routes to a package page when its button is
 * pressed. showSubscribePop chooses the button label and width by whether the channel is free, and
 * fills the title with the channel name and number. It then makes the view visible, attaches the
 * routing click handler and moves focus to the button. hideSubscribePop and isSubscribePopShowUp
 * only set and read the view's visibility.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarywidget.R;
import com.eldarix.easy.core.EasyRouter;

/***
 * 订阅流程弹窗逻辑
 */
public class LiveSubscribePop extends FrameLayout {

    private Button subscribeBtn;

    private TextView title;

    public LiveSubscribePop(@NonNull Context context) {
        this(context, null);
    }

    public LiveSubscribePop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSubscribePop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LiveSubscribePop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_dialog_to_subscribed, this, true);
        initView();
    }

    private void initView(){
        subscribeBtn = findViewById(R.id.subscribe_btn);
        title = findViewById(R.id.widget_dialog_content);
    }

    public void showSubscribePop(String channelName, String channelNo, boolean isFree){

        // Free channels get a 125 dp button with the how-to-watch label; others get a 73 dp
        // subscribe button. The width is written into the button's current layout params.
        if(isFree){
            //显示how to watch button
            subscribeBtn.getLayoutParams().width = ConvertUtils.dp2px(125);
            subscribeBtn.setText(getResources().getString(R.string.btn_how_to_watch));
        }else{
            //显示subscribe button
            subscribeBtn.getLayoutParams().width = ConvertUtils.dp2px(73);
            subscribeBtn.setText(getResources().getString(R.string.tv_preview_subscribe));
        }

        // The format string receives name and number joined by a space as one argument; for
        // example, "News" and "5" give "News 5".
        String titleText = String.format(getResources().getString(R.string.tv_preview_subscribe_title), channelName + " " + channelNo);

        title.setText(titleText);

        setVisibility(VISIBLE);
        // Each call replaces the previous click handler, so the route always carries the channel
        // from the latest call. Navigation starts from the current activity and passes request
        // code 10004.
        subscribeBtn.findViewById(R.id.subscribe_btn).setOnClickListener(v -> {
            EasyRouter.getsInstance().build("/module_pack_page_app/PackPageApp")
                    .withString("pack_enter_type", "pack_enter_from_multicast_channel")
                    .withString("pack_channel_id_key", channelNo)
                    .withString("pack_channel_name_key", channelName)
                    .navigation(BaseApplication.getInstance().getCurrentActivity(), 10004);
        });
        // Focus is requested after the view is made visible, because a view that is gone cannot
        // take focus.
        subscribeBtn.requestFocus();
    }

    public void hideSubscribePop(){
        setVisibility(GONE);
    }

    public boolean isSubscribePopShowUp() {
        return getVisibility() == VISIBLE;
    }

}
