/*
 * Holds a friend-list response that may come in either of the two envelopes shown in the sample:
 * status and message, or code and msg. Both pairs sit side by side, so a reader checks whichever
 * pair the response filled. Data carries amount and cursor plus three lists: entries with nick,
 * header, hasunread and content; friends; and members with an isFriend flag.
 */
package com.oblario.modou.entity.chat;

import java.util.List;

/**
 * 好友列表实体类
 */
public class FriendsListEntity {

    /**
     * code : 0
     * allocation : 711
     * cost : 16
     * msg :
     * data : {"amount":1,"cursor":"","list":[{"id":"demo_user_a","account":"demo_user_a","nick":"用户甲","header":"http://img.example:80/img-mobile/picCenter.do?filename=","hasunread":89,"time":"1446802218","content":"你好"}],"friends":[{"id":"demo_user_b","nickname":"用户乙","icon":"/img-mobile/picCenter.do?filename=64d42ee76fa14b67bfc448dc684ae7db"}],"members":[{"id":"demo_user_c","nickname":"用户丙","icon":"/img-mobile/picCenter.do?filename=","isFriend":1}]}
     * _diagnostics : {"totaltime":711,"pid":28,"act":"friendlist","intime":44}
     *
     *
     * status : 0
     * message : 操作成功
     * data : {"amount":3}
     * cost : 16
     */

    public String status;
    public String code;
    public String message;
    public String msg;
    public String cost;
    /**
     * amount : 1
     * cursor :
     * list : [{"id":"demo_user_a","account":"demo_user_a","nick":"用户甲","header":"http://img.example:80/img-mobile/picCenter.do?filename=","hasunread":89,"time":"1446802218","content":"你好"}]
     * friends : [{"id":"demo_user_b","nickname":"用户乙","icon":"/img-mobile/picCenter.do?filename=64d42ee76fa14b67bfc448dc684ae7db"}]
     * members : [{"id":"demo_user_c","nickname":"用户丙","icon":"/img-mobile/picCenter.do?filename=","isFriend":1}]
     */

    public Data data;

    public static class Data {
        /**
         * amount appears in both envelopes; in the shorter one it is the only field of data.
         */
        public String amount;
        public String cursor;
        /**
         * id : demo_user_a
         * account : demo_user_a
         * nick : 用户甲
         * header : http://img.example:80/img-mobile/picCenter.do?filename=
         * hasunread : 89
         * time : 1446802218
         * content : 你好
         */

        public List<Lists> list;
        /**
         * id : demo_user_b
         * nickname : 用户乙
         * icon : /img-mobile/picCenter.do?filename=64d42ee76fa14b67bfc448dc684ae7db
         */

        public List<Friends> friends;
        /**
         * id : demo_user_c
         * nickname : 用户丙
         * icon : /img-mobile/picCenter.do?filename=
         * isFriend : 1
         */

        public List<Members> members;

        public static class Lists {
            public String id;
            public String account;
            public String nick;
            public String header;
            /**
             * hasunread holds a number as a String, "89" in the sample, so parse it before
             * comparing or summing.
             */
            public String hasunread;
            public String time;
            public String content;
        }

        /**
         * Friends and Members share id, nickname and icon but are separate classes, so one list
         * cannot be assigned to the other.
         */
        public static class Friends {
            public String id;
            public String nickname;
            public String icon;
        }

        public static class Members {
            public String id;
            public String nickname;
            public String icon;
            /**
             * Flag stored as text, 1 in the sample, so compare with "1".equals(isFriend).
             */
            public String isFriend;
        }
    }

}
