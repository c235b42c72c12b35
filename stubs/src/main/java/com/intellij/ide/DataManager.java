// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * A data context asks the providers registered on the component and on each of its parents, nearest
 * first, and answers the first value that is not null.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public static void registerDataProvider(JComponent component, DataProvider provider) {
        component.putClientProperty(DataProvider.class, provider);
    }

    public DataContext getDataContext(Component component) {
        return dataId -> {
            for (Component c = component; c != null; c = c.getParent()) {
                Object provider = c instanceof JComponent ? ((JComponent) c).getClientProperty(DataProvider.class) : null;
                Object data = provider != null ? ((DataProvider) provider).getData(dataId) : null;
                if (data != null) {
                    return data;
                }
            }
            return null;
        };
    }
}
