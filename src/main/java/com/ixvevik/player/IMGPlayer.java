/*
 * Contract for a media player. It holds constant groups for feature ids, info and traffic event
 * codes, playback states, and error codes, and declares the methods a player exposes. The methods
 * cover data sources, output surfaces, Dolby audio settings, playback control, track selection,
 * buffer and rate statistics, snapshots and recording. prepareAsync, start, stop, pause and seekTo
 * declare IllegalStateException for calls made in a state that does not allow them. Events reach a
 * single IMGPlayerListener set through setPlayerEventLisenter.
 */
package com.ixvevik.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixvevik.player.misc.IMediaDataSource;
import com.ixvevik.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;

public interface IMGPlayer {
    /**
     * Codec feature group
     */
    int CODEC = 50000;
    /**
     * Each feature id is its group base plus a small index, for example CODEC_H265 = 50000 + 2 =
     * 50002. The bases are spaced 10000 apart, from 10000 to 90000, so an id's group is id / 10000
     * * 10000: 80002 maps to HWDECODER.
     */
    int CODEC_H264 = CODEC + 1;
    int CODEC_H265 = CODEC + 2;
    int CODEC_AAC = CODEC + 3;
    int CODEC_AC3 = CODEC + 4;

    /**
     * Hardware decoder feature group
     */
    int HWDECODER = 80000;
    int HWDECODER_H264 = HWDECODER + 1;
    int HWDECODER_H265 = HWDECODER + 2;

    /**
     * FFT, TIME_SHIFT and ENCRYP_HLS are group bases with no sub-ids declared here.
     */
    int FFT = 20000;

    int TIME_SHIFT = 60000;

    /**
     * Container format feature group
     */
    int FORMATS= 40000;
    int FORMATS_AAC = FORMATS + 1;
    int FORMATS_AC3 = FORMATS + 2;
    int FORMATS_FLV = FORMATS + 3;
    int FORMATS_HLS = FORMATS + 4;
    int FORMATS_MP4 = FORMATS + 5;

    int ENCRYP_HLS = 30000;

    /**
     * Transport protocol feature group
     */
    int TRANSPROTOCOL = 70000;
    int TRANSPROTOCOL_HTTP = TRANSPROTOCOL + 1;
    int TRANSPROTOCOLRTMP = TRANSPROTOCOL + 2;

    /**
     * VR video feature group
     */
    int VRVIDEO = 90000;
    int VRVIDEO_360 = VRVIDEO + 1;

    int DOLBY = 10000;
    int DOLBY_DIALOG_ENHANCER = DOLBY + 1;
    int DOLBY_MULTIPLEXED_STREAMS = DOLBY + 3;
    /**
     * DOLBY_SURROUND is 10002 even though it is declared after the 10003 entry, so go by the
     * values and not the order of declaration.
     */
    int DOLBY_SURROUND = DOLBY + 2;

    /**
     * Dolby decoder settings
     */
    int DLB_DECODE_DAP_OFF = 0;
    /**
     * DAP switch values for setDolbyDapOnoff: 0 off, 1 on.
     */
    int DLB_DECODE_DAP_ON = 1;
    int DLB_DECODE_DIALOG_ENHANCEMENT_OFF = 0;
    /**
     * Gain steps for setDolbyDialogEnhancementGain: 0 off, 1 default, 6 medium and 12 high.
     */
    int DLB_DECODE_DIALOG_ENHANCEMENT_DEFAULT = 1;
    int DLB_DECODE_DIALOG_ENHANCEMENT_MEDIUM = 6;
    int DLB_DECODE_DIALOG_ENHANCEMENT_HIGH = 12;
    /**
     * Endpoint values for setDolbyEndpoint: 1 stereo speaker, 2 stereo headphone.
     */
    int DLB_DECODE_ENDP_STEREO_SPEAKER = 1;
    int DLB_DECODE_ENDP_STEREO_HEADPHONE = 2;


