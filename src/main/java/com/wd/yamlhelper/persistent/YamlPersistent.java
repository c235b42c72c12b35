/*
 * Holds the plugin's YAML settings, which are a chosen file path, its JSON form and three boolean
 * switches, and lets the IntelliJ platform persist them through the PersistentStateComponent
 * contract. The @State annotation stores the state in its own XML file. getState hands the live
 * object to the serializer, and loadState copies saved values back into it field by field. Callers
 * reach the shared instance through the static getInstance methods.
 */
package com.wd.yamlhelper.persistent;

import cn.hutool.json.JSONObject;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.XmlSerializerUtil;

import org.jetbrains.annotations.NotNull;

/**
 * yaml配置持久.
 */
@State(name = "YamlPersistentPersistentState", storages = {@Storage("YamlPersistentPersistentState.xml")})
public class YamlPersistent implements PersistentStateComponent<YamlPersistent> {

    /**
     * yaml文件路径.
     */
    private String             yamlFilePath;

    /**
     * yaml文件转json.
     */
    private JSONObject         jsonObject;

    /**
     * 输入值时提供用户友好可选值.
     */
    private boolean            yamlInputHelp;

    /**
     * 复制json path忽略root.
     */
    private boolean            copyPathIgnoreRoot;

    /**
     * yaml解析同步.
     */
    private boolean            yamlSync;

    public boolean isYamlSync() {
        return yamlSync;
    }

    public void setYamlSync(boolean yamlSync) {
        this.yamlSync = yamlSync;
    }

    public boolean isYamlInputHelp() {
        return yamlInputHelp;
    }

    public void setYamlInputHelp(boolean yamlInputHelp) {
        this.yamlInputHelp = yamlInputHelp;
    }

    public boolean isCopyPathIgnoreRoot() {
        return copyPathIgnoreRoot;
    }

    public void setCopyPathIgnoreRoot(boolean copyPathIgnoreRoot) {
        this.copyPathIgnoreRoot = copyPathIgnoreRoot;
    }

    /**
     * 获取yaml配置.
     *
     * @return {@link YamlPersistent}
     */
    public static YamlPersistent getInstance() {
        // The platform service registry owns the instance whose state is saved and restored.
        YamlPersistent config = ServiceManager.getService(YamlPersistent.class);
        if (config == null) {
            // Fallback when no service is registered: a fresh instance with a null path and null
            // JSON and every flag false.
            config = new YamlPersistent();
        }

        return config;
    }

    /**
     * 按项目获取yaml配置.
     *
     * @param project 项目
     * @return {@link YamlPersistent}
     */
    @SuppressWarnings("deprecation")
    public static YamlPersistent getInstance(Project project) {
        // Looks the settings up as a component of the given project, so the result depends on how
        // the class is registered for that project.
        return project.getComponent(YamlPersistent.class);
    }

    public String getYamlFilePath() {
        return yamlFilePath;
    }

    public void setYamlFilePath(String yamlFilePath) {
        this.yamlFilePath = yamlFilePath;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public YamlPersistent getState() {
        // Returning this lets the serializer write the current field values directly.
        return this;
    }

    @Override
    public void loadState(@NotNull YamlPersistent state) {
        // Copies every serializable property from the loaded state onto this instance, so the
        // registered object itself stays the same.
        XmlSerializerUtil.copyBean(state, this);
    }
}
