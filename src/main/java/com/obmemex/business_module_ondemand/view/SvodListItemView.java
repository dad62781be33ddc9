/*
 * A focusable frame that inflates one SVOD card layout and shows an item's name, an optional EPG
 * channel and time line, and an image loaded with Glide. Focus drives the card. onFocusChange
 * records the state and notifies the selection listener on gain. 100 ms later it restyles the
 * card: it toggles the top and bottom highlight lines, switches the text colours and runs scale
 * and fade animations. Styled attributes decide whether the card grows on focus and by how much,
 * and setEnlargeEnable can turn the growth off.
 */
package com.obmemex.business_module_ondemand.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class SvodListItemView extends FrameLayout implements View.OnFocusChangeListener {
    private boolean isItemSelectMode = false;
    private boolean isItemSelected = false;
    private boolean isChannelLocked = false;
    private boolean isCurrentFocus = false;

    private ImageView imageView;

    private boolean keepBackground;
    private boolean isEnlargeEnable;
    /**
     * Focus scale factor, 1.05 by default from the enlarge_scale attribute; it is ignored when
     * isEnlargeEnable is false.
     */
    private float scale;
    private Context context;
    private View bottomHighLight, topHighLight;

    private TextView svod_name;
    private LinearLayout contentLayout;
    private TextView epgNameTime;

    public SvodListItemView(@NonNull Context context) {
        this(context, null);
    }

    public SvodListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvodListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SvodListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attributes are read from the widget library's ActionButtonView styleable. The TypedArray
        // is recycled at the end of this constructor, after the last read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);

        this.context = context;

        keepBackground = array.getBoolean(R.styleable.ActionButtonView_keep_background, false);

        isEnlargeEnable = array.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);

        scale = array.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.05f);

        // Focusable in touch mode as well, so the card can take focus and onFocusChange fires in
        // either input mode.
        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnFocusChangeListener(this);

        // Inflated without a parent, so layout attributes on the layout's root are not applied;
        // addView below gives the root this FrameLayout's default params.
        View rootView = LayoutInflater.from(context).inflate(com.obmemex.business_module_ondemand.R.layout.n_item_svod_view,null);

        imageView=rootView.findViewById(com.obmemex.business_module_ondemand.R.id.svod_ic_image);
        svod_name = rootView.findViewById(com.obmemex.business_module_ondemand.R.id.svod_name);
        epgNameTime = rootView.findViewById(com.obmemex.business_module_ondemand.R.id.svod_epgname_time);
        contentLayout = rootView.findViewById(com.obmemex.business_module_ondemand.R.id.ll_content_svod_item);

        topHighLight = rootView.findViewById(com.obmemex.business_module_ondemand.R.id.top_line_setting_dollars_list_item);
        bottomHighLight = rootView.findViewById(com.obmemex.business_module_ondemand.R.id.bottom_line_setting_dollars_list_item);

        addView(rootView);
        array.recycle();

    }

    public void setAllText(MovieList.Item svodItem){
        // Expects a non-null item, since every field is read from it directly.
        svod_name.setText(svodItem.getName());

        // The library logo value is what Glide loads into imageView below.
        String rowTitle = svodItem.getLibraryLogo();
        // The literal comes first, so a null root type falls to the else branch instead of
        // throwing. For an epg item with channel name NEWS and start time 20:00 the line reads
        // "NEWS  20:00". Other items get empty text, so a reused view shows no old line.
        if ("epg".equals(svodItem.getRootType())) {
            StringBuilder sb = new StringBuilder();
            sb.append(svodItem.getEpgChannelName()).append("  ");
            sb.append(svodItem.getStartTime());
            epgNameTime.setText(sb.toString());
        } else {
            epgNameTime.setText("");
        }
        // dontAnimate shows the image without Glide's transition; the signature object becomes
        // part of Glide's cache key for this load.
        Glide.with(getContext()).asDrawable()
                .signature(new SignatureLongKey())
                .load(rowTitle)
                .dontAnimate()
                .into(imageView);
    }

    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The restyle is posted 100 ms later with the focus value captured now. The listener below
        // runs at once, and only on gain.
        isCurrentFocus = hasFocus;
        v.postDelayed(() -> startAnimation(hasFocus), 100);
        if (hasFocus) {
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected();
            }
        }
    }

    private void startAnimation(boolean hasFocus){
        topHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        bottomHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        svod_name.setTextColor(hasFocus ?
                context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.white_f1_30));
        epgNameTime.setTextColor(hasFocus ?
                context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.white_f1_30));

        //        set View Animation
        Animation bottomAnimation;
        // With enlarge disabled the target is 1.0, so the scale animation still runs but keeps the
        // card's size.
        float targetScale = isEnlargeEnable ? scale : 1.0F;
        if (hasFocus) {
            // The pivot is half of contentLayout's size in pixels, so a 300 x 160 layout scales
            // around (150, 80). On focus loss the animation runs the other way, from targetScale
            // back to 1.0.
            bottomAnimation = new ScaleAnimation(1.0F, targetScale, 1.0F, targetScale,contentLayout.getWidth()>>1,contentLayout.getHeight()>>1);
        } else {
            bottomAnimation = new ScaleAnimation(targetScale, 1.0F, targetScale, 1.0F,contentLayout.getWidth()>>1,contentLayout.getHeight()>>1);
        }

        Animation alphaAnimation;
        if (hasFocus) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        // setFillAfter keeps the final scale and alpha after the 100 ms run instead of snapping
        // back.
        bottomAnimation.setDuration(100);
        bottomAnimation.setFillAfter(true);

        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // One alpha animation instance drives both highlight lines, so they fade together.
        topHighLight.startAnimation(alphaAnimation);
        bottomHighLight.startAnimation(alphaAnimation);
        // This is View.startAnimation on the card itself, not the private overload, so the whole
        // card scales.
        startAnimation(bottomAnimation);
    }

    public interface OnItemSelectedListener {
        void onItemSelected();
    }

    /**
     * Called on every focus gain; when it is null, no one is notified.
     */
    public OnItemSelectedListener mOnItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }
}
