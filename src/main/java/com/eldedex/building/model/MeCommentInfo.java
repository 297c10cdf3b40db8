/*
 * Holds one comment record: the author's real name and avatar, the name being replied to, the
 * comment text and date string, an agree count, integer type and status codes, a NewsDetailId with
 * its NewsTitle, and a CreateUserId.
 */
package com.eldedex.building.model;

public class MeCommentInfo {
    private String RealName;
    private String UserAvatar;
    private String ReplyName;
    private String CommentContent;
    private String CreateDate;
    /**
     * AgreeCount, CommentType and Status are primitive ints, so an unset value reads 0 and cannot
     * be told apart from a real 0.
     */
    private int AgreeCount;
    private int CommentType;
    private int Status;
    private String NewsDetailId;
    private String NewsTitle;
    private String CreateUserId;

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        // Setter parameters begin lower-case while fields begin upper-case, so these plain
        // assignments reach the fields without this; renaming a parameter to match its field would
        // silently turn it into a self-assignment.
        CommentType = commentType;
    }

    public String getNewsDetailId() {
        return NewsDetailId;
    }

    public void setNewsDetailId(String newsDetailId) {
        NewsDetailId = newsDetailId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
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

    public String getReplyName() {
        return ReplyName;
    }

    public void setReplyName(String replyName) {
        ReplyName = replyName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        AgreeCount = agreeCount;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
