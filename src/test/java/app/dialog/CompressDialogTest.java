/*
 * Checks that a CompressDialog has no binding until it is shown. After show, its inflated progress
 * layout is the content view, the progress bar's maximum is 100, and touches outside no longer
 * cancel it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.fentalix.universal.safe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.FrameProgressBinding;
import app.util.AppHolder;
import app.util.PageRouter;

/**
 * The manifest's Application fills AppHolder and tracks activities, and a BaseDialog inflates its
 * real layout from the linked resources in onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressDialogTest {

    @Test
    public void dialogBuildsItsBindingFromTheLayoutWhenShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These checks confirm that the application holder and the activity stack are filled
        // before the dialog is built on top of them.
        assertSame(RuntimeEnvironment.getApplication(), AppHolder.Holder.INSTANCE.application);
        assertSame(activity, PageRouter.getInstance().activityStack.peek().get());

        CompressDialog dialog = new CompressDialog(activity);
        // Set to true on purpose, so the last assertion proves that showing the dialog turns it
        // back off.
        dialog.setCanceledOnTouchOutside(true);
        assertNull(dialog.binding);
        dialog.show();

        FrameProgressBinding binding = (FrameProgressBinding) dialog.binding;
        assertSame(binding, dialog.binding);
        // The binding's root being the first child of the content frame shows that the dialog used
        // this binding as its content view.
        assertSame(binding.getRoot(), ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(binding.progress, dialog.findViewById(R.id.progress));
        assertEquals(100, binding.progress.getMax());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }
}
