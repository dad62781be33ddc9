package com.obmemex.common.model.domain;

/**
 * The channel-genre reply as the player side names it; the guide's class of the same name holds its fields.
 */
public class ChannelGenreResponse extends com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse {
}
