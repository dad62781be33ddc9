/*
 * Provides a focusable icon button that grows its inner frame by 15% on focus, shows its label
 * only while focused, and can tint the icon on focus. The constructor sets its look from
 * IconButtonView XML attributes. A badge indicator can be shown or styled through
 * setIndicatorStatus, setIndicatorVisible or updateIndicator. Moving focus down from it always
 * targets the view with id ch_left_lin.
 */
package com.obmemex.business_module_landing.view;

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

import com.obmemex.business_module_landing.R;
import com.obmemex.library_logger.PccwLogger;

public class BadgeIconButton extends FrameLayout implements View.OnFocusChangeListener {
	private static final String TAG = "BadgeIconButton";

	private final FrameLayout frameLayout;
	private final TextView text;
	private final ImageView icon;
	private final TextView indicator;
	/**
	 * When true, the unfocused label is INVISIBLE and keeps its space. When false, it is GONE and
	 * takes no space.
	 */
	private final boolean textInVisible;
	private boolean applyColorFilter = false;

	/**
	 * This colour tints the icon while focused, but only when applyColorFilter is set. It is 0
	 * when the attribute is absent.
	 */
	private int focusIconColorFilter = 0;

	public BadgeIconButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BadgeIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public BadgeIconButton(final Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(ctx, attrs, defStyle, defStyleRes);

		/* get intent attributes */
		final TypedArray a = ctx.obtainStyledAttributes(
				attrs, R.styleable.IconButtonView, defStyle, defStyleRes
		);
		final String name = a.getString(R.styleable.IconButtonView_name);
		final int icon = a.getResourceId(R.styleable.IconButtonView_icon, 0);
		final boolean displayTopText = a.getBoolean(R.styleable.IconButtonView_displayTopText, false);
		final int backgroundRes = a.getResourceId(R.styleable.IconButtonView_backgroundRes, 0);
		this.textInVisible = a.getBoolean(R.styleable.IconButtonView_textInVisible, true);
		this.applyColorFilter = a.getBoolean(R.styleable.IconButtonView_applyColorFilter, false);
		this.focusIconColorFilter = a.getColor(
				R.styleable.IconButtonView_focusIconColorFilter,
				0
		);

		/* init View */
		this.setFocusable(true);
		this.setClickable(true);
		this.setFocusableInTouchMode(true);
		this.setClipChildren(false);
		this.setClipToPadding(false);
		this.setOnFocusChangeListener(this);
		// The layout is inflated without a parent, so its root layout params are not applied;
		// addView below attaches it with FrameLayout defaults.
		View root = LayoutInflater.from(ctx).inflate(com.obmemex.librarywidget.R.layout.widget_badge_icon_button, null);
		this.frameLayout = root.findViewById(R.id.frameLayout);
		// displayTopText chooses which of the two layout TextViews acts as the label; the other is
		// left as the layout defines it.
		this.text = root.findViewById(displayTopText ? R.id.top_textView : R.id.textView);
		this.icon = root.findViewById(R.id.imageView);
		this.indicator = root.findViewById(R.id.badge_indicator);
		addView(root);

		this.text.setText(name);
		this.icon.setImageResource(icon);
		// A resource id of 0 means the attribute was not set, so the layout's own background
		// stays.
		if (backgroundRes > 0) {
			this.frameLayout.setBackgroundResource(backgroundRes);
		}
		if (this.textInVisible) {
			this.text.setVisibility(INVISIBLE);
		} else {
			this.text.setVisibility(GONE);
		}
		// The TypedArray is recycled only after every attribute has been read.
		a.recycle();

	}

	public void setIconRes(int res) {
		icon.setImageResource(res);
	}

	public void setText(String text) {
		this.text.setText(text);
	}
    
	/**
	 * The badge shows only when the header has unread items. Read items use the white rounded
	 * drawable; unread items use the plain rounded one.
	 */
	public void setIndicatorStatus(boolean isRead, boolean isHeaderHasUnread) {
		if (!isHeaderHasUnread) {
			indicator.setVisibility(GONE);
			return;
		}
		indicator.setVisibility(VISIBLE);

		if (isRead) {
			indicator.setBackgroundResource(com.obmemex.librarywidget.R.drawable.rounded_textview_white);
		} else {
			indicator.setBackgroundResource(com.obmemex.librarywidget.R.drawable.rounded_textview);
		}
	}

	public void setIndicatorVisible(boolean visible) {
		if(visible){
			indicator.setVisibility(VISIBLE);
		} else{
			indicator.setVisibility(GONE);
		}
	}

	public void updateIndicator(
			int notificationCount, boolean isRead, boolean isPostNew, boolean isHeaderHasUnread
	) {
		if (indicator != null) {

			// A count of 0 or less hides the badge. When isRead and isPostNew are both true,
			// isRead wins. When both are false, the badge stays visible with whatever background
			// it already had.
			if (notificationCount > 0) {
				PccwLogger.d(TAG, "There are notifications, begin to display indicator...");
				indicator.setVisibility(View.VISIBLE);

				if (isRead) {
					PccwLogger.d(TAG, "Notifications has been read.");
					// Clearing the resource first drops the old background before the new drawable
					// is set.
					indicator.setBackgroundResource(0);
					indicator.setBackground(
							AppCompatResources.getDrawable(
									getContext(),
									com.obmemex.librarywidget.R.drawable.rounded_textview_white
							)
					);
				} else if (isPostNew) {
					PccwLogger.d(TAG, "There are new notifications posted.");
					indicator.setBackgroundResource(0);
					indicator.setBackground(
							AppCompatResources.getDrawable(
									getContext(),
									com.obmemex.librarywidget.R.drawable.rounded_textview
							)
					);
				}
			} else {
				indicator.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		startAnimation(hasFocus);
	}

	private void startAnimation(boolean hasFocus) {
		Animation animation;
		if (hasFocus) {
			// The frame scales from 1 to 1.15 about its centre. The pivot uses integer division,
			// so a 101 px wide frame pivots at x = 50.
			animation = new ScaleAnimation(
					1, 1.15f, 1, 1.15f, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2
			);
		} else {
			animation = new ScaleAnimation(
					1.15f, 1, 1.15f, 1, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2
			);
		}
		animation.setDuration(100);
		// The final scale is kept after the 100 ms run, so the frame stays enlarged until focus
		// loss runs the reverse animation.
		animation.setFillAfter(true);
		this.frameLayout.startAnimation(animation);
		// Focus is mirrored into the selected state, which selector drawables on the frame can
		// respond to.
		this.frameLayout.setSelected(hasFocus);

		/* set the visibility to text */
		if (this.textInVisible) {
			text.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
		} else {
			text.setVisibility(hasFocus ? VISIBLE : GONE);
		}

		/* set the color filter to icon */
		if (this.applyColorFilter) {
			// A filter colour of 0 is fully transparent, so the tint stops showing when focus
			// leaves.
			icon.setColorFilter(hasFocus ? this.focusIconColorFilter : 0);
		}
	}

	@Override
	public View focusSearch(int direction) {
		// The search starts from this view itself, so the override below applies.
		return this.focusSearch(this, direction);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		View view = super.focusSearch(focused, direction);
		// Any downward move ignores the default result and looks up ch_left_lin from the window
		// root; if no such view exists, the result is null.
		if (direction == View.FOCUS_DOWN) {
			view = focused.getRootView().findViewById(R.id.ch_left_lin);
		}
		return view;
	}

	public ImageView getIcon() {
		return icon;
	}
}
