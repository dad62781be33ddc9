/*
 * Activity-side callbacks for scroll handling: show, dim or clear the poster, show see-all, and
 * toggle the channel logo.
 */
package com.obmemex.librarywidget.utils.scrollerhandler;

public interface ActivityScrollDelegate {
    void setPosterVisible(boolean visible,boolean fadeIn);
    void showPoster(String imgUrl,boolean animate);
    void dimPoster();
    void clearMetaDataAndPoster();

    void showSeeAll();
    void showChannelLogo(boolean show);
}
