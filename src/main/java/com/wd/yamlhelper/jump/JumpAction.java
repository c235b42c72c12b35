/*
 * Provides a tree action that moves the editor to the YAML line matching each selected JSON tree
 * node. update hides the action only when exactly one array-element node is selected.
 * actionPerformed asks YamlLineNumberFinder for a line for each selected path and passes every
 * non-negative result to JumpToLineUtil.
 */
package com.wd.yamlhelper.jump;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.node.JsonTreeNode;
import com.wd.yamlhelper.node.JsonTreeNodeType;

import java.util.Objects;

import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class JumpAction extends DumbAwareAction {
    private final Tree tree;

    public JumpAction(Tree tree) {
        // The label and tooltip come from messageOnSystem, so they follow the default locale at
        // class load; no icon is given.
        super(YamlHelperBoundle.messageOnSystem("YamlHelper.Jump.To.Yaml.File"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Jump.To.Yaml.File.ToolTip"),
                null);
        this.tree = tree;
    }

    public static boolean isVisible(Tree tree) {

        TreePath[] selectionPaths = tree.getSelectionPaths();

        // An empty selection or several selected nodes leave the action visible, since only a
        // single selection is inspected. The last path component must be a JsonTreeNode or the
        // cast throws ClassCastException.
        if (Objects.nonNull(selectionPaths) && selectionPaths.length == 1) {
            TreePath treePath = selectionPaths[0];
            JsonTreeNode nodeAt =
                    (JsonTreeNode) treePath.getLastPathComponent();
            JsonTreeNodeType nodeType = nodeAt.getNodeType();
            return !Objects.equals(JsonTreeNodeType.JSONArrayElement, nodeType);
        }

        return true;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths != null) {
            // Each selected path triggers its own lookup and jump, in the order the tree returns
            // the paths.
            for (TreePath path : paths) {
                JsonTreeNode nodeAt =
                        (JsonTreeNode) path.getLastPathComponent();
                // Property nodes are matched by their key and value text, and all other node types
                // by key alone through getObjectLineNumber.
                int lineNum;
                // 如果节点是对象属性,则查找属性行号
                if (JsonTreeNodeType.JSONObjectProperty.equals(nodeAt.getNodeType())) {
                     lineNum = YamlLineNumberFinder.getLineNumber(e, nodeAt);
                } else {
                     lineNum = YamlLineNumberFinder.getObjectLineNumber(e, nodeAt);
                }

                // The finders return a 0-based line, or -1 when nothing matches.
                if (lineNum >= 0) {
                    JumpToLineUtil.jumpToLine(e, lineNum);
                }
            }
        }
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabledAndVisible(isVisible(tree));
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        // update reads the Swing tree selection, so it runs on the EDT.
        return ActionUpdateThread.EDT;
    }
}
