/*
 * Drives a hardware tuner as a live stream source. A modulation constant is mapped to the tuner's
 * own string name, and a tuner HAL is created only when that mapping succeeds. Open tunes the HAL
 * and starts a background handler thread. On that thread, data read from the HAL is copied into an
 * OS pipe, and consumers get the pipe's read end through getStream. Close stops the copy loop,
 * quits the thread and untunes, so open must come first for getStream to return anything.
 */
package com.nornelor.exoplayer2.tuner;

import android.os.Handler;
import android.os.HandlerThread;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.StreamTiming;
import com.android.tv.tuner.TunerHal;
import com.google.android.exoplayer2.C;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TunerObject implements StreamObject {

  public static final int MODULATION_AUTO = 0;
  public static final int MODULATION_BPSK = 1;
  public static final int MODULATION_QPSK = 2;
  public static final int MODULATION_QAM4 = 3;
  public static final int MODULATION_PSK8 = 4;
  public static final int MODULATION_QAM16 = 5;
  public static final int MODULATION_QAM32 = 6;
  public static final int MODULATION_QAM64 = 7;
  public static final int MODULATION_QAM128 = 8;
  public static final int MODULATION_QAM256 = 9;
  public static final int MODULATION_QAM512 = 10;
  public static final int MODULATION_QAM1024 = 11;
  public static final int MODULATION_8VSB = 12;
  public static final int MODULATION_MAX = 13;

  private static final String TAG = "TunerObject";

  /**
   * Stays null when the tuner type or modulation is unsupported, and each method that needs the
   * HAL then returns false.
   */
  private TunerHal mTunerHal = null;
  private Handler mHandler;
  private TunerReaderRunnable mTunerReaderRunnable = null;
  private HandlerThread mHandlerThread;

  /**
   * Creates ATSC tuner stream.
   */
  public static TunerObject getAtscInstance(int frequency, int modulation) {
    return new TunerObject(1,
                           frequency,
                           modulation,
                           -1,
                           -1);
  }

  /**
   * Creates DVB-C tuner stream.
   */
  public static TunerObject getDvbCInstance(int frequency, int modulation, int symbolRate) {
    return new TunerObject(2,
                           frequency,
                           modulation,
                           symbolRate,
                           -1);
  }

  /**
   * Creates DVB-T tuner stream.
   */
  public static TunerObject getDvbTInstance(int frequency, int modulation, int bandwidth) {
    return new TunerObject(5,
                           frequency,
                           modulation,
                           -1,
                           bandwidth);
  }

  /**
   * ATSC ignores the modulation argument and always uses 8VSB. An unknown tunerType leaves
   * modulationType null, so no HAL is built.
   */
  public TunerObject(int tunerType, int frequency, int modulation, int symbolRate, int bandwidth) {
    String modulationType = null;
    // Tuner types: 1 = ATSC, 2 = DVB-C, 5 = DVB-T
    switch (tunerType) {
      case 5:
        modulationType = convertDvbTModulation(modulation);
        break;
      case 2:
        modulationType = convertDvbCModulation(modulation);
        break;
      case 1:
        modulationType = "8VSB";
        break;
    }
    Log.d(TAG, "new TunerObject: modulation=" + modulation + " => modulationType=" + modulationType);
    if (modulationType != null) {
      mTunerHal = new TunerHal(tunerType, frequency, modulationType, symbolRate, bandwidth);
    } else {
      Log.e(TAG, "new TunerObject: failed to create TunerHal, type=" + tunerType + ", modulation=" + modulation);
    }
  }

  @Override
  public FileInputStream getStream() {
    // Before open this returns null. After open it blocks until the reader thread has created its
    // pipe or has failed.
    if (mTunerReaderRunnable != null) {
      return mTunerReaderRunnable.getReader();
    } else {
      return null;
    }
  }

  @Override
  public boolean open() {
    Log.d(TAG, "open: IN");
    if (mTunerHal == null) {
      Log.e(TAG, "open: tuner HAL is null");
      return false;
    }

    if (!mTunerHal.tune()) {
      Log.d(TAG, "open: tuner HAL is not tuned");
      return false;
    }

    // A PID 0 filter is registered before reading starts, and addPidFilter lets callers add more
    // PIDs later.
    mTunerHal.addPidFilter(0, 0);

    // The read loop blocks its thread until it is stopped, so it gets its own HandlerThread
    // instead of running on the caller's looper.
    mHandlerThread = new HandlerThread("AminoTunerThread");
    mHandlerThread.start();
    mHandler = new Handler(mHandlerThread.getLooper());
    mTunerReaderRunnable = new TunerReaderRunnable();
    mHandler.post(mTunerReaderRunnable);
    Log.d(TAG, "open: OUT");
    return true;
  }

  @Override
  public boolean close() {
    Log.d(TAG, "close: IN");
    if(mTunerHal == null) {
      return false;
    }

    // Stopping first sets the loop flag and closes the pipe, which makes any blocked pipe write
    // fail and end the loop. Removing callbacks then drops the runnable if it was posted but has
    // not started yet.
    if (mTunerReaderRunnable != null) {
      mTunerReaderRunnable.stop();
    }

    if (mHandler != null) {
      mHandler.removeCallbacks(mTunerReaderRunnable);
    }

    if (mHandlerThread != null) {
      mHandlerThread.quitSafely();
    }

    // Untune is reached whenever a HAL exists, even if open failed or was never called, and close
    // then still returns true.
    mTunerHal.untune();
    Log.d(TAG, "close: OUT");
    return true;
  }

  @Override
  public StreamTiming getStreamTiming() {
    // A tuner feed is reported as live, with zero start and duration and an unset end time.
    return new StreamTiming() {
      @Override
      public boolean isLive() {
        return true;
      }

      @Override
      public long getDurationMs() {
        return 0;
      }

      @Override
      public long getStartTimeMs() {
        return 0;
      }

      @Override
      public long getEndTimeMs() {
        return C.TIME_UNSET;
      }
    };
  }

  @Override
  public boolean play() {
    return true;
  }

  @Override
  public boolean canPlay() {
    return true;
  }

  @Override
  public boolean pause() {
    return false;
  }

  @Override
  public boolean canPause() {
    return false;
  }

  public boolean addPidFilter(int pid, int type) {
    if (mTunerHal == null) {
      return false;
    }
    return mTunerHal.addPidFilter(pid, type);
  }

  /**
   * Only three constants are accepted for DVB-C. Any other value returns null, which leaves the
   * HAL uncreated.
   */
  private String convertDvbCModulation(int modulation) {
    String modulationType;
    switch (modulation) {
      case TunerObject.MODULATION_QAM64:
        modulationType = "QAM64";
        break;
      case TunerObject.MODULATION_QAM256:
        modulationType = "QAM256";
        break;
      case TunerObject.MODULATION_8VSB:
        modulationType = "8VSB";
        break;
      default:
        modulationType = null;
        Log.e(TAG, "convertDvbCModulation: unsupported DVB-C modulation: " + modulation);
        break;
    }
    return modulationType;
  }

  /**
   * DVB-T accepts QPSK, QAM16 and QAM64; anything else maps to null.
   */
  private String convertDvbTModulation(int modulation) {
    String modulationType;
    switch (modulation) {
      case TunerObject.MODULATION_QPSK:
        modulationType = "QPSK";
        break;
      case TunerObject.MODULATION_QAM16:
        modulationType = "QAM16";
        break;
      case TunerObject.MODULATION_QAM64:
        modulationType = "QAM64";
        break;
      default:
        modulationType = null;
        Log.e(TAG, "convertDvbTModulation: unsupported DVB-T modulation: " + modulation);
        break;
    }
    return modulationType;
  }

  /**
   * Owns the pipe that connects the HAL reader thread to the consumer of getStream. The stop flag
   * is volatile because close runs on the caller's thread while run polls the flag on the handler
   * thread.
   */
  private class TunerReaderRunnable implements Runnable {
    private static final int MAX_DATA_LEN = 51512;
    private volatile boolean stop = false;
    private FileDescriptor[] mPipeFd = null;
    private FileOutputStream mWriter = null;
    private FileInputStream mReader = null;
    private final Object mReaderLock = new Object();

    private int last_cc = -1;

    @Override
    public void run() {
      Log.d(TAG, "TunerReaderRunnable: IN");
      int read_len = 0;
      byte[] data = new byte[MAX_DATA_LEN];
      try {
        mPipeFd = Os.pipe();
        mReader = new FileInputStream(mPipeFd[0]);
        // Waiters in getReader are woken once the read end exists, while the write end is opened
        // afterwards.
        synchronized (mReaderLock) {
          mReaderLock.notify();
        }
        mWriter = new FileOutputStream(mPipeFd[1]);
      } catch (Exception e) {
        Log.e(TAG, "TunerReaderRunnable: failed to set up server thread", e);
        // Setting stop before notifying lets getReader leave its wait loop even though setup
        // failed.
        stop = true;
        synchronized (mReaderLock) {
          mReaderLock.notify();
        }
        close();
        return;
      }

      Log.e(TAG, "TunerReaderRunnable: start read data");
      while (!stop) {
        try {
          // Each pass forwards whatever the HAL returned, up to the buffer size. A non-positive
          // length writes nothing, and the 1 ms sleep keeps an empty read from spinning the loop.
          read_len = mTunerHal.readData(data, data.length);
          if (read_len > 0) {
            mWriter.write(data, 0, read_len);
          }
          Thread.sleep(1);
        } catch (Exception e) {
          Log.e(TAG, "TunerReaderRunnable: stop read data", e);
          stop = true;
        }
      }
      Log.d(TAG, "TunerReaderRunnable: OUT");
    }

    public void stop() {
      Log.d(TAG, "stop: stop tuner read data");
      stop = true;
      close();
    }

    /**
     * Both streams are closed first, and then each pipe descriptor is closed directly. Failures
     * are only logged, so close always runs to the end.
     */
    public void close() {
      try {
        if (mReader != null) {
          mReader.close();
        }
      } catch (IOException e) {
        Log.e(TAG, "close: failed to close file input stream", e);
      }
      try {
        if (mWriter != null) {
          mWriter.close();
        }
      } catch (IOException e) {
        Log.e(TAG, "close: failed to close file output stream", e);
      }
      if (mPipeFd != null) {
        for(FileDescriptor descriptor: mPipeFd) {
          try {
            Os.close(descriptor);
          } catch (ErrnoException e) {
            e.printStackTrace();
          }
        }
      }
    }

    public FileInputStream getReader() {
      try {
        synchronized (mReaderLock) {
          // The loop re-checks its condition after each wake-up. It exits when the reader exists
          // or when stop is set, and in the stop case it can return null.
          while (!stop && mReader == null) {
            mReaderLock.wait();
          }
        }
        return mReader;
      } catch (Exception e) {
        // An interrupted wait lands here and returns null.
        Log.e(TAG, "getReader: failed");
        return null;
      }
    }
  }
}
