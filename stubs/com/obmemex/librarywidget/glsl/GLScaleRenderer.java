// Stand-in (renderer): the down-scaling pass of the blurred-video background; keeps the size it is given.
package com.obmemex.librarywidget.glsl;

public class GLScaleRenderer extends GLRenderer {

    protected int width;
    protected int height;

    public void setScaleSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
