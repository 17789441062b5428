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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.sytanix.kwkcomic.FontPickerDialog.FontPickerDialogListener;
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

public class ActivityPanel3 extends FragmentActivity implements
		OnClickListener, FontPickerDialogListener {

	// //////////////////////////////////////////////////////////////

	private Context m_context;
	public static MediaPlayer media_player;
	private EditText m_edittext_bubble;
	private OnTouchListener m_TemptouchImageListener;
	private int m_ImageCount;
	// ///////////////Variable For Checking Remove View
	// TextVIew////////////////
	public static int[] effect = new int[5];
	public static AbsoluteLayout m_absolutelayout;
	public static ArrayList<ViewsVo> m_arrSignObjects;
	public static int m_totalTextViewCount = 0;
	Uri uriMusicPath;
	public static int m_AddedViewsHeightText = 0;
	AbsoluteLayout abs_effect;
	// //////////////// Get Images From URL ////////////
	Image ObjImage;

	/**
	 * This is filled by DownloadURLs, one Image per entry in the server's data array, in server
	 * order.
	 */
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	String KitID;
	String customer_ID;
	public static Button m_btnSoundPreview;
	int Seleted_OptionPosition_FromSlider;
	// ////////////////// Download Images /////////////

	static ProgressDialog pDialog;
	ImageAdapter adapter;
	File dir;
	String strURL, strResponse;
	Bitmap bmpOriginal;
	Typeface tf;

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

				// Communicate with the Server

				ServiceHandler Sh = new ServiceHandler();
				strResponse = Sh
						.makeServiceCall(strURL, 1);

			} catch (Exception e) {

			}

			return strResponse;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				String strMsg;
				// //////// Create the JSON Object From the Response

				JSONObject jObj = new JSONObject(strResponse);

				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				// Only the first element of the data array is read, and its "Aboutus" string is
				// shown.
				JSONObject innerObj = jArray.getJSONObject(0);

				strMsg = innerObj.getString("Aboutus");
				// Dismisss the Progress Dialog Box

				if (pDialog.isShowing())
					pDialog.dismiss();

				// Open Dialog
				OpenAlertDilogAboutUS(strMsg);

			} catch (Exception e) {

			}

			super.onPostExecute(result);
		}

	}

	private class ImageRightListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the first entry whose view id matches the clicked view is handled, then the
			// loop breaks.
			for (int l_counter = 0; l_counter < m_arrSignObjects.size(); l_counter++) {
				if (v.getId() != m_arrSignObjects.get(l_counter).getViewId())
					continue;
				else {

					AbsoluteLayout abs = (AbsoluteLayout) v.getParent();

					abs.setOnTouchListener(null);

					// Animated items ("AnimG", "AnimS") hold a SampleView rather than an
					// ImageView. Sound items have no content view to detach.
					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						AbsoluteLayout abs_host = (AbsoluteLayout) abs
								.getChildAt(1);
						SampleView sam_view = (SampleView) abs_host
								.getChildAt(0);
						sam_view.setOnTouchListener(null);
					} else if (!v.getTag().equals("Sound")) {
						AbsoluteLayout abs_host = (AbsoluteLayout) abs
								.getChildAt(1);
						ImageView imgview = (ImageView) abs_host.getChildAt(0);
						
						imgview.setOnTouchListener(null);
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
						
					}

					// Every placed item is a host AbsoluteLayout with a fixed child order. Child 0
					// is the border, 1 holds the content view at its own index 0, 2 is the cross
					// button and 3 is the edit button. Image items also use children 4 and 5, and
					// text items use 7 and 8.
					abs.getChildAt(0).setVisibility(View.GONE); // Border
					abs.getChildAt(2).setVisibility(View.GONE); // CrossButton
					abs.getChildAt(3).setVisibility(View.GONE); // Edit Button

					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
					} else if (!v.getTag().equals("Sound")) {
						if (v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")) {
							m_edittext_bubble.setCursorVisible(false);
							m_edittext_bubble.setClickable(false);
							m_edittext_bubble.setFocusable(false);
							InputMethodManager inputManager = (InputMethodManager) getSystemService(
									Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);

							abs.getChildAt(7).setVisibility(View.GONE); // Edit
							abs.getChildAt(8).setVisibility(View.GONE); // Delete

						}
					}

					break;

				}
			}

		}
	}

	
	// /////////////////// Set Kit Images into Array and Bitmap Image /////////////////////////

	public class DownloadURLs extends AsyncTask<String, String, Bitmap> {

		protected void onPreExecute() {

			super.onPreExecute();

			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage(AppConstant.pDialog_Message);

			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);

			pDialog.show();
			
			// The request URL is built here on the UI thread, from the KitID current at launch.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_Kitimages
					+ AppConstant.TAG_Image_Kit_ID + KitID;
			
		}
		
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			// values[0] is the 1-based index and values[1] is the total, giving for example "3 /
			// 10".
			pDialog.setMessage(
					AppConstant.pDialog_Message_count + values[0] + " / " + values[1]);

		}
		
		protected Bitmap doInBackground(String... params) {

			try {
				// ////////// Communicate with the Server ////////

				ServiceHandler SH = new ServiceHandler();
				strResponse = SH.makeServiceCall(strURL, 1);

				// ////////// Create the JSON Object /////////

				JSONObject jObj = new JSONObject(strResponse);

				// Only status "1" fills ArrayList_Images. Any other status leaves it as it was.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

					// // Make the JSON Array

					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);

					// ///////// Loop from JSON

					for (int i = 0; i < jArray.length(); i++) {

						publishProgress(String.valueOf(i + 1),
								String.valueOf(jArray.length()));

						JSONObject innerObj = jArray.getJSONObject(i);

						ObjImage = new Image();

						ObjImage.setStrImageID(innerObj
								.getString(AppConstant.TAG_ImageID));

						String path = URLDecoder.decode(innerObj
								.getString(AppConstant.TAG_ImagePath), "UTF-8");

						String IsPaidOrNot = innerObj
								.getString(AppConstant.TAG_ImageTypeID);

						// URLDecoder also turns "+" and "%20" into spaces, so spaces are
						// re-encoded before new URL(). For example "a%20b.png" becomes "a b.png"
						// and then "a%20b.png" again.
						path = path.replaceAll(" ", "%20");

						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);

						ObjImage.setImageKitID(innerObj
								.getString(AppConstant.TAG_ImageKitID));
						
						ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
						
						ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));
											
						Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(
								path).getContent());

						ObjImage.SetBitmapImage(b);

						
						
						ArrayList_Images.add(ObjImage);

					} // enf of for

				} // End of if status is 1

			} // End of Try
			catch (Exception e) {

				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(m_context, "Error in Downloding images", Toast.LENGTH_LONG)
								.show();
					}
				});

			}

			return null;
		}

		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);
			
			try {

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_KitImage);

				// Existing files in the kit folder are deleted before the new set is written, so
				// images from an earlier kit never remain beside the current one.
				dir.mkdirs();

				if (dir.isDirectory()) {
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++) {
						new File(dir, children[i]).delete();
					}
				}

					// The response is parsed again from the strResponse field, because
					// doInBackground always returns null and passes nothing through result.
					JSONObject jObj = new JSONObject(strResponse);

					if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

						// // Make the JSON Array

						JSONArray jArray = jObj
								.getJSONArray(AppConstant.TAG_Data);

						// ///////// Loop from JSON

						for (int i = 0; i < jArray.length(); i++) {

							// The file name is the image name plus the loop index plus ".Png", so
							// "cat" at index 2 becomes "cat2.Png". getName() keeps only the last
							// path segment, and the canonical-path check skips any name that would
							// still land outside dir.
							String fileName = new File(ArrayList_Images.get(i)
									.getStrImageName() +i+ ".Png").getName();
							File file = new File(dir, fileName);
							if (!file.getCanonicalPath().startsWith(
									dir.getCanonicalPath() + File.separator)) {
								continue;
							}
							FileOutputStream fOut = new FileOutputStream(file);
							// For PNG, Bitmap.compress ignores the quality value of 85, because
							// the format is lossless.
							ArrayList_Images.get(i).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);

							fOut.flush();
							fOut.close();
							
						}

						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}

						// The first image's type id decides which dialog opens. Type "1" opens
						// "free_kitimage" and anything else opens "kitimage".
						if (ArrayList_Images.get(0).getStrImageTypeID()
								.equals("1")
								&& ArrayList_Images.get(0).getSttImageKitID() != "0") {

							ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
							customer_ID = GetSharePreference.GetInstance(
									m_context).GetStringPreferences(
									AppConstant.TAG_customer_ID);
							KitID = GetSharePreference.GetInstance(m_context)
									.GetStringPreferences(
											AppConstant.TAG_Con_KitID);
							
							OpenNormalDialog(m_context,
									Seleted_OptionPosition_FromSlider,
									"free_kitimage");
							
							// The list is emptied after the dialog opens, so the next download
							// starts from an empty list.
							if(ArrayList_Images.size()>=0)
							ArrayList_Images.clear();

						} else {

							ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;

							customer_ID = GetSharePreference.GetInstance(
									m_context).GetStringPreferences(
									AppConstant.TAG_customer_ID);
							KitID = GetSharePreference.GetInstance(m_context)
									.GetStringPreferences(
											AppConstant.TAG_Con_KitID);
							OpenNormalDialog(m_context,
									Seleted_OptionPosition_FromSlider,
									"kitimage");
							
							if(ArrayList_Images.size()>=0)
							ArrayList_Images.clear();
						}

					}
					else{
						// Any status other than "1" shows the server's own message and writes no
						// dialog.
						GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));		
					}
				
				// ///////////////////////////////////////////////////////////////////////////

			} catch (Exception e) {
			e.printStackTrace();	
			}

		}
	}
	
	public class SavePaymentDetail extends AsyncTask<String, String, String> {

		private Context mContext;
		public SavePaymentDetail (Context con)
		{
			mContext = con;
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			// params[0] is the customer id and params[1] is the kit id.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_CustomerTransaction
					+ AppConstant.TAG_Image_CustomerID + params[0] + "&"
					+ AppConstant.TAG_Image_Kit_ID + params[1];

			ServiceHandler SH = new ServiceHandler();
			strResponse = SH.makeServiceCall(strURL, 1);

			return null;
		}

		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {

				JSONObject jObj = new JSONObject(strResponse);

				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

					
					Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
				} else if (jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted")) {
					Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
				}
			} catch (Exception e) {
			}

		}
	}

	
	private class Edit_BubbleListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// The touch listener is reattached and the controls hidden by ImageRightListener are
			// shown again. Child 6 is made focusable so it can take input.
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

			AbsoluteLayout abs = (AbsoluteLayout) v.getParent();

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

	private class ImageDeleteListener implements OnClickListener {

		@Override
		public void onClick(final View v) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					m_context);

			// set title
			alertDialogBuilder.setTitle("KWKComic");

			// set dialog message
			alertDialogBuilder
					.setMessage("Are you sure you want to delete ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// The count drops once per confirmed delete, before the
									// matching entry is searched for.
									m_ImageCount = m_ImageCount - 1;

									for (int l_counter = 0; l_counter < m_arrSignObjects
											.size(); l_counter++) {
										if (v.getId() != m_arrSignObjects.get(
												l_counter).getViewId())
											continue;
										else {

											// While no counted text views remain, the removed
											// view's height comes off m_AddedViewsHeightText.
											// Otherwise only the text view count drops.
											if (m_totalTextViewCount <= 0) {

												m_AddedViewsHeightText = m_AddedViewsHeightText
														- m_arrSignObjects.get(
																l_counter)
																.getViewHeight();
											} else {

												m_totalTextViewCount = m_totalTextViewCount - 1;
											}

											m_absolutelayout
													.removeView(((View) v
															.getParent()));

											m_arrSignObjects
													.remove(l_counter);

											// v's parent is the item layout that was just removed.
											// It still exists after removal, so its tag can be
											// read here.
											if (((View) v.getParent()).getTag().equals("Sound")){
												if(media_player.isPlaying())
													media_player.stop();
											}
											break;
										}
									}

								}
							})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}

	}

	private class ImageEffectListener implements OnClickListener {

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

			// abs_effect is set after execute(), but onPostExecute runs later on the UI thread, so
			// the value is in place before the grid reads it.
			abs_effect = (AbsoluteLayout) v.getParent();
		}
	}

	public class EfectBackGround extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			// This fills the static ImageAdapter.Arraylist_Effectimages from bmpOriginal. The grid
			// and its click handler read that list.
			ImageAdapter.MakeEffectImages(bmpOriginal);
			return null;
		}

		protected void onPostExecute(String result) {

			ArrayList<Bitmap> Arraylist_Effectimages = new ArrayList<Bitmap>();
			Arraylist_Effectimages = ImageAdapter.Arraylist_Effectimages;

			// ///////////////////////////////////////////////////////////////
			final Bitmap bmp = bmpOriginal;
			// ////////////////////////NEW CUSTOMDIALOG///////////

			final Dialog dialog = new Dialog(m_context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.custom_alert);

			TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);

			ImageButton imh_btncancel, img_btn_start;

			img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);
			imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
			img_btn_start.setVisibility(View.GONE);

			ListView list = (ListView) dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);
			GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);
			ImageAdapter adapter = new ImageAdapter(m_context, effect, bmp, -1,null,"");
			grid.setAdapter(adapter);
			
			
			if (pDialog.isShowing())
				pDialog.dismiss();

			grid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long arg3) {

					ImageView imgview = null;
					try {
						AbsoluteLayout abs_host = (AbsoluteLayout) abs_effect
								.getChildAt(1);
						imgview = (ImageView) abs_host.getChildAt(0);

						// The grid position picks the effect bitmap at the same index. If applying
						// it fails, the bitmap at index 0 is used instead.
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(position));

						dialog.dismiss();
					} catch (Exception ex) {
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(0));
						dialog.dismiss();
					}

					// The static effect list is emptied after each pick, so the next run builds
					// its list from scratch.
					ImageAdapter.Arraylist_Effectimages.clear();

				}
			});

			imh_btncancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					dialog.dismiss();

				}
			});

			dialog.show();

			// ////////////////////////////////////////////////////

			super.onPostExecute(result);
		}

	}

	private class SoundButtonListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// ////// Playing Sound//////

			final String path = v.getTag().toString();

			// A click while playing pauses playback. Otherwise a new player is created from the
			// file path stored in the button's tag.
			if (media_player.isPlaying()) {

				media_player.pause();
			} else {
				// //// Fetching the Audio Path from the Sound Button Tag
				try {
					media_player = new MediaPlayer();

					fis = new FileInputStream(new File(path));
					fd = fis.getFD();

					media_player.setDataSource(fd);

					media_player.prepare();

					media_player.start();

				} catch (Exception e3) {
					try {
						e3.printStackTrace();
						media_player = new MediaPlayer();

						// If the file cannot be played, uriMusicPath is played instead and the
						// preview button is tagged with the failed path.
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

	// // **********************************************************// //

	FileDescriptor fd;
	FileInputStream fis;

}
