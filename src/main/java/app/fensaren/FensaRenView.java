package app.fensaren;

/** The download screen as DownloadCategoryModel's host (FensaRenActivity). */
public interface FensaRenView {
}
