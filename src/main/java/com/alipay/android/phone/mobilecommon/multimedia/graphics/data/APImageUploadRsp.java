package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;

/** What an image upload hands to its callback: result, the file's public URL and the task (cloud id, source path). */
public class APImageUploadRsp {
    private APImageRetMsg retmsg = new APImageRetMsg();
    public String publicUrl;
    public APMultimediaTaskModel taskStatus;

    public APImageRetMsg getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(APImageRetMsg retmsg) {
        this.retmsg = retmsg;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public APMultimediaTaskModel getTaskStatus() {
        return taskStatus;
    }
}
