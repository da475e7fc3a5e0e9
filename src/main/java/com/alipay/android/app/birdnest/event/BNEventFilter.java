package com.alipay.android.app.birdnest.event;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The actions a template-page JS plugin answers (filled in its onPrepare). */
public class BNEventFilter {
    private final Set<String> actions = new LinkedHashSet<>();

    public void addAction(String action) {
        if (action != null) {
            actions.add(action);
        }
    }

    public Iterator<String> getActionIterator() {
        return actions.iterator();
    }
}
