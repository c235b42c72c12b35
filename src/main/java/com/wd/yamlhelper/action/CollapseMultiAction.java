/*
 * Collapses every node under each selected path of the tree given at construction by handing each
 * path to UIManagers.collapseAll. Whether the action shows is decided by
 * ExpandMultiAction.isEnabled, so collapse and expand appear and disappear together for the same
 * selection.
 */
package com.wd.yamlhelper.action;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.util.UIManagers;

import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class CollapseMultiAction extends DumbAwareAction {
    private final Tree tree;

    public CollapseMultiAction(Tree tree) {
        super(YamlHelperBoundle.messageOnSystem("YamlHelper.Collapse"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Collapse.All.Node.Children"), null);
        this.tree = tree;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {

        // A null selection means nothing is selected. Each path is collapsed on its own, so
        // selecting several nodes collapses several subtrees.
        TreePath[] treePaths = this.tree.getSelectionPaths();
        if (treePaths != null) {
            for (TreePath treePath : treePaths) {
                UIManagers.collapseAll(this.tree, treePath);
            }
        }
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabledAndVisible(ExpandMultiAction.isEnabled(this.tree));
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.EDT;
    }
}
