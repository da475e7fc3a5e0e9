/*
 * Manages the result of analysing one captured image. It holds the scene result, the preview
 * bitmap and the size of the source frame that entity paths are measured in, and turns those paths
 * into crops, outline points and on-screen rectangles. Filter selection goes through a
 * FilterBatchManager that keeps one FilterBatch per entity-and-filter key, and every batch event
 * reaches the UI Callback only when it comes from the currently selected filter. Sync pushes
 * arrive through onReceiveMessage and RPC results through onFilterQueryResult; both feed
 * handleSyncMessage or the AIGC handlers, which post follow-up work to the main thread.
 * setSceneResult and setPreviewBitmap must run before the bitmap helpers return anything, and
 * release undoes the constructor's registrations.
 */
package com.alipay.android.phone.lens.emerald;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.AigcSuggestItem;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.constants.PathType;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.models.EmeraldDefaultEntity;
import com.alipay.android.phone.lens.emerald.models.EmeraldEntityObject;
import com.alipay.android.phone.lens.emerald.models.EmeraldSubEntity;
import com.alipay.android.phone.lens.emerald.sync.EmeraldEyesSyncOperation;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.utils.ColorUtils;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.ProductVersionUtils;
import com.alipay.android.phone.lens.emerald.utils.SyncUtils;
import com.alipay.android.phone.lens.emerald.widgets.ama.AmaSuggestItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesTabItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatchManager;
import com.alipay.android.phone.lens.obfuscated.BuryRecordRunnable;
import com.alipay.android.phone.lens.obfuscated.DelayedActionRunnable;
import com.alipay.android.phone.lens.obfuscated.SubmitMediaTask;
import com.alipay.android.phone.lens.obfuscated.AmaSyncTask;
import com.alipay.android.phone.lens.obfuscated.MediaSendTask;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.FilterBatchMessageTask;
import com.alipay.android.phone.lens.obfuscated.GazeBitmapLoadTask;
import com.alipay.android.phone.lens.obfuscated.ScreenshotBuryRunnable;
import com.alipay.android.phone.lens.obfuscated.BuryRecordTask3;
import com.alipay.android.phone.lens.obfuscated.SwitchRecordTask;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.ui.draw.hollow.ShapeUtils;
import com.alipay.android.phone.lens.ui.draw.hollow.shape.TShapeD;
import com.alipay.android.phone.lens.ui.draw.hollow.shape.TStandardRectD;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListRequestEvent;
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListResponseEvent;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PathPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PointPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationPBRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four listener roles, so one object receives sync pushes, filter-batch events, AIGC
 * view-model events and event-bus requests. Most receiving methods either pass the event on to
 * callback or post a task to mainHandler.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesEditorViewModel implements EmeraldEyesSyncOperation.EmeraldEyesSyncCallback, FilterBatch.Callback, AigcEditorViewModel.Callback, IEventSubscriber {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean frontCamera;
    public Context context;
    /**
     * Hot-patch hook checked at the top of every method. When it is set and PatchProxy reports
     * isSupported, the patched result is returned and the method body never runs; when it is null,
     * every method takes its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Height of the coordinate space that entity paths are measured in. setSceneResult sets it,
     * and replaces it with the decoded beauty image height when no preview existed yet. Every
     * bitmap helper returns null or an empty list while this or jpegWidth is 0 or less.
     */
    public int jpegHeight;
    /**
     * Size of the view that shows the preview, from setPreviewBitmap. buildEntityPreviewRectF uses
     * the bitmap size instead when either value is 0 or less.
     */
    public int previewImageViewWidth;
    public int previewImageViewHeight;
    /**
     * Once true, sync messages, AIGC results and batch state changes are dropped. It is set by the
     * failure paths of setSceneResult, by result code 3006 in a sync message, or by a failure
     * state during the first sync phase. Only release clears it.
     */
    public boolean isDetectEntityFailed;
    /**
     * Capture info from setPreviewBitmap. Its mode, source, tabType, cameraFacing and startTime
     * steer tracking labels, default filter choice and the first batch's collect id.
     */
    public ImageSearchInfo imageSearchInfo;
    /**
     * Every crop is cut from this bitmap. Its size divided by jpegWidth and jpegHeight gives the
     * scale from path coordinates to pixels.
     */
    public Bitmap previewBitmap;
    public Bitmap scaledBitmap;
    /**
     * Required by getEntityCardBitmap and getSubEntityCardBitmap. Its width converts the card size
     * from view pixels into bitmap pixels.
     */
    public Rect widgetBounds;
    public SceneResultPB sceneResult;
    /**
     * Both language fields are handed to each new batch in switchSelectedFilter. setTranslateLang
     * always resets sourceLang to an empty string.
     */
    public String sourceLang;
    public String targetLang;
    public boolean translateEnabled;
    /**
     * Read in onEvent when the AMA entry asks for suggestions. A subtitle equal to 3009 causes the
     * built list to be shuffled.
     */
    public AmaSuggestItem amaSuggestItem;
    public IntentPB intentPb;
    /**
     * Key of the selected filter. Batch callbacks whose batch key differs are dropped, and the
     * AIGC, AMA, screenshot and tracking lookups all find their batch through it.
     */
    public String currentFilterUniqueId;
    public int jpegWidth;
    /**
     * Read in onEvent as a map from chat session id to a list of AmaSuggestItem, matched by item
     * title against the chat query id.
     */
    public HashMap amaSuggestListMap;
    /**
     * FIT_CENTER is the only value that changes the math in buildEntityPreviewRectF; the FIT_XY
     * default and every other type use the full view size.
     */
    public ImageView.ScaleType scaleType;
    /**
     * Cleared after the first batch is created, so only that batch gets the collect id and the
     * initial favorite flag.
     */
    public boolean isFirstCollect;
    /**
     * Stays true until the first accepted sync message merges its context data into the scene
     * entity. release sets it back to true.
     */
    public boolean isFirstSyncMessage;
    /**
     * The same instance is queued on executor whenever a new preview bitmap is adopted, which lets
     * release remove it from the queue.
     */
    public DelayedActionRunnable previewTask;
    /**
     * Within this class it is only removed from mainHandler, in release.
     */
    public ViewModelRunnable dismissTask;
    /**
     * Main-looper handler. Sync handlers post their follow-up tasks here, so UI callbacks run on
     * the main thread even when the push arrived on another thread.
     */
    public Handler mainHandler;
    public Callback callback;
    /**
     * Identifies the owning activity for tracking tokens, sync session checks and event-bus
     * filtering. onEvent ignores every event while it is 0.
     */
    public int activityHashCode;
    /**
     * Holds the AIGC state models, cached intents and suggestion lists, each keyed by AIGC type.
     * Several methods here read and write its maps directly.
     */
    public AigcEditorViewModel aigcViewModel;
    /**
     * Keeps batches by unique key and in nested maps. This object is its callback until release
     * clears it.
     */
    public FilterBatchManager filterBatchManager;
    /**
     * Card size in view pixels. getEntityCardBitmap scales it by the widget-to-bitmap ratio to
     * size the crop.
     */
    public int cardWidth;
    public int cardHeight;
    /**
     * Limits used by getEntityRectFScale: landscape limits for wide outlines, portrait limits for
     * tall ones, and squareSize for square ones.
     */
    public int landscapeMaxWidth;
    public int landscapeMaxHeight;
    public int portraitMaxWidth;
    public int portraitMaxHeight;
    public int squareSize;
    /**
     * Null when the task schedule service was missing or threw. Every use checks for null, so
     * preview work is skipped rather than failing.
     */
    public ThreadPoolExecutor executor;

    /**
     * Receiver on the UI side. It also extends the batch and AIGC callbacks, so this object can
     * pass those events on unchanged after filtering them by the current filter.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback extends FilterBatch.Callback, AigcEditorViewModel.Callback {
        /**
         * Called from setSceneResult when no default filter is found but the capture named a known
         * tab. For TEXT the result code may first be replaced with 3015.
         */
        void showTabResult(String tabType, String resultCode);

        /**
         * Called once for each newly created batch, before its first filter request is sent.
         */
        void onFilterBatchReady(String filterId, String renderType, String tabType);

        /**
         * Receives the getTabList result, which holds only the tabs whose display flag is true.
         */
        void showTabs(ArrayList tabs);

        void clearPreview();

        /**
         * Called when the preview is replaced by a decoded beauty image, whether scaled to the old
         * preview or adopted at its own size.
         */
        void onPreviewBitmapChanged(Bitmap bitmap);

        void onShowBitmap(Bitmap bitmap);

        /**
         * Receives a result code and a trace id. setSceneResult passes the scene trace id for
         * result codes 3001 and 3011, and the filter trace id on its other failure paths.
         */
        void onDetectFailed(String resultCode, String traceId);

        /**
         * setSceneResult calls this right after showTabs, once a default filter has been found.
         */
        void showDefaultFilter(EmeraldEyesFilterItem item);
    }

    public EmeraldEyesEditorViewModel(Context context, Callback callback) {
        // When a patch takes over the constructor, afterSuper runs and none of the initialisation
        // below happens, so every field keeps its default value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.amaSuggestListMap = new HashMap<>();
        this.scaleType = ImageView.ScaleType.FIT_XY;
        this.isFirstCollect = true;
        this.isFirstSyncMessage = true;
        // Created once and kept, so setPreviewBitmap and setSceneResult queue the same instance
        // that release later removes.
        DelayedActionRunnable delayedActionRunnable = new DelayedActionRunnable(1, this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(delayedActionRunnable);
        this.previewTask = delayedActionRunnable;
        ViewModelRunnable viewModelRunnable = new ViewModelRunnable(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(viewModelRunnable);
        this.dismissTask = viewModelRunnable;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        // Computed before anything is registered, so tracking calls and event filtering have it
        // from the start.
        this.activityHashCode = ActivityUtils.getActivityHashCode(context);
        // The AIGC model receives this object as its callback, so its state and suggestion events
        // come back through onStateModelChanged and onSuggestListUpdated.
        this.aigcViewModel = new AigcEditorViewModel(this);
        LogCatLog.d("EmeraldEyesEditorViewModel", "init, mActivityHashCode=" + this.activityHashCode);
        this.filterBatchManager = new FilterBatchManager(context);
        // Batch events come here first, so they can be filtered by currentFilterUniqueId before
        // reaching the UI.
        this.filterBatchManager.callback = this;
        // Card and outline limits are read from dimension resources once, as pixel sizes for this
        // device.
        this.cardWidth = context.getResources().getDimensionPixelSize(698613985);
        this.cardHeight = context.getResources().getDimensionPixelSize(698613984);
        this.landscapeMaxWidth = context.getResources().getDimensionPixelSize(698613987);
        this.landscapeMaxHeight = context.getResources().getDimensionPixelSize(698613986);
        this.portraitMaxWidth = context.getResources().getDimensionPixelSize(698613989);
        this.portraitMaxHeight = context.getResources().getDimensionPixelSize(698613988);
        this.squareSize = context.getResources().getDimensionPixelSize(698613990);
        // Failure to obtain the executor is logged, not thrown; executor then stays null and the
        // preview task is never queued.
        try {
            TaskScheduleService taskScheduleService = (TaskScheduleService) ServiceFactory.getService(TaskScheduleService.class);
            if (taskScheduleService != null) {
                this.executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            } else {
                LogCatLog.w("EmeraldEyesEditorViewModel", "acquireExecutor, service is null");
            }
        } catch (Throwable th) {
            LogCatLog.e("EmeraldEyesEditorViewModel", "acquireExecutor", th);
        }
        // Registers for the two business names that onReceiveMessage handles. Without the sync
        // singleton no push messages reach this object, and only RPC results through
        // onFilterQueryResult remain.
        EmeraldEyesSyncOperation emeraldEyesSyncOperation = EmeraldEyesSyncOperation.sInstance;
        if (emeraldEyesSyncOperation != null) {
            emeraldEyesSyncOperation.register("EMERALD-EYES", this);
            emeraldEyesSyncOperation.register("EMERALD-EYES-OTHER", this);
        } else {
            LogCatLog.w("EmeraldEyesEditorViewModel", "operation is null");
        }
        // Bus events under this name are delivered on the UI thread. release unregisters the same
        // name.
        EmeraldBus.instance.register(this, ThreadMode.UI, "EVENT_AMA_SUGGEST_LIST_REQUEST");
    }

    /**
     * Returns the bounds of one of the entity's paths in source coordinates, with the path chosen
     * by pathType. An entity with no usable path gives an all-zero RectF, which the callers detect
     * with isEmpty.
     */
    public static RectF getEntityRect(EntityPB entityPB, PathType pathType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch arguments fill the first slots, their types the next slots, and the return
            // type the last slot; every multi-argument method below uses this layout.
            Object[] args = new Object[5];
            args[0] = entityPB;
            args[2] = EntityPB.class;
            args[1] = pathType;
            args[3] = PathType.class;
            args[4] = RectF.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "7");
            if (result.isSupported) {
                return (RectF) result.result;
            }
        }
        // The wrapper only holds the shape list built below; it is discarded when this method
        // returns, so nothing is cached between calls.
        EmeraldEntityObject entityObject = new EmeraldDefaultEntity(entityPB, pathType);
        List shapes = entityObject.shapes;
        Rect rect = null;
        // Lazily builds the bounding rectangle of the path chosen by the path type
        if (shapes == null) {
            if (shapes == null) {
                // Ordinal 1 reads counterPath, ordinal 2 reads textPath, and any other ordinal
                // reads the main path.
                int ordinal = entityObject.pathType.ordinal();
                EntityPB entity = entityObject.entity;
                PathPB path;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        path = entity.path;
                    } else {
                        path = entity.textPath;
                    }
                } else {
                    path = entity.counterPath;
                }
                if (path != null) {
                    List<PointPB> points = path.points;
                    if (points != null && !points.isEmpty()) {
                        // maxX and maxY start at 0, so negative coordinates never lower them; minX
                        // and minY start at Integer.MAX_VALUE, so the first valid point sets them.
                        // Points (10,20), (50,5) and (30,40) give a box from (10,5) to (50,40).
                        int maxX = 0;
                        int minX = Integer.MAX_VALUE;
                        int minY = Integer.MAX_VALUE;
                        int maxY = 0;
                        for (PointPB pointPB : path.points) {
                            Double x = pointPB.x;
                            // Points missing either coordinate are skipped. If every point is
                            // skipped, the box stays inverted with left past right, and the
                            // rectangle built from it reports empty.
                            if (x != null && pointPB.y != null) {
                                if (x < minX) {
                                    // Coordinates are compared as doubles but stored truncated by
                                    // intValue, so 12.9 becomes 12.
                                    minX = pointPB.x.intValue();
                                }
                                if (pointPB.x > maxX) {
                                    maxX = pointPB.x.intValue();
                                }
                                if (pointPB.y < minY) {
                                    minY = pointPB.y.intValue();
                                }
                                if (pointPB.y > maxY) {
                                    maxY = pointPB.y.intValue();
                                }
                            }
                        }
                        Point topLeft = new Point(minX, minY);
                        Point bottomRight = new Point(maxX, maxY);
                        ArrayList list = new ArrayList<>();
                        entityObject.shapes = list;
                        list.add(new TStandardRectD(topLeft, bottomRight));
                        shapes = entityObject.shapes;
                    } else {
                        shapes = null;
                    }
                } else {
                    shapes = null;
                }
            }
            entityObject.shapes = shapes;
        }
        List currentShapes = entityObject.shapes;
        // Each shape is taken as a TStandardRectD and copied, and ShapeUtils.getBounds merges the
        // copies into one rectangle.
        if (currentShapes != null && !currentShapes.isEmpty()) {
            ArrayList list = new ArrayList<>();
            for (TShapeD shape : (List<TShapeD>) entityObject.shapes) {
                TStandardRectD standardRect = (TStandardRectD) shape;
                Point topLeft = standardRect.leftTop;
                Point bottomRight = standardRect.rightBottom;
                list.add(new TStandardRectD(topLeft, bottomRight));
            }
            TStandardRectD bounds = ShapeUtils.getBounds(list);
            if (bounds != null) {
                Point topLeft = bounds.leftTop;
                int left = topLeft.x;
                int top = topLeft.y;
                Point bottomRight = bounds.rightBottom;
                int right = bottomRight.x;
                int bottom = bottomRight.y;
                rect = new Rect(left, top, right, bottom);
            }
        }
        // Android builds an all-zero RectF from a null Rect, so a missing path comes back as an
        // empty rectangle rather than null.
        return new RectF(rect);
    }

    /**
     * Chooses a zoom factor for an outline that is already in preview pixels, so it fills the box
     * for its orientation without either side exceeding its limit.
     */
    public final float getEntityRectFScale(RectF rectF) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rectF, this, redirect, "8", RectF.class, float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // An empty rectangle could divide by zero below, so the factor 1 is returned instead.
        if (rectF.isEmpty()) {
            return 1.0F;
        }
        float width = rectF.width();
        float height = rectF.height();
        float scale;
        // Wide case. A 400 by 200 rect with landscape limits 800 by 300 first gets 800 / 400 = 2,
        // but 200 × 2 = 400 exceeds 300, so the scale drops to 300 / 200 = 1.5.
        if (width > height) {
            scale = this.landscapeMaxWidth / width;
            float maxHeight = this.landscapeMaxHeight;
            if (height * scale > maxHeight) {
                scale = maxHeight / height;
            }
        } else if (width < height) {
            scale = this.portraitMaxHeight / height;
            float maxWidth = this.portraitMaxWidth;
            if (width * scale > maxWidth) {
                scale = maxWidth / width;
            }
        } else {
            // Square outlines fit squareSize on both sides.
            scale = this.squareSize / width;
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityRectFScale, entityRectF=" + rectF + ", scale=" + scale);
        return scale;
    }

    /**
     * Flattens every tab's sub-filter list into filter items, in tab order and then filter order.
     * Null tabs, tabs without filters and null filters are logged and skipped. An invalid entity
     * or a missing tab list gives an empty list, never null.
     */
    public final ArrayList getFilterList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
        }
        ArrayList arrayList = new ArrayList<>();
        EntityPB entity = getEntity();
        if (entity == null || TextUtils.isEmpty(entity.entityId)) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getFilterList, entity invalid");
            return arrayList;
        }
        SceneResultPB sceneResultPB = this.sceneResult;
        List<TabPB> list = sceneResultPB != null ? sceneResultPB.tabs : null;
        if (list == null || list.isEmpty()) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getFilterList, tabList invalid");
            return arrayList;
        }
        for (TabPB tabPB : list) {
            if (tabPB == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getFilterList, tab invalid");
            } else {
                List<FilterPB> list2 = tabPB.subFilterList;
                if (list2 == null || list2.isEmpty()) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "getFilterList, subFilterList invalid");
                } else {
                    for (FilterPB filterPB : list2) {
                        if (filterPB == null) {
                            LogCatLog.w("EmeraldEyesEditorViewModel", "getFilterList, filter invalid");
                        } else {
                            // Each item carries the entity and its tab, so getTrackParams and
                            // canShowIndicator can later read its unique id, tab type and render
                            // type.
                            arrayList.add(new EmeraldEyesFilterItem(entity, tabPB, filterPB));
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Null until setSceneResult has stored a result that carries an entity.
     */
    public final EntityPB getEntity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", EntityPB.class);
            if (result.isSupported) {
                return (EntityPB) result.result;
            }
        }
        SceneResultPB sceneResultPB = this.sceneResult;
        if (sceneResultPB != null) {
            return sceneResultPB.entity;
        }
        return null;
    }

    /**
     * Maps the counter path points into the pixel space of the bitmap that cropCounterBitmap
     * makes, so an outline drawn with them lines up with that crop.
     */
    public final List getEntityCounterPointList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        EntityPB entity = getEntity();
        if (entity == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCounterPointList, entity is null");
            // This early exit returns the shared immutable empty list, while the later exits
            // return a fresh ArrayList; callers should not add to the result.
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList<>();
        if (this.previewBitmap == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCounterBitmap, mPreviewBitmap is null");
            return arrayList;
        }
        if (this.jpegWidth <= 0 || this.jpegHeight <= 0) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCounterBitmap, mGazeBitmapWidth or mGazeBitmapHeight <= 0");
            return arrayList;
        }
        RectF entityRect = getEntityRect(entity, PathType.CounterPath);
        if (entityRect.isEmpty()) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCounterPointList, entityRectF is null");
            return arrayList;
        }
        PathPB pathPB = entity.counterPath;
        if (pathPB == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCounterPointList, pathPB is null");
            return arrayList;
        }
        List<PointPB> list = pathPB.points;
        if (list != null && !list.isEmpty()) {
            // Both axes use the width ratio, preview width divided by jpegWidth.
            float width = (float) this.previewBitmap.getWidth() / this.jpegWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(width, width);
            // mapRect converts entityRect into preview pixels in place, and the zoom is computed
            // from that preview-sized rect, as in cropCounterBitmap.
            matrix.mapRect(entityRect);
            float entityRectFScale = getEntityRectFScale(entityRect);
            // The translate and scale are applied after the first scale, so a point p becomes (p ×
            // ratio − rect corner) × zoom. With jpegWidth 1000, a 500-pixel preview, counter rect
            // (200,100)-(600,300) and zoom 2, point (400,200) becomes (200,100), then (100,50),
            // then (200,100).
            matrix.postTranslate(-entityRect.left, -entityRect.top);
            matrix.postScale(entityRectFScale, entityRectFScale);
            for (PointPB pointPB : list) {
                Double x = pointPB.x;
                if (x != null && pointPB.y != null) {
                    float[] fArr = {x.floatValue(), pointPB.y.floatValue()};
                    matrix.mapPoints(fArr);
                    // Mapped coordinates are truncated to ints.
                    arrayList.add(new Point((int) fArr[0], (int) fArr[1]));
                }
            }
            return arrayList;
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCounterPointList, pointList invalid");
        return arrayList;
    }

    /**
     * Wrapper that never throws: a missing entity, or any exception from the mapping, gives null.
     */
    public final RectF getEntityPreviewRectF() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", RectF.class);
            if (result.isSupported) {
                return (RectF) result.result;
            }
        }
        EntityPB entity = getEntity();
        if (entity == null) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityPreviewRectF, entity is null");
            return null;
        }
        try {
            return buildEntityPreviewRectF(entity);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesEditorViewModel", "getEntityPreviewRectF", e);
            return null;
        }
    }

    /**
     * Scales the bounds of the entity's main path from source coordinates to the size at which the
     * preview is shown. Only a scale is applied; no offset for centering is added.
     */
    public final RectF buildEntityPreviewRectF(EntityPB entityPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(entityPB, this, redirect, "6", EntityPB.class, RectF.class);
            if (result.isSupported) {
                return (RectF) result.result;
            }
        }
        if (this.previewBitmap == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityPreviewRectF, mPreviewBitmap is null");
            return null;
        }
        if (this.jpegWidth > 0 && this.jpegHeight > 0) {
            RectF entityRect = getEntityRect(entityPB, PathType.Path);
            // With no usable path the whole source frame is used, so the result covers the full
            // image.
            if (entityRect.isEmpty()) {
                LogCatLog.i("EmeraldEyesEditorViewModel", "getEntityCardBitmap, entityRectF is empty");
                entityRect = new RectF(0.0F, 0.0F, this.jpegWidth, this.jpegHeight);
                if (entityRect.isEmpty()) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCardBitmap, entityRectF is invalid");
                    return null;
                }
            }
            int width = this.previewBitmap.getWidth();
            int height = this.previewBitmap.getHeight();
            int viewWidth = this.previewImageViewWidth;
            int viewHeight;
            // The assignment inside the condition sets viewHeight only when viewWidth is positive.
            // If either view size is unset, the bitmap size is used instead.
            if (viewWidth > 0 && (viewHeight = this.previewImageViewHeight) > 0) {
                // For FIT_CENTER the shown content shrinks along one axis to keep the bitmap's
                // aspect ratio. A 1000 by 500 bitmap in a 600 by 600 view has ratio 2, above 1, so
                // the shown height becomes 600 / 1000 × 500 = 300.
                if (this.scaleType == ImageView.ScaleType.FIT_CENTER) {
                    float bitmapWidth = width;
                    float bitmapHeight = height;
                    float imageViewWidth = viewWidth;
                    float imageViewHeight = viewHeight;
                    if (bitmapWidth / bitmapHeight > imageViewWidth / imageViewHeight) {
                        viewHeight = (int) (imageViewWidth / bitmapWidth * bitmapHeight);
                    } else {
                        viewWidth = (int) (imageViewHeight / bitmapHeight * bitmapWidth);
                    }
                }
            } else {
                viewWidth = width;
                viewHeight = height;
            }
            float scaleX = (float) viewWidth / this.jpegWidth;
            float scaleY = (float) viewHeight / this.jpegHeight;
            // The smaller ratio keeps the rect inside the shown area. Continuing the example with
            // a 2000 by 1000 source, both ratios are 0.3.
            float min = Math.min(scaleX, scaleY);
            LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityPreviewRectF, bw=" + width + ", bh=" + height + ", pw=" + viewWidth + ", ph=" + viewHeight + ", mJpegWidth=" + this.jpegWidth + ", mJpegHeight=" + this.jpegHeight + ", scaleX=" + scaleX + ", scaleY=" + scaleY + ", scale=" + min);
            Matrix matrix = new Matrix();
            matrix.postScale(min, min);
            matrix.mapRect(entityRect);
            matrix.reset();
            return entityRect;
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityPreviewRectF, mJpegWidth or mJpegWidth <= 0");
        return null;
    }

    /**
     * Crops a region of the preview with the card's aspect ratio, centred on the entity and grown
     * to contain it, then shifted to stay inside the bitmap.
     */
    public final Bitmap getEntityCardBitmap(EntityPB entityPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(entityPB, this, redirect, "1", EntityPB.class, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        if (this.previewBitmap == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCardBitmap, mPreviewBitmap is null");
            return null;
        }
        if (this.jpegWidth > 0 && this.jpegHeight > 0) {
            if (this.widgetBounds == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCardBitmap, mWidgetBounds is null");
                return null;
            }
            RectF entityRect = getEntityRect(entityPB, PathType.Path);
            boolean empty = entityRect.isEmpty();
            float zero = 0.0F;
            if (empty) {
                LogCatLog.i("EmeraldEyesEditorViewModel", "getEntityCardBitmap, entityRectF is empty");
                // With no usable path the whole source frame stands in for the entity, and the
                // crop is then centred on the image.
                entityRect = new RectF(0.0F, 0.0F, this.jpegWidth, this.jpegHeight);
                if (entityRect.isEmpty()) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCardBitmap, entityRectF is invalid");
                    return null;
                }
            }
            int width = this.previewBitmap.getWidth();
            int height = this.previewBitmap.getHeight();
            float bitmapWidth = width;
            float scaleX = bitmapWidth / this.jpegWidth;
            float bitmapHeight = height;
            float scaleY = bitmapHeight / this.jpegHeight;
            // One uniform scale from source coordinates to preview pixels, the smaller of the two
            // axis ratios.
            float min = Math.min(scaleX, scaleY);
            Matrix matrix = new Matrix();
            matrix.postScale(min, min);
            matrix.mapRect(entityRect);
            matrix.reset();
            int width2 = (int) entityRect.width();
            int height2 = (int) entityRect.height();
            float centerX = entityRect.centerX();
            float centerY = entityRect.centerY();
            LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityCardBitmap, bw=" + width + ", bh=" + height + ", rw=" + width2 + ", rh=" + height2 + ", scaleX=" + scaleX + ", scaleY=" + scaleY + ", scale=" + min);
            // An entity larger than the preview in either direction gives null rather than a crop.
            if (width2 <= width && height2 <= height) {
                // widgetScale converts card pixels on screen into bitmap pixels. If the card is
                // still larger than the bitmap, it is shrunk uniformly to fit while keeping its
                // ratio.
                float widgetScale = bitmapWidth / this.widgetBounds.width();
                float cardW = this.cardWidth * widgetScale;
                float cardH = this.cardHeight * widgetScale;
                if (cardW > bitmapWidth || cardH > bitmapHeight) {
                    float fitScale = Math.min(bitmapWidth / cardW, bitmapHeight / cardH);
                    cardW *= fitScale;
                    cardH *= fitScale;
                }
                float rectWidth = width2;
                float cardScale;
                // cardScale stays 1 when the entity fits in the card; otherwise it grows just
                // enough to cover both sides, then is capped so the crop fits the bitmap. With a
                // 1080 by 1440 bitmap and a 360-wide widget, widgetScale is 3 and a 100 by 80 card
                // becomes 300 by 240; a 450 by 200 entity gives max(1.5, 0.83) = 1.5 and a 450 by
                // 360 crop.
                if (!(rectWidth > cardW) && !(height2 > cardH)) {
                    cardScale = 1.0F;
                } else {
                    cardScale = Math.max(rectWidth / cardW, height2 / cardH);
                }
                if (cardW * cardScale > bitmapWidth || cardH * cardScale > bitmapHeight) {
                    cardScale = Math.min(bitmapWidth / cardW, bitmapHeight / cardH);
                }
                float cropWidth = cardW * cardScale;
                float halfWidth = cropWidth / 2.0F;
                float left = centerX - halfWidth;
                float right = centerX + halfWidth;
                float cropHeight = cardH * cardScale;
                float halfHeight = cropHeight / 2.0F;
                float top = centerY - halfHeight;
                float bottom = centerY + halfHeight;
                // Shifting keeps the crop inside the bitmap without resizing it. Continuing the
                // example with centerX 900, left is 675 and right 1125 exceeds 1080, so left
                // becomes 1080 − 450 = 630.
                if (left < 0.0F) {
                    left = 0.0F;
                } else if (right > bitmapWidth) {
                    left = bitmapWidth - cropWidth;
                }
                // Same rule vertically: a top below 0 becomes 0, otherwise a bottom past the
                // bitmap moves the crop up to end at the bitmap's edge.
                float cropTop = !(top < 0.0F) ? bottom > bitmapHeight ? bitmapHeight - cropHeight : top : zero;
                return Bitmap.createBitmap(this.previewBitmap, (int) left, (int) cropTop, (int) cropWidth, (int) cropHeight);
            }
            LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCardBitmap, entityRectF too large");
            return null;
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", "getEntityCardBitmap, mGazeBitmapWidth or mGazeBitmapHeight <= 0");
        return null;
    }

    /**
     * Any exception, such as Bitmap.createBitmap rejecting a region that runs past the source, is
     * logged and turned into null, as is a missing entity.
     */
    public final Bitmap getCounterBitmap() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        EntityPB entity = getEntity();
        if (entity == null) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityCounterBitmap, entity is null");
            return null;
        }
        try {
            return cropCounterBitmap(entity);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesEditorViewModel", "getEntityCounterBitmap", e);
            return null;
        }
    }

    /**
     * Cuts the counter path's bounds out of the preview and zooms them by getEntityRectFScale, so
     * the result is roughly the rect size times that factor.
     */
    public final Bitmap cropCounterBitmap(EntityPB entityPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(entityPB, this, redirect, "3", EntityPB.class, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        String message;
        if (this.previewBitmap == null) {
            message = "getEntityCounterBitmap, mPreviewBitmap is null";
        } else if (this.jpegWidth > 0 && this.jpegHeight > 0) {
            RectF entityRect = getEntityRect(entityPB, PathType.CounterPath);
            if (!entityRect.isEmpty()) {
                // Only the width ratio is used, for both axes, as in getEntityCounterPointList, so
                // the two stay aligned.
                float width = (float) this.previewBitmap.getWidth() / this.jpegWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(width, width);
                matrix.mapRect(entityRect);
                // The reset is needed: the matrix passed to createBitmap must hold only the zoom,
                // because the crop position goes in separately as left and top. A 200 by 100
                // preview rect with zoom 2 yields about a 400 by 200 bitmap.
                matrix.reset();
                float entityRectFScale = getEntityRectFScale(entityRect);
                matrix.postScale(entityRectFScale, entityRectFScale);
                return Bitmap.createBitmap(this.previewBitmap, (int) entityRect.left, (int) entityRect.top, (int) entityRect.width(), (int) entityRect.height(), matrix, false);
            }
            message = "getEntityCounterBitmap, entityRectF is invalid";
        } else {
            message = "getEntityCounterBitmap, mGazeBitmapWidth or mGazeBitmapHeight <= 0";
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", message);
        return null;
    }

    /**
     * Crops the bounds of a sub-entity's straight path and pads the crop with its average colour
     * to reach the width-to-height ratio of the requested size. The result keeps the crop's pixel
     * scale; it is not resized to width by height.
     */
    public final Bitmap getSubEntityCardBitmap(SubEntityPB subEntityPB, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = subEntityPB;
            args[3] = SubEntityPB.class;
            args[1] = width;
            args[4] = int.class;
            args[2] = height;
            args[5] = int.class;
            args[6] = Bitmap.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "11");
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "getSubEntityCardBitmap, width=" + width + ", height=" + height);
        String message;
        // Checks run in order: preview, source size, widget bounds, sub-entity and path, point
        // type. The first one that fails decides the logged message.
        if (this.previewBitmap != null) {
            String failure;
            if (this.jpegWidth <= 0 || this.jpegHeight <= 0) {
                failure = "getSubEntityCardBitmap, mGazeBitmapWidth or mGazeBitmapHeight <= 0";
                LogCatLog.w("EmeraldEyesEditorViewModel", failure);
                return null;
            }
            if (this.widgetBounds == null) {
                message = "getSubEntityCardBitmap, mWidgetBounds is null";
            } else {
                if (subEntityPB == null) {
                    failure = "getSubEntityCardBitmap, path invalid";
                    LogCatLog.w("EmeraldEyesEditorViewModel", failure);
                    return null;
                }
                PathPB path = subEntityPB.path;
                if (path == null) {
                    failure = "getSubEntityCardBitmap, path invalid";
                    LogCatLog.w("EmeraldEyesEditorViewModel", failure);
                    return null;
                }
                // Only straight point paths are handled; any other point type, including null,
                // ends in the final warning and a null result.
                if (TextUtils.equals(path.pointType, "straight")) {
                    EmeraldSubEntity subEntity = new EmeraldSubEntity();
                    List shapes = subEntity.shapes;
                    // Lazily builds the bounding rectangle of the sub entity path
                    if (shapes == null) {
                        if (shapes == null) {
                            PathPB subPath = subEntityPB.path;
                            if (subPath != null) {
                                List<PointPB> points = subPath.points;
                                if (points != null && !points.isEmpty()) {
                                    // Same bounding-box rules as getEntityRect: points missing a
                                    // coordinate are skipped, maxima start at 0, and values are
                                    // truncated.
                                    int maxX = 0;
                                    int minX = Integer.MAX_VALUE;
                                    int minY = Integer.MAX_VALUE;
                                    int maxY = 0;
                                    for (PointPB pointPB : subPath.points) {
                                        Double x = pointPB.x;
                                        if (x != null && pointPB.y != null) {
                                            if (x < minX) {
                                                minX = pointPB.x.intValue();
                                            }
                                            if (pointPB.x > maxX) {
                                                maxX = pointPB.x.intValue();
                                            }
                                            if (pointPB.y < minY) {
                                                minY = pointPB.y.intValue();
                                            }
                                            if (pointPB.y > maxY) {
                                                maxY = pointPB.y.intValue();
                                            }
                                        }
                                    }
                                    Point topLeft = new Point(minX, minY);
                                    Point bottomRight = new Point(maxX, maxY);
                                    ArrayList list = new ArrayList<>();
                                    subEntity.shapes = list;
                                    list.add(new TStandardRectD(topLeft, bottomRight));
                                    shapes = subEntity.shapes;
                                } else {
                                    shapes = null;
                                }
                            } else {
                                shapes = null;
                            }
                        }
                        subEntity.shapes = shapes;
                    }
                    List currentShapes = subEntity.shapes;
                    Rect rect;
                    if (currentShapes != null && !currentShapes.isEmpty()) {
                        ArrayList list = new ArrayList<>();
                        for (TShapeD shape : (List<TShapeD>) subEntity.shapes) {
                            TStandardRectD standardRect = (TStandardRectD) shape;
                            Point topLeft = standardRect.leftTop;
                            Point bottomRight = standardRect.rightBottom;
                            list.add(new TStandardRectD(topLeft, bottomRight));
                        }
                        TStandardRectD bounds = ShapeUtils.getBounds(list);
                        if (bounds != null) {
                            Point topLeft = bounds.leftTop;
                            int left = topLeft.x;
                            int top = topLeft.y;
                            Point bottomRight = bounds.rightBottom;
                            int right = bottomRight.x;
                            int bottom = bottomRight.y;
                            rect = new Rect(left, top, right, bottom);
                        } else {
                            rect = null;
                        }
                    } else {
                        rect = null;
                    }
                    RectF entityRect = new RectF(rect);
                    if (entityRect.isEmpty()) {
                        LogCatLog.w("EmeraldEyesEditorViewModel", "getSubEntityCardBitmap, entityRectF is empty");
                        return null;
                    }
                    int bitmapWidth = this.previewBitmap.getWidth();
                    int bitmapHeight = this.previewBitmap.getHeight();
                    float scaleX = (float) bitmapWidth / this.jpegWidth;
                    float scaleY = (float) bitmapHeight / this.jpegHeight;
                    // One uniform scale maps the source box into preview pixels before cropping.
                    float min = Math.min(scaleX, scaleY);
                    Matrix matrix = new Matrix();
                    matrix.postScale(min, min);
                    matrix.mapRect(entityRect);
                    matrix.reset();
                    int width2 = (int) entityRect.width();
                    int height2 = (int) entityRect.height();
                    LogCatLog.d("EmeraldEyesEditorViewModel", "getSubEntityCardBitmap, bw=" + bitmapWidth + ", bh=" + bitmapHeight + ", rw=" + width2 + ", rh=" + height2 + ", scaleX=" + scaleX + ", scaleY=" + scaleY + ", scale=" + min);
                    // A box larger than the preview in either direction gives null.
                    if (width2 <= bitmapWidth && height2 <= bitmapHeight) {
                        Bitmap croppedBitmap = Bitmap.createBitmap(this.previewBitmap, (int) entityRect.left, (int) entityRect.top, width2, height2);
                        // The crop's average colour, passed through ColorUtils.adjustColor with
                        // factors of 1, fills the padding.
                        int backgroundColor = ColorUtils.adjustColor(ColorUtils.getAverageColor(croppedBitmap), 1.0F, 1.0F, 1.0F);
                        float croppedWidth = width2;
                        float croppedHeight = height2;
                        // Padding goes on the short side. A 300 by 100 crop for a 200 by 200
                        // target has ratio 3, above 1, so the canvas becomes 300 by 300 and the
                        // crop is drawn at y = 100.
                        float targetRatio = width * 1.0F / height;
                        int canvasHeight;
                        int canvasWidth;
                        if (croppedWidth * 1.0F / croppedHeight > targetRatio) {
                            canvasHeight = (int) (croppedWidth / targetRatio);
                            canvasWidth = width2;
                        } else {
                            canvasWidth = (int) (targetRatio * croppedHeight);
                            canvasHeight = height2;
                        }
                        Bitmap createBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        canvas.drawColor(backgroundColor);
                        canvas.drawBitmap(croppedBitmap, (canvasWidth - width2) / 2.0F, (canvasHeight - height2) / 2.0F, null);
                        return createBitmap;
                    }
                    failure = "getSubEntityCardBitmap, entityRectF too large";
                    LogCatLog.w("EmeraldEyesEditorViewModel", failure);
                    return null;
                }
                message = "getSubEntityCardBitmap, pointType is not straight, pointType=" + subEntityPB.path.pointType;
            }
        } else {
            message = "getSubEntityCardBitmap, mPreviewBitmap is null";
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", message);
        return null;
    }

    /**
     * Looks up the batch for this filter id under the current entity id and returns that batch's
     * entity. Returns null when the id is empty, the scene entity is invalid, or no batch exists
     * yet.
     */
    public final EntityPB getSyncEntity(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "12", String.class, EntityPB.class);
            if (result.isSupported) {
                return (EntityPB) result.result;
            }
        }
        if (TextUtils.isEmpty(str)) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "getSyncEntity, filterId is empty");
            return null;
        }
        EntityPB entity = getEntity();
        if (entity == null || TextUtils.isEmpty(entity.entityId)) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getSyncEntity, entity is invalid");
            return null;
        }
        // Batch keys combine the entity id and the filter id.
        String uniqueId = SyncUtils.combineKeys(entity.entityId, str);
        FilterBatch batchByUniqueId = this.filterBatchManager.getBatchByUniqueId(uniqueId);
        if (batchByUniqueId == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getSyncEntity, batch is null");
            return null;
        }
        return batchByUniqueId.entity;
    }

    /**
     * Keeps only tabs whose display flag is true; a null flag hides the tab. The result is empty,
     * not null, when the entity or tab list is invalid.
     */
    public final ArrayList getTabList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
        }
        ArrayList arrayList = new ArrayList<>();
        EntityPB entity = getEntity();
        if (entity == null || TextUtils.isEmpty(entity.entityId)) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getTabList, entity invalid");
            return arrayList;
        }
        SceneResultPB sceneResultPB = this.sceneResult;
        List<TabPB> list = sceneResultPB != null ? sceneResultPB.tabs : null;
        if (list == null || list.isEmpty()) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "getTabList, tabList invalid");
            return arrayList;
        }
        for (TabPB tabPB : list) {
            if (tabPB.display != null && tabPB.display.booleanValue()) {
                arrayList.add(new EmeraldEyesTabItem(entity, tabPB));
            }
        }
        return arrayList;
    }

    /**
     * Builds tracking parameters for the current capture and filter. The common keys are always
     * present; later keys are added only as far as the data allows, and the method returns early
     * at the first missing piece.
     */
    public final Map getTrackParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        String filterUniqueId = this.currentFilterUniqueId;
        StringBuilder builder = new StringBuilder("getTrackParams, mInfo != null ? ");
        ImageSearchInfo info = this.imageSearchInfo;
        // defaultBatchId fills filter_batch_id when no batch exists. This frontCamera is a local
        // flag, separate from the field of the same name.
        int defaultBatchId = 0;
        int frontCamera = 1;
        LogCatLog.d("EmeraldEyesEditorViewModel", builder.append(info != null).append(", filterUniqueId=").append(filterUniqueId).toString());
        HashMap map = new HashMap<>();
        map.put("entry", "scan");
        int hashCode = this.activityHashCode;
        map.put("entry_info", AutoTrackerUtils.getEntryInfo(hashCode));
        map.put("token", AutoTrackerUtils.getToken(hashCode));
        map.put("client_timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("live_id", AutoTrackerUtils.getLiveId());
        ImageSearchInfo currentInfo = this.imageSearchInfo;
        String message;
        if (currentInfo != null) {
            String imageSource;
            // The first matching rule wins: history, favorite, AIGC video, AIGC image and
            // target-page modes, then the album shortcut source, then any source other than the
            // album counts as a camera capture.
            if (AppEntryHelper.isHistoryEntry(currentInfo.mode)) {
                imageSource = "history";
            } else if (AppEntryHelper.isFavoriteEntry(this.imageSearchInfo.mode)) {
                imageSource = "favorite";
            } else if (AppEntryHelper.isAigcVideoEntry(this.imageSearchInfo.mode)) {
                imageSource = "my_aigc";
            } else if (AppEntryHelper.isAigcImageEntry(this.imageSearchInfo.mode)) {
                imageSource = "gen_img_result";
            } else if (AppEntryHelper.isTargetPageEntry(this.imageSearchInfo.mode)) {
                imageSource = "query";
            } else if (TextUtils.equals(this.imageSearchInfo.source, "ALBUM_SHORTCUT")) {
                imageSource = "album_shortcut";
            } else if (!TextUtils.equals(this.imageSearchInfo.source, "ALBUM")) {
                ImageSearchInfo cameraInfo = this.imageSearchInfo;
                // cameraFacing 1 keeps the flag at 1 and picks a front label; autoCapture picks
                // auto or manual. A manual capture with facing 1 yields front_camera_manual.
                if (cameraInfo.cameraFacing != 1) {
                    frontCamera = 0;
                }
                imageSource = cameraInfo.autoCapture ? frontCamera != 0 ? "front_camera_auto" : "main_camera_auto"
                        : frontCamera != 0 ? "front_camera_manual" : "main_camera_manual";
            } else {
                imageSource = "album";
            }
            map.put("image_source", imageSource);
            // Image id and URL are added only when a scene result exists; the entity checks below
            // may still end the method early.
            SceneResultPB sceneResultPB = this.sceneResult;
            if (sceneResultPB != null) {
                map.put("image_id", sceneResultPB.imageId);
                map.put("image_url", EmeraldPbTools.getSceneImageUrl(this.sceneResult));
            }
            EntityPB entity = getEntity();
            if (entity == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, entity is invalid");
                return map;
            }
            MapStringString contextData = entity.contextData;
            if (contextData == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, entity is invalid");
                return map;
            }
            List<EntryStringString> entries = contextData.entries;
            if (entries == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, entity is invalid");
                return map;
            }
            String category = null;
            String sceneTraceId = null;
            // Only cat2 and sceneTraceId are read from the entity context; a later entry with the
            // same key overwrites an earlier one.
            for (EntryStringString entry : entries) {
                if (TextUtils.equals(entry.key, "cat2")) {
                    category = entry.value;
                    continue;
                }
                if (TextUtils.equals(entry.key, "sceneTraceId")) {
                    sceneTraceId = entry.value;
                }
            }
            if (!TextUtils.isEmpty(category)) {
                map.put("category", category);
            } else {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, cat2 is empty");
            }
            if (!TextUtils.isEmpty(sceneTraceId)) {
                map.put("traceid", sceneTraceId);
            } else {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, sceneTraceId is empty");
            }
            // Filter fields come from the first filter item whose unique id matches. If none
            // matches, only the two batch fields are added.
            if (!TextUtils.isEmpty(filterUniqueId)) {
                ArrayList filterList = getFilterList();
                int size = filterList.size();
                int index = 0;
                while (index < size) {
                    Object element = filterList.get(index);
                    index++;
                    EmeraldEyesFilterItem item = (EmeraldEyesFilterItem) element;
                    if (!TextUtils.equals(item.getUniqueId(), filterUniqueId)) {
                        continue;
                    }
                    String tabType = item.tab.type;
                    FilterPB filter = item.filter;
                    String filterType = filter.filterType;
                    if (!TextUtils.isEmpty(filterType)) {
                        map.put("filter", filterType);
                    } else {
                        LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, filterType is empty");
                    }
                    if (!TextUtils.isEmpty(tabType)) {
                        map.put("tab_name", tabType);
                    } else {
                        LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, tabType is empty");
                    }
                    String sceneType = filter.sceneType;
                    if (!TextUtils.isEmpty(sceneType)) {
                        map.put("scene", sceneType);
                    } else {
                        LogCatLog.w("EmeraldEyesEditorViewModel", "getTrackParams, sceneType is empty");
                    }
                    break;
                }
                FilterBatch batch = this.filterBatchManager.getBatchByUniqueId(filterUniqueId);
                // Without a batch the id becomes 0 and the trace id an empty string.
                map.put("filter_batch_id", String.valueOf(batch != null ? batch.batchId : defaultBatchId));
                map.put("filter_traceid", batch != null ? batch.filterTraceId : "");
                return map;
            }
            message = "getTrackParams, filterUniqueId is empty";
        } else {
            message = "getTrackParams, mInfo is null";
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", message);
        return map;
    }

    /**
     * Applies an AIGC suggestion push for one AIGC type to its state model, intent cache and
     * suggestion cache, then sends the rebuilt list to the AIGC callback.
     */
    public final void handleAigcSugSync(String str, JSONObject jSONObject, String str2, String str3, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = str;
            args[5] = String.class;
            args[1] = jSONObject;
            args[6] = JSONObject.class;
            args[2] = str2;
            args[7] = String.class;
            args[3] = str3;
            args[8] = String.class;
            args[4] = i;
            args[9] = int.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "18").isSupported) {
                return;
            }
        }
        String str4 = this.currentFilterUniqueId;
        AigcEditorViewModel aigcEditorViewModel = this.aigcViewModel;
        LogCatLog.d("AigcEditorViewModel", "parseSyncAigcSug, aigcType=".concat(str));
        // The AIGC model's maps are used directly: stateModels, downloadCache and aigcCache are
        // all keyed by AIGC type. An unknown type ends the call with nothing changed.
        IAigcStateModel iAigcStateModel = (IAigcStateModel) aigcEditorViewModel.stateModels.get(str);
        if (iAigcStateModel == null) {
            LogCatLog.w("AigcEditorViewModel", "parseSyncAigcSug, stateModel is null, aigcType=".concat(str));
            return;
        }
        boolean optBoolean = jSONObject.optBoolean("ignoreCreateLimit");
        int optInt = jSONObject.optInt("createLimitNum");
        // The model is reset before the limit fields are applied, so any earlier status is
        // cleared. Result code 3020 then marks it failure, with the code and message as its
        // result.
        iAigcStateModel.reset();
        iAigcStateModel.setIgnoreCreateLimit(optBoolean);
        iAigcStateModel.setCreateLimitNum(optInt);
        if (TextUtils.equals(str2, String.valueOf(3020))) {
            iAigcStateModel.setStatus("failure");
            iAigcStateModel.setResult(str2, str3);
        }
        AigcEditorViewModel.Callback callback = aigcEditorViewModel.callback;
        callback.onStateModelChanged(iAigcStateModel);
        // IMAGE reads intentAIGCImage, and any other type reads intentAIGCVideo. An intent already
        // cached for the type is kept, so the first one received wins.
        JSONObject optJSONObject = jSONObject.optJSONObject("IMAGE".equals(str) ? "intentAIGCImage" : "intentAIGCVideo");
        HashMap hashMap = aigcEditorViewModel.downloadCache;
        if ((IntentPB) hashMap.get(str) == null && optJSONObject != null) {
            hashMap.put(str, SyncUtils.parseIntentFromJson(optJSONObject));
        }
        HashMap hashMap2 = aigcEditorViewModel.aigcCache;
        AigcSuggestItem aigcSuggestItem = (AigcSuggestItem) hashMap2.get(str);
        // The index i orders suggestion updates. A cached item with a higher index marks this
        // message as older, and its list is ignored, while an equal index replaces it: with cached
        // index 5, index 4 is dropped and 5 or 6 apply. The state model and intent were updated
        // above either way.
        if (aigcSuggestItem != null && aigcSuggestItem.suggestIndex > i) {
            return;
        }
        ArrayList suggestList = SyncUtils.parseSuggestList(jSONObject.optJSONArray("suggestList"));
        hashMap2.put(str, new AigcSuggestItem(suggestList, i));
        // The list is rebuilt against the filter that was current at the start of the call.
        callback.onSuggestListUpdated(AigcEditorViewModel.buildSuggestList(suggestList, str4, this.filterBatchManager), str);
    }

    @Override
    public final void onAigcStateChanged(boolean z, String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = z;
            args[3] = boolean.class;
            args[1] = str;
            args[4] = String.class;
            args[2] = str2;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "27").isSupported) {
                return;
            }
        }
        // AIGC view-model events pass straight to the UI callback, without any current-filter
        // check.
        LogCatLog.d("EmeraldEyesEditorViewModel", "onGenerateAigcVideoSuccess");
        this.callback.onAigcStateChanged(z, str, str2);
    }

    @Override
    public final void onStateModelChanged(IAigcStateModel iAigcStateModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(iAigcStateModel, this, redirect, "28", IAigcStateModel.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "onUpdateAigcVideoState");
        this.callback.onStateModelChanged(iAigcStateModel);
    }

    @Override
    public final void onSuggestListUpdated(List list, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = list;
            args[2] = List.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "43").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "onUpdateAigcVideoSuggestList");
        this.callback.onSuggestListUpdated(list, str);
    }

    /**
     * Wraps each intent as a fun fact item bound to the current batch's entity, filter id and
     * batch id. Returns null, not an empty list, when the input is null, no filter is selected, or
     * its batch is missing; an empty input gives an empty list.
     */
    public final ArrayList buildAmaSuggestList(List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "30", List.class, ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
        }
        String str;
        if (list == null) {
            str = "buildAmaSuggestList, suggestList is null";
        } else if (TextUtils.isEmpty(this.currentFilterUniqueId)) {
            str = "buildAmaSuggestList, mCurrentFilterUniqueId is empty";
        } else {
            FilterBatch batchByUniqueId = this.filterBatchManager.getBatchByUniqueId(this.currentFilterUniqueId);
            if (batchByUniqueId != null) {
                ArrayList arrayList = new ArrayList<>();
                for (IntentPB intentPB : (List<IntentPB>) list) {
                    arrayList.add(new EmeraldEyesFunFactItem(batchByUniqueId.entity, batchByUniqueId.filterId, batchByUniqueId.batchId, intentPB));
                }
                return arrayList;
            }
            str = "buildAmaSuggestList, batch is null, mCurrentFilterUniqueId=" + this.currentFilterUniqueId;
        }
        LogCatLog.w("EmeraldEyesEditorViewModel", str);
        return null;
    }

    /**
     * Returns the first non-null filter whose render type maps to the requested AIGC type, or null
     * when none does.
     */
    public static FilterPB getAigcDefaultFilter(List list, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = list;
            args[2] = List.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = FilterPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "42");
            if (result.isSupported) {
                return (FilterPB) result.result;
            }
        }
        // For IMAGE, a remote config value of true in any letter case turns the feature off. A
        // failure reading the config leaves it on.
        if ("IMAGE".equals(str)) {
            boolean z;
            try {
                z = "true".equalsIgnoreCase(AlipayUtils.getConfig("config_emerald_aigc_i2i_disable"));
            } catch (Throwable th) {
                LogCatLog.e("AlipayUtils", "disableAigcI2I", th);
                z = false;
            }
            if (z) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getAigcDefaultFilterPB, disableAigcI2I");
                return null;
            }
        }
        for (FilterPB filterPB : (List<FilterPB>) list) {
            if (filterPB == null) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "getAigcDefaultFilterPB, filter invalid, aigcType=".concat(str));
                continue;
            }
            // Every call in this class passes the VIDEO or IMAGE constant, so str is non-null
            // here.
            if (str.equals(AigcEditorViewModel.matchAigcType(filterPB.renderType))) {
                return filterPB;
            }
        }
        return null;
    }

    /**
     * Reports a screenshot for the current filter's batch on the normal executor. Nothing is
     * reported when no filter is selected or its batch is missing.
     */
    public final void recordScreenshot() {
        try {
            // The try wrapper passes anything thrown to sneakyThrow, which rethrows it unchanged,
            // neither wrapped nor swallowed.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
                return;
            }
            String message;
            if (TextUtils.isEmpty(this.currentFilterUniqueId)) {
                message = "recordScreenshot, mCurrentFilterUniqueId is empty";
            } else {
                FilterBatch batchByUniqueId = this.filterBatchManager.getBatchByUniqueId(this.currentFilterUniqueId);
                if (batchByUniqueId != null) {
                    String sceneTraceId = EmeraldPbTools.getSceneTraceId(this.sceneResult);
                    String filterTraceId = EmeraldPbTools.getEntityContextValue(batchByUniqueId.entity, "filterTraceId");
                    EntityPB entity = batchByUniqueId.entity;
                    String entityId = entity.entityId;
                    String displayEntityName = entity.displayEntityName;
                    String imageUrl = EmeraldPbTools.getSceneImageUrl(this.sceneResult);
                    int hashCode = this.activityHashCode;
                    String filterId = batchByUniqueId.filterId;
                    String filterName = batchByUniqueId.filterName;
                    int batchId = batchByUniqueId.batchId;
                    LogCatLog.d("BuryRecord_Lens", "recordScreenshot, activityHashCode=" + hashCode + ", sceneTraceId=" + sceneTraceId + ", filterTraceId=" + filterTraceId + ", entityId=" + entityId + ", filterId=" + filterId + ", filterName=" + filterName + ", batchId=" + batchId + ", displayEntityName=" + displayEntityName + ", imageUrl=" + imageUrl);
                    // All values are read into locals first, so the record uses the batch state at
                    // call time.
                    ScreenshotBuryRunnable screenshotBuryRunnable = new ScreenshotBuryRunnable(sceneTraceId, filterTraceId, entityId, filterId, filterName, batchId, displayEntityName, imageUrl, hashCode);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(screenshotBuryRunnable);
                    CommonUtils.executeNormal(screenshotBuryRunnable);
                    return;
                }
                message = "recordScreenshot, batch is null";
            }
            LogCatLog.w("EmeraldEyesEditorViewModel", message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a JPEG data URI built from the entity's beauty image when it is present and
     * non-empty, otherwise from the capture's jpegData, otherwise null.
     */
    public final String getEntityBitmapBase64ForH5() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "44", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        EntityPB entity = getEntity();
        ByteString beautyImage;
        byte[] bArr;
        if (entity != null && (beautyImage = entity.beautyImage) != null && beautyImage.size() > 0) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityBitmapBase64ForH5, use entity.beautyImage");
            bArr = entity.beautyImage.toByteArray();
        } else if (this.imageSearchInfo != null) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "getEntityBitmapBase64ForH5, use mInfo.jpegData");
            bArr = this.imageSearchInfo.jpegData;
        } else {
            bArr = null;
        }
        if (bArr == null) {
            return null;
        }
        try {
            // Flag 2 is Base64.NO_WRAP, which keeps the URI on one line. The JPEG label is used
            // whichever source supplied the bytes, and if encoding throws, the scene image URL is
            // returned instead.
            return "data:image/jpeg;base64," + Base64.encodeToString(bArr, 2);
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesEditorViewModel", "getEntityBitmapBase64ForH5", e);
            return EmeraldPbTools.getSceneImageUrl(this.sceneResult);
        }
    }

    /**
     * Tears down what the constructor and later calls set up: the bus subscription, the pending
     * dismiss task, the batch manager's callback and batches, queued preview work and the sync
     * registrations. It then resets the two detection flags.
     */
    public final void release() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
                return;
            }
            LogCatLog.i("EmeraldEyesEditorViewModel", "onCleared");
            EmeraldBus.instance.unregister(this, "EVENT_AMA_SUGGEST_LIST_REQUEST");
            DexAOPEntry.hanlerRemoveCallbacksProxy(this.mainHandler, this.dismissTask);
            FilterBatchManager filterBatchManager = this.filterBatchManager;
            // Dropping the manager's callback stops further manager events from reaching this
            // object.
            filterBatchManager.callback = null;
            LogCatLog.i("FilterBatchManager", "clear");
            filterBatchManager.batchByUniqueId.clear();
            HashMap hashMap = filterBatchManager.batchMapsByUniqueId;
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                Map value = (Map) entry.getValue();
                if (value == null) {
                    continue;
                }
                for (Map.Entry entry2 : (Set<Map.Entry>) value.entrySet()) {
                    FilterBatch value2 = (FilterBatch) entry2.getValue();
                    if (value2 != null) {
                        LogCatLog.i("FilterBatch", "dispose");
                        // Each batch is marked responded, its pending main-thread messages are
                        // removed and its callback cleared, so work already queued by a batch
                        // never reaches the UI.
                        value2.responded.set(true);
                        value2.mainHandler.removeCallbacksAndMessages(null);
                        value2.callback = null;
                    }
                }
            }
            hashMap.clear();
            ThreadPoolExecutor threadPoolExecutor = this.executor;
            if (threadPoolExecutor != null) {
                // ThreadPoolExecutor.remove drops the task only if it is still queued; a run
                // already in progress continues.
                threadPoolExecutor.remove(this.previewTask);
            }
            EmeraldEyesSyncOperation emeraldEyesSyncOperation = EmeraldEyesSyncOperation.sInstance;
            if (emeraldEyesSyncOperation != null) {
                emeraldEyesSyncOperation.unregister("EMERALD-EYES", this);
                emeraldEyesSyncOperation.unregister("EMERALD-EYES-OTHER", this);
            }
            // Resetting the flags makes a reused instance treat the next sync message as the first
            // and accept messages again.
            this.isFirstSyncMessage = true;
            this.isDetectEntityFailed = false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Shared path for sync pushes and RPC filter results. Callers pass session id, filter id,
     * batch id, result code, version, raw message, trace id and backstop flag. After the gates
     * below, the first message merges context, and a batch update is posted to the main thread.
     */
    public final void handleSyncMessage(EntityPB entityPB, String str, String str2, String str3, String str4, int i, String str5, String str6, boolean z) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[19];
                args[0] = entityPB;
                args[9] = EntityPB.class;
                args[1] = str;
                args[10] = String.class;
                args[2] = str2;
                args[11] = String.class;
                args[3] = str3;
                args[12] = String.class;
                args[4] = str4;
                args[13] = String.class;
                args[5] = i;
                args[14] = int.class;
                args[6] = str5;
                args[15] = String.class;
                args[7] = str6;
                args[16] = String.class;
                args[8] = z;
                args[17] = boolean.class;
                args[18] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "16").isSupported) {
                    return;
                }
            }
            EntityPB entity = getEntity();
            String currentSessionId = AutoTrackerUtils.getOrRefreshToken(this.activityHashCode, false);
            // Both the scene entity and the incoming entity are required; otherwise only a warning
            // is logged.
            if (entity != null && entityPB != null) {
                // When session checking is on, a message from another session is dropped before
                // anything is recorded.
                if (AlipayUtils.isSyncSessionIdCheckEnabled() && !TextUtils.equals(str, currentSessionId)) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessageInternal, sessionId not match, sessionId=" + str + ", currentSessionId=" + currentSessionId);
                    return;
                }
                // A message for a different entity is recorded with the mismatch flag true, then
                // dropped.
                if (!TextUtils.equals(entity.entityId, entityPB.entityId)) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessageInternal, entityId not match, sceneResultEntity.entityId=" + entity.entityId + ", entity.entityId=" + entityPB.entityId);
                    BuryRecord.recordSync(this.activityHashCode, i, EmeraldPbTools.getEntityContextValue(entityPB, "sceneTraceId"), EmeraldPbTools.getEntityContextValue(entityPB, "filterTraceId"), str4, entityPB.entityId, str2, str3, entityPB.displayEntityName, EmeraldPbTools.getSceneImageUrl(this.sceneResult), str5, str6, this.isFirstSyncMessage, true);
                    return;
                }
                if (this.isDetectEntityFailed) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessageInternal, mIsDetectEntityFailed");
                    return;
                }
                // isFirstSyncMessage is read here before it is cleared below, so the first
                // accepted message is recorded as the first.
                BuryRecord.recordSync(this.activityHashCode, i, EmeraldPbTools.getEntityContextValue(entityPB, "sceneTraceId"), EmeraldPbTools.getEntityContextValue(entityPB, "filterTraceId"), str4, entityPB.entityId, str2, str3, entityPB.displayEntityName, EmeraldPbTools.getSceneImageUrl(this.sceneResult), str5, str6, this.isFirstSyncMessage, false);
                boolean empty = TextUtils.isEmpty(str4);
                Handler handler = this.mainHandler;
                if (!empty) {
                    try {
                        // Result code 3006 marks detection as failed and posts a failure dispatch
                        // to the main thread; with the flag set, later messages stop at the check
                        // above. A result code that is not a number drops the message.
                        if (Integer.parseInt(str4) == 3006) {
                            this.isDetectEntityFailed = true;
                            DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(this, str4, entityPB, 3);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable2);
                            DexAOPEntry.hanlerPostProxy(handler, dispatchRunnable2);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        LogCatLog.e("EmeraldEyesEditorViewModel", "onReceiveMessageInternal", e);
                        return;
                    }
                }
                // Only the first accepted message merges context into the scene entity. Current
                // entries go in first and incoming ones override on the same key; entries with an
                // empty key or value are left out. Current {cat2: A, x: 1} plus incoming {x: 2, y:
                // empty} gives {cat2: A, x: 2}, in HashMap order.
                if (this.isFirstSyncMessage) {
                    this.isFirstSyncMessage = false;
                    MapStringString mapStringString = new MapStringString();
                    mapStringString.entries = new ArrayList<>();
                    HashMap hashMap = new HashMap<>();
                    MapStringString mapStringString2 = entity.contextData;
                    List<EntryStringString> list = mapStringString2 != null ? mapStringString2.entries : Collections.EMPTY_LIST;
                    for (EntryStringString entryStringString : list) {
                        if (!TextUtils.isEmpty(entryStringString.key) && !TextUtils.isEmpty(entryStringString.value)) {
                            hashMap.put(entryStringString.key, entryStringString.value);
                        }
                    }
                    MapStringString mapStringString3 = entityPB.contextData;
                    List<EntryStringString> list2 = mapStringString3 != null ? mapStringString3.entries : Collections.EMPTY_LIST;
                    for (EntryStringString entryStringString2 : list2) {
                        if (!TextUtils.isEmpty(entryStringString2.key) && !TextUtils.isEmpty(entryStringString2.value)) {
                            hashMap.put(entryStringString2.key, entryStringString2.value);
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        EntryStringString entryStringString3 = new EntryStringString();
                        entryStringString3.key = (String) entry.getKey();
                        entryStringString3.value = (String) entry.getValue();
                        mapStringString.entries.add(entryStringString3);
                    }
                    entity.contextData = mapStringString;
                    // The incoming lines replace the scene entity's lines outright, even when they
                    // are null.
                    entity.lines = entityPB.lines;
                }
                int batchId;
                // An empty batch id becomes -1, which the check below rejects. A batch id that is
                // not a number drops the message.
                if (!TextUtils.isEmpty(str3)) {
                    try {
                        batchId = Integer.parseInt(str3);
                    } catch (NumberFormatException e3) {
                        LogCatLog.e("EmeraldEyesEditorViewModel", "onReceiveMessageInternal", e3);
                        return;
                    }
                } else {
                    batchId = -1;
                }
                // Requires a non-empty entity id and filter id, a batch id of at least 0 and a
                // version of at least 0. A missing version arrives as -1 and is rejected here.
                if (!TextUtils.isEmpty(entityPB.entityId) && !TextUtils.isEmpty(str2) && batchId >= 0 && i >= 0) {
                    FilterBatchMessageTask filterBatchMessageTask = new FilterBatchMessageTask(this, entityPB, str2, batchId, i, str4, str6, z);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(filterBatchMessageTask);
                    DexAOPEntry.hanlerPostProxy(handler, filterBatchMessageTask);
                    return;
                }
                LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessageInternal, params is invalid");
                return;
            }
            LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessageInternal, sceneResultEntity or entity is null");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Stores the capture info and the preview view's size and scale type; the info must be
     * non-null. A bitmap in the info becomes the preview and starts previewTask. Otherwise the
     * preview is cleared, and the crop helpers return null until setSceneResult decodes a beauty
     * image.
     */
    public final void setPreviewBitmap(ImageSearchInfo imageSearchInfo, int i, int i2, ImageView.ScaleType scaleType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = imageSearchInfo;
            args[4] = ImageSearchInfo.class;
            args[1] = i;
            args[5] = int.class;
            args[2] = i2;
            args[6] = int.class;
            args[3] = scaleType;
            args[7] = ImageView.ScaleType.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "setPreviewBitmap, previewImageViewWidth=" + i + ", previewImageViewHeight=" + i2 + ", scaleType=" + scaleType);
        this.imageSearchInfo = imageSearchInfo;
        this.previewImageViewWidth = i;
        this.previewImageViewHeight = i2;
        this.scaleType = scaleType;
        if (imageSearchInfo.bitmap != null) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "setPreviewBitmap, showBitmap is not null");
            this.previewBitmap = imageSearchInfo.bitmap;
            ThreadPoolExecutor threadPoolExecutor = this.executor;
            if (threadPoolExecutor != null) {
                DexAOPEntry.executorExecuteProxy(threadPoolExecutor, this.previewTask);
            }
            return;
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "setPreviewBitmap, showBitmap is null");
        this.previewBitmap = null;
    }

    /**
     * Stores a new scene result and source size and may replace the preview with the entity's
     * beauty image. It then shows tabs with a default filter, shows a fallback tab result, or
     * reports detection failure; every failure path sets isDetectEntityFailed.
     */
    public final void setSceneResult(SceneResultPB sceneResultPB, int imageWidth, int imageHeight) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = sceneResultPB;
                args[3] = SceneResultPB.class;
                args[1] = imageWidth;
                args[4] = int.class;
                args[2] = imageHeight;
                args[5] = int.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "21").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesEditorViewModel", "setSceneResult, result=" + sceneResultPB + ", jpegWidth=" + imageWidth + ", jpegHeight=" + imageHeight);
            this.sceneResult = sceneResultPB;
            this.jpegWidth = imageWidth;
            this.jpegHeight = imageHeight;
            FilterBatchManager filterBatchManager = this.filterBatchManager;
            // The manager is updated before the entity is checked, so it holds the new result even
            // on the failure paths below.
            filterBatchManager.setSceneResult(sceneResultPB, imageWidth, imageHeight);
            EntityPB entity = getEntity();
            Callback callback = this.callback;
            // An entity without an id fails with the filter trace id, while result codes 3001 and
            // 3011 fail with the scene trace id.
            if (entity != null && !TextUtils.isEmpty(entity.entityId)) {
                if (!TextUtils.equals(sceneResultPB.resultCode, String.valueOf(3001))
                        && !TextUtils.equals(sceneResultPB.resultCode, String.valueOf(3011))) {
                    ByteString beautyImage = entity.beautyImage;
                    if (beautyImage != null && beautyImage.size() > 0) {
                        LogCatLog.d("EmeraldEyesEditorViewModel", "setSceneResult, entity.beautyImage exists");
                        byte[] byteArray = entity.beautyImage.toByteArray();
                        Bitmap currentPreview = this.previewBitmap;
                        // With a preview already present, the beauty image is decoded and scaled
                        // to the preview's size, so jpegWidth and jpegHeight stay as given and the
                        // crop math still holds. The decoded intermediate is recycled right after
                        // scaling.
                        if (currentPreview != null) {
                            int width = currentPreview.getWidth();
                            int height = this.previewBitmap.getHeight();
                            LogCatLog.d("BitmapUtils", "createBitmapWithSize: " + width + "x" + height);
                            Bitmap decodeByteArray = DexAOPEntry.android_graphics_BitmapFactory_decodeByteArray_proxy_3(byteArray, 0, byteArray.length);
                            Bitmap scaleBitmap;
                            if (decodeByteArray == null) {
                                LogCatLog.d("BitmapUtils", "createBitmapWithSize: outBitmap = null");
                                scaleBitmap = null;
                            } else {
                                scaleBitmap = BitmapUtils.scaleBitmap(decodeByteArray, width, height);
                                decodeByteArray.recycle();
                            }
                            if (scaleBitmap != null) {
                                this.previewBitmap = scaleBitmap;
                                callback.onPreviewBitmapChanged(scaleBitmap);
                            } else {
                                LogCatLog.w("EmeraldEyesEditorViewModel", "setSceneResult, createBitmapWithSize failed");
                            }
                        } else {
                            // Without a preview, the decoded beauty image becomes the preview and
                            // its own size replaces the source size. The new size is sent to the
                            // batch manager again before previewTask runs.
                            Bitmap decodeByteArray2 = DexAOPEntry.android_graphics_BitmapFactory_decodeByteArray_proxy_3(byteArray, 0, byteArray.length);
                            if (decodeByteArray2 != null) {
                                this.previewBitmap = decodeByteArray2;
                                this.jpegWidth = decodeByteArray2.getWidth();
                                int decodedHeight = this.jpegHeight = decodeByteArray2.getHeight();
                                filterBatchManager.setSceneResult(sceneResultPB, this.jpegWidth, decodedHeight);
                                callback.onPreviewBitmapChanged(this.previewBitmap);
                                ThreadPoolExecutor threadPoolExecutor = this.executor;
                                if (threadPoolExecutor != null) {
                                    DexAOPEntry.executorExecuteProxy(threadPoolExecutor, this.previewTask);
                                }
                            } else {
                                LogCatLog.w("EmeraldEyesEditorViewModel", "setSceneResult, beautyBitmap could not be decoded");
                            }
                        }
                    } else {
                        LogCatLog.d("EmeraldEyesEditorViewModel", "setSceneResult, entity.beautyImage not exists");
                    }
                    EntityPB entity2 = getEntity();
                    EmeraldEyesFilterItem emeraldEyesFilterItem;
                    // Looks up the default filter of the default tab
                    filterFound: {
                        filterNotFound: {
                            String failure;
                            filterInvalid: {
                                if (entity2 != null && !TextUtils.isEmpty(entity2.entityId)) {
                                    SceneResultPB sceneResultPB2 = this.sceneResult;
                                    List tabs;
                                    if (sceneResultPB2 != null) {
                                        tabs = sceneResultPB2.tabs;
                                    } else {
                                        tabs = null;
                                    }
                                    // Tabs are searched in order for one with defaultChoose true
                                    // and a non-empty filter list. In that tab, the first filter
                                    // with defaultFilter true is used; a default tab without one
                                    // lets the search move on to the next tab.
                                    if (tabs != null && !tabs.isEmpty()) {
                                        LogCatLog.d("EmeraldEyesEditorViewModel", "getDefaultFilter, tabList=" + tabs);
                                        for (TabPB tabPB : (List<TabPB>) tabs) {
                                            String tabFailure;
                                            if (tabPB == null) {
                                                tabFailure = "getDefaultFilter, tab invalid";
                                            } else {
                                                Boolean defaultChoose = tabPB.defaultChoose;
                                                if (defaultChoose == null || !defaultChoose) {
                                                    continue;
                                                }
                                                List<FilterPB> list2 = tabPB.subFilterList;
                                                if (list2 != null && !list2.isEmpty()) {
                                                    // On an AIGC tab, AIGC video and image entries pick
                                                    // the matching filter. filterPB stays null for other
                                                    // entries, which fall through to the defaultFilter
                                                    // scan, except AIGC entries, which end the search as
                                                    // a failure.
                                                    if ("AIGC".equals(tabPB.type)) {
                                                        ImageSearchInfo info = this.imageSearchInfo;
                                                        String appEntryType;
                                                        if (info == null) {
                                                            appEntryType = null;
                                                        } else {
                                                            appEntryType = info.mode;
                                                        }
                                                        FilterPB filterPB;
                                                        if (AppEntryHelper.isAigcVideoEntry(appEntryType)) {
                                                            filterPB = getAigcDefaultFilter(list2, "VIDEO");
                                                        } else if (!AppEntryHelper.isAigcImageEntry(appEntryType)) {
                                                            filterPB = null;
                                                        } else {
                                                            filterPB = getAigcDefaultFilter(list2, "IMAGE");
                                                        }
                                                        if (filterPB != null) {
                                                            LogCatLog.d("EmeraldEyesEditorViewModel", "getDefaultFilter, match filter with aigc entry type, appEntryType=" + appEntryType + ", defFilter=" + filterPB);
                                                            emeraldEyesFilterItem = new EmeraldEyesFilterItem(entity2, tabPB, filterPB);
                                                            break filterFound;
                                                        }
                                                        if (AppEntryHelper.isAigcEntry(appEntryType)) {
                                                            failure = "getDefaultFilter, aigc default filter is null, appEntryType=" + appEntryType;
                                                            break filterInvalid;
                                                        }
                                                    }
                                                    for (FilterPB filterPB2 : list2) {
                                                        if (filterPB2 == null) {
                                                            LogCatLog.w("EmeraldEyesEditorViewModel", "getDefaultFilter, filter invalid");
                                                            continue;
                                                        }
                                                        Boolean defaultFilter = filterPB2.defaultFilter;
                                                        if (defaultFilter != null && defaultFilter) {
                                                            emeraldEyesFilterItem = new EmeraldEyesFilterItem(entity2, tabPB, filterPB2);
                                                            break filterFound;
                                                        }
                                                    }
                                                    continue;
                                                }
                                                tabFailure = "getDefaultFilter, subFilterList invalid";
                                            }
                                            LogCatLog.w("EmeraldEyesEditorViewModel", tabFailure);
                                        }
                                        break filterNotFound;
                                    }
                                    failure = "getDefaultFilter, tabList invalid";
                                } else {
                                    failure = "getDefaultFilter, entity invalid";
                                }
                            }
                            LogCatLog.w("EmeraldEyesEditorViewModel", failure);
                        }
                        emeraldEyesFilterItem = null;
                    }
                    // showTabs is always called before showDefaultFilter.
                    if (emeraldEyesFilterItem != null) {
                        callback.showTabs(getTabList());
                        callback.showDefaultFilter(emeraldEyesFilterItem);
                        return;
                    }
                    LogCatLog.w("EmeraldEyesEditorViewModel", "setSceneResult, defaultFilter is null");
                    // Without a default filter, the capture's tab type, in any letter case, picks
                    // a fallback: KNOWLEDGE, TEXT, WOW and AIGC show the tabs and a tab result.
                    if (this.imageSearchInfo != null) {
                        LogCatLog.d("EmeraldEyesEditorViewModel", "setSceneResult, latestTabType=" + this.imageSearchInfo.tabType);
                        if ("KNOWLEDGE".equalsIgnoreCase(this.imageSearchInfo.tabType)) {
                            callback.showTabs(getTabList());
                            callback.showTabResult("KNOWLEDGE", sceneResultPB.resultCode);
                            return;
                        }
                        // The first non-null extInfo entry keyed hasBackstop decides. A value of Y
                        // replaces the result code with 3015; any other value, or no such entry,
                        // keeps the scene result code.
                        if ("TEXT".equalsIgnoreCase(this.imageSearchInfo.tabType)) {
                            String resultCode = sceneResultPB.resultCode;
                            MapStringString mapStringString = sceneResultPB.extInfo;
                            if (mapStringString != null) {
                                List<EntryStringString> list3 = mapStringString.entries;
                                if (list3 != null) {
                                    Iterator<EntryStringString> it = list3.iterator();
                                    EntryStringString next;
                                    do {
                                        if (!it.hasNext()) {
                                            callback.showTabs(getTabList());
                                            callback.showTabResult("TEXT", resultCode);
                                            return;
                                        }
                                        next = it.next();
                                    } while (next == null || !TextUtils.equals(next.key, "hasBackstop"));
                                    if (TextUtils.equals(next.value, "Y")) {
                                        resultCode = String.valueOf(3015);
                                    }
                                }
                            }
                            callback.showTabs(getTabList());
                            callback.showTabResult("TEXT", resultCode);
                            return;
                        }
                        if ("WOW".equalsIgnoreCase(this.imageSearchInfo.tabType)) {
                            callback.showTabs(getTabList());
                            callback.showTabResult("WOW", sceneResultPB.resultCode);
                            return;
                        }
                        if ("AIGC".equalsIgnoreCase(this.imageSearchInfo.tabType)) {
                            callback.showTabs(getTabList());
                            callback.showTabResult("AIGC", sceneResultPB.resultCode);
                            return;
                        }
                    }
                    // No default filter and no known tab type means detection failed. AIGC entries
                    // report -2 instead of the scene result code.
                    this.isDetectEntityFailed = true;
                    ImageSearchInfo imageSearchInfo2 = this.imageSearchInfo;
                    callback.onDetectFailed(AppEntryHelper.isAigcEntry(imageSearchInfo2 != null ? imageSearchInfo2.mode : null) ? String.valueOf(-2) : sceneResultPB.resultCode,
                            EmeraldPbTools.getEntityContextValue(entity, "filterTraceId"));
                    return;
                }
                LogCatLog.w("EmeraldEyesEditorViewModel", "setSceneResult, security rejected");
                this.isDetectEntityFailed = true;
                callback.onDetectFailed(sceneResultPB.resultCode, EmeraldPbTools.getEntityContextValue(entity, "sceneTraceId"));
                return;
            }
            LogCatLog.w("EmeraldEyesEditorViewModel", "setSceneResult, entity is invalid");
            this.isDetectEntityFailed = true;
            callback.onDetectFailed(sceneResultPB.resultCode, EmeraldPbTools.getEntityContextValue(entity, "filterTraceId"));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Affects only batches created later in switchSelectedFilter; existing batches keep their
     * languages.
     */
    public final void setTranslateLang(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "22", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i("EmeraldEyesEditorViewModel", "setTranslateLang, sourceLang=, targetLang=" + str);
        this.sourceLang = "";
        this.targetLang = str;
    }

    /**
     * Makes the item the current filter, creating and starting its batch on first selection. For
     * AIGC render types it refreshes the AIGC UI state, and it always records the switch. Returns
     * the batch id, or -1 when a batch could not be created.
     */
    public final int switchSelectedFilter(EmeraldEyesFilterItem emeraldEyesFilterItem) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(emeraldEyesFilterItem, this, redirect, "23", EmeraldEyesFilterItem.class,
                        int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
            }
            // The current id is set before any batch work, so callbacks fired while the batch is
            // created or sends its request already pass the current-filter check.
            String uniqueId = this.currentFilterUniqueId = emeraldEyesFilterItem.getUniqueId();
            FilterBatchManager filterBatchManager = this.filterBatchManager;
            FilterBatch batch = filterBatchManager.getBatchByUniqueId(uniqueId);
            LogCatLog.d("EmeraldEyesEditorViewModel", "switchSelectedFilter, uniqueId=" + this.currentFilterUniqueId);
            boolean favorite = true;
            if (batch == null) {
                String renderType = emeraldEyesFilterItem.getRenderType();
                String tabType = emeraldEyesFilterItem.tab.type;
                FilterPB filterPB = emeraldEyesFilterItem.filter;
                batch = this.filterBatchManager.createBatch(renderType, tabType, filterPB.sceneType, filterPB.filterType, filterPB.filterId, filterPB.filterName, filterPB.filterImage, filterPB.extInfo);
                if (batch == null) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "switchSelectedFilter, createBatch failed");
                    return -1;
                }
                // The batch goes into both manager maps, so getBatchByUniqueId and the nested maps
                // scanned by updateFavoriteState and release can all find it.
                filterBatchManager.putBatch(batch);
                filterBatchManager.batchByUniqueId.put(batch.getUniqueId(), batch);
                // Only the first batch this object creates gets a collect id, taken from the
                // capture start time or 0 without capture info. It is marked favorite only when
                // that start time is non-zero.
                if (this.isFirstCollect) {
                    ImageSearchInfo info = this.imageSearchInfo;
                    long collectId;
                    if (info != null) {
                        collectId = info.startTime;
                    } else {
                        collectId = 0L;
                    }
                    LogCatLog.i("FilterBatch", "setCollectId, requestId=" + batch.getRequestId() + ", collectId=" + collectId);
                    batch.collectId = collectId;
                    ImageSearchInfo currentInfo = this.imageSearchInfo;
                    batch.setFavorite(currentInfo == null || currentInfo.startTime == 0L ? false : favorite);
                    this.isFirstCollect = false;
                }
                // New batches get squeeze(false); a batch that already exists gets squeeze(true)
                // in the else branch.
                batch.squeeze(false);
                batch.setTranslateLang(this.sourceLang, this.targetLang);
                batch.setFrontCamera(this.frontCamera);
                String batchRenderType = batch.renderType;
                String batchTabType = batch.tabType;
                // onFilterBatchReady is called before sendFilterRequest, and only for new batches.
                this.callback.onFilterBatchReady(batch.filterId, batchRenderType, batchTabType);
                batch.sendFilterRequest();
            } else {
                batch.squeeze(true);
            }
            // For AIGC render types, the cached state and suggestions for that type are replayed
            // to the AIGC callback, and the current preview, when present, is cached on the AIGC
            // model.
            String aigcType = AigcEditorViewModel.matchAigcType(emeraldEyesFilterItem.getRenderType());
            if (!TextUtils.isEmpty(aigcType)) {
                String str2 = this.currentFilterUniqueId;
                AigcEditorViewModel aigcEditorViewModel = this.aigcViewModel;
                LogCatLog.d("AigcEditorViewModel", "updateAigcInfo, aigcType=" + aigcType);
                IAigcStateModel iAigcStateModel = (IAigcStateModel) aigcEditorViewModel.stateModels.get(aigcType);
                if (iAigcStateModel == null) {
                    LogCatLog.w("AigcEditorViewModel", "updateAigcInfo, stateModel is null, aigcType=" + aigcType);
                } else {
                    AigcEditorViewModel.Callback aigcCallback = aigcEditorViewModel.callback;
                    aigcCallback.onStateModelChanged(iAigcStateModel);
                    AigcSuggestItem aigcSuggestItem = (AigcSuggestItem) aigcEditorViewModel.aigcCache.get(aigcType);
                    if (aigcSuggestItem != null) {
                        aigcCallback.onSuggestListUpdated(AigcEditorViewModel.buildSuggestList(aigcSuggestItem.suggestList, str2, filterBatchManager), aigcType);
                    }
                }
                Bitmap bitmap = this.previewBitmap;
                if (bitmap != null) {
                    aigcEditorViewModel.cachedBitmap = bitmap;
                }
            }
            String sceneTraceId = EmeraldPbTools.getEntityContextValue(batch.entity, "sceneTraceId");
            EntityPB entity = batch.entity;
            String entityId = entity.entityId;
            String displayEntityName = entity.displayEntityName;
            String imageUrl = EmeraldPbTools.getSceneImageUrl(this.sceneResult);
            int hashCode = this.activityHashCode;
            String filterId = batch.filterId;
            String filterName = batch.filterName;
            int batchId = batch.batchId;
            LogCatLog.d("BuryRecord_Lens", "recordSwitchFilter, activityHashCode=" + hashCode + ", sceneTraceId=" + sceneTraceId + ", entityId=" + entityId + ", filterId=" + filterId + ", filterName=" + filterName + ", batchId=" + batchId + ", displayEntityName=" + displayEntityName + ", imageUrl=" + imageUrl);
            // The switch is recorded on the normal executor for new and existing batches alike.
            SwitchRecordTask switchRecordTask = new SwitchRecordTask(sceneTraceId, entityId, filterId, filterName, batchId, displayEntityName, imageUrl, hashCode, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(switchRecordTask);
            CommonUtils.executeNormal(switchRecordTask);
            return batch.batchId;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a generation request for the given AIGC type and text, sends it on the RPC executor
     * and returns its request id, or null when validation fails. The state model goes to
     * generating first, so each failure path below sets it to failure and notifies the AIGC
     * callback.
     */
    public final String generateAigc(String str, String str2, EmeraldEyesFunFactItem emeraldEyesFunFactItem) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = str;
                args[3] = String.class;
                args[1] = str2;
                args[4] = String.class;
                args[2] = emeraldEyesFunFactItem;
                args[5] = EmeraldEyesFunFactItem.class;
                args[6] = String.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "41");
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            SceneResultPB sceneResultPB = this.sceneResult;
            ImageSearchInfo imageSearchInfo = this.imageSearchInfo;
            String str3 = this.currentFilterUniqueId;
            AigcEditorViewModel aigcEditorViewModel = this.aigcViewModel;
            LogCatLog.d("AigcEditorViewModel", "generateAigc, aigcType=" + str + ", text=" + str2);
            IntentPB intentPB = (IntentPB) aigcEditorViewModel.downloadCache.get(str);
            IAigcStateModel iAigcStateModel = (IAigcStateModel) aigcEditorViewModel.stateModels.get(str);
            if (iAigcStateModel == null) {
                LogCatLog.w("AigcEditorViewModel", "generateAigc, stateModel is null, aigcType=" + str);
                return null;
            }
            iAigcStateModel.setStatus("generating");
            GenerationPBRequestPB generationPBRequestPB = new GenerationPBRequestPB();
            AigcEditorViewModel.Callback callback = aigcEditorViewModel.callback;
            String message;
            if (sceneResultPB == null) {
                message = "generateAigc, sceneResult is null";
            } else if (imageSearchInfo == null) {
                message = "generateAigc, ImageSearchInfo is null";
            } else if (TextUtils.isEmpty(str3)) {
                message = "generateAigc, currentFilterUniqueId is empty";
            } else {
                FilterBatch batchByUniqueId = this.filterBatchManager.getBatchByUniqueId(str3);
                if (batchByUniqueId != null) {
                    // A non-empty chat query id takes the place of the scene image id.
                    generationPBRequestPB.imageId = !TextUtils.isEmpty(imageSearchInfo.chatQueryId) ? imageSearchInfo.chatQueryId : sceneResultPB.imageId;
                    generationPBRequestPB.sessionId = AutoTrackerUtils.getOrRefreshToken(batchByUniqueId.activityHashCode, false);
                    // For batch key U the request id reads U_<millis>_<batch hash>. It is stored
                    // on the state model, and handleAigcGenerateSync later applies only a result
                    // that carries this id.
                    generationPBRequestPB.requestId = batchByUniqueId.getUniqueId() + "_" + System.currentTimeMillis() + "_" + batchByUniqueId.hashCode();
                    generationPBRequestPB.intentName = str2;
                    generationPBRequestPB.version = ProductVersionUtils.INSTANCE.productVersion;
                    iAigcStateModel.setImageId(generationPBRequestPB.imageId);
                    iAigcStateModel.setRequestId(generationPBRequestPB.requestId);
                    iAigcStateModel.setIntentName(str2);
                    // With a fun fact item, its intent id and type and a copy of its context data
                    // are used. If the text differs from the item's intent name, the cached
                    // intent's id and type replace them when available, and sourceIntentName
                    // records the item's name.
                    if (emeraldEyesFunFactItem != null) {
                        generationPBRequestPB.intentId = emeraldEyesFunFactItem.getIntentId();
                        generationPBRequestPB.intentType = emeraldEyesFunFactItem.getIntentType();
                        MapStringString contextData = emeraldEyesFunFactItem.getContextData();
                        if (contextData != null) {
                            LogCatLog.w("AigcEditorViewModel", "generateAigc, copy suggestItem.contextData");
                            generationPBRequestPB.extInfo = new MapStringString(contextData);
                        } else {
                            generationPBRequestPB.extInfo = new MapStringString();
                        }
                        MapStringString extInfo = generationPBRequestPB.extInfo;
                        if (extInfo.entries == null) {
                            extInfo.entries = new ArrayList<>();
                        }
                        if (!TextUtils.equals(str2, emeraldEyesFunFactItem.getIntentName())) {
                            if (intentPB != null) {
                                generationPBRequestPB.intentId = intentPB.intentId;
                                generationPBRequestPB.intentType = intentPB.intentType;
                            } else {
                                LogCatLog.w("AigcEditorViewModel", "generateAigc, aigcVideoIntent is null");
                            }
                            EntryStringString entryStringString = new EntryStringString();
                            entryStringString.key = "sourceIntentName";
                            entryStringString.value = emeraldEyesFunFactItem.getIntentName();
                            generationPBRequestPB.extInfo.entries.add(entryStringString);
                        }
                    } else {
                        // Without an item, a cached intent for the type is required; otherwise the
                        // request fails at once.
                        if (intentPB == null) {
                            LogCatLog.w("AigcEditorViewModel", "generateAigc, suggestItem and aigcIntent is null");
                            iAigcStateModel.setStatus("failure");
                            iAigcStateModel.setFailure(-1, null);
                            callback.onStateModelChanged(iAigcStateModel);
                            return null;
                        }
                        generationPBRequestPB.intentId = intentPB.intentId;
                        generationPBRequestPB.intentType = intentPB.intentType;
                        MapStringString mapStringString;
                        if (intentPB.contextData != null) {
                            LogCatLog.w("AigcEditorViewModel", "generateAigc, copy aigcIntent.contextData");
                            mapStringString = new MapStringString(intentPB.contextData);
                        } else {
                            mapStringString = new MapStringString();
                        }
                        generationPBRequestPB.extInfo = mapStringString;
                    }
                    // extInfo and its entries are guaranteed non-null here, so the trace ids can
                    // be appended.
                    if (generationPBRequestPB.extInfo == null) {
                        generationPBRequestPB.extInfo = new MapStringString();
                    }
                    MapStringString extInfo = generationPBRequestPB.extInfo;
                    if (extInfo.entries == null) {
                        extInfo.entries = new ArrayList<>();
                    }
                    // Scene and filter trace ids are appended only when non-empty.
                    String sceneTraceId = EmeraldPbTools.getSceneTraceId(sceneResultPB);
                    if (!TextUtils.isEmpty(sceneTraceId)) {
                        EntryStringString entryStringString2 = new EntryStringString();
                        entryStringString2.key = "sceneTraceId";
                        entryStringString2.value = sceneTraceId;
                        generationPBRequestPB.extInfo.entries.add(entryStringString2);
                    } else {
                        LogCatLog.w("AigcEditorViewModel", "generateAigc, sceneTraceId is empty");
                    }
                    String filterTraceId = EmeraldPbTools.getEntityContextValue(batchByUniqueId.entity, "filterTraceId");
                    if (!TextUtils.isEmpty(filterTraceId)) {
                        EntryStringString entryStringString3 = new EntryStringString();
                        entryStringString3.key = "filterTraceId";
                        entryStringString3.value = filterTraceId;
                        generationPBRequestPB.extInfo.entries.add(entryStringString3);
                    } else {
                        LogCatLog.w("AigcEditorViewModel", "generateAigc, filterTraceId is empty");
                    }
                    DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(aigcEditorViewModel, iAigcStateModel, generationPBRequestPB, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable2);
                    // If no RPC executor can be obtained, the state model reports failure, but the
                    // request id is still returned.
                    try {
                        TaskScheduleService taskScheduleService = (TaskScheduleService) ServiceFactory.getService(TaskScheduleService.class);
                        if (taskScheduleService != null) {
                            ThreadPoolExecutor acquireExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.RPC);
                            if (acquireExecutor != null) {
                                DexAOPEntry.executorExecuteProxy(acquireExecutor, dispatchRunnable2);
                            } else {
                                LogCatLog.w("AigcEditorViewModel", "generateAigc, executor is null");
                                iAigcStateModel.setStatus("failure");
                                iAigcStateModel.setFailure(-1, null);
                                callback.onStateModelChanged(iAigcStateModel);
                            }
                        } else {
                            LogCatLog.w("AigcEditorViewModel", "generateAigc, service not found");
                            iAigcStateModel.setStatus("failure");
                            iAigcStateModel.setFailure(-1, null);
                            callback.onStateModelChanged(iAigcStateModel);
                        }
                    } catch (Exception e) {
                        LogCatLog.e("AigcEditorViewModel", "generateAigc", e);
                        iAigcStateModel.setStatus("failure");
                        iAigcStateModel.setFailure(-1, null);
                        callback.onStateModelChanged(iAigcStateModel);
                    }
                    return generationPBRequestPB.requestId;
                }
                message = "generateAigc, batch is null, currentFilterUniqueId=" + str3;
            }
            LogCatLog.w("AigcEditorViewModel", message);
            iAigcStateModel.setStatus("failure");
            iAigcStateModel.setFailure(-1, null);
            callback.onStateModelChanged(iAigcStateModel);
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sets the favorite flag on the first batch, across all nested batch maps, whose request id
     * equals str, then stops. An empty id or no match changes nothing.
     */
    public final void updateFavoriteState(String str, boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = z;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "24").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "updateFavoriteState, requestId=" + str + ", isFavorite=" + z);
        if (!TextUtils.isEmpty(str)) {
            FilterBatchManager filterBatchManager = this.filterBatchManager;
            LogCatLog.i("FilterBatchManager", "updateFavoriteState, requestId=" + str + ", isFavorite=" + z);
            batchMaps: for (Map.Entry entry : (Set<Map.Entry>) filterBatchManager.batchMapsByUniqueId.entrySet()) {
                Map value = (Map) entry.getValue();
                if (value == null) {
                    continue;
                }
                Iterator iterator = value.entrySet().iterator();
                FilterBatch batch;
                do {
                    if (!iterator.hasNext()) {
                        continue batchMaps;
                    }
                    batch = (FilterBatch) ((Map.Entry) iterator.next()).getValue();
                } while (!TextUtils.equals(batch.getRequestId(), str));
                batch.setFavorite(z);
                return;
            }
        }
    }

    /**
     * Answers AMA suggestion list requests from the same activity by posting a response event on
     * the bus. Other events, and events from other activities, are ignored.
     */
    @Override
    public final void onEvent(String str, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = obj;
            args[3] = Object.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "35").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "onEvent, eventName=" + str);
        int hashCode = this.activityHashCode;
        // A zero activityHashCode never matches, so an instance without one answers nothing.
        if (hashCode != 0 && obj instanceof BaseEvent && hashCode == ((BaseEvent) obj).getActivityHashCode()
                && TextUtils.equals(str, "EVENT_AMA_SUGGEST_LIST_REQUEST") && obj instanceof AmaSuggestListRequestEvent) {
            AmaSuggestListRequestEvent amaSuggestListRequestEvent = (AmaSuggestListRequestEvent) obj;
            String chatSessionId = amaSuggestListRequestEvent.getChatSessionId();
            String chatQueryId = amaSuggestListRequestEvent.getChatQueryId();
            LogCatLog.d("EmeraldEyesEditorViewModel", "EVENT_AMA_SUGGEST_LIST_REQUEST, chatSessionId=" + chatSessionId + ", chatQueryId=" + chatQueryId + ", isForAmaEntry=" + amaSuggestListRequestEvent.isForAmaEntry());
            // The response carries the activity hash and this object's hashCode, along with the
            // request's session id, query id and entry flag.
            AmaSuggestListResponseEvent amaSuggestListResponseEvent = new AmaSuggestListResponseEvent(hashCode, hashCode());
            amaSuggestListResponseEvent.setChatSessionId(chatSessionId);
            amaSuggestListResponseEvent.setChatQueryId(chatQueryId);
            amaSuggestListResponseEvent.setForAmaEntry(amaSuggestListRequestEvent.isForAmaEntry());
            // For the AMA entry the stored amaSuggestItem is used; its list is shuffled when the
            // subtitle equals 3009. A response is posted even when the list is null.
            if (amaSuggestListRequestEvent.isForAmaEntry()) {
                AmaSuggestItem amaSuggestItem = this.amaSuggestItem;
                ArrayList suggestList = buildAmaSuggestList(amaSuggestItem != null ? amaSuggestItem.items : null);
                AmaSuggestItem amaSuggestItem2 = this.amaSuggestItem;
                if (amaSuggestItem2 != null) {
                    String successCode = String.valueOf(3009);
                    if (TextUtils.equals(amaSuggestItem2.subtitle, successCode) && suggestList != null) {
                        Collections.shuffle(suggestList);
                    }
                }
                amaSuggestListResponseEvent.setSuggestList(suggestList);
                EmeraldBus.instance.post("onEvent", "EVENT_AMA_SUGGEST_LIST_RESPONSE", amaSuggestListResponseEvent);
                return;
            }
            if (TextUtils.isEmpty(chatSessionId)) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "EVENT_AMA_SUGGEST_LIST_REQUEST, chatSessionId is empty");
                return;
            }
            if (TextUtils.isEmpty(chatQueryId)) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "EVENT_AMA_SUGGEST_LIST_REQUEST, chatQueryId is empty");
                return;
            }
            // Otherwise the list for the chat session is searched for the item titled with the
            // query id. When none matches, or the session has no list, no response is posted.
            List list = (List) this.amaSuggestListMap.get(chatSessionId);
            if (list != null && !list.isEmpty()) {
                for (AmaSuggestItem item : (List<AmaSuggestItem>) list) {
                    if (TextUtils.equals(item.title, chatQueryId)) {
                        amaSuggestListResponseEvent.setSuggestList(buildAmaSuggestList(item.items));
                        EmeraldBus.instance.post("onEvent", "EVENT_AMA_SUGGEST_LIST_RESPONSE", amaSuggestListResponseEvent);
                        return;
                    }
                }
                LogCatLog.w("EmeraldEyesEditorViewModel", "EVENT_AMA_SUGGEST_LIST_REQUEST, chatQueryId not found");
                return;
            }
            LogCatLog.w("EmeraldEyesEditorViewModel", "EVENT_AMA_SUGGEST_LIST_REQUEST, list is empty");
        }
    }

    /**
     * Dispatches a sync push by business name. EMERALD-EYES-OTHER messages are recorded, then AIGC
     * generation results are posted at once, while AMA and AIGC suggestion updates must first pass
     * the session and detection checks. EMERALD-EYES messages are parsed and passed to
     * handleSyncMessage.
     */
    @Override
    public final void onReceiveMessage(String str, JSONObject jSONObject) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = str;
                args[2] = String.class;
                args[1] = jSONObject;
                args[3] = JSONObject.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "36").isSupported) {
                    return;
                }
            }
            LogCatLog.d("EmeraldEyesEditorViewModel", "onReceiveMessage, bizName=" + str + ", message=" + jSONObject);
            String optString = jSONObject.optString("sessionId");
            String optString2 = jSONObject.optString("resultCode");
            String optString3 = jSONObject.optString("resultMsg");
            // A missing version reads as -1.
            int optInt = jSONObject.optInt("version", -1);
            if (TextUtils.equals(str, "EMERALD-EYES-OTHER")) {
                String rawData = jSONObject.toString();
                LogCatLog.d("BuryRecord_Lens", "recordSyncOther, rawData=" + rawData);
                BuryRecordTask3 buryRecordTask3 = new BuryRecordTask3(rawData, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRecordTask3);
                CommonUtils.executeNormal(buryRecordTask3);
                String optString4 = jSONObject.optString("type");
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                boolean equals = TextUtils.equals(optString4, "AIGC-video-generate");
                Handler handler = this.mainHandler;
                // Generation results skip the session and detection checks here;
                // handleAigcGenerateSync applies its own.
                if (equals && optJSONObject != null) {
                    SubmitMediaTask submitMediaTask = new SubmitMediaTask(this, optString4, optJSONObject, optString, optString2, optString3, rawData, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(submitMediaTask);
                    DexAOPEntry.hanlerPostProxy(handler, submitMediaTask);
                    return;
                }
                if (TextUtils.equals(optString4, "AIGC-image-generate") && optJSONObject != null) {
                    SubmitMediaTask submitMediaTask2 = new SubmitMediaTask(this, optString4, optJSONObject, optString, optString2, optString3, rawData, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(submitMediaTask2);
                    DexAOPEntry.hanlerPostProxy(handler, submitMediaTask2);
                    return;
                }
                String currentSessionId = AutoTrackerUtils.getOrRefreshToken(this.activityHashCode, false);
                if (AlipayUtils.isSyncSessionIdCheckEnabled() && !TextUtils.equals(optString, currentSessionId)) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessage, sessionId not match, sessionId=" + optString + ", currentSessionId=" + currentSessionId);
                    return;
                }
                if (this.isDetectEntityFailed) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessage, mIsDetectEntityFailed");
                    return;
                }
                Runnable runnable;
                // AMA-Main and AMA-ChatIntents become AmaSyncTask modes 0 and 1; AIGC video and
                // image suggestions become MediaSendTask modes 0 and 1. Any other type, or missing
                // data, is dropped without a log.
                if (TextUtils.equals(optString4, "AMA-Main") && optJSONObject != null) {
                    runnable = new AmaSyncTask(this, optJSONObject, optString2, optInt, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                } else if (TextUtils.equals(optString4, "AMA-ChatIntents") && optJSONObject != null) {
                    runnable = new AmaSyncTask(this, optJSONObject, optString2, optInt, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                } else if (TextUtils.equals(optString4, "AIGC-video-sug") && optJSONObject != null) {
                    runnable = new MediaSendTask(this, optJSONObject, optString2, optString3, optInt, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                } else {
                    if (!TextUtils.equals(optString4, "AIGC-image-sug") || optJSONObject == null) {
                        return;
                    }
                    runnable = new MediaSendTask(this, optJSONObject, optString2, optString3, optInt, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                }
                DexAOPEntry.hanlerPostProxy(handler, runnable);
                return;
            }
            if (!TextUtils.equals(str, "EMERALD-EYES")) {
                LogCatLog.w("EmeraldEyesEditorViewModel", "onReceiveMessage, bizName is invalid");
                return;
            }
            EntityPB entityPB = SyncUtils.parseEntityFromJson(jSONObject.optJSONObject("entity"));
            String optString5 = jSONObject.optString("filterId");
            String optString6 = jSONObject.optString("filterBatchId");
            boolean optBoolean = jSONObject.optBoolean("hasBackstop");
            JSONObject strippedMessage;
            try {
                // The message is copied through its string form, so removing the context data
                // leaves jSONObject unchanged. If copying or stripping fails, null is passed as
                // the raw message.
                Object stripped = SyncUtils.removeContextData(new JSONObject(jSONObject.toString()));
                if (stripped instanceof JSONObject) {
                    strippedMessage = (JSONObject) stripped;
                } else {
                    LogCatLog.w("SyncUtils", "removeSyncContextData, result is not JSONObject");
                    strippedMessage = null;
                }
            } catch (JSONException e) {
                LogCatLog.e("SyncUtils", "removeSyncContextData", e);
                strippedMessage = null;
            }
            handleSyncMessage(entityPB, optString, optString5, optString6, optString2, optInt, strippedMessage != null ? strippedMessage.toString() : null, null, optBoolean);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Applies an AIGC generation result to the state model of its AIGC type. The success notice
     * and tracking record come before any check. The model itself changes only in the current
     * session (when checking is on), while detection has not failed, and when the request id
     * matches the one generateAigc stored.
     */
    public final void handleAigcGenerateSync(String str, String str2, JSONObject jSONObject, String str3, String str4, String str5, String str6) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[15];
                args[0] = str;
                args[7] = String.class;
                args[1] = str2;
                args[8] = String.class;
                args[2] = jSONObject;
                args[9] = JSONObject.class;
                args[3] = str3;
                args[10] = String.class;
                args[4] = str4;
                args[11] = String.class;
                args[5] = str5;
                args[12] = String.class;
                args[6] = str6;
                args[13] = String.class;
                args[14] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "17").isSupported) {
                    return;
                }
            }
            // The detection flag is read once, at entry.
            boolean detectEntityFailed = this.isDetectEntityFailed;
            AigcEditorViewModel aigcEditorViewModel = this.aigcViewModel;
            LogCatLog.d("AigcEditorViewModel", "parseSyncAigcGenerate, type=" + str + ", aigcType=" + str2);
            // The model for this type becomes the AIGC view model's current stateModel, even when
            // a later check drops the message.
            if ((aigcEditorViewModel.stateModel = (IAigcStateModel) aigcEditorViewModel.stateModels.get(str2)) == null) {
                LogCatLog.w("AigcEditorViewModel", "parseSyncAigcGenerate, stateModel is null, aigcType=".concat(str2));
                return;
            }
            // Only result code 3009 counts as success; any other code is recorded as failed and
            // later applied as failure.
            boolean equals = TextUtils.equals(str4, String.valueOf(3009));
            boolean optBoolean = jSONObject.optBoolean("ignoreCreateLimit");
            int optInt = jSONObject.optInt("createLimitNum");
            String optString = jSONObject.optString("fileId");
            String optString2 = jSONObject.optString("imageId");
            String optString3 = jSONObject.optString("requestId");
            String currentSessionId = AutoTrackerUtils.getOrRefreshToken(this.activityHashCode, false);
            // Whether the message belongs to the current session is passed to onAigcStateChanged
            // as its first argument.
            boolean equals2 = TextUtils.equals(currentSessionId, str3);
            AigcEditorViewModel.Callback callback = aigcEditorViewModel.callback;
            if (equals) {
                callback.onAigcStateChanged(equals2, str2, optString2);
                LogCatLog.d("BuryRecord_Lens", "recordAIGCGenerateSyncSuccess, type=" + str + ", requestId=" + optString3);
                BuryRecordRunnable buryRecordRunnable = new BuryRecordRunnable(str, optString3, str5, str6, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRecordRunnable);
                CommonUtils.executeNormal(buryRecordRunnable);
            } else {
                LogCatLog.d("BuryRecord_Lens", "recordAIGCGenerateSyncFailed, type=" + str + ", requestId=" + optString3 + ", msg=" + str5);
                BuryRecordRunnable buryRecordRunnable2 = new BuryRecordRunnable(str, optString3, str5, str6, 2);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(buryRecordRunnable2);
                CommonUtils.executeNormal(buryRecordRunnable2);
            }
            String message;
            if (AlipayUtils.isSyncSessionIdCheckEnabled() && !equals2) {
                message = "parseSyncAigcGenerate, sessionId not match, current=" + currentSessionId + ", sessionId=" + str3;
            } else if (detectEntityFailed) {
                message = "parseSyncAigcGenerate, isDetectEntityFailed";
            } else {
                if (TextUtils.equals(aigcEditorViewModel.stateModel.getRequestId(), optString3)) {
                    // IMAGE results go to GazeBitmapLoadTask through LensExecutor instead of being
                    // applied here. Other types are applied directly, with progress set to 100.
                    if (str2.equals("IMAGE")) {
                        GazeBitmapLoadTask gazeBitmapLoadTask = new GazeBitmapLoadTask(aigcEditorViewModel, optString, equals, optBoolean, optInt, optString2, optString3, str4, str5);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(gazeBitmapLoadTask);
                        LensExecutor.execute(gazeBitmapLoadTask, false);
                        return;
                    }
                    aigcEditorViewModel.stateModel.setStatus(equals ? "success" : "failure");
                    aigcEditorViewModel.stateModel.setIgnoreCreateLimit(optBoolean);
                    aigcEditorViewModel.stateModel.setCreateLimitNum(optInt);
                    aigcEditorViewModel.stateModel.setFileId(optString);
                    aigcEditorViewModel.stateModel.setImageId(optString2);
                    aigcEditorViewModel.stateModel.setRequestId(optString3);
                    aigcEditorViewModel.stateModel.setResult(str4, str5);
                    aigcEditorViewModel.stateModel.setProgress(100);
                    callback.onStateModelChanged(aigcEditorViewModel.stateModel);
                    return;
                }
                message = "parseSyncAigcGenerate, requestId not match, current=" + aigcEditorViewModel.stateModel.getRequestId() + ", requestId=" + optString3;
            }
            LogCatLog.w("AigcEditorViewModel", message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * During the first sync phase, a failure state from the current batch becomes a detection
     * failure, reported once. After that, state changes are no longer forwarded.
     */
    @Override
    public final void onStateChanged(FilterBatch filterBatch, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "31").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "onGenerateStateChanged, mCurrentFilterUniqueId=" + this.currentFilterUniqueId + ", mIsFirstSyncMessage=" + this.isFirstSyncMessage + ", mIsDetectEntityFailed=" + this.isDetectEntityFailed + ", state=" + str);
            boolean firstSyncMessage = this.isFirstSyncMessage;
            Callback callback = this.callback;
            if (firstSyncMessage && !this.isDetectEntityFailed && TextUtils.equals(str, "failure")) {
                this.isDetectEntityFailed = true;
                callback.onDetectFailed(filterBatch.state, filterBatch.filterTraceId);
                return;
            }
            if (!this.isDetectEntityFailed) {
                callback.onStateChanged(filterBatch, str);
            }
        }
    }

    /**
     * Forwarded only for the current filter's batch; events from batches of other filters are
     * dropped. The same rule holds for the batch callbacks below.
     */
    @Override
    public final void onFilterImageChanged(FilterBatch filterBatch, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "26").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onFilterImageChanged(filterBatch, str);
        }
    }

    @Override
    public final void onFilterIdChanged(FilterBatch filterBatch, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "34").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onFilterIdChanged(filterBatch, str);
        }
    }

    /**
     * Routes an RPC filter result through the same path as a sync push. A null version becomes -1,
     * which handleSyncMessage then rejects, and a null backstop flag becomes false.
     */
    @Override
    public final void onFilterQueryResult(FilterBatch filterBatch, FilterQueryResultPB filterQueryResultPB, String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = filterBatch;
            args[4] = FilterBatch.class;
            args[1] = filterQueryResultPB;
            args[5] = FilterQueryResultPB.class;
            args[2] = str;
            args[6] = String.class;
            args[3] = str2;
            args[7] = String.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "33").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesEditorViewModel", "onReceiveFilterQueryResult, traceId=" + str2);
        Integer version = filterQueryResultPB.version;
        int versionValue = version != null ? version.intValue() : -1;
        Boolean hasBackstop = filterQueryResultPB.hasBackstop;
        handleSyncMessage(filterQueryResultPB.entity, filterQueryResultPB.sessionId, filterQueryResultPB.filterId, filterQueryResultPB.filterBatchId, filterQueryResultPB.resultCode, versionValue, str, str2, hasBackstop != null && hasBackstop);
    }

    @Override
    public final void onFunFactSelected(FilterBatch filterBatch, EmeraldEyesFunFactItem emeraldEyesFunFactItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = emeraldEyesFunFactItem;
            args[3] = EmeraldEyesFunFactItem.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "29").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onFunFactSelected(filterBatch, emeraldEyesFunFactItem);
        }
    }

    @Override
    public final void onExtInfoUpdated(FilterBatch filterBatch, MapStringString mapStringString) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = mapStringString;
            args[3] = MapStringString.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "25").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onExtInfoUpdated(filterBatch, mapStringString);
        }
    }

    @Override
    public final void onFavoriteChanged(FilterBatch filterBatch, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "37").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onFavoriteChanged(filterBatch, str);
        }
    }

    /**
     * Forwarded whichever batch raised it, with a guard against a null callback.
     */
    @Override
    public final void onTranslateLangChanged(String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = str2;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "45").isSupported) {
                return;
            }
        }
        FilterBatch.Callback callback = this.callback;
        if (callback != null) {
            callback.onTranslateLangChanged(str, str2);
        }
    }

    @Override
    public final void onActivityIntentSelected(FilterBatch filterBatch, IntentPB intentPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = intentPB;
            args[3] = IntentPB.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "32").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onActivityIntentSelected(filterBatch, intentPB);
        }
    }

    @Override
    public final void onLoadingFailed(FilterBatch filterBatch, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = filterBatch;
            args[2] = FilterBatch.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "40").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onLoadingFailed(filterBatch, str);
        }
    }

    @Override
    public final void onLinesReady(FilterBatch filterBatch, String str, String str2, ArrayList arrayList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = filterBatch;
            args[4] = FilterBatch.class;
            args[1] = str;
            args[5] = String.class;
            args[2] = str2;
            args[6] = String.class;
            args[3] = arrayList;
            args[7] = ArrayList.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "38").isSupported) {
                return;
            }
        }
        if (TextUtils.equals(filterBatch.getUniqueId(), this.currentFilterUniqueId)) {
            this.callback.onLinesReady(filterBatch, str, str2, arrayList);
        }
    }

    /**
     * Returns false when no filter is selected, its batch is missing or its entity type is
     * MEDICINE. It also returns false when the matching filter item has tab type TEXT or
     * TRANSLATE, or render type TEXT, STAR_FOUR_NULL, WOW_NULL or an AIGC type. Otherwise it
     * returns true, including when no filter item matches the current id.
     */
    public final boolean canShowIndicator() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "39", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (TextUtils.isEmpty(this.currentFilterUniqueId)) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "canShowIndicator, mCurrentFilterUniqueId is empty");
            return false;
        }
        FilterBatch batchByUniqueId = this.filterBatchManager.getBatchByUniqueId(this.currentFilterUniqueId);
        if (batchByUniqueId == null) {
            LogCatLog.w("EmeraldEyesEditorViewModel", "canShowIndicator, currentBatch is null");
            return false;
        }
        if (TextUtils.equals(batchByUniqueId.entity.entityType, "MEDICINE")) {
            LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, currentBatch is medicine");
            return false;
        }
        ArrayList filterList = getFilterList();
        int size = filterList.size();
        for (int i = 0; i < size; i++) {
            EmeraldEyesFilterItem emeraldEyesFilterItem = (EmeraldEyesFilterItem) filterList.get(i);
            if (TextUtils.equals(emeraldEyesFilterItem.getUniqueId(), this.currentFilterUniqueId)) {
                if (TextUtils.equals(emeraldEyesFilterItem.tab.type, "TEXT")) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, tabType is TEXT");
                    return false;
                }
                if (TextUtils.equals(emeraldEyesFilterItem.tab.type, "TRANSLATE")) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, tabType is TRANSLATE");
                    return false;
                }
                if (TextUtils.equals(emeraldEyesFilterItem.getRenderType(), "TEXT")) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, renderType is TEXT");
                    return false;
                }
                if (TextUtils.equals(emeraldEyesFilterItem.getRenderType(), "STAR_FOUR_NULL")) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, renderType is STAR_FOUR_NULL");
                    return false;
                }
                if (TextUtils.equals(emeraldEyesFilterItem.getRenderType(), "WOW_NULL")) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, renderType is WOW_NULL");
                    return false;
                }
                if (AigcEditorViewModel.isAigcRenderType(emeraldEyesFilterItem.getRenderType())) {
                    LogCatLog.d("EmeraldEyesEditorViewModel", "canShowIndicator, renderType is ".concat(emeraldEyesFilterItem.getRenderType()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rethrows any throwable unchanged, checked or not. Erasure turns the cast to T into a no-op,
     * and the RuntimeException return type lets callers write throw sneakyThrow(x) and satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
