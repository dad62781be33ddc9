/*
 * Probes a multicast group in three different ways. Each returns a Boolean and logs failures
 * instead of throwing. Every call opens its own socket or channel and closes it in finally, so
 * calls share no state. checkMCA and checkMulticastSyncByte wait for one datagram and look for the
 * sync byte 0x47. checkMulticastAvailability sends Hello to the group and only asks whether
 * anything comes back.
 */
package com.obmemex.librarywidget.utils

import com.obmemex.library_logger.PccwLogger
import java.math.BigInteger
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.ProtocolFamily
import java.net.SocketAddress
import java.net.StandardProtocolFamily
import java.net.StandardSocketOptions
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector

object ConnectivityUtils {
    const val TAG = "ConnectivityUtils"

    /**
     * This blocks up to timeout ms for one datagram, and 0 waits forever. Unknown hosts, join
     * failures and timeouts all end in the catch and give false.
     */
    @JvmStatic
    fun checkMCA(mca: String, port: Int, timeout: Int): Boolean {
        PccwLogger.d(TAG, "BEGIN MCA checking. mca: $mca, port: $port")
        var mSocket: MulticastSocket? = null
        return try {
            val address: SocketAddress = InetSocketAddress(mca, port)
            // This is null when there is no eth0 interface, and joinGroup then uses the socket's
            // default interface.
            val ni: NetworkInterface? = NetworkInterface.getByName("eth0")
            mSocket = MulticastSocket(port)
            mSocket.apply {
                joinGroup(address, ni)
                soTimeout = timeout
            }
            // The buffer holds up to 1500 bytes, and a longer datagram is truncated. That does not
            // matter here because only the first byte is tested.
            val buf = ByteArray(1500)
            val mPacket = DatagramPacket(buf, buf.size)
            mSocket.receive(mPacket)
            mPacket.length.also { lenofpkt ->
                PccwLogger.d(TAG, "Received data length: $lenofpkt")
                if (lenofpkt > 0) {
                    PccwLogger.d(TAG, "Received data: ${mPacket.data}")
                    PccwLogger.d(TAG, "1st byte = ${buf[0].toChar()}")
                    // Only the first byte counts. A datagram starting 0x47 0x40 gives true, while
                    // one starting 0x00 0x47 gives false.
                    if (buf[0].toInt() == 0x47) {
                        PccwLogger.d(TAG, "sync byte detected!")
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            PccwLogger.e(TAG, "${e.message} mca: $mca, port: $port", e)
            false
        } finally {
            // Closing the socket also drops its group membership.
            mSocket?.close()
        }
    }

    /**
     * Returns true once any datagram of nonzero length arrives after Hello is sent. The flag lives
     * outside the try so the catch can return it.
     */
    fun checkMulticastAvailability(mca: String, port: Int, timeout: Long): Boolean {
        var isAvailable = false
        var socket: MulticastSocket? = null
        return try {
            PccwLogger.d(TAG, "BEGIN multicast availability checking. mca: $mca, port: $port")
            // A name that cannot be resolved throws here and gives false.
            val address: InetAddress = InetAddress.getByName(mca)

            socket = MulticastSocket(port)
            socket.apply {
                joinGroup(address)
                // true turns loopback off, so the socket does not receive its own Hello.
                loopbackMode = true
                // Without a reply within timeout ms, receive throws and false is returned; 0 waits forever.
                soTimeout = timeout.toInt()

                "Hello".toByteArray().run {
                    // Hello is addressed to the group itself. With loopback off, a reply must come
                    // from another sender on the group.
                    DatagramPacket(this, this.size, address, port).apply {
                        send(this)
                    }
                }
                // Only the received length is decoded for the log, using the platform default
                // charset.
                DatagramPacket(ByteArray(1000), 1000).apply {
                    receive(this)
                    if (this.length > 0) {
                        PccwLogger.d(TAG, "Received: ${String(this.data, 0, this.length)}")
                        isAvailable = true
                    }
                }

                // This path covers success only; finally closes the socket when an exception skips
                // these calls.
                leaveGroup(address)
                close()
            }
            isAvailable
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
            // If an exception comes after a datagram was received, for example in leaveGroup, the
            // result is still true.
            isAvailable
        } finally {
            socket?.close()
        }
    }

    /**
     * Check whether data received from the multicast group within [timeout] ms contains the sync byte (0x47).
     */
    fun checkMulticastSyncByte(
        mca: String,
        port: Int,
        timeout: Long
    ): Boolean {
        PccwLogger.d(TAG, "BEGIN multicast sync byte checking. mca: $mca, port: $port")
        var dc: DatagramChannel? = null
        var selector: Selector? = null
        return try {

            // get network interface
            PccwLogger.d(TAG, "--- begin: get network interface ---")
            // Kotlin checks the platform value on assignment to this non-null type. A missing eth0
            // therefore throws NullPointerException, which the catch turns into false.
            val ni: NetworkInterface = NetworkInterface.getByName("eth0")
            PccwLogger.d(TAG, "--- end: get network interface ---")

            // open server channel
            val protocolFamily: ProtocolFamily = StandardProtocolFamily.INET
            // The channel is IPv4 only, so an IPv6 group fails at join and gives false.
            dc = DatagramChannel.open(protocolFamily)
            PccwLogger.d(TAG, "--- end: open INET channel ---")

            // bind to desired port
            dc.setOption(StandardSocketOptions.SO_REUSEADDR, true)
            // SO_REUSEADDR must be set before bind to take effect, so the order of these two lines
            // matters.
            dc.bind(InetSocketAddress(mca, port))
            PccwLogger.d(TAG, "--- end: bind address to datagram channel ---")

            // set desired network interface
            dc.setOption(StandardSocketOptions.IP_MULTICAST_IF, ni)

            // set up the selector to monitor for read events
            selector = Selector.open()
            // register throws IllegalBlockingModeException unless the channel is non-blocking
            // first.
            dc.configureBlocking(false)
            dc.register(selector, SelectionKey.OP_READ)
            PccwLogger.d(TAG, "--- end: register selector ---")

            // join multicast group on this interface and bind to the interface
            val group = InetAddress.getByName(mca)
            PccwLogger.d(TAG, "--- end: get mca group address ---")
            // The join happens after registration, so select only sees data that arrives after
            // joining.
            val key = dc.join(group, ni)
            PccwLogger.d(TAG, "--- end: join to multicast group ---")

            // select returns the number of ready keys; 0 means nothing became readable within
            // timeout ms.
            val numOfKeys = selector.select(timeout)
            if (numOfKeys == 0) {
                PccwLogger.d(TAG, "Timeout is reached.")
                key.drop()
            } else {
                // 188 bytes is one transport stream packet. receive cuts a longer datagram to this
                // size.
                val buf = ByteBuffer.allocate(188)
                dc.receive(buf)
                PccwLogger.d(TAG, "--- end: receive data from datagram channel ---")
                // flip sets the limit to the bytes actually received. If the non-blocking receive
                // found nothing, bytes is empty and the count gives false.
                buf.flip()
                val bytes = ByteArray(buf.limit())
                buf.get(bytes)

                key.drop()

                // This is for logging only. BigInteger drops leading zero bytes, so the hex string
                // can be shorter than 188 bytes.
                val ts188 = BigInteger(1, bytes).toString(16)
                PccwLogger.d(TAG, "ts188: $ts188")

                // Counts the bytes equal to the sync byte 0x47: bytes 0x47 0x00 0x11 give 1.
                val count = bytes.count { it == 0x47.toByte() }
                // Unlike checkMCA, a 0x47 anywhere in the packet gives true. Returning here still
                // runs finally.
                return (count > 0)
            }
            false
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message + " mca: " + mca + ", port: " + port, e)
            false
        } finally {
            // Closing the selector deregisters the channel's key before the channel itself is
            // closed.
            selector?.close()
            dc?.close()
        }
    }
}
