/*
 * Builds a long toast naming the export folder under the external storage directory;
 * VoiceExportTask posts the shared INSTANCE once for each file it copies.
 */
package app.voice;

import android.widget.Toast;
import android.os.Environment;

import util.ToastUtil;

public final class ExportToastTask implements Runnable {
    public static final ExportToastTask INSTANCE = new ExportToastTask();

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder("已导出到：");
        sb.append(Environment.getExternalStorageDirectory().getPath());
        sb.append("/ExportWechatVoice");
        ToastUtil.show(sb.toString(), Toast.LENGTH_LONG);
    }
}
