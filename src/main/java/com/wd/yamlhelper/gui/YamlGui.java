/*
 * Editor popup action that shows the current YAML file as a JSON tree. update shows it only for
 * yml or yaml extensions, in any case. actionPerformed converts the file to JSON through YamlUtil.
 * If the last dialog is still on screen, it rebuilds that dialog's tree instead of opening
 * another. A new dialog gets a caret listener, removed together with the dialog's disposable.
 * Whenever the caret changes line and the sync setting is on, the listener passes the parent line
 * and the current line to setPath.
 */
package com.wd.yamlhelper.gui;

import cn.hutool.core.util.StrUtil;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.event.CaretEvent;
import com.intellij.openapi.editor.event.CaretListener;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.vfs.VirtualFile;
import com.wd.yamlhelper.persistent.YamlPersistent;
import com.wd.yamlhelper.util.YamlUtil;
import com.wd.yamlhelper.wapper.HutoolJsonWrapper;
import com.wd.yamlhelper.wapper.JsonStructureDialog;
import com.wd.yamlhelper.wapper.JsonWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * 编辑器右键菜单: 以json树显示当前yaml文件.
 */
public class YamlGui extends DumbAwareAction {

    /**
     * Last dialog opened; it is consulted only to choose between rebuilding and opening a new
     * dialog.
     */
    private JsonStructureDialog dialog;

    @Override
    public void update(@NotNull AnActionEvent e) {
        VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
        String extension = file != null ? file.getExtension() : null;
        e.getPresentation().setEnabledAndVisible("yml".equalsIgnoreCase(extension) || "yaml".equalsIgnoreCase(extension));
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
        if (file == null) {
            return;
        }
        // An empty result means the file did not parse, and the warning has been shown.
        String json = YamlUtil.getFileJson(file, e.getProject());
        if (StrUtil.isEmpty(json)) {
            return;
        }
        JsonWrapper wrapper = HutoolJsonWrapper.parse(json);
        // A new dialog is made only when none is showing, so repeated invocations refresh one
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.rebuild(wrapper);
            return;
        }
        JsonStructureDialog structureDialog = new JsonStructureDialog(wrapper, file);
        dialog = structureDialog;
        Editor editor = e.getData(CommonDataKeys.EDITOR);
        if (editor != null) {
            editor.getCaretModel().addCaretListener(new CaretListener() {
                @Override
                public void caretPositionChanged(@NotNull CaretEvent event) {
                    // Moves within one line are ignored, so editing a line does not reselect its
                    // node; the setting is read on every event, so toggling it affects a dialog
                    // that is already open.
                    int line = event.getNewPosition().line;
                    if (YamlPersistent.getInstance().isYamlSync() && line != event.getOldPosition().line) {
                        Document document = editor.getDocument();
                        structureDialog.setPath(parentLine(document, line), lineText(document, line));
                    }
                }
            }, structureDialog.getDisposable());
        }
        structureDialog.show();
    }

    /**
     * The nearest non-blank line above with less indentation, or "" for a top-level line.
     */
    private static String parentLine(Document document, int line) {
        int indent = indent(lineText(document, line));
        // Example: for "  port: 8080" below "server:", indent is 2 and the upward scan stops at
        // "server:" with indent 0; blank lines are skipped, and a line with indent 0 finds nothing
        // and gets "".
        for (int i = line - 1; i >= 0; i--) {
            String text = lineText(document, i);
            if (StrUtil.isNotBlank(text) && indent(text) < indent) {
                return text;
            }
        }
        return "";
    }

    private static String lineText(Document document, int line) {
        return document.getText().substring(document.getLineStartOffset(line), document.getLineEndOffset(line));
    }

    private static int indent(String text) {
        // Counts leading whitespace of any kind, so "  - beta" gives 2.
        return text.length() - text.stripLeading().length();
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        // BGT lets the platform call update off the event dispatch thread; update only reads the
        // file's extension.
        return ActionUpdateThread.BGT;
    }
}
