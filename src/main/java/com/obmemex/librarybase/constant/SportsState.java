/*
 * Holds one process-wide map of back-event log parameters that any caller can set or read; it
 * starts null and the setter stores the reference given.
 */
package com.obmemex.librarybase.constant;

import java.util.HashMap;

public class SportsState {

    private static HashMap<String, String> _backEventLogParams;

    private SportsState() {
        throw new AssertionError();
    }

    public static HashMap<String, String> getBackEventLogParams() {
        return _backEventLogParams;
    }

    public static void setBackEventLogParams(HashMap<String, String> backEventLogParams) {
        _backEventLogParams = backEventLogParams;
    }

}
