/*
 * Keeps a set of added library names and a comma-joined string that grows only when a name is
 * added for the first time.
 */
package app.dispatch;

import java.util.HashSet;

/**
  * 库引入类
  */
public final class LibraryRegistry {

    public static String exoLibraryName = "goog.exo.core";

    public static final HashSet<String> libraryNames = new HashSet<>();

    /**
      * 添加库
      */
    public static synchronized void addLibrary(final String library) {
        if (libraryNames.add(library)) {
            exoLibraryName = exoLibraryName + ", " + library;
        }
    }
}
