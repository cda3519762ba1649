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
        // Mode 0 is the first load: it refreshes the list and also fills the count title. Any
        // other mode only loads the next page.
        switch (mode) {
            case 0:
                SelmeVioPreviewFragment previewFragment = this.fragment;
                // A null presenter skips the load without any notice.
                if (previewFragment.presenter != null) {
                    ((SelmeVioPresenter) previewFragment.presenter).loadPage(previewFragment.folderName, previewFragment.fileType, true);
                    ((SelmeVioPresenter) previewFragment.presenter).showCountTitle(previewFragment.requireActivity(), previewFragment.folderName, previewFragment.fileType);
                    break;
                }
                break;
            default:
                SelmeVioPreviewFragment previewFragment2 = this.fragment;
                if (previewFragment2.presenter != null) {
                    ((SelmeVioPresenter) previewFragment2.presenter).loadPage(previewFragment2.folderName, previewFragment2.fileType, false);
                    break;
                }
                break;
        }
    }
}
