/*
 * Plain holder of one frame's tracking result, with public fields read and written directly: a
 * validity flag, two grounding flags, three subject lists and a darkness value.
 */
package com.alipay.wallet.gaze.video.model;

import java.util.List;

/** Per-frame OCR tracking output of the native tracker (filled by JNI), like GazeVideoTrackInfo with text subjects. */
public class GazeVideoOcrTrackInfo {
    public int frameId;
    public long ocrId;
    public boolean frameValid;
    public boolean needGrounding;
    public boolean trustGrounding;
    public List<OcrSubjectInfo> subjectUpList;
    public List<OcrSubjectInfo> subjectMatchList;
    public List<OcrSubjectInfo> subjectFocusList;
    public float darkness;

    @Override
    public String toString() {
        // ocrId is the one field left out of this text. The lists print through their own
        // toString, and a null list shows as "null".
        return "GazeVideoOcrTrackInfo{frameId=" + frameId + ", frameValid=" + frameValid + ", needGrounding=" + needGrounding
                + ", trustGrounding=" + trustGrounding + ", subjectUpList=" + subjectUpList + ", subjectMatchList="
                + subjectMatchList + ", subjectFocusList=" + subjectFocusList + ", darkness=" + darkness + "}";
    }
}
