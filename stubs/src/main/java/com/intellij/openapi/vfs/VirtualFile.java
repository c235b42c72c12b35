// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.vfs;

import java.io.File;

/**
 * Unlike the IDE's VirtualFile, which is abstract, this class is concrete and wraps a
 * java.io.File.
 */
public class VirtualFile {
    private final File file;

    public VirtualFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getPath().replace(File.separatorChar, '/');
    }

    /**
     * The text after the name's last dot, or null when the name has none.
     */
    public String getExtension() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : null;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean exists() {
        return file.exists();
    }
}
