/*
 * Receives UDP datagrams, unicast or multicast, for the player. open binds a socket to the URI's
 * host and port, joining the group for multicast addresses, and starts a background receiver that
 * copies each datagram into a bounded queue. read takes one queued datagram at a time and hands it
 * out over as many calls as the caller's buffer sizes need, returning 0 when nothing arrives
 * within a short poll. close stops the receiver, releases the socket and ends the transfer; the
 * socket, packet and error field are shared between the two threads.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A UDP {@link com.google.android.exoplayer2.upstream.DataSource}.
 */
public final class AminoUdpDataSource extends BaseDataSource {

	private static final String TAG = "AminoUdpDataSource";
	/**
	 * Thrown when an error is encountered when trying to read from a {@link AminoUdpDataSource}.
	 */
	public static final class AminoUdpDataSourceException extends IOException {

		public AminoUdpDataSourceException(IOException cause) {
			super(cause);
		}
		
	}
	
  /**
	* The default maximum datagram packet size, in bytes.
	*/
  public static final int DEFAULT_MAX_PACKET_SIZE = 2000;

  /**
	* The default socket timeout, in milliseconds.
	*/
  public static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 8 * 1000;

  /**
   * Reused by every receive, so the receiver must copy each datagram out before queuing it.
   */
  private final byte[] packetBuffer;
  private final DatagramPacket packet;
  private final int socketTimeoutMillis;

  private Uri uri;
  private InetAddress address;
  private InetSocketAddress socketAddress;
  private MulticastSocket multicastSocket;
  private DatagramSocket socket;
  private boolean opened;

  /**
   * Bytes of udpData not yet returned; zero means the next read fetches a new datagram.
   */
  private int packetRemaining;
  private UdpDataReceiverThread receiverThread = null;
  private byte[] udpData = null;
	
  /**
   * @param maxPacketSize The maximum datagram packet size, in bytes.
   * @param socketTimeoutMillis The socket timeout in milliseconds. A timeout of zero is interpreted
   *     as an infinite timeout.
   */
  public AminoUdpDataSource(int maxPacketSize, int socketTimeoutMillis) {
    super(/* isNetwork= */ true);
    this.socketTimeoutMillis = socketTimeoutMillis;
    packetBuffer = new byte[maxPacketSize];
    packet = new DatagramPacket(packetBuffer, 0, maxPacketSize);
  }

  /** @param maxPacketSize The maximum datagram packet size, in bytes. */
  public AminoUdpDataSource(int maxPacketSize) {
    this(maxPacketSize, DEFAULT_SOCKET_TIMEOUT_MILLIS);
  }

  /* Creates a new UDP data source with the default {@link #DEFAULT_MAX_PACKET_SIZE maximum packet
   * size}.
   */
  public AminoUdpDataSource() {
    this(DEFAULT_MAX_PACKET_SIZE);
  }

