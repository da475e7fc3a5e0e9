package com.pelrilia.leopard.music.stream

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Each value is a const Int inlined into callers at compile time, so renumbering needs callers
 * rebuilt. Codes are matched by number and must stay unique.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object StreamMFNativeMsgCode {

    /**
     * player prepared message <br></br>
     */
    const val NATIVE_MSG_PREPARED = 1

    /**
     * playback finished message <br></br>
     */
    const val NATIVE_MSG_EOF = 2

    /**
     * buffering start message <br></br>
     */
    const val NATIVE_MSG_BUFFERING_START = 3

    /**
     * buffering end message <br></br>
     */
    const val NATIVE_MSG_BUFFERING_END = 4

    /**
     * progress update message <br></br>
     */
    const val NATIVE_MSG_PROGRESS_UPDATE = 5

    /**
     * one frame rendered message <br></br>
     */
    const val NATIVE_MSG_ONE_FRAME_RENDERED = 6
    /**
     * Values 7, 8, 10 and 11 are not defined here.
     */
    const val NATIVE_MSG_FIRST_FRAME_RENDERED = 9

    /**
     * current loop end message <br></br>
     */
    const val NATIVE_MSG_CUR_LOOP_EOF = 13

    /**
     * audio pts message <br></br>
     */
    const val NATIVE_MSG_AUDIO_PTS = 100

    /**
     * video pts message <br></br>
     */
    const val NATIVE_MSG_VIDEO_PTS = 101
    const val NATIVE_MSG_VIDEO_INFO = 102
    const val NATIVE_MSG_AUDIO_INFO = 103
    /**
     * Value 12 is declared among the 100-range codes, but numerically it falls between 9 and 13.
     */
    const val MF_FIRST_V_FRAME_DECODED = 12
    const val MF_MSG_MULTI_BOOSTER_THREAD = 120

    /**
     * fps or bps adjustment message <br></br>
     */
    const val MF_MSG_ADJUST_FPS_OR_BPS = 121

    /**
     * congestion start message <br></br>
     */
    const val MF_MSG_CONGESTION_START = 122

    /**
     * congestion end message <br></br>
     */
    const val MF_MSG_CONGESTION_END = 123
    /**
     * Declaration order is not numeric order, e.g. 127 comes before 126 and 139 before 136.
     */
    const val MF_MSG_PIPE_IS_OVERFLOW = 127
    const val MF_MSG_RTS_PULL_MESSAGE = 126
    const val MF_MSG_FIRST_FRAME_RECEIVED = 129
    const val MF_MSG_AV_PIPE_STATE = 139
    const val MF_MSG_SWITCH_URL_START_SUCCESS = 136
    const val MF_MSG_SWITCH_URL_FAIL = 137
    const val MF_MSG_DECODE_COST_MAX = 138
    const val MF_MSG_VIDEO_DECODER_TOO_SLOW = 134
    const val MF_MSG_ANTRTS_REMOTELOG = 132

    /**
     * raw video data message <br></br>
     */
    const val MF_MSG_RAW_BYTE_DATA_V = 110

    /**
     * raw audio data message <br></br>
     */
    const val MF_MSG_RAW_BYTE_DATA_A = 111
    const val MF_MSG_SEEK_START = 112
    const val MF_MSG_SEEK_END = 113
    const val MF_MSG_SEEK_ERROR = 114
    const val MF_MSG_SEEK_TO_FRAME_HAS_RENDERED = 118
    const val MF_MSG_SEI_FRAME_DATA = 117
    /**
     * The 2000-range codes likewise run 2003 to 2006, then 2002, then 2010.
     */
    const val MF_MSG_VOD_DECODE_INFO = 2003
    const val MF_MSG_VOD_RENDER_INFO = 2004
    const val MF_MSG_VOD_BUFFER_MONITOR_INFO = 2005
    const val MF_MSG_VOD_ENCODER_METADATA_UPDATE = 2006
    const val MF_MSG_NETCACHE_MESSAGE = 2002
    const val MF_MSG_VIDEO_SUPER_RESOLUTION_INFO = 2010
}
