/*
 * Holds a list result in two parts: an untyped top entry stored as Object, and a typed list of
 * common enterprise entries. Each common entry repeats most EnterpriseInfo fields and reuses
 * EnterpriseInfo's nested attachment beans for its two attachment lists. The class also nests two
 * further attachment bean types that have the same fields. Every member declared here is plain
 * storage, with no checks and no derived values.
 */
package com.eldedex.building.model;

import com.eldedex.building.service.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseInfo, so members declared there are inherited alongside the two fields declared
 * here.
 */
public class EnterpriseListInfo extends BaseInfo {


    /**
     * Typed as Object, so its runtime type depends on whatever code assigned it. Readers must
     * check with instanceof before casting, because a wrong cast fails with ClassCastException at
     * run time, not at compile time.
     */
    private Object TopEnterpriseInfoList;
    /**
     * Starts null, not empty. The setter keeps the caller's list reference, so later changes to
     * that list are visible through the getter.
     */
    private List<CommonEnterpriseInfoListBean> CommonEnterpriseInfoList;

    public Object getTopEnterpriseInfoList() {
        return TopEnterpriseInfoList;
    }

    public void setTopEnterpriseInfoList(Object value) {
        this.TopEnterpriseInfoList = value;
    }

    public List<CommonEnterpriseInfoListBean> getCommonEnterpriseInfoList() {
        return CommonEnterpriseInfoList;
    }

    public void setCommonEnterpriseInfoList(List<CommonEnterpriseInfoListBean> value) {
        this.CommonEnterpriseInfoList = value;
    }

    /**
     * One entry of the common list. Compared with EnterpriseInfo, it lacks the QR code, collect
     * flag, video and web link fields. It is also not Serializable, so writing an entry with Java
     * serialization, alone or inside a serializable container, throws NotSerializableException.
     */
    public static class CommonEnterpriseInfoListBean {

        private String Id;
        private String EnterpriseName;
        /**
         * The type ids and type names are separate single Strings; no splitting or pairing happens
         * here.
         */
        private String EnterpriseBelongTypeIds;
        private String EnterpriseBelongTypeNames;
        private String EnterpriseAvatar;
        private String AreaProvince;
        private String AreaCity;
        private String AreaDistrict;
        private String AddressDetail;
        private String EnterpriseLocation;
        private String LinkMenName;
        private String LinkPhoneNum;
        private String LinkTelNum;
        /**
         * The counters default to 0 and take any int value without checks.
         */
        private int CountForCollect;
        private int CountForShare;
        private int CountForView;
        private int CountForCall;
        private int CountForChat;
        private String MainBusiness;
        private String EnterpriseIntroduce;
        /**
         * An int that defaults to 0; this class does not interpret its values.
         */
        private int AuthenStatus;
        private String TemplateId;
        /**
         * Its elements have the same type as those in EnterpriseInfo.getAttachListForBook, so both
         * classes can hold the very same list object. A change made through one is then seen
         * through the other.
         */
        private List<EnterpriseInfo.AttachListForBookBean> AttachListForBook;
        /**
         * Reused the same way as the book list: its elements are
         * EnterpriseInfo.AttachListForDemoBean, and the list stays null until it is set.
         */
        private List<EnterpriseInfo.AttachListForDemoBean> AttachListForDemo;
        private String UserId;
        /**
         * Each accessor of this entry has a counterpart on EnterpriseInfo with the same name and
         * type, so copying an entry into an EnterpriseInfo takes one getter and one setter call
         * per field.
         */
        public String getUserId() {
            return UserId;
        }

        public void setUserId(String value) {
            this.UserId = value;
        }
        public String getTemplateId() {
            return TemplateId;
        }

        public void setTemplateId(String value) {
            this.TemplateId = value;
        }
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

        /**
         * Returns the stored list itself, possibly null, so changing the result changes this
         * entry's list.
         */
        public List<EnterpriseInfo.AttachListForBookBean> getAttachListForBook() {
            return AttachListForBook;
        }

        public void setAttachListForBook(List<EnterpriseInfo.AttachListForBookBean> value) {
            this.AttachListForBook = value;
        }

        public List<EnterpriseInfo.AttachListForDemoBean> getAttachListForDemo() {
            return AttachListForDemo;
        }

        public void setAttachListForDemo(List<EnterpriseInfo.AttachListForDemoBean> value) {
            this.AttachListForDemo = value;
        }

        /**
         * Has the same fields as EnterpriseInfo.AttachListForDemoBean but is a distinct class that
         * is not Serializable. The list fields above do not hold this type, so an instance must be
         * copied field by field to go into them.
         */
        public static class AttachListForDemoBean {

            private String Id;
            /**
             * Defaults to 0; no meaning is attached to the value here.
             */
            private int AttachType;
            /**
             * A plain String that is not checked against the owning entry's Id.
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
         * Unlike the demo bean nested in this class, this one implements Serializable. It is still
         * a separate class from EnterpriseInfo.AttachListForBookBean, even though the fields
         * match.
         */
        public static class AttachListForBookBean implements Serializable{

            /**
             * Fields start as null or 0, and every setter overwrites its field without validation.
             */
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
}
