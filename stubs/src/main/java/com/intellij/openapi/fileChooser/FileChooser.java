// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A Swing file chooser; the descriptor's filter applies to files, folders stay open to browse.
 */
public final class FileChooser {
    public static VirtualFile chooseFile(FileChooserDescriptor descriptor, Project project, VirtualFile toSelect) {
        VirtualFile[] files = chooseFiles(descriptor, project, toSelect);
        return files.length > 0 ? files[0] : null;
    }

    public static VirtualFile[] chooseFiles(FileChooserDescriptor descriptor, Project project, VirtualFile toSelect) {
        // The project and toSelect are ignored here; the platform opens the chooser at toSelect
        // over the project's frame.
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(descriptor.title);
        chooser.setFileSelectionMode(!descriptor.chooseFolders ? JFileChooser.FILES_ONLY
                : descriptor.chooseFiles ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY);
        chooser.setMultiSelectionEnabled(descriptor.chooseMultiple);
        if (descriptor.fileFilter != null) {
            chooser.setFileFilter(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.isDirectory() || descriptor.fileFilter.value(new VirtualFile(f));
                }

                @Override
                public String getDescription() {
                    return descriptor.description;
                }
            });
        }
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return new VirtualFile[0];
        }
        File[] files = descriptor.chooseMultiple ? chooser.getSelectedFiles() : new File[] {chooser.getSelectedFile()};
        return Arrays.stream(files).map(VirtualFile::new).toArray(VirtualFile[]::new);
    }
}
