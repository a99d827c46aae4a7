/*
 * Keeps an indeterminate flag on top of the checked state. setState sends true and false to
 * setChecked and null to the flag, and getState reads the flag first. Every path that changes
 * either value refreshes the drawable state and calls notifyStateChanged.
 */
package com.cynemex.safeschool.view.indeterm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.cynemex.safeschool.R;

/**
 * Check box with a third, indeterminate state (null), which its drawable shows through
 * R.attr.state_indeterminate. The listener hears every state change.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox implements IndeterminateCheckable {
    private static final int[] STATE_INDETERMINATE = {R.attr.state_indeterminate};
    private boolean indeterminate;
    private OnStateChangedListener stateChangedListener;

    public IndeterminateCheckBox(Context context) {
        this(context, null);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.check_indeterminate);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks the base for one extra slot so mergeDrawableStates has room for the indeterminate
        // attribute.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (indeterminate) {
            mergeDrawableStates(state, STATE_INDETERMINATE);
        }
        return state;
    }

    @Override
    public void toggle() {
        // From indeterminate a tap checks the box.
        setChecked(indeterminate || !isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        // Leaving indeterminate counts as a change even when checked equals isChecked, so a
        // checked box set to null and then back to true notifies twice.
        boolean changed = indeterminate || checked != isChecked();
        // Cleared before super.setChecked so any drawable state built during that call no longer
        // carries the indeterminate attribute.
        indeterminate = false;
        super.setChecked(checked);
        if (changed) {
            refreshDrawableState();
            notifyStateChanged();
        }
    }

    @Override
    public void setState(Boolean state) {
        if (state != null) {
            setChecked(state);
        } else if (!indeterminate) {
            indeterminate = true;
            refreshDrawableState();
            notifyStateChanged();
        }
    }

    @Override
    public Boolean getState() {
        return indeterminate ? null : isChecked();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    private void notifyStateChanged() {
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(this, getState());
        }
    }

    public interface OnStateChangedListener {
        /**
         * state: true, false, or null for indeterminate.
         */
        void onStateChanged(IndeterminateCheckBox checkBox, Boolean state);
    }
}
