package junklist;

/** The junk page as its presenter sees it (JunkCleanActivity). */
public interface JunkView {
}
