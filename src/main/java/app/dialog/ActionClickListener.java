/*
 * Routes clicks from many screens and dialogs through one View.OnClickListener. Each instance
 * pairs a target object with an integer kind, and onClick switches on kind, casts the target to
 * the type that branch expects and runs that screen's action. Most branches close or go back from
 * an activity; others check dialog input, start payment, sync selection state or open a
 * confirmation dialog. The creator must pass a target whose class matches the kind, or the cast
 * throws ClassCastException.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateDetailsActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateSorter;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;
import com.fentalix.universal.safe.ui.large.LargePhotoActivity;
import com.fentalix.universal.safe.ui.large.LargeVideoPlayActivity;
import com.fentalix.universal.safe.ui.picture.MediumVideoActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.set.AboutActivity;
import com.fentalix.universal.safe.ui.set.SettingActivity;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;
import com.fentalix.universal.safe.ui.subscribe.OrderListActivity;
import com.fentalix.universal.safe.ui.subscribe.RefundActivity;
import com.fentalix.universal.safe.ui.videocompress.CompressVideoDetailsActivity;

import java.util.List;

import analytics.Analytics;
import app.binding.CompressDetailsBinding;
import app.binding.FensaRenFragmentBinding;
import app.binding.FrameCheckBoxBinding;
import app.binding.RefundBinding;
import app.fensaren.FensaRenFragment;
import app.fensaren.DownloadItem;
import app.fensaren.DownloadScanner;
import app.duplicate.DeleteConfirmListener;
import app.goods.GoodsSelection;
import app.task2.ActivityHolder;
import util.ToastUtil;

// 通用按钮点击流派发器
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick: values 0 to 15 have their own cases, and any other value falls
   * to the default branch, which treats the target as a CompressVideoDetailsActivity.
   */
  public final int kind;
  /**
   * The screen or dialog the click acts on, kept as Object and cast only inside the branch that
   * kind selects.
   */
  public final Object target;

  public ActionClickListener(Object object, int kind) {
    this.kind = kind;
    this.target = object;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        // CommonDialog attaches kind 0 to its confirm button; this branch forwards the dialog to
        // its listener's onCancel, so a dialog built without a listener throws
        // NullPointerException here.
        CommonDialog dialog = (CommonDialog) target;
        dialog.listener.onCancel(dialog);
        break;
      case 1:
        CustomerDialog customerDialog = (CustomerDialog) target;
        customerDialog.dismiss();
        break;
      case 2:
        ActionDialog actionDialog = (ActionDialog) target;
        // An empty or null message means no reason was picked, so a toast is shown and the dialog
        // stays open.
        if (TextUtils.isEmpty(actionDialog.message)) {
          ToastUtil.show(actionDialog.context.getString(R.string.str_select_reason), Toast.LENGTH_SHORT);
        } else {
          // With a listener, the chosen reason is copied into the owning RefundActivity's reason
          // input before dismissing; without one the dialog just closes. The listener must be an
          // ActivityHolder whose owner is a RefundActivity.
          if (actionDialog.listener != null) {
            RefundActivity reasonActivity = (RefundActivity) ((ActivityHolder) actionDialog.listener).owner;
            ((RefundBinding) reasonActivity.binding).reasonInput.setText(actionDialog.message);
          }
          actionDialog.dismiss();
        }
        break;
      case 3:
        GoodsSelectDialog goodsSelectDialog = (GoodsSelectDialog) target;
        // The checks run in order, and the first that fails shows its toast and stops: first the
        // static GoodsActivity.paying flag, then the agreement check box. Only when both pass does
        // pay run with the dialog's goods, its selected index and the constant 2.
        if (!GoodsActivity.paying) {
          ToastUtil.show(goodsSelectDialog.context.getString(R.string.str_no_double_payment), Toast.LENGTH_SHORT);
        } else if (!((FrameCheckBoxBinding) goodsSelectDialog.binding).checkBox.isChecked()) {
          ToastUtil.show(goodsSelectDialog.context.getString(R.string.str_read_vip), Toast.LENGTH_SHORT);
        } else {
          GoodsActivity goodsActivity = ((GoodsSelection) goodsSelectDialog.listener).activity;
          goodsActivity.pay(goodsSelectDialog.goods, goodsSelectDialog.selectedIndex, 2);
        }
        break;
      case 4:
        FensaRenFragment fragment = (FensaRenFragment) target;
        DownloadScanner scanner = (DownloadScanner) fragment.presenter;
        boolean checked = ((FensaRenFragmentBinding) fragment.binding).selectAllCheckBox.isChecked();
        // Holding the scanner's monitor keeps the loop over its file list and the button refresh
        // together. Every item's selected flag takes the select-all box state, so unchecking the
        // box clears all items; the list is then redrawn and the delete button is enabled only if
        // hasSelected reports a selection.
        synchronized (scanner) {
          for (Object item : scanner.files) ((DownloadItem) item).selected = checked;
          FensaRenFragment scannerFragment = (FensaRenFragment) scanner.callback;
          scannerFragment.adapter.notifyDataSetChanged();
          ((FensaRenFragmentBinding) scannerFragment.binding).deleteButton.setEnabled(((DownloadScanner) scannerFragment.presenter).hasSelected());
          ((DownloadScanner) scannerFragment.presenter).updateDeleteButton();
        }
        break;
      case 5:
        DuplicateDetailsActivity detailsActivity = (DuplicateDetailsActivity) target;
        // Result code 1 equals Activity.RESULT_FIRST_USER and goes, with an empty Intent, to the
        // screen that started this one for a result, before finish closes it.
        detailsActivity.setResult(1, new Intent());
        detailsActivity.finish();
        break;
      case 6:
        DuplicateFileActivity duplicateFileActivity = (DuplicateFileActivity) target;
        // Clicks are ignored while a scan is running.
        if (!duplicateFileActivity.scanning) {
          // Nothing happens while the summed size of the selected files is zero, so the delete
          // dialog appears only once something is selected.
          long selectedSize = ((DuplicateSorter) duplicateFileActivity.presenter).computeSelectedSize(duplicateFileActivity.fathers);
          if (0 != selectedSize) {
            CommonDialog.Builder builder = new CommonDialog.Builder(duplicateFileActivity);
            List<DuplicateFather> fathers = duplicateFileActivity.fathers;
            // Counts selected groups rather than bytes: with 3 of 5 fathers selected, the title is
            // formatted with "3". Confirming goes to a DeleteConfirmListener built around this
            // activity.
            int selectedNum = 0;
            for (DuplicateFather father : fathers) {
              if (father.selected) {
                selectedNum++;
              }
            }
            builder.title = duplicateFileActivity.getString(R.string.str_delete_num_file, String.valueOf(selectedNum));
            builder.message = duplicateFileActivity.getString(R.string.str_delete_later);
            builder.listener = new DeleteConfirmListener(duplicateFileActivity);
            new CommonDialog(builder).show();
          }
        }
        break;
      case 7:
        LargePhotoActivity largePhotoActivity = (LargePhotoActivity) target;
        largePhotoActivity.onBackPressed();
        break;
      case 8:
        LargeVideoPlayActivity videoPlayActivity = (LargeVideoPlayActivity) target;
        videoPlayActivity.onBackPressed();
        break;
      case 9:
        MediumVideoActivity mediumVideoActivity = (MediumVideoActivity) target;
        mediumVideoActivity.onBackPressed();
        break;
      case 10:
        PictureRecycleBinActivity pictureRecycleBinActivity = (PictureRecycleBinActivity) target;
        pictureRecycleBinActivity.finish();
        break;
      case 11:
        AboutActivity aboutActivity = (AboutActivity) target;
        aboutActivity.onBackPressed();
        break;
      case 12:
        SettingActivity settingActivity = (SettingActivity) target;
        // The analytics report is sent on every click, before the revoke-privacy dialog opens.
        Analytics.report();
        new RevokePrivacyDialog(settingActivity).show();
        break;
      case 13:
        SpecialDeepActivity specialDeepActivity = (SpecialDeepActivity) target;
        specialDeepActivity.onBackPressed();
        break;
      case 14:
        OrderListActivity orderListActivity = (OrderListActivity) target;
        orderListActivity.onBackPressed();
        break;
      case 15:
        RefundActivity refundActivity = (RefundActivity) target;
        break;
      default:
        CompressVideoDetailsActivity videoDetailsActivity = (CompressVideoDetailsActivity) target;
        // Flips the details screen's select check box: checked becomes unchecked and the reverse.
        CompoundButton checkBox = ((CompressDetailsBinding) videoDetailsActivity.binding).select;
        checkBox.setChecked(!checkBox.isChecked());
        break;
    }
  }
}
