/*
 * Declares read-only accessors for an episode's id, number, trailer index, display order and
 * product type.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

public interface TrailersDTOImp {

    String getEpisodeId();

    Integer getEpisodeNum();

    Integer getTrailersIndex();

    Integer getDisplayOrder();

    String getProductType();

}
