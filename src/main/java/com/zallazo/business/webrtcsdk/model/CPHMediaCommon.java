/*
 * Serializable holders and enums for a streaming media session: video and audio encoder settings,
 * per-frame callback extras with capture and encode timestamps, resolutions, and touch, key and
 * axis input records. Most nested classes are static and can be built alone; VideoBitrateType and
 * AudioCallbackExt are inner classes, so creating one needs an enclosing CPHMediaCommon instance.
 * Several int fields stand for enum values named in their comments, so the declaration order of
 * those enums fixes what each number means. FrameSize objects passed to VideoConfigParams and
 * VideoParams are stored by reference, so the caller and the holder share them.
 */
package com.zallazo.business.webrtcsdk.model;

import java.io.Serializable;

public class CPHMediaCommon implements Serializable {

    public enum MediaStatus {
        INVALID,        /* 无效状态 */
        INIT,            /* 初始状态 */
        RUNNING,        /* 运行状态 */
        STOPPED,        /* 停止状态 */
    }

    public enum VmiDeviceStatus implements Serializable{
        VMI_INVALID,        /* 无效状态 */
        VMI_INIT,            /* 初始状态 */
        VMI_ENABLED,        /* 使能开启状态 */
        VMI_DISABLED,        /* 使能关闭状态 */
    }

    /* codec type */
    public enum EncoderType {
        DEFAULT,        // default for h264/h265 encode
        CPU,            // CPU for h264/h265 encode
        GPU,            // GPU for h264/h265 encode
        /**
         * Its ordinal, 3, equals the number of real encoder types above it.
         */
        ENCODE_TYPE_MAX,
    }

    /* 图像格式 */
    public enum VideoFrameType {
        H264,
        YUV,
        RGB,
        /**
         * Declared after YUV and RGB, so H265 has ordinal 3, and FRAME_TYPE_MAX, one past it, is
         * 4.
         */
        H265,
        FRAME_TYPE_MAX
    }

    /* 帧编码配置  */
    static public class VideoConfigParams implements Serializable {
        public int encoderType;           // codec type
        public int channel;                // 0 or 1 serial number
        /**
         * Held as text, unlike the int videoFrameType in VideoParams.
         */
        public String videoFrameType;    /* 图像格式, VideoFrameType */
        public int frameRate;            /* 帧率, fps */
        public int bitrate;                /* 比特率, bps */
        public int gopSize;                /* 两个IDR帧之间的帧数，那么从一个IDR帧到第二个IDR帧之间的图像帧数就形成了一个序列，也就是叫做一个GOP */
        public int profile;                /* profile type, refer @ProfileType */
        public int rcMode;                 /* rate control mode, refer @RCMode */
        /**
         * The only constructor replaces these initial sizes with values from its two FrameSize
         * arguments.
         */
        public int width = 720;                  /* 图像宽度，单位：像素 */
        public int height = 1080;                 /* 图像高度，单位：像素  */
        public int virtual_width = 720;                  /* 图像宽度，单位：像素 */
        public int virtual_height = 1080;                 /* 图像高度，单位：像素  */
        public FrameSize physicalResolution;    /* 物理分辨率*/
        public FrameSize virtualResolution;     /* 虚拟分辨率*/

        /**
         * Both FrameSize arguments must be non-null, or the constructor throws
         * NullPointerException when it reads their sizes. width and height are copied at
         * construction while the FrameSize objects are kept by reference, so they can drift: pass
         * a 1080x1920 physicalResolution, then set its width to 720, and physicalResolution.width
         * reads 720 while width still reads 1080.
         */
        public VideoConfigParams(int encoderType, int channel, String videoFrameType, int frameRate, int bitrate, int gopSize, int profile, int rcMode, FrameSize physicalResolution, FrameSize virtualResolution) {
            this.encoderType = encoderType;
            this.channel = channel;
            this.videoFrameType = videoFrameType;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.gopSize = gopSize;
            this.profile = profile;
            this.rcMode = rcMode;
            this.width = physicalResolution.width;
            this.height = physicalResolution.height;
            this.virtual_height = virtualResolution.height;
            this.virtual_width = virtualResolution.width;
            this.physicalResolution = physicalResolution;
            this.virtualResolution = virtualResolution;
        }
    }


