/*
 * Appends a new background and thumbnail pair to the list; list order is insertion order.
 */
package unnamed;

import java.util.ArrayList;

public class BackgroundHelper {
    public static void addBG(int background, int thumbnail, ArrayList<BackgroundItem> items) {
        items.add(new BackgroundItem(background, thumbnail));
    }
}
