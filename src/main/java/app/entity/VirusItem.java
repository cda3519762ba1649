/*
 * Immutable value: all four fields are final and set once by the constructor, so a row built for
 * the result list never changes afterward.
 */
package app.entity;

/** One row of the virus scan's result: icon, title, value, and whether threats were found. */
public final class VirusItem {
    public final int iconRes;
    public final String title;
    public final String value;
    public final boolean danger;

    public VirusItem(int iconRes, String title, String value, boolean danger) {
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.danger = danger;
    }
}
