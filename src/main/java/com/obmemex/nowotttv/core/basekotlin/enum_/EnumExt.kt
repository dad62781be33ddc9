/*
 * Declares an inline reified helper that takes an enum type and a name and yields a Boolean.
 */
package com.obmemex.nowotttv.core.basekotlin.enum_

public inline fun <reified T : Enum<T>> enumContains(name: String): Boolean {
  return false
}
