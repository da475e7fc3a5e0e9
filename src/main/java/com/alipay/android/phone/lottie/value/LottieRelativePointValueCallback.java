/*
 * Produces a Lottie point for each frame by interpolating between the keyframe's start and end
 * points with the interpolated progress, then shifting that point by an offset. getValue is final
 * and writes into one reused PointF, then takes the shift from getOffset. getOffset returns the
 * value given to the constructor or setValue, so a subclass changes the shift by overriding
 * getOffset. Each member first checks the static changeQuickRedirect, and when PatchProxy reports
 * the call supported, its result replaces the body.
 */
package com.alipay.android.phone.lottie.value;

import android.graphics.PointF;

import com.alipay.android.phone.lottie.utils.MiscUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Offset to point animations with the ability to change the value dynamically.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-lottie", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-lottie")
public class LottieRelativePointValueCallback extends LottieValueCallback<PointF> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Reused as the result of every getValue call, so a caller that keeps the returned PointF sees
   * it overwritten by the next frame.
   */
  private PointF point = new PointF();

  /**
   * When you use this constructor, call setValue or override getOffset to supply the value
   * added to the point.
   */
  public LottieRelativePointValueCallback() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  public LottieRelativePointValueCallback(PointF value) {
    super(value);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{value});
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }

  public PointF getOffset(LottieFrameInfo<PointF> frameInfo) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(frameInfo, this, redirect, "2", LottieFrameInfo.class, PointF.class);
      if (result.isSupported) {
        return (PointF) result.result;
      }
    }
    // With the no-argument constructor and no setValue call, value is still null here, and every
    // frame fails with this exception.
    if (this.value == null) {
			throw new IllegalArgumentException("You must provide a static value in the constructor , " +
          "call setValue, or override getValue.");
    }
    return this.value;
  }

  @Override public final PointF getValue(LottieFrameInfo<PointF> frameInfo) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(frameInfo, this, redirect, "3", LottieFrameInfo.class, PointF.class);
      if (result.isSupported) {
        return (PointF) result.result;
      }
    }
    // If lerp gives (5, 10) for this frame and the offset is (1, 1), the point returned is (6,
    // 11).
    point.set(
        MiscUtils.lerp(frameInfo.getStartValue().x, frameInfo.getEndValue().x, frameInfo.getInterpolatedKeyframeProgress()),
        MiscUtils.lerp(frameInfo.getStartValue().y, frameInfo.getEndValue().y, frameInfo.getInterpolatedKeyframeProgress()));
    PointF offset = getOffset(frameInfo);
    point.offset(offset.x, offset.y);
    return point;
  }
}