    /**
     * MGMediaPlayer callback codes
     */
    int MEDIA_INFO_UNKNOWN = 1;
    /**
     * Info codes are not contiguous. Values 1–4 are startup events, 700–703 cover lag, buffering
     * and bandwidth, 800–802 stream properties, 900–902 subtitles, and 10001–10002 rotation and
     * audio start; the connection and download codes follow from 10100.
     */
    int MEDIA_INFO_STARTED_AS_NEXT = 2;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_FIRST_VIDEO_PKT = 4;
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    /**
     * Connection and download codes share the 101xx block: 10100 unknown, 10101 DNS, 10102
     * redirect, 10103 hit, 10104 playlist, 10105/10106 HLS bytes and speed, and 10108–10110 TCP
     * open, read and timeout. 10107 is not declared.
     */
    int MEDIA_INFO_CONNEC_DNS = 10101;
    int MEDIA_INFO_TCP_OPEN = 10108;
    int MEDIA_INFO_TCP_READ = 10109;
    int MEDIA_INFO_TCP_TIMEOUT = 10110;
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    /**
     * Start (701) and end (702) mark the two edges of a buffering stall, so they are expected in
     * pairs.
     */
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    int MEDIA_INFO_CONNEC_REDIRECT = 10102;
    int MEDIA_INFO_CONNEC_PLAYLIST = 10104;
    int MEDIA_INFO_CONNEC_HIT = 10103;
    int MEDIA_INFO_CONNEC_UNKNOWN = 10100;

    /**
     * Recording and HLS stop codes use the 102xx block, and quality switching uses 10301.
     */
    int MEDIA_INFO_RECORD_COMPLETE = 10201;

    int MEDIA_INFO_HLS_STOP_SEQ = 10202;
    int MEDIA_INFO_HLSDOWNLOAD_SPEED = 10106;
    int MEDIA_INFO_HLSDOWNLOAD_BYTES = 10105;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    int MEDIA_INFO_QUALITY_SWITCH_COMPLETE = 10301;

    /**
     * Traffic statistics event codes
     */
    int MGEVENT_TRAFFIC_STATISTICS = 27000000;
    /**
     * Traffic fields sit at 27000010–27000017, ten or more above the group base 27000000.
     */
    int MGEVENT_TRAFFIC_SESSIONID = 27000010;
    int MGEVENT_TRAFFIC_SUD_SESSIONID = 27000011;
    int MGEVENT_TRAFFIC_DATAUSUAGE = 27000012;
    int MGEVENT_TRAFFIC_BEGINTIME = 27000013;
    int MGEVENT_TRAFFIC_ENDTIME = 27000014;
    int MGEVENT_TRAFFIC_NETTYPE = 27000015;
    int MGEVENT_TRAFFIC_PLAYDUR = 27000016;
    int MGEVENT_TRAFFIC_HOSTIP = 27000017;

    /**
     * MGMediaPlayer playback state
     */
    int STATE_ERROR = -1;
    /**
     * Numeric order is not the declaration order: STOPPED is 5 and PLAYBACK_COMPLETED is 6. Both
     * therefore sort above PAUSED (4), and ERROR (-1) sorts below IDLE.
     */
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_PLAYBACK_COMPLETED = 6;
    int STATE_STOPPED = 5;

