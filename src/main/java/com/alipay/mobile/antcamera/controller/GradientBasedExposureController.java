/*
 * Chooses a new exposure time and sensor sensitivity for a camera preview from the luma plane of a
 * frame. processPreviewFrame reads the current values from the shared capture builder.
 * findOptimalGamma gamma-corrects the luma with each anchor, scores each result by its Sobel
 * gradient content and keeps the best gamma. updateExposureParameters scales both values by
 * 1/gamma, clamps them to the constructor ranges and stores them in newParams, which is reused
 * across calls and read through getNewParams. applyExposureParameters writes values back to the
 * builder.
 */
package com.alipay.mobile.antcamera.controller;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import com.alipay.mobile.antcamera.utils.LogCameraProxy;

public class GradientBasedExposureController {

  private CaptureRequest.Builder captureBuilder;

  ExposureParameters newParams;

  Range<Long> exposureRange;

  Range<Integer> sensitivityRange;

  private static final float EPSILON = 1e-6f;
  /**
   * Sobel magnitudes at or below this count as noise: computeGradientInformationFromYUV drops
   * them, and the optimized path subtracts log(TAU) and floors the result at zero.
   */
  private static final float TAU = 15.0f; // 梯度阈值
  /**
   * Tried in this order; because the comparison in findOptimalGamma is strict, a tie keeps the
   * earlier, smaller gamma.
   */
  private static final float[] GAMMA_ANCHORS = {
          0.2F, 0.4F, 0.6F, 0.8F, 1.0F, 1.2F, 1.4F, 1.6F, 1.8F, 2.0F
  };
  public GradientBasedExposureController(
          CaptureRequest.Builder captureBuilder,
          Range<Long> exposureRange,
          Range<Integer> sensitivityRange) {
    this.captureBuilder = captureBuilder;
    this.exposureRange = exposureRange;
    this.sensitivityRange = sensitivityRange;
  }

