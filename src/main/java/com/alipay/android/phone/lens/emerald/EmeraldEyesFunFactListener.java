/*
 * Routes fun-fact item events from the fun-fact container to the editor container, its view model
 * and the result view. Preview bitmaps come from the view model. A click on a non-clickable item
 * may show a rising, fading "no more content" hint. A click on a clickable item either posts AIGC
 * tab events on EmeraldBus or passes the item's synced entity to the result view and dismisses it.
 * Drag and edit hooks fade the bounds view and post bus events that hide and later restore the
 * title bar buttons.
 */
package com.alipay.android.phone.lens.emerald;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

import java.util.Map;

public final class EmeraldEyesFunFactListener implements BaseFunFactContainer.FunFactItemListener {
    private static final String TAG = "EmeraldEyesEditorContainerV2";

    /**
     * The container supplies viewModel, displayStyle, noMoreContentView, boundsView and
     * filterListView to the handlers below.
     */
    public EmeraldEyesEditorContainerV2 container;
    /**
     * When null, item clicks and text-area clicks only log. onItemClick casts it to
     * DefaultFilterCallback once a synced entity is found, so another Callback type would throw
     * ClassCastException there.
     */
    public EmeraldEyesEditorContainerV2.Callback callback;

    public EmeraldEyesFunFactListener(EmeraldEyesEditorContainerV2 container, EmeraldEyesEditorContainerV2.Callback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public Bitmap createPreviewBitmap(SubEntityPB subEntityPB, int standardWidth, int scaleType) {
        return container.viewModel.getSubEntityCardBitmap(subEntityPB, standardWidth, scaleType);
    }

    @Override
    public void onItemClick(View view, EmeraldEyesFunFactItem item) {
        // Checked before clickability, so a null callback also suppresses the no-more-content
        // hint.
        if (this.callback == null) {
            LogCatLog.d(TAG, "onClickFunFactItem, callback is null");
            return;
        }

        if (!item.isClickable()) {
            // Only the STAR_FOUR style shows a hint; in other styles a non-clickable item is
            // ignored silently.
            if (TextUtils.equals(container.displayStyle, "STAR_FOUR")) {
                LogCatLog.d(TAG, "showNoMoreContentView");
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // Centers the hint over the tapped item: an item at screen x=100 with width 80
                // gives x=140, and a hint 60 wide gets tx=110. y is the item's top edge on screen.
                float x = location[0] + view.getWidth() / 2f;
                float tx = x - container.noMoreContentView.getWidth() / 2f;
                int y = location[1];

                // Cancelling first and resetting alpha makes a quick second tap restart the fade
                // from fully visible, instead of continuing a half-finished animation.
                container.noMoreContentView.animate().cancel();
                container.noMoreContentView.setAlpha(1f);
                container.noMoreContentView.setTranslationX(tx);
                container.noMoreContentView.setTranslationY(y);
                // Over 2000 ms the hint fades to transparent while rising by one item height.
                container.noMoreContentView.animate().alpha(0f).translationYBy(-view.getHeight()).setDuration(2000).setInterpolator(new DecelerateInterpolator()).start();
            }
            return;
        }

        // Looked up by filter id; when no entity is synced the click only logs a warning.
        EntityPB syncEntity = container.viewModel.getSyncEntity(item.getFilterId());
        if (syncEntity != null) {
            DefaultFilterCallback callback = (DefaultFilterCallback) this.callback;
            String uniqueId = item.getUniqueId();
            SceneResultRunnable holder = callback.runnable;
            EmeraldEyesResultViewV2 resultView = holder.resultView;
            LogCatLog.d("EmeraldEyesResultViewV2", "onClickFunFactItem, uniqueId=" + uniqueId + ", isDisableAma=" + resultView.isAmaDisabled()
                    + ", mDisableH5ContextChanged=" + resultView.disableH5ContextChanged + ", type=" + item.getIntentType());

            // Creation intents switch to the AIGC tab instead of opening details
            if (!TextUtils.isEmpty(item.getIntentType()) && "CREATION".equals(item.getIntentType())) {
                // Tab selection is posted before the page-showing event, both carrying the filter
                // callback, and the details flow below is skipped.
                EmeraldBus.INSTANCE.post("onClickFunFactItem", "EVENT_TAB_SELECT_AIGC", new BaseEvent(resultView.getContext(), callback));
                EmeraldBus.INSTANCE.post("onClickFunFactItem", "EVENT_ON_AIGC_PAGE_SHOWING", new BaseEvent(resultView.getContext(), callback));
                return;
            }

            String chatQueryId = item.getChatQueryId(false);
            String chatSessionId = item.getChatSessionId();
            String intentIcon = item.getIntentIcon();
            // Reports a "details" result for this scene and entity; the chat query id fills both
            // the query-id slots.
            resultView.notifySceneRequestResult(holder.sceneResult, syncEntity, item, "details", chatSessionId, chatQueryId, null, intentIcon, chatQueryId);
            // The deferred task holding the scene result, entity and item is stored on the result
            // view before showing is cleared and dismiss is called.
            resultView.pendingShowRunnable = new DeferredUiTask(callback, holder.sceneResult, syncEntity, item, 1);
            item.getIntentType();
            item.getIntentCat2();
            item.getIntentStyleType();
            resultView.showing = false;
            resultView.dismiss();
        } else {
            LogCatLog.w(TAG, "onClickFunFactItem, syncEntity is null");
        }
    }

    @Override
    public void onStateChanged(int index, String uniqueId) {
        // click text area
        if (this.callback == null) {
            LogCatLog.d(TAG, "onClickTextArea, callback is null");
            return;
        }

        // Uses the same view-model lookup as onItemClick, keyed by uniqueId instead of a filter
        // id; either branch only logs.
        EntityPB syncEntity = container.viewModel.getSyncEntity(uniqueId);
        if (syncEntity != null) {
            LogCatLog.d("EmeraldEyesResultViewV2", "onClickTextAreaItem, index=" + index + ", mIsH5Ready=false");
        } else {
            LogCatLog.w(TAG, "onClickFunFactItem, syncEntity is null");
        }
    }

    @Override
    public void onEditStart() {
        LogCatLog.d(TAG, "onHideFunFactBounds");
        container.boundsView.animate().cancel();
        // setStartDelay(0) is needed because a ViewPropertyAnimator keeps its start delay between
        // animations, so without it the 3000 ms delay from onEditEnd would postpone this fade.
        container.boundsView.animate().alpha(0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setStartDelay(0).start();
    }

    @Override
    public void onEditEnd() {
        LogCatLog.d(TAG, "onShowFunFactBounds");

        container.boundsView.animate().cancel();
        // Bounds reappear at full opacity at once, stay about 3 s, then fade out over 250 ms.
        container.boundsView.setAlpha(1f);
        container.boundsView.animate().alpha(0f).setDuration(250).setInterpolator(new DecelerateInterpolator()).setStartDelay(3000).start();
    }

    @Override
    public void onEditFinished(boolean added) {
        LogCatLog.d(TAG, "onEditFunFactItemDone, hasEditing=" + added);
        // Restores the same four title bar buttons that onDragStateChanged hides.
        EmeraldBus.INSTANCE.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_BACK", new BaseEvent(container.getContext(), this));
        EmeraldBus.INSTANCE.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_MORE", new BaseEvent(container.getContext(), this));
        EmeraldBus.INSTANCE.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_FAVORITE", new BaseEvent(container.getContext(), this));
        EmeraldBus.INSTANCE.post("onEditFunFactItemDone", "EVENT_SHOW_TITLE_BAR_SCREENSHOT", new BaseEvent(container.getContext(), this));

        // Only when an item was added is the favorite button deselected and disabled.
        if (added) {
            EmeraldBus.INSTANCE.post("onEditFunFactItemDone", "EVENT_DESELECT_FAVORITE", new FavoriteEvent(container.getContext(), this));
            EmeraldBus.INSTANCE.post("onEditFunFactItemDone", "EVENT_DISABLE_FAVORITE", new FavoriteEvent(container.getContext(), this));
        }
    }

    @Override
    public void onDragStateChanged(boolean hasEditing) {
        LogCatLog.d(TAG, "onEditFunFactItem, hasEditing=" + hasEditing);
        // A drag with editing puts the filter list in USER_EDITING mode; otherwise USER_NOT_EDIT.
        // The title bar buttons are hidden in both cases.
        container.filterListView.setEditMode(hasEditing ? "USER_EDITING" : "USER_NOT_EDIT");
        EmeraldBus.INSTANCE.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_BACK", new BaseEvent(container.getContext(), this));
        EmeraldBus.INSTANCE.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_MORE", new BaseEvent(container.getContext(), this));
        EmeraldBus.INSTANCE.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_FAVORITE", new BaseEvent(container.getContext(), this));
        EmeraldBus.INSTANCE.post("onEditFunFactItem", "EVENT_HIDE_TITLE_BAR_SCREENSHOT", new BaseEvent(container.getContext(), this));
    }

    @Override
    public Map getTrackParams() {
        return container.getTrackParams();
    }
}
