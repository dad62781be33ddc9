/*
 * fastjson target for the reply to the add-EPG-program call. It holds the status fields plus an
 * AddEpgData with the WatchListResponse entries added and two flags. elapsedTime is a Long, so it
 * stays null when the JSON lacks it.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AddEpgProgramToWatchlistResponse
{
    
    @JSONField(name = "responseCode")
    private String responseCode;
	
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    
    @JSONField(name = "data")
    private AddEpgData data;
	
    
    public AddEpgData getData() {
		return data;
	}
	public void setData(AddEpgData data) {
		this.data = data;
	}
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
	/**
	 * A non-static inner class, so code outside needs an enclosing response to create one
	 * (response.new AddEpgData()). Its fields are public and also have accessors.
	 */
	public class AddEpgData{
		@JSONField(name = "added")
		public List<WatchListResponse> added;
		@JSONField(name = "newRecord")
		public boolean newRecord;
		@JSONField(name = "status")
		public boolean status;
		public List<WatchListResponse> getAdded() {
			return added;
		}
		public void setAdded(List<WatchListResponse> added) {
			this.added = added;
		}
		public boolean isNewRecord() {
			return newRecord;
		}
		public void setNewRecord(boolean newRecord) {
			this.newRecord = newRecord;
		}
		public boolean isStatus() {
			return status;
		}
		public void setStatus(boolean status) {
			this.status = status;
		}
	}
	
}
