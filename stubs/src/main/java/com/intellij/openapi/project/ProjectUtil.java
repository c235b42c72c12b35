// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.project;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectUtil {
    /**
     * The project of the file's open editor, or null.
     */
    public static Project guessProjectForFile(VirtualFile file) {
        Editor editor = Editor.find(file);
        // The platform also matches files with no open editor.
        return editor != null ? editor.getProject() : null;
    }
}
