package com.sytanix.kwkcomic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.sytanix.kwkcomic.appcont.AppConstant;
import java.io.File;
import java.util.ArrayList;

/**
 * Adapter of the picker grid. items only gives the cell count; the cells are read from the
 * folder of the slider position (or the kit folder), listed with listFiles() as the click
 * handlers do, so cell N is the file the handler picks for position N. Slider position -1 is the
 * effects grid, which shows Arraylist_Effectimages. Paid and kit files get the dollar badge,
 * free files the free badge.
 */
public class ImageAdapter extends BaseAdapter {

	/** Effect versions of an item, filled by MakeEffectImages: 0 is the item as it is. */
	public static ArrayList<Bitmap> Arraylist_Effectimages = new ArrayList<Bitmap>();

	private Context mContext;
	private int[] items;
	private int sliderPos;
	private String forWhat;

	// Colours of Array_of_grid_item; its first two entries stand for the gallery and camera
	// cells.
	private int[] gridColours;
	private File[] dirFiles;
	private File[] dirFilesCustom;

	/**
	 * bmp is the item of the effects grid (its versions are read from Arraylist_Effectimages),
	 * and unused is always null.
	 */
	public ImageAdapter(Context ctx, int[] items, Bitmap bmp, int sliderPos, Object unused,
			String forWhat) {
		this.mContext = ctx;
		this.items = items;
		this.sliderPos = sliderPos;
		this.forWhat = forWhat;

		if (forWhat.equals("kitimage") || forWhat.equals("free_kitimage")) {
			dirFiles = folder(AppConstant.TAG_Folder_KitImage).listFiles();
			return;
		}
		switch (sliderPos) {
		case 0:
			gridColours = ctx.getResources().getIntArray(R.array.Array_of_grid_item);
			dirFiles = folder(AppConstant.TAG_Folder_Background).listFiles();
			break;
		case 1:
			dirFiles = folder(AppConstant.TAG_Folder_Character).listFiles();
			break;
		case 2:
			dirFiles = folder(AppConstant.TAG_Folder_Music).listFiles();
			break;
		case 3:
			dirFiles = folder(AppConstant.TAG_Folder_Widget).listFiles();
			break;
		case 4:
			dirFiles = folder(AppConstant.TAG_Folder_ChatBubble).listFiles();
			dirFilesCustom = folder(AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
			break;
		case 6:
			dirFiles = folder(AppConstant.TAG_Folder_AnimationGIF).listFiles();
			break;
		case 7:
			dirFiles = folder(AppConstant.TAG_Folder_Customizable_Character).listFiles();
			break;
		}
	}

	private File folder(String name) {
		return new File(mContext.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
				+ File.separator + name);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(mContext).inflate(R.layout.custom_grid_adapter, parent,
					false);
		}
		ImageView img = (ImageView) cell.findViewById(R.id.select_action_img);
		TextView txt = (TextView) cell.findViewById(R.id.select_action_txt);
		ImageView img_doller = (ImageView) cell.findViewById(R.id.img_btn_doller);
		ImageView img_freekit = (ImageView) cell.findViewById(R.id.img_btn_freekit);
		// A recycled cell may still show the label or a badge of its last item.
		txt.setVisibility(View.GONE);
		img_doller.setVisibility(View.GONE);
		img_freekit.setVisibility(View.GONE);

		if (forWhat.equals("kitimage") || forWhat.equals("free_kitimage")) {
			showFile(img, img_doller, img_freekit, dirFiles[position]);
			return cell;
		}

		switch (sliderPos) {
		case -1:
			img.setImageBitmap(Arraylist_Effectimages.get(position));
			break;
		case 0:
			// Gallery, camera, the colours of Array_of_grid_item, then the background files.
			if (position == 0) {
				img.setImageResource(R.drawable.from_gallary);
			} else if (position == 1) {
				img.setImageResource(R.drawable.camera);
			} else if (position < gridColours.length) {
				Bitmap swatch = Bitmap.createBitmap(100, 100,
						Bitmap.Config.ARGB_8888);
				swatch.eraseColor(gridColours[position]);
				img.setImageBitmap(swatch);
			} else {
				showFile(img, img_doller, img_freekit, dirFiles[position - gridColours.length]);
			}
			break;
		case 1:
			// Gallery, camera, then the character files.
			if (position == 0) {
				img.setImageResource(R.drawable.from_gallary);
			} else if (position == 1) {
				img.setImageResource(R.drawable.camera);
			} else {
				showFile(img, img_doller, img_freekit, dirFiles[position - 2]);
			}
			break;
		case 2:
			// The cell that picks an audio file, then one cell per downloaded sound.
			if (position == 0) {
				img.setImageResource(R.drawable.op_addsound);
			} else {
				img.setImageResource(R.drawable.sound_icon);
				txt.setText(soundName(dirFiles[position - 1]));
				txt.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			// The chat bubbles, then the custom ones.
			if (position < dirFiles.length) {
				showFile(img, img_doller, img_freekit, dirFiles[position]);
			} else {
				showFile(img, img_doller, img_freekit,
						dirFilesCustom[position - dirFiles.length]);
			}
			break;
		default:
			// Widgets (3), animations (6, the GIF's first frame) and customizable characters (7).
			showFile(img, img_doller, img_freekit, dirFiles[position]);
			break;
		}
		return cell;
	}

	private void showFile(ImageView img, ImageView img_doller, ImageView img_freekit, File file) {
		img.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));

		String name = file.getName().toLowerCase();
		if (name.contains("_paid") || name.contains("_kitimage")) {
			img_doller.setVisibility(View.VISIBLE);
		} else if (name.contains("_free")) {
			img_freekit.setVisibility(View.VISIBLE);
		}
	}

	// Sound files are saved as "<name>_.aac"; the cell shows <name>.
	private static String soundName(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		if (name.endsWith("_")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}

	/**
	 * Fills Arraylist_Effectimages with the versions the effects grid offers, one per entry of
	 * the callers' effect array: the item as it is, grayscale, sepia, inverted and brightened.
	 * Runs off the UI thread.
	 */
	public static void MakeEffectImages(Bitmap src) {
		Arraylist_Effectimages.clear();
		Arraylist_Effectimages.add(src);

		ColorMatrix grayscale = new ColorMatrix();
		grayscale.setSaturation(0);
		Arraylist_Effectimages.add(applyColorMatrix(src, grayscale));

		ColorMatrix sepia = new ColorMatrix();
		sepia.setSaturation(0);
		ColorMatrix tint = new ColorMatrix();
		tint.setScale(1f, 0.95f, 0.82f, 1f);
		sepia.postConcat(tint);
		Arraylist_Effectimages.add(applyColorMatrix(src, sepia));

		ColorMatrix invert = new ColorMatrix(new float[] {
				-1, 0, 0, 0, 255,
				0, -1, 0, 0, 255,
				0, 0, -1, 0, 255,
				0, 0, 0, 1, 0 });
		Arraylist_Effectimages.add(applyColorMatrix(src, invert));

		ColorMatrix brighten = new ColorMatrix(new float[] {
				1, 0, 0, 0, 50,
				0, 1, 0, 0, 50,
				0, 0, 1, 0, 50,
				0, 0, 0, 1, 0 });
		Arraylist_Effectimages.add(applyColorMatrix(src, brighten));
	}

	private static Bitmap applyColorMatrix(Bitmap src, ColorMatrix matrix) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		canvas.drawBitmap(src, 0, 0, paint);
		return out;
	}
}
