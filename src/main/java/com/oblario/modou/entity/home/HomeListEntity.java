/*
 * Holds a home-list response that also carries one topic's detail: status and message, a Data
 * object, and a flat set of topic fields at the top level. Data holds one topic object, a list of
 * topic rows each with a firstDiscuss preview and a members list, a second topics list, a single
 * member, and attention, applaud, replayPersonNumber and discoverNames values. Every value is a
 * String, so counts, prices and flags must be parsed or compared as text. Many concepts appear in
 * both snake_case and camelCase fields.
 */
package com.oblario.modou.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 药知识主页列表实体类
 */
public class HomeListEntity implements Serializable {

    /**
     * data : {"list":[{"id":"21","topic_content":"1","topic_logo":"1","topic_name":"1","topic_type":"1","price":"1","taste":"1","pack":"1","praise":"1","average":"1","popularity":"1","buy_url":"1","recommend":"1","create_user":"1","create_time":"1","is_recommend":"1","is_open":"1","is_enabled":"1","participate_totle":"1","circle_icon":"1","circle_name":"1","circle_desc":"1","dis_id":"1","member_icon":"1","group_id":"1","discNames":"1","discoverNames":"1","topic_id":"1","disName":"1","firstDiscuss":{"alreadyCollect":"","alreadyThumb":"","d_id":"3","m_id":"0","friendStatus":"0","birthday":"0-0-0","yunStatus":"一四胎","yunYear":"8","yunMonth":"3","yunWeek":"1","nickname":"用户甲","member_icon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","discuss_time":"3月前","d_comment":"1","thumbNum":"0","replyNum":"0","personNum":"0"}}],"topic":{"anonymity":"","id":"81","topicName":"3","disName":"comput,PC,good平板电脑,","taste":"3","disIds":"12,16,22,","pack":"3","price":"13","tags":"a,b,c,d,e,","topicType":"2","average":"2","topicContent":"3","popularity":"2","buyUrl":"2","firstItem":"","firstScore":"","secondItem":"","secondScore":"","thirdItem":"","thirdScore":"","fourItem":"","fourScore":"","participateTotle":"","stageMonth":"","stageYear":"","topicLogo":"/img-mobile/picCenter.do?filename=4acf1a74f39b4c85bba7a5dc3ce8ecb0","outsideLink":"","outsideStart":"","outsideEnd":"","topPosition":"0","audited":"0","friendStatus":"1"},"replayPersonNumber":"0","discoverNames":"","attention":"0","applaud":"1"}
     * status : 0
     * message : 获取药知识列表与详情成功
     * replayPersonNumber : 0
     * topicContent : 1
     * buyUrl : 1
     * outsideEnd :
     * audited : 0
     * secondScore :
     * anonymity :
     * recommend : 1
     * topPosition : 0
     * createTime : 1
     * discoverNames :
     * topicLogo : 1
     * firstScore :
     * fourItem :
     * outsideStart :
     * outsideLink :
     * fourScore :
     * thirdItem :
     * secondItem :
     * thirdScore :
     * firstItem :
     * topicName : 1
     * topicType : 1
     */

    public Data data;
    /**
     * Compare status as text, e.g. "0".equals(status), since it is a String.
     */
    public String status;
    public String message;
    /**
     * These top-level fields repeat names found in Data.topic (topicName, topicLogo, buyUrl,
     * firstItem and so on); the sample lists them at both levels, so a reader must pick the level
     * the response actually fills.
     */
    public String replayPersonNumber;
    public String topicContent;
    public String buyUrl;
    public String outsideEnd;
    public String audited;
    public String secondScore;
    public String anonymity;
    public String recommend;
    public String topPosition;
    public String createTime;
    public String discoverNames;
    public String topicLogo;
    /**
     * Item and score pairs are numbered first, second, third and four; a score that arrives empty
     * makes Integer.parseInt throw NumberFormatException, so check before parsing.
     */
    public String firstScore;
    public String fourItem;
    public String outsideStart;
    public String outsideLink;
    public String fourScore;
    public String thirdItem;
    public String secondItem;
    public String thirdScore;
    public String firstItem;
    public String topicName;
    public String topicType;

