/*
 * A progress dialog that an outside touch cannot close. createView binds the single progress bar,
 * and bindData sets its maximum to 100, so a progress value of 50 fills half the bar.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fentalix.universal.safe.R;

import base.BaseDialog;
import app.binding.FrameProgressBinding;

/**
 * 压缩进度弹窗
 */
public final class CompressDialog extends BaseDialog {

  public CompressDialog(Context context) {
    super(context);
  }

  @Override
  public final ViewBinding createView() {
    View view = getLayoutInflater().inflate(R.layout.compress_dialog_layout, null, false);
    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
    // A missing progress view raises NullPointerException naming its resource.
    if (progress == null) {
      String resourceName = view.getResources().getResourceName(R.id.progress);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new FrameProgressBinding((FrameLayout) view, progress);
  }

  @Override
  public final void bindData() {
    ((FrameProgressBinding) binding).progress.setMax(100);
    setCanceledOnTouchOutside(false);
  }
}
