package com.fentalix.universal.safe.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.binding.SpecialCleanBinding;
import app.special.CleanItem;
import app.special.CleanPresenter;
import format.SizeFormatter;

/** WeChat clean: rows sized from the tencent folders, the ticked rows cleaned. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCleanTest {

    static File file(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void startOpensOnlyWhenTheAppIsInstalled() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialCleanActivity.start(home, 1);
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(home.getPackageManager()).installPackage(info);
        SpecialCleanActivity.start(home, 1);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialCleanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", -1));
    }

    @Test
    public void sizesTheRowsAndCleansTheTickedOnes() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cache = file("Android/data/com.tencent.mm/cache/a.tmp", 1024);
        File log = file("tencent/MicroMsg/xlog/b.xlog", 2048);
        File crash = file("tencent/MicroMsg/crash/c.txt", 512);

        Intent intent = new Intent(app, SpecialCleanActivity.class).putExtra("type", 0);
        SpecialCleanActivity activity = Robolectric.buildActivity(SpecialCleanActivity.class, intent).setup().get();
        CleanPresenter presenter = (CleanPresenter) activity.presenter;
        assertEquals(1024, ((CleanItem) presenter.items.get(0)).size);
        assertEquals(2048, ((CleanItem) presenter.items.get(1)).size);
        assertEquals(512, ((CleanItem) presenter.items.get(2)).size);
        assertEquals(3, activity.adapter.getItemCount());
        SpecialCleanBinding binding = (SpecialCleanBinding) activity.binding;
        assertEquals(SizeFormatter.format(3584), binding.spCleanAllSize.getText().toString());
        assertFalse(activity.isFinishing());

        ((CleanItem) presenter.items.get(2)).selected = false;
        presenter.clean();
        assertFalse(cache.exists());
        assertFalse(log.exists());
        assertTrue(crash.exists());
    }
}