    /**
     * Payload of the response; topic holds the detail part while list and topics hold the list
     * part, with attention, applaud, replayPersonNumber and discoverNames beside them at this
     * level.
     */
    public static class Data implements Serializable{
        /**
         * anonymity :
         * id : 81
         * topicName : 3
         * disName : comput,PC,good平板电脑,
         * taste : 3
         * disIds : 12,16,22,
         * pack : 3
         * price : 13
         * tags : a,b,c,d,e,
         * topicType : 2
         * average : 2
         * topicContent : 3
         * popularity : 2
         * buyUrl : 2
         * firstItem :
         * firstScore :
         * secondItem :
         * secondScore :
         * thirdItem :
         * thirdScore :
         * fourItem :
         * fourScore :
         * participateTotle :
         * stageMonth :
         * stageYear :
         * topicLogo : /img-mobile/picCenter.do?filename=4acf1a74f39b4c85bba7a5dc3ce8ecb0
         * outsideLink :
         * outsideStart :
         * outsideEnd :
         * topPosition : 0
         * audited : 0
         * friendStatus : 1
         */

        public topic topic;
        public String replayPersonNumber;
        public String discoverNames;
        /**
         * attention and applaud also exist inside topic; the sample carries them only at this
         * level, as "0" and "1", so read them here first.
         */
        public String attention;
        public String applaud;

        /**
         * id : 21
         * topic_content : 1
         * topic_logo : 1
         * topic_name : 1
         * topic_type : 1
         * price : 1
         * taste : 1
         * pack : 1
         * praise : 1
         * average : 1
         * popularity : 1
         * buy_url : 1
         * recommend : 1
         * create_user : 1
         * create_time : 1
         * is_recommend : 1
         * is_open : 1
         * is_enabled : 1
         * participate_totle : 1
         * circle_icon : 1
         * circle_name : 1
         * circle_desc : 1
         * dis_id : 1
         * member_icon : 1
         * group_id : 1
         * discNames : 1
         * discoverNames : 1
         * topic_id : 1
         * disName : 1
         * firstDiscuss : {"alreadyCollect":"","alreadyThumb":"","d_id":"3","m_id":"0","friendStatus":"0","birthday":"0-0-0","yunStatus":"一四胎","yunYear":"8","yunMonth":"3","yunWeek":"1","nickname":"用户甲","member_icon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","discuss_time":"3月前","d_comment":"1","thumbNum":"0","replyNum":"0","personNum":"0"}
         */

        public List<list> list;

        /**
         * Separate from list: these entries use the topics class with mostly camelCase fields,
         * while list rows are mostly snake_case.
         */
        public List<topics> topics;

        /**
         * A single object with nickname and icon, not a list.
         */
        public member member;

        /**
         * One topic row in the home list; fields mostly mirror the snake_case keys in the sample,
         * with joined, circleName and circleDesc also present in camelCase.
         */
        public static class list implements Serializable{
            public String id;
            public String topic_content;
            public String topic_logo;
            public String topic_name;
            public String topic_type;
            public String price;
            public String taste;
            public String pack;
            public String praise;
            public String average;
            public String popularity;
            public String buy_url;
            public String recommend;
            public String create_user;
            public String create_time;

            public String is_recommend;
            public String is_open;
            public String is_enabled;
            /**
             * Count kept as text, "1" in the sample; parse it before incrementing or sorting,
             * since "10" sorts before "9" as a String.
             */
            public String participate_totle;
            public String circle_icon;
            public String circle_name;
            public String circle_desc;
            public String dis_id;
            public String member_icon;
            public String group_id;

            /**
             * discNames, discoverNames and disName are three separate String fields with no link
             * between them in code.
             */
            public String discNames;
            public  String discoverNames;
            public  String topic_id;
            public  String disName;
            public String joined;
            public String circleName;
            public String circleDesc;

            /**
             * alreadyCollect :
             * alreadyThumb :
             * d_id : 3
             * m_id : 0
             * friendStatus : 0
             * birthday : 0-0-0
             * yunStatus : 一四胎
             * yunYear : 8
             * yunMonth : 3
             * yunWeek : 1
             * nickname : 用户甲
             * member_icon : /img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732
             * discuss_time : 3月前
             * d_comment : 1
             * thumbNum : 0
             * replyNum : 0
             * personNum : 0
             */
            public firstDiscuss firstDiscuss;

