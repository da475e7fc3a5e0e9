/*
 * Processes one frame's subject lists against an EmeraldEyesVideoViewModel: it maps each subject's
 * rectangle from rotated frame coordinates into the view's bounds, keeps the model's per-entity
 * rectangles current, and posts per-entity work to the main handler. The frame is dropped, with
 * only a log, when the model is destroyed, its view rect is empty, or the frame size is not
 * positive. With a non-empty frame tag, it records a mid-change event when the matched or frame
 * mids differ from the previous lists and runs a DispatchRunnable2 update. Subject rectangles pass
 * through the model's VideoEntitySelector, which stores client rects and hands back copies. Stale
 * entries in mEntityRects get a removal runnable, tracked entities get centrality and card flags,
 * and every mapped entity gets a VideoTrackRunnable. The shared viewModel.matrix is reset before
 * each transform step.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.RectF;
import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.VideoEntitySelector;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.wallet.gaze.video.model.SubjectInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FrameSubjectMatchTask implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public List trackedSubjects;
   public int frameWidth;
   public EmeraldEyesVideoViewModel viewModel;
   public int rotation;
   public List frameSubjects;
   public String frameTag;
   public List matchedSubjects;
   public int frameHeight;

   // The second argument is only forwarded to the patch proxy.
   public FrameSubjectMatchTask(EmeraldEyesVideoViewModel viewModel, int i, int frameWidth, int frameHeight, int rotation, List matchedSubjects, List frameSubjects, List trackedSubjects, String frameTag) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{viewModel, Integer.valueOf(i), Integer.valueOf(frameWidth), Integer.valueOf(frameHeight), Integer.valueOf(rotation), matchedSubjects,
               frameSubjects, trackedSubjects, frameTag});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.viewModel = viewModel;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.rotation = rotation;
      this.matchedSubjects = matchedSubjects;
      this.frameSubjects = frameSubjects;
      this.trackedSubjects = trackedSubjects;
      this.frameTag = frameTag;
   }

   private final void __run_stub_private() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
         }
         EmeraldEyesVideoViewModel viewModel = this.viewModel;
         // Each guard only logs, so a rejected frame leaves every piece of view-model state,
         // including mEntityRects and the selector maps, untouched.
         if (viewModel.destroyed) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchSubjectInternal, mIsDestroyed");
         } else if (viewModel.viewRect.isEmpty()) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchSubjectInternal, mBounds is empty");
         } else if (this.frameWidth <= 0 || this.frameHeight <= 0) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onFrameMatchSubjectInternal, width or height is invalid");
         } else {
            // Null lists are treated as empty, so a null matchedSubjects against a non-empty last
            // list counts as a size change below.
            List<SubjectInfo> frameMatchedSubjects = this.matchedSubjects;
            if (frameMatchedSubjects == null) {
               frameMatchedSubjects = new ArrayList<>();
            }
            List<SubjectInfo> originalSubjects = this.frameSubjects;
            if (originalSubjects == null) {
               originalSubjects = new ArrayList<>();
            }
            List<SubjectInfo> trackedSubjects = this.trackedSubjects;
            if (trackedSubjects == null) {
               trackedSubjects = new ArrayList<>();
            }

            String tag = this.frameTag;
            // The change check and the subject update run only for a non-empty tag; with an empty
            // tag, DispatchRunnable2 is never created.
            if (!TextUtils.isEmpty(tag)) {
               StringBuilder tagBuilder = new StringBuilder("[");
               tagBuilder.append(tag);
               tagBuilder.append("]");
               String bracketedTag = tagBuilder.toString();
               DispatchRunnable2 subjectUpdateRunnable = new DispatchRunnable2(viewModel, frameMatchedSubjects, originalSubjects, 6);
               DexAOPEntry.java_lang_Runnable_newInstance_Created(subjectUpdateRunnable);
               String sceneCode = viewModel.mSceneCode;
               String sessionId = viewModel.sessionId;
               String source = viewModel.mSource;
               String bizType = viewModel.mBizType;
               // Sizes are compared first. With equal sizes, sets of mids are built index by
               // index, so order does not matter and duplicates collapse; for example, mids
               // [1,1,2] and [1,2,2] give equal sets and record nothing.
               if (frameMatchedSubjects.size() != viewModel.mLastMatchedSubjects.size()) {
                  BuryRecord.recordLiveMidChange(sceneCode, sessionId, source, bizType, bracketedTag);
                  subjectUpdateRunnable.run();
               }
               else {
                  HashSet matchedMids = new HashSet();
                  HashSet lastMatchedMids = new HashSet();
                  for (int i = 0; i < frameMatchedSubjects.size(); i++) {
                     matchedMids.add(frameMatchedSubjects.get(i).mid);
                     lastMatchedMids.add(((SubjectInfo) viewModel.mLastMatchedSubjects.get(i)).mid);
                  }

                  if (!matchedMids.equals(lastMatchedMids)) {
                     BuryRecord.recordLiveMidChange(sceneCode, sessionId, source, bizType, bracketedTag);
                  }
                  else {
                     // Frame subjects are compared only when the matched mids are unchanged, so at
                     // most one change event is recorded per frame.
                     if (originalSubjects.size() != viewModel.mLastFrameSubjects.size()) {
                        BuryRecord.recordLiveMidChange(sceneCode, sessionId, source, bizType, bracketedTag);
                     } else {
                        HashSet frameMids = new HashSet();
                        HashSet lastFrameMids = new HashSet();
                        for (int i = 0; i < originalSubjects.size(); i++) {
                           frameMids.add(originalSubjects.get(i).mid);
                           lastFrameMids.add(((SubjectInfo) viewModel.mLastFrameSubjects.get(i)).mid);
                        }

                        if (!frameMids.equals(lastFrameMids)) {
                           BuryRecord.recordLiveMidChange(sceneCode, sessionId, source, bizType, bracketedTag);
                        }
                     }
                  }

                  // The update runs whether or not a change was recorded.
                  subjectUpdateRunnable.run();
               }

            }

            if (!TextUtils.isEmpty(tag)) {
               viewModel.mFrameTags.add(tag);
            }
            // Example: a 640x480 frame rotated 90 degrees maps to (-480,0,0,640). The offsets are
            // then 480 and 0, which move it to (0,0,480,640). For a 1080x1440 view, both scales
            // come out to 2.25.
            RectF frameRect = new RectF(0.0F, 0.0F, (float)this.frameWidth, (float)this.frameHeight);
            // The matrix is a shared model field; each reset stops rotation, translation and scale
            // from compounding across steps.
            viewModel.matrix.reset();
            viewModel.matrix.postRotate(this.rotation);
            viewModel.matrix.mapRect(frameRect);
            float offsetX = -frameRect.left;
            float offsetY = -frameRect.top;
            viewModel.matrix.reset();
            viewModel.matrix.postTranslate(offsetX, offsetY);
            viewModel.matrix.mapRect(frameRect);
            float width = frameRect.width();
            float height = frameRect.height();
            float boundsWidth = viewModel.viewRect.width();
            float boundsHeight = viewModel.viewRect.height();
            // Width and height are positive because of the earlier frame-size guard, so these
            // divisions are never by zero; the axes are scaled independently, so the aspect ratio
            // is not preserved when the shapes differ.
            float scaleX = boundsWidth / width;
            float scaleY = boundsHeight / height;
            HashSet matchedIds = new HashSet();
            ArrayList entityInfos = new ArrayList();
            Iterator subjectIterator = originalSubjects.iterator();
            while (true) {
               if (!subjectIterator.hasNext()) {
                  break;
               }
               SubjectInfo subjectInfo = (SubjectInfo) subjectIterator.next();
               String mid = String.valueOf(subjectInfo.mid);
               // A subject without a rect never enters matchedIds, so any rectangle kept for it is
               // removed further down.
               if (subjectInfo.rect == null) {
                  StringBuilder rectNullLog = new StringBuilder();
                  rectNullLog.append("onFrameMatchSubjectInternal, rect is null, mId=");
                  rectNullLog.append(mid);
                  LogCatLog.w("EmeraldEyesVideoViewModel", rectNullLog.toString());
               } else {
                  // A separate RectF lets the selector hold this rect without sharing the
                  // subject's object.
                  RectF clientRect = new RectF(subjectInfo.rect);
                  VideoEntitySelector entitySelector = viewModel.videoEntitySelector;
                  // Register the client rect with the entity selector.
                  if (TextUtils.isEmpty(mid)) {
                     LogCatLog.w("VideoEntitySelector", "putClientInfo, mId is empty");
                  } else if (clientRect.isEmpty()) {
                     LogCatLog.w("VideoEntitySelector", "putClientInfo, rectF is empty, mId=" + mid);
                  } else if (!entitySelector.excludedIds.contains(mid)) {
                     // The client rect is overwritten on every frame, even when a card info
                     // already exists for the id.
                     entitySelector.clientRects.put(mid, clientRect);
                     try {
                        if (entitySelector.clientCardInfoMap.get(mid) == null) {
                           VideoEntitySelector.ClientCardInfo newClientCardInfo = new VideoEntitySelector.ClientCardInfo();
                           // The parsed value is discarded, but a non-numeric mid throws here, so
                           // a card info is added only for numeric mids; the rect above is stored
                           // either way.
                           Integer.parseInt(mid);
                           entitySelector.clientCardInfoMap.put(mid, newClientCardInfo);
                        }
                     } catch (Exception e) {
                        LogCatLog.e("VideoEntitySelector", "putClientInfo", e);
                     }
                  } else {
                     LogCatLog.w("VideoEntitySelector", "putClientInfo, mId is not in white list, mId=" + mid);
                  }

                  // Look up a copy of the scene result and rect for this subject.
                  android.util.Pair pair = null;
                  if (TextUtils.isEmpty(mid)) {
                     LogCatLog.w("VideoEntitySelector", "getEntityInfo, mId is empty");
                  } else if (!entitySelector.excludedIds.contains(mid)) {
                     SceneResultPB storedSceneResult = entitySelector.intentResultMap.get(mid);
                     // If this frame's rect was empty, the put above was skipped, and this lookup
                     // can return a rect stored on an earlier frame.
                     RectF storedRect = entitySelector.clientRects.get(mid);
                     if (storedRect != null && !storedRect.isEmpty()) {
                        SceneResultPB sceneResultCopy = null;
                        // With safeCopyEnabled, a missing stored result leaves the pair's first
                        // element null instead of calling the copy constructor.
                        if (entitySelector.safeCopyEnabled) {
                           if (storedSceneResult != null) {
                              sceneResultCopy = new SceneResultPB(storedSceneResult);
                           }
                        } else {
                           sceneResultCopy = new SceneResultPB(storedSceneResult);
                        }
                        // The pair holds a fresh RectF, so the mapping below does not change the
                        // rect kept in the selector.
                        pair = android.util.Pair.create(sceneResultCopy, new RectF(storedRect));
                     }
                  } else {
                     LogCatLog.w("VideoEntitySelector", "getEntityInfo, mId is not in white list, mId=" + mid);
                  }

                  if (pair == null) {
                     StringBuilder pairNullLog = new StringBuilder();
                     pairNullLog.append("onFrameMatchSubjectInternal, pair is null, mId=");
                     pairNullLog.append(mid);
                     LogCatLog.w("EmeraldEyesVideoViewModel", pairNullLog.toString());
                  } else {
                     RectF entityRect = (RectF) pair.second;
                     SceneResultPB sceneResult = (SceneResultPB) pair.first;
                     // These are the same rotate, translate and scale steps applied to the frame
                     // rect, which puts the entity rect into view coordinates.
                     viewModel.matrix.reset();
                     viewModel.matrix.postRotate((float) this.rotation);
                     viewModel.matrix.mapRect(entityRect);
                     viewModel.matrix.reset();
                     viewModel.matrix.postTranslate(offsetX, offsetY);
                     viewModel.matrix.mapRect(entityRect);
                     viewModel.matrix.reset();
                     viewModel.matrix.postScale(scaleX, scaleY);
                     viewModel.matrix.mapRect(entityRect);
                     matchedIds.add(mid);
                     entityInfos.add(new EmeraldEyesVideoEntityInfo(mid, String.valueOf(viewModel.frameId), viewModel.mPageId, viewModel.mVideoId, viewModel.sessionId, entityRect, sceneResult));
                     // The same RectF object becomes the entity info's bounds and the stored
                     // rectangle for this mid.
                     viewModel.mEntityRects.put(mid, entityRect);
                  }
               }
            }
            // Removal goes through the iterator so the map can shrink during iteration; each id
            // not mapped this frame gets an EmeraldEyesActionRunnable with code 4 posted to the
            // main handler.
            Iterator rectKeyIterator = ((AbstractMap) viewModel.mEntityRects).keySet().iterator();
            while (rectKeyIterator.hasNext()) {
               String entityMid = (String) rectKeyIterator.next();
               if (!matchedIds.contains(entityMid)) {
                  rectKeyIterator.remove();
                  EmeraldEyesActionRunnable deletedActionRunnable = new EmeraldEyesActionRunnable(viewModel, entityMid, 4);
                  DexAOPEntry.java_lang_Runnable_newInstance_Created(deletedActionRunnable);
                  DexAOPEntry.hanlerPostProxy(viewModel.mainHandler, deletedActionRunnable);
               }
            }
            // Tracked mids are turned into strings so they compare with entityId, which also came
            // from String.valueOf.
            HashSet trackedIds = new HashSet();
            Iterator trackedIterator = trackedSubjects.iterator();
            while (trackedIterator.hasNext()) {
               SubjectInfo trackedSubject = (SubjectInfo) trackedIterator.next();
               String trackedMid = String.valueOf(trackedSubject.mid);
               trackedIds.add(trackedMid);
            }
            Iterator entityIterator = entityInfos.iterator();
            while (entityIterator.hasNext()) {
               EmeraldEyesVideoEntityInfo entityInfo = (EmeraldEyesVideoEntityInfo) entityIterator.next();
               String mid = entityInfo.entityId;
               // Only tracked entities can be marked central, and only when their centre point
               // lies inside mCenterRect; untracked ones are set to false explicitly.
               if (trackedIds.contains(mid)) {
                  RectF entityRect = entityInfo.bounds;
                  boolean contains = viewModel.mCenterRect.contains(entityRect.centerX(), entityRect.centerY());
                  entityInfo.setMostCentral(contains);
                  if (contains) {
                     try {
                        // A non-numeric mid throws here; the catch logs it, and this entity gets
                        // no appearCount, hasTitle or hasAllData assignment.
                        int parseInt = Integer.parseInt(mid);
                        VideoEntitySelector.ClientCardInfo clientCardInfo = viewModel.videoEntitySelector.getClientCardInfo(parseInt);
                        if (clientCardInfo != null) {
                           AtomicInteger appearCount = clientCardInfo.counter;
                           StringBuilder appearLog = new StringBuilder();
                           appearLog.append("setAppearCount, mId=");
                           appearLog.append(mid);
                           appearLog.append(", appearCount=");
                           appearLog.append(appearCount);
                           LogCatLog.d("EmeraldEyesVideoEntityInfo", appearLog.toString());
                           // The card's counter value at this moment is attached.
                           entityInfo.appearCount = appearCount.get();
                        }
                        VideoEntitySelector.ServerCardInfo titleCardInfo = viewModel.videoEntitySelector.findLatestServerCardInfo(parseInt);
                        boolean hasTitle = titleCardInfo != null && titleCardInfo.clientTitleFirstReceive > 0;
                        StringBuilder titleLog = new StringBuilder();
                        titleLog.append("setHasTitle, mId=");
                        titleLog.append(mid);
                        titleLog.append(", hasTitle=");
                        titleLog.append(hasTitle);
                        LogCatLog.d("EmeraldEyesVideoEntityInfo", titleLog.toString());
                        entityInfo.hasTitle = hasTitle;
                        VideoEntitySelector.ServerCardInfo dataCardInfo = viewModel.videoEntitySelector.findLatestServerCardInfo(parseInt);
                        // hasAllData needs both the title and the description received, while
                        // hasTitle needs only the title.
                        boolean hasAllData = dataCardInfo != null && dataCardInfo.clientTitleFirstReceive > 0 && dataCardInfo.clientDescFirstReceive > 0;
                        StringBuilder dataLog = new StringBuilder();
                        dataLog.append("setHasAllData, mId=");
                        dataLog.append(mid);
                        dataLog.append(", hasAllData=");
                        dataLog.append(hasAllData);
                        LogCatLog.d("EmeraldEyesVideoEntityInfo", dataLog.toString());
                        entityInfo.hasAllData = hasAllData;
                     } catch (Exception e) {
                        LogCatLog.e("EmeraldEyesVideoViewModel", "onFrameMatchSubjectInternal", e);
                     }
                  }
               } else {
                  entityInfo.setMostCentral(false);
               }
               // A VideoTrackRunnable is posted for every mapped entity, whether tracked, central
               // or neither.
               VideoTrackRunnable videoTrackRunnable = new VideoTrackRunnable(viewModel, entityInfo, 0);
               DexAOPEntry.java_lang_Runnable_newInstance_Created(videoTrackRunnable);
               DexAOPEntry.hanlerPostProxy(viewModel.mainHandler, videoTrackRunnable);
            }
         }
      } catch (Throwable thrown) {
         // Any throwable is rethrown unchanged through sneakyThrow.
         throw sneakyThrow(thrown);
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
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FrameSubjectMatchTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
