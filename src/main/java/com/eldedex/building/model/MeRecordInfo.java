/*
 * Holds one record pairing the user who created it, by id and avatar, with a target given by
 * DataType and DataId and that target's own user id and avatar, plus a ShowTitle and a CreateDate
 * string.
 */
package com.eldedex.building.model;

public class MeRecordInfo {

    /**
     * Every string field, including both user ids and avatars, starts null and passes through its
     * accessors unchanged.
     */
    private String Id;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserAvatar;
    /**
     * Stored as a plain int with no range check; it reads 0 when unset.
     */
    private int DataType;
    private String DataId;
    private String DataUserId;
    private String DataUserAvatar;
    private String ShowTitle;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserAvatar() {
        return CreateUserAvatar;
    }

    public void setCreateUserAvatar(String CreateUserAvatar) {
        this.CreateUserAvatar = CreateUserAvatar;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int DataType) {
        this.DataType = DataType;
    }

    public String getDataId() {
        return DataId;
    }

    public void setDataId(String DataId) {
        this.DataId = DataId;
    }

    public String getDataUserId() {
        return DataUserId;
    }

    public void setDataUserId(String DataUserId) {
        this.DataUserId = DataUserId;
    }

    public String getDataUserAvatar() {
        return DataUserAvatar;
    }

    public void setDataUserAvatar(String DataUserAvatar) {
        this.DataUserAvatar = DataUserAvatar;
    }

    public String getShowTitle() {
        return ShowTitle;
    }

    public void setShowTitle(String ShowTitle) {
        this.ShowTitle = ShowTitle;
    }
}
