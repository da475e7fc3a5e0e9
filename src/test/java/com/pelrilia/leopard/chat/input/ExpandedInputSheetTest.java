package com.pelrilia.leopard.chat.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main chat's expanded editor: its clear and reduce buttons and its top fade (reached from the start, app 20002117). */
@RunWith(RobolectricTestRunner.class)
public class ExpandedInputSheetTest {
    private final StartProgram program = new StartProgram();

    private Activity openExpandedEditor(String draft) throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        ((EditText) top.findViewById(R.id.et_input_bar)).setText(draft);
        tap(top.findViewById(R.id.iv_expand_input));
        return top;
    }

    /** Taps a view past the click debounce window, then runs what the tap started. */
    private void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clear empties the editor and leaves only the inactive send arrow. */
    @Test
    public void clearEmptiesTheEditor() throws Exception {
        Activity top = openExpandedEditor("draft");
        tap(top.findViewById(R.id.tv_expanded_clear));
        assertEquals("", ((EditText) top.findViewById(R.id.et_expanded_input)).getText().toString());
        assertFalse(top.findViewById(R.id.iv_expanded_send).getVisibility() == View.VISIBLE);
    }

    /** Reduce closes the editor and hands the edited text back to the input bar, the cursor after it. */
    @Test
    public void reduceHandsTheTextBack() throws Exception {
        Activity top = openExpandedEditor("draft");
        ((EditText) top.findViewById(R.id.et_expanded_input)).setText("edited");
        tap(top.findViewById(R.id.iv_expanded_reduce));
        assertNull(top.findViewById(R.id.et_expanded_input));
        EditText bar = top.findViewById(R.id.et_input_bar);
        assertEquals("edited", bar.getText().toString());
        assertEquals("the cursor is after the text", 6, bar.getSelectionEnd());
        assertTrue("the bar has the focus again", bar.hasFocus());
    }

    /** Past ten lines the editor's top fades (its gradient shows); back to a few lines it goes. */
    @Test
    public void longTextFadesTheTop() throws Exception {
        Activity top = openExpandedEditor("draft");
        EditText editor = top.findViewById(R.id.et_expanded_input);
        View gradient = top.findViewById(R.id.expanded_input_gradient_top);
        editor.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12");
        assertEquals(View.VISIBLE, gradient.getVisibility());
        editor.setText("1\n2");
        assertEquals(View.GONE, gradient.getVisibility());
        assertTrue("text keeps the send button on", top.findViewById(R.id.iv_expanded_send).getVisibility() == View.VISIBLE);
    }
}
