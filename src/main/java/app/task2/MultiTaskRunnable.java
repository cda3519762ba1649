/*
 * Runs one of eight jobs chosen by opcode on target, several of which do file or database work and
 * then hand a follow-up task to UiExecutor.post. Opcode 5 reads the large-file scanner singleton's
 * grouped files and posts them to a SwitchTask; opcodes 7 and 9 delete a video file and post a
 * result task only when deletion succeeds. Opcode 8 moves a photo into the picture bin: it encodes
 * the file as JPEG, shrinks it toward 2 MB, inserts a PictureBinDaoEntity and only then deletes
 * the original. The rest start a download scan, leave the junk-clean screen for the result page,
 * return a delete result or show a toast.
 */
package app.task2;

import android.widget.Toast;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.ui.picture.MediumPhotoDialogListener;
import com.fentalix.universal.safe.ui.picture.MediumPresenter;
import com.fentalix.universal.safe.ui.picture.MediumVideoDialogListener;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.fentalix.universal.safe.ui.resultpage.AllResultActivity;

import app.callback.DeleteResultTask;
import app.click.SwitchTask;
import app.data.ComponentHolder;
import app.fensaren.FensaRenFragment;
import app.fensaren.DownloadScanner;
import executor.UiExecutor;
import app.task.ActionRunnable;
import app.ui.largefile.LargeFileSorter;
import app.ui.largefile.LargeFileScanner;
import app.ui.largefile.LargePhotoDeleteListener;
import app.ui.largefile.LargeVideoDeleteListener;
import util.FileUtils;
import util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of several small tasks, selected by {@code opcode}, on {@code target}.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Values other than 3 to 9 run the default toast, which expects a PictureSaver target.
     */
    public final int opcode;
    public final Object target;

    public MultiTaskRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 3:
                FensaRenFragment fensaRenFragment = (FensaRenFragment) this.target;
                ((DownloadScanner) fensaRenFragment.presenter).scan(fensaRenFragment.rootPath);
                return;
            case 4:
                JunkCleanActivity junkCleanActivity = (JunkCleanActivity) this.target;
                // The result page is started with the junk-clean title string and the activity's
                // title before this activity finishes, and the animation activity is launched
                // after both.
                AllResultActivity.start(junkCleanActivity, junkCleanActivity.getString(R.string.junk_clean), junkCleanActivity.title);
                junkCleanActivity.finish();
                LottieAnimActivity.launch();
                return;
            case 5:
                LargeFileSorter largeFileLoader = (LargeFileSorter) this.target;
                Objects.requireNonNull(largeFileLoader);
                // The map is read from the LargeFileScanner singleton, not from the sorter; a null
                // or empty map posts nothing, so the sorter receives no SwitchTask at all.
                Map<String, List<LargeFileEntity>> map = LargeFileScanner.SingletonHolder.instance.groupedFiles;
                if (map != null && map.size() > 0) {
                    UiExecutor.post(new SwitchTask(largeFileLoader, map, 7));
                    return;
                }
                return;
            case 6:
                LargePhotoDeleteListener largePhotoDeleteListener = (LargePhotoDeleteListener) this.target;
                Objects.requireNonNull(largePhotoDeleteListener);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putBoolean("delete", true);
                intent.putExtras(bundle);
                // The result is set before finish so the caller receives it: result code 1 with a
                // Bundle whose "delete" flag is true.
                largePhotoDeleteListener.activity.setResult(1, intent);
                largePhotoDeleteListener.activity.finish();
                return;
            case 7:
                LargeVideoDeleteListener largeVideoDeleteListener = (LargeVideoDeleteListener) this.target;
                // A failed deletion returns quietly; only success posts ActionRunnable opcode 3 on
                // the UI executor.
                if (FileUtils.deleteFile(largeVideoDeleteListener.activity.video.filePath)) {
                    UiExecutor.post(new ActionRunnable(largeVideoDeleteListener, 3));
                    return;
                }
                return;
            case 8:
                MediumPhotoDialogListener mediumPhotoDialogListener = (MediumPhotoDialogListener) this.target;
                String path = mediumPhotoDialogListener.activity.currentNode.path;
                // An empty path skips the whole move, so nothing is stored or deleted.
                if (!TextUtils.isEmpty(path)) {
                    MediumPresenter mediumPresenter = (MediumPresenter) mediumPhotoDialogListener.activity.presenter;
                    Objects.requireNonNull(mediumPresenter);
                    byte[] bytes;
                    ByteArrayOutputStream outputStream = null;
                    // The file is closed however the decode ends.
                    try (FileInputStream fileInput = new FileInputStream(path)) {
                        BufferedInputStream bufferedInput = new BufferedInputStream(fileInput);
                        Bitmap bitmap = BitmapFactory.decodeStream(bufferedInput);
                        if (bitmap != null) {
                            outputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable e) {
                                Log.e(mediumPresenter.tag, "ByteArrayOutputStream close err");
                            }
                        }
                    }
                    if (outputStream != null) {
                        bytes = outputStream.toByteArray();
                    } else {
                        bytes = new byte[0];
                    }
                    if (bytes != null && bytes.length > 0) {
                        // Nothing follows when the first encode gave no bytes, for instance when
                        // the file cannot be decoded as an image.
                        Objects.requireNonNull((MediumPresenter) mediumPhotoDialogListener.activity.presenter);
                        try {
                            if (bytes == null || bytes.length <= 0) {
                                bytes = new byte[0];
                            } else {
                                // Downscale until the image fits in 2 MB
                                while (bytes.length > 2097152) {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((double) bitmap.getWidth()) * 0.8d), (int) (((double) bitmap.getHeight()) * 0.8d), true);
                                    outputStream = new ByteArrayOutputStream();
                                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                    outputStream.flush();
                                    bytes = outputStream.toByteArray();
                                }
                            }
                        } catch (Throwable e) {
                            // If a pass fails, bytes keep their last encoded value and that value
                            // is what gets stored.
                            e.printStackTrace();
                        }
                        if (bytes != null && bytes.length > 0) {
                            SecondPreviewNode node = mediumPhotoDialogListener.activity.currentNode;
                            // The copy goes into the database before the file is deleted, so a
                            // failed delete leaves the stored row in place and posts no result.
                            ComponentHolder.getInstance().getDatabase(mediumPhotoDialogListener.activity).pictureBinDao().insert(new PictureBinDaoEntity(node.name, path, bytes, node.size, System.currentTimeMillis()));
                            boolean deleted = FileUtils.deleteFile(mediumPhotoDialogListener.activity.currentNode.file);
                            if (deleted) {
                                // DeleteResultTask receives the listener, the true result and type
                                // 1 here; opcode 9 passes type 2.
                                UiExecutor.post(new DeleteResultTask(mediumPhotoDialogListener, deleted, 1));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                MediumVideoDialogListener mediumVideoDialogListener = (MediumVideoDialogListener) this.target;
                // Unlike opcode 8, the video is deleted without any copy being stored.
                boolean videoDeleted = FileUtils.deleteFile(mediumVideoDialogListener.activity.currentNode.file);
                if (videoDeleted) {
                    UiExecutor.post(new DeleteResultTask(mediumVideoDialogListener, videoDeleted, 2));
                    return;
                }
                return;
            default:
                PictureSaver pictureSaver = (PictureSaver) this.target;
                // The toast shows the recycle-bin delete title string for the long duration.
                ToastUtil.show(pictureSaver.activity.getString(R.string.picture_title_delete_recycle_title), Toast.LENGTH_LONG);
                return;
        }
    }
}
