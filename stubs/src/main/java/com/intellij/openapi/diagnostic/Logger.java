// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.diagnostic;

/**
 * Debug messages stay quiet.
 */
public class Logger {
    public static Logger getInstance(Class<?> cl) {
        return new Logger();
    }

    public void debug(String message) {
    }
}
