// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.application;

import javax.swing.SwingUtilities;

public class Application {
    public void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }
}
