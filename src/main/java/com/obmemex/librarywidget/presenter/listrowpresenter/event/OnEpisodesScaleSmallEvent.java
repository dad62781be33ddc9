/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.event;

public class OnEpisodesScaleSmallEvent {


}
