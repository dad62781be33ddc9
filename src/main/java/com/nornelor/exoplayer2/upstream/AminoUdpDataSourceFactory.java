package com.nornelor.exoplayer2.upstream;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.UdpDataSource;

/** {@link DataSource.Factory} for {@link UdpDataSource} instances. */
public final class AminoUdpDataSourceFactory implements DataSource.Factory {
	
  private final TransferListener listener;
  /**
   * Defaults come from the library UdpDataSource constants.
   */
  private int socketTimeoutMillis = UdpDataSource.DEFAULT_SOCKET_TIMEOUT_MILLIS;
  private int maxSocketSize = UdpDataSource.DEFAULT_MAX_PACKET_SIZE;

  /** Creates an instance. */
  public AminoUdpDataSourceFactory() {
    this(/* listener= */ null);
  }

  /**
   * Creates an instance.
   *
   * @param listener An optional listener.
   */
  public AminoUdpDataSourceFactory(TransferListener listener) {
    this.listener = listener;
  }

  /**
   * Creates an instance.
   * @param listener An optional listener.
   * @param maxSocketSize Max UDP socket buffer size in bytes
   */
  public AminoUdpDataSourceFactory(TransferListener listener, int maxSocketSize, int socketTimeoutMillis) {
    // maxSocketSize becomes the maximum datagram packet size of each created source.
    this.listener = listener;
    this.maxSocketSize = maxSocketSize;
    this.socketTimeoutMillis = socketTimeoutMillis;
  }

  @Override
  public DataSource createDataSource() {
    // Each call returns a new library UdpDataSource with the configured size and timeout.
    UdpDataSource udpDataSource = new UdpDataSource(maxSocketSize, socketTimeoutMillis);
    if (listener != null) {
      udpDataSource.addTransferListener(listener);
    }
    return udpDataSource;
  }

}
