// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;

public class FileChooserDescriptor {
    final boolean chooseFiles;
    final boolean chooseFolders;
    final boolean chooseMultiple;
    String title;
    String description;
    Condition<? super VirtualFile> fileFilter;

    public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars,
                                 boolean chooseJarsAsFiles, boolean chooseJarContents, boolean chooseMultiple) {
        // The jar flags are ignored; the platform uses them to offer jars as files or as folders.
        this.chooseFiles = chooseFiles;
        this.chooseFolders = chooseFolders;
        this.chooseMultiple = chooseMultiple;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public FileChooserDescriptor withFileFilter(Condition<? super VirtualFile> filter) {
        this.fileFilter = filter;
        return this;
    }
}
