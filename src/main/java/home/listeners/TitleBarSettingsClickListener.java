/*
 * Click handler for a title bar settings entry that routes to a configured scheme URI and records
 * a click event. The class holds no state, so the shared static instance can be reused.
 */
package home.listeners;

import android.net.Uri;
import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.service.common.SchemeService;

public final class TitleBarSettingsClickListener implements View.OnClickListener {

    /**
     * shared instance
     */
    public static final TitleBarSettingsClickListener instance = new TitleBarSettingsClickListener();

    public TitleBarSettingsClickListener() {
    }

    @Override
    public void onClick(View view) {
        // Opens the scheme configured for the older title bar version and logs the click
        String scheme = HomeConfig.titlebarOlderVersion2JumpScheme();
        // The scheme service is looked up on every click, and the configured scheme is re-read
        // each time, so config changes apply on the next tap.
        MicroServiceUtil.getMicroService(SchemeService.class).process(Uri.parse(scheme));
        // The click event is tagged with the currently selected city code.
        SpmLogUtil.spmClick("a14.b62.c1248.d200857", SpmCityUtil.getSelectCityCode());
    }

}
