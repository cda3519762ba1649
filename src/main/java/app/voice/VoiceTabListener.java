/*
 * Reacts to the tab radio group by stopping playback and then loading a scope on the task
 * executor: tab_new loads scope 0, tab_old scope 1 and tab_big scope 2. tab_out loads scope 3 and
 * also hides the tabSelect view.
 */
package app.voice;

import android.view.View;
import android.widget.RadioGroup;

import app.binding.VoiceActivityBinding;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import executor.TaskExecutor;

public final class VoiceTabListener implements RadioGroup.OnCheckedChangeListener {
    public final WechatVoiceActivity activity;

    public VoiceTabListener(WechatVoiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Playback is released before any reload, even for an id that matches no case.
        VoicePlayer.getInstance().release();
        switch (checkedId) {
            // If the chosen scope equals the current one, loadVoices keeps pageIndex and loads the
            // next page instead of the first.
            case R.id.tab_old:
                ((VoiceActivityBinding) this.activity.binding).tabSelect.setVisibility(View.VISIBLE);
                TaskExecutor.execute(new VoiceTabOneTask(this.activity, 1));
                break;
            case R.id.tab_new:
                ((VoiceActivityBinding) this.activity.binding).tabSelect.setVisibility(View.VISIBLE);
                TaskExecutor.execute(new VoiceTabZeroTask(this.activity, 1));
                break;
            case R.id.tab_out:
                ((VoiceActivityBinding) this.activity.binding).tabSelect.setVisibility(View.GONE);
                TaskExecutor.execute(new VoiceExportTask(this.activity, 2));
                break;
            case R.id.tab_big:
                ((VoiceActivityBinding) this.activity.binding).tabSelect.setVisibility(View.VISIBLE);
                TaskExecutor.execute(new VoiceTabTwoTask(this.activity, 1));
                break;
        }
    }
}
