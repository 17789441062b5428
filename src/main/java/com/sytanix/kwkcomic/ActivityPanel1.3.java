package com.sytanix.kwkcomic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.inapputils.IabHelper;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Panel editor screen whose picker dialog places backgrounds, characters, sounds, widgets,
 * bubbles, animations and kits, and starts in-app purchases for paid kits.
 */
public class ActivityPanel1 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {
	public static AbsoluteLayout m_absolutelayout;
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	File dir;
	File[] dirFiles;
	Uri fileUri;
	Typeface tf;
	int Selected_OptionPosition_FromGrid;
	int Seleted_OptionPosition_FromSlider;
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	private Integer[] mThumbIds;
	private Context m_context;

	ImageAdapter adapter;

	File file_fordelete;
	String KitID, KitPrise;

	IabHelper mHelper;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	/**
	 * Builds the picker dialog: "kitimage" and "free_kitimage" show a kit grid with a buy or
	 * download button, and any other value fills the grid from the folder chosen by the slider
	 * position.
	 */
	public void OpenNormalDialog(final Context ct, int Option,
			final String ForWhat) {
		final Dialog dialog = new Dialog(ct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);

		final TextView text = (TextView) dialog
				.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);

		text.setText(ct.getResources().getString(R.string.select_background));

		final ImageButton imh_btncancel = (ImageButton) dialog
				.findViewById(R.id.img_btn_cancel);
		ImageButton img_btn_start = (ImageButton) dialog
				.findViewById(R.id.img_btn_start);
		img_btn_start.setVisibility(View.GONE);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.GONE);
		GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
		grid.setVisibility(View.VISIBLE);
		final Button img_btn_buy = (Button) dialog.findViewById(R.id.img_btn_login);

		if (ForWhat.equals("kitimage")) {
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);

			img_btn_buy.setTypeface(tf);
				img_btn_buy.setText(ct.getResources()
						.getString(R.string.enter_buy) + " " + "$" + KitPrise);

			int[] array = new int[ArrayList_Images.size()];

			text.setText(ct.getResources()
					.getString(R.string.select_supermankit));

			ImageAdapter adapter = new ImageAdapter(m_context, array, null,
					Seleted_OptionPosition_FromSlider, null, ForWhat);

			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);

		} else if (ForWhat.equals("free_kitimage")) {
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);

			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(
					R.string.enter_download));

			int[] array = new int[ArrayList_Images.size()];

			text.setText(ct.getResources()
					.getString(R.string.select_supermankit));

			ImageAdapter adapter = new ImageAdapter(m_context, array, null,
					Seleted_OptionPosition_FromSlider, null, ForWhat);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);

		} else {

			switch (Seleted_OptionPosition_FromSlider) {
			case 0:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Background);

				// Without a background folder only the colour cells are shown.
				if (dir.exists()) {
					dirFiles = dir.listFiles();
					if (dirFiles.length > 0) {
						if (dirFiles == null || dirFiles.length == 0) {

							int[] items = new int[getResources().getIntArray(
									R.array.Array_of_grid_item).length];
							text.setText(getResources().getString(
									R.string.select_background));
							grid.setAdapter(new ImageAdapter(this, items, null,
									Seleted_OptionPosition_FromSlider, null,
									""));

						} else {

							// One cell per colour in Array_of_grid_item plus one per background
							// file; 10 colours and 3 files give 13 cells.
							int[] items = new int[getResources().getIntArray(
									R.array.Array_of_grid_item).length
									+ dirFiles.length];
							text.setText(getResources().getString(
									R.string.select_background));
							grid.setAdapter(new ImageAdapter(this, items, null,
									Seleted_OptionPosition_FromSlider, null,
									""));
						}
					} else {

						int[] items = new int[getResources().getIntArray(
								R.array.Array_of_grid_item).length];
						text.setText(getResources().getString(
								R.string.select_background));
						grid.setAdapter(new ImageAdapter(this, items, null,
								Seleted_OptionPosition_FromSlider, null, ""));

					}
				} else {

					int[] items = new int[getResources().getIntArray(
							R.array.Array_of_grid_item).length];
					text.setText(getResources().getString(
							R.string.select_background));
					grid.setAdapter(new ImageAdapter(this, items, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				}
				break;
			case 1:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Character);
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0) {
					int[] Aritems;
					// Two extra leading cells, gallery at 0 and camera at 1, matching the click
					// handling below; 4 files give 6 cells.
					Aritems = new int[dirFiles.length + 2];
					text.setText(getResources()
							.getString(R.string.insert_photo));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {

					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();

				}
				break;
			case 2:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Music);
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0) {
					int[] Aritems;
					// One extra leading cell opens the audio picker at position 0.
					Aritems = new int[dirFiles.length + 1];
					text.setText(getResources().getString(R.string.add_sound));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {

					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 3:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Widget);

				text.setText(getResources().getString(R.string.add_widgets));
				// With no widget folder or an empty one, the title is set but the grid stays
				// without an adapter.
				if (dir.exists()) {
					dirFiles = dir.listFiles();
					if (dirFiles.length > 0) {
						int[] Aritems;
						Aritems = new int[dirFiles.length
								];
						grid.setAdapter(new ImageAdapter(this, Aritems, null,
								Seleted_OptionPosition_FromSlider, null, ""));
					}
				}
				break;
			case 4: {

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_ChatBubble);
				dirFiles = dir.listFiles();

				int[] Aritems;

				Aritems = new int[dirFiles.length
						];

				File dirCustomChatBubble = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_ChatBubble_Custom);
				if (dirCustomChatBubble.exists()){
					File[] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();
					// When the custom folder exists, the count becomes the built-in bubbles plus
					// the custom ones.
					Aritems = new int[dirFiles.length + dirFilesCustomChatBubble.length];
				}

				text.setText(getResources().getString(R.string.add_text));
				grid.setAdapter(new ImageAdapter(this, Aritems, null,
						Seleted_OptionPosition_FromSlider, null, ""));

				break;
			}
			case 5:

				// No adapter is set for captions; only the title changes.
				text.setText(getResources().getString(R.string.add_caption));
				break;
			case 6:
				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0) {
					int[] Aritems;
					Aritems = new int[dirFiles.length];
					text.setText(getResources().getString(
							R.string.add_animation));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {
					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();
				}
				break;

			case 7:
				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Customizable_Character);
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0) {
					int[] Aritems;
					Aritems = new int[dirFiles.length];
					text.setText(getResources().getString(
							R.string.customizable_char));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {
					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();
				}
				break;
			}

		}

		// Three columns for every picker type.
		grid.setNumColumns(3);

		// Set up click listener
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Selected_OptionPosition_FromGrid = position;
				if (ForWhat.equals("kitimage")) {
					InsertPhoto();
				} else {
					switch (Seleted_OptionPosition_FromSlider) {
					case 0:

						// Positions 0 and 1 start the gallery (result 300) and the camera (result
						// 100); positions below mThumbIds.length are colours from
						// Array_of_grid_item.
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(i, "Select Picture"),
									300);
						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						}

						else if (Selected_OptionPosition_FromGrid < mThumbIds.length) {

							m_absolutelayout
									.setBackgroundColor(getResources()
											.getIntArray(
													R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);

						} else {
							dir = new File(m_context.getFilesDir()
									+ File.separator
									+ AppConstant.TAG_KWKComic
									+ File.separator
									+ AppConstant.TAG_Folder_Background);
							// The folder is listed again at click time, so the index above relies
							// on listFiles giving the same files in the same order as when the
							// grid was sized.
							dirFiles = dir.listFiles();

							// kit id, type, price and product id are read from the file name
							String imagename = dirFiles[Selected_OptionPosition_FromGrid
									- mThumbIds.length].getName();

							// The kit file name carries its fields as
							// _KitID<id>_TypeID<digit>…_Price<price>_PID<product>_ImageID…; a name
							// lacking "_KitID" or "_TypeID" throws here, and only one digit is
							// read as the type.
							String[] itemsKitid = imagename.split("_KitID")[1].split("_TypeID");
							KitID = String.valueOf(itemsKitid[0]);
							int KitType = Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));

							// A non-numeric kit id throws NumberFormatException; id 0 marks a
							// plain background that is applied at once.
							int kit = Integer.parseInt(KitID);

							String[] itemsPrise = dirFiles[Selected_OptionPosition_FromGrid
									- mThumbIds.length].getName().split(
									"_Price")[1].split("_PID");
							KitPrise = String.valueOf(itemsPrise[0]);
							if (kit == 0) {
								Bitmap bitmap = BitmapFactory
										.decodeFile(dirFiles[position
												- mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);

							} else if (kit != 0
									&& dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length].getPath()
											.toLowerCase()
											.contains("_Paid".toLowerCase())) {
								// A customer ID of "Skip" means no login, and paid or kit images
								// need a login before the download starts.
								if (GetSharePreference
										.GetInstance(m_context)
										.GetStringPreferences(
												AppConstant.TAG_customer_ID)
										.equals("Skip")) {
									OpenAlertDilog("Login");
								} else {
									// This file is kept so the buy button can read the product id
									// from its name.
									file_fordelete = dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length];
									KitID = String.valueOf(kit);
									// The kit id is stored so savePayment can send it together
									// with the customer ID.
									GetSharePreference
											.GetInstance(m_context)
											.SaveStringPreferences(
													AppConstant.TAG_Con_KitID,
													KitID);
									DownloadURLs downloadTask = new DownloadURLs();
									downloadTask.execute();

								}

							} else if (kit != 0
									&& dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length].getPath()
											.toLowerCase()
											.contains("_Kitimage".toLowerCase())) {
								if (GetSharePreference
										.GetInstance(m_context)
										.GetStringPreferences(
												AppConstant.TAG_customer_ID)
										.equals("Skip")) {
									OpenAlertDilog("Login");
								} else {
									file_fordelete = dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length];
									KitID = String.valueOf(kit);
									GetSharePreference
											.GetInstance(m_context)
											.SaveStringPreferences(
													AppConstant.TAG_Con_KitID,
													KitID);
									DownloadURLs downloadTask = new DownloadURLs();
									downloadTask.execute();

								}

							} else {
								Bitmap bitmap = BitmapFactory
										.decodeFile(dirFiles[position
												- mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);

							}
						}
						break;
					case 1:

						if (Selected_OptionPosition_FromGrid == 0) {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(i, "Select Picture"),
									300);
						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						} else {
							InsertPhoto();
						}

						break;

					case 2:

						// The audio picker returns with request code 400; other positions insert
						// the chosen item.
						if (Selected_OptionPosition_FromGrid == 0) {

							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(i, "Select Picture"),
									400);
						} else {
							InsertPhoto();
						}
						break;
					case 3:

						InsertPhoto();
						break;
					case 4:

						InsertPhoto();
						break;
					case 5:

						InsertPhoto();
						break;
					case 6:

						InsertPhoto();
						break;
					case 7:

						InsertPhoto();
						break;

					}

				}

				// The dialog closes after every pick, including the ones that start another
				// activity.
				dialog.dismiss();
			}
		});

		imh_btncancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		img_btn_buy.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// The branch follows the button label, so the enter_buy text has to contain
					// "Buy" and the enter_download text must not.
					if (img_btn_buy.getText().toString().contains("Buy")) {
						// product id is taken from the file name between _PID and _ImageID
						 String strProductID = String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);


						String payload = "";
						// The request code is set back to 123 before each purchase; 10001 is the
						// code given to the purchase flow itself.
						REQUEST_CODE_INAPPPURCHASE = 123;
						mHelper.launchPurchaseFlow(ActivityPanel1.this,
						strProductID, 10001, mPurchaseFinishedListener,
						payload);
						if (dialog.isShowing())
							dialog.dismiss();

					} else {
						// download free kit images
						Activity_Splash_Login.Download_InApp_KitFree("", ct,
								"free_Kitimage");

						if (dialog.isShowing())
							dialog.dismiss();

					}
			}
		});

		dialog.show();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The helper is disposed before the activity is torn down and then cleared, so later code
		// sees null rather than a disposed helper.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
		super.onDestroy();
	}

	/**
	 * Sends the stored customer ID and kit ID. The new instance exists only because
	 * SavePaymentDetail is an inner class and needs an enclosing object.
	 */
	public static void savePayment(Context con) {
		String[] co = new String[2];
		co[0] = GetSharePreference.GetInstance(con).GetStringPreferences(
				AppConstant.TAG_customer_ID);

		co[1] = GetSharePreference.GetInstance(con).GetStringPreferences(
				AppConstant.TAG_Con_KitID);

		ActivityPanel1 object_ActivityPanel1 = new ActivityPanel1();

		(object_ActivityPanel1).new SavePaymentDetail(con).execute(co);

	}

	/**
	 * fileUri is saved because the activity can be recreated while the camera app is open, and the
	 * capture target must survive that.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save UI state changes to the savedInstanceState.
		outState.putParcelable("file_uri", fileUri);
	}

	/** Create a File for saving an image */
	private static File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "KWKComic");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;

		if (type == 200) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} 
		else {
			return null;
		}
		return mediaFile;
	}

	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restore UI state from the savedInstanceState.
		fileUri = savedInstanceState.getParcelable("file_uri");

	}

	// Capture Image

	private void captureImage() {
		// Type 200 is the one image type getOutputMediaFile accepts; the result comes back with
		// request code 100.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		fileUri = getOutputMediaFileUri(200);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, 100);
	}

}
