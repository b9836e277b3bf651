package com.lanvavel.moonlight.utils;

/**
 * Wraps a LiveData value that must be handled once, whoever observes it.
 */
public class Event<T> {
    private final T content;
    private boolean handled = false;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time, then null. */
    public T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }
}
