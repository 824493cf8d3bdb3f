package app.model;

/**
 * Plain mutable holder with public fields; the constructor stores all three arguments as given,
 * with no null checks.
 */
public class Sticker {
    /**
     * Name of the sticker.
     */
    public String name;

    /**
     * Path of the sticker.
     */
    public String path;

    /**
     * Whether the sticker is selected.
     */
    public boolean selected;

    /**
     * Constructor for Sticker class.
     *
     * @param name     Name of the sticker.
     * @param path     Path of the sticker.
     * @param selected Whether the sticker is selected.
     */
    public Sticker(final String name, final String path, final boolean selected) {
        this.name = name;
        this.path = path;
        this.selected = selected;
    }
}
