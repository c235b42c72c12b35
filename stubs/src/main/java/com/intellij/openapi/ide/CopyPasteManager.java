// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.ide;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Keeps the last contents, and puts them on the system clipboard when there is a display.
 */
public class CopyPasteManager {
    private static final CopyPasteManager INSTANCE = new CopyPasteManager();
    private Transferable contents;

    public static CopyPasteManager getInstance() {
        return INSTANCE;
    }

    public void setContents(Transferable content) {
        contents = content;
        if (!GraphicsEnvironment.isHeadless()) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(content, null);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getContents(DataFlavor flavor) {
        try {
            // Reads only what was last set here, never the system clipboard, which the platform's
            // manager reads.
            return contents != null ? (T) contents.getTransferData(flavor) : null;
        } catch (UnsupportedFlavorException | IOException e) {
            return null;
        }
    }
}
