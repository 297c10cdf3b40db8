/*
 * Holds a list of skilled-worker records. Each record is a CommonSkillMenInfoListBean with type
 * ids and names, a province, city and district address, contact numbers, interaction counters,
 * descriptive text, an AuthenStatus code, a collected flag, user fields and attachments. The outer
 * class also carries TopSkillMenInfoList, typed only as Object. Every member is a getter or setter
 * that stores or returns its value unchanged, with no validation. No class here is Serializable,
 * unlike the publish models.
 */
package com.eldedex.building.model;

import java.util.List;

public class SkilledWorkerInfo {

    /**
     * Declared as Object, so the compiler knows nothing of its shape; a reader has to check its
     * runtime type with instanceof before casting.
     */
    private Object TopSkillMenInfoList;
    /**
     * Null until set; the setter keeps the caller's list, so both sides share it.
     */
    private List<CommonSkillMenInfoListBean> CommonSkillMenInfoList;

    public Object getTopSkillMenInfoList() {
        return TopSkillMenInfoList;
    }

    public void setTopSkillMenInfoList(Object TopSkillMenInfoList) {
        this.TopSkillMenInfoList = TopSkillMenInfoList;
    }

    public List<CommonSkillMenInfoListBean> getCommonSkillMenInfoList() {
        return CommonSkillMenInfoList;
    }

    public void setCommonSkillMenInfoList(List<CommonSkillMenInfoListBean> CommonSkillMenInfoList) {
        this.CommonSkillMenInfoList = CommonSkillMenInfoList;
    }

    /**
     * Also used by UserDetailInfo as its SkillMenInfo, so any field added here also appears there.
     */
    public static class CommonSkillMenInfoListBean {

        private String Id;
        private String SkillMenBelongTypeIds;
        private String SkillMenBelongTypeNames;
        /**
         * The area is split over three separate strings plus AddressDetail. Nothing joins or
         * checks them, so any one of them may be null on its own.
         */
        private String AreaProvince;
        private String AreaCity;
        private String AreaDistrict;
        private String AddressDetail;
        /**
         * Stored as one string and not parsed here.
         */
        private String SkillMenLocation;
        private String LinkMenName;
        private String LinkPhoneNum;
        /**
         * A second contact number alongside LinkPhoneNum. The two are independent, and either may
         * be null.
         */
        private String LinkTelNum;
        /**
         * The five CountFor ints start at 0 and change only through their setters, with no range
         * check.
         */
        private int CountForCollect;
        private int CountForShare;
        private int CountForView;
        private int CountForCall;
        private int CountForChat;
        private String MainBusiness;
        private String SkillMenIntroduce;
        /**
         * Kept as a string, so any arithmetic on it needs parsing first.
         */
        private String WorkYearFrom;
        private String BestHome;
        /**
         * An int code kept exactly as given; nothing here checks its range.
         */
        private int AuthenStatus;
        /**
         * Read through isCollect and written through setCollect, whereas PublishListInfo uses
         * isIsCollect and setIsCollect for its own IsCollect field.
         */
        private boolean IsCollect;
        /**
         * The only field in this class that starts in lowercase; its accessors are still getUserId
         * and setUserId.
         */
        private String userId;
        private String UserAvatar;
        private List<AttachListBean> AttachList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        public boolean isCollect() {
            return IsCollect;
        }

