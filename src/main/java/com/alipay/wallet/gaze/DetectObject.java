/*
 * Carries the state of one on-device detection: the captured JPEG with its preview and JPEG sizes,
 * a sign, darkness, packed tracking points, device rotation, XNN flags, label, intercept and crop
 * box, running frame counters and timestamps. Callers fill the public fields, and the methods only
 * read them. getTrackPoints unpacks the flat points array into Point objects, and isCropByLocal
 * decides whether the XNN box can be used for a local crop.
 */
package com.alipay.wallet.gaze;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *端侧检测对象
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")

public class DetectObject {
  /**
   * When non-null, the constructor and every method first pass the call to PatchProxy and return
   * its result if it reports the call handled.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_SIGN = "DETECT_SIGN";
    public boolean valid;

    public byte[] jpeg;
    public int previewWidth;
    public int previewHeight;
    public int jpegWidth;
    public int jpegHeight;
    /**
     * Number of points held in points; getTrackPoints reads 2 * pointsNum ints from it.
     */
    public int pointsNum;
    public String sign;

	/**
	 * 图像暗度，-1 表示未计算
	 */
	public int darkness;
    
    public String xnnLabel;

    /**
     * 跟踪点坐标，按 x、y 依次存放
     */
    public int[] points;

    /**
     * 图片拍摄时设备朝向
     */
    public int rotation;

    /**
     * 走端侧XNN的标志位
     */
    public boolean useXnn;
    public boolean xnnValid;
    public boolean xnnInconsistent;
    public boolean canAuto;

    /**
     * 图片过模糊积累的次数
     */
    public int blurFrames;
	
    /**
     * 输入帧数
     */
    public int inputFrames;

    /**
     * 识别过程中图片不稳定计数
     */
    public int unstableFrames;

    public int validFrames;

    public int xnnFrames;

    /**
     * 摄像头ROI识别的帧数
     */
    public int xnnValidFrames;

    public String xnnIntercept;
    public boolean xnnCrop;
    public Rect xnnCropRect;
    /**
     * isCropByLocal checks this as four ints, index 2 above index 0 and index 3 above index 1.
     */
    public int[] xnnRect;

    public long startValidTimestamp;
    public long startScanTimestamp;
    public long startXnnTimestamp;
    public long totalXnnRecognizeDuration;
    public long blurEndTimestamp;
    public long engineStartTimestamp;
    
    public DetectObject() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
		// Set only when the proxy did not take over construction.
		darkness = -1;
    }

    public int getDarkness() {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", int.class);
        if (proxyResult.isSupported) {
          return (Integer) proxyResult.result;
        }
      }
		return darkness;
	}

    public String getSign() {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
        if (proxyResult.isSupported) {
          return (String) proxyResult.result;
        }
      }
		return sign;
	}

    public List<Point> getTrackPoints() {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", List.class);
        if (proxyResult.isSupported) {
          return (List) proxyResult.result;
        }
      }
		List<Point> trackPoints = null;
		// Returns null, not an empty list, when pointsNum is zero or negative, or when points is
		// null or holds fewer than 2 * pointsNum ints. Ints past that count are ignored: pointsNum
		// 2 with {10, 20, 30, 40, 50} gives (10, 20) and (30, 40).
		if (pointsNum > 0 && points != null && points.length >= pointsNum * 2) {
			trackPoints = new ArrayList<Point>();
			for (int i = 0; i < pointsNum; i++) {
				Point point = new Point();
				point.x = points[2 * i];
				point.y = points[2 * i + 1];
				trackPoints.add(point);
			}
		}
		return trackPoints;
	}

    /**
     * XNN 结果中是否包含ROI区域，包含则表示端侧完成了识别。
     */
	public boolean isCropByLocal() {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "4", boolean.class);
        if (proxyResult.isSupported) {
          return (Boolean) proxyResult.result;
        }
      }
        boolean hasRect = xnnRect != null && xnnRect.length == 4;
		// Same rule as APGazeResult.isCropByLocal, with xnnCrop in place of isLocalCrop: a valid
		// result, the crop flag, a non-empty label and a four-element box whose first pair is
		// non-negative, with the third value above the first and the fourth above the second; {0,
		// 0, 1, 1} passes and {5, 5, 5, 9} fails.
		if (xnnValid &&
            xnnCrop &&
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
}
