/*
 * Holds one on-demand category node and carries it between Android components as a Parcelable. A
 * category can contain both products and child categories, so a whole category tree can be passed
 * in one parcel. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, recursing into the child
 * categories.
 */
package com.obmemex.business_module_ondemand.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VodCategory implements Parcelable {
    /**
     * 分类名称
     */
    private String displayName;

    /**
     * 分类名字(英文)
     */
    private String displayNameEn;

    /**
     * 分类id
     */
    private String nodeId;
    private String nodeTemplate;
    private String libraryLogo;
    private String nodeType;
    private String subId;
    private String isAdult;

    private String categoryTemplateId;

    private String categoryTemplateConfig;

    private String image;
    private String portraitImage;

    private String rolloverMessage;

    /**
     * Primitive boolean, so it defaults to false when never set, and it crosses the parcel as a
     * single byte.
     */
    private boolean isSubscribed;

    public VodCategory() {
    }

    private List<VodProduct> productList;
    private List<VodCategory> categoryList;

    /**
     * Reads fields in the exact order writeToParcel writes them, which differs from the
     * declaration order (nodeType and portraitImage come after rolloverMessage). Adding, removing
     * or moving a field in one method but not the other shifts every later read and corrupts the
     * rebuilt object.
     */
    protected VodCategory(Parcel in) {
        displayName = in.readString();
        displayNameEn = in.readString();
        nodeId = in.readString();
        nodeTemplate = in.readString();
        libraryLogo = in.readString();
        subId = in.readString();
        isAdult = in.readString();
        categoryTemplateConfig = in.readString();
        categoryTemplateId = in.readString();
        image = in.readString();
        rolloverMessage = in.readString();
        nodeType = in.readString();
        portraitImage = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSubscribed = in.readByte() != 0;
        // A list written as null comes back as null rather than empty, because writeTypedList
        // marks a null list and createTypedArrayList returns null for that mark.
        productList = in.createTypedArrayList(VodProduct.CREATOR);
        // Child categories are rebuilt with this class's own CREATOR, so nesting is recursive and
        // each level is a full VodCategory with its own products and children.
        categoryList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<VodCategory> CREATOR = new Creator<VodCategory>() {
        @Override
        public VodCategory createFromParcel(Parcel in) {
            return new VodCategory(in);
        }

        @Override
        public VodCategory[] newArray(int size) {
            return new VodCategory[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(displayNameEn);
        dest.writeString(nodeId);
        dest.writeString(nodeTemplate);
        dest.writeString(libraryLogo);
        dest.writeString(subId);
        dest.writeString(isAdult);
        dest.writeString(categoryTemplateConfig);
        dest.writeString(categoryTemplateId);
        dest.writeString(image);
        dest.writeString(rolloverMessage);
        dest.writeString(nodeType);
        dest.writeString(portraitImage);
        // Stores the flag as byte 1 or 0, which the != 0 test in the Parcel constructor turns back
        // into a boolean.
        dest.writeByte((byte) (isSubscribed ? 1 : 0));
        // The lists go last, after all scalar fields, mirroring the read order; each child is
        // written through its own writeToParcel, which produces the recursive tree.
        dest.writeTypedList(productList);
        dest.writeTypedList(categoryList);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNameEn() {
        return displayNameEn;
    }

    public void setDisplayNameEn(String displayNameEn) {
        this.displayNameEn = displayNameEn;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeTemplate() {
        return nodeTemplate;
    }

    public void setNodeTemplate(String nodeTemplate) {
        this.nodeTemplate = nodeTemplate;
    }

    public String getLibraryLogo() {
        return libraryLogo;
    }

    public void setLibraryLogo(String libraryLogo) {
        this.libraryLogo = libraryLogo;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(String isAdult) {
        this.isAdult = isAdult;
    }

    public String getCategoryTemplateConfig() {
        return categoryTemplateConfig;
    }

    public void setCategoryTemplateConfig(String categoryTemplateConfig) {
        this.categoryTemplateConfig = categoryTemplateConfig;
    }

    public String getCategoryTemplateId() {
        return categoryTemplateId;
    }

    public void setCategoryTemplateId(String categoryTemplateId) {
        this.categoryTemplateId = categoryTemplateId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRolloverMessage() {
        return rolloverMessage;
    }

    public void setRolloverMessage(String rolloverMessage) {
        this.rolloverMessage = rolloverMessage;
    }

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public List<VodProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<VodProduct> productList) {
        this.productList = productList;
    }

    public List<VodCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<VodCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public String getPortraitImage() {
        return portraitImage;
    }

    public void setPortraitImage(String portraitImage) {
        this.portraitImage = portraitImage;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }
}
