/*
 * Static wrappers that forward each null check, equality test or throw to
 * kotlin.jvm.internal.Intrinsics; several names map to the same Intrinsics call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks in Kotlin's style: kotlin.jvm.internal.Intrinsics where it has the member, and the
 * few forms it lacks.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * True when both are null; otherwise the result of first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * The three expression checks behave the same: a null value throws a NullPointerException
     * whose message names the expression.
     */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameterIsNotNull(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }

    public static void checkNotNullParameter(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }

    /**
     * Joins the two as Java string concatenation does, so a null on either side appears as the
     * text null.
     */
    public static String stringPlus(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    public static void throwNpe() {
        Intrinsics.throwNpe();
    }

    public static void throwNullPointer() {
        Intrinsics.throwNpe();
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /**
     * Passes null as the value, so this call always throws a NullPointerException that names the
     * parameter.
     */
    public static void throwParameterIsNull(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }

    public static void throwParameterIsNullException(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }
}
