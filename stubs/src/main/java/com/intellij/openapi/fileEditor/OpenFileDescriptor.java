// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Navigates in the file's open editor; a file with none stays closed.
 */
public class OpenFileDescriptor {
    private final VirtualFile file;
    private final int line;
    private final int column;

    public OpenFileDescriptor(Project project, VirtualFile file, int line, int column) {
        this.file = file;
        this.line = line;
        this.column = column;
    }

    public void navigate(boolean requestFocus) {
        Editor editor = Editor.find(file);
        // The platform would open the file in a new editor instead of doing nothing.
        if (editor != null) {
            editor.getCaretModel().moveToLogicalPosition(new LogicalPosition(line, column));
            if (requestFocus) {
                editor.getContentComponent().requestFocus();
            }
        }
    }
}
