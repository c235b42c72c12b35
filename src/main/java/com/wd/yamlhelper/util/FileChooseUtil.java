/*
 * Opens IntelliJ file chooser dialogs for different selections: one file, several files, one
 * folder, and single files limited to txt, java, txt or md, or yaml and yml. Each method builds a
 * FileChooserDescriptor, sets a localized title and description from the message bundle,
 * optionally adds an extension filter, and shows the dialog with no parent component. Most
 * instance methods only print the chosen path or a not-chosen message to standard output. The
 * static chooseYamlFile and chooseTxtFileStrict instead return the chosen path, or null when
 * nothing is chosen. The methods share no state, so they can be called in any order.
 */
package com.wd.yamlhelper.util;

import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.wd.yamlhelper.i18.YamlHelperBoundle;

/**
 * 文件选择工具.
 */
public class FileChooseUtil {
    /**
     * 选择单个文件.
     *
     * @param project 项目
     */
    public void chooseSingleFile(Project project) {
        // The six flags allow plain files only, with one selection; folders, jars and jar contents
        // cannot be picked.
        FileChooserDescriptor descriptor = new FileChooserDescriptor(
                true,  // chooseFiles
                false, // chooseFolders
                false, // chooseJars
                false, // chooseJarsAsFiles
                false, // chooseJarContents
                false  // chooseMultiple
        );
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Choose.File"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.File"));

        // chooseFile returns null when the user cancels or confirms nothing, and the else branch
        // reports that case.
        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择多个文件.
     *
     * @param project 项目
     */
    public void chooseMultipleFiles(Project project) {
        // Same as the single-file descriptor except for the last flag, which lets the dialog
        // return several files at once.
        FileChooserDescriptor descriptor = new FileChooserDescriptor(
                true,  // chooseFiles
                false, // chooseFolders
                false, // chooseJars
                false, // chooseJarsAsFiles
                false, // chooseJarContents
                true   // chooseMultiple
        );
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Choose.File"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.OneOrMany.File"));

        // The result is an array. An empty one is treated as no selection; otherwise each chosen
        // file's path is printed on its own line.
        VirtualFile[] files = FileChooser.chooseFiles(descriptor, project, null);
        if (files.length > 0) {
            for (VirtualFile file : files) {
                System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
            }
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择目录.
     *
     * @param project 项目
     */
    public void chooseDirectory(Project project) {
        // 使用Descriptor的helper方法创建单目录选择器
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.Directory"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.Directory"));

        // With a folder descriptor the returned VirtualFile is a directory. The two messages below
        // are literal text rather than bundle lookups.
        VirtualFile dir = FileChooser.chooseFile(descriptor, project, null);
        if (dir != null) {
            System.out.println("选择的目录: " + dir.getPath());
        } else {
            System.out.println("未选择目录");
        }
    }

    /**
     * 使用Factory的helper方法选择单个文件.
     *
     * @param project 项目
     */
    public void chooseFileWithFactory(Project project) {
        // 使用Descriptor的helper方法创建单文件选择器
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor();
        // Uses the factory's single-file descriptor in place of the hand-built six-flag one, and
        // adds no extension filter here.
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Choose.File"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.File"));

        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择文本文件.
     *
     * @param project 项目
     */
    public void chooseTxtFile(Project project) {
        // 使用Descriptor的helper方法创建单文件选择器
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor();
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.TextFile"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.TextFile"));

        // 添加文件过滤器，只允许选择txt文件
        descriptor.withFileFilter(file -> {
            // 只允许txt文件
            return file.getExtension() != null &&
                    file.getExtension().equalsIgnoreCase("txt");
        });

        // The filter above compares the extension case-insensitively, so notes.TXT is offered
        // while notes.log is not. getExtension yields null for a name without an extension, and
        // the null check covers that case.
        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择Java文件.
     *
     * @param project IntelliJ IDEA 项目对象
     */
    public void chooseJavaFile(Project project) {
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor();
        // Same pattern as the txt chooser but restricted to the java extension, so Main.java and
        // Main.JAVA both qualify.
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.JavaFile"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.JavaFile"));

        // 只允许.java文件
        descriptor.withFileFilter(file ->
                file.getExtension() != null &&
                        file.getExtension().equalsIgnoreCase("java")
        );

        // Only the path is printed; the file's content is not read.
        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择mdText文件.
     *
     * @param project 项目
     */
    public void chooseTextOrMarkdownFile(Project project) {
        // 使用Descriptor的helper方法创建单文件选择器
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor();
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.TextFile"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.TextOrMdFile"));

        // 添加文件过滤器，只允许选择txt或md文件
        descriptor.withFileFilter(file -> {
            // The extension is read once and checked against both allowed values: readme.md and
            // NOTES.TXT pass, while readme.markdown does not.
            String ext = file.getExtension();
            return ext != null &&
                    (ext.equalsIgnoreCase("txt") || ext.equalsIgnoreCase("md"));
        });

        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择yamlFile文件.
     *
     * @param project 项目
     * @return {@link String}
     */
    public static String chooseYamlFile(Project project) {

        // Built with the same flags as chooseSingleFile, so only one plain file can be picked.
        FileChooserDescriptor descriptor = new FileChooserDescriptor(
                true,  // chooseFiles
                false, // chooseFolders
                false, // chooseJars
                false, // chooseJarsAsFiles
                false, // chooseJarContents
                false  // chooseMultiple
        );
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Choose.Yaml.File"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.YamlFile"));

        // 只允许yaml或yml文件
        descriptor.withFileFilter(file -> {
            // Accepts either YAML extension in any letter case, such as application.YML; files
            // like application.properties are filtered out.
            return file.getExtension() != null &&
                    (file.getExtension().equalsIgnoreCase("yaml") ||
                            file.getExtension().equalsIgnoreCase("yml"));
        });

        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            // Returns the chosen file's path with forward-slash separators. Callers must handle
            // the null returned when nothing is chosen.
            return file.getPath();
        } else {
            return null;
        }
    }


    /**
     * 选择文本文件.
     *
     * @param project 项目
     */
    public void chooseTxtFileWithValidation(Project project) {
        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor();
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.TextFile"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.TextFile"));

        // 只允许txt文件
        descriptor.withFileFilter(file ->
                file.getExtension() != null &&
                        file.getExtension().equalsIgnoreCase("txt")
        );

        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            // The extension is checked again after the dialog closes. A file that is not txt gets
            // an error dialog instead of a printed path.
            if (file.getExtension() != null && file.getExtension().equalsIgnoreCase("txt")) {
                System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Choosed.File") + file.getPath());
            } else {
                Messages.showErrorDialog(
                        YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.TextFile"),
                        YamlHelperBoundle.messageOnSystem("YamlHelper.File.Type.Error")
                );
            }
        } else {
            System.out.println(YamlHelperBoundle.messageOnSystem("YamlHelper.Not.Choose.File"));
        }
    }

    /**
     * 选择txt文件，未选择时返回null.
     *
     * @param project 项目
     * @return {@link String}
     */
    public static String chooseTxtFileStrict(Project project) {

        FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileDescriptor();
        descriptor.setTitle(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.TextFile"));
        descriptor.setDescription(YamlHelperBoundle.messageOnSystem("YamlHelper.Please.Choose.One.TextFile"));

        // 在文件选择阶段过滤掉非txt文件
        descriptor.withFileFilter(file -> {
            // 允许目录导航，但过滤文件
            if (file.isDirectory()) {
                // Directories pass the filter so the user can still open folders in the tree and
                // reach the txt files inside them.
                return true;
            }
            return file.getExtension() != null &&
                    file.getExtension().equalsIgnoreCase("txt");
        });

        VirtualFile file = FileChooser.chooseFile(descriptor, project, null);
        if (file != null) {
            // As in chooseYamlFile, null means no file was chosen.
            return file.getPath();
        } else {
            return null;
        }
    }
}
