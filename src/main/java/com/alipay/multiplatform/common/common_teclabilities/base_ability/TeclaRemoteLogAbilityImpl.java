/*
 * Builds and sends one AntEvent for each commitEventLog call, with the logger level fixed at 2.
 */
package com.alipay.multiplatform.common.common_teclabilities.base_ability;

import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLogAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLogEventParams;

import java.util.Map;

/**
 * Sends a KMP event log as an AntEvent: the event id and biz type as given, extParam1..3 under
 * their own names and the entries of extParam4 as they are.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-mpaas_common_teclabilities")
public class TeclaRemoteLogAbilityImpl extends RemoteLogAbility {
    @Override
    public void commitEventLog(TeclaContext context, RemoteLogEventParams params) {
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID(params.getEventId());
        builder.setBizType(params.getBizType());
        builder.setLoggerLevel(2);
        // A null extParam1, extParam2 or extParam3 is skipped rather than added as a null value.
        if (params.getExtParam1() != null) {
            builder.addExtParam("extParam1", params.getExtParam1());
        }
        if (params.getExtParam2() != null) {
            builder.addExtParam("extParam2", params.getExtParam2());
        }
        if (params.getExtParam3() != null) {
            builder.addExtParam("extParam3", params.getExtParam3());
        }
        // These entries are added after the three fixed ones. An entry keyed "extParam1" to
        // "extParam3" is therefore added a second time under that name, and the builder decides
        // which value the event keeps. A null map adds nothing.
        Map<String, String> ext = params.getExtParam4();
        if (ext != null) {
            for (Map.Entry<String, String> entry : ext.entrySet()) {
                builder.addExtParam(entry.getKey(), entry.getValue());
            }
        }
        // Sent at once; nothing is kept for a later commit.
        builder.build().send();
    }
}
