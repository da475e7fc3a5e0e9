/*
 * Shows the state of a location-based sport service as a status icon and a tip line inside an
 * inflated layout. Each constructor inflates that layout and keeps its icon and text views. A
 * model arriving through updateAPBGServiceBaseModelProtocol is passed to
 * renderAPBGServiceBaseModel, which stores it for getModelProtocol and redraws the views as
 * running with a duration, or as paused. Every method first offers the call to patchRedirect, and
 * its own body runs only when no patch reports the call as supported.
 */
package com.alipay.android.phone.wallet.sportbiz.bgcontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceLBSModel;
import com.alipay.android.phone.wallet.apbgservice.view.APBGServiceView;
import com.alipay.android.phone.wallet.health_api.api.R;
import com.alipay.android.phone.wallet.sportbiz.utils.LBSComputeUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-health_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-health_api")
public class BgSportContainView extends LinearLayout implements APBGServiceView {
    // Hot-patch hook; when set, calls may be handled by an installed patch instead
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "SportBiz_API_BgSportContainView";
    /**
     * Stays null until an accepted LBS model has been rendered, so getModelProtocol can return
     * null before then.
     */
    private APBGServiceLBSModel mAPBGServiceLBSModel;
    /**
     * Set once by initView; renderAPBGServiceBaseModel uses both view fields without null checks.
     */
    private ImageView mSatusIcon;
    private TextView mTipsView;

    /**
     * Only writes a trace log message, unless a patch handles the call.
     */
    public static void test() {
        if (patchRedirect == null || !PatchProxy.proxy(null, patchRedirect, "5", Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().info("SportBiz_API_BgSportContainView", "what???");
        }
    }

    /**
     * Both constructors call initView, so the view fields exist before any model can be rendered.
     */
    public BgSportContainView(Context context) {
        super(context);
        initView();
    }

    public BgSportContainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public APBGServiceBaseModelProtocol getModelProtocol() {
        // Returns the patch result when a patch handles the call; otherwise returns the last
        // accepted model.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", APBGServiceBaseModelProtocol.class);
            if (proxy.isSupported) {
                return (APBGServiceBaseModelProtocol) proxy.result;
            }
        }
        return this.mAPBGServiceLBSModel;
    }

    public final void initView() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Passing this as the parent attaches the inflated layout to this view, so the
            // returned container holds the icon and tip children.
            View container = LayoutInflater.from(getContext()).inflate(R.layout.view_apbg_lbs_layout, this);
            this.mSatusIcon = (ImageView) container.findViewById(R.id.lbs_status);
            this.mTipsView = (TextView) container.findViewById(R.id.lbs_status_tips);
        }
    }

    public void renderAPBGServiceBaseModel(APBGServiceBaseModelProtocol apbgBaseProtocol) {
        if (patchRedirect == null || !PatchProxy.proxy(apbgBaseProtocol, this, patchRedirect, "4", APBGServiceBaseModelProtocol.class, Void.TYPE).isSupported) {
            // A model is accepted only if it is non-null, reports the LBS operator type and is an
            // APBGServiceLBSModel; anything else leaves the views and the stored model unchanged.
            if (apbgBaseProtocol != null && apbgBaseProtocol.getOperatorType() == APBGServiceBaseModelProtocol.OperatorType.LBS && (apbgBaseProtocol instanceof APBGServiceLBSModel)) {
                this.mAPBGServiceLBSModel = (APBGServiceLBSModel) apbgBaseProtocol;
                LoggerFactory.getTraceLogger().info("SportBiz_API_BgSportContainView", "updateAPBGServiceBaseModelProtocol : " + this.mAPBGServiceLBSModel.getDuration());
                if (this.mAPBGServiceLBSModel.isLocationEnabled()) {
                    // The duration is cast to long before formatting and is joined to the running
                    // prefix by one space.
                    this.mTipsView.setText(getResources().getString(R.string.lbs_running_tip_pre) + " " + LBSComputeUtils.convertSportDuration((long) this.mAPBGServiceLBSModel.getDuration()));
                    this.mSatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.lbs_running));
                    // This early return keeps the paused text and icon below from overwriting the
                    // running state.
                    return;
                }
                // The paused text has no duration.
                this.mTipsView.setText(getResources().getString(R.string.lbs_pause_tip_pre));
                this.mSatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.lbs_paused));
            }
        }
    }

    @Override
    public void updateAPBGServiceBaseModelProtocol(APBGServiceBaseModelProtocol model) {
        if (patchRedirect == null || !PatchProxy.proxy(model, this, patchRedirect, "6", APBGServiceBaseModelProtocol.class, Void.TYPE).isSupported) {
            renderAPBGServiceBaseModel(model);
        }
    }
}
