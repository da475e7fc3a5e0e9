/*
 * Holds the string values used as task statuses. The class has no instance state, and its
 * constructor only gives patchRedirect a chance to run.
 */
package com.alipay.mobile.middle.mediafileeditor.controller;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-product_mediafileeditor", ExportJarName="unknown", Level="product", Product="拍呗")
public class TaskStatus
{
  /**
   * The constants are listed alphabetically, not in any processing order, and nothing here
   * enforces which status may follow another.
   */
  public static final String COMPOSED = "composed";
  public static final String COMPOSING = "composing";
  public static final String ERROR = "error";
  public static final String INIT = "init";
  public static final String PUBLISHING = "publishing";
  public static final String SUCCESS = "success";
  public static final String UPLOADED = "uploaded";
  public static final String UPLOADING = "uploading";
  public static ChangeQuickRedirect patchRedirect;
  
  public TaskStatus()
  {
    if (patchRedirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
}
