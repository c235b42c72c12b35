// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class IconLoader {
    public static Icon getIcon(String path, Class<?> aClass) {
        return new ImageIcon(aClass.getResource(path));
    }
}
