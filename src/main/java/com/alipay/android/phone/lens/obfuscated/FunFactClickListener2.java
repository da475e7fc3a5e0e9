/*
 * Handles a click on a fun-fact view. It hides the view, records that hidden state for the current
 * batch in InvisibleManager's entries, removes the editor layout, notifies the item listener, and
 * sends a click tracking event. The positive flag picks which of two spm values the event carries.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.util.SparseBooleanArray;
import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.InvisibleManager;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;

public final class FunFactClickListener2 implements View.OnClickListener {
	public BaseFunFactContainer funFactContainer;
	public View view;
	public boolean positive;
	public EmeraldEyesFunFactItem item;
	
	public FunFactClickListener2(View view, BaseFunFactContainer funFactContainer,EmeraldEyesFunFactItem item,boolean positive){
		this.funFactContainer = funFactContainer;
		this.view=view;
		this.positive = positive;
		this.item=item;
	}

	@Override
	public void onClick(View view) {
		// This hides the view stored at construction, not the view passed to onClick.
		this.view.setVisibility(View.INVISIBLE);
		// remember the hidden view for the current batch
		int batchId = funFactContainer.currentBatchId;
		InvisibleManager invisibleManager = funFactContainer.invisibleManager;
		LogCatLog.d("InvisibleManager", "put, view=" + this.view.hashCode() + ", batchId=" + batchId + ", invisible=true");
		HashMap invisibleStates = invisibleManager.entries;
		// Entries map each View to a SparseBooleanArray keyed by batch id. Hiding a view in one
		// batch therefore leaves it unmarked in other batches.
		SparseBooleanArray states = (SparseBooleanArray) invisibleStates.get(this.view);
		if (states == null) {
			states = new SparseBooleanArray();
			invisibleStates.put(this.view, states);
		}
		states.put(batchId, true);
		funFactContainer.removeEditorLayout();
		if (funFactContainer.itemListener != null) {
			// onDragStateChanged(true) runs only when an item listener is set.
			funFactContainer.itemListener.onDragStateChanged(true);
		}
        
        // The event adds sticker_id from the item's intent icon, text_content from its intent
        // name, and the item's own track params.
        AutoTrackerUtils.newClickEvent(this.view, ActivityUtils.getActivityHashCode(this.view.getContext())).spm(positive ? "a4435.b101915.c372488.d526910" : "a4435.b101915.c372488.d526908")
        .addParams("sticker_id",item.getIntentIcon())
        .addParams("text_content",item.getIntentName())
        .addParams(item.getTrackParams())
        .click();
	}
}
