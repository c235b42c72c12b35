// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Disposing a parent disposes every child registered under it first.
 */
public final class Disposer {
    private static final Map<Disposable, List<Disposable>> CHILDREN = new HashMap<>();

    public static synchronized void register(Disposable parent, Disposable child) {
        CHILDREN.computeIfAbsent(parent, key -> new ArrayList<>()).add(child);
    }

    public static void dispose(Disposable disposable) {
        List<Disposable> children;
        synchronized (Disposer.class) {
            children = CHILDREN.remove(disposable);
        }
        if (children != null) {
            // Children go in the order registered; the platform disposes them in reverse order.
            children.forEach(Disposer::dispose);
        }
        disposable.dispose();
    }
}
