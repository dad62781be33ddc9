/*
 * Empty request for reading the target message setting, inheriting everything from BaseRequest.
 */
package com.obmemex.business_module_setting.model.domain

import com.obmemex.common.model.domain.BaseRequest

class GetTargetMessageRequest: BaseRequest(){
}
