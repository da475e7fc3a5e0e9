/*
 * Holds the enum constants whose lower-cased names serve as the type and sub-type strings of
 * module messages.
 */
package com.alipay.multimodal.modulemanager;

/** Module types and message sub-types of the multimodal module messages. */
public class ModuleCommon {
    public enum MODULE_TYPE {
        ACTION, SPEECH;

        /**
         * The string comes from the constant's name: ACTION gives "action" and EVENT_PLAY_START
         * gives "event_play_start". Renaming a constant therefore changes its string.
         */
        public String getValue() {
            return name().toLowerCase();
        }
    }

    public enum SUB_TYPE {
        EVENT_OPEN_SESSION, EVENT_RECORD_START, EVENT_CHANNEL_CONNECTED, EVENT_CHANNEL_DISCONNECTED, EVENT_CHANNEL_ERROR,
        EVENT_RTC_, EVENT_TTS_DATA, EVENT_AVATAR_LOADED, EVENT_PLAY_START, EVENT_PLAY_END, EVENT_PLAY_ERROR, EVENT_PLAY_INFO,
        EVENT_PLAY_PROGRESS, EVENT_PLAY_AUDIO_START, EVENT_PLAY_AUDIO_END;

        public String getValue() {
            return name().toLowerCase();
        }
    }
}
