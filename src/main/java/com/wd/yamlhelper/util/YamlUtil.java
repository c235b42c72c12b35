/*
 * Converts YAML files to pretty-printed JSON text. getFileJson reads the file, quotes bare @...@
 * placeholders with matchAndReplace so SnakeYAML accepts them, and converts every YAML document
 * with Jackson. It then swaps the placeholders for values from YamlParser. getConfigJson converts
 * a file directly, without any placeholder handling. Failures are shown as warning notifications
 * rather than thrown.
 */
package com.wd.yamlhelper.util;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.wd.yamlhelper.i18.YamlHelperBoundle;
import com.wd.yamlhelper.notify.NotificationUtil;
import com.wd.yamlhelper.parser.ConfigEntry;
import com.wd.yamlhelper.parser.YamlParser;

import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * yaml 工具.
 */
public class YamlUtil {

    private static final Logger LOG = Logger.getInstance(YamlUtil.class);

    /**
     * 获取yaml文件json.
     *
     * @param file    文件
     * @param project 项目
     * @return {@link String}
     */
    public static String getFileJson(VirtualFile file, Project project) {
        String text = FileUtil.readString(file.getPath(), "UTF-8");

        // YAML reserves @ and does not allow a plain value to start with it, so unquoted
        // placeholders would make loading fail.
        text = matchAndReplace(text);

        // The entries come from parsing the original file path, not the quoted text. They supply
        // placeholder-to-value pairs that are applied to the JSON below.
        List<ConfigEntry> configEntries = YamlParser.parseYaml(file.getPath());
        Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()));
        // loadAll parses lazily, so syntax errors surface while iterating inside the try block,
        // not on this line.
        Iterable<Object> objects = yaml.loadAll(text);
        StringBuilder sb = new StringBuilder();
        try {
            for (Object object : objects) {
                ObjectMapper mapper = new ObjectMapper();
                String s = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(object);
                for (ConfigEntry configEntry : configEntries) {
                    // For every entry whose placeholder appears in a document's JSON, all
                    // occurrences are replaced with the value's text form.
                    if (StrUtil.isNotBlank(s) && s.contains(configEntry.getPlaceholder())) {
                        s = s.replace(configEntry.getPlaceholder(), configEntry.getValue().toString());
                    }
                }

                // Documents are appended back to back with no separator, so a two-document file
                // yields two JSON objects in one string.
                sb.append(s);
            }
        } catch (Exception e) {
            // On failure, the documents converted before the error are still returned.
            NotificationUtil.showWarningNotification(project,
                    YamlHelperBoundle.messageOnSystem("YamlHelper.Parse.Error"),
                    YamlHelperBoundle.messageOnSystem("YamlHelper.Parse.Error") + "！" + e.getMessage());

        }

        // Jackson's default pretty printer uses the platform line separator, so Windows line
        // endings are normalized to \n here.
        return sb.toString().replaceAll("\r\n", "\n");
    }

    /**
     * 从yaml文件获取json.
     *
     * @param filePath 文件路径
     * @return {@link String}
     */
    public static String getConfigJson(String filePath) {
        Yaml yaml = new Yaml(new SafeConstructor(new LoaderOptions()));
        // Try-with-resources closes the stream once all documents have been read or an error
        // occurs.
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            Iterable<Object> objects = yaml.loadAll(inputStream);
            StringBuilder sb = new StringBuilder();
            for (Object object : objects) {
                ObjectMapper mapper = new ObjectMapper();
                sb.append(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(object));
            }

            return sb.toString().replaceAll("\r\n", "\n");
        } catch (Exception e) {
            NotificationUtil.showWarningNotification(
                    YamlHelperBoundle.messageOnSystem("YamlHelper.Parse.Error"),
                    YamlHelperBoundle.messageOnSystem("YamlHelper.Parse.Error") + "！" + e.getMessage());

        }

        // Unlike getFileJson, any failure discards partial output, and the method returns an empty
        // string.
        return "";
    }

    /**
     * 将未加引号的 @xxx@ 占位符用单引号包裹.
     *
     * @param text yaml文本
     * @return {@link String}
     */
    public static String matchAndReplace(String text) {
        // Example: port: @server.port@ becomes port: '@server.port@'. A placeholder right after or
        // right before a quote is left alone, and one containing a space or newline is not matched.
        String regex = "(?<!['\"])@([^@\\n ]+)@(?!['\"])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // appendReplacement copies the text before each match, followed by the quoted placeholder,
        // into this buffer.
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            matcher.appendReplacement(sb, "'" + matcher.group() + "'");
        }
        // Copies the text after the last match; without this step the rest of the document would
        // be lost.
        matcher.appendTail(sb);
        return sb.toString();
    }
}
