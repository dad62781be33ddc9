/*
 * Data holder for a response carrying a response code, a list of room entries, two reference
 * numbers, an ops string and an elapsed time, flattened into an Android Parcel so it can move
 * between components. Each class writes its fields in a fixed order in writeToParcel and reads
 * them back in that same order in its Parcel constructor, which CREATOR calls. The outer list is
 * written as a typed list, so each RoomInfo is flattened by its own writeToParcel and rebuilt
 * through RoomInfo.CREATOR. Getters and setters expose the fields directly with no validation.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KOLRoomListModel implements Parcelable {

    private String responseCode;
    private List<RoomInfo> roomList;
    private String ops;
    private String callerReferenceNo;
    private String serverReferenceNo;
    private int elapsedTime;

    public KOLRoomListModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    protected KOLRoomListModel(Parcel in) {
        responseCode = in.readString();
        // The leading byte keeps null apart from empty: 0 restores a null list, while an empty
        // list is written as 1 plus a zero-length typed list and comes back as an empty ArrayList.
        if (in.readByte() == 0) {
            roomList = null;
        } else {
            roomList = new ArrayList<>();
            // Each entry is rebuilt through RoomInfo.CREATOR, so RoomInfo's own read order governs
            // this part of the stream.
            in.readTypedList(roomList, RoomInfo.CREATOR);
        }
        ops = in.readString();
        callerReferenceNo = in.readString();
        serverReferenceNo = in.readString();
        elapsedTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        if (roomList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeTypedList(roomList);
        }
        dest.writeString(ops);
        dest.writeString(callerReferenceNo);
        dest.writeString(serverReferenceNo);
        dest.writeInt(elapsedTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The framework looks up this static field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<KOLRoomListModel> CREATOR = new Creator<KOLRoomListModel>() {
        @Override
        public KOLRoomListModel createFromParcel(Parcel in) {
            return new KOLRoomListModel(in);
        }

        @Override
        public KOLRoomListModel[] newArray(int size) {
            return new KOLRoomListModel[size];
        }
    };

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<RoomInfo> getRoomList() {
        // Returns the stored list itself, not a copy, so changes by the caller change this model.
        return roomList;
    }

    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }

    public String getOps() {
        return ops;
    }

    public void setOps(String ops) {
        this.ops = ops;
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

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }


    /**
     * One room entry: eight string fields and the int onlineNum, with no null flags, since
     * writeString and readString carry null strings themselves.
     */
    public static class RoomInfo implements Parcelable {

        private String channel;
        private String head;
        private int onlineNum;
        private String roomName;
        private String roomNameEN;
        private String epgName;
        private String epgNameEN;
        private String roomUrl;
        private String ops;

        public RoomInfo() {
        }

        /**
         * Must mirror the write order in writeToParcel: channel, head, onlineNum, roomName,
         * roomNameEN, epgName, epgNameEN, roomUrl, ops.
         */
        protected RoomInfo(Parcel in) {
            channel = in.readString();
            head = in.readString();
            onlineNum = in.readInt();
            roomName = in.readString();
            roomNameEN = in.readString();
            epgName = in.readString();
            epgNameEN = in.readString();
            roomUrl = in.readString();
            ops = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(channel);
            dest.writeString(head);
            dest.writeInt(onlineNum);
            dest.writeString(roomName);
            dest.writeString(roomNameEN);
            dest.writeString(epgName);
            dest.writeString(epgNameEN);
            dest.writeString(roomUrl);
            dest.writeString(ops);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer readTypedList to rebuild each entry of roomList.
         */
        public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
            @Override
            public RoomInfo createFromParcel(Parcel in) {
                return new RoomInfo(in);
            }

            @Override
            public RoomInfo[] newArray(int size) {
                return new RoomInfo[size];
            }
        };

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomNameEN() {
            return roomNameEN;
        }

        public void setRoomNameEN(String roomNameEN) {
            this.roomNameEN = roomNameEN;
        }

        public String getEpgName() {
            return epgName;
        }

        public void setEpgName(String epgName) {
            this.epgName = epgName;
        }

        public String getEpgNameEN() {
            return epgNameEN;
        }

        public void setEpgNameEN(String epgNameEN) {
            this.epgNameEN = epgNameEN;
        }

        public String getRoomUrl() {
            return roomUrl;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public String getOps() {
            return ops;
        }

        public void setOps(String ops) {
            this.ops = ops;
        }
    }

}
