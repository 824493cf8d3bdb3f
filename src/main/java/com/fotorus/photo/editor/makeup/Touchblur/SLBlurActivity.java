/*
 * Wires the blur screen's controls to the Touchblur TouchImageView: the brush bar sets its
 * brushSize, the move toggle its mode, and reset puts the controls back. Three views are static so
 * other classes reach them, as TouchImageView does with previewView; they point at this screen's
 * latest views.
 */
package com.fotorus.photo.editor.makeup.Touchblur;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fotorus.photo.editor.makeup.R;

import app.blur.touch.DismissClickListener;
import app.blur.touch.ResetClickListener;

/**
 * Touch blur: the person paints over the picture in ImageStore and the painted parts become
 * blurred. The move toggle pans instead of painting, two fingers zoom.
 */
public class SLBlurActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public static SeekBar offsetSeekBar;
    public static ImageView previewView;
    public static TouchImageView touchImageView;

    public SeekBar brushSeekBar;
    public ToggleButton moveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        offsetSeekBar = findViewById(R.id.offsetSeekBar);
        previewView = findViewById(R.id.previewView);
        touchImageView = findViewById(R.id.touchImageView);
        this.brushSeekBar = findViewById(R.id.brushSeekBar);
        this.brushSeekBar.setOnSeekBarChangeListener(this);
        this.moveButton = findViewById(R.id.btnMove);
        // Has to follow the lookups, as it touches offsetSeekBar, moveButton and touchImageView.
        resetSettings();
    }

    public void onMoveClicked(View view) {
        // Mode 1 pans; a pinch started in mode 1 keeps it rather than switching to mode 2.
        touchImageView.mode = this.moveButton.isChecked() ? 1 : 0;
    }

    public void onResetClicked(View view) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.reset_blur)
                .setPositiveButton(R.string.yes, new ResetClickListener(this))
                .setNegativeButton(R.string.no, new DismissClickListener(this))
                .show();
    }

    // Brush size, offset and mode back to where the screen starts
    public void resetSettings() {
        // 40 matches the view's starting brushSize; with the listener already set, a change here
        // goes through onProgressChanged.
        this.brushSeekBar.setProgress(40);
        offsetSeekBar.setProgress(0);
        this.moveButton.setChecked(false);
        touchImageView.mode = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Floor of 5, so progress 0 to 4 still gives a brush of 5.
        touchImageView.brushSize = Math.max(progress, 5);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
