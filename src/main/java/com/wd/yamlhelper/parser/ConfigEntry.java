/*
 * One flattened YAML setting: a dotted key path and its value, as YamlParser builds it.
 */
package com.wd.yamlhelper.parser;

/**
 * yaml 配置项: key 为点分路径.
 */
public class ConfigEntry {

    private final String key;

    /**
     * When built by YamlParser, this is the text after the colon, with enclosing quotes stripped.
     */
    private final Object value;

    public ConfigEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 占位符形式的 key, 如 ${server.port}.
     *
     * @return {@link String}
     */
    public String getPlaceholder() {
        return "${" + key + "}";
    }

    public Object getValue() {
        return value;
    }
}
