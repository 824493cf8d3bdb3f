package app.model;

/**
 * Mutable holder; the constructor stores value as given, with no range check.
 */
public class Setting {
    /**
     * Value of the setting.
     */
    public int value;

    /**
     * Whether the setting is enabled.
     */
    public boolean enabled;

    /**
     * Constructor for Setting class.
     *
     * @param value   Value of the setting.
     * @param enabled Whether the setting is enabled.
     */
    public Setting(final int value, final boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
