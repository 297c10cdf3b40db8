/*
 * Maps one area, at any of the three levels, to a row of a greenDAO table. The auto-increment _id
 * is the local key, and id is the server's area id. provinceId and cityId point to a row's parent,
 * so the counties of a city can be found by its cityId. greenDAO uses the full constructor to
 * rebuild rows, and new rows are built with the empty constructor and setters.
 */
package com.eldedex.building.model.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row of AREA_INFO. A province has neither provinceId nor cityId, a city has provinceId, and a
 * county has cityId.
 */
@Entity
public class AreaInfo {
    /**
     * A new row leaves _id null, and greenDAO fills it in on insert.
     */
    @Id(autoincrement = true)
    private Long _id;
    /**
     * The server's id is stored as text, apart from the local key, so it is never used as the row
     * key.
     */
    private String id;
    private String name;
    private String provinceId;
    private String cityId;
    private boolean isOpen;

    public AreaInfo(Long _id, String id, String name, String provinceId, String cityId, boolean isOpen) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.isOpen = isOpen;
    }

    public AreaInfo() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Named getIsOpen, after the field, and not isOpen.
     */
    public boolean getIsOpen() {
        return this.isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
