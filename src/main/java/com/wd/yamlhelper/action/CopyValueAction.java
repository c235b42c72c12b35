/*
 * Copies the values of the selected tree nodes to the clipboard, joined by a comma and a line
 * break. Array elements and object properties are copied as the text of their value. For any other
 * node type, the value is cast to a JsonWrapper and JsonUtil.formatJson turns it into text.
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
import com.wd.yamlhelper.util.JsonUtil;
import com.wd.yamlhelper.util.PlatformUtil;
import com.wd.yamlhelper.wapper.JsonWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;

public class CopyValueAction extends DumbAwareAction {

    private final Tree tree;

    public CopyValueAction(Tree tree) {
        super(YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Value"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Value.ToolTip"), null);
        this.tree = tree;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent event) {

        TreePath[] treePaths = this.tree.getSelectionPaths();
        if (treePaths != null) {
            List<String> valueList = new ArrayList<>();
            for (TreePath treePath : treePaths) {
                JsonTreeNode jsonTreeNode = (JsonTreeNode) treePath.getLastPathComponent();
                Object value = jsonTreeNode.getValue();
                JsonTreeNodeType nodeType = jsonTreeNode.getNodeType();
                if (Objects.equals(JsonTreeNodeType.JSONArrayElement, nodeType)
                        || Objects.equals(JsonTreeNodeType.JSONObjectProperty, nodeType)) {
                    // A null value is written as the text null. So a property holding 8080 and a
                    // property with no value give 8080, a comma, a line break, then null.
                    valueList.add(Objects.nonNull(value) ? value.toString() : "null");
                }else {
                    JsonWrapper json = (JsonWrapper) value;
                    valueList.add(Objects.nonNull(json) ? JsonUtil.formatJson(json) : "null");
                }
            }

            PlatformUtil.setClipboard(StrUtil.join(", \n", valueList));
        }

    }

    @Override
    public @NotNull ActionUpdateThread getActionUpdateThread() {
        // There is no update override, so the selection never hides this action. The tree is read
        // only in actionPerformed.
        return ActionUpdateThread.BGT;
    }

}
