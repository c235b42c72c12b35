// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class AbstractBundle {
    private final String pathToBundle;

    protected AbstractBundle(String pathToBundle) {
        this.pathToBundle = pathToBundle;
    }

    public String getMessage(String key, Object... params) {
        ResourceBundle bundle = ResourceBundle.getBundle(pathToBundle, Locale.getDefault(), getClass().getClassLoader());
        return MessageFormat.format(bundle.getString(key), params);
    }
}
