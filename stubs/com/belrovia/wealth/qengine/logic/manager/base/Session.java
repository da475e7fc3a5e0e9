// Stand-in for the quote engine's (native QEngine) per-query session record; holds nothing as no engine runs.
package com.belrovia.wealth.qengine.logic.manager.base;

public class Session {
}
