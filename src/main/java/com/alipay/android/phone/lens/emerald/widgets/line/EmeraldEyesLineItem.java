package com.alipay.android.phone.lens.emerald.widgets.line;

import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.LinePB;

/** One recognised text line of an entity (its path and original/translated text), as the translate page draws it. */
public final class EmeraldEyesLineItem {
    public final EntityPB entity;
    public final LinePB line;

    public EmeraldEyesLineItem(EntityPB entity, LinePB line) {
        this.entity = entity;
        this.line = line;
    }
}
