/*
 * Data holders with a long time and a group string, plus a nested Banner that carries a page
 * number, a maxPage, a size and a list of strings; Banner.toString prints all four fields on one
 * line.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图
 */
public final class BannerApi implements Serializable {

    private long time;
    private String group;

    public static final class Banner implements Serializable{
        private int size;
        private int page;
        private int maxPage;
        private List<String> list;

        @NonNull
        @Override
        public final String toString() {
            return "Banner{" +
                    "size=" + size +
                    ", page=" + page +
                    ", maxPage=" + maxPage +
                    ", list=" + list +
                    '}';
        }
    }
}
