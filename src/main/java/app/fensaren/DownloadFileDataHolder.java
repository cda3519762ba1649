package app.fensaren;

/** The page a DownloadScanner reports to; always a FensaRenFragment. */
public interface DownloadFileDataHolder {
}
