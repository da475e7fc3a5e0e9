// Stand-in for the mini-program engine's app-creation extension point (outside SDK, not served): an extension
// that implements it is told when a mini app is created.
package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;

public interface AppCreatePoint {
    void onAppCreate(App app);
}
