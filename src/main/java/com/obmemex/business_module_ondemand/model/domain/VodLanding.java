/*
 * Models an on-demand landing section and all of its nested content, so the whole tree can be
 * passed through an Android Parcel. VodLanding carries an order number, names, type and template
 * strings, an optional FeaturedInfo with three Window slots, and lists of Product and VodCategory.
 * Each class writes its fields in a fixed sequence in writeToParcel and reads them back in that
 * same sequence in its Parcel constructor, which its CREATOR calls. VodLanding hands FeaturedInfo
 * to writeParcelable, FeaturedInfo does the same for each Window, and both lists go through
 * typed-list calls. A field added to any class must be written and read at the same position.
 */
package com.obmemex.business_module_ondemand.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VodLanding implements Parcelable {

    /**
     * Primitive int, so it is 0 when never set. It is written first with writeInt, so the Parcel
     * constructor must read it first with readInt.
     */
    private int displayOrder;
    private String nodeId;
    private String displayName;
    private String displayNameEn;
    private String nodeType;
    private String nodeTemplate;
    private FeaturedInfo featuredInfo;
    /**
     * Holds the nested VodLanding.Product type, not VodProduct as in the category node response.
     */
    private List<Product> productList;
    private List<VodCategory> categoryList;

    /**
     * Leaves every reference field null and displayOrder at 0 until the setters run.
     */
    public VodLanding() {
    }

    /**
     * Mirrors writeToParcel step by step: one int, five strings, the FeaturedInfo, then the
     * product list and the category list.
     */
    protected VodLanding(Parcel in) {
        displayOrder = in.readInt();
        nodeId = in.readString();
        displayName = in.readString();
        displayNameEn = in.readString();
        nodeType = in.readString();
        nodeTemplate = in.readString();
        // readParcelable first reads the class name that writeParcelable stored, then loads that
        // class with VodLanding's class loader, which also loads the nested FeaturedInfo. A
        // featuredInfo that was null when written comes back as null.
        featuredInfo = in.readParcelable(this.getClass().getClassLoader());
        // createTypedArrayList rebuilds each element with Product.CREATOR and returns an
        // ArrayList, or null if a null list was written. A list of any other concrete type before
        // parcelling is therefore an ArrayList afterwards.
        productList = in.createTypedArrayList(Product.CREATOR);
        categoryList = in.createTypedArrayList(VodCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(displayOrder);
        dest.writeString(nodeId);
        dest.writeString(displayName);
        dest.writeString(displayNameEn);
        dest.writeString(nodeType);
        dest.writeString(nodeTemplate);
        // writeParcelable stores featuredInfo's class name ahead of its contents, and this is what
        // lets readParcelable find FeaturedInfo.CREATOR on the way back. The caller's flags are
        // passed on to the nested object.
        dest.writeParcelable(featuredInfo, flags);
        // writeTypedList writes the element count, or -1 for a null list, and then each element
        // without its class name. That is why the reader has to supply Product.CREATOR and
        // VodCategory.CREATOR explicitly.
        dest.writeTypedList(productList);
        dest.writeTypedList(categoryList);
    }


    @Override
    public int describeContents() {
        // Zero because nothing here holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a VodLanding from a Parcel.
     * createFromParcel runs the protected Parcel constructor.
     */
    public static final Creator<VodLanding> CREATOR = new Creator<VodLanding>() {
        @Override
        public VodLanding createFromParcel(Parcel in) {
            return new VodLanding(in);
        }

        @Override
        public VodLanding[] newArray(int size) {
            return new VodLanding[size];
        }
    };

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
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

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeTemplate() {
        return nodeTemplate;
    }

    public void setNodeTemplate(String nodeTemplate) {
        this.nodeTemplate = nodeTemplate;
    }

    public FeaturedInfo getFeaturedInfo() {
        return featuredInfo;
    }

    public void setFeaturedInfo(FeaturedInfo featuredInfo) {
        this.featuredInfo = featuredInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * in any later parcelling.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public List<VodCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<VodCategory> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Three fixed featured slots rather than a list. Each slot is parcelled as its own Window, so
     * any slot can be null independently of the others.
     */
    public static class FeaturedInfo implements Parcelable {

        private Window window1;
        private Window window2;
        private Window window3;

        public FeaturedInfo() {
        }

        /**
         * Public, unlike VodLanding's protected Parcel constructor. It reads the three windows in
         * the order they were written, and each readParcelable resolves Window through
         * FeaturedInfo's class loader.
         */
        public FeaturedInfo(Parcel in) {
            window1 = in.readParcelable(this.getClass().getClassLoader());
            window2 = in.readParcelable(this.getClass().getClassLoader());
            window3 = in.readParcelable(this.getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order window1, window2, window3 is the contract with the Parcel constructor;
            // changing it would give each slot another slot's Window after unparcelling.
            dest.writeParcelable(window1, flags);
            dest.writeParcelable(window2, flags);
            dest.writeParcelable(window3, flags);
        }

        /**
         * Called through readParcelable when a VodLanding is rebuilt; it delegates to the Parcel
         * constructor.
         */
        public static final Creator<FeaturedInfo> CREATOR = new Creator<FeaturedInfo>() {
            @Override
            public FeaturedInfo createFromParcel(Parcel in) {
                return new FeaturedInfo(in);
            }

            @Override
            public FeaturedInfo[] newArray(int size) {
                return new FeaturedInfo[size];
            }
        };

        public Window getWindow1() {
            return window1;
        }

        public void setWindow1(Window window1) {
            this.window1 = window1;
        }

        public Window getWindow2() {
            return window2;
        }

        public void setWindow2(Window window2) {
            this.window2 = window2;
        }

        public Window getWindow3() {
            return window3;
        }

        public void setWindow3(Window window3) {
            this.window3 = window3;
        }

        @Override
        public int describeContents() {
            return 0;
        }


    }
    /**
     * A static member of VodLanding, like FeaturedInfo and Product, despite its indentation. It
     * holds the content of one featured slot in eight string fields; isInSportsCat is also a
     * string, so callers compare its text.
     */
    public static class Window implements Parcelable {

    private String id;
    private String image;
    private String type;
    private String whiteText;
    private String yellowText;
    private String description;
    private String isInSportsCat;
    private String title;

    public Window() {
    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them, id first and title
     * last. readString returns null for any field that was null when written.
     */
    public Window(Parcel in) {
        id = in.readString();
        image = in.readString();
        type = in.readString();
        whiteText = in.readString();
        yellowText = in.readString();
        description = in.readString();
        isInSportsCat = in.readString();
        title = in.readString();
    }

    /**
     * Used by readParcelable inside FeaturedInfo's Parcel constructor to rebuild each slot.
     */
    public static final Creator<Window> CREATOR = new Creator<Window>() {
        @Override
        public Window createFromParcel(Parcel in) {
            return new Window(in);
        }

        @Override
        public Window[] newArray(int size) {
            return new Window[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor above; inserting a new field in
        // only one of the two methods shifts every string after it.
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(type);
        dest.writeString(whiteText);
        dest.writeString(yellowText);
        dest.writeString(description);
        dest.writeString(isInSportsCat);
        dest.writeString(title);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWhiteText() {
        return whiteText;
    }

    public void setWhiteText(String whiteText) {
        this.whiteText = whiteText;
    }

    public String getYellowText() {
        return yellowText;
    }

    public void setYellowText(String yellowText) {
        this.yellowText = yellowText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsInSportsCat() {
        return isInSportsCat;
    }

    public void setIsInSportsCat(String isInSportsCat) {
        this.isInSportsCat = isInSportsCat;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

    /**
     * One landing item, parcelled as an element of VodLanding's productList through
     * writeTypedList. Of its 33 fields, only displayOrder, sortDisplayOrder, sortOnlyPopularity
     * and sortPopularity are ints; the others are strings, including flags such as downloadable
     * and isSubscribed.
     */
    public static class Product implements Parcelable {

        private String classification;
        private String classificationImage;
        /**
         * Primitive, so it reads as 0 whenever no value was set.
         */
        private int displayOrder;
        private String id;
        private String image;
        private String isIncludeAdultCategory;
        private String isTvPlatform;
        private String isWebPlatform;
        private String landscapeImage;
        private String libraryLogo;
        private String portraitImage;
        private String productType;
        private int sortDisplayOrder;
        private String sortDisplayOrderId;
        private String sortId;
        private String sortOnAir;
        private int sortOnlyPopularity;
        private String sortOnlyPopularityId;
        private int sortPopularity;
        private String sortTitle;
        private String sortType;
        private String title;
        private String type;
        private String webClassification;
        private String withImageTitle;
        private String productHLSOnAirHLS;
        private String productWEBOnAirPlayReady;
        private String displayWhenAssetReady;
        private String downloadable;
        private String libraryName;
        private String libraryDisplayName;
        private String libId;
        private String isSubscribed;

        public Product() {
        }

        /**
         * Reads all 33 values in declaration order to match writeToParcel, using readInt at
         * positions 3, 13, 17 and 19 and readString everywhere else. Because a Parcel holds no
         * field names, skipping the readInt for sortDisplayOrder would make sortDisplayOrderId and
         * every later field read one slot early.
         */
        public Product(Parcel in) {
            classification = in.readString();
            classificationImage = in.readString();
            displayOrder = in.readInt();
            id = in.readString();
            image = in.readString();
            isIncludeAdultCategory = in.readString();
            isTvPlatform = in.readString();
            isWebPlatform = in.readString();
            landscapeImage = in.readString();
            libraryLogo = in.readString();
            portraitImage = in.readString();
            productType = in.readString();
            sortDisplayOrder = in.readInt();
            sortDisplayOrderId = in.readString();
            sortId = in.readString();
            sortOnAir = in.readString();
            sortOnlyPopularity = in.readInt();
            sortOnlyPopularityId = in.readString();
            sortPopularity = in.readInt();
            sortTitle = in.readString();
            sortType = in.readString();
            title = in.readString();
            type = in.readString();
            webClassification = in.readString();
            withImageTitle = in.readString();
            productHLSOnAirHLS = in.readString();
            productWEBOnAirPlayReady = in.readString();
            displayWhenAssetReady = in.readString();
            downloadable = in.readString();
            libraryName = in.readString();
            libraryDisplayName = in.readString();
            libId = in.readString();
            isSubscribed = in.readString();
        }

        /**
         * VodLanding passes this to createTypedArrayList to rebuild each element of productList.
         */
        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same sequence as the Parcel constructor. The int fields go out with writeInt, so
            // changing one to Integer or String means changing the matching read as well.
            dest.writeString(classification);
            dest.writeString(classificationImage);
            dest.writeInt(displayOrder);
            dest.writeString(id);
            dest.writeString(image);
            dest.writeString(isIncludeAdultCategory);
            dest.writeString(isTvPlatform);
            dest.writeString(isWebPlatform);
            dest.writeString(landscapeImage);
            dest.writeString(libraryLogo);
            dest.writeString(portraitImage);
            dest.writeString(productType);
            dest.writeInt(sortDisplayOrder);
            dest.writeString(sortDisplayOrderId);
            dest.writeString(sortId);
            dest.writeString(sortOnAir);
            dest.writeInt(sortOnlyPopularity);
            dest.writeString(sortOnlyPopularityId);
            dest.writeInt(sortPopularity);
            dest.writeString(sortTitle);
            dest.writeString(sortType);
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(webClassification);
            dest.writeString(withImageTitle);
            dest.writeString(productHLSOnAirHLS);
            dest.writeString(productWEBOnAirPlayReady);
            dest.writeString(displayWhenAssetReady);
            dest.writeString(downloadable);
            dest.writeString(libraryName);
            dest.writeString(libraryDisplayName);
            dest.writeString(libId);
            dest.writeString(isSubscribed);
        }


        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getClassificationImage() {
            return classificationImage;
        }

        public void setClassificationImage(String classificationImage) {
            this.classificationImage = classificationImage;
        }

        /**
         * Defaults to 0 when nothing was set, because the field is a primitive int.
         */
        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIsIncludeAdultCategory() {
            return isIncludeAdultCategory;
        }

        public void setIsIncludeAdultCategory(String isIncludeAdultCategory) {
            this.isIncludeAdultCategory = isIncludeAdultCategory;
        }

        public String getIsTvPlatform() {
            return isTvPlatform;
        }

        public void setIsTvPlatform(String isTvPlatform) {
            this.isTvPlatform = isTvPlatform;
        }

        public String getIsWebPlatform() {
            return isWebPlatform;
        }

        public void setIsWebPlatform(String isWebPlatform) {
            this.isWebPlatform = isWebPlatform;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public void setLandscapeImage(String landscapeImage) {
            this.landscapeImage = landscapeImage;
        }

        public String getLibraryLogo() {
            return libraryLogo;
        }

        public void setLibraryLogo(String libraryLogo) {
            this.libraryLogo = libraryLogo;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public void setPortraitImage(String portraitImage) {
            this.portraitImage = portraitImage;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public int getSortDisplayOrder() {
            return sortDisplayOrder;
        }

        public void setSortDisplayOrder(int sortDisplayOrder) {
            this.sortDisplayOrder = sortDisplayOrder;
        }

        public String getSortDisplayOrderId() {
            return sortDisplayOrderId;
        }

        public void setSortDisplayOrderId(String sortDisplayOrderId) {
            this.sortDisplayOrderId = sortDisplayOrderId;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getSortOnAir() {
            return sortOnAir;
        }

        public void setSortOnAir(String sortOnAir) {
            this.sortOnAir = sortOnAir;
        }

        public int getSortOnlyPopularity() {
            return sortOnlyPopularity;
        }

        public void setSortOnlyPopularity(int sortOnlyPopularity) {
            this.sortOnlyPopularity = sortOnlyPopularity;
        }

        public String getSortOnlyPopularityId() {
            return sortOnlyPopularityId;
        }

        public void setSortOnlyPopularityId(String sortOnlyPopularityId) {
            this.sortOnlyPopularityId = sortOnlyPopularityId;
        }

        public int getSortPopularity() {
            return sortPopularity;
        }

        public void setSortPopularity(int sortPopularity) {
            this.sortPopularity = sortPopularity;
        }

        public String getSortTitle() {
            return sortTitle;
        }

        public void setSortTitle(String sortTitle) {
            this.sortTitle = sortTitle;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWebClassification() {
            return webClassification;
        }

        public void setWebClassification(String webClassification) {
            this.webClassification = webClassification;
        }

        public String getWithImageTitle() {
            return withImageTitle;
        }

        public void setWithImageTitle(String withImageTitle) {
            this.withImageTitle = withImageTitle;
        }

        public String getProductHLSOnAirHLS() {
            return productHLSOnAirHLS;
        }

        public void setProductHLSOnAirHLS(String productHLSOnAirHLS) {
            this.productHLSOnAirHLS = productHLSOnAirHLS;
        }

        public String getProductWEBOnAirPlayReady() {
            return productWEBOnAirPlayReady;
        }

        public void setProductWEBOnAirPlayReady(String productWEBOnAirPlayReady) {
            this.productWEBOnAirPlayReady = productWEBOnAirPlayReady;
        }

        public String getDisplayWhenAssetReady() {
            return displayWhenAssetReady;
        }

        public void setDisplayWhenAssetReady(String displayWhenAssetReady) {
            this.displayWhenAssetReady = displayWhenAssetReady;
        }

        public String getDownloadable() {
            return downloadable;
        }

        public void setDownloadable(String downloadable) {
            this.downloadable = downloadable;
        }

        public String getLibraryName() {
            return libraryName;
        }

        public void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
        }

        public String getLibraryDisplayName() {
            return libraryDisplayName;
        }

        public void setLibraryDisplayName(String libraryDisplayName) {
            this.libraryDisplayName = libraryDisplayName;
        }

        public String getLibId() {
            return libId;
        }

        public void setLibId(String libId) {
            this.libId = libId;
        }

        /**
         * Returns the raw string, so any check for subscribed state has to compare text, and the
         * result can be null.
         */
        public String getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(String isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }


}
