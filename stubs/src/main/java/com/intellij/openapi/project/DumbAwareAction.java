// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnAction;

import javax.swing.Icon;

public abstract class DumbAwareAction extends AnAction {
    protected DumbAwareAction() {
    }

    protected DumbAwareAction(String text, String description, Icon icon) {
        super(text, description, icon);
    }
}
