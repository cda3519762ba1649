package com.fentalix.universal.safe.ui.duplicate.data;

import java.io.File;
import java.io.Serializable;

/**
 * Serializable record that pairs a file's path, name, extension, size and File handle with its MD5
 * text.
 */
public final class MD5File implements Serializable {
	public String path;
	public String md5;
	public String name;
	public String extension;
	public long fileSize;
	public File file;
}
