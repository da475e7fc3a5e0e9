/*
 * Matches one camera frame's OCR subjects against the entities an EmeraldEyesVideoViewModel is
 * tracking. It builds a rotate-then-translate transform from the frame size and rotation and
 * scales the result to the view model's bounds. For each valid subject it stores the geometry in
 * the view model's VideoEntitySelector, reads copies back together with any cached scene result,
 * and maps the copies into view coordinates. Tracked ids missing from this frame are removed and a
 * removal task is posted. Each matched entity is then flagged by whether its centre lies in
 * regionBounds and posted for tracking.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.VideoEntitySelector;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.wallet.gaze.video.model.OcrSubjectInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class OcrFrameMatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public List ocrSubjects;
    public List rejectedIds;
    public int rotation;
    public List sceneList;
    public EmeraldEyesVideoViewModel viewModel;
    public int width;

    /**
     * When the redirect returns constructor code, none of the fields are assigned here.
     */
    public OcrFrameMatchTask(EmeraldEyesVideoViewModel viewModel2, int frameId, int width2, int height2, int rotation2, List sceneList2, List ocrSubjects2, List rejectedIds2, String previewParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel2, Integer.valueOf(frameId), Integer.valueOf(width2), Integer.valueOf(height2),
                    Integer.valueOf(rotation2), sceneList2, ocrSubjects2, rejectedIds2, previewParams});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel2;
        this.width = width2;
        this.height = height2;
        this.rotation = rotation2;
        this.sceneList = sceneList2;
        this.ocrSubjects = ocrSubjects2;
        this.rejectedIds = rejectedIds2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoViewModel emeraldEyesVideoViewModel = this.viewModel;
        // A destroyed view model stops the task before any state is read or changed.
        if (emeraldEyesVideoViewModel.destroyed) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, mIsDestroyed");
            return;
        }
        RectF rectF = emeraldEyesVideoViewModel.bounds;
        // When bounds are empty or the frame size is not positive, the task only logs. In that
        // case nothing is matched, removed or posted.
        if (rectF.isEmpty()) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, mBounds is empty");
        } else if (this.width <= 0 || this.height <= 0) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, width or height is invalid");
        } else {
            if (this.sceneList == null) {
                new ArrayList();
            }
            // A null subject list is treated as empty. The loop then matches nothing, so every id
            // in ocrPolygons is removed below.
            List ocrSubjectList = this.ocrSubjects;
            if (ocrSubjectList == null) {
                ocrSubjectList = new ArrayList();
            }
            if (this.rejectedIds == null) {
                new ArrayList();
            }
            // The frame rectangle is rotated about the origin and then shifted back so its
            // top-left is at zero. For example, a 1280x720 frame at rotation 90 maps to x from
            // -720 to 0; translateX is then 720, and the result is a 720x1280 rectangle.
            RectF rectF2 = new RectF(0.0f, 0.0f, (float) this.width, (float) this.height);
            Matrix matrix = emeraldEyesVideoViewModel.matrix;
            matrix.reset();
            matrix.postRotate((float) this.rotation);
            matrix.mapRect(rectF2);
            // These offsets are kept because every subject's points get the same translation
            // later.
            float translateX = -rectF2.left;
            float translateY = -rectF2.top;
            matrix.reset();
            matrix.postTranslate(translateX, translateY);
            matrix.mapRect(rectF2);
            float originWidth = rectF2.width();
            float originHeight = rectF2.height();
            float width2 = rectF.width();
            float height2 = rectF.height();
            // Positive width and height keep these divisors non-zero. For example, 1080x1920
            // bounds against a rotated 720x1280 frame give scales of 1.5 and 1.5.
            float widthScale = width2 / originWidth;
            float heightScale = height2 / originHeight;
            HashSet hashSet = new HashSet();
            ArrayList arrayList = new ArrayList();
            for (Object subjectItem : ocrSubjectList) {
                OcrSubjectInfo subjectInfo = (OcrSubjectInfo) subjectItem;
                String objectId = String.valueOf(subjectInfo.mId);
                // A subject is used only if its polygon has 8 values (four x,y points) and its
                // centre has 2 values. Anything else is logged and skipped.
                if (subjectInfo.polygon == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, polygon is null, mId=" + objectId);
                } else if (subjectInfo.polygon.length != 8) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, polygon.length != 8, mId=" + objectId);
                } else if (subjectInfo.centerPoint == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, centerPoint.length is null, mId=" + objectId);
                } else if (subjectInfo.centerPoint.length != 2) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, centerPoint.length != 2, mId=" + objectId);
                } else {
                    // The values are copied element by element into new float arrays, which the
                    // selector then stores.
                    float[] polygonPoints = new float[subjectInfo.polygon.length];
                    float[] centerPoints = new float[subjectInfo.centerPoint.length];
                    for (int i = 0; i < subjectInfo.polygon.length; i++) {
                        polygonPoints[i] = subjectInfo.polygon[i];
                    }
                    for (int i = 0; i < subjectInfo.centerPoint.length; i++) {
                        centerPoints[i] = subjectInfo.centerPoint[i];
                    }
                    VideoEntitySelector selector = emeraldEyesVideoViewModel.videoEntitySelector;
                    ConcurrentHashMap clientInfos = selector.pendingCardMap;
                    CopyOnWriteArraySet excludedIds = selector.excludedIds;

                    // Store the client-side OCR geometry for this subject.
                    if (TextUtils.isEmpty(objectId)) {
                        LogCatLog.w("VideoEntitySelector", "putOcrClientInfo, mId is empty");
                    } else if (polygonPoints.length != 8) {
                        LogCatLog.w("VideoEntitySelector", "putOcrClientInfo, polygon is invalid, mId=" + objectId);
                    } else if (centerPoints.length != 2) {
                        LogCatLog.w("VideoEntitySelector", "putOcrClientInfo, centerPoint is invalid, mId=" + objectId);
                    } else if (!excludedIds.contains(objectId)) {
                        clientInfos.put(objectId, new VideoEntitySelector.OcrClientInfo(polygonPoints, centerPoints, subjectInfo.degree));
                    } else {
                        LogCatLog.w("VideoEntitySelector", "putOcrClientInfo, mId is not in white list, mId=" + objectId);
                    }

                    // Read back copies of the scene result and the OCR geometry.
                    android.util.Pair objectAndOcrInfo = null;
                    if (TextUtils.isEmpty(objectId)) {
                        LogCatLog.w("VideoEntitySelector", "getOcrEntityInfo, mId is empty");
                    } else if (!excludedIds.contains(objectId)) {
                        SceneResultPB cachedScene = selector.intentResultMap.get(objectId);
                        VideoEntitySelector.OcrClientInfo clientInfo = (VideoEntitySelector.OcrClientInfo) clientInfos.get(objectId);
                        // A pair is built only when client geometry exists for the id. When
                        // tolerateMissingScene is set, a missing cached scene leaves the pair's
                        // first element null.
                        if (clientInfo != null) {
                            // Copies are made so the in-place mapping below changes only this
                            // frame's arrays and leaves the geometry in pendingCardMap as it was.
                            float[] polygonCopy = Arrays.copyOf(clientInfo.polygon, clientInfo.polygon.length);
                            float[] centerCopy = Arrays.copyOf(clientInfo.centerPoint, clientInfo.centerPoint.length);
                            int degree = clientInfo.degree;
                            SceneResultPB sceneCopy = null;
                            if (selector.tolerateMissingScene) {
                                if (cachedScene != null) {
                                    sceneCopy = new SceneResultPB(cachedScene);
                                }
                            } else {
                                sceneCopy = new SceneResultPB(cachedScene);
                            }
                            objectAndOcrInfo = android.util.Pair.create(sceneCopy, new VideoEntitySelector.OcrClientInfo(polygonCopy, centerCopy, degree));
                        }
                    } else {
                        LogCatLog.w("VideoEntitySelector", "getOcrEntityInfo, mId is not in white list, mId=" + objectId);
                    }

                    if (objectAndOcrInfo == null) {
                        LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, pair is null, mId=" + objectId);
                    } else {
                        float[] fArr = ((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).polygon;
                        SceneResultPB sceneRsp = (SceneResultPB) objectAndOcrInfo.first;
                        LogCatLog.d("EmeraldEyesVideoViewModel", "onFrameMatchOcrSubjectInternal, polygon=" + Arrays.toString(fArr) + ", centerPoint=" + Arrays.toString(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).centerPoint));
                        // Points go through the same three passes as the frame rectangle: rotate,
                        // translate, then scale. With the numbers above, the point (100,50)
                        // becomes (-50,100), then (670,100), then (1005,150).
                        matrix.reset();
                        matrix.postRotate((float) this.rotation);
                        // fArr2 is the same array as the pair's polygon, so the value put into
                        // ocrPolygons below is the polygon after mapping to view coordinates.
                        float[] fArr2 = ((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).polygon;
                        matrix.mapPoints(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).polygon);
                        matrix.mapPoints(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).centerPoint);
                        matrix.reset();
                        matrix.postTranslate(translateX, translateY);
                        matrix.mapPoints(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).polygon);
                        matrix.mapPoints(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).centerPoint);
                        matrix.reset();
                        matrix.postScale(widthScale, heightScale);
                        matrix.mapPoints(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).polygon);
                        matrix.mapPoints(((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).centerPoint);
                        // This set collects the ids matched in this frame and drives the cleanup
                        // that follows.
                        hashSet.add(objectId);
                        String latSpaceCode = String.valueOf(emeraldEyesVideoViewModel.curSpaceCode);
                        String str = emeraldEyesVideoViewModel.bizScene;
                        String str2 = emeraldEyesVideoViewModel.sessionId;
                        arrayList.add(new EmeraldEyesVideoEntityInfo(objectId, latSpaceCode, str, str2, emeraldEyesVideoViewModel.sourceType, ((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).polygon, ((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).centerPoint, sceneRsp, ((VideoEntitySelector.OcrClientInfo) objectAndOcrInfo.second).degree));
                        // The map entry for the id is overwritten with this frame's polygon.
                        emeraldEyesVideoViewModel.ocrPolygons.put(objectId, fArr2);
                    }
                }
            }
            // Drop tracked entities that were not matched in this frame.
            Iterator keyIterator = ((AbstractMap) emeraldEyesVideoViewModel.ocrPolygons).keySet().iterator();
            while (keyIterator.hasNext()) {
                String objectId2 = (String) keyIterator.next();
                if (!hashSet.contains(objectId2)) {
                    // Entries are removed through the iterator so the map can change while it is
                    // being walked. Each dropped id posts an EmeraldEyesActionRunnable to the main
                    // handler.
                    keyIterator.remove();
                    Handler handler = emeraldEyesVideoViewModel.mainHandler;
                    EmeraldEyesActionRunnable removeTask = new EmeraldEyesActionRunnable(emeraldEyesVideoViewModel, objectId2, 7);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(removeTask);
                    DexAOPEntry.hanlerPostProxy(handler, removeTask);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                EmeraldEyesVideoEntityInfo entityInfo = (EmeraldEyesVideoEntityInfo) it.next();
                float[] fArr3 = entityInfo.centerPoint;
                // RectF.contains counts the left and top edges as inside but not the right and
                // bottom edges. A centre lying exactly on the right edge is therefore not flagged
                // as most central.
                if (fArr3.length == 2) {
                    entityInfo.setMostCentral(emeraldEyesVideoViewModel.regionBounds.contains(fArr3[0], fArr3[1]));
                } else {
                    entityInfo.setMostCentral(false);
                }
                Handler handler2 = emeraldEyesVideoViewModel.mainHandler;
                // Track tasks are posted after all removal tasks, so on the same main handler the
                // removals are handled before the updates for this frame.
                VideoTrackRunnable trackTask = new VideoTrackRunnable(emeraldEyesVideoViewModel, entityInfo, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(trackTask);
                DexAOPEntry.hanlerPostProxy(handler2, trackTask);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, the run is routed through DexAOPEntry's
        // Runnable proxy instead of calling the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OcrFrameMatchTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
