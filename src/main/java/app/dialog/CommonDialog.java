/*
 * Generic dialog with a title, a message and confirm, cancel and close controls. Callers set the
 * title, message and a CommonDialogListener on a Builder and pass it to the constructor.
 * createView binds the layout, and bindData fills in the texts and attaches a click dispatcher to
 * each of the three controls.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;

import base.BaseDialog;
import app.binding.CommonDialogBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;

/**
 * 通用弹窗
 */
public final class CommonDialog extends BaseDialog {
  public final String title, message;
  public final CommonDialogListener listener;

  public CommonDialog(Builder builder) {
    super(builder.context);
    this.title = builder.title;
    this.message = builder.message;
    this.listener = builder.listener;
  }

  @Override
  public final ViewBinding createView() {
    View view = getLayoutInflater().inflate(R.layout.common_dialog_layout, null, false);
    // As in the other dialogs, id tracks the view being looked up, so the exception names the
    // first one missing. layout and pop_img_delete are only checked for presence and are not
    // stored in the binding.
    int id = R.id.layout;
    if ((ShapeRelativeLayout) ViewBindings.findChildViewById(view, R.id.layout) != null) {
      id = R.id.pop_img_delete;
      if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.pop_img_delete) != null) {
        id = R.id.tv_cancel;
        ShapeButton tvCancel = (ShapeButton) ViewBindings.findChildViewById(view, R.id.tv_cancel);
        if (tvCancel != null) {
          id = R.id.tv_close;
          AppCompatImageView tvClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tv_close);
          if (tvClose != null) {
            id = R.id.tv_confirm;
            ShapeButton tvConfirm = (ShapeButton) ViewBindings.findChildViewById(view, R.id.tv_confirm);
            if (tvConfirm != null) {
              id = R.id.tv_desc;
              AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
              if (tvDesc != null) {
                id = R.id.tv_title;
                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                  return new CommonDialogBinding((RelativeLayout) view, tvCancel, tvClose, tvConfirm, tvDesc, tvTitle);
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void bindData() {
    CommonDialogBinding binding = (CommonDialogBinding) this.binding;
    // An empty or null title or message leaves the layout's default text in place.
    if (!TextUtils.isEmpty(title)) {
      binding.tvTitle.setText(title);
    }
    if (!TextUtils.isEmpty(message)) {
      binding.tvDesc.setText(message);
    }
    if (!TextUtils.isEmpty(null)) {
      binding.tvConfirm.setText(null);
    }
    if (!TextUtils.isEmpty(null)) {
      binding.tvCancel.setText(null);
    }
    // Confirm goes through ActionClickListener kind 0, which calls the listener's onCancel with
    // this dialog; cancel and close use separate dispatcher classes.
    binding.tvConfirm.setOnClickListener(new ActionClickListener(this, 0));
    binding.tvCancel.setOnClickListener(new ClickDispatcher(this, 2));
    binding.tvClose.setOnClickListener(new ClickHandler(this, 5));
  }

  /**
   * Supplied through the Builder; the confirm path uses it without a null check.
   */
  public interface CommonDialogListener {
    void onCancel(CommonDialog dialog);

    void onConfirm(CommonDialog dialog);
  }

  /**
   * Holds the constructor's inputs; title and message may stay null, which keeps the layout's
   * texts.
   */
  public static final class Builder {
    public final Context context;
    public String title, message;
    public CommonDialogListener listener;

    public Builder(Context context) {
      this.context = context;
    }
  }
}
