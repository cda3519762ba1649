package com.fentalix.universal.safe.ui.special;

import static com.fentalix.universal.safe.ui.special.DeepScanTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.MediaRecordDao;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.data.ComponentHolder;
import app.dialog.CommonDialog;
import app.dispatch.ClickDispatcher;
import app.paths.CleanPaths;
import app.voice.VoiceDeleteListener;
import app.voice.VoiceExportTask;
import app.voice.VoiceFile;
import app.voice.VoiceGroup;
import app.voice.VoicePresenter;
import entity.MediaRecord;

/** WeChat voice: day groups from Room, a ticked group exported as copies, and the delete side. */
@RunWith(RobolectricTestRunner.class)
public class WechatVoiceTest {
    private MediaRecordDao dao;
    private File clip;
    private WechatVoiceActivity activity;

    @Before
    public void openTheVoiceScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CleanPaths.storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        dao = ComponentHolder.getInstance().getDatabase(app).mediaRecordDao();
        dao.deleteAll();
        clip = SpecialCleanTest.file("wx/voice2/aa/msg1.amr", 64);
        dao.insert(new MediaRecord(5, 64, "VOICE2", clip.getAbsolutePath(), clip.lastModified(), false, false));
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
        dao.insert(new MediaRecord(5, 8, "VOICE2", "/gone/old.amr", tenDaysAgo, false, false));
        activity = Robolectric.buildActivity(WechatVoiceActivity.class).setup().get();
        await(() -> activity.adapter.getData().size() == 2);
    }

    @Test
    public void timeRangesKeepOnlyTheirDays() {
        assertEquals(2, dao.groupsNewestInFirstRange(0).size());
        assertEquals(1, dao.groupsNewestInSecondRange(0).size());
        assertEquals(1, dao.groupsNewestInSecondRange(0).get(0).count);
        assertEquals(clip.getAbsolutePath(), dao.groupsNewestInSecondRange(0).get(0).paths);
    }

    @Test
    public void exportCopiesTheTickedGroupIntoTheExportFolder() throws Exception {
        VoiceGroup newest = (VoiceGroup) activity.adapter.getData().get(0);
        activity.adapter.expand(0);
        new ClickDispatcher(activity, 10).onItemChildClick(activity.adapter, new View(activity), 0);
        assertTrue(((VoiceFile) newest.children.get(0)).selected);
        assertTrue(activity.findViewById(R.id.wechat_voice_to_mp3_btn).isEnabled());

        new VoiceExportTask(activity, 1).run();
        File copy = new File(CleanPaths.storageRoot + "/ExportWechatVoice/msg1.amr");
        assertTrue(copy.exists());
        assertEquals(64, copy.length());
        assertEquals(1, dao.recordsInFirstRange(0, true).size());
    }

    @Test
    public void deleteActsOnTheConfirmSideOnly() {
        VoiceFile file = new VoiceFile(clip.getAbsolutePath(), "msg1.amr", "", "");
        VoiceDeleteListener listener = new VoiceDeleteListener((VoicePresenter) activity.presenter,
                new ArrayList<>(Collections.singletonList(file)));
        CommonDialog dialog = new CommonDialog(new CommonDialog.Builder(activity));
        listener.onConfirm(dialog);
        assertTrue(clip.exists());
        listener.onCancel(dialog);
        assertFalse(clip.exists());
        assertEquals(1, dao.count(5, "VOICE2"));
    }
}
