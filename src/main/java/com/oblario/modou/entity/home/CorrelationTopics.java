/*
 * Holds a related-topics response: status, message and a Data object with two lists, mainTopics
 * and topics. Their entry classes have identical String fields but are distinct types, so a
 * List<mainTopics> cannot be passed where a List<topics> is expected.
 */
package com.oblario.modou.entity.home;

import java.util.List;

/**
 * 相关话题
 */

public class CorrelationTopics {

    public String status;
    public String message;
    public Data data;

    public static class Data {
        public List<mainTopics> mainTopics;
        public List<topics> topics;

        public static class mainTopics {
            public String topic_logo;
            public String topic_type;
            public String topic_name;
            public String id;
            public String total;
            public String hits;
        }

        public static class topics {
            public String topic_logo;
            public String topic_type;
            public String topic_name;
            public String id;
            public String total;
            public String hits;
        }
    }
}
