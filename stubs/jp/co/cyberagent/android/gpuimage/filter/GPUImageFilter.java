// Stand-in for GPUImage's filter: it keeps its shaders, but with no OpenGL ES here nothing compiles or draws them.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    private final String vertexShader;
    private final String fragmentShader;

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** The GL program; none is linked without OpenGL ES, so it is 0. */
    public int getProgram() {
        return 0;
    }

    protected void onDrawArraysPre() {
    }
}
