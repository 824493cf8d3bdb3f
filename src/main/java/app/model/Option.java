package app.model;

/**
 * Option model class.
 */
public class Option {
    /**
     * Key（identification）.
     */
    public String key;

    /**
     * Label（title）.
     */
    public String label;

    /**
     * Whether is checked.
     */
    public boolean checked;

    /**
     * Constructor for Option class.
     *
     * @param key     Key（identification）
     * @param label   Label（title）
     * @param checked Whether is checked
     */
    public Option(final String key, final String label, final boolean checked) {
        // Arguments are stored as given; nothing here rejects a null key or label, or a duplicate
        // key.
        this.key = key;
        this.label = label;
        this.checked = checked;
    }
}
