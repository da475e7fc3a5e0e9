package com.alipay.android.phone.lens.emerald.widgets.funfact;

import java.util.HashMap;

/**
 * The texts of the edited fun-fact cards, per card view: SparseArray batchId -> text, the user's modified text in
 * modifyContents and the card's original one in originContents (kept so an edit can be reverted).
 */
public final class ContentManager {
    public HashMap modifyContents = new HashMap();
    public HashMap originContents = new HashMap();
}
