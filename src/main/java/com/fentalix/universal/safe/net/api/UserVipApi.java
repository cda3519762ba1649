/*
 * Holds a user id and a time, and a nested VipInfo that keeps the start and the end twice, once as
 * a formatted string and once as a long, plus an isVip flag. The two forms are separate fields, so
 * nothing here keeps startData in step with startTime.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 获取用户VIP信息
 */
public final class UserVipApi implements Serializable {

    private String userId;
    private long time;

    public static class VipInfo {
        private String startData;   // 格式化开始时间
        private String endData;     // 格式化结束时间
        private long startTime;     // 开始时间
        private long endTime;       // 结束时间
        private boolean isVip;

        @NonNull
        @Override
        public final String toString() {
            return "VipInfo{" +
                    "startData='" + startData + '\'' +
                    ", endData='" + endData + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", isVip=" + isVip +
                    '}';
        }
    }

}
