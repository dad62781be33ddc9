/*
 * Provides a focusable icon button that scales its inner frame by 15% on focus, shows its label
 * only while focused and can tint its icon. It reports each focus gain to an optional
 * StateChangedListener. Through setMupInfo it can show a user profile instead: a coloured initial
 * letter, a guest icon or a colour-specific drawable. Moving focus down always targets the view
 * with id ch_left_lin.
 */
package com.obmemex.business_module_landing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmemex.business_module_landing.R;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.librarybase.utils.MupUtils;
import com.obmemex.librarywidget.components.statelistener.StateChangedListener;
import com.obmemex.librarywidget.utils.Utils;

public class SoccerIconButtonView extends FrameLayout implements View.OnFocusChangeListener {
	private final FrameLayout frameLayout;
	private final TextView text;
	private final TextView txtBg;
	private final ImageView icon;
	private final boolean textInVisible;
	private final boolean applyColorFilter;

	private final int focusIconColorFilter;
	/**
	 * The context is kept to resolve profile colours and drawable resources in setMupInfo.
	 */
	private final Context mContext;
	/**
	 * This listener is optional; when it is null, focus gains are not reported.
	 */
	private StateChangedListener stateChangedListener;

	public SoccerIconButtonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SoccerIconButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public SoccerIconButtonView(
            Context context, AttributeSet attrs, int defStyle, int defStyleRes
    ) {
		super(context, attrs, defStyle, defStyleRes);
		this.mContext = context;

		/* get intent attributes */
		final TypedArray a = context.obtainStyledAttributes(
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
		this.setFocusableInTouchMode(true);
		this.setOnFocusChangeListener(this);
		View root = LayoutInflater.from(context).inflate(R.layout.n_item_button_icon, null);
		this.frameLayout = root.findViewById(R.id.frameLayout);
		this.text = root.findViewById(displayTopText ? R.id.top_textView : R.id.textView);
        this.icon = root.findViewById(R.id.imageView);
        // This circle holds a profile's initial letter and stays hidden until setMupInfo shows it.
        this.txtBg = root.findViewById(R.id.tv_user_nickname);
        this.icon.setVisibility(View.VISIBLE);
        this.txtBg.setVisibility(View.GONE);
		addView(root);

		this.text.setText(name);
		this.icon.setImageResource(icon);
		if (backgroundRes > 0) {
			this.frameLayout.setBackgroundResource(backgroundRes);
		}
		// INVISIBLE keeps the unfocused label's space, while GONE collapses it.
		if (this.textInVisible) {
			this.text.setVisibility(INVISIBLE);
		} else {
			this.text.setVisibility(GONE);
		}
		a.recycle();

	}

	public void setIconRes(int res) {
		icon.setImageResource(res);
	}

	public void setIconBgRes(int res) {
		frameLayout.setBackgroundResource(res);
	}

	public void setText(String text) {
		this.text.setText(text);
	}

    /**
     * info must be non-null, since its fields are read before the try. Nothing changes unless both
     * name and iconId are non-empty.
     */
    public void setMupInfo(MupListResponse.ProfileInfo info) {
        String name = info.getName();
        String iconId = info.getIconId();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(iconId)) {
            try {
                this.icon.setVisibility(View.GONE);
                this.txtBg.setVisibility(View.VISIBLE);
                // Only the first character is shown, upper-cased; for example, "kid" shows "K".
                this.txtBg.setText(name.substring(0, 1).toUpperCase());
                String color = MupUtils.getColor(this.mContext, iconId);
                // An empty colour leaves the initial letter visible on its existing background.
                if (!TextUtils.isEmpty(color)) {
                    if ("NORMAL".equals(info.getType())) {
                        // This assumes the circle's background is a GradientDrawable. Any other
                        // type, or a colour string that parseColor rejects, throws and is caught
                        // below, leaving the letter already shown.
                        GradientDrawable drawable = (GradientDrawable) this.txtBg.getBackground();
                        drawable.setColor(Color.parseColor(color));
                    } else if ("GUEST".equals(info.getType())) {
                    	// Guest profiles drop the letter circle and show the switch-user icon
                    	// instead.
                    	this.txtBg.setBackgroundResource(0);
                    	this.txtBg.setVisibility(GONE);
                        this.icon.setImageResource(com.obmemex.librarywidget.R.drawable.ic_switch_user);
                    	this.icon.setVisibility(View.VISIBLE);
                    } else {
                        // The drawable name joins iconId2 and the colour minus its first
                        // character; for example, iconId2 "face" and colour "#1A2B3C" give
                        // "face_1A2B3C".
                        String resName = info.getIconId2() + "_" + color.substring(1);
                        // getIdentifier returns 0 when no such drawable exists, and
                        // setImageResource(0) then leaves the icon empty.
                        int id = this.mContext.getResources().getIdentifier(resName, "drawable", this.mContext.getPackageName());
                        this.icon.setImageResource(id);
                        this.icon.setVisibility(View.VISIBLE);
                    	this.txtBg.setVisibility(GONE);
                    	// The letter text is resized to 18 dp in pixels even though the circle is
                    	// hidden in this branch.
                    	this.txtBg.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(18));
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; the views keep whatever state was set before the
                // exception.
                e.printStackTrace();
            }
        }
    }

	public void setStateChangedListener(StateChangedListener stateChangedListener) {
		this.stateChangedListener = stateChangedListener;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		startAnimation(hasFocus);
		// Only focus gains are reported, after the focus animation has started.
		if (hasFocus && this.stateChangedListener != null) {
			this.stateChangedListener.onFocused(v);
		}
	}

	private void startAnimation(boolean hasFocus) {
		Animation animation;
		if (hasFocus) {
			// The frame scales from 1 to 1.15 about its centre, with the pivot from integer halves
			// of its width and height.
			animation = new ScaleAnimation(
					1, 1.15f, 1, 1.15f, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2
			);
		} else {
			animation = new ScaleAnimation(
					1.15f, 1, 1.15f, 1, frameLayout.getWidth() / 2, frameLayout.getHeight() / 2
			);
		}
		animation.setDuration(100);
		// The end scale is held until the reverse animation runs on focus loss.
		animation.setFillAfter(true);
		this.frameLayout.startAnimation(animation);
		this.frameLayout.setSelected(hasFocus);

		/* set the visibility to text */
		if (this.textInVisible) {
			text.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
		} else {
			text.setVisibility(hasFocus ? VISIBLE : GONE);
		}

		/* set the color filter to icon */
		if (this.applyColorFilter) {
			// A filter colour of 0 is transparent, so the tint stops showing when focus leaves.
			icon.setColorFilter(hasFocus ? this.focusIconColorFilter : 0);
		}
	}

	@Override
	public View focusSearch(int direction) {
		// The search starts from this view so the override below is used.
		return this.focusSearch(this, direction);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		View view = super.focusSearch(focused, direction);
		// Downward moves always go to ch_left_lin, found from the window root, or to null if it is
		// absent.
		if (direction == View.FOCUS_DOWN) {
			view = focused.getRootView().findViewById(R.id.ch_left_lin);
		}
		return view;
	}
}
