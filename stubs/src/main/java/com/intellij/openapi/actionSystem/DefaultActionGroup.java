// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultActionGroup {
    private final List<AnAction> actions;

    public DefaultActionGroup(AnAction... actions) {
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    public void add(AnAction action) {
        actions.add(action);
    }

    public AnAction[] getChildren(AnActionEvent e) {
        return actions.toArray(new AnAction[0]);
    }
}
