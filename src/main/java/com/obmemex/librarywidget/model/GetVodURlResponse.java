/*
 * Models a playback reply. The outer class is a plain bean filled through setters, with reference
 * numbers, bookmark positions, target videos, casting flags and tokens. Its nested ResultDTO,
 * EntityDTO and TargetVideo types also implement Parcelable so they can pass between Android
 * components. Each one writes its fields to a Parcel in a fixed order, its Parcel constructor
 * reads them back in that same order, and a CREATOR links the two. The outer class is not
 * Parcelable and holds no ResultDTO field; CheckoutMovieResponse reuses EntityDTO for its result
 * list.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GetVodURlResponse {


    /**
     * Boxed Long, so bookmark and jumpstart are null when unset. isAirPlay, isChromeCast and
     * keepAliveInterval are primitives that default to false and 0 and cannot show absence.
     */
    private Long bookmark;
    private Long jumpstart;
    private String callerReferenceNo;
    private Long elapsedTime;
    private String responseCode;
    private List<String> asset;
    private String serverReferenceNo;
    private String serviceName;
    private List<TargetVideo> targetVideo;
    private boolean isAirPlay;
    private boolean isChromeCast;
    private int keepAliveInterval;

    public List<String> getAsset() {
        return asset;
    }

    public void setAsset(List<String> asset) {
        this.asset = asset;
    }

    public Long getBookmark() {
        return bookmark;
    }

    public void setBookmark(Long bookmark) {
        this.bookmark = bookmark;
    }

    public Long getJumpstart() {
        return jumpstart;
    }

    public void setJumpstart(Long jumpstart) {
        this.jumpstart = jumpstart;
    }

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

    public List<TargetVideo> getTargetVideo() {
        return targetVideo;
    }

    public void setTargetVideo(List<TargetVideo> targetVideo) {
        this.targetVideo = targetVideo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    /**
     * Pairs a response code with a list of EntityDTO entries. When parcelled, the list goes
     * through writeList, which stores each entry with its class name, and is read back using
     * EntityDTO's class loader.
     */
    public static class ResultDTO implements Parcelable {

        private String responseCode;
        private List<EntityDTO> entity;

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public List<EntityDTO> getEntity() {
            return entity;
        }

        public void setEntity(List<EntityDTO> entity) {
            this.entity = entity;
        }



        public static class EntityDTO implements Parcelable {

            /**
             * Integer and Boolean wrappers so these two can be null; writeValue and readValue
             * carry that null across a Parcel round trip, which writeInt could not.
             */
            private Integer bitRate;
            private Boolean functionKeyAvailable;
            private String licenseKey;
            private String rtspLink;
            private String txnId;
            private String bookMarkTime;
            private boolean isTargetVideo;
            private int advSkipTime;


            public int getAdvSkipTime() {
                return advSkipTime;
            }

            public void setAdvSkipTime(int advSkipTime) {
                this.advSkipTime = advSkipTime;
            }

            /**
             * isTargetVideo is a primitive defaulting to false. Its getter isTargetVideo() and
             * setter setTargetVideo(boolean) form a JavaBeans property named targetVideo.
             */
            public boolean isTargetVideo() {
                return isTargetVideo;
            }

            public void setTargetVideo(boolean targetVideo) {
                isTargetVideo = targetVideo;
            }


            public Integer getBitRate() {
                return bitRate;
            }

            public void setBitRate(Integer bitRate) {
                this.bitRate = bitRate;
            }

            public Boolean getFunctionKeyAvailable() {
                return functionKeyAvailable;
            }

            public void setFunctionKeyAvailable(Boolean functionKeyAvailable) {
                this.functionKeyAvailable = functionKeyAvailable;
            }

            public String getLicenseKey() {
                return licenseKey;
            }

            public void setLicenseKey(String licenseKey) {
                this.licenseKey = licenseKey;
            }

            public String getRtspLink() {
                    return rtspLink;
            }

            public void setRtspLink(String rtspLink) {
                this.rtspLink = rtspLink;
            }

            public String getTxnId() {
                return txnId;
            }

            public void setTxnId(String txnId) {
                this.txnId = txnId;
            }

            /**
             * Falls back to the string "0" when bookMarkTime is null or empty, so callers always
             * receive a non-empty string. For example, with the field set to "", this returns "0".
             * The stored field is not changed, and writeToParcel sends the raw value, null
             * included.
             */
            public String getBookMarkTime() {
                if (TextUtils.isEmpty(bookMarkTime)) {
                    return "0";
                }
                return bookMarkTime;
            }

            public void setBookMarkTime(String bookMarkTime) {
                this.bookMarkTime = bookMarkTime;
            }

            public EntityDTO() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order is a contract with EntityDTO(Parcel): bitRate, functionKeyAvailable,
             * licenseKey, rtspLink, txnId, bookMarkTime, isTargetVideo, advSkipTime. Adding,
             * removing or reordering a write here without the same change in the constructor
             * shifts every later read onto the wrong data.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(this.bitRate);
                dest.writeValue(this.functionKeyAvailable);
                dest.writeString(this.licenseKey);
                dest.writeString(this.rtspLink);
                dest.writeString(this.txnId);
                dest.writeString(this.bookMarkTime);
                // The boolean travels as one byte, 1 for true and 0 for false, and the reader
                // treats any nonzero byte as true.
                dest.writeByte(this.isTargetVideo ? (byte) 1 : (byte) 0);
                dest.writeInt(this.advSkipTime);
            }

            protected EntityDTO(Parcel in) {
                // Passing Integer's class loader lets readValue rebuild the boxed value. The cast
                // relies on the slot holding an Integer or null, as writeToParcel put there.
                this.bitRate = (Integer) in.readValue(Integer.class.getClassLoader());
                this.functionKeyAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
                this.licenseKey = in.readString();
                this.rtspLink = in.readString();
                this.txnId = in.readString();
                this.bookMarkTime = in.readString();
                this.isTargetVideo = in.readByte() != 0;
                this.advSkipTime = in.readInt();

            }

            /**
             * CREATOR is the static field Android looks up by name to rebuild an EntityDTO from a
             * Parcel, including entries that arrive inside ResultDTO's list.
             */
            public static final Creator<EntityDTO> CREATOR = new Creator<EntityDTO>() {
                @Override
                public EntityDTO createFromParcel(Parcel source) {
                    return new EntityDTO(source);
                }

                @Override
                public EntityDTO[] newArray(int size) {
                    return new EntityDTO[size];
                }
            };
        }

        public ResultDTO() {
        }

        /**
         * entity is set to a fresh ArrayList before readList fills it, so after unparcelling it is
         * a non-null list.
         */
        protected ResultDTO(Parcel in) {
            this.responseCode = in.readString();
            this.entity = new ArrayList<EntityDTO>();
            in.readList(this.entity, EntityDTO.class.getClassLoader());
        }

        public static final Creator<ResultDTO> CREATOR = new Creator<ResultDTO>() {
            @Override
            public ResultDTO createFromParcel(Parcel source) {
                return new ResultDTO(source);
            }

            @Override
            public ResultDTO[] newArray(int size) {
                return new ResultDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors ResultDTO(Parcel): responseCode first, then the entity list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.responseCode);
            dest.writeList(this.entity);
        }
    }

    /**
     * Describes one target video. Duration and skip time are primitive longs that default to 0 and
     * are never null; names, url and asset are strings.
     */
    public static class TargetVideo implements Parcelable {

        private long duration;
        private long skipTime;
        private String productNameZh;
        private String productNameEn;
        private String url;
        private String asset;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getSkipTime() {
            return skipTime;
        }

        public void setSkipTime(long skipTime) {
            this.skipTime = skipTime;
        }

        public String getProductNameZh() {
            return productNameZh;
        }

        public void setProductNameZh(String productNameZh) {
            this.productNameZh = productNameZh;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public void setProductNameEn(String productNameEn) {
            this.productNameEn = productNameEn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public TargetVideo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two longs, then the four strings, in the exact order TargetVideo(Parcel)
         * reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.duration);
            dest.writeLong(this.skipTime);
            dest.writeString(this.productNameZh);
            dest.writeString(this.productNameEn);
            dest.writeString(this.url);
            dest.writeString(this.asset);
        }

        /**
         * Renders every field for logging and quotes the strings, so a fresh instance prints
         * TargetVideo{duration=0, skipTime=0, productNameZh='null', ...}.
         */
        @Override
        public String toString() {
            return "TargetVideo{" +
                    "duration=" + duration +
                    ", skipTime=" + skipTime +
                    ", productNameZh='" + productNameZh + '\'' +
                    ", productNameEn='" + productNameEn + '\'' +
                    ", url='" + url + '\'' +
                    ", asset='" + asset + '\'' +
                    '}';
        }

        protected TargetVideo(Parcel in) {
            this.duration = in.readLong();
            this.skipTime = in.readLong();
            this.productNameZh = in.readString();
            this.productNameEn = in.readString();
            this.url = in.readString();
            this.asset = in.readString();
        }

        public static final Parcelable.Creator<TargetVideo> CREATOR = new Parcelable.Creator<TargetVideo>() {
            @Override
            public TargetVideo createFromParcel(Parcel source) {
                return new TargetVideo(source);
            }

            @Override
            public TargetVideo[] newArray(int size) {
                return new TargetVideo[size];
            }
        };
    }

    public boolean isAirPlay() {
        return isAirPlay;
    }

    public void setAirPlay(boolean airPlay) {
        isAirPlay = airPlay;
    }

    public boolean isChromeCast() {
        return isChromeCast;
    }

    public void setChromeCast(boolean chromeCast) {
        isChromeCast = chromeCast;
    }

    /**
     * vast is declared below its accessors. Like pool, token and drmToken, it is a plain String
     * with no default and stays null until its setter runs.
     */
    public String getVast() {
        return vast;
    }

    public void setVast(String vast) {
        this.vast = vast;
    }

    private String vast;

    /**
     * Primitive int, so an interval that was never set reads as 0 and cannot be told apart from an
     * explicit zero.
     */
    public int getKeepAliveInterval() {
        return this.keepAliveInterval;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }


    private String pool;

    private String token;
    private String drmToken;

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public void setDrmToken(String drmToken) {
        this.drmToken = drmToken;
    }
}
