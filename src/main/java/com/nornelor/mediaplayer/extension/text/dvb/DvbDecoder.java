package com.nornelor.mediaplayer.extension.text.dvb;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.SubtitleData;
import android.media.TimedMetaData;
import android.util.Log;

import com.nornelor.mediaplayer.extension.text.Cue;
import com.nornelor.mediaplayer.extension.util.ParsableBitArray;

import java.util.List;

/**
 * Turns DVB subtitle PES packets into DvbSubtitle objects, using one DvbParser whose page ids come
 * from the track's mime parameters.
 */
public class DvbDecoder {

  private static final String TAG = "DvbDecoder";

  private static final String PAGE_ID = "pageid";
  private static final String ANCILLARY_PAGE_ID = "ancillarypageid";

  private DvbParser mParser;

  private int subtitleCompositionPage = 0;
  private int subtitleAncillaryPage = 0;

  public DvbDecoder(MediaPlayer.TrackInfo trackInfo) {

    Log.i(TAG, "Initializing mediaplayer-extension component, library version=2.14.1-amino.2023.2.39");

    // Page ids may follow a '?' in the mime as key=value pairs joined by '&'. Both default to 0
    // when absent.
    String mime = trackInfo.getFormat().getString(MediaFormat.KEY_MIME);
    Log.d(TAG, "Init: mime=" + mime);
    // Extract parameters from the string and update the mime
    String key;
    String value;
    int query_index = mime.indexOf('?');
    if (query_index != -1) {
      for (String str : mime.substring(query_index + 1).split("&")) {
        // Each pair must contain '=', or substring(0, -1) throws. A non-numeric value makes
        // Integer.valueOf throw.
        int eq_index = str.indexOf("=");
        key = str.substring(0, eq_index);
        value = str.substring(eq_index +1);
        if (key.equals(PAGE_ID)) {
          subtitleCompositionPage = Integer.valueOf(value);
        } else if (key.equals(ANCILLARY_PAGE_ID)) {
          subtitleAncillaryPage = Integer.valueOf(value);
        }
      }
      // Also drops the character preceding the '?'
      mime = mime.substring(0, query_index - 1);
      Log.d(TAG, "Init: updated mime=" + mime);
      // Writes the stripped mime back into the track's format.
      trackInfo.getFormat().setString(MediaFormat.KEY_MIME, mime);
    }

    mParser = new DvbParser(subtitleCompositionPage, subtitleAncillaryPage);
  }

  public DvbSubtitle decode(TimedMetaData timedMetaData) {
    byte[] pesData = timedMetaData.getMetaData();
    Log.d(TAG, "Decode from TimedMetadata:");
    // -1 means there is no container start time, so the packet's PTS is used instead.
    return parseFromPes(pesData, -1);
  }

  public DvbSubtitle decode(SubtitleData subtitleData) {
    byte[] pesData = subtitleData.getData();
    Log.d(TAG, "Decode from SubtitleData:");
    // Start time in microseconds becomes milliseconds, e.g. 1500000 becomes 1500.
    return parseFromPes(pesData, subtitleData.getStartTimeUs()/1000);
  }

  /**
   @param data Raw DVB sub
   @param length Number of bytes to decode
   @param reset If true, the parser state is reset before decoding
   */
  protected DvbSubtitle decode(byte[] data, int length, boolean reset) {
    // Data here has no PES header, and the resulting subtitle has event time 0.
    if (reset) {
      mParser.reset();
    }
    return new DvbSubtitle(mParser.decode(data,length));
  }

  private DvbSubtitle parseFromPes(byte[] pesData, long mSubtitleStratTime) {
    PesParser parser = new PesParser(pesData);
    long timeInPts = parser.getTimeInPts();
    // PTS runs on a 90 kHz clock, so 900000 ticks is 10000 ms.
    long timeInMs = timeInPts / 90;

    int payloadSize = parser.getPayloadSize();
    // The payload is assumed to end the buffer, so everything before it is header. E.g. a 9-byte
    // header with a 5-byte PTS extension gives 14.
    int offSet = pesData.length - payloadSize;
    Log.d(TAG, "pts(ms)=" + timeInMs + " payloadSize=" + payloadSize
        + " headerOffset=" + offSet
        + " input size=" + pesData.length);

    // payloadSize is -1 for a bad start code or an unbounded packet, and 0 for a buffer under 19
    // bytes. Both are rejected here, as is a payload too short for its two leading bytes.
    if (payloadSize <= 0 || payloadSize > pesData.length || pesData.length <= offSet + 2) {
      Log.w(TAG, "parseFromPes: nothing can be parsed!");
      return null;
    }
    // DVB subtitle payloads start with data_identifier 0x20 and subtitle_stream_id 0x00. Both
    // bytes are stripped before parsing.
    if ((int)pesData[offSet ] != 0x20 || (int)pesData[offSet + 1] != 0) {
      return null;
    }

    byte[] streamData = new byte[payloadSize-2];
    System.arraycopy(pesData, offSet + 2, streamData, 0, payloadSize - 2);

    // Exception and OutOfMemoryError, which is not an Exception, both replace the parser so a
    // failed packet's state cannot affect later ones.
    try {
      List<Cue> cues = mParser.decode(streamData, payloadSize-2);
      DvbSubtitle subtitle = new DvbSubtitle(
          cues,
          mSubtitleStratTime > 0 ? mSubtitleStratTime : timeInMs);
      return subtitle;
    } catch (Exception e) {
      e.printStackTrace();
      /* cleanup the parser in case of exception */
      reset();
      return null;
    } catch (OutOfMemoryError e) {
      /* cleanup the parser when running out of memory */
      reset();
      e.printStackTrace();
      return null;
    }
  }

