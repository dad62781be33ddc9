/*
 * Builds the top menu row of a Leanback landing screen. It holds settings, search and profile
 * buttons, an apps button and a notification badge button that both start hidden, and a strip of
 * tab buttons whose layout depends on the profile type. onCreateViewHolder stores the created
 * views in fields that updateTabMenus, updateUIText and the badge code then use, so those methods
 * need a view to have been created first. DataSharing notification callbacks are turned into
 * messages for a handler that holds the presenter weakly. The handler then re-queries the
 * notification count and refreshes the badge. onDestroy drops pending messages and the callback.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.leanback.widget.Presenter;

import com.obmemex.common.event.NotificationEvent;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.notification.DataSharing;
import com.obmemex.common.notification.NotificationQuery;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.library_logger.TimeLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BadgeIconButton;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.TabButtonView;
import com.obmemex.librarywidget.presenter.view.MenuTopView;
import com.obmemex.librarywidget.utils.Utils;

import java.lang.ref.WeakReference;

public class LandingMenuPresenter extends Presenter {

    private static final String TAG = "LandingMenuPresenter";
    /**
     * Message codes for the three DataSharing callbacks; handleMessage maps each one to a
     * different posted/removed flag pair for updateNotificationBadge.
     */
    private static final int MSG_ON_NOTIFICATION_POSTED = 1;
    private static final int MSG_ON_NOTIFICATION_REMOVED = 2;
    private static final int MSG_ON_NOTIFICATION_REFRESHED = 3;

    private final OnMenuItemClickListener onMenuItemClickListener;

    /**
     * Starts empty, so a null list from the constructor builds no tabs instead of failing in the
     * loop.
     */
    private String[] menuList = new String[]{};
    private LinearLayout ll;
    private View tabLine;
    private MupListResponse.ProfileInfo currentUser;

    private IconButtonView ibv_setting,fl_search;
    private BadgeIconButton mNotifMenu;
    private IconButtonView mAppsMenu;
    private IconButtonView mUserMenu;



    private MenuTopView mMenuTopView;
    private Context mContext;
    /**
     * Built in the constructor with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that constructs the presenter, and badge updates run there whatever
     * thread the callbacks come from.
     */
    private final Handler mHandler;

    private static class MyHandler extends Handler {

        /**
         * Held weakly so that queued messages do not keep a discarded presenter alive.
         */
        private final WeakReference<LandingMenuPresenter> mWeakRef;

        public MyHandler(LandingMenuPresenter parent) {
            mWeakRef = new WeakReference<>(parent);
        }

        @Override
        public void handleMessage(Message message) {
            PccwLogger.d(TAG, "--- handleMessage --- message what: " + message.what);
            LandingMenuPresenter hostView = mWeakRef.get();

            if (null != hostView) {
                // Defaults used when the message carries no NotificationEvent: size -1 and no
                // unseen items.
                int size = -1;
                boolean hasUnseen = false;
                if (message.obj instanceof NotificationEvent) {
                    NotificationEvent event = (NotificationEvent) message.obj;
                    size = event.getSize();
                    hasUnseen = event.getHasUnseen();
                }

                switch (message.what) {
                    case MSG_ON_NOTIFICATION_POSTED:
                        hostView.updateNotificationBadge(false, true, false, size, hasUnseen);
                        break;

                    case MSG_ON_NOTIFICATION_REMOVED:
                        hostView.updateNotificationBadge(false, false, true, size, hasUnseen);
                        break;

                    case MSG_ON_NOTIFICATION_REFRESHED:
                        hostView.updateNotificationBadge(false, false, false, size, hasUnseen);
                        break;

                    default:
                        super.handleMessage(message);
                        break;
                }

            } else {
                // Once the presenter has been collected, every message falls through to the
                // default handling and no badge is touched.
                super.handleMessage(message);
            }

        }
    }

    public interface OnMenuItemClickListener {
        void onTabMenuItemClick(int position);

        void onSettingClick();

        void onSearchClick();

        void onUsersClick();

        void onAppsClick();

        void onNotificationClick();
    }

    public LandingMenuPresenter(String[] menuList, OnMenuItemClickListener menuItemClickListener) {
        if (menuList != null) {
            this.menuList = menuList;
        }
        this.onMenuItemClickListener = menuItemClickListener;
        mHandler = new MyHandler(this);
    }



    /**
     * Null or empty input keeps the current list, so updateTabMenus(null) rebuilds the tabs from
     * the list given to the constructor.
     */
    public void updateTabMenus(String[] menuList){
        try {
            if(menuList != null && menuList.length > 0){
                setMenuList(menuList);
            }

            ll.setVisibility(View.VISIBLE);
            currentUser = ProfileUtils.getCurrentProfileFromCache();
            updateUserMenu();
            fl_search.setVisibility(View.VISIBLE);
            mUserMenu.setVisibility(View.VISIBLE);

            // The global profile type wins and the cached profile's type is the fallback. For
            // example, an empty global type with a cached profile of type "KID" takes the kid
            // layout, and an unknown or empty type leaves the tab strip as it was.
            String mupType = "";
            if(!TextUtils.isEmpty(CommonConstant.getMupType())){
                mupType = CommonConstant.getMupType();
            } else if(currentUser != null && !TextUtils.isEmpty(currentUser.getType())){
                mupType = currentUser.getType();
            }

            if("NORMAL".equals(mupType) || "GUEST".equals(mupType)) {
                PccwLogger.d(TAG, "Show tab menus for normal mup type...");
                showTabMenusForNormalUser();
            } else if("KID".equals(mupType)){
                PccwLogger.d(TAG, "Show tab menus for kid mup type...");
                showTabMenusForKidUser();
            } else{
                PccwLogger.w(TAG, "Do not show tab menus since empty mup type...");
            }
        } catch (Exception e){
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    private void showTabMenusForNormalUser(){
        ll.setVisibility(View.VISIBLE);
        tabLine.setVisibility(View.VISIBLE);
        // Clears the old tabs first so that repeated calls do not add duplicates.
        ll.removeAllViews();
        for (int i = 0; i < menuList.length; i++) {
            TabButtonView menuItem = getMenuItem(ll.getContext(), menuList[i], i);
            if (menuItem.getLayoutParams() == null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                menuItem.setLayoutParams(lp);
            }
            LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) menuItem.getLayoutParams());
            // In guest mode each tab gets an 18dp margin on both sides, and otherwise none; the
            // 42dp content padding applies in every mode.
            int padding = 0;
            if(CommonConstant.isGuestMode()){
                padding = 18;
            }
            lp.setMarginStart(Utils.convertDpToPixel(mContext,padding));
            lp.setMarginEnd(Utils.convertDpToPixel(mContext,padding));
            menuItem.setLayoutParams(lp);
            menuItem.setContentPadding(Utils.convertDpToPixel(mContext,42));
            ll.addView(menuItem);
        }
    }

    private void showTabMenusForKidUser(){
        // Kid profiles get no tab strip; the character header in the top view is shown instead.
        ll.setVisibility(View.GONE);
        tabLine.setVisibility(View.GONE);
        LinearLayout kidTopCharacterLayout = null;
        ImageView kidTopCenterIcon = null;

        if(mMenuTopView != null) {
            kidTopCharacterLayout = mMenuTopView.findViewById(R.id.kid_top_character_layout);
            kidTopCenterIcon = mMenuTopView.findViewById(R.id.kid_top_center_icon);
        }

        if(kidTopCharacterLayout != null){
            kidTopCharacterLayout.setVisibility(View.VISIBLE);
        }

        if(currentUser != null){
            // The drawable name is iconId2, an underscore, then the color string minus its first
            // character. For example, iconId2 "cat" with color "#ff8800" gives "cat_ff8800", and a
            // null color gives "cat_". The name is looked up in this app's drawable resources.
            String iconBackground = MupUtils.getColor(mContext, currentUser.getIconId());
            if(iconBackground != null){
                iconBackground = iconBackground.substring(1);
            } else {
                iconBackground = "";
            }
            String kidProfileIcon = currentUser.getIconId2()+"_"+iconBackground;
            int drawableResId = mContext.getResources().getIdentifier(kidProfileIcon,"drawable",mContext.getPackageName());
            if(kidTopCenterIcon != null) {
                kidTopCenterIcon.setImageResource(drawableResId);
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Each call replaces the shared view fields, so the presenter's update methods always act
        // on the most recently created view.
        mMenuTopView = new MenuTopView(parent.getContext());
        mContext = parent.getContext();
        ll = mMenuTopView.findViewById(R.id.ll_tab);
        tabLine = mMenuTopView.findViewById(R.id.line);

        ibv_setting = mMenuTopView.findViewById(R.id.fl_setting);
        ibv_setting.setOnClickListener(v->onMenuItemClickListener.onSettingClick());

        fl_search = mMenuTopView.findViewById(R.id.fl_search);
        fl_search.setOnClickListener(v -> onMenuItemClickListener.onSearchClick());

        mUserMenu = mMenuTopView.findViewById(R.id.fl_profile);
        mUserMenu.setOnClickListener(v -> onMenuItemClickListener.onUsersClick());

        // Hide the app menu
        mAppsMenu = mMenuTopView.findViewById(R.id.fl_app);
        mAppsMenu.setVisibility(View.GONE);

        mNotifMenu = mMenuTopView.findViewById(R.id.fl_notification);
        mNotifMenu.setOnClickListener(v -> onMenuItemClickListener.onNotificationClick());

        // Hide the notification menu
        mNotifMenu.setVisibility(View.GONE);

        // Passing null keeps the existing tab list but still applies the profile type and profile
        // info.
        updateTabMenus(null);
        // Makes the tab strip visible again after updateTabMenus, which also covers the GONE set
        // on the kid path.
        ll.setVisibility(View.VISIBLE);
        updateUIText();

        //update icon state
        if (DataSharing.getInstance().hasRefreshedEvent()) {
            PccwLogger.d(TAG, "Initialize notification indicator...");
            NotificationEvent event = DataSharing.getInstance().getCurrentEvent();
            updateNotificationBadge(false, false, false, event.getSize(), event.getHasUnseen());
        }

        // Each callback wraps its count and unseen flag in a NotificationEvent and posts it to
        // mHandler, so the badge work runs on the handler's thread.
        DataSharing.getInstance().setCallbacks(new DataSharing.Callbacks() {
            @Override
            public void onNotificationPosted(int count, boolean hasUnseen) {
                // Update notification indicator
                PccwLogger.d(TAG, "--- onNotificationPosted --- size: " + count + " , hasUnseen: " + hasUnseen);
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_ON_NOTIFICATION_POSTED;
                msg.obj = new NotificationEvent(count, hasUnseen);
                msg.sendToTarget();
            }

            @Override
            public void onNotificationRemoved(int count, boolean hasUnseen) {
                PccwLogger.d(TAG, "--- onNotificationRemoved --- size: " + count + " , hasUnseen: " + hasUnseen);
                // Update notification indicator
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_ON_NOTIFICATION_REMOVED;
                msg.obj = new NotificationEvent(count, hasUnseen);
                msg.sendToTarget();
            }

            @Override
            public void onNotificationRefreshed(int count, boolean hasUnseen) {
                PccwLogger.d(TAG, "--- onNotificationRefreshed --- size: " + count + " , hasUnseen: " + hasUnseen);
                // Update notification indicator
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_ON_NOTIFICATION_REFRESHED;
                msg.obj = new NotificationEvent(count, hasUnseen);
                msg.sendToTarget();
            }
        });


        return new ViewHolder(mMenuTopView);
    }

    private void updateUserMenu() {
        // The profile view is left unchanged when the default-profile flag is set or no cached
        // profile exists.
        boolean isDefaultProfile = MmkvManager.Companion.getBooleanFromPrefs("key_mup_profile_default");
        if (!isDefaultProfile && currentUser != null) {
            mUserMenu.setMupInfo(currentUser);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ViewGroup.LayoutParams layoutParams = viewHolder.view.getLayoutParams();
        // The row width is fixed at 1920dp converted to pixels, and the height fills the parent.
        int screenWidth = Utils.convertDpToPixel(mContext,1920);
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        viewHolder.view.setLayoutParams(layoutParams);


        // Only the global profile type is checked here, not the cached profile; INVISIBLE keeps
        // the line's space in the layout.
        boolean isKidMode = "KID".equals(CommonConstant.getMupType());
        View lineView = viewHolder.view.findViewById(R.id.line);
        lineView.setVisibility(isKidMode?View.INVISIBLE:View.VISIBLE);
        TimeLogger.log("LandingMenuPresenter onBindViewHolder");
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Call this when the host is torn down. A null token removes every pending message, and
     * dropping the callback stops new ones from being posted.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        DataSharing.getInstance().removeCallback();
    }

    private TabButtonView getMenuItem(Context context, String title, final int index) {
        TabButtonView menuItem = new TabButtonView(context);
        menuItem.setText(title);

        menuItem.setOnClickListener(v -> {
            // index is captured per tab, so each tab reports its own position in menuList.
            onMenuItemClickListener.onTabMenuItemClick(index);
        });

        return menuItem;
    }

    public void setMenuList(String[] menuList) {
        this.menuList = menuList;
    }

    /**
     * This is the only path that passes isClicked as true to the badge indicator.
     */
    public void onNotificationMenuClicked(NotificationEvent event) {
        // Update notification indicator
        updateNotificationBadge(true, false, false, event.getSize(), event.getHasUnseen());
    }

    /**
     * The badge count comes from NotificationQuery, not from size; size, isPosted and isRemoved
     * are only logged. Before any view exists mNotifMenu is null and only the query runs. Failures
     * are logged and swallowed.
     */
    private void updateNotificationBadge(boolean isClicked, boolean isPosted, boolean isRemoved, int size, boolean hasUnseen) {
        PccwLogger.d(TAG, "--- BEGIN query notification total count --- hasClicked: " + isClicked + ", hasPosted: " + isPosted + ", hasRemoved: " + isRemoved + ", size: " + size + ", hasUnseen: " + hasUnseen);
        try {
            // Query notification if any
            int totalCount = NotificationQuery.count(mContext);
            PccwLogger.d(TAG, "Notification total count: " + totalCount);

            // Update notification indicator
            if (null != mNotifMenu) {
                PccwLogger.d(TAG, "BEGIN to update notification indicator...");
                mNotifMenu.updateIndicator(totalCount, isClicked, hasUnseen);
            }


        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Uses currentUser as set by the last updateTabMenus. A kid profile gets the kid label and a
     * 160dp width, and any other profile or none gets the user label and 135dp. When the view has
     * no layout params yet, only the text changes.
     */
    public void updateUIText(){
        ViewGroup.LayoutParams layoutParams = mUserMenu.getLayoutParams();
        if(currentUser != null && "KID".equals(currentUser.getType())) {
            mUserMenu.setText(mContext.getResources().getString(R.string.tv_language_switch_kid_user));
            if(layoutParams != null){
                layoutParams.width = Utils.convertDpToPixel(mContext,160);
                mUserMenu.setLayoutParams(layoutParams);
            }
        } else {
            mUserMenu.setText(mContext.getResources().getString(R.string.tv_language_switch_user));
            if(layoutParams != null){
                layoutParams.width = Utils.convertDpToPixel(mContext,135);
                mUserMenu.setLayoutParams(layoutParams);
            }
        }
    }
}
