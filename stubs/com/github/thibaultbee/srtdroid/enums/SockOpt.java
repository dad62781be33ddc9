// Stand-in for srtdroid's socket option names (the SRT transport engine is not served here).
package com.github.thibaultbee.srtdroid.enums;

public enum SockOpt {
  TRANSTYPE,
  PAYLOADSIZE,
  PASSPHRASE,
  STREAMID
}
