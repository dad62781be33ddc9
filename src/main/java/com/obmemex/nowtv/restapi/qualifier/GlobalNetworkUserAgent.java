/*
 * Injection qualifier, kept at runtime, that marks the user agent binding apart from other
 * bindings of its type.
 */
package com.obmemex.nowtv.restapi.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface GlobalNetworkUserAgent {
}
