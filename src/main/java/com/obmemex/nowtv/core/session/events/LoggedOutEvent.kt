/*
 * Memberless event class whose instances carry no data; only the type itself is meaningful.
 */
package com.obmemex.nowtv.core.session.events

class LoggedOutEvent
