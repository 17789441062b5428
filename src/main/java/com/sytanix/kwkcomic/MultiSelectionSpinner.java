package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Spinner whose items are chosen by multiple choice: a click opens a dialog with a check box per
 * item, and the spinner shows the chosen items joined with ", " as its single entry.
 */
public class MultiSelectionSpinner extends Spinner implements
		DialogInterface.OnMultiChoiceClickListener {

	private String[] _items = new String[0];
	private boolean[] mSelection = new boolean[0];
	private ArrayAdapter<String> simple_adapter;

	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		simple_adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item);
		super.setAdapter(simple_adapter);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		mSelection[which] = isChecked;
		simple_adapter.clear();
		simple_adapter.add(getSelectedItemsAsString());
	}

	@Override
	public boolean performClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getPrompt());
		builder.setMultiChoiceItems(_items, mSelection, this);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
		return true;
	}

	/** Replaces the items and clears the selection. */
	public void setItems(String[] items) {
		_items = items;
		mSelection = new boolean[_items.length];
		simple_adapter.clear();
		simple_adapter.add(getSelectedItemsAsString());
	}

	/** The chosen items in list order, joined with ", ", or "" when none is chosen. */
	public String getSelectedItemsAsString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _items.length; i++) {
			if (mSelection[i]) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(_items[i]);
			}
		}
		return sb.toString();
	}
}
