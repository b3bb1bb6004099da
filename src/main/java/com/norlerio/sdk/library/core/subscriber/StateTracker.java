package com.norlerio.sdk.library.core.subscriber;

/**
 * The state that the library keeps for one subscriber.
 */
public class StateTracker {
    private volatile boolean screenOn = true;

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
