/*
 * Holds the voice screen's views in final fields that the constructor fills once, and getRoot
 * returns the top RelativeLayout. The tabs are a RadioGroup, so the checked button marks the
 * chosen tab. The list is a RecyclerView rather than a pager, so tab changes reach it only through
 * the owner's code.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of wechat_voice_layout (WechatVoiceActivity). */
public final class VoiceActivityBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView setBack;
    public final AppCompatTextView tabSelect;
    /**
     * The delete and convert actions are two AppCompatButtons, so swapping them in the constructor
     * compiles and wires each action to the wrong button.
     */
    public final AppCompatButton wechatVoiceDeleteBtn;
    public final RadioGroup wechatVoiceTab;
    public final AppCompatButton wechatVoiceToMp3Btn;
    public final RecyclerView wechatVoiceVp;

    public VoiceActivityBinding(RelativeLayout rootView, AppCompatImageView setBack, AppCompatTextView tabSelect,
            AppCompatButton wechatVoiceDeleteBtn, RadioGroup wechatVoiceTab, AppCompatButton wechatVoiceToMp3Btn,
            RecyclerView wechatVoiceVp) {
        this.rootView = rootView;
        this.setBack = setBack;
        this.tabSelect = tabSelect;
        this.wechatVoiceDeleteBtn = wechatVoiceDeleteBtn;
        this.wechatVoiceTab = wechatVoiceTab;
        this.wechatVoiceToMp3Btn = wechatVoiceToMp3Btn;
        this.wechatVoiceVp = wechatVoiceVp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
