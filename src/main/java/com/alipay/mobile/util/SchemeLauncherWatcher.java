/*
 * Process-wide singleton exposing one shared flag, initially false, which callers read and set
 * directly through the returned AtomicBoolean.
 */
package com.alipay.mobile.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class SchemeLauncherWatcher {

  private AtomicBoolean isStartingApp = new AtomicBoolean();
  public static class Holder {
    private static final SchemeLauncherWatcher INSTANCE = new SchemeLauncherWatcher();
  }

  public static SchemeLauncherWatcher getInstance() {
    return Holder.INSTANCE;
  }

  public AtomicBoolean isStartingApp() {
    return isStartingApp;
  }
}
