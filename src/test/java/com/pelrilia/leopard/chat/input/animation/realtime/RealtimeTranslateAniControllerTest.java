/*
 * Builds a small view tree in code. A row holds three plain views with the ids of the input frame,
 * the live call container and the video icon container. Below it sits a KnowledgeBubbleHostLayout
 * holding a TripleSphereBezierView. After the looper runs layout, the controller takes merge
 * shapes from these views and must produce a snapshot.
 */
package com.pelrilia.leopard.chat.input.animation.realtime;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The translate merge measures the input pill, the live call entry and the video entry of the input panel. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTranslateAniControllerTest {
    @Test
    public void mergeTakesItsShapesFromThePanelViews() {
        // launch returns the started activity, which here serves only as the context and content
        // holder.
        Activity top = new StartProgram().launch();
        LinearLayout root = new LinearLayout(top);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(top);
        // Fixed sizes of 300 by 100 and two of 100 by 100 give each view non-zero bounds once laid
        // out.
        row.addView(child(top, R.id.fl_input_frame), new LinearLayout.LayoutParams(300, 100));
        row.addView(child(top, R.id.biz_block_input_panel_livecall_container), new LinearLayout.LayoutParams(100, 100));
        row.addView(child(top, R.id.fl_all_video_icon_container), new LinearLayout.LayoutParams(100, 100));
        root.addView(row);
        KnowledgeBubbleHostLayout host = new KnowledgeBubbleHostLayout(top);
        TripleSphereBezierView bView = new TripleSphereBezierView(top, Robolectric.buildAttributeSet().build());
        host.addView(bView, new KnowledgeBubbleHostLayout.LayoutParams(500, 100));
        // onFinishInflate is called by hand because the host is built in code rather than
        // inflated, so nothing else would call it.
        host.onFinishInflate();
        root.addView(host);
        top.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        RealtimeTranslateAniController controller = new RealtimeTranslateAniController(root, host);
        controller.updateMergePrepareShapesFromViews(bView);
        assertNotNull(controller.getMergePrepareSnapshot());
    }

    private static View child(Activity activity, int id) {
        View view = new View(activity);
        view.setId(id);
        return view;
    }
}
