package app.widget;

/**
 * Told the new value of a control.
 */
public interface OnValueChangedListener {
    /**
     * The value's range is whatever the calling control uses.
     */
    void onValueChanged(int value);
}
