// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (no registry
// serves the library): a part of the chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
