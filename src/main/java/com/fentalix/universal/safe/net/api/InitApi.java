/*
 * Holds a single long time value, with a nested InitBean that carries a device id and a user id.
 * InitBean.toString prints the user id before the device id.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 初始化
 */
public final class InitApi implements Serializable {

    private long time;

    public final static class InitBean implements Serializable {
        private String deviceId;
        private String userId;

        @NonNull
        @Override
        public final String toString() {
            return "InitBean{" +
                    "userId='" + userId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    '}';
        }
    }

}
