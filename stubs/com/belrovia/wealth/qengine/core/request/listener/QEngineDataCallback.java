// Stand-in for the quote engine's (native QEngine) data callback type; no engine runs, so nothing is delivered to it.
package com.belrovia.wealth.qengine.core.request.listener;

public interface QEngineDataCallback {
}
