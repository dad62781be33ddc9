/*
 * Four product detail cases, each carrying a fixed integer code from 1 to 4.
 */
package com.obmemex.business_module_rental_flow.model.enu

enum class GetProductDetailType(val type: Int) {
    GetProductDetailTypePayDirectly(1),
    GetProductDetailTypeNowDollarPay(2),
    GetProductDetailTypeConcurrentLimit(3),
    GetProductDetailTypeRegisteredExceeded(4)
}
