/*
 * Stores the text hello for one anchor view under the container's current batch id, and gives the
 * container an edit dialog whose draft is old. It then runs the listener's click stub on that
 * anchor. The dialog's draft must change to hello, found in the map by anchor first and then by
 * batch.
 */
package com.alipay.android.phone.lens.obfuscated;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieContainer;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping modify on a fun-fact item opens the edit dialog with that item's text as the editable content. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeClickListenerTest {
    @Test
    public void modifyClickSetsTheEditableContent() {
        FunFactMovieContainer container = new FunFactMovieContainer(RuntimeEnvironment.getApplication());
        FunFactModifyContentDialog dialog = new FunFactModifyContentDialog(RuntimeEnvironment.getApplication());
        dialog.draftContent = "old";
        container.modifyDialog = dialog;
        View anchor = new View(RuntimeEnvironment.getApplication());
        SparseArray<String> contents = new SparseArray<>();
        // The key is the container's own current batch id, so the lookup by anchor and then batch
        // finds this text.
        contents.put(container.currentBatchId, "hello");
        container.contentManager.modifyContents.put(anchor, contents);
        new MultiTypeClickListener(container, anchor, new EmeraldEyesFunFactItem(null, null, 0, null), 1).__onClick_stub(anchor);
        assertEquals("hello", dialog.draftContent);
    }
}
