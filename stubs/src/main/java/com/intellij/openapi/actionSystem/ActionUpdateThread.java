// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread {
    BGT, EDT
}