    /* 扩展数据  */
    static public class VideoCallbackExt implements Serializable {
        public long timestamp;           /* 时间戳 */
        public byte orientation;         /* 图像方向 */
        public int refreshRate;         /* 瞬时刷新率 */
        public VideoLatencyExt videoLatencyExt; /* 录屏编码传输时延 */

        /**
         * Leaves the numeric fields at zero and videoLatencyExt null, so readers must check it
         * before use.
         */
        public VideoCallbackExt(){

        }

        /* video */
        public VideoCallbackExt(long timestamp, byte orientation, int refreshRate, VideoLatencyExt videoLatencyExt) {
            this.timestamp = timestamp;
            this.orientation = orientation;
            this.refreshRate = refreshRate;
            this.videoLatencyExt = videoLatencyExt;
        }
    }

    /* 录屏编码传输时延 */
    static public class VideoLatencyExt implements Serializable {
        /**
         * Differences between these give stage durations: capture from 1000 to 1004 ms and encode
         * from 1005 to 1012 ms means 4 ms capturing, 1 ms waiting and 7 ms encoding.
         */
        public long startCaptureTimestamp;    /* 开始采集时间 (单位: ms) */
        public long endCaptureTimestamp;      /* 结束采集时间 (单位: ms) */
        public long startEncodeTimestamp;     /* 开始编码时间 (单位: ms) */
        public long endEncodeTimestamp;       /* 结束编码时间 (单位: ms) */

        public VideoLatencyExt() {

        }

        /* VideoLatencyExt */
        public VideoLatencyExt(long startCaptureTimestamp, long endCaptureTimestamp, long startEncodeTimestamp, long endEncodeTimestamp) {
            this.startCaptureTimestamp = startCaptureTimestamp;
            this.endCaptureTimestamp = endCaptureTimestamp;
            this.startEncodeTimestamp = startEncodeTimestamp;
            this.endEncodeTimestamp = endEncodeTimestamp;
        }
    }

    /**
     * An inner class, but its constants are static and read without an instance; they are the
     * values stored in VideoParams.videoBitrateType.
     */
    public class VideoBitrateType {
        public static final int AUTO = 0;        /* default */
        public static final int SM_640P = 1;         /* 640p */
        public static final int SD_720P = 2;         /* 720p/1/2 */
        public static final int HD_1080P = 3;        /* 1080p/1/3 */
    }

    /* video info  */
    static public class VideoParams implements Serializable{
        public int videoFrameType;       /* refer @VideoFrameType */
        public int frameRate;            /* Camera/Screen视频帧率，单位fps */
        public int originBitrate;        /* Camera/Screen原始视频码率，单位bps */
        public int bitrate;              /* Camera/Screen视频目标码率，单位bps */
        public int gopSize;              /* gop size, number of frames, >= 1 */
        public int profile;               /* profile type, refer @ProfileType */
        public int rcMode;               /* rate control mode, refer @RCMode */
        public int repeat_fps;           /* maintain repeat fps, >= velocity fps */
        public FrameSize virtualResolution;        /* 分辨率 */
        public int videoBitrateType;     /* 码率档，0：auto，1：M档（640p），2：H档（720p/1/2），3：UL档（1080p/1/3）。默认值auto */

        /**
         * Defaults give 60 fps at 4,000,000 bps, that is 4 Mbps, and a gopSize of 600 at 60 fps
         * places an IDR frame every 10 seconds. Counted in the declaration order of ProfileType
         * and RCMode, profile 2 is HIGH and rcMode 2 is CBR. virtualResolution is left null here,
         * so it must be set before its width or height is read.
         */
        public VideoParams() {
            this.videoFrameType = 0;
            this.frameRate = 60;
            this.bitrate = 4 * 1000000;
            this.originBitrate = 4 * 1000000;
            this.gopSize = 600;
            this.profile = 2;
            this.rcMode = 2;
            this.repeat_fps = 24;
            this.videoBitrateType = VideoBitrateType.AUTO;
        }

