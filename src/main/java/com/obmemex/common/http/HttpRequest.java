/*
 * Static helpers that send a GET or POST over HttpURLConnection and hand back an HttpResponse.
 * Every getUrl and postUrl overload, and the array and map forms of requestUrl, turn their input
 * into one content string and end in the string form of requestUrl. That method appends the string
 * to the URL for GET, or writes it as the body for POST, and adds the caller's headers. It then
 * copies the reply's headers, status, metadata and body into the response. Exceptions inside it
 * are caught and turned into a status code, with the exception text as the body.
 */
package com.obmemex.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP Request
 */
public class HttpRequest {
    /**
     * Connect timeout in milliseconds, which is 30 seconds.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 30 * 1000;
    /**
     * Read timeout in milliseconds, which is 30 minutes, so a stalled server can block the calling
     * thread that long.
     */
    public static final int HTTP_READ_TIMEOUT = 30 * 60 * 1000;

    public static final String HTTP_REQUEST_METHOD_POST = "POST";
    public static final String HTTP_REQUEST_METHOD_GET = "GET";

    /**
     * Invoke the "GET" request
     *
     * @param url
     * @return
     */
    public static HttpResponse getUrl(String url) {
        // Empty content adds nothing to the URL, because requestUrl only appends content that is
        // not empty.
        return requestUrl(url, HTTP_REQUEST_METHOD_GET, "", null);
    }

    /**
     * Invoke the "GET" request for given headers
     *
     * @param url     request URL
     * @param headers request headers
     * @return
     */
    public static HttpResponse getUrl(String url, HttpHeaders headers) {
        return requestUrl(url, HTTP_REQUEST_METHOD_GET, "", headers);
    }

    /**
     * Invoke the "POST" request with the parameters
     *
     * @param url
     * @param parameters
     * @return
     */
    public static HttpResponse postUrl(String url, Map<String, String> parameters) {
        // Goes through buildStringFromMap, which always ends with a timestamp, so even a null or
        // empty map makes a non-empty POST body.
        return requestUrl(url, HTTP_REQUEST_METHOD_POST, parameters, null);
    }

    /**
     * Invoke the "POST" request with the parameters
     *
     * @param url
     * @param parameters
     * @param headers    request headers
     * @return
     */
    public static HttpResponse postUrl(String url, Map<String, String> parameters, HttpHeaders headers) {
        return requestUrl(url, HTTP_REQUEST_METHOD_POST, parameters, headers);
    }

    /**
     * Invoke the "POST" request with the parameters
     *
     * @param url
     * @param postContent
     * @param headers     request headers
     * @return
     */
    public static HttpResponse postUrl(String url, String postContent, HttpHeaders headers) {
        // postContent is sent as the body exactly as given, with no URL encoding; null or empty
        // content means no body is written.
        return requestUrl(url, HTTP_REQUEST_METHOD_POST, postContent, headers);
    }

    /**
     * Invoke the "POST" request
     *
     * @param url
     * @param parameters
     * @param values
     * @return
     */
    public static HttpResponse postUrl(String url, String[] parameters, String[] values) {
        // Only as many pairs as the shorter array holds are sent; a null array throws here, before
        // requestUrl's exception handling is reached.
        return requestUrl(url, HTTP_REQUEST_METHOD_POST, buildStringFromArray(parameters, values), null);
    }

