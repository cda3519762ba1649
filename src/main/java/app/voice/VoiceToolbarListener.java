/*
 * Handles toolbar clicks in two modes. Mode 0 opens the select_time_menu popup anchored to the
 * clicked view, with the activity handling menu picks. Any other mode starts the export of
 * selected clips as VoiceExportTask mode 1 on the task executor.
 */
package app.voice;

import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import executor.TaskExecutor;

public final class VoiceToolbarListener implements View.OnClickListener {
    public final WechatVoiceActivity activity;
    public final int mode;

    public VoiceToolbarListener(WechatVoiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                WechatVoiceActivity activity = this.activity; // 定义一个局部变量用于存储 activity 的引用
                android.widget.PopupMenu popup = new android.widget.PopupMenu(activity, view); // 创建一个弹出菜单
                popup.inflate(R.menu.select_time_menu); // 将菜单项添加到弹出菜单中
                // Passing the activity here requires it to implement
                // PopupMenu.OnMenuItemClickListener.
                popup.setOnMenuItemClickListener(activity); // 设置菜单项点击事件监听器
                popup.show(); // 显示弹出菜单
                break;
            default:
                WechatVoiceActivity voiceActivity = this.activity; // 定义一个局部变量用于存储 activity 的引用
                TaskExecutor.execute(new VoiceExportTask(voiceActivity, 1)); // 执行一个异步任务来执行导出操作
                break;
        }
    }
}
