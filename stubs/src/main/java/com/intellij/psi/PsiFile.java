// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * The IDE's PsiFile is an interface.
 */
public class PsiFile {
    private final VirtualFile virtualFile;

    PsiFile(VirtualFile virtualFile) {
        this.virtualFile = virtualFile;
    }

    public VirtualFile getVirtualFile() {
        return virtualFile;
    }
}
