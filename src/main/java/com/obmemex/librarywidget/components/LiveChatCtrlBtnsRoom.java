/*
 * Shows a row of three control buttons for a live chat screen and passes their clicks to a host
 * listener. The constructor inflates the layout, finds the buttons and attaches click handlers
 * once. init then makes the buttons visible and stores the listener. Each click first logs a
 * selection event tagged with the screen id from setCurrentScreenId, then calls the matching
 * listener method. The resident view list fixes the button order that findFirstView and
 * requestFirstFocus rely on for focus.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.BaseAminoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

public class LiveChatCtrlBtnsRoom extends FrameLayout {

    private static final String TAG = "LivePlayerCtrlBtnsRoom";

    /**
     * Buttons currently shown, in focus order. The list is empty until init runs, so before then
     * findFirstView returns null and requestFirstFocus does nothing.
     */
    private final ArrayList<View> mResidentViews = new ArrayList<>();

    private PlayerCtrlBtnView backToChannel;
    private PlayerCtrlBtnView swapScreen;
    private PlayerCtrlBtnView startChat;

    private OnLiveChatCtrlBtnsClickListener mOnLiveChatCtrlBtnsClickListener;
    /**
     * Empty by default, which keeps selection logging off until a screen id is set.
     */
    private String mCurrentScreenId = "";

    public interface OnLiveChatCtrlBtnsClickListener{
        void onBackToChannel();
        void onSwapScreen();
        void onStartChatting();
    }

    public LiveChatCtrlBtnsRoom(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatCtrlBtnsRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LiveChatCtrlBtnsRoom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_live_chat_btns_room, this, true);
        initView();
        initOnClick();
    }

    public void init(BaseAminoPlayer.PlayMode playMode, EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO, OnLiveChatCtrlBtnsClickListener onLivePlayerCtrlBtnsClickListener){
        init(onLivePlayerCtrlBtnsClickListener);
    }

    /**
     * Can be called more than once: each call rebuilds the visible set and replaces the listener.
     * With a null listener, clicks only log.
     */
    public void init(OnLiveChatCtrlBtnsClickListener onLivePlayerCtrlBtnsClickListener){
        addViews();
        mOnLiveChatCtrlBtnsClickListener = onLivePlayerCtrlBtnsClickListener;
    }

    private void initView(){
        backToChannel = findViewById(R.id.live_chat_back);
        swapScreen = findViewById(R.id.live_chat_swap);
        startChat = findViewById(R.id.live_chat_show_qrcode);
    }

    /**
     * Hides whatever was listed before, then relists the three buttons in back, swap, chat order
     * and shows them. Repeated calls therefore leave exactly these three visible.
     */
    private void addViews(){

        for (View itemView : mResidentViews){
            itemView.setVisibility(GONE);
        }
        mResidentViews.clear();
        mResidentViews.add(backToChannel);
        mResidentViews.add(swapScreen);
        mResidentViews.add(startChat);
        for (View itemView : mResidentViews){
            itemView.setVisibility(VISIBLE);
        }
    }

    private void initOnClick(){

        // Logging runs first, and any exception from it is caught and logged, so a logging failure
        // never stops the listener call that follows.
        backToChannel.setOnClickListener(v -> {
            try{
                logSelectionAction("back to channel");
            }catch (Exception e){
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if(Optional.ofNullable(mOnLiveChatCtrlBtnsClickListener).isPresent()){
                mOnLiveChatCtrlBtnsClickListener.onBackToChannel();
            }
        });
        swapScreen.setOnClickListener(v -> {
            try{
                logSelectionAction("swap videos");
            }catch (Exception e){
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if(Optional.ofNullable(mOnLiveChatCtrlBtnsClickListener).isPresent()){
                mOnLiveChatCtrlBtnsClickListener.onSwapScreen();
            }
        });
        startChat.setOnClickListener(v -> {
            try{
                logSelectionAction("start chatting");
            }catch (Exception e){
                PccwLogger.e(TAG, e.getMessage(), e);
            }
            if(Optional.ofNullable(mOnLiveChatCtrlBtnsClickListener).isPresent()){
                mOnLiveChatCtrlBtnsClickListener.onStartChatting();
            }
        });
    }

    public void setCurrentScreenId(String mCurrentScreenId) {
        this.mCurrentScreenId = mCurrentScreenId;
    }

    /**
     * Builds one selection record from the screen id, a fixed key name and the given label. A null
     * or empty screen id skips logging entirely.
     */
    private void logSelectionAction(String selectionAction){
        if(!TextUtils.isEmpty(mCurrentScreenId)){
            HashMap<String, String> logInfo = new HashMap<>();
            logInfo.put("scr", mCurrentScreenId);
            logInfo.put("rcu", "KEY_SELECT");
            logInfo.put("lbl", selectionAction);
            DataLogging.INSTANCE.logSelection(logInfo);
        }
    }

    public View findFirstView(){
        return mResidentViews.isEmpty() ? null : mResidentViews.get(0);
    }

    /**
     * The loop exits after its first pass, so only the first listed button is asked for focus
     * (back to channel after init).
     */
    public void requestFirstFocus(){
        for (View itemView : mResidentViews){
            itemView.requestFocus();
            break;
        }
    }
}
