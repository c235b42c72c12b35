// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
    private final Presentation templatePresentation = new Presentation();

    public AnAction() {
    }

    public AnAction(String text, String description, Icon icon) {
        // Description and icon are dropped here; the platform keeps them in the template
        // presentation.
        templatePresentation.setText(text);
    }

    public final Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    public void update(AnActionEvent e) {
    }

    public abstract void actionPerformed(AnActionEvent e);

    public ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.BGT;
    }
}
