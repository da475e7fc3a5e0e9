/*
 * Links a multimedia file download to image decoding. On a successful download it schedules an
 * ImageDecodeTask for the saved file on the URGENT executor of TaskScheduleService, passing along
 * the context and ImageDownBack it was built with. Start and progress events are ignored and
 * errors are only logged, so the ImageDownBack is handed on only after a successful download.
 */
package home.actions;

import android.content.Context;

import com.alipay.android.phone.home.homeheader.AdImageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class ImageDownloadCallback implements APFileDownCallback {

    public final Context context;
    public final AdImageUtils.ImageDownBack imageDownBack;

    public ImageDownloadCallback(Context context, AdImageUtils.ImageDownBack imageDownBack) {
        this.context = context;
        this.imageDownBack = imageDownBack;
    }

    @Override
    public void onDownloadFinished(APMultimediaTaskModel apMultimediaTaskModel, APFileDownloadRsp apFileDownloadRsp) {
        // Proceeds only when the response exists, reports return code 0 and carries a request with
        // both a cloud id and a save path. Any other combination is dropped silently, with no log
        // entry.
        if (apFileDownloadRsp != null && apFileDownloadRsp.getRetCode() == 0 && apFileDownloadRsp.getFileReq() != null
                && apFileDownloadRsp.getFileReq().getCloudId() != null && apFileDownloadRsp.getFileReq().getSavePath() != null) {
            HomeLoggerUtils.debug("AdImageUtils", "onDownloadFinished, " + apFileDownloadRsp);
            String path = apFileDownloadRsp.getFileReq().getSavePath();
            // The service is looked up from the micro-application context on every finished
            // download. If it cannot be found, the decode is skipped and the image never reaches
            // the callback.
            TaskScheduleService service = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            if (service != null) {
                // File reading and decoding run on the URGENT pool rather than on the thread
                // delivering this callback.
                ThreadPoolExecutor executor = service.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                executor.execute(new ImageDecodeTask(path, context, imageDownBack));
            }
        }
    }

    @Override
    public void onDownloadProgress(APMultimediaTaskModel apMultimediaTaskModel, int i, long l, long l1) {
        // do nothing
    }

    @Override
    public void onDownloadBatchProgress(APMultimediaTaskModel apMultimediaTaskModel, int i, int i1, long l, long l1) {
        // do nothing
    }

    @Override
    public void onDownloadStart(APMultimediaTaskModel apMultimediaTaskModel) {
        // do nothing
    }

    @Override
    public void onDownloadError(APMultimediaTaskModel apMultimediaTaskModel, APFileDownloadRsp apFileDownloadRsp) {
        // The failure is only logged: no retry is made and the ImageDownBack is not told about it.
        HomeLoggerUtils.debug("AdImageUtils", "onDownloadError, apMultimediaTaskModel: " + apMultimediaTaskModel + ", apFileDownloadRsp:" + apFileDownloadRsp);
    }
}
