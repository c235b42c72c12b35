// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.notification;

public enum NotificationType {
    /**
     * Only WARNING; the platform also has INFORMATION and ERROR.
     */
    WARNING
}
