package app.voice;

/** The screen a VoicePresenter reports to (WechatVoiceActivity). */
public interface VoiceView {
}
