/*
 * Serves HLS playlists and media to a player through a loopback HTTP server, either by proxying a
 * remote stream or by reading a downloaded copy from disk. getUrl or getLocalUrl registers an item
 * under a generated id, starts the server and returns a /start/<id>.m3u8 address. A background
 * task accepts connections and gives each one its own thread, which parses requests and hands them
 * to one of three handlers. The master-playlist handler records the requested item in item and
 * rebuilds subm3ulist, and the sub-playlist and file handlers resolve names against that item's
 * URL, so the master playlist must be fetched before anything it lists. isLocalPlay, set by the
 * last getUrl or getLocalUrl call, switches every handler between its disk and network behaviour.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass.PlaylistItem;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFStreamDownloader.NMAFStreamDownloadItemImpl;
import com.obmemex.nowtv.nmaf.utilities.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance owns at most one listening socket; startServer does nothing new while serverPort is
 * non-zero, and stopServer resets it.
 */
public class NMAFMediaPlayerPlaylistServer {

    private final String LOGTAG = "NMAFMediaPlayerPlaylistServer";

    /**
     * The current accept loop; onCancelled compares itself with this so that only the current task
     * closes serverSocket.
     */
    private ServerAsyncTask serverTask;
    public ServerSocket serverSocket;
    /**
     * Zero means no server is bound, and startServer uses that to decide whether to bind.
     */
    public int serverPort;

    /**
     * Master playlists keyed by the generated id that appears in /start/<id>.m3u8; the map is
     * created on first registration.
     */
    public HashMap<String, PlaylistItem> items;
    /**
     * The most recently requested master item; the sub-playlist and file handlers build their URLs
     * from its address.
     */
    public PlaylistItem item;

    public NMAFStreamDownloadItemImpl downloadItem;
    /**
     * Applies to the whole server rather than to one item, because each handler reads it at
     * request time.
     */
    public boolean isLocalPlay = false;
    /**
     * Sub-playlist names without their .m3u8 suffix, replaced on every master-playlist fetch; a
     * request path equal to one of them goes to handleSubM3u8.
     */
    public ArrayList<String> subm3ulist;

    /**
     * Live connection threads, guarded by the list's own monitor, because threads remove
     * themselves while stopServer iterates the list.
     */
    private ArrayList<Thread> connections = new ArrayList<>();

    private static class ServerAsyncTask extends AsyncTask<Void, Void, Void> {
        private final String LOGTAG = "NMAFMediaPlayerPlaylistServer/serverTask";
        private NMAFMediaPlayerPlaylistServer context;

