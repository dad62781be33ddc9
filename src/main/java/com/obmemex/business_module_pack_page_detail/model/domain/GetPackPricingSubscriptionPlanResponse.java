/*
 * Maps a pack pricing reply from JSON through fastjson. The envelope holds a result whose po list
 * has entries, each entry lists packs, and each pack lists channels in two shapes. VrchDTO entries
 * carry typed libraries, and ChDTO entries carry typed services. All classes are beans with
 * implicit no-argument constructors and getter/setter pairs that store and return values
 * unchanged, so the parser can build each level and fill fields by their @JSONField keys. Keys
 * missing from the JSON leave object fields null. Getters return the stored lists themselves, so
 * edits by a caller change the response.
 */
package com.obmemex.business_module_pack_page_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The envelope keys match GetLibrarySubscriptionPlanResponse, but "result" here holds only the po
 * list.
 */
public class GetPackPricingSubscriptionPlanResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Null when "result" is absent, so guard it before calling getPo.
     */
    @JSONField(name = "result")
    private ResultDTO result;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;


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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * GetLibrarySubscriptionPlanResponse also has a nested ResultDTO in this package. Refer to
     * this one through its outer class when both are imported.
     */
    public static class ResultDTO {
        @JSONField(name = "po")
        private List<PoDTO> po;

        public List<PoDTO> getPo() {
            return po;
        }

        public void setPo(List<PoDTO> po) {
            this.po = po;
        }
    }

    /**
     * One po entry with its commitment, campaign and pricing fields and the packs it covers. The
     * numeric fields are boxed, so each may be null.
     */
    public static class PoDTO {
        @JSONField(name = "commitPeriod")
        private Integer commitPeriod;
        @JSONField(name = "campaignDesc")
        private String campaignDesc;
        @JSONField(name = "seasonal")
        private String seasonal;
        @JSONField(name = "epgDesc")
        private String epgDesc;
        @JSONField(name = "effDate")
        private Long effDate;
        @JSONField(name = "endDate")
        private String endDate;
        @JSONField(name = "campaignCode")
        private String campaignCode;
        @JSONField(name = "freeMths")
        private String freeMths;
        @JSONField(name = "discPrice")
        private String discPrice;
        @JSONField(name = "pack")
        private List<PackDTO> pack;

        public Integer getCommitPeriod() {
            return commitPeriod;
        }

        public void setCommitPeriod(Integer commitPeriod) {
            this.commitPeriod = commitPeriod;
        }

        public String getCampaignDesc() {
            return campaignDesc;
        }

        public void setCampaignDesc(String campaignDesc) {
            this.campaignDesc = campaignDesc;
        }

        public String getSeasonal() {
            return seasonal;
        }

        public void setSeasonal(String seasonal) {
            this.seasonal = seasonal;
        }

        public String getEpgDesc() {
            return epgDesc;
        }

        public void setEpgDesc(String epgDesc) {
            this.epgDesc = epgDesc;
        }

        public Long getEffDate() {
            return effDate;
        }

        public void setEffDate(Long effDate) {
            this.effDate = effDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getCampaignCode() {
            return campaignCode;
        }

        public void setCampaignCode(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        public String getFreeMths() {
            return freeMths;
        }

        public void setFreeMths(String freeMths) {
            this.freeMths = freeMths;
        }

        public String getDiscPrice() {
            return discPrice;
        }

        public void setDiscPrice(String discPrice) {
            this.discPrice = discPrice;
        }

        public List<PackDTO> getPack() {
            return pack;
        }

        public void setPack(List<PackDTO> pack) {
            this.pack = pack;
        }
    }

    /**
     * PackRailResponse also declares a nested PackDTO, with different fields. Qualify it by the
     * outer class when both appear in one file.
     */
    public static class PackDTO {
        @JSONField(name = "packDesc")
        private String packDesc;
        /**
         * The typed VrchDTO elements let fastjson build each entry with its lib list.
         */
        @JSONField(name = "vrch")
        private List<VrchDTO> vrch;
        @JSONField(name = "packCode")
        private String packCode;
        /**
         * No element type is given, so the parser fills it with generic values. Callers must
         * inspect and cast the elements.
         */
        @JSONField(name = "serv")
        private List<?> serv;
        /**
         * A second channel list of ChDTO elements, kept apart from vrch. Nothing here merges the
         * two or matches them by channelID.
         */
        @JSONField(name = "ch")
        private List<ChDTO> ch;

        public String getPackDesc() {
            return packDesc;
        }

        public void setPackDesc(String packDesc) {
            this.packDesc = packDesc;
        }

        public List<VrchDTO> getVrch() {
            return vrch;
        }

        public void setVrch(List<VrchDTO> vrch) {
            this.vrch = vrch;
        }

        public String getPackCode() {
            return packCode;
        }

        public void setPackCode(String packCode) {
            this.packCode = packCode;
        }


        public List<?> getServ() {
            return serv;
        }

        public void setServ(List<?> serv) {
            this.serv = serv;
        }

        public List<ChDTO> getCh() {
            return ch;
        }

        public void setCh(List<ChDTO> ch) {
            this.ch = ch;
        }

        /**
         * Nested inside PackDTO, so it is named PackDTO.VrchDTO, while ChDTO sits directly under
         * the response. Here lib is typed and serv is untyped, the reverse of ChDTO.
         */
        public static class VrchDTO {
            @JSONField(name = "channelName")
            private String channelName;
            @JSONField(name = "channelID")
            private String channelID;
            @JSONField(name = "lib")
            private List<LibDTO> lib;
            /**
             * Untyped, like PackDTO.serv. The elements come back as whatever generic values the
             * parser chose.
             */
            @JSONField(name = "serv")
            private List<?> serv;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelID() {
                return channelID;
            }

            public void setChannelID(String channelID) {
                this.channelID = channelID;
            }

            public List<LibDTO> getLib() {
                return lib;
            }

            public void setLib(List<LibDTO> lib) {
                this.lib = lib;
            }

            public List<?> getServ() {
                return serv;
            }

            public void setServ(List<?> serv) {
                this.serv = serv;
            }

            /**
             * Two levels deep, so outside code names it as PackDTO.VrchDTO.LibDTO. Both fields are
             * Strings, the id included.
             */
            public static class LibDTO {
                @JSONField(name = "libraryName")
                private String libraryName;
                @JSONField(name = "libraryID")
                private String libraryID;

                public String getLibraryName() {
                    return libraryName;
                }

                public void setLibraryName(String libraryName) {
                    this.libraryName = libraryName;
                }

                public String getLibraryID() {
                    return libraryID;
                }

                public void setLibraryID(String libraryID) {
                    this.libraryID = libraryID;
                }

            }
        }
    }

    /**
     * A channel entry whose services are typed and whose libraries are not, the reverse of
     * VrchDTO. channelDesc exists only here, not on VrchDTO.
     */
    public static class ChDTO {
        @JSONField(name = "serv")
        private List<ServDTO> serv;
        /**
         * No element type is given, so the elements need casting after inspection.
         */
        @JSONField(name = "lib")
        private List<?> lib;
        @JSONField(name = "channelID")
        private String channelID;
        @JSONField(name = "channelName")
        private String channelName;
        @JSONField(name = "channelDesc")
        private String channelDesc;

        public List<ServDTO> getServ() {
            return serv;
        }

        public void setServ(List<ServDTO> serv) {
            this.serv = serv;
        }

        public List<?> getLib() {
            return lib;
        }

        public void setLib(List<?> lib) {
            this.lib = lib;
        }

        public String getChannelID() {
            return channelID;
        }

        public void setChannelID(String channelID) {
            this.channelID = channelID;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelDesc() {
            return channelDesc;
        }

        public void setChannelDesc(String channelDesc) {
            this.channelDesc = channelDesc;
        }

        /**
         * Nested in ChDTO, so it is named ChDTO.ServDTO. It keeps an internal name and a separate
         * display name, with no fallback from one to the other when either is null.
         */
        public static class ServDTO {
            @JSONField(name = "serviceName")
            private String serviceName;
            @JSONField(name = "serviceDispName")
            private String serviceDispName;

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceDispName() {
                return serviceDispName;
            }

            public void setServiceDispName(String serviceDispName) {
                this.serviceDispName = serviceDispName;
            }
        }
    }
}