    /**
     * access right checking failed
     */
    int MG_ACCESS_RIGHT_FAILED = 10002000;
    int MG_MEDIA_INFO_SLOW_BANDWIDTH = 20000001;
    int MG_MEDIA_INFO_TS_DOWNLOAD_DONE = 20000002;
    /**********
     * bellow are error code  with starting value 10000000
     */
    int MG_MEDIA_ERROR_IO = 10000001;  /* I/O Error */
    int MG_MEDIA_ERROR_TIMED_OUT = 10000002;  /* I/O Timeout */
    int MG_MEDIA_ERROR_UNKNOWN = 10000003;  /* unknown error */
    int MG_MEDIA_ERROR_UNSUPPORTED = 10000004;  /* unsupported format */
    int MG_MEDIA_ERROR_DEMUXER = 10000009;  /* demuxer error */
    int MG_MEDIA_ERROR_INVALIDDATA = 10000010;  /* invalid data */
    int MG_MEDIA_ERROR_NOMEM = 10000011;  /* malloc failed */
    int MG_MEDIA_ERROR_BSF = 10000012;  /* bsf error */
    int MG_MEDIA_ERROR_BUFFER_TOO_SMALL = 10000013;  /* buffer size too small */
    int MG_MEDIA_ERROR_EOF = 10000014;  /* eof */
    int MG_MEDIA_ERROR_EXIT = 10000015;  /* exit */
    int MG_MEDIA_ERROR_FILTER = 10000016;  /* filter error */
    int MG_MEDIA_ERROR_OPTION = 10000017;  /* option invalid */
    int MG_MEDIA_ERROR_PATCHWELCOME = 10000018;  /* print a hint */
    int MG_MEDIA_ERROR_PROTOCOL = 10000019;  /* not support protocol */
    int MG_MEDIA_ERROR_STREAM = 10000020;  /* stream invalidate */
    int MG_MEDIA_ERROR_INPUT_CHANGED = 10000021;  /* input changed */
    int MG_MEDIA_ERROR_OUTPUT_CHANGED = 10000022;  /* output changed */
    int MG_MEDIA_ERROR_AMEDIACODEC = 10000023;
    int MG_MEDIA_ERROR_BUG = 10000024;  /* code bug, error Assertion */
    int MG_MEDIA_ERROR_NO_DECODER = 10000025;
    int MG_MEDIA_ERROR_NO_ENCODER = 10000026;
    int MG_MEDIA_ERROR_NO_MUXER = 10000027;
    int MG_MEDIA_ERROR_EXTERNAL = 10000028;
    int MG_MEDIA_ERROR_E2BIG = 10000029;
    int MG_MEDIA_ERROR_EACCES = 10000030;
    int MG_MEDIA_ERROR_EADDRINUSE = 10000031;
    int MG_MEDIA_ERROR_EADDRNOTAVAIL = 10000032;
    int MG_MEDIA_ERROR_EAFNOSUPPORT = 10000033;
    int MG_MEDIA_ERROR_EAGAIN = 10000034;
    int MG_MEDIA_ERROR_EALREADY = 10000035;
    int MG_MEDIA_ERROR_EBADF = 10000036;
    int MG_MEDIA_ERROR_EBUSY = 10000037;
    int MG_MEDIA_ERROR_ECANCELED = 10000038;
    int MG_MEDIA_ERROR_ECHILD = 10000039;
    int MG_MEDIA_ERROR_ECONNABORTED = 10000040;
    int MG_MEDIA_ERROR_ECONNREFUSED = 10000041;
    int MG_MEDIA_ERROR_ECONNRESET = 10000042;
    int MG_MEDIA_ERROR_EDEADLK = 10000043;
    int MG_MEDIA_ERROR_EDESTADDRREQ = 10000044;
    int MG_MEDIA_ERROR_EDOM = 10000045;
    int MG_MEDIA_ERROR_EDQUOT = 10000046;
    int MG_MEDIA_ERROR_EEXIST = 10000047;
    int MG_MEDIA_ERROR_EFAULT = 10000048;
    int MG_MEDIA_ERROR_EFBIG = 10000049;
    int MG_MEDIA_ERROR_EHOSTDOWN = 10000050;
    int MG_MEDIA_ERROR_EHOSTUNREACH = 10000051;
    int MG_MEDIA_ERROR_EIDRM = 10000052;
    int MG_MEDIA_ERROR_EILSEQ = 10000053;
    int MG_MEDIA_ERROR_EINPROGRESS = 10000054;
    int MG_MEDIA_ERROR_EINTR = 10000055;
    int MG_MEDIA_ERROR_EINVAL = 10000056;
    int MG_MEDIA_ERROR_EIO = 10000057;
    int MG_MEDIA_ERROR_EISCONN = 10000058;
    int MG_MEDIA_ERROR_EISDIR = 10000059;
    int MG_MEDIA_ERROR_ELOOP = 10000060;
    int MG_MEDIA_ERROR_EMFILE = 10000061;
    int MG_MEDIA_ERROR_EMLINK = 10000062;
    int MG_MEDIA_ERROR_EMSGSIZE = 10000063;
    int MG_MEDIA_ERROR_ENAMETOOLONG = 10000064;
    int MG_MEDIA_ERROR_ENETDOWN = 10000065;
    int MG_MEDIA_ERROR_ENETRESET = 10000066;
    int MG_MEDIA_ERROR_ENETUNREACH = 10000067;
    int MG_MEDIA_ERROR_ENFILE = 10000068;
    int MG_MEDIA_ERROR_ENOBUFS = 10000069;
    int MG_MEDIA_ERROR_ENODEV = 10000070;
    int MG_MEDIA_ERROR_ENOENT = 10000071;
    int MG_MEDIA_ERROR_ENOEXEC = 10000072;
    int MG_MEDIA_ERROR_ENOLCK = 10000073;
    int MG_MEDIA_ERROR_ENOMEM = 10000074;
    int MG_MEDIA_ERROR_ENOMSG = 10000075;
    int MG_MEDIA_ERROR_ENOPROTOOPT = 10000076;
    int MG_MEDIA_ERROR_ENOSPC = 10000077;
    int MG_MEDIA_ERROR_ENOSYS = 10000078;
    int MG_MEDIA_ERROR_ENOTBLK = 10000079;
    int MG_MEDIA_ERROR_ENOTCONN = 10000080;
    int MG_MEDIA_ERROR_ENOTDIR = 10000081;
    int MG_MEDIA_ERROR_ENOTEMPTY = 10000082;
    int MG_MEDIA_ERROR_ENOTSOCK = 10000083;
    int MG_MEDIA_ERROR_ENOTSUP = 10000084;
    int MG_MEDIA_ERROR_ENOTTY = 10000085;
    int MG_MEDIA_ERROR_ENXIO = 10000086;
    int MG_MEDIA_ERROR_EOPNOTSUPP = 10000087;
    int MG_MEDIA_ERROR_EOVERFLOW = 10000088;
    int MG_MEDIA_ERROR_EPERM = 10000089;
    int MG_MEDIA_ERROR_EPFNOSUPPORT = 10000090;
    int MG_MEDIA_ERROR_EPIPE = 10000091;
    int MG_MEDIA_ERROR_EPROTONOSUPPORT = 10000092;
    int MG_MEDIA_ERROR_EPROTOTYPE = 10000093;
    int MG_MEDIA_ERROR_ERANGE = 10000094;
    int MG_MEDIA_ERROR_EREMOTE = 10000095;
    int MG_MEDIA_ERROR_EROFS = 10000096;
    int MG_MEDIA_ERROR_ESHUTDOWN = 10000097;
    int MG_MEDIA_ERROR_ESOCKTNOSUPPORT = 10000098;
    int MG_MEDIA_ERROR_ESPIPE = 10000099;
    int MG_MEDIA_ERROR_ESRCH = 10000100;
    int MG_MEDIA_ERROR_ESTALE = 10000101;
    int MG_MEDIA_ERROR_ETIMEDOUT = 10000102;
    int MG_MEDIA_ERROR_ETOOMANYREFS = 10000103;
    int MG_MEDIA_ERROR_ETXTBSY = 10000104;
    int MG_MEDIA_ERROR_EUSERS = 10000105;
    int MG_MEDIA_ERROR_EWOULDBLOCK = 10000106;
    int MG_MEDIA_ERROR_EXDEV = 10000107;
    int MG_MEDIA_ERROR_M3U8_UPDATE  = 10000200;
    int MG_MEDIA_ERROR_TS_DOWNLOAD  = 10000201;

