package viewer;

/** The full-screen preview as its presenter and delete listener see it. */
public interface PreviewView {
    /** Reloads the pages from the database, after a delete for example. */
    void refreshPages();
}
