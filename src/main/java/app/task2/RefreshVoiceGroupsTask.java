/*
 * Main-thread steps that apply a value computed elsewhere. Kind 5 sets the junk page's size text
 * from a String arg. Kind 10 applies a List arg as the next page of the voice list. The type of
 * arg must match the kind, or the cast throws.
 */
package app.task2;

import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import app.binding.JunkCleanBinding;

import java.util.List;

/**
 * Merged Runnable posted to the main thread; {@code kind} picks the step run on {@code target}
 * with {@code arg}.
 */
public final class RefreshVoiceGroupsTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public RefreshVoiceGroupsTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // The junk page's size text; the result page later shows the same text.
                JunkCleanActivity activity = (JunkCleanActivity) this.target;
                activity.title = (String) this.arg;
                ((JunkCleanBinding) activity.binding).sizeText.setText(activity.title);
                return;
            }
            case 10: {
                // A later page of the voice list: append it, or end loading when it is empty.
                WechatVoiceActivity activity = (WechatVoiceActivity) this.target;
                List data = (List) this.arg;
                if (data.size() == 0) {
                    // An empty page tells the load-more module that there is nothing more to load.
                    activity.adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    activity.adapter.addData(data);
                    // Marks this load as done so the list can ask for the next page.
                    activity.adapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
            default:
                return;
        }
    }
}
