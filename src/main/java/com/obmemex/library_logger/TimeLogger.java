/*
 * Writes timestamped messages to logcat and to a file on external storage, and stays off until a
 * key sequence switches it on at run time. initLogger must run first, because it fills the
 * expected sequence. checkKeySequence is then fed key events, and once the sequence completes
 * within its time window it recreates the file and enables log. All state is static, so the
 * enabled flag and the counters are shared across the process.
 */
package com.obmemex.library_logger;

import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Stack;

public class TimeLogger {


    // settings
    private static final String TAG = "TimeLogger";
    /**
     * Same path that logToFile hands to logcat, so both write into one file.
     */
    private static final String mFilePath = Environment.getExternalStorageDirectory() + "/log.txt";

    // control
    private static boolean mLoggerEnabled = false;

    /**
     * Starts at zero, so the first call always finds the window expired and needs the starting
     * key.
     */
    private static Long mFirstPressTime = 0l;
    /**
     * Working copy that checkKeySequence consumes; mKeyCodeSequence stays intact as the template,
     * so each new attempt restarts from a fresh clone.
     */
    private static Stack<Integer> mCheckSequence;
    private static final Stack<Integer> mKeyCodeSequence = new Stack<>();
    private static final int RUN_COUNT_LIMIT = 500;
    /**
     * Counts only "homekey" messages since logging was enabled; the 501st one disables logging and
     * is itself not written.
     */
    private static int mCurrentRunCount = 0;

    public static void initLogger() {
        buildKeyCodeSequence();
    }

    /**
     * Deletes any existing file first, so each enable starts with an empty log; failures are only
     * printed.
     */
    private static void createLogFile() {
        File mFile = new File(mFilePath);
        if (mFile.exists()) {
            mFile.delete();
        }
        try {
            mFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String msg) {
        if (!mLoggerEnabled) {
            return;
        }
        if ("homekey".equals(msg)) {
            mCurrentRunCount++;
            if (mCurrentRunCount > RUN_COUNT_LIMIT) {
                mLoggerEnabled = false;
                return;
            }
        }
        // For example, "start" becomes "start:<millis>" in logcat and "TimeLogger:start:<millis>"
        // in the file.
        msg = msg + ":" + System.currentTimeMillis();
        Log.e(TAG, msg);
        writeToFile(TAG + ":" + msg);
    }


    private static void writeToFile(String msg) {
        FileOutputStream fOut = null;
        try {
            // Opened in append mode and closed after every line, so each call reopens the file.
            fOut = new FileOutputStream(mFilePath, true);
            OutputStreamWriter outWriter = new OutputStreamWriter(fOut);
            outWriter.write(msg + "\n");
            outWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void buildKeyCodeSequence() {
        // Expected after key code 183, popped in order: 184, 185, 186
        mKeyCodeSequence.push(186);
        mKeyCodeSequence.push(185);
        mKeyCodeSequence.push(184);
    }

    public static boolean checkKeySequence(KeyEvent event) {
        Long mCurrentTime = System.currentTimeMillis();
        // More than 3000 ms after the attempt began, only the starting key opens a new one; any
        // other key is ignored and reports false, even while logging is on.
        if (mCurrentTime - mFirstPressTime > 3000 && event.getKeyCode() != 183) {
            return false;
        }
        // Starting key after the window: record the new start time and reload the expected keys.
        if (mCurrentTime - mFirstPressTime > 3000 && event.getKeyCode() == 183) {
            mFirstPressTime = mCurrentTime;
            mCheckSequence = (Stack<Integer>) mKeyCodeSequence.clone();
        } else {
            // Inside the window a matching key pops the next expected code, and a wrong key is
            // ignored without a reset, so 183, 184, X, 185, 186 within 3 seconds still enables
            // logging.
            if (mCheckSequence.size() > 0 && mCheckSequence.peek() == event.getKeyCode()) {
                mCheckSequence.pop();
                if (mCheckSequence.size() == 0) {
                    mLoggerEnabled = true;
                    mCurrentRunCount = 0;
                    createLogFile();
                }
            }
        }
        return mLoggerEnabled;

    }

    /**
     * Starts a separate logcat process that writes to the same file; the returned Process is not
     * kept, so nothing here stops it.
     */
    public static void logToFile() {
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/log.txt");
        try {
            file.createNewFile();
            String cmd = "logcat -f " + file.getAbsolutePath();
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
