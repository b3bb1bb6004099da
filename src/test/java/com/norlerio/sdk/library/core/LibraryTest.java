/*
 * Checks the view-tracking library under Robolectric with exactly one registered subscriber, whose
 * StateTracker the test reads and changes. One test sends a screen-off broadcast and checks that
 * it reaches the ScreenMonitor listener, the subscriber and the monitor. The other polls a small
 * layout and reads the trees that ViewSink logs: a visible tree while the screen is on, and an
 * empty one once the subscriber's screen is off.
 */
package com.norlerio.sdk.library.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerio.sdk.library.core.screen.ScreenMonitor;
import com.norlerio.sdk.library.core.screen.SubscriberRegistry;
import com.norlerio.sdk.library.core.subscriber.StateTracker;
import com.norlerio.sdk.library.core.tracker.ViewTracker;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The one subscriber's state. Each test gets its own instance.
     */
    private final StateTracker state = new StateTracker();

    @Before
    public void registerOneSubscriber() {
        // The registry is a process-wide singleton and keeps entries between tests, so it is
        // emptied first.
        SubscriberRegistry.getInstance().getSubscribers().clear();
        // StateSubscriber has a single method, so a lambda returning this test's tracker serves as
        // the subscriber.
        SubscriberRegistry.getInstance().register(() -> state);
    }

    @Test
    public void screenOffReachesListenerAndSubscribersAndUnregisterResets() {
        ScreenMonitor monitor = ScreenMonitor.getInstance();
        List<Boolean> changes = new ArrayList<>();
        monitor.setContext(RuntimeEnvironment.getApplication());
        monitor.register();
        monitor.setListener(changes::add);

        // The idle below delivers the broadcast on the main thread.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        // The listener must get exactly one false, and the subscriber's tracker and the monitor
        // must both read off.
        assertEquals(Arrays.asList(false), changes);
        assertFalse(state.isScreenOn());
        assertFalse(monitor.isScreenOn());
        monitor.unregister();
        // Unregistering puts the monitor back to screen on.
        assertTrue(monitor.isScreenOn());
    }

    @Test
    public void pollingSendsTheVisibleTreeAndAnEmptyTreeWhileTheScreenIsOff() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout layout = new LinearLayout(activity);
        TextView shown = new TextView(activity);
        shown.setText("shown text");
        TextView hidden = new TextView(activity);
        hidden.setText("hidden text");
        // INVISIBLE makes isShown false, so this text must stay out of the walked tree.
        hidden.setVisibility(View.INVISIBLE);
        layout.addView(shown);
        layout.addView(hidden);
        activity.setContentView(layout);
        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false);
        // Cleared so lastTree sees only this test's ViewSink lines.
        ShadowLog.clear();
        try {
            ViewTracker.startPolling();
            // The idle runs the first polling pass.
            shadowOf(Looper.getMainLooper()).idle();
            String sent = lastTree();
            // The count is the number of registered subscribers, which is 1 here.
            assertTrue(sent, sent.startsWith("exposed tree for 1 subscriber"));
            assertTrue(sent, sent.contains("\"text\":\"shown text\""));
            assertFalse(sent, sent.contains("hidden text"));

            state.setScreenOn(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // With the screen off, the sent tree is the bare root node, with no children key.
            assertTrue(lastTree(), lastTree().matches("empty tree for 1 subscriber.*: \\{\"view\":\"root\"\\}"));
        } finally {
            // Polling stops even if a check fails, so it does not go on into later tests.
            ViewTracker.stopPolling();
        }
    }

    private static String lastTree() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ViewSink");
        // ViewSink logs a tree only when it differs from the last one of its kind, so this is the
        // latest change.
        return logs.get(logs.size() - 1).msg;
    }
}
