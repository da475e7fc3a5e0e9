/*
 * Declares the callbacks a media creator task uses to report back: one gives an int progress value
 * and the other a status change, and both carry the task, its id, a status, a message and a JSON
 * extra.
 */
package com.alipay.mobile.middle.mediafileeditor.controller;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public abstract interface TaskStateListener
{
  public abstract void onProgressUpdate(IMediaCreatorTask task, String taskId, String status, String message, int progress, JSONObject extra);
  
  public abstract void onStateChange(IMediaCreatorTask task, String taskId, String status, String message, JSONObject extra);
}
