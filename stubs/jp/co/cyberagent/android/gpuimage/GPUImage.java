// Stand-in for GPUImage's renderer (the real one needs OpenGL ES, which Robolectric lacks): only the scale type.
package jp.co.cyberagent.android.gpuimage;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE }
}
