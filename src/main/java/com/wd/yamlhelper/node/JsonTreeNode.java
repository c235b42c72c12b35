/*
 * Swing tree node for one JSON key or element. The user object is the key, and the node also holds
 * a node type and a value. toString produces the label that a TreePath prints for this node.
 */
package com.wd.yamlhelper.node;

import com.wd.yamlhelper.wapper.JsonWrapper;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Json 树节点, user object 为 key.
 */
public class JsonTreeNode extends DefaultMutableTreeNode {

    /**
     * 节点类型.
     */
    private final JsonTreeNodeType nodeType;

    /**
     * 节点值: 标量, null 或 {@link JsonWrapper}.
     */
    private final Object value;

    /**
     * The tree builder passes a scalar, null, or a JsonWrapper for an object or array.
     */
    public JsonTreeNode(Object key, JsonTreeNodeType nodeType, Object value) {
        super(key);
        this.nodeType = nodeType;
        this.value = value;
    }

    public JsonTreeNodeType getNodeType() {
        return nodeType;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The label that JsonStructureDialog.setPath matches: key:value for a property, the value for a
     * scalar array element, the key otherwise ([index] for an array element holding an object or
     * array).
     */
    @Override
    public String toString() {
        // Example: key port with 8080 gives "port:8080", and key empty with a null value gives
        // "empty:null".
        if (JsonTreeNodeType.JSONObjectProperty == nodeType) {
            return getUserObject() + ":" + value;
        }
        if (JsonTreeNodeType.JSONArrayElement == nodeType && !(value instanceof JsonWrapper)) {
            return String.valueOf(value);
        }
        return String.valueOf(getUserObject());
    }
}
