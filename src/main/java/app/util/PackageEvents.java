/*
 * Removes every entry with the removed package's name from the app-size list held by
 * AppSizeHelper's shared instance.
 */
package app.util;

import android.text.TextUtils;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import java.util.Iterator;

import app.ui.clean.AppSizeHelper;

/**
 * App-wide handling of package broadcasts: a removed package leaves the app-size list that the
 * app manager pages share.
 */
public final class PackageEvents {

    private PackageEvents() {
    }

    public static void onPackageRemoved(String packageName) {
        // An iterator allows removal during the walk. TextUtils.equals matches a null name only
        // against entries whose name is also null.
        Iterator<AppPkgInfoEntity> iterator = AppSizeHelper.Holder.instance.entities.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(packageName, iterator.next().packageName)) {
                iterator.remove();
            }
        }
    }
}
