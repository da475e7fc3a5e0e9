/*
 * A text chat item whose SubType maps protocol labels to constants, plus its text, flags and extra
 * parameters; getContentType names it "XUITextInfo".
 */
package com.alipay.xui.model;

/** A text content item of an XUI chat (query text, ASR/TTS text, stream text or display schema). */
public class XUITextInfo extends XUIBaseInfo {
    public enum SubType {
        SUBTYPE_INPUT_TEXT("inputText"), SUBTYPE_AUDIO_ASR("audioASR"), SUBTYPE_AUDIO_TTS("audioTTS"),
        /**
         * The strings in parentheses are the protocol labels that fromLabel matches and getLabel
         * returns.
         */
        SUBTYPE_BIZ_STREAMTEXT("bizStreamText"), SUBTYPE_DISPLAY_XUISCHEMA("displayXUISchema");

        private final String label;

        SubType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Linear scan over the five constants with an exact, case-sensitive comparison.
         * "inputText" gives SUBTYPE_INPUT_TEXT, while "InputText", an unknown label or null gives
         * null.
         */
        public static SubType fromLabel(String label) {
            for (SubType t : values()) {
                if (t.label.equals(label)) {
                    return t;
                }
            }
            return null;
        }
    }

    public String itemId;
    public String content;
    public SubType subType;
    public boolean hasNext;
    public boolean full;
    public String extParams;

    @Override
    public String getContentType() {
        return "XUITextInfo";
    }

    @Override
    public String toString() {
        // subType prints as the constant name, e.g. SUBTYPE_AUDIO_ASR, not its label "audioASR".
        return "XUITextInfo{itemId='" + itemId + "', content='" + content + "', subType=" + subType + ", hasNext=" + hasNext
                + ", full=" + full + ", extParams='" + extParams + "'}";
    }
}
