/*
 * Immutable holder: the four public final fields are set only by the constructor, so an entry
 * cannot change after it is built.
 */
package com.fentalix.universal.safe.ui.main.data;

/**
 * One entry of the home function list: icon, name, description and the type that picks the
 * screen it opens.
 */
public final class HomeFunBean {
    public final int iconRes;
    public final String name;
    public final String desc;
    public final int type;

    public HomeFunBean(int iconRes, String name, String desc, int type) {
        this.iconRes = iconRes;
        this.name = name;
        this.desc = desc;
        this.type = type;
    }
}
