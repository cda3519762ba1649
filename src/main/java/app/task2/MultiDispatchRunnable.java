/*
 * Runs one of several jobs chosen by opcode on target with arg, covering a list-scrolling check,
 * picture-bin storage and a preview refresh. Opcode 6 turns one image file into JPEG bytes, shrunk
 * to at most 2 MB, and inserts them with the current time as a PictureBinDaoEntity; opcode 7 reads
 * every stored entity back, deletes those older than three days from the database and the list,
 * and posts the rest to MultiActionRunnable opcode 6 through UiExecutor. The stored time ties the
 * two together, since opcode 7 measures each entity's age from it. Opcode 1 sets a
 * LoadMoreHelper's canLoad flag from the visible item range, opcode 5 updates a fragment's bottom
 * button and the default refreshes the preview adapter.
 */
package app.task2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.picture.PictureDetailActivity;
import com.fentalix.universal.safe.ui.picture.PictureDetailPresenter;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import app.binding.SelmeVioFragmentBinding;
import app.ui.clean.PackageUninstallFragment;
import app.ui.clean.ScanViewModel;
import app.click.LoadMoreHelper;
import app.data.ComponentHolder;
import executor.UiExecutor;
import selmevio.preview.SelmeVioPresenter;
import selmevio.preview.SelmeVioPreviewFragment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several small tasks, selected by {@code opcode}, on {@code target} with {@code arg}.
 */
public final class MultiDispatchRunnable implements Runnable {
    /**
     * arg is cast per opcode: a LinearLayoutManager for 1, an AtomicBoolean for 5, a
     * SecondPreviewNode for 6, a Context for 7 and a List for the default; opcode 3 does not use
     * it.
     */
    public final Object arg;
    public final int opcode;
    public final Object target;

