/*
 * Runs on the task executor. Mode 0 switches the presenter to tab type 2 with the current scope;
 * any other mode keeps the tab and switches to scope 2, a flat record list.
 */
package app.voice;

import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

public final class VoiceTabTwoTask implements Runnable {
    public final WechatVoiceActivity activity;
    public final int mode;

    public VoiceTabTwoTask(WechatVoiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VoicePresenter voicePresenter = (VoicePresenter) this.activity.presenter;
                voicePresenter.loadVoices(2, voicePresenter.scope);
                break;
            default:
                VoicePresenter voicePresenter2 = (VoicePresenter) this.activity.presenter;
                voicePresenter2.loadVoices(voicePresenter2.tabType, 2);
                break;
        }
    }
}
