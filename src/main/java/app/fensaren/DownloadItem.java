/*
 * Mutable row record for one scanned download file.
 */
package app.fensaren;

public final class DownloadItem {
    public long size;
    public boolean selected;
    public String label;
    public String path;
    public String name;
    public String date;
    public int type;
}
