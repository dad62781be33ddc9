/*
 * Fastjson fills this from the more-like-this answer by the JSONField names: data wraps a session
 * id and the recommendation list.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Answer of the more-like-this call.
 */
public class MoreLikeThisResponse {
    /**
     * Stays null when the answer has no data key.
     */
    @JSONField(name = "data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as received, next to the list from the same answer.
         */
        @JSONField(name = "sessionId")
        private String sessionId;
        @JSONField(name = "moreLikeThisRecommendationList")
        private List<MoreLikeRecommendationDTO> moreLikeThisRecommendationList;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public List<MoreLikeRecommendationDTO> getMoreLikeThisRecommendationList() {
            return moreLikeThisRecommendationList;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through the
         * getter.
         */
        public void setMoreLikeThisRecommendationList(List<MoreLikeRecommendationDTO> list) {
            this.moreLikeThisRecommendationList = list;
        }
    }
}
