// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.LogicalPosition;

public class CaretEvent {
    private final LogicalPosition oldPosition;
    private final LogicalPosition newPosition;

    public CaretEvent(LogicalPosition oldPosition, LogicalPosition newPosition) {
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    public LogicalPosition getOldPosition() {
        return oldPosition;
    }

    public LogicalPosition getNewPosition() {
        return newPosition;
    }
}
