/*
 * Drives the settings form through its Swing components. Ticking the sync checkbox marks the form
 * modified. Applying a path to a YAML file stores the path, the sync flag and the file parsed into
 * JSON. Applying an empty path clears the JSON.
 */
package com.wd.yamlhelper.config;

import com.intellij.openapi.components.ServiceManager;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.persistent.YamlPersistent;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class YamlHelperConfigUITest {

    /**
     * Breadth-first search through nested containers. Text is compared only through
     * AbstractButton.getText, so non-null text must be used with button types. It throws an
     * AssertionError naming the type and text when nothing matches.
     */
    private static <T extends Component> T find(Container container, Class<T> type, String text) {
        List<Component> components = new ArrayList<>(List.of(container.getComponents()));
        for (int i = 0; i < components.size(); i++) {
            Component component = components.get(i);
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                components.addAll(List.of(((Container) component).getComponents()));
            }
        }
        throw new AssertionError(type + " " + text);
    }

    @Test
    void isModifiedAndApply(@TempDir Path dir) throws Exception {
        ServiceManager.register(YamlPersistent.class);
        YamlPersistent settings = YamlPersistent.getInstance();
        settings.setYamlFilePath(null);
        settings.setYamlSync(false);
        // With a null stored path, a form that was never built already counts as modified.
        assertTrue(new YamlHelperConfigUI().isModified());

        settings.setYamlFilePath("");
        YamlHelperConfigUI ui = new YamlHelperConfigUI();
        Container panel = ui.createComponent();
        // With path "" and sync off, a freshly built form matches the settings.
        assertFalse(ui.isModified());
        find(panel, AbstractButton.class, YamlHelperBoundle.messageOnSystem("YamlHelper.Automatically.Select.Node.When.Line.Caret.Changes")).setSelected(true);
        assertTrue(ui.isModified());

        Path mark = Files.writeString(dir.resolve("mark.yml"), "server:\n  port: 8080\n");
        find(panel, JTextField.class, null).setText(mark.toString());
        ui.apply();
        assertEquals(mark.toString(), settings.getYamlFilePath());
        // Apply also parses the file, so server.port reads back as the integer 8080.
        assertEquals(8080, settings.getJsonObject().getJSONObject("server").getInt("port"));
        assertTrue(settings.isYamlSync());
        assertFalse(ui.isModified());

        find(panel, JTextField.class, null).setText("");
        ui.apply();
        assertNull(settings.getJsonObject());
    }
}
