// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.project;

/**
 * An open project; the stand-in has no project components.
 */
public class Project {
    public <T> T getComponent(Class<T> interfaceClass) {
        return null;
    }
}
