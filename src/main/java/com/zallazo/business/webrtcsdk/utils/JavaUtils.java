package com.zallazo.business.webrtcsdk.utils;

public class JavaUtils {

    /**
     * RAW10 packs 4 pixels into 5 bytes: the high 8 bits of each pixel, then one byte with their low 2 bits
     * (pixel i in bits 2i and 2i+1). Each row may be padded, so the row stride is taken from the data size.
     * Returns 2 bytes per pixel, little endian.
     */
    public static byte[] transformRAW10ToRAW16(byte[] data, int width, int height) {
        byte[] out = new byte[width * height * 2];
        int stride = data.length / height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x += 4) {
                int base = y * stride + x / 4 * 5;
                int low = data[base + 4] & 0xFF;
                for (int i = 0; i < 4 && x + i < width; i++) {
                    int pixel = ((data[base + i] & 0xFF) << 2) | ((low >> (2 * i)) & 0x3);
                    int o = (y * width + x + i) * 2;
                    out[o] = (byte) pixel;
                    out[o + 1] = (byte) (pixel >> 8);
                }
            }
        }
        return out;
    }
}
