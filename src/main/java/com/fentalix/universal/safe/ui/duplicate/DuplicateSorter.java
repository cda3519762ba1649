/*
 * Sorts a caller-owned list of duplicate groups by a numeric key and sums the file size of the
 * groups marked selected. Neither method reads or writes a field, so the list passed in is the
 * only state they touch.
 */
package com.fentalix.universal.safe.ui.duplicate;

import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import comparators.NameComparator;
import comparators.SizeComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mvp.BasePresenter;

import comparators.SortByDate;

import comparators.DateComparator;

public final class DuplicateSorter extends BasePresenter {

	public DuplicateSorter() {
		super(2);
	}

	/**
	 * Sorts the list in place: 1 newest, 2 oldest, 3 by size, 4 by name. A null
	 * or empty list, or any other key, leaves the list unchanged.
	 */
	public final void sortDuplicates(List<DuplicateFather> duplicates, final int sortBy) {
		if (duplicates == null || duplicates.size() < 1) return;

		Comparator comparator;

		switch (sortBy) {
		case 1:
			comparator = DateComparator.INSTANCE;
			break;
		case 2:
			comparator = SortByDate.INSTANCE;
			break;
		case 3:
			comparator = SizeComparator.INSTANCE;
			break;
		case 4:
			comparator = NameComparator.INSTANCE;
			break;
		default:
			return;
		}

		// Collections.sort is stable, so groups that compare equal keep their earlier order. The
		// list must be modifiable because it is reordered in place.
		Collections.sort(duplicates, comparator);
	}

	public final long computeSelectedSize(List<DuplicateFather> duplicates) {
		long totalSize = 0L;
		// An empty list returns 0 without iterating.
		if (duplicates.size() < 1) return totalSize;

		for (DuplicateFather v : duplicates) {
			// Only each group's own fileSize counts; its childList is not summed. Example:
			// selected groups of 100 and 250 bytes and an unselected one of 50 give 350.
			if (v.selected) totalSize += v.fileSize;
		}

		return totalSize;
	}

	public interface DuplicateSorterListener {
		void onDuplicatesLoaded(List<DuplicateFather> fathers);
	}
}
