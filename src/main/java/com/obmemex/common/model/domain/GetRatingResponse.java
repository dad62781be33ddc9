/*
 * Holds the parsed reply to a rating lookup. Fastjson fills the common envelope and a data array,
 * and each DataDTO wraps a ratingList of RatingDTO entries with an item id, a rating value and an
 * update time. Reaching one rating takes two list levels, getData().get(i).getRatingList().get(j),
 * and either list can be null if the reply lacks the key.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetRatingResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * An array here, unlike CheckVodInWatchlistResponse where data is a single object, so the JSON
     * under data is read as a list of groups.
     */
    @JSONField(name = "data")
    private List<DataDTO> data;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Each element groups one ratingList, and the reply can hold several such groups.
     */
    public static class DataDTO {
        @JSONField(name = "ratingList")
        private List<RatingDTO> ratingList;

        public List<RatingDTO> getRatingList() {
            return ratingList;
        }

        public void setRatingList(List<RatingDTO> ratingList) {
            this.ratingList = ratingList;
        }

        public static class RatingDTO {
            @JSONField(name = "id")
            private String id;
            /**
             * rating and updateDate are primitives, so an entry with either key missing reads as
             * 0, which cannot be told apart from a stored 0.
             */
            @JSONField(name = "rating")
            private int rating;
            @JSONField(name = "updateDate")
            private long updateDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
