/*
 * Settings page for the plugin: createComponent builds a fresh YamlHelperConfigUI and every other
 * callback forwards to it, so isModified, apply and reset rely on createComponent having run
 * first.
 */
package com.wd.yamlhelper.config;

import com.intellij.openapi.options.Configurable;

import javax.swing.JComponent;

/**
 * plugin配置页面.
 */
public class YamlHelperConfigurable implements Configurable {

    private YamlHelperConfigUI configUI;

    @Override
    public String getDisplayName() {
        return "Yaml Helper";
    }

    @Override
    public JComponent createComponent() {
        configUI = new YamlHelperConfigUI();
        return configUI.createComponent();
    }

    @Override
    public boolean isModified() {
        return configUI.isModified();
    }

    @Override
    public void apply() {
        configUI.apply();
    }

    @Override
    public void reset() {
        configUI.reset();
    }
}
