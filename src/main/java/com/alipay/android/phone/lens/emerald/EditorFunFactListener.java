/*
 * Relays fun-fact editing callbacks to the editor container it wraps. Dragging sets the filter
 * list's edit mode, hides amaIndicator and posts four title-bar hide events. Finishing an edit
 * shows amaIndicator again and posts the matching show events, plus favorite deselect and disable
 * events when something was edited. Edit start fades the bounds overlay out at once; edit end
 * shows it fully, then fades it after a delay. Each method first offers the call to the patch
 * proxy and runs its own body only when redirectTarget is null or the proxy reports the call
 * unsupported.
 */
package com.alipay.android.phone.lens.emerald;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

import java.util.Map;

public final class EditorFunFactListener implements BaseFunFactContainer.FunFactItemListener {
    /**
     * Every callback reads views, the view model and the event context from this container; the
     * constructor does not assign it when the patch hook handles construction.
     */
    public EmeraldEyesEditorContainer editorContainer;
    /**
     * Static patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect redirectTarget;

    public EditorFunFactListener(EmeraldEyesEditorContainer emeraldEyesEditorContainer) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{emeraldEyesEditorContainer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.editorContainer = emeraldEyesEditorContainer;
    }

    @Override
    public final void onEditStart() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "6", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesEditorContainer", "onHideFunFactBounds");
            EmeraldEyesEditorContainer emeraldEyesEditorContainer = this.editorContainer;
            // Cancelling first stops any running or pending fade, such as the delayed one from
            // onEditEnd, before a 250 ms fade to alpha 0 with no delay starts.
            emeraldEyesEditorContainer.funFactBoundsView.animate().cancel();
            emeraldEyesEditorContainer.funFactBoundsView.animate().alpha(0.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).setStartDelay(0L).start();
        }
    }

    @Override
    public final void onStateChanged(int index, String text) {
        // Only logs; index and text are not used.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{index, text, int.class, String.class, void.class}, this, redirectTarget, "5").isSupported) {
            LogCatLog.d("EmeraldEyesEditorContainer", "onClickTextArea, callback is null");
        }
    }

    @Override
    public final void onEditFinished(boolean hasEditing) {
        if (redirectTarget == null || !PatchProxy.proxy(Boolean.valueOf(hasEditing), this, redirectTarget, "2", boolean.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesEditorContainer", "onEditFunFactItemDone, hasEditing=" + hasEditing);
            EmeraldEyesEditorContainer emeraldEyesEditorContainer = this.editorContainer;
            emeraldEyesEditorContainer.amaIndicator.show(true);
            // These four show events undo the four hide events from onDragStateChanged. Each
            // carries the container's context and this listener as the source.
            EmeraldBus.instance.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_BACK", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            EmeraldBus.instance.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            EmeraldBus.instance.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_FAVORITE", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            EmeraldBus.instance.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_SCREENSHOT", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            // The favorite is deselected and disabled only when the edit changed something; with
            // hasEditing false, the favorite state is left alone.
            if (hasEditing) {
                EmeraldBus.instance.post("onEditFunFactItemDone", "EVENT_DESELECT_FAVORITE", new FavoriteEvent(emeraldEyesEditorContainer.getContext(), this));
                EmeraldBus.instance.post("onEditFunFactItemDone", "EVENT_DISABLE_FAVORITE", new FavoriteEvent(emeraldEyesEditorContainer.getContext(), this));
            }
        }
    }

    @Override
    public final void onItemClick(View view, EmeraldEyesFunFactItem emeraldEyesFunFactItem) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{view, emeraldEyesFunFactItem, View.class, EmeraldEyesFunFactItem.class, void.class}, this, redirectTarget, "3").isSupported) {
            // Item clicks only log here; the view and item are not used.
            LogCatLog.d("EmeraldEyesEditorContainer", "onClickFunFactItem, callback is null");
        }
    }

    @Override
    public final Bitmap createPreviewBitmap(SubEntityPB subEntityPB, int width, int height) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subEntityPB, width, height, SubEntityPB.class, int.class, int.class, Bitmap.class}, this, redirectTarget, "1");
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
        }
        // Preview rendering is passed to the container's view model with the requested width and
        // height unchanged.
        return this.editorContainer.viewModel.getSubEntityCardBitmap(subEntityPB, width, height);
    }

    @Override
    public final void onDragStateChanged(boolean hasEditing) {
        if (redirectTarget == null || !PatchProxy.proxy(Boolean.valueOf(hasEditing), this, redirectTarget, "4", boolean.class, void.class).isSupported) {
            LogCatLog.d("EmeraldEyesEditorContainer", "onEditFunFactItem, hasEditing=" + hasEditing);
            EmeraldEyesEditorContainer emeraldEyesEditorContainer = this.editorContainer;
            // The filter list gets "USER_EDITING" when hasEditing is true and "USER_NOT_EDIT"
            // otherwise. amaIndicator and the title-bar items are hidden in both cases.
            emeraldEyesEditorContainer.filterListView.setEditMode(hasEditing ? "USER_EDITING" : "USER_NOT_EDIT");
            emeraldEyesEditorContainer.amaIndicator.hide();
            EmeraldBus.instance.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_BACK", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            EmeraldBus.instance.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_MORE", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            EmeraldBus.instance.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_FAVORITE", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
            EmeraldBus.instance.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_SCREENSHOT", new BaseEvent(emeraldEyesEditorContainer.getContext(), this));
        }
    }

    @Override
    public final void onEditEnd() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "7", void.class).isSupported) {
            LogCatLog.d("EmeraldEyesEditorContainer", "onShowFunFactBounds");
            EmeraldEyesEditorContainer emeraldEyesEditorContainer = this.editorContainer;
            emeraldEyesEditorContainer.funFactBoundsView.animate().cancel();
            // Without the cancel and this reset, a fade still running from onEditStart could leave
            // the bounds transparent. The bounds now show fully, then fade to 0 over 250 ms after
            // a 3000 ms delay.
            emeraldEyesEditorContainer.funFactBoundsView.setAlpha(1.0f);
            emeraldEyesEditorContainer.funFactBoundsView.animate().alpha(0.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).setStartDelay(3000L).start();
        }
    }

    @Override
    public final Map getTrackParams() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "8", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // Tracking parameters come straight from the container.
        return this.editorContainer.getTrackParams();
    }
}