        @Override
        protected Void doInBackground(Void... params) {
            Thread.currentThread().setName("AsyncTask: " + context.getClass().getSimpleName());

            Log.i(LOGTAG, "Start server task");

            // accept blocks until a client connects; closing serverSocket makes it throw, and
            // isCancelled then ends the loop.
            while (!isCancelled()) {
                try {
                    Socket client = context.serverSocket.accept();

                    Log.i(LOGTAG, "Connection accepted from port " + client.getLocalPort());

                    // An anonymous subclass cannot take constructor arguments, so the socket is
                    // passed in through setParameters, which returns the thread for chaining.
                    Thread connThread = new Thread() {
                        private String LOGTAG;

                        private Socket socket;

                        @Override
                        public void interrupt() {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            super.interrupt();
                        }

                        @Override
                        public void run() {
                            byte[] buffer = new byte[16384];
                            int size;

                            Log.i(LOGTAG, "Waiting for new data");

                            // Loops so that a kept-alive connection can carry several requests;
                            // handlers that answer with Connection: Close close the socket, which
                            // ends the loop.
                            while (!isInterrupted() && !socket.isClosed()) {
                                try {
                                    // Each read is taken as one complete request, so a request
                                    // split across reads or larger than the 16384-byte buffer is
                                    // not reassembled.
                                    if ((size = socket.getInputStream().read(buffer)) != -1) {
                                        String request = new String(buffer, 0, size, "UTF-8");

                                        Log.i(LOGTAG, request.split("\\r\\n")[0]);

                                        if (request.startsWith("GET /start/")) {
                                            // Cuts the protocol suffix: 'GET /start/abc.m3u8
                                            // HTTP/1.1' becomes 'GET /start/abc.m3u8'.
                                            String url = request.substring(0, request.lastIndexOf(" HTTP/1"));
                                            String uuid;
                                            String uuid2;

                                            // For .ts and .key paths, the 11-character 'GET
                                            // /start/' prefix is dropped and the extension is kept
                                            // in both names.
                                            if (url.endsWith(".ts") || url.endsWith(".key")) {
                                                uuid = url.substring(11);
                                                uuid2 = uuid;

                                            } else {
                                                // uuid loses a trailing .m3u8 for lookups in items
                                                // and subm3ulist, while uuid2 keeps it for the file
                                                // fallback: 'GET /start/v720/index.m3u8' gives
                                                // 'v720/index' and 'v720/index.m3u8'.
                                                uuid = url.substring(url.indexOf("/start/") + 7);
                                                uuid2 = uuid;
                                                if (uuid.endsWith(".m3u8")) {
                                                    uuid = uuid.substring(0, uuid.length() - 5);
                                                }
                                            }

                                            // A registered master id takes priority over a
                                            // sub-playlist name, which in turn takes priority over
                                            // the extension-based file fallback.
                                            PlaylistItem item = context.items.get(uuid);

                                            if (item != null) {
                                                context.item = item;
                                                handleInitialM3u8(socket, uuid, request);
                                            } else if (context.subm3ulist != null && context.subm3ulist.contains(uuid)) {
                                                handleSubM3u8(socket, uuid, request);
                                            } else if (uuid.endsWith(".ts") || uuid.endsWith(".key") || uuid.endsWith(".aac") || uuid2.endsWith(".m3u8") || uuid.endsWith(".srt")) {
                                                // uuid2 is passed, and tested for .m3u8, because
                                                // uuid has already lost that suffix; a playlist not
                                                // listed in subm3ulist is therefore served as a
                                                // plain file.
                                                handleFile(socket, uuid2, request);
                                            } else {
                                                Log.w(LOGTAG, "Item NOT found (" + uuid + ")");
                                                socket.getOutputStream().write(("HTTP/1.0 404 Not Found\r\n" +
                                                        "Content-Type: text/plain\r\n" +
                                                        "Connection: Close\r\n" +
                                                        "\r\n" +
                                                        "404 " + System.currentTimeMillis()).getBytes());
                                                socket.close();
                                            }

                                        } else {
                                            // Any request that does not start with 'GET /start/'
                                            // is refused with 400, and the connection is closed.
                                            socket.getOutputStream().write(("HTTP/1.0 400 Bad Request\r\n" +
                                                    "Content-Type: text/plain\r\n" +
                                                    "Connection: Close\r\n" +
                                                    "\r\n" +
                                                    "400 " + System.currentTimeMillis()).getBytes());
                                            socket.close();
                                        }

                                    } else {
                                        // read returned -1 because the client closed its side, so
                                        // the thread stops.
                                        break;
                                    }
                                } catch (IOException e) {
                                    Log.i(LOGTAG, "Read failed", e);
                                    try {
                                        socket.close();
                                    } catch (IOException e2) {
                                    }
                                }
                            }

                            // Runs however the loop ended, so stopServer only ever interrupts live
                            // connections.
                            synchronized (context.connections) {
                                context.connections.remove(this);
                            }
                        }

                        public Thread setParameters(Socket clientSocket) {
                            socket = clientSocket;
                            // Also sets LOGTAG, which run uses for its log lines; it stays null
                            // until this call.
                            setName(LOGTAG = "NMAFMediaPlayerPlaylistServer/connection/" + socket.getLocalPort());
                            return this;
                        }

                    }.setParameters(client);
                    // Adding the thread before start guarantees that its own removal at the end of
                    // run comes after this add.
                    synchronized (context.connections) {
                        context.connections.add(connThread);
                    }
                    connThread.start();

                } catch (IOException e) {
                    // Reached both on real accept failures and after stopServer closes the socket;
                    // the loop condition decides whether to wait again.
                    Log.e(LOGTAG, "Failed waiting for connection", e);
                }
            }

            Log.i(LOGTAG, "End server task");
            Thread.currentThread().setName("AsyncTask: Ended");
            return null;
        }

