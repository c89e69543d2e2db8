/*
 * Carries one chat message for display and storage: sender, id, date text, avatar, content, type,
 * a Long system date, voice duration, direction and read flags, plus the GotyeMessage it was built
 * from. It is filled either by the eleven-argument constructor or by the no-arg constructor
 * followed by setters, and holds no logic beyond field access.
 */
package com.oblario.modou.entity.chat;

import com.gotye.api.GotyeMessage;

import java.io.Serializable;

/**
 * 消息实体(Serializable 用于将对象的转态保存在存储媒介中（文件或内存中），需要时再将对象的原始状态从存储媒介中读取出来,此过程被称为序列化。)
 */
public class ChatMsgEntity implements Serializable{

    private String msgFrom;//谁的消息
    private String msgId;
    private String msgDate;//消息日期
    private String msgHeader;//头像
    private String msgContent;//消息内容
    private String msgType;//消息类型
    /**
     * Boxed Long, so it stays null after the no-arg constructor until setMsgSystemDate is called;
     * unboxing it to long before then throws NullPointerException.
     */
    private Long msgSystemDate;//消息时间
    /**
     * Defaults to true, so an object built with the no-arg constructor counts as the user's own
     * message until setComFromMe(false) is called.
     */
    private boolean isComFromMe = true;// 是否为我的消息
    private String msgDuration;//消息声音时长
    /**
     * Starts false, so a message built without the full constructor is unread until setRead(true).
     */
    private boolean isRead = false;//未读消息
    public GotyeMessage gotyeMessage;

    public ChatMsgEntity() {
    }

    /**
     * Argument order differs from field order (msgSystemDate sits between msgHeader and
     * msgContent, and msgType comes last), and most arguments are adjacent Strings, so a swapped
     * pair still compiles.
     */
    public ChatMsgEntity(GotyeMessage gotyeMessage, String msgFrom, String msgId, String msgDate, String msgHeader, Long msgSystemDate, String msgContent, String msgDuration, boolean isComFromMe, boolean isRead, String msgType) {
        this.gotyeMessage = gotyeMessage;
        this.msgFrom = msgFrom;
        this.msgId = msgId;
        this.msgDate = msgDate;
        this.msgHeader = msgHeader;
        this.msgSystemDate = msgSystemDate;
        this.msgContent = msgContent;
        this.msgDuration = msgDuration;
        this.isComFromMe = isComFromMe;
        this.isRead = isRead;
        this.msgType = msgType;
    }

    public String getMsgHeader() {
        return msgHeader;
    }

    public void setMsgHeader(String msgHeader) {
        this.msgHeader = msgHeader;
    }

    public GotyeMessage getGotyeMessage() {
        return gotyeMessage;
    }

    public void setGotyeMessage(GotyeMessage gotyeMessage) {
        this.gotyeMessage = gotyeMessage;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getMsgSystemDate() {
        return msgSystemDate;
    }

    public void setMsgSystemDate(Long msgSystemDate) {
        this.msgSystemDate = msgSystemDate;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgDuration() {
        return msgDuration;
    }

    public void setMsgDuration(String msgDuration) {
        this.msgDuration = msgDuration;
    }


    public boolean isComFromMe() {
        return isComFromMe;
    }

    public void setComFromMe(boolean comFromMe) {
        isComFromMe = comFromMe;
    }
}
