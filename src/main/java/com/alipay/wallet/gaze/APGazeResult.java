/*
 * Holds the outcome of one image check: a compression error code, pure-colour flag and darkness,
 * blur flag and confidence, the XNN label and box, a local intercept string, a local crop rect,
 * and the output image as JPEG bytes or a Bitmap with its size. Callers fill the public fields
 * directly, and isCropByLocal and isInterceptBiz only read them.
 */
package com.alipay.wallet.gaze;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 识别结果
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")

public class APGazeResult {
  /**
   * When non-null, the constructor and both methods first pass the call to PatchProxy and use its
   * outcome in place of the code that follows.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Possible values of compressImageErrorCode; 0 is the constructor default.
     */
    public static final int ERROR_NO_ERROR = 0;
	public static final int ERROR_IMAGE_TOO_SMALL = 1001;
    public static final int ERROR_FORMAT_NOT_SUPPORT = 1002;
    public static final int ERROR_IMAGE_TOO_LONG = 1003;
    public static final int ERROR_UNKNOWN_ERROR = 1999;

    /**
     * compressImage result
     */
    public int compressImageErrorCode;

    /**
     * isPureColor result
     */
    public boolean isPureColor;
    public float darkness;

    /**
     * isBlur result
     */
    public boolean isBlur;
    public float confidence;

    /**
     * XNN result
     */
    public boolean xnnValid;
    public String xnnLabel;
    public int[] xnnRect;

    /**
     * xnn不一致
     */
    public boolean xnnInconsistent;

    /**
     * XNN 结构化结果
     */
    public String localIntercept;
    public boolean isLocalCrop;
    public Rect localCropRect;

    public byte[] jpeg;
    public Bitmap bitmap;
    public int outWidth;
    public int outHeight;

    public APGazeResult() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // These defaults are set only when the proxy did not take over construction; darkness
        // stays -1 until a caller writes it.
        compressImageErrorCode = ERROR_NO_ERROR;
        darkness = -1f;
    }

    public boolean isCropByLocal() {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
        if (proxyResult.isSupported) {
          return (Boolean) proxyResult.result;
        }
      }
        boolean hasRect = xnnRect != null && xnnRect.length == 4;
        // True only for a valid XNN result flagged for local crop, with a non-empty label and a
        // four-element box whose first two values are non-negative and whose third and fourth
        // exceed the first and second; for example {10, 20, 110, 220} passes and {10, 20, 10, 220}
        // fails.
        if (xnnValid && isLocalCrop &&
               hasRect &&
               xnnRect[0] >= 0 &&
               xnnRect[1] >= 0 &&
               xnnRect[2] > xnnRect[0] &&
               xnnRect[3] > xnnRect[1] &&
               !TextUtils.isEmpty(xnnLabel)) {
            return true;
        }
        return false;
    }

	public boolean isInterceptBiz() {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", boolean.class);
        if (proxyResult.isSupported) {
          return (Boolean) proxyResult.result;
        }
      }
		// Any non-null value counts, including an empty string.
		if (localIntercept != null) {
			return true;
		}
		return false;
	}

}
