// Stand-in for the colour picker library's ColorPickerSwatch: only its listener is used.
package com.fourmob.colorpicker;

public class ColorPickerSwatch {
	public interface OnColorSelectedListener {
		public void onColorSelected(int color);
	}
}
