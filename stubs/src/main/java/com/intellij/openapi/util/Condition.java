// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.util;

public interface Condition<T> {
    boolean value(T t);
}
