/*
 * CleanPresenter.calculateSize appends paths to files and returns their total for size. It never
 * clears the list, so running it again on the same item adds the paths again.
 */
package app.special;

import java.util.ArrayList;

/**
 * One category row of the WeChat/QQ cleaner: its title, description, icon, the files found for it
 * and their total size, and whether it is ticked for cleaning.
 */
public final class CleanItem {
    public String title;
    public String description;
    public int iconRes;
    public long size;
    public boolean selected;
    /** Paths of the files counted in size; clean() deletes these. */
    public final ArrayList<String> files = new ArrayList<>();
}
