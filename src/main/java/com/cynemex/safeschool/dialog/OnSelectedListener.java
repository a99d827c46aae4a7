/*
 * Generic callback that receives the single item a user picked.
 */
package com.cynemex.safeschool.dialog;

public interface OnSelectedListener<T> {

    void onSelected(T data);

}
