/*
 * Opens the event's PSI file in an editor with the caret at column 0 of a zero-based line.
 */
package com.wd.yamlhelper.jump;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/**
 * 跳转到yaml文件行.
 */
public class JumpToLineUtil {

    /**
     * 在编辑器中打开事件的文件, 光标移到该行行首.
     *
     * @param e    事件
     * @param line 行号, 从0开始
     */
    public static void jumpToLine(AnActionEvent e, int line) {
        Project project = e.getProject();
        PsiFile psiFile = e.getData(CommonDataKeys.PSI_FILE);
        // Does nothing when the event carries no project or no PSI file; navigate(true) also gives
        // the editor focus.
        if (project != null && psiFile != null) {
            new OpenFileDescriptor(project, psiFile.getVirtualFile(), line, 0).navigate(true);
        }
    }
}
