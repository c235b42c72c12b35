// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
}
