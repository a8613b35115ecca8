/*
 * An immutable pair of drawable ids: the thumbnail feeds the adapter and the background feeds the
 * click listener.
 */
package unnamed;

/** A background drawable and its thumbnail in the editor's background list. */
public class BackgroundItem {
    public final int background;
    public final int thumbnail;

    public BackgroundItem(int background, int thumbnail) {
        this.background = background;
        this.thumbnail = thumbnail;
    }
}
