/*
 * Holds one EPG program list response as plain objects: the top level carries a caller reference,
 * complementary data, a Data block, an elapsed time and a Status, and Data holds EpgProgram
 * entries that each pair a channel id with a list of EpgChannelProgram items. The classes only
 * store and return values, and every setter keeps the exact reference it is given, so lists are
 * shared, not copied. EpgChannelProgram is the one static nested class and the one Parcelable, so
 * it alone can be created without an EPGResult and written into a Parcel. The other nested classes
 * are inner classes, each tied to an enclosing EPGResult instance.
 */
package com.obmemex.librarywidget.amino;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Program epg program list response data class including sub-class
 */
public class EPGResult {

    /**
     * Returned unchanged by getCallerReference; no method in this class inspects or checks it.
     */
    private String callerReference;

    /**
     * Holds a ComplementaryData, whose only content is a single string field.
     */
    private ComplementaryData complementaryData;

    /**
     * Entry point to the program lists: getData().getEpgProgram() yields one EpgProgram per
     * channel, and this stays null until setData is called.
     */
    private Data data;

    /**
     * Boxed Long, so it stays null when never set, and unboxing it into a long at that point
     * throws NullPointerException.
     */
    private Long elapsedTime;

    /**
     * Error details for the response; null until setStatus is called, so callers must check it
     * before reading errorCode.
     */
    private Status status;

    public void setCallerReference(String callerReference) {
        this.callerReference = callerReference;
    }

    public String getCallerReference() {
        return callerReference;
    }

    public void setComplementaryData(ComplementaryData complementaryData) {
        this.complementaryData = complementaryData;
    }

