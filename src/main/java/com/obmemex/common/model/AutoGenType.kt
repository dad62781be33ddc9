/*
 * Enumerates auto-generation kinds; the helpers match raw type strings against enum names.
 */
package com.obmemex.common.model

enum class AutoGenType {
    category,
    node,
    subgenre,
    disney,
    hbomax,
    oneclick;

    companion object {
        /**
         * Only exact lowercase names match, so null or differently cased strings return false.
         */
        private val THIRD_PARTY_TYPE = setOf(disney.name, hbomax.name)

        @JvmStatic
        fun isThirdPartyType(type: String?): Boolean = THIRD_PARTY_TYPE.contains(type)

        @JvmStatic
        fun isOneClick(type: String?): Boolean = oneclick.name == type
    }
}