            /**
             * Preview of the row's first discussion: poster nickname and icon, comment text, time,
             * counters and the alreadyThumb and alreadyCollect flags.
             */
            public static class firstDiscuss implements Serializable{
                public String alreadyCollect;
                public String alreadyThumb;
                public String d_id;
                public String m_id;
                public String friendStatus;
                /**
                 * birthday is hyphen-joined text, "0-0-0" in the sample, so an all-zero value can
                 * arrive and must be handled before building a date from it.
                 */
                public String birthday;
                public String yunStatus;
                public String yunYear;
                public String yunMonth;
                public String yunWeek;
                public String nickname;
                public String member_icon;
                /**
                 * In the sample this is display text giving a relative age, not a timestamp, so it
                 * cannot be parsed for sorting.
                 */
                public String discuss_time;
                public String d_comment;
                public String thumbNum;
                public String replyNum;
                public String personNum;
            }

            /**
             * Resolves to list.members, the small id, icon and nickname class nested here, not any
             * other members type.
             */
            public  List<members> members;

            public static class members implements Serializable{
                public String id;
                public String icon;
                public String nickname;

            }
        }

        /**
         * Topic entry for the second list; participateTotle and participate_totle, createUser and
         * create_user, createTime and create_time are separate fields paired only by name.
         */
        public static class topics implements Serializable{
            public String buy_url;
            public String id;
            public String participateTotle;//参与数
            public String participate_totle;
            public String create_user;
            public String create_time;
            public String dis_id;
            public String disName;
            public String pack;
            public String price;
            public String circleIcon;
            public String circleName;
            public String circleDesc;
            public String taste;
            public String topicLogo;
            public String topicContent;
            public String topicType;
            public String praise;
            public String popularity;
            public String topicName;
            public String createUser;
            public String createTime;
            public String isEnabled;
            public String isOpen;
            public String isRecommend;
        }

        public static class member implements Serializable{
            public String nickname;
            public String icon;
        }

        /**
         * Topic detail object; it alone holds disIds, tags, stageMonth and stageYear, and
         * outsideLink, outsideStart and outsideEnd.
         */
        public static class topic implements Serializable{
            /**
             * anonymity :
             * id : 81
             * topicName : 3
             * disName : comput,PC,good平板电脑,
             * taste : 3
             * disIds : 12,16,22,
             * pack : 3
             * price : 13
             * tags : a,b,c,d,e,
             * topicType : 2
             * average : 2
             * topicContent : 3
             * popularity : 2
             * buyUrl : 2
             * firstItem :
             * firstScore :
             * secondItem :
             * secondScore :
             * thirdItem :
             * thirdScore :
             * fourItem :
             * fourScore :
             * participateTotle :
             * stageMonth :
             * stageYear :
             * topicLogo : /img-mobile/picCenter.do?filename=4acf1a74f39b4c85bba7a5dc3ce8ecb0
             * outsideLink :
             * outsideStart :
             * outsideEnd :
             * topPosition : 0
             * audited : 0
             * friendStatus : 1
             */
            public String disName;
            /**
             * price, taste, pack, praise, average and popularity are text; sample values such as
             * "13" and "3" must be parsed before any numeric comparison.
             */
            public String price;
            public String taste;
            public String pack;
            public String praise;
            public String topicLogo;
            public String topicContent;
            public String topicType;
            public String average;
            public String popularity;
            /**
             * topPosition and friendStatus are text flags, "0" and "1" in the sample; compare them
             * as Strings.
             */
            public String topPosition;
            public String friendStatus;
            public String attention;
            public String applaud;


            public String anonymity;
            public String id;
            public String topicName;
            /**
             * disIds and tags are comma-separated lists that end in a comma in the sample;
             * "12,16,22,".split(",") yields three items because split drops trailing empty
             * strings.
             */
            public String disIds;
            public String tags;
            public String buyUrl;
            /**
             * Same numbered item and score pairs as at the top level of the response.
             */
            public String firstItem;
            public String firstScore;
            public String secondItem;
            public String secondScore;
            public String thirdItem;
            public String thirdScore;
            public String fourItem;
            public String fourScore;
            public String participateTotle;
            public String stageMonth;
            public String stageYear;
            public String outsideLink;
            public String outsideStart;
            public String outsideEnd;
            public String audited;

            public String createTime;
            public String createUser;

            public String tempDiscover;


        }

    }
}