    public ComplementaryData getComplementaryData() {
        return complementaryData;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
    /**
     * Inner, not static: creating one in Java needs an enclosing EPGResult, as in result.new
     * ComplementaryData().
     */
    public class ComplementaryData {

        private String dummy;

        public void setDummy(String dummy) {
            this.dummy = dummy;
        }

        public String getDummy() {
            return dummy;
        }

    }
    /**
     * Inner class wrapping the list of per-channel EpgProgram entries; like the other non-static
     * nested classes it needs an enclosing EPGResult instance.
     */
    public class Data {

        /**
         * Null until set; setEpgProgram stores the caller's list itself, so adding to that list
         * later changes what getEpgProgram returns.
         */
        private List<EpgProgram> epgProgram;

        public void setEpgProgram(List<EpgProgram> epgProgram) {
            this.epgProgram = epgProgram;
        }

        public List<EpgProgram> getEpgProgram() {
            return epgProgram;
        }

    }
    /**
     * One channel's block: a numeric channelId plus that channel's programs as EpgChannelProgram
     * items.
     */
    public class EpgProgram {

        /**
         * Primitive int, so an id that was never set reads as 0 rather than null.
         */
        private int channelId;

        /**
         * Null until set; its elements are the static, Parcelable EpgChannelProgram, so single
         * items can leave this structure and travel through a Parcel on their own.
         */
        private List<EpgChannelProgram> epgProgramList;

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setEpgProgramList(List<EpgChannelProgram> epgProgramList) {
            this.epgProgramList = epgProgramList;
        }

        public List<EpgChannelProgram> getEpgProgramList() {
            return epgProgramList;
        }

    }
    /**
     * Static, so it can be built and passed around without an EPGResult; Parcelable, so it can be
     * put into an Intent or Bundle.
     */
    public static class EpgChannelProgram implements Parcelable {

        /**
         * Like the other primitive fields here, it defaults to 0 when never set or read; this
         * class fixes no unit for it.
         */
        private long actualStartTime;

        private String autoProgName;

        private String autoSeriesName;

        private String autoSynopsis;

        private String channelAutoName;

        private String channelChiName;

        private String channelEngName;

        private String chiProgName;

        private String chiSeriesName;

        private String chiSynopsis;

        private String cid;

        /**
         * Read with readInt and written with writeInt, so its type must stay int unless both sides
         * change together.
         */
        private int duration;

        private long endTime;

        private String engProgName;

        private String engSeriesName;

        private String engSynopsis;

        private String episodic;

        private String progName;

        /**
         * Third long in the Parcel order, after actualStartTime and endTime.
         */
        private long programId;

        private String sid;

        /**
         * The only declared constructor, so Java generates no no-argument one. Fields are read in
         * exactly the order writeToParcel writes them, because a Parcel holds no field names and
         * any swapped or missing read shifts every later value.
         */
        protected EpgChannelProgram(Parcel in) {
            actualStartTime = in.readLong();
            // readString gives back null where a null string was written, so string fields that
            // were never set survive the round trip as null.
            autoProgName = in.readString();
            autoSeriesName = in.readString();
            autoSynopsis = in.readString();
            channelAutoName = in.readString();
            channelChiName = in.readString();
            channelEngName = in.readString();
            chiProgName = in.readString();
            chiSeriesName = in.readString();
            chiSynopsis = in.readString();
            cid = in.readString();
            duration = in.readInt();
            endTime = in.readLong();
            engProgName = in.readString();
            engSeriesName = in.readString();
            engSynopsis = in.readString();
            episodic = in.readString();
            progName = in.readString();
            programId = in.readLong();
            sid = in.readString();
        }

        public void setActualStartTime(long actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public long getActualStartTime() {
            return actualStartTime;
        }

        public void setAutoProgName(String autoProgName) {
            this.autoProgName = autoProgName;
        }

        public String getAutoProgName() {
            return autoProgName;
        }

        public void setAutoSeriesName(String autoSeriesName) {
            this.autoSeriesName = autoSeriesName;
        }

        public String getAutoSeriesName() {
            return autoSeriesName;
        }

        public void setAutoSynopsis(String autoSynopsis) {
            this.autoSynopsis = autoSynopsis;
        }

        public String getAutoSynopsis() {
            return autoSynopsis;
        }

        public void setChannelAutoName(String channelAutoName) {
            this.channelAutoName = channelAutoName;
        }

        public String getChannelAutoName() {
            return channelAutoName;
        }

        public void setChannelChiName(String channelChiName) {
            this.channelChiName = channelChiName;
        }

        public String getChannelChiName() {
            return channelChiName;
        }

        public void setChannelEngName(String channelEngName) {
            this.channelEngName = channelEngName;
        }

        public String getChannelEngName() {
            return channelEngName;
        }

        public void setChiProgName(String chiProgName) {
            this.chiProgName = chiProgName;
        }

        public String getChiProgName() {
            return chiProgName;
        }

        public void setChiSeriesName(String chiSeriesName) {
            this.chiSeriesName = chiSeriesName;
        }

        public String getChiSeriesName() {
            return chiSeriesName;
        }

        public void setChiSynopsis(String chiSynopsis) {
            this.chiSynopsis = chiSynopsis;
        }

        public String getChiSynopsis() {
            return chiSynopsis;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCid() {
            return cid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEngProgName(String engProgName) {
            this.engProgName = engProgName;
        }

        public String getEngProgName() {
            return engProgName;
        }

        public void setEngSeriesName(String engSeriesName) {
            this.engSeriesName = engSeriesName;
        }

        public String getEngSeriesName() {
            return engSeriesName;
        }

        public void setEngSynopsis(String engSynopsis) {
            this.engSynopsis = engSynopsis;
        }

        public String getEngSynopsis() {
            return engSynopsis;
        }

        public void setEpisodic(String episodic) {
            this.episodic = episodic;
        }

        public String getEpisodic() {
            return episodic;
        }

        public void setProgName(String progName) {
            this.progName = progName;
        }

        public String getProgName() {
            return progName;
        }

        public void setProgramId(long programId) {
            this.programId = programId;
        }

        public long getProgramId() {
            return programId;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSid() {
            return sid;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and a null one prints as 'null'; numbers
            // print bare, for example duration=30.
            return "EpgChannelProgram{" +
                    "actualStartTime=" + actualStartTime +
                    ", autoProgName='" + autoProgName + '\'' +
                    ", autoSeriesName='" + autoSeriesName + '\'' +
                    ", autoSynopsis='" + autoSynopsis + '\'' +
                    ", channelAutoName='" + channelAutoName + '\'' +
                    ", channelChiName='" + channelChiName + '\'' +
                    ", channelEngName='" + channelEngName + '\'' +
                    ", chiProgName='" + chiProgName + '\'' +
                    ", chiSeriesName='" + chiSeriesName + '\'' +
                    ", chiSynopsis='" + chiSynopsis + '\'' +
                    ", cid='" + cid + '\'' +
                    ", duration=" + duration +
                    ", endTime=" + endTime +
                    ", engProgName='" + engProgName + '\'' +
                    ", engSeriesName='" + engSeriesName + '\'' +
                    ", engSynopsis='" + engSynopsis + '\'' +
                    ", episodic='" + episodic + '\'' +
                    ", progName='" + progName + '\'' +
                    ", programId=" + programId +
                    ", sid='" + sid + '\'' +
                    '}';
        }

        /**
         * Android finds this public static final field by the name CREATOR to rebuild objects;
         * createFromParcel hands the Parcel to the reading constructor.
         */
        public static final Creator<EpgChannelProgram> CREATOR = new Creator<EpgChannelProgram>() {
            @Override
            public EpgChannelProgram createFromParcel(Parcel in) {
                return new EpgChannelProgram(in);
            }

            @Override
            public EpgChannelProgram[] newArray(int size) {
                // Returns an array of the requested size holding only nulls, for the caller to
                // fill.
                return new EpgChannelProgram[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero states that the written data contains no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // Order must mirror the Parcel constructor field for field: a long, ten strings, an
            // int, a long, five strings, a long, then a string. A new field needs its write and
            // its read at the same position in both places.
            dest.writeLong(actualStartTime);
            dest.writeString(autoProgName);
            dest.writeString(autoSeriesName);
            dest.writeString(autoSynopsis);
            dest.writeString(channelAutoName);
            dest.writeString(channelChiName);
            dest.writeString(channelEngName);
            dest.writeString(chiProgName);
            dest.writeString(chiSeriesName);
            dest.writeString(chiSynopsis);
            dest.writeString(cid);
            dest.writeInt(duration);
            dest.writeLong(endTime);
            dest.writeString(engProgName);
            dest.writeString(engSeriesName);
            dest.writeString(engSynopsis);
            dest.writeString(episodic);
            dest.writeString(progName);
            dest.writeLong(programId);
            dest.writeString(sid);
        }

    }
    /**
     * Inner class holding an int error code and three message strings.
     */
    public class Status {

        /**
         * Defaults to 0 when the response never sets it; this class attaches no meaning to any
         * code value.
         */
        private int errorCode;

        private String errorMsg;

        private String errorUseData;

        private String uiResolveUserErrorMsg;

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorUseData(String errorUseData) {
            this.errorUseData = errorUseData;
        }

        public String getErrorUseData() {
            return errorUseData;
        }

        public void setUiResolveUserErrorMsg(String uiResolveUserErrorMsg) {
            this.uiResolveUserErrorMsg = uiResolveUserErrorMsg;
        }

        public String getUiResolveUserErrorMsg() {
            return uiResolveUserErrorMsg;
        }

    }
}
