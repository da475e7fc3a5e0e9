/*
 * Holds one filter batch of a lens scan: its own copies of the scene result and entity, plus the
 * filter, image, tab and language data that go with a filter request. sendFilterRequest moves the
 * batch to loading, builds a FilterRequestPB whose extInfo comes from buildExtInfo, and submits a
 * BatchFilterTask to the task schedule service's ordered executor under the key from getUniqueId.
 * It then arms a timeout and, unless configured off, a delayed follow-up on the main-thread
 * handler. Every state change goes through changeStateTo, which runs its dispatch task on the main
 * thread. The getters turn the entity's lines, intents and activity intents into UI lists, and
 * fill a missing filter image or movie effect from the entity's context data or from rotation
 * lists.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.emerald.utils.SyncUtils;
import com.alipay.android.phone.lens.emerald.widgets.line.EmeraldEyesLineItem;
import com.alipay.android.phone.lens.obfuscated.FilterBatchRunnable;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.BatchFilterTask;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask2;
import com.alipay.android.phone.lens.rpc.LensRPC;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FilterBatch {
   // State the task pieces (obfuscated/*) and the containers read and write.
   public String bizScene, errorCode, filterType, imageUrl, queryId, renderType, resultCode, source;
   /**
    * imageWidth and imageHeight are set only by setImageInfo, from the preview bitmap's size.
    */
   public int filterIndex, imageHeight, imageWidth, tabIndex, version;
   public boolean hasBackstop;
   /**
    * A thread-safe flag, so one thread's set is seen by the others that check it.
    */
   public AtomicBoolean released = new AtomicBoolean();
   private static final String TAG = "FilterBatch";
   public SceneResultPB sceneResult;
   public EntityPB entity;
   public boolean isCancelled;
   public int batchId;
   public String tabType;
   public String sceneType;
   public String scanId;
   public String scanPic;
   public String imageId;
   public String sceneTag;
   public String filterId;
   public String filterName;
   public String filterImage;
   public String state;
   public boolean isFavorite;
   public boolean isFrontCamera;
   /**
    * Set to -1 by the constructor and again by every sendFilterRequest, before any response can
    * set it.
    */
   public int requestIndex;
   public String entityTag;
   public String filterTraceId;
   public String sourceLang;
   public String targetLang;
   public Callback callback;
   public int roiWidth;
   public int roiHeight;
   /**
    * Read by sendFilterRequest before arming its timers; if it is already true by then, neither
    * the timeout nor the follow-up is posted.
    */
   public AtomicBoolean responded;
   /**
    * Sent as request.collectId; setFavorite(false) resets it to 0.
    */
   public long collectId;
   public String lookupKey;
   /**
    * Both delays are in milliseconds, converted once in the constructor from the configured
    * seconds.
    */
   public long filterQueryStartDelay;
   public long filterQueryRetryDelay;
   /**
    * When true, sendFilterRequest does not post retryRunnable, whatever the start delay.
    */
   public boolean shouldCloseFilterQuery;
   @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
   public interface EditRequestCallback {
   }
   /**
    * Default-bodied methods are no-ops, so a listener only has to implement the abstract ones.
    */
   @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
   public interface Callback {
      void onFilterIdChanged(FilterBatch sender, String filterId);
      void onFilterImageChanged(FilterBatch sender, String filterImage);
      void onLoadingFailed(FilterBatch sender, String failureReason);
      void onFavoriteChanged(FilterBatch sender, String collectId);
      void onStateChanged(FilterBatch sender, String state);
      /**
       * Default is a no-op; a listener that needs query results must override it.
       */
      default void onFilterQueryResult(FilterBatch sender, FilterQueryResultPB result, String filterId, String sessionId) {
      }
      void onLinesReady(FilterBatch sender, String sourceLang, String targetLang, ArrayList lineList);
      void onTranslateLangChanged(String sourceLang, String targetLang);
      void onExtInfoUpdated(FilterBatch sender, MapStringString extInfo);
      // Posted by the batch's message task (obfuscated FilterBatchMessageTask) as the result stream arrives.
      default void onDisplayEntityNameUpdated(FilterBatch sender, String displayEntityName) {}
      default void onShortDescUpdated(FilterBatch sender, String shortDesc) {}
      // Hooks the obfuscated FilterBatchMessageTask calls when a newer version of the entity arrives (no listener uses them yet).
      default void onHeaderInfoUpdated(FilterBatch sender, String entityName) {}
      default void onDetailInfoUpdated(FilterBatch sender, String entityDesc) {}
      default void onIntentsUpdated(FilterBatch sender, String filterId, String firstIntentId, ArrayList funFactList) {}
      default void onGenerateEntitySenLinEnergyBall(String popupInfo, String icon) {}
      default void onFunFactAdded(FilterBatch sender, EmeraldEyesFunFactItem funFactItem) {}
      default void onIntentAdded(FilterBatch sender, IntentPB intent) {}
      void onActivityIntentSelected(FilterBatch sender, IntentPB activityIntent);
      void onFunFactSelected(FilterBatch sender, EmeraldEyesFunFactItem emeraldEyesFunFactItem);
   }
   /**
    * Copies the scene result and entity, reads the query delays from the sync config, takes the
    * first scanPic value from the scene's extInfo, and ends in the initial state with both timer
    * runnables built.
    */
   public FilterBatch(SceneResultPB sceneResult, String sceneType, String tabType, String scanId, String lookupKey, String filterId, String filterName, String filterImage, MapStringString extInfo, int batchId, int roiWidth, int roiHeight, FilterBatch prevBatch, int activityHashCode) {
      // No request has been answered yet; sendFilterRequest resets it the same way each time.
      this.requestIndex = -1;
      // The batch works on copies made by the PB copy constructors, so sendFilterRequest, which
      // clears entity fields, does so on this.entity and not on sceneResult.entity as read here.
      this.sceneResult = new SceneResultPB(sceneResult);
      this.entity = new EntityPB(sceneResult.entity);
      this.activityHashCode = activityHashCode;
      this.filterTraceId = EmeraldPbTools.getEntityContextValue(this.entity, "filterTraceId");
      LogCatLog.d("FilterBatch", "init, mFilterTraceId=" + this.filterTraceId);
      // Names from the previous batch override those in the new scene result, so the names shown
      // stay the same across batches.
      if (prevBatch != null) {
         entity.entityName = prevBatch.entity.entityName;
         entity.displayEntityName = prevBatch.entity.displayEntityName;
      }
      // Default is 3 s; a configured Number replaces it, and the cast truncates after scaling,
      // e.g. 2.5 gives 2500 ms and 0.0009 gives 0 ms.
      double startSeconds = 3.0;
      try {
         Object result = AlipayUtils.getSyncCompensationValue("startDelaySeconds");
         LogCatLog.d("AlipayUtils", "getFilterQueryStartDelaySeconds, result=" + result);
         // Only a Number is used; any other type, including a numeric String, keeps the default,
         // and a failing lookup is logged and also keeps it.
         if (result instanceof Number) startSeconds = Double.parseDouble(result.toString());
      } catch (Throwable throwable) {
         LogCatLog.e("AlipayUtils", "getFilterQueryStartDelaySeconds", throwable);
      }
      this.filterQueryStartDelay = (long) (startSeconds * 1000.0);
      // Default is 1 s, converted the same way, e.g. 1.2 becomes 1200 ms.
      double retrySeconds = 1.0;
      try {
         Object result = AlipayUtils.getSyncCompensationValue("retryDelaySeconds");
         LogCatLog.d("AlipayUtils", "getFilterQueryRetryDelaySeconds, result=" + result);
         if (result instanceof Number) retrySeconds = Double.parseDouble(result.toString());
      } catch (Throwable throwable) {
         LogCatLog.e("AlipayUtils", "getFilterQueryRetryDelaySeconds", throwable);
      }
      this.filterQueryRetryDelay = (long) (retrySeconds * 1000.0);
      // True only when the config yields a Boolean true; null or any other type gives false.
      Object result = AlipayUtils.getSyncCompensationValue("shouldClose");
      this.shouldCloseFilterQuery = (result instanceof Boolean && (Boolean) result);
      LogCatLog.d(TAG, "init, prevBatch=" + (prevBatch != null ? prevBatch.batchId : -1) + ", batchId=" + batchId + ", entityName=" + entity.entityName + ", displayEntityName=" + entity.displayEntityName + ", mFilterQueryStartDelay=" + this.filterQueryStartDelay +
         ", mFilterQueryRetryDelay=" + this.filterQueryRetryDelay + ", mShouldCloseFilterQuery=" + this.shouldCloseFilterQuery + ", mActivityHashCode=" + this.activityHashCode);
      this.sceneType = sceneType;
      this.tabType = tabType;
      this.scanId = scanId;
      this.lookupKey = lookupKey;
      this.filterId = filterId;
      this.filterName = filterName;
      this.filterImage = filterImage;
      String scanPic = null;
      // Takes the first entry keyed scanPic; with no extInfo, no entries or no such key, scanPic
      // stays null.
      if (sceneResult.extInfo != null && sceneResult.extInfo.entries != null) {
         Iterator<EntryStringString> iterator = sceneResult.extInfo.entries.iterator();
         while (iterator.hasNext()) {
            EntryStringString item = iterator.next();
            if (TextUtils.equals(item.key, "scanPic")) {
               scanPic = item.value;
               break;
            }
         }
      }
      this.scanPic = scanPic;
      this.extInfo = extInfo;
      this.batchId = batchId;
      this.imageId = sceneResult.imageId;
      // sceneTag holds the scene image URL that EmeraldPbTools extracts from the scene result.
      this.sceneTag = EmeraldPbTools.getSceneImageUrl(sceneResult);
      this.roiWidth = roiWidth;
      this.roiHeight = roiHeight;
      // Must be created before changeStateTo below, which posts through this handler when the
      // constructor runs off the main thread.
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.responded = new AtomicBoolean(false);
      changeStateTo(STATE_INITIAL, null);
      // type 0 runs after the start delay, type 1 on request timeout
      this.retryRunnable = new FilterBatchRunnable(this, 0);
      this.timeoutRunnable = new FilterBatchRunnable(this, 1);
   }
   /**
    * retryRunnable is posted after filterQueryStartDelay, and timeoutRunnable after the sync
    * timeout; sendFilterRequest posts both.
    */
   public FilterBatchRunnable retryRunnable;
   public FilterBatchRunnable timeoutRunnable;
   public int activityHashCode;
   public Handler mainHandler;
   public MapStringString extInfo;
   /**
    * Each list is paired with an offset that shifts the rotation index: (batchId % size) - offset,
    * wrapping to the last element when negative.
    */
   public List movieImageList;
   public int movieImageOffset;
   public List comicsImageList;
   public int comicsImageOffset;
   public List movieEffectList;
   public int movieEffectOffset;
   /**
    * Values of state; changeStateTo passes them to its dispatch task.
    */
   public static final String STATE_LOADING = "loading";
   public static final String STATE_FAILURE = "failure";
   public static final String STATE_INITIAL = "initial";
   /** What a favourite of this batch is saved as: the entity's name and short description, and the picture it is about. */
   public final String getFavoriteTitle() {
      return entity == null ? null : entity.displayEntityName;
   }

   public final String getFavoriteDesc() {
      return entity == null ? null : entity.shortDesc;
   }

   /**
    * The object id is the image URL, which is null until something sets imageUrl.
    */
   public final String getObjectId() {
      return imageUrl;
   }

   /** A batch shown again from what it holds (swiping back to it) rather than requested anew. */
   public boolean restored;

   public final void setRestored(boolean restored) {
      this.restored = restored;
   }

   /** The picture the batch is generated for: its size goes with the request. */
   public final void setImageInfo(android.graphics.Bitmap preview, com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo info) {
      // A null preview leaves the earlier size in place; the second argument is not read here.
      if (preview != null) {
         this.imageWidth = preview.getWidth();
         this.imageHeight = preview.getHeight();
      }
   }

   public final void setFrontCamera(boolean isFrontCamera) {
      LogCatLog.i("FilterBatch", "setFrontCamera, isFrontCamera=" + isFrontCamera);
      this.isFrontCamera = isFrontCamera;
   }
   public final void setTranslateLang(String sourceLang, String targetLang) {
      LogCatLog.i("FilterBatch", "setTranslateLang, sourceLang=" + sourceLang + ", targetLang=" + targetLang);
      this.sourceLang = sourceLang;
      this.targetLang = targetLang;
   }
   /**
    * Always posted, even from the main thread, so the task runs after the current message rather
    * than inside this call.
    */
   public final void squeeze(boolean updateState) {
      LogCatLog.i("FilterBatch", "squeeze, withState=" + updateState);
      this.mainHandler.post(new DeferredUiTask2(this, updateState, 1));
   }
   public final void setFavorite(boolean isFavorite) {
      LogCatLog.i("FilterBatch", "setFavorite, requestId=" + getRequestId() + ", isFavorite=" + isFavorite);
      this.isFavorite = isFavorite;
      // Clearing the favourite drops the collect id to 0, and the next request sends that 0.
      if (!isFavorite) this.collectId = 0L;
   }
   /**
    * Returns extInfo, adding a movie effect for MOVIE scenes when extInfo has none: from the
    * entity's effectRes when dynamic resources are enabled, otherwise rotated from movieEffectList
    * by batchId. Other scene types get extInfo unchanged, possibly null.
    */
   public final MapStringString getExtInfo() {
      if (TextUtils.equals(this.sceneType, "MOVIE")) {
         String effectRes = MovieEffectManager.getMovieEffectFromExtInfo(this.extInfo);
         // An effect already present in extInfo wins, and nothing is changed.
         if (effectRes != null) return this.extInfo;
         // Dynamic resources stay enabled unless the config is "true" in any case; a missing value
         // or a failing lookup leaves them on.
         boolean disableDynamicRes = false;
         try {
            String config = AlipayUtils.getConfig2("config_emerald_movie_filters_dynamic_res_disable");
            disableDynamicRes = "true".equalsIgnoreCase(config);
         } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "disableMovieFilterDynamicRes", throwable);
         }
         if (!disableDynamicRes) {
            effectRes = getEntityEffectRes();
            // With no effectRes in the entity, extInfo is returned without an effect.
            if (TextUtils.isEmpty(effectRes)) LogCatLog.w("FilterBatch", "getExtInfo, mEntity.contextData don't have effectRes");
            else extInfo = MovieEffectManager.putMovieEffectToExtInfo(extInfo, effectRes);
         } else {
            LogCatLog.w("FilterBatch", "getExtInfo, disableMovieFilterDynamicRes");
            // With a null or empty list nothing is added.
            int size = this.movieEffectList != null ? this.movieEffectList.size() : 0;
            if (this.movieEffectList != null && size > 0) {
               // Example: batchId 5, size 3, offset 1 gives 2 - 1 = 1; batchId 3 gives 0 - 1 = -1,
               // which wraps to index 2.
               int index = (batchId % size) - movieEffectOffset;
               if (index < 0) index = size - 1;
               effectRes = (String) this.movieEffectList.get(index);
               extInfo = MovieEffectManager.putMovieEffectToExtInfo(extInfo, effectRes);
               LogCatLog.d("FilterBatch", "getExtInfo, MOVIE, batchId=" + batchId + ", size=" + size + ", offset=" + movieEffectOffset + ", index=" + index + ", mExtInfo=" + extInfo);
            }
         }
      }
      return extInfo;
   }
   /**
    * Linear scan of the entity's context data for the first effectRes key; null when there is no
    * context data, no entries or no match.
    */
   private String getEntityEffectRes() {
      String effectRes = null;
      if (entity.contextData != null && entity.contextData.entries != null) {
         Iterator<EntryStringString> iterator = entity.contextData.entries.iterator();
         while (iterator.hasNext()) {
            EntryStringString item = iterator.next();
            if (TextUtils.equals(item.key, "effectRes")) {
               effectRes = item.value;
               break;
            }
         }
         LogCatLog.d("FilterBatch", "getEntityEffectRes, effectRes=" + effectRes);
      } else {
         LogCatLog.w("FilterBatch", "getEntityEffectRes, mEntity.contextData is empty");
      }
      return effectRes;
   }
   /**
    * Finds the first lottieRes value in the entity's context data, parses it as JSON and returns
    * its cloudId, e.g. {"cloudId":"a1"} gives "a1". Returns null when the value is missing or
    * empty, the JSON is null or fails to parse, or cloudId is absent.
    */
   private String getEntityLottieId() {
      String cloudId = null;
      if (entity.contextData != null && entity.contextData.entries != null) {
         String lottieRes = null;
         Iterator<EntryStringString> iterator = entity.contextData.entries.iterator();
         while (iterator.hasNext()) {
            EntryStringString item = iterator.next();
            if (TextUtils.equals(item.key, "lottieRes")) {
               lottieRes = item.value;
               break;
            }
         }
         if (TextUtils.isEmpty(lottieRes)) {
            LogCatLog.w("FilterBatch", "getEntityLottieId, mEntity.contextData don't have lottieRes");
            return null;
         }
         LogCatLog.d("FilterBatch", "getEntityLottieId, lottieRes=" + lottieRes);
         try {
            // Parse errors are caught and logged here, so callers only ever see null, not an
            // exception.
            JSONObject cloudIdObj = JSON.parseObject(lottieRes);
            if (cloudIdObj != null) cloudId = cloudIdObj.getString("cloudId");
            else LogCatLog.w("FilterBatch", "getEntityLottieId, invalid lottieRes=" + lottieRes);
         } catch (Exception e) {
            LogCatLog.e("FilterBatch", "getEntityLottieId", e);
         }
         LogCatLog.d("FilterBatch", "getEntityLottieId, cloudId=" + cloudId);
      } else {
         LogCatLog.w("FilterBatch", "getEntityLottieId, mEntity.contextData is empty");
      }
      return cloudId;
   }
   /**
    * Combines the unique id, batchId and the identity hash into "<uniqueId>_<batchId>_<hash>",
    * e.g. "u_4_12345", so two batches with the same entity, filter and batchId still get different
    * request ids.
    */
   public final String getRequestId() {
      String entityId = getUniqueId();
      StringBuilder sb = new StringBuilder();
      sb.append(entityId).append('_').append(this.batchId).append('_').append(this.hashCode());
      return sb.toString();
   }
   /**
    * Key from entity id and filter id; sendFilterRequest uses it as the executor key.
    */
   public final String getUniqueId() {
      return SyncUtils.combineKeys(this.entity.entityId, this.filterId);
   }
   /**
    * Fills filterImage lazily and caches it: a non-empty value is returned as is, so the rotation
    * or lottie lookup runs only while it is still empty. COMICS2 picks from comicsImageList; MOVIE
    * uses the entity's lottie cloudId or, with dynamic resources disabled, movieImageList.
    */
   public final String getFilterImage() {
      if (TextUtils.isEmpty(this.filterImage) && TextUtils.equals(this.sceneType, "COMICS2")) {
         int batchId = this.batchId;
         int size = this.comicsImageList != null ? this.comicsImageList.size() : 0;
         if (this.comicsImageList != null && size > 0) {
            // Example: batchId 7, size 4, offset 0 gives index 3; offset 4 gives -1, which wraps
            // to index 3.
            int index = (batchId % size) - comicsImageOffset;
            if (index < 0) index = size - 1;
            this.filterImage = (String) this.comicsImageList.get(index);
            LogCatLog.d("FilterBatch", "getFilterImage, COMICS2, batchId=" + batchId + ", size=" + size + ", offset=" + comicsImageOffset + ", index=" + index + ", mFilterImage=" + this.filterImage);
         }
      }
      if (TextUtils.isEmpty(this.filterImage) && TextUtils.equals(this.sceneType, "MOVIE")) {
         boolean disableDynamicRes = false;
         try {
            String config = AlipayUtils.getConfig2("config_emerald_movie_filters_dynamic_res_disable");
            disableDynamicRes = "true".equalsIgnoreCase(config);
         } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "disableMovieFilterDynamicRes", throwable);
         }
         // If the lottie lookup yields null, filterImage stays empty and the lookup runs again on
         // the next call.
         if (!disableDynamicRes) {
            this.filterImage = getEntityLottieId();
         } else {
            LogCatLog.w("FilterBatch", "getFilterImage, disableMovieFilterDynamicRes");
            int batchId = this.batchId;
            int size = this.movieImageList != null ? this.movieImageList.size() : 0;
            if (this.movieImageList != null && size > 0) {
               int index = (batchId % size) - movieImageOffset;
               if (index < 0) index = size - 1;
               this.filterImage = (String) this.movieImageList.get(index);
               LogCatLog.d("FilterBatch", "getFilterImage, MOVIE, batchId=" + batchId + ", size=" + size + ", offset=" + movieImageOffset + ", index=" + index + ", mFilterImage=" + this.filterImage);
            }
         }
      }
      return this.filterImage;
   }
   /**
    * Re-entrant calls while loading are ignored, and an empty ROI string aborts before any state
    * change. Otherwise the batch goes to loading, the request is queued, and on any queueing
    * failure the state becomes failure.
    */
   public final void sendFilterRequest() {
      LogCatLog.i("FilterBatch", "sendFilterRequest, uniqueId=" + this.getUniqueId() + ", entityName=" + this.entity.entityName + ", displayEntityName=" + this.entity.displayEntityName);
      if (TextUtils.equals(this.state, STATE_LOADING)) {
         LogCatLog.d("FilterBatch", "sendFilterRequest, already loading");
         return;
      }
      // The ROI is the whole region from (0,0) to roiWidth by roiHeight; LensRPC decides when that
      // yields an empty string, e.g. for a zero size.
      String roi = LensRPC.buildRoiString(new Rect(0, 0, roiWidth, roiHeight));
      if (TextUtils.isEmpty(roi)) {
         LogCatLog.w("FilterBatch", "sendFilterRequest, roi is empty");
         return;
      }
      // The request carries this.entity itself, so these client-side fields are cleared on the
      // batch's entity before it is sent; getLineList returns an empty list until lines are set
      // again.
      entity.beautyImage = null;
      entity.counterPath = null;
      entity.lines = null;
      FilterRequestPB request = new FilterRequestPB();
      request.version = ProductVersionUtils.INSTANCE.productVersion;
      request.tabType = this.tabType;
      request.entity = this.entity;
      request.filterId = this.filterId;
      request.imageId = this.imageId;
      request.collectId = this.collectId;
      request.extInfo = this.buildExtInfo(roi);
      // Reset before the state change so that nothing run by it sees the index of an earlier
      // response.
      requestIndex = -1;
      // Loading is set before the submit, so a second call made while the task runs returns at the
      // check above.
      changeStateTo(STATE_LOADING, null);
      long sendSyncStart = System.currentTimeMillis();
      BatchFilterTask task = new BatchFilterTask(this, request, sendSyncStart);
      try {
         // The executor is looked up on each send; a missing service, a missing executor or any
         // exception all end in the failure state without queueing the task.
         Object service = AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
         if (service instanceof TaskScheduleService) {
            OrderedExecutor executor = ((TaskScheduleService) service).acquireOrderedExecutor();
            if (executor != null) executor.submit(getUniqueId(), task);
            else {
               LogCatLog.w("FilterBatch", "sendFilterRequest, executor not found");
               changeStateTo(STATE_FAILURE, null);
            }
         } else {
            LogCatLog.w("FilterBatch", "sendFilterRequest, service not found");
            changeStateTo(STATE_FAILURE, null);
         }
      } catch (Exception e) {
         LogCatLog.e("FilterBatch", "sendFilterRequest", e);
         changeStateTo(STATE_FAILURE, null);
      }
      // Timers are armed only while the state still reads loading and no response has been
      // recorded, so a response that came back before this point arms neither.
      if (TextUtils.equals(this.state, STATE_LOADING) && !this.responded.get()) {
         double seconds = AlipayUtils.getSyncTimeoutSeconds();
         long delay = (long) (seconds * 1000.0);
         LogCatLog.d("FilterBatch", "sendFilterRequest, timeout=" + delay);
         this.mainHandler.postDelayed(this.timeoutRunnable, delay);
         // A zero or negative start delay, or shouldCloseFilterQuery, skips the follow-up; only
         // the timeout is armed.
         if (this.filterQueryStartDelay > 0L && !this.shouldCloseFilterQuery) {
            this.mainHandler.postDelayed(this.retryRunnable, this.filterQueryStartDelay);
         }
      }
   }
   /**
    * Starts from a copy of the scene's extInfo, or an empty map, and appends the request keys in a
    * fixed order. Entries are appended, not replaced, so a key already present in the scene's
    * extInfo appears twice.
    */
   public final MapStringString buildExtInfo(String roi) {
      EntryStringString pair;
      MapStringString extInfo;
      // Copying keeps the additions out of sceneResult.extInfo, so repeated sends do not pile up
      // entries there.
      if (sceneResult.extInfo != null) extInfo = new MapStringString(sceneResult.extInfo);
      else {
         extInfo = new MapStringString();
         extInfo.entries = new ArrayList();
      }
      pair = new EntryStringString();
      pair.key = "roi";
      pair.value = roi;
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "filterBatchId";
      pair.value = String.valueOf(batchId);
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "sessionId";
      // The session token is keyed by the activity hash code passed to the constructor.
      pair.value = AutoTrackerUtils.getOrRefreshToken(activityHashCode, false);
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "requestId";
      pair.value = getRequestId();
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "clientTheme";
      // Only the LIGHT mode sends "light"; every other UI mode sends "dark".
      pair.value = (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT) ? "light" : "dark";
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "frameNova";
      pair.value = "Y";
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "sourceLang";
      // sourceLang and targetLang are null until setTranslateLang runs, and are then sent as null
      // values.
      pair.value = this.sourceLang;
      extInfo.entries.add(pair);
      pair = new EntryStringString();
      pair.key = "targetLang";
      pair.value = this.targetLang;
      extInfo.entries.add(pair);
      // The mirror entry is added only in half-duplex live mode, saying whether the front camera
      // is in use.
      if (LiveHalfDuplexMode.INSTANCE.enabled) {
         pair = new EntryStringString();
         pair.key = "mirror";
         pair.value = this.isFrontCamera ? "Y" : "N";
         extInfo.entries.add(pair);
      }
      return extInfo;
   }
   /**
    * Builds one dispatch task for the new state and trace id, and runs it synchronously on the
    * main thread or posts it there.
    */
   public final void changeStateTo(String state, String queryTraceId) {
      LogCatLog.i("FilterBatch", "changeStateTo, uniqueId=" + this.getUniqueId() + ", state=" + state + ", queryTraceId=" + queryTraceId);
      DispatchRunnable2 task = new DispatchRunnable2(this, state, queryTraceId, 7);
      // run right away on the main thread, otherwise hand over to it
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
         // Off the main thread the change takes effect only after this method returns, once the
         // main looper runs the task.
         this.mainHandler.post(task);
         return;
      }
      task.run();
   }
   /**
    * Always returns a list, never null: empty when the entity id or filter id is empty or there
    * are no lines, otherwise one line item per LinePB in order.
    */
   public final ArrayList getLineList() {
      ArrayList<EmeraldEyesLineItem> lineList = new ArrayList<EmeraldEyesLineItem>();
      if (TextUtils.isEmpty(this.entity.entityId)) LogCatLog.w("FilterBatch", "getLineList, mEntity invalid");
      else if (TextUtils.isEmpty(this.filterId)) LogCatLog.w("FilterBatch", "getLineList, mFilterId is empty");
      else if (this.entity.lines == null) LogCatLog.w("FilterBatch", "getLineList, lineList is null");
      else {
         Iterator<LinePB> iterator = this.entity.lines.iterator();
         while (iterator.hasNext()) {
            LinePB item = iterator.next();
            lineList.add(new EmeraldEyesLineItem(this.entity, item));
         }
      }
      return lineList;
   }
   /**
    * Always returns a list: empty when the entity id or filter id is empty or intents are missing.
    */
   public final ArrayList getFunFactList() {
      ArrayList<EmeraldEyesFunFactItem> funFactList = new ArrayList<EmeraldEyesFunFactItem>();
      if (TextUtils.isEmpty(this.entity.entityId)) LogCatLog.w("FilterBatch", "getFunFactList, mEntity invalid");
      else {
         String filterId = this.filterId;
         if (TextUtils.isEmpty(filterId)) LogCatLog.w("FilterBatch", "getFunFactList, mFilterId is empty");
         else if (this.entity.intents == null) LogCatLog.w("FilterBatch", "getFunFactList, intentList is null");
         else {
            Iterator<IntentPB> iterator = this.entity.intents.iterator();
            while (iterator.hasNext()) {
               IntentPB intent = iterator.next();
               // Intents without an id are skipped; each item also carries the filter id and
               // batchId.
               if (!TextUtils.isEmpty(intent.intentId)) funFactList.add(new EmeraldEyesFunFactItem(this.entity, filterId, batchId, intent));
            }
         }
      }
      return funFactList;
   }
   /**
    * Returns the entity's activity intents for display, empty under the same entity and filter
    * checks as the other lists.
    */
   public final ArrayList getActivityIntents() {
      ArrayList<IntentPB> intentList = new ArrayList<IntentPB>();
      if (TextUtils.isEmpty(this.entity.entityId)) LogCatLog.w("FilterBatch", "getActivityIntents, mEntity invalid");
      else if (TextUtils.isEmpty(this.filterId)) LogCatLog.w("FilterBatch", "getActivityIntents, mFilterId is empty");
      else if (this.entity.activityIntentList == null) LogCatLog.w("FilterBatch", "getActivityIntents, intentList is null");
      else {
         Iterator<IntentPB> iterator = this.entity.activityIntentList.iterator();
         while (iterator.hasNext()) {
            IntentPB intent = iterator.next();
            // Skips null intents, intents with no type, and POP_UP intents, matched
            // case-insensitively.
            if (intent != null && intent.intentType != null && !"POP_UP".equalsIgnoreCase(intent.intentType)) intentList.add(intent);
         }
      }
      return intentList;
   }
}