    /**
     * Build the parameter from Map
     *
     * @param map
     * @return
     */
    private static String buildStringFromMap(Map<String, String> map) {
        // Writes each entry as key=value& in UTF-8 form, in the map's iteration order, then
        // appends System.currentTimeMillis(). For example, {a: "1 2"} gives "a=1+2&" followed by
        // the millisecond count, so the result is never empty.
        StringBuffer buff = new StringBuffer();
        if (map != null) {
            for (String key : map.keySet()) {
                try {
                    buff.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(map.get(key), "UTF-8") + "&");
                } catch (Exception e) {
                    // A null key or value makes URLEncoder throw; that entry is left out and the
                    // rest are still built.
                    e.printStackTrace();
                }
            }
        }
        // The trailing millisecond count makes the string differ between calls, including in a GET
        // query.
        buff.append(System.currentTimeMillis());
        return buff.toString();
    }

    /**
     * Build the Params by string array
     *
     * @param parameters
     * @param values
     * @return
     */
    private static String buildStringFromArray(String[] parameters, String[] values) {
        StringBuffer buff = new StringBuffer();
        // Stops at the shorter array: with 3 names and 2 values, only the first 2 pairs are
        // written before the timestamp.
        for (int i = 0; i < Math.min(parameters.length, values.length); i++) {
            try {
                buff.append(URLEncoder.encode(parameters[i], "UTF-8") + "=" + URLEncoder.encode(values[i], "UTF-8")
                + "&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        buff.append(System.currentTimeMillis());
        return buff.toString();
    }

    /**
     * @param url        The URL of the request
     * @param httpMethod The http method of the request
     * @param parameters The request parameters
     * @param values     The parameter values
     * @return
     */
    public static HttpResponse requestUrl(String url, String httpMethod, String[] parameters, String[] values) {
        // The encoded string is sent with no extra headers.
        return requestUrl(url, httpMethod, buildStringFromArray(parameters, values), null);
    }

    /**
     * @param url        The URL of the request
     * @param httpMethod The http method of the request
     * @param parameters The request parameters
     * @return
     */
    public static HttpResponse requestUrl(String url, String httpMethod, Map<String, String> parameters,
                                          HttpHeaders headers) {
        // Even a null map produces the timestamp, so content is never empty here and a POST
        // through this path always writes a body.
        return requestUrl(url, httpMethod, buildStringFromMap(parameters), headers);
    }

    /**
     * @param urlString
     * @param httpMethod
     * @param content
     * @return
     */
    public static HttpResponse requestUrl(String urlString, String httpMethod, String content,
                                          HttpHeaders headers) {
        // Created before the try so that each catch block can fill it in and return it instead of
        // throwing.
        HttpResponse response = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            // For GET, non-empty content becomes the query string. It is joined with & if the URL
            // already has a ?, otherwise with ?. For example, "/p?x=1" plus "a=1&T" gives
            // "/p?x=1&a=1&T".
            if (HTTP_REQUEST_METHOD_GET.equalsIgnoreCase(httpMethod) && content != null && content.length() > 0) {
                if (urlString.indexOf("?") >= 0) {
                    urlString += "&" + content;
                } else {
                    urlString += "?" + content;
                }
            }
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // A method name HttpURLConnection does not support throws here and ends in the generic
            // catch as 500.
            conn.setRequestMethod(httpMethod);
            conn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
            conn.setReadTimeout(HTTP_READ_TIMEOUT);
            //set additional headers
            if (headers != null) {
                // addRequestProperty adds another value rather than replacing one already set for
                // the same key; pairs with a null key or value are skipped.
                for (HttpHeader h : headers.getHeaderList()) {
                    if (h.getKey() != null && h.getValue() != null) {
                        conn.addRequestProperty(h.getKey(), h.getValue());
                    }
                }
            }
            // Output must be enabled before connect for a body to be written. The body is encoded
            // with OutputStreamWriter's platform default charset. A POST with empty content, and
            // any other method, send no body.
            if (HTTP_REQUEST_METHOD_POST.equalsIgnoreCase(httpMethod) && content != null && content.length() > 0) {
                conn.setDoOutput(true);
                conn.connect();
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter osWriter = new OutputStreamWriter(os);
                osWriter.write(content);
                osWriter.flush();
                osWriter.close();
                os.close();
            } else {
                conn.setDoOutput(false);
                conn.connect();
            }

            HttpHeaders httpHeaders = new HttpHeaders();
            // Copies reply header lines by index. A line with a null key is dropped by
            // HttpHeaderList.add. Names that repeat, such as two Set-Cookie lines, collapse into
            // one entry holding the last value, because set matches keys ignoring case.
            for (int i = 0; i < conn.getHeaderFields().size(); i++) {
                httpHeaders.set(conn.getHeaderFieldKey(i), conn.getHeaderField(i));
            }
            response.setHeaders(httpHeaders);
            response.setResponseCode(conn.getResponseCode());
            response.setEncoding(conn.getContentEncoding());
            response.setContentType(conn.getContentType());
            response.setContentLength(conn.getContentLength());



            InputStream is = null;
            // getInputStream throws for error statuses. The error stream then supplies the body,
            // and if it is null the loop below never runs and the content is an empty array.
            try {
                is = conn.getInputStream();
            } catch (IOException e) {
                is = conn.getErrorStream();
                e.printStackTrace();
                System.out.println(e);
            }
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Reads in 2048-byte chunks until -1, so the whole body is held in memory whatever
                // Content-Length says.
                byte[] buff = new byte[2048];
                int len = 0;
                while (is != null && (len = is.read(buff)) != -1) {
                    baos.write(buff, 0, len);
                }
                baos.close();
                response.setContent(baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        System.out.println(e);
                    }
                }
            }
            conn.disconnect();

        } catch (ConnectException e) {
            // A failed connection is reported as 408. The exception text becomes the body, its
            // character count the length, and the headers are empty. The catches below follow the
            // same pattern with their own status.
            e.printStackTrace();
            response.setResponseCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
            response.setContentLength(e.toString().length());
            response.setContent(e.toString().getBytes());
            response.setHeaders(new HttpHeaders());
            System.out.println(e);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // A timeout outside the body-reading block becomes 504. A timeout while reading the
            // body is caught by the inner handlers instead, which leave the content unset.
            response.setResponseCode(HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
            response.setContentLength(e.toString().length());
            response.setContent(e.toString().getBytes());
            response.setHeaders(new HttpHeaders());
            System.out.println(e);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A URL that cannot be parsed becomes 400, including one spoiled by the appended
            // query.
            response.setResponseCode(HttpURLConnection.HTTP_BAD_REQUEST);
            response.setContentLength(e.toString().length());
            response.setContent(e.toString().getBytes());
            response.setHeaders(new HttpHeaders());
            System.out.println(e);
        } catch (Exception e) {
            // Any other exception, such as an unsupported method name, becomes 500.
            response.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            response.setContentLength(e.toString().length());
            response.setContent(e.toString().getBytes());
            response.setHeaders(new HttpHeaders());
            System.out.println(e);
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the connection is released whichever path was
            // taken.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }
}
