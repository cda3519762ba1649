/*
 * Runnable that starts a page load for a preview fragment through its presenter. Mode 0 loads with
 * refresh set and also requests the count title; any other mode loads without refresh.
 */
package selmevio.preview;

/**
 * 清理预览任务
 */
public final class PreviewLoadTask implements Runnable {
    public final int mode;
    public final SelmeVioPreviewFragment fragment;
    public PreviewLoadTask(SelmeVioPreviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // If the fragment has no presenter yet, the task does nothing.
                if (fragment.presenter != null) {
                    ((SelmeVioPresenter) fragment.presenter).loadPage(fragment.folderName, fragment.fileType, true);
                    ((SelmeVioPresenter) fragment.presenter).showCountTitle(fragment.requireActivity(), fragment.folderName, fragment.fileType);
                    break;
                }
                break;
            default:
                // Any nonzero mode, including a negative one, loads without refresh and requests
                // no title.
                if (fragment.presenter != null) {
                    ((SelmeVioPresenter) fragment.presenter).loadPage(fragment.folderName, fragment.fileType, false);
                    break;
                }
                break;
        }
    }
}
