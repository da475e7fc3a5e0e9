/*
 * Keeps the filter batches for one activity. They are grouped by a unique id, built from the scene
 * entity's id and an activity id, and within each group by batch id. setSceneResult must run
 * before createBatch. createBatch builds a FilterBatch with the next batch id in its group. For
 * COMICS2 and MOVIE panels it also gives the batch a shuffled id list and a start offset, which
 * later batches reuse. putBatch stores a batch, keeping only the newest request per batch id, and
 * makes the manager the batch's callback. The manager then passes batch events on to its own
 * callback, and drops most of them unless batchByUniqueId holds the batch's unique id.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.SyncUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class FilterBatchManager implements FilterBatch.Callback {
    /**
     * Scene the batches are built from; createBatch returns null while this is null or while its
     * entity id is empty.
     */
    public SceneResultPB sceneResult;
    /**
     * Image size handed to every new FilterBatch; it is set together with the scene result.
     */
    public int jpegWidth;
    public int jpegHeight;
    /**
     * Receiver of the events passed on from batches; while it is null, every event is dropped.
     */
    public FilterBatch.Callback callback;
    /**
     * Comic background ids are fetched and shuffled only when createBatch makes batch 0 of a
     * COMICS2 group, then handed to that batch and to later ones.
     */
    public List comic2BackgroundImageIds;
    public int comic2BackgroundImageIdOffset;
    /**
     * Lottie ids for MOVIE panels, handled like the comic ids: the sku id is moved to the front
     * and the offset is set by whether it was found.
     */
    public List movieLottieIds;
    public int movieLottieIdOffset;
    /**
     * Movie effects, shuffled at batch 0 of a MOVIE group; the effect named in the ext info is
     * moved to the front if the list holds it.
     */
    public List movieEffectList;
    public int movieEffectOffset;
    /**
     * Maps a unique id to a LinkedHashMap from batch id to FilterBatch, filled by putBatch; the
     * inner map's size gives createBatch its next batch id.
     */
    public HashMap batchMapsByUniqueId;
    /**
     * Maps a unique id to one batch; getPreviousBatch and the event gates below read only this
     * map.
     */
    public HashMap batchByUniqueId;
    /**
     * Hash of the activity taken from the constructor's context; it is passed to every batch this
     * manager creates.
     */
    public int activityHashCode;

    public final void setSceneResult(SceneResultPB sceneResult, int jpegWidth, int jpegHeight) {
        LogCatLog.d("FilterBatchManager", "setSceneResult, sceneResult=" + sceneResult + ", jpegWidth=" + jpegWidth + ", jpegHeight=" + jpegHeight);
        this.sceneResult = sceneResult;
        this.jpegWidth = jpegWidth;
        this.jpegHeight = jpegHeight;
    }

    /**
     * Passes the event on only when a callback is set and batchByUniqueId holds the batch's unique
     * id; most handlers below use this same gate.
     */
    @Override
    public final void onExtInfoUpdated(FilterBatch batch, MapStringString updated) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onExtInfoUpdated(batch, updated);
    }

    @Override
    public final void onFilterImageChanged(FilterBatch batch, String downloadKey) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onFilterImageChanged(batch, downloadKey);
    }

    @Override
    public final void onFunFactSelected(FilterBatch batch, EmeraldEyesFunFactItem item) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onFunFactSelected(batch, item);
    }

    /**
     * Returns an unstored batch, so the caller must still call putBatch. The batch id is the
     * number of batches already stored for the unique id: a group holding batches 0 and 1 gives
     * batchId 2. The key uses the scene entity's id, not the entityId argument. Returns null if
     * there is no scene result or entity id.
     */
    public final FilterBatch createBatch(String panelType, String entityId, String localId, String point, String activityId, String subBizType, String skuId, MapStringString ext) {
        if (this.sceneResult == null) {
            LogCatLog.w("FilterBatchManager", "createBatch, mSceneResult is null");
            return null;
        }
        if (this.sceneResult.entity != null) {
            String entityId2 = this.sceneResult.entity.entityId;
            if (!TextUtils.isEmpty(entityId2)) {
                String uniqueId = SyncUtils.combineKeys(this.sceneResult.entity.entityId, activityId);
                Map batchMap = (Map) this.batchMapsByUniqueId.get(uniqueId);
                int batchId = batchMap != null ? batchMap.size() : 0;
                // The batch currently registered in batchByUniqueId for this unique id, if any, is
                // passed in, together with the image size and activity hash.
                FilterBatch batch = new FilterBatch(this.sceneResult, panelType, entityId, localId, point, activityId, subBizType, skuId, ext, batchId, this.jpegWidth, this.jpegHeight, getBatchByUniqueId(uniqueId), this.activityHashCode);

                if (TextUtils.equals(panelType, "COMICS2")) {
                    // Only the first batch of a group reshuffles. For example, [a,b,c] shuffled to
                    // [c,a,b] with skuId b becomes [b,c,a] with offset 0; with skuId z it stays
                    // [c,a,b] with offset 1.
                    if (batchId == 0) {
                        this.comic2BackgroundImageIds = ResourceManager.getInstance().getComic2BackgroundImageIds();
                        Collections.shuffle(this.comic2BackgroundImageIds);
                        // The requested id goes first; offset 1 when it is not in the list
                        if (!TextUtils.isEmpty(skuId)) {
                            boolean r = this.comic2BackgroundImageIds.remove(skuId);
                            if (!r) {
                                this.comic2BackgroundImageIdOffset = 1;
                            } else {
                                this.comic2BackgroundImageIds.add(0, skuId);
                                this.comic2BackgroundImageIdOffset = 0;
                            }
                        } else {
                            this.comic2BackgroundImageIdOffset = 0;
                        }
                    }
                    // Batches after the first get whatever list and offset the last batch 0 left
                    // in the fields.
                    List imageIds = this.comic2BackgroundImageIds;
                    LogCatLog.d("FilterBatch", "setComic2BackgroundImageIds, size=" + (imageIds != null ? imageIds.size() : 0));
                    batch.comicsImageList = imageIds;
                    int imageIdOffset = this.comic2BackgroundImageIdOffset;
                    LogCatLog.d("FilterBatch", "setComic2BackgroundImageIdOffset, offset=" + imageIdOffset);
                    batch.comicsImageOffset = imageIdOffset;
                }

                if (TextUtils.equals(panelType, "MOVIE")) {
                    // Same first-batch rule as the comics block, here for lottie ids matched
                    // against skuId.
                    if (batchId == 0) {
                        this.movieLottieIds = ResourceManager.getInstance().getMovieLottieIds();
                        Collections.shuffle(this.movieLottieIds);
                        if (!TextUtils.isEmpty(skuId)) {
                            boolean r = this.movieLottieIds.remove(skuId);
                            if (!r) {
                                this.movieLottieIdOffset = 1;
                            } else {
                                this.movieLottieIds.add(0, skuId);
                                this.movieLottieIdOffset = 0;
                            }
                        } else {
                            this.movieLottieIdOffset = 0;
                        }
                    }
                    List lottieIds = this.movieLottieIds;
                    LogCatLog.d("FilterBatch", "setMovieLottieIds, size=" + (lottieIds != null ? lottieIds.size() : 0));
                    batch.movieImageList = lottieIds;
                    int lottieIdOffset = this.movieLottieIdOffset;
                    LogCatLog.d("FilterBatch", "setMovieLottieIdOffset, offset=" + lottieIdOffset);
                    batch.movieImageOffset = lottieIdOffset;
                }

                if (TextUtils.equals(panelType, "MOVIE")) {
                    if (batchId == 0) {
                        this.movieEffectList = MovieEffectManager.getInstance().getMovieEffectList();
                        Collections.shuffle(this.movieEffectList);

                        // The effect to lead with comes from the ext info rather than skuId; null
                        // leaves the shuffled order and an offset of 0.
                        String movieEffect = MovieEffectManager.getMovieEffectFromExtInfo(ext);
                        if (movieEffect != null) {
                            boolean r = this.movieEffectList.remove(movieEffect);
                            if (!r) {
                                this.movieEffectOffset = 1;
                            } else {
                                this.movieEffectList.add(0, movieEffect);
                                this.movieEffectOffset = 0;
                            }
                        } else {
                            this.movieEffectOffset = 0;
                        }
                    }
                    List effects = this.movieEffectList;
                    LogCatLog.d("FilterBatch", "setMovieEffectList, size=" + (effects != null ? effects.size() : 0));
                    batch.movieEffectList = effects;
                    int effectOffset = this.movieEffectOffset;
                    LogCatLog.d("FilterBatch", "setMovieEffectOffset, offset=" + effectOffset);
                    batch.movieEffectOffset = effectOffset;
                }

                return batch;
            }
        }

        LogCatLog.w("FilterBatchManager", "createBatch, entity is invalid");
        return null;
    }

    @Override
    public final void onStateChanged(FilterBatch batch, String state) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onStateChanged(batch, state);
    }

    /**
     * Passed on without the unique-id check that the other batch events use.
     */
    @Override
    public final void onActivityIntentSelected(FilterBatch batch, IntentPB intent) {
        if (this.callback != null) {
            this.callback.onActivityIntentSelected(batch, intent);
        }
    }

    @Override
    public final void onFilterQueryResult(FilterBatch batch, FilterQueryResultPB result, String type, String keyword) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onFilterQueryResult(batch, result, type, keyword);
    }

    @Override
    public final void onFavoriteChanged(FilterBatch batch, String skuId) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onFavoriteChanged(batch, skuId);
    }

    @Override
    public final void onLoadingFailed(FilterBatch batch, String errorText) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        // An empty error text is replaced by the entity short description of the nearest earlier
        // batch; if there is none, the empty text is passed on.
        if (TextUtils.isEmpty(errorText)) {
            FilterBatch previous = getPreviousBatch(batch.getUniqueId());
            if (previous != null) {
                errorText = previous.entity.shortDesc;
            }
        }
        this.callback.onLoadingFailed(batch, errorText);
    }

    @Override
    public final void onLinesReady(FilterBatch batch, String type, String text, ArrayList lines) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        this.callback.onLinesReady(batch, type, text, lines);
    }

    /**
     * Looks up by batch id inside the unique id's group; the int is boxed to Integer, the same key
     * type putBatch stores.
     */
    public final FilterBatch getBatch(int batchId, String uniqueId) {
        Map batchMap = (Map) this.batchMapsByUniqueId.get(uniqueId);
        if (batchMap != null) {
            return (FilterBatch) batchMap.get(batchId);
        }
        return null;
    }

    @Override
    public final void onFilterIdChanged(FilterBatch batch, String name) {
        if (this.callback == null) {
            return;
        }
        String id = batch.getUniqueId();
        if (!this.batchByUniqueId.containsKey(id)) {
            return;
        }
        // An empty name falls back to the display entity name of the nearest earlier batch.
        if (TextUtils.isEmpty(name)) {
            FilterBatch previous = getPreviousBatch(batch.getUniqueId());
            if (previous != null) {
                name = previous.entity.displayEntityName;
            }
        }
        this.callback.onFilterIdChanged(batch, name);
    }

    public final FilterBatch getBatchByUniqueId(String uniqueId) {
        return (FilterBatch) this.batchByUniqueId.get(uniqueId);
    }

    /**
     * Starts from the batch registered in batchByUniqueId and walks batch ids downward. For
     * example, batch id 3 with only 0 and 1 stored returns batch 1. Returns null for batch 0 or an
     * unregistered id.
     */
    public final FilterBatch getPreviousBatch(String uniqueId) {
        FilterBatch batch = getBatchByUniqueId(uniqueId);
        if (batch != null) {
            for (int i = batch.batchId - 1; i >= 0; i--) {
                FilterBatch previousBatch = getBatch(i, uniqueId);
                if (previousBatch != null) {
                    return previousBatch;
                }
            }
        }
        return null;
    }

    /**
     * Creates the group map on first use. A stored batch with the same batch id wins ties: stored
     * requestIndex 3 rejects a new 3 or 2, and a new 4 replaces it.
     */
    public final void putBatch(FilterBatch batch) {
        String uniqueId = batch.getUniqueId();
        int version = batch.requestIndex;
        Map batchMap = (Map) this.batchMapsByUniqueId.get(uniqueId);
        if (batchMap == null) {
            batchMap = new LinkedHashMap();
            this.batchMapsByUniqueId.put(uniqueId, batchMap);
        }

        int batchId = batch.batchId;
        FilterBatch latestBatch = (FilterBatch) batchMap.get(batchId);
        if (latestBatch != null && latestBatch.requestIndex >= version) {
            LogCatLog.w("FilterBatchManager", "putBatch, latestBatch.version >= version, uniqueId=" + uniqueId);
            return;
        }

        LogCatLog.i("FilterBatchManager", "putBatch, uniqueId=" + uniqueId + ", batchId=" + batchId + ", version=" + version);
        // Only accepted batches get the manager as callback, so a rejected batch does not report
        // through it.
        batch.callback = this;
        batchMap.put(batchId, batch);
    }

    /**
     * Not tied to any batch, so it is passed on whenever a callback is set.
     */
    @Override
    public final void onTranslateLangChanged(String fromLang, String toLang) {
        if (this.callback != null) {
            this.callback.onTranslateLangChanged(fromLang, toLang);
        }
    }

    /**
     * Both maps start empty, and the activity hash is fixed for the manager's lifetime.
     */
    public FilterBatchManager(Context context) {
        this.batchMapsByUniqueId = new HashMap();
        this.batchByUniqueId = new HashMap();
        this.activityHashCode = ActivityUtils.getActivityHashCode(context);
        LogCatLog.i("FilterBatchManager", "init, mActivityHashCode=" + this.activityHashCode);
    }
}
