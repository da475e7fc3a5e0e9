/*
 * Acts as the positive button of a notice dialog. It leaves edit mode by setting the filter list's
 * edit mode to "NONE" and reverting any pending fun-fact edits. The mode value picks the class the
 * stored container is cast to: 0 for EmeraldEyesEditorContainer, anything else for
 * EmeraldEyesEditorContainerV2. A mismatched pair throws ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class EditorModeConfirmListener implements APNoticePopDialog.OnClickPositiveListener {
	public final int mode;
	public final RelativeLayout container;
	
	public EditorModeConfirmListener(
			RelativeLayout container
			,int mode){
		this.mode = mode;
		this.container = container;
	}

	@Override
	public void onClick() {
		if(mode == 0){
			EmeraldEyesEditorContainer c = (EmeraldEyesEditorContainer)this.container;
			c.filterListView.setEditMode("NONE");
			BaseFunFactContainer funFactContainer = c.funFactContainer;
			// The fun-fact container can be absent, and then there is nothing to revert.
			if(funFactContainer != null){
				funFactContainer.revertEditing();
			}
		}else{
			EmeraldEyesEditorContainerV2 c = (EmeraldEyesEditorContainerV2)this.container;
			c.filterListView.setEditMode("NONE");
			BaseFunFactContainer funFactContainer = c.funFactContainer;
			if(funFactContainer != null){
				funFactContainer.revertEditing();
			}
		}

	}

}
