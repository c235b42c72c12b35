/*
 * Expands every node under each selected path of its tree via UIManagers.expandAll.
 * CollapseMultiAction uses the same static isEnabled check, so both actions show and hide by one
 * rule, checked on the event dispatch thread during update.
 */
package com.wd.yamlhelper.action;

import cn.hutool.core.util.ArrayUtil;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.node.JsonTreeNode;
import com.wd.yamlhelper.node.JsonTreeNodeType;
import com.wd.yamlhelper.util.UIManagers;

import java.util.Objects;

import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class ExpandMultiAction extends DumbAwareAction {
    private final Tree tree;

    public ExpandMultiAction(Tree tree) {
        super(YamlHelperBoundle.messageOnSystem("YamlHelper.Expand"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Expand.All.Child"), null);
        this.tree = tree;
    }

    /**
     * Returns true as soon as any selected node is a JSONObject, JSONArray or JSONObjectElement. A
     * null or empty selection gives false, as does a selection made only of other types, such as
     * JSONArrayElement or JSONObjectProperty. A selection of one property and one object gives
     * true.
     */
    public static boolean isEnabled(Tree tree) {
        TreePath[] treePaths = tree.getSelectionPaths();
        if (ArrayUtil.isNotEmpty(treePaths)) {
            for (TreePath treePath : treePaths) {
                JsonTreeNode jsonTreeNode = (JsonTreeNode) treePath.getLastPathComponent();
                JsonTreeNodeType nodeType = jsonTreeNode.getNodeType();
                if (Objects.equals(nodeType, JsonTreeNodeType.JSONObject)
                        || Objects.equals(nodeType, JsonTreeNodeType.JSONArray)
                        || Objects.equals(nodeType, JsonTreeNodeType.JSONObjectElement)) {
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {

        // Every selected path is passed on, including those of the other types, because isEnabled
        // needs only one matching node.
        TreePath[] treePaths = this.tree.getSelectionPaths();
        if (treePaths != null) {
            for (TreePath treePath : treePaths) {
                UIManagers.expandAll(this.tree, treePath);
            }
        }
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabledAndVisible(isEnabled(this.tree));
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.EDT;
    }
}
