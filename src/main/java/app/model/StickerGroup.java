/*
 * Holds one category entry; string fields start empty rather than null.
 */
package app.model;

import java.io.File;

public class StickerGroup {
    public String category = "";
    public String isNew = "";
    public String images = "";
    public File file;
    public boolean downloaded = false;
}
