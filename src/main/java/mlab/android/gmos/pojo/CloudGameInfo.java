/*
 * Holds one set of cloud gaming figures (video stream settings, viewing-device traits, audio,
 * delay, loss and stall values, game type and stat period) and renders them as one string. The
 * constructor sets every field except NAC, udp_fec, protocol_type, preImpFlag and ppd. The first
 * four keep their initializers and ppd stays 0.0. The class has no getters, so toString is the
 * only way these values leave an instance.
 */
package mlab.android.gmos.pojo;

public class CloudGameInfo {
    /**
     * Starts at 2, and nothing in this class changes it, so toString prints 2.
     */
    private int NAC = 2;
    private int udp_fec = 0;
    private int protocol_type = 0;
    private int preImpFlag = 0;
    private int video_codec;
    private double video_bitrate;
    private double video_horizontal_resolution;
    private double video_vertical_resolution;
    private double video_framerate;
    /**
     * Never assigned in this class, so it prints as 0.0.
     */
    private double ppd;

    // 终端信息
    private double devide_horizontal_resolution;
    private double device_vertical_resolution;
    private double device_size;
    private double viewing_distance;
    private double device_framerate;


    private int audio_codec;
    private double audio_bitrate;
    private double audio_video_asyn_delay;
    private double operration_response_delay_average;
    private double packet_loss_rate_average;
    private double stall_delay;
    private int game_type;
    private int stat_period;



    /**
     * Each parameter goes to the field of the same name with no range check, so negative, zero or
     * NaN values pass straight through to toString.
     */
    public CloudGameInfo(int video_codec, double video_bitrate, double video_horizontal_resolution, double video_vertical_resolution, double video_framerate, double devide_horizontal_resolution, double device_vertical_resolution, double device_size, double viewing_distance, double device_framerate, int audio_codec, double audio_bitrate, double audio_video_asyn_delay, double operration_response_delay_average, double packet_loss_rate_average, double stall_delay, int game_type, int stat_period) {
        this.video_codec = video_codec;
        this.video_bitrate = video_bitrate;
        this.video_horizontal_resolution = video_horizontal_resolution;
        this.video_vertical_resolution = video_vertical_resolution;
        this.video_framerate = video_framerate;
        this.devide_horizontal_resolution = devide_horizontal_resolution;
        this.device_vertical_resolution = device_vertical_resolution;
        this.device_size = device_size;
        this.viewing_distance = viewing_distance;
        this.device_framerate = device_framerate;
        this.audio_codec = audio_codec;
        this.audio_bitrate = audio_bitrate;
        this.audio_video_asyn_delay = audio_video_asyn_delay;
        this.operration_response_delay_average = operration_response_delay_average;
        this.packet_loss_rate_average = packet_loss_rate_average;
        this.stall_delay = stall_delay;
        this.game_type = game_type;
        this.stat_period = stat_period;
    }



    @Override
    public String toString() {
        // Four values are joined with no label or separator: ppd follows video_framerate, NAC
        // follows audio_codec, udp_fec follows stat_period, and preImpFlag follows protocol_type.
        // For example, video_framerate 60.0 followed by ppd 0.0 prints as video_framerate=60.00.0,
        // and audio_codec 1 followed by NAC 2 prints as audio_codec=12. Anyone parsing this string
        // must know those fixed positions.
        return "CloudGameInfo{" +
                "video_codec=" + video_codec +
                ", video_bitrate=" + video_bitrate +
                ", video_horizontal_resolution=" + video_horizontal_resolution +
                ", video_vertical_resolution=" + video_vertical_resolution +
                ", video_framerate=" + video_framerate +
                "" + ppd +
                ", devide_horizontal_resolution=" + devide_horizontal_resolution +
                ", device_vertical_resolution=" + device_vertical_resolution +
                ", device_size=" + device_size +
                ", viewing_distance=" + viewing_distance +
                ", device_framerate=" + device_framerate +
                ", audio_codec=" + audio_codec +
                "" + NAC +
                ", audio_bitrate=" + audio_bitrate +
                ", audio_video_asyn_delay=" + audio_video_asyn_delay +
                ", operration_response_delay_average=" + operration_response_delay_average +
                ", packet_loss_rate_average=" + packet_loss_rate_average +
                ", stall_delay=" + stall_delay +
                ", game_type=" + game_type +
                ", stat_period=" + stat_period +
                "" + udp_fec +
                ", protocol_type=" + protocol_type +
                "" + preImpFlag +
                '}';
    }
}
