/*
 * Holds APK scan state: the scan start time, the parsed archive entries and the owning page.
 * ApkScanCallback fills this state in.
 */
package app.ui.clean;

import com.fentalix.universal.safe.ui.apk.data.ApkEntity;

import java.util.ArrayList;

import mvp.BasePresenter;

public final class ScanViewModel extends BasePresenter {

    public final String tag = ScanViewModel.class.getSimpleName();
    public PackageUninstallFragment fragment;
    public long startTime;
    public ArrayList<ApkEntity> entities = new ArrayList<>();

    public ScanViewModel(PackageUninstallFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
