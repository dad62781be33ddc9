/*
 * Request carrying the on or off status to set for the target message setting.
 */
package com.obmemex.business_module_setting.model.domain

import com.obmemex.common.model.domain.BaseRequest

class SetTargetMessageRequest(val status:Boolean): BaseRequest(){
}
