/*
 * A click listener bound to one CreationHolder and CreationItem, where action chooses what a click
 * does. Action 0 reports a click event and then opens the item behind a progress dialog while a
 * task loads it. Action 1 clears the item's selection and the profile's edit state. Any other
 * action deletes the item with a background task and refreshes the list. onClick passes itself and
 * the view to DexAOPEntry's click proxy, and __onClick_stub runs the private body. The view model,
 * dialog and selection state are all reached through the ProfileNestedHolder behind the holder's
 * delegate.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alipay.android.phone.lens.emerald.creation.CreationHolder;
import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.torchlog.event.BaseSpmEvent;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public final class CreationItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect instantRunRedirect;
	/**
	 * 0 opens, 1 leaves edit mode, any other value deletes.
	 */
	public final int action;
	public final CreationHolder holder;
	public final CreationItem item;

	public CreationItemClickListener(CreationHolder holder, CreationItem item, int action) {
		{
			if (instantRunRedirect != null) {
				// On the patched path the fields are read from the constructor code as action,
				// holder, item, not in the argument order.
				ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{holder, item, Integer.valueOf(action)});
				if (constructorCode != null) {
					this.action = (Integer) constructorCode.getFieldValue(0);
					this.holder = (CreationHolder) constructorCode.getFieldValue(1);
					this.item = (CreationItem) constructorCode.getFieldValue(2);
					constructorCode.afterSuper(this);
					return;
				}
			}
			this.action = action;
			this.holder = holder;
			this.item = item;
		}
	}

	private void __onClick_stub_private(final View view) {
		if (instantRunRedirect != null && PatchProxy.proxy(view, this, instantRunRedirect, "2", View.class, void.class).isSupported) {
			return;
		}

		final CreationItem item = this.item;
		final CreationHolder holder = this.holder;

		switch (this.action) {
			case 0:
			{
				// Opens the creation item, loading it behind a progress dialog if needed
				final CreationHolder.Delegate delegate = holder.delegate;
				if (delegate != null) {
					// The position is read at click time and used as the suffix of the click
					// event's spm, so position 3 gives a suffix of _3.
					int adapterPosition = holder.getAdapterPosition();
					// The delegate must be a ProfileHolderDelegate2, or the cast throws.
					ProfileHolderDelegate2 creationDelegate = (ProfileHolderDelegate2) delegate;
					String contentType = item.type;
					// The match ignores case, so "AIGC_IMAGE_IMAGE" gives image_2_image, while a
					// null or any other type gives image_2_video.
					String outputType = contentType != null && contentType.equalsIgnoreCase("aigc_image_image") ? "image_2_image" : "image_2_video";
					ProfileNestedHolder profileHolder = creationDelegate.holder;
					BaseSpmEvent event = (TorchClickEvent) AutoTrackerUtils.createClickEvent(profileHolder.itemView, profileHolder.profileActivity)
							.spm("a4435.b118664.c400360.d570278_" + adapterPosition);
					// The same resource id is reported under three keys, together with the output
					// type.
					String resourceId = item.resourceId;
					((TorchClickEvent) event.addParams("video_id", resourceId)).addParams("video_url", resourceId)
							.addParams("image_id_generate", resourceId).addParams("output_type", outputType).click();
					// Loading proceeds only when this returns false; when it returns true the
					// click ends after the event has been reported.
					if (!ProfileNestedHolder.clearStaleCreationSelection(profileHolder, item)) {
						Dialog progressDialog = profileHolder.progressDialog;
						// Any earlier dialog is dismissed first, so the holder keeps only one
						// progress dialog at a time.
						if (progressDialog != null) {
							progressDialog.dismiss();
							profileHolder.progressDialog = null;
						}
						Context context = profileHolder.context;
						AUProgressDialog newDialog = new AUProgressDialog(context);
						profileHolder.progressDialog = newDialog;
						newDialog.setMessage(context.getString(698876033));
						DexAOPEntry.android_app_Dialog_show_proxy(profileHolder.progressDialog);
						CreationViewModel viewModel = profileHolder.creationViewModel;
						if (viewModel != null) {
							// The item is recorded as current before the load task is submitted.
							viewModel.currentItem = item;
							BitmapPostRunnable task = new BitmapPostRunnable(viewModel, item, 3);
							DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
							CreationViewModel.submitTask(task);
							// Leaving here skips the cleanup below, which is only for a missing
							// view model.
							break;
						}
						// Without a view model nothing can load, so the dialog that was just shown
						// is dismissed and cleared rather than left on screen.
						LogCatLog.w("ProfileNestedHolder", "onClickCreationItem, mViewModel is null");
						newDialog.dismiss();
						profileHolder.progressDialog = null;
					}
				}
				break;
			}

			case 1:
			{
				// Leaves edit mode for this item
				item.selected = false;
				// INVISIBLE hides the mask but keeps its space in the layout.
				holder.selectMask.setVisibility(View.INVISIBLE);
				final CreationHolder.Delegate delegate = holder.delegate;
				if (delegate != null) {
					holder.getAdapterPosition();
					ProfileNestedHolder profileHolder = ((ProfileHolderDelegate2) delegate).holder;
					profileHolder.selectedCreationItem = null;
					// The edit position is reset together with the selected item, so the profile
					// holder no longer points at any item.
					profileHolder.editingPosition = -1;
				}
				break;
			}

			default:
			{
				// Deletes the creation item
				final CreationHolder.Delegate delegate = holder.delegate;
				if (delegate != null) {
					int adapterPosition = holder.getAdapterPosition();
					ProfileNestedHolder profileHolder = ((ProfileHolderDelegate2) delegate).holder;
					LogCatLog.d("ProfileNestedHolder",
							"onDeleteCreationItem, collectId=" + item.collectId + ", position=" + adapterPosition);
					// The delete task takes a list, so the single item is wrapped in one.
					ArrayList<CreationItem> items = new ArrayList<>();
					items.add(item);
					CreationViewModel viewModel = profileHolder.creationViewModel;
					if (viewModel != null) {
						String contentType = item.type;
						// With a null type no delete task is submitted, although the refresh below
						// still runs.
						if (contentType != null) {
							// The match ignores case; any type other than aigc_image_video is
							// passed as not video.
							boolean isVideo = contentType.equalsIgnoreCase("aigc_image_video");
							MultiTaskRunnable task = new MultiTaskRunnable(viewModel, items, isVideo, 0);
							DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
							CreationViewModel.submitTask(task);
						}
					}
					// The refresh runs right after the task is submitted, without waiting for it,
					// and also when no task was submitted.
					profileHolder.refreshCreations(true);
				}
				break;
			}
		}
	}

	@Override
	public void __onClick_stub(View view) {
		if (instantRunRedirect != null && PatchProxy.proxy(view, this, instantRunRedirect, "1", View.class, void.class).isSupported) {
			return;
		}

		__onClick_stub_private(view);
	}
	@Override
	public void onClick(View view) {
		if (instantRunRedirect != null && PatchProxy.proxy(view, this, instantRunRedirect, "3", View.class, void.class).isSupported) {
			return;
		}

		DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreationItemClickListener.class, this, view);
	}
}
