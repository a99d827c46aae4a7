/*
 * Callback given one item of type T through onChange.
 */
package com.cynemex.safeschool.ui.activity.rtc;

public interface OnPersonCheckCallback<T> {
    void onChange(T o);
}
