package com.alipay.mobile.openplatform.biz;

import java.util.Observable;

/** An Observable that always notifies: every notifyObservers call reaches the observers (marks itself changed first). */
public class MyObservable extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
