package com.pelrilia.leopard.livecall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;
import com.pelrilia.leopard.livecall.R;
import com.pelrilia.leopard.ui.LiveCallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live call's role sheet (what the title bar's role switch opens) on the call screen of the main screen's
 * homeCall tab: its card with the title and a confirm that waits for a role, and its "create role" that opens the
 * create sheet, whose name input counts its characters. With no server the role list stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCallRoleSheetTest {
    @Test
    public void roleSheetOpensTheCreateRoleSheet() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        MainHostNavDispatcher.INSTANCE.selectHostTab("homeCall", false);
        top = program.follow();
        Fragment host = ((MainActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        LiveCallFragment call = (LiveCallFragment) host.getChildFragmentManager().findFragmentByTag("homeCall");

        call.getContainerComponent().showRoleSelectDialog();
        program.follow();
        Dialog roles = ShadowDialog.getLatestDialog();
        assertTrue(roles.isShowing());
        assertTrue(roles.findViewById(R.id.ll_role_card).isShown());
        assertEquals("选择角色", ((TextView) roles.findViewById(R.id.tv_role_title)).getText().toString());
        assertFalse(roles.findViewById(R.id.btn_confirm_role).isEnabled());

        roles.findViewById(R.id.btn_create_role).performClick();
        program.follow();
        Dialog create = ShadowDialog.getLatestDialog();
        assertNotSame(roles, create);
        assertNotNull(create.findViewById(R.id.ll_create_role_card));
        ((EditText) create.findViewById(R.id.et_create_role_name)).setText("小明");
        assertEquals("2/10", ((TextView) create.findViewById(R.id.tv_create_role_name_count)).getText().toString());
        assertFalse(create.findViewById(R.id.btn_create_role_submit).isEnabled());
    }
}
