// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

/**
 * Shows itself by printing its type, group, title and content to stderr.
 */
public class Notification {
    private final String groupId;
    private final String title;
    private final String content;
    private final NotificationType type;

    public Notification(String groupId, String title, String content, NotificationType type) {
        this.groupId = groupId;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    /**
     * The project is ignored here; the platform shows the notification in that project's window.
     */
    public void notify(Project project) {
        System.err.println(type + " [" + groupId + "] " + title + ": " + content);
    }
}
