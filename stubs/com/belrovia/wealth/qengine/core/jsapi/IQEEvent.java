// Stand-in for the quote engine's (native QEngine) JS-API event type.
package com.belrovia.wealth.qengine.core.jsapi;

public interface IQEEvent {
}
