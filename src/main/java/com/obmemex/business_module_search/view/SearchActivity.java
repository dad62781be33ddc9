/*
 * Runs the search screen. Text typed into the search box is debounced and sent to the injected
 * presenter. The presenter answers through updateSearchResult, which swaps a results fragment or a
 * history fragment into the main container. Voice input goes through a SpeechRecognizer: the
 * recognized text is written into the box and searched directly, and mShouldSearch is set false so
 * the debounced watcher skips that one change. Key events go first to a program detail overlay
 * when it is visible, then set the focusability of the top controls and the gradient from whether
 * the first result row is selected. Search terms are saved to the ViewModel's history when the
 * keyboard's go action is pressed.
 */
package com.obmemex.business_module_search.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.obmemex.business_module_search.R;
import com.obmemex.business_module_search.SearchContract;
import com.obmemex.business_module_search.presenter.SearchActivityPresenter;
import com.obmemex.common.extension.ViewExtentionKt;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.feature.linearprogram.LinearProgramFragment;
import com.obmemex.nowtv.feature.utils.AdditionalViewUtils;
import com.eldarix.easy.annotation.Route;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Route(path = "/module_search_app/SearchPageApp")
public class SearchActivity extends Hilt_SearchActivity implements SearchContract.SearchActivityContract.IView {

