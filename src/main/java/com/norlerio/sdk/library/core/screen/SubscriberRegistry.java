/*
 * Keeps one shared list of StateSubscriber objects for the whole process. getSubscribers hands out
 * the live list itself, so callers can read it or clear it.
 */
package com.norlerio.sdk.library.core.screen;

import com.norlerio.sdk.library.core.subscriber.StateSubscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscriberRegistry {

    private static final SubscriberRegistry instance = new SubscriberRegistry();

    /**
     * The copy-on-write list lets a reader iterate while another thread registers. It keeps
     * duplicates.
     */
    private final List<StateSubscriber> subscribers = new CopyOnWriteArrayList<>();

    private SubscriberRegistry() {
        // hidden
    }

    public static SubscriberRegistry getInstance() {
        return instance;
    }

    public void register(StateSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    public List<StateSubscriber> getSubscribers() {
        return subscribers;
    }
}
