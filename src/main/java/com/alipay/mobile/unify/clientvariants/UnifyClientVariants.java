package com.alipay.mobile.unify.clientvariants;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which entries this client variant hides; the full client shows all of them. */
public class UnifyClientVariants {
    private static final UnifyClientVariants INSTANCE = new UnifyClientVariants();
    private final Set<String> hiddenSettingEntries = Collections.synchronizedSet(new HashSet<String>());

    public static UnifyClientVariants getInstance() {
        return INSTANCE;
    }

    public boolean couldShowSettingEntry(String appId) {
        return !hiddenSettingEntries.contains(appId);
    }
}
