package com.wd.yamlhelper.node;

/**
 * Json 树节点类型.
 */
public enum JsonTreeNodeType {

    /**
     * json对象.
     */
    JSONObject,

    /**
     * json数组对象.
     */
    JSONArray,

    /**
     * 对象元素.
     */
    JSONObjectElement,

    /**
     * 数组元素.
     */
    JSONArrayElement,

    /**
     * 对象属性.
     */
    JSONObjectProperty;
}
