/*
 * Singleton that records activities as weak references, in the order they are pushed, so it never
 * keeps a closed screen alive. It also finishes all open screens of one class on request.
 */
package app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/** The stack of open activities, kept by the Application's lifecycle callbacks. */
public final class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    /**
     * An entry reads null once its activity has been collected; remove sweeps such entries out.
     */
    public Stack<WeakReference<Activity>> activityStack = new Stack<>();

    private PageRouter() {
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    /** Drops the activity, and any entry whose activity was collected, from the stack. */
    public void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Matching is by identity: every entry for this instance goes, together with any
            // cleared ones.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /** Finishes every open activity of the given class. */
    public void finishAll(Class<?> cls) {
        // The loop walks a copy, so changes to the stack during the loop cannot disturb the
        // iteration.
        for (WeakReference<Activity> ref : new ArrayList<>(activityStack)) {
            Activity activity = ref.get();
            // The class must match exactly, so subclasses of cls are left open, and a null cls
            // finishes nothing.
            if (activity != null && cls != null && activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
