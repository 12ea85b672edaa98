// Stand-in for the platform's com.android.internal.util.Predicate, which Fresco 0.9.0 needs and
// the android-all host no longer holds: a test on one value.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
