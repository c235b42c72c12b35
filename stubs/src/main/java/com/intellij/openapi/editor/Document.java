// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.editor;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * Lines and offsets are 0-based, over a Swing text document.
 */
public class Document {
    private final javax.swing.text.Document text;

    public Document(javax.swing.text.Document text) {
        this.text = text;
    }

    public Document(String content) {
        this(new PlainDocument());
        try {
            text.insertString(0, content, null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getText() {
        try {
            return text.getText(0, text.getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getLineNumber(int offset) {
        // An offset past the end gives the last line here; the platform's Document throws
        // IndexOutOfBoundsException.
        return text.getDefaultRootElement().getElementIndex(offset);
    }

    public int getLineStartOffset(int line) {
        return text.getDefaultRootElement().getElement(line).getStartOffset();
    }

    /**
     * The offset before the line's newline.
     */
    public int getLineEndOffset(int line) {
        Element element = text.getDefaultRootElement().getElement(line);
        return Math.min(element.getEndOffset() - 1, text.getLength());
    }
}
