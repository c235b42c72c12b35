/*
 * Opens a JsonStructureDialog on a fixed YAML file. Checks the tree it builds, rebuilding, the
 * menu's copy, expand, collapse and jump actions, and setPath. Nodes are found by their TreePath
 * text, which joins node labels, e.g. "[root, server, port:8080]". Actions get an event built from
 * the tree's data context after selection. Copy results are read back from the clipboard.
 */
package com.wd.yamlhelper.wapper;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.treeStructure.Tree;
import com.wd.yamlhelper.action.CollapseMultiAction;
import com.wd.yamlhelper.action.CopyKeyAction;
import com.wd.yamlhelper.action.CopyNodePathAction;
import com.wd.yamlhelper.action.CopyValueAction;
import com.wd.yamlhelper.action.ExpandMultiAction;
import com.wd.yamlhelper.jump.JumpAction;
import com.wd.yamlhelper.jump.YamlLineNumberFinder;
import com.wd.yamlhelper.node.JsonTreeNode;
import com.wd.yamlhelper.node.JsonTreeNodeType;
import com.wd.yamlhelper.persistent.YamlPersistent;
import com.wd.yamlhelper.util.YamlUtil;

import java.awt.datatransfer.DataFlavor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JTextArea;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The tree dialog as the YAML Structure action builds it, and the actions of its right-click menu.
 */
class JsonStructureDialogTest {

    /**
     * Covers nested maps, a list of maps, a list of scalars, a three-level map and a key with no
     * value, each used by a test below.
     */
    private static final String YAML = "server:\n  host: localhost\n  port: 8080\nservers:\n  - host: a\n"
            + "  - host: b\ntags:\n  - alpha\n  - beta\nlogging:\n  level:\n    root: INFO\nname: demo\nempty:\n";

    @TempDir
    Path dir;

    private VirtualFile file;
    private JsonStructureDialog dialog;
    private Tree tree;

    @BeforeEach
    void open() throws Exception {
        file = new VirtualFile(Files.writeString(dir.resolve("app.yaml"), YAML).toFile());
        // Built the way the action builds it: YamlUtil converts the file, then the JSON is parsed
        // with nulls kept.
        dialog = new JsonStructureDialog(HutoolJsonWrapper.parse(YamlUtil.getFileJson(file, null)), file);
        tree = (Tree) dialog.getPreferredFocusedComponent();
    }

    private TreePath path(String text) {
        // On a miss, the error lists every path, so a failure shows what the tree holds.
        return dialog.getAllTreePaths().stream().filter(path -> path.toString().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError(text + " not in " + dialog.getAllTreePaths()));
    }

    private JsonTreeNode node(String text) {
        return (JsonTreeNode) path(text).getLastPathComponent();
    }

    private AnActionEvent select(String... paths) {
        tree.setSelectionPaths(Arrays.stream(paths).map(this::path).toArray(TreePath[]::new));
        return AnActionEvent.createFromDataContext("test", null, DataManager.getInstance().getDataContext(tree));
    }

    private String copy(AnAction action, String... paths) {
        action.actionPerformed(select(paths));
        return CopyPasteManager.getInstance().getContents(DataFlavor.stringFlavor);
    }

    private boolean visible(AnAction action, String... paths) {
        AnActionEvent event = select(paths);
        action.update(event);
        return event.getPresentation().isVisible();
    }

    @Test
    void treeFollowsTheYaml() {
        assertEquals(JsonTreeNodeType.JSONObject, node("[root]").getNodeType());
        assertEquals(JsonTreeNodeType.JSONObjectElement, node("[root, server]").getNodeType());
        // The value keeps its YAML type: port is the Integer 8080, not text.
        assertEquals(8080, node("[root, server, port:8080]").getValue());
        assertEquals(JsonTreeNodeType.JSONArray, node("[root, servers]").getNodeType());
        // servers[1] holds a map, so its label is the index and its value a wrapper; scalar items
        // of tags are labelled by their value.
        assertInstanceOf(JsonWrapper.class, node("[root, servers, [1]]").getValue());
        assertEquals(JsonTreeNodeType.JSONArrayElement, node("[root, tags, beta]").getNodeType());
        // empty: has no value, so it is a property labelled empty:null whose value is Java null.
        assertEquals(JsonTreeNodeType.JSONObjectProperty, node("[root, empty:null]").getNodeType());
        assertNull(node("[root, empty:null]").getValue());
        assertTrue(tree.isExpanded(path("[root, logging, level]")));

        // A top-level array turns the root into JSONArray, and the rebuilt tree is again fully
        // expanded.
        dialog.rebuild(HutoolJsonWrapper.parse("[{\"a\":[1]}]"));
        assertEquals(JsonTreeNodeType.JSONArray, node("[root]").getNodeType());
        assertTrue(tree.isExpanded(path("[root, [0], a]")));
    }

