/*
 * Runs one-time layout work for four kinds of target, chosen by kind. Kind 0 places a fun-fact
 * editor over its text view. Kind 1 searches a lottie player's view tree for a TextureView and
 * hands off to a GlobalLayoutHandler. Kind 2 stores toolbar measurements on the UI controller, and
 * any other kind sizes a profile item and starts loading its lists. Each branch casts target
 * without checking, so target's type must match kind. onGlobalLayout goes through DexAOPEntry, the
 * body runs from __onGlobalLayout_stub, and a non-null changeQuickRedirect can take over any entry
 * point.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.RectF;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.favorite.FullscreenLoadingItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyListener;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.LinkedList;

/**
 * 多种视图的onGlobalLayout回调
 */
public final class LayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    /**
     * Shared by all instances. When it is non-null, each method first offers its call to
     * PatchProxy and returns early if the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch: 0, 1 or 2, with every other value going to the ProfileNestedHolder
     * branch.
     */
    public final int kind;
    /**
     * Must be a FunFactModifyListener, EmeraldEyesFilterMovieLottieView, EmeraldEyesUiController
     * or ProfileNestedHolder to match kind. Otherwise the cast in the body throws
     * ClassCastException.
     */
    public final Object target;

    public LayoutGlobalListener(int kind, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, both fields are read from its slots 0 and
            // 1 and afterSuper runs, so the plain assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind), target});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.target = target;
    }

    private final void __onGlobalLayout_stub_private() {
        // Any Throwable from the branches, including a ClassCastException on target, is rethrown
        // as the same object by sneakyThrow.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            switch (kind) {
                case 0: {
                    FunFactModifyListener fliper = (FunFactModifyListener)this.target;
                    ViewTreeObserver vto = fliper.view.getViewTreeObserver();
                    LogCatLog.d("BaseFunFactContainer", "onModifyContentDone, onGlobalLayout, isAlive=" + vto.isAlive());
                    // Removing a listener from a dead ViewTreeObserver throws
                    // IllegalStateException. If the observer is dead, this branch does nothing and
                    // removes nothing.
                    if (vto.isAlive()) {
                        // The listener is removed before the editor is resized, so the work runs
                        // once even if setContentSize causes another layout pass.
                        vto.removeOnGlobalLayoutListener(this);

                        // If editorLayout is null, the listener is still removed but no sizing or
                        // moving is done.
                        if (fliper.container.editorLayout != null) {
                            fliper.container.editorLayout.setVisibility(View.VISIBLE);
                            fliper.container.editorLayout.setContentSize(fliper.view.getWidth(), fliper.view.getHeight());

                            // The editor is moved so its origin matches the text view's bounds as
                            // reported by the container, using only left and top.
                            RectF textRect = fliper.container.getViewBounds(fliper.view);
                            fliper.container.moveEditorTo(textRect.left, textRect.top);
                        }
                    }
                    break;
                }
                case 1: {
                    EmeraldEyesFilterMovieLottieView filterView = (EmeraldEyesFilterMovieLottieView)this.target;

                    View beeLottiePlayer = filterView.player;
                    // This returns instead of breaking, so the listener stays registered and the
                    // check repeats on the next layout pass.
                    if (beeLottiePlayer == null) {
                        LogCatLog.w("EmeraldEyesFilterMovieLottieView", "initPlayerLayoutListener, onGlobalLayout, mBeeLottiePlayer is null");
                        return;
                    }

                    ViewTreeObserver vto = beeLottiePlayer.getViewTreeObserver();
                    LogCatLog.d("EmeraldEyesFilterMovieLottieView", "initPlayerLayoutListener, onGlobalLayout, isAlive=" + vto.isAlive());
                    if (vto.isAlive()) {
                        TextureView textureView = null;
                        if (filterView.player != null) {
                            // Breadth-first search through the player and its descendants, so the
                            // shallowest TextureView wins. For a player with children [FrameLayout
                            // containing TextureView A, TextureView B], the queue polls player,
                            // then FrameLayout, then B, and stops at B before A is reached.
                            LinkedList<View> views = new LinkedList<>();
                            views.offer(filterView.player);
                            while (!views.isEmpty()) {
                                View view = views.poll();
                                if (view instanceof TextureView) {
                                    textureView = (TextureView) view;
                                    break;
                                } else if (view instanceof ViewGroup) {
                                    final ViewGroup viewGroup = (ViewGroup) view;
                                    for (int i=0; i<viewGroup.getChildCount(); i++) {
                                        views.offer(viewGroup.getChildAt(i));
                                    }
                                }
                            }
                        }

                        LogCatLog.d("EmeraldEyesFilterMovieLottieView", "initPlayerLayoutListener, onGlobalLayout, textureView == null is " + (textureView == null));
                        // Only a successful search removes this listener. Without a TextureView it
                        // keeps firing on the player's observer, so a later layout can retry once
                        // the TextureView exists.
                        if (textureView != null) {
                            vto.removeOnGlobalLayoutListener(this);
                            textureView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(filterView, textureView, 0));
                        }
                    }
                    break;
                }
                case 2: {
                    EmeraldEyesUiController self = (EmeraldEyesUiController)this.target;

                    View layout = self.toolbarLayout;
                    if (layout == null) {
                        LogCatLog.w("EmeraldEyesUiController", "composeToolbarMask, onGlobalLayout, mToolbarLayout is null");
                    } else {
                        ViewTreeObserver vto2 = layout.getViewTreeObserver();
                        LogCatLog.d("EmeraldEyesUiController", "composeToolbarMask, onGlobalLayout, isAlive=" + vto2.isAlive());
                        if (vto2.isAlive()) {
                            vto2.removeOnGlobalLayoutListener(this);
                            int[] xy = new int[2];
                            // xy receives the on-screen x and y. With integer division, y = -40
                            // and height 100 give a center of 10, which is stored. y = -60 gives
                            // -10, which only logs a warning.
                            self.toolbarLayout.getLocationOnScreen(xy);
                            if (xy[1] + self.toolbarLayout.getHeight() / 2 > 0) {
                                // This cast requires the parent to give the toolbar
                                // MarginLayoutParams. The toolbar height goes into containerState
                                // and its top margin into pageHeight.
                                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) self.toolbarLayout.getLayoutParams();
                                self.containerState = self.toolbarLayout.getHeight();
                                self.pageHeight = lps.topMargin;
                            }
                            else {
                                LogCatLog.w("EmeraldEyesUiController", "composeToolbarMask, but closeCenterY <= 0");
                            }
                        }
                    }
                    break;
                }
                default: {
                    final ProfileNestedHolder self = (ProfileNestedHolder)this.target;
                    final ViewTreeObserver vto = self.itemView.getViewTreeObserver();
                    LogCatLog.d("ProfileNestedHolder", "onGlobalLayout, isAlive=" + vto.isAlive());
                    if (vto.isAlive()) {
                        vto.removeOnGlobalLayoutListener(this);

                        //修改itemView的高度
                        final ViewGroup.LayoutParams params = self.itemView.getLayoutParams();
                        // Replaces whatever height mode the params held with the pixel height the
                        // item just laid out at. requestLayout then applies it.
                        params.height = self.itemView.getHeight();
                        self.itemView.requestLayout();

                        //默认展示一个loading
                        FullscreenLoadingItem item = new FullscreenLoadingItem();
                        // This single loading item instance is added to favoriteList and, when
                        // there is a creation tab, also to creationList.
                        item.value = 0;
                        self.favoriteList.add(item);
                        self.favoriteAdapter.notifyDataSetChanged();

                        //加载精选内容
                        self.favoriteViewModel.query(0L);
                        // Set only after the favorite query is issued.
                        self.favoriteEditing = true;

                        // 加载全部历史
                        HistoryViewModel historyViewModel = self.historyViewModel;
                        LogCatLog.i("HistoryViewModel", "fetchAll");
                        // The history fetch is wrapped as a CardPostRunnable of kind 19 over the
                        // view model. DexAOPEntry is told of its creation before
                        // HistoryViewModel.submit queues it.
                        CardPostRunnable fetchHistory = new CardPostRunnable(19, historyViewModel);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(fetchHistory);
                        HistoryViewModel.submit(fetchHistory);
                        if (self.hasCreationTab) {
                            self.creationList.add(item);
                            self.creationAdapter.notifyDataSetChanged();
                            CreationViewModel creationViewModel = self.creationViewModel;
                            // With a creation tab, a creation fetch is submitted in the same way,
                            // and historyLoading is set only on this path.
                            ViewModelTask fetchCreation = new ViewModelTask(creationViewModel, 0L, 0);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(fetchCreation);
                            CreationViewModel.submitTask(fetchCreation);
                            //处理loading
                            self.historyLoading = true;
                        }

                        // 注册订阅事件
                        EmeraldBus.instance.register(self, ThreadMode.UI, "EVENT_DESELECT_FAVORITE", "EVENT_ON_SELECT_FAVORITE_SUCCESS");
                    }
                    break;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so the throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onGlobalLayout_stub() {
        // Entry point required by the stub interface. It runs the real body unless the redirect
        // handles case "1".
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Instead of running the body here, onGlobalLayout passes the class and this listener
            // to DexAOPEntry.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(LayoutGlobalListener.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
