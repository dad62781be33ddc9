/*
 * Wraps each raw teletext sample as a single cue whose bytes are passed on unparsed, together with
 * page settings fixed at construction. The constructor reads these settings once from the first
 * initialization entry, and every decode call reuses them.
 */
package com.nornelor.exoplayer2.text.teletext;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TeletextMuxer extends SimpleSubtitleDecoder {
  private final String language;
  private final int magazineNumber;
  private final int type;
  private final int pageNumber;

  public TeletextMuxer(List<byte[]> initializationData) {
    super("TeletextMuxer");
    // The first initialization entry must be at least five bytes long. Bytes 0 to 2 are the
    // language code and bytes 3 and 4 hold the packed page fields.
    language = new String(Arrays.copyOfRange(initializationData.get(0),0,3));
    // The upper five bits of byte 3 give the type and its low three bits give the magazine. For
    // example, 0x11 yields type 2 and magazine 1, and the mask keeps the type in 0..31 even when
    // the signed byte is negative.
    type = (initializationData.get(0)[3] >> 3) & 0x1F;
    magazineNumber = initializationData.get(0)[3] & 0x7;
    pageNumber = initializationData.get(0)[4] & 0xFF;
  }

  @Override
  protected Subtitle decode(byte[] data, int size, boolean reset) {
    List<Cue> cues = new ArrayList<>();
    // Only the first size bytes are copied, so any unused tail of the decoder's input buffer is
    // left out.
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(size);
    outputStream.write(data, 0, size);
    cues.add(new Cue.Builder()
            .setText("")
            .setIsTeletext(true)
            .setTeletextData(outputStream)
            .setTeletextLang(language)
            .setTeletextType(type)
            .setTeletextMagazineNumber(magazineNumber)
            .setTeletextPageNumber(pageNumber)
            .build());
    return (new TeletextSubtitle(cues));
  }

}
