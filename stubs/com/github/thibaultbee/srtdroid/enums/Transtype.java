// Stand-in for srtdroid's SRT transfer types.
package com.github.thibaultbee.srtdroid.enums;

public enum Transtype {
  LIVE,
  FILE
}
