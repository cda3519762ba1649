/*
 * Holds one scan's results in a single shared instance. ScanCallback fills files and groups them
 * by extraInfo into groupedFiles, and remove keeps both collections in step when a file is
 * deleted. notifyResult posts the result count to UiExecutor as a MainScanFinishTask, and does
 * nothing when the listener is null.
 */
package app.ui.largefile;

import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import java.util.List;
import java.util.Map;

import executor.UiExecutor;
import scan.ScanStepListener;

public final class LargeFileScanner {

    //文件集合
    public List<LargeFileEntity> files;
    public Map<String, List<LargeFileEntity>> groupedFiles;

    //时间
    public long startTime;
    public long endTime;

    public final String TAG = LargeFileScanner.class.getSimpleName();

    public ScanStepListener nextStep;

    //SingleTon 单例
    public static final class SingletonHolder{
        /**
         * Created on first access to SingletonHolder, through class initialization.
         */
        public static final LargeFileScanner instance = new LargeFileScanner();
    }


    /** Drops a deleted file from files and from its size group; the group stays, empty or not. */
    public void remove(LargeFileEntity entity) {
        // Needs a completed scan: while files or groupedFiles is still null, this throws
        // NullPointerException.
        files.remove(entity);
        List<LargeFileEntity> group = groupedFiles.get(entity.extraInfo);
        if (group != null) {
            group.remove(entity);
        }
    }

    /**
     * Declares no methods; MainScanFinishTask casts the listener to JunkCallback.
     */
    public interface ScanListener {

    }


    public static void notifyResult(LargeFileScanner scanner, int results, ScanListener listener){
        if(listener != null){

            UiExecutor.post(new MainScanFinishTask(listener, results));

        }
    }
}
