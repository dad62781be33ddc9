/*
 * Event that carries a list of ItemCaption values. The constructor stores the given list
 * reference, and the getter returns that same reference.
 */
package com.obmemex.common.event;

import com.obmemex.data.entities.ItemCaption;

import java.util.List;

public class CaptionUpdateEvent {
    private final List<ItemCaption> itemCaptionList;

    public CaptionUpdateEvent(List<ItemCaption> captionList){
        itemCaptionList = captionList;
    }

    public List<ItemCaption> getItemCaptionList() {
        return itemCaptionList;
    }
}
