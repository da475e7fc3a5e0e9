/*
 * Receives playground reports produced by card data processing and writes them to the log.
 */
package com.alipay.multiplatform.kmp.service.card

import com.alipay.mobile.antcardsdk.api.CSPlaygroundReportResult
import com.alipay.mobile.antcardsdk.api.CSProcessResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
class ProcessDataReportCallback : CSProcessResult.ReportCallback {
    override fun report(report: CSPlaygroundReportResult?) {
        // A null report is ignored; otherwise its report field is logged under the
        // EmbeddedCardService tag.
        report?.let {
            Logger.i("EmbeddedCardService", "processData: ${report.report}")
        }
    }
}
