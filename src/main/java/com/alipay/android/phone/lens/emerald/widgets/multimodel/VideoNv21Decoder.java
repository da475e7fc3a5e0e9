/*
 * Decodes a video track with MediaCodec, converts each decoded image into a packed NV21 byte
 * array, and delivers it at the pace of the track's timestamps to a container reached through the
 * frame sink. runDecode drives the codec. It feeds samples from the extractor and drains output
 * images, passing each one through toFrameMetaInfo. It then sleeps until that frame's wall-clock
 * slot and delivers it. At end of stream it seeks back to the start and plays the track again.
 * Clearing the volatile running flag from another thread stops the loop.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.net.Uri;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesClickListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.mobile.bqcscanservice.BaseFrameMetaInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class VideoNv21Decoder {
    /**
     * Checked before each codec pass, after each sleep and before delivering a frame; volatile so
     * that a write from another thread is seen by the decode loop.
     */
    public volatile boolean running = true;
    public Uri uri;
    public FrameSink frameSink;
    public Context context;

    public VideoNv21Decoder(Context context, Uri uri, TypewriterCallbackAdapter videoFrameSimulator){
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        this.uri = uri;
        // The adapter type is assignable to FrameSink; runDecode later casts this field back to it
        // to reach the container.
        this.frameSink = videoFrameSimulator;
    }

    /**
     * 将 Image的 YUV_420_888(i420) 数据转换成 NV21(YYYYYYYY VU VU)
     */
    public static BaseFrameMetaInfo toFrameMetaInfo(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Returns null for an empty image, and runDecode skips delivery when the result is null.
        if (width <= 0 || height <= 0) {
            return null;
        }

        // Output layout is full-resolution Y followed by interleaved V/U at half resolution,
        // rounded up. For a 5x3 image: ySize is 15, chroma is 3x2, so the array holds 15 + 2*6 =
        // 27 bytes.
        int ySize = width * height;
        int uvWidth = (width + 1) / 2;
        int uvHeight = (height + 1) / 2;

        int outSize = ySize + 2 * (uvWidth * uvHeight);
        byte[] nv21 = new byte[outSize];

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();

        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride(); // 通常是 1
        // Planes may pad each row out to rowStride, so rows are copied one at a time into tightly
        // packed width-byte rows; a short final row copies only what the buffer still holds.
        if (yPixelStride == 1) {
            // 直接按行拷贝
            int dst = 0;
            for (int y = 0; y < height; y++) {
                int srcPos = y * yRowStride;
                yBuffer.position(srcPos);
                yBuffer.get(nv21, dst, Math.min(width, yBuffer.remaining()));
                dst += width;
            }
        } else {
            // With interleaved Y samples, the whole padded row is read and then every
            // pixelStride-th byte is picked from it.
            byte[] rowBuffer = new byte[yRowStride];
            int dst = 0;
            for (int y = 0; y < height; y++) {
                int rowStart = y * yRowStride;
                yBuffer.position(rowStart);
                yBuffer.get(rowBuffer, 0, Math.min(yRowStride, yBuffer.remaining()));
                for (int x = 0; x < width; x++) {
                    nv21[dst++] = rowBuffer[x * yPixelStride];
                }
            }
        }

        Image.Plane uPlane = planes[1];
        Image.Plane vPlane = planes[2];

        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();

        int uRowStride = uPlane.getRowStride();
        int uPixelStride = uPlane.getPixelStride();
        int vRowStride = vPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();

        int uvOffset = ySize;

        // Chroma is read by absolute index with get(int), which leaves buffer positions untouched
        // and handles both planar (pixelStride 1) and interleaved (pixelStride 2) layouts.
        for (int row = 0; row < uvHeight; row++) {
            int uRowStart = row * uRowStride;
            int vRowStart = row * vRowStride;
            for (int col = 0; col < uvWidth; col++) {
                int uIndex = uRowStart + col * uPixelStride;
                int vIndex = vRowStart + col * vPixelStride;
                // NV21: 先 V 后 U
                nv21[uvOffset++] = (vIndex >= 0 && vIndex < vBuffer.limit()) ? vBuffer.get(vIndex) : (byte) 128;
                nv21[uvOffset++] = (uIndex >= 0 && uIndex < uBuffer.limit()) ? uBuffer.get(uIndex) : (byte) 128;
            }
        }

        BaseFrameMetaInfo baseFrameMetaInfo = new BaseFrameMetaInfo();
        baseFrameMetaInfo.data = nv21;
        baseFrameMetaInfo.width = width;
        baseFrameMetaInfo.height = height;
        // Output rows carry no padding, so the stride equals the width.
        baseFrameMetaInfo.strides = width;
        baseFrameMetaInfo.format = ImageFormat.NV21;

        return baseFrameMetaInfo;
    }

    /**
     * The codec must already be started and the extractor must have the video track selected; this
     * method never stops or releases either of them.
     */
    public final void runDecode(MediaExtractor mediaExtractor, MediaCodec videoInstance, int videoTrackIndex) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        // 播放时间映射
        long startRealtimeNanos = 0L;
        // A value of -1 means the clock has no anchor yet; the first decoded frame of each pass
        // sets it.
        long startPtsUs = -1L;
        boolean sawInputEos = false;
        while (running) {
            if (!sawInputEos) {
                // A 10 ms timeout on each side keeps the loop responsive to running and lets input
                // and output alternate.
                int inIndex = videoInstance.dequeueInputBuffer(10_000);
                if (inIndex >= 0) {
                    ByteBuffer inBuf = videoInstance.getInputBuffer(inIndex);
                    int sampleSize = (inBuf == null) ? -1 : mediaExtractor.readSampleData(inBuf, 0);
                    // A negative size or a missing buffer means the extractor has no more samples,
                    // so end of stream is queued once and input feeding stops until the next
                    // restart.
                    if (sampleSize < 0) {
                        videoInstance.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEos = true;
                    } else {
                        long ptsUs = mediaExtractor.getSampleTime();
                        videoInstance.queueInputBuffer(inIndex, 0, sampleSize, ptsUs, 0);
                        mediaExtractor.advance();
                    }
                }
            }

            // Other negative results, such as try-again-later, simply fall through to the next
            // pass.
            int outIndex = videoInstance.dequeueOutputBuffer(info, 10_000);
            if (outIndex >= 0) {
                boolean isEos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                // Empty buffers, such as a bare end-of-stream marker, carry no image and are only
                // released.
                if (info.size > 0 && running) {
                    Image image = null;
                    try {
                        image = videoInstance.getOutputImage(outIndex);
                        if (null != image) {
                            // Conversion runs before the pacing wait, so the copy time is absorbed
                            // by the wait.
                            BaseFrameMetaInfo baseFrameMetaInfo = toFrameMetaInfo(image);
                            if (startPtsUs < 0) {
                                startPtsUs = info.presentationTimeUs;
                                startRealtimeNanos = System.nanoTime();
                            }

                            // A frame 33,333 us after the first is delivered about 33.3 ms after
                            // the first frame's nanoTime; wallUs holds nanoseconds.
                            long mediaUs = info.presentationTimeUs - startPtsUs;
                            if (mediaUs > 0) {
                                long wallUs = startRealtimeNanos + mediaUs * 1000L;
                                long waitNanos = wallUs - System.nanoTime();
                                // The one-second cap applies only to the first sleep; the loop
                                // recomputes the remaining wait after each sleep and checks
                                // running in between.
                                if (waitNanos > 1_000_000_000L) waitNanos = 1_000_000_000L;
                                while (waitNanos > 0 && running) {
                                    try {
                                        Thread.sleep(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
                                    } catch (InterruptedException ie) {
                                        // 手动传递中断
                                        Thread.currentThread().interrupt();
                                        // Stops waiting and restores the interrupt flag; the frame
                                        // is still delivered.
                                        break;
                                    }
                                    waitNanos = wallUs - System.nanoTime();
                                }
                            }

                            if (running && baseFrameMetaInfo != null) {
                                // The container is reached through the sink's target and its state
                                // callback; any cast to a mismatched type throws
                                // ClassCastException, which the catch below logs.
                                EmeraldEyesVideoContainer4 container = ((EmeraldEyesClickListener) ((VideoFrameSimulator) ((TypewriterCallbackAdapter) frameSink).target).stateCallback).container;
                                container.onFrameInfoUpdated(baseFrameMetaInfo, videoTrackIndex, container.isFrontCamera);
                            }
                        }
                    } catch (Throwable t) {
                        // A failure in conversion or delivery is logged and that frame is dropped;
                        // the loop keeps running.
                        LogCatLog.e("VideoNv21Decoder", "runDecode, convert/emit frame error", t);
                    } finally {
                        // The image is closed before its buffer is returned to the codec.
                        if (null != image) {
                            try {
                                image.close();
                            } catch (Throwable ignore) {
                            }
                        }

                    }
                }

                // render is false because frames are consumed as Images and nothing is drawn to a
                // surface.
                videoInstance.releaseOutputBuffer(outIndex, false);

                if (isEos) {
                    // When running is already false at end of stream, the loop exits here.
                    if (!running) {
                        break;
                    } else {
                        LogCatLog.i("VideoNv21Decoder", "runDecode, EOS, loop restart");
                        // To loop playback, seek to the first sync frame and flush to drop queued
                        // input and output. The clock is then re-anchored so the new pass is not
                        // delayed by the previous pass's timestamps.
                        mediaExtractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        videoInstance.flush();

                        // 重新映射时钟到下一轮
                        sawInputEos = false;
                        startPtsUs = -1L;
                    }
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                LogCatLog.d("VideoNv21Decoder", "runDecode, output format changed: " + videoInstance.getOutputFormat());
            }
        }
    }


    /**
     * Frame sink
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface FrameSink {

    }

}
