// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileDocumentManager {
    private static final FileDocumentManager INSTANCE = new FileDocumentManager();

    public static FileDocumentManager getInstance() {
        return INSTANCE;
    }

    /**
     * The open editor's document of the file, else one over the file's text; null when it can't
     * be read.
     */
    public Document getDocument(VirtualFile file) {
        Editor editor = Editor.find(file);
        if (editor != null) {
            return editor.getDocument();
        }
        try {
            // A fresh copy each call, unlike the platform's one cached document per file.
            return new Document(Files.readString(Path.of(file.getPath())));
        } catch (IOException e) {
            return null;
        }
    }
}
