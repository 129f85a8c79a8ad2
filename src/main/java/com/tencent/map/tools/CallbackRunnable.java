/*
 * Produces a value of type T when run, taking no arguments.
 */
package com.tencent.map.tools;

/** A task that runs for a result; NativeMapCore.run returns what it gives. */
public interface CallbackRunnable<T> {
    T run();
}
