/*
 * Holds a subscription's pack details (pack text, commitment end date, monthly charges and a list
 * of packs) and moves them between Android components as a Parcel. writeToParcel writes the four
 * fields in a fixed order. The protected constructor, reached through CREATOR, and readFromParcel
 * read them back in that same order, and the nested Pack does the same for its code and
 * description. Pack fields also carry fastjson names, so a pack list can be filled from JSON as
 * well as from a parcel.
 */
package com.obmemex.business_module_setting.model.http.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PackDetailVO implements Parcelable {

    private String packs;
    private String commitmentEndDate;
    private String monthlyCharges;
    /**
     * Can be null. writeTypedList and createTypedArrayList carry a null list across the parcel,
     * and each element is written and rebuilt through Pack's own parcel methods.
     */
    private ArrayList<Pack> packList;

    public String getPacks() {
        return packs;
    }

    public void setPacks(String packs) {
        this.packs = packs;
    }

    public String getCommitmentEndDate() {
        return commitmentEndDate;
    }

    public void setCommitmentEndDate(String commitmentEndDate) {
        this.commitmentEndDate = commitmentEndDate;
    }

    public String getMonthlyCharges() {
        return monthlyCharges;
    }

    public void setMonthlyCharges(String monthlyCharges) {
        this.monthlyCharges = monthlyCharges;
    }

    public ArrayList<Pack> getPackList() {
        return packList;
    }

    public void setPackList(ArrayList<Pack> packList) {
        this.packList = packList;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (packs, commitment end date, monthly charges, pack list) is the wire format.
     * The constructor and readFromParcel must read in exactly this order, or every later field is
     * read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packs);
        dest.writeString(this.commitmentEndDate);
        dest.writeString(this.monthlyCharges);
        dest.writeTypedList(this.packList);
    }

    /**
     * Refills an existing object in place, with the same read sequence as the Parcel constructor.
     * A field added to writeToParcel has to be read in both places.
     */
    public void readFromParcel(Parcel source) {
        this.packs = source.readString();
        this.commitmentEndDate = source.readString();
        this.monthlyCharges = source.readString();
        this.packList = source.createTypedArrayList(Pack.CREATOR);
    }

    public PackDetailVO() {
    }

    /**
     * Only CREATOR calls this when a parcel is unmarshalled; it reads the fields back in the order
     * writeToParcel wrote them.
     */
    protected PackDetailVO(Parcel in) {
        this.packs = in.readString();
        this.commitmentEndDate = in.readString();
        this.monthlyCharges = in.readString();
        this.packList = in.createTypedArrayList(Pack.CREATOR);
    }

    /**
     * Android locates this static field by name when rebuilding the object, so it must stay
     * public, static and named CREATOR. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PackDetailVO> CREATOR = new Parcelable.Creator<PackDetailVO>() {
        @Override
        public PackDetailVO createFromParcel(Parcel source) {
            return new PackDetailVO(source);
        }

        @Override
        public PackDetailVO[] newArray(int size) {
            return new PackDetailVO[size];
        }
    };


    /**
     * One pack entry, parcelled as its code followed by its description; that order must match in
     * writeToParcel, readFromParcel and the Parcel constructor.
     */
    public static class Pack implements Parcelable {

        /**
         * The fastjson name is identical to the Java field name, so JSON keys map one-to-one onto
         * the fields.
         */
        @JSONField(name = "packCode")
        private String packCode;
        @JSONField(name = "packDesc")
        private String packDesc;

        public String getPackCode() {
            return packCode;
        }

        public void setPackCode(String packCode) {
            this.packCode = packCode;
        }

        public String getPackDesc() {
            return packDesc;
        }

        public void setPackDesc(String packDesc) {
            this.packDesc = packDesc;
        }

        @Override
        public String toString() {
            return "Pack{" +
                    "packCode='" + packCode + '\'' +
                    ", packDesc='" + packDesc + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packCode);
            dest.writeString(this.packDesc);
        }

        public void readFromParcel(Parcel source) {
            this.packCode = source.readString();
            this.packDesc = source.readString();
        }

        public Pack() {
        }

        protected Pack(Parcel in) {
            this.packCode = in.readString();
            this.packDesc = in.readString();
        }

        /**
         * createTypedArrayList in the outer class uses this creator to rebuild each Pack in the
         * list.
         */
        public static final Parcelable.Creator<Pack> CREATOR = new Creator<Pack>() {
            @Override
            public Pack createFromParcel(Parcel source) {
                return new Pack(source);
            }

            @Override
            public Pack[] newArray(int size) {
                return new Pack[size];
            }
        };
    }
}
