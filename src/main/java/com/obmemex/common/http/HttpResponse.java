package com.obmemex.common.http;

/**
 * What HttpRequest got back: the status code, the response headers and the body bytes. On a
 * connection failure the code is 408, 504, 400 or 500 and the body holds the error's text.
 */
public class HttpResponse {
    private int responseCode;
    private HttpHeaders headers;
    private String encoding;
    private String contentType;
    private int contentLength;
    private byte[] content;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
