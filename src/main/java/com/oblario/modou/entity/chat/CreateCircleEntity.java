/*
 * Holds the reply to a circle-creation request: status and message, plus a Data object carrying
 * the new circle's circleId and its groupId, both as Strings.
 */
package com.oblario.modou.entity.chat;

import java.io.Serializable;

public class CreateCircleEntity implements Serializable {
    /**
     * status : 0
     * message : 创建药友圈成功
     * data : {"groupId":"364841553697015228","circleId":"11b9b4cabddf4a72a3d1cbd803c5ceb5"}
     */

    public String status;
    public String message;
    public Data data;


    public static class Data implements Serializable {
        /**
         * groupId : 364841553697015228
         * circleId : 11b9b4cabddf4a72a3d1cbd803c5ceb5
         */

        public String groupId;
        public String circleId;

    }
}
