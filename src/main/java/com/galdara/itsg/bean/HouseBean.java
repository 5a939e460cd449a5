/*
 * Holds one resident's house record as plain fields, each with one setter and one getter and no
 * validation or links between them. Location is kept twice, as numeric ids and as display names
 * for yard, building, unit and floor, and nothing keeps an id and its name in step. Person details
 * are all strings, so numeric-looking values such as age are never parsed here.
 */
package com.galdara.itsg.bean;

public class HouseBean {

    /**
     * id and residentId are long while the other ids are int, so the location ids cannot exceed
     * 2147483647.
     */
    private long id;
    private long residentId;
    private String yardName;
    private int yardId;
    /**
     * The field, getter and setter all share the spelling buidingName, so renaming one alone
     * breaks the pairing for any code that matches on property names.
     */
    private String buidingName;
    private int buildingId;

    private String unitName;
    private int unitId;
    /**
     * floorNum and roomNum are strings, so a value like "03" keeps its leading zero and is never
     * compared as a number.
     */
    private String floorNum;
    private int floorroomId;

    private String roomNum;

    /**
     * age is held as text. Callers that need a number must parse it and handle a null or
     * non-numeric value themselves.
     */
    private String age;
    private String identityNum;
    private String identityType;
    private String address;
    private String nation;
    private String sex;
    private String name;
    private String photo;
    private String house;
    private String createUsername;
    private String livingStatus;
    private String domicileType;

    /**
     * Stored and returned as one string, with no splitting or checking in this class.
     */
    private String lids;

    /**
     * Setters come before their getters throughout this class; each one just overwrites its single
     * field and returns nothing.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setResidentId(long residentId) {
        this.residentId = residentId;
    }

    public long getResidentId() {
        return residentId;
    }

    public void setYardId(int yardId) {
        this.yardId = yardId;
    }

    public int getYardId() {
        return yardId;
    }

    /**
     * Setting a yard name never touches yardId, so a caller that changes one must change the other
     * too.
     */
    public void setYardName(String yardName) {
        this.yardName = yardName;
    }

    public String getYardName() {
        return yardName;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuidingName(String buidingName) {
        this.buidingName = buidingName;
    }

    public String getBuidingName() {
        return buidingName;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setFloorroomId(int floorroomId) {
        this.floorroomId = floorroomId;
    }

    public int getFloorroomId() {
        return floorroomId;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setLivingStatus(String livingStatus) {
        this.livingStatus = livingStatus;
    }

    public String getLivingStatus() {
        return livingStatus;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getHouse() {
        return house;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDomicileType(String domicileType) {
        this.domicileType = domicileType;
    }

    public String getDomicileType() {
        return domicileType;
    }

    public void setLids(String lids) {
        this.lids = lids;
    }

    public String getLids() {
        return lids;
    }
}
