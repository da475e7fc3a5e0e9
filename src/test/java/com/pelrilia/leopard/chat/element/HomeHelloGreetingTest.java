package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.guide.HomeHelloView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main chat (app 20002117 from the start) greets with the home hello view in its background block. */
@RunWith(RobolectricTestRunner.class)
public class HomeHelloGreetingTest {
    private static HomeHelloView find(View view) {
        if (view instanceof HomeHelloView) {
            return (HomeHelloView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                HomeHelloView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chatShowsTheGreeting() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        HomeHelloView hello = find(top.getWindow().getDecorView());
        assertNotNull(hello);
        assertTrue(hello.isShown());
        TextView text = hello.findViewById(R.id.tv_active_text);
        assertEquals("让复杂，变简单", text.getText().toString());
    }
}
