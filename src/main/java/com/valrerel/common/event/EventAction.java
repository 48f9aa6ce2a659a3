package com.valrerel.common.event;

/**
 * An event posted on the EventBus. Each kind is one shared constant, so receivers compare
 * actions by reference.
 */
public class EventAction {
    private final String name;

    public EventAction(String name) {
        this.name = name;
    }

    /**
     * The name is only for logs. Without equals, two actions with the same name are different.
     */
    @Override
    public String toString() {
        return name;
    }
}
