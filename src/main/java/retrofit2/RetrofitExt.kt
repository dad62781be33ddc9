/*
 * Builds the parameterized type ApiResp<bodyType> with no owner type.
 */
package retrofit2

import com.obmemex.nowtv.restapi.response.ApiResp

import java.lang.reflect.Type

fun assembleApiRespType(bodyType: Type): Type {
    return Utils.ParameterizedTypeImpl(null, ApiResp::class.java, bodyType)
}
