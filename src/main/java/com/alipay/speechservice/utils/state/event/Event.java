package com.alipay.speechservice.utils.state.event;

/** A named step of a speech state machine; action runs it with the data the step was fired with. */
public abstract class Event<T> {
    private final String name;

    public Event(String name) {
        this.name = name;
    }

    public abstract void action(T data);

    @Override
    public String toString() {
        return "Event{" + name + '}';
    }
}
