/*
 * Shows a JsonWrapper as a fully expanded tree in a non-modal IntelliJ dialog. The tree itself
 * comes from JsonStructureComponentProvider. The tree and componentProvider fields are first set
 * when init() builds the center panel, so setPath, getAllTreePaths and rebuild work only after
 * construction has finished. setPath lists every root-to-node path and selects the first one whose
 * string form holds the searched text.
 */
package com.wd.yamlhelper.wapper;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.util.UIManagers;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsonStructureDialog extends DialogWrapper {
    private final JsonWrapper wrapper;
    private Tree tree;
    private JsonStructureComponentProvider componentProvider;
    private VirtualFile file;

    /**
     * Lists paths depth-first with each parent before its children, and gives an empty list when
     * the model has no root.
     */
    public List<TreePath> getAllTreePaths() {
        List<TreePath> paths = new ArrayList<>();
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        if (root != null) {
            collectPaths(new TreePath(root), paths);
        }
        return paths;
    }

    /**
     * Adds this path first, then recurses into the children in index order, so a node at depth d
     * gives a path of d+1 components.
     */
    private void collectPaths(TreePath parentPath, List<TreePath> paths) {
        paths.add(parentPath);
        TreeNode parentNode = (TreeNode) parentPath.getLastPathComponent();
        for (int i = 0; i < parentNode.getChildCount(); i++) {
            TreeNode childNode = parentNode.getChildAt(i);
            TreePath childPath = parentPath.pathByAddingChild(childNode);
            collectPaths(childPath, paths);
        }
    }

    // Selects the first tree node matching a "key: value" line under the given parent, or a "- item" line
    public void setPath(String parent,String text) {

        // Drops every space, so "name: foo" becomes "name:foo", which is then compared with
        // TreePath.toString output such as "[root, a, name:foo]".
        text = text.replace(" ", "");
        String[] split = text.split(":");
        if (split.length > 1) {
            List<TreePath> allTreePaths = getAllTreePaths();

            for (TreePath allTreePath : allTreePaths) {
                // A parent of "a:" becomes "a,", so the search string is "a, name:foo": the node
                // must be shown as the stripped text right after the parent component.
                String parentPrefix = parent.replace(":", ",").trim();
                if (allTreePath.toString().contains(parentPrefix + " " + text)) {
                    tree.setSelectionPath(allTreePath);
                    tree.scrollPathToVisible(allTreePath);
                    return;
                }
            }
        } else {
            // A line without a colon is handled only as a list item; any other line selects
            // nothing.
            if (text.startsWith("-")) {
                // Removes only the first dash, and any path containing the rest anywhere in its
                // string matches, not only a leaf.
                text = text.replaceFirst("-", "");

                List<TreePath> allTreePaths = getAllTreePaths();

                for (TreePath allTreePath : allTreePaths) {
                    if (allTreePath.toString().contains(text)) {
                        tree.setSelectionPath(allTreePath);
                        tree.scrollPathToVisible(allTreePath);
                        return;
                    }
                }

            }
        }

    }

    public JsonStructureDialog(JsonWrapper wrapper,VirtualFile file) {
        super((Project) null, true);
        this.wrapper = wrapper;
        this.file = file;

        // Set before init() so the dialog opens non-modal.
        setModal(false);
        init();
    }

    @Nullable
    public JComponent createCenterPanel() {
        // Runs from init(), so the fields used by setPath and rebuild are set here.
        componentProvider = new JsonStructureComponentProvider(wrapper, getRootPane(), true,file);
        tree = componentProvider.getTree();
        TreeNode root = (TreeNode)tree.getModel().getRoot();
        // Expands every node from the root, so all paths are visible when the dialog opens.
        UIManagers.expandAll(tree, new TreePath(root));
        JPanel rootPanel = componentProvider.getTreeComponent();
        rootPanel.setPreferredSize(new Dimension(400, 470));
        return rootPanel;
    }


    public void rebuild(JsonWrapper wrapper) {
        componentProvider.rebuildTree(wrapper);
    }
    @NotNull
    protected Action[] createActions() {
        // Only OK and Help buttons are offered; there is no Cancel.
        List<Action> actions = new ArrayList<Action>();
        actions.add(this.getOKAction());

        actions.add(this.getHelpAction());

        return actions.toArray(new Action[0]);
    }


    @Nullable
    public JComponent getPreferredFocusedComponent() {
        return tree;
    }
    @NonNls
    @Nullable
    protected String getHelpId() {
        return "";
    }

    @Override
    public void show() {
        // Queues the real show on the application thread, so this call returns before the dialog
        // appears.
        ApplicationManager.getApplication().invokeLater(() -> super.show());
    }
}
