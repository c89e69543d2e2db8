/*
 * Holds a message-list response: code, a data string and msg, plus a list of messages with sender,
 * receiver, content, date and read status.
 */
package com.oblario.modou.entity.chat;

import java.util.List;

//取回最新消息列表实体类
public class MsgListEntity {
    public String code;
    public String data;
    public String msg;
    public List<MsgLists> list;

    public static class MsgLists{
        public String messageId;
        public String sender;
        public String receiver;
        public String content;
        public String createDate;
        public String readStatus;
    }

}
