package com.alipay.android.phone.lens.emerald.widgets.anim;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layout can build the entry animation view, which then holds the context it was built with. */
@RunWith(RobolectricTestRunner.class)
public class EmeraldEyesAmaEntryAnimViewTest {
    @Test
    public void aLayoutBuildsTheViewWithItsContext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).createView(EmeraldEyesAmaEntryAnimView.class.getName(), null,
                Robolectric.buildAttributeSet().build());
        assertSame(context, view.getContext());
    }
}
