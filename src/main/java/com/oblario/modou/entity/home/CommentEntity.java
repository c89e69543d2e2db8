/*
 * Holds a comment-list response: status, message and a Data object whose discuss list has one
 * entry per comment. Each discuss entry stores the author, text, time, star level and reply
 * counters as Strings, plus yun fields and thumb and collect flags. Entries can be built with the
 * no-arg constructor and filled through fields or setters, or in one step with the twelve-argument
 * constructor.
 */
package com.oblario.modou.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 获取评论列表实体类
 */

public class CommentEntity implements Serializable {

    /**
     * status : 0
     * message : 获取评论列表成功
     * data : {"discuss":[{"id":"1","starLevel":"3","discussTime":"2015-11-27 17:30","icon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","memberId":"33660d3cfb044849a67fe89428d00702","replyNum":"0","personNum":"1","replyDiscussId":"20","nickname":"用户甲","comment":"评论内容"}]}
     */

    public String status;
    public String message;
    /**
     * discuss : [{"id":"1","starLevel":"3","discussTime":"2015-11-27 17:30","icon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","memberId":"33660d3cfb044849a67fe89428d00702","replyNum":"0","personNum":"1","replyDiscussId":"20","nickname":"用户甲","comment":"评论内容"}]
     */

    public Data data;


    /**
     * Data wraps only the discuss list, matching the sample's data object.
     */
    public static class Data implements Serializable {
        /**
         * id : 1
         * starLevel : 3
         * discussTime : 2015-11-27 17:30
         * icon : /img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732
         * memberId : 33660d3cfb044849a67fe89428d00702
         * replyNum : 0
         * personNum : 1
         * replyDiscussId : 20
         * nickname : 用户甲
         * comment : 评论内容
         */

        public List<discuss> discuss;

        public static class discuss implements Serializable {
            public String id;
            /**
             * Star level as text, "3" in the sample; parse with Integer.parseInt before drawing
             * stars or comparing.
             */
            public String starLevel;
            /**
             * The sample holds formatted year-month-day hour:minute text, so it can be shown as is
             * but must be parsed to sort by time.
             */
            public String discussTime;
            public String icon;
            public String memberId;
            /**
             * replyNum, personNum, replayPersonNumber and replyCount are four separate counters;
             * only replyNum, personNum and replyCount have accessors, and replayPersonNumber is
             * reached through its public field.
             */
            public String replyNum;
            public String personNum;
            public String replyDiscussId;
            public String nickname;
            public String comment;

            /**
             * Fields from yunStatus to thumbNum have no accessors and are set by neither
             * constructor, so they are null until assigned directly.
             */
            public String yunStatus;
            public String yunYear;
            public String yunMonth;
            public String yunWeek;
            public String anonymity;
            public String replayPersonNumber;
            public String friendStatus;
            public String alreadyCollect;
            public String alreadyThumb;
            public String thumbNum;
            public String replyCount;

            /**
             * The getters and setters only wrap the public fields and add no checks, so null or
             * non-numeric text passes straight through.
             */
            public String getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(String replyNum) {
                this.replyNum = replyNum;
            }

            public String getPersonNum() {
                return personNum;
            }

            public void setPersonNum(String personNum) {
                this.personNum = personNum;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getReplyDiscussId() {
                return replyDiscussId;
            }

            public void setReplyDiscussId(String replyDiscussId) {
                this.replyDiscussId = replyDiscussId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }

            public String getDiscussTime() {
                return discussTime;
            }

            public void setDiscussTime(String discussTime) {
                this.discussTime = discussTime;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(String replyCount) {
                this.replyCount = replyCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            /**
             * Needed because declaring the twelve-argument constructor removes Java's implicit
             * no-arg constructor; without it new discuss() would not compile.
             */
            public discuss() {

            }

            /**
             * Assigns eleven fields; replyCount comes before replyNum and personNum here, unlike
             * the field order, and every parameter is a String, so a swapped pair compiles
             * silently.
             */
            public discuss(String id, String starLevel, String discussTime, String icon, String memberId, String replyCount, String replyNum, String personNum, String hit, String replyDiscussId, String nickname, String comment) {
                this.id = id;
                this.starLevel = starLevel;
                this.discussTime = discussTime;
                this.icon = icon;
                this.memberId = memberId;
                this.replyCount = replyCount;
                this.replyNum = replyNum;
                this.personNum = personNum;
                this.replyDiscussId = replyDiscussId;
                this.nickname = nickname;
                this.comment = comment;
            }
        }
    }
}