        /* VideoInfo */
        public VideoParams(int videoFrameType, int frameRate, int bitrate, int gopSize, int profile, int rcMode, FrameSize frameSize) {
            this.originBitrate = 4 * 1000000;
            this.videoFrameType = videoFrameType;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.gopSize = gopSize;
            this.profile = profile;
            this.rcMode = rcMode;
            this.virtualResolution = frameSize;
            this.repeat_fps = 24;
            this.videoBitrateType = VideoBitrateType.AUTO;
        }
    }

    /* vmi audio type */
    public enum VmiDeviceType {
        CAMERA,        /* camera */
        MICROPHONE,    /* microphone */
        SENSOR,        /* sensor */
        DEVICE_MAX,
    }

    /* profile type */
    public enum ProfileType {
        BASELINE,
        MAIN,
        HIGH,
    }

    /* rate control mode */
    public enum RCMode {
        ABR,          /* ABR 视频编码方式，针对于帧间编码、局部平均、固定目标; ABR+maxbitrate: 主要为了更精确的锁定波动范围，在ABR模式下增加对最大码率的硬性限制*/
        CRF,          /* CRF 为了获取高质量，指定某恒定质量压缩输出，不考虑用户体验的清晰连贯*/
        CBR,          /* CBR 码率控制编码方式，以实现码率为主，力求控制精确*/
        CAPPED_CRF,   /* CAPPED_CRF 比码率更加严格和精准的码控方式，因兼具质量和码率的控制， 主要用于版权内容的重编*/
        RC_MODE_MAX,
    }

    /* data type  */
    public enum DataType {
        /**
         * Ordinals 0, 1 and 2 match the codes listed for VmiConfigParams.dataType.
         */
        VMI_H264,    /* code type */
        VMI_JPEG,
        VMI_I420,
    }

    /**
     * @desc engine common
     */
    /* resolution */
    static public class FrameSize implements Serializable {
        public int width;                  /* 图像宽度，单位：像素 */
        public int height;                 /* 图像高度，单位：像素  */

        /**
         * Defaults to 720x1280, which differs from the 720x1080 initial sizes in
         * VideoConfigParams.
         */
        public FrameSize() {
            width = 720;
            height = 1280;
        }

        public FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }


    /* 扩展数据  */
    public class AudioCallbackExt implements Serializable {
        /**
         * As an inner class it holds a hidden reference to its enclosing CPHMediaCommon, which
         * Java serialization writes along with it, and it is created as outer.new
         * AudioCallbackExt().
         */
        public long timestamp;           /* 时间戳 */
        public byte channels;            /*  通道数 */
        public byte audioBitDepth;      /*  位宽 */
        public int sampleRate;                    /*  采样率 */
        public int sampleInterval; /*  帧间隔 */

        /**
         * With 2 channels, 16-bit samples, 48000 Hz and a 10 ms interval as in AudioParams, one
         * frame holds 48000 × 10 / 1000 = 480 samples per channel, or 480 × 2 × 2 = 1920 bytes.
         */
        public AudioCallbackExt() {
            this.channels = 2;
            this.audioBitDepth = 16;
            this.sampleRate = 48000;
            this.sampleInterval = 10;
        }

        /**
         * Takes timestamp last, though it is the first field.
         */
        public AudioCallbackExt(byte channels, byte audioBitDepth, int sampleRate, int sampleInterval, long timestamp) {
            this.channels = channels;
            this.audioBitDepth = audioBitDepth;
            this.sampleRate = sampleRate;
            this.sampleInterval = sampleInterval;
            this.timestamp = timestamp;
        }
    }

    public static class VmiConfigParams implements Serializable {
        /**
         * Matches the ordinals of DataType.
         */
        public int dataType;        /* 数据类型：0-H264、1-JPEG、2-I420*/
        public int reserved1;
        public int reserved2;
        public int reserved3;

