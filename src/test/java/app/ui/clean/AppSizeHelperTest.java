/*
 * Checks what AppSizeHelper gathers for each installed app: its label, code, data and cache sizes,
 * cache files, install time and last use time. It also checks that system apps are left out and
 * that without usage access the sizes stay at zero. Each test installs fake packages, registers
 * usage and storage figures, and waits for the asynchronous load before it reads the helper's
 * singleton list.
 */
package app.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: each installed user app with its sizes, last use and install time. */
@RunWith(RobolectricTestRunner.class)
public class AppSizeHelperTest {

    /**
     * Returns null when the helper has no entry for the package, which is how the system app's
     * absence is checked.
     */
    static AppPkgInfoEntity find(String pkg) {
        for (AppPkgInfoEntity entity : AppSizeHelper.Holder.instance.entities) {
            if (pkg.equals(entity.packageName)) {
                return entity;
            }
        }
        return null;
    }

    @Test
    public void listsUserAppsWithSizesAndTimes() throws InterruptedException {
        // Five seconds ago lies inside the one-minute usage window that AppsTesting.usage records.
        long lastUsed = System.currentTimeMillis() - 5_000;
        AppsTesting.install("com.example.notes", "便签", 1_000L, false);
        AppsTesting.install("com.example.system", "系统", 2_000L, true);
        AppsTesting.usage("com.example.notes", lastUsed);
        // Code, data and cache bytes are 3,000,000, 2,000,000 and 1,000,000; the assertions map
        // them to appSize, dataSize and cacheSize.
        AppsTesting.storage("com.example.notes", 3_000_000L, 2_000_000L, 1_000_000L);

        AppsTesting.loadSizes();

        AppPkgInfoEntity notes = find("com.example.notes");
        assertEquals("便签", notes.appName);
        assertEquals(3_000_000L, notes.appSize);
        assertEquals(1_000_000L, notes.cacheSize);
        assertEquals(2_000_000L, notes.dataSize);
        assertFalse(notes.cacheFiles.isEmpty());
        assertEquals(1_000L, notes.installTime);
        assertEquals(lastUsed, notes.lastUsedTime);
        assertNull(find("com.example.system"));
    }

    @Test
    public void withoutUsageAccessSizesStayUnknown() throws InterruptedException {
        // No usage is registered here, so the helper lacks usage access and the storage figures
        // set below never show up in appSize.
        AppsTesting.install("com.example.notes", "便签", 1_000L, false);
        AppsTesting.storage("com.example.notes", 3_000_000L, 2_000_000L, 1_000_000L);

        AppsTesting.loadSizes();

        assertFalse(AppSizeHelper.Holder.instance.hasUsageAccess(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals(0L, find("com.example.notes").appSize);
    }
}
