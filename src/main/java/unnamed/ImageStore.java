/*
 * A static list shared by the whole process, filled by the album screen and read by its grid.
 */
package unnamed;

import java.util.ArrayList;

public class ImageStore {
    /** Paths of the saved pictures that the album shows. */
    public static ArrayList<String> images = new ArrayList<>();
}
