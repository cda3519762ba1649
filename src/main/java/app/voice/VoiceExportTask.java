/*
 * Runs a voice-screen job on a worker thread in one of three modes. Mode 0 loads tab 3 with the
 * current scope. Mode 1 copies the selected clips into an ExportWechatVoice folder under
 * CleanPaths.storageRoot. Any other mode loads the current tab with scope 3. Each copied file gets
 * a MediaRecord in the database and one toast posted to the UI thread.
 */
package app.voice;

import node.ListNode;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import entity.MediaRecord;
import executor.UiExecutor;
import app.paths.CleanPaths;
import util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class VoiceExportTask implements Runnable {
    public final WechatVoiceActivity activity;
    public final int mode;

    public VoiceExportTask(WechatVoiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VoicePresenter voicePresenter = (VoicePresenter) this.activity.presenter;
                voicePresenter.loadVoices(3, voicePresenter.scope);
                break;
            case 1:
                VoicePresenter presenter = (VoicePresenter) this.activity.presenter;
                // The selection comes from the adapter's data; removing exported entries changes
                // only this new list, not the adapter.
                List<VoiceFile> selectedFiles = presenter.getSelectedFiles((List) this.activity.adapter.getData());
                Iterator<VoiceFile> iterator = selectedFiles.iterator();
                while (iterator.hasNext()) {
                    String oldPath = iterator.next().path;
                    File exportDir = new File(CleanPaths.storageRoot + "/ExportWechatVoice");
                    if (!exportDir.exists()) {
                        // If the folder still cannot be made, opening the output stream throws and
                        // this file is skipped like any other failed copy.
                        exportDir.mkdirs();
                    }
                    // 拼接新文件的路径
                    String newPath = File.separator + new File(oldPath).getName();
                    File oldFile = new File(oldPath);
                    File newFile = new File(exportDir.getAbsolutePath() + newPath);

                    boolean isSuccess = false;

                    // Both streams are closed however the copy ends.
                    try (FileInputStream fis = new FileInputStream(oldFile);
                         FileOutputStream fos = new FileOutputStream(newFile)) {

                        byte[] buffer = new byte[1024];
                        while (true) {
                            int bytesRead = fis.read(buffer);
                            // read returns -1 at the end of the file, which ends the loop.
                            if (bytesRead <= 0) {
                                break;
                            }
                            fos.write(buffer, 0, bytesRead);
                        }
                        presenter.database.mediaRecordDao()
                                .insert(new MediaRecord(5, FileUtils.getSize(newFile), "ExportWechatVoice", newFile.getAbsolutePath(), newFile.lastModified(), false, true));
                        fos.flush();
                        // 文件已成功复制
                        isSuccess = true;
                    } catch (IOException e) {
                        // A failed copy only prints the trace; isSuccess stays false and the loop
                        // goes on with the next file.
                        e.printStackTrace();
                    }

                    if (isSuccess) {
                        iterator.remove();
                        UiExecutor.post(ExportToastTask.INSTANCE);
                    }
                }
                break;
            default:
                VoicePresenter voicePresenter2 = (VoicePresenter) this.activity.presenter;
                voicePresenter2.loadVoices(voicePresenter2.tabType, 3);
                break;
        }
    }
}
