/*
 * An ArrayList of headers with key-based helpers: get(String) matches keys ignoring case and
 * returns the first hit or null, while has(String) and remove(String) compare keys exactly, so
 * "content-type" is found by get but not by has. add(String, String) skips the pair if either part
 * is null.
 */
package com.obmemex.common.http;

import java.util.ArrayList;

public class HttpHeaderList extends ArrayList<HttpHeader> {
    private static final long serialVersionUID = 4941670267841960223L;

    public HttpHeaderList() {
        super();
    }

    public void add(String key, String value) {
        if (key != null && value != null) {
            add(new HttpHeader(key, value));
        }
    }

    public HttpHeader get(String key) {
        for (HttpHeader header : this) {
            if (header.getKey().equalsIgnoreCase(key)) {
                return header;
            }
        }
        return null;
    }

    public boolean has(HttpHeader header) {
        if (this.contains(header)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean has(String key) {
        for (HttpHeader header : this) {
            if (header.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    public void remove(String key) {
        for (int i = 0; i < this.size(); i++) {
            if (get(i).getKey().equals(key)) {
                remove(i);
                // Steps back so the element that shifted into slot i is checked too; without it,
                // two adjacent matches would leave the second in place.
                i--;
            }
        }
    }

}
