/*
 * Holds one message in a conversation: the other party's name and avatar, the text, a creation
 * date string, and two flags for whether the current user wrote it and whether it has been read.
 */
package com.eldedex.building.model;

public class LeaveMessageDetailInfo {

    private String ChatWithName;
    private boolean IsCurrentUserSay;
    private String MessageContent;
    private String CreateDate;
    private boolean IsRead;
    private String ChatWithAvatar;

    public String getChatWithName() {
        return ChatWithName;
    }

    public void setChatWithName(String ChatWithName) {
        this.ChatWithName = ChatWithName;
    }

    /**
     * The getter adds the is prefix to a field that already starts with Is, giving
     * isIsCurrentUserSay; bean introspection reads this pair as a property named isCurrentUserSay,
     * and both flags default to false.
     */
    public boolean isIsCurrentUserSay() {
        return IsCurrentUserSay;
    }

    public void setIsCurrentUserSay(boolean IsCurrentUserSay) {
        this.IsCurrentUserSay = IsCurrentUserSay;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String MessageContent) {
        this.MessageContent = MessageContent;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public String getChatWithAvatar() {
        return ChatWithAvatar;
    }

    public void setChatWithAvatar(String ChatWithAvatar) {
        this.ChatWithAvatar = ChatWithAvatar;
    }
}
