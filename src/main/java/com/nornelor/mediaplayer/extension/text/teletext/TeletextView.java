/*
 * Shows teletext pages as a scaled bitmap and turns remote-control keys into decoder commands.
 * Pages come in through onTeletextPageAvailable, go to renderPage, then to setRawData, which
 * builds a 492x250 ARGB bitmap, and then to paint, which scales the full page or one half of it to
 * the view size. A TextView overlay echoes the page digits being typed; a Handler commits them
 * after a delay. Keys do nothing until setDecoder is called, and pages only take focus when they
 * are not subtitles. Back returns to the first non-subtitle page shown, or closes the view and
 * tells the listener.
 */
package com.nornelor.mediaplayer.extension.text.teletext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.nio.ByteBuffer;

/**
 * The Teletext view that can be added into a view hierarchy.
 */
public class TeletextView extends RelativeLayout implements TeletextDecoder.OnTeletextPageListener {
    private static final String TAG = "TeletextView";
    /**
     * The page is a grid of 41 columns by 25 rows of 12x10-pixel cells, so the bitmap is 492x250.
     * A page's data therefore needs 492*250*4 = 492000 bytes; copyPixelsFromBuffer throws if the
     * buffer is smaller.
     */
    private static final int COLUMN_W = 12;
    private static final int ROW_H = 10;
    private static final int COLUMNS = 41;
    private static final int ROWS = 25;
    /**
     * These are the values of mZoomMode, which paint reads: the full page, the top half or the
     * bottom half.
     */
    private static final int ZOOM_NONE = 0;
    private static final int ZOOM_UP = 1;
    private static final int ZOOM_DOWN = 2;

    /**
     * The Handler is bound to the Looper of the thread that builds the view, and it runs the
     * delayed page-number commit there.
     */
    private Handler mHandler = new Handler();
    private TeletextDecoder mDecoder = null;

    private TextView mPageNumInputView = null;
    private ImageView mPageView = null;

    private int mCurrentPageNum;
    private int mCurrentSubPageNum;
    /**
     * A value of -1 means no non-subtitle page has been rendered yet; renderPage sets these once,
     * and the Back key compares against them.
     */
    private int mInitialPage = -1;
    private int mInitialSubPage = -1;

    private OnViewChangeListener mListener;

    /**
     * These are the digits typed so far; they are read as hex, so typing "123" selects 0x123,
     * magazine 1, page 23.
     */
    private String mInputPageNum = "";
    private Bitmap mBmp = null;

    private int mZoomMode = ZOOM_NONE;