    /**
     * HTTP error codes
     */
    int MG_MEDIA_ERROR_HTTP_CONNECT_INTERRUPT = 10001000;
    int MG_MEDIA_ERROR_HTTP_UNAUTHORIZED = 10001401;
    int MG_MEDIA_ERROR_HTTP_BAD_REQUEST = 10001400;
    int MG_MEDIA_ERROR_HTTP_SERVER_ERROR = 10001599;
    int MG_MEDIA_ERROR_HTTP_FORBIDDEN = 10001403;
    int MG_MEDIA_ERROR_HTTP_NOT_FOUND = 10001404;
    int MG_MEDIA_ERROR_HTTP_OTHER_4XX = 10001499;

    /**
     * Video output goes either to a raw Surface or through a SurfaceHolder.
     */
    void setSurface(Surface vout);



    void setDisplay(SurfaceHolder vout);

    /**
     * There are four ways to give the source: Context plus Uri, path string, IMediaDataSource and
     * FileDescriptor. AbstractMediaPlayer's default for the IMediaDataSource form throws
     * UnsupportedOperationException.
     */
    void setDataSource(Context context, Uri uri) throws IOException,
            IllegalArgumentException,
            SecurityException,
            IllegalStateException;

    void setDataSource(String path)
            throws IOException,
            IllegalArgumentException,
            SecurityException,
            IllegalStateException;

