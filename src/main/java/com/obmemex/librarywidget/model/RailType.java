/*
 * Lists the rail kinds as enum constants, and lets one constant travel through a Parcel by its
 * position. writeToParcel stores ordinal() as a single int, and the CREATOR turns it back into the
 * constant at that index of values().
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum RailType implements Parcelable {
    title,
    menu,
    back_to_top,
    watch_live_tv,
    banner,
    banner_left,
    banner_left_fake,
    banner_center,
    banner_center_fake,
    banner_right,
    poster_tile1,
    poster_tile3,
    poster_tile4,
    ad_banner,
    seeall_up4,
    seeall_up5,
    seeall_up6,
    seeall_up8,
    seeall_poster_gridview_up8,
    seeall_soccer_ontv,
    seeall_round,
    up4,
    up5,
    up5_ondemand,
    up6,
    up8,
    thematic_up8,
    thematic_up5,
    thematic_no_item,
    channel,
    video_channel,
    last_tuned_channel,
    banner_launch,
    vod_category_menu,
    vod_category,
    poster_gridview,
    poster_gridview_top20,
    poster_4up_gridview,
    cast_crew,
    meta,
    meta_npvr,
    episodes,
    episodes_description,
    trailers,
    full_view,
    installed_app,
    on_tv,
    vod_search,
    category_search,
    my_now_watchlist,
    my_now_watchlist_channel,
    my_now_history,
    my_now_history_npvr,
    my_now_history_npvr_channel,
    my_now_history_channel,
    my_now_demand,
    my_now_channel,
    my_now_rented,
    pack_subscription,
    pack_page_head,
    pack_page_gridview,
    pack_page_rail,
    pack_page_end,
    full_view_btn_list,
    epg,
    epgSeries,
    npvrDetail,
    npvr,
    npvrSeries,
    prog_detail_up8,
    genre_rail,
    one_click_sports,
    empty_row,
    coming_soon,
    fast_switch_channel,
    fast_switch_channel_tab;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the position is stored. Inserting, removing or reordering constants therefore
        // changes which constant a parcel decodes to, so sender and receiver must share the same
        // declaration order.
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<RailType> CREATOR = new Parcelable.Creator<RailType>() {
        @Override
        public RailType createFromParcel(Parcel source) {
            // An int outside the range 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException. values() builds a new array on each call.
            return values()[source.readInt()];
        }

        @Override
        public RailType[] newArray(int size) {
            return new RailType[size];
        }
    };
}
