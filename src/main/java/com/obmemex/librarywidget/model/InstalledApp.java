/*
 * Holds one installed app's icon, label, package name and two boolean flags as a card. It
 * implements ICard with a fixed rail type, and Parcelable for passing between Android components.
 * Only isFirst, appName and appPackage are written to a Parcel.
 */
package com.obmemex.librarywidget.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card for an installed app
 */
public class InstalledApp implements Parcelable, ICard {

    private boolean isFirst = false;


    private Bitmap appIcon;
    private String appName;
    private String appPackage;
    private boolean isTextRight;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * Ignores its argument: the rail type cannot be changed, because getRailType always returns
     * installed_app.
     */
    @Override
    public void setRailType(RailType cardType) {

    }

    @Override
    public RailType getRailType() {
        return RailType.installed_app;
    }


    public InstalledApp() {

    }

    public boolean isTextRight() {
        return isTextRight;
    }

    public void setTextRight(boolean textRight) {
        isTextRight = textRight;
    }

    /**
     * Reads isFirst as an int, then the name and package, in writeToParcel's order. appIcon and
     * isTextRight are not in the Parcel, so a rebuilt instance has a null icon and isTextRight
     * false.
     */
    protected InstalledApp(Parcel in) {
        this.isFirst = in.readInt() == 1;
        this.appName = in.readString();
        this.appPackage = in.readString();
    }

    public static final Creator<InstalledApp> CREATOR = new Creator<InstalledApp>() {
        @Override
        public InstalledApp createFromParcel(Parcel source) {
            return new InstalledApp(source);
        }

        @Override
        public InstalledApp[] newArray(int size) {
            return new InstalledApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isFirst ? 1 : 0);
        dest.writeString(this.appName);
        dest.writeString(this.appPackage);
    }
}
