/*
 * Callbacks for like and dislike clicks, each given the item position and id.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter;

public interface OnLikeAndDisLikeClickListener {

    void onClickLike(int position, String id);

    void onClickDisLike(int position, String id);
}
