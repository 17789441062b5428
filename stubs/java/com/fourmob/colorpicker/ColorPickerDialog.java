// Stand-in for the colour picker library's ColorPickerDialog: a support DialogFragment that
// shows the given colours as square swatches in rows of the given number of columns, marks
// the selected one with a check, and on a tap calls back the colour and closes. Its views
// are built in code (the stand-in has no resources).
package com.fourmob.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorPickerDialog extends DialogFragment {
	// the size argument: 1 large swatches, 2 small ones
	private static final int SIZE_LARGE = 1;

	private int mTitleResId;
	private int[] mColors;
	private int mSelectedColor;
	private int mColumns;
	private int mSize;
	private ColorPickerSwatch.OnColorSelectedListener mListener;

	public ColorPickerDialog() {
	}

	public void initialize(int titleResId, int[] colors, int selectedColor,
			int columns, int size) {
		mTitleResId = titleResId;
		mColors = colors;
		mSelectedColor = selectedColor;
		mColumns = columns;
		mSize = size;
	}

	public void setOnColorSelectedListener(
			ColorPickerSwatch.OnColorSelectedListener listener) {
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		float density = activity.getResources().getDisplayMetrics().density;
		int swatch = (int) ((mSize == SIZE_LARGE ? 64 : 48) * density);
		int margin = (int) ((mSize == SIZE_LARGE ? 4 : 2) * density);

		LinearLayout table = new LinearLayout(activity);
		table.setOrientation(LinearLayout.VERTICAL);
		table.setGravity(Gravity.CENTER_HORIZONTAL);
		table.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);

		LinearLayout row = null;
		for (int i = 0; i < mColors.length; i++) {
			if (i % mColumns == 0) {
				row = new LinearLayout(activity);
				row.setOrientation(LinearLayout.HORIZONTAL);
				table.addView(row);
			}
			final int color = mColors[i];
			TextView view = new TextView(activity);
			view.setBackgroundColor(color);
			view.setGravity(Gravity.CENTER);
			if (color == mSelectedColor) {
				// a check in black or white, whichever shows on this colour
				view.setText("\u2713");
				view.setTextSize(swatch / density / 2);
				view.setTextColor(Color.red(color) + Color.green(color)
						+ Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mSelectedColor = color;
					if (mListener != null)
						mListener.onColorSelected(color);
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					swatch, swatch);
			params.setMargins(margin, margin, margin, margin);
			row.addView(view, params);
		}

		return new AlertDialog.Builder(activity).setTitle(mTitleResId)
				.setView(table).create();
	}
}