    /**
     * Request code for the microphone permission prompt; onRequestPermissionsResult matches on it
     * to start listening once access is granted.
     */
    private static final int PERMISSIONS_RECORD_AUDIO = 10000;
    private static final String TAG = "SearchActivity";
    private EditText edtSearch;
    private FragmentContainerView fragmentContainerView;
    /**
     * to determine if search or not
     */
    private boolean mShouldSearch = true;
    @Inject
    SearchActivityPresenter mPresenter;
    private SearchActivityViewModel mViewModel;
    private SearchHomeFragment mSearchHomeFragment;
    private ClearInputView mClearInput;
    /**
     * Shows the clear button only while the box holds text. INVISIBLE rather than GONE keeps its
     * space in the layout, so the row does not shift while typing.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                mClearInput.setVisibility(View.VISIBLE);
            } else {
                mClearInput.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected long pageCountdownSec() {
        return pageTimeoutDef;
    }

    private SpeechRecognizer speechRecognizer;
    private Disposable mTextChangesDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        edtSearch = findViewById(R.id.edt_search);
        fragmentContainerView = findViewById(R.id.watch_list_fragment);
        initSearchBtn();
        initEdtSearch();
        // The clear button empties the box and keeps focus on it. The debounced watcher then sees
        // empty text and switches to the history fragment.
        mClearInput = findViewById(R.id.ib_clear_input);
        mClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.requestFocus();
                edtSearch.setText("");
            }
        });
        // Set after initEdtSearch, so this listener is the one in effect, because a TextView holds
        // a single editor action listener. It handles GO the same way as the earlier listener and
        // also hides the keyboard for action id 7.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.i(TAG, "onEditorAction:" + v + ",actionId:" + actionId + ",keyEvent:" + event);
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onKeyboardEnterPress(v);
                    return true;
                }
                if (actionId == 7) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // The presenter needs the view attached before any search, and its lifecycle observer is
        // registered here so it follows this activity's lifecycle.
        mPresenter.attachView(this, this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        mViewModel = new ViewModelProvider(this).get(SearchActivityViewModel.class);
        // On Fire TV the recognizer is never created, so the voice path must stay unreachable
        // there; hiding the button ensures that.
        if (CommonUtils.isFireTv()) {
            hideVoiceSearchBtn();
        } else {
            initVoice();
        }
        // Runs after initEdtSearch so the prefilled text goes through the debounced watcher and
        // starts a search, because mShouldSearch is still true at this point.
        checkSearch();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Log.i(TAG, "onGlobalFocusChanged:" + oldFocus + " n:" + newFocus);
            }
        });
        PageViewHelper.INSTANCE.logFromIntent(getIntent(), "Search_01");
    }


    @Override
    protected void onDestroy() {
        // Both may be null: the subscription is set in initEdtSearch, and the recognizer only when
        // initVoice ran. Disposing stops debounced emissions from touching views after the
        // activity is gone.
        if (mTextChangesDisposable != null) {
            mTextChangesDisposable.dispose();
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    /**
     * Prefills the box from the launching intent's "key_search_text" extra. Nothing happens when
     * the intent has no extras or no such key.
     */
    private void checkSearch() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("key_search_text")) {
                String searchContent = getIntent().getExtras().getString("key_search_text");
                edtSearch.setText(searchContent);
            }
        }
    }

    /**
     * Turns focusability of the voice button, search box and clear button on or off together.
     * dispatchKeyEvent uses this so D-pad focus cannot jump back to the top bar while the user
     * moves through the result rows.
     */
    private void setFocus(boolean canFocus) {
        findViewById(R.id.ib_voice).setFocusable(canFocus);
        findViewById(R.id.ib_voice).setFocusableInTouchMode(canFocus);
        findViewById(R.id.edt_search).setFocusable(canFocus);
        findViewById(R.id.edt_search).setFocusableInTouchMode(canFocus);
        findViewById(R.id.ib_clear_input).setFocusable(canFocus);
        findViewById(R.id.ib_clear_input).setFocusableInTouchMode(canFocus);
    }


    private void initSearchBtn() {
        findViewById(R.id.ib_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logSelectionAction("ib_voice");
                onClickVoiceInput();
            }
        });
    }

    /**
     * Sets the box text and then searches at once. Clearing mShouldSearch makes the debounced
     * watcher skip this change; it runs 600 ms later on the main thread, after the flag has
     * already been set.
     */
    public void searchInfo(String keyword) {
        edtSearch.setText(keyword);
        mShouldSearch = false;
        searchInfo();
    }

    /**
     * Blank or whitespace-only text sends no request. Either way the no-result panel is hidden
     * until updateSearchResult decides again.
     */
    private void searchInfo() {
        if (edtSearch.getText() == null || edtSearch.getText().toString().trim().isEmpty()) {
            findViewById(R.id.no_result_container).setVisibility(View.GONE);
        } else {
            mPresenter.searchKeyword(edtSearch.getText().toString());
            findViewById(R.id.no_result_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void showToastMessage(String content) {
        ToastUtils.showToast(this, content, Toast.LENGTH_LONG);
    }

    @Override
    public void updateSearchResult(LinkedHashMap<String, ArrayList<MovieList.Item>> searchResults) {
        if (searchResults != null && searchResults.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_search_word", searchResults);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fg_main, SearchHomeFragment.class, bundle).commitAllowingStateLoss();
            findViewById(R.id.no_result_container).setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(this, "Can not find anything", Toast.LENGTH_LONG);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fg_main, SearchHistoryFragment.class, new Bundle()).commitAllowingStateLoss();
            this.findViewById(R.id.no_result_container).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tv_no_result_keyword)).setText(String.format("\"%s\"", edtSearch.getText()));
        }
    }

    private void initEdtSearch() {
        // Debounces typing by 600 ms, so typing "cat" quickly causes one search rather than three.
        // It searches with the box's current text, not the emitted value. Empty text brings back
        // the history fragment.
        mTextChangesDisposable = RxTextView.textChanges(edtSearch)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (mShouldSearch) {
                        if (!t.toString().equals("")) {
                            findViewById(R.id.no_result_container).setVisibility(View.GONE);
                            mPresenter.searchKeyword(edtSearch.getText().toString());
                        } else {
                            // When the search box is empty, show search history.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.fg_main, SearchHistoryFragment.class, new Bundle()).commitAllowingStateLoss();
                        }
                    } else {
                        mShouldSearch = true;
                    }
                });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onKeyboardEnterPress(v);
                    return true;
                }
                return false;
            }
        });

        // Focus switches the underline drawable, shows or hides the soft keyboard, and clears the
        // hint while focused so it does not sit behind the cursor.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    findViewById(R.id.v_line).setBackgroundResource(R.drawable.search_underline_selected);
                } else {
                    findViewById(R.id.v_line).setBackgroundResource(R.drawable.search_underline_unselected);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
                    edtSearch.setHint("");
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    edtSearch.setHint(R.string.search_home_hint);
                }
            }
        });
        edtSearch.addTextChangedListener(mTextWatcher);
    }

    /**
     * Hides the keyboard, searches with the current text, saves that text to history, then returns
     * focus to the box so the user can keep editing.
     */
    private void onKeyboardEnterPress(View v) {
        /*
         * when use keyboard's enter button
         */
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
        }
        searchInfo();
        // refresh the search history with the current term
        updateSearchKeyWordHistory();
        edtSearch.requestFocus();
    }

    /**
     * To check whether voice input is supported
     *
     * @return check result
     */
    public boolean checkRecognizeSpeechSupport() {
        // Returns true when any installed activity can handle a speech recognition intent, and
        // false when the query finds none.
        PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> testInfo = packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (testInfo.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * When click the button of voice input
     */
    public void onClickVoiceInput() {
        // There are three paths: no recognizer installed leads to a dialog that offers the store
        // page; permission already granted starts listening; otherwise the permission is
        // requested, and listening starts later from onRequestPermissionsResult.
        if (checkRecognizeSpeechSupport()) {
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                showSpeechRecognitionDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSIONS_RECORD_AUDIO);
                Log.d(TAG, "Permission Not Granted");
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
            builder.setMessage("Can’t find a component that supports speech recognition, will go to the app store to download it soon");
            builder.setCancelable(true);
            builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opening the store can fail when no app handles the market link, so that case
                    // is caught and reported with a toast instead of crashing.
                    try {
                        Uri uri = Uri.parse("market://details?id=com.google.android.googlequicksearchbox");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(SearchActivity.this, "Can't find app store",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            builder.setNegativeButton(getResources().getString(com.obmemex.librarywidget.R.string.dialog_close), null);
            builder.show();
        }
    }

    /**
     * Needs speechRecognizer from initVoice, so it must not be reached on Fire TV. The app locale
     * picks the language: "zh" gives "zh-HK", and anything else, such as "fr", gives "en-US". Only
     * one result is requested, matching onResults, which reads just the first.
     */
    void showSpeechRecognitionDialog() {
        changeVoiceUI(true);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        if (BaseApplication.getInstance().getBaseContext().getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-HK");
        } else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        }
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Start Speech");
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 3);
        speechRecognizer.startListening(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_RECORD_AUDIO: {
                // A denied or empty result does nothing, and the voice UI is left unchanged
                // because changeVoiceUI was never switched on.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showSpeechRecognitionDialog();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void initVoice() {
        // Recognition callbacks drive the voice button's level animation and reset the voice UI
        // when recognition ends with results or an error.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {
            }

            // Feeds the input level to the voice button so it animates with the speaker's volume.
            @Override
            public void onRmsChanged(float rmsdB) {
                VoiceInputView voiceBtn = findViewById(R.id.ib_voice);
                voiceBtn.onRmsChanged(rmsdB);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {
                VoiceInputView voiceBtn = findViewById(R.id.ib_voice);
                // A level of 0 stops the button's animation once speech ends.
                voiceBtn.onRmsChanged(0);
            }

            @Override
            public void onError(int error) {
                // Codes not listed here show no toast, but the voice UI is still reset below.
                switch (error) {
                    case SpeechRecognizer.ERROR_AUDIO:
                        showToastMessage("Audio error");
                        break;
                    case SpeechRecognizer.ERROR_CLIENT:
                        showToastMessage(("Connection error"));
                        break;
                    case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                        showToastMessage(("No permission"));
                        break;
                    case SpeechRecognizer.ERROR_NETWORK:
                        showToastMessage("Network error");
                        break;
                    case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                        showToastMessage("Connect Time Out");
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        showToastMessage("Did not match the appropriate result");
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                        showToastMessage("RecognitionService Started");
                        break;
                    case SpeechRecognizer.ERROR_SERVER:
                        showToastMessage(("Server error"));
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        showToastMessage(("Didn't hear anything"));
                        break;
                }
                Log.d(TAG, "onError End");
                changeVoiceUI(false);
            }

            @Override
            public void onResults(Bundle results) {
                Log.d(TAG, "onResults Start");
                // Copies the recognized list into an array; a null list leaves it empty, so
                // nothing is searched. The first entry is written into the box and searched
                // directly, and mShouldSearch is cleared so the debounced watcher does not search
                // it again.
                ArrayList<String> result = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String[] str = {};
                if (result != null) {
                    str = new String[result.size()];
                }
                if (result != null) {
                    result.toArray(str);
                }
                Log.d(TAG, "Recognize Result:" + str);
                if (str.length > 0) {
                    edtSearch.setText(str[0]);
                    mShouldSearch = false;
                    searchInfo();
                }
                Log.d(TAG, "onResults End");
                changeVoiceUI(false);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
        Log.d(TAG, "Start Recognize");
    }

    /**
     * Switches the voice button between its listening and idle look, toggles its animation, and
     * swaps the box's hint to match.
     */
    private void changeVoiceUI(boolean isOn) {
        VoiceInputView voiceBtn = findViewById(R.id.ib_voice);
        voiceBtn.setCanJiggle(isOn);
        if (isOn) {
            voiceBtn.setBackgroundResource(R.drawable.ic_voice_bg_focused);
            voiceBtn.setImageResource(R.drawable.ic_edt_voice_focused);
            edtSearch.setHint(R.string.search_home_voice);
        } else {
            voiceBtn.setBackgroundResource(R.drawable.ic_voice_bg);
            voiceBtn.setImageResource(R.drawable.ic_edt_voice);
            edtSearch.setHint(R.string.search_home_hint);
        }
    }

    @Override
    public void showNotification(int iconResId, String message) {
        // Shows a temporary info badge pinned 90 from the right edge and 84 from the top of the
        // root layout. A generated id is set because ConstraintSet connects views by id.
        ConstraintLayout clRoot = findViewById(R.id.cl_root);
        View view = View.inflate(this, R.layout.dialog_history_delete_item_info, null);
        view.setId(View.generateViewId());
        ImageView ivInfo = view.findViewById(R.id.iv_info);
        ivInfo.setImageResource(iconResId);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvInfo.setText(message);
        clRoot.addView(view);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clRoot);
        constraintSet.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 90);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 84);
        constraintSet.applyTo(clRoot);
        // TimerTask runs on the Timer's own thread, so the removal is posted to the view's thread.
        // Cancelling the timer ends that thread after this single use.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                clRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        clRoot.removeView(view);
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 3000);
    }

    public void setCanFocus(boolean canFocus) {
    }

    /**
     * Reports a select-key press on the given control with this screen's id.
     */
    private void logSelectionAction(String ctrlLabel) {
        HashMap<String, String> param = new HashMap<>();
        param.put("scr", "Search_01");
        param.put("rcu", "KEY_SELECT");
        param.put("lbl", ctrlLabel);
        DataLogging.INSTANCE.logSelection(param);
    }

    public void gotoEpgLinearProgram(MovieList.Item item) {
        // The callback receives the prepared bundle, shows the overlay container over a blurred
        // background, and loads LinearProgramFragment into it. dispatchKeyEvent later closes it on
        // back.
        AdditionalViewUtils.prepareLinearProgramDetail(item, getScreenId(), bundle -> {
                    ViewGroup vgContent = ViewExtentionKt.getContentViewGroup(this);
                    findViewById(R.id.watch_list_fragment).setVisibility(View.VISIBLE);
                    ViewExtentionKt.showBlurBkg(vgContent,
                        R.id.bg_search_gradient);
                    getSupportFragmentManager().beginTransaction().replace(R.id.watch_list_fragment
                    , LinearProgramFragment.class, bundle).commitAllowingStateLoss();

                    return null;
                });
    }

    /**
     * Also caches the fragment in mSearchHomeFragment, so that field is only current right after
     * this returns true.
     */
    private boolean isHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fg_main);
        if (fragment instanceof SearchHomeFragment) {
            mSearchHomeFragment = (SearchHomeFragment) fragment;
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // While the program overlay is visible it gets first chance at every key, and a key it
        // consumes goes no further.
        if (fragmentContainerView != null && fragmentContainerView.getVisibility() == View.VISIBLE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.watch_list_fragment);
            if (fragment instanceof LinearProgramFragment) {
                if (((LinearProgramFragment) fragment).dispatchKeyEvent(keyCode)) {
                    return true;
                }
            }
        }

        // Back closes the overlay: focus returns to the results, the fragment is removed, the blur
        // is cleared and the container is hidden. The event is consumed so the activity does not
        // finish.
        if ((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (fragmentContainerView != null && fragmentContainerView.getVisibility() == View.VISIBLE) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.watch_list_fragment);
                if (fragment instanceof LinearProgramFragment) {
                    if (isHomeFragment()) {
                        mSearchHomeFragment.requestFocus();
                    }
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    ViewExtentionKt.hideBlurBkg(ViewExtentionKt.getContentViewGroup(this));
                    fragmentContainerView.setVisibility(View.GONE);
                    return true;
                }
            }
        }

        // The gradient behind the top bar is hidden while the first result row is selected and
        // shown once the user has moved below it.
        if ((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            if (isHomeFragment()) {
                if (mSearchHomeFragment.isFirstRowSelected()) {
                    findViewById(R.id.bg_search_gradient).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.bg_search_gradient).setVisibility(View.VISIBLE);
                }
            }
        }

        // After moving down, the top controls stop taking focus so later D-pad moves stay among
        // the results.
        if ((action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (findViewById(R.id.ib_voice).isFocusable()) {
                setFocus(false);
            }
        }
        // Handled on key down, before the event reaches super, so the top controls are focusable
        // again when this press moves up from the first row. Outside the results fragment they are
        // always re-enabled.
        if ((action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            if (isHomeFragment()) {
                if (mSearchHomeFragment.isFirstRowSelected()) {
                    setFocus(true);
                }
            } else {
                setFocus(true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void requestEdtSearchFocus() {
        edtSearch.requestFocus();
    }

    /**
     * Saves the current text to the ViewModel's history. An empty box only logs a warning and
     * stores nothing.
     */
    public void updateSearchKeyWordHistory() {
        String searchTerm = edtSearch.getText().toString();
        if (!TextUtils.isEmpty(searchTerm)) {
            mViewModel.addSearchTerm(searchTerm);
        } else {
            Log.w(TAG, "The search term is empty.");
        }
    }

    @Override
    public String getScreenId() {
        // The same screen id used by the page view and selection logging in this class.
        return "Search_01";
    }

    private void hideVoiceSearchBtn() {
        VoiceInputView voiceBtn = findViewById(R.id.ib_voice);
        voiceBtn.setVisibility(View.GONE);
    }
}
