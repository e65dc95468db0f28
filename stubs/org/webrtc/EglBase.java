// Stand-in for WebRTC's org.webrtc.EglBase: no EGL here, only the context handle the renderers are given.
package org.webrtc;

public class EglBase {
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
