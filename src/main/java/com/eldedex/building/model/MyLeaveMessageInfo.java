/*
 * Holds a summary of one conversation: the other user's name, a parent id, the last chat time as a
 * string, and whether unread messages exist.
 */
package com.eldedex.building.model;

public class MyLeaveMessageInfo {

    private String ChatUserName;
    private String ChatParentId;
    private String LastChatTime;
    private boolean IsHadUnreadMessage;

    public String getChatUserName() {
        return ChatUserName;
    }

    public void setChatUserName(String ChatUserName) {
        this.ChatUserName = ChatUserName;
    }

    public String getChatParentId() {
        return ChatParentId;
    }

    public void setChatParentId(String ChatParentId) {
        this.ChatParentId = ChatParentId;
    }

    public String getLastChatTime() {
        return LastChatTime;
    }

    public void setLastChatTime(String LastChatTime) {
        this.LastChatTime = LastChatTime;
    }

    /**
     * The field already starts with Is, so the getter reads isIsHadUnreadMessage; the flag is
     * false until set.
     */
    public boolean isIsHadUnreadMessage() {
        return IsHadUnreadMessage;
    }

    public void setIsHadUnreadMessage(boolean IsHadUnreadMessage) {
        this.IsHadUnreadMessage = IsHadUnreadMessage;
    }
}
