package com.pelrilia.leopard.lpmarkdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.lpmarkdown.internal.ui.MagnifyTableActivity;

import io.noties.markwon.ext.tables.TableRowSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The magnified table page renders the markdown table it is given: a row for the header and each line, not the pipe syntax. */
@RunWith(RobolectricTestRunner.class)
public class MagnifyTableActivityTest {
    @Test
    public void theTableIsRendered() throws Exception {
        StartProgram program = new StartProgram();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MagnifyTableActivity.class);
        open.putExtra(MagnifyTableActivity.EXTRA_TABLE_CONTENT, "| 城市 | 气温 |\n| --- | --- |\n| 杭州 | 21 |\n| 上海 | 19 |\n");
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        program.launch().startActivity(open);
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MagnifyTableActivity);
        ShadowLooper.idleMainLooper();
        CharSequence shown = ((TextView) top.findViewById(R.id.tv_table)).getText();
        // one row span each for the header and the two rows; the pipes are gone
        assertTrue(shown instanceof Spanned);
        assertEquals(3, ((Spanned) shown).getSpans(0, shown.length(), TableRowSpan.class).length);
        assertFalse(shown.toString(), shown.toString().contains("|"));
    }
}
