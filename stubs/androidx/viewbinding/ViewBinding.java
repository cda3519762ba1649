// Stand-in for androidx.viewbinding (Android Gradle Plugin's view-binding runtime, not served by the registry).
package androidx.viewbinding;

import android.view.View;

/** A generated binding: one layout's root and the views it binds. */
public interface ViewBinding {
    View getRoot();
}
