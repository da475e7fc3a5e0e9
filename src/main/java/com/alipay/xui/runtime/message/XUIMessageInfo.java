package com.alipay.xui.runtime.message;

/** A message handed to an XUI task (kept in the task's message list and passed to the runner). */
public class XUIMessageInfo {
}
