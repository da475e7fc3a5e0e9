/*
 * Bridges frames coming out of the effect engine to the adapter's native frame listener. The
 * texture callback records per-frame timing, samples face regions every Nth frame, folds the
 * frame's four effect flags into a bitmask and reports changes. It then hands the texture, and an
 * optional second one, to the listener. The buffer callback either writes CPU frames to a dump
 * while dumping is on, or copies them into a rotating pool of five reusable buffers per stream
 * before forwarding them. Frames go back through access$800 from whichever callback matches the
 * output mode, and discarded input frames are released as well.
 */
package com.alipay.mediaflow.adapter;

import com.alipay.android.phone.effect.proto.api.frame.APECBizBufferFrame;
import com.alipay.android.phone.effect.proto.api.frame.APECBizFrameInfo;
import com.alipay.android.phone.effect.proto.api.frame.APECBizTextureFrame;
import com.alipay.android.phone.effect.proto.api.frame.APFrameOutputMode;
import com.alipay.android.phone.effect.proto.api.listener.IAPEffectProcessListener;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mediaflow.utils.CameraParamStatistics;
import com.alipay.mediaflow.utils.CameraParams;
import com.alipay.mediaflow.utils.EffectCreateDump;
import com.alipay.mediaflow.utils.LogProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "product", Product = ":common-MediaFlow")
public class CameraWithEffectCreationAdapter$1 implements IAPEffectProcessListener {
    /**
     * Static redirect hook: while it is null, every method runs its own body, and once set, a call
     * whose proxy reports isSupported skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final CameraWithEffectCreationAdapter adapter;
    final CameraWithEffectCreationAdapter.NativeFrameListenerAdapter listener;

    public CameraWithEffectCreationAdapter$1(CameraWithEffectCreationAdapter cameraWithEffectCreationAdapter, CameraWithEffectCreationAdapter.NativeFrameListenerAdapter nativeFrameListenerAdapter) {
        // a hot patch may supply the field values instead
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cameraWithEffectCreationAdapter, nativeFrameListenerAdapter});
            if (constructorCode != null) {
                this.adapter = (CameraWithEffectCreationAdapter) constructorCode.getFieldValue(0);
                this.listener = (CameraWithEffectCreationAdapter.NativeFrameListenerAdapter) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.adapter = cameraWithEffectCreationAdapter;
        this.listener = nativeFrameListenerAdapter;
    }

    @Override
    public void onFrameProcess(APECBizTextureFrame nativeGLFrame, APECBizTextureFrame nativeGLFrame2, double timeStamp, APECBizFrameInfo apecBizFrameInfo) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{nativeGLFrame, nativeGLFrame2, timeStamp, apecBizFrameInfo, APECBizTextureFrame.class, APECBizTextureFrame.class, double.class, APECBizFrameInfo.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            // The bitmask is rebuilt from zero for each frame, so an effect that is switched off
            // clears its bit.
            int statusFlg = 0;
            // A 4x4 identity matrix, passed to both draw calls, so no transform is applied on this
            // path.
            float[] transformMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
            // Counts this frame on access$000 before any other work.
            CameraWithEffectCreationAdapter.access$000(this.adapter).putOneFrame();
            // Looks up the parameters recorded when this frame index started, then fills in the
            // end time and the duration; a start of 1000 ms and an end of 1033 ms give a use time
            // of 33. A missing entry is only logged.
            CameraParams cameraParams = CameraParamStatistics.getCameraInfoOfFrameStartTime(nativeGLFrame.getFrameIndex());
            if (cameraParams != null) {
                cameraParams.cameraFrameProecssEndTime = System.currentTimeMillis();
                cameraParams.cameraFrameProecssUseTime = cameraParams.cameraFrameProecssEndTime - cameraParams.cameraFrameProecssStartTime;
            } else {
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "cameraParmsme  = null  get  camera_frame_proecss_end_time nativeGLFrame.getIndex()=" + nativeGLFrame.getFrameIndex());
            }
            // A period of zero turns face-region sampling off and also avoids a modulo by zero
            // below.
            if (CameraWithEffectCreationAdapter.access$200(this.adapter) != 0) {
                // With a period of 3 the counter runs 0,1,2,0,..., so the face ROI list is stored
                // on the first frame and on every third one after it, and the counter stays within
                // 0..period-1.
                if (CameraWithEffectCreationAdapter.access$300(this.adapter) % CameraWithEffectCreationAdapter.access$200(this.adapter) == 0) {
                    CameraWithEffectCreationAdapter.access$402(this.adapter, nativeGLFrame.getFaceROIList());
                }
                CameraWithEffectCreationAdapter.access$302(this.adapter, (CameraWithEffectCreationAdapter.access$300(this.adapter) + 1) % CameraWithEffectCreationAdapter.access$200(this.adapter));
            }
            // The flags are beauty 1, shape 2, filter 4 and makeup 8, so a frame with beauty and
            // filter gives 5.
            if (apecBizFrameInfo.isHasBeautyEffect()) {
                statusFlg = 1;
            }
            if (apecBizFrameInfo.isHasShapeEffect()) {
                statusFlg |= 2;
            }
            if (apecBizFrameInfo.isHasFilterEffect()) {
                statusFlg |= 4;
            }
            if (apecBizFrameInfo.isHasMakeupEffect()) {
                statusFlg |= 8;
            }
            // The access$600 listener hears only about changes, so a run of frames with the same
            // effects produces one call. The stored mask is updated first, so the callback reads
            // the new value.
            if (CameraWithEffectCreationAdapter.access$500(this.adapter) != statusFlg) {
                CameraWithEffectCreationAdapter.access$502(this.adapter, statusFlg);
                CameraWithEffectCreationAdapter.access$600(this.adapter).onEffectStatusChanaged(apecBizFrameInfo.getFrameIndex(), apecBizFrameInfo.getEngineCostTimeMs(), CameraWithEffectCreationAdapter.access$500(this.adapter));
                LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "effect creation status chanaged,mEffectStatus:" + CameraWithEffectCreationAdapter.access$500(this.adapter));
            }
            this.listener.drawExternalTexture(nativeGLFrame.getTextureId(), 3553, nativeGLFrame.getWidth(), nativeGLFrame.getHeight(), transformMatrix, nativeGLFrame.getFrameIndex(), nativeGLFrame.getOutGLFence(), nativeGLFrame.getFaceROIList());
            // In Texture or BufferAndTexture mode, this path releases the frame index after
            // drawing. The buffer callback releases only in Buffer mode, so in the shared mode the
            // release happens here alone.
            if (CameraWithEffectCreationAdapter.access$700(this.adapter) == APFrameOutputMode.BufferAndTexture || CameraWithEffectCreationAdapter.access$700(this.adapter) == APFrameOutputMode.Texture) {
                CameraWithEffectCreationAdapter.access$800(this.adapter).release(nativeGLFrame.getFrameIndex());
            }
            // The second texture goes out only when access$900 is set and the engine supplied one.
            // It shares the identity matrix and is not released in this method.
            if (CameraWithEffectCreationAdapter.access$900(this.adapter) && nativeGLFrame2 != null) {
                this.listener.drawSecondExternalTexture(nativeGLFrame2.getTextureId(), 3553, nativeGLFrame2.getWidth(), nativeGLFrame2.getHeight(), transformMatrix, nativeGLFrame2.getFrameIndex(), nativeGLFrame2.getOutGLFence(), nativeGLFrame2.getFaceROIList());
            }
        }
    }

    @Override
    public void onFrameProcess(APECBizBufferFrame nativeCpuFrame, APECBizBufferFrame nativeCpuFrame2, double timeStamp, APECBizFrameInfo apecBizBufferFrame) {
        // Any throwable, checked or not, leaves unchanged through sneakyThrow below.
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{nativeCpuFrame, nativeCpuFrame2, timeStamp, apecBizBufferFrame, APECBizBufferFrame.class, APECBizBufferFrame.class, double.class, APECBizFrameInfo.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                ByteBuffer buffer = nativeCpuFrame.getBuffer();
                // Read before the source buffer is touched, because the copies below move its
                // position.
                int bufferSize = buffer.remaining();
                // When access$1000 is set, the frame goes to the dump path and is not forwarded to
                // the listener.
                if (CameraWithEffectCreationAdapter.access$1000(this.adapter)) {
                    // At stat 100 the dump waits for the first frame that carries any effect. That
                    // frame switches the stat to 101, sets the output path, and is then written by
                    // the check just after.
                    if (EffectCreateDump.getInstance().getStat() == 100) {
                        LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "apecBizBufferFrame.isHasMakeupEffect()=" + apecBizBufferFrame.isHasMakeupEffect() + " apecBizBufferFrame.isHasFilterEffect()=" + apecBizBufferFrame.isHasFilterEffect() + " apecBizBufferFrame.isHasShape:" + apecBizBufferFrame.isHasShapeEffect() + " apecBizBufferFrame.isHasBeautyEffect()=" + apecBizBufferFrame.isHasBeautyEffect());
                        if (apecBizBufferFrame.isHasMakeupEffect() || apecBizBufferFrame.isHasFilterEffect() || apecBizBufferFrame.isHasShapeEffect() || apecBizBufferFrame.isHasBeautyEffect()) {
                            LogProxy.d(CameraWithEffectCreationAdapter.access$100(), "effect creation dump start");
                            EffectCreateDump.getInstance().setStat(101);
                            EffectCreateDump.getInstance().setOutputPath(CameraWithEffectCreationAdapter.access$1100(this.adapter));
                        }
                    }
                    if (EffectCreateDump.getInstance().getStat() == 101) {
                        byte[] array;
                        // A heap buffer is written straight from its backing array. Otherwise the
                        // remaining bytes are copied out, which moves the source position to its
                        // limit.
                        if (buffer.hasArray()) {
                            EffectCreateDump.getInstance().writeOutputCpuFrame(buffer.array(), nativeCpuFrame.getFrameIndex());
                        } else {
                            array = new byte[buffer.remaining()];
                            buffer.get(array);
                            EffectCreateDump.getInstance().writeOutputCpuFrame(array, nativeCpuFrame.getFrameIndex());
                        }
                    }
                } else {
                    ByteBuffer workByteBuffer;
                    // The pool holds at most five buffers. While it holds fewer, a new buffer of
                    // the exact size is made; once full, the oldest is taken from the front and
                    // added again at the back. With buffers A to E filled on frames 1 to 5, frame
                    // 6 reuses A.
                    if (CameraWithEffectCreationAdapter.access$1200(this.adapter).size() < 5) {
                        workByteBuffer = ByteBuffer.allocate(bufferSize);
                    } else {
                        workByteBuffer = (ByteBuffer) CameraWithEffectCreationAdapter.access$1200(this.adapter).get(0);
                        CameraWithEffectCreationAdapter.access$1200(this.adapter).remove(0);
                    }
                    // A reused buffer too small for this frame is dropped and replaced by a new
                    // one of the needed size, which keeps the pool at five.
                    if (workByteBuffer.capacity() < bufferSize) {
                        LogProxy.e(CameraWithEffectCreationAdapter.access$100(), "onFrameProcess,capacity=" + workByteBuffer.capacity() + " < buffersize=" + bufferSize);
                        workByteBuffer = ByteBuffer.allocate(bufferSize);
                    }
                    // The buffer rejoins the pool before the listener gets its array, so the
                    // listener must be done with that array before the pool reuses it five frames
                    // later.
                    CameraWithEffectCreationAdapter.access$1200(this.adapter).add(workByteBuffer);
                    // The clear before the copy and the flip after it leave position 0 and the
                    // limit at the number of bytes written.
                    workByteBuffer.clear();
                    DexAOPEntry.java_nio_ByteBuffer_put_proxy(workByteBuffer, buffer);
                    workByteBuffer.flip();
                    // The listener receives the whole backing array; after a larger buffer is
                    // reused, only the first bufferSize bytes belong to this frame.
                    this.listener.onFrameBuffer(workByteBuffer.array(), nativeCpuFrame.getWidth(), nativeCpuFrame.getHeight(), nativeCpuFrame.getFormat().getValue(), nativeCpuFrame.getFrameIndex());
                    // The second stream follows the same steps with its own pool from access$1300,
                    // so the two streams never share a buffer.
                    if (CameraWithEffectCreationAdapter.access$900(this.adapter) && nativeCpuFrame2 != null) {
                        ByteBuffer buffer2 = nativeCpuFrame2.getBuffer();
                        bufferSize = buffer2.remaining();
                        if (CameraWithEffectCreationAdapter.access$1300(this.adapter).size() < 5) {
                            workByteBuffer = ByteBuffer.allocate(bufferSize);
                        } else {
                            workByteBuffer = (ByteBuffer) CameraWithEffectCreationAdapter.access$1300(this.adapter).get(0);
                            CameraWithEffectCreationAdapter.access$1300(this.adapter).remove(0);
                        }
                        if (workByteBuffer.capacity() < bufferSize) {
                            LogProxy.e(CameraWithEffectCreationAdapter.access$100(), "onFrameProcess,capacity=" + workByteBuffer.capacity() + " < buffersize=" + bufferSize);
                            workByteBuffer = ByteBuffer.allocate(bufferSize);
                        }
                        CameraWithEffectCreationAdapter.access$1300(this.adapter).add(workByteBuffer);
                        workByteBuffer.clear();
                        DexAOPEntry.java_nio_ByteBuffer_put_proxy(workByteBuffer, buffer2);
                        workByteBuffer.flip();
                        this.listener.onSecondFrameBuffer(workByteBuffer.array(), nativeCpuFrame2.getWidth(), nativeCpuFrame2.getHeight(), nativeCpuFrame2.getFormat().getValue(), nativeCpuFrame2.getFrameIndex());
                    }
                }
                // Buffer mode is the only mode in which this callback releases the frame.
                if (CameraWithEffectCreationAdapter.access$700(this.adapter) == APFrameOutputMode.Buffer) {
                    CameraWithEffectCreationAdapter.access$800(this.adapter).release(nativeCpuFrame.getFrameIndex());
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onInputFrameDiscard(APECBizBufferFrame apNativeFrame, long discardCount) {
        // Releases the discarded frame index. discardCount is used only in the redirect call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{apNativeFrame, discardCount, APECBizBufferFrame.class, long.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            LogProxy.e(CameraWithEffectCreationAdapter.access$100(), "onInputFrameDiscard frameIndex=" + apNativeFrame.getFrameIndex());
            CameraWithEffectCreationAdapter.access$800(this.adapter).release(apNativeFrame.getFrameIndex());
        }
    }

    // rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
