/*
 * Adds a boxed Boolean state to Checkable, giving null as a third value.
 */
package com.cynemex.safeschool.view.indeterm;

import android.widget.Checkable;

/**
 *三态选择框
 */

public interface IndeterminateCheckable extends Checkable {

    void setState(Boolean state);
    Boolean getState();
}
