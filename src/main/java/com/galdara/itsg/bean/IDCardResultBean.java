/*
 * Carries identity card data to another page as a Parcelable. Three constructors fill growing sets
 * of fields. The first sets card number, name and uid. The second adds sex, nation, birth,
 * domicile, address and phone. The third adds belongGridId, belongLids and belongAddress. Fields a
 * constructor skips stay null, and writeToParcel and the Parcel constructor move all twelve fields
 * in the same order, so null values survive the trip.
 */
package com.galdara.itsg.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ID card data handed to the add-peddler page; uid is the existing record's id, 0 for a new one.
 */
public class IDCardResultBean implements Parcelable {

    private String cardNumber;
    private String name;
    private String sex;
    private String nation;
    private String birth;
    private String domicile;
    private String address;
    private String phone;
    /**
     * uid is the only int field; in the parcel order it sits ninth, between phone and
     * belongGridId.
     */
    private int uid;
    private String belongGridId;
    private String belongLids;
    private String belongAddress;

    /**
     * The minimal form; the other nine fields stay null.
     */
    public IDCardResultBean(String cardNumber, String name, int uid) {
        this.cardNumber = cardNumber;
        this.name = name;
        this.uid = uid;
    }

    /**
     * Adds the card's personal fields; the three belong fields stay null.
     */
    public IDCardResultBean(String cardNumber, String name, String sex, String nation, String birth, String domicile, String address, String phone, int uid) {
        this.cardNumber = cardNumber;
        this.name = name;
        this.sex = sex;
        this.nation = nation;
        this.birth = birth;
        this.domicile = domicile;
        this.address = address;
        this.phone = phone;
        this.uid = uid;
    }

    /**
     * Fills all twelve fields.
     */
    public IDCardResultBean(String cardNumber, String name, String sex, String nation, String birth, String domicile, String address, String phone, int uid, String belongGridId, String belongLids, String belongAddress) {
        this.cardNumber = cardNumber;
        this.name = name;
        this.sex = sex;
        this.nation = nation;
        this.birth = birth;
        this.domicile = domicile;
        this.address = address;
        this.phone = phone;
        this.uid = uid;
        this.belongGridId = belongGridId;
        this.belongLids = belongLids;
        this.belongAddress = belongAddress;
    }

    /**
     * Reads the strings and the int in the same order writeToParcel writes them; any mismatch
     * would shift every later field.
     */
    protected IDCardResultBean(Parcel in) {
        cardNumber = in.readString();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birth = in.readString();
        domicile = in.readString();
        address = in.readString();
        phone = in.readString();
        uid = in.readInt();
        belongGridId = in.readString();
        belongLids = in.readString();
        belongAddress = in.readString();
    }

    public String getCardNumber() {
        return cardNumber;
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

    public String getBirth() {
        return birth;
    }

    public String getDomicile() {
        return domicile;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public int getUid() {
        return uid;
    }

    /**
     * This is the only belong field with a getter; in this class belongGridId and belongLids are
     * used only when parcelling.
     */
    public String getBelongAddress() {
        return belongAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birth);
        dest.writeString(domicile);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeInt(uid);
        dest.writeString(belongGridId);
        dest.writeString(belongLids);
        dest.writeString(belongAddress);
    }

    /**
     * Rebuilds a bean from a Parcel through the protected constructor, and newArray sizes arrays
     * for parcelled lists.
     */
    public static final Creator<IDCardResultBean> CREATOR = new Creator<IDCardResultBean>() {
        @Override
        public IDCardResultBean createFromParcel(Parcel in) {
            return new IDCardResultBean(in);
        }

        @Override
        public IDCardResultBean[] newArray(int size) {
            return new IDCardResultBean[size];
        }
    };
}
