/*
 * Provides a class that implements the empty interface without adding any members.
 */
package com.obmemex.business_module_mynow.repository

class MessageRepositoryIml : MessageRepository