  /**
   * Writes onto the same builder that processPreviewFrame reads, so the next processed frame
   * starts from these values.
   */
  public final void applyExposureParameters(ExposureParameters params) {
    captureBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, params.exposureTime);
    captureBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, params.sensitivity);
  }


  /**
   * Returns 0 for null or empty data, or when either side is 2 or less, because then there is no
   * interior pixel with a full 3x3 neighbourhood.
   */
  public final float computeGradientInformationFromYUV(byte[] yData, int width, int height) {
    if (yData == null || yData.length == 0 || width <= 2 || height <= 2) return 0.0f;

    float totalGradientSum = 0.0f;
    int validPixels = 0;

    // 计算步长，避免过度计算
    int step = Math.max(1, Math.min(width, height) / 200);

    // 只在图像内部边界计算梯度
    for (int y = 1; y < height - 1; y += step) {
      for (int x = 1; x < width - 1; x += step) {

        // 获取周围的8个像素值（Sobel需要3x3邻域）
        int topLeft = yData[Math.max(0, (y-1) * width + (x-1))] & 0xFF;
        int topCenter = yData[Math.max(0, (y-1) * width + x)] & 0xFF;
        int topRight = yData[Math.min(yData.length-1, (y-1) * width + (x+1))] & 0xFF;
        int midLeft = yData[Math.max(0, y * width + (x-1))] & 0xFF;
        int midRight = yData[Math.min(yData.length-1, y * width + (x+1))] & 0xFF;
        int bottomLeft = yData[Math.min(yData.length-1, (y+1) * width + (x-1))] & 0xFF;
        int bottomCenter = yData[Math.min(yData.length-1, (y+1) * width + x)] & 0xFF;
        int bottomRight = yData[Math.min(yData.length-1, (y+1) * width + (x+1))] & 0xFF;
        // Sobel算子计算梯度
        // Gx (水平梯度)
        float gradX = (-topLeft + topRight) + (-2 * midLeft + 2 * midRight) + (-bottomLeft + bottomRight);
        // Gy (垂直梯度)
        float gradY = (-topLeft - 2 * topCenter - topRight) + (bottomLeft + 2 * bottomCenter + bottomRight);
        // 计算梯度幅值
        float gradientMagnitude = (float)Math.sqrt(gradX * gradX + gradY * gradY);

        // 只考虑超过阈值的梯度，过滤噪声
        if (gradientMagnitude > TAU) {
          // 使用对数变换处理梯度值
          float clampedGrad = Math.min(255.0f, Math.max(1.0f, gradientMagnitude));
          // The magnitude is above 15 here, so each counted pixel adds between ln 15 ≈ 2.71 and ln
          // 255 ≈ 5.54, and the average falls in that range or is 0.
          float logicGrad = (float) Math.log(clampedGrad);
          if (logicGrad > 0.0F) {
            totalGradientSum += logicGrad;
            validPixels++;
          }
        }
      }
    }

    // 计算平均梯度信息
    float averageGradientInfo = (validPixels > 0) ? (totalGradientSum / validPixels) : 0.0f;

    // 调试信息
    LogCameraProxy.d("GradientDebug", "Valid gradients: " + validPixels + ", Average info: " + averageGradientInfo);

    return averageGradientInfo;
  }

  /**
   * yData must hold at least width*height bytes, because gradients are stored at y*width+x. The
   * result is the mean clipped log excess over TAU multiplied by the pixel count, so unlike the
   * unscaled score it grows with frame size.
   */
  public final float computeGradientInformationFromYUVOptimized(
          byte[] yData, byte[] uData, byte[] vData, int width, int height) {

    // 使用Sobel算子计算梯度
    float[] gradX = new float[yData.length];
    float[] gradY = new float[yData.length];

    // 计算Sobel梯度（降采样加速）
    computeSobelGradientsSampled(yData, gradX, gradY, width, height, 4); // 每4个像素采样一次

    // 计算梯度信息
    float totalInfo = 0.0f;
    int count = 0;

    // The step of 4 must match the step passed above; other indices of gradX and gradY are never
    // written and stay 0.
    for (int y = 1; y < height - 1; y += 4) {
      for (int x = 1; x < width - 1; x += 4) {
        int idx = y * width + x;
        float gradMag = (float) Math.sqrt(
                gradX[idx] * gradX[idx] +
                        gradY[idx] * gradY[idx]);

        // 对数梯度减去阈值，负值计为0
        float logGrad = (float) Math.log(gradMag + EPSILON);
        // This is ln(mag/TAU) floored at 0; for example, a magnitude of 30 adds ln 2 ≈ 0.69, and
        // EPSILON keeps ln finite where the magnitude is 0.
        totalInfo += Math.max(0.0f, logGrad - (float) Math.log(TAU));
        count++;
      }
    }

    // 归一化梯度信息
    float avgInfo = (count > 0) ? (totalInfo / count) : 0.0f;

    return width * height * avgInfo;
  }

  /**
   * Reads neighbours without clamping, so yData must hold width*height bytes; border entries of
   * gradX and gradY are left as the caller supplied them.
   */
  public final void computeSobelGradients(byte[] yData, float[] gradX, float[] gradY, int width, int height) {
    for (int y = 1; y < height - 1; y++) {
      for (int x = 1; x < width - 1; x++) {
        int idx = y * width + x;

        // Sobel算子
        int topLeft = yData[(y-1) * width + (x-1)] & 0xFF;
        int topCenter = yData[(y-1) * width + x] & 0xFF;
        int topRight = yData[(y-1) * width + (x+1)] & 0xFF;
        int midLeft = yData[y * width + (x-1)] & 0xFF;
        int midRight = yData[y * width + (x+1)] & 0xFF;
        int bottomLeft = yData[(y+1) * width + (x-1)] & 0xFF;
        int bottomCenter = yData[(y+1) * width + x] & 0xFF;
        int bottomRight = yData[(y+1) * width + (x+1)] & 0xFF;

        gradX[idx] = (-1 * topLeft + 1 * topRight) +
                (-2 * midLeft + 2 * midRight) +
                (-1 * bottomLeft + 1 * bottomRight);

        gradY[idx] = (-1 * topLeft + -2 * topCenter + -1 * topRight) +
                (1 * bottomLeft + 2 * bottomCenter + 1 * bottomRight);
      }
    }
  }

  public final void computeSobelGradientsSampled(byte[] yData, float[] gradX, float[] gradY,
                                           int width, int height, int step) {
    // Sobel算子
    int[] kernelX = {-1, 0, 1, -2, 0, 2, -1, 0, 1};
    int[] kernelY = {-1, -2, -1, 0, 0, 0, 1, 2, 1};

    for (int y = 1; y < height - 1; y += step) {
      for (int x = 1; x < width - 1; x += step) {
        int gx = 0, gy = 0;

        // 3x3邻域
        for (int ky = -1; ky <= 1; ky++) {
          for (int kx = -1; kx <= 1; kx++) {
            // The clamp keeps neighbour reads inside the array when yData is shorter than the
            // sampled grid implies.
            int idx = Math.min(yData.length - 1, Math.max(0, (y + ky) * width + (x + kx)));
            int pixel = yData[idx] & 0xFF;

            gx += kernelX[(ky + 1) * 3 + (kx + 1)] * pixel;
            gy += kernelY[(ky + 1) * 3 + (kx + 1)] * pixel;
          }
        }

        int idx = y * width + x;
        gradX[idx] = gx;
        gradY[idx] = gy;
      }
    }
  }

  /**
   * Scores are never negative, so the first anchor always replaces the -1 start, and the result is
   * always one of the anchors. Each correction overwrites the shared buffer, which is safe here
   * only because scoring finishes before the next anchor is applied.
   */
  public final float findOptimalGamma(byte[] y, int width, int height) {
    float optimalGamma=1.0f;
    float maxGradientInfo = -1.0f;
    for (float gamma : GAMMA_ANCHORS) {
      byte[] correctedy = gammaCorrectionY(y,gamma);
      float gradientInfo = computeGradientInformationFromYUV(correctedy,width,height);
      LogCameraProxy.e("GradientExposure"," gamma " + gamma + " gradientInfo " + gradientInfo);
      if(gradientInfo>maxGradientInfo){
        maxGradientInfo = gradientInfo;
        optimalGamma = gamma;
        LogCameraProxy.e("GradientExposure"," maxGradientInfo  " + maxGradientInfo + "optimalGamma" + optimalGamma);
      }
    }
    LogCameraProxy.e("GradientExposure"," optimalGamma " + optimalGamma);
    return optimalGamma;
  }

  /**
   * The array that gammaCorrectionY returns is this field itself, so a caller that keeps it sees
   * its contents replaced on the next call.
   */
  byte[] correctedY;

  /**
   * Normalised values stay in [0,1] after the power, so gamma below 1 brightens and above 1
   * darkens; for example, 64/255 ≈ 0.25 with gamma 0.5 gives 0.5, which truncates to 127. Results
   * above 127 are stored as negative bytes and recovered with & 0xFF.
   */
  public final byte[] gammaCorrectionY(byte[] y, float gamma) {
    // 复用缓冲区，长度不符时重新分配
    if(correctedY==null){
      correctedY= new byte[y.length];
    }else{
      if(correctedY.length!=y.length){
        correctedY= new byte[y.length];
      }
    }
    for (int i = 0; i < y.length; i++) {
      float value = (y[i]&0xff)/255.0F;
      correctedY[i] = (byte)Math.min(255, Math.max(0, (255.0F * (float)Math.pow((double)value, (double)gamma))));
    }
    return correctedY;
  }

  public ExposureParameters getNewParams() {
    return newParams;
  }

  /**
   * If either builder key is unset, unboxing throws; the exception is only logged and newParams
   * keeps its previous value.
   */
  public void processPreviewFrame(byte[] yData,int width,int height){
    try {
      // 从captureBuilder获取当前参数
      long currentExposureTime = captureBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME);
      int currentSensitivity = captureBuilder.get(CaptureRequest.SENSOR_SENSITIVITY);
      LogCameraProxy.e("GradientExposure","  currentExposureTime" + currentExposureTime + " currentSensitivity iso "  +  currentSensitivity);

      ExposureParameters currentParam = new ExposureParameters(currentExposureTime,currentSensitivity);

      float optimalGamma = findOptimalGamma(yData,width,height);
      updateExposureParameters(optimalGamma, currentParam);
      LogCameraProxy.e("GradientExposure","  newParams currentExposureTime" + newParams.exposureTime + " currentSensitivity iso  " +  newParams.sensitivity);
    } catch (Exception e) {
      LogCameraProxy.e("GradientExposure", "Error processing frame", e);
    }
  }


  /**
   * Both values are scaled by the same factor, so the overall gain changes by its square. For
   * example, gamma 0.5 turns 10 ms at ISO 100 into 20 ms at ISO 200 before clamping, while gamma
   * 2.0 halves both; the casts truncate.
   */
  public final ExposureParameters updateExposureParameters(float optimalGamma,ExposureParameters currentParam) {

    // 根据最优gamma调整曝光参数
    float adjustmentFactor = 1.0F/optimalGamma;
    // 更新曝光时间和传感器灵敏度
    long newExposureTime = (long)(currentParam.exposureTime * adjustmentFactor);
    int newSensitivity = (int)(currentParam.sensitivity * adjustmentFactor);
    LogCameraProxy.e("GradientExposure", "updateExposureParameters  newExposureTime  " + newExposureTime + " newSensitivity " +newSensitivity + " adjustmentFactor " + adjustmentFactor  +  " optimalGamma  " +  optimalGamma);
    // 限制在曝光参数范围内
    if (exposureRange != null) {
      newExposureTime = Math.max(exposureRange.getLower(), Math.min(exposureRange.getUpper(), newExposureTime));
    }
    if (sensitivityRange != null) {
      newSensitivity = Math.max(sensitivityRange.getLower(), Math.min(sensitivityRange.getUpper(), newSensitivity));
    }

    // After the first call the same object is updated in place and returned, so earlier references
    // see the new values.
    if(newParams==null){
      newParams = new ExposureParameters(newExposureTime, newSensitivity);
      return newParams;
    }else{
      newParams.exposureTime = newExposureTime;
      newParams.sensitivity = newSensitivity;
      return newParams;
    }
  }
}
