/*
 * Holds the catalogue of download tabs: two parallel static arrays where index i of PATHS is the
 * folder suffix for the tab titled TAB_NAMES[i]. The instance list items holds tab titles that the
 * pager adapter and tab configurator read by position.
 */
package app.fensaren;

import java.util.ArrayList;

import mvp.BasePresenter;

public final class DownloadCategoryModel extends BasePresenter {
    public static final String[] PATHS;
    public static final String[] TAB_NAMES;
    public final FensaRenView host;
    public final ArrayList items;

    public DownloadCategoryModel(FensaRenView host) {
        super(2);
        this.items = new ArrayList<>();
        this.host = host;
    }

    static {
        // Index 0 is the marker "all" rather than a folder; entries 1 to 5 are suffixes joined to
        // the storage root when scanning.
        String[] paths = new String[6];
        paths[0] = "all";
        paths[1] = "/Download";
        paths[2] = "/UCDownloads";
        paths[3] = "/Quark/Download";
        paths[4] = "/QQBrowser";
        paths[5] = "/baidu/searchbox/downloads";

        PATHS = paths;

        String[] tabNames = new String[6];
        tabNames[0] = "全部";
        tabNames[1] = "Download";
        tabNames[2] = "UCDownloads";
        tabNames[3] = "Quark";
        tabNames[4] = "QQBrowser";
        tabNames[5] = "Baidu";

        TAB_NAMES = tabNames;
    }
}
