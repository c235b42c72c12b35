// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

/**
 * init() builds the center panel into the root pane with no window, so a dialog can be created with
 * no display; show() opens it in a window, and closing that window disposes getDisposable().
 */
public abstract class DialogWrapper {
    private final JRootPane rootPane = new JRootPane();
    private final Disposable disposable = () -> { };
    private boolean modal = true;
    private JDialog window;
    private final Action okAction = new AbstractAction("OK") {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only closes the window; the platform's OK action also sets the OK exit code.
            window.dispose();
        }
    };
    // No help topic is shown here.
    private final Action helpAction = new AbstractAction("Help") {
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    };

    /**
     * Both arguments are ignored; the platform parents the dialog to the project's window.
     */
    protected DialogWrapper(Project project, boolean canBeParent) {
    }

    protected abstract JComponent createCenterPanel();

    protected void init() {
        // Only the center panel goes in here; the platform's init also builds the button row,
        // which this stub adds in show().
        rootPane.getContentPane().add(createCenterPanel(), BorderLayout.CENTER);
    }

    public JRootPane getRootPane() {
        return rootPane;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    protected Action[] createActions() {
        return new Action[] {okAction};
    }

    public JComponent getPreferredFocusedComponent() {
        return null;
    }

    public Action getOKAction() {
        return okAction;
    }

    public Action getHelpAction() {
        return helpAction;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void show() {
        window = new JDialog((Frame) null, modal) {
            @Override
            protected JRootPane createRootPane() {
                return DialogWrapper.this.rootPane;
            }
        };
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (Action action : createActions()) {
            buttons.add(new JButton(action));
        }
        rootPane.getContentPane().add(buttons, BorderLayout.SOUTH);
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                Disposer.dispose(disposable);
            }
        });
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
        if (getPreferredFocusedComponent() != null) {
            getPreferredFocusedComponent().requestFocusInWindow();
        }
    }
}
