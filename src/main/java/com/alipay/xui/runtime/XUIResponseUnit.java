/*
 * Plain data holder for one unit of a response, whose public fields other code sets and reads
 * directly; hasNext and streamHasNext start false, and turn and textLength start at 0.
 */
package com.alipay.xui.runtime;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * XUI返回信息
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIResponseUnit {
    public String        chatId;
    public String        sessionId;
    public String        itemId;
    public String        index;
    public String        contentType;
    public String        actionType;
    public String        resultType;
    public JSONObject    content;
    public String        orginContent;
    public String        orginText;
    public String        relateType;

    public boolean       hasNext            = false;
    public Map<String, Object> extParams;
    public int           status;
    public int           turn               = 0;
    public int           textLength         = 0;

    public boolean       streamHasNext      = false;

    @NonNull
    @Override
    public String toString() {
        return "XUIResponseUnit{" +
                "chatId='" + chatId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", index='" + index + '\'' +
                ", contentType='" + contentType + '\'' +
                ", resultType='" + resultType + '\'' +
                ", hasNext=" + hasNext +
                ", content=" + content +
                '}';
    }
}
