/*
 * Shows a collapsed rate button that, when it gains focus, is replaced by a like/dislike pair, and
 * comes back once focus leaves that pair. mRateActionType holds the current rating and decides
 * which icons each focus listener shows. A click toggles the rating after a one-second delay,
 * updates the collapsed button's icon and text, and reports a value and a label to the listener.
 * It then calls displayRateIcon, which returns focus to the collapsed button with expansion
 * disarmed. layoutNeedExpand is re-armed only when focus leaves the whole root.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnLikeAndDisLikeClickListener;

import java.util.HashMap;

public class ProgramDetailCircleRateIconButtonView {

    /**
     * Gates the focus-driven expansion. displayRateIcon clears it so that moving focus back onto
     * the collapsed button does not reopen the pair at once. The global focus listener sets it
     * again once focus leaves the root entirely.
     */
    boolean layoutNeedExpand =true;
    private LinearLayout layout;
    private ImageButton likeView;
    private ImageButton dislikeView;
    /**
     * Must not be null, because the focus listeners call equals on it. It is replaced on each
     * click and read again by later focus changes.
     */
    private RateActionType mRateActionType;
    private Context mContext;
    /**
     * Last label sent to the listener, taken from labelMap.
     */
    private String label;

    private ProgramDetailCircleIconButtonView iconButtonView;

    private OnLikeAndDisLikeClickListener onLikeAndDisLikeClickListener;

    /**
     * Static and shared by every instance. Maps a rating key to the label passed along with each
     * like or dislike callback.
     */
    private static HashMap<String, String> labelMap;

    static {
        labelMap = new HashMap<>();
        labelMap.put("like_on", "BUTTON-LIKE-ON");
        labelMap.put("like_off", "BUTTON-LIKE-OFF");
        labelMap.put("dislike_on", "BUTTON-DISLIKE-ON");
        labelMap.put("dislike_off", "BUTTON-DISLIKE-OFF");
    }

    public ProgramDetailCircleRateIconButtonView(View itemView, RateActionType rateActionType) {
        View root = itemView.findViewById(R.id.item_root);
        this.mContext = root.getContext();
        this.mRateActionType = rateActionType;
        iconButtonView = root.findViewById(R.id.item_btn_full_view);
        layout = (LinearLayout) root.findViewById(R.id.iv_like_dislike_layout);
        likeView = (ImageButton) root.findViewById(R.id.iv_like);
        dislikeView = (ImageButton) root.findViewById(R.id.iv_dislike);

        // A key press on dislike makes like focusable again, undoing the setFocusable(false)
        // applied on expansion. Returning false lets the key still move focus normally.
        dislikeView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                likeView.setFocusable(true);
            }
            return false;
        });

        // Expand the like/dislike buttons when the collapsed rate button gains focus
        iconButtonView.setOtherFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && layoutNeedExpand) {
                layout.setVisibility(View.VISIBLE);
                layout.requestFocus();
                v.setVisibility(View.GONE);
                // With an existing dislike, focus starts on dislike and like is made unfocusable,
                // so the initial focus stays there.
                if (mRateActionType.equals(RateActionType.dislike_toggle_on)) {
                    dislikeView.requestFocus();
                    likeView.setFocusable(false);
                }
            }
        });

        // While focused, like shows a focus icon. The dislike icon is redrawn so a current rating
        // stays visible. For example, in dislike_toggle_on, dislike turns solid while like only
        // shows focus.
        likeView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mRateActionType.equals(RateActionType.like_toggle_on)) {
                    likeView.setImageResource(R.drawable.ic_like_toggle_on);
                    dislikeView.setImageResource(R.drawable.ic_dislike);
                } else if (mRateActionType.equals(RateActionType.dislike_toggle_on)) {
                    likeView.setImageResource(R.drawable.ic_like_focus);
                    dislikeView.setImageResource(R.drawable.ic_dislike_solid);
                } else {
                    likeView.setImageResource(R.drawable.ic_like_focus);
                }
            } else {
                // On losing focus, like goes back to the plain icon whatever the rating.
                likeView.setImageResource(R.drawable.ic_like);
            }
        });

        dislikeView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mRateActionType.equals(RateActionType.dislike_toggle_on)) {
                    dislikeView.setImageResource(R.drawable.ic_dislike_toggle_on);
                    likeView.setImageResource(R.drawable.ic_like);
                } else if (mRateActionType.equals(RateActionType.like_toggle_on)) {
                    likeView.setImageResource(R.drawable.ic_like_solid);
                    dislikeView.setImageResource(R.drawable.ic_dislike_focus);
                } else {
                    dislikeView.setImageResource(R.drawable.ic_dislike_focus);
                }
            } else {
                dislikeView.setImageResource(R.drawable.ic_dislike);
            }
        });

        // The toggle runs 1000 ms after the click on the UI thread. In like_toggle_on the state
        // becomes like_toggle_off and onClickLike(0, "BUTTON-LIKE-OFF") is sent. From any other
        // state, including dislike_toggle_on, it becomes like_toggle_on and onClickLike(1,
        // "BUTTON-LIKE-ON") is sent. No dislike-off callback is sent first.
        likeView.setOnClickListener(v -> {
            ViewUtils.runOnUiThreadDelayed(() -> {
                if (mRateActionType == RateActionType.like_toggle_on) {
                    label = labelMap.get("like_off");
                    mRateActionType = RateActionType.like_toggle_off;
                    iconButtonView.setText(mContext.getString(R.string.desc_rate));
                    setIconRes(R.drawable.ic_rate);

                    if (onLikeAndDisLikeClickListener != null) {
                        onLikeAndDisLikeClickListener.onClickLike(0, label);
                    }
                } else {
                    label = labelMap.get("like_on");
                    mRateActionType = RateActionType.like_toggle_on;
                    likeView.setImageResource(R.drawable.ic_like_solid);
                    dislikeView.setImageResource(R.drawable.ic_dislike);
                    setIconRes(R.drawable.ic_like_solid);
                    iconButtonView.setText(mContext.getString(R.string.desc_liked));

                    if (onLikeAndDisLikeClickListener != null) {
                        onLikeAndDisLikeClickListener.onClickLike(1, label);
                    }
                }
                displayRateIcon();
            }, 1000);

        });

        // Mirrors the like click. Leaving dislike_toggle_on sends onClickDisLike(0, ...). Any
        // other state becomes dislike_toggle_on and sends onClickDisLike(-1, ...).
        dislikeView.setOnClickListener(v -> {
            ViewUtils.runOnUiThreadDelayed(() -> {
                if (mRateActionType == RateActionType.dislike_toggle_on) {
                    label = labelMap.get("dislike_off");
                    mRateActionType = RateActionType.dislike_toggle_off;
                    iconButtonView.setText(mContext.getString(R.string.desc_rate));
                    setIconRes(R.drawable.ic_rate);

                    if (onLikeAndDisLikeClickListener != null) {
                        onLikeAndDisLikeClickListener.onClickDisLike(0, label);
                    }
                } else {
                    label = labelMap.get("dislike_on");
                    mRateActionType = RateActionType.dislike_toggle_on;
                    dislikeView.setImageResource(R.drawable.ic_dislike_solid);
                    likeView.setImageResource(R.drawable.ic_like);
                    setIconRes(R.drawable.ic_dislike_solid);
                    iconButtonView.setText(mContext.getString(R.string.desc_disliked));

                    if (onLikeAndDisLikeClickListener != null) {
                        onLikeAndDisLikeClickListener.onClickDisLike(-1, label);
                    }
                }
                displayRateIcon();
            }, 1000);
        });

        // Collapse back to the rate button once focus leaves the like/dislike buttons
        root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            // Runs on every focus change in the window, not only changes inside this view.
            if (!layout.hasFocus()) {
                layout.setVisibility(View.GONE);
                iconButtonView.setVisibility(View.VISIBLE);
            }
            if (!root.hasFocus()) {
                layoutNeedExpand = true;
            }

        });

    }

    /**
     * Forwards to the collapsed button. The click handlers use it to mirror the current rating.
     */
    public void setIconRes(int resId) {
        iconButtonView.setIconRes(resId);
    }

    public void setText(String text) {
        iconButtonView.setText(text);
    }

    public ProgramDetailCircleIconButtonView getIconButtonView() {
        return iconButtonView;
    }

    public void setIconButtonViewVisible(int visible) {
        iconButtonView.setVisibility(visible);
    }

    /**
     * The flag is cleared before requestFocus. Otherwise the collapsed button's focus listener
     * would expand the pair again straight away.
     */
    public void displayRateIcon() {
        layoutNeedExpand = false;
        setIconButtonViewVisible(View.VISIBLE);
        iconButtonView.setFocusable(true);
        iconButtonView.requestFocus();
        layout.setVisibility(View.GONE);
    }

    /**
     * Expands without checking layoutNeedExpand. Unlike the focus path, it leaves like focusable.
     */
    public void dismissRateIcon() {
        layout.setVisibility(View.VISIBLE);
        layout.requestFocus();
        iconButtonView.setVisibility(View.GONE);
        if (mRateActionType.equals(RateActionType.dislike_toggle_on)) {
            dislikeView.requestFocus();
        }
    }

    public void setOnLikeAndDisLikeClickListener(OnLikeAndDisLikeClickListener onLikeAndDisLikeClickListener) {
        this.onLikeAndDisLikeClickListener = onLikeAndDisLikeClickListener;
    }

}
