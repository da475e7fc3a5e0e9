/*
 * Runs one short UI or background step, chosen by an integer selector, on a target object whose
 * runtime type must match that selector. Steps include refreshing or hiding views, dismissing
 * dialogs, scrolling lists, posting bus events, decoding animation frames and building the grouped
 * history list, and the rest are handed to static helpers on other classes. run() first offers the
 * call to the patch redirect, then to an interception proxy when a flag bit is set, and otherwise
 * runs the switch directly. __run_stub skips the flag check. Several cases post a second runnable
 * to hand their result to the main thread. A selector paired with a target of the wrong type fails
 * with ClassCastException at run time.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainer;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorContainerV2;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.AigcGenerationCallback;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.creation.DeleteCreationResult;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaIndicator;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesLiveImaginationRecordingAnimView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.indicator.EmeraldEyesPageIndicator;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioCardView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.utils.NetworkUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository;
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAdapter;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAlertDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.livecall.utils.LiveCallPowerSampler;
import com.pelrilia.leopard.utils.DisplayUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;

/**
 * Posted task that runs one of several UI actions, chosen by {@link #type}, on {@link #target}.
 */
public final class CardPostRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   /**
    * When non-null, each entry point first asks PatchProxy whether a replacement handles the call.
    * The string ids "0" to "3" tell the constructor and the three run paths apart.
    */
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Values 0 to 28 pick a named case, and any other value falls to the default branch.
    */
   public final int type;
   /**
    * Cast inside the switch to the type that the chosen case expects, so it must be set to match
    * type.
    */
   public final Object target;

   /**
    * A patch can take over construction: when the proxy returns a ConstructorCode, both final
    * fields come from its stored values and afterSuper runs in place of the plain assignments
    * below.
    */
   public CardPostRunnable(int type, Object target) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
         if (code != null) {
            this.type = (Integer) code.getFieldValue(0);
            this.target = code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.type = type;
      this.target = target;
   }

   /**
    * Body shared by run and __run_stub. Its try/catch wraps every case, so any throwable, checked
    * or not, leaves through rethrow$ as the same object.
    */
   private void __run_stub_private() {
      try {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
         }

         switch(this.type) {
         case 0:
            ((AigcEditorContainer)this.target).refreshInputLayout();
            return;
         case 1:
            ((AigcEditorContainerV2)this.target).adjustTabLayoutHeight();
            return;
         case 2: {
            // Forwards the view model's state model to its callback only when one exists, so the
            // callback never receives null.
            AigcEditorViewModel viewModel = ((AigcGenerationCallback)this.target).viewModel;
            IAigcStateModel stateModel = viewModel.stateModel;
            if (stateModel != null) {
               viewModel.callback.onStateModelChanged(stateModel);
            }
            break;
         }
         case 3: {
            // The callback is held through a reference whose get() can return null. In that case
            // nothing is delivered and the case just breaks.
            CreationViewModel.Callback callback = (CreationViewModel.Callback)((CreationViewModel)this.target).callbackRef.get();
            if (callback != null) {
               DeleteCreationResult result = new DeleteCreationResult(false);
               ((ProfileNestedHolder)callback).onDeleteCreationResult(result);
               return;
            }
            break;
         }
         case 4:
            ((EmeraldEyesAlertDialog)this.target).dismiss();
            return;
         case 5: {
            EmeraldEyesAmaIndicator indicator = (EmeraldEyesAmaIndicator)this.target;
            // Logs all four deciding fields before any view changes, so the log shows why a given
            // branch was taken.
            LogCatLog.d("EmeraldEyesAmaIndicator", "buildHideIndicatorRunnable, execute, mTabType=" + indicator.tabType + ", mGenerateState=" + indicator.generateState + ", mCanShowAmaEntry=" + indicator.canShowAmaEntry + ", mCanShowIndicator=" + indicator.canShowIndicator);
            // Views change only when the tab is "KNOWLEDGE" and generation reported "success". In
            // every other state they are left as they are.
            if (TextUtils.equals(indicator.tabType, "KNOWLEDGE") && TextUtils.equals(indicator.generateState, "success")) {
               boolean canShowAmaEntry = indicator.canShowAmaEntry;
               View amaEntryView = indicator.amaEntryView;
               View indicatorView = indicator.indicatorView;
               // The entry view and the indicator view are never both shown. When the entry is
               // allowed the indicator is hidden; otherwise the entry is hidden and the indicator
               // follows canShowIndicator.
               if (canShowAmaEntry) {
                  indicatorView.setVisibility(View.GONE);
                  amaEntryView.setVisibility(View.VISIBLE);
                  indicator.showAmaEntry();
               } else {
                  amaEntryView.setVisibility(View.GONE);
                  indicator.hideAmaEntry();
                  indicatorView.setVisibility(indicator.canShowIndicator ? View.VISIBLE : View.GONE);
               }
            }

            // Cleared on every path through this case, which marks that no hide task is still
            // queued.
            indicator.pendingHideRunnable = null;
            return;
         }
         case 6: {
            EmeraldEyesAmaInputDialog dialog = (EmeraldEyesAmaInputDialog)((DialogTextWatcher)this.target).target;
            // Puts the cursor after the last character of inputText. For a five-character text the
            // selection becomes 5.
            dialog.editText.setSelection(dialog.inputText.length());
            return;
         }
         case 7: {
            ScrollView answerScrollView = ((EmeraldEyesAudioCardView)this.target).answerScrollView;
            if (answerScrollView != null) {
               // 130 is View.FOCUS_DOWN, which scrolls the answer to its bottom. A missing scroll
               // view makes the case a no-op.
               answerScrollView.fullScroll(130);
               return;
            }
            break;
         }
         case 8: {
            EmeraldEyesAudioPanelViewV2 panelView = (EmeraldEyesAudioPanelViewV2)this.target;
            // The resource bitmap is decoded through the interception entry and then applied by a
            // second runnable, selector 10, queued on the same view.
            Bitmap bitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(panelView.getResources(), 698679730);
            BitmapPostRunnable bitmapRunnable = new BitmapPostRunnable(panelView, bitmap, 10);
            // Each new runnable is reported to the hook before it is posted. The same pair of
            // calls repeats in later cases.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(bitmapRunnable);
            panelView.post(bitmapRunnable);
            return;
         }
         case 9: {
            EmeraldEyesAudioPanelViewV3 panelView = (EmeraldEyesAudioPanelViewV3)this.target;
            if (panelView.recyclerView != null) {
               LinearLayoutManager layoutManager = panelView.layoutManager;
               // Targets the last adapter position. A negative offset places that item's top 500dp
               // above the list start, so the end of a tall last item comes into view. For
               // example, on a 3x display the offset is -1500 px.
               int lastPosition = panelView.adapter.getItemCount() - 1;
               int offset = -DisplayUtils.dpToPx(500.0F);
               layoutManager.scrollToPositionWithOffset(lastPosition, offset);
               return;
            }
            break;
         }
         case 10: {
            EmeraldEyesEditorContainer container = (EmeraldEyesEditorContainer)this.target;
            // getClass() serves only to throw NullPointerException on a null target before any
            // event is posted.
            container.getClass();
            EmeraldBus bus = EmeraldBus.INSTANCE;
            // Both events go to the same channel in this order: deselect first, then disable.
            bus.post("onGenerateStateChanged", "EVENT_DESELECT_FAVORITE", new FavoriteEvent(container.getContext(), container));
            bus.post("onGenerateStateChanged", "EVENT_DISABLE_FAVORITE", new FavoriteEvent(container.getContext(), container));
            return;
         }
         case 11:
            ((EmeraldEyesEditorViewModel.Callback)this.target).clearPreview();
            return;
         case 12: {
            EmeraldEyesLiveImaginationRecordingAnimView animView = (EmeraldEyesLiveImaginationRecordingAnimView)this.target;
            animView.setPlayerVisibility(View.VISIBLE);
            // Converts the progress fraction to a whole percent, truncating. For example, 0.375
            // becomes 37.
            animView.setPlayerProgress((int)(animView.progress * 100.0F));
            return;
         }
         case 13:
            ((EmeraldEyesLiveSidebarTooltip)this.target).dismiss();
            return;
         case 14: {
            EmeraldEyesPageIndicator pageIndicator = (EmeraldEyesPageIndicator)this.target;
            LinearLayoutManager layoutManager = pageIndicator.layoutManager;
            // Only the items currently on screen are updated. Positions outside first..last keep
            // whatever selected state they had.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            LogCatLog.d("EmeraldEyesPageIndicator", "syncTargetPosition, post, position=" + pageIndicator.targetPosition + ", first=" + first + ", last=" + last);

            // Exactly one visible view, the one at targetPosition, ends up selected. For example,
            // with first=3, last=6 and target 5, views 3, 4 and 6 are cleared and view 5 is set.
            // Positions whose view is not attached are skipped.
            while(first <= last) {
               View itemView = layoutManager.findViewByPosition(first);
               if (itemView != null) {
                  boolean selected;
                  if (first == pageIndicator.targetPosition) {
                     selected = true;
                  } else {
                     selected = false;
                  }

                  itemView.setSelected(selected);
               }

               ++first;
            }
            break;
         }
         case 15: {
            EmeraldEyesLivePhotoSuccessRate successRate = (EmeraldEyesLivePhotoSuccessRate)this.target;
            // A null target makes this a no-op, not a crash.
            if (successRate != null) {
               successRate.reportContentDisplayFailed("cameraError");
               return;
            }
            break;
         }
         case 16: {
            EmeraldEyesVideoContainer videoContainer = (EmeraldEyesVideoContainer)this.target;
            videoContainer.getClass();
            LogCatLog.d("EmeraldEyesVideoContainer", "mShowCardNetworkNoticeRunnable.run");
            // isNetworkError is true only when the current network equals NETWORK_NONE.
            LogCatLog.d("EmeraldEyesVideoContainer", "showCardNetworkNoticeTips, isNetworkError=" + (videoContainer.currentNetwork == NetworkUtil.Network.NETWORK_NONE));
            throw null;
         }
         case 17: {
            FrameAnimRenderer renderer = (FrameAnimRenderer)this.target;
            // Wraps around the frame list. For example, with 12 frames and frameIndex 11, next is
            // 12 and 12 % 12 selects frame 0. frameIndex itself is not advanced here.
            int nextIndex = renderer.frameIndex + 1;
            int[] frameResIds = renderer.textureView.frameResIds;
            int frameResId = frameResIds[nextIndex % frameResIds.length];
            Bitmap frame;
            // The lock on the renderer keeps pendingBitmap from being swapped or recycled by
            // another holder of the same lock while this decode reads and replaces it.
            synchronized(renderer) {
               decode: {
                  try {
                     BitmapFactory.Options options = new BitmapFactory.Options();
                     // Android only reuses a bitmap through inBitmap when the decode is mutable.
                     // inSampleSize 1 keeps the frame at full resolution.
                     options.inMutable = true;
                     options.inSampleSize = 1;
                     Bitmap reusable = renderer.pendingBitmap;
                     if (reusable != null && !reusable.isRecycled()) {
                        // decode into the existing bitmap; fall back to a fresh decode if that fails
                        options.inBitmap = renderer.pendingBitmap;

                        try {
                           BitmapFactory.decodeResource(renderer.textureView.getResources(), frameResId, options);
                           // After a successful reuse the pixels sit in pendingBitmap itself, so
                           // that object is the frame and the call's return value is not needed.
                           frame = renderer.pendingBitmap;
                           break decode;
                        } catch (Throwable reuseError) {
                           LogCatLog.e("FrameAnimTextureView#FrameRenderer", "decodeFrameInBackground, reuse failed", reuseError);
                           // Dropping inBitmap makes the fallback below allocate a fresh bitmap
                           // instead of retrying the same target.
                           options.inBitmap = null;
                        }
                     }

                     frame = BitmapFactory.decodeResource(renderer.textureView.getResources(), frameResId, options);
                     // The old buffer is recycled to free its pixel memory, and the newly decoded
                     // frame becomes the reusable buffer for the next call.
                     Bitmap previous = renderer.pendingBitmap;
                     if (previous != null && !previous.isRecycled()) {
                        renderer.pendingBitmap.recycle();
                     }

                     renderer.pendingBitmap = frame;
                  } catch (Throwable decodeError) {
                     LogCatLog.e("FrameAnimTextureView#FrameRenderer", decodeError);
                     // Any decode failure leaves frame null, and that null is still posted to the
                     // main thread.
                     frame = null;
                  }
               }
            }

            Handler mainHandler = renderer.mainHandler;
            // Selector 25 on BitmapPostRunnable carries the frame to mainHandler for display.
            BitmapPostRunnable bitmapRunnable = new BitmapPostRunnable(renderer, frame, 25);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(bitmapRunnable);
            DexAOPEntry.hanlerPostProxy(mainHandler, bitmapRunnable);
            return;
         }
         case 18: {
            FunFactModifyContentDialog dialog = (FunFactModifyContentDialog)this.target;
            dialog.getClass();
            LogCatLog.d("FunFactModifyContentDialog", "mShowSoftInputRunnable run");
            // Asks the dialog to try to show the soft keyboard, logging the attempt first.
            dialog.tryShowSoftInput();
            return;
         }
         case 19: {
            HistoryViewModel historyViewModel = (HistoryViewModel)this.target;
            historyViewModel.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The current time is passed to the database query. The reading, file checks and
            // grouping all happen here, and only the finished list is posted to mainHandler.
            ArrayList historyList = historyViewModel.dbHelper.getHistoryList(currentTimeMillis);
            LogCatLog.d("HistoryViewModel", "fetchAll, historyList.size=" + historyList.size());
            ArrayList<HistoryItem> filterList = new ArrayList<>();
            ArrayList<Object> displayList = new ArrayList<>();
            // Collects the keys of kept items only, so it matches the items placed in the display
            // list.
            HashSet<String> keys = new HashSet<>();
            Context context = historyViewModel.context;
            File rawDir = BitmapUtils.getImageDir(context, "emerald_eyes/images/raw");
            File gazeDir = BitmapUtils.getImageDir(context, "emerald_eyes/images/gaze");
            File thumbnailDir = BitmapUtils.getImageDir(context, "emerald_eyes/images/thumbnails");
            int size = historyList.size();
            int index = 0;

            // keep only items whose raw, gaze and thumbnail files all exist
            while(index < size) {
               HistoryItem item = (HistoryItem)historyList.get(index);
               index++;
               File rawFile = new File(rawDir, item.rawFileName);
               File gazeFile = new File(gazeDir, item.gazeFileName);
               File thumbnailFile = new File(thumbnailDir, item.thumbnailFileName);
               String key = item.key;
               StringBuilder message;
               // Files are checked in the order raw, gaze, thumbnail. The first missing one names
               // the warning, and the item is dropped without checking the rest.
               if (!rawFile.exists()) {
                  message = new StringBuilder("fetchAll, rawFile not exists, id=");
               } else if (!gazeFile.exists()) {
                  message = new StringBuilder("fetchAll, gazeFile not exists, id=");
               } else if (thumbnailFile.exists()) {
                  keys.add(key);
                  filterList.add(item);
                  continue;
               } else {
                  message = new StringBuilder("fetchAll, thumbnailFile not exists, id=");
               }

               LogCatLog.w("HistoryViewModel", message.append(key).toString());
            }

            LogCatLog.d("HistoryViewModel", "fetchAll, filterList.size=" + filterList.size());
            Calendar calendar = Calendar.getInstance();
            // Zero-padded year-month keys sort as strings in the same order as time, which is why
            // reversing the TreeMap's string order gives newest months first.
            DateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            // group by month, newest month first
            TreeMap<String, List<HistoryItem>> monthGroups = new TreeMap<>(Collections.reverseOrder());
            int filterSize = filterList.size();
            int filterIndex = 0;

            while(filterIndex < filterSize) {
               HistoryItem item = filterList.get(filterIndex);
               filterIndex++;
               // Within a month, items keep the order in which the database returned them.
               calendar.setTimeInMillis(item.timestamp);
               String month = monthFormat.format(calendar.getTime());
               List<HistoryItem> group = monthGroups.get(month);
               if (group == null) {
                  group = new ArrayList<>();
                  monthGroups.put(month, group);
               }

               group.add(item);
            }

            Object lastItem;
            if (monthGroups.isEmpty()) {
               // When no item survives the file check, the list holds only this empty-state item.
               lastItem = new EmptyItem(698679786, 698875989, null);
            } else {
               for (Map.Entry<String, List<HistoryItem>> entry : monthGroups.entrySet()) {
                  List<HistoryItem> group = entry.getValue();
                  if (group.isEmpty()) {
                     continue;
                  }

                  // Each month gets a section header built from its first item's timestamp,
                  // followed by all of that month's items.
                  displayList.add(new SectionItem(group.get(0).timestamp));
                  displayList.addAll(group);
               }

               lastItem = new FooterItem(context.getString(698875990), true);
            }

            // The list always ends with exactly one empty or footer item. For example, two months
            // holding 3 and 1 items give Section, 3 items, Section, 1 item, Footer: 7 entries.
            displayList.add(lastItem);
            Handler mainHandler = historyViewModel.mainHandler;
            // Selector 11 on DispatchRunnable2 delivers the display list and key set back to the
            // view model on mainHandler.
            DispatchRunnable2 dispatchRunnable = new DispatchRunnable2(historyViewModel, displayList, keys, 11);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable);
            DexAOPEntry.hanlerPostProxy(mainHandler, dispatchRunnable);
            return;
         }
         case 20: {
            ImaginationModeContainer container = ((ImaginationKeyboardListener)this.target).container;
            // Moves the container to state 2 only from state 3. Any other state is left unchanged.
            if (container.state == 3) {
               container.transitionTo(2);
               return;
            }
            break;
         }
         // Cases 21 to 28 and the default hand the target to a static helper on the matching
         // class. The default also receives any selector outside 0 to 28.
         case 21:
            LiveCallBottomBarLogic.runPostedTask((LiveCallBottomBarLogic)this.target);
            return;
         case 22:
            LiveCallChatBgAnimationComponent.runPostedAnimationTask((LiveCallChatBgAnimationComponent)this.target);
            return;
         case 23:
            LiveCallPowerSampler.runPostedSample((LiveCallPowerSampler)this.target);
            return;
         case 24:
            LiveCallRealtimeActivityForegroundService.runPostedServiceTask((LiveCallRealtimeActivityForegroundService)this.target);
            return;
         case 25:
            LiveCallSceneMemberBarComponent.runPostedPlayerTask((MarsNativePlayer)this.target);
            return;
         case 26:
            LiveCallSceneRepository.runPostedCallback((Function1)this.target);
            return;
         case 27:
            LiveCallSceneSelectDialog.runPostedDialogTask((LiveCallSceneSelectDialog)this.target);
            return;
         case 28:
            LiveCallSubtitleAdapter.runPostedAdapterTask((LiveCallSubtitleAdapter)this.target);
            return;
         default:
            LiveCallSubtitleAlertDialog.runPostedAlertTask((LiveCallSubtitleAlertDialog)this.target);
            return;
         }
      } catch (Throwable thrown) {
         // The caught throwable is thrown again unchanged, not wrapped.
         throw rethrow$(thrown);
      }
   }

   /**
    * T is inferred as RuntimeException at the call site, so checked throwables pass without a
    * throws clause. The method never returns, and its return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void __run_stub() {
      // Uses redirect id "1" and, unlike run(), skips the flag check, so this path always reaches
      // the switch unless patched.
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
         return;
      }

      this.__run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = patchRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return;
         }

         // With bit 2 of sFlag set, the proxy receives this class and instance and runs in place
         // of the switch. Otherwise the body runs directly.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CardPostRunnable.class, this);
            return;
         }

         this.__run_stub_private();
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }
}
