/*
 * Shows warning balloons under one notification group; the two-argument form passes a null
 * project.
 */
package com.wd.yamlhelper.notify;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;

/**
 * 通知工具.
 */
public class NotificationUtil {

    /**
     * Shared group id, so every warning of the plugin belongs to the same notification group.
     */
    private static final String GROUP_ID = "YamlHelper";

    /**
     * 显示警告通知.
     *
     * @param project 项目
     * @param title   标题
     * @param content 内容
     */
    public static void showWarningNotification(Project project, String title, String content) {
        new Notification(GROUP_ID, title, content, NotificationType.WARNING).notify(project);
    }

    /**
     * 显示警告通知.
     *
     * @param title   标题
     * @param content 内容
     */
    public static void showWarningNotification(String title, String content) {
        showWarningNotification(null, title, content);
    }
}
