/*
 * Immutable record of one junk item as the scan reports it, with toString for logging.
 */
package logjunk;

import java.util.ArrayList;
import java.util.List;

/** One junk item as the junk scan reports it: its group type, path, name, size and the files it covers. */
public final class JunkLogItem {
    public final int type;
    public final String path;
    public final String name;
    public final long size;
    public final List<String> paths;

    public JunkLogItem(int type, String path, String name, long size, List<String> paths) {
        this.type = type;
        this.path = path;
        this.name = name;
        this.size = size;
        // A null list becomes an empty one, so readers never meet null; a given list is kept as it
        // is, not copied.
        this.paths = paths == null ? new ArrayList<>() : paths;
    }

    @Override
    public String toString() {
        // The text leaves out paths, so a folder item logs on one short line however many files it
        // covers.
        return "JunkLogItem{type=" + type + ", path=" + path + ", name=" + name + ", size=" + size + "}";
    }
}
