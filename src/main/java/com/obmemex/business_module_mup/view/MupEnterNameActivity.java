/*
 * Screen where the user types a profile name, can mark the profile as a kids profile, and submits
 * it to create, copy or edit a profile through the injected presenter. onCreate reads the chosen
 * color, kids flag, optional profile and operation type from the launching intent, builds the
 * views in initView, then attaches the presenter, which reports back through loadSuccess,
 * loadFailure and showErrorDialog. Typed text updates the avatar's initial letter and a name cache
 * that is restored on the next add and cleared after success. Kids profiles go through a list
 * dialog whose choice calls selectedKids, which then runs commitData.
 */
package com.obmemex.business_module_mup.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmemex.business_module_mup.ItemClickListener;
import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.business_module_mup.R;
import com.obmemex.business_module_mup.utils.DialogUtils;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.receiver.Receiver;
import com.obmemex.common.utils.MupNameInputFilterKt;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.utils.ActivityCollector;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarybase.utils.SimpleToastUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.dialog.ButtonCustomMadeDialogFragment;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Registered with the router under this path; the class also acts as the presenter's view and as
 * the kids list dialog's item listener, and receives results through the interface methods below.
 */
@Route(path = "/module_mup/EnterName")
public class MupEnterNameActivity extends Hilt_MupEnterNameActivity implements MuppageContract.MuppageEnterNameContract.IView, ItemClickListener {

    private static final String TAG = "MupEnterNameActivity";

    /**
     * Must be set before onCreate reaches attachView.
     */
    @Inject
    MuppageContract.MuppageEnterNameContract.IPresenter mPresenter;

    /**
     * Color string from the intent, passed to Color.parseColor, so it has the leading-'#' form
     * that method accepts; substring(1) drops that first character to build drawable names, and
     * onActivityResult can replace it.
     */
    private String selectedColor;

    EditText editText;

    /**
     * Starts from the intent and is updated by the checkbox; it decides whether the create button
     * submits directly or opens the kids list first.
     */
    private boolean isSelectedKids = false;

    private Receiver receiver;

    /**
     * profileId and colorId2 stay empty unless the intent carries a profile; profileId is the
     * target of copy and edit requests, and colorId2 prefixes the kids drawable name in initView.
     */
    private String profileId = "";
    private String colorId2 = "";
    private ArrayList<String> colorList;
    /**
     * key_dotype_add, key_dotype_copy or key_dotype_edit select the request in commitData; any
     * other value, null included, creates a profile.
     */
    private String doType;

