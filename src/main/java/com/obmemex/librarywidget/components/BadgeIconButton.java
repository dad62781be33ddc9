/*
 * Icon button with an optional label and a notification dot. The constructor reads the
 * IconButtonView attributes to pick the top or bottom label, the icon, the background and the
 * focus tint, and the label stays hidden until focus. On focus the frame scales up and is marked
 * selected, the label shows and, if enabled, the icon is tinted; losing focus reverses each step.
 * The dot is driven either by updateIndicator from a count and unseen flag, or directly by
 * setIndicatorStatus and setIndicatorVisible.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;

public class BadgeIconButton extends FrameLayout implements View.OnFocusChangeListener {
  private static final String TAG = "BadgeIconButton";

  private FrameLayout frameLayout;
  private TextView text;
  private ImageView icon;
  private TextView indicator;
  /**
   * True keeps the hidden label's space (INVISIBLE); false removes the label from layout (GONE).
   */
  private boolean textInVisible;

  private boolean applyColorFilter;
  private int focusIconColorFilter;

  public BadgeIconButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BadgeIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public BadgeIconButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconButtonView, defStyleAttr, defStyleRes);
    String name = ta.getString(R.styleable.IconButtonView_name);
    int iconId = ta.getResourceId(R.styleable.IconButtonView_icon, 0);
    boolean displayTopText = ta.getBoolean(R.styleable.IconButtonView_displayTopText, false);
    int backgroundId = ta.getResourceId(R.styleable.IconButtonView_backgroundRes, 0);
    textInVisible = ta.getBoolean(R.styleable.IconButtonView_textInVisible, true);

    applyColorFilter = ta.getBoolean(R.styleable.IconButtonView_applyColorFilter, false);

    focusIconColorFilter = ta.getColor(R.styleable.IconButtonView_focusIconColorFilter, 0);

    setFocusable(true);
    setClickable(true);
    setFocusableInTouchMode(true);
    setClipChildren(false);
    setClipToPadding(false);
    setOnFocusChangeListener(this);
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater.inflate(R.layout.widget_badge_icon_button, null);
    frameLayout = view.findViewById(R.id.frameLayout);
    // displayTopText chooses which of the two label views in the layout gets the name; the other
    // one is left as inflated.
    text = view.findViewById(displayTopText ? R.id.top_textView : R.id.textView);
    icon = view.findViewById(R.id.imageView);
    indicator = view.findViewById(R.id.badge_indicator);
    addView(view);

    text.setText(name);
    icon.setImageResource(iconId);

    // A resource id of 0, the default, leaves the layout's own background.
    if (backgroundId > 0) {
      frameLayout.setBackgroundResource(backgroundId);
    }

    if (textInVisible) {
      text.setVisibility(INVISIBLE);
    } else {
      text.setVisibility(GONE);
    }
    ta.recycle();
  }

  public void setIconRes(int icon_res) {
    icon.setImageResource(icon_res);
  }

  /**
   * Update txt
   *
   * @param txt string
   */
  public void setText(String txt) {
    text.setText(txt);
  }

  /**
   * set is a white globule need be showing
   *
   * @param visible globule's visibility
   */
  public void setIndicatorStatus(boolean isNewNotificationCome, boolean visible) {
    if (!visible) {
      indicator.setVisibility(GONE);
    } else {
      indicator.setVisibility(VISIBLE);
      // In this method a new notification shows the white dot and any other case shows the orange
      // one.
      if (isNewNotificationCome) {
        // show white dot
        indicator.setBackgroundResource(R.drawable.rounded_textview_white);
      } else {
        // show orange dot
        indicator.setBackgroundResource(R.drawable.rounded_textview);
      }
    }
  }

  public void setIndicatorVisible(boolean visible) {
    if (visible) {
      indicator.setVisibility(VISIBLE);
    } else {
      indicator.setVisibility(GONE);
    }
  }

  /**
   * update indicator
   *
   * @param size indicator number
   */
  public void updateIndicator(int size, boolean isSeen, boolean hasPoints) {
    // isSeen is only logged; the dot's colour depends on size and hasPoints alone.
    PccwLogger.d(TAG, "--- updateIndicator --- count: "+size+", hasClicked: "+isSeen+", hasUnseen: "+hasPoints);
    if (indicator != null) {
      // Any count above zero shows the dot, orange when hasPoints is true and white otherwise;
      // zero or a negative count hides it.
      if (size > 0) {
        // There are notifications,
        PccwLogger.d(TAG, "There are notifications, begin to display indicator...");
        indicator.setVisibility(VISIBLE);
        if (hasPoints) {
          PccwLogger.d(TAG, "It has unseen notification.");
          // Clears the old background resource before the new drawable is set.
          indicator.setBackgroundResource(0);
          // show orange dot
          indicator.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.rounded_textview));
        } else {
          PccwLogger.d(TAG, "Notifications have been seen.");
          indicator.setBackgroundResource(0);
          // show white dot
          indicator.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.rounded_textview_white));
        }
      } else {
        indicator.setVisibility(GONE);
      }
    }
  }

  @Override
  public void onFocusChange(final View v, final boolean hasFocus) {
    startAnimation(hasFocus);
  }


  private void startAnimation(boolean hasFocus) {
    float value = 1.15f;
    Animation anim;
    if (hasFocus) {
      // The pivot is the frame's centre by integer division, e.g. (40, 40) for an 80 by 80 frame;
      // fill-after holds the 1.15 scale while focused.
      anim = new ScaleAnimation(1, value, 1, value, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2);
    } else {
      anim = new ScaleAnimation(value, 1, value, 1, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2);
    }
    anim.setDuration(100);
    anim.setFillAfter(true);
    frameLayout.startAnimation(anim);
    // The selected state lets a state-based background on the frame follow focus.
    frameLayout.setSelected(hasFocus);
    if (textInVisible) {
      text.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
    } else {
      text.setVisibility(hasFocus ? VISIBLE : GONE);
    }

    if (applyColorFilter) {
      // When unfocused, the colour passed to the filter is 0.
      icon.setColorFilter(hasFocus ? focusIconColorFilter : 0);
    }


  }

  public ImageView getIcon() {
    return icon;
  }
}
