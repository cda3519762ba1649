package app.fensaren;

/**
 * The download page as its scanner sees it: the holder of the scanned files.
 */
public interface SelmeVioState extends DownloadFileDataHolder {
}