  /* in case of exception, we should reset the parser, otherwise the parser won't work in coming request */
  private void reset() {
    mParser = new DvbParser(subtitleCompositionPage, subtitleAncillaryPage);
  }

  /**
   * Reads timing and payload size from a PES header. Needs 19 bytes: the 9-byte fixed header plus
   * up to 10 bytes of PTS and DTS.
   */
  final class PesParser {

    private static final String TAG = "PesParser";

    /**
     * Size of the data requires to derive time-in-pts and payload size.
     */
    private static final int PES_SCRATCH_SIZE = 19;

    /**
     * Size of the packet header.
     */
    private static final int HEADER_SIZE = 9;

    /**
     * Size of the optional header extension.
     */
    private static final int MAX_HEADER_EXTENSION_SIZE = 10;

    // Parsed values
    /**
     * The time in pts, extracted from the PES packet header.
     */
    private long timeInPts = 0;
    /**
     * The expected size of the payload.
     */
    private int payloadSize = 0;

    // Internal states
    private int extendedHeaderLength;
    private boolean dataAlignmentIndicator;
    private boolean ptsFlag;
    private boolean dtsFlag;
    private boolean seenFirstDts;

    private ParsableBitArray pesScratch = null;

    public PesParser(byte[] pesData) {
      // Shorter buffers leave timeInPts and payloadSize at 0, which parseFromPes rejects.
      if (PES_SCRATCH_SIZE <= pesData.length) {
        pesScratch = new ParsableBitArray(pesData);
        parseHeader();
        // After a bad start code extendedHeaderLength stays 0, so no extension is read.
        if (extendedHeaderLength > 0) {
          parseHeaderExtension();
        }
      }
    }

    public long getTimeInPts() {
      return timeInPts;
    }

    public int getPayloadSize() {
      return payloadSize;
    }

    private boolean parseHeader() {
      pesScratch.setPosition(0);
      // state: zerobytes
      int startCodePrefix = pesScratch.readBits(24);
      // The 24-bit start code prefix must be 0x000001.
      if (startCodePrefix != 0x01) {
        Log.w(TAG, "Unexpected start code prefix: " + startCodePrefix);
        payloadSize = -1;
        return false;
      }

      pesScratch.skipBits(8); // streamId.
      int packetLength = pesScratch.readBits(16);

      pesScratch.skipBits(5); // 2 marker bits, scrambling_control, priority
      dataAlignmentIndicator = pesScratch.readBit();
      pesScratch.skipBits(2); // copyright, original_or_copy
      ptsFlag = pesScratch.readBit();
      dtsFlag = pesScratch.readBit();
      pesScratch.skipBits(6); // ESCR_flag, ES_rate_flag, DSM_trick_mode_flag,
      // additional_copy_info_flag, PES_CRC_flag, PES_extension_flag
      extendedHeaderLength = pesScratch.readBits(8);
      if (packetLength == 0) {
        // The packet length is set to zero when the packet is unbounded.
        payloadSize = -1;
      } else {
        // packetLength counts the bytes after the length field: 3 flag and length bytes, the
        // extension, then the payload. E.g. 100 with a 5-byte extension leaves 92.
        payloadSize = packetLength - 3 - extendedHeaderLength;
      }
      return true;
    }

    private void parseHeaderExtension() {
      if (ptsFlag) {
        // The PTS is 33 bits split 3+15+15 after a 4-bit prefix, each part followed by a marker
        // bit.
        pesScratch.skipBits(4);
        long pts = ((long) pesScratch.readBits(3)) << 30;
        pesScratch.skipBits(1);
        pts |= ((long) pesScratch.readBits(15)) << 15;
        pesScratch.skipBits(1);
        pts |= pesScratch.readBits(15);
        pesScratch.skipBits(1);
        if (!seenFirstDts && dtsFlag) {
          // Skip over the DTS
          pesScratch.skipBits(4);
          pesScratch.readBits(3);
          pesScratch.skipBits(1);
          pesScratch.readBits(15);
          pesScratch.skipBits(1);
          pesScratch.readBits(15);
          pesScratch.skipBits(1);
          seenFirstDts = true;
        }
        timeInPts = pts;
      }
    }
  }
}
