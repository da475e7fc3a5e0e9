package com.alipay.mobile.alipassapp.alkb.flex.dynalogic.command;

/** One step of a dynamic-logic task: run it; print describes it for the log. */
public interface Command {
    void execute();

    String print();
}
