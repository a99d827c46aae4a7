// Stand-in for MPAndroidChart 3.1.0's chart Description (JitPack only): callers only switch it off,
// and the minimal PieChart draws no description.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
