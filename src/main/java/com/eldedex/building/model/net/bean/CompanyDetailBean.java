/*
 * Holds an enterprise detail record read from the server, with view and share counters, contact
 * details, area ids, location, certification status and two attachment lists. With a default Gson,
 * as ResponseInfo uses, JSON keys map to fields by exact name, so the capitalised field names must
 * match the server's keys. Fields absent from the JSON keep Java defaults: 0 for counters and
 * status, null for strings and lists.
 */
package com.eldedex.building.model.net.bean;

import java.util.List;

public class CompanyDetailBean {

    /**
     * CountForCollect : -
     * CountForShare : -
     * CountForView : -
     * CountForCall : -
     * CountForChat : -
     * Id : GUID
     * EnterpriseName : 企业名称
     * EnterpriseBelongTypeIds : GUID;GUID;
     * EnterpriseBelongTypeNames : 企业类型1;企业类型2;
     * EnterpriseAvatar : 图路径
     * AreaProvince : GUID(对应照见)
     * AreaCity : GUID(对应照见)
     * AreaDistrict : GUID(对应照见)
     * AddressDetail :
     * EnterpriseLocation : 经度纬度(逗号分割)
     * LinkMenName : 联系人
     * LinkPhoneNum : 联系电话(手机)
     * LinkTelNum : 联系电话
     * MainBusiness : 主要业务
     * EnterpriseIntroduce : 企业简介
     * AuthenStatus : 认证信息0：未认证，1已认证
     * AttachListForBook : [{}]
     * AttachListForDemo : [{}]
     */

    private int CountForCollect;
    /**
     * Counters are plain ints, so a missing value reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int CountForShare;
    private int CountForView;
    private int CountForCall;
    private int CountForChat;
    /**
     * Id is documented as a GUID string.
     */
    private String Id;
    private String EnterpriseName;
    /**
     * The doc sample gives a semicolon-separated list ending in a semicolon, so splitting yields a
     * trailing empty item.
     */
    private String EnterpriseBelongTypeIds;
    /**
     * Names appear in the same semicolon format, apparently parallel to EnterpriseBelongTypeIds by
     * position.
     */
    private String EnterpriseBelongTypeNames;
    private String EnterpriseAvatar;
    /**
     * Province, city and district hold ids, not display names.
     */
    private String AreaProvince;
    private String AreaCity;
    private String AreaDistrict;
    private String AddressDetail;
    /**
     * Longitude and latitude in one string separated by a comma, per the doc.
     */
    private String EnterpriseLocation;
    private String LinkMenName;
    /**
     * Mobile number, kept apart from the landline in LinkTelNum.
     */
    private String LinkPhoneNum;
    private String LinkTelNum;
    private String MainBusiness;
    private String EnterpriseIntroduce;
    /**
     * 0 means not certified and 1 means certified, per the doc comment.
     */
    private int AuthenStatus;
    /**
     * Elements are UserAttachModel, which has no fields, so each parsed item carries no data.
     */
    private List<UserAttachModel> AttachListForBook;
    /**
     * Second attachment list, filled separately from AttachListForBook.
     */
    private List<UserAttachModel> AttachListForDemo;

    /**
     * Getters and setters only read and write the fields; Gson fills fields directly, so renaming
     * an accessor does not affect parsing.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public String getEnterpriseBelongTypeIds() {
        return EnterpriseBelongTypeIds;
    }

    public void setEnterpriseBelongTypeIds(String enterpriseBelongTypeIds) {
        EnterpriseBelongTypeIds = enterpriseBelongTypeIds;
    }

    public String getEnterpriseBelongTypeNames() {
        return EnterpriseBelongTypeNames;
    }

    public void setEnterpriseBelongTypeNames(String enterpriseBelongTypeNames) {
        EnterpriseBelongTypeNames = enterpriseBelongTypeNames;
    }

    public String getEnterpriseAvatar() {
        return EnterpriseAvatar;
    }

    public void setEnterpriseAvatar(String enterpriseAvatar) {
        EnterpriseAvatar = enterpriseAvatar;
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

    public String getEnterpriseLocation() {
        return EnterpriseLocation;
    }

    public void setEnterpriseLocation(String enterpriseLocation) {
        EnterpriseLocation = enterpriseLocation;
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

    public String getEnterpriseIntroduce() {
        return EnterpriseIntroduce;
    }

    public void setEnterpriseIntroduce(String enterpriseIntroduce) {
        EnterpriseIntroduce = enterpriseIntroduce;
    }

    public int getAuthenStatus() {
        return AuthenStatus;
    }

    public void setAuthenStatus(int authenStatus) {
        AuthenStatus = authenStatus;
    }

    /**
     * Returns the stored list itself, so changes by the caller are seen by this bean.
     */
    public List<UserAttachModel> getAttachListForBook() {
        return AttachListForBook;
    }

    public void setAttachListForBook(List<UserAttachModel> attachListForBook) {
        AttachListForBook = attachListForBook;
    }

    public List<UserAttachModel> getAttachListForDemo() {
        return AttachListForDemo;
    }

    public void setAttachListForDemo(List<UserAttachModel> attachListForDemo) {
        AttachListForDemo = attachListForDemo;
    }

}
