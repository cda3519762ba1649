/*
 * Runs one of five unrelated jobs chosen by opcode, casting target and arg to the types that job
 * expects, so a mismatched pair fails with ClassCastException. Opcode 6 receives the picture-bin
 * rows that MultiDispatchRunnable's opcode 7 posts through UiExecutor and hands them to the
 * recycle-bin activity. Opcode 7, guarded by the manager's finished flag, picks a data folder
 * under CleanPaths.storageRoot, stores its path as the manager's keyword, fills the deep path
 * templates with it and starts a FileScanner pass reporting to a DeepScanCallback.
 */
package app.task2;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;
import com.fentalix.universal.safe.ui.videocompress.ScanResultCallback;
import com.fentalix.universal.safe.ui.videocompress.VideoFileScanner;

import app.deep.DeepScanCallback;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import app.paths.CleanPaths;
import scan.FileScanner;
import app.ui.largefile.LargeFileListPresenter;
import app.ui.largefile.LargeFileParentFragment;
import util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several small tasks, selected by {@code opcode}, on {@code target} with {@code arg}.
 */
public final class MultiActionRunnable implements Runnable {
    /**
     * The meaning of arg depends on opcode: a listener for 3, an AtomicBoolean for 5, a List for
     * 6, a Context for 7 and a ScanResultCallback otherwise.
     */
    public final Object arg;
    public final int opcode;
    public final Object target;

    public MultiActionRunnable(Object target, Object arg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 3:
                NetworkTypeObserver stateMonitor = (NetworkTypeObserver) this.target;
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) this.arg;

                int state;
                // The type is read while holding the observer's monitor, but the listener is
                // called after the lock is released, so the callback never runs under that lock.
                synchronized (stateMonitor) {
                    state = stateMonitor.getNetworkType();
                }
                listener.onNetworkTypeChanged(state);
                return;
            case 5:
                LargeFileListPresenter largeFileListPresenter = (LargeFileListPresenter) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg;
                LargeFileParentFragment largeFileParentFragment = largeFileListPresenter.fragment;
                boolean done = atomicBoolean.get();
                // This throws NullPointerException when the presenter has no fragment, even if the
                // flag is false.
                Objects.requireNonNull(largeFileParentFragment);
                // Only a true flag refreshes, and the fragment is handed its own fileList field
                // again.
                if (done) {
                    largeFileParentFragment.updateFileList(largeFileParentFragment.fileList);
                    return;
                }
                return;
            case 6:
                PictureSaver pictureSaver = (PictureSaver) this.target;
                List list = (List) this.arg;
                PictureRecycleBinActivity activity = pictureSaver.activity;
                // The activity's pictures field is replaced before refreshSelection runs, so that
                // call sees the posted list.
                activity.pictures = list;
                activity.refreshSelection();
                return;
            case 7:
                SelmeVioManager selmeVioManager = (SelmeVioManager) this.target;
                Context context = (Context) this.arg;
                // The finished flag keeps two searches from overlapping: a run that finds it false
                // logs and returns without touching the keyword.
                if (!selmeVioManager.finished) {
                    Logger.log("WechatDeepFileManager", "return --->> is not done yet");
                    return;
                }
                Logger.log("WechatDeepFileManager", "start --->> find wechat deep file ");
                selmeVioManager.finished = false;
                ArrayList<String> directories = new ArrayList<>();
                String wechatPath = "";
                try {
                    File file = new File(CleanPaths.storageRoot + "/Android/data/com.tencent.mm/MicroMsg/");
                    if (file.exists()) {
                        File[] children = file.listFiles();
                        if (children != null && children.length != 0) {
                            for (File child : children) {
                                if (child.isDirectory()) {
                                    directories.add(child.getAbsolutePath());
                                }
                            }
                            // Keep the non-empty folders with the longest path
                            int longest = Integer.MIN_VALUE;
                            ArrayList<String> candidates = new ArrayList<>();
                            for (String directory : directories) {
                                File folder = new File(directory);
                                File[] entries;
                                // A folder counts only if it exists and lists at least one entry;
                                // listFiles returns null for a folder it cannot read, which is
                                // skipped too.
                                boolean hasFiles = folder.exists() && (entries = folder.listFiles()) != null && entries.length > 0;
                                if (!hasFiles) {
                                    continue;
                                }
                                // Example: non-empty 40-character path, empty 52-character path,
                                // non-empty 52-character path leave longest at 52 and candidates
                                // holding only the last; a later non-empty 52-character path would
                                // be appended after it.
                                if (directory.length() > longest) {
                                    longest = directory.length();
                                    candidates.clear();
                                } else if (directory.length() != longest) {
                                    continue;
                                }
                                candidates.add(directory);
                            }
                            // If no folder had files, candidates is empty and get(0) throws
                            // IndexOutOfBoundsException, which the catch below turns into an empty
                            // keyword.
                            String first = candidates.get(0);
                            Log.e("QQQ", "findFilesPath: -->> wPath = " + first);
                            // The part from "MicroMsg/" on must reach 30 characters, so the child
                            // folder name needs at least 21: a 32-character name gives 9 + 32 = 41
                            // and is accepted, while "temp" gives 13 and leaves the keyword empty.
                            if (first.substring(first.indexOf("MicroMsg/")).length() >= 30) {
                                wechatPath = candidates.get(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    wechatPath = "";
                }
                // The keyword is stored even when empty, so a failed search clears the value of a
                // previous run.
                selmeVioManager.keyword = wechatPath;
                if (!wechatPath.equals("")) {
                    // Formatting fills a copy, so the shared CleanPaths.deepPathTemplates keep
                    // their %s for the keyword of a later run.
                    String[] templates = CleanPaths.deepPathTemplates.clone();
                    for (int index = 0; index < CleanPaths.deepPathTemplates.length; index++) {
                        if (CleanPaths.deepPathTemplates[index].contains("%s")) {
                            templates[index] = String.format(templates[index], selmeVioManager.keyword);
                        }
                    }
                    // The scan gets the filled copy and a DeepScanCallback holding the manager and
                    // context; this path returns with finished still false, and this code does not
                    // set it back.
                    FileScanner.Holder.INSTANCE.scan(templates, null, false, new DeepScanCallback(selmeVioManager, context));
                    return;
                }
                selmeVioManager.finished = true;
                return;
            default:
                VideoFileScanner videoFileScanner = (VideoFileScanner) this.target;
                ((ScanResultCallback) this.arg).onScanFinished(videoFileScanner.videoBeans);
                return;
        }
    }
}
