// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
    private final Presentation presentation;
    private final DataContext dataContext;

    private AnActionEvent(Presentation presentation, DataContext dataContext) {
        this.presentation = presentation;
        this.dataContext = dataContext;
    }

    public static AnActionEvent createFromDataContext(String place, Presentation presentation, DataContext dataContext) {
        // The place is dropped here; the platform keeps it on the event.
        return new AnActionEvent(presentation != null ? presentation : new Presentation(), dataContext);
    }

    public <T> T getData(DataKey<T> key) {
        return key.getData(dataContext);
    }

    public Project getProject() {
        return getData(CommonDataKeys.PROJECT);
    }

    public Presentation getPresentation() {
        return presentation;
    }
}
