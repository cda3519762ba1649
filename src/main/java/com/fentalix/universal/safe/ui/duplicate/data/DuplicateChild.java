/*
 * Serializable record for one file copy: path, size, File handle, MD5 text and a selection flag.
 */
package com.fentalix.universal.safe.ui.duplicate.data;

import java.io.File;
import java.io.Serializable;

public class DuplicateChild implements Serializable, Cloneable {
	public String path;
	public long fileSize;
	public File file;
	public String md5;
	public boolean selected;

	@Override
	public final String toString() {
		return "path = " + path + " fileSize = " + fileSize;
	}
}
