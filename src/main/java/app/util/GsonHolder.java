/*
 * Holds one Gson instance for the whole process to share.
 */
package app.util;

import com.google.gson.Gson;

/**
 * The one Gson instance the app parses JSON with.
 */
public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
