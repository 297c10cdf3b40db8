/*
 * Gathers one user's profile: a name, an int UserType, an avatar and a VIPLevel string. It also
 * holds at most one skilled-worker record and lists of enterprise and publish items, whose types
 * come from the other list models. Getters and setters store and return values unchanged, and
 * unset references read as null.
 */
package com.eldedex.building.model;

import java.util.List;

public class UserDetailInfo {

    private String RealName;
    private int UserType;
    private String UserAvatar;
    /**
     * Stored as a string, not an int, so any numeric use needs parsing.
     */
    private String VIPLevel;
    /**
     * A single record, not a list; null until setSkillMenInfo is called.
     */
    private SkilledWorkerInfo.CommonSkillMenInfoListBean SkillMenInfo;
    private List<EnterpriseListInfo.CommonEnterpriseInfoListBean> EnterpriseList;
    /**
     * The setters keep the caller's list references, so changes to those lists show through the
     * getters.
     */
    private List<PublishListInfo.CommonPublishInfoListBean> PublishList;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String UserAvatar) {
        this.UserAvatar = UserAvatar;
    }

    public String getVIPLevel() {
        return VIPLevel;
    }

    public void setVIPLevel(String VIPLevel) {
        this.VIPLevel = VIPLevel;
    }

    public SkilledWorkerInfo.CommonSkillMenInfoListBean getSkillMenInfo() {
        return SkillMenInfo;
    }

    public void setSkillMenInfo(SkilledWorkerInfo.CommonSkillMenInfoListBean SkillMenInfo) {
        this.SkillMenInfo = SkillMenInfo;
    }

    public List<EnterpriseListInfo.CommonEnterpriseInfoListBean> getEnterpriseList() {
        return EnterpriseList;
    }

    public void setEnterpriseList(List<EnterpriseListInfo.CommonEnterpriseInfoListBean> EnterpriseList) {
        this.EnterpriseList = EnterpriseList;
    }

    public List<PublishListInfo.CommonPublishInfoListBean> getPublishList() {
        return PublishList;
    }

    public void setPublishList(List<PublishListInfo.CommonPublishInfoListBean> PublishList) {
        this.PublishList = PublishList;
    }


}
