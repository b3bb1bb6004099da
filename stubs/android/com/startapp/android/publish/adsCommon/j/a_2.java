// Stand-in for an internal of the StartApp ads SDK, which no registry serves: it collects what
// ViewTracker needs for one pass over the views.
package com.startapp.android.publish.adsCommon.j;

import android.view.View;
import android.widget.TextView;

import com.norlerio.sdk.library.core.screen.SubscriberRegistry;
import com.norlerio.sdk.library.core.subscriber.StateSubscriber;
import com.norlerio.sdk.library.core.tracker.TreeType;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<StateSubscriber> screenOn = new ArrayList<>();
    private final List<StateSubscriber> screenOff = new ArrayList<>();
    private int textLeaves;

    /** Starts a pass: sorts the registered subscribers by their screen state. */
    public void d() {
        screenOn.clear();
        screenOff.clear();
        textLeaves = 0;
        for (StateSubscriber subscriber : SubscriberRegistry.getInstance().getSubscribers()) {
            (subscriber.getStateTracker().isScreenOn() ? screenOn : screenOff).add(subscriber);
        }
    }

    /** The subscribers whose screen is on: their tree is walked. */
    public List<StateSubscriber> b() {
        return screenOn;
    }

    /** The subscribers whose screen is off: they get an empty tree. */
    public List<StateSubscriber> c() {
        return screenOff;
    }

    /** The view's TreeType. */
    public int c(View view) {
        return view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                ? TreeType.IGNORED : TreeType.EXPOSED;
    }

    /** The text of a text view, else null. */
    public String a(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Counts a text leaf of this pass. */
    public void f() {
        textLeaves++;
    }

    /** The view's class names, from its own class up to View. */
    public ArrayList<String> b(View view) {
        ArrayList<String> classes = new ArrayList<>();
        for (Class<?> type = view.getClass(); type != Object.class; type = type.getSuperclass()) {
            classes.add(type.getName());
            if (type == View.class) {
                break;
            }
        }
        return classes;
    }

    /** Ends the pass. */
    public void e() {
        screenOn.clear();
        screenOff.clear();
    }
}
