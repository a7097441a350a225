package android.databinding;

/**
 * Helpers the generated bindings call when an expression reads a boxed value into a primitive.
 */
public class DynamicUtil {
    /**
     * A null Float gives 0f, the value an unset primitive would have, instead of throwing.
     */
    public static float safeUnbox(java.lang.Float boxed) {
        return boxed == null ? 0.0f : (float) boxed;
    }
}
