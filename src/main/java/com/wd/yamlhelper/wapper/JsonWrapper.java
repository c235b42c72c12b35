/*
 * Separates object from array nodes and formats them via JsonUtil.
 */
package com.wd.yamlhelper.wapper;

import com.wd.yamlhelper.util.JsonUtil;

public interface JsonWrapper {
    boolean isObject();
    boolean isArray();
    default String toJsonString(){
         return JsonUtil.formatJson(this);
    }
}
