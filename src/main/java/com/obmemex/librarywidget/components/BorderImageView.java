/*
 * Reads the view's look from XML attributes once in the constructor and draws over the image on
 * every onDraw: first an optional full-view mask colour, then the outer and inner borders as
 * stroked paths. Border widths and colours can change later through setters that invalidate the
 * view, while shape, corner radius and mask colour are fixed after construction. Both borders go
 * through drawBorder, which reuses one Paint, RectF and Path. It sets every property it needs
 * before each stroke, so neither call depends on what the other left behind.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obmemex.librarywidget.R;

/**
 * An image view that draws an outer border and, inside it, an inner border, either as a circle
 * (is_circle) or as a rectangle with rounded corners. A border of width 0 is not drawn.
 */
public class BorderImageView extends AppCompatImageView {
    /**
     * Shared by both borders; drawBorder sets style, width and colour on every call before
     * drawing.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private boolean isCircle;
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private int innerBorderWidth;
    private int innerBorderColor = Color.WHITE;
    private int cornerRadius;
    private int maskColor = Color.TRANSPARENT;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr lets a theme attribute supply defaults; the TypedArray is recycled right
        // after the last read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView, defStyleAttr, 0);
        isCircle = ta.getBoolean(R.styleable.BorderImageView_is_circle, false);
        borderWidth = ta.getDimensionPixelSize(R.styleable.BorderImageView_border_width, 0);
        borderColor = ta.getColor(R.styleable.BorderImageView_border_color, borderColor);
        innerBorderWidth = ta.getDimensionPixelSize(R.styleable.BorderImageView_inner_border_width, 0);
        innerBorderColor = ta.getColor(R.styleable.BorderImageView_inner_border_color, innerBorderColor);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.BorderImageView_corner_radius, 0);
        maskColor = ta.getColor(R.styleable.BorderImageView_mask_color, maskColor);
        ta.recycle();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = innerBorderWidth;
        invalidate();
    }

    public void setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getInnerBorderWidth() {
        return innerBorderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the mask tints the image and anything drawn before it but
        // stays under the borders.
        if (maskColor != Color.TRANSPARENT) {
            canvas.drawColor(maskColor);
        }
        // The outer border lies along the edge; the inner border lies just inside it.
        drawBorder(canvas, 0, borderWidth, borderColor);
        drawBorder(canvas, borderWidth, innerBorderWidth, innerBorderColor);
    }

    private void drawBorder(Canvas canvas, float inset, int width, int color) {
        if (width <= 0) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(width);
        mPaint.setColor(color);
        // Strokes are centred on the path, so the path sits half a width inside the band it should
        // cover: with borderWidth 4 and innerBorderWidth 2 the outer path lies at 2 and paints 0
        // to 4, and the inner one lies at 4 + 1 = 5 and paints 4 to 6 pixels from the edge.
        float half = inset + width / 2f;
        // Uses the current size, so the borders follow the view's size after every layout.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPath.reset();
        if (isCircle) {
            // The oval fills the inset rectangle, so a view that is not square gets an ellipse.
            mPath.addOval(mRect, Path.Direction.CW);
        } else {
            // Shrinking the radius by the path's inset keeps the curves parallel to the view's
            // corner: cornerRadius 12 gives 10 for the outer path of the example above and 7 for
            // the inner one, and it never goes below 0.
            float r = Math.max(0, cornerRadius - half);
            mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
