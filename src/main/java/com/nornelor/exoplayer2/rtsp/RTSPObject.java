/*
 * Drives one RTSP client session over a single TCP socket. Construction sends OPTIONS and then
 * DESCRIBE; open() registers default transports and runs setup(); play(), pause(), teardown() and
 * close() follow. Requests go through a sender thread that stamps each one with a rising CSeq and
 * writes it to the socket. A receiver thread parses replies into a queue, and callers take from it
 * the reply whose CSeq matches their request. The Public methods from OPTIONS, the SDP from
 * DESCRIBE and the session ID from SETUP are kept in fields that later calls check before sending,
 * and a keep-alive thread sends GET_PARAMETER when the active transport does not take the session
 * timeout itself.
 */
package com.nornelor.exoplayer2.rtsp;

import android.net.Uri;
import android.util.Log;

import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.StreamTiming;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RTSPObject implements StreamObject
{
    private final static String TAG = "RTSPObject";
    private URI mURI;
    /**
     * Methods listed in the OPTIONS Public header, used as a set; canPlay, canPause, canTeardown,
     * setup and sendDescribeRequest check for keys here.
     */
    private HashMap<String, Boolean> mActions = new HashMap<String, Boolean>();
    private SDP mSDP = null;    // As per DESCRIBE
    /**
     * Keyed by TransportID, while mTransportOrder keeps registration order, which is the
     * preference order for SETUP; registering the same ID twice replaces the map entry but lists
     * the ID twice.
     */
    private HashMap<String, RTSPTransport> mTransports = new HashMap<String, RTSPTransport>();
    private ArrayList<String> mTransportOrder = new ArrayList<String>();
    private String mSession = null;     // As per SETUP response
    private RTSPTransport mActiveTransport = null; // Active transport
    private Socket mSocket;
    private OutputStream mOutputStream;
    private TCPSender mSender = null;
    private TCPReceiver mReceiver = null;
    private RTSPResponseHandler mResponseHandler;
    private RTSPKeepAlive mKeepAlive = null;
    /**
     * Seconds; the keep-alive sleeps one less than this, and the timeout= value from the SETUP
     * Session header replaces it when present.
     */
    private int mSessionTimeout = 50;
    private boolean mOverTCP = false;
    /**
     * Flag bit for the flags constructor; when set, getStream reads media from the response
     * handler instead of from the transport.
     */
    public static final int RTSP_STREAM_OVER_TCP = (0x01);

    /**
     * Splits a Session header such as "ab12;timeout=60" into ID "ab12" and timeout 60.
     */
    private static final Pattern rSessionPattern = Pattern.compile("(\\S+);timeout=(\\S+)", Pattern.CASE_INSENSITIVE);

    /**
     * Owns all writes to the RTSP socket; callers only queue requests, so requests from the caller
     * thread and from the keep-alive thread are written whole and in queue order.
     */
    private class TCPSender implements Runnable {
        private final static String TAG = "RTSPTCPSender";
        private final BlockingQueue<RTSPRequest> mQueue =
                new LinkedBlockingQueue<RTSPRequest>();
        private volatile boolean stop = false;
        /**
         * CSeq starts at 1 and each sendRequest takes the next value under this lock, so
         * concurrent callers never share a number.
         */
        private final Object CSeqLock = new Object();
        private int CSeq = 1;

        public void run() {
            while(!stop) {
                try {
                    RTSPRequest r = mQueue.take();
                    // stop is checked again after take() so the empty request queued by stop() is
                    // never written.
                    if(!stop) {
                        Log.d(TAG, "Send RCP request: " + r.toString());
                        mOutputStream.write(r.toString().getBytes("UTF-8"));
                        mOutputStream.flush();
                    }
                }
                catch (IOException e)      { e.printStackTrace(); stop = true; if(mReceiver != null) mReceiver.stop(); }
                catch (InterruptedException e) { e.printStackTrace(); stop = true; }
            }
            // Requests still queued when the thread ends are dropped unsent.
            mQueue.clear();
            Log.d(TAG,"Stopping");
        }
        public void stop() { 
            stop = true; 
            // take() blocks on an empty queue, so an empty request is queued to wake the thread
            // and let it see the stop flag.
            this.sendRequest(new RTSPRequest());
        }
        /**
         * Stamps the request with the next CSeq and queues it, returning that CSeq so the caller
         * can pass it to waitResponse.
         */
        public int sendRequest(RTSPRequest r)  {
            int seq;
            synchronized(CSeqLock) {
                seq = CSeq;
                CSeq += 1;
            }
            r.setCSeq(seq);
            mQueue.add(r);
            return seq;
        }
    }

    /**
     * Reads replies from the current response handler while the socket is open, queueing each one
     * and waking waiters on mQueueSignal; any exception or a closed socket ends the thread, after
     * which waitResponse returns null.
     */
    private class TCPReceiver implements Runnable {
        private final static String TAG = "RTSPTCPReceiver";
        private final BlockingQueue<RTSPResponse> mQueue =
                new LinkedBlockingQueue<RTSPResponse>();
        private final Object mQueueSignal = new Object();
        private volatile boolean stop = false;

        public void run() {
            while(!stop) {
				try {
					if(mSocket.isConnected() && !mSocket.isClosed()) {
						RTSPResponse r = mResponseHandler.getNextRTSPResponse();
						if(r != null) {
							mQueue.add(r);
							synchronized(mQueueSignal) { mQueueSignal.notifyAll(); }
						}
					}
					else {
					    stop = true;
					}
				}
				catch(RTSPException e) {
				    e.printStackTrace(); 
				    stop = true;
				}
				catch(Exception e){
				    e.printStackTrace();
                    stop = true;
				}
            }
            mQueue.clear();
            Log.d(TAG,"Stopping");
        }
        public void stop() { 
            stop = true; 
        }
        /**
         * Blocks until a reply with this CSeq arrives, returning null if the receiver stops or the
         * wait is interrupted; replies for other CSeqs are put back at the queue tail so their own
         * waiters can still find them.
         */
        public RTSPResponse waitResponse(int responseCSeq) {
            RTSPResponse pal = null;
            try {
                while(!stop) {          // Outer loop - Wait for data from the receive thread 
                    int blockedStopCSeq = -1;
                    RTSPResponse r = null;
                    while(!stop) {  // Inner loop - read the queue until there is an exact response, or a non-matching one was put back
                        r = mQueue.poll(50, TimeUnit.MILLISECONDS);
                        if(r != null) { 
                            if(r.getCSeq() == responseCSeq) {
                                pal = r; 
                                break; 
                            }
                            else {
                                // Doesn't match, store at the end of the queue
                                if(blockedStopCSeq < 0) blockedStopCSeq = r.getCSeq();
                                mQueue.add(r);
                            }
                        }
                        // blockedStopCSeq is set from the first non-matching reply and then
                        // compared with that same reply, so the inner loop ends after putting back
                        // one non-matching reply; waiting for 5 with 3 queued polls 3, re-adds it
                        // and leaves the loop, while a null poll after 50 ms just loops again.
                        if(r != null && r.getCSeq() == blockedStopCSeq) break;
                    }
                    if(pal != null) break;
                    // Wait for future responses
                    synchronized(mQueueSignal) { mQueueSignal.notifyAll(); }
                    // Waits up to 50 ms before polling again; the notify just above wakes other
                    // waiters so they can look for their own reply.
                    synchronized(mQueueSignal) { mQueueSignal.wait(50); }
                }
            }
            catch (InterruptedException e)      {
                e.printStackTrace();
            }
            return pal;
        }
    }

    private class RTSPKeepAlive implements Runnable {
        private final static String TAG = "RTSPKeepAlive";
        private volatile boolean stop = false;
        public void run() {
            // Read once when the thread starts: with the default 50 a request goes out every 49 s,
            // and with timeout=60 every 59 s.
            int sessionAlive = mSessionTimeout-1;
            while(!stop) {
                try {
                    TimeUnit.SECONDS.sleep(sessionAlive);
                    if(mSender != null) {
                        int sessionCSeq = mSender.sendRequest(new RTSPRequest().setMethod("GET_PARAMETER").setSession(mSession).setURI(mURI));
                        // The reply is waited for but not checked; only a null sender ends the
                        // loop early.
                        mReceiver.waitResponse(sessionCSeq);
                    }
                    else {
                        stop = true;
                    }
                }
                catch(Exception e) { e.printStackTrace(); stop = true;}
            }
            Log.d(TAG, "Stopping");
        }

        public void stop() {
            stop = true;
        }
    }

    public RTSPObject(URI uri) { this(uri, 0); }

    /**
     * OPTIONS must come first, because DESCRIBE throws unless OPTIONS listed it; failures are only
     * logged, so the object can exist with no actions and no SDP, and setup then throws.
     */
    public RTSPObject(URI uri, int flags) {
        mURI = uri;
        if((flags & RTSP_STREAM_OVER_TCP) != 0) mOverTCP = true;

        try {
            sendOptionsRequest();
            sendDescribeRequest();
        }
        catch(Exception e) { Log.d(TAG, "Setup exception:", e); }
    }

    /**
     * Converts the Android Uri to a java.net.URI through its string form.
     */
    public RTSPObject(Uri uri, int flags) { this(URI.create(uri.toString()), flags); }


    /**
     * Reuses a connected socket, otherwise opens a new one and replaces the output stream and the
     * response handler; the sender and receiver threads are created once and read these fields on
     * each use, so they carry over to a new socket.
     */
    private void connect() throws IOException {
        if(mSocket != null && mSocket.isConnected()) return;
        int PORT = "rtsps".equals(mURI.getScheme()) ? 322 : 554;
        if(mURI.getPort() > 0) PORT = mURI.getPort();
        if(mSocket != null) mSocket.close();
        if(mResponseHandler != null) mResponseHandler.stop();
        mSocket = new Socket(mURI.getHost(), PORT);
        mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
        mResponseHandler = new RTSPResponseHandler(mSocket.getInputStream());
        if(mSender == null) {
            mSender = new TCPSender();
            new Thread(mSender, "RTSPObject").start();
        }
        if(mReceiver == null) {
            mReceiver = new TCPReceiver();
            new Thread(mReceiver, "RTSPObject").start();
        }
    }

    private void sendOptionsRequest()
            throws IOException, RTSPException
    {
        connect();

        int optionsCSeq = mSender.sendRequest(new RTSPRequest().setMethod("OPTIONS").setURI(mURI));
        RTSPResponse optionsResponse = mReceiver.waitResponse(optionsCSeq);
        if(optionsResponse.statusCode() != 200) {
            Log.d(TAG, String.format("Bad status: %d %s", optionsResponse.statusCode(), optionsResponse.statusString()));
            throw new RTSPException(String.format("Bad status: %d %s", optionsResponse.statusCode(), optionsResponse.statusString()));
        }
        String mPublic = optionsResponse.getHeader("Public");
        if(mPublic != null) {
            // Splits on a comma followed by whitespace, so "OPTIONS, DESCRIBE, SETUP" gives three
            // keys.
            for(String action : mPublic.split(",\\s+")) {
                mActions.put(action, true);
            }
        }
    }

    private void sendDescribeRequest()
            throws IOException, RTSPException
    {
        if(!mActions.containsKey("DESCRIBE")) {
            throw new RTSPException("Server does not support DESCRIBE");
        }

        connect();

        int describeCSeq = mSender.sendRequest(new RTSPRequest().setMethod("DESCRIBE").setURI(mURI));
        RTSPResponse describeResponse = mReceiver.waitResponse(describeCSeq);
        if(describeResponse.statusCode() != 200) {
            Log.d(TAG, String.format("Bad status: %d %s", describeResponse.statusCode(), describeResponse.statusString()));
            throw new RTSPException(String.format("Bad status: %d %s", describeResponse.statusCode(), describeResponse.statusString()));
        }

        // Null when the DESCRIBE reply had no body, in which case setup later throws.
        mSDP = describeResponse.getSDP();
    }

    /**
     * Returns the registered transports that accept the SDP, in registration order.
     */
    private ArrayList<RTSPTransport> getMatchingTransports() {
        ArrayList<RTSPTransport> matching = new ArrayList<RTSPTransport>();

        for(String str : mTransportOrder) {
            Log.d(TAG, "Checking: " + str);
            RTSPTransport rtp = mTransports.get(str);
            if(rtp.TransportMatches(mSDP)) matching.add(rtp);
        }

        return matching;
    }

    public void registerTransport(RTSPTransport rtp) {
        String id = rtp.TransportID();
        mTransports.put(id, rtp);
        mTransportOrder.add(id);
    }

    /**
     * Sends one SETUP carrying the first matching transport that opens, then picks the active
     * transport from the server's Transport reply and stores the session ID and timeout; OPTIONS
     * must have listed SETUP and DESCRIBE must have produced an SDP.
     */
    public void setup()
            throws IOException, RTSPException {
        if(!mActions.containsKey("SETUP")) {
            throw new RTSPException("Server does not support SETUP");
        }
        if(mSDP == null) {
            throw new RTSPException("No SDP from DESCRIBE");
        }

        connect();

        RTSPRequest setupRequest = new RTSPRequest().setMethod("SETUP").setURI(mURI);
        ArrayList<RTSPTransport> matchingTransports = getMatchingTransports();

        // Transports that fail to open are removed; the first one that opens supplies the only
        // Transport header, and those after it stay in the list unopened.
        for(ListIterator<RTSPTransport> i = matchingTransports.listIterator(); i.hasNext(); ) {
            RTSPTransport t = i.next();
            if( t.OpenTransport(mSDP)) {
                setupRequest.addTransportHeader(t.TransportHeader(null));
                break;
            } else {
                i.remove();
            }
        }

        Log.d(TAG, "SETUP: "+setupRequest.toString());
        int setupCSeq = mSender.sendRequest(setupRequest);
        RTSPResponse setupResponse = mReceiver.waitResponse(setupCSeq);
        if(setupResponse == null) {
            throw new RTSPException("No SETUP response");
        }
        if(setupResponse.statusCode() != 200) {
            Log.d(TAG, String.format("Bad status: %d %s", setupResponse.statusCode(), setupResponse.statusString()));
            throw new RTSPException(String.format("Bad status: %d %s", setupResponse.statusCode(), setupResponse.statusString()));
        }

        // The Session value may carry a timeout; the matcher below keeps only the ID part for
        // later requests.
        mSession = setupResponse.getHeader("Session");

        // Get the timeout 
        Matcher sessionMatcher = rSessionPattern.matcher(mSession);
        if(sessionMatcher.find()) {
            mSessionTimeout = Integer.parseInt(sessionMatcher.group(2));
            mSession = sessionMatcher.group(1);
        }

        if(setupResponse.hasHeader("Transport")) {
            RTSPTransHdr transports = new RTSPTransHdr(setupResponse.getHeader("Transport"));

            // Walks the candidates in order: those whose ActivateTransport fails are closed, and
            // the first that succeeds becomes active and ends the walk.
            for(RTSPTransport t : matchingTransports) {
                if(t.ActivateTransport(transports) && (mActiveTransport == null)) {
                    mActiveTransport = t;
                    break;
                } else {
                    t.CloseTransport();
                }
            }

            if(mActiveTransport == null) {
                throw new RTSPException(String.format("No transports match server pick '%s'", setupResponse.getHeader("Transport")));
            }
        }
        else {
            // No Transport, fail over to the first matching transport
            mActiveTransport = matchingTransports.size() > 0 ? matchingTransports.get(0) : null;
            if(mActiveTransport == null) {
                throw new RTSPException("No active Transport");
            }
        }

        // Set up any extra media announced by the active transport
        for(SDP.SDPMediaAnnounce annc : mActiveTransport.extraMedia()) {
            try {
                URI uri = new URI(annc.getAttr("control"));
                RTSPRequest audioReq = new RTSPRequest().setMethod("SETUP")
                        .addTransportHeader(mActiveTransport.TransportHeader(annc))
                        .setSession(mSession)
                        .setURI(uri);
                Log.d(TAG, String.format("Extra SETUP: %s", audioReq.toString()));
                int audioCSeq = mSender.sendRequest(audioReq);
                mReceiver.waitResponse(audioCSeq);
            }
            catch(Exception e) {
                Log.e(TAG, "Extra Media Setup failure", e);
            }
        }

        // A transport that takes the timeout itself returns true; otherwise a keep-alive thread is
        // started.
        if(!mActiveTransport.SetTimeout(mSessionTimeout)) {
            mKeepAlive = new RTSPKeepAlive();
            new Thread(mKeepAlive, "RTSPObject").start();
        }
    }

    /**
     * Null until setup has an active transport; over TCP, media is read from the response handler,
     * otherwise from the active transport.
     */
    public FileInputStream getStream() {
        if(mActiveTransport == null) return null;
        if(mOverTCP) return mResponseHandler.getVideoStream();
        else         return mActiveTransport.getStream();
    }

    public boolean canPlay() {
        return mActions.containsKey("PLAY");
    }
    
    /**
     * Needs PLAY in the OPTIONS reply and a session from setup; returns true only on a 200 reply.
     */
    public boolean play()  {
        if (!canPlay()) {
            Log.e(TAG, "Server does not support PLAY");
            return false;
        }
        
        if (mSession == null) {
            Log.e(TAG, "Session is not set up");
            return false;
        }
        try { 
            connect(); 
        } catch (IOException e) { 
            e.printStackTrace(); 
            return false;
        }

        int playCSeq = mSender.sendRequest(new RTSPRequest().setMethod("PLAY").setURI(mURI).setSession(mSession));
        RTSPResponse playResponse = mReceiver.waitResponse(playCSeq);
        if(playResponse == null || playResponse.statusCode() != 200) {
            Log.e(TAG, "PLAY failed");
            return false;
        }
        return true;
    } 

    public boolean canPause() {
        return mActions.containsKey("PAUSE");
    }

    /**
     * Same checks and flow as play, but sends PAUSE.
     */
    public boolean pause() {
        if (!canPause()) {
            Log.e(TAG, "Server does not support PAUSE");
            return false;
        }
        
        if (mSession == null) {
            Log.e(TAG, "Session is not set up");
            return false;
        }
        try { 
            connect(); 
        } catch (IOException e) { 
            e.printStackTrace(); 
            return false;
        }

        int pauseCSeq = mSender.sendRequest(new RTSPRequest().setMethod("PAUSE").setURI(mURI).setSession(mSession));
        RTSPResponse pauseResponse = mReceiver.waitResponse(pauseCSeq);
        if(pauseResponse == null || pauseResponse.statusCode() != 200) {
            Log.e(TAG, "PAUSE failed");
            return false;
        }
        return true;
    }
    
    /**
     * Registers six default transports, in this preference order, only when none were registered,
     * then runs setup; returns true without sending anything when a session already exists.
     */
    public boolean open() {
        if(mSession == null) {
            if(mTransports.size() == 0) {
                this.registerTransport(new UDPRAWTransport(true));
                this.registerTransport(new UDPRAWTransport());
                this.registerTransport(new RTPAVPFTransport());
                this.registerTransport(new RTPAVPFTransport(true));
                this.registerTransport(new RTPAVPTransport());
                this.registerTransport(new RTPAVPTransport(true, mOverTCP));
            }
            
            try { this.setup(); } 
            catch(IOException e) {
                e.printStackTrace();
                return false;
            } catch (RTSPException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public boolean canTeardown() {
        return mActions.containsKey("TEARDOWN");
    }

    /**
     * Stops the keep-alive before sending TEARDOWN; the reply is not checked, and the active
     * transport is closed and the session cleared either way.
     */
    public void teardown()
    throws IOException, RTSPException
    {
        if(!canTeardown()) {
            throw new RTSPException("Server does not support TEARDOWN");
        }

        if(mSession == null) {
            throw new RTSPException("Session is not set up");
        }

        connect();
        
        if(mKeepAlive != null) {
            mKeepAlive.stop();
            mKeepAlive = null;
        }

        int teardownCSeq = mSender.sendRequest(new RTSPRequest().setMethod("TEARDOWN").setURI(mURI).setSession(mSession));
        mReceiver.waitResponse(teardownCSeq);

        if(mActiveTransport != null) { mActiveTransport.CloseTransport(); mActiveTransport = null; }
        mSession = null;
    }

    /**
     * Parses the SDP range attribute and returns null when parsing throws IOException.
     */
    public StreamTiming getStreamTiming() {
        RTSPSessionTiming timing = null;
        try { timing = RTSPSessionTiming.parseTiming(mSDP.getAttr("range")); }
        catch (IOException e) { e.printStackTrace(); }
        return timing;
    }

    /**
     * Teardown errors are ignored, then the handler, both threads and the socket are released, and
     * it always returns true; because these fields are set to null, a later connect() would create
     * fresh sender and receiver threads.
     */
    public boolean close() {

       try { 
            if(mSession != null) this.teardown(); 
        } 
        catch(Exception e) {;}

        if(mResponseHandler != null) { mResponseHandler.stop(); mResponseHandler = null; }
        if(mSender != null) {mSender.stop(); mSender = null; }
        if(mReceiver != null) {mReceiver.stop(); mReceiver = null;}
        if(mSocket != null) { 
            try      { mSocket.close(); }
            catch(Exception e) { ; }
            finally  { mSocket = null; }
        }
        
        return true;
    }
 }
