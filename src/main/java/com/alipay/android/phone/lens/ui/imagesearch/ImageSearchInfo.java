/*
 * Carries the state of one image search between the pieces that capture, request and display it:
 * input image data, timing values, entry and chat identifiers, and references to the detail page,
 * H5 page and view container. Only the constructor assigns fields here. Every other field is
 * public and is written or read directly by callers, so any locking or ordering is whatever those
 * callers impose.
 */
package com.alipay.android.phone.lens.ui.imagesearch;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.kernel.api.singlePage.SingleViewContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.leilei.lens.system.tools.sensors.ScanSensor;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class ImageSearchInfo {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String aigcVideoPrompt, appEntry, source;
    public boolean autoCapture;
    public int cameraFacing;
    public static ChangeQuickRedirect quickRedirect;
    public long imagePipelineStartTimestamp;
    /**
     * Stored as the reference passed in, so several infos can point at the same processor
     * instance.
     */
    public H5DataProcessor dataProcessor;
    public Bitmap bitmap;

    public boolean success;
    public long startTime;
    public long requestStartTime;
    public long responseTime;

    public long costCompress;

    public String mode;
    public String linkName;
    public String tabType;

    public int entryType;
    public String entryInfo;

    public String bizType;

    public byte[] jpegData;
    public int jpegWidth;
    public int jpegHeight;

    public String chatSessionId;
    public String chatQueryId;
    public String recognizeScene;

    public ScanSensor.DeviceDirection deviceDirection;
    public EmeraldEyesLivePhotoSuccessRate emeraldEyesResult;

    public boolean detailShowing;
    public ILensDetailNativePage detailPage;
    public int keyboardBarHeight;
    public int titleBarHeight;

    public H5Page h5Page;
    public SingleViewContainer viewContainer;

    public boolean firstPhase;

    public View panelView;

    /**
     * Stores the four given values and starts deviceDirection at Portrait. If the PatchProxy path
     * returns a ConstructorCode, the body is skipped and deviceDirection stays null, because that
     * field has no initializer of its own.
     */
    public ImageSearchInfo(Bitmap bitmap, H5DataProcessor dataProcessor, String entryInfo, int entryType) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, dataProcessor, entryInfo, Integer.valueOf(entryType)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.deviceDirection = ScanSensor.DeviceDirection.Portrait;
        this.bitmap = bitmap;
        this.h5Page = null;
        this.viewContainer = null;
        this.dataProcessor = dataProcessor;
        this.entryInfo = entryInfo;
        this.entryType = entryType;
    }
}