        public void setCollect(boolean collect) {
            IsCollect = collect;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getSkillMenBelongTypeIds() {
            return SkillMenBelongTypeIds;
        }

        public void setSkillMenBelongTypeIds(String SkillMenBelongTypeIds) {
            this.SkillMenBelongTypeIds = SkillMenBelongTypeIds;
        }

        public String getSkillMenBelongTypeNames() {
            return SkillMenBelongTypeNames;
        }

        public void setSkillMenBelongTypeNames(String SkillMenBelongTypeNames) {
            this.SkillMenBelongTypeNames = SkillMenBelongTypeNames;
        }

        public String getAreaProvince() {
            return AreaProvince;
        }

        public void setAreaProvince(String AreaProvince) {
            this.AreaProvince = AreaProvince;
        }

        public String getAreaCity() {
            return AreaCity;
        }

        public void setAreaCity(String AreaCity) {
            this.AreaCity = AreaCity;
        }

        public String getAreaDistrict() {
            return AreaDistrict;
        }

        public void setAreaDistrict(String AreaDistrict) {
            this.AreaDistrict = AreaDistrict;
        }

        public String getAddressDetail() {
            return AddressDetail;
        }

        public void setAddressDetail(String AddressDetail) {
            this.AddressDetail = AddressDetail;
        }

        public String getSkillMenLocation() {
            return SkillMenLocation;
        }

        public void setSkillMenLocation(String SkillMenLocation) {
            this.SkillMenLocation = SkillMenLocation;
        }

        public String getLinkMenName() {
            return LinkMenName;
        }

        public void setLinkMenName(String LinkMenName) {
            this.LinkMenName = LinkMenName;
        }

        public String getLinkPhoneNum() {
            return LinkPhoneNum;
        }

        public void setLinkPhoneNum(String LinkPhoneNum) {
            this.LinkPhoneNum = LinkPhoneNum;
        }

        public String getLinkTelNum() {
            return LinkTelNum;
        }

        public void setLinkTelNum(String LinkTelNum) {
            this.LinkTelNum = LinkTelNum;
        }

        public int getCountForCollect() {
            return CountForCollect;
        }

        public void setCountForCollect(int CountForCollect) {
            this.CountForCollect = CountForCollect;
        }

        public int getCountForShare() {
            return CountForShare;
        }

        public void setCountForShare(int CountForShare) {
            this.CountForShare = CountForShare;
        }

        public int getCountForView() {
            return CountForView;
        }

        public void setCountForView(int CountForView) {
            this.CountForView = CountForView;
        }

        public int getCountForCall() {
            return CountForCall;
        }

        public void setCountForCall(int CountForCall) {
            this.CountForCall = CountForCall;
        }

        public int getCountForChat() {
            return CountForChat;
        }

        public void setCountForChat(int CountForChat) {
            this.CountForChat = CountForChat;
        }

        public String getMainBusiness() {
            return MainBusiness;
        }

        public void setMainBusiness(String MainBusiness) {
            this.MainBusiness = MainBusiness;
        }

        public String getSkillMenIntroduce() {
            return SkillMenIntroduce;
        }

        public void setSkillMenIntroduce(String SkillMenIntroduce) {
            this.SkillMenIntroduce = SkillMenIntroduce;
        }

        public String getWorkYearFrom() {
            return WorkYearFrom;
        }

        public void setWorkYearFrom(String WorkYearFrom) {
            this.WorkYearFrom = WorkYearFrom;
        }

        public String getBestHome() {
            return BestHome;
        }

        public void setBestHome(String BestHome) {
            this.BestHome = BestHome;
        }

        public int getAuthenStatus() {
            return AuthenStatus;
        }

        public void setAuthenStatus(int AuthenStatus) {
            this.AuthenStatus = AuthenStatus;
        }

        public List<AttachListBean> getAttachList() {
            return AttachList;
        }

        /**
         * Keeps the caller's list reference; null is accepted and returned as is.
         */
        public void setAttachList(List<AttachListBean> AttachList) {
            this.AttachList = AttachList;
        }

        /**
         * Has the same shape as the publish models' AttachListBean, but it is not Serializable and
         * is a distinct type, so values cannot be assigned across them.
         */
        public static class AttachListBean {

            private String ShowTitle;
            private String ImageSrc;

            public String getShowTitle() {
                return ShowTitle;
            }

            public void setShowTitle(String ShowTitle) {
                this.ShowTitle = ShowTitle;
            }

            public String getImageSrc() {
                return ImageSrc;
            }

            public void setImageSrc(String ImageSrc) {
                this.ImageSrc = ImageSrc;
            }
        }
    }
}
