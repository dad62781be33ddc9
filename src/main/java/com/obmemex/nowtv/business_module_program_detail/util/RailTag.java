/*
 * Constant tags for detail-page rails, plus a check that only the trailers-and-extras and
 * recommendations rails may show the info view.
 */
package com.obmemex.nowtv.business_module_program_detail.util;

public class RailTag {

    public static final String META = "meta";
    public static final String FULL_VIEW = "full_view";
    public static final String CAST_AND_CREW = "cast_and_crew";
    public static final String RECOMMENDATIONS = "recommendations";
    public static final String EPISODES = "episodes";
    public static final String TRAILERS_AND_EXTRAS = "trailers_and_extras";
    public static final String SEASON = "season";
    public static final String OTHER_SEASONS = "other_seasons";

    /**
     * Compares with equals on the constants, so a null tag gives false and matching is
     * case-sensitive.
     */
    public static boolean canShowInfoView(String railTag) {
        return TRAILERS_AND_EXTRAS.equals(railTag) || RECOMMENDATIONS.equals(railTag);
    }
}
