// Stand-in for the native MOS library behind mlab.android.gmos.GmosJni (its .so can't load here): a plain-Java
// estimate. Like native code it reads CloudGameInfo's private fields (by reflection here).
package mlab.android.gmos;

import mlab.android.gmos.pojo.CloudGameInfo;
import mlab.android.gmos.pojo.StallInfo;

import java.lang.reflect.Field;

public class GmosJni {

    /**
     * Scores n samples and m stalls on the 1..5 MOS scale: {audio-visual (bits per pixel, frame rate, loss),
     * interaction (delay, loss), presentation (share of the time stalled), composite (their mean)}.
     */
    public static double[] calMOSc(CloudGameInfo[] infos, StallInfo[] stalls, int n, int m) {
        double audioVisual = 0;
        double interaction = 0;
        double seconds = 0;
        int samples = 0;
        for (int i = 0; i < n; i++) {
            CloudGameInfo info = infos[i];
            if (info == null) {
                continue;
            }
            double fps = field(info, "video_framerate");
            double pixelsPerSecond = field(info, "video_horizontal_resolution") * field(info, "video_vertical_resolution")
                    * Math.max(1, fps);
            double bitsPerPixel = field(info, "video_bitrate") * 1024 * 1024 / Math.max(1, pixelsPerSecond);
            double smoothness = Math.sqrt(Math.min(1, fps / Math.max(1, field(info, "device_framerate"))));
            double loss = Math.min(1, 5 * field(info, "packet_loss_rate_average"));
            audioVisual += 1 + 4 * (1 - Math.exp(-12 * bitsPerPixel)) * smoothness * (1 - loss);
            double delay = field(info, "operration_response_delay_average");
            interaction += 1 + 4 / (1 + Math.exp((delay - 150) / 50)) * (1 - loss);
            seconds += field(info, "stat_period");
            samples++;
        }
        if (samples == 0) {
            return new double[0];
        }
        double stalled = 0;
        for (int i = 0; i < m; i++) {
            stalled += stalls[i] == null ? 0 : stalls[i].getStallTime();
        }
        audioVisual /= samples;
        interaction /= samples;
        double presentation = 1 + 4 * Math.max(0, 1 - 4 * stalled / Math.max(1, seconds));
        return new double[]{audioVisual, interaction, presentation, (audioVisual + interaction + presentation) / 3};
    }

    private static double field(CloudGameInfo info, String name) {
        try {
            Field field = CloudGameInfo.class.getDeclaredField(name);
            field.setAccessible(true);
            return ((Number) field.get(info)).doubleValue();
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