        /* VmiConfigParams */
        public VmiConfigParams(int dataType, int reserved1, int reserved2, int reserved3) {
            this.dataType = dataType;
            this.reserved1 = reserved1;
            this.reserved2 = reserved2;
            this.reserved3 = reserved3;
        }
    }

    static public class AudioParams implements Serializable{
        /**
         * With a 20 ms frame at 64000 bps, one frame carries 64000 × 0.02 / 8 = 160 bytes.
         */
        public int sampleInterval;        /* 帧时长 ms */
        public int bitrate;                /* 音频码率 bps */

        public AudioParams(int sampleInterval, int bitrate) {
            this.sampleInterval = sampleInterval;
            this.bitrate = bitrate;
        }
    }

    /* audio config params */
    static public class AudioConfigParams implements Serializable{
        public int audioType;      /* 音频类型：0-PCM、1-AAC */
        /**
         * At 48000 Hz and the 10 ms interval, each frame holds 480 samples per channel.
         */
        public int sampleRate;     /* AAC:16000/32000/48000; PCM:8000/16000/32000/44100/48000 */
        public int sampleInterval; /* 音频帧间隔：10 */

        /* AudioConfigParams */
        public AudioConfigParams(int audioType, int sampleRate, int sampleInterval) {
            this.audioType = audioType;
            this.sampleRate = sampleRate;
            this.sampleInterval = sampleInterval;
        }
    }


    static public class CPHKeyInputData implements Serializable{
        public short keyCode;    /* 键码值 */
        public short action;    /* 输入类型: 0 一次点击或键盘按下， 1 键盘释放 */

        /* CPHKeyInputData */
        public CPHKeyInputData(short keyCode, short action) {
            this.keyCode = keyCode;
            this.action = action;
        }

        public CPHKeyInputData() {
        }
    }

    static public class CPHAxisInputData implements Serializable{
        public int masterAxis;    /* 主轴 */
        public int secondaryAxis;    /* 副轴，暂不使用 */
        public int masterValue;
        public int secondaryValue;

        /* CPHAxisInputData */
        public CPHAxisInputData(int masterAxis, int secondaryAxis, int masterValue, int secondaryValue) {
            this.masterAxis = masterAxis;
            this.secondaryAxis = secondaryAxis;
            this.masterValue = masterValue;
            this.secondaryValue = secondaryValue;
        }
    }


    static public class OperationInputData implements Serializable{
        public byte inputType;            /* 输入类型，参见CloudOperationEventType定义 */
        /**
         * Holds a single touch event, so each record carries one pointer.
         */
        public CPHTouchEvent inputData;            /* event属性数据 */
        public byte orientation;        /* 当前设备的方向：0,竖屏;1,左旋方向 */
        public short physicalWidth;        /* 当前设备的物理分辨率_宽 */
        public short physicalHeight;    /* 当前设备的物理分辨率_高 */
        public short reserved;            /* 预留字段 */
    }

    static public class CPHTouchEvent implements Serializable{
        public byte action;     /* Touch事件的类型 */
        public byte pointerID;  /* 触点id，从0开始 */
        public short pressure;   /* event属性数据 */
        /**
         * Java short is signed, so coordinates above 32767 read back negative; x & 0xFFFF restores
         * the 0–65535 value, for example 40000 is stored as -25536.
         */
        public short x;         /* X轴坐标（取值[0-65535]） */
        public short y;         /* Y轴坐标（取值[0-65535]） */
    }


    static public class CaptureYuvFrame implements Serializable{
        public byte[] yuvBuf;        /* yuv数据/ */
        /**
         * Stored apart from yuvBuf.length, and nothing here keeps the two equal.
         */
        public int yuvBufSize;      /* yuv数据的大小 */
        public int width;           /* yuv的宽度 */
        public int height;          /* yuv的高度 */
        public int orientation;     /* yuv的方向（0代表翻转） */
    }

}
