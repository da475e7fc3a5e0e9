/*
 * An audio chunk of a chat item with its item id, raw bytes, a hasNext flag and extra parameters.
 */
package com.alipay.xui.model;

/** An audio content item of an XUI chat. */
public class XUIAudioInfo extends XUIBaseInfo {
    public String itemId;
    public byte[] data;
    public boolean hasNext;
    public String extParams;

    @Override
    public String getContentType() {
        return "XUIAudioInfo";
    }

    @Override
    public String toString() {
        // Only the length of data is printed, e.g. "data=1024" for 1024 bytes, so logs never carry
        // the audio itself.
        return "XUIAudioInfo{itemId='" + itemId + "', data=" + (data != null ? data.length : "null") + ", hasNext=" + hasNext
                + ", extParams='" + extParams + "'}";
    }
}
