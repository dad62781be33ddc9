// Stand-in (renderer): the Gaussian blur pass of the blurred-video background. It computes the kernel weights from
// the radius and sigma it is given (gaussianWeights) and draws nothing.
package com.obmemex.librarywidget.glsl;

public class GLBlurRenderer extends GLScaleRenderer {

    private int radius;
    private int sigma;
    private float[] weights = new float[0];

    public void setBlurRadius(int radius) {
        this.radius = radius;
    }

    public void setSigma(int sigma) {
        this.sigma = sigma;
    }

    /** Normalised weights of the kernel's centre and one side, {@code radius + 1} of them. */
    public float[] gaussianWeights() {
        weights = new float[radius + 1];
        float sum = 0;
        for (int i = 0; i <= radius; i++) {
            weights[i] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            sum += i == 0 ? weights[i] : 2 * weights[i];
        }
        for (int i = 0; i <= radius; i++) weights[i] /= sum;
        return weights;
    }
}
