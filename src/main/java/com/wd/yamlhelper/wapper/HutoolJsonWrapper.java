/*
 * Adapts a hutool JSON object or array to JsonWrapper; other code reaches the hutool value through
 * getJson.
 */
package com.wd.yamlhelper.wapper;

import cn.hutool.json.JSON;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONConfig;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

/**
 * {@link JsonWrapper} over a hutool JSONObject or JSONArray.
 */
public class HutoolJsonWrapper implements JsonWrapper {

    private final JSON json;

    public HutoolJsonWrapper(JSON json) {
        this.json = json;
    }

    /**
     * 解析json文本, null 值保留.
     *
     * @param text json文本
     * @return {@link HutoolJsonWrapper}
     */
    public static HutoolJsonWrapper parse(String text) {
        // Keeping nulls means a YAML key with no value stays in the JSON, so it shows in the tree
        // as "empty:null" instead of vanishing.
        return new HutoolJsonWrapper(JSONUtil.parse(text, JSONConfig.create().setIgnoreNullValue(false)));
    }

    public JSON getJson() {
        return json;
    }

    @Override
    public boolean isObject() {
        return json instanceof JSONObject;
    }

    @Override
    public boolean isArray() {
        return json instanceof JSONArray;
    }

    /**
     * Compact JSON text.
     */
    @Override
    public String toString() {
        return json.toString();
    }
}
