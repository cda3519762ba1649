/*
 * Feature permission data. The outer class holds a user id and a time. FunAuthority bundles a VIP
 * level, a size, a user id and a list of FunAuthorityItem, and each item pairs a type number with
 * a power flag and an end time. A private static list builds one item for each type from 1 to 10.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能权限
 */
public final class FunAuthorityApi implements Serializable {

    private String userId;
    private long time;

    public final static class FunAuthority implements Serializable {

        private int vipLevel;
        private int size;
        private String userId;       // 用户ID
        private List<FunAuthorityItem> list;

        public final static int DEFAULT_VALUE = 0; // 默认值
        /**
         * Double-brace initialisation makes an anonymous ArrayList subclass whose initializer adds
         * ten items, types 1 to 10 in order. Each item gets power false and endTime 0 from the
         * constructor.
         */
        private final static List<FunAuthorityItem> defaultFunAuthorityList = new ArrayList<FunAuthorityItem>() {{
            add(new FunAuthorityItem(1));
            add(new FunAuthorityItem(2));
            add(new FunAuthorityItem(3));
            add(new FunAuthorityItem(4));
            add(new FunAuthorityItem(5));
            add(new FunAuthorityItem(6));
            add(new FunAuthorityItem(7));
            add(new FunAuthorityItem(8));
            add(new FunAuthorityItem(9));
            add(new FunAuthorityItem(10));
        }};

        @NonNull
        @Override
        public final String toString() {
            return "FunAuthority{" +
                    "vipLevel=" + vipLevel +
                    ", size=" + size +
                    ", userId='" + userId + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    public final static class FunAuthorityItem implements Serializable {
        private long endTime;     // 结束时间
        private boolean power;    // 是否可以使用
        private int type;         // 权限类型

        /**
         * Only type is taken as an argument. power is set to false explicitly, and endTime keeps
         * the long default of 0, so a new item grants nothing until its fields are replaced.
         */
        public FunAuthorityItem(int type) {
            this.power = false;
            this.type = type;
        }

        @NonNull
        @Override
        public final String toString() {
            return "FunAuthorityItem{" +
                    "endTime=" + endTime +
                    ", power=" + power +
                    ", type=" + type +
                    '}';
        }
    }
}
