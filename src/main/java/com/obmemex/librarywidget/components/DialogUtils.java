/*
 * Builds and shows the app's modal dialogs: two-button error popups, an offline prompt, message
 * boxes, guide and tip popups, a channel subscribe prompt, a player error dialog and a flow of
 * live-chat room dialogs. Every dialog starts from the window template in createDialog. Static
 * methods create dialogs they keep no reference to. Instance methods, reached through the lazily
 * created singleton, keep the latest message, guide/tip and room dialog in fields so the close and
 * check methods can reach them later. The room list and QR code dialogs hand off to each other
 * through dismiss listeners and the showKolTNCDialog flag, and each new list replaces the grid and
 * presenter held in fields.
 */
package com.obmemex.librarywidget.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.amino.RichTextView;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.eldarix.easy.core.EasyRouter;

import java.util.HashMap;

public class DialogUtils {
    private static final String TAG = DialogUtils.class.getSimpleName();
    /**
     * Button layouts read only by showPopupWithButtonType; any other value falls to its default
     * branch and leaves both buttons visible, like BUTTON_BOTH.
     */
    public static final int BUTTON_NONE = 0;
    public static final int BUTTON_CANCEL = 1;
    public static final int BUTTON_CONFIRM = 2;
    public static final int BUTTON_BOTH = 3;

    /**
     * Callbacks wired to the show and dismiss listeners of the guide, tip and live-chat QR
     * dialogs; onDismiss fires on any dismissal, not only the close button.
     */
    public interface MiniGuideDialogListener {
        void onShow();

        void onDismiss();
    }

    /**
     * onClickKol fires when a room is chosen in the room list grid; onDismiss fires when the list
     * closes for any reason other than that choice or the hand-off to the QR code dialog.
     */
    public interface KOLRoomsDialogListener {
        void onClickKol(BasicCheckoutModels.NPXGetKOLRoomDetailModel kol);

        void onDismiss();
    }

    /**
     * Shared by the guide, tip and live-chat QR dialogs, so showing one overwrites the reference
     * to the previous one and closeMinGuidePopup can only reach the latest.
     */
    private Dialog minDialog;
    /**
     * Holds whichever of the room list or the QR code dialog was created last; the two replace
     * each other here as the user moves between them.
     */
    private Dialog kolDialog;
    private Dialog messageDialog;
    /**
     * Last grid position reported by the selection listener installed in initRoomListData.
     */
    private int selectedPosition = -1;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DialogUtils instance;
    /**
     * Rooms bound by the latest initRoomListData; the baseline that checkKolRoomListUpdate
     * compares fresh data against.
     */
    private BasicCheckoutModels.NPXGetKOLRoomDetailModel[] kolRoomList;
    private HorizontalGridView mHorizontalGridView;
    /**
     * Presenter of the grid now on screen, kept so that the next bind can call onClear on it once
     * its replacement is attached.
     */
    private KolRoomListViewPresenter curProfileViewPresenter;
    /**
     * Set true just before the list dialog is dismissed for the QR code screen, so the list's
     * dismiss listener skips kolClick.onDismiss; reset to false every time a list is shown.
     */
    private boolean showKolTNCDialog;

    /**
     * Lazily creates the single instance that holds the dialog fields shared by the instance
     * methods.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * Same two-button popup as showPopup but centered, and without the check for a finishing
     * Activity.
     */
    public static void showPopupCenter(Context context, final OnShowErrorBgListener listener, String title,
                      String content, boolean hiddenActionButton, final String dismissObject) {
        Dialog dialog = createDialog(context, 0, 0, Gravity.CENTER);
        showDialog(context, listener, title, content, hiddenActionButton, dismissObject, dialog);
    }

    public static void showPopup(Context context,final OnShowErrorBgListener listener, String title,
                                 String content, boolean hiddenActionButton, final String dismissObject) {
        // A dialog cannot be attached to the window of an Activity that is finishing, so the popup
        // is dropped instead.
        if (context instanceof Activity &&((Activity) context).isFinishing()) {
            return;
        }
        // With TOP | END gravity, the 100dp offsets push the window in from the top and right
        // edges rather than from the center.
        Dialog dialog = createDialog(context, 100, 100, Gravity.TOP | Gravity.END);
        showDialog(context, listener, title, content, hiddenActionButton, dismissObject, dialog);
    }

