/*
 * Wraps a list of publish items. Each item is a CommonPublishInfoListBean carrying the entry's
 * text, contact details, type and area id and name strings, interaction counters, a collected
 * flag, a creation date string and its attachments. All members are plain getters and setters that
 * store and return values unchanged; unset ints read as 0, booleans as false, and strings and
 * lists as null. The wrapper itself is not Serializable while each item and its attachment bean
 * are, so Java serialization works on single items but not on the wrapper.
 */
package com.eldedex.building.model;

import java.io.Serializable;
import java.util.List;

public class PublishListInfo {


    /**
     * Null until setCommonPublishInfoList is called; the setter keeps the given list reference, so
     * the caller and this object share one list.
     */
    private List<CommonPublishInfoListBean> CommonPublishInfoList;

    public List<CommonPublishInfoListBean> getCommonPublishInfoList() {
        return CommonPublishInfoList;
    }

    public void setCommonPublishInfoList(List<CommonPublishInfoListBean> CommonPublishInfoList) {
        this.CommonPublishInfoList = CommonPublishInfoList;
    }

    /**
     * One item of the list. Compared with PublishInfo it adds user fields, paired Ids and Names
     * strings, TypeStyle, counters, IsCollect and CreateDate, and names the type and area fields
     * PublishBelongType and AreaRangeType instead of PublishType and AreaType.
     */
    public static class CommonPublishInfoListBean implements Serializable {

        private String Id;
        private String UserId;
        private String UserAvatar;
        private boolean IsBossRole;
        private String PublishBelongTypeIds;
        private String PublishBelongTypeNames;
        /**
         * A plain int with no range check; whatever value the setter receives is kept.
         */
        private int TypeStyle;
        private String AreaRangeTypeIds;
        private String AreaRangeTypeNames;
        private String PubTitle;
        private String PubContent;
        private String LinkMenName;
        private String LinkPhoneNum;
        /**
         * The five CountFor fields are independent ints. Nothing here increments them or keeps
         * them non-negative, so each holds whatever was last set, or 0.
         */
        private int CountForCollect;
        private int CountForShare;
        private int CountForView;
        private int CountForCall;
        private int CountForChat;
        private boolean IsCollect;
        /**
         * Kept as a string and not parsed, so its format is whatever the setter was given.
         */
        private String CreateDate;
        private List<AttachListBean> AttachList;

        public String getId() {
            return Id;
        }

        /**
         * Unlike most setters in this class, the parameter starts in lowercase, so the assignment
         * needs no this prefix; setUserId and setUserAvatar work the same way.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        /**
         * Named "is" plus the property IsBossRole, giving isIsBossRole; isIsCollect below follows
         * the same pattern.
         */
        public boolean isIsBossRole() {
            return IsBossRole;
        }

        public void setIsBossRole(boolean IsBossRole) {
            this.IsBossRole = IsBossRole;
        }

        public String getPublishBelongTypeIds() {
            return PublishBelongTypeIds;
        }

        public void setPublishBelongTypeIds(String PublishBelongTypeIds) {
            this.PublishBelongTypeIds = PublishBelongTypeIds;
        }

        public String getPublishBelongTypeNames() {
            return PublishBelongTypeNames;
        }

        public void setPublishBelongTypeNames(String PublishBelongTypeNames) {
            this.PublishBelongTypeNames = PublishBelongTypeNames;
        }

        public int getTypeStyle() {
            return TypeStyle;
        }

        public void setTypeStyle(int TypeStyle) {
            this.TypeStyle = TypeStyle;
        }

        public String getAreaRangeTypeIds() {
            return AreaRangeTypeIds;
        }

        public void setAreaRangeTypeIds(String AreaRangeTypeIds) {
            this.AreaRangeTypeIds = AreaRangeTypeIds;
        }

        public String getAreaRangeTypeNames() {
            return AreaRangeTypeNames;
        }

        public void setAreaRangeTypeNames(String AreaRangeTypeNames) {
            this.AreaRangeTypeNames = AreaRangeTypeNames;
        }

        public String getPubTitle() {
            return PubTitle;
        }

        public void setPubTitle(String PubTitle) {
            this.PubTitle = PubTitle;
        }

        public String getPubContent() {
            return PubContent;
        }

        public void setPubContent(String PubContent) {
            this.PubContent = PubContent;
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

        public boolean isIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(boolean IsCollect) {
            this.IsCollect = IsCollect;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public List<AttachListBean> getAttachList() {
            return AttachList;
        }

        /**
         * Stores the caller's list itself, so edits made through either reference are seen by
         * both.
         */
        public void setAttachList(List<AttachListBean> AttachList) {
            this.AttachList = AttachList;
        }

        /**
         * Has the same two string fields as PublishInfo.AttachListBean but is a distinct type, so
         * converting between them means copying each field.
         */
        public static class AttachListBean implements Serializable {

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
