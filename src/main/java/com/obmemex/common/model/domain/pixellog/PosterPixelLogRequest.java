/*
 * Poster-level log event built on the rail event, so its JSON and parcel carry the base fields,
 * the rail title and position, and then label, poster title, product position, product type and
 * pid. Parceling chains through both parents, since writeToParcel and the Parcel constructor each
 * run the parent step first. The resulting order is twelve strings, then railTitle and
 * railPosition, then this class's five values.
 */
package com.obmemex.common.model.domain.pixellog;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

public class PosterPixelLogRequest extends RailPixelLogRequest {

    @JSONField(name = "lbl")
    private String label;
    @JSONField(name = "poster")
    private String posterTitle;
    /**
     * A primitive int, so an unset position appears as 0 in both the JSON and the parcel rather
     * than being absent.
     */
    @JSONField(name = "productPosition")
    private int productPosition;
    @JSONField(name = "productType")
    private String productType;
    @JSONField(name = "pid")
    private String pid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
        dest.writeString(posterTitle);
        dest.writeInt(productPosition);
        dest.writeString(productType);
        dest.writeString(pid);
    }

    public PosterPixelLogRequest() {
    }

    /**
     * Reads label, posterTitle, productPosition as an int, productType and pid in the order
     * writeToParcel writes them; reading the int with readString or swapping two reads would
     * misalign every later field.
     */
    private PosterPixelLogRequest(Parcel in) {
        super(in);
        label = in.readString();
        posterTitle = in.readString();
        productPosition = in.readInt();
        productType = in.readString();
        pid = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    public int getProductPosition() {
        return productPosition;
    }

    public void setProductPosition(int productPosition) {
        this.productPosition = productPosition;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return super.toString() + ", PosterPixelLogRequest{" +
                "label='" + label + '\'' +
                ", posterTitle='" + posterTitle + '\'' +
                ", productPosition=" + productPosition +
                ", productType='" + productType + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }

    /**
     * Hides the rail CREATOR, so poster parcels come back as PosterPixelLogRequest with all five
     * extra values restored.
     */
    public static final Creator<PosterPixelLogRequest> CREATOR = new Creator<PosterPixelLogRequest>() {
        @Override
        public PosterPixelLogRequest createFromParcel(Parcel in) {
            return new PosterPixelLogRequest(in);
        }

        @Override
        public PosterPixelLogRequest[] newArray(int size) {
            return new PosterPixelLogRequest[size];
        }
    };


}