    /**
     * Fixes every dialog's window at 600dp wide and content height, with a 30% dim behind it. The
     * x and y offsets are converted from dp to pixels and count from the edge picked by gravity;
     * with CENTER and 0, 0 the window sits in the middle.
     */
    private static Dialog createDialog(Context context, int x, int y, int gravity){
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Utils.convertDpToPixel(context,600);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = Utils.convertDpToPixel(context, x);
        params.y = Utils.convertDpToPixel(context, y);
        window.setAttributes(params);
        window.setDimAmount(0.3f);
        // A BitmapDrawable with no bitmap draws nothing, so the window's default frame is replaced
        // and only the inflated layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(gravity);
        return dialog;
    }
    /**
     * Fills the two-button layout into the given dialog and shows it. Close reports onDismissClick
     * with dismissObject and go reports onShowErrorBg; both then dismiss, and a null listener only
     * skips the callback.
     */
    private static void showDialog(Context context,final OnShowErrorBgListener listener, String title,
                                 String content, boolean hiddenActionButton, final String dismissObject, Dialog dialog) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_two_buttom, null, false);
        dialog.setContentView(dialogView);
        ((ActionButtonView) dialogView.findViewById(R.id.widget_dialog_close)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Hiding the go button leaves close as the only action.
        if (hiddenActionButton) {
            View buttonView = dialogView.findViewById(R.id.widget_dialog_go);
            buttonView.setVisibility(View.GONE);
        }
        dialogView.findViewById(R.id.widget_dialog_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismissClick(dismissObject);
            }
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.widget_dialog_go).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowErrorBg();
            }
            dialog.dismiss();
        });

        ((TextView) dialogView.findViewById(R.id.widget_dialog_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.widget_dialog_content)).setText(content);

        dialog.show();
    }

    /**
     * Centered offline prompt whose reboot and help buttons each forward to the listener, if any,
     * and then close the dialog.
     */
    public static void showOfflineDialog(Context context, OnOfflineClick mListener) {
        Dialog dialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_offline, null, false);
        dialog.setContentView(dialogView);
        ActionButtonView reboot = (ActionButtonView) dialogView.findViewById(R.id.widget_dialog_reboot);
        ActionButtonView help = (ActionButtonView) dialogView.findViewById(R.id.widget_dialog_help);
        reboot.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onReboot();
            }
            dialog.dismiss();
        });
        help.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onHelp();
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows a cancelable message whose button only dismisses, then records a page view; a logging
     * failure is caught and logged so the dialog stays up.
     */
    public static void showMsgDialog(Context context, String content) {
        showDialog(context, content, true, null);
        try{
            HashMap<String, String> scrData = new HashMap<>();
            scrData.put("scr", "Popup_01");
            DataLogging.INSTANCE.logPageView(scrData);
        }catch (Exception e){
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    public static void showBack2HomeDialog(Context context) {
        showBack2HomeDialog(context, true);
    }

    public static void showBack2HomeDialogNoAction(Context context) {
        showBack2HomeDialog(context, false);
    }

    /**
     * Shows the internal-error text in a dialog that back and outside touches cannot close. With
     * clickToHome, the button navigates to the landing route instead of dismissing, so the dialog
     * itself stays open. Without it, the listener is null and the button just dismisses.
     */
    private static void showBack2HomeDialog(Context context, boolean clickToHome) {
        String content =context.getResources().getString(com.obmemex.librarynetwork.R.string.error_internal_error);
        View.OnClickListener listener = null;
        if (clickToHome) {
            listener = v -> EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
        }
        showDialog(context, content, false, listener);
    }

    /**
     * When listener is non-null it replaces the default dismiss handler entirely, so the caller's
     * listener decides whether the dialog closes; canelable false also blocks back and
     * outside-touch closing.
     */
    public static void showDialog(Context context, String content, final boolean canelable, View.OnClickListener listener) {
        Dialog dialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_message, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(canelable);
        ((TextView) dialogView.findViewById(R.id.widget_dialog_content)).setText(content);
        ActionButtonView cancel = (ActionButtonView) dialogView.findViewById(R.id.widget_dialog_cancel);
        if (listener == null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else {
            cancel.setOnClickListener(listener);
        }


        dialog.show();
    }

    /**
     * Same as the four-argument form with no cancel listener.
     */
    public void showMsgDialog(Context context, String msg, DialogOnClickListener dialogOnClickListener){
        showMsgDialog(context,msg,dialogOnClickListener,null);
    }

    /**
     * Unlike the static showMsgDialog, this stores the dialog in messageDialog so
     * closeMessagePopup and checkMessagePopupIsShowing can reach it, and it skips a finishing
     * Activity.
     */
    public void showMsgDialog(Context context, String msg, DialogOnClickListener dialogOnClickListener,
                              DialogInterface.OnCancelListener onCancelListener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        messageDialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_message, null, false);
        messageDialog.setContentView(dialogView);
        // Fires only when the dialog is cancelled by back or an outside touch; the button path
        // calls dismiss, which does not trigger it.
        messageDialog.setOnCancelListener(onCancelListener);
        ((TextView) dialogView.findViewById(R.id.widget_dialog_content)).setText(msg);
        ActionButtonView cancel = (ActionButtonView) dialogView.findViewById(R.id.widget_dialog_cancel);
        // The button captures this particular dialog, so a later call that overwrites
        // messageDialog cannot make this button close a different dialog.
        final Dialog shownDialog = messageDialog;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                // Runs after the dialog is gone and without a null check, so callers must pass a
                // listener.
                dialogOnClickListener.onClick(v);
            }
        });
        messageDialog.show();
    }

    /**
     * Shows a centered guide with title, optional subtitle and body, stored in minDialog, and
     * reports show and dismiss to the listener.
     */
    public void showMinGuideDialog(Context context, String title, String subTitle,
                                     String content, MiniGuideDialogListener mListener) {
        minDialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_minguide, null, false);
        minDialog.setContentView(dialogView);
        TextView tvTitle = dialogView.findViewById(R.id.tv_guide_title);
        TextView tvSubTitle = dialogView.findViewById(R.id.tv_guide_subtitle);
        TextView tvContent = dialogView.findViewById(R.id.tv_guide_content);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        // A null or empty subtitle removes its row so the title sits directly above the content.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        }
        tvContent.setText(content);
        ActionButtonView btnConfirm = dialogView.findViewById(R.id.btn_close);
        // Captured for the same reason as in showMsgDialog: a later guide or tip replacing
        // minDialog must not redirect this close button.
        final Dialog guideDialog = minDialog;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });
        minDialog.setOnShowListener((d)-> {
            if (mListener != null) {
                mListener.onShow();
            }
        });
        minDialog.setOnDismissListener((d)->{
            if (mListener != null) {
                mListener.onDismiss();
            }
        });
        minDialog.show();
    }

    /**
     * Goes through getInstance, so the tip lands in the singleton's minDialog whichever instance
     * this is called on.
     */
    public void showKolOopsDialog(Context context, MiniGuideDialogListener miniGuideDialogListener) {
        getInstance().showKolTipsDialog(context,
                context.getString(R.string.kol_oops_title),
                context.getString(R.string.kol_oops_content),
                miniGuideDialogListener);
    }

    public void showKolSorryDialog(Context context, MiniGuideDialogListener miniGuideDialogListener) {
        getInstance().showKolTipsDialog(context,
                context.getString(R.string.kol_sorry_title),
                context.getString(R.string.kol_sorry_content),
                miniGuideDialogListener);
    }

    /**
     * Tip popup sharing minDialog with the guide; only the logo, title and content differ from
     * showMinGuideDialog.
     */
    public void showKolTipsDialog(Context context, String title,
                                  String content, MiniGuideDialogListener mListener) {
        minDialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_kol_tips, null, false);
        minDialog.setContentView(dialogView);
        ImageView logo = dialogView.findViewById(R.id.imageView);
        TextView tvTitle = dialogView.findViewById(R.id.tv_guide_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_guide_content);
        // English uses one logo and every other language uses the cn variant; the same choice is
        // repeated in the room list and QR dialogs.
        if (CommonConstant.isEnglishLang()) {
            logo.setImageResource(R.drawable.ic_live_chat_logo);
        } else {
            logo.setImageResource(R.drawable.ic_live_chat_logo_cn);
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        ActionButtonView btnConfirm = dialogView.findViewById(R.id.btn_close);
        final Dialog guideDialog = minDialog;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });
        minDialog.setOnShowListener((d)-> {
            if (mListener != null) {
                mListener.onShow();
            }
        });
        minDialog.setOnDismissListener((d)->{
            if (mListener != null) {
                mListener.onDismiss();
            }
        });
        minDialog.show();
    }

    /**
     * Close-only live-chat QR popup attached to the end edge with zero offsets, stored in
     * minDialog.
     */
    public void showLiveChatRightQrCodeDialog(Context context,
                                              MiniGuideDialogListener mListener) {
        minDialog = createDialog(context, 0, 0, Gravity.END);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.item_live_chat_qrcode, null, false);
        minDialog.setContentView(dialogView);

        ActionButtonView btnConfirm = dialogView.findViewById(R.id.btn_close);
        final Dialog guideDialog = minDialog;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismiss();
            }
        });
        minDialog.setOnShowListener((d)-> {
            if (mListener != null) {
                mListener.onShow();
            }
        });
        minDialog.setOnDismissListener((d)->{
            if (mListener != null) {
                mListener.onDismiss();
            }
        });
        minDialog.show();
    }
    /**
     * Shows the terms QR code in kolDialog. Its dismiss listener reopens the room list with the
     * same data and listener, so closing the QR screen returns the user to the list.
     */
    public void showKolQRCodeDialog(Context context,
                                    BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel kolRoomListDTO,
                                    KOLRoomsDialogListener mListener) {
        kolDialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_kol_qr_code, null, false);
        kolDialog.setContentView(dialogView);
        ImageView logo = dialogView.findViewById(R.id.img_logo);
        if (CommonConstant.isEnglishLang()) {
            logo.setImageResource(R.drawable.ic_live_chat_logo);
        } else {
            logo.setImageResource(R.drawable.ic_live_chat_logo_cn);
        }
        QRcodeImageView imgQrcode = dialogView.findViewById(R.id.img_qrcode);
        // Draws the fixed terms link as a 180 by 180 code, black on white.
        imgQrcode.setQrCodeLink("https://www.tvservice.example/terms-and-conditions/", 180, 180, Color.BLACK, Color.WHITE);

        ActionButtonView btnConfirm = dialogView.findViewById(R.id.btn_close);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so this dismisses whatever kolDialog holds then.
                kolDialog.dismiss();
            }
        });
        // Clear this listener with resetKolDialogOnDismissListener when the QR screen must close
        // without reopening the list.
        kolDialog.setOnDismissListener((d)->{
            showKolRoomListDialog(context, kolRoomListDTO, mListener);
        });
        kolDialog.show();
    }

    /**
     * Reports a change only while a room dialog (list or QR) is on screen; otherwise it returns
     * false so nothing is rebuilt.
     */
    public boolean checkKolRoomListUpdate(BasicCheckoutModels.NPXGetKOLRoomDetailModel[] checkKolRoomList) {
        if (kolDialog != null && kolDialog.isShowing()) {
            return checkKolRoomListUpdate(kolRoomList, checkKolRoomList);
        }else {
            return false;
        }
    }

    /**
     * Returns true when either array is null, the lengths differ, or any index has a null or
     * different room_url. The comparison is by position, so old [a, b] against new [b, a] already
     * differs at index 0 and returns true.
     */
    public boolean checkKolRoomListUpdate(BasicCheckoutModels.NPXGetKOLRoomDetailModel[] oldKolRoomList,
                                          BasicCheckoutModels.NPXGetKOLRoomDetailModel[] checkKolRoomList) {
        if (oldKolRoomList == null || checkKolRoomList == null
                || oldKolRoomList.length != checkKolRoomList.length) {
            return true;
        }
        for (int i=0; i<oldKolRoomList.length; i++) {
            String oldUrl = oldKolRoomList[i].room_url;
            String checkUrl = checkKolRoomList[i].room_url;
            if (oldUrl == null || checkUrl == null || !oldUrl.equals(checkUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the next dismiss from reopening the room list or reporting onDismiss; kolDialog must
     * be non-null when this is called.
     */
    public void resetKolDialogOnDismissListener() {
        kolDialog.setOnDismissListener(null);
    }

    /**
     * Builds the room list dialog in kolDialog. The terms text opens the QR screen, the close
     * button just dismisses, and picking a room goes through the presenter callback set in
     * initRoomListData.
     */
    public void showKolRoomListDialog(Context context,
                                      BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel kolRoomListDTO,
                                      KOLRoomsDialogListener kolClick) {
        kolDialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_kol_room_list, null, false);
        kolDialog.setContentView(dialogView);

        initRoomListData(context, kolRoomListDTO, dialogView, kolClick);
        // Reset after each new list so dismissing this list reports onDismiss unless the terms
        // path sets it again.
        showKolTNCDialog = false;

        ImageView logo = dialogView.findViewById(R.id.img_logo);
        if (CommonConstant.isEnglishLang()) {
            logo.setImageResource(R.drawable.ic_live_chat_logo);
        } else {
            logo.setImageResource(R.drawable.ic_live_chat_logo_cn);
        }

        RichTextView richTextView=dialogView.findViewById(R.id.richTextView);
        richTextView.setDefaultColor(android.R.color.white);
        richTextView.setFocusedColor(android.R.color.holo_orange_dark);
        richTextView.setUnderlineText(false);
        richTextView.appendText(context.getString(R.string.kol_room_list_click_msg));
        richTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every log in this dialog takes its channel from the first room, so room_list
                // needs at least one entry.
                logPageKOLAction("Click_T&C", kolRoomListDTO.ops,
                        kolRoomListDTO.room_list[0].channel, "KEY_CENTER");
                kolDialog.dismiss();
                // Marks this dismissal as the hand-off, so the list's dismiss listener does not
                // report onDismiss to kolClick.
                showKolTNCDialog = true;
                // Replaces kolDialog with the QR dialog; when that one is dismissed, a fresh list
                // is built with the same data.
                showKolQRCodeDialog(context, kolRoomListDTO, kolClick);
            }
        });

        ActionTextView btnClose=dialogView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join-later logs and dismisses; the flag is still false here, so
                // kolClick.onDismiss fires.
                logPageKOLAction("Click_Join_Later_Btn", kolRoomListDTO.ops,
                        kolRoomListDTO.room_list[0].channel, "KEY_CENTER");
                kolDialog.dismiss();
            }
        });

        kolDialog.setOnDismissListener((d)->{
            if (kolClick != null && !showKolTNCDialog) {
                kolClick.onDismiss();
            }
        });
        // Only logs back presses; returning false keeps the default handling, so back still
        // cancels the dialog and the dismiss listener runs.
        kolDialog.setOnKeyListener((d, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                logPageKOLAction("Click_RCU_Back_Btn", kolRoomListDTO.ops,
                        kolRoomListDTO.room_list[0].channel, "KEY_BACK");
            }
            return false;
        });
        kolDialog.show();
    }

    /**
     * Binds the rooms to the dialog's horizontal grid, replaces the current presenter and records
     * kolRoomList for later update checks.
     */
    private void initRoomListData(Context context,
                                  BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel kolRoomListDTO,
                                  View dialogView, KOLRoomsDialogListener kolClick) {
        mHorizontalGridView = (HorizontalGridView) dialogView.findViewById(R.id.profile_view_horizon);
        // Puts focus on the grid so remote navigation lands on the room items.
        mHorizontalGridView.requestFocus();

        // keep the previous presenter so it can be cleared once the new one is attached
        KolRoomListViewPresenter previousPresenter = curProfileViewPresenter;
        BasicCheckoutModels.NPXGetKOLRoomDetailModel[] room_list = kolRoomListDTO.room_list;
        kolRoomList = room_list;
        // On a pick, forwards the room, then logs its index found by room_name, for example the
        // third room gives "Click_KOL_Rooms_Item2" and no match gives "Item-1". It then detaches
        // the dismiss listener and closes the popup, so onDismiss is not reported after
        // onClickKol.
        curProfileViewPresenter = new KolRoomListViewPresenter(new OnKolRooms() {
            @Override
            public void gotoLiveChatScreen(BasicCheckoutModels.NPXGetKOLRoomDetailModel kol, boolean signIn) {
                kolClick.onClickKol(kol);

                int position = -1;
                for(int i=0; i<kolRoomListDTO.room_list.length; i++) {
                    if (kol.room_name.equals(kolRoomListDTO.room_list[i].room_name)) {
                        position = i;
                        break;
                    }
                }
                logPageKOLAction("Click_KOL_Rooms_Item" + position, kolRoomListDTO.ops,
                        kol.channel, "KEY_CENTER");

                logPageKOLAction("Agree_T&C", kolRoomListDTO.ops,
                        kol.channel, null);
                kolDialog.setOnDismissListener(null);
                closeKOLPopup();
            }
        }, kolRoomListDTO.room_list);
        curProfileViewPresenter.setCurrentScreenId("MUP_02");

        ArrayObjectAdapter adapter = new ArrayObjectAdapter(curProfileViewPresenter);
        for (BasicCheckoutModels.NPXGetKOLRoomDetailModel kol : room_list) {
            adapter.add(kol);
        }

        mHorizontalGridView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = mHorizontalGridView.getLayoutParams();
        // The grid is made 150dp wide per room so the centered row fits its items; three rooms
        // give 450dp, converted to pixels.
        layoutParams.width = ConvertUtils.dp2px(room_list.length*150);
        mHorizontalGridView.setLayoutParams(layoutParams);
        mHorizontalGridView.setAdapter(new ItemBridgeAdapter(adapter));

        // The old presenter is cleared only after the new adapter is attached, so the grid is
        // never left bound to a cleared presenter.
        if (previousPresenter != null) {
            previousPresenter.onClear();
        }

        mHorizontalGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent,
                                                  RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (position != selectedPosition) {
                    selectedPosition = position;
                }
            }
        });
        // Starts the selection on the first room.
        mHorizontalGridView.setSelectedPosition(0);
    }

    /**
     * Sends a selection event under a fixed screen name with the label and channel; rcu is added
     * only when non-empty. Any exception is caught and logged so logging cannot break the dialog
     * flow.
     */
    private void logPageKOLAction(String label, String ops, String channel, String rcu) {
        try {
            HashMap<String, String> logoutSelect = new HashMap<>();
            logoutSelect.put("lbl", label);
            logoutSelect.put("screen_name", "livechat_welcome");
            logoutSelect.put("chid", channel);
            if (!TextUtils.isEmpty(rcu)) {
                logoutSelect.put("rcu", rcu);
            }
            DataLogging.INSTANCE.logSelection(logoutSelect);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Dismisses kolDialog only when it is showing and its base context is an Activity that is
     * neither finishing nor destroyed. The field is cleared either way, so repeated calls do
     * nothing, and exceptions such as a failed cast are swallowed.
     */
    public void closeKOLPopup() {
        try {
            if (kolDialog != null) {
                if (kolDialog.isShowing()) {
                    Context context = ((ContextWrapper) kolDialog.getContext()).getBaseContext();
                    if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        kolDialog.dismiss();
                    }
                }
                kolDialog = null;
            }
        }catch (Exception ex) {
        }
    }

    /**
     * Same close pattern as closeKOLPopup, applied to the guide, tip or live-chat QR dialog in
     * minDialog.
     */
    public void closeMinGuidePopup() {
        try {
            if (minDialog != null) {
                if (minDialog.isShowing()) {
                    Context context = ((ContextWrapper) minDialog.getContext()).getBaseContext();
                    if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        minDialog.dismiss();
                    }
                }
                minDialog = null;
            }
        }catch (Exception ex) {
        }
    }

    /**
     * Same close pattern, applied to the dialog from the instance showMsgDialog.
     */
    public void closeMessagePopup() {
        try {
            if (messageDialog != null) {
                if (messageDialog.isShowing()) {
                    Context context = ((ContextWrapper) messageDialog.getContext()).getBaseContext();
                    if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        messageDialog.dismiss();
                    }
                }
                messageDialog = null;
            }
        }catch (Exception ex) {
        }
    }

    /**
     * False when no message dialog was shown through the instance method, or after
     * closeMessagePopup cleared it.
     */
    public boolean checkMessagePopupIsShowing() {
        if (messageDialog != null) {
            return messageDialog.isShowing();
        } else {
            return false;
        }
    }

    public static interface DialogOnClickListener{
        void onClick(View v);
    }

    /**
     * Builds but does not show the player error dialog; the caller shows it. The close button
     * calls onWatch and back calls OnDismiss, both without null checks, so a listener is required.
     */
    public static Dialog getPlayerErrorDialog(Context context, final OnPlayerErrorListener listener) {
        Dialog dialog = createDialog(context, 0, 0, Gravity.CENTER);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_message, null, false);
        dialog.setContentView(dialogView);
        ((TextView) dialogView.findViewById(R.id.widget_dialog_content))
                .setText(context.getResources().getString(R.string.error_player_msg));
        ActionButtonView cancelBtn = ((ActionButtonView) dialogView.findViewById(R.id.widget_dialog_cancel));
        cancelBtn.setText(context.getResources().getString(R.string.str_close));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWatch();
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                int action = event.getAction();
                // Consuming the back key's down event stops the default cancel, so the dialog
                // closes only on the up event, once per press.
                if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }else if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    listener.OnDismiss();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Focuses the close button once the window is visible, so a remote center press hits it
        // right away.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                cancelBtn.requestFocus();
            }
        });
        return dialog;
    }

    /**
     * onWatch comes from the close button and OnDismiss from the back key of the player error
     * dialog.
     */
    public interface OnPlayerErrorListener {
        void onWatch();

        void OnDismiss();
    }

    public interface OnOfflineClick {
        void onReboot();

        void onHelp();
    }

    public interface OnSubscribeClick {
        void subscribeClick();

        void channelUP();

        void channelDown();
    }

    /**
     * Top-right preview prompt: subscribe closes it after the callback, back is swallowed, and
     * channel up or down closes it and then forwards the key.
     */
    public static void showSubscribeDialog(Context context, String channelName, final OnSubscribeClick mListener) {
        Dialog dialog = createDialog(context, 100, 100, Gravity.TOP | Gravity.END);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_to_subscribed, null, false);
        dialog.setContentView(dialogView);
        View buttonView = dialogView.findViewById(R.id.subscribe_btn);
        buttonView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.subscribeClick();
            }

            dialog.dismiss();
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallowing back leaves subscribe and the channel keys as the only ways to close
                // this prompt.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
                    dialog.dismiss();
                    mListener.channelUP();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                    dialog.dismiss();
                    mListener.channelDown();
                    return true;
                }
                return false;
            }
        });
        // Moves focus into the dialog so its key listener receives remote keys.
        dialogView.requestFocus();
        ((TextView) dialogView.findViewById(R.id.widget_dialog_content)).setText("You’re previewing " + channelName);
        dialog.show();
    }


    /**
     * Two-button popup whose visible buttons are picked by buttonType. The shown dialog is
     * returned because with BUTTON_NONE neither buttons nor back can close it, and only the caller
     * can dismiss it.
     */
    public static Dialog showPopupWithButtonType(Context context, final OnShowErrorBgListener listener, String title, String content,
                                           int buttonType, final String dismissObject){
        Dialog dialog = createDialog(context, 100, 100, Gravity.TOP | Gravity.END);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_two_buttom, null, false);
        dialog.setContentView(dialogView);
        ((ActionButtonView) dialogView.findViewById(R.id.widget_dialog_close)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        switch (buttonType) {
            case BUTTON_NONE:
                View buttonCloseView = dialogView.findViewById(R.id.widget_dialog_go);
                buttonCloseView.setVisibility(View.GONE);

                View buttonOkView = dialogView.findViewById(R.id.widget_dialog_close);
                buttonOkView.setVisibility(View.GONE);
                // With both buttons hidden and cancel disabled, only the caller holding the
                // returned dialog can close it.
                dialog.setCancelable(false);
                break;
            case BUTTON_CANCEL:
                View buttonBtn = dialogView.findViewById(R.id.widget_dialog_go);
                buttonBtn.setVisibility(View.GONE);
                break;
            case BUTTON_CONFIRM:
                View btn = dialogView.findViewById(R.id.widget_dialog_close);
                btn.setVisibility(View.GONE);
                break;
            case BUTTON_BOTH:

                break;
            // Unknown types keep both buttons, the same as BUTTON_BOTH.
            default:
                break;
        }
        dialogView.findViewById(R.id.widget_dialog_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismissClick(dismissObject);
            }
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.widget_dialog_go).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowErrorBg();
            }
            dialog.dismiss();
        });

        ((TextView) dialogView.findViewById(R.id.widget_dialog_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.widget_dialog_content)).setText(content);

        dialog.show();
        return dialog;
    }

}
