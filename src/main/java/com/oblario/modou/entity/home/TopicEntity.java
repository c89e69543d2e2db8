/*
 * Holds a topic-tag list response: status, message and a Data object with ico, id and a list of
 * tag entries. Each tag stores id, the isHot, isDefault, isNewest and isCreate flags, parent,
 * name, description and icon as Strings, reachable both as public fields and through getters and
 * setters. A tag can be made empty and filled field by field, or in one step with the
 * nine-argument constructor.
 */
package com.oblario.modou.entity.home;

import java.util.List;

/**
 * 药知识话题列表实体类
 */
public class TopicEntity {

    /**
     * data : {"ico":"","id":"","tag":[{"id":"21","isHot":"0","isDefault":"1","isNewest":"0","discoverName":"我是谁","discoverDesc":"谁知道啊","icon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","isCreate":"0"}]}
     * status : 0
     * message : 获取小助手发现主题列表成功
     */

    public Data data;
    public String status;
    public String message;

    public static class Data {
        /**
         * ico :
         * id :
         * tag : [{"id":"21","isHot":"0","isDefault":"1","isNewest":"0","discoverName":"我是谁","discoverDesc":"谁知道啊","icon":"/img-mobile/picCenter.do?filename=5abd0098d73147aa82c630e5be352732","isCreate":"0"}]
         */

        public String ico;
        public String id;
        public List<tag> tag;

        /**
         * Fields are declared between the methods; Java allows this, and with no initializers
         * their order has no effect, so isCreate, declared last, is still usable in getIsCreate
         * above it.
         */
        public static class tag {
            public String id;
            public String isHot;
            public String isDefault;
            public String parent;

            public String getParent() {
                return parent;
            }

            public void setParent(String parent) {
                this.parent = parent;
            }

            public String isNewest;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Flag getters return the raw text, "0" or "1" in the sample, so callers compare with
             * "1".equals(tag.getIsHot()) rather than parsing.
             */
            public String getIsHot() {
                return isHot;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public String getIsNewest() {
                return isNewest;
            }

            public void setIsNewest(String isNewest) {
                this.isNewest = isNewest;
            }

            public String getIsCreate() {
                return isCreate;
            }

            public void setIsCreate(String isCreate) {
                this.isCreate = isCreate;
            }

            /**
             * Required because the nine-argument constructor removes Java's implicit no-arg one;
             * new tag() would not compile without it.
             */
            public tag() {

            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            /**
             * Assigns all nine fields, with parent placed between isDefault and isNewest; every
             * argument is a String, so swapping two still compiles.
             */
            public tag(String id, String isHot, String isDefault, String parent, String isNewest, String discoverName, String discoverDesc, String icon, String isCreate) {
                this.id = id;
                this.isHot = isHot;
                this.isDefault = isDefault;
                this.parent = parent;
                this.isNewest = isNewest;
                this.discoverName = discoverName;
                this.discoverDesc = discoverDesc;
                this.icon = icon;
                this.isCreate = isCreate;
            }

            public String discoverName;

            public String getDiscoverName() {
                return discoverName;
            }

            public void setDiscoverName(String discoverName) {
                this.discoverName = discoverName;
            }

            public String discoverDesc;

            public String getDiscoverDesc() {
                return discoverDesc;
            }

            public void setDiscoverDesc(String discoverDesc) {
                this.discoverDesc = discoverDesc;
            }

            public String icon;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String isCreate;
        }
    }
}
