/*
 * Keeps one process-wide record of whether the screen is on, fed by the screen-off, screen-on and
 * user-present broadcasts received through the application context. setContext has to be called
 * before register, because register uses the context to add the receiver. While registered, each
 * change of state is copied into the state tracker of every StateSubscriber in SubscriberRegistry,
 * and then the optional listener is called. unregister removes the receiver and resets the state
 * to screen-on.
 */
package com.norlerio.sdk.library.core.screen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.norlerio.sdk.library.core.subscriber.StateSubscriber;

public final class ScreenMonitor {

    @SuppressLint("StaticFieldLeak") // we obtain app context always.
    private static ScreenMonitor instance = new ScreenMonitor();

    /**
     * While false, updateScreenState still stores a change but tells nobody about it.
     */
    boolean registered;
    /**
     * Starts false, so isScreenOn reports true until a screen-off broadcast arrives.
     */
    boolean screenOff;

    private BroadcastReceiver screenReceiver;
    private Context context;

    public interface ScreenListener {
        void onScreenChanged(boolean isOn);
    }

    ScreenListener listener;

    public final void register() {

        screenReceiver = new ScreenMonitor.Receiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Only ACTION_SCREEN_OFF maps to off; both screen-on and user-present map to on.
        filter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(screenReceiver, filter);
        this.registered = true;

        // Pushes the current state once at registration, so subscribers start out in step before
        // any broadcast arrives.
        dispatchState();
    }

    public final void unregister() {
        if (context != null && screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        this.registered = false;
        // Resets to screen-on, the same state a new instance starts with, and drops the listener.
        this.screenOff = false;
        this.listener = null;
    }

    private ScreenMonitor() {
        // hidden
    }

    public static ScreenMonitor getInstance() {
        return instance;
    }

    /**
     * Stores the new screen state; while registered, pushes it to subscribers and the listener.
     */
    private void updateScreenState(boolean screenOff) {
        // A broadcast that repeats the current state, such as user-present after screen-on,
        // changes nothing and notifies nobody.
        if (this.screenOff != screenOff) {
            this.screenOff = screenOff;
            if (registered) {
                dispatchState();
                ScreenListener listener = this.listener;
                if (listener != null) {
                    listener.onScreenChanged(isScreenOn());
                }
            }
        }
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context c, Intent i) {

            if (i.getAction() == null) return;
            updateScreenState(Intent.ACTION_SCREEN_OFF.equals(i.getAction()));
        }
    }

    final void dispatchState() {
        boolean screenOn = !screenOff;

        for (StateSubscriber subscriber : SubscriberRegistry.getInstance().getSubscribers()) {
            subscriber.getStateTracker().setScreenOn(screenOn);
        }
    }

    public final void setContext(@NonNull Context context) {
        // Only the application context is kept, so the static instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public final void setListener(ScreenMonitor.ScreenListener screenListener) {
        listener = screenListener;
    }

    public final boolean isScreenOn() {
        return !screenOff;
    }
}
