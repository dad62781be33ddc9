package com.obmemex.business_module_landing.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParserUtils {
    /**
     * Returns the decoded query parameters. The map is empty when there is no '?' or when url is
     * null, because the exception is caught. A key with no '=' maps to "". For a repeated key the
     * last value wins, so "?x=1&x=2" gives {x=2}. On a decode error, the pairs parsed before it
     * are kept.
     */
    public static Map<String, String> parseQueryParametersWithDecoding(String url) {
        Map<String, String> queryParams = new HashMap<>();

        try {
            // 1. Find the query part indicated by the '?'
            int queryStartIndex = url.indexOf('?');
            if (queryStartIndex == -1) {
                return queryParams; // Return empty map if no query part
            }

            String queryPart = url.substring(queryStartIndex + 1);

            // 2. Split into key=value pairs by '&'
            String[] pairs = queryPart.split("&");

            for (String pair : pairs) {
                // 3. Split each pair by '='
                String[] keyValue = pair.split("=", 2); // Split only on the first '='

                // Decode key
                String decodedKey = URLDecoder.decode(keyValue[0], "UTF-8");
                String decodedValue = "";
                // Decode value if it exists
                if (keyValue.length > 1) {
                    // The split limit of 2 keeps later '=' characters in the value, so "a=b=c"
                    // gives a -> "b=c".
                    decodedValue = URLDecoder.decode(keyValue[1], "UTF-8");
                }

                // Add decoded parameter to the map
                queryParams.put(decodedKey, decodedValue);
            }

        } catch (Exception e) {
            // Handle any parsing errors
            System.err.println("Error parsing URL parameters: " + e.getMessage());
        }

        return queryParams;
    }
}
