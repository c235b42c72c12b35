/*
 * Builds the plugin's settings form and keeps it in step with the shared YamlPersistent settings
 * object. The form has a YAML file path field with a chooser button and three option checkboxes.
 * The constructor first runs $$$setupUI$$$ to create every component, then fills the components
 * with localized text and the stored values. The host calls isModified to compare the form with
 * the stored settings. apply writes the form back and also stores a JSON object built from the
 * chosen file, while reset leaves the form untouched.
 */
package com.wd.yamlhelper.config;

import cn.hutool.json.JSONObject;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.icon.PluginIcons;
import com.wd.yamlhelper.persistent.YamlPersistent;
import com.wd.yamlhelper.util.FileChooseUtil;
import com.wd.yamlhelper.util.JsonUtil;
import com.wd.yamlhelper.util.YamlUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @Description plugin配置页面显示逻辑
 */
public class YamlHelperConfigUI {
    /**
     * Settings singleton that supplies the initial form values, is compared against in isModified,
     * and receives every value in apply.
     */
    YamlPersistent instance;
    private JPanel rootPanel;
    /**
     * Holds the YAML file path; the user can type it or fill it through chooseYamlFile.
     */
    private JTextField transPath;
    private JButton configFile;
    private JCheckBox yamlInputHelp;
    private JCheckBox copyPathIgnoreRoot;
    private JCheckBox yamlSync;
    private JLabel chooseYamlLabel;
    private JLabel useSetLabel;

