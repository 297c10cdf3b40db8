/*
 * Carries the full set of values for one enterprise: identity, type ids and names, avatar, address
 * parts, contact fields, five int counters, descriptive text, a status int, template and user ids,
 * a QR code value, a collect flag, video and web links, and two attachment lists. Each accessor
 * pair just reads or writes one field. The two nested bean types declare identical fields but are
 * distinct classes, so an element of one list cannot go into the other list without copying its
 * values. The class and both nested beans implement Serializable.
 */
package com.eldedex.building.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes both attachment lists. That succeeds only when the
 * List implementations passed to the setters are themselves serializable; the element beans
 * already implement Serializable.
 */
public class EnterpriseInfo implements Serializable {

    private String Id;
    private String EnterpriseName;
    /**
     * The ids and names of the belonging types are each a single String. This class neither splits
     * them nor keeps the two in step, so callers must pair them themselves.
     */
    private String EnterpriseBelongTypeIds;
    private String EnterpriseBelongTypeNames;
    private String EnterpriseAvatar;
    private String AreaProvince;
    private String AreaCity;
    private String AreaDistrict;
    private String AddressDetail;
    /**
     * Stored as one String; nothing here parses or checks its contents.
     */
    private String EnterpriseLocation;
    private String LinkMenName;
    private String LinkPhoneNum;
    private String LinkTelNum;
    /**
     * The five counters default to 0 and accept any int, so a negative or reset value passes
     * through unchanged.
     */
    private int CountForCollect;
    private int CountForShare;
    private int CountForView;
    private int CountForCall;
    private int CountForChat;
    private String MainBusiness;
    private String EnterpriseIntroduce;
    /**
     * A plain int that defaults to 0; which values are meaningful is decided outside this class.
     */
    private int AuthenStatus;
    private String TemplateId;
    /**
     * Both attachment lists start null rather than empty, so readers must check for null before
     * iterating. The setters store the given list reference itself, not a copy.
     */
    private List<AttachListForBookBean> AttachListForBook;
    private List<AttachListForDemoBean> AttachListForDemo;
    private String UserId;
    private String EnterpriseQRCode;
    /**
     * A primitive boolean, so an unset flag reads as false.
     */
    private boolean IsCollect;
    private String VideoDisplayAddr;
    private String WebSiteLink;

    public String getVideoDisplayAddr() {
        return VideoDisplayAddr;
    }

    public String getWebSiteLink() {
        return WebSiteLink;
    }

    public void setWebSiteLink(String value) {
        this.WebSiteLink = value;
    }

    public void setVideoDisplayAddr(String value) {
        this.VideoDisplayAddr = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getEnterpriseQRCode() {
        return EnterpriseQRCode;
    }

    public void setEnterpriseQRCode(String value) {
        this.EnterpriseQRCode = value;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String value) {
        this.TemplateId = value;
    }

    /**
     * The getter and setter drop the Is prefix, so under JavaBeans naming the property is collect
     * while the field is IsCollect. A tool that binds by properties and one that binds by fields
     * therefore see different names.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean value) {
        this.IsCollect = value;
    }

    /**
     * Id is a String with no format check. Because equals is not overridden, two instances are
     * equal only if they are the same object.
     */
    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String value) {
        this.EnterpriseName = value;
    }

    public String getEnterpriseBelongTypeIds() {
        return EnterpriseBelongTypeIds;
    }

    public void setEnterpriseBelongTypeIds(String value) {
        this.EnterpriseBelongTypeIds = value;
    }

    public String getEnterpriseBelongTypeNames() {
        return EnterpriseBelongTypeNames;
    }

    public void setEnterpriseBelongTypeNames(String value) {
        this.EnterpriseBelongTypeNames = value;
    }

    public String getEnterpriseAvatar() {
        return EnterpriseAvatar;
    }

    public void setEnterpriseAvatar(String value) {
        this.EnterpriseAvatar = value;
    }

    public String getAreaProvince() {
        return AreaProvince;
    }

    public void setAreaProvince(String value) {
        this.AreaProvince = value;
    }

    public String getAreaCity() {
        return AreaCity;
    }

    public void setAreaCity(String value) {
        this.AreaCity = value;
    }

    public String getAreaDistrict() {
        return AreaDistrict;
    }

    public void setAreaDistrict(String value) {
        this.AreaDistrict = value;
    }

    public String getAddressDetail() {
        return AddressDetail;
    }

    public void setAddressDetail(String value) {
        this.AddressDetail = value;
    }

    public String getEnterpriseLocation() {
        return EnterpriseLocation;
    }