    @Test
    void copyKeyAndValue() {
        // Keys join with ", "; the array element beta is left out, and with only beta selected the
        // action is hidden.
        assertEquals("server, port", copy(new CopyKeyAction(tree), "[root, server]", "[root, server, port:8080]", "[root, tags, beta]"));
        assertFalse(visible(new CopyKeyAction(tree), "[root, tags, beta]"));
        // Several values join with ", \n": null prints as null, a scalar element as its value, and
        // an object element as compact JSON.
        assertEquals("8080, \nnull, \nbeta, \n{\"host\":\"b\"}", copy(new CopyValueAction(tree),
                "[root, server, port:8080]", "[root, empty:null]", "[root, tags, beta]", "[root, servers, [1]]"));
        assertEquals("{\n    \"host\": \"localhost\",\n    \"port\": 8080\n}", copy(new CopyValueAction(tree), "[root, server]"));
    }

    @Test
    void copyNodePathWithAndWithoutRoot() {
        ServiceManager.register(YamlPersistent.class);
        String[] paths = {"[root, servers, [1], host:b]", "[root, logging, level, root:INFO]"};
        YamlPersistent.getInstance().setCopyPathIgnoreRoot(false);
        // With copyPathIgnoreRoot off the leading root segment is kept, and with it on the segment
        // is dropped; indexes attach without a dot, as in servers[1].host.
        assertEquals("root.servers[1].host, \nroot.logging.level.root", copy(new CopyNodePathAction(tree), paths));
        YamlPersistent.getInstance().setCopyPathIgnoreRoot(true);
        assertEquals("servers[1].host, \nlogging.level.root", copy(new CopyNodePathAction(tree), paths));
    }

    @Test
    void expandAndCollapseAll() {
        // Expand is hidden when every selected node is a leaf; collapse shows when any selected
        // node, here logging, has children.
        assertFalse(visible(new ExpandMultiAction(tree), "[root, name:demo]", "[root, tags, beta]"));
        assertTrue(visible(new CollapseMultiAction(tree), "[root, name:demo]", "[root, logging]"));

        // Collapsing from root closes root and every descendant; expanding root afterwards reopens
        // the inner paths too.
        new CollapseMultiAction(tree).actionPerformed(select("[root]"));
        assertFalse(tree.isExpanded(path("[root, logging, level]")));
        assertFalse(tree.isExpanded(path("[root]")));
        new ExpandMultiAction(tree).actionPerformed(select("[root]"));
        assertTrue(tree.isExpanded(path("[root, logging, level]")));
    }

    @Test
    void jumpMovesTheEditorCaretToTheNodeLine() {
        JTextArea area = new JTextArea(YAML);
        new Editor(new Project(), file, area);
        // The caret starts at the end, so each jump must move it.
        area.setCaretPosition(YAML.length());

        new JumpAction(tree).actionPerformed(select("[root, server, port:8080]"));
        // The caret lands at the start of the key's line, indent included; server is at offset 0.
        assertEquals(YAML.indexOf("  port: 8080"), area.getCaretPosition());
        new JumpAction(tree).actionPerformed(select("[root, server]"));
        assertEquals(0, area.getCaretPosition());
        assertFalse(visible(new JumpAction(tree), "[root, tags, beta]"));
        // Lines count from zero: name: demo is the thirteenth line of YAML, so 12.
        assertEquals(12, YamlLineNumberFinder.getLineNumber(select("[root, name:demo]"), "name"));
    }

    @Test
    void setPathSelectsTheNodeOfAnEditorLine() {
        // Arguments are the parent line and the caret line, as YamlGui passes them; "" stands for
        // a top-level line.
        dialog.setPath("server:", "  port: 8080");
        assertEquals(path("[root, server, port:8080]"), tree.getSelectionPath());
        dialog.setPath("", "name: demo");
        assertEquals(path("[root, name:demo]"), tree.getSelectionPath());
        dialog.setPath("tags:", "  - beta");
        assertEquals(path("[root, tags, beta]"), tree.getSelectionPath());
        // "empty:" selects nothing new, so the previous selection, beta under tags, is kept.
        dialog.setPath("", "empty:");
        assertEquals(path("[root, tags, beta]"), tree.getSelectionPath());
    }
}
