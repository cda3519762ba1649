/*
 * Carries out a deletion chosen in the bottom-bar dialog, and does it from the dialog's cancel
 * callback; the confirm callback only closes the dialog. For each file it deletes the file on
 * disk, then its database record and its node in the adapter. At the end it starts a SelmeVioTask
 * on the task executor with the activity.
 */
package app.voice;

import app.dialog.CommonDialog;

import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.selmevio.SelmeVioTask;
import executor.TaskExecutor;
import util.FileUtils;

public final class VoiceDeleteListener implements CommonDialog.CommonDialogListener {

  public final VoicePresenter presenter;
  public final List items;

  public VoiceDeleteListener(VoicePresenter presenter, List items) {
    this.presenter = presenter;
    this.items = items;
  }

  @Override
  public void onCancel(CommonDialog dialog) {
    dialog.dismiss();
    final VoicePresenter presenter = this.presenter;
    List<VoiceFile> voices = this.items;
    Objects.requireNonNull(presenter);
    Iterator<VoiceFile> it = voices.iterator();
    while (it.hasNext()) {
      VoiceFile file = it.next();
      String path = file.path;
      if (FileUtils.deleteFile(path)) {
        // Only deleted files leave the list; a file that could not be deleted stays in items and
        // in the adapter. Removing through the iterator keeps the loop valid.
        it.remove();
        presenter.database.mediaRecordDao().deleteByPath(file.path);
        final WechatVoiceActivity view = (WechatVoiceActivity) presenter.view;
        Objects.requireNonNull(view);
        try {
          // Errors from the adapter removal are ignored, so one failure does not stop the
          // remaining deletions. A clip of a day group also leaves the group's children.
          int parent = view.adapter.findParentNode(file);
          if (parent >= 0) {
            ((VoiceGroup) view.adapter.getItem(parent)).children.remove(file);
          }
          view.adapter.remove(file);
        } catch (Exception ignored) {
        }
      }
    }
    // This runs after the loop even when no file was deleted or the list was empty.
    final WechatVoiceActivity activity = (WechatVoiceActivity) presenter.view;
    Objects.requireNonNull(activity);
    SelmeVioManager manager = SelmeVioManager.getInstance(activity);
    Objects.requireNonNull(manager);
    TaskExecutor.execute(new SelmeVioTask(manager, 5, activity));
  }

  @Override
  public void onConfirm(CommonDialog dialog) {
    dialog.dismiss();
  }
}
