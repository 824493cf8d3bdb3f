/*
 * Declares what a host exposes: its render pipeline and a layout request.
 */
package app.scale;

import app.render.RenderPipeline;

public interface RenderHost {
    RenderPipeline getRenderPipeline();
    
    void requestLayout();
}
