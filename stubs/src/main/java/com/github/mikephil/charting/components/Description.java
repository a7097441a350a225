// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (no registry
// serves the library): only its on/off switch; the stand-in chart has no description text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
