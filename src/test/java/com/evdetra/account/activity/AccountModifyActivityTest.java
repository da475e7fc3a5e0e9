/*
 * Drives one flow through the started program: a click on the account page's phone row, the modify
 * page it leads to, and the input fragment inside that page. The code page's text is later read
 * from the same modify activity, so that one activity holds both the phone input and the code
 * page.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.login.InputPhoneFragment;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tapping the phone row of the account page opens the phone page (bind, as no phone is on the
 * profile yet); once the code is sent the code page shows where it went.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountModifyActivityTest {
    @Test
    public void phoneRowOpensThePhonePageThenTheCodePage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity account = program.open(PersonalAccountActivity.class.getName());
        assertTrue(account instanceof PersonalAccountActivity);
        account.findViewById(R.id.rl_item_account_phone).performClick();
        // follow is taken as the page the click started, and its type is checked before any of its
        // views are looked up.
        Activity modify = program.follow();
        assertTrue(modify instanceof AccountModifyActivity);
        TextView title = modify.findViewById(R.id.tv_phone);
        assertEquals("绑定手机号", title.getText().toString());

        ((EditText) modify.findViewById(R.id.et_input_text_phone)).setText("13800000000");
        // The input fragment is found in its container and gotoVerify is called on it directly
        // with a token, so no send button is tapped.
        InputPhoneFragment input = (InputPhoneFragment) ((FragmentActivity) modify).getSupportFragmentManager()
                .findFragmentById(R.id.fl_login_input_container);
        input.gotoVerify("token");
        program.follow();
        TextView sentTo = modify.findViewById(R.id.tv_verify_phone);
        // The actual text is the assertion message, so a failure shows what the page said.
        assertTrue(sentTo.getText().toString(), sentTo.getText().toString().startsWith("验证码已发送至"));
    }
}
