/*
 * Flattens a YAML file into dotted-key entries without a YAML library. Each line is matched
 * against a regular expression, and indentation is tracked. Lines that are not key lines, such as
 * list items and comments, are skipped. A key with no inline value becomes the parent of the
 * deeper key lines that follow it.
 */
package com.wd.yamlhelper.parser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 逐行解析yaml, 不依赖 SnakeYAML, 所以 @xxx@ 等无法解析的文本不会失败.
 */
public class YamlParser {

    /**
     * A "key: value" or "key:" line, with an optional trailing comment. List items, comments and
     * document markers do not match.
     */
    private static final Pattern ENTRY = Pattern.compile("^( *)([^\\s#-][^:#]*?)\\s*:(?:\\s+(.*?))?\\s*(?:\\s#.*)?$");

    /**
     * 解析yaml文件中的 key: value 行, key 为外层 key 的点分路径.
     *
     * @param filePath 文件路径
     * @return {@link List}<{@link ConfigEntry}>, 文件不可读时为空
     */
    public static List<ConfigEntry> parseYaml(String filePath) {
        List<ConfigEntry> entries = new ArrayList<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(Path.of(filePath), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return entries;
        }

        // Indentation and key of each enclosing "key:" line, innermost last.
        List<Integer> indents = new ArrayList<>();
        // Parallel stacks: indents and keys always grow and shrink together, one pair per open
        // parent.
        List<String> keys = new ArrayList<>();
        for (String line : lines) {
            Matcher matcher = ENTRY.matcher(line);
            if (!matcher.matches()) {
                continue;
            }
            int indent = matcher.group(1).length();
            // Pops every parent at the same or a deeper indent; e.g. after "  ssl:" at indent 2, "
            // name:" at indent 2 pops ssl and leaves server.
            while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
                indents.remove(indents.size() - 1);
                keys.remove(keys.size() - 1);
            }
            String value = matcher.group(3);
            // A key with nothing after it opens a parent instead of producing an entry; list items
            // under it never match, so "list:" yields no entry at all.
            if (value == null || value.isEmpty()) {
                indents.add(indent);
                keys.add(matcher.group(2));
                continue;
            }
            List<String> path = new ArrayList<>(keys);
            path.add(matcher.group(2));
            // A quoted scalar's value is the text inside its quotes.
            if (value.length() > 1 && (value.charAt(0) == '"' || value.charAt(0) == '\'')
                    && value.charAt(value.length() - 1) == value.charAt(0)) {
                // Example: 'k' becomes k and "a: b" becomes a: b; a single quote character alone
                // is kept, since its length is 1.
                value = value.substring(1, value.length() - 1);
            }
            entries.add(new ConfigEntry(String.join(".", path), value));
        }
        return entries;
    }
}
