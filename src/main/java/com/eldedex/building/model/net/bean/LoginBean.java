/*
 * Holds the user profile that the login reply returns: token, score and level, VIP state, activity
 * counts and new-item flags. It is Serializable, so it can be passed through Java serialization.
 * With a default Gson, JSON keys map to fields by exact name, so the capitalised fields must match
 * the server's keys, and missing values keep Java defaults.
 */
package com.eldedex.building.model.net.bean;

import java.io.Serializable;

/**
 * 功能：登录接口返回的用户信息
 */

public class LoginBean implements Serializable {

    /**
     * Id : GUID
     * LoginToken : GUID
     * MobilePhone : 手机号
     * UserType : 0
     * MemberScore : 250
     * UserLevel : 普通会员
     * LastScoreToNext : 50
     * RealName : 测试用户
     * UserAvatar : 图路径
     * UserBornDate : 1990-11-11
     * IsVIP : true
     * ValueDateForVIP : 2017-11-11
     * VIPLevel	:	VIP等级
     * UserPublicCount : 66
     * UserMessageCount : 33
     * UserFollowCount : 888
     * UserEnterpriseCount : 3
     * IsNewMessage : true
     * IsNewFollow : true
     * InviterPhoneNum : 邀请人手机号
     */

    private String Id;
    /**
     * Documented as a GUID, returned alongside the user Id.
     */
    private String LoginToken;
    private String MobilePhone;
    /**
     * UserType is an int code; the doc sample shows 0.
     */
    private int UserType;
    /**
     * In the doc sample, a score of 250 with 50 still to go pairs MemberScore with
     * LastScoreToNext.
     */
    private int MemberScore;
    private String UserLevel;
    private int LastScoreToNext;
    private String RealName;
    private String UserAvatar;
    /**
     * Dates are kept as strings in the doc's year-month-day form, not parsed into date types.
     */
    private String UserBornDate;
    /**
     * Boolean flags default to false when the key is absent.
     */
    private boolean IsVIP;
    /**
     * VIP validity date, also a plain string.
     */
    private String ValueDateForVIP;
    /**
     * VIP level is text, unlike the numeric UserType.
     */
    private String VIPLevel;
    /**
     * Counts are ints that default to 0 when the key is absent.
     */
    private int UserPublicCount;
    private int UserMessageCount;
    private int UserFollowCount;
    private int UserEnterpriseCount;
    private boolean IsNewMessage;
    private boolean IsNewFollow;
    /**
     * Phone number of the inviter, per the doc.
     */
    private String InviterPhoneNum;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLoginToken() {
        return LoginToken;
    }

    public void setLoginToken(String loginToken) {
        LoginToken = loginToken;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getMemberScore() {
        return MemberScore;
    }

    public void setMemberScore(int memberScore) {
        MemberScore = memberScore;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }

    public int getLastScoreToNext() {
        return LastScoreToNext;
    }

    public void setLastScoreToNext(int lastScoreToNext) {
        LastScoreToNext = lastScoreToNext;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getUserBornDate() {
        return UserBornDate;
    }

    public void setUserBornDate(String userBornDate) {
        UserBornDate = userBornDate;
    }

    /**
     * The isIsVIP name comes from the field IsVIP; Gson reads the field, not this accessor.
     */
    public boolean isIsVIP() {
        return IsVIP;
    }

    public void setIsVIP(boolean isVIP) {
        IsVIP = isVIP;
    }

    public String getValueDateForVIP() {
        return ValueDateForVIP;
    }

    public void setValueDateForVIP(String valueDateForVIP) {
        ValueDateForVIP = valueDateForVIP;
    }

    public int getUserPublicCount() {
        return UserPublicCount;
    }

    public void setUserPublicCount(int userPublicCount) {
        UserPublicCount = userPublicCount;
    }

    public int getUserMessageCount() {
        return UserMessageCount;
    }

    public void setUserMessageCount(int userMessageCount) {
        UserMessageCount = userMessageCount;
    }

    public int getUserFollowCount() {
        return UserFollowCount;
    }

    public void setUserFollowCount(int userFollowCount) {
        UserFollowCount = userFollowCount;
    }

    public int getUserEnterpriseCount() {
        return UserEnterpriseCount;
    }

    public void setUserEnterpriseCount(int userEnterpriseCount) {
        UserEnterpriseCount = userEnterpriseCount;
    }

    public boolean isIsNewMessage() {
        return IsNewMessage;
    }

    public void setIsNewMessage(boolean isNewMessage) {
        IsNewMessage = isNewMessage;
    }

    public boolean isIsNewFollow() {
        return IsNewFollow;
    }

    public void setIsNewFollow(boolean isNewFollow) {
        IsNewFollow = isNewFollow;
    }

    public String getInviterPhoneNum() {
        return InviterPhoneNum;
    }

    public void setInviterPhoneNum(String inviterPhoneNum) {
        InviterPhoneNum = inviterPhoneNum;
    }

    /**
     * The setter parameter shares the field's name, so this is needed to assign the field.
     */
    public String getVIPLevel() {
        return VIPLevel;
    }

    public void setVIPLevel(String VIPLevel) {
        this.VIPLevel = VIPLevel;
    }
}
