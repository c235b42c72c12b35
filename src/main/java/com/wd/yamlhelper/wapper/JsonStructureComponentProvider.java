/*
 * Builds the Swing tree for the structure dialog from a JsonWrapper and wraps it in a scrolled
 * panel. It attaches a right-click menu of copy, expand, collapse and jump actions that share this
 * tree. The recursive createNode turns each JSON value into a JsonTreeNode, typed by the value's
 * shape. A data provider on the root pane supplies the project and PSI file for the file it is
 * given. rebuildTree swaps in a new root built the same way.
 */
package com.wd.yamlhelper.wapper;

import cn.hutool.json.JSON;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.action.CollapseMultiAction;
import com.wd.yamlhelper.action.CopyKeyAction;
import com.wd.yamlhelper.action.CopyNodePathAction;
import com.wd.yamlhelper.action.CopyValueAction;
import com.wd.yamlhelper.action.ExpandMultiAction;
import com.wd.yamlhelper.jump.JumpAction;
import com.wd.yamlhelper.node.JsonTreeNode;
import com.wd.yamlhelper.node.JsonTreeNodeType;
import com.wd.yamlhelper.util.UIManagers;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * JsonWrapper 的树组件, 右键菜单为节点操作.
 */
public class JsonStructureComponentProvider {
    private final Tree tree;
    private final JPanel treeComponent;

    public JsonStructureComponentProvider(JsonWrapper wrapper, JRootPane rootPane, boolean rootVisible, VirtualFile file) {
        tree = new Tree(new DefaultTreeModel(createRoot(wrapper)));
        tree.setRootVisible(rootVisible);
        treeComponent = new JPanel(new BorderLayout());
        treeComponent.add(new JScrollPane(tree), BorderLayout.CENTER);

        DefaultActionGroup group = new DefaultActionGroup(new CopyKeyAction(tree), new CopyValueAction(tree),
                new CopyNodePathAction(tree), new ExpandMultiAction(tree), new CollapseMultiAction(tree),
                new JumpAction(tree));
        PopupHandler.installPopupMenu(tree, group, "JsonStructurePopup");

        // The dialog has no project, so the jump actions read the file's project and PSI file from here.
        DataManager.registerDataProvider(rootPane, dataId -> {
            // The project is guessed on every request; when none is found, PROJECT gives null and
            // PSI_FILE gives null too.
            Project project = ProjectUtil.guessProjectForFile(file);
            if (CommonDataKeys.PROJECT.is(dataId)) {
                return project;
            }
            // Any key other than PROJECT and PSI_FILE gets null.
            return CommonDataKeys.PSI_FILE.is(dataId) && project != null ? PsiManager.getInstance(project).findFile(file) : null;
        });
    }

    public Tree getTree() {
        return tree;
    }

    public JPanel getTreeComponent() {
        return treeComponent;
    }

    /**
     * 以新内容重建树, 全部展开.
     *
     * @param wrapper json
     */
    public void rebuildTree(JsonWrapper wrapper) {
        JsonTreeNode root = createRoot(wrapper);
        ((DefaultTreeModel) tree.getModel()).setRoot(root);
        // The old expansion state is not carried over; the whole new tree is expanded, e.g. after
        // rebuilding with [{"a":[1]}] the path root, [0], a is open.
        UIManagers.expandAll(tree, new TreePath(root));
    }

    private static JsonTreeNode createRoot(JsonWrapper wrapper) {
        JsonTreeNodeType type = wrapper.isArray() ? JsonTreeNodeType.JSONArray : JsonTreeNodeType.JSONObject;
        return createNode("root", type, ((HutoolJsonWrapper) wrapper).getJson());
    }

    /**
     * An object or array gets its wrapper as value and its members as children; a JSON null becomes
     * Java null.
     */
    private static JsonTreeNode createNode(Object key, JsonTreeNodeType type, Object value) {
        // Scalars become leaves; a JSON null, which JSONUtil.isNull recognises, is stored as Java
        // null, so its label prints "null".
        if (!(value instanceof JSON)) {
            return new JsonTreeNode(key, type, JSONUtil.isNull(value) ? null : value);
        }
        JsonTreeNode node = new JsonTreeNode(key, type, new HutoolJsonWrapper((JSON) value));
        // Members are typed by value: a nested object becomes JSONObjectElement, an array
        // JSONArray, anything else JSONObjectProperty; so server becomes an element node and port
        // a property labelled port:8080.
        if (value instanceof JSONObject) {
            ((JSONObject) value).forEach((name, member) -> node.add(createNode(name,
                    member instanceof JSONObject ? JsonTreeNodeType.JSONObjectElement
                            : member instanceof JSONArray ? JsonTreeNodeType.JSONArray
                            : JsonTreeNodeType.JSONObjectProperty, member)));
        } else {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                // Every array element is JSONArrayElement, keyed by its index; e.g. the second map
                // in servers is "[1]".
                node.add(createNode("[" + i + "]", JsonTreeNodeType.JSONArrayElement, array.get(i)));
            }
        }
        return node;
    }
}
