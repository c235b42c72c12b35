// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.actionSystem;

public class Presentation {
    private String text;
    private boolean visible = true;

    public Presentation() {
    }

    public Presentation(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabledAndVisible(boolean enabled) {
        // Only visibility is kept; the platform also sets the enabled flag.
        this.visible = enabled;
    }
}
