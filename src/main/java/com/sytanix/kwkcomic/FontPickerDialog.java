package com.sytanix.kwkcomic;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog listing the font files of the system fonts folder by file name. A choice keeps the
 * file's absolute path, calls the hosting activity back through FontPickerDialogListener and
 * closes the dialog. The activity then reads the path with getSelectedFont().
 */
public class FontPickerDialog extends DialogFragment {

	/** Implemented by the activity that shows the dialog. */
	public static interface FontPickerDialogListener {
		void onFontSelected(FontPickerDialog dialog);
	}

	private List<File> mFontFiles;
	private String mSelectedFont;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.font_picker_dialog, container, false);
		ListView fontChoice = (ListView) view.findViewById(R.id.fontChoice);

		// The font files (.ttf, .otf, .ttc) of the system fonts folder, sorted by name.
		mFontFiles = new ArrayList<File>();
		File[] files = new File(Environment.getRootDirectory(), "fonts").listFiles();
		List<String> names = new ArrayList<String>();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				String name = file.getName().toLowerCase();
				if (name.endsWith(".ttf") || name.endsWith(".otf") || name.endsWith(".ttc")) {
					mFontFiles.add(file);
					names.add(file.getName());
				}
			}
		}

		fontChoice.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
		fontChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				mSelectedFont = mFontFiles.get(position).getAbsolutePath();
				((FontPickerDialogListener) getActivity()).onFontSelected(FontPickerDialog.this);
				dismiss();
			}
		});
		return view;
	}

	/** Absolute path of the chosen font file. */
	public String getSelectedFont() {
		return mSelectedFont;
	}
}
