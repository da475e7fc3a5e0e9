package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home guide bubbles anchor on the main chat title bar: the upper-left one on the menu icon, the upper-right one on the right group. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuideAnchorTest {
    private final StartProgram program = new StartProgram();

    @Test
    public void upperBubblesAnchorOnTheTitleBar() throws Exception {
        program.launch();
        program.open("20002117");
        Activity main = program.closeSignIn();
        ViewGroup bar = main.findViewById(R.id.fl_title_bar_root_view);
        ViewGroup left = (ViewGroup) bar.getChildAt(0);
        HomeGuidePopComponent guide = new HomeGuidePopComponent();
        assertSame(left.getChildAt(0), guide.getViewByLocation(LocationType.LEFT_UP_BUBBLE));
        assertSame(bar.getChildAt(bar.getChildCount() - 1), guide.getViewByLocation(LocationType.RIGHT_UP_BUBBLE));
    }
}
