package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.GetValidation;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.appcont.ServiceHandler;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityPanel2 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	private Context m_context;
	String strURL, strResponse;
	private int m_ImageCount;
	public static ArrayList<ViewsVo> m_arrSignObjects;

	static ProgressDialog pDialog;
	public static int[] effect = new int[5];
	public static Button m_btnSoundPreview;
	public static MediaPlayer media_player;
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	public static int m_totalTextViewCount = 0;
	public static int m_AddedViewsHeightText = 0;
	public static AbsoluteLayout m_absolutelayout;

	int Seleted_OptionPosition_FromSlider;
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	String KitID;
	Image ObjImage;
	ImageAdapter adapter;
	Bitmap bmpOriginal;
	String customer_ID;
	File dir;
	FileDescriptor fd;
	FileInputStream fis;
	private View.OnTouchListener m_TemptouchImageListener;
	private EditText m_edittext_bubble;
	Typeface tf;
	Uri uriMusicPath;
	AbsoluteLayout abs_effect;

	public class DownloadURLs extends AsyncTask<String, String, Bitmap> {

		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage(AppConstant.pDialog_Message);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.show();

			// strURL is a shared field. It is built here on the UI thread before doInBackground
			// reads it.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_Kitimages
					+ AppConstant.TAG_Image_Kit_ID + KitID;

		}

		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setMessage(AppConstant.pDialog_Message_count + values[0]
					+ " / " + values[1]);
		}

		protected Bitmap doInBackground(String... params) {

			try {
				ServiceHandler SH = new ServiceHandler();
				strResponse = SH.makeServiceCall(strURL, 1);

				JSONObject jObj = new JSONObject(strResponse);
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						// Progress is 1-based. The third of ten images shows "3 / 10".
						publishProgress(String.valueOf(i + 1),
								String.valueOf(jArray.length()));

						JSONObject innerObj = jArray.getJSONObject(i);
						ObjImage = new Image();

						ObjImage.setStrImageID(innerObj
								.getString(AppConstant.TAG_ImageID));
						String path = URLDecoder.decode(
								innerObj.getString(AppConstant.TAG_ImagePath),
								"UTF-8");
						String IsPaidOrNot = innerObj
								.getString(AppConstant.TAG_ImageTypeID);

						// Decoding turns %20 (and '+') into spaces, and spaces are re-encoded
						// before opening the URL. For example, "my%20kit.png" becomes "my kit.png"
						// and then "my%20kit.png" again.
						path = path.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);

						ObjImage.setImageKitID(innerObj
								.getString(AppConstant.TAG_ImageKitID));
						ObjImage.setStrImageName(innerObj
								.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(innerObj
								.getString(AppConstant.TAG_ImageCategoryID));

						URL aURL = new URL(path);
						Bitmap b = BitmapFactory.decodeStream((InputStream) aURL
								.getContent());
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
					}
				}

			} catch (Exception ex) {
				Toast.makeText(m_context, "Error in Downloding images",
						Toast.LENGTH_LONG).show();
			}

			return null;
		}

		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);

			try {

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_KitImage);
				dir.mkdirs();

				// Clear out previously saved kit images
				if (dir.isDirectory()) {
					// Saved kit images are deleted before the new ones are written, so files from
					// an earlier kit are not mixed in.
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++) {
						new File(dir, children[i]).delete();
					}
				}

				// The response saved by doInBackground is parsed again here, because
				// doInBackground always returns null.
				JSONObject jObj = new JSONObject(strResponse);
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {

						// The file name is the image name plus its index, so an image "hero" at
						// index 2 is saved as "hero2.Png". The index keeps names apart when two
						// images share a name. This loop indexes ArrayList_Images with the JSON
						// positions, so both must have the same length.
						File file = new File(dir, ArrayList_Images.get(i)
								.getStrImageName() + i + ".Png");
						FileOutputStream fOut = new FileOutputStream(file);

						ArrayList_Images.get(i).getBitmapImage()
								.compress(Bitmap.CompressFormat.PNG, 85, fOut);
						fOut.flush();
						fOut.close();

					}

					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}

					// Only the first image decides the mode. Type "1" with a kit id other than "0"
					// opens the "free_kitimage" dialog; anything else opens "kitimage".
					if (ArrayList_Images.get(0).getStrImageTypeID()
							.equals("1")
							&& !("0".equals(ArrayList_Images.get(0).getSttImageKitID()))) {
						ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
						customer_ID = GetSharePreference
								.GetInstance(m_context)
								.GetStringPreferences(
										AppConstant.TAG_customer_ID);
						KitID = GetSharePreference.GetInstance(m_context)
								.GetStringPreferences(AppConstant.TAG_Con_KitID);
						OpenNormalDialog(m_context,
								Seleted_OptionPosition_FromSlider,
								"free_kitimage");
						// size() is never negative, so the list is always cleared once the dialog
						// has been opened.
						if (ArrayList_Images.size() >= 0) {
							ArrayList_Images.clear();
						}
					} else {
						ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
						customer_ID = GetSharePreference
								.GetInstance(m_context)
								.GetStringPreferences(
										AppConstant.TAG_customer_ID);
						KitID = GetSharePreference.GetInstance(m_context)
								.GetStringPreferences(AppConstant.TAG_Con_KitID);
						OpenNormalDialog(m_context,
								Seleted_OptionPosition_FromSlider, "kitimage");
						if (ArrayList_Images.size() >= 0) {
							ArrayList_Images.clear();
						}
					}
				} else {
					GetValidation.GetInstance(m_context).ShowToast(
							jObj.getString(AppConstant.TAG_Message));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public class SavePaymentDetail extends AsyncTask<String, String, String> {
		private Context mContext;

		public SavePaymentDetail(Context con) {
			mContext = con;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			// params[0] is the customer id and params[1] is the kit id, joined with "&" as two
			// query values.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_CustomerTransaction
					+ AppConstant.TAG_Image_CustomerID + params[0]
					+ "&"+AppConstant.TAG_Image_Kit_ID
					+ params[1];

			ServiceHandler SH = new ServiceHandler();
			strResponse = SH.makeServiceCall(strURL, 1);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {
				JSONObject jObj = new JSONObject(strResponse);
				// Both a success status and the exact "already inserted" message start the same
				// in-app kit download. Any other reply does nothing.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					Activity_Splash_Login.Download_InApp_Kit("", mContext,"");
				} else if (jObj
						.getString(AppConstant.TAG_Message)
						.equals("image_kit_id is already inserted")) {
					Activity_Splash_Login.Download_InApp_Kit("", mContext,"");
				}
			} catch (Exception e) {

			}
		}
	}

	public class EfectBackGround extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// The effect images are built off the UI thread. The grid click handler below then
			// reads them from ImageAdapter.Arraylist_Effectimages.
			ImageAdapter.MakeEffectImages(bmpOriginal);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			ArrayList<Bitmap> ImageData = new ArrayList<Bitmap>();
			ImageAdapter adapter = null;
			final Dialog dialog = new Dialog(m_context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			TextView text = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			ImageButton img_btn_start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);
			img_btn_start.setVisibility(View.GONE);

			ListView list = (ListView) dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);

			GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);

			adapter = new ImageAdapter(m_context, effect, bmpOriginal, -1,
					null, "");

			grid.setAdapter(adapter);
			// This closes the "Making Effects.." spinner shown by ImageEffectListener.
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}

			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					ImageView imgview = null;
					try {
						// The container's child 1 must be an AbsoluteLayout whose child 0 is the
						// ImageView that shows the chosen effect.
						imgview = (ImageView) ((AbsoluteLayout) abs_effect
								.getChildAt(1)).getChildAt(0);
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(position));
						dialog.dismiss();
					} catch (Exception e) {
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(0));
						dialog.dismiss();
					}
					// The static effect list is emptied after a pick, so the next effect run
					// starts from an empty list.
					ImageAdapter.Arraylist_Effectimages.clear();
				}
			});
			imh_btncancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			super.onPostExecute(result);
		}
	}

	public class GetAboutUS extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(m_context);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setTitle(m_context.getResources().getString(
					R.string.ProgressDialog_title));
			pDialog.setCancelable(false);
			pDialog.setMessage(m_context.getResources().getString(
					R.string.ProgressDialog_message));
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				ServiceHandler Sh = new ServiceHandler();
				// This task does not build strURL. The caller must set it before execute(), or the
				// request goes to whatever URL was set last.
				strResponse = Sh.makeServiceCall(strURL, 1);
			} catch (Exception e) {

			}
			return strResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jObj = new JSONObject(strResponse);
				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				JSONObject json_obj = jArray.getJSONObject(0);
				String msg = json_obj.getString("Aboutus");
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				OpenAlertDilogAboutUS(msg);

			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}

	}

	private class ImageEffectListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);

			pDialog.show();
			new EfectBackGround().execute();
			// abs_effect is set after execute() but before onPostExecute can run. onPostExecute is
			// posted to this same UI thread, which first has to finish this handler.
			abs_effect = (AbsoluteLayout) v.getParent();
		}
	}

	private class Edit_BubbleListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			AbsoluteLayout abs = (AbsoluteLayout) v.getParent();
			// Which controls appear depends on the fixed child order of the container. Children 0,
			// 2, 4, 5, 7 and 8 are shown, and child 6 becomes focusable.
			abs.getChildAt(0).setVisibility(View.VISIBLE);
			abs.getChildAt(2).setVisibility(View.VISIBLE);
			abs.getChildAt(4).setVisibility(View.VISIBLE);
			abs.getChildAt(5).setVisibility(View.VISIBLE);
			abs.getChildAt(7).setVisibility(View.VISIBLE);
			abs.getChildAt(8).setVisibility(View.VISIBLE);
			abs.getChildAt(6).setFocusable(true);
			abs.getChildAt(6).setFocusableInTouchMode(true);
			m_edittext_bubble.setCursorVisible(true);
		}
	}

	private class ImageDeleteListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(
					m_context);
			alertDialogBuilder1.setTitle("KWKComic");
			alertDialogBuilder1
					.setMessage("Are you sure you want to delete ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									m_ImageCount -= 1;
									for (int counter = 0; counter < m_arrSignObjects
											.size(); counter++) {
										// This parses as (id equality) == true, so it is a plain
										// match on the view id. The loop stops at the first sign
										// object whose id matches the tapped button.
										if (v.getId() == m_arrSignObjects.get(
												counter).getViewId() == true) {

											// While text views are still counted, a delete only
											// decrements that count. Once it reaches zero, the
											// deleted item's height is taken off
											// m_AddedViewsHeightText instead.
											if (m_totalTextViewCount <= 0) {
												m_AddedViewsHeightText -= m_arrSignObjects
														.get(counter)
														.getViewHeight();
											} else {
												m_totalTextViewCount -= 1;
											}

											// Only the container is removed from m_absolutelayout.
											// v keeps its parent, so the tag check a few lines
											// below still reads the container's tag.
											m_absolutelayout
													.removeView((View) v
															.getParent());
											m_arrSignObjects.remove(counter);
											if (((View) v.getParent()).getTag()
													.equals("Sound")) {
												if (media_player.isPlaying())
													media_player.stop();
											}
											// The break runs straight after remove(counter), so
											// the index shift from removing inside the loop is
											// never seen.
											break;

										}
									}
								}

							});

			alertDialogBuilder1.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});

			AlertDialog alertDialog = alertDialogBuilder1.create();
			alertDialog.show();

		}
	}

	private class SoundButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String path = v.getTag().toString();
			// A tap pauses playback if something is playing. Otherwise it starts a new player from
			// the file path stored in the button's tag.
			if (media_player.isPlaying()) {
				media_player.pause();
			} else {
				try {
					media_player = new MediaPlayer();
					fis = new FileInputStream(new File(path));
					fd = fis.getFD();
					media_player.setDataSource(fd);
					media_player.prepare();
					media_player.start();
				} catch (Exception e3) {
					// Fall back to the preview sound URI
					try {
						e3.printStackTrace();
						media_player = new MediaPlayer();
						media_player = MediaPlayer.create(m_context,
								uriMusicPath);
						m_btnSoundPreview.setTag(path);
						media_player.start();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	private class ImageRightListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
				if (v.getId() == m_arrSignObjects.get(counter).getViewId() == true) {
					AbsoluteLayout abs = (AbsoluteLayout) v.getParent();
					abs.setOnTouchListener(null);
					// Animated items ("AnimG", "AnimS") hold a SampleView at child 1/child 0.
					// Other items, except "Sound", hold an ImageView there. Sound items have
					// neither, so that touch listener is left alone.
					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						((SampleView) ((AbsoluteLayout) abs.getChildAt(1))
								.getChildAt(0)).setOnTouchListener(null);
					} else if (!(v.getTag().equals("Sound"))) {
						((ImageView) ((AbsoluteLayout) abs.getChildAt(1))
								.getChildAt(0)).setOnTouchListener(null);
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);

					}
					abs.getChildAt(0).setVisibility(View.GONE);
					abs.getChildAt(2).setVisibility(View.GONE);
					abs.getChildAt(3).setVisibility(View.GONE);

					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
					}

					else if (!(v.getTag().equals("Sound"))) {
						if (v.getTag().equals("Text")
								|| v.getTag().equals("TextC")
								|| v.getTag().equals("TextCu")) {
							m_edittext_bubble.setCursorVisible(false);
							m_edittext_bubble.setClickable(false);
							m_edittext_bubble.setFocusable(false);
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(
									ActivityPanel2.this.getCurrentFocus()
											.getWindowToken(), 2);
							abs.getChildAt(7).setVisibility(View.GONE);
							abs.getChildAt(8).setVisibility(View.GONE);
						}
					}
					break;
				}
			}
		}
	}
}
