// Stand-in for srtdroid's SRT socket. The SRT transport engine (native) cannot be had on this
// host: options are kept, connect always fails with an IOException, so callers take their
// connection-error path.
package com.github.thibaultbee.srtdroid.models;

import android.util.Pair;

import com.github.thibaultbee.srtdroid.enums.SockOpt;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class Socket {
  private final Map<SockOpt, Object> options = new EnumMap<>(SockOpt.class);

  public void setSockFlag(SockOpt option, Object value) {
    options.put(option, value);
  }

  public void connect(String address, int port) throws IOException {
    throw new IOException("SRT transport is not available: cannot connect to " + address + ":" + port);
  }

  public Pair<Integer, byte[]> recv(int size) throws IOException {
    throw new IOException("SRT socket is not connected");
  }

  public void close() {
    options.clear();
  }
}
