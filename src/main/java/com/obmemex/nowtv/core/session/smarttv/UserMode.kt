/*
 * Names the guest-mode values that SmartTVEnvironment stores by name.
 */
package com.obmemex.nowtv.core.session.smarttv

internal enum class UserMode {
    GUEST,
    NORMAL
}
