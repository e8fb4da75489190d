// Stand-in for Android's hidden com.android.internal.util.Predicate, which Fresco 0.9 uses and android-all 15 lacks.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
