/*
 * Accepts a file unless its name begins with a dot and isHidden also reports it hidden. INSTANCE
 * is a shared, stateless filter.
 */
package com.fentalix.universal.safe.ui.videocompress;

import java.io.File;
import java.io.FileFilter;

public final class NonHiddenFileFilter implements FileFilter {

    public static final NonHiddenFileFilter INSTANCE = new NonHiddenFileFilter();

    @Override
    public final boolean accept(File file) {
        return !file.getName().startsWith(".") || !file.isHidden();
    }
}
