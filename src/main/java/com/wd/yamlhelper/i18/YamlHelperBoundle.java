/*
 * Resolves plugin message keys from the messages.YamlHelperBoundle properties in two ways.
 * message() asks a single static instance, which uses adaptedBundle when present and otherwise
 * AbstractBundle's own lookup. messageOnSystem() reads a ResourceBundle loaded once with the JVM
 * default locale and fills it in with MessageFormat. Both static fields are built during class
 * initialization, so that locale is fixed at first use of the class.
 */
package com.wd.yamlhelper.i18;

import com.intellij.AbstractBundle;
import com.intellij.openapi.diagnostic.Logger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public class YamlHelperBoundle extends AbstractBundle {
    private static final Logger LOG = Logger.getInstance(YamlHelperBoundle.class);
    // 静态绑定
    private static final String BUNDLE = "messages.YamlHelperBoundle";
    private final String pathToBundle;
    // 动态绑定
    private final AbstractBundle adaptedBundle;
    private final ResourceBundle.Control adaptedControl = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    protected YamlHelperBoundle(@NotNull String pathToBundle) {
        super(pathToBundle);
        this.pathToBundle = pathToBundle;
        this.adaptedBundle = createAdaptedBundle();
    }

    /**
     * If getDynamicLocale returns null, requireNonNull throws and class initialization fails.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE, Objects.requireNonNull(getDynamicLocale()));
    private static final YamlHelperBoundle INSTANCE = new YamlHelperBoundle(BUNDLE);

    /**
     * 通过AbstractBundle获取国际化语言
     * @param key {@link String}
     * @param params {@link Object[]}
     * @return {@link String}
     */
    public static @Nls @NotNull String message(@NotNull String key, Object... params) {
        return INSTANCE.getAdaptedMessage(key, params);
    }

    /**
     * 通过系统Locale获取国际化语言, 动态设置中文/英文
     * @param key {@link String}
     * @param params {@link Object[]}
     * @return {@link String}
     */
    public static @NotNull String messageOnSystem(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object... params){
        // Placeholders such as {0} are filled from params in order; an unknown key makes getString
        // throw MissingResourceException.
        return MessageFormat.format(RESOURCE_BUNDLE.getString(key), params);
    }

    private String getAdaptedMessage(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
        // When adaptedBundle is null, the lookup goes to the bundle at pathToBundle through
        // AbstractBundle.getMessage.
        if (adaptedBundle != null) {
            return adaptedBundle.getMessage(key, params);
        }
        return getMessage(key, params);
    }

    private AbstractBundle createAdaptedBundle() {
        Locale dynamicLocale = getDynamicLocale();
        if (dynamicLocale == null) {
            return null;
        }
        if (dynamicLocale.toLanguageTag().equals(Locale.ENGLISH.toLanguageTag())) {
            // todo 等待适配
        }
        return null;
    }

    private static Locale getDynamicLocale() {
        try {
            // Any exception is logged at debug level and turned into null, which
            // createAdaptedBundle treats as having no locale.
            return Locale.getDefault();
        } catch (Exception e) {
            LOG.debug(e.getClass().getSimpleName() + ": DynamicBundle.getLocale()");
            return null;
        }
    }

}
