// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiManager {
    private static final PsiManager INSTANCE = new PsiManager();

    public static PsiManager getInstance(Project project) {
        return INSTANCE;
    }

    public PsiFile findFile(VirtualFile file) {
        // Always a new PsiFile, even for a directory, where the IDE gives null.
        return new PsiFile(file);
    }
}
