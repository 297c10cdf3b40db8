/*
 * Holds the fields of one publish entry as plain mutable values. Each setter stores its argument
 * unchanged and each getter returns it, with no checks or copies; unset fields read as Java's
 * defaults (null for strings and the list, false for IsBossRole). Attachments live in a list of
 * the nested AttachListBean, and both classes are Serializable, so an instance can be serialized
 * as a whole.
 */
package com.eldedex.building.model;

import java.io.Serializable;
import java.util.List;

public class PublishInfo implements Serializable {

    private String Id;
    private String PublishTypeIds;
    private String AreaTypeIds;
    private boolean IsBossRole;
    private String PubTitle;
    private String PubContent;
    private String LinkMenName;
    private String LinkPhoneNum;
    private List<AttachListBean> AttachList;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPublishTypeIds() {
        return PublishTypeIds;
    }

    public void setPublishTypeIds(String PublishTypeIds) {
        this.PublishTypeIds = PublishTypeIds;
    }

    public String getAreaTypeIds() {
        return AreaTypeIds;
    }

    public void setAreaTypeIds(String AreaTypeIds) {
        this.AreaTypeIds = AreaTypeIds;
    }

    /**
     * The getter name is "is" followed by the property name, so the boolean field IsBossRole gives
     * isIsBossRole rather than isBossRole.
     */
    public boolean isIsBossRole() {
        return IsBossRole;
    }

    public void setIsBossRole(boolean IsBossRole) {
        this.IsBossRole = IsBossRole;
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

    public List<AttachListBean> getAttachList() {
        return AttachList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getAttachList; null is accepted and returned as is.
     */
    public void setAttachList(List<AttachListBean> AttachList) {
        this.AttachList = AttachList;
    }

    /**
     * A title and image string pair for one attachment. It is a separate type from the
     * AttachListBean classes nested in the other models, so instances cannot be assigned across
     * them.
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
