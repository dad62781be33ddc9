/*
 * Eight lowercase banner target kinds; name() and valueOf use these exact spellings.
 */
package com.obmemex.business_module_landing.model.domain;

public enum HeroBannerType {
    series, product, channel, poster, category, url, app, node
}
