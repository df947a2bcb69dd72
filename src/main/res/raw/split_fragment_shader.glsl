#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES sTexture;
varying vec2 vTextureCoord;
uniform vec2 resolution;
uniform vec2 touch;
uniform float amount;

// 3D: red and blue drift apart, more so the farther a pixel lies from the touched centre.
void main() {
    vec2 centre = vec2(touch.x, 1.0 - touch.y);
    vec2 offset = (vTextureCoord - centre) * amount;
    vec4 color = texture2D(sTexture, vTextureCoord);
    color.r = texture2D(sTexture, vTextureCoord + offset).r;
    color.b = texture2D(sTexture, vTextureCoord - offset).b;
    gl_FragColor = color;
}
