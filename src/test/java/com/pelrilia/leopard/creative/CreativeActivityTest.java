package com.pelrilia.leopard.creative;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image creative page opens with its prompt editor, and its title bar closes it. */
@RunWith(RobolectricTestRunner.class)
public class CreativeActivityTest {
    @Test
    public void opensWithPromptEditorAndTitleBarCloses() throws Exception {
        new StartProgram().launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreativeActivity.class)
                .putExtra("creativeMode", "image")
                .putExtra("needAppendImage", "needAppendImage");
        CreativeActivity activity = Robolectric.buildActivity(CreativeActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.et_input_aigc_bar));
        View title = ((android.view.ViewGroup) activity.findViewById(R.id.fl_title_container)).getChildAt(0);
        title.performClick();
        assertTrue(activity.isFinishing());
    }
}
