/*
 * Keeps the effect's size, centre and strength in fields and uploads them as the resolution, touch
 * and amount uniforms each time GPUImage draws with this filter. A setter therefore changes
 * nothing on screen until the next draw.
 */
package unnamed;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** A GPUImage filter that hands the effect's size, centre and strength to its shader. */
public class EffectFilter extends GPUImageFilter {
    public float width;
    public float height;
    public float positionX;
    public float positionY;
    public float amount;

    public EffectFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    protected void onDrawArraysPre() {
        // Each uniform location is looked up by name on every draw; a name the shader lacks gives
        // -1, and GL ignores uniform calls at location -1.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(getProgram(), "resolution"), width, height);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(getProgram(), "touch"), positionX, positionY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(getProgram(), "amount"), amount);
    }
}
