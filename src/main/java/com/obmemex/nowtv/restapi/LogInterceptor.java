/*
 * Logs each OkHttp request and response through the library logger under a configurable tag. The
 * level comes from a per-request LogLevel header, or else from the instance's level. At BASIC it
 * logs the URL and duration; HEADERS adds both sides' headers and the response content type; BODY
 * adds the request body and, for textual responses, the response body, which it then rebuilds so
 * later readers still get the content. The level is volatile, so a setLevel call on one thread is
 * seen by requests running on others.
 */
package com.obmemex.nowtv.restapi;

import android.text.TextUtils;

import com.obmemex.library_logger.PccwLogger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;
import okhttp3.logging.HttpLoggingInterceptor.Logger;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogInterceptor implements Interceptor {
    private static final String LOG_LEVEL = "LogLevel";
    private static final int JSON_INDENT = 2;

    private String globalNetworkLogTag;

    public LogInterceptor(HttpLoggingInterceptor.Logger logger, String globalNetworkLogTag) {
        this.logger = logger;
        this.globalNetworkLogTag = globalNetworkLogTag;
    }

    public LogInterceptor() {
        this(Logger.DEFAULT, "network-level");
    }

    private final HttpLoggingInterceptor.Logger logger;

    /**
     * Starts at NONE, so a bare instance logs nothing until setLevel is called; HttpModule sets
     * BODY.
     */
    private volatile Level level = Level.NONE;

    /**
     * Change the level at which this interceptor logs.
     */
    public void setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Level level = findLevel(request);
        // NONE short-circuits before any timing or logging and passes the request on untouched.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // BODY implies headers. A request whose level resolves to BODY gets both flags true,
        // HEADERS sets only logHeaders, and BASIC sets neither.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;
        long startNs = System.currentTimeMillis();
        String url = request.url().toString();
        PccwLogger.ii(globalNetworkLogTag, url + " -request URL:" + url);
        if (logHeaders) {
            PccwLogger.ii(globalNetworkLogTag, url + " -request headers:" + Arrays.asList(request.headers().toMultimap()));
        }
        if (logBody) {
            printParams(request.body(), url);
        }

        Response response = chain.proceed(chain.request());
        long tookMs = System.currentTimeMillis() - startNs;

        MediaType contentType = response.body().contentType();
        if (logHeaders) {
            PccwLogger.ii(globalNetworkLogTag, url + " -response content type:" + contentType);
            PccwLogger.ii(globalNetworkLogTag, url + " -response headers:" + Arrays.asList(response.headers().toMultimap()));
        }
        // Only textual types are read, because string() pulls the whole body into memory and
        // decodes it as text; other responses pass through unread.
        if (logBody && isText(contentType)) {
            String content = response.body().string();
            PccwLogger.i(globalNetworkLogTag, url + " -response body:" + content);


            // string() drains the original body, so a new body is built from the logged text with
            // the same content type; without this the caller would receive an already-consumed
            // body.
            response = response.newBuilder()
                    .body(ResponseBody.create(contentType, content))
                    .build();
        }
        PccwLogger.ii(globalNetworkLogTag, url + " -request duration:----------spent:" + tookMs + "ms----------");
        return response;
    }

    /**
     * Example: application/json; charset=utf-8 has subtype json and counts as text, image/png does
     * not, and a missing content type returns false.
     */
    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        String subtype = contentType.subtype().toLowerCase();
        return "text".equalsIgnoreCase(contentType.type()) || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("javascript");
    }

    /**
     * Copies the request body into a fresh buffer and decodes it with the content type's charset,
     * falling back to UTF-8 when there is none. If writing the body throws, the stack trace is
     * printed and nothing is logged for it, but the request still proceeds.
     */
    private void printParams(RequestBody body, String url) {
        Buffer requestBuffer = new Buffer();
        String paramsStr = "";
        try {
            if(body != null) {
                body.writeTo(requestBuffer);

                Charset charset = Charset.forName("UTF-8");

                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }
                paramsStr = requestBuffer.readString(charset);
                PccwLogger.ii(globalNetworkLogTag, url + " -request params:" + paramsStr);
            } else {
                PccwLogger.ii(globalNetworkLogTag, url + " -request params: no params");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The header value is matched case-insensitively. An unrecognised value such as VERBOSE falls
     * through to the instance level, as does a missing header.
     */
    private Level findLevel(Request request) {
        String logLevel = request.header(LOG_LEVEL);
        if (logLevel != null) {
            if (logLevel.equalsIgnoreCase("NONE")) {
                return Level.NONE;
            } else if (logLevel.equalsIgnoreCase("BASIC")) {
                return Level.BASIC;
            } else if (logLevel.equalsIgnoreCase("HEADERS")) {
                return Level.HEADERS;
            } else if (logLevel.equalsIgnoreCase("BODY")) {
                return Level.BODY;
            }
        }
        return level;
    }

    /**
     * Pretty-prints the input with a two-space indent when it looks like a JSON object or array,
     * keeps it unchanged if parsing fails, then adds a newline. Null or empty input adds nothing.
     */
    private static void append(StringBuilder sb, String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        try {
            if (input.startsWith("{") && input.endsWith("}")) {
                JSONObject jsonObject = new JSONObject(input);
                input = jsonObject.toString(JSON_INDENT);
            } else if (input.startsWith("[") && input.endsWith("]")) {
                JSONArray jsonArray = new JSONArray(input);
                input = jsonArray.toString(JSON_INDENT);
            }
        } catch (JSONException ignore) {
        }
        sb.append(input);
        sb.append('\n');
    }
}
