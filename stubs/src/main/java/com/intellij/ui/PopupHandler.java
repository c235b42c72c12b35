// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.ui;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * On right-click, a menu of the group's actions that update() leaves visible, each with the
 * component's data; the one picked runs.
 */
public final class PopupHandler {
    public static void installPopupMenu(JComponent component, DefaultActionGroup group, String place) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }

            private void showPopup(MouseEvent e) {
                if (!e.isPopupTrigger()) {
                    return;
                }
                DataContext dataContext = DataManager.getInstance().getDataContext(component);
                JPopupMenu menu = new JPopupMenu();
                for (AnAction action : group.getChildren(null)) {
                    Presentation presentation = new Presentation(action.getTemplatePresentation().getText());
                    AnActionEvent event = AnActionEvent.createFromDataContext(place, presentation, dataContext);
                    action.update(event);
                    // Only visibility is checked: an action that update() disables still shows and
                    // runs here, while the IDE shows it greyed out.
                    if (presentation.isVisible()) {
                        menu.add(presentation.getText()).addActionListener(a -> action.actionPerformed(event));
                    }
                }
                menu.show(component, e.getX(), e.getY());
            }
        });
    }
}
