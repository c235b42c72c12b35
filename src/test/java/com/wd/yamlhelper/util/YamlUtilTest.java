/*
 * Checks YamlUtil's conversion and YamlParser's flattening on files written to a temporary
 * directory. Placeholders resolve and @...@ text survives. An unparsable file yields an empty
 * string and a warning. The parser keeps only key-value lines, keyed by dotted paths.
 */
package com.wd.yamlhelper.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.wd.yamlhelper.parser.ConfigEntry;
import com.wd.yamlhelper.parser.YamlParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class YamlUtilTest {

    @TempDir
    Path dir;

    /**
     * Every call overwrites the same application.yml, which the parser test then reads by path.
     */
    private VirtualFile write(String text) throws Exception {
        Path file = Files.writeString(dir.resolve("application.yml"), text);
        return new VirtualFile(file.toFile());
    }

    @Test
    void yamlBecomesJsonWithPlaceholdersResolved() throws Exception {
        String json = YamlUtil.getFileJson(write("server:\n  host: localhost\n  port: 8080\n"
                + "app:\n  url: http://${server.host}:${server.port}\n  version: @project.version@\n"
                + "  note: \"build @project.version@\"\n"), null);

        // ${server.host} and ${server.port} are filled from the same file; the expected JSON puts
        // " : " between key and value.
        assertTrue(json.contains("\"url\" : \"http://localhost:8080\""), json);
        assertTrue(json.contains("\"version\" : \"@project.version@\""), json);
        assertTrue(json.contains("\"note\" : \"build @project.version@\""), json);
    }

    @Test
    void fileThatDoesNotParseWarnsAndGivesNoJson() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard error is captured because, with a null project, the warning is expected there;
        // finally restores it even when the assertion fails.
        System.setErr(new PrintStream(out, true));
        try {
            assertEquals("", YamlUtil.getFileJson(write("a: [1, 2\n"), null));
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().startsWith("WARNING"), out.toString());
    }

    @Test
    void parserKeysAreDottedPathsOfKeyValueLines() throws Exception {
        write("# comment: no\nserver:\n  port: 8080 # dev\n  ssl:\n    key: 'k'\n  name: \"a: b\"\n"
                + "list:\n  - item: no\ntop: @v@\n");
        List<String> entries = YamlParser.parseYaml(dir.resolve("application.yml").toString()).stream()
                .map(entry -> entry.getPlaceholder() + "=" + entry.getValue()).collect(Collectors.toList());

        // Comment lines, the "- item" list line and the value-less parents server, ssl and list
        // give no entries; "8080 # dev" loses its comment and quoted values lose their quotes.
        assertEquals(List.of("${server.port}=8080", "${server.ssl.key}=k", "${server.name}=a: b", "${top}=@v@"), entries);
        assertEquals(List.<ConfigEntry>of(), YamlParser.parseYaml(dir.resolve("missing.yml").toString()));
    }
}
