// Stand-in (renderer): the video pass of the blurred-video background. It gives the player a Surface on a
// SurfaceTexture and calls back once per decoded frame; it draws nothing.
package com.obmemex.librarywidget.glsl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

/**
 * Feeds decoded frames through a SurfaceTexture into a generated GL texture; initShader needs a
 * current GL context, and drawFrame latches the newest frame.
 */
public class GLVideoRenderer extends GLRenderer {

    public interface OnFrameAvailableListener {
        void onFrameAvailable(SurfaceTexture texture);
    }

    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int width;
    private int height;

    public void initShader(OnFrameAvailableListener listener) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(listener::onFrameAvailable);
        surface = new Surface(surfaceTexture);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (surfaceTexture != null) surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void drawFrame() {
        if (surfaceTexture != null) surfaceTexture.updateTexImage();
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void release() {
        if (surface != null) surface.release();
        if (surfaceTexture != null) surfaceTexture.release();
        surface = null;
        surfaceTexture = null;
        super.release();
    }
}
