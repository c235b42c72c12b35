/*
 * Icons loaded once through IconLoader from the plugin's resources, relative to this interface's
 * class loader.
 */
package com.wd.yamlhelper.icon;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * 插件图标.
 */
public interface PluginIcons {

    Icon INTELLIJ_CONFIG_FILE = IconLoader.getIcon("/icons/configFile.png", PluginIcons.class);

    Icon INTELLIJ_CONFIG_FILE_Enter = IconLoader.getIcon("/icons/configFile_enter.png", PluginIcons.class);
}
