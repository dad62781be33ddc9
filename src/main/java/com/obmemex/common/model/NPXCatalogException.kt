/*
 * Exception carrying an integer error code and optional extra object.
 */
package com.obmemex.common.model

class NPXCatalogException(val errorCode: Int, val extraObj: Any?) : Exception() {
}
