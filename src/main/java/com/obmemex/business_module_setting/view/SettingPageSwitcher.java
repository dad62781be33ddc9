/*
 * Stacks two-pane settings pages in a ViewAnimator and moves between them as D-pad and back keys
 * drive navigation. The constructor builds a root SettingPageLayout. Each forward step creates a
 * new SettingPageLayout, inserts it at child index level and animates to it with showNext. Back
 * steps lower level and call showPrevious, and when level drops below zero the host is told
 * through OnGoBackListener. LayoutResourcePool maps a layout id to nested center or action-none
 * layouts, which decides whether a page is full-width, and OnPageChangeListener receives children
 * 0 and 1 of each page newly shown.
 */
package com.obmemex.business_module_setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.obmemex.business_module_setting.R;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.SettingsActionButtonView;

public class SettingPageSwitcher extends ViewAnimator implements SettingPageLayout.OnLeftRightSwitchListener{
    /**
     * Depth counter shared by every navigation method: 0 is the root page, forward steps add one,
     * back steps subtract one first, and a result below 0 hands control to onGoBackListener.
     */
    private int level=0;
    private Context context;
    private int jumpType=0;
    private OnSpecialForwardActionListener onSpecialForwardActionListener;
    private OnPageChangeListener onPageChangeListener;
    private OnGoBackListener onGoBackListener;
    private SettingPageLayout settingPageLayout;

    /**
     * Set by addNextView and jumpToSinglePage for the page they add; back navigation leaves it
     * unchanged.
     */
    private boolean mIsFullView=false;

    public boolean ismIsFullView() {
        return mIsFullView;
    }

    public void setmIsFullView(boolean mIsFullView) {
        this.mIsFullView = mIsFullView;
    }

    /**
     * Read by the back-key listener: while true, one back press only clears it instead of going
     * back a level.
     */
    private boolean mIsAfterPin=false;

    public boolean ismIsAfterPin() {
        return mIsAfterPin;
    }

    public void setmIsAfterPin(boolean mIsAfterPin) {
        this.mIsAfterPin = mIsAfterPin;
    }

    /**
     * While false, addNextView records each new page in currSettingLayout so updateRightView can
     * change it.
     */
    private boolean classificationsLibraryFinish=false;

    public boolean isClassificationsLibraryFinish() {
        return classificationsLibraryFinish;
    }

    public void setClassificationsLibraryFinish(boolean classificationsLibraryFinish) {
        this.classificationsLibraryFinish = classificationsLibraryFinish;
    }

    public SettingPageSwitcher(Context context){

        this(context,null);
    }

    public SettingPageSwitcher(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        this.context=context;

        // App modes 3, 4 and 5 get the TV settings layout as right pane with four entries hidden;
        // other modes get the user settings pane, filled by setPreView.
        settingPageLayout= new SettingPageLayout(getContext());
        settingPageLayout.setSwitchListener(this::onSwitch);
        settingPageLayout.addViews(R.layout.layout_setting, (CommonConstant.getCurrentAppMode() == 3||CommonConstant.getCurrentAppMode() == 4||CommonConstant.getCurrentAppMode() == 5) ? R.layout.layout_setting_tv_settings : R.layout.layout_setting_user_setting);
        if (CommonConstant.getCurrentAppMode() == 3||CommonConstant.getCurrentAppMode() == 4||CommonConstant.getCurrentAppMode() == 5) {
            settingPageLayout.findViewById(R.id.ehtv_upgrade_to_hd).setVisibility(View.GONE);
            settingPageLayout.findViewById(R.id.ehtv_mini_guide).setVisibility(View.GONE);
            settingPageLayout.findViewById(R.id.ehtv_aspect_ratio).setVisibility(View.GONE);
            settingPageLayout.findViewById(R.id.ehtv_background_video).setVisibility(View.GONE);
        }else {
            setPreView(settingPageLayout);
        }
        // Replaces the method reference set above with the switcher itself; both route switch
        // events to onSwitch.
        settingPageLayout.setSwitchListener(this);
        addView(settingPageLayout);
    }

    public void setOnSpecialForwardActionListener(OnSpecialForwardActionListener onSpecialForwardActionListener) {
        this.onSpecialForwardActionListener = onSpecialForwardActionListener;
    }

    public interface OnPageChangeListener{
        void onPageChange(View lastView, View currentView);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public interface OnSpecialForwardActionListener{
        void onSpecialForwardAction(View lastView);
    }

