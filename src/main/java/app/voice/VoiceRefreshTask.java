/*
 * Reloads with the presenter's current tab and scope in both modes. Because neither value changes,
 * pageIndex is not reset and the call fetches the next page, for example offset 10 after the first
 * page.
 */
package app.voice;

import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

public final class VoiceRefreshTask implements Runnable {
    public final WechatVoiceActivity activity;
    public final int mode;

    public VoiceRefreshTask(WechatVoiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                VoicePresenter voicePresenter = (VoicePresenter) this.activity.presenter;
                voicePresenter.loadVoices(voicePresenter.tabType, voicePresenter.scope);
                break;
            default:
                VoicePresenter voicePresenter2 = (VoicePresenter) this.activity.presenter;
                voicePresenter2.loadVoices(voicePresenter2.tabType, voicePresenter2.scope);
                break;
        }
    }
}
