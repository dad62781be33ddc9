/*
 * Keeps a CircularState that updateState derives from the outer border's width and colours. The
 * constructor and every outer-border setter call it, while the gap and inner-border setters only
 * invalidate, because neither affects the state. Drawing works from the radius of the largest
 * centred circle: the image is clipped to what remains after the outer border and gap, the inner
 * ring lies inside that image circle, and the outer ring runs along the edge. One stroke Paint
 * serves both rings, so its shader is reset before the inner ring.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obmemex.librarywidget.R;

/**
 * A round image view. From the edge inwards it draws an outer border in a three-colour sweep
 * (start, center, end), a transparent gap, an inner border, and the image clipped to a circle.
 * A width of 0 leaves that ring out.
 */
public class CircularImageView2 extends AppCompatImageView {

    public enum CircularState { Normal, Selected, Focused }

    private CircularState state = CircularState.Normal;
    private int borderColorStart = Color.WHITE;
    private int borderColorCenter = Color.WHITE;
    private int borderColorEnd = Color.WHITE;
    private float borderWidth;
    /**
     * Not read from attributes; only setBorderGapWidth sets it, and resetState puts it back to 0.
     */
    private float borderGapWidth;
    private float innerBorderWidth;
    private int innerBorderColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public CircularImageView2(Context context) {
        this(context, null);
    }

    public CircularImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView2, defStyleAttr, 0);
        // The width stays 0 unless civ2_border is true, whatever civ2_border_width says.
        if (ta.getBoolean(R.styleable.CircularImageView2_civ2_border, false)) {
            borderWidth = ta.getDimension(R.styleable.CircularImageView2_civ2_border_width, 0f);
        }
        borderColorCenter = ta.getColor(R.styleable.CircularImageView2_civ2_border_color, Color.WHITE);
        // Start and end default to the center colour, so setting only civ2_border_color gives
        // three equal colours and, with a width, the Selected state.
        borderColorStart = ta.getColor(R.styleable.CircularImageView2_civ2_border_color_start, borderColorCenter);
        borderColorEnd = ta.getColor(R.styleable.CircularImageView2_civ2_border_color_end, borderColorCenter);
        if (ta.getBoolean(R.styleable.CircularImageView2_civ2_inner_border, false)) {
            innerBorderWidth = ta.getDimension(R.styleable.CircularImageView2_civ2_inner_border_width, 0f);
        }
        innerBorderColor = ta.getColor(R.styleable.CircularImageView2_civ2_inner_border_color, Color.WHITE);
        ta.recycle();
        // Derives the initial state from the attributes just read.
        updateState();
    }

    /** Normal without an outer border, Selected with a one-colour border, Focused with a sweep. */
    public CircularState getState() {
        return state;
    }

    /** Back to the normal look: no outer border or gap. */
    public void resetState() {
        // The inner border width is left as it is.
        borderGapWidth = 0f;
        borderWidth = 0f;
        updateState();
    }

    public int getBorderColorStart() { return borderColorStart; }

    public void setBorderColorStart(int color) { borderColorStart = color; updateState(); }

    public int getBorderColorCenter() { return borderColorCenter; }

    public void setBorderColorCenter(int color) { borderColorCenter = color; updateState(); }

    public int getBorderColorEnd() { return borderColorEnd; }

    public void setBorderColorEnd(int color) { borderColorEnd = color; updateState(); }

    public float getBorderWidth() { return borderWidth; }

    public void setBorderWidth(float width) { borderWidth = width; updateState(); }

    public float getBorderGapWidth() { return borderGapWidth; }

    /**
     * No updateState here, since the state does not depend on the gap.
     */
    public void setBorderGapWidth(float width) { borderGapWidth = width; invalidate(); }

    public float getInnerBorderWidth() { return innerBorderWidth; }

    public void setInnerBorderWidth(float width) { innerBorderWidth = width; invalidate(); }

    private void updateState() {
        // For example, width 4 with all three colours white gives Selected, changing only the
        // start colour to red gives Focused, and width 0 gives Normal whatever the colours.
        if (borderWidth <= 0f) {
            state = CircularState.Normal;
        } else if (borderColorStart == borderColorCenter && borderColorCenter == borderColorEnd) {
            state = CircularState.Selected;
        } else {
            state = CircularState.Focused;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // Example: a 100×80 view has its centre at (50, 40) and an outer radius of 40; with border
        // 4 and gap 2 the image circle has radius 34.
        float imageRadius = outer - borderWidth - borderGapWidth;
        // When border and gap use up the whole radius, nothing is drawn at all, neither the image
        // nor either ring.
        if (imageRadius <= 0f) return;
        // save and restore limit the circular clip to the image, so the rings drawn afterwards are
        // not cut off.
        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, imageRadius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (innerBorderWidth > 0f) {
            // The paint may still hold the sweep shader from the previous frame's outer ring;
            // without clearing it, the inner ring would be painted with the gradient instead of
            // innerBorderColor.
            paint.setShader(null);
            paint.setColor(innerBorderColor);
            paint.setStrokeWidth(innerBorderWidth);
            // Centring the stroke half a width inside keeps the ring within the image circle:
            // radius 34 and width 2 give a circle at 33 covering 32 to 34, over the image's edge.
            canvas.drawCircle(cx, cy, imageRadius - innerBorderWidth / 2f, paint);
        }
        if (borderWidth > 0f) {
            // Repeating the start colour as the last stop closes the sweep, so it has no seam
            // where it wraps around; with no positions given, the four colours are spread evenly
            // around the circle.
            paint.setShader(new SweepGradient(cx, cy,
                    new int[]{borderColorStart, borderColorCenter, borderColorEnd, borderColorStart}, null));
            paint.setStrokeWidth(borderWidth);
            // With the example sizes the ring lies at 38 and covers 36 to 40, leaving 34 to 36 as
            // the transparent gap.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, paint);
        }
    }
}
