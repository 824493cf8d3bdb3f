// Stand-in for the puzzle library's PuzzlePiece (com.xiaopo.flying.puzzle): one picture of a PuzzleView.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;

public class PuzzlePiece {
    public Bitmap bitmap;

    public PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
