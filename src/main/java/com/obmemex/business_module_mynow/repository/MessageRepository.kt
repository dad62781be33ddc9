/*
 * Declares an empty interface that requires no members from its implementers.
 */
package com.obmemex.business_module_mynow.repository

interface MessageRepository