    void setDataSource(IMediaDataSource mediaDataSource);

    void setDataSource(FileDescriptor fd)
            throws IOException,
            IllegalArgumentException,
            IllegalStateException;

    void setEnableHWDecoder(boolean hwDecoder);

    void setDolbyOutputWave(String path);

    void setDolbyDapOnoff(int onoff);

    void setDolbyDialogEnhancementGain(int dap);

    void setDolbyEndpoint(int endpoint);

    void setDolbyAssociatedIndex(int asso);

    void setDolbyMixerSwitch(int dolbyMixer);

    void setDolbyMainIndex(int main);

    void setDolbyMainAssoPref(int main_asso);

    boolean isUsingDolbyCodec();

    void setIPV6Support(boolean ipv6Support);

    void setDnsCache(String addr);

    void setBufferingTimeLimit(long sec);

    /**
     * Preparation is asynchronous; in AbstractMediaPlayer the finish is reported through the
     * listener's onPrepared.
     */
    void prepareAsync() throws IllegalStateException;


    String queryPlayerFeatures();


    int getVideoWidth();

    int getVideoHeight();

    float getDecoderFPS();

    float getDisplayFPS();

    float getAVDiff();

    int getVideoBitrate();

    int getAudioBitrate();

    void setIsLiveSeek(boolean islive);

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    void sendBmpDataToNative(int width, int height, int[] data);

    boolean isPlayable();

    int getVideoSarNum();

    int getVideoSarDen();

    long getCurrentPosition();

    long getDuration();

    void release();

    void reset();

    void setAudioStreamType(int streamtype);

    boolean isLooping();

    boolean isPlaying();

    /**
     * seekTo and setSeekAtStart take milliseconds, as their parameter names state.
     */
    void seekTo(long msec) throws IllegalStateException;

    void setVolume(float leftVolume, float rightVolume);

    void setSeekAtStart(long msec);

    void setLivePlaySeekable(boolean seekable);

    /**
     * Deprecated; AbstractMediaPlayer implements it as a no-op.
     */
    @Deprecated
    void setRtmpLowLatencyEnable(boolean enable);

    void httpKeepAlive(int seconds);

    void setReconnectTimeout(int seconds);

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    void setPlayerEventLisenter(IMGPlayerListener lisenter);


    void setBrightness(Context activity, float value);
    /*
     * audio&subtitle&video tracks
     */

    /**
     * get all audio tracks {@link ITrackInfo}
     *
     * @return {@link ITrackInfo}
     */
    ITrackInfo[] getAudioTracks();

    /**
     * get all video tracks {@link ITrackInfo}
     *
     * @return {@link  ITrackInfo}
     */
    ITrackInfo[] getVideoTracks();

    /**
     * AbstractMediaPlayer's default ignores this call.
     */
    void mixAudioTracks(int type, int firstTrack, int secondTrack);

    int enableTrack(int element, int trackIndex, boolean enable);

    Bundle getTrafficDataStat();

    /**
     * AbstractMediaPlayer returns 0 unless a subclass overrides this.
     */
    long getFrameDropped();

    /*
     * HLS support
     */
    void setHLSKeyPath(String path);

    long getAudioCachedDuration();

    long getVideoCachedDuration();

    Bitmap getCurrentSnapshot(int width, int height);

    String getDataSource();

    int getDownloadSpeed();

    int getCurDispSeqNo();

    void playQuality(String url);

    /**
     * Deprecated, like setRtmpLowLatencyEnable.
     */
    @Deprecated
    void setHlsAutoGslb(boolean autogslb);

    void setHlsQuickStartEnable(boolean enable);

    /**
     * Buffer statistics are split into available, total and used sizes, plus the available time in
     * milliseconds and a percentage.
     */
    long getBufferAvailSize();

    long getBufferTotalSize();

    long getBufferAvailMSec();

    long getBufferUsedSize();

    int getBufferingPercentage();

    int getAudioSession();

    /**
     * Returns an int status; stopRecording ends the recording that this call started.
     */
    int startRecording(String recordFilePath);

    void stopRecording();
}
