/*
 * Holds a time value and a nested Reason made of a description and an isCheck flag. The flag can
 * be set, but the class has no getter for it.
 */
package com.fentalix.universal.safe.net.api;

import java.io.Serializable;

/**
 * 退款理由
 */
public final class ReasonApi implements Serializable {

    private long time;

    public static class Reason implements Serializable {

        private String desc;
        private boolean isCheck;

        public final String getDesc() {
            return desc;
        }

        public final void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
