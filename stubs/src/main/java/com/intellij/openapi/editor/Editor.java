// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JTextArea;

/**
 * A text editor over a text area; each one is known by the path of its file.
 */
public class Editor {
    private static final Map<String, Editor> OPEN = new ConcurrentHashMap<>();
    private final Project project;
    private final JTextArea area;
    private final Document document;
    private final CaretModel caretModel;

    public Editor(Project project, VirtualFile file, JTextArea area) {
        this.project = project;
        this.area = area;
        this.document = new Document(area.getDocument());
        this.caretModel = new CaretModel(document, area);
        OPEN.put(file.getPath(), this);
    }

    /**
     * The stand-in's own lookup: the open editor of the file, or null.
     */
    public static Editor find(VirtualFile file) {
        return OPEN.get(file.getPath());
    }

    public Project getProject() {
        return project;
    }

    public Document getDocument() {
        return document;
    }

    public CaretModel getCaretModel() {
        return caretModel;
    }

    public JTextArea getContentComponent() {
        return area;
    }
}
