/*
 * Static helpers for camera frames. One mirrors an NV21 buffer left to right, one maps a point
 * from a source frame into a rotated and resized target with an Android Matrix, and one writes
 * bytes to a .jpg file named by timestamp in a given folder. The methods share no state and can be
 * called in any order.
 */
package com.alipay.wallet.gaze;

import android.graphics.Matrix;
import android.graphics.Point;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")

public class GazeHelper {
  /**
   * When non-null, the constructor and every method first pass the call to PatchProxy and use its
   * outcome in place of the code that follows.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  public static final String TAG = "GazeHelper";

  public GazeHelper() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  /**
   * 翻转图片 NV21格式
   */
  public static byte[] mirrorNV21(byte[] data, int imageWidth, int imageHeight) {
    if (changeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {data, imageWidth, imageHeight,
        byte[].class, int.class, int.class, byte[].class}, null, changeQuickRedirect, "1");
      if (proxyResult.isSupported) {
        return (byte[]) proxyResult.result;
      }
    }
    // NV21 holds a full-size Y plane followed by interleaved V/U pairs at half height, so the
    // buffer is width * height * 3 / 2 bytes; a 4x2 frame needs 12, and data must be at least that
    // long.
    byte[] mirrorData = new byte[imageWidth * imageHeight * 3 / 2];
    //mirror y
    for (int i = 0; i < imageHeight; i++) {
      for (int j = 0; j < imageWidth; j++) {
        // Each Y row is reversed: row bytes 0, 1, 2, 3 become 3, 2, 1, 0.
        mirrorData[i * imageWidth + j] = data[(i * imageWidth + imageWidth - j - 1)];
      }
    }

    //mirror uv
    for (int i = imageHeight; i < imageHeight * 3 / 2; i++) {
      for (int j = 0; j < imageWidth; j += 2) {
        mirrorData[i * imageWidth + j] = data[(i * imageWidth + imageWidth - j - 2)];
        mirrorData[i * imageWidth + j + 1] = data[(i * imageWidth + imageWidth - j - 1)];
      }
    }
    return mirrorData;
  }

  /**
   * yuv坐标变换
   *
   * @param x         源坐标x
   * @param y         源坐标y
   * @param oriWidth  原始宽
   * @param oriHeight 原始高
   * @param degree    顺时针旋转角度
   * @param dstWidth  目标宽
   * @param dstHeight 目标高
   */
  public static final Point transformYuvCoordinates(int x, int y, int oriWidth, int oriHeight, int degree, int dstWidth, int dstHeight) {
    if (changeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {x, y, oriWidth, oriHeight, degree, dstWidth, dstHeight,
        int.class, int.class, int.class, int.class, int.class, int.class, int.class, Point.class}, null, changeQuickRedirect, "2");
      if (proxyResult.isSupported) {
        return (Point) proxyResult.result;
      }
    }
    // Steps: move the source centre to the origin, rotate clockwise by degree, scale to the target
    // size, then move the origin to the target centre.
    Matrix matrix = new Matrix();
    //1. -1/2转换矩阵
    matrix.postTranslate(-oriWidth / 2, -oriHeight / 2);
    // 2. 旋转矩阵
    matrix.postRotate(degree);

    // 3. 拉伸映射

    if ((degree % 180) == 90) {
      matrix.postScale((dstWidth * 1f) / oriHeight, (dstHeight * 1f) / oriWidth);

    } else {
      matrix.postScale((dstWidth * 1f) / oriWidth, (dstHeight * 1f) / oriHeight);
    }

    // 4. 1/2坐标反转
    matrix.postTranslate(dstWidth / 2, dstHeight / 2);

    // 5.坐标反转回来
    float[] value = new float[2];
    value[0] = x;
    value[1] = y;
    matrix.mapPoints(value);

    Point point = new Point();
    // The int cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
    point.x = (int) value[0];
    point.y = (int) value[1];
    return point;
  }

  public static void writeByteArray(byte[] byteArray, String folder) {
    if (changeQuickRedirect != null) {
      if (PatchProxy.proxy(new Object[] {byteArray, folder, byte[].class, String.class, void.class}, null, changeQuickRedirect, "3").isSupported) {
        return;
      }
    }
    // Null or empty data, or an empty folder name, writes nothing.
    if (byteArray == null || byteArray.length == 0 || TextUtils.isEmpty(folder)) {
      return;
    }
    // The name is the current time in milliseconds; two calls in the same millisecond use the same
    // file, and the later write replaces the earlier one.
    String path = folder + File.separator + System.currentTimeMillis() + ".jpg";
    File file = new File(path);
    if (!file.exists()) {
      // If creating the file throws, the method returns; errors from the write below are also
      // caught and dropped, so the caller gets no signal of success or failure.
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.getMessage();
        return;
      }
    }
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      out.write(byteArray);
      out.close();
    } catch (Exception e) {
      e.getMessage();
    } finally {
      if (out != null) {
        try {
          out.flush();
          out.close();
        } catch (Exception e) {
          e.getMessage();
        }
      }
    }
  }
}
