// Stand-in for the quote engine's (native QEngine) JS-API call context type.
package com.belrovia.wealth.qengine.core.jsapi;

public interface IQEContext {
}
