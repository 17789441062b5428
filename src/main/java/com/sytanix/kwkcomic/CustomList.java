package com.sytanix.kwkcomic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter of the slider's action list: one row per label of Array_of_select_action_txt, in the
 * same order, showing the label with its icon from imageId.
 */
public class CustomList extends ArrayAdapter<String> {

	private final Context context;
	private final String[] labels;
	private final Integer[] imageId;

	public CustomList(Context context, String[] labels, Integer[] imageId) {
		super(context, R.layout.custom_list_select_action, labels);
		this.context = context;
		this.labels = labels;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.custom_list_select_action, parent, false);
		}
		TextView txtTitle = (TextView) view.findViewById(R.id.select_action_txt);
		ImageView imageView = (ImageView) view.findViewById(R.id.select_action_img);

		txtTitle.setText(labels[position]);
		imageView.setImageResource(imageId[position]);
		return view;
	}
}
