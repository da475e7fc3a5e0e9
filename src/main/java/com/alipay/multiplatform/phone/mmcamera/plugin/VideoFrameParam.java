package com.alipay.multiplatform.phone.mmcamera.plugin;

/** A frame handed to a plugin: the image object and what kind of data it holds (1 = camera image). */
public class VideoFrameParam {
    public Object imageObj;
    public int dataType;

    public VideoFrameParam extParamImageObj(Object imageObj) {
        this.imageObj = imageObj;
        return this;
    }

    public VideoFrameParam extParamDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }
}
