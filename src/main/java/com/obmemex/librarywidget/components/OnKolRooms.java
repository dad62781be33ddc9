/*
 * Callback to open a live chat screen from a room's details and a live flag.
 */
package com.obmemex.librarywidget.components;

import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;

public interface OnKolRooms {
    void gotoLiveChatScreen(BasicCheckoutModels.NPXGetKOLRoomDetailModel model,boolean isLive);
}
