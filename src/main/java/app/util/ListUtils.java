/*
 * Cuts a list, in order, into copied chunks of at most CHUNK_SIZE elements.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

/** Splits a list into consecutive chunks, e.g. for one worker task or one SQL statement each. */
public final class ListUtils {

    /** At most this many elements per chunk (below SQLite's 999 bound variables). */
    public static final int CHUNK_SIZE = 500;

    private ListUtils() {
    }

    /** The list cut into chunks of CHUNK_SIZE (the last may be shorter); empty for an empty list. */
    public static ArrayList<List> partition(List list) {
        ArrayList<List> chunks = new ArrayList<>();
        // A null list is treated like an empty one and gives no chunks.
        if (list == null) {
            return chunks;
        }
        // Example: 1,200 elements give the ranges [0,500), [500,1000) and [1000,1200). Each range
        // is copied into its own ArrayList, so it does not depend on the source list afterwards.
        for (int start = 0; start < list.size(); start += CHUNK_SIZE) {
            chunks.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + CHUNK_SIZE))));
        }
        return chunks;
    }
}
