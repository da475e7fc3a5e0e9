/*
 * Static measures over 8-bit image buffers, each byte read as an unsigned value from 0 to 255
 * through & 255. From grayscale buffers they give a three-way exposure verdict, the under- and
 * over-exposed pixel fractions, two contrast figures, histogram entropy and a neighbour-difference
 * noise estimate. From a pair of red and blue channel buffers they give a scaled joint-histogram
 * entropy. The methods share no state beyond the fixed thresholds and can be called in any order.
 * Each first yields to PatchProxy when changeQuickRedirect is set, passing null as the receiver
 * since they are static.
 */
package com.alipay.mobile.antcamera.controller;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Array;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class ExposureAnalyzer {
    /**
     * Fraction of pixels that must be strictly exceeded before analyzeExposure returns a verdict
     * other than 0.
     */
    private static final float EXPOSURE_RATIO_THRESHOLD = 0.1f;
    /**
     * Intensities strictly above this count as overexposed, so 220 itself does not.
     */
    private static final int OVEREXPOSED_THRESHOLD = 220;
    /**
     * Intensities strictly below this count as underexposed. The methods below compare against the
     * literal 30, which equals this value.
     */
    private static final int UNDEREXPOSED_THRESHOLD = 30;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExposureAnalyzer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns 1 when more than 10% of pixels are overexposed, else -1 when more than 10% are
     * underexposed, else 0; overexposure is checked first and wins. Example: 100 pixels with 15
     * above 220 and 20 below 30 give 0.15 > 0.1, so 1. An empty array makes both ratios NaN, every
     * comparison false, and the result 0.
     */
    public static int analyzeExposure(byte[] grayImageData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(grayImageData, null, redirect, "1", byte[].class, int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        int overexposedCount = 0;
        int underexposedCount = 0;
        int totalPixels = grayImageData.length;
        for (int i = 0; i < totalPixels; i = i + 1) {
            int intensity = grayImageData[i] & 255;
            // A pixel can match at most one branch, since no value is both above 220 and below 30.
            if (intensity > OVEREXPOSED_THRESHOLD) {
                overexposedCount++;
            } else if (intensity < 30) {
                underexposedCount++;
            }
        }
        float overexposedRatio = overexposedCount / (float) totalPixels;
        float underexposedRatio = underexposedCount / (float) totalPixels;
        if (overexposedRatio > EXPOSURE_RATIO_THRESHOLD) {
            return 1;
        }
        return underexposedRatio > EXPOSURE_RATIO_THRESHOLD ? -1 : 0;
    }

    /**
     * Counts (red, blue) value pairs in a 256×256 histogram, takes its Shannon entropy in bits and
     * divides by 8. bChannel must be at least as long as rChannel, or the indexing throws
     * ArrayIndexOutOfBoundsException; extra blue entries are ignored. Example: four pixels split
     * evenly over two pairs give p = 0.5 each, an entropy of 1 bit, and a result of 0.125. One
     * repeated pair gives 0.
     */
    public static double calculateColorRichness(byte[] rChannel, byte[] bChannel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{rChannel, bChannel, byte[].class, byte[].class, double.class}, null, redirect, "2");
            if (patchResult.isSupported) {
                return (Double) patchResult.result;
            }
        }
        // Array.newInstance with Integer.TYPE builds the same zero-filled int[256][256] as a plain
        // new int[256][256].
        int[][] colorHistogram = (int[][]) Array.newInstance(Integer.TYPE, 256, 256);
        for (int i = 0; i < rChannel.length; i++) {
            int r = rChannel[i] & 255;
            int b = bChannel[i] & 255;
            colorHistogram[r][b] = colorHistogram[r][b] + 1;
        }
        int totalPixels = rChannel.length;
        double entropy = 0.0d;
        for (int r2 = 0; r2 < 256; r2++) {
            for (int b2 = 0; b2 < 256; b2++) {
                int count = colorHistogram[r2][b2];
                if (count > 0) {
                    double p = (double) count / totalPixels;
                    // Dividing a natural log by ln 2 gives a base-2 log, so the entropy is
                    // measured in bits.
                    entropy -= p * (Math.log(p) / Math.log(2.0d));
                }
            }
        }
        return entropy / 8.0d;
    }

    /**
     * Range contrast: only the darkest and brightest pixels matter. Example: min 30 and max 200
     * give 170/255 ≈ 0.667. An empty array leaves min at 255 and max at 0, giving -1.
     */
    public static double calculateContrast(byte[] grayImageData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(grayImageData, null, redirect, "3", byte[].class, double.class);
            if (patchResult.isSupported) {
                return (Double) patchResult.result;
            }
        }
        int min = 255;
        int max = 0;
        for (byte pixel : grayImageData) {
            int intensity = pixel & 255;
            min = Math.min(min, intensity);
            max = Math.max(max, intensity);
        }
        return (max - min) / 255.0d;
    }

    /**
     * Standard-deviation contrast: population variance as the mean of squares minus the squared
     * mean, then its square root, scaled by 255. Example: pixels 0 and 255 give mean 127.5,
     * variance 16256.25, deviation 127.5, and a result of 0.5.
     */
    public static double calculateContrast2(byte[] grayImageData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(grayImageData, null, redirect, "4", byte[].class, double.class);
            if (patchResult.isSupported) {
                return (Double) patchResult.result;
            }
        }
        double sum = 0.0d;
        double squaredSum = 0.0d;
        int totalPixels = grayImageData.length;
        for (int i = 0; i < totalPixels; i++) {
            int intensity = grayImageData[i] & 255;
            sum += intensity;
            // intensity * intensity is at most 65025, so the int product cannot overflow before it
            // is added.
            squaredSum += intensity * intensity;
        }
        double mean = sum / totalPixels;
        double variance = (squaredSum / totalPixels) - (mean * mean);
        return Math.sqrt(variance) / 255.0d;
    }

    /**
     * Shannon entropy of the 256-bin intensity histogram in bits. It ranges from 0 for a single
     * value up to 8 when all 256 values are equally common, and unlike calculateColorRichness it
     * is not scaled. An empty array yields 0, since every bin is empty.
     */
    public static double calculateEntropy(byte[] grayImageData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(grayImageData, null, redirect, "5", byte[].class, double.class);
            if (patchResult.isSupported) {
                return (Double) patchResult.result;
            }
        }
        int[] histogram = new int[256];
        int totalPixels = grayImageData.length;
        for (int i = 0; i < totalPixels; i++) {
            int intensity = grayImageData[i] & 255;
            histogram[intensity] = histogram[intensity] + 1;
        }
        double entropy = 0.0d;
        for (int i2 = 0; i2 < 256; i2++) {
            int count = histogram[i2];
            if (count > 0) {
                double p = (double) count / totalPixels;
                entropy -= p * (Math.log(p) / Math.log(2.0d));
            }
        }
        return entropy;
    }

    /**
     * Returns {underexposed fraction, overexposed fraction}, using the same thresholds as
     * analyzeExposure but giving no verdict. Example: 200 pixels with 10 below 30 and 30 above 220
     * give {0.05, 0.15}.
     */
    public static double[] checkExposure(byte[] grayImageData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(grayImageData, null, redirect, "6", byte[].class, double[].class);
            if (patchResult.isSupported) {
                return (double[]) patchResult.result;
            }
        }
        int underexposedCount = 0;
        int overexposedCount = 0;
        int totalPixels = grayImageData.length;
        for (int i = 0; i < totalPixels; i = i + 1) {
            int intensity = grayImageData[i] & 255;
            // These are two separate ifs rather than else-if. With these thresholds the result is
            // the same, because the two ranges do not overlap.
            if (intensity < 30) {
                underexposedCount++;
            }
            if (intensity > OVEREXPOSED_THRESHOLD) {
                overexposedCount++;
            }
        }
        double underexposedRatio = underexposedCount / (double) totalPixels;
        double overexposedRatio = overexposedCount / (double) totalPixels;
        return new double[]{underexposedRatio, overexposedRatio};
    }

    /**
     * Root mean square of the absolute differences between each pixel and the one before it in
     * array order, scaled by 255. It sums totalPixels - 1 differences but divides by totalPixels.
     * Example: 0, 255, 0 gives two differences of 255, a sum of 130050, 43350 after dividing by 3,
     * a square root ≈ 208.2, and ≈ 0.816 after dividing by 255. One pixel gives 0; an empty array
     * gives NaN.
     */
    public static double estimateNoise(byte[] grayImageData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(grayImageData, null, redirect, "7", byte[].class, double.class);
            if (patchResult.isSupported) {
                return (Double) patchResult.result;
            }
        }
        double squaredDiffSum = 0.0d;
        int totalPixels = grayImageData.length;
        // Starting at 1 gives every compared pixel a predecessor, keeping i - 1 in range.
        for (int i = 1; i < totalPixels; i++) {
            int diff = Math.abs((grayImageData[i] & 255) - (grayImageData[i - 1] & 255));
            squaredDiffSum += diff * diff;
        }
        return Math.sqrt(squaredDiffSum / totalPixels) / 255.0d;
    }
}
