/*
 * Declares an empty event class with no fields, so an instance conveys nothing beyond its type.
 */
package com.obmemex.nowtv.core.session.events

class ChangeLanguageEvent
