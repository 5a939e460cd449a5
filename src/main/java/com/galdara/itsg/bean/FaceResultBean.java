/*
 * Holds one face match (id, name and photo value) and is Parcelable, so a match can be passed
 * between components. FaceResultAdapter displays the name and photo.
 */
package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceResultBean implements Parcelable {

    private int id;
    private String name;
    private String facePhoto;

    /**
     * Reads must follow writeToParcel's order: the int id first, then name, then facePhoto.
     */
    protected FaceResultBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        facePhoto = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * FaceResultAdapter turns this value into a loadable url through ImageHelper.getImageUrl
     * before handing it to Glide.
     */
    public String getFacePhoto() {
        return facePhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(facePhoto);
    }

    public static final Creator<FaceResultBean> CREATOR = new Creator<FaceResultBean>() {
        @Override
        public FaceResultBean createFromParcel(Parcel in) {
            return new FaceResultBean(in);
        }

        @Override
        public FaceResultBean[] newArray(int size) {
            return new FaceResultBean[size];
        }
    };
}