    TextView headview;
    /**
     * Shared by the input filter and by the validMupName check in commitData, so both use the same
     * limit.
     */
    private final int MAX_INPUT_NAME_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mup_activity_enter_name);
        // Everything that reads extras, initView included, runs only when there is an intent; the
        // presenter and receiver are set up either way.
        Intent intent = getIntent();
        if (intent != null) {
            selectedColor = intent.getStringExtra("key_mup_selected_color");
            colorList = intent.getStringArrayListExtra("key_mup_colored_list");
            isSelectedKids = intent.getBooleanExtra("key_intent_kid", false);
            MupListResponse.ProfileInfo profile = intent.getParcelableExtra("key_intent_item");
            doType = intent.getStringExtra("key_intent_dotype");
            if (null != profile) {
                profileId = profile.getMupId();
                colorId2 = profile.getIconId2();
            }
            // With no profile, name and type are both empty, so neither prefill branch in initView
            // matches and the field starts blank.
            initView(null != profile ? profile.getName() : "", null != profile ? profile.getType() : "");
            PageViewHelper.INSTANCE.logFromIntent(getIntent(), getScreenId());
        }

        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        receiver = new Receiver();
        receiver.registerHomeKeyReceiver(this);
    }

    /**
     * Builds the screen state from the name and type given by onCreate and wires every listener;
     * it must run after setContentView because all views are looked up by id here.
     */
    private void initView(String name, String type) {

        headview = findViewById(R.id.profile_view_selected_color);
        CheckBox profile_create_checkbox = findViewById(R.id.profile_create_checkbox);
        TextView profile_create_checkbox_des = findViewById(R.id.profile_create_checkbox_des);
        editText = findViewById(R.id.profile_search_bar);
        ImageView mKidImage = findViewById(R.id.profile_kid_img);
        ImageView mKidYay = findViewById(R.id.profile_kid_yay);
        ActionButtonView mCreateBtn = findViewById(R.id.profile_create_next);
        ConstraintLayout mLayout = findViewById(R.id.mup_enter_name_layout);

        // The last typed name, written by the TextWatcher below and cleared in loadSuccess.
        String profileNameCache = MupUtils.getProfileNameCache();

        if (isSelectedKids) {

            // The resource name is colorId2, an underscore and the color without its first
            // character; e.g. colorId2 "shape01" and color "#1a2b3c" look up the drawable
            // "shape01_1a2b3c".
            int kids_shape_id = getResources().getIdentifier(colorId2 + "_" + selectedColor.substring(1), "drawable", this.getPackageName());

            headview.setBackgroundResource(kids_shape_id);
            profile_create_checkbox.setChecked(true);
            mLayout.setBackground(getResources().getDrawable(com.obmemex.librarywidget.R.drawable.n_bg_mup_kid));
            mKidYay.setVisibility(View.VISIBLE);
            mKidImage.setImageResource(R.drawable.mup_kid_big);
            profile_create_checkbox_des.setVisibility(View.VISIBLE);
        }
        // An existing name is used for any type other than "add"; for "add" the cached draft is
        // restored instead. In both cases the avatar shows the upper-cased first letter and the
        // cursor goes to the end.
        if (!"add".equalsIgnoreCase(type) && !TextUtils.isEmpty(name)) {
            headview.setText(name.substring(0, 1).toUpperCase());
            editText.setText(name);
            editText.setSelection(name.length());
        } else if ("add".equalsIgnoreCase(type) && !TextUtils.isEmpty(profileNameCache)) {
            headview.setText(profileNameCache.substring(0, 1).toUpperCase());
            editText.setText(profileNameCache);
            editText.setSelection(profileNameCache.length());
        }
        // Tints the avatar background with the chosen color; the catch absorbs a background that
        // is missing or not a GradientDrawable, and a color string parseColor rejects, leaving the
        // background untinted.
        try {
            ((GradientDrawable) headview.getBackground()).setColor(Color.parseColor(selectedColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the keyboard when the field gains focus and hides it when focus leaves.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        });

        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


            @Override
            public void onGlobalLayout() {
                // Keyboard height is the root view height minus the bottom of the visible frame;
                // e.g. a 1080 px root whose visible frame ends at 680 gives 400, which counts as
                // the keyboard being shown.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                PccwLogger.d("Keyboard Size", "Size: " + keypadHeight);

                // While that height is positive, the checkbox and create button can't take focus;
                // they become focusable again once it is zero or less.
                if (keypadHeight > 0) {
                    profile_create_checkbox.setFocusable(false);
                    profile_create_checkbox.setFocusableInTouchMode(false);
                    mCreateBtn.setFocusable(false);
                    mCreateBtn.setFocusableInTouchMode(false);
                } else {
                    profile_create_checkbox.setFocusable(true);
                    profile_create_checkbox.setFocusableInTouchMode(true);
                    mCreateBtn.setFocusable(true);
                    mCreateBtn.setFocusableInTouchMode(true);
                }

            }
        });

        // Empty input shows the empty-name toast and stops; a normal profile submits with an empty
        // kids code, and a kids profile first opens the list dialog, whose choice returns through
        // selectedKids.
        mCreateBtn.setOnClickListener(v -> {
            logSelectionAction("profile_create_next");
            String name1 = editText.getText().toString();
            if (TextUtils.isEmpty(name1)) {
                showMupNameError(true);
                return;
            }
            if (!isSelectedKids) {
                commitData("");
            } else {
                DialogUtils.showKidsList(this, selectedColor.substring(1), colorId2, name1, this);
                logPageViewAction("MUP_06");
            }
        });
        // The filter is built with the same size limit, and its callback shows the format-error
        // toast. It is installed after the prefill above, so prefilled text is not filtered;
        // commitData checks validMupName again before sending.
        InputFilter[] filters = {MupNameInputFilterKt.createMupNameFilter(MAX_INPUT_NAME_SIZE, () -> {
            showMupNameError();
            return null;
        })};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the avatar letter in step with the text, blank when empty, and stores every
            // change in the name cache. The watcher is added after the prefill, so the prefill
            // itself is not written to the cache.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    headview.setText(s.toString().substring(0, 1).toUpperCase());
                } else {
                    headview.setText("");
                }
                MupUtils.setProfileNameCache(s.toString());
            }
        });

        // Focused: orange tint, big kid image and description shown. Unfocused: white tint, and
        // the image and description follow isSelectedKids, so the kids look stays while the box is
        // checked.
        profile_create_checkbox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mKidImage.setImageResource(R.drawable.mup_kid_big);
                    profile_create_checkbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(com.obmemex.librarywidget.R.color.orange)));
                    profile_create_checkbox.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.orange));
                    profile_create_checkbox_des.setVisibility(View.VISIBLE);
                } else {
                    profile_create_checkbox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(com.obmemex.librarywidget.R.color.white)));
                    profile_create_checkbox.setTextColor(getResources().getColor(com.obmemex.librarywidget.R.color.white));

                    if (isSelectedKids) {
                        mKidImage.setImageResource(R.drawable.mup_kid_big);
                        profile_create_checkbox_des.setVisibility(View.VISIBLE);
                    } else {
                        mKidImage.setImageResource(R.drawable.mup_kid_small);
                        profile_create_checkbox_des.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Updates isSelectedKids, which the create button reads. Checked uses the shape01_
        // drawable for the color rather than the colorId2 prefix used in initView; unchecked
        // restores the plain avatar shape and retints it under the same catch as in initView.
        profile_create_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelectedKids = isChecked;
                if (isChecked) {
                    mLayout.setBackground(getResources().getDrawable(com.obmemex.librarywidget.R.drawable.mup_bg_kids));
                    mKidYay.setVisibility(View.VISIBLE);

                    // Kids color
                    int kids_shape_id = getResources().getIdentifier("shape01_" + selectedColor.substring(1), "drawable", getPackageName());
                    headview.setBackgroundResource(kids_shape_id);
                } else {
                    mLayout.setBackgroundColor(getResources().getColor(com.obmemex.librarywidget.R.color.black));
                    try {
                        headview.setBackground(getResources().getDrawable(com.obmemex.librarywidget.R.drawable.n_shape_bg_mup_avatar));
                        ((GradientDrawable) headview.getBackground()).setColor(Color.parseColor(selectedColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mKidYay.setVisibility(View.GONE);
                }

            }
        });
    }

    private void showMupNameError() {
        showMupNameError(false);
    }

    /**
     * The no-argument form shows the format error; passing true shows the empty-name message
     * instead.
     */
    private void showMupNameError(boolean empty) {
        SimpleToastUtils.showToast(editText.getContext(), getString(empty ? R.string.mup_input_name_format_empty_error : R.string.mup_input_name_format_error), Toast.LENGTH_SHORT);
    }

    /**
     * An empty kids code makes a NORMAL profile and any other code a KID profile. When the stored
     * default flag is set, the request always edits the profile id kept in preferences and doType
     * is ignored.
     */
    private void commitData(String kidsCode) {
        boolean isSetDefault = MmkvManager.Companion.getBooleanFromPrefs("key_mup_profile_default");
        String name2 = editText.getText().toString();
        // Converts the color value back into the key the presenter sends.
        String color = MupUtils.getColorKeyFromValue(this, selectedColor);
        if (!MupNameInputFilterKt.validMupName(MAX_INPUT_NAME_SIZE, name2)) {
            showMupNameError();
            return;
        }

        String kidsType = TextUtils.isEmpty(kidsCode) ? "NORMAL" : "KID";

        if (isSetDefault) {
            String mupId = MmkvManager.Companion.getValueFromPrefs("key_mup_id");
            mPresenter.editProfile(mupId, name2, color, kidsCode, kidsType);
        } else {
            if ("key_dotype_add".equals(doType))
                mPresenter.createProfile(name2, color, kidsCode, kidsType);
            else if ("key_dotype_copy".equals(doType))
                mPresenter.copyProfile(profileId, name2, color, kidsCode, kidsType);
            else if ("key_dotype_edit".equals(doType))
                mPresenter.editProfile(profileId, name2, color, kidsCode, kidsType);
            else
                mPresenter.createProfile(name2, color, kidsCode, kidsType);
        }
    }

    /**
     * With setDefault true, it finishes the collected activities and routes to the landing screen;
     * with false it restarts the profile page. Either way the cached draft name is cleared, so the
     * next add starts empty.
     */
    @Override
    public void loadSuccess(boolean setDefault) {
        if (setDefault) {
            ActivityCollector.finishAll();
            EasyRouter.getsInstance().build("/module_landing/Landing").navigation();
            finish();
        } else {
            ActivityCollector.finishAll();
            Intent intent = new Intent(this, MupPageActivity.class);
            startActivity(intent);
            finish();
        }
        MupUtils.clearProfileNameCache();
    }

    /**
     * Shows the message, then finishes the collected activities and opens the welcome screen or
     * the profile page, passing a map with this screen id under "ref" as the log_events extra. The
     * cached name is kept.
     */
    @Override
    public void loadFailure(String msg, boolean setDefault) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_LONG);
        HashMap<String, String> map = new HashMap<>();
        map.put("ref", getScreenId());
        if (setDefault) {
            ActivityCollector.finishAll();
            EasyRouter.getsInstance().build("/module_mup/MupWelcome").withSerializable("log_events", map).navigation();
            finish();
        } else {
            ActivityCollector.finishAll();
            Intent intent = new Intent(this, MupPageActivity.class);
            intent.putExtra("log_events", map);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only MAX_PROFILE_EXCEEDED fills in a title and message; any other code shows the dialog with
     * both empty and only the close button, which dismisses it.
     */
    @Override
    public void showErrorDialog(String errorCode) {
        String title = "";
        String info = "";
        if (errorCode.equals("MAX_PROFILE_EXCEEDED")) {
            title = getString(com.obmemex.librarywidget.R.string.dialog_oops);
            info = getString(com.obmemex.librarynetwork.R.string.error_max_profile_exceeded);
        }
        ButtonCustomMadeDialogFragment dialogFragment = new ButtonCustomMadeDialogFragment();
        dialogFragment.setDialogContent(title, info, getString(com.obmemex.librarywidget.R.string.str_close), null, null, 1, false, view -> {
            dialogFragment.dismiss();
        }, null, null);
        dialogFragment.show(getSupportFragmentManager(), "ErrorCodeDialogFragment");
    }

    /**
     * Called by the kids list dialog; the first seven characters of the chosen item become the
     * kids code, so commitData sends a KID request.
     */
    @Override
    public void selectedKids(String data) {
        commitData(data.substring(0, 7));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * For request 10003 with a result intent, the returned color replaces selectedColor and the
     * avatar takes its shape01_ drawable, the same lookup the checkbox uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            if (10003 == requestCode) {
                if (data != null) {
                    selectedColor = data.getStringExtra("key_mup_selected_color");
                    int kids_shape_id = getResources().getIdentifier("shape01_" + selectedColor.substring(1), "drawable", getPackageName());
                    headview.setBackgroundResource(kids_shape_id);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiver.unregisterHomeKeyReceiver(this);
    }

    /**
     * Builds the selection event from this screen id, the action and the given label; any failure
     * is logged and swallowed, so the click still goes on.
     */
    private void logSelectionAction(String selectedName) {
        try {
            HashMap<String, String> extInfo = new HashMap<>();
            extInfo.put("scr", getScreenId());
            extInfo.put("rcu", "KEY_SELECT");
            extInfo.put("lbl", selectedName);
            DataLogging.INSTANCE.logSelection(extInfo);
        } catch (Exception exception) {
            PccwLogger.e(TAG, exception.getMessage(), exception);
        }
    }

    /**
     * Page-view event for the screen the dialog opens, with this screen as the reference; failures
     * are only logged.
     */
    private void logPageViewAction(String scrId) {
        try {
            HashMap<String, String> extInfo = new HashMap<>();
            extInfo.put("ref", getScreenId());
            extInfo.put("rcu", "KEY_SELECT");
            extInfo.put("scr", scrId);
            DataLogging.INSTANCE.logPageView(extInfo);
        } catch (Exception exception) {
            PccwLogger.e(TAG, exception.getMessage(), exception);
        }
    }

    /**
     * Used as "scr" in selection logs, and as "ref" in page views and in the failure navigation.
     */
    @Override
    public String getScreenId() {
        return "MUP_05";
    }
}
