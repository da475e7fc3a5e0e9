/*
 * Picks a hardware video codec from the platform MediaCodecList for a MIME type and checks encoder
 * capabilities against a requested size or MediaFormat. findEncoder and findDecoder scan every
 * codec entry, keep only names starting with OMX. or C2. that are not Google-prefixed, and return
 * the first match, unless a c2.qti. codec turns up, which wins and ends the scan. FindVideoEncoder
 * and IsVideoEncoderFormatSupported both start from findEncoder and then query its
 * VideoCapabilities, returning null or false at the first unmet check.
 */
package com.alipay.common.antmediacodec.encoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.alipay.common.antmediacodec.utils.LogProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown",
    BundleName = "common-antmediacodec-antmediacodec", Level = "product",
    Product = ":common-antmediacodec-antmediacodec")
public class MediaCodecUtils {
  private static final String TAG = "MediaCodecUtils";

  /**
   * Returns the selected encoder's name only when its capabilities accept width x height; if the
   * encoder rejects 1920x1080, null comes back even though an encoder exists.
   */
  public static String FindVideoEncoder(String mime, int width, int height) {
    LogProxy.i(TAG, "FindVideoEncoder, mime=" + mime + ", width=" + width + ", height=" + height);

    CodecCapsParams params = findEncoder(mime);
    if (params == null || params.caps == null) {
      LogProxy.e(TAG, "FindVideoEncoder, not found encoder for mime=" + mime);
      return null;
    }

    // getVideoCapabilities yields null for a non-video MIME type, so a MIME type with no video
    // capabilities stops here.
    MediaCodecInfo.VideoCapabilities videoCaps = params.caps.getVideoCapabilities();
    if (videoCaps == null) {
      LogProxy.e(TAG, "FindVideoEncoder, no video capabilities for mime=" + mime);
      return null;
    }

    boolean isSizeSupported = videoCaps.isSizeSupported(width, height);
    LogProxy.d(TAG, "FindVideoEncoder, size " + width + "x" + height + ", supported=" + isSizeSupported);
    if (!isSizeSupported) {
      return null;
    }

    return params.name;
  }

  /**
   * Width and height are read without a containsKey check, so the format must carry them; frame
   * rate and bit rate are optional and checked only when present.
   */
  public static boolean IsVideoEncoderFormatSupported(MediaFormat format) {
    String mime = format.getString(MediaFormat.KEY_MIME);
    CodecCapsParams params = findEncoder(mime);
    if (params == null || params.caps == null) {
      LogProxy.e(TAG, "IsEncoderFormatSupported, not found encoder for mime=" + mime);
      return false;
    }

    MediaCodecInfo.VideoCapabilities videoCaps = params.caps.getVideoCapabilities();
    if (videoCaps == null) {
      LogProxy.e(TAG, "IsEncoderFormatSupported, no video capabilities for mime=" + mime);
      return false;
    }

    int width = format.getInteger(MediaFormat.KEY_WIDTH);
    int height = format.getInteger(MediaFormat.KEY_HEIGHT);

    boolean isSizeSupported = videoCaps.isSizeSupported(width, height);
    LogProxy.d(TAG, "IsEncoderFormatSupported, size " + width + "x" + height + ", supported=" + isSizeSupported);
    if (!isSizeSupported) {
      return false;
    }

    // The integer frame rate is widened to double because the supported range holds Double values;
    // 30 is tested as 30.0 against the range valid for this width and height.
    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
      int frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
      boolean isFrameRateSupported = videoCaps.getSupportedFrameRatesFor(width, height)
          .contains((double) frameRate);
      LogProxy.d(TAG, "IsEncoderFormatSupported, frameRate " + frameRate + ", supported=" + isFrameRateSupported);
      if (!isFrameRateSupported) {
        return false;
      }
    }

