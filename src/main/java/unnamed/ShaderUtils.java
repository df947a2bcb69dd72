package unnamed;

import android.content.Context;
import android.graphics.PointF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ShaderUtils {
    /** What a shader is drawn over: IMAGE is a picture in GPUImage. */
    public enum SourceType { IMAGE }

    /** The raw resource's whole text, UTF-8, line ends kept. */
    public static String readRawResource(Context context, int id) throws IOException {
        InputStream in = context.getResources().openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Renames the camera shader's texture and coordinate to the ones GPUImage binds. */
    public static String processShader(String shader, SourceType type) {
        if (type == SourceType.IMAGE) {
            shader = shader.replace("sTexture", "inputImageTexture").replace("vTextureCoord", "textureCoordinate");
        }
        return shader;
    }

    /** The effect's starting centre, normalized, with y pointing up. */
    public static PointF getDefaultPosition(EffectType effect) {
        switch (effect) {
            case EFFECT_TYPE_GLITCH:
                return new PointF(0.5f, 0.6f);
            case EFFECT_TYPE_WAVE:
                return new PointF(0.5f, 0.4f);
            default:
                return new PointF(0.5f, 0.5f);
        }
    }

    /** The effect's starting strength. */
    public static float getDefaultAmount(EffectType effect) {
        switch (effect) {
            case EFFECT_TYPE_3D:
                return 0.05f;
            case EFFECT_TYPE_GLITCH:
                return 0.1f;
            case EFFECT_TYPE_WAVE:
                return 0.01f;
            default:
                return 0f;
        }
    }
}
