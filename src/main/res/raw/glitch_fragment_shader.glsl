#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES sTexture;
varying vec2 vTextureCoord;
uniform vec2 resolution;
uniform vec2 touch;
uniform float amount;

// Glitch: bands of rows near the touched height slide sideways, each by its own amount.
void main() {
    vec2 uv = vTextureCoord;
    float band = floor(uv.y * resolution.y / 24.0);
    float shift = (fract(sin(band * 12.9898) * 43758.5453) - 0.5) * amount;
    if (abs(uv.y - (1.0 - touch.y)) < 0.25) {
        uv.x = fract(uv.x + shift);
    }
    gl_FragColor = texture2D(sTexture, uv);
}
