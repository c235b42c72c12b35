/*
 * Copies the keys of the selected tree nodes to the clipboard as one comma-separated line. In
 * update, isVisible decides whether the action shows. actionPerformed then reads the same
 * selection, skips nodes of type JSONArrayElement, and joins the user objects of the rest.
 */
package com.wd.yamlhelper.action;

import cn.hutool.core.util.StrUtil;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.node.JsonTreeNode;
import com.wd.yamlhelper.node.JsonTreeNodeType;
import com.wd.yamlhelper.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class CopyKeyAction extends DumbAwareAction {
    
    private final Tree tree;

    public CopyKeyAction(Tree tree) {
        super(YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Key"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Key.ToolTip"), null);
        this.tree = tree;
    }

    /**
     * The action is hidden only when exactly one node is selected and that node is a
     * JSONArrayElement. With no selection, or with several nodes selected, this returns true
     * whatever their types. The cast assumes every tree node is a JsonTreeNode.
     */
    public static boolean isVisible(Tree tree) {
        TreePath[] treePaths = tree.getSelectionPaths();
        if (Objects.nonNull(treePaths) && treePaths.length == 1) {
            TreePath treePath = treePaths[0];
            JsonTreeNode jsonTreeNode = (JsonTreeNode) treePath.getLastPathComponent();
            JsonTreeNodeType nodeType = jsonTreeNode.getNodeType();
            return !Objects.equals(JsonTreeNodeType.JSONArrayElement, nodeType);
        }
        return true;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent event) {

        TreePath[] treePaths = this.tree.getSelectionPaths();
        if (treePaths != null) {
            List<String> keyList = new ArrayList<>();
            for (TreePath treePath : treePaths) {
                JsonTreeNode jsonTreeNode = (JsonTreeNode) treePath.getLastPathComponent();
                if (!JsonTreeNodeType.JSONArrayElement.equals(jsonTreeNode.getNodeType())) {
                    // The key text is the node's user object, so selecting the keys name and port
                    // puts "name, port" on the clipboard.
                    keyList.add(jsonTreeNode.getUserObject().toString());
                }
            }
            
            PlatformUtil.setClipboard(StrUtil.join(", ", keyList));
        }
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabledAndVisible(isVisible(tree));
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.EDT;
    }
}