    public YamlHelperConfigUI() {
        // Must run first: every component field is null until this call creates it, and each line
        // below uses one of them.
        $$$setupUI$$$();
        instance = YamlPersistent.getInstance();
        transPath.setText(instance.getYamlFilePath());
        chooseYamlLabel.setText(YamlHelperBoundle.messageOnSystem("YamlHelper.Choose.Yaml.MarkFile"));
        useSetLabel.setText(YamlHelperBoundle.messageOnSystem("YamlHelper.Use.Setting"));
        yamlInputHelp.setText(YamlHelperBoundle.messageOnSystem("YamlHelper.Input.Help"));
        copyPathIgnoreRoot.setText(YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Path.Ignore.Root"));
        configFile.setIcon(PluginIcons.INTELLIJ_CONFIG_FILE);
        // Only swaps the button icon. Entering or releasing shows the hover icon, and exiting or
        // pressing restores the plain one, so a click briefly flashes the plain icon as pressed
        // feedback.
        configFile.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                super.mouseEntered(e);
                configFile.setIcon(PluginIcons.INTELLIJ_CONFIG_FILE_Enter);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                super.mouseExited(e);
                configFile.setIcon(PluginIcons.INTELLIJ_CONFIG_FILE);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
                configFile.setIcon(PluginIcons.INTELLIJ_CONFIG_FILE);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                super.mouseReleased(e);
                configFile.setIcon(PluginIcons.INTELLIJ_CONFIG_FILE_Enter);
            }
        });
        configFile.setToolTipText(YamlHelperBoundle.messageOnSystem("YamlHelper.Choose.Yaml.File"));
        yamlSync.setText(YamlHelperBoundle.messageOnSystem("YamlHelper.Automatically.Select.Node.When.Line.Caret.Changes"));
        copyPathIgnoreRoot.setSelected(instance.isCopyPathIgnoreRoot());
        yamlSync.setSelected(instance.isYamlSync());
        yamlInputHelp.setSelected(instance.isYamlInputHelp());
        // The actual click is handled here through an ActionListener; the mouse listener above
        // never opens the chooser.
        configFile.addActionListener(e -> chooseYamlFile());
    }

    private void chooseYamlFile() {
        // A null result leaves the current text as it was, so an earlier path is kept.
        String path = FileChooseUtil.chooseYamlFile(null);
        if (path != null) {
            transPath.setText(path);
        }

    }

    /**
     * Returns the single panel built in the constructor, so every call yields the same component.
     */
    public JPanel createComponent() {
        return rootPanel;
    }

    public boolean isModified() {
        // This check runs before the equals call below so that a missing stored path is not
        // dereferenced whenever the field has text.
        if (instance.getYamlFilePath() == null && transPath.getText() != null) {
            return true;
        }
        if (!instance.getYamlFilePath().equals(transPath.getText())) {
            return true;
        }

        // Parses as (!stored) == selected, which is true exactly when the stored flag and the
        // checkbox differ. For example, stored true and box cleared gives false == false, so the
        // form reports a change. The next two checks follow the same pattern.
        if (!instance.isCopyPathIgnoreRoot() == copyPathIgnoreRoot.isSelected()) {
            return true;
        }

        if (!instance.isYamlInputHelp() == yamlInputHelp.isSelected()) {
            return true;
        }

        if (!instance.isYamlSync() == yamlSync.isSelected()) {
            return true;
        }

        // Reached only when the path and all three flags match the stored values.
        return false;
    }


    public void apply() {
        // The path is stored before the JSON is built from the same field text, so both always
        // describe one file.
        instance.setYamlFilePath(transPath.getText());

        // The JSON is rebuilt from the file on every apply, even when the path did not change, so
        // edits made to the file since the last apply are picked up.
        String configJson = YamlUtil.getConfigJson(transPath.getText());
        // The parsed object replaces whatever JSON the settings held before.
        JSONObject jsonObject = JsonUtil.toObject(configJson, JSONObject.class);
        instance.setJsonObject(jsonObject);

        instance.setYamlInputHelp(yamlInputHelp.isSelected());

        instance.setCopyPathIgnoreRoot(copyPathIgnoreRoot.isSelected());

        instance.setYamlSync(yamlSync.isSelected());

    }

    /**
     * Nothing is reverted here, so a discarded edit stays visible in the form; stored values are
     * loaded only by the constructor.
     */
    public void reset() {

    }

    /**
     * Builds the form layout (generated by the GUI designer).
     */
    private void $$$setupUI$$$() {
        rootPanel = new JPanel();
        // The nesting is root (1x1), then wrapPanel (1x1), then formPanel (2x3). formPanel row 0
        // holds the label, path field and button, and row 1 holds settingPanel across all three
        // columns.
        rootPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));

        JPanel wrapPanel = new JPanel();
        wrapPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(wrapPanel, new GridConstraints(0, 0, 1, 1,
                GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));

        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        wrapPanel.add(formPanel, new GridConstraints(0, 0, 1, 1,
                GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));

        chooseYamlLabel = new JLabel();
        // Left empty here because the constructor sets the localized text.
        chooseYamlLabel.setText("");
        formPanel.add(chooseYamlLabel, new GridConstraints(0, 0, 1, 1,
                GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        configFile = new JButton();
        configFile.setText("");
        formPanel.add(configFile, new GridConstraints(0, 2, 1, 1,
                GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        transPath = new JTextField();
        transPath.setToolTipText("Yaml\u683c\u5f0f\u6587\u4ef6");
        // Column 1 is the only cell in the row with WANT_GROW, so it takes any extra width. The
        // 150 sets the preferred width, and -1 leaves the height at its default.
        formPanel.add(transPath, new GridConstraints(0, 1, 1, 1,
                GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));

        JPanel settingPanel = new JPanel();
        // Row 0 holds the section label, with a spacer in column 1 that keeps the content pinned
        // left. Rows 1 to 3 hold the input-help, ignore-root and sync checkboxes. Row 4 holds a
        // vertical spacer that takes the spare height, so the rows stay at the top.
        settingPanel.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        formPanel.add(settingPanel, new GridConstraints(1, 0, 1, 3,
                GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        settingPanel.add(new Spacer(), new GridConstraints(0, 1, 1, 1,
                GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));

        copyPathIgnoreRoot = new JCheckBox();
        copyPathIgnoreRoot.setText("");
        settingPanel.add(copyPathIgnoreRoot, new GridConstraints(2, 0, 1, 1,
                GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // Vertical spacer in the last row; without it the checkboxes would spread out when the
        // panel is taller than needed.
        settingPanel.add(new Spacer(), new GridConstraints(4, 0, 1, 1,
                GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

        yamlInputHelp = new JCheckBox();
        yamlInputHelp.setText("");
        settingPanel.add(yamlInputHelp, new GridConstraints(1, 0, 1, 1,
                GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        useSetLabel = new JLabel();
        useSetLabel.setText("");
        settingPanel.add(useSetLabel, new GridConstraints(0, 0, 1, 1,
                GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

        yamlSync = new JCheckBox();
        yamlSync.setText("");
        settingPanel.add(yamlSync, new GridConstraints(3, 0, 1, 1,
                GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * Returns the same rootPanel as createComponent; the GUI designer's binding code uses this
     * accessor.
     */
    public JComponent $$$getRootComponent$$$() {
        return rootPanel;
    }

}
