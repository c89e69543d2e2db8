/*
 * Holds a parsed circle-list response: status, message and totalCount, a top-level list of circle
 * entries, and a Data object with its own list of richer entries. Both entry classes are named
 * list; at the top level the name resolves to CircleListEntity.list, while inside Data the nested
 * Data.list shadows it. All values are Strings except Data.list.createTime, which is a nested
 * object.
 */
package com.oblario.modou.entity.chat;

import java.io.Serializable;
import java.util.List;

//圈子相关实体类

public class CircleListEntity implements Serializable {

    public String status;
    public String message;
    public Data data;
    /**
     * Kept as a String; parse it, e.g. Integer.parseInt(totalCount), before arithmetic, and guard
     * against null since nothing here sets it.
     */
    public String totalCount;
    public List<list> list;

    /**
     * list : [{"circleName":"demoCircle2","isOpen":1,"createUser":1234,"id":"ffc0d7108bbb4130bf57460f06cb5871","groupId":"1236","circleIcon":"/img-mobile/picCenter.do?filename=","circleDesc":"dht dht dht","joined":1,"isEnabled":1,"createTime":"2015-11-18","isRecommend":1,"participateTotle":3}]
     */

    public static class list implements Serializable {
        /**
         * Fields of the top-level entry type; unlike Data.list it has no nickname, category, icon
         * or sign, and no nested createTime object.
         */
        public String circleName;
        public String isOpen;
        public String createUser;
        public String id;
        public String groupId;
        public String circleIcon;
        public String circleDesc;
        public String joined;
        public String isEnabled;
        public String createTime;
        public String isRecommend;
        public String participateTotle;
        public String createUserName;
        public String createUserIcon;

    }

    /**
     * list : [{"id":"bd26adf3b54a41369202aae65a33d4f0","nickname":"示例用户","groupId":"738220250823237141","circleIcon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","circleDesc":"我是一枝花","category":"medical","joined":1,"isEnabled":1,"createTime":{"seconds":55,"hours":15,"nanos":0,"minutes":21,"time":1432281715000,"month":4,"year":115,"timezoneOffset":-480,"day":3,"date":22},"icon":"/img1/29131245LBXg.JPG","isRecommend":1,"isOpen":1,"sign":"这家伙很懒！","createUserName":"user1","createUserIcon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","participateTotle":4}]
     */

    public static class Data implements Serializable {
        /**
         * Resolves to Data.list, not the outer list class, so these entries cannot be stored in a
         * List<CircleListEntity.list>.
         */
        public List<list> list;

        public static class list implements Serializable {
            public String id;
            public String nickname;
            /**
             * seconds : 55
             * hours : 15
             * nanos : 0
             * minutes : 21
             * time : 1432281715000
             * month : 4
             * year : 115
             * timezoneOffset : -480
             * day : 3
             * date : 22
             */

            public createTime createTime;
            public String groupId;
            public String circleIcon;
            public String circleDesc;
            public String category;
            public String joined;
            public String isEnabled;
            public String icon;
            public String isRecommend;
            public String isOpen;
            public String sign;
            public String createUserName;
            public String createUserIcon;
            public String participateTotle;
            public String circleName;
            public String createUser;

            /**
             * The field and this class share the name createTime, which Java allows because types
             * and fields live in separate namespaces; each date-time part is held as its own
             * String.
             */
            public static class createTime implements Serializable {
                public String seconds;
                public String hours;
                public String nanos;
                public String minutes;
                public String time;
                public String month;
                public String year;
                public String timezoneOffset;
                public String day;
                public String date;
            }
        }
    }
}
