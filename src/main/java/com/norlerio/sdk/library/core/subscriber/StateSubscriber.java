package com.norlerio.sdk.library.core.subscriber;

/**
 * Whoever the library tracks views for; registered with SubscriberRegistry by the library's caller.
 */
public interface StateSubscriber {
    StateTracker getStateTracker();
}
