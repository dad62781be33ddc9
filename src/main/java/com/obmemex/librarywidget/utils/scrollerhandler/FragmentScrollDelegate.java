/*
 * Fragment-side contract for D-pad navigation across cards and rails. Each direction has a
 * before-check and a move. It also has queries for poster rails, the last card or rail, landscape
 * lists and the current movie item, plus dim-height and offset-percent setters.
 */
package com.obmemex.librarywidget.utils.scrollerhandler;

import com.obmemex.librarywidget.model.MovieList;

public interface FragmentScrollDelegate {
    boolean dpadLeftToNextCard();
    boolean beforeDpadLeftToNextCard();

    boolean dpadRightNextCard();
    boolean beforeDpadRightNextCard();

    boolean dpadDownNextRail();
    boolean beforeDpadDownNextRail();

    boolean dpadUpNextRail();
    boolean beforeDpadUpNextRail();


    boolean isShowPosterRail();
    boolean isShowPosterRail(int position);
    boolean isShowPosterNextRail(boolean nextRail);

    boolean isLastCardBeforeDpadLeft();
    boolean isLastCardBeforeDpadRight();

    boolean isLastRailBeforeDpadDownNextRail();
    boolean isLastRailBeforeDpadUpNextRail();

    boolean isLandscapeCardList(int position);


    MovieList.Item getCurrentMovieItem();

    void setupDimHeight(int height);

    void adjustOffsetPercent(int offsetPercent);

}
