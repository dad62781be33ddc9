/*
 * Holds the parsed reply of a profile lookup: fastjson fills the envelope fields and a list of
 * ProfileResult entries under "result". Each entry mixes String, primitive int and Long fields,
 * and that type decides what a missing key turns into: null for String and Long, 0 for int. No
 * logic runs here; callers read the getters and must tell an absent value from a real one
 * themselves.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetProfileResponse {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * elapsedTime is a Long here, so a missing key gives null and any unboxing needs a check
     * first.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * result is null when the key is absent and empty for an empty array, so code that reads the
     * first entry must guard both cases.
     */
    @JSONField(name = "result")
    private List<ProfileResult> result;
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

    public List<ProfileResult> getResult() {
        return result;
    }

    public void setResult(List<ProfileResult> result) {
        this.result = result;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    /**
     * One profile entry as sent by the server; text flags are kept as raw strings and never
     * converted, so comparisons must use the exact text the server returns.
     */
    public static class ProfileResult {

        @JSONField(name = "custCat")
        private String custCat;
        @JSONField(name = "subCustCat")
        private String subCustCat;
        @JSONField(name = "serviceType")
        private String serviceType;
        @JSONField(name = "status")
        private String status;
        /**
         * lineRate is a primitive int, so an absent key and an explicit 0 both read back as 0 and
         * cannot be told apart.
         */
        @JSONField(name = "lineRate")
        private int lineRate;
        @JSONField(name = "pricingType")
        private String pricingType;
        /**
         * canPlayHD is a String rather than a Boolean, so it holds whatever text arrives; this
         * class neither parses nor validates it.
         */
        @JSONField(name = "canPlayHD")
        private String canPlayHD;
        /**
         * maskVersion reads 0 when its key is missing, like every other int field in this class.
         */
        @JSONField(name = "maskVersion")
        private int maskVersion;
        @JSONField(name = "nossLineType")
        private String nossLineType;
        @JSONField(name = "superHdMode")
        private String superHdMode;
        /**
         * adultContentAllowed and adultFlag are two separate String fields; this class keeps both
         * as received and does not reconcile them.
         */
        @JSONField(name = "adultContentAllowed")
        private String adultContentAllowed;
        @JSONField(name = "npid")
        private String npid;
        /**
         * numStb, numvStb and numEye2 are primitive ints, so each reads 0 when its key is absent.
         */
        @JSONField(name = "numStb")
        private int numStb;
        @JSONField(name = "numvStb")
        private int numvStb;
        @JSONField(name = "tvType")
        private String tvType;
        @JSONField(name = "fsa")
        private String fsa;
        @JSONField(name = "numEye2")
        private int numEye2;
        @JSONField(name = "vstbType")
        private String vstbType;
        @JSONField(name = "adultFlag")
        private String adultFlag;
        @JSONField(name = "bsn")
        private String bsn;
        /**
         * dateofBirth, serviceStartDate and srd are Long wrappers, so each is null when omitted;
         * this class keeps the raw number and does no date conversion.
         */
        @JSONField(name = "dateofBirth")
        private Long dateofBirth;
        @JSONField(name = "serviceStartDate")
        private Long serviceStartDate;
        @JSONField(name = "srd")
        private Long srd;

        public String getCustCat() {
            return custCat;
        }

        public void setCustCat(String custCat) {
            this.custCat = custCat;
        }

        public String getSubCustCat() {
            return subCustCat;
        }

        public void setSubCustCat(String subCustCat) {
            this.subCustCat = subCustCat;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getLineRate() {
            return lineRate;
        }

        public void setLineRate(int lineRate) {
            this.lineRate = lineRate;
        }

        public String getPricingType() {
            return pricingType;
        }

        public void setPricingType(String pricingType) {
            this.pricingType = pricingType;
        }

        public String getCanPlayHD() {
            return canPlayHD;
        }

        public void setCanPlayHD(String canPlayHD) {
            this.canPlayHD = canPlayHD;
        }

        public int getMaskVersion() {
            return maskVersion;
        }

        public void setMaskVersion(int maskVersion) {
            this.maskVersion = maskVersion;
        }

        public String getNossLineType() {
            return nossLineType;
        }

        public void setNossLineType(String nossLineType) {
            this.nossLineType = nossLineType;
        }

        public String getSuperHdMode() {
            return superHdMode;
        }

        public void setSuperHdMode(String superHdMode) {
            this.superHdMode = superHdMode;
        }

        public String getAdultContentAllowed() {
            return adultContentAllowed;
        }

        public void setAdultContentAllowed(String adultContentAllowed) {
            this.adultContentAllowed = adultContentAllowed;
        }

        public String getNpid() {
            return npid;
        }

        public void setNpid(String npid) {
            this.npid = npid;
        }

        /**
         * Returns 0 when numStb was absent, so a missing count and a count of zero look the same
         * to callers.
         */
        public int getNumStb() {
            return numStb;
        }

        public void setNumStb(int numStb) {
            this.numStb = numStb;
        }

        public int getNumvStb() {
            return numvStb;
        }

        public void setNumvStb(int numvStb) {
            this.numvStb = numvStb;
        }

        public String getTvType() {
            return tvType;
        }

        public void setTvType(String tvType) {
            this.tvType = tvType;
        }

        public String getFsa() {
            return fsa;
        }

        public void setFsa(String fsa) {
            this.fsa = fsa;
        }

        public int getNumEye2() {
            return numEye2;
        }

        public void setNumEye2(int numEye2) {
            this.numEye2 = numEye2;
        }

        public String getVstbType() {
            return vstbType;
        }

        public void setVstbType(String vstbType) {
            this.vstbType = vstbType;
        }

        public String getAdultFlag() {
            return adultFlag;
        }

        public void setAdultFlag(String adultFlag) {
            this.adultFlag = adultFlag;
        }

        public String getBsn() {
            return bsn;
        }

        public void setBsn(String bsn) {
            this.bsn = bsn;
        }

        /**
         * Returns null when the server omitted dateofBirth; unboxing the result to long without a
         * check throws a NullPointerException.
         */
        public Long getDateofBirth() {
            return dateofBirth;
        }

        public void setDateofBirth(Long dateofBirth) {
            this.dateofBirth = dateofBirth;
        }

        public Long getServiceStartDate() {
            return serviceStartDate;
        }

        public void setServiceStartDate(Long serviceStartDate) {
            this.serviceStartDate = serviceStartDate;
        }

        public Long getSrd() {
            return srd;
        }

        public void setSrd(Long srd) {
            this.srd = srd;
        }
    }
}
