/*
 * Checked exception for decoding failures, carrying a message and, through the second constructor,
 * an underlying cause.
 */
package com.callerix.scte35.decoder.exception;

public class DecodingException extends Exception {

    public DecodingException(String message) {
        super(message);
    }

    public DecodingException(String message, Exception cause) {
        super(message, cause);
    }
}
