/*
 * Collects up to three remote-control digit keys into a channel number shown in three text views,
 * then reports it after a pause. A caller tests a key with checkRCUEvent and passes it to
 * inputNumEvent, which fills the next empty slot of channelNum, shows the view and restarts a
 * one-shot timer. When the timer task runs it posts to the UI thread, joins the slots, left-pads
 * the result with zeros to three characters, calls the listener, clears the slots and hides the
 * view. When this view is registered as a lifecycle observer, ON_PAUSE drops a pending entry, and
 * detaching from the window cancels the timer.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obmemex.librarywidget.R;

import java.util.Timer;
import java.util.TimerTask;

public class RCUChannelInput extends FrameLayout implements LifecycleObserver {

    private static final String TAG = "RCUChannelInput";

    /**
     * Index i shows channelNum[i]; setText copies one slot into its view.
     */
    TextView[] mTextViews = new TextView[3];
    /**
     * An empty string marks a free slot; slots fill left to right, so an empty slot 0 means no
     * digit is pending.
     */
    String[] channelNum = {"", "", ""};
    private RCUChannelInputListener mRCUChannelInputListener;
    private SeekTimeTask mSeekTimeTask;

    private Timer mTimer;

    /**
     * Milliseconds, as Timer.schedule takes them: defDelay waits for more digits, and fullDelay
     * applies once the third digit is in.
     */
    private final long defDelay = 4000;
    private final long fullDelay = 1000;

    public RCUChannelInput(Context context) {
        this(context, null);
    }

    public RCUChannelInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCUChannelInput(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RCUChannelInput(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.n_rcu_channel_input_view, this, true);

        mTextViews[0] = findViewById(R.id.text1);
        mTextViews[1] = findViewById(R.id.text2);
        mTextViews[2] = findViewById(R.id.text3);

        mTimer = new Timer();
        // Never scheduled; it only gives the first cancel() call in startTimer or cancelRCUChange
        // a non-null task.
        mSeekTimeTask = new SeekTimeTask();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void cancelRCUChange() {
        Log.d(TAG, "cancelRCUChange() : IN");

        // If the task already posted its runnable, that runnable still runs, but it finds slot 0
        // emptied by clearText below and returns without calling the listener.
        mSeekTimeTask.cancel();
        if (mTimer != null) {
            mTimer.purge();
        }
        clearText();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is nulled and startTimer
            // builds a new one on the next digit.
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setText(int index) {
        mTextViews[index].setText(channelNum[index]);
    }

    private void clearText() {
        for (int i = 0; i < channelNum.length; i++) {
            channelNum[i] = "";
            setText(i);
        }
    }

    private void startTimer(long delay) {
        // A TimerTask runs at most once and cannot be rescheduled, so the old one is cancelled and
        // a new one is created for every digit.
        mSeekTimeTask.cancel();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.purge();
        mSeekTimeTask = new SeekTimeTask();

        mTimer.schedule(mSeekTimeTask, delay);
    }

    /**
     * Runs on the Timer thread and hands the work through post() to the UI thread, where the slots
     * are read, the listener is called and the views change.
     */
    private class SeekTimeTask extends TimerTask {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    // A digit entered meanwhile replaced this task; the newer task sends the number.
                    if (SeekTimeTask.this != mSeekTimeTask || channelNum[0].isEmpty()) {
                        return;
                    }
                    // Example: slots "4", "2", "" join to "42", and the loop below inserts one
                    // zero to give "042"; a lone "7" becomes "007".
                    StringBuilder tmpSb = new StringBuilder();

                    for (String s : channelNum) {
                        tmpSb.append(s);
                    }
                    int digitCount = tmpSb.length();
                    // Pad the channel number with leading zeros to three digits
                    for (int i = digitCount; i < 3; i++) {
                        tmpSb.insert(0, "0");
                    }

                    // A listener must be set before the timer fires, or this throws NullPointerException
                    // on the UI thread.
                    mRCUChannelInputListener.onRCUChange(tmpSb.toString());
                    Log.d(TAG, "onRCUChange:  " + tmpSb.toString());
                    clearText();
                    setVisibility(GONE);
                }
            });
        }
    }


    public void setRCUChannelInputListener(RCUChannelInputListener listener) {
        mRCUChannelInputListener = listener;
    }

    /**
     * Returns "" for any key other than 0 to 9; inputNumEvent would store that as a still-empty
     * slot while showing the view and restarting the timer, so filter with checkRCUEvent first.
     */
    public String distinguishKey(int keyCode) {
        String key = "";
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                key = "0";
                break;
            case KeyEvent.KEYCODE_1:
                key = "1";
                break;
            case KeyEvent.KEYCODE_2:
                key = "2";
                break;
            case KeyEvent.KEYCODE_3:
                key = "3";
                break;
            case KeyEvent.KEYCODE_4:
                key = "4";
                break;
            case KeyEvent.KEYCODE_5:
                key = "5";
                break;
            case KeyEvent.KEYCODE_6:
                key = "6";
                break;
            case KeyEvent.KEYCODE_7:
                key = "7";
                break;
            case KeyEvent.KEYCODE_8:
                key = "8";
                break;
            case KeyEvent.KEYCODE_9:
                key = "9";
                break;
        }

        return key;
    }

    /**
     * True only for ACTION_DOWN on keys 0 to 9, so key-up events of digit keys return false.
     */
    public boolean checkRCUEvent(int action, int keyCode) {
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_0://0
            case KeyEvent.KEYCODE_1://1
            case KeyEvent.KEYCODE_2://2
            case KeyEvent.KEYCODE_3://3
            case KeyEvent.KEYCODE_4://4
            case KeyEvent.KEYCODE_5://5
            case KeyEvent.KEYCODE_6://6
            case KeyEvent.KEYCODE_7://7
            case KeyEvent.KEYCODE_8://8
            case KeyEvent.KEYCODE_9:
                return true;
        }

        return false;
    }

    /**
     * Puts the digit in the first empty slot and shows it; the number is sent defDelay after the
     * last digit, or fullDelay after the third.
     */
    public void inputNumEvent(int keyCode) {
        // With all three slots full no branch runs, so extra digits are dropped until the timer
        // clears the slots.
        for (int i = 0; i < channelNum.length; i++) {
            if (channelNum[i].isEmpty()) {
                channelNum[i] = distinguishKey(keyCode);
                setText(i);
                setVisibility(VISIBLE);
                // Example: the third digit lands in i = 2 and is sent after 1000 ms, while a digit
                // in slot 0 or 1 waits 4000 ms.
                startTimer(i == channelNum.length - 1 ? fullDelay : defDelay);
                return;
            }
        }
    }

    /**
     * channelNo is always three digit characters, zero-padded on the left.
     */
    public interface RCUChannelInputListener {
        void onRCUChange(String channelNo);
    }
}
