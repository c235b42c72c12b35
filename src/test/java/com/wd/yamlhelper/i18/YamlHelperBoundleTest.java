/*
 * Scans the main sources for quoted message keys that start with YamlHelper. Each key must exist
 * in both the root and Chinese bundles, with differing text. Finally checks that messageOnSystem
 * agrees with the default-locale bundle.
 */
package com.wd.yamlhelper.i18;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class YamlHelperBoundleTest {

    @Test
    void everyKeyTheCodeNamesIsInBothLanguages() throws Exception {
        ResourceBundle english = ResourceBundle.getBundle("messages.YamlHelperBoundle", Locale.ROOT);
        ResourceBundle chinese = ResourceBundle.getBundle("messages.YamlHelperBoundle", Locale.CHINESE);
        Pattern key = Pattern.compile("\"(YamlHelper\\.[A-Za-z.]+)\"");
        // The path is relative, so the test must run with the project directory as the working
        // directory.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(file));
                while (matcher.find()) {
                    // A key missing from the Chinese file falls back to the root bundle's text and
                    // fails the inequality; a key missing from both makes getString throw.
                    assertNotEquals(english.getString(matcher.group(1)), chinese.getString(matcher.group(1)), matcher.group(1));
                }
            }
        }
        assertEquals(ResourceBundle.getBundle("messages.YamlHelperBoundle").getString("YamlHelper.Copy.Key"),
                YamlHelperBoundle.messageOnSystem("YamlHelper.Copy.Key"));
    }
}
