/*
 * Carries one frame's tracking output: the frame id and validity, two grounding flags, lists of
 * upward, matched and focused subjects, an upward region and a darkness value. toString prints
 * every field, which suits debug logging.
 */
package com.alipay.wallet.gaze.video.model;

import android.graphics.Rect;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public class GazeVideoTrackInfo {
    public Rect upRoi;
    public List<SubjectInfo> subjectUpList;
    public List<SubjectInfo> subjectMatchList;
    public int frameId;
    public boolean frameValid;
    public boolean needGrounding;
    public boolean trustGrounding;
    public List<SubjectInfo> subjectFocusList;
    public float darkness;

    public GazeVideoTrackInfo() {
    }

    @Override
    public String toString() {
        return "GazeVideoTrackInfo{frameId=" + this.frameId + ", frameValid=" + this.frameValid + ", needGrounding=" + this.needGrounding + ", trustGrounding=" + this.trustGrounding + ", subjectUpList=" + this.subjectUpList + ", subjectMatchList=" + this.subjectMatchList + ", subjectFocusList=" + this.subjectFocusList + ", upRoi=" + this.upRoi + ", darkness=" + this.darkness + "}";
    }
}
