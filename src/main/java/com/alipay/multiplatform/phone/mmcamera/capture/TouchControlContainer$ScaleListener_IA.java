/*
 * Declares an empty final class with no fields or methods.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

public final class TouchControlContainer$ScaleListener_IA {
}
