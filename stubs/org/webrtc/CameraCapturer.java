// Stand-in for WebRTC's camera capturers: it keeps which camera is chosen and drives the torch through
// android.hardware.camera2; no frames are captured (the stand-in carries no media upstream).
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraManager;

class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;
    private Context context;

    CameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver observer) {
        this.context = context;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void turnOffFlashlight(boolean off) {
        try {
            ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).setTorchMode(deviceName, !off);
        } catch (Exception e) {
            Logging.e("CameraCapturer", "torch", e);
        }
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler, String cameraName) {
        String[] names = enumerator.getDeviceNames();
        String next = cameraName;
        if (next == null) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(deviceName)) {
                    next = names[(i + 1) % names.length];
                }
            }
        }
        if (next == null || !java.util.Arrays.asList(names).contains(next)) {
            if (handler != null) handler.onCameraSwitchError("No camera " + cameraName);
            return;
        }
        deviceName = next;
        if (handler != null) handler.onCameraSwitchDone(enumerator.isFrontFacing(next));
    }
}
