/*
 * Decides whether a VOD item's more-options entry should be offered, and builds MovieList.Item
 * objects for a program detail view. The decision matches a parent node id against schedule
 * strings of the form "id_start_end" and compares the current clock with that window. Both helpers
 * are static and keep no state.
 */
package com.obmemex.librarywidget.utils;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.ImageUrlUtils;
import com.obmemex.librarywidget.model.MovieList;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class MovieListUtils {

    /**
     * 根据parentNodeId、播放时间表和当前时间判断是否为有效的更多选项
     * @param parentNodeId 父节点id
     * @param isRentedVE 是否已租用
     * @param itemSchedulePlayback 格式为 "id_开始时间_结束时间" 的时间表
     * @return true 有效
     */
    public static boolean isValidVodMoreOptionsItem(String parentNodeId, final boolean isRentedVE, List<String> itemSchedulePlayback) {

        boolean isValidSchedulePresent = itemSchedulePlayback != null && itemSchedulePlayback.size() > 0;

        boolean isParentCategory = parentNodeId != null && parentNodeId.toUpperCase().startsWith("C");

        PccwLogger.ii("isValidVodMoreOptionsItem - parentNodeId=" + parentNodeId + " isRentedVE=" +isRentedVE);

        PccwLogger.ii("isValidVodMoreOptionsItem -  isValidSchedulePresent=" + isValidSchedulePresent + " isParentCategory=" +isParentCategory);

        // Ids that do not start with "C" (in any case) are accepted without looking at the
        // schedule or the rental flag.
        if(!isParentCategory) {
            return true;
        }

        // Keeps the first entry whose first "_" field equals parentNodeId; for example
        // "C12_1000_2000" splits to ["C12","1000","2000"] and matches parentNodeId "C12".
        Optional<String[]> isValidTime = itemSchedulePlayback != null ?
                itemSchedulePlayback.stream()
                        .map(new Function<String, String[]>() {
                            @Override
                            public String[] apply(String s) {
                                return s.split("_");
                            }
                        })
                        .filter(new Predicate<String[]>() {
                            @Override
                            public boolean test(String[] strings) {
                                return Arrays.stream(strings).findFirst().map(
                                        s->s.equals(parentNodeId)).orElse(false);
                            }
                        })
                        .findFirst() : Optional.empty();

        Optional<Boolean> isValidDate = isValidTime.isPresent() ? isValidTime.map(
                new Function<String[], Boolean>() {
                    @Override
                    public Boolean apply(String[] strings) {
                        // A matched entry with missing time fields or non-numeric times is caught
                        // here and counts as not playable.
                        try {
                            long start = Long.parseLong(strings[1]);
                            long end = Long.parseLong(strings[2]);
                            long now = System.currentTimeMillis();
                            // The item is valid only strictly inside the window: with start 1000,
                            // end 2000 and now 1500 the result is true, but with now 1000 or 2000
                            // it is false.
                            return now <= start || now >= end ? false : true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                }) : Optional.of(false);


        // A rented item passes whatever the schedule says; otherwise a matching, in-window entry
        // is required.
        return (isValidDate.isPresent() && isValidDate.get() && isValidSchedulePresent) || isRentedVE;

    }

    public static MovieList.Item genProgramDetailMovieItem(String id,String type,String name,
                                                          String thumbnail,String imageUrl,boolean inWatchList) {
        MovieList.Item item = new MovieList.Item();
        item.setType(type);
        item.setRootType("product");
        item.setName(name);
        String postUrl = "https://images.media-host.example/shares/vod_images/";
        item.setLibraryLogo(postUrl +thumbnail);
        // The image is requested at 245x360 through ImageUrlUtils, then prefixed with the same
        // base path as the thumbnail.
        item.setImageUrl(postUrl+ ImageUrlUtils.getImageUrlFormatWH(imageUrl,245,360));

        item.setInWatchList(inWatchList);
        MovieList.ItemInfo itemInfo =  new MovieList.ItemInfo();
        itemInfo.setId(id);
        item.setItemInfo(itemInfo);
        return item;
    }

}
