// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (no registry serves
// the library): only its on/off switch; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
