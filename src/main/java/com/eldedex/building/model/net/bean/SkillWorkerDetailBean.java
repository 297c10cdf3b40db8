/*
 * Holds a skilled worker's detail record: category ids and names, area ids, location, contacts,
 * counters, working start year, showcase image paths, certification status and attachments. With a
 * default Gson, JSON keys map to fields by exact name, so the capitalised field names must match
 * the server's keys. Absent values keep Java defaults: 0 for ints and null for strings and the
 * list.
 */
package com.eldedex.building.model.net.bean;

import java.util.List;

public class SkillWorkerDetailBean {
    /**
     * Id : GUID
     * SkillMenBelongTypeIds : GUID;GUID;
     * SkillMenBelongTypeNames : 技工分类1;技工分类2;
     * AreaProvince : GUID(对应照见)
     * AreaCity : GUID(对应照见)
     * AreaDistrict : GUID(对应照见)
     * AddressDetail :
     * SkillMenLocation : 经度纬度(逗号分割)
     * LinkMenName : 联系人
     * LinkPhoneNum : 联系电话(手机)
     * LinkTelNum : 联系电话
     * CountForCollect : -
     * CountForShare : -
     * CountForView : -
     * CountForCall : -
     * CountForChat : -
     * MainBusiness : 主要业务
     * SkillMenIntroduce : 技工介绍
     * WorkYearFrom : 参加工作时间（2006）
     * BestHome : 作品展示图路径;图路径;图路径
     * AuthenStatus : 认证信息0：未认证，1已认证
     * AttachList : [{}]
     */

    private String Id;
    /**
     * Semicolon-separated ids ending in a semicolon, per the doc sample, so a split leaves a
     * trailing empty item.
     */
    private String SkillMenBelongTypeIds;
    /**
     * Category names in the same semicolon format as the ids.
     */
    private String SkillMenBelongTypeNames;
    /**
     * Province, city and district are ids rather than names.
     */
    private String AreaProvince;
    private String AreaCity;
    private String AreaDistrict;
    private String AddressDetail;
    /**
     * Longitude and latitude in one string separated by a comma.
     */
    private String SkillMenLocation;
    private String LinkMenName;
    private String LinkPhoneNum;
    private String LinkTelNum;
    /**
     * Counters are plain ints, so a missing key reads as 0.
     */
    private int CountForCollect;
    private int CountForShare;
    private int CountForView;
    private int CountForCall;
    private int CountForChat;
    private String MainBusiness;
    private String SkillMenIntroduce;
    /**
     * Stores the year work began, e.g. 2006, not a span of years; a missing value reads as 0.
     */
    private int WorkYearFrom;
    /**
     * Several image paths joined by semicolons, with no trailing semicolon in the doc sample.
     */
    private String BestHome;
    /**
     * 0 means not certified and 1 means certified.
     */
    private int AuthenStatus;
    /**
     * Elements are UserAttachModel, which has no fields, so each parsed item carries no data.
     */
    private List<UserAttachModel> AttachList;

    /**
     * Accessors only read and write fields; Gson sets the fields directly, so accessor names do
     * not affect parsing.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSkillMenBelongTypeIds() {
        return SkillMenBelongTypeIds;
    }

    public void setSkillMenBelongTypeIds(String skillMenBelongTypeIds) {
        SkillMenBelongTypeIds = skillMenBelongTypeIds;
    }

    public String getSkillMenBelongTypeNames() {
        return SkillMenBelongTypeNames;
    }

    public void setSkillMenBelongTypeNames(String skillMenBelongTypeNames) {
        SkillMenBelongTypeNames = skillMenBelongTypeNames;
    }

    public String getAreaProvince() {
        return AreaProvince;
    }

    public void setAreaProvince(String areaProvince) {
        AreaProvince = areaProvince;
    }

    public String getAreaCity() {
        return AreaCity;
    }

    public void setAreaCity(String areaCity) {
        AreaCity = areaCity;
    }

    public String getAreaDistrict() {
        return AreaDistrict;
    }

    public void setAreaDistrict(String areaDistrict) {
        AreaDistrict = areaDistrict;
    }

    public String getAddressDetail() {
        return AddressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        AddressDetail = addressDetail;
    }

    public String getSkillMenLocation() {
        return SkillMenLocation;
    }

    public void setSkillMenLocation(String skillMenLocation) {
        SkillMenLocation = skillMenLocation;
    }

    public String getLinkMenName() {
        return LinkMenName;
    }

    public void setLinkMenName(String linkMenName) {
        LinkMenName = linkMenName;
    }

    public String getLinkPhoneNum() {
        return LinkPhoneNum;
    }

    public void setLinkPhoneNum(String linkPhoneNum) {
        LinkPhoneNum = linkPhoneNum;
    }

    public String getLinkTelNum() {
        return LinkTelNum;
    }

    public void setLinkTelNum(String linkTelNum) {
        LinkTelNum = linkTelNum;
    }

    public int getCountForCollect() {
        return CountForCollect;
    }

    public void setCountForCollect(int countForCollect) {
        CountForCollect = countForCollect;
    }

    public int getCountForShare() {
        return CountForShare;
    }

    public void setCountForShare(int countForShare) {
        CountForShare = countForShare;
    }

    public int getCountForView() {
        return CountForView;
    }

    public void setCountForView(int countForView) {
        CountForView = countForView;
    }

    public int getCountForCall() {
        return CountForCall;
    }

    public void setCountForCall(int countForCall) {
        CountForCall = countForCall;
    }

    public int getCountForChat() {
        return CountForChat;
    }

    public void setCountForChat(int countForChat) {
        CountForChat = countForChat;
    }

    public String getMainBusiness() {
        return MainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        MainBusiness = mainBusiness;
    }

    public String getSkillMenIntroduce() {
        return SkillMenIntroduce;
    }

    public void setSkillMenIntroduce(String skillMenIntroduce) {
        SkillMenIntroduce = skillMenIntroduce;
    }

    public int getWorkYearFrom() {
        return WorkYearFrom;
    }

    public void setWorkYearFrom(int workYearFrom) {
        WorkYearFrom = workYearFrom;
    }

    public String getBestHome() {
        return BestHome;
    }

    public void setBestHome(String bestHome) {
        BestHome = bestHome;
    }

    public int getAuthenStatus() {
        return AuthenStatus;
    }

    public void setAuthenStatus(int authenStatus) {
        AuthenStatus = authenStatus;
    }

    /**
     * Returns the stored list itself, so caller changes show in this bean.
     */
    public List<UserAttachModel> getAttachList() {
        return AttachList;
    }

    public void setAttachList(List<UserAttachModel> attachList) {
        AttachList = attachList;
    }
}
