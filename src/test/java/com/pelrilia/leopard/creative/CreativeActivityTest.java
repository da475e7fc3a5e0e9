package com.pelrilia.leopard.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image creative page opens with its prompt editor; a typed prompt brings up the submit button; the title bar closes the page. */
@RunWith(RobolectricTestRunner.class)
public class CreativeActivityTest {
    @Test
    public void typedPromptShowsSubmitAndTitleBarCloses() throws Exception {
        new StartProgram().launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreativeActivity.class)
                .putExtra("creativeMode", "image")
                .putExtra("needAppendImage", "needAppendImage");
        CreativeActivity activity = Robolectric.buildActivity(CreativeActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_input_aigc_bar);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.input_aigc_submit).getVisibility());
        input.setText("a cat on the moon");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_aigc_submit).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.input_aigc_not_submit).getVisibility());
        View title = ((android.view.ViewGroup) activity.findViewById(R.id.fl_title_container)).getChildAt(0);
        title.performClick();
        assertTrue(activity.isFinishing());
    }
}