    public MultiDispatchRunnable(Object target, Object arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 1:
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) this.target;
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.arg;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                View lastView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                // Neither position is used directly: each is turned into a view and back, giving
                // -1 when no item is completely visible.
                int lastPosition = lastView == null ? -1 : linearLayoutManager.getPosition(lastView);
                boolean canLoad = false;
                // Loading more is allowed unless the whole list is completely visible
                if (lastPosition + 1 == loadMoreHelper.adapter.getItemCount()) {
                    View firstView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    int firstPosition = firstView != null ? linearLayoutManager.getPosition(firstView) : -1;
                    if (firstPosition != 0) {
                        canLoad = true;
                    }
                } else {
                    canLoad = true;
                }
                if (canLoad) {
                    // Only true is ever written here; this code never sets canLoad back to false.
                    loadMoreHelper.canLoad = true;
                    return;
                }
                return;
            case 3:
                Objects.requireNonNull(this.target);
                throw null;
            case 5:
                ScanViewModel scanViewModel = (ScanViewModel) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg;
                PackageUninstallFragment packageUninstallFragment = scanViewModel.fragment;
                boolean done = atomicBoolean.get();
                // This throws NullPointerException when the view model has no fragment, before the
                // flag is checked; a false flag leaves the button as it is.
                Objects.requireNonNull(packageUninstallFragment);
                if (done) {
                    packageUninstallFragment.updateBottomButton();
                    return;
                }
                return;
            case 6:
                PictureDetailPresenter pictureDetailPresenter = (PictureDetailPresenter) this.target;
                SecondPreviewNode secondPreviewNode = (SecondPreviewNode) this.arg;
                Objects.requireNonNull(pictureDetailPresenter);
                String name = secondPreviewNode.name;
                String path = secondPreviewNode.path;
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)) {
                    byte[] bytes;
                    ByteArrayOutputStream outputStream = null;
                    // The file is closed however the decode ends.
                    try (FileInputStream fileInput = new FileInputStream(path)) {
                        BufferedInputStream bufferedInput = new BufferedInputStream(fileInput);
                        // If decoding returns null, outputStream stays null and nothing is stored.
                        Bitmap bitmap = BitmapFactory.decodeStream(bufferedInput);
                        if (bitmap != null) {
                            outputStream = new ByteArrayOutputStream();
                            // Whatever format the file had, the stored bytes are JPEG at quality
                            // 80.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                // ByteArrayOutputStream.close has no effect, so toByteArray below
                                // still returns the encoded bytes.
                                outputStream.close();
                            } catch (Throwable e) {
                                Log.e(pictureDetailPresenter.tag, "ByteArrayOutputStream close err");
                            }
                        }
                    }
                    if (outputStream != null) {
                        bytes = outputStream.toByteArray();
                    } else {
                        // An empty array here fails the length check further down, so the insert
                        // is skipped.
                        bytes = new byte[0];
                    }
                    if (bytes == null) {
                        bytes = new byte[0];
                    } else {
                        try {
                            ByteArrayOutputStream scaledOutput = null;
                            // Downscale until the image fits in 2 MB
                            while (bytes.length > 2097152) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((double) bitmap.getWidth()) * 0.8d), (int) (((double) bitmap.getHeight()) * 0.8d), true);
                                scaledOutput = new ByteArrayOutputStream();
                                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, scaledOutput);
                                bytes = scaledOutput.toByteArray();
                            }
                        } catch (Throwable e) {
                            // A failed pass stores nothing rather than bytes above the limit.
                            e.printStackTrace();
                            bytes = new byte[0];
                        }
                    }
                    // Only a non-empty encoding reaches the database; the source file itself is
                    // left in place.
                    if (bytes != null && bytes.length > 0) {
                        Log.d(pictureDetailPresenter.tag, name + path);
                        PictureDetailActivity activity = pictureDetailPresenter.activity;
                        Objects.requireNonNull(activity);
                        // The entity holds name, path, bytes, the node's size and the current time
                        // in milliseconds, which opcode 7 later compares against the three-day
                        // limit.
                        ComponentHolder.getInstance().getDatabase(activity).pictureBinDao().insert(new PictureBinDaoEntity(name, path, bytes, secondPreviewNode.size, System.currentTimeMillis()));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                PictureSaver pictureSaver = (PictureSaver) this.target;
                Context context = (Context) this.arg;
                Objects.requireNonNull(pictureSaver);
                // Nothing is posted when the query yields null or an empty list, so the
                // recycle-bin activity's pictures are not replaced by this run.
                List<PictureBinDaoEntity> entities = ComponentHolder.getInstance().getDatabase(context).pictureBinDao().queryAll();
                if (entities != null && entities.size() > 0) {
                    Log.d(pictureSaver.TAG, new StringBuilder("PictureBinDao: ").append(entities.size()).toString());
                    if (entities.size() > 0) {
                        Iterator<PictureBinDaoEntity> iterator = entities.iterator();
                        while (iterator.hasNext()) {
                            PictureBinDaoEntity entity = iterator.next();
                            // Example: an entity stored four days ago has age 345,600,000 ms,
                            // above 259,200,000, and is removed; one stored exactly three days ago
                            // is kept because the test is strictly greater.
                            long age = System.currentTimeMillis() - entity.time;
                            // Entries older than three days are purged
                            if (age > 259200000L) {
                                Log.d(pictureSaver.TAG, "PictureBinDao: 时效超过3天: 正在清除...");
                                // The entity leaves the in-memory list through the iterator, which
                                // needs the list returned by queryAll to support removal, and its
                                // database row is deleted too, so the posted list and the table
                                // agree.
                                iterator.remove();
                                ComponentHolder.getInstance().getDatabase(context).pictureBinDao().delete(entity);
                                continue;
                            }
                            Log.d(pictureSaver.TAG, new StringBuilder("PictureBinDao: 未过时效期,已存储: ").append(age / 1000L).append(" 秒").toString());
                        }
                    }
                    // The trimmed list goes to MultiActionRunnable opcode 6, which sets it as the
                    // recycle-bin activity's pictures on the UI executor.
                    UiExecutor.post(new MultiActionRunnable(pictureSaver, entities, 6));
                    return;
                }
                return;
            default:
                SelmeVioPreviewFragment selmeVioPreviewFragment = (SelmeVioPreviewFragment) this.target;
                List list = (List) this.arg;
                // The adapter receives the list first, and then the delete button and select-all
                // box are recomputed from adapter.getData().
                selmeVioPreviewFragment.adapter.setList(list);
                ((SelmeVioFragmentBinding) selmeVioPreviewFragment.binding).selmeVioBtn.setEnabled(((SelmeVioPresenter) selmeVioPreviewFragment.presenter).hasSelected(selmeVioPreviewFragment.adapter.getData()));
                ((SelmeVioFragmentBinding) selmeVioPreviewFragment.binding).selmeVioSelectAllCheckbox.setChecked(((SelmeVioPresenter) selmeVioPreviewFragment.presenter).allSelected(selmeVioPreviewFragment.adapter.getData()));
                ((SelmeVioPresenter) selmeVioPreviewFragment.presenter).updateDeleteButton(selmeVioPreviewFragment.adapter.getData());
                return;
        }
    }
}
