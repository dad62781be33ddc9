/*
 * Holds the parsed reply to a movie checkout, with fastjson mapping each JSON key named in
 * @JSONField onto a field and plain accessors exposing them. The result list reuses the entity
 * type nested in GetVodURlResponse, so a checkout reply carries the same per-stream data as that
 * response.
 */
package com.obmemex.librarywidget.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CheckoutMovieResponse {

    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Long wrapper, so a reply without elapsedTime leaves it null, and unboxing it without a null
     * check would throw.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * targetVideo and result stay null, not empty, when their keys are absent from the reply.
     */
    @JSONField(name = "targetVideo")
    private List<TargetVideoItem> targetVideo;
    @JSONField(name = "result")
    private List<GetVodURlResponse.ResultDTO.EntityDTO> result;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<GetVodURlResponse.ResultDTO.EntityDTO> getResult() {
        return result;
    }

    public void setResult(List<GetVodURlResponse.ResultDTO.EntityDTO> result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public List<TargetVideoItem> getTargetVideo() {
        return targetVideo;
    }

    public void setTargetVideo(List<TargetVideoItem> targetVideo) {
        this.targetVideo = targetVideo;
    }



}
