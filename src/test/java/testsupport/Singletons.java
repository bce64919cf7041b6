package testsupport;

import java.lang.reflect.Field;

/** Robolectric keeps static fields from one test to the next: this clears the given singletons. */
public final class Singletons {
    private Singletons() {
    }

    public static void reset(Class<?>... classes) throws IllegalAccessException {
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