        /**
         * Loads the master playlist of context.item, records its sub-playlist names and answers
         * with the playlist; in local mode it first cuts the playlist down to the
         * highest-bandwidth variant. Any failure, including an upstream error or a local playlist
         * with no variants, is answered with 500 and a closed connection.
         */
        private void handleInitialM3u8(final Socket socket, final String uuid, final String request) {
            Map<String, List<String>> props = new HashMap<>();
            String[] params = request.split("\\r\\n");
            Response serverResponse = null;
            String m3u8 = null;

            try {
                if (context.isLocalPlay) {
                    String url = context.item.getUrl();
                    // Strip the query, then the "file://" scheme
                    String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
                    FileInputStream fin = new FileInputStream(new File(path.substring(7)));
                    // The buffer is sized from available(), and the whole file is taken from a
                    // single read call.
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    m3u8 = new String(buffer, "UTF-8");

                } else {
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(HttpUrl.parse(context.item.getUrl()));

                    // Forwards the player's headers except the request line, Host and
                    // Accept-Encoding, since the body is read as text. Only lines with exactly one
                    // colon qualify, so values that contain a colon, such as URLs or host:port,
                    // are dropped.
                    for (String param : params) {
                        String[] keyValue = param.split(":");
                        if (keyValue.length == 2 && !keyValue[0].startsWith("GET ") && !keyValue[0].equals("Host") && !keyValue[0].equals("Accept-Encoding")) {
                            requestBuilder.addHeader(keyValue[0], keyValue[1].trim());
                        }
                    }

                    serverResponse = client.newCall(requestBuilder.build()).execute();

                    // A non-2xx reply is closed and leaves m3u8 null, which later turns into the
                    // 500 answer.
                    if (serverResponse.isSuccessful()) {
                        m3u8 = serverResponse.body().string();
                    } else {
                        serverResponse.close();
                    }
                }

                if (m3u8 != null) {
                    // Line endings are normalized so that splitting on newline works for CRLF and
                    // LF playlists alike.
                    m3u8 = m3u8.replace("\r\n", "\n");
                    String[] lines = m3u8.split("\\n");

                    // Reset on every master fetch, so names from an earlier playlist stop being
                    // routed to handleSubM3u8.
                    context.subm3ulist = new ArrayList<>();

                    if (context.isLocalPlay) {
                        String maxInf = null;
                        String maxUrl = null;
                        long maxSize = 0;
                        StringBuilder basem3u = new StringBuilder();

                        // Keep only the variant stream with the highest bandwidth
                        for (int x = 0; x < lines.length; x++) {
                            String line = lines[x];
                            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                                // 'BANDWIDTH=' is 10 characters long, so
                                // 'BANDWIDTH=2400000,RESOLUTION=1280x720' yields 2400000 after the
                                // comma cut.
                                line = line.substring(line.indexOf("BANDWIDTH=") + 10);

                                if (line.contains(",")) {
                                    line = line.substring(0, line.indexOf(","));
                                }

                                // The comparison is strictly greater, so among equal bandwidths
                                // the first one wins; with 800000 followed by 2400000, the second
                                // pair is kept. The variant's URI is assumed to be on the next
                                // line.
                                if (Long.parseLong(line) > maxSize) {
                                    maxSize = Long.parseLong(line);
                                    maxInf = lines[x];
                                    maxUrl = lines[x + 1];
                                }

                                // Skips the URI line, so a discarded variant leaves nothing behind
                                // in basem3u.
                                x++;
                            } else {
                                // Lines outside variant entries, such as the header and media
                                // tags, are copied unchanged.
                                basem3u.append(line);
                                basem3u.append("\r\n");
                            }
                        }

                        // Without any #EXT-X-STREAM-INF entry there is nothing to play, and the
                        // IOException leads to the 500 answer.
                        if (maxUrl == null) {
                            throw new IOException("404");
                        }

                        // The surviving variant is appended after all the other lines.
                        m3u8 = basem3u.append(maxInf).append("\r\n").append(maxUrl).append("\r\n").toString();

                        // Its name minus '.m3u8' becomes the only sub-playlist routed in local
                        // mode.
                        context.subm3ulist.add(maxUrl.substring(0, Objects.requireNonNull(maxUrl).length() - 5));

                    } else {
                        // The playlist text is passed through unchanged, so relative variant URIs
                        // resolve against this server's /start/ address. Both plain URI lines and
                        // quoted URI attributes are recorded with their last five characters, the
                        // .m3u8 extension, removed.
                        for (String line : lines) {
                            if (line.endsWith(".m3u8")) {
                                context.subm3ulist.add(line.substring(0, line.length() - 5));
                            } else if (line.contains("URI=\"")) {
                                line = line.substring(line.indexOf("URI=\"") + 5);
                                line = line.substring(0, line.indexOf("\""));
                                context.subm3ulist.add(line.substring(0, line.length() - 5));
                            }
                        }
                    }

                } else {
                    throw new IOException(Integer.toString(404));
                }

                // Stays true unless upstream sent Connection: close, which leaves the socket open
                // for this connection thread's next request.
                boolean keepAlive = true;
                StringBuilder resp = new StringBuilder();
                resp.append("HTTP/1.1 200 OK\r\n");

                if (context.isLocalPlay) {
                    resp.append("Content-Type: application/x-mpegURL\r\n");
                    // The length counts encoded bytes rather than characters, so it matches the
                    // body written below.
                    resp.append("Content-Length: ").append(m3u8.getBytes().length).append("\r\n");
                    resp.append("Connection: Close\r\n");
                    keepAlive = false;
                } else {
                    // Upstream headers are copied, but Content-Length is recomputed because
                    // line-ending normalization can change the body's size.
                    for (String headerKey : Objects.requireNonNull(serverResponse).headers().names()) {
                        String header = serverResponse.header(headerKey);
                        if (headerKey.equals("Connection") && header.equals("close")) {
                            keepAlive = false;
                        } else if (headerKey.equals("Content-Length")) {
                            header = Integer.toString(m3u8.getBytes().length);
                        }
                        resp.append(headerKey).append(": ").append(header).append("\r\n");
                    }
                }

                resp.append("\r\n").append(m3u8);

                // Unless the socket is closed, the connection thread goes on to read the next
                // request from it.
                socket.getOutputStream().write(resp.toString().getBytes());

                if (!keepAlive) {
                    socket.close();
                }

            } catch (IOException e) {
                Log.e(LOGTAG, "m3u8 fetch error", e);
                try {
                    // The error reply uses HTTP/1.0 with Connection: Close, and the socket is
                    // closed whatever the cause.
                    socket.getOutputStream().write(("HTTP/1.0 500 Internal Error\r\n" +
                            "Content-Type: text/plain\r\n" +
                            "Connection: Close\r\n" +
                            "\r\n" +
                            "500 " + System.currentTimeMillis()).getBytes());
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Serves a sub-playlist that sits beside the master: for a master URL ending in
         * /vod/master.m3u8 and the name v720/index, it loads .../vod/v720/index.m3u8. In local
         * mode key URIs are pointed back at this server; in remote mode relative segment lines are
         * made absolute, so the player fetches segments from the origin directly.
         */
        private void handleSubM3u8(final Socket socket, final String origitem, final String request) {
            Log.i(LOGTAG, "subm3u found");
            String item = context.item.getUrl();
            item = item.substring(0, item.lastIndexOf("/") + 1) + origitem + ".m3u8";
            Map<String, List<String>> props = new HashMap<>();
            String[] params = request.split("\\r\\n");
            boolean keepAlive = true;
            Response serverResponse = null;
            String m3u8 = null;

            try {
                if (context.isLocalPlay) {
                    FileInputStream fin = new FileInputStream(item.substring(7));
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    m3u8 = new String(buffer, "UTF-8");

                } else {
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(HttpUrl.parse(item));

                    // Uses the same header forwarding rules as the master playlist.
                    for (String param : params) {
                        String[] keyValue = param.split(":");
                        if (keyValue.length == 2 && !keyValue[0].startsWith("GET ") && !keyValue[0].equals("Host") && !keyValue[0].equals("Accept-Encoding")) {
                            requestBuilder.addHeader(keyValue[0], keyValue[1].trim());
                        }
                    }

                    serverResponse = client.newCall(requestBuilder.build()).execute();

                    if (serverResponse.isSuccessful()) {
                        m3u8 = serverResponse.body().string();
                    } else {
                        serverResponse.close();
                    }
                }

                if (m3u8 != null) {
                    m3u8 = m3u8.replace("\r\n", "\n");
                    String[] lines = m3u8.split("\\n");
                    ArrayList<String> m3u8list = new ArrayList<>();

                    String baseUrl = item;
                    // Directory of the sub-playlist, used to make relative segment names absolute.
                    baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);

                    if (context.isLocalPlay) {
                        String localBase = "http://127.0.0.1:" + context.serverPort + "/start/";

                        for (String line : lines) {
                            if (line.startsWith("#EXT-X-KEY:")) {
                                line = line.replace("http://", localBase);
                                line = line.replace("https://", localBase);
                                m3u8list.add(line);
                            } else {
                                m3u8list.add(line);
                            }
                        }

                    } else {
                        for (String line : lines) {
                            if (line.startsWith("#EXT-X-KEY:")) {
                                m3u8list.add(line);
                            } else if (line.endsWith(".ts") && !line.contains("://")) {
                                m3u8list.add(baseUrl + line);
                            } else {
                                m3u8list.add(line);
                            }
                        }
                    }

                    // Lines are rejoined with CRLF, and the last line gets no terminator.
                    m3u8 = TextUtils.join("\r\n", m3u8list);

                } else {
                    throw new IOException("404");
                }
                StringBuilder resp = new StringBuilder();

                resp.append("HTTP/1.1 200 OK\r\n");

                if (context.isLocalPlay) {
                    resp.append("Content-Type: application/x-mpegURL\r\n");
                    resp.append("Content-Length: ").append(m3u8.getBytes().length).append("\r\n");
                    resp.append("Connection: Close\r\n");
                    keepAlive = false;

                } else {
                    for (String headerKey : Objects.requireNonNull(serverResponse).headers().names()) {
                        String header = serverResponse.header(headerKey);
                        if (headerKey.equals("Connection") && header.equals("close")) {
                            keepAlive = false;

                        } else if (headerKey.equals("Content-Length")) {
                            header = Integer.toString(m3u8.getBytes().length);
                        }
                        resp.append(headerKey).append(": ").append(header).append("\r\n");
                    }
                }

                resp.append("\r\n").append(m3u8);

                socket.getOutputStream().write(resp.toString().getBytes());
                socket.getOutputStream().flush();
                if (!keepAlive) {
                    socket.close();
                }
            } catch (IOException ex) {
                Log.i(LOGTAG, "subm3u8", ex);
                // A failed write may already have closed the socket, and in that case no error
                // reply is attempted.
                if (!socket.isClosed()) {
                    try {
                        socket.getOutputStream().write(("HTTP/1.0 500 Internal Error\r\n" +
                                "Content-Type: text/plain\r\n" +
                                "Connection: Close\r\n" +
                                "\r\n" +
                                "500 " + System.currentTimeMillis()).getBytes());
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Serves a segment, key, audio, subtitle or unlisted playlist file named relative to the
         * current master item, opening it as a file: or http(s): URL through URLConnection. Local
         * mode writes its own headers with the file length or the processed key; remote mode
         * relays upstream's status line and headers. The body is then copied and the socket
         * closed.
         */
        private void handleFile(final Socket socket, String origitem, final String request) {
            Log.i(LOGTAG, "File Handling");

            String item = context.item.getUrl();
            if (origitem.endsWith(".key")) {
                // A key is looked up one directory below /Downloads/ by its last path segment
                // only: a master at .../Downloads/abc/vod/master.m3u8 and a key request h/p/k.key
                // give .../Downloads/abc/k.key.
                item = item.substring(0, item.indexOf("/", item.indexOf("/Downloads/") + 11) + 1);
                if (origitem.contains("/")) {
                    origitem = origitem.substring(origitem.lastIndexOf('/') + 1);
                }
            } else {
                // Other files resolve beside the master playlist.
                item = item.substring(0, item.lastIndexOf("/") + 1);
            }
            String folder = item;
            item = item + origitem;

            try {
                // folder is the base before the requested name was appended; a name that escapes
                // it, such as '../../x.ts', is answered with 404.
                if (item.startsWith("file://") && !isInsideFolder(folder, item)) {
                    throw new FileNotFoundException(origitem);
                }

                URL url = new URL(item);
                URLConnection connection = url.openConnection();
                connection.setDoInput(true);

                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).setDoOutput(false);
                }

                String[] params = request.split("\\r\\n");
                for (String param : params) {
                    String[] keyValue = param.split(":");
                    if (keyValue.length == 2 && !keyValue[0].startsWith("GET ") && !keyValue[0].equals("Host") && !keyValue[0].equals("Accept-Encoding")) {
                        connection.setRequestProperty(keyValue[0], keyValue[1].trim());
                    }
                }
                connection.connect();

                if (connection instanceof HttpURLConnection) {
                    // Any non-2xx upstream status becomes 502 for the player; for example, 404
                    // divided by 100 gives 4.
                    if (((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                        ((HttpURLConnection) connection).disconnect();
                        socket.getOutputStream().write(("HTTP/1.0 502 Bad Gateway\r\n" +
                                "Content-Type: text/plain\r\n" +
                                "Connection: Close\r\n" +
                                "\r\n" +
                                "502 " + System.currentTimeMillis()).getBytes());
                        socket.close();
                        return;
                    }
                }

                StringBuffer resp = new StringBuffer();

                // -1 means the length is unknown, and the copy loop then reads to the end of the
                // stream.
                long size = -1;
                byte[] key = null;
                if (context.isLocalPlay) {
                    if (origitem.endsWith(".key")) {
                        FileInputStream fin = new FileInputStream(new File(item.substring(7)));
                        byte[] buffer = new byte[fin.available()];
                        fin.read(buffer);
                        fin.close();
                        // The stored key bytes pass through keyOperation before being served; a
                        // null result is served as an empty body.
                        key = NMAFStreamDownloader.keyOperation(buffer, false);
                        if (key == null) key = new byte[0];
                        size = key.length;
                    } else {
                        // The size comes from the file on disk, so a Content-Length is sent even
                        // though the connection is a file: one.
                        size = new File(item.substring(7)).length();
                    }
                    resp = new StringBuffer("HTTP/1.1 200 OK\r\n");
                    // Every non-key file, .aac and .srt included, is labelled video/MP2T here.
                    if (origitem.endsWith(".key")) {
                        resp.append("Content-Type: binary/octet-stream\r\n");
                    } else {
                        resp.append("Content-Type: video/MP2T\r\n");
                    }
                    resp.append("Content-Length: ").append(size).append("\r\n");
                    resp.append("Connection: Close\r\n");

                } else {
                    // For an HTTP connection, the null key returns the status line, such as
                    // 'HTTP/1.1 200 OK'.
                    resp.append(connection.getHeaderField(null)).append("\r\n");

                    for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                        // the body is relayed de-chunked and closed at its end, so a chunked framing header is not forwarded
                        if (entry.getKey() != null && !entry.getKey().equalsIgnoreCase("Transfer-Encoding")) {
                            if (entry.getKey().equals("Content-Length")) {
                                // Only the first value of each header is relayed; Content-Length
                                // also limits how much is copied.
                                size = Long.parseLong(entry.getValue().get(0));
                            }
                            resp.append(entry.getKey()).append(": ").append(entry.getValue().get(0)).append("\r\n");
                        }
                    }
                }

                resp.append("\r\n");

                try {
                    socket.getOutputStream().write(resp.toString().getBytes());
                    socket.getOutputStream().flush();

                    byte[] buffer = new byte[65536];
                    int len = 0;
                    // When key is non-null the loop writes it once, and left drops from key.length
                    // to 0; an empty key gives a size of 0, so only the headers are written.
                    int left = (int) size;
                    while (left > 0 || size < 0) {
                        if (key != null) {
                            buffer = key;
                            len = buffer.length;
                        } else
                            len = connection.getInputStream().read(buffer, 0, size < 0 ? 65536 : Math.min(left, 65536));
                        if (len < 0) {
                            break;
                        }
                        socket.getOutputStream().write(buffer, 0, len);
                        socket.getOutputStream().flush();
                        left -= len;
                    }

                    // Closing ends the response, which is how the player finds the end of a body
                    // sent without a length.
                    socket.getOutputStream().close();
                    socket.close();

                } catch (IOException e) {
                    Log.e(LOGTAG, "Stream error", e);
                } finally {
                    try {
                        // Runs whether the copy finished or failed.
                        connection.getInputStream().close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (FileNotFoundException ex) {
                // Covers both a missing file and the folder check above.
                ex.printStackTrace();
                try {
                    socket.getOutputStream().write(("HTTP/1.0 404 Not Found\r\n" +
                            "Content-Type: text/plain\r\n" +
                            "Connection: Close\r\n" +
                            "\r\n" +
                            "404 " + System.currentTimeMillis()).getBytes());
                    socket.close();
                } catch (IOException e) {
                }
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    socket.getOutputStream().write(("HTTP/1.0 500 Internal Error\r\n" +
                            "Content-Type: text/plain\r\n" +
                            "Connection: Close\r\n" +
                            "\r\n" +
                            "500 " + System.currentTimeMillis()).getBytes());
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Both arguments are file: URLs, and substring(7) drops the scheme. The file is accepted
         * only if its path, both as given and percent-decoded, canonicalizes to a place under
         * folder, so '/dir/%2e%2e/x.ts' is rejected because its decoded form reaches /x.ts.
         */
        private static boolean isInsideFolder(String folderUrl, String fileUrl) throws IOException {
            String folder = new File(folderUrl.substring(7)).getCanonicalPath();
            if (!folder.endsWith(File.separator)) {
                // The trailing separator keeps '/dir2/x' from passing as inside '/dir'.
                folder = folder + File.separator;
            }
            String path = fileUrl.substring(7);
            String decoded;
            try {
                decoded = URLDecoder.decode(path, "UTF-8");
            } catch (IllegalArgumentException e) {
                // Malformed escapes leave the raw path as the decoded form.
                decoded = path;
            }
            return new File(path).getCanonicalPath().startsWith(folder)
                    && new File(decoded).getCanonicalPath().startsWith(folder);
        }

        @Override
        protected void onCancelled() {
            try {
                if (context.serverSocket != null && context.serverTask == this) {
                    context.serverSocket.close();
                }
            } catch (IOException e) {
            }
            super.onCancelled();
        }

        /**
         * Must be called before execution, because doInBackground and the handlers reach all
         * shared state through context.
         */
        public ServerAsyncTask setParameters(NMAFMediaPlayerPlaylistServer context) {
            this.context = context;
            return this;
        }

        @Override
        protected void onPostExecute(Void result) {
            context.serverTask = null;
        }
    }

    public int startServer() {
        if (serverPort == 0) {
            try {
                serverSocket = new ServerSocket(0, 50, Inet4Address.getByAddress(new byte[]{127, 0, 0, 1}));
                serverPort = serverSocket.getLocalPort();
                serverTask = new ServerAsyncTask().setParameters(this);
                // The thread pool keeps the endless accept loop off the serial executor that other
                // AsyncTasks share by default.
                serverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (IOException e) {
                Log.e(LOGTAG, "startServer(): Failed creating ServerSocket", e);
            }
        }
        return serverPort;
    }

    /**
     * Closing serverSocket breaks the pending accept, and serverPort goes back to 0 so that the
     * next startServer binds a fresh socket. Connection threads are interrupted even when no
     * server task exists, and their interrupt closes their sockets.
     */
    public void stopServer() {
        if (serverTask != null) {
            serverTask.cancel(true);
            try {
                if (serverSocket != null)
                    serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverPort = 0;
        }
        // Holding the lock while iterating makes finishing threads wait before removing themselves
        // from the list.
        synchronized (connections) {
            for (Thread connection : connections) {
                connection.interrupt();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Log.i(LOGTAG, "finalize()");
        // Only runs if the garbage collector finalizes this object.
        stopServer();
        super.finalize();
    }

    /**
     * Only Main items go through the server; other types return their own URL. The id is the
     * current time in hex followed by a random number from 0 to 999, and because it keys items, a
     * repeated id replaces the earlier entry.
     */
    public String getUrl(PlaylistItem item) {
        if (item.getType() == PlaylistItem.ItemType.Main) {
            // A streamed item is fetched over HTTP, not read from a download that getLocalUrl named before
            this.isLocalPlay = false;
            String uuid = Long.toHexString(System.currentTimeMillis()) + new Random().nextInt(1000);

            if (items == null) {
                items = new HashMap<>();
            }

            items.put(uuid, item);

            // startServer binds on first use and otherwise returns the running port.
            return String.format(Locale.ENGLISH, "http://127.0.0.1:%d/start/%s.m3u8", startServer(), uuid);

        } else {
            return item.getUrl();
        }
    }

    public String getLocalUrl(PlaylistItem item, NMAFStreamDownloadItemImpl downloadItem) {
        this.isLocalPlay = true;
        this.downloadItem = downloadItem;
        String uuid = Long.toHexString(System.currentTimeMillis()) + new Random().nextInt(1000);
        if (items == null) {
            items = new HashMap<>();
        }

        String baseUrl = item.getUrl().substring(item.getUrl().indexOf("//") + 2);
        String fileUrl = "file://" + downloadItem.basePath + "/" + baseUrl;
        items.put(uuid, new PlaylistItem(item.getType(), fileUrl, item.getName()));

        return String.format(Locale.ENGLISH, "http://127.0.0.1:%d/start/%s.m3u8", startServer(), uuid);
    }

    public String getLocalSubtitleUrl(PlaylistItem item, String language) {
        String url = "http://127.0.0.1:" + this.serverPort + "/start/";
        url += item.getUrl().substring(item.getUrl().lastIndexOf("/"));
        url = url.substring(0, url.lastIndexOf(".m3u8"));
        url += "-" + language + ".srt";
        return url;
    }

}
