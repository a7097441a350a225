/*
 * Stand-in for the Firebase Realtime Database SDK's class mapping (no public class of its own):
 * turns beans into plain values for writes and plain values into beans for DataSnapshot.getValue.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Properties are those of public getters (getX / isX) and public fields; setters and fields of
 * any visibility are used for them. @Exclude hides a member, @PropertyName renames it. Unknown
 * keys are ignored on read, and numbers are coerced to the declared type.
 */
final class ClassMapper {

    private static final Map<Class<?>, BeanMapper> MAPPERS = new ConcurrentHashMap<>();

    private ClassMapper() {
    }

    /**
     * Plain form of a value: Map&lt;String,Object&gt;, List, String, Long, Double, Boolean or
     * null.
     */
    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Short and Byte values are widened to Long here, unlike Firebase, which throws a
        // DatabaseException for number types other than int, long, float and double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), serialize(entry.getValue()));
            }
            return result;
        }
        // Any Collection, a Set included, is written as a list here, while Firebase accepts only a
        // List and throws a DatabaseException for other collections.
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                result.add(serialize(element));
            }
            return result;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        // An array reaches the bean mapper here and, since it has no properties, comes out as an
        // empty map, whereas Firebase throws a DatabaseException for arrays.
        return mapper(value.getClass()).serialize(value);
    }

    static <T> T convert(Object value, Class<T> type) {
        return (T) deserialize(value, type);
    }

    private static Object deserialize(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return deserialize(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<?, ?> entry : asMap(value).entrySet()) {
                    result.put((String) entry.getKey(), deserialize(entry.getValue(), arguments[1]));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> result = new ArrayList<>();
                for (Object element : asMap(value).values()) {
                    result.add(deserialize(element, arguments[0]));
                }
                return result;
            }
            type = raw;
        }
        if (!(type instanceof Class)) {
            return LocalTree.toPlain(value);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return LocalTree.toPlain(value);
        }
        if (cls == String.class || cls == Boolean.class || cls == boolean.class) {
            if (value instanceof String && cls == String.class || value instanceof Boolean && cls != String.class) {
                return value;
            }
            throw failed(value, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            return number(value, cls);
        }
        if (Map.class.isAssignableFrom(cls)) {
            return LocalTree.toPlain(asMap(value));
        }
        if (Collection.class.isAssignableFrom(cls)) {
            return new ArrayList<>(((Map<?, ?>) LocalTree.toPlain(asMap(value))).values());
        }
        if (cls.isEnum()) {
            if (value instanceof String) {
                // A name that matches no constant makes Enum.valueOf throw
                // IllegalArgumentException here, whereas Firebase throws a DatabaseException
                // naming the enum class and the value.
                return Enum.valueOf((Class<Enum>) cls, (String) value);
            }
            throw failed(value, cls);
        }
        return mapper(cls).deserialize(value);
    }

    private static Object number(Object value, Class<?> cls) {
        if (!(value instanceof Number)) {
            throw failed(value, cls);
        }
        Number number = (Number) value;
        if (cls == int.class || cls == Integer.class) {
            if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + number
                        + ". Did you mean to use a long or double instead of an int?");
            }
            return number.intValue();
        }
        if (cls == long.class || cls == Long.class) {
            return number.longValue();
        }
        if (cls == double.class || cls == Double.class) {
            return number.doubleValue();
        }
        if (cls == float.class || cls == Float.class) {
            return number.floatValue();
        }
        throw failed(value, cls);
    }

    private static Map<?, ?> asMap(Object value) {
        if (value instanceof Map) {
            return (Map<?, ?>) value;
        }
        throw new DatabaseException("Expected a Map while deserializing, but got a " + value.getClass());
    }

    private static DatabaseException failed(Object value, Class<?> cls) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + cls.getSimpleName());
    }

    private static BeanMapper mapper(Class<?> cls) {
        BeanMapper mapper = MAPPERS.get(cls);
        if (mapper == null) {
            mapper = new BeanMapper(cls);
            MAPPERS.put(cls, mapper);
        }
        return mapper;
    }

    private static final class BeanMapper {

        private final Class<?> cls;
        private final Constructor<?> constructor;
        private final Set<String> properties = new LinkedHashSet<>();
        private final Map<String, Method> getters = new HashMap<>();
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();

        BeanMapper(Class<?> cls) {
            this.cls = cls;
            Constructor<?> noArgs = null;
            try {
                noArgs = cls.getDeclaredConstructor();
                noArgs.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // reported when a value is read into this class
            }
            constructor = noArgs;

            for (Method method : cls.getMethods()) {
                if (isGetter(method)) {
                    String name = propertyName(method);
                    properties.add(name);
                    // When two getters give the same property name, one of them is kept silently,
                    // unlike Firebase, which throws a DatabaseException for conflicting getters.
                    if (!getters.containsKey(name)) {
                        getters.put(name, method);
                    }
                }
            }
            for (Field field : cls.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !field.isAnnotationPresent(Exclude.class)) {
                    properties.add(propertyName(field));
                }
            }
            // Setters and fields of any visibility serve the properties found above; the class
            // nearest to cls wins.
            for (Class<?> current = cls; current != null && current != Object.class; current = current.getSuperclass()) {
                for (Method method : current.getDeclaredMethods()) {
                    if (isSetter(method)) {
                        String name = propertyName(method);
                        if (properties.contains(name) && !setters.containsKey(name)) {
                            method.setAccessible(true);
                            setters.put(name, method);
                        }
                    }
                }
                for (Field field : current.getDeclaredFields()) {
                    String name = propertyName(field);
                    if (!Modifier.isStatic(field.getModifiers()) && properties.contains(name) && !fields.containsKey(name)) {
                        field.setAccessible(true);
                        fields.put(name, field);
                    }
                }
            }
        }

        Map<String, Object> serialize(Object bean) {
            Map<String, Object> result = new LinkedHashMap<>();
            try {
                for (String name : properties) {
                    Method getter = getters.get(name);
                    Object value = getter != null ? getter.invoke(bean) : fields.get(name).get(bean);
                    result.put(name, ClassMapper.serialize(value));
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new DatabaseException("Failed to serialize " + cls.getName(), e);
            }
            return result;
        }

        Object deserialize(Object value) {
            if (!(value instanceof Map)) {
                throw new DatabaseException("Can't convert object of type " + value.getClass().getName()
                        + " to type " + cls.getName());
            }
            if (constructor == null) {
                throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor.");
            }
            try {
                Object bean = constructor.newInstance();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    String name = (String) entry.getKey();
                    Method setter = setters.get(name);
                    Field field = fields.get(name);
                    // A key with neither setter nor field is skipped without notice here, while
                    // Firebase logs a warning for it unless the class has @IgnoreExtraProperties,
                    // and throws if it has @ThrowOnExtraProperties.
                    if (setter != null) {
                        setter.invoke(bean, ClassMapper.deserialize(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    } else if (field != null) {
                        field.set(bean, ClassMapper.deserialize(entry.getValue(), field.getGenericType()));
                    }
                }
                return bean;
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                throw new DatabaseException("Failed to deserialize " + cls.getName(), e);
            }
        }

        private static boolean isGetter(Method method) {
            String name = method.getName();
            return (name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)
                    && !Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length == 0
                    && method.getReturnType() != void.class && method.getDeclaringClass() != Object.class
                    && !method.isBridge() && !method.isAnnotationPresent(Exclude.class);
        }

        private static boolean isSetter(Method method) {
            String name = method.getName();
            return name.startsWith("set") && name.length() > 3 && !Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes().length == 1 && method.getReturnType() == void.class
                    && !method.isBridge() && !method.isAnnotationPresent(Exclude.class);
        }

        private static String propertyName(Method method) {
            PropertyName annotation = method.getAnnotation(PropertyName.class);
            if (annotation != null) {
                return annotation.value();
            }
            String name = method.getName();
            char[] chars = name.substring(name.startsWith("is") ? 2 : 3).toCharArray();
            // "getUserId" gives "userId", "getURL" gives "url".
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }

        private static String propertyName(Field field) {
            PropertyName annotation = field.getAnnotation(PropertyName.class);
            return annotation != null ? annotation.value() : field.getName();
        }
    }
}
