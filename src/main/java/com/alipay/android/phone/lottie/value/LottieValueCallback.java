package com.alipay.android.phone.lottie.value;

import com.alipay.android.phone.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Use this when you need to set a dynamic value for an AnimationKeyframe.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-lottie", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-lottie")
public class LottieValueCallback<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private BaseKeyframeAnimation<?, ?> animation;
  /**
   * @hide
   */
	private LottieFrameInfo<T> frameInfo;
  /**
   * Stays null until a constructor or setValue supplies one. getValue returns it as it is,
   * including null.
   */
  protected T value = null;

  /**
   * If you use this constructor, you must call setValue with a non-null value or override
   * {@link #getValue} to return a non-null value.
   */
  public LottieValueCallback() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    frameInfo = new LottieFrameInfo<>();
    value = null;
  }

  /**
   * Create a new callback for a Property value that will set the value once. It will not change
   * again until you call {@link #setValue(T)} to override the value again.
   */
  public LottieValueCallback(T value) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{value});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    frameInfo = new LottieFrameInfo<>();
    this.value = value;
  }

  /**
   * Override this to return whatever you want to dynamically set the value to.
   * @param frameInfo A LottieFrameInfo that can be used to derive the return value.
   *                  Every field in the object is mutable to cut down on allocations so be
   *                  sure not to modify the fields in place.
   *
   * @return The new value for the Property Keyframe.
   */
  public T getValue(LottieFrameInfo<T> frameInfo) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(frameInfo, this, redirect, "2", LottieFrameInfo.class, Object.class);
      if (result.isSupported) {
        return (T) result.result;
      }
    }
    return value;
  }

  /**
   * @hide
   */
  public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
      float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Slots 0 to 6 hold the arguments in order, slots 7 to 13 hold their types, and slot 14
      // holds the return type.
      Object[] os = new Object[15];
      os[0] = startFrame;
      os[7] = float.class;
      os[1] = endFrame;
      os[8] = float.class;
      os[2] = startValue;
      os[9] = Object.class;
      os[3] = endValue;
      os[10] = Object.class;
      os[4] = linearKeyframeProgress;
      os[11] = float.class;
      os[5] = interpolatedKeyframeProgress;
      os[12] = float.class;
      os[6] = overallProgress;
      os[13] = float.class;
      os[14] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
      if (result.isSupported) {
        return (T) result.result;
      }
    }
    // The single frameInfo held by this callback is refilled on every call rather than allocated
    // anew, so getValue implementations must not keep it past the call.
    return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue,
        linearKeyframeProgress,
        interpolatedKeyframeProgress, overallProgress));
  }

  /**
   * @hide
   */
  public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(animation, this, redirect, "4", BaseKeyframeAnimation.class, void.class).isSupported) {
      return;
    }
    // Only one animation is kept. A later call replaces it, and null detaches it so setValue stops
    // notifying.
    this.animation = animation;
  }

  /**
   * Set the value to be used for properties animations and notify the attached animation.
   */
  public final void setValue(T value) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(value, this, redirect, "5", Object.class, void.class).isSupported) {
      return;
    }
    // The value is stored before listeners are notified, so they read the new value. With no
    // attached animation, only the value changes.
    this.value = value;
    if (animation != null) {
      animation.notifyListeners();
    }
  }
}
