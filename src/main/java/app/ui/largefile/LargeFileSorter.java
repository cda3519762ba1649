/*
 * Sorts a list of large files in place with one of four comparator singletons chosen by
 * methodType: 1 DateComparator, 2 SortByDate, 3 SizeComparator, 4 NameComparator. A null or empty
 * list, or any other methodType, leaves the list untouched.
 */
package app.ui.largefile;

import com.fentalix.universal.safe.ui.large.LargeFileActivity;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import comparators.NameComparator;
import comparators.SizeComparator;
import comparators.DateComparator;
import mvp.BasePresenter;
import comparators.SortByDate;

public final class LargeFileSorter extends BasePresenter {

    public LargeFileActivity activity;

    public LargeFileSorter(LargeFileActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * 对大文件进行排序
     */
    public void sortFiles(List<LargeFileEntity> fileList, int methodType) {
        if(fileList == null || fileList.size() < 1) {
            return;
        }

        Comparator comparator;
        switch (methodType) {
            case 1:
                comparator = DateComparator.INSTANCE;
                break;
            case 2:
                comparator = SortByDate.INSTANCE;
                break;
            case 3:
                comparator = SizeComparator.INSTANCE;
                break;
            case 4:
                comparator = NameComparator.INSTANCE;
                break;
            default:
                return;
        }

        // Collections.sort is stable, so entries that compare equal keep their earlier order; the
        // list must be modifiable.
        Collections.sort(fileList, comparator);
    }





}
