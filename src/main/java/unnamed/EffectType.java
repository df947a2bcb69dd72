package unnamed;

import com.Obsavio.GlitchEffect_3DPhotoEditor.R;

/** The effects in list order; each names its raw fragment shader. */
public enum EffectType {
    EFFECT_TYPE_NONE(R.raw.none_fragment_shader),
    EFFECT_TYPE_3D(R.raw.split_fragment_shader),
    EFFECT_TYPE_GLITCH(R.raw.glitch_fragment_shader),
    EFFECT_TYPE_WAVE(R.raw.wave_fragment_shader);

    private final int shaderRes;

    EffectType(int shaderRes) {
        this.shaderRes = shaderRes;
    }

    public int getShaderRes() {
        return shaderRes;
    }
}
