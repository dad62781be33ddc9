/*
 * Models a schedule response: a list of per-channel entries, each holding its programs, plus a
 * response code, reference numbers and an elapsed time. Fields are public and also have getters
 * and setters, so they can be read either way. ProgramsDTO carries a single name alongside
 * separate English and Chinese names and synopses, which are chosen by a language argument. It
 * also orders itself by its startTime text, so a program list can be sorted into ascending start
 * order.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.library_logger.PccwLogger;

import java.util.List;

public class EPGDetailResponse {
    @JSONField(name = "epgDetail")
    public List<EpgDetailDTO> epgDetail;
    @JSONField(name = "responseCode")
    public String responseCode;
    @JSONField(name = "callerReferenceNo")
    public String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    public String serverReferenceNo;
    /**
     * A boxed Long, so it is null when the key is absent from the JSON, and unboxing it unchecked
     * would throw.
     */
    @JSONField(name = "elapsedTime")
    public Long elapsedTime;

    public List<EpgDetailDTO> getEpgDetail() {
        return epgDetail;
    }

    public void setEpgDetail(List<EpgDetailDTO> epgDetail) {
        this.epgDetail = epgDetail;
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
     * Groups the programs for one channel id; the programs list keeps the order it had in the JSON
     * until someone sorts it.
     */
    public static class EpgDetailDTO {
        @JSONField(name = "channelId")
        public String channelId;
        @JSONField(name = "programs")
        public List<ProgramsDTO> programs;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public List<ProgramsDTO> getPrograms() {
            return programs;
        }

        public void setPrograms(List<ProgramsDTO> programs) {
            this.programs = programs;
        }
    }

    /**
     * One program entry. Its natural order comes from the startTime string, not from the numeric
     * start field.
     */
    public static class ProgramsDTO implements Comparable<ProgramsDTO> {

        @JSONField(name = "key")
        public String key;
        @JSONField(name = "name")
        public String name;
        public String nameEng;
        public String nameChi;
        public String synopsis;
        public String synopsisEn;
        public String synopsisZh;
        public String dttChannelId;
        /**
         * Boxed like the other numeric and boolean fields here, so a missing key leaves null
         * rather than 0 or false.
         */
        @JSONField(name = "start")
        public Long start;
        @JSONField(name = "end")
        public Long end;
        @JSONField(name = "date")
        public String date;
        @JSONField(name = "startTime")
        public String startTime;
        @JSONField(name = "endTime")
        public String endTime;
        @JSONField(name = "duration")
        public Integer duration;
        @JSONField(name = "recordable")
        public Boolean recordable;
        @JSONField(name = "restartTv")
        public Boolean restartTv;
        @JSONField(name = "npvrProg")
        public Boolean npvrProg;
        @JSONField(name = "npvrStartTime")
        public String npvrStartTime;
        @JSONField(name = "npvrEndTime")
        public String npvrEndTime;
        @JSONField(name = "cid")
        public String cid;
        @JSONField(name = "sid")
        public String sid;
        @JSONField(name = "cc")
        public String cc;
        @JSONField(name = "vimProgramId")
        public Long vimProgramId;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Long getVimProgramId() {
            return vimProgramId;
        }

        public void setVimProgramId(Long vimProgramId) {
            this.vimProgramId = vimProgramId;
        }

        /**
         * Returns the JSON "name" value, which is separate from the English and Chinese names
         * returned by getName(String).
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getStart() {
            return start;
        }

        public void setStart(Long start) {
            this.start = start;
        }

        public Long getEnd() {
            return end;
        }

        public void setEnd(Long end) {
            this.end = end;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Boolean getRecordable() {
            return recordable;
        }

        public void setRecordable(Boolean recordable) {
            this.recordable = recordable;
        }

        public Boolean getRestartTv() {
            return restartTv;
        }

        public void setRestartTv(Boolean restartTv) {
            this.restartTv = restartTv;
        }

        public Boolean getNpvrProg() {
            return npvrProg;
        }

        public void setNpvrProg(Boolean npvrProg) {
            this.npvrProg = npvrProg;
        }

        public String getNpvrStartTime() {
            return npvrStartTime;
        }

        public void setNpvrStartTime(String npvrStartTime) {
            this.npvrStartTime = npvrStartTime;
        }

        public String getNpvrEndTime() {
            return npvrEndTime;
        }

        public void setNpvrEndTime(String npvrEndTime) {
            this.npvrEndTime = npvrEndTime;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        /**
         * Any lang other than exactly "en" (case-sensitive), such as "zh" or "EN", returns the
         * Chinese name. A null lang throws NullPointerException because equals is called on it,
         * and either branch returns null if that name was never set.
         */
        public String getName(String lang) {
            if (lang.equals("en")) {
                return nameEng;
            } else {
                return nameChi;
            }
        }

        public void setNameEng(String nameEng) {
            this.nameEng = nameEng;
        }

        public void setNameChi(String nameChi) {
            this.nameChi = nameChi;
        }

        /**
         * Follows the same language rule as getName(String). The Chinese text is trimmed again on
         * read, which also covers values assigned directly to the public synopsisZh field and so
         * never passed through the trimming setter. The English text is returned untouched.
         */
        public String getSynopsis(String lang) {
            if (lang.equals("en")) {
                return synopsisEn;
            } else {
                return synopsisZh != null ? synopsisZh.trim() : synopsisZh;
            }
        }

        public void setSynopsisEn(String synopsisEn) {
            this.synopsisEn = synopsisEn;
        }

        public void setSynopsisZh(String synopsisZh) {
            // Trims on write and keeps null as null instead of calling trim on it.
            this.synopsisZh = synopsisZh != null ? synopsisZh.trim() : synopsisZh;
        }

        public String getDttChannelId() {
            return dttChannelId;
        }

        public void setDttChannelId(String dttChannelId) {
            this.dttChannelId = dttChannelId;
        }

        /**
         * Orders programs by parsing both startTime strings as longs. For example, "2030" against
         * "1915" gives a difference of 115, so this returns 1 and the later program sorts after.
         * Only the sign is returned, since casting the long difference to int could overflow.
         */
        @Override
        public int compareTo(ProgramsDTO channelDO) {
            // ascending
            try {
                long startTimeDifference = Long.parseLong(startTime) - Long.parseLong(channelDO.getStartTime());
                if (startTimeDifference > 0) {
                    return 1;
                } else if (startTimeDifference < 0) {
                    return -1;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                // A null or non-numeric startTime on either side, or a null argument, ends up
                // here. The error is printed and logged, and the pair is treated as equal (0), so
                // a sort does not throw on such data.
                e.printStackTrace();
                PccwLogger.e(" EPGDetailResponse compareTo error : " + e.toString());
            }
            return 0;
        }

        /**
         * Prints all fields, including both language variants, with unset ones shown as "null",
         * which makes it suitable for logging parsed data.
         */
        @Override
        public String toString() {
            return "ProgramsDTO{" +
                    "key='" + key + '\'' +
                    ", vimProgramId=" + vimProgramId +
                    ", name='" + name + '\'' +
                    ", nameEng='" + nameEng + '\'' +
                    ", nameChi='" + nameChi + '\'' +
                    ", synopsis='" + synopsis + '\'' +
                    ", synopsisEn='" + synopsisEn + '\'' +
                    ", synopsisZh='" + synopsisZh + '\'' +
                    ", dttChannelId='" + dttChannelId + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    ", date='" + date + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", duration=" + duration +
                    ", recordable=" + recordable +
                    ", restartTv=" + restartTv +
                    ", npvrProg=" + npvrProg +
                    ", npvrStartTime='" + npvrStartTime + '\'' +
                    ", npvrEndTime='" + npvrEndTime + '\'' +
                    ", cid='" + cid + '\'' +
                    ", sid='" + sid + '\'' +
                    ", cc='" + cc + '\'' +
                    '}';
        }
    }
}
