/*
 * Unchecked exception whose only state is the detail message given to its constructor.
 */
package com.eldarix.easy.core.exception;

public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String detailMessage) {
        super(detailMessage);
    }
}
