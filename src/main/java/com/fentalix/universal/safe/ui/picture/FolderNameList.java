/*
 * A mutable string list that starts with five fixed folder names in this order.
 */
package com.fentalix.universal.safe.ui.picture;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 文件名称
 */

class FolderNameList extends ArrayList<String> {
    FolderNameList() {
        super();
        addAll(Arrays.asList("相似图片", "过大的图片视频", "我的相册", "我的视频", "手机截图"));
    }
}
