/*
 * Starts, before each test, a local gateway for the country-code operation; its body is read from
 * the answer field on each request, so a test can swap the body before tapping. tapPrefix walks a
 * guest's cold start to the phone input and marks the network as online through Robolectric's
 * connectivity shadows. It then taps the prefix and polls until either the picker shows or a toast
 * appears. openPicker adds the assertion that the picker came up. The default answer has three
 * regions in two index groups, and the list and search counts are checked against it.
 */
package com.evdetra.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.activity.LoginActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone sign-in's region prefix opens the region-code picker with the regions the account server lists
 * (alipay.user.register.countryCodeRes, from a local gateway); a picked region becomes the page's prefix, and the
 * search box narrows the list by name or by code; a refused lookup shows the server's message instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionCodePickerTest {
    private HttpServer server;
    /**
     * Status 200, with group # holding +86 (minLen and maxLen 11) and group X holding +852 and +65
     * (8 each). The later button checks rest on these: 8 digits fall short of +86's 11 but fit
     * +852's 8.
     */
    private String answer = "{\"resultStatus\":200,\"countryCodeResList\":["
            + "{\"index\":\"#\",\"countryCodeList\":[{\"country\":\"中国大陆\",\"countryCode\":\"+86\",\"minLen\":11,\"maxLen\":11}]},"
            + "{\"index\":\"X\",\"countryCodeList\":[{\"country\":\"香港\",\"countryCode\":\"+852\",\"minLen\":8,\"maxLen\":8},"
            + "{\"country\":\"新加坡\",\"countryCode\":\"+65\",\"minLen\":8,\"maxLen\":8}]}]}";
    /**
     * Both fields are set by tapPrefix and read by the tests after the picker closes.
     */
    private TextView prefix;
    private Activity login;

    @Before
    public void serveTheGateway() throws Exception {
        server = StartProgram.serveGateway("alipay.user.register.countryCodeRes", () -> answer);
    }

    @After
    public void stop() {
        RegionChoice.getInstance().clearViewModel(); // the list is kept for the process
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Opens the phone sign-in from a guest's cold start, taps its region prefix and waits for the lookup; returns the latest dialog. */
    private Dialog tapPrefix() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        login = program.open("20002117"); // a guest's cold start shows the sign-in sheet
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the fast-click gate
        login.findViewById(R.id.cb_login).performClick(); // the agreements
        login.findViewById(R.id.ll_to_phone_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ConnectivityManager network = login.getSystemService(ConnectivityManager.class); // the phone is online
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given a capability set containing NET_CAPABILITY_INTERNET, so a
        // check of its capabilities sees internet access.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        prefix = login.findViewById(R.id.tv_prefix);
        // Toasts are cleared before the tap, so the poll stops only on a toast raised after it.
        ShadowToast.reset();
        prefix.performClick();
        Dialog dialog = null;
        // Polls up to 50 times (about 5 s of sleep), stopping when the region dialog is showing or
        // any toast exists. The returned dialog may be null, another dialog, or the picker.
        for (int i = 0; i < 50 && !(dialog instanceof RegisterRegionCodeDialog && dialog.isShowing())
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        return dialog;
    }

    private Dialog openPicker() throws Exception {
        Dialog dialog = tapPrefix();
        // If tapPrefix ended on a toast or ran out of rounds, this fails and prints whatever
        // dialog it got.
        assertTrue(String.valueOf(dialog), dialog instanceof RegisterRegionCodeDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void prefixOpensThePickerAndAPickSetsTheRegionCode() throws Exception {
        Dialog dialog = openPicker();
        ((EditText) login.findViewById(R.id.et_input_text_phone)).setText("91234567");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled()); // a "+86" number has 11 digits
        ListView list = dialog.findViewById(R.id.region_code_list);
        // Three rows for three regions, so the two index groups add no rows of their own.
        assertEquals(3, list.getAdapter().getCount());
        // getView builds the row at position 1, the +852 entry. Its second child takes the click,
        // and the prefix changing to +852 confirms the choice.
        ViewGroup hongKong = (ViewGroup) list.getAdapter().getView(1, null, list);
        ((ViewGroup) hongKong.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the exit animation
        assertFalse(dialog.isShowing());
        assertEquals("+852", prefix.getText().toString());
        assertTrue(login.findViewById(R.id.tv_login).isEnabled()); // the page's rule is the picked region's
    }

    @Test
    public void searchNarrowsTheListByCodeOrNameAndSaysWhenNothingMatches() throws Exception {
        Dialog dialog = openPicker();
        ListAdapter list = ((ListView) dialog.findViewById(R.id.region_code_list)).getAdapter();
        EditText search = dialog.findViewById(R.id.region_code_search);
        View nothingFound = dialog.findViewById(R.id.prompt_container);
        // No region name contains a 5, so both hits come from the codes; +86 has none.
        search.setText("5");
        assertEquals(2, list.getCount()); // +852 and +65
        // Part of a name is enough: 加坡 is found only inside 新加坡.
        search.setText("加坡");
        assertEquals(1, list.getCount());
        // getItem gives the RegionInfo, whose mRegionName holds the shown name.
        assertEquals("新加坡", ((RegionInfo) list.getItem(0)).mRegionName);
        assertEquals(View.GONE, nothingFound.getVisibility());
        // A name found in no entry empties the list and shows prompt_container.
        search.setText("巴西");
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, nothingFound.getVisibility());
        // Cancel brings back the full list of three and hides the prompt again.
        dialog.findViewById(R.id.region_code_search_cancel).performClick();
        assertEquals(3, list.getCount());
        assertEquals(View.GONE, nothingFound.getVisibility());
    }

    @Test
    public void aRefusedLookupSaysWhyAndOpensNoPicker() throws Exception {
        // Set before tapPrefix; since the gateway reads the field on each request, this lookup
        // gets status 1001 with a memo, and the toast shows that memo.
        answer = "{\"resultStatus\":1001,\"memo\":\"服务繁忙\"}";
        Dialog dialog = tapPrefix();
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        // dialog may be null here, and instanceof is false for null.
        assertFalse(String.valueOf(dialog), dialog instanceof RegisterRegionCodeDialog);
        assertFalse(dialog != null && dialog.isShowing()); // the lookup's progress dialog is gone
    }
}
