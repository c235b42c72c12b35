/*
 * Helpers around hutool JSON: pretty-printing a wrapper and binding JSON text to a class.
 */
package com.wd.yamlhelper.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.wd.yamlhelper.wapper.HutoolJsonWrapper;
import com.wd.yamlhelper.wapper.JsonWrapper;

/**
 * json 工具.
 */
public class JsonUtil {

    /**
     * 格式化json.
     *
     * @param json json
     * @return {@link String}
     */
    public static String formatJson(JsonWrapper json) {
        // Works only for a HutoolJsonWrapper; any other JsonWrapper makes the cast throw
        // ClassCastException.
        return ((HutoolJsonWrapper) json).getJson().toStringPretty();
    }

    /**
     * json转对象, 空文本返回null.
     *
     * @param json  json文本
     * @param clazz 类型
     * @return {@link T}
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        // Whitespace-only text also counts as blank and gives null.
        return StrUtil.isBlank(json) ? null : JSONUtil.toBean(json, clazz);
    }
}
