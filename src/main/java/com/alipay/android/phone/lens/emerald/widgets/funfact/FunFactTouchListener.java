/*
 * Drives drag, press and click behaviour for one fun-fact or sticker view placed in a
 * BaseFunFactContainer, reacting to the callbacks its DragClickListener parent delivers. A press
 * shrinks the view and arms isFirstDrag and mHasTouchMove. Each drag step moves the view inside
 * the container's bounds and records the resulting translation in the container's
 * TranslationManager under container.currentBatchId. A click turns on the container's editMode,
 * which drag steps need before they move anything, and records a time-based z-order in the
 * ZOrderManager under the same batch. All four callbacks do nothing while
 * container.modifyContentMode is true; the listener shares editMode, editorLayout and itemListener
 * with the container.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.graphics.RectF;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.BaseSpmEvent;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;

import android.util.Pair;

public final class FunFactTouchListener extends DragClickListener {
    /**
     * When set, each method first asks PatchProxy about the call; a supported result makes the
     * method return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * For stickers a click does not call onItemClick, and on release the modify button stays
     * hidden; the flag is also passed on to showFunFactEditor.
     */
    public final boolean isSticker;
    /**
     * When true, drag steps never move the view and a click does not enter edit mode, though
     * onItemClick still fires and a press still shrinks the view.
     */
    public final boolean disableEdit;
    public final BaseFunFactContainer container;
    /**
     * Set on press and cleared by the first drag step that passes the mode check, or by release;
     * it decides whether a step opens the editor or only moves it.
     */
    public boolean isFirstDrag;
    public final EmeraldEyesFunFactItem item;
    /**
     * True from press until release, or until a drag step is rejected on an axis; clearing it here
     * makes onEditEnd fire at most once per gesture.
     */
    public boolean mHasTouchMove;

    /**
     * Clears the listener and cancels any running animation first, so the 0.9 shrink from
     * onTouchDown cannot keep running against the restore to full size.
     */
    public static void resetScale(View view) {
        if (changeQuickRedirect != null && PatchProxy.proxy(view, null, changeQuickRedirect, "5", View.class, void.class).isSupported) {
            return;
        }
        view.animate().setListener(null).cancel();
        view.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onDragging(View view, float x, float y, float dx, float dy) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{view, Float.valueOf(x), Float.valueOf(y), Float.valueOf(dx), Float.valueOf(dy), View.class, float.class, float.class, float.class, float.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            return;
        }
        LogCatLog.d("BaseFunFactContainer", "onDragging, disableEdit=" + this.disableEdit + ", mIsEditMode=" + this.container.editMode + ", mIsModifyContentMode=" + this.container.modifyContentMode);
        // Moving requires edit mode (turned on by onClick) with editing allowed and no content
        // modification in progress; otherwise the step is only logged.
        if (!this.container.modifyContentMode && !this.disableEdit && this.container.editMode) {
            boolean withinBounds = true;
            // Bounds are read before this step changes the translation, so each check tests where
            // the view would end up after adding dx or dy.
            RectF viewBounds = this.container.getViewBounds(view);
            float translationX = view.getTranslationX();
            float translationY = view.getTranslationY();
            // An axis moves only if x - dx lies within container.tmpRect and the shifted view
            // stays inside widgetBounds. For example, with widgetBounds.left 0, viewBounds.left 5
            // and dx -10, the new left of -5 fails, so X stays put while Y may still move.
            if (this.container.tmpRect.left <= x - dx && x - dx <= this.container.tmpRect.right && this.container.widgetBounds.left <= viewBounds.left + dx && viewBounds.right + dx <= this.container.widgetBounds.right) {
                translationX += dx;
                view.setTranslationX(translationX);
            } else {
                withinBounds = false;
            }
            if (this.container.tmpRect.top <= y - dy && y - dy <= this.container.tmpRect.bottom && this.container.widgetBounds.top <= viewBounds.top + dy && viewBounds.bottom + dy <= this.container.widgetBounds.bottom) {
                translationY += dy;
                view.setTranslationY(translationY);
            } else {
                withinBounds = false;
            }
            // The stored pair is the final translation whether or not either axis moved; later
            // steps in the same batch overwrite it, and each view gets its own SparseArray on
            // first use.
            int batchId = this.container.currentBatchId;
            HashMap translationMap = this.container.translationManager.translationMap;
            SparseArray translations = (SparseArray) translationMap.get(view);
            if (translations == null) {
                translations = new SparseArray<>();
                translationMap.put(view, translations);
            }
            translations.put(batchId, Pair.create(translationX, translationY));
            // The first accepted step after a press opens the editor, undoes the press shrink and
            // sends one tracking click with the listener's params, or an empty map when there is
            // no listener. Later steps re-read the bounds, since the translation just changed, and
            // move the editor to the new top-left.
            if (this.isFirstDrag) {
                this.isFirstDrag = false;
                BaseFunFactContainer.showFunFactEditor(view, this.container, this.item, this.isSticker);
                resetScale(view);
                BaseSpmEvent event = (TorchClickEvent) AutoTrackerUtils.newClickEvent(view, ActivityUtils.getActivityHashCode(view.getContext())).spm("a4435.b101915.c372488.d522403");
                ((TorchClickEvent) event.addParams(this.container.itemListener != null ? this.container.itemListener.getTrackParams() : new HashMap())).click();
            } else {
                RectF viewBounds2 = this.container.getViewBounds(view);
                this.container.moveEditorTo(viewBounds2.left, viewBounds2.top);
            }
            // The delete and modify buttons stay hidden while dragging; onTouchRelease shows them
            // again.
            if (this.container.editorLayout != null) {
                this.container.editorLayout.setDeleteViewVisible(false);
                this.container.editorLayout.setModifyViewVisible(false);
            }
            if (this.mHasTouchMove && !withinBounds) {
                this.mHasTouchMove = false;
                if (this.container.itemListener != null) {
                    this.container.itemListener.onEditEnd();
                }
            }
            if (this.container.itemListener != null) {
                this.container.itemListener.onDragStateChanged(true);
            }
        }
    }

    /**
     * Only the mode check guards this, so a press shrinks the view even when disableEdit is true.
     */
    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onTouchDown(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
            LogCatLog.d("BaseFunFactContainer", "onTouchDown, disableEdit=" + this.disableEdit + ", mIsModifyContentMode=" + this.container.modifyContentMode);
            if (!this.container.modifyContentMode) {
                this.mHasTouchMove = true;
                this.isFirstDrag = true;
                view.animate().setListener(null).cancel();
                view.animate().scaleX(0.9f).scaleY(0.9f).setInterpolator(new DecelerateInterpolator()).start();
            }
        }
    }

    /**
     * The flag z is only logged, so a cancelled touch is handled the same as a release.
     */
    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onTouchRelease(View view, boolean z) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, Boolean.valueOf(z), View.class, boolean.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            LogCatLog.d("BaseFunFactContainer", "onTouchRelease, disableEdit=" + this.disableEdit + ", cancel=" + z + ", mIsModifyContentMode=" + this.container.modifyContentMode);
            if (!this.container.modifyContentMode) {
                // Clearing isFirstDrag means any further drag steps reach the editor-moving branch
                // until the next press re-arms it.
                this.mHasTouchMove = false;
                this.isFirstDrag = false;
                if (this.container.itemListener != null) {
                    this.container.itemListener.onEditStart();
                }
                if (this.container.editorLayout != null) {
                    this.container.editorLayout.setDeleteViewVisible(true);
                    this.container.editorLayout.setModifyViewVisible(!this.isSticker);
                }
                resetScale(view);
            }
        }
    }

    /**
     * The tracking click is sent for every click outside modify-content mode, before the sticker
     * and disableEdit checks.
     */
    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onClick(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            LogCatLog.d("BaseFunFactContainer", "onClick, isSticker=" + this.isSticker + ", disableEdit=" + this.disableEdit + ", mIsModifyContentMode=" + this.container.modifyContentMode);
            if (!this.container.modifyContentMode) {
                TorchClickEvent.manualClick(view);
                if (this.container.itemListener != null && !this.isSticker) {
                    this.container.itemListener.onItemClick(view, this.item);
                }
                if (!this.disableEdit) {
                    VibrateUtils.vibrateBriefly(this.container.getContext());
                    this.container.editMode = true;
                    view.bringToFront();
                    BaseFunFactContainer.showFunFactEditor(view, this.container, this.item, this.isSticker);
                    int batchId = this.container.currentBatchId;
                    // The wall-clock time serves as the view's order, so a view clicked later in
                    // the same batch gets the larger value.
                    long order = System.currentTimeMillis();
                    ZOrderManager zOrderManager = this.container.zOrderManager;
                    LogCatLog.d("ZOrderManager", "put, view=" + view.hashCode() + ", batchId=" + batchId + ", order=" + order);
                    HashMap viewOrders = zOrderManager.viewOrders;
                    SparseLongArray orders = (SparseLongArray) viewOrders.get(view);
                    if (orders == null) {
                        orders = new SparseLongArray();
                        viewOrders.put(view, orders);
                    }
                    orders.put(batchId, order);
                    if (this.container.itemListener != null) {
                        // The reported drag state comes from hasAnyEdits() rather than a fixed
                        // true, unlike in onDragging.
                        this.container.itemListener.onDragStateChanged(this.container.hasAnyEdits());
                    }
                }
            }
        }
    }

    /**
     * When PatchProxy returns a ConstructorCode, the four fields are taken from it in the order
     * isSticker, disableEdit, item, container, and afterSuper runs instead of the plain
     * assignments below.
     */
    public FunFactTouchListener(BaseFunFactContainer container, View view, boolean isSticker, boolean disableEdit, EmeraldEyesFunFactItem item) {
        super(view);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{container, view, isSticker, disableEdit, item});
            if (code != null) {
                this.isSticker = (Boolean) code.getFieldValue(0);
                this.disableEdit = (Boolean) code.getFieldValue(1);
                this.item = (EmeraldEyesFunFactItem) code.getFieldValue(2);
                this.container = (BaseFunFactContainer) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.isSticker = isSticker;
        this.disableEdit = disableEdit;
        this.item = item;
    }
}
