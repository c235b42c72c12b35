// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.util.xmlb;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

public final class XmlSerializerUtil {
    /**
     * Copies each property that has both a getter and a setter.
     */
    public static <T> void copyBean(T from, T to) {
        try {
            // Public fields are not copied here; the IDE's copyBean copies them along with
            // properties.
            for (PropertyDescriptor property : Introspector.getBeanInfo(from.getClass()).getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                    property.getWriteMethod().invoke(to, property.getReadMethod().invoke(from));
                }
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
