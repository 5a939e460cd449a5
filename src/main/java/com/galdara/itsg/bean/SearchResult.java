/*
 * A person found by a search, carried between screens as a Parcelable: face photo, name, sex,
 * nation, mobile, identity number, domicile, address and city name, all strings. The only
 * constructor reads a Parcel, and writeToParcel writes the same nine strings in the same order, so
 * any field change must touch both places. Getters are the only other access.
 */
package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {

    private String facePhoto;
    private String name;
    private String sex;
    private String nation;
    private String mobile;
    private String identityNum;
    private String domicile;
    private String address;
    private String cityName;

    /**
     * The read order is the wire format: facePhoto first, cityName last. A field added or moved on
     * one side only misaligns every string after it.
     */
    protected SearchResult(Parcel in) {
        facePhoto = in.readString();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        mobile = in.readString();
        identityNum = in.readString();
        domicile = in.readString();
        address = in.readString();
        cityName = in.readString();
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getDomicile() {
        return domicile;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * No file descriptors inside, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same nine strings, in the same order as the constructor reads them.
        dest.writeString(facePhoto);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(mobile);
        dest.writeString(identityNum);
        dest.writeString(domicile);
        dest.writeString(address);
        dest.writeString(cityName);
    }

    /**
     * The platform finds this field by name when unparceling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