    // The bitrate range does not depend on size, so a bitrate such as 4000000 passes whenever it
    // lies inside the encoder's single range.
    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
      int bitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
      boolean isBitrateSupported = videoCaps.getBitrateRange()
              .contains(bitRate);
      LogProxy.d(TAG, "IsEncoderFormatSupported, bitrate " + bitRate + ", supported=" + isBitrateSupported);
      if (!isBitrateSupported) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns null when no codec is listed or no hardware decoder supports the MIME type.
   */
  public static CodecCapsParams findDecoder(String mime) {
    int numCodecs = MediaCodecList.getCodecCount();
    LogProxy.d(TAG, "findDecoder, mime=" + mime + ", numCodecs=" + numCodecs);
    if (numCodecs < 1) {
      return null;
    }

    CodecCapsParams params = null;
    for (int i = 0; i < numCodecs; i++) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      if (info.isEncoder()) {
        continue;
      }
      String upperName = info.getName()
          .toUpperCase();
      // The name was uppercased first, so these prefix tests ignore case.
      boolean isHardwareDecoder = ((upperName.startsWith("OMX.") || upperName.startsWith("C2."))
          && !upperName.startsWith("OMX.GOOGLE.") && !upperName.startsWith("C2.GOOGLE."));
      for (String type : info.getSupportedTypes()) {
        if (!type.equalsIgnoreCase(mime) || !isHardwareDecoder) {
          continue;
        }
        CodecCapsParams result = new CodecCapsParams();
        result.name = info.getName();
        result.caps = info.getCapabilitiesForType(mime);
        LogProxy.e(TAG, "Found candidate decoder: " + result.name);
        // A c2.qti. codec is taken at once; otherwise only the first hardware candidate is kept
        // and later ones cannot replace it.
        if (result.name.toLowerCase().startsWith("c2.qti.")) {
          params = result;
          break;
        }
        if (params == null) {
          params = result;
        }
      }
      // Ends the outer scan once a c2.qti. codec is held. For example, with OMX.vendor.avc at
      // index 3 and c2.qti.avc at index 5, index 3 is picked first, index 5 replaces it, and the
      // loop stops.
      if (params != null && params.name.toLowerCase().startsWith("c2.qti.")) {
        break;
      }
    }
    LogProxy.d(TAG, "Final decoder: " + (params != null ? params.name : "null"));
    return params;
  }

  /**
   * Uses the same selection as findDecoder, but only over encoder entries.
   */
  public static CodecCapsParams findEncoder(String mime) {
    int numCodecs = MediaCodecList.getCodecCount();
    LogProxy.d(TAG, "findEncoder, mime=" + mime + ", numCodecs=" + numCodecs);
    if (numCodecs < 1) {
      return null;
    }
    CodecCapsParams params = null;
    for (int i = 0; i < numCodecs; i++) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      if (!info.isEncoder()) {
        continue;
      }
      String upperName = info.getName()
          .toUpperCase();
      boolean isHardwareDecoder = ((upperName.startsWith("OMX.") || upperName.startsWith("C2."))
          && !upperName.startsWith("OMX.GOOGLE.") && !upperName.startsWith("C2.GOOGLE."));
      for (String type : info.getSupportedTypes()) {
        if (!type.equalsIgnoreCase(mime) || !isHardwareDecoder) {
          continue;
        }
        CodecCapsParams result = new CodecCapsParams();
        result.name = info.getName();
        result.caps = info.getCapabilitiesForType(mime);
        LogProxy.e(TAG, "Found candidate encoder: " + result.name);
        if (result.name.toLowerCase().startsWith("c2.qti.")) {
          params = result;
          break;
        }
        if (params == null) {
          params = result;
        }
      }
      if (params != null && params.name.toLowerCase().startsWith("c2.qti.")) {
        break;
      }
    }
    LogProxy.d(TAG, "Final encoder: " + (params != null ? params.name : "null"));
    return params;
  }

  /**
   * Holds the chosen codec's name and its capabilities for the requested MIME type; only
   * findDecoder and findEncoder fill these package-private fields.
   */
  @MpaasClassInfo(ExportJarName = "unknown", BundleName = "common-antmediacodec-antmediacodec", Level = "product", Product = ":common-antmediacodec-antmediacodec")
  public static class CodecCapsParams {
    String name;
    MediaCodecInfo.CodecCapabilities caps;

    @Override
    public String toString() {
      return "EncoderParams{" +
          "name='" + name + '\'' +
          ", caps=" + caps +
          '}';
    }
  }
}
