/*
 * Maps a selected tree node or key back to a 0-based line in the YAML file from the action's
 * context, returning -1 whenever no line is found. The JsonTreeNode overloads search the raw
 * document text for a "key:" or "key: value" string. getLineNumber(AnActionEvent, String) parses
 * the text with SnakeYAML and walks the resulting maps and lists depth-first, using the line of
 * the last visited key as its search start. Every public method first resolves the PsiFile, its
 * VirtualFile and the Document through FileDocumentManager.
 */
package com.wd.yamlhelper.jump;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.wd.yamlhelper.node.JsonTreeNode;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlLineNumberFinder {

    public static int getLineNumber(AnActionEvent e, JsonTreeNode selectedNode) {
        PsiFile psiFile = e.getData(CommonDataKeys.PSI_FILE);
        if (psiFile == null) {
            return -1;
        }

        VirtualFile virtualFile = psiFile.getVirtualFile();
        if (virtualFile == null || !virtualFile.exists()) {
            return -1;
        }

        FileDocumentManager documentManager = FileDocumentManager.getInstance();
        Document document = documentManager.getDocument(virtualFile);

        // A node without a value is matched by "key:" alone. indexOf scans the whole text, so the
        // first occurrence wins regardless of nesting depth.
        if (selectedNode.getValue() == null) {
            // 构建要查找的YAML行文本
            String yamlLine = selectedNode.getUserObject() + ":";
            String documentContent = document.getText();
            int lineIndex = documentContent.indexOf(yamlLine);
            if (lineIndex == -1) {
                return -1;
            }
            // getLineNumber converts the character offset of the match into a 0-based line index.
            return document.getLineNumber(lineIndex);
        }


        // 构建要查找的YAML行文本
        String yamlLine = selectedNode.getUserObject() + ": " + selectedNode.getValue();

        // 在文档中查找行
        String documentContent = document.getText();

        // For key port and value 8080, this first looks for "port: 8080", then for "port:
        // \"8080\"" before giving up with -1.
        int lineIndex = documentContent.indexOf(yamlLine);
        if (lineIndex == -1) {
            // 如果找不到完全匹配的行，尝试查找值带引号的行
            yamlLine = selectedNode.getUserObject() + ": \"" + selectedNode.getValue() + "\"";
            lineIndex = documentContent.indexOf(yamlLine);
            if (lineIndex == -1) {
                return -1;
            }
        }

        // 获取行号
        return document.getLineNumber(lineIndex);
    }

    public static int getObjectLineNumber(AnActionEvent e, JsonTreeNode selectedNode) {
        PsiFile psiFile = e.getData(CommonDataKeys.PSI_FILE);
        if (psiFile == null) {
            return -1;
        }

        VirtualFile virtualFile = psiFile.getVirtualFile();
        if (virtualFile == null || !virtualFile.exists()) {
            return -1;
        }

        FileDocumentManager documentManager = FileDocumentManager.getInstance();
        Document document = documentManager.getDocument(virtualFile);

        // 构建要查找的YAML行文本
        String yamlLine = selectedNode.getUserObject() + ":";

        // 在文档中查找行
        String documentContent = document.getText();

        // Only "key:" is searched here, and the first occurrence anywhere in the text is taken.
        int lineIndex = documentContent.indexOf(yamlLine);
        if (lineIndex == -1) {
            // 如果找不到完全匹配的行，尝试查找值带引号的行
            yamlLine = selectedNode.getUserObject() + ": \"" + selectedNode.getValue() + "\"";
            lineIndex = documentContent.indexOf(yamlLine);
            if (lineIndex == -1) {
                return -1;
            }
        }

        // 获取行号
        return document.getLineNumber(lineIndex);
    }

    // 递归查找文档中匹配的行号
    @SuppressWarnings("unchecked")
    private static int findLineNumber(Document document,
                                      Object data,
                                      JsonTreeNode selectedNode,
                                      int currentLine) {
        if (data instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) data;

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // 检查键和值是否都匹配
                if (entry.getKey().equals(selectedNode.getUserObject())) {
                    if (entry.getValue().toString().equals(selectedNode.getValue().toString())) {
                        return document.getLineNumber(document.getText().indexOf(entry.getKey(),
                                document.getLineStartOffset(currentLine)));
                    }
                }

                // 递归处理值
                int lineNumber = findLineNumber(document, entry.getValue(), selectedNode, currentLine);
                if (lineNumber != -1) {
                    return lineNumber;
                }

                // 更新当前行号
                currentLine = document
                        .getLineNumber(document
                                .getText()
                                .indexOf(entry.getKey(), document.getLineStartOffset(currentLine)));
            }
        } else if (data instanceof java.util.List) {
            java.util.List<?> list = (java.util.List<?>) data;
            for (Object item : list) {
                int lineNumber = findLineNumber(document, item, selectedNode, currentLine);
                if (lineNumber != -1) {
                    return lineNumber;
                }
            }
        }

        return -1;
    }
    /**
     * Unlike the node overloads, this returns -1 when the Document is null, and it locates the key
     * through the parsed YAML tree rather than by a key-and-value string.
     */
    public static int getLineNumber(AnActionEvent e, String selectedKey) {
        PsiFile psiFile = e.getData(CommonDataKeys.PSI_FILE);
        if (psiFile == null) {
            return -1;
        }

        VirtualFile virtualFile = psiFile.getVirtualFile();
        if (virtualFile == null || !virtualFile.exists()) {
            return -1;
        }

        FileDocumentManager documentManager = FileDocumentManager.getInstance();
        Document document = documentManager.getDocument(virtualFile);

        if (document == null) {
            return -1;
        }

        // 解析YAML文件
        Yaml yaml = new Yaml(new SafeConstructor());
        // SafeConstructor builds only standard Java types such as maps, lists and scalars. An
        // empty document loads as null, and a root that is not a map fails the implicit cast to
        // Map; both cases, like parse errors, end in -1.
        try {
            Map<String, Object> data = yaml.load(document.getText());
            if (data == null) {
                return -1;
            }

            // 查找选中的key
            return findLineNumber(document, data, selectedKey, 0);
        } catch (Exception e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    private static int findLineNumber(Document document, Object data, String selectedKey, int currentLine) {
        if (data instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) data;

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getKey().equals(selectedKey)) {
                    return document.getLineNumber(document.getText().indexOf(entry.getKey(),
                            document.getLineStartOffset(currentLine)));
                }

                // Recursion receives a copy of currentLine, so lines reached inside a nested value
                // do not move the caller's start line.
                int lineNumber = findLineNumber(document, entry.getValue(), selectedKey, currentLine);
                if (lineNumber != -1) {
                    return lineNumber;
                }

                // 更新当前行号
                currentLine = document.getLineNumber(document.getText().indexOf(entry.getKey(),
                        document.getLineStartOffset(currentLine)));
            }
        } else if (data instanceof java.util.List) {
            // List items do not advance currentLine, so each item starts its search from the same
            // line.
            java.util.List<?> list = (java.util.List<?>) data;
            for (Object item : list) {
                int lineNumber = findLineNumber(document, item, selectedKey, currentLine);
                if (lineNumber != -1) {
                    return lineNumber;
                }
            }
        }

        return -1;
    }
}