  @Override
  public long open(DataSpec dataSpec) throws UdpDataSource.UdpDataSourceException {
    // The socket is bound locally to the URI's host and port, not connected to a remote peer.
    uri = dataSpec.uri;
    String host = uri.getHost();
    int port = uri.getPort();
    transferInitializing(dataSpec);
    
    try {
      address = InetAddress.getByName(host);
      socketAddress = new InetSocketAddress(address, port);
      if (address.isMulticastAddress()) {
				multicastSocket = new MulticastSocket(socketAddress);
				multicastSocket.joinGroup(address);
				socket = multicastSocket;
      } else {
				socket = new DatagramSocket(socketAddress);
      }
    } catch (IOException e) {
      throw new UdpDataSource.UdpDataSourceException(e);
    }
		
    try {
      // The timeout makes receive return periodically, so the receiver loop rechecks its stop
      // flag.
      socket.setSoTimeout(socketTimeoutMillis);
    } catch (SocketException e) {
      throw new UdpDataSource.UdpDataSourceException(e);
    }

    opened = true;
    
    receiverThread = new UdpDataReceiverThread();
    new Thread(receiverThread, "AminoUdpDataSource").start();
    
    // A live datagram stream has no known length.
    return C.LENGTH_UNSET;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws AminoUdpDataSourceException {
    if (readLength == 0) {
      return 0;
    }
    // A receiver error surfaces only when no datagram is queued, so queued data drains before the
    // exception.
    if (packetRemaining == 0) {
      udpData = receiverThread.getData();
      if(udpData != null) {
      	packetRemaining = udpData.length;
      } else if (receiverThread.error != null) {
      	throw new AminoUdpDataSourceException(receiverThread.error);
      }
    }

    byte[] ret = udpData;
    if(ret != null) {
      // Example: a 1316-byte datagram read with readLength 1000 returns 1000 bytes, leaving 316;
      // the next read starts at 1316 - 316 = 1000 and returns the rest.
      int start = ret.length - packetRemaining;
      int bytesToRead = Math.min(packetRemaining, readLength);
      System.arraycopy(udpData, start, buffer, offset, bytesToRead);
      packetRemaining -= bytesToRead;
      if(packetRemaining == 0) {
      	udpData = null;
      }
      return bytesToRead;
    }
    else {
    	// Returns 0 rather than blocking when no datagram came within the poll.
    	return 0;
    }
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() {
    // Setting stop before closing the socket means the SocketException from the interrupted
    // receive is not recorded as an error.
    if(receiverThread != null) receiverThread.stop();
    uri = null;
    if (multicastSocket != null) {
      try {
				multicastSocket.leaveGroup(address);
      } catch (IOException e) {
        // Do nothing.
      }
      multicastSocket = null;
    }
    if (socket != null) {
      socket.close();
      socket = null;
    }
    address = null;
    socketAddress = null;
    packetRemaining = 0;
    if (opened) {
      opened = false;
      transferEnded();
    }
  }
  
  private class UdpDataReceiverThread implements Runnable {
    private volatile boolean stop = false;
    /**
     * Fair queue of up to 100 datagrams between the receiver and read.
     */
    private final BlockingQueue<byte[]> queue = new ArrayBlockingQueue<>(100, true);
    private long dropCountStat = 0;
    private final int MAX_DROP_COUNT = 40;
    private volatile IOException error = null;
    
    private UdpDataReceiverThread() {}

    @Override
    public void run() {
    	while (!stop && socket != null) {
				try {
					socket.receive(packet);
					if(packet.getLength() > 0) {
						byte[] data = new byte[packet.getLength()];
						System.arraycopy(packet.getData(), 0, data, 0, packet.getLength());
						try {
							if(!queue.offer(data, 5, TimeUnit.MILLISECONDS)) {
								Log.w(TAG, "Offer time elapsed. Queue may be full and this packet will be dropped");
								++dropCountStat;
								// Each drop is counted; at every 40th drop, if the queue is still
								// full, it is emptied so fresh datagrams can flow again.
								if (dropCountStat % MAX_DROP_COUNT == 0 && queue.remainingCapacity() == 0) {
									Log.e(TAG, "Clear queue. No consumer");
									queue.clear();
									Log.w(TAG, "dropCount stat " + dropCountStat);
								}
							}
						} catch(InterruptedException e) {
							e.printStackTrace();
							Thread.currentThread().interrupt();
						}
					}
				} catch (SocketTimeoutException e) {
					
				} catch (SocketException e) {
					e.printStackTrace();
					// After stop is set this exception comes from close and is ignored; otherwise
					// it is kept for read to throw.
					if (!stop) error = e;
					stop = true;
				} catch (Exception e) {
					e.printStackTrace();
					if (e instanceof IOException) error = (IOException) e;
					stop = true;
				}
    	}
    	Log.d("UdpDataReceiverThread", "Stopping now");
    }
    
    public byte[] getData() {
    	byte[] data = null;
    	try {
				// Waits at most 5 ms so read never blocks long on an empty queue.
				data = queue.poll(5, TimeUnit.MILLISECONDS);
				if (data == null && queue.size()>1) {
					Log.w(TAG, "Poll time elapsed. Failed to take an element");
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
    	return data;
    }
    
    public void stop() {
    	Log.d("UdpDataReceiverThread", "Stop now");
    	stop = true;
    }
  }
}
