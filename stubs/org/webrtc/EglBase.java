// Stand-in for WebRTC's org.webrtc.EglBase: no EGL here, only the context handle the renderers are given.
package org.webrtc;

public class EglBase {
    /** EGL's attributes of a plain RGB ES2 config (red, green, blue 8 bits; none), which renderers here ignore. */
    public static final int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3040, 4, 0x3038};

    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
