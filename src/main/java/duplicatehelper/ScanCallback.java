/*
 * Turns the storage scan's file list into duplicate groups for DuplicateManager in three passes.
 * First it buckets files by size, then it hashes only buckets of two or more and buckets them
 * again by size plus MD5, and finally it turns each bucket of two or more into a DuplicateFather
 * with one DuplicateChild per file. LinkedHashMap keeps every pass in the order the scan reported
 * files, so groups and children come out in scan order. The result replaces manager.fathers and
 * clears manager.scanning, then the manager's callback is notified and manager.nextStep runs if
 * set, all on whatever thread delivers onScanFinish.
 */
package duplicatehelper;

import android.util.Log;

import com.fentalix.universal.safe.ui.duplicate.DuplicateManager;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;
import com.fentalix.universal.safe.ui.duplicate.data.MD5File;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import scan.ScanListener;

/**
 * Receives the storage scan of DuplicateManager: files of equal size are hashed, files of equal MD5
 * form a group, and only groups of two or more are kept.
 */
public final class ScanCallback implements ScanListener {

    /**
     * The manager that receives the groups and flags; it is only written at the end of
     * onScanFinish.
     */
    public final DuplicateManager manager;
    /**
     * Wall-clock start in milliseconds, used only for the elapsed time in the log line.
     */
    public final long startTime;

    public ScanCallback(DuplicateManager manager, long startTime) {
        this.manager = manager;
        this.startTime = startTime;
    }

    @Override
    public void onScanFinish(List list) {
        // Only files of the same size can be equal, so only those are hashed.
        Map<Long, List<com.dhl.filescanner.FileScanner.FileInfo>> bySize = new LinkedHashMap<>();
        // A null list gives no buckets, so the manager still gets an empty group list and the
        // finish steps still run.
        if (list != null) {
            for (Object o : list) {
                // Elements are cast without a check, so the list must hold only FileInfo objects.
                com.dhl.filescanner.FileScanner.FileInfo info = (com.dhl.filescanner.FileScanner.FileInfo) o;
                // Entries without a path or with size zero or less are dropped, so empty files are
                // never hashed and never grouped together.
                if (info == null || info.path == null || info.size <= 0L) {
                    continue;
                }
                List<com.dhl.filescanner.FileScanner.FileInfo> sameSize = bySize.get(info.size);
                if (sameSize == null) {
                    sameSize = new ArrayList<>();
                    bySize.put(info.size, sameSize);
                }
                sameSize.add(info);
            }
        }
        Map<String, List<MD5File>> byMd5 = new LinkedHashMap<>();
        for (List<com.dhl.filescanner.FileScanner.FileInfo> sameSize : bySize.values()) {
            // A size seen once cannot have a duplicate, so its file is never read; sizes 10, 10,
            // 20 hash only the two 10-byte files.
            if (sameSize.size() < 2) {
                continue;
            }
            for (com.dhl.filescanner.FileScanner.FileInfo info : sameSize) {
                String md5 = md5(new File(info.path));
                // An unreadable file drops out of the grouping but does not stop the others of the
                // same size.
                if (md5 == null) {
                    continue;
                }
                MD5File md5File = new MD5File();
                md5File.path = info.path;
                md5File.file = new File(info.path);
                md5File.name = md5File.file.getName();
                // The extension is the text after the last dot, so "a.tar.gz" gives "gz" and a
                // name without a dot gives an empty string.
                int dot = md5File.name.lastIndexOf('.');
                md5File.extension = dot >= 0 ? md5File.name.substring(dot + 1) : "";
                md5File.fileSize = info.size;
                md5File.md5 = md5;
                // Size is part of the key as well as the hash, so two files meet in one group only
                // when both agree, as in "4096:" followed by the hex digest.
                String key = info.size + ":" + md5;
                List<MD5File> same = byMd5.get(key);
                if (same == null) {
                    same = new ArrayList<>();
                    byMd5.put(key, same);
                }
                same.add(md5File);
            }
        }
        CopyOnWriteArrayList<DuplicateFather> fathers = new CopyOnWriteArrayList<>();
        for (List<MD5File> same : byMd5.values()) {
            // A hash bucket of one means the same-size files differed in content, so no group is
            // made.
            if (same.size() < 2) {
                continue;
            }
            // The first file in scan order gives the group its name and path, and it is also the
            // group's first child.
            MD5File first = same.get(0);
            DuplicateFather father = new DuplicateFather();
            father.md5 = first.md5;
            father.fileSize = first.fileSize;
            father.name = first.name;
            father.path = first.path;
            for (MD5File md5File : same) {
                DuplicateChild child = new DuplicateChild();
                child.path = md5File.path;
                child.file = md5File.file;
                child.fileSize = md5File.fileSize;
                child.md5 = md5File.md5;
                father.childList.add(child);
            }
            fathers.add(father);
        }
        Log.d(manager.TAG, "duplicate groups: " + fathers.size() + " time: " + (System.currentTimeMillis() - startTime));
        // The fields are set before the notify, so listeners read the new groups with scanning
        // already false.
        manager.fathers = fathers;
        manager.scanning = false;
        DuplicateManager.notifyCallback(manager);
        // nextStep runs only after the callback, chaining the next step of the scan.
        if (manager.nextStep != null) {
            manager.nextStep.onStepFinished();
        }
    }

    /** The file's MD5 in lower-case hex, or null when it cannot be read. */
    public static String md5(File file) {
        // try-with-resources closes the stream on every path, including when a read throws.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so a large file is hashed without holding it all in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff maps the signed byte into 0..255, so -1 prints as "ff" and every byte
                // gives exactly two digits; 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A read failure or a missing algorithm both become null, which onScanFinish treats as
            // "skip this file".
            return null;
        }
    }
}
