/*
 * For each selected node, builds a path string from the tree root down to that node and copies all
 * of these paths to the clipboard, each followed by a comma and a line break except the last.
 * Other nodes add their user object, joined by dots, while array elements add their child index in
 * brackets. The YamlPersistent setting decides whether the root node is left out.
 */
package com.wd.yamlhelper.action;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.node.JsonTreeNode;
import com.wd.yamlhelper.node.JsonTreeNodeType;
import com.wd.yamlhelper.persistent.YamlPersistent;
import com.wd.yamlhelper.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class CopyNodePathAction extends DumbAwareAction {
    private final Tree tree;

    public CopyNodePathAction(Tree tree) {
        super(YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Node.Path"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Node.Path.ToolTip"), null);
        this.tree = tree;
    }


    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        TreePath[] treePaths = this.tree.getSelectionPaths();
        // ArrayUtil.isNotEmpty rules out both a null and a zero-length selection, so in those
        // cases setClipboard is never called and the clipboard keeps what it held.
        if (ArrayUtil.isNotEmpty(treePaths)) {

            List<String> pathList = new ArrayList<>();
            for (TreePath treePath : treePaths) {
                StringBuilder path = new StringBuilder();
                for (Object o : treePath.getPath()) {
                    JsonTreeNode node = (JsonTreeNode) o;
                    JsonTreeNodeType nodeType = node.getNodeType();

                    YamlPersistent instance = YamlPersistent.getInstance();
                    // With the setting on, only the top node is dropped; a deeper key named
                    // "root" stays.
                    if (instance.isCopyPathIgnoreRoot() && node.isRoot()) {
                        continue;
                    }

                    if (JsonTreeNodeType.JSONArrayElement == nodeType) {
                        TreeNode parent = node.getParent();
                        // The index is the element's position among its parent's children, counted
                        // from zero. No dot goes before the bracket, so with the root dropped, a
                        // key servers followed by its second element reads servers[1].
                        int index = parent.getIndex(node);
                        path.append("[").append(index).append("]");
                    } else {
                        path.append(path.length() > 0 ? "." : "").append(node.getUserObject());
                    }
                }
                pathList.add(path.toString());
            }
            PlatformUtil.setClipboard(StrUtil.join(", \n", pathList));
        }
    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.BGT;
    }
}
