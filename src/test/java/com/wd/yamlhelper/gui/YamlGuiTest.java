/*
 * Loads the plugin's registrations and finds the YamlGui action in the editor popup menu. Checks
 * its title and that it shows only for yaml and yml names, in any case. Also checks that the
 * settings service returns one instance and that the first configurable is YamlHelperConfigurable.
 */
package com.wd.yamlhelper.gui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.vfs.VirtualFile;
import com.wd.yamlhelper.config.YamlHelperConfigurable;
import com.wd.yamlhelper.persistent.YamlPersistent;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import standin.StandInIde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The plugin as its plugin.xml registers it.
 */
class YamlGuiTest {

    /**
     * Builds an event whose data context answers only VIRTUAL_FILE, then reads visibility after
     * update; update only looks at the name's extension.
     */
    private static boolean visibleFor(AnAction action, String fileName) {
        VirtualFile file = new VirtualFile(new File(fileName));
        AnActionEvent event = AnActionEvent.createFromDataContext("EditorPopup", null,
                dataId -> CommonDataKeys.VIRTUAL_FILE.is(dataId) ? file : null);
        action.update(event);
        return event.getPresentation().isVisible();
    }

    @Test
    void pluginXmlAddsTheActionToTheEditorMenu() throws Exception {
        StandInIde.loadPlugin();
        AnAction action = Arrays.stream(StandInIde.GROUPS.get("EditorPopupMenu").getChildren(null))
                .filter(YamlGui.class::isInstance).findFirst().orElseThrow();

        assertEquals("YAML Structure", action.getTemplatePresentation().getText());
        assertTrue(visibleFor(action, "application.yaml"));
        assertTrue(visibleFor(action, "application.YML"));
        assertFalse(visibleFor(action, "application.properties"));
        // A name without an extension gives a null extension, which neither comparison in update
        // accepts.
        assertFalse(visibleFor(action, "Makefile"));
        assertSame(YamlPersistent.getInstance(), YamlPersistent.getInstance());
        assertInstanceOf(YamlHelperConfigurable.class, StandInIde.CONFIGURABLES.get(0));
    }
}
