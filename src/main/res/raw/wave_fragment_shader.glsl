#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES sTexture;
varying vec2 vTextureCoord;
uniform vec2 resolution;
uniform vec2 touch;
uniform float amount;

// Wave: rings spread out from the touched centre.
void main() {
    vec2 centre = vec2(touch.x, 1.0 - touch.y);
    vec2 d = (vTextureCoord - centre) * resolution / resolution.x;
    float ripple = sin(length(d) * 60.0) * amount;
    gl_FragColor = texture2D(sTexture, vTextureCoord + normalize(d + 0.0001) * ripple);
}
