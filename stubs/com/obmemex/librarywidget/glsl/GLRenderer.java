// Stand-in (renderer): a texture pass of the blurred-video background. It compiles no shader and draws nothing; the
// texture it is given is the texture it hands on.
package com.obmemex.librarywidget.glsl;

public class GLRenderer {

    protected int texture;

    public void initShader() {
    }

    public void drawFrame(int inputTexture) {
        texture = inputTexture;
    }

    public int getTexture() {
        return texture;
    }

    public void release() {
        texture = 0;
    }
}
