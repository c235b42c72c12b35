// Stand-in for the IDE (the host program): loads the plugin's META-INF/plugin.xml and opens one YAML file in an editor window.
package standin;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.ui.PopupHandler;

import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Start: StandInIde FILE.yaml. The window's editor shows the actions added to EditorPopupMenu on
 * right-click, and its menu opens each settings page.
 */
public final class StandInIde {
    public static final Map<String, DefaultActionGroup> GROUPS = new HashMap<>();
    public static final List<Configurable> CONFIGURABLES = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        loadPlugin();
        VirtualFile file = new VirtualFile(new File(args[0]).getAbsoluteFile());
        String text = Files.readString(Path.of(file.getPath()));
        SwingUtilities.invokeLater(() -> openEditor(file, text));
    }

    /**
     * Registers the applicationService entries, creates the applicationConfigurable entries and the
     * actions, each in the groups it is added to.
     */
    public static void loadPlugin() throws Exception {
        Element plugin;
        try (InputStream in = StandInIde.class.getResourceAsStream("/META-INF/plugin.xml")) {
            plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        for (Element service : elements(plugin, "applicationService")) {
            // Only serviceImplementation is read; a serviceInterface attribute, which the IDE uses
            // as the lookup key, is ignored.
            ServiceManager.register(Class.forName(service.getAttribute("serviceImplementation")));
        }
        for (Element configurable : elements(plugin, "applicationConfigurable")) {
            CONFIGURABLES.add((Configurable) create(configurable.getAttribute("instance")));
        }
        // The action id attribute that the IDE requires is not read, and actions nested in a group
        // element are found but not added to that group.
        for (Element element : elements(plugin, "action")) {
            AnAction action = (AnAction) create(element.getAttribute("class"));
            action.getTemplatePresentation().setText(element.getAttribute("text"));
            for (Element group : elements(element, "add-to-group")) {
                // The anchor attribute is ignored: actions join a group in document order, not
                // first, last, before or after as in the IDE.
                GROUPS.computeIfAbsent(group.getAttribute("group-id"), id -> new DefaultActionGroup()).add(action);
            }
        }
    }

    private static List<Element> elements(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static void openEditor(VirtualFile file, String text) {
        Project project = new Project();
        JTextArea area = new JTextArea(text);
        area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
        Editor editor = new Editor(project, file, area);
        DataManager.registerDataProvider(area, dataId -> CommonDataKeys.PROJECT.is(dataId) ? project
                : CommonDataKeys.EDITOR.is(dataId) ? editor
                : CommonDataKeys.VIRTUAL_FILE.is(dataId) ? file
                : CommonDataKeys.PSI_FILE.is(dataId) ? PsiManager.getInstance(project).findFile(file) : null);
        PopupHandler.installPopupMenu(area, GROUPS.computeIfAbsent("EditorPopupMenu", id -> new DefaultActionGroup()), "EditorPopup");

        JFrame frame = new JFrame(file.getPath());
        JMenu menu = new JMenu("File");
        menu.add("Settings").addActionListener(e -> showSettings(frame));
        frame.setJMenuBar(new JMenuBar());
        frame.getJMenuBar().add(menu);
        frame.add(new JScrollPane(area));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(700, 600);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * OK applies a modified page, Cancel resets it.
     */
    private static void showSettings(JFrame frame) {
        for (Configurable configurable : CONFIGURABLES) {
            // createComponent() runs anew for each showing with no reset() before it, whereas the
            // IDE resets a page after creating its component.
            int answer = JOptionPane.showConfirmDialog(frame, configurable.createComponent(),
                    configurable.getDisplayName(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
            if (answer != JOptionPane.OK_OPTION) {
                configurable.reset();
            } else if (configurable.isModified()) {
                try {
                    configurable.apply();
                } catch (ConfigurationException e) {
                    JOptionPane.showMessageDialog(frame, e.getMessage(), configurable.getDisplayName(), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
