/*
 * Recursively expands or collapses a tree path and every descendant path.
 */
package com.wd.yamlhelper.util;

import com.intellij.ui.treeStructure.Tree;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 树展开折叠工具.
 */
public class UIManagers {

    /**
     * 展开节点及其所有子节点.
     *
     * @param tree     树
     * @param treePath 节点路径
     */
    public static void expandAll(Tree tree, TreePath treePath) {
        // Works top-down: the node is expanded first, then each child path; a leaf has zero
        // children and ends the recursion.
        tree.expandPath(treePath);
        TreeNode node = (TreeNode) treePath.getLastPathComponent();
        for (int i = 0; i < node.getChildCount(); i++) {
            expandAll(tree, treePath.pathByAddingChild(node.getChildAt(i)));
        }
    }

    /**
     * 折叠节点及其所有子节点.
     *
     * @param tree     树
     * @param treePath 节点路径
     */
    public static void collapseAll(Tree tree, TreePath treePath) {
        TreeNode node = (TreeNode) treePath.getLastPathComponent();
        for (int i = 0; i < node.getChildCount(); i++) {
            collapseAll(tree, treePath.pathByAddingChild(node.getChildAt(i)));
        }
        // Children are collapsed before their parent, because collapsing only the parent would
        // keep the descendants' expanded state for the next expand.
        tree.collapsePath(treePath);
    }
}