    public void setEnterpriseLocation(String value) {
        this.EnterpriseLocation = value;
    }

    public String getLinkMenName() {
        return LinkMenName;
    }

    public void setLinkMenName(String value) {
        this.LinkMenName = value;
    }

    public String getLinkPhoneNum() {
        return LinkPhoneNum;
    }

    public void setLinkPhoneNum(String value) {
        this.LinkPhoneNum = value;
    }

    public String getLinkTelNum() {
        return LinkTelNum;
    }

    public void setLinkTelNum(String value) {
        this.LinkTelNum = value;
    }

    public int getCountForCollect() {
        return CountForCollect;
    }

    public void setCountForCollect(int value) {
        this.CountForCollect = value;
    }

    public int getCountForShare() {
        return CountForShare;
    }

    public void setCountForShare(int value) {
        this.CountForShare = value;
    }

    public int getCountForView() {
        return CountForView;
    }

    public void setCountForView(int value) {
        this.CountForView = value;
    }

    public int getCountForCall() {
        return CountForCall;
    }

    public void setCountForCall(int value) {
        this.CountForCall = value;
    }

    public int getCountForChat() {
        return CountForChat;
    }

    public void setCountForChat(int value) {
        this.CountForChat = value;
    }

    public String getMainBusiness() {
        return MainBusiness;
    }

    public void setMainBusiness(String value) {
        this.MainBusiness = value;
    }

    public String getEnterpriseIntroduce() {
        return EnterpriseIntroduce;
    }

    public void setEnterpriseIntroduce(String value) {
        this.EnterpriseIntroduce = value;
    }

    public int getAuthenStatus() {
        return AuthenStatus;
    }

    public void setAuthenStatus(int value) {
        this.AuthenStatus = value;
    }

    public List<AttachListForBookBean> getAttachListForBook() {
        return AttachListForBook;
    }

    public void setAttachListForBook(List<AttachListForBookBean> value) {
        this.AttachListForBook = value;
    }

    public List<AttachListForDemoBean> getAttachListForDemo() {
        return AttachListForDemo;
    }

    public void setAttachListForDemo(List<AttachListForDemoBean> value) {
        this.AttachListForDemo = value;
    }

    /**
     * Entry type for the demo list. It matches AttachListForBookBean field for field but is a
     * separate class, so code that handles both lists needs either two code paths or copying
     * between the types.
     */
    public static class AttachListForDemoBean implements Serializable {

        private String Id;
        /**
         * Defaults to 0 when it is not set; the bean attaches no meaning to the value.
         */
        private int AttachType;
        /**
         * Holds an enterprise id as a plain String; nothing here checks that it matches the Id of
         * the enclosing EnterpriseInfo.
         */
        private String EnterpriseInfoId;
        private String ShowTitle;
        private String ImageSrc;

        public String getId() {
            return Id;
        }

        public void setId(String value) {
            this.Id = value;
        }

        public int getAttachType() {
            return AttachType;
        }

        public void setAttachType(int value) {
            this.AttachType = value;
        }

        public String getEnterpriseInfoId() {
            return EnterpriseInfoId;
        }

        public void setEnterpriseInfoId(String value) {
            this.EnterpriseInfoId = value;
        }

        public String getShowTitle() {
            return ShowTitle;
        }

        public void setShowTitle(String value) {
            this.ShowTitle = value;
        }

        public String getImageSrc() {
            return ImageSrc;
        }

        public void setImageSrc(String value) {
            this.ImageSrc = value;
        }
    }

    /**
     * Entry type for the book list. Because it implements Serializable, it can be written inside a
     * serialized EnterpriseInfo together with the demo entries.
     */
    public static class AttachListForBookBean implements Serializable {
        private String Id;
        private int AttachType;
        private String EnterpriseInfoId;
        private String ShowTitle;
        private String ImageSrc;

        public String getId() {
            return Id;
        }

        public void setId(String value) {
            this.Id = value;
        }

        public int getAttachType() {
            return AttachType;
        }

        public void setAttachType(int value) {
            this.AttachType = value;
        }

        public String getEnterpriseInfoId() {
            return EnterpriseInfoId;
        }

        public void setEnterpriseInfoId(String value) {
            this.EnterpriseInfoId = value;
        }

        public String getShowTitle() {
            return ShowTitle;
        }

        public void setShowTitle(String value) {
            this.ShowTitle = value;
        }

        public String getImageSrc() {
            return ImageSrc;
        }

        public void setImageSrc(String value) {
            this.ImageSrc = value;
        }
    }
}
