// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.openapi.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application services: one instance of each registered class, none for a class not registered.
 */
public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    /**
     * The stand-in's own call, made for each applicationService of plugin.xml; a second call keeps
     * the first instance.
     */
    public static void register(Class<?> serviceClass) {
        SERVICES.computeIfAbsent(serviceClass, type -> {
            try {
                // Built at register time; the platform creates a service lazily on its first
                // request.
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(SERVICES.get(serviceClass));
    }
}
