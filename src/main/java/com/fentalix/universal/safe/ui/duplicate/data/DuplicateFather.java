package com.fentalix.universal.safe.ui.duplicate.data;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serializable record for a file group keyed by md5, with its size, name, path and selection flag,
 * plus a copy-on-write childList. toString prints only md5 and childList.
 */
public class DuplicateFather implements Serializable, Cloneable {

	public String md5;
	public long fileSize;
	public String name;
	public String path;
	public boolean selected;
	public CopyOnWriteArrayList childList = new CopyOnWriteArrayList<>();

	@Override
	public final String toString() {
		return "DuplicateFather{"
		+ "md5='"
		+ md5
		+ '\''
		+ ", childList="
		+ childList
		+ '}';
	}
}
