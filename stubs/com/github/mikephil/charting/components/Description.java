// Stand-in for MPAndroidChart (not served by any registry): the description text of a chart (not drawn here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
