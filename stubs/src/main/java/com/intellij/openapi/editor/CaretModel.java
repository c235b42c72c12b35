// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.event.CaretEvent;
import com.intellij.openapi.editor.event.CaretListener;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextArea;

/**
 * Tells its listeners each move of the text area's caret, as old and new line and column.
 */
public class CaretModel {
    private final List<CaretListener> listeners = new CopyOnWriteArrayList<>();
    private final Document document;
    private final JTextArea area;
    private LogicalPosition position = new LogicalPosition(0, 0);

    CaretModel(Document document, JTextArea area) {
        this.document = document;
        this.area = area;
        area.addCaretListener(e -> {
            int line = document.getLineNumber(e.getDot());
            CaretEvent event = new CaretEvent(position, new LogicalPosition(line, e.getDot() - document.getLineStartOffset(line)));
            position = event.getNewPosition();
            listeners.forEach(listener -> listener.caretPositionChanged(event));
        });
    }

    /**
     * The listener is removed when the parent is disposed.
     */
    public void addCaretListener(CaretListener listener, Disposable parentDisposable) {
        listeners.add(listener);
        Disposer.register(parentDisposable, () -> listeners.remove(listener));
    }

    public void moveToLogicalPosition(LogicalPosition pos) {
        // A column past the line's end runs into the next line here; the platform keeps the caret
        // on the requested line.
        area.setCaretPosition(document.getLineStartOffset(pos.line) + pos.column);
    }
}
