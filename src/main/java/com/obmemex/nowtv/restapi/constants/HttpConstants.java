/*
 * Shared constants for building the HTTP client: timeouts, cache size and directory name, the user
 * agent header name, a default base URL and a network log tag.
 */
package com.obmemex.nowtv.restapi.constants;

public class HttpConstants {

    public static final int COMMON_OKHTTP_READ_TIME = 40;
    public static final int COMMON_OKHTTP_CONNECTION_TIME = 40;
    public static final int COMMON_OKHTTP_WRITE_TIME = 40;
    /**
     * Evaluates to 16 × 1024 × 1024 = 16,777,216 bytes.
     */
    public static final int COMMON_OKHTTP_CACHE_SIZE = 1024 * 1024 * 16;
    public static final String COMMON_OKHTTP_FILE_CACHE_PATH = "http-cache";
    public static final String COMMON_HEADER_OKHTTP_USER_AGENT_KEY = "User-Agent";

    public static final String DEFAULT_BASE_URL = "https://yourdomain.com/";
    public static final String DEFAULT_NETWORK_LOG_TAG = "network-level";

    private HttpConstants() {
        // Throwing here blocks creating an instance, even through reflection.
        throw new AssertionError();
    }
}
