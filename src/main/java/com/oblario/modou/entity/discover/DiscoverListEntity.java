/*
 * Holds a discover-page response: status, message and a Data object with three lists: detect
 * entries with name, description and icon; members, whose entries mix person fields and circle
 * fields; and topics. Each topic entry carries a firstDiscuss object and its own small members
 * list. All values are Strings, and many topic fields exist in both camelCase and snake_case
 * spellings.
 */
package com.oblario.modou.entity.discover;

import java.io.Serializable;
import java.util.List;

/**
 * 威务秘/圈子/药友圈状态 发现列表实体类
 */
public class DiscoverListEntity {

    public String status;
    public String message;
    public Data data;

    public static class Data {
        public List<detect> detect;
        public List<members> members;
        public List<topics> topics;

        public static class detect {
            public String id;
            public String discoverName;
            public String discoverDesc;
            public String icon;
        }

        /**
         * One class covers both person fields (gender, birthday, location) and circle fields
         * (circleName, groupId, participateTotle); fields that do not apply to an entry stay null
         * unless set.
         */
        public static class members {
            public String id;
            public String icon;
            public String nickname;
            /**
             * Coordinates are Strings; parse them, e.g. Double.parseDouble(latitude), before any
             * arithmetic.
             */
            public String latitude;
            public String longitude;
            public String address;
            public String gender;
            public String category;
            public String birthday;
            public String pregnancyStatus;
            public String isRecommend;
            public String createTime;
            public String isEnabled;
            public String mobile;
            public String createUser;
            public String joined;
            public String groupId;
            public String circleName;
            public String sign;
            public String circleDesc;
            public String participateTotle;
            public String circleIcon;
            public String isOpen;
            public String createUserName;
            public String createUserIcon;
        }

        public static class topics {
            /**
             * Pairs such as createTime and create_time, topicName and topic_name, or
             * participateTotle and participate_totle are separate fields; read whichever spelling
             * the response carries.
             */
            public String createTime;
            public String is_enabled;
            /**
             * Inside topics this name resolves to the nested topics.members with only id, icon and
             * nickname, not to Data.members.
             */
            public List<members> members;
            public String create_time;
            public String id;
            public String topicLogo;
            public String participateTotle;
            public String topic_type;
            public String topic_logo;
            public String topic_name;
            public String is_open;
            public String dis_id;
            public String create_user;
            public String recommend;
            public String topicType;
            public String is_recommend;
            public String participate_totle;
            public String topic_content;
            public String topicName;
            public String circleName;
            public String circle_name;
            public String discoverNames;
            public String topicContent;
            /**
             * price, taste, pack, praise, average and popularity are all text; parse before
             * sorting, since "10" sorts before "9" as a String.
             */
            public String price;
            public String member_icon;
            public String joined;
            public String buy_url;
            public String pack;
            public String praise;
            public String average;
            public String disName;
            public String popularity;
            public String taste;
            public String createUser;
            public String group_id;
            public String disId;
            public String circleDesc;
            public String circle_icon;
            public String circle_desc;
            public firstDiscuss firstDiscuss;

            /**
             * Preview of a topic's first discussion: poster details, counters such as thumbNum and
             * replyNum, and the alreadyThumb and alreadyCollect flags, all as Strings.
             */
            public static class firstDiscuss implements Serializable{
                public String d_id;
                public String alreadyCollect;
                public String personNum;
                public String d_comment;
                public String member_icon;
                public String m_id;
                public String friendStatus;
                public String alreadyThumb;
                public String replyNum;
                public String nickname;
                public String birthday;
                public String discuss_time;
                public String thumbNum;

                public String yunYear;
                public String yunStatus;
                public String yunMonth;
                public String yunWeek;
            }

            public static class members implements Serializable{
                public String id;
                public String icon;
                public String nickname;
            }
        }
    }
}
