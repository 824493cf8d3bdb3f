package app.render;

import java.util.ArrayList;

/**
 * Something that hands frames on, as a texture of width x height, to the filters that follow it.
 */
public class FrameSource {
    public int width;
    public int height;
    /**
     * The filters drawn from this source's output, in the order they are added.
     */
    public ArrayList<BaseFilter> targets = new ArrayList<BaseFilter>();

    // Frees the GL objects of the filters that follow; they are made again on their next frame
    public void release() {
        // BaseFilter.release calls back into this method, so the whole chain below is released.
        for (BaseFilter target : this.targets) {
            target.release();
        }
    }
}