    public interface OnGoBackListener{
        void onGoBack();
    }

    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    /**
     * Reads children of the root layout built in the constructor, not of the page currently shown.
     */
    public View getLeftView(){
        return settingPageLayout.getChildAt(0);
    }
    public View getRightView(){
        return settingPageLayout.getChildAt(1);
    }
    /**
     * Dispatches a request from a page: resId is either the BACK or SPECIAL_FORWARD marker from
     * LayoutResourcePool or a positive layout id, which is handled by D-pad direction.
     */
    @Override
    public void onSwitch(int resId, int direction) {

        PccwLogger.ii("onSwitch"," resId : "+resId+" direction : "+direction+" level : "+level);
        if(resId == LayoutResourcePool.SWITCH_ACTION_BACK){
            // Pre-decrement: from level 0 a back press gives -1 and leaves through onGoBack; from
            // level 2 it becomes 1 and animates back one page.
            if(--level < 0){//当前层级-1,然后跟0比较
                if(onGoBackListener!=null){
                    onGoBackListener.onGoBack();
                }
            }else{
                backToPrev();
            }
        }else if(resId == LayoutResourcePool.SWITCH_ACTION_SPECIAL_FORWARD){
            //执行特殊的界面反馈
            if(onSpecialForwardActionListener!=null){
                // The listener gets the left child of the page now shown.
                onSpecialForwardActionListener.onSpecialForwardAction(((ViewGroup) getCurrentView()).getChildAt(0));
            }
        }else if(resId > 0){
            switch (direction){
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    doNextPage(resId);
                    break;
                // Center first looks for a nested center layout and opens it full-width with that
                // id in both panes; otherwise it falls back to the action-none mapping, which may
                // itself be the special-forward marker. If both lookups give 0, nothing happens.
                case KeyEvent.KEYCODE_DPAD_CENTER:

                    int noneActionResId = LayoutResourcePool.getPool().findCenterLayoutResId(resId);
                    if(noneActionResId==0){
                        noneActionResId=LayoutResourcePool.getPool().findActionNoneLayoutResId(resId);
                        if(noneActionResId!=0){
                            if(noneActionResId == LayoutResourcePool.SWITCH_ACTION_SPECIAL_FORWARD){
                                if(onSpecialForwardActionListener!=null){
                                    onSpecialForwardActionListener.onSpecialForwardAction(((ViewGroup) getCurrentView()).getChildAt(0));
                                }
                            }else{
                                doNextPage(noneActionResId);
                            }
                        }
                    }else{
                        addNextView(true,noneActionResId,noneActionResId);
                    }
                    break;
                // Up and down leave level unchanged; the right pane gets the black_transparency70
                // color as foreground and is reported as the current view with a null last view.
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if ( onPageChangeListener!=null) {

                        ((ViewGroup) getCurrentView()).getChildAt(1).setForeground(getResources().getDrawable(com.obmemex.librarywidget.R.color.black_transparency70));
                        onPageChangeListener.onPageChange(null,((ViewGroup) getCurrentView()).getChildAt(1));
                    }
                    break;
            }
        }
        PccwLogger.ii("TAG", "onSwitch: 当前层级"+level);
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * 切换到一个单页面
     * @param resId1
     * @param resId2
     * @param weightSum
     */
    public void jumpToSinglePage(int resId1,int resId2,int weightSum){
        // A resId2 of 0 shows the same layout in both panes.
        if(resId2==0){
            resId2=resId1;
        }
        // Level only grows when already above 0; at 0 or below it is set to 0, so the new page is
        // inserted at child index 0.
        if(level>0){
            level++;
        }else{
            level=0;
        }
        setInAnimation(getContext(),R.anim.anim_right_in);
        setOutAnimation(getContext(),R.anim.anim_left_out);

        SettingPageLayout settingPageLayout= new SettingPageLayout(getContext());
        settingPageLayout.setSwitchListener(this::onSwitch);
        settingPageLayout.setWeightSum(weightSum);
        settingPageLayout.addViews(resId1,resId2);
          // Marked full view whatever weightSum is passed.
          mIsFullView=true;

        addView(settingPageLayout,level);
        showNext();
        if(onPageChangeListener!=null){
            onPageChangeListener.onPageChange(((ViewGroup) getCurrentView()).getChildAt(0),((ViewGroup) getCurrentView()).getChildAt(1));
        }
    }
    public void doNextPage(int resId){
        // Left or right on a layout that has a center page but no action-none mapping returns
        // without opening anything. Otherwise resId opens with the action-none layout (possibly 0)
        // as second pane, full-width when a center layout exists. Example: center 7, none 0
        // returns; center 0, none 9 opens a two-pane page (resId, 9).
        int centerLayoutResId = LayoutResourcePool.getPool().findCenterLayoutResId(resId);//来查看有没有嵌套页面
        int noneActionResId=LayoutResourcePool.getPool().findActionNoneLayoutResId(resId);
        if(noneActionResId==0 && centerLayoutResId!=0){
            return;
        }
        addNextView(centerLayoutResId != 0,resId,noneActionResId);//如果有嵌套更改可以全铺的属性
    }
    public void addNextView(boolean isfullView,int resId,int resId1){
        // Level is raised before adding, so the new page goes in at child index equal to the new
        // level and showNext then animates to it.
        level++;
        //加载下一个view
        setInAnimation(getContext(),R.anim.anim_right_in);
        setOutAnimation(getContext(),R.anim.anim_left_out);
        SettingPageLayout settingPageLayout= new SettingPageLayout(getContext());
        settingPageLayout.setSwitchListener(this::onSwitch);
        if(!isClassificationsLibraryFinish()){
            currSettingLayout=settingPageLayout;
        }
       // A weight sum of 1 is applied only to full-view pages; two-pane pages keep the layout's
       // own weight sum.
       if(isfullView){
           settingPageLayout.setWeightSum(1);
           mIsFullView=true;
       }else{
           mIsFullView=false;
       }
        settingPageLayout.addViews(resId,resId1);
        addView(settingPageLayout,level);
        showNext();
        if(onPageChangeListener!=null){
            onPageChangeListener.onPageChange(((ViewGroup) getCurrentView()).getChildAt(0),((ViewGroup) getCurrentView()).getChildAt(1));
        }
    }
    /**
     * Neither changes level nor removes the page left behind; callers lower level before calling
     * it.
     */
    public void backToPrev(){
        setInAnimation(getContext(),R.anim.anim_left_in);
        setOutAnimation(getContext(),R.anim.anim_right_out);
        showPrevious();
        if(onPageChangeListener!=null){
            onPageChangeListener.onPageChange(((ViewGroup) getCurrentView()).getChildAt(0),((ViewGroup) getCurrentView()).getChildAt(1));
        }
    }

    /**
     * 返回键回到上一层级
     */
    public void setViewKeyBackPrev(View root) {
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Events other than ACTION_DOWN are consumed, so one press moves back at most
                    // one level.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // item_dollar_view always goes back. Any other view goes back unless
                    // mIsAfterPin is set, in which case the flag is cleared and the back event
                    // falls through to the final return, which gives false for a back key.
                    if(view.getId() == R.id.item_dollar_view){
                        goBackLevel();
                        return true;
                    }else{
                        if(!ismIsAfterPin()){
                            goBackLevel();
                            return true;
                        }else{
                            setmIsAfterPin(false);
                        }
                    }
                }
                // A D-pad down on accounts_dollars_conditions is also consumed, so it is not
                // handled further.
                return view.getId() == R.id.accounts_dollars_conditions && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
            }
        });
    }
    public void goBackLevel(){
        // Same back logic as the BACK branch of onSwitch, for callers outside the page layouts.
        PccwLogger.ii("goBackLevel","goBackLevel_"+level);
            if(--level < 0){//当前层级-1,然后跟0比较
                if(onGoBackListener!=null){
                    onGoBackListener.onGoBack();
                }
            }else{
                backToPrev();
            }
    }

    private SettingPageLayout currSettingLayout;
    /**
     * Fills the user settings pane. The language subtitle is set only for "zh_tw" and "en_us"; any
     * other language leaves it as inflated.
     */
    public void setPreView(View root) {
        SettingsActionButtonView ehtv_language = root.findViewById(R.id.ehtv_language);
        String language = CommonConstant.getCurrentLanguage();
        if(language.equals("zh_tw")){
            ehtv_language.setSubText(root.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_chinese));
        }else if(language.equals("en_us")){
            ehtv_language.setSubText(root.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_english));
        }
        TextView tvUserSettingTitle = root.findViewById(R.id.tv_user_setting_title);
        tvUserSettingTitle.setText(root.getResources().getString(com.obmemex.librarywidget.R.string.setting_user_settings));
        TextView tvUserSettingSubTitle = root.findViewById(R.id.tv_user_setting_sub_title1);
        tvUserSettingSubTitle.setText(root.getResources().getString(com.obmemex.librarywidget.R.string.setting_current_user));
        SettingsActionButtonView ehtv_language_select = root.findViewById(R.id.ehtv_language);
        ehtv_language_select.setText(root.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_select));
        SettingsActionButtonView ehtv_history_settings = root.findViewById(R.id.ehtv_history_settings);
        ehtv_history_settings.setText(root.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_history_settings));

        // The history entry shows on or off from the stored boolean read under "setting_history_".
        boolean sw = CommonConstant.getValueFromMupBoolean("setting_history_");
            if(sw){
                ehtv_history_settings.setSubText(root.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_setting_on));
            }else{
                ehtv_history_settings.setSubText(root.getResources().getString(com.obmemex.librarywidget.R.string.tv_language_setting_off));
            }


    }


    /**
     * 回退到指定层级
     */
    public void setViewKeyBackPrev2Times(int times) {
        // Steps back until level equals times. Example: level 3, times 1 gives 2 steps, each
        // lowering level and animating back, ending at level 1; when times is at least level, the
        // loop does nothing.
        int steps = level-times;
        for (int i = 0; i < steps; i++) {
                level--;
                backToPrev();
        }
        PccwLogger.ii("TAG", "onSwitch: 111111111层级"+level);
    }

    /**
     * 修改右边的界面
     * @param direction
     * @param containerResId
     */
    public void updateRightView(int direction,int containerResId){
        // Changes the page last recorded in currSettingLayout, which addNextView sets only while
        // classificationsLibraryFinish is false, passing 0 as the first argument. It then
        // dispatches containerResId through onSwitch, so the given direction decides what opens
        // next.
        currSettingLayout.updateViews(0,containerResId);

       onSwitch(containerResId,direction);
    }


}
