// Stand-in for WebRTC's org.webrtc.GlRectDrawer, the drawer a renderer is given: there is no GL here, so it holds
// nothing.
package org.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
}
