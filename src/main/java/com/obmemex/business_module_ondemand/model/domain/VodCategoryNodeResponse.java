/*
 * Holds one category node reply: a response code, two reference numbers and the elapsed time, plus
 * the node's products, its child categories and a NodeInfo that describes the node itself. The
 * outer class is a plain bean filled through setters and is not Parcelable, so only NodeInfo can
 * be put into a Parcel on its own. NodeInfo writes its ten strings in one fixed order, and its
 * Parcel constructor must read them back in that same order.
 */
package com.obmemex.business_module_ondemand.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VodCategoryNodeResponse {

    private String responseCode;
    private String callerReferenceNo;
    private String serverReferenceNo;
    /**
     * Boxed Long, so it stays null when no elapsed time was set; unboxing it into a long without a
     * null check throws NullPointerException.
     */
    private Long elapsedTime;
    private List<VodProduct> productList;
    /**
     * Typed as ArrayList, not List as productList is, so the setter accepts only an ArrayList and
     * callers of the getter may use ArrayList methods directly.
     */
    private ArrayList<VodCategory> categoryList;
    private NodeInfo nodeInfo;

    public List<VodProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<VodProduct> productList) {
        this.productList = productList;
    }

    public ArrayList<VodCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<VodCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public NodeInfo getNodeInfo() {
        return nodeInfo;
    }

    public void setNodeInfo(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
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
     * Node metadata that can be passed through a Parcel. Every field is a String, including
     * isAdult, so flag values arrive as text and callers must compare strings rather than test
     * booleans.
     */
    public static class NodeInfo implements Parcelable {

        private String nodeId;
        private String subId;
        private String displayName;
        private String categoryTemplateId;
        private String categoryTemplateConfig;
        private String nodeTemplate;
        private String nodeType;
        private String catLibraryLogo;
        private String isAdult;
        private String nextTemplate;

        /**
         * Protected, so only code in this package or in subclasses can create an empty NodeInfo;
         * other code gets instances through CREATOR.
         */
        protected NodeInfo() {
        }

        public String getCatLibraryLogo() {
            return catLibraryLogo;
        }

        public void setCatLibraryLogo(String catLibraryLogo) {
            this.catLibraryLogo = catLibraryLogo;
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

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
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

        public String getNextTemplate() {
            return nextTemplate;
        }

        public void setNextTemplate(String nextTemplate) {
            this.nextTemplate = nextTemplate;
        }

        public String getNodeTemplate() {
            return nodeTemplate;
        }

        public void setNodeTemplate(String nodeTemplate) {
            this.nodeTemplate = nodeTemplate;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, which is not
         * declaration order: catLibraryLogo comes first and nodeType last. A Parcel stores no
         * field names, so swapping two reads would silently put displayName's text into nodeId. A
         * new field must be added at the same position in both methods.
         */
        protected NodeInfo(Parcel in) {
            catLibraryLogo = in.readString();
            categoryTemplateConfig = in.readString();
            categoryTemplateId = in.readString();
            displayName = in.readString();
            nodeId = in.readString();
            subId = in.readString();
            isAdult = in.readString();
            nextTemplate = in.readString();
            nodeTemplate = in.readString();
            nodeType = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero because none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and the matching readString returns null, so unset fields
            // come back as null rather than as empty text.
            dest.writeString(catLibraryLogo);
            dest.writeString(categoryTemplateConfig);
            dest.writeString(categoryTemplateId);
            dest.writeString(displayName);
            dest.writeString(nodeId);
            dest.writeString(subId);
            dest.writeString(isAdult);
            dest.writeString(nextTemplate);
            dest.writeString(nodeTemplate);
            dest.writeString(nodeType);
        }

        /**
         * Android finds this public static field by the name CREATOR when it rebuilds a NodeInfo
         * from a Parcel. createFromParcel delegates to the Parcel constructor above, and newArray
         * supplies correctly typed arrays.
         */
        public static final Creator<NodeInfo> CREATOR = new Creator<NodeInfo>() {
            @Override
            public NodeInfo createFromParcel(Parcel in) {
                return new NodeInfo(in);
            }

            @Override
            public NodeInfo[] newArray(int size) {
                return new NodeInfo[size];
            }
        };
    }
}
