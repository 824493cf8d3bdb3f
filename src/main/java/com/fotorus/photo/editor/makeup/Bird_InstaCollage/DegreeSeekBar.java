package com.fotorus.photo.editor.makeup.Bird_InstaCollage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A bar of degrees under the collage; its listener has no callbacks.
 */
public class DegreeSeekBar extends SeekBar {
    /**
     * Only stored; nothing in this class calls it.
     */
    public OnDegreeChangeListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDegreeChangeListener(OnDegreeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods, so any class can implement it.
     */
    public interface OnDegreeChangeListener {
    }
}
