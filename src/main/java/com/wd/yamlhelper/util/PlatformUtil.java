/*
 * Puts plain text on the IDE clipboard through CopyPasteManager as a string selection.
 */
package com.wd.yamlhelper.util;

import com.intellij.openapi.ide.CopyPasteManager;

import java.awt.datatransfer.StringSelection;

/**
 * 平台工具.
 */
public class PlatformUtil {

    /**
     * 复制到剪贴板.
     *
     * @param text 文本
     */
    public static void setClipboard(String text) {
        CopyPasteManager.getInstance().setContents(new StringSelection(text));
    }
}
