/*
 * Finishes a media viewer from its dialog listener. run reads the viewer activity out of the
 * listener, packs the deleted flag into a result Intent and closes the activity.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentalix.universal.safe.ui.picture.MediumPhotoDialogListener;
import com.fentalix.universal.safe.ui.picture.MediumVideoDialogListener;

/**
 * Posted on the main thread after a single viewer deleted its file: 1 the photo viewer, 2 the
 * video viewer. The viewer closes with result code 1 and the "delete" extra.
 */
public final class DeleteResultTask implements Runnable {
    public final Object listener;
    public final boolean deleted;
    public final int kind;

    public DeleteResultTask(Object listener, boolean deleted, int kind) {
        this.listener = listener;
        this.deleted = deleted;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Activity activity;
        // Every kind other than 1 is treated as the video case, so the listener must then be a
        // MediumVideoDialogListener or the cast throws.
        switch (this.kind) {
            case 1:
                activity = ((MediumPhotoDialogListener) this.listener).activity;
                break;
            case 2:
            default:
                activity = ((MediumVideoDialogListener) this.listener).activity;
                break;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete", this.deleted);
        intent.putExtras(bundle);
        // setResult has to come before finish for the caller to receive code 1 and the flag.
        activity.setResult(1, intent);
        activity.finish();
    }
}
