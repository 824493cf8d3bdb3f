/*
 * Computes an output size that keeps aspectRatio under one of four scale types and reports whether
 * that size changed since the last call. When the width and height fields are both nonzero, they
 * set the box to fit and override the arguments. The result is stored only in lastWidth and
 * lastHeight, which callers read after updateSize.
 */
package app.scale;

import android.graphics.Point;

public class ScaleCalculator {
    public int height;
    public int lastHeight;
    public int lastWidth;
    /**
     * Width over height, 1 by default; every branch rounds its result by adding 0.5 and then
     * truncating.
     */
    public float aspectRatio;
    public ScaleType scaleType;
    public int width;
    
    public ScaleCalculator() {
        this.aspectRatio = 1.0f;
        this.scaleType = ScaleType.FIT_CENTER;
    }
    
    // Computes the output size for the current scale type; returns true if it differs from the last one
    public boolean updateSize(int width, int height) {
        Point point;
        if (this.scaleType == ScaleType.FIT_CENTER) {
            if (this.width != 0 && this.height != 0) {
                // Fits inside the box: for 1920x1080 at ratio 1.0, 1920 > 1080, so the output is
                // 1080x1080.
                if (this.width > this.height * this.aspectRatio) {
                    width = (int)(this.height * this.aspectRatio + 0.5);
                    height = this.height;
                }
                else {
                    height = (int)(this.width / this.aspectRatio + 0.5);
                    width = this.width;
                }
            }
            else if (width > height * this.aspectRatio) {
                width = (int)(height * this.aspectRatio + 0.5);
            }
            else {
                height = (int)(width / this.aspectRatio + 0.5);
            }
            point = new Point(width, height);
        }
        else if (this.scaleType == ScaleType.FIT_WIDTH) {
            int scaledHeight;
            if (this.width != 0 && this.height != 0) {
                // Width is kept and height follows the ratio: width 1080 at ratio 0.5625 gives
                // (int)(1920 + 0.5) = 1920.
                scaledHeight = (int)(this.width / this.aspectRatio + 0.5);
                width = this.width;
            }
            else if (width != 0 && height != 0) {
                scaledHeight = (int)(width / this.aspectRatio + 0.5);
            }
            else {
                // A zero argument gives a 0x0 output.
                width = 0;
                scaledHeight = 0;
            }
            point = new Point(width, scaledHeight);
        }
        else if (this.scaleType == ScaleType.FIT_HEIGHT) {
            int scaledWidth;
            if (this.width != 0 && this.height != 0) {
                // Height is kept and width follows the ratio: height 1080 at ratio 1.7778 gives
                // about 1920.02, which rounds to 1920.
                scaledWidth = (int)(this.height * this.aspectRatio + 0.5);
                height = this.height;
            }
            else if (width != 0 && height != 0) {
                scaledWidth = (int)(height * this.aspectRatio + 0.5);
            }
            else {
                scaledWidth = 0;
                height = 0;
            }
            point = new Point(scaledWidth, height);
        }
        else {
            // Covers the box, letting one side overflow: for box 1080x1920 at ratio 1.0, 1.0 >
            // 0.5625, so the output is 1920x1920.
            if (this.width != 0 && this.height != 0) {
                if (this.aspectRatio > 1.0f * this.width / this.height) {
                    width = (int)(this.height * this.aspectRatio + 0.5);
                    height = this.height;
                }
                else {
                    height = (int)(this.width / this.aspectRatio + 0.5);
                    width = this.width;
                }
            }
            else if (width != 0 && height != 0) {
                if (this.aspectRatio > 1.0f * width / height) {
                    width = (int)(height * this.aspectRatio + 0.5);
                }
                else {
                    height = (int)(width / this.aspectRatio + 0.5);
                }
            }
            else {
                width = 0;
                height = 0;
            }
            point = new Point(width, height);
        }
        // The first call compares against 0x0, so a first result of 0x0 reports no change.
        final boolean changed = point.x != this.lastWidth || point.y != this.lastHeight;
        this.lastWidth = point.x;
        this.lastHeight = point.y;
        return changed;
    }
    
    public enum ScaleType
    {
        FIT_CENTER, 
        FIT_WIDTH, 
        FIT_HEIGHT, 
        CENTER_CROP;
    }
}
