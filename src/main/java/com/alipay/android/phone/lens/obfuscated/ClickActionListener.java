/*
 * Runs one of several UI click actions, chosen by the int type fixed at construction, on a target
 * object with a payload, both cast to the classes that branch needs. All three fields are final,
 * so an instance always performs the same action. onClick hands itself to DexAOPEntry's click
 * proxy, and __onClick_stub runs the private dispatcher. The constructor and each entry point
 * first check changeQuickRedirect and can let PatchProxy take the call instead.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.TranslateLanguage;
import com.alipay.android.phone.lens.emerald.TranslateLanguageAdapter;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeMultiResultsActivity;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeSchemeViewModel;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaSuggestHolder;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterHolder2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesTabItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterListViewDelegate;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionAdapter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.MultiSessionItemData;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldPopupInfo;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardData;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.pelrilia.leopard.chat.widget.LoadingStrDialog;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.pelrilia.leopard.livecall.ui.RoleListAdapter;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

import java.util.ArrayList;
import java.util.UUID;

public final class ClickActionListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Picks the branch in __onClick_stub_private: values 0 to 11 have their own case, and any
	 * other value, negatives included, falls to the default voice-selection branch.
	 */
	public final int type;
	/**
	 * Cast per branch to the object the action works on; a target whose class doesn't match the
	 * type fails with ClassCastException only when the click arrives.
	 */
	public final Object target;
	/**
	 * Cast per branch to that action's argument; only case 3 checks it for null, and case 4 uses
	 * it only for its Context.
	 */
	public final Object payload;

	public ClickActionListener(Object target, Object payload, int type) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// When PatchProxy returns a ConstructorCode, all three fields are read from it by
			// index instead of from the arguments, afterSuper(this) runs, and the normal
			// assignments are skipped.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, payload, Integer.valueOf(type)});
			if (code != null) {
				this.type = (Integer) code.getFieldValue(0);
				this.target = code.getFieldValue(1);
				this.payload = code.getFieldValue(2);
				code.afterSuper(this);
				return;
			}
		}
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	// Runs the click action selected by type on target with payload.
	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// If PatchProxy reports the call as supported, no branch of the switch runs.
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		Object payload = this.payload;
		Object target = this.target;
		switch (this.type) {
			case 0: {
				EmeraldEyesAmaSuggestHolder.Delegate delegate = ((EmeraldEyesAmaSuggestHolder) target).delegate;
				if (delegate != null) {
					delegate.onItemClick((EmeraldEyesFunFactItem) payload);
				}
				break;
			}
			case 1: {
				EmeraldEyesFilterHolder2 holder = (EmeraldEyesFilterHolder2) target;
				// Scrolling is considered only when the clicked view is a direct child of a
				// RecyclerView using a LinearLayoutManager; otherwise this step is skipped and the
				// selection below still runs.
				ViewParent parent = view.getParent();
				if (parent instanceof RecyclerView) {
					RecyclerView recyclerView = (RecyclerView) parent;
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
						int position = manager.getPosition(view);
						int firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
						int lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition();
						LogCatLog.d("EmeraldEyesFilterHolder2",
								"checkIfScrollToPosition, curPosition=" + position
								+ ", firstCompletelyVisibleItemPosition="
								+ firstVisiblePosition
								+ ", lastCompletelyVisibleItemPosition=" + lastVisiblePosition);
						// Bring the clicked item fully into view
						if (position < firstVisiblePosition || position > lastVisiblePosition) {
							// Example: if items 3 to 6 are completely visible, a click on the
							// partly visible item 7 gives 7 > 6 and scrolls to it, while a click
							// on item 4 does nothing.
							recyclerView.scrollToPosition(position);
						}
					}
				}
				// Without a delegate the switch breaks here, so nothing is selected even though
				// the scroll above may have happened.
				EmeraldEyesFilterHolder2.Delegate holderDelegate = holder.delegate;
				if (holderDelegate != null) {
					EmeraldEyesFilterListView2 listView = ((FilterListViewDelegate) holderDelegate).listView;
					// The list view has no empty or error view; only the filter list is shown.
					listView.filterListView.setVisibility(View.VISIBLE);
					EmeraldEyesFilterItem item = (EmeraldEyesFilterItem) payload;
					// The clicked item is recorded as the AIGC selection before the loop, whatever
					// its current state.
					listView.aigcSelectedFilterItem = item;
					ArrayList filterItems = listView.filterItems;
					int size = filterItems.size();
					// Select the clicked item, deselect the others
					for (int index = 0; index < size; index++) {
						EmeraldEyesFilterItem filterItem = (EmeraldEyesFilterItem) filterItems.get(index);
						// Matching is by unique id, so every item sharing the clicked id becomes
						// selected, and items already in the right state hit continue and are not
						// refreshed. Example: A is selected and B and C are not; a click on C
						// clears A and notifies index 0, skips B, then selects C and notifies
						// index 2.
						if (TextUtils.equals(filterItem.getUniqueId(), item.getUniqueId())) {
							if (filterItem.selected) {
								continue;
							}
							filterItem.setSelected(true);
						} else {
							if (!filterItem.selected) {
								continue;
							}
							filterItem.setSelected(false);
						}
						// A null filterAdapter still lets the selection flags change; only the row
						// refreshes are lost.
						RecyclerView.Adapter adapter = listView.filterAdapter;
						if (adapter != null) {
							adapter.notifyItemChanged(index);
						}
					}
					ArrayList tabItems = listView.tabItems;
					int tabCount = tabItems.size();
					// Only the first tab whose type is WOW reports the selection, with that tab
					// and the clicked item; with no WOW tab the click ends after the selection
					// update.
					for (int index = 0; index < tabCount; index++) {
						EmeraldEyesTabItem tabItem = (EmeraldEyesTabItem) tabItems.get(index);
						if (TextUtils.equals(tabItem.getType(), "WOW")) {
							LogCatLog.d("EmeraldEyesFilterListView2", "onClick, tabType=WOW, list.size=" + size);
							EmeraldEyesFilterListView2.Delegate listDelegate = listView.listener;
							if (listDelegate != null) {
								listDelegate.onTabFilterSelected(tabItem, item);
							}
							return;
						}
					}
					return;
				}
				break;
			}
			case 2: {
				Dialog dialog = (EmeraldEyesPopupDialog) target;
				LogCatLog.d("EmeraldEyesPopupDialog", "onClick, rpc");
				// The popup info goes into a BitmapPostRunnable in mode 11, which is either run at
				// once or handed to the permission request below.
				BitmapPostRunnable rpcTask = new BitmapPostRunnable(dialog, (EmeraldPopupInfo) payload, 11);
				DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcTask);
				Activity activity = ActivityUtils.getActivity(dialog.getContext());
				// With no Activity behind the dialog's Context, no fine-location permission is
				// requested and the task runs directly on the current thread.
				if (activity == null) {
					LogCatLog.w("EmeraldEyesPopupDialog", "onClick, rpc, activity is null");
					rpcTask.run();
					return;
				}
				// The same rpcTask is wrapped twice, in SubmitRunnable modes 1 and 2, and both
				// wrappers are passed to requestPermission.
				SubmitRunnable grantedTask = new SubmitRunnable(rpcTask, 1);
				DexAOPEntry.java_lang_Runnable_newInstance_Created(grantedTask);
				SubmitRunnable deniedTask = new SubmitRunnable(rpcTask, 2);
				DexAOPEntry.java_lang_Runnable_newInstance_Created(deniedTask);
				PermissionUtils.requestPermission(activity, "android.permission.ACCESS_FINE_LOCATION", false, grantedTask, deniedTask);
				return;
			}
			case 3: {
				Dialog dialog = (EmeraldEyesPopupDialog) target;
				LogCatLog.d("EmeraldEyesPopupDialog", "onClick, default");
				EmeraldEyesPopupDialogCallback callback = (EmeraldEyesPopupDialogCallback) payload;
				// A null callback is allowed; the dialog is dismissed either way, after onCancel
				// when a callback is present.
				if (callback != null) {
					callback.onCancel();
				}
				dialog.dismiss();
				return;
			}
			case 4: {
				EmeraldEyesUiController controller = (EmeraldEyesUiController) target;
				boolean feedbackEnabled = controller.feedbackEnabled;
				View toolBar = (LinearLayout) payload;
				// The feedback event is posted only when the controller allows feedback, and
				// always before the translate-copy event, which is posted on every click.
				if (feedbackEnabled) {
					ShowFeedbackActionEvent event = new ShowFeedbackActionEvent(toolBar.getContext(), controller);
					event.feedbackTitle = "unfoldToolBarBottom";
					EmeraldBus.instance.post("unfoldToolBarBottom", "EVENT_ON_FEEDBACK_ACTION", event);
				}
				EmeraldBus.instance.post("copyTranslateToClipboard", "EVENT_TRANSLATE_COPY",
						new BaseEvent(toolBar.getContext(), controller));
				return;
			}
			case 5: {
				EmeraldEyesVideoContainer4 container = (EmeraldEyesVideoContainer4) target;
				MiniCardData data = (MiniCardData) payload;
				// A card that is not displayable breaks out of the switch with no action and no
				// tracking.
				if (data.isDisplayable()) {
					// Each click makes a new random session id, so two clicks on the same card
					// pass different ids to onClickEntityCardView.
					String sessionId = UUID.randomUUID().toString();
					EmeraldEyesVideoEntityInfo entityInfo = data.videoInfo;
					container.onClickEntityCardView(entityInfo, data.funFact, sessionId);
					AutoTrackerUtils.newClickEvent(view).spm("a5053.b128181.c473347.d705482").addParams("live_id", entityInfo.liveId)
							.click();
					return;
				}
				break;
			}
			case 6: {
				ImaginationModeContainer container = (ImaginationModeContainer) target;
				LogCatLog.d("ImaginationModeContainer", "showPreviewNetworkErrorDialog, onClick");
				((EmeraldEyesAlertDialog) payload).dismiss();
				container.retryPreview(1);
				return;
			}
			case 7:
				LiveCallHistoryComponent.onHistoryItemClick((LiveCallHistoryComponent) target, (View) payload, view);
				return;
			case 8: {
				MultiSessionAdapter.MultiQuestionViewHolder holder = (MultiSessionAdapter.MultiQuestionViewHolder) target;
				MultiSessionItemData data = (MultiSessionItemData) payload;
				// XOR with true flips the flag, so successive clicks alternate false, true, false;
				// the holder then redraws the question text from the updated data.
				data.finished ^= true;
				holder.setupQuestionTextView(data);
				return;
			}
			case 9:
				RoleListAdapter.onRoleItemClick((RoleListAdapter) target, (ChatRoleInfoVOPB) payload, view);
				return;
			case 10: {
				ScanCodeMultiResultsActivity activity = (ScanCodeMultiResultsActivity) target;
				int mode = activity.mode;
				MaScanResult result = (MaScanResult) payload;
				// Mode 1 returns the scanned text under extra_result_text with -1, which is
				// Activity.RESULT_OK, and finishes without parsing.
				if (mode == 1) {
					Intent intent = new Intent();
					intent.putExtra("extra_result_text", result.text);
					activity.setResult(-1, intent);
					activity.finish();
					return;
				}
				if (activity.mSchemeViewModel != null) {
					// The loading dialog is created and shown only when none exists yet, so
					// repeated clicks don't stack dialogs; setCancelable(false) keeps the user
					// from dismissing it.
					if (activity.mLoadingDialog == null) {
						(activity.mLoadingDialog = new LoadingStrDialog()).setCancelable(false);
						activity.mLoadingDialog.setLoadingStr(activity.getString(698876181));
						activity.mLoadingDialog.show(activity);
					}
					ScanCodeSchemeViewModel viewModel = activity.mSchemeViewModel;
					String text = result.text;
					LogCatLog.i("ScanCodeSchemeViewModel", "parse, schemeUrl=" + text);
					// Parsing runs off this thread: the SchemeParseTask is wrapped in a
					// MultiTaskRunnable in mode 6 and posted to the view model's workHandler.
					SchemeParseTask parseTask = new SchemeParseTask(viewModel, text, 0);
					DexAOPEntry.java_lang_Runnable_newInstance_Created(parseTask);
					BizSpecificHandler handler = viewModel.workHandler;
					MultiTaskRunnable postTask = new MultiTaskRunnable(viewModel, false, parseTask, 6);
					DexAOPEntry.java_lang_Runnable_newInstance_Created(postTask);
					DexAOPEntry.hanlerPostProxy(handler, postTask);
					return;
				}
				// Without a view model, only a warning is logged and no loading dialog appears.
				LogCatLog.w("ScanCodeMultiResultsActivity", "onClick, mSchemeViewModel is null");
				return;
			}
			case 11: {
				TranslateLanguageAdapter adapter = (TranslateLanguageAdapter) target;
				TranslateLanguageAdapter.OnLanguageSelectedListener listener = adapter.listener;
				TranslateLanguage language = (TranslateLanguage) payload;
				// Every language-change effect in this block needs a listener; without one, only
				// the adapter's own selection is updated.
				if (listener != null) {
					// The listener must be a FunFactEventListener whose container is an
					// EmeraldEyesVideoContainer4 and whose dialog is a Dialog.
					FunFactEventListener callback = (FunFactEventListener) listener;
					EmeraldEyesVideoContainer4 container = (EmeraldEyesVideoContainer4) callback.host;
					// targetLanguage is set first, so the view model, the tracking event and the
					// posted event all see the new code.
					String languageCode = container.targetLanguage = language.code;
					EmeraldEyesVideoViewModel viewModel = container.viewModel;
					if (viewModel != null) {
						viewModel.updateTranslateLanguage(languageCode);
					}
					// Tracking is skipped when the container disables it, but the language event,
					// the callback and the dismiss still run.
					if (!container.trackDisabled) {
						AutoTrackerUtils.newClickEvent(container, ActivityUtils.getActivityHashCode(container.getContext()))
								.spm("a5053.b128181.c470209.d707250").addParams("live_id", AutoTrackerUtils.getLiveId())
								.addParams("target_lang", container.targetLanguage).click();
					}
					EmeraldBus.instance.post("onLanguageSelected", "EVENT_TRANSLATE_LANGUAGE_CHANGED",
							new BaseEvent(container.getContext(), container));
					Runnable runnable = container.languageChangedCallback;
					if (runnable != null) {
						runnable.run();
					}
					((Dialog) callback.payload).dismiss();
				}
				// The selection is recorded and every row is redrawn whether or not a listener
				// exists, so the checked row moves even with nothing listening.
				adapter.selectedLanguage = language.code;
				adapter.notifyDataSetChanged();
				return;
			}
			default:
				// The target must be a LiveCallVoiceSelectDialog (its voice list) and the payload a VoiceInfoVOPB.
				LiveCallVoiceSelectDialog.onVoiceItemSelected((LiveCallVoiceSelectDialog) target, (VoiceInfoVOPB) payload);
				return;
		}
	}

	@Override
	public final void __onClick_stub(View view) {
		// Runs the dispatcher unless PatchProxy reports the call as supported.
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(view);
	}

	@Override
	public final void onClick(View view) {
		// The switch is not run here; this class, this instance and the view are passed to
		// DexAOPEntry's click proxy.
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
			return;
		}
		DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ClickActionListener.class, this, view);
	}
}
