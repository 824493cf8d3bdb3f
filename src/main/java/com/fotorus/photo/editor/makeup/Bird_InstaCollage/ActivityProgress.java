/*
 * Builds the editing view from static state left by ActivityCollage, so that screen must have
 * filled bitmaps and selectedLayout before this one starts. The layout is set before the pieces
 * are added, and each listener is handed this activity to reach its views.
 */
package com.fotorus.photo.editor.makeup.Bird_InstaCollage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fotorus.photo.editor.makeup.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.xiaopo.flying.puzzle.PuzzleView;

import app.collage.ui.BackgroundColorListener;
import app.collage.ui.DegreeSeekBarListener;
import app.collage.ui.PieceSelectedListener;
import app.collage.ui.SaveAndOpenEditorListener;

/**
 * Arranges the picked pictures in the layout chosen on ActivityCollage: background colour, piece
 * selection, and save into the editor.
 */
public class ActivityProgress extends AppCompatActivity {
    public PuzzleView puzzleView;
    public ColorSeekBar colorSeekBar;
    public DegreeSeekBar degreeSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        this.puzzleView = findViewById(R.id.puzzleView);
        this.puzzleView.setPuzzleLayout(ActivityCollage.selectedLayout);
        // The list passed is ActivityCollage's shared static list; nothing is copied in this
        // class.
        this.puzzleView.addPieces(ActivityCollage.bitmaps);
        this.puzzleView.setOnPieceSelectedListener(new PieceSelectedListener(this));
        this.colorSeekBar = findViewById(R.id.colorSeekBar);
        this.colorSeekBar.setOnColorChangeListener(new BackgroundColorListener(this));
        this.degreeSeekBar = findViewById(R.id.degreeSeekBar);
        // DegreeSeekBar only stores this listener; its interface declares no callbacks.
        this.degreeSeekBar.setOnDegreeChangeListener(new DegreeSeekBarListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new SaveAndOpenEditorListener(this));
    }
}
