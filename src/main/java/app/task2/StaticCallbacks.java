/*
 * Keeps one lambda as a public constant, so every screen registers the same object instead of
 * creating its own.
 */
package app.task2;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Listeners that hold no state, shared by every screen that uses them.
 */
public final class StaticCallbacks {
    /** A tap on a recycle-bin photo itself does nothing; its tick (img_chose) selects it. */
    public static final OnItemClickListener adapterListener = (adapter, view, position) -> {
    };

    private StaticCallbacks() {
    }
}
