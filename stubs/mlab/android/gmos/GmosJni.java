// Stand-in for the native MOS library behind mlab.android.gmos.GmosJni (its .so can't load here): a plain-Java
// estimate. Like native code it reads CloudGameInfo's private fields (by reflection here).
package mlab.android.gmos;

import mlab.android.gmos.pojo.CloudGameInfo;
import mlab.android.gmos.pojo.StallInfo;

import java.lang.reflect.Field;

public class GmosJni {

    /**
     * Scores n samples and m stalls on the 1..5 MOS scale: {session average, interaction (delay and loss),
     * presentation (bits per pixel and frame rate), continuity (share of the time stalled)}.
     */
    public static double[] calMOSc(CloudGameInfo[] infos, StallInfo[] stalls, int n, int m) {
        double interaction = 0;
        double presentation = 0;
        double seconds = 0;
        int samples = 0;
        for (int i = 0; i < n; i++) {
            CloudGameInfo info = infos[i];
            if (info == null) {
                continue;
            }
            double pixelsPerSecond = field(info, "video_horizontal_resolution") * field(info, "video_vertical_resolution")
                    * Math.max(1, field(info, "video_framerate"));
            double bitsPerPixel = field(info, "video_bitrate") * 1024 * 1024 / Math.max(1, pixelsPerSecond);
            double frameRate = Math.min(1, field(info, "video_framerate") / field(info, "device_framerate"));
            presentation += 1 + 4 * (1 - Math.exp(-12 * bitsPerPixel)) * Math.sqrt(Math.max(0, frameRate));
            double delay = field(info, "operration_response_delay_average");
            double loss = field(info, "packet_loss_rate_average");
            interaction += 1 + 3.5 / (1 + Math.exp((delay - 150) / 50)) * (1 - Math.min(1, 5 * loss));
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
        double continuity = 1 + 4 * Math.max(0, 1 - 4 * stalled / Math.max(1, seconds));
        interaction /= samples;
        presentation /= samples;
        return new double[]{(interaction + presentation + continuity) / 3, interaction, presentation, continuity};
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
