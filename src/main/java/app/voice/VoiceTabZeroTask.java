/*
 * Runs on the task executor. Mode 0 switches the presenter to tab type 0 with the current scope;
 * any other mode keeps the tab and switches to scope 0, newest groups first.
 */
package app.voice;

import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

public final class VoiceTabZeroTask implements Runnable {
    public final WechatVoiceActivity activity;
    public final int mode;

    public VoiceTabZeroTask(WechatVoiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VoicePresenter voicePresenter = (VoicePresenter) this.activity.presenter;
                voicePresenter.loadVoices(0, voicePresenter.scope);
                break;
            default:
                VoicePresenter voicePresenter2 = (VoicePresenter) this.activity.presenter;
                voicePresenter2.loadVoices(voicePresenter2.tabType, 0);
                break;
        }
    }
}