    /**
     * Runs after the typing delay: it hides the overlay, selects sub-page 0 of the typed page and
     * clears the input. It does nothing if the input is empty or there is no decoder.
     */
    private Runnable mSetPageRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDecoder != null && mInputPageNum.length() > 0) {
                Log.d(TAG, "mSetPageRunnable: set to page " + mInputPageNum);
                mPageNumInputView.setVisibility(INVISIBLE);
                mDecoder.setPage(Integer.parseInt(mInputPageNum, 16), 0);
                mInputPageNum = "";
            }
        }
    };

    /**
     * It adds the image view before the overlay so that the digits are drawn on top of the page.
     */
    public TeletextView(Context context) {
        super(context);
        Log.i(TAG, "Initializing mediaplayer-extension component, library version=2.14.1-amino.2023.2.39");
        mPageView = new ImageView(context);
        initInputView(context);
        addView(mPageView);
        addView(mPageNumInputView);
    }

    /**
     * This and the three-argument constructor chain to the four-argument constructor, which builds
     * the same children as the one-argument constructor.
     */
    public TeletextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeletextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TeletextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPageView = new ImageView(context);
        initInputView(context);
        addView(mPageView);
        addView(mPageNumInputView);
    }

    public void setDecoder(TeletextDecoder decoder) {
        mDecoder = decoder;
    }

    /**
     * Set the view change listener.
     * @param listener the listener called when the view is closed.
     */
    public void setViewChangeListener(OnViewChangeListener listener) {
        mListener = listener;
    }

    /**
     * Render the teletext page.
     * @param page the teletext page to render.
     */
    public void renderPage(TeletextPage page) {
        setRawData(page.getBitmapData());
        mCurrentPageNum = page.pageNum;
        mCurrentSubPageNum = page.subPageNum;
        // Subtitle pages give up focus so that keys reach other views; other pages take focus so
        // that dispatchKeyEvent receives the remote's keys.
        if (page.isSubtitle()) {
            setFocusable(false);
            clearFocus();
        } else {
            setFocusable(true);
            requestFocus();

            // Update initial page
            if (mInitialPage == -1) {
                mInitialPage = page.pageNum;
                mInitialSubPage = page.subPageNum;
            }
        }
        Log.d(TAG, "renderPage: page=" + Integer.toHexString(mCurrentPageNum) + " subPage=" +
                Integer.toHexString(mCurrentSubPageNum));
    }

    /**
     * Stop the view.
     */
    public void stop() {
        mPageView.setImageDrawable(null);
        setFocusable(false);
        clearFocus();
    }

    protected void setRawData(byte[] data) {
        // A fresh bitmap is made for every page and replaces the last one in mBmp, which paint
        // reads later for zoom changes.
        mBmp = Bitmap.createBitmap(COLUMN_W * COLUMNS, ROW_H * ROWS, Bitmap.Config.ARGB_8888);
        mBmp.copyPixelsFromBuffer(ByteBuffer.wrap(data));

        // paint
        paint();
    }

    protected void paint() {
        // Before layout the size is 0, and createScaledBitmap needs positive sizes; the page stays
        // in mBmp and appears at the next paint call, from a new page or a zoom key.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap p = mBmp;
        int w = p.getWidth();
        int h = p.getHeight();

        // With h=250, the top half is rows 0 to 124 and the bottom half starts at y=125;
        // stretching either half to the full view height doubles its vertical scale.
        if (mZoomMode == ZOOM_UP) {
            p = Bitmap.createBitmap(p, 0, 0, w, h / 2, null, false);
        } else if (mZoomMode == ZOOM_DOWN) {
            p = Bitmap.createBitmap(p, 0, h / 2, w, h / 2, null, false);
        }
        // Scaling with filter false gives nearest-neighbour sampling, so the cell edges stay
        // sharp.
        mPageView.setImageBitmap(Bitmap.createScaledBitmap(p, getWidth(), getHeight(), false));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: width=" + getWidth() + " height=" + getHeight());

        // layout UI elements
        mPageNumInputView.setX(getMeasuredWidth() / COLUMNS);
        mPageNumInputView.setWidth(getMeasuredWidth() / COLUMNS * 7);
        mPageNumInputView.setHeight(getMeasuredHeight() / ROWS);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mDecoder == null) {
            return false;
        }
        // This reads the decoder's current track info, so configure must have been given a
        // teletext track before any key arrives.
        int type = mDecoder.getActiveTeletextType();
        // ignore key events for subtitle and impaired subtitle pages
        if (type == TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE ||
            type == TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE_IMPAIRED) {
            return false;
        }
        int action = event.getAction();
        int code = event.getKeyCode();
        // Only key releases act; ACTION_DOWN returns false, except for arrow keys, whose press is
        // consumed so focus stays on this view.
        if (action == KeyEvent.ACTION_DOWN && (code == KeyEvent.KEYCODE_DPAD_UP ||
                code == KeyEvent.KEYCODE_DPAD_DOWN || code == KeyEvent.KEYCODE_DPAD_LEFT ||
                code == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        }
        if (action == KeyEvent.ACTION_UP) {
            Log.d(TAG, "dispatchKeyEvent: handle key event - " + event.toString());
            if (isColorKey(code)) {
                return setColorPage(code);
            } else if (isNumberKey(code)) {
                // KEYCODE_0 to KEYCODE_9 are consecutive, so the subtraction gives the digit 0 to
                // 9.
                int number = code - KeyEvent.KEYCODE_0;
                mInputPageNum += number;
                mPageNumInputView.setText(mInputPageNum);
                mPageNumInputView.setVisibility(VISIBLE);
                Log.d(TAG, "dispatchKeyEvent: schedule to set page " + mInputPageNum);
                // Each digit cancels the pending commit and restarts the timer: once three digits
                // are in, the page is set after 500 ms; with fewer digits, or more, it waits 2000
                // ms.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(mSetPageRunnable, (mInputPageNum.length() == 3) ? 500 : 2000);
                return true;
            } else if (code == KeyEvent.KEYCODE_CHANNEL_UP) {
                // page up
                mDecoder.pageUp();
                return true;
            } else if (code == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                // page down
                mDecoder.pageDown();
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from either zoom goes back to the full page, and up from the full page shows
                // the top half; Down works the same way with the bottom half.
                if (mZoomMode == ZOOM_DOWN || mZoomMode == ZOOM_UP) {
                    mZoomMode = ZOOM_NONE;
                } else if (mZoomMode == ZOOM_NONE) {
                    mZoomMode = ZOOM_UP;
                }
                paint();
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mZoomMode == ZOOM_UP || mZoomMode == ZOOM_DOWN) {
                    mZoomMode = ZOOM_NONE;
                } else if (mZoomMode == ZOOM_NONE) {
                    mZoomMode = ZOOM_DOWN;
                }
                paint();
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                // change to previous sub page if any
                mDecoder.subPageDown(mCurrentPageNum, mCurrentSubPageNum);
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // change to next sub page if any
                mDecoder.subPageUp(mCurrentPageNum, mCurrentSubPageNum);
                return true;
            } else if (code == KeyEvent.KEYCODE_BACK) {
                // On a page other than the initial one, Back drops any pending digit commit and
                // jumps back to the initial page; on the initial page it clears the image and
                // calls onTeletextPageClosed.
                if (mCurrentPageNum != mInitialPage) {
                    mHandler.removeCallbacksAndMessages(null);
                    mDecoder.setPage(mInitialPage, mInitialSubPage);
                } else {
                    Log.d(TAG, "dispatchKeyEvent: quit teletext initial page");
                    stop();
                    if (mListener != null) {
                        mListener.onTeletextPageClosed();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTeletextPageAvailable(TeletextPage page) {
        Log.d(TAG, "OnTeletextPageAvailable: " + page.getBitmapData().length);
        Log.d(TAG, "OnTeletextPageAvailable: ttx view size=" + getHeight() + "x" + getWidth());
        renderPage(page);
    }

    /**
     * getWidth and getHeight are still 0 while the view is being built, so the overlay gets its
     * real size only when onMeasure runs.
     */
    private void initInputView(Context context) {
        mPageNumInputView = new TextView(context);
        mPageNumInputView.setX(0);
        mPageNumInputView.setY(0);
        mPageNumInputView.setWidth(getWidth() / COLUMN_W);
        mPageNumInputView.setHeight(getHeight() / ROW_H);
        mPageNumInputView.setBackgroundResource(android.R.color.black);
        mPageNumInputView.setTypeface(Typeface.create("sans-serif-black", Typeface.BOLD));
        mPageNumInputView.setTextSize(22);
        mPageNumInputView.setIncludeFontPadding(false);
        mPageNumInputView.setPadding(0, 0, 0, 0);
        mPageNumInputView.setLetterSpacing((float) 0.5);
        mPageNumInputView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        mPageNumInputView.setVisibility(INVISIBLE);
    }

    /**
     * It maps red, green, yellow and blue to options 0 to 3, the order
     * TeletextDecoder.setColorPage expects; it returns false for any other key or if there is no
     * decoder.
     */
    private boolean setColorPage(int code) {
        int option;
        switch (code) {
            case KeyEvent.KEYCODE_PROG_RED:
                option = 0;
                break;
            case KeyEvent.KEYCODE_PROG_GREEN:
                option = 1;
                break;
            case KeyEvent.KEYCODE_PROG_YELLOW:
                option = 2;
                break;
            case KeyEvent.KEYCODE_PROG_BLUE:
                option = 3;
                break;
            default:
                return false;
        }
        if (mDecoder != null) {
            mDecoder.setColorPage(option);
            return true;
        }
        return false;
    }

    private boolean isColorKey(int key) {
        return key == KeyEvent.KEYCODE_PROG_RED || key == KeyEvent.KEYCODE_PROG_GREEN ||
                key == KeyEvent.KEYCODE_PROG_YELLOW || key == KeyEvent.KEYCODE_PROG_BLUE;
    }

    private boolean isNumberKey(int key) {
        return key >= KeyEvent.KEYCODE_0 && key <= KeyEvent.KEYCODE_9;
    }


    /**
     * The view change listener that notifies the caller the teletext view is closing.
     */
    public interface OnViewChangeListener {
        /**
         * The initial teletext page is closing.
         */
        void onTeletextPageClosed();
    }
}
