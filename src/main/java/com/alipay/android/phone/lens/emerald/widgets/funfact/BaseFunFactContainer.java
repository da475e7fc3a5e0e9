/*
 * Hosts the fun-fact item views drawn over an image and runs their editing.
 * attachDragClickListener gives each item a touch listener, and showFunFactEditor places a
 * FunFactEditorLayout frame over one item. Edits to visibility, translation, z-order and text are
 * kept per view and per batch id in four manager objects. currentBatchId, set by
 * onGenerateStateChanged, picks the batch that every read, reset and revert touches. A session
 * ends through revertEditing, which deletes the current batch's records, or finishEditing, which
 * keeps them; both refresh the editor, remove the frame, unlock touches and notify the item
 * listener, while subclasses fill the empty hooks such as refreshEditor and onItemChanged.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.utils.ScreenUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.FunFactClickListener2;
import com.alipay.android.phone.lens.obfuscated.LongFieldComparator;
import com.alipay.android.phone.lens.obfuscated.MultiTypeClickListener;
import com.alipay.android.phone.lens.obfuscated.SwipeGestureListener;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.util.Pair;

/**
 * 趣物基类
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class BaseFunFactContainer extends RelativeLayout implements EmeraldEyesGestureListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean editMode, modifyContentMode, isModifying;
    public int contentIndex;

    public static final int NONE = 0;

    /**
     * Read from a dimension resource in the constructor and kept in pixels; the code shown does
     * not read it again.
     */
    public int               editorPadding;

    public FunFactEditorLayout editorLayout;

    /**
     * Built in the constructor and fed every event by dispatchTouchEvent unless touchLocked is
     * set; a consumed ACTION_UP is diverted away from the children.
     */
    public GestureDetectorCompat gestureDetector;

    /**
     * Scaled touch slop and minimum fling velocity for this display, read once in the constructor
     * from ViewConfiguration.
     */
    public float touchSlop;
    public float minFlingVelocity;

    public EmeraldEyesGestureListener   gestureListener;
    public FunFactItemListener          itemListener;
    /**
     * Read by onKeyBoardHeightChanged, which returns at once while it is null, so the dialog has
     * to be assigned here before keyboard changes can reach it.
     */
    public FunFactModifyContentDialog   modifyDialog;
    public EmeraldEyesFilterListView2   filterListView;

    public FilterBatch                  filterBatch;
    public ShowAmaInputBottomLayout bottomLayout;

    /**
     * 是否已进入生成状态
     */
    public boolean generateActive;
    /**
     * 是否在手势操作流程中
     */
    public boolean swipeActive;

    /**
     * 是否锁住分发事件
     */
    public boolean touchLocked;

    /**
     * Key into every per-batch record of the four managers; changing it changes which batch
     * resetEditState, revertEditing, hasAnyEdits and isViewVisible work on.
     */
    public int currentBatchId;

    /**
     * Only stored by setIndicatorY; nothing shown here reads it.
     */
    public float indicatorY;

    /**
     * Each manager maps a view to a per-batch store, as the casts below show: invisibility in a
     * SparseBooleanArray, translations as Pair<Float, Float> in a SparseArray, z-orders in a
     * SparseLongArray, and original and modified texts as Strings in SparseArrays.
     */
    public InvisibleManager   invisibleManager   = new InvisibleManager();
    public TranslationManager translationManager = new TranslationManager();
    public ZOrderManager      zOrderManager      = new ZOrderManager();
    public ContentManager     contentManager     = new ContentManager();

    /**
     * Shared scratch objects reused on every call so layout and touch paths allocate nothing;
     * getViewBounds writes tmpRect and traverseCollisions writes tmpRectA and tmpRectB.
     */
    public Matrix pointMatrix = new Matrix();
    public Rect tmpRectA = new Rect();
    public Rect tmpRectB = new Rect();
    public Rect tmpRect = new Rect();

    /**
     * The running reset animation; it is kept so a later resetEditState or destroy can cancel it
     * before starting anew.
     */
    public AnimatorSet editAnimator;

    public BaseFunFactContainer(Context context) {
        super(context);
        // Clickable makes the container take touch streams that no child handles, and turning off
        // child and padding clipping lets translated items and the editor frame draw past the
        // container's bounds.
        setClickable(true);
        setClipChildren(false);
        setClipToPadding(false);
        // LayoutTransition animates children being added or removed, such as the editor frame that
        // showFunFactEditor adds and removeEditorLayout takes away.
        setLayoutTransition(new LayoutTransition());

        editorPadding = getResources().getDimensionPixelSize(R.dimen.emerald_ar_logo_edit_padding);

        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener(this, 0));
    }

    /**
     * 获取所有元素
     */
    public List getItems() {
        // Default for containers without items; subclasses return their own list.
        return Collections.emptyList();
    }

    /**
     * 重置编辑状态
     */
    public final void resetEditState(boolean keepContent, final View... views) {
        LogCatLog.d("BaseFunFactContainer", "resetEditState, batchId=" + currentBatchId);

        // 取消上次动画
        if (editAnimator != null) {
            editAnimator.cancel();
            editAnimator = null;
        }

        // 还原位置，内容，ZOrder
        ArrayList<Animator> animatorList = new ArrayList<>();
        final ArrayList z = new ArrayList<>();
        for (final View view : views) {
            // 位置还原
            SparseArray translations = (SparseArray) translationManager.translationMap.get(view);
            Pair pair = translations != null ? (Pair) translations.get(currentBatchId) : null;
            if (pair == null) {
                pair = Pair.create(0.0F, 0.0F);
            }
            float translationX = (Float) pair.first;
            float translationY = (Float) pair.second;

            // 预留还原位置的动画
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), translationX),
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), translationY));
            animatorList.add(animatorSet);

            // ZOrder还原
            int zOrderBatchId = currentBatchId;
            SparseLongArray orders = (SparseLongArray) zOrderManager.viewOrders.get(view);
            long zIndex = -1L;
            if (orders != null) {
                // -1 marks a view with no recorded order for this batch; such views are not
                // reordered below.
                zIndex = orders.get(zOrderBatchId, -1L);
            }
            LogCatLog.d("ZOrderManager", "get, view=" + view.hashCode() + ", batchId=" + zOrderBatchId + ", order=" + zIndex);
            z.add(Pair.create(view, Long.valueOf(zIndex)));

            // 内容还原
            if (view instanceof BaseModifyContentView && !keepContent) {
                SparseArray modifyContents = (SparseArray) contentManager.modifyContents.get(view);
                String modifyContent = modifyContents != null ? (String) modifyContents.get(currentBatchId) : null;
                LogCatLog.d("BaseFunFactContainer", "resetEditState, getModifyContent=" + modifyContent);

                if (TextUtils.isEmpty(modifyContent)) {
                    SparseArray originContents = (SparseArray) contentManager.originContents.get(view);
                    modifyContent = originContents != null ? (String) originContents.get(currentBatchId) : null;
                    LogCatLog.d("BaseFunFactContainer", "resetEditState, getOriginContent=" + modifyContent);
                    // 未获取到任何文案，跳过此视图
                    if (modifyContent == null)
                        continue;
                }
                ((BaseModifyContentView) view).updateContent(modifyContent, true);
            }
        }

        // ZOrder还原
        Collections.sort(z, new LongFieldComparator());
        for (Object item : z) {
            Pair pair = (Pair) item;
            if ((Long) pair.second >= 0) {
                ((View) pair.first).bringToFront();
            }
        }

        // 动画还原
        editAnimator = new AnimatorSet();
        editAnimator.playTogether(animatorList);
        editAnimator.setDuration(350);
        editAnimator.setInterpolator(new DecelerateInterpolator());
        editAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // While touches are locked the gesture detector is bypassed and events go straight to
        // normal child dispatch.
        if (touchLocked) {
            return super.dispatchTouchEvent(ev);
        }

        // 优先判断滑动，避免与点击冲突
        if (gestureDetector.onTouchEvent(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                LogCatLog.w("BaseFunFactContainer", "dispatchTouchEvent, avoid swipe and click conflict");
                onTouchEvent2(ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public EmeraldEyesFilterListView2 getFilterListView() {
        return filterListView;
    }

    /**
     * 即将显示
     */
    public void onShow() {
    }

    /**
     * 即将隐藏
     */
    public void onHide() {
    }

    /**
     * 意图更新回调
     */
    public void onIntentUpdated(IntentPB intentPB, Map modifySubMap) {
    }

    /**
     * 子实体修改内容回调
     *
     * @param modifySubMap key:子实体id, value:新文案
     */
    public void onSubEntityUpdated(MapStringString modifySubMap) {
    }

    /**
     * 状态更新
     */
    public void onStateUpdated(String entityState) {
    }

    /**
     * 销毁: the editor frame goes and no edit animation keeps running.
     */
    public void destroy() {
        // Cancelling keeps a running reset animation from moving views after teardown; the editor
        // frame is then detached through removeEditorLayout.
        if (editAnimator != null) {
            editAnimator.cancel();
        }
        removeEditorLayout();
    }

    /**
     * 文本行生成回调 (translate pages show the lines)
     */
    public void onGenerateLineList(String filterId, String intentId, ArrayList lineList) {
    }

    /**
     * 批次元素更新
     */
    public void onBatchItemChanged(FilterBatch filterBatch, EmeraldEyesFunFactItem funFactItem) {
        // The batch argument is ignored here; subclasses that need it override this method.
        onItemChanged(funFactItem);
    }

    /**
     * 元素更新
     */
    public void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
    }

    /**
     * 刷新编辑区域
     */
    public void refreshEditor() {
    }

    /**
     * 按750x924的设计尺寸将坐标映射到包装器范围
     */
    public final void mapDesignPoints(float[] points) {
        // Design coordinates are scaled into widget pixels. For a 375x462 widget the scale is 0.5
        // on both axes, so the design point (750, 924) maps to (375, 462). Before setWidgetBounds
        // is called the bounds are empty and every point maps to (0, 0).
        float scaleX = widgetBounds.width() / 750.0F;
        float scaleY = widgetBounds.height() / 924.0F;
        // The shared matrix is reset on each call so scales from earlier calls do not build up.
        pointMatrix.reset();
        pointMatrix.postScale(scaleX, scaleY);
        pointMatrix.mapPoints(points);
    }

    public void setFilterListView(EmeraldEyesFilterListView2 filterListView) {
        this.filterListView = filterListView;
    }

    /**
     * 设置item状态监听
     */
    public final void setFunFactItemListener(FunFactItemListener funFactItemListener) {
        itemListener = funFactItemListener;
    }

    /**
     * 设置手势监听
     */
    public final void setGestureListener(EmeraldEyesGestureListener emeraldEyesGestureListener) {
        gestureListener = emeraldEyesGestureListener;
    }

    /**
     * 设置指示线的Y轴位置
     */
    public void setIndicatorY(float y) {
        this.indicatorY = y;
    }

    public Rect parentBounds = new Rect();

    /**
     * 设置父容器范围
     */
    public final void setParentBounds(Rect parentBounds) {
        LogCatLog.d("BaseFunFactContainer", "setParentBounds, bounds: " + parentBounds);
        // The values are copied into the field's own Rect, so later changes to the caller's Rect
        // do not leak in.
        this.parentBounds.set(parentBounds);
    }

    public ImageSearchInfo searchInfo;

    /**
     * 设置预览图信息
     */
    public final void setPreviewBitmap(ImageSearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setShowAmaInputBottomLayout(ShowAmaInputBottomLayout layout){
        this.bottomLayout = layout;
    }

    public Rect widgetBounds = new Rect();

    /**
     * 设置包装器范围
     */
    public final void setWidgetBounds(Rect bounds) {
        LogCatLog.d("BaseFunFactContainer", "setWidgetBounds, bounds: " + bounds);
        // The bounds are copied, so later changes to the caller's Rect do not affect
        // mapDesignPoints.
        widgetBounds.set(new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom));
    }

    /**
     * 展示趣物元素的编辑框
     */
    public static void showFunFactEditor(View sourceView, BaseFunFactContainer container,
                                         EmeraldEyesFunFactItem funFactItem, boolean isGifItem) {
        // 切换点击元素时移除旧编辑框
        if (container.editorLayout != null && container.editorLayout.getTag(R.id.fun_fact_source_edit) != sourceView) {
            // The frame is tagged with the view it edits; a tap on a different view removes the
            // old frame before a new one is built.
            container.removeEditorLayout();
        }

        // 构建编辑框
        if (container.editorLayout == null || container.editorLayout.getParent() == null) {
            // A fresh frame is built when none exists or the old one was detached, so one
            // container never holds two frames added this way.
            container.editorLayout = new FunFactEditorLayout(container.getContext());
            container.addView(container.editorLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        container.editorLayout.setTag(R.id.fun_fact_source_edit, sourceView);
        // Bringing the frame to front keeps it above the item it edits and above the other items.
        container.editorLayout.bringToFront();

        // 尺寸初始化
        int viewWidth = sourceView.getWidth();
        int viewHeight = sourceView.getHeight();
        // The frame gets the source view's unscaled layout size; its translation comes last from
        // getViewBounds.
        container.editorLayout.setContentSize(viewWidth, viewHeight);

        // 默认展示删除按钮
        container.editorLayout.setDeleteViewVisible(true);
        // 非贴图显示编辑按钮
        container.editorLayout.setModifyViewVisible(!isGifItem);

        // 监听删除事件
        container.editorLayout.setOnClickDeleteListener(new FunFactClickListener2(sourceView, container,funFactItem,isGifItem));

        // 监听编辑事件
        container.editorLayout.setOnClickModifyListener(new MultiTypeClickListener(container, sourceView,funFactItem, 1));

        // 移动编辑视图到合适位置
        RectF rectF = container.getViewBounds(sourceView);
        container.moveEditorTo(rectF.left,rectF.top);
    }

    /**
     * 生成状态变化回调
     */
    public void onGenerateStateChanged(FilterBatch filterBatch, String entityState) {
        // 批次变量
        this.filterBatch = filterBatch;
        // filterBatch must be non-null here because its batchId is read at once.
        this.currentBatchId = this.filterBatch.batchId;

        LogCatLog.d("BaseFunFactContainer", "onGenerateStateChanged, mCurrentBatchId=" + currentBatchId + ", state=" + entityState);

        // 只需更新一次编辑区域
        if (!generateActive) {
            generateActive = true;
            refreshEditor();
        }
    }

    /**
     * 键盘高度变化时更新编辑弹窗
     */
    public void onKeyBoardHeightChanged(int visibleHeight, int keyboardHeight, boolean keyboardVisible) {
        FunFactModifyContentDialog dialog = modifyDialog;
        if (dialog == null) {
            return;
        }

        // When the keyboard appears, the dialog's content view is rebuilt from the anchor view, a
        // mask is added, and the body slides up from the bottom.
        if (keyboardVisible) {
            // 生成编辑内容视图
            ViewGroup contentLayout = dialog.bodyLayout;
            if (contentLayout != null) {
                if (dialog.modifyContentView != null) {
                    // Any earlier content view is removed first, so repeated keyboard events leave
                    // one copy in the body.
                    contentLayout.removeView(dialog.modifyContentView);
                }
                View editSourceView = dialog.anchorView;
                if (editSourceView instanceof BaseModifyContentView) {
                    View modifyContentView = dialog.modifyContentView =
                            ((BaseModifyContentView) editSourceView).createModifyContentView();
                    dialog.bodyLayout.addView(modifyContentView);
                    int screenWidth = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
                    int width = dialog.anchorView.getWidth();
                    int height = dialog.anchorView.getHeight();
                    LogCatLog.d("FunFactModifyContentDialog",
                            "generateModifyContentView, visibleHeight=" + visibleHeight + ", screenWidth=" + screenWidth
                                    + ", width=" + width + ", height=" + height);
                    // The content view is lifted by half of the space left above its height. With
                    // visibleHeight 1200 and an anchor 400 tall, dstTransY is 400 and the view's
                    // translationY becomes -400.
                    float dstTransY = (visibleHeight - height) / 2.0F;
                    LogCatLog.d("FunFactModifyContentDialog", "generateModifyContentView, dstTransY=" + dstTransY);
                    dialog.modifyContentView.setTranslationY(-dstTransY);
                }
            }

            // 添加蒙层
            View maskSourceView = dialog.anchorView;
            if (maskSourceView != null) {
                // The mask view is created once per dialog and reused on later keyboard events.
                if (dialog.maskView == null) {
                    dialog.maskView = new View(maskSourceView.getContext());
                    dialog.maskView.setBackground(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), 698548337)));
                }
                ViewParent parent = dialog.anchorView.getParent();
                boolean isViewGroup;
                // Walks up from the anchor's parent until it reaches the ViewGroup with the fixed
                // id or an ancestor that is not a ViewGroup. In the second case isViewGroup is
                // false and no mask is added.
                while (true) {
                    isViewGroup = parent instanceof ViewGroup;
                    if (!isViewGroup || ((ViewGroup) parent).getId() == 698744931) {
                        break;
                    }
                    parent = parent.getParent();
                }
                if (isViewGroup) {
                    // The mask is detached from any earlier parent before it is added again, since
                    // a view with a parent cannot be added a second time.
                    if (dialog.maskView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) dialog.maskView.getParent()).removeView(dialog.maskView);
                    }
                    ((ViewGroup) parent).addView(dialog.maskView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The mask fades from 0 to 1; cancelling first stops an earlier fade from
                    // fighting this one.
                    dialog.maskView.setAlpha(0.0F);
                    dialog.maskView.animate().cancel();
                    dialog.maskView.animate().alpha(1.0F).start();
                }
            }

            // 内容区从底部滑入
            if (dialog.bodyLayout != null) {
                // The body starts one screen height down and animates to 0, so it slides in from
                // below the screen.
                dialog.bodyLayout.setTranslationY(ScreenUtils.getScreenHeight(dialog.getContext()));
                dialog.bodyLayout.animate().cancel();
                dialog.bodyLayout.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimatorActionListener(12, dialog)).start();
            }

            if (dialog.contentInput != null) {
                // Removing the pending showInputRunnable stops a queued input-show from running
                // once the keyboard is already up.
                dialog.contentInput.removeCallbacks(dialog.showInputRunnable);
            }
        }

        FunFactModifyContentListener modifyContentListener = dialog.contentListener;
        if (modifyContentListener != null) {
            // The logged duration is the time since the listener's timeMillis stamp.
            FunFactModifyListener contentListener = (FunFactModifyListener) modifyContentListener;
            LogCatLog.d("BaseFunFactContainer",
                    "ModifyContentListener, onKeyBoardHeightChanged, visibleHeight=" + visibleHeight + ", keyboardHeight="
                            + keyboardHeight + ", keyboardVisible=" + keyboardVisible + ", duration="
                            + (System.currentTimeMillis() - contentListener.timeMillis));
        }

        // When the keyboard hides, full-screen mode is restored and the dialog is closed.
        if (!keyboardVisible) {
            // 恢复Activity全屏状态
            View windowSourceView = dialog.anchorView;
            if (windowSourceView != null && windowSourceView.getContext() instanceof Activity) {
                Window window = ((Activity) dialog.anchorView.getContext()).getWindow();
                if (window == null) {
                    LogCatLog.e("FunFactModifyContentDialog", "resetActivityFullScreen, window is null");
                } else {
                    LogCatLog.d("FunFactModifyContentDialog",
                            "resetActivityFullScreen, window=" + window + ", mHasActivitySetFullScreen="
                                    + dialog.hasActivityFullScreen);
                    // FLAG_FULLSCREEN is cleared only when the dialog recorded that the activity
                    // had not set full screen itself, so the activity's own setting is kept.
                    if (!dialog.hasActivityFullScreen) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public final RectF getViewBounds(View view) {
        // getGlobalVisibleRect gives the scaled on-screen box. Dividing its size by the view's
        // scale around the same center gives the unscaled box. A view 200 px wide on screen,
        // centered at x 500 with scaleX 2, yields left 450 and right 550. A scale of zero or less
        // is treated as 1, which avoids dividing by zero.
        view.getGlobalVisibleRect(tmpRect);

        float scaleX = view.getScaleX() > 0 ? view.getScaleX() : 1f;
        float scaleY = view.getScaleY() > 0 ? view.getScaleY() : 1f;

        float left = tmpRect.centerX() - tmpRect.width() / scaleX / 2f;
        float right = tmpRect.centerX() + tmpRect.width() / scaleX / 2f;
        float top = tmpRect.centerY() - tmpRect.height() / scaleY / 2f;
        float bottom = tmpRect.centerY() + tmpRect.height() / scaleY / 2f;
        return new RectF(left, top, right, bottom);
    }

    /**
     * 绑定拖拽/点击事件
     */
    public final void attachDragClickListener(final View sourceView, final EmeraldEyesFunFactItem funFactItem,
                                           final boolean isGifItem, boolean disableEdit) {
        // 配置关闭编辑功能
        boolean forbidDisableEdit = false;
        // A config value of "true" in any letter case turns editing off for every item. A failing
        // lookup is logged and leaves editing on, unless the caller's disableEdit is set.
        try {
            forbidDisableEdit = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_comics2_disable_edit"));
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "comics2DisableEdit", e);
        }
        boolean editDisabled = forbidDisableEdit || disableEdit;

        LogCatLog.d("BaseFunFactContainer", "attachDragClickListener, isSticker=" + isGifItem + ", disableEdit=" + editDisabled);

        final FunFactTouchListener dragTouchListener = new FunFactTouchListener(this, sourceView, isGifItem, editDisabled,funFactItem);

        // Detaching first sends the previous listener a cancel, so a half-finished drag on this
        // view does not survive the swap.
        detachDragClickListener(sourceView);
        // The listener is also stored as a tag, which is where cancelDrag looks for it.
        sourceView.setTag(R.id.fun_fact_source_drag, dragTouchListener);
        sourceView.setOnTouchListener(dragTouchListener);

        // 编辑文案
        if (sourceView instanceof BaseModifyContentView && !disableEdit) {
            int batchId = currentBatchId;
            SparseArray originContents = (SparseArray) contentManager.originContents.get(sourceView);
            boolean originContentExits = originContents != null && originContents.get(batchId) != null;
            LogCatLog.d("BaseFunFactContainer", "attachDragClickListener, putOriginContent, mCurrentBatchId=" + currentBatchId
                                                + ", originContentExits=" + originContentExits + ", originContent=" + funFactItem.getIntentName());
            // The original text is recorded once per view and batch, so re-attaching does not
            // overwrite it. A null intent name is stored as "", which counts as existing on later
            // calls.
            if (!originContentExits) {
                String intentName = funFactItem.getIntentName();
                SparseArray contents = (SparseArray) contentManager.originContents.get(sourceView);
                if (contents == null) {
                    contents = new SparseArray<>();
                    contentManager.originContents.put(sourceView, contents);
                }
                contents.put(currentBatchId, intentName == null ? "" : intentName);
            }
        }
    }

    public static void detachDragClickListener(View sourceView) {
        cancelDrag(sourceView);
        sourceView.setOnTouchListener(null);
    }

    public static void cancelDrag(View sourceView) {
        Object tag = sourceView.getTag(R.id.fun_fact_source_drag);
        if (tag instanceof DragClickListener) {
            DragClickListener dragClickListener = (DragClickListener) tag;
            // A synthetic ACTION_CANCEL at (0, 0) with zero times is handed to the stored listener
            // to end any drag it is tracking. The event is recycled because it came from
            // MotionEvent.obtain.
            MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            dragClickListener.onTouch(sourceView, event);
            event.recycle();
        }
    }

    public final void removeEditorLayout() {
        // The field is cleared only when the frame was attached to a ViewGroup; the null check on
        // getParent in showFunFactEditor covers a frame left detached.
        if (editorLayout != null && editorLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) editorLayout.getParent()).removeView(editorLayout);
            editorLayout = null;
        }
    }

    /** Back while an item's editor is open drops the edit (revertEditing); otherwise nothing happens here. */
    public void onBackPressed() {
        // Back is acted on only while an editor frame exists; without one this method does
        // nothing.
        if (editorLayout != null) {
            revertEditing();
        }
    }

    /**
     * 还原编辑
     */
    public final void revertEditing() {
        LogCatLog.d("BaseFunFactContainer", "revertEditing, mCurrentBatchId=" + currentBatchId);

        int invisibleBatchId = currentBatchId;
        LogCatLog.d("InvisibleManager", "revertEditing, batchId=" + invisibleBatchId);
        // The current batch is deleted from every view's invisibility, translation and
        // modified-text records, and zOrderManager reverts its own. Original texts stay, so
        // resetEditState can still fall back to them. Other batches are untouched.
        for (Object entry : invisibleManager.entries.entrySet()) {
            ((SparseBooleanArray) ((Map.Entry) entry).getValue()).delete(invisibleBatchId);
        }

        int translationBatchId = currentBatchId;
        LogCatLog.d("TranslationManager", "revertEditing, batchId=" + translationBatchId);
        for (Object entry : translationManager.translationMap.entrySet()) {
            ((SparseArray) ((Map.Entry) entry).getValue()).delete(translationBatchId);
        }

        zOrderManager.revertEditing(currentBatchId);

        int contentBatchId = currentBatchId;
        LogCatLog.d("ContentManager", "revertEditing, batchId=" + contentBatchId);
        for (Object entry : contentManager.modifyContents.entrySet()) {
            ((SparseArray) ((Map.Entry) entry).getValue()).delete(contentBatchId);
        }

        // Records are cleared before refreshEditor runs, so the refresh sees the reverted state.
        refreshEditor();

        if(filterBatch != null){
            filterBatch.squeeze(true);
        }

        removeEditorLayout();
        // Unlocking lets dispatchTouchEvent feed the gesture detector again.
        touchLocked = false;

        // 编辑还原回调
        if (itemListener != null) {
            // false tells the listener the session ended with no edits kept.
            itemListener.onEditFinished(false);
        }

    }

    /**
     * 完成编辑，采纳新内容
     */
    public final void finishEditing() {
        LogCatLog.d("BaseFunFactContainer", "finishEditing, mCurrentBatchId=" + currentBatchId);

        // Only invisibility, translation and text count as edits. When none exist, the z-order
        // changes for this batch are reverted, so a reorder alone is not kept.
        boolean haveEdited = hasAnyEdits();
        // 无有效编辑时还原ZOrder
        if (!haveEdited) {
            zOrderManager.revertEditing(currentBatchId);
        }

        // The records stay in place, unlike revertEditing; the editor is refreshed and the frame
        // removed.
        refreshEditor();
        removeEditorLayout();
        touchLocked = false;

        // 编辑完成回调
        if (itemListener != null) {
            itemListener.onEditFinished(haveEdited);
        }
    }

    /**
     * 完成拖拽
     */
    @Override
    public void onGestureEnd() {
        // Clearing generateActive lets the next onGenerateStateChanged call refreshEditor again.
        generateActive = false;
    }

    /**
     * 开始拖拽
     */
    @Override
    public void onGestureBegin() {
        generateActive = false;
    }

    /**
     * 当前批次是否有任何编辑
     */
    public final boolean hasAnyEdits() {
        // 隐藏
        final int batchId = currentBatchId;
        for (Object invisibleEntry : invisibleManager.entries.entrySet()) {
            // Any key for this batch counts, even a false entry, because indexOfKey is used
            // instead of the stored value.
            if (((SparseBooleanArray) ((Map.Entry) invisibleEntry).getValue()).indexOfKey(batchId) >= 0) {
                return true;
            }
        }

        // 位移
        final int translationBatchId = currentBatchId;
        for (Object translationEntry : translationManager.translationMap.entrySet()) {
            // A non-null entry for this batch in any view's store makes the result true; the
            // checks stop at the first hit.
            if (((SparseArray) ((Map.Entry) translationEntry).getValue()).get(translationBatchId) != null) {
                return true;
            }
        }

        // 文案
        final int contentBatchId = currentBatchId;
        for (Object entry : contentManager.modifyContents.entrySet()) {
            if (((SparseArray) ((Map.Entry) entry).getValue()).get(contentBatchId) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * 当前view是否可见
     */
    public final boolean isViewVisible(View view) {
        final int batchId = currentBatchId;
        SparseBooleanArray invisibleStates = (SparseBooleanArray) invisibleManager.entries.get(view);
        // A view with no record, or no entry for this batch, counts as visible.
        boolean invisible = invisibleStates != null ? invisibleStates.get(batchId) : false;
        LogCatLog.d("InvisibleManager", "get, view=" + view.hashCode() + ", batchId=" + batchId + ", invisible=" + invisible);
        return !invisible;
    }

    /**
     * 检测元素间是否碰撞
     */
    public final void traverseCollisions() {

        // The check is switched off by a runtime flag and then returns at once without touching
        // any view.
        if (!AlipayUtils.isFunFactCollisionDetectionEnabled()) {
            LogCatLog.d("BaseFunFactContainer", "traverseCollisions, disabled");
            return;
        }

        int count = getChildCount();
        // Each pair of visible BaseFunFactView children is checked once, with i < j, by on-screen
        // rectangles. Only the later child of an overlapping pair is marked. With A, B and C all
        // overlapping, B and C get setCollided(true) and A does not. No flag is cleared here.
        for (int i = 0; i < count; ++i) {
            View view = getChildAt(i);
            if (view.getVisibility() != VISIBLE || !(view instanceof BaseFunFactView)) {
                continue;
            }

            for (int j = i + 1; j < count; ++j) {
                View comparedView = getChildAt(j);
                if (comparedView.getVisibility() != VISIBLE || !(comparedView instanceof BaseFunFactView)) {
                    continue;
                }

                view.getGlobalVisibleRect(tmpRectA);
                comparedView.getGlobalVisibleRect(tmpRectB);
                if (Rect.intersects(tmpRectA, tmpRectB)) {
                    LogCatLog.d("BaseFunFactContainer", "traverseCollisions, overlapping, index=" + j);
                    ((BaseFunFactView) comparedView).setCollided(true);
                }
            }
        }
    }

    /**
     * 将编辑框移动到合适的位置
     */
    public final void moveEditorTo(float absoluteLeft, float absoluteTop) {
        if (editorLayout != null && editorLayout.getParent() != null) {
            // The frame is shifted up and left by its stroke width and padding, so its inner area
            // lines up with the given point. With left 100, stroke 2 and padding 10, translationX
            // becomes 88. Nothing happens while the frame is absent or detached.
            editorLayout.setTranslationX(absoluteLeft - editorLayout.getStrokeWidth() - editorLayout.getPaddingLeft());
            editorLayout.setTranslationY(absoluteTop - editorLayout.getStrokeWidth() - editorLayout.getPaddingTop());
        }
    }

    /**
     * 元素回调
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface FunFactItemListener {
        /**
         * 开始编辑
         */
        void onEditStart();

        /**
         * 结束编辑
         */
        void onEditEnd();

        /**
         * 编辑状态回调
         */
        void onStateChanged(int batchId, String state);

        /**
         * 创建预览图
         */
        Bitmap createPreviewBitmap(SubEntityPB subEntity, int width, int height);

        /**
         * 元素点击回调
         */
        void onItemClick(View v, EmeraldEyesFunFactItem item);

        /**
         * 拖拽状态回调
         */
        void onDragStateChanged(boolean haveDragged);

        /**
         * 编辑结束回调
         *
         * @param haveEdited 是否有有效编辑
         */
        void onEditFinished(boolean haveEdited);

        /**
         * 获取埋点参数
         */
        Map getTrackParams();
    }

    /**
     * Marker type with no methods, held by bottomLayout through setShowAmaInputBottomLayout.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface ShowAmaInputBottomLayout {}
}
