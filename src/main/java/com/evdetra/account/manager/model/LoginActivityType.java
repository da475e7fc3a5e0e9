package com.evdetra.account.manager.model;

/** Keys of the sign-in screens SmartAssistantActivityManager keeps track of. */
public enum LoginActivityType {
    CommonTestActivity("CommonTestActivity");

    private final String name;

    LoginActivityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
