/*
 * Holds a parsed topic-tag response: status and message beside a Data object whose tag list has
 * one entry per topic, with every value, the 0/1 flags included, kept as a String.
 */
package com.oblario.modou.entity.attention;

import java.util.List;

/**
 * 威务秘所需关注话题列表实体类
 */
public class AttentionEntity {

    public String status;
    public String message;
    public Data data;
    /**
     * Data : {"tag":[{"id":"101","isHot":"0","isDefault":"1","isNewest":"1","discoverName":"话题A","attention":"0","discoverDesc":"话题A话题A"}]}
     */

    public static class Data {
        /**
         * id : 101
         * isHot : 0
         * isDefault : 1
         * isNewest : 1
         * discoverName : 话题A
         * attention : 0
         * discoverDesc : 话题A话题A
         */

        public List<tag> tag;

        /**
         * One tag entry; flags such as isHot are text, so compare them with "1".equals(isHot)
         * rather than parsing.
         */
        public static class tag {
            public String id;
            public String isHot;
            public String isDefault;
            public String isNewest;
            public String discoverName;
            public String attention;
            public String discoverDesc;
            public String parent;
        }
    }
}
