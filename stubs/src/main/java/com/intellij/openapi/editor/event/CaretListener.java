// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.editor.event;

public interface CaretListener {
    default void caretPositionChanged(CaretEvent event) {
    }
}
