/*
 * Builds the pager's two pages in order: CompressVideoFragment at index 0 and VideoListFragment at
 * index 1.
 */
package com.fentalix.universal.safe.ui.videocompress;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

class FragmentList extends ArrayList<Fragment> {
    {
        add(new CompressVideoFragment());
        add(new VideoListFragment());
    }
}
