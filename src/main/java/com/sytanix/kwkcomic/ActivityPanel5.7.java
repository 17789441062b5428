package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.inapputils.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityPanel5 extends FragmentActivity implements
		View.OnClickListener,
FontPickerDialog.FontPickerDialogListener{

	int Seleted_OptionPosition_FromSlider;
	private Context m_context;
	public static ArrayList<ViewsVo> m_arrSignObjects;
	private EditText m_edittext_bubble;
	public static int m_totalTextViewCount = 0;
	public static int m_AddedViewsHeightText = 0;
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static Button m_btnSoundPreview;

	Typeface tf, temptf;
	ColorPickerDialog colorPickerDialog;
	static ProgressDialog pDialog;
	File dir;
	Uri fileUri;
	
	/////////////////for Font Code/////////////

	private List<String> mFontPaths;
	private List<String> mFontNames;

	public void OpenColor_PickerDialog() {

		colorPickerDialog.show(getSupportFragmentManager(), "colorpicker");

	}

	@Override
	public void onFontSelected(FontPickerDialog dialog) {
		
		temptf =  Typeface.createFromFile(dialog
				.getSelectedFont());

		m_edittext_bubble.setTypeface(temptf);
		
	}

	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	private File mFileTemp;

	private void startCropImage(String selectOptionFromSlider) {

		Intent intent = new Intent(ActivityPanel5.this,
				MainActivity.class);

		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		intent.putExtra("Path", mFileTemp.getPath());
		intent.putExtra("Selected", selectOptionFromSlider);

		startActivityForResult(intent, 3);

	}

	

	public class CustomArrayAdapter extends ArrayAdapter<String> {

		private Typeface tf;
		private int resource, textViewResourceId;
		private String[] objects;
		private List<String> Liist;
		private LayoutInflater inflater;

		public CustomArrayAdapter(Context context, int resource,
				int textViewResourceId, String[] objects, Typeface tf,
				List<String> liist) {
			super(context, resource, textViewResourceId, objects);
			// init members
			this.resource = resource;
			this.textViewResourceId = textViewResourceId;
			this.objects = objects;
			this.Liist = liist;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// In case convertView is null we need to inflate resource file
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
			}

			// Each row is drawn in the font it names
			tf = Typeface.createFromAsset(getAssets(),
					Liist.get(position));

			TextView text = (TextView) convertView
					.findViewById(textViewResourceId);
			text.setTypeface(tf);
			text.setText(objects[position]);

			return convertView;
		}
	}

	public void CustomFontPicker() {

		mFontPaths.add("2Dumb");
		mFontPaths.add("3Dumb");
		mFontPaths.add("alpha_echo");
		mFontPaths.add("Amadeus");
		mFontPaths.add("Anagram");
		mFontPaths.add("ANUDI");
		mFontPaths.add("ANUDRG");
		mFontPaths.add("BEARPAW");

		mFontPaths.add("BowlbyOne-Regular");
		mFontPaths.add("BowlbyOneSC-Regular");
		mFontPaths.add("burnstown_dam");
		mFontPaths.add("CabinSketch-Bold");
		mFontPaths.add("CabinSketch-Regular");
		mFontPaths.add("comic_zine_ot");
		mFontPaths.add("KOMIKAX");
		mFontPaths.add("SF_Slapstick_Comic");
		

		String[] items = { "2Dumb", "3Dumb", "alpha_echo", "Amadeus",
				"Anagram", "ANUDI", "ANUDRG", "BEARPAW","BowlbyOne-Regular", "BowlbyOneSC-Regular", "burnstown_dam", "CabinSketch-Bold", "CabinSketch-Regular", "comic_zine_ot", "KOMIKAX", "SF_Slapstick_Comic" };

		final Dialog dialog = new Dialog(m_context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);

		TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);
		text.setText("Select Font");

		CustomArrayAdapter adapter1 = new CustomArrayAdapter(this,
				R.layout.custom_alert_text, R.id.txt_option_value, items, tf,
				mFontNames);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(adapter1);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				dialog.dismiss();
 
				temptf = Typeface.createFromAsset(getAssets(),
						mFontNames.get(index));

				m_edittext_bubble.setTypeface(temptf);
 

			}
		});

		ImageButton imh_btncancel = (ImageButton) dialog
				.findViewById(R.id.img_btn_cancel);
		imh_btncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					m_context);

			// Setting Dialog Title
			alertDialog.setTitle(AppConstant.TAG_KWKComic);

			// Setting Dialog Message
			alertDialog.setMessage("Are you sure you want exit");

			// On pressing YES button
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							

							dialog.cancel();
							
							ActivityPanel5.this.finish();
						}
					});

			// on pressing NO button
			alertDialog.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			// Showing Alert Message
			alertDialog.show();
			
		}

		return super.onKeyDown(keyCode, event);
	}

	public class DownloadImageFromServer extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setCancelable(false);
			pDialog.setTitle(AppConstant.TAG_KWKComic);
			pDialog.setMessage("Please wait downloading image from server");
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {

			try {

				Bitmap bitmap = BitmapFactory.decodeStream((InputStream)new URL(f_url[0]).getContent()); 
				 
				File fpath = Environment.getExternalStorageDirectory();

				File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
				dir.mkdirs();
				File file = new File(dir, "ServerImage.png");
				FileOutputStream outputStream = new FileOutputStream(file);

				bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);

				outputStream.flush();
				outputStream.close();

				String strFilePath = file.getAbsolutePath();

				mFileTemp = new File(strFilePath);


			} catch (Exception e) {

			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			super.onPostExecute(file_url);

			if (pDialog.isShowing())
				pDialog.dismiss();

			if (mFileTemp != null) {

				String path = mFileTemp.getAbsolutePath();

				Bitmap ori = BitmapFactory.decodeFile(path);
				if (ori.getWidth() < 2000 && ori.getHeight() < 2000) {

					mFileTemp = new File(path);
					startCropImage(String
							.valueOf(Seleted_OptionPosition_FromSlider));
				} else
					OpenAlertFor_ImageSize(fileUri, path, ori.getHeight(),
							ori.getWidth());

			}

		}

	}

	public void ClearSoundButtons(String ForWhat) {
		if (m_btnSoundPreview != null) {
			for (int index = 0; index < m_arrSignObjects.size(); index++) {

				for (Integer id : ListSoundID) {
					if (id == m_arrSignObjects.get(index).getViewId()) {
						if (m_totalTextViewCount <= 0) {
							m_AddedViewsHeightText = m_AddedViewsHeightText
									- m_arrSignObjects.get(index)
											.getViewHeight();

						} else
							m_totalTextViewCount -= 1;

						View v = findViewById(id);
						if (ForWhat.equals("HideSound"))
							v.setVisibility(View.GONE);
						else
							v.setVisibility(View.VISIBLE);

						break;
					}

				}

			}
		}

		return;
	}

	public void OpenAlertDilog(String dialogForWhat) {
		try {
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			final RelativeLayout ril_lay_login = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_login);
			RelativeLayout ril_lay_signup = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_signup);

			final EditText edt_login_username = (EditText) dialog
					.findViewById(R.id.edt_login_username);
			final EditText edt_login_password = (EditText) dialog
					.findViewById(R.id.edt_login_password);
			TextView txt_login_signup = (TextView) dialog
					.findViewById(R.id.txt_login_signup);
			Button btn_login = (Button) dialog
					.findViewById(R.id.img_btn_login);
			TextView txt_skip_login = (TextView) dialog
					.findViewById(R.id.txt_skip_login);

			final EditText edt_signup_firstname = (EditText) dialog
					.findViewById(R.id.edt_signup_firstname);
			final EditText edt_signup_lastname = (EditText) dialog
					.findViewById(R.id.edt_signup_lastname);
			final EditText edt_signup_emailadd = (EditText) dialog
					.findViewById(R.id.edt_signup_email);
			final EditText edt_signup_username = (EditText) dialog
					.findViewById(R.id.edt_signup_username);
			final EditText edt_signup_password = (EditText) dialog
					.findViewById(R.id.edt_signup_password);
			Button btn_signup = (Button) dialog
					.findViewById(R.id.img_btn_signup);
			TextView text = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);

			text.setTypeface(tf);
			edt_login_password.setTypeface(tf);
			edt_login_username.setTypeface(tf);

			btn_login.setTypeface(tf);
			btn_signup.setTypeface(tf);
			edt_signup_firstname.setTypeface(tf);
			edt_signup_lastname.setTypeface(tf);
			edt_signup_emailadd.setTypeface(tf);
			edt_signup_username.setTypeface(tf);
			edt_signup_password.setTypeface(tf);

			edt_login_password.setHint(Html
					.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.login_password)
							+ "</font> "));
			edt_login_username.setHint(Html
					.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.login_username) + "</font> "));
			edt_signup_firstname.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_firstname)
					+ "</font> "));
			edt_signup_lastname.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_lastname)
					+ "</font> "));
			edt_signup_emailadd.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_emailadd)
					+ "</font> "));
			edt_signup_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_confirmpass)
					+ "</font> "));
			edt_signup_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_password)
					+ "</font> "));

			text.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			ImageButton start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);

			if (dialogForWhat.equals("Login")) {
				text.setText(R.string.enter_login);

				txt_skip_login.setVisibility(View.GONE);
				ril_lay_login.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE);
			}

			imh_btncancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			btn_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// getting the values from the edittext
					if (edt_login_username.getText().toString().equals("")) {

						edt_login_username.setError("Enter Email");
					} else if (edt_login_password.getText().toString()
							.equals("")) {

						edt_login_password.setError("Enter Password");
					} else {

						// all details entered: build the login web service url
						String strUrl = (AppConstant.TAG_BaseUrl
								+ AppConstant.TAG_Method_Login_Images
								+ AppConstant.TAG_register_customer_emailaddress
								+ edt_login_username.getText().toString() + "&"
								+ AppConstant.TAG_register_customer_password + edt_login_password
								.getText().toString()).replace(" ", "");
						dialog.dismiss();

						Activity_Splash.SkipLogin(strUrl, m_context);
					}

				}
			});

			dialog.show();
		} catch (Exception ex) {

		}
	}

	public void OpenAlertFor_ImageSize(final Uri selectedImage, final String picturePath, int height,
			int width) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

		// Setting Dialog Title
		alertDialog.setTitle(AppConstant.TAG_KWKComic);

		// Setting Dialog Message
		alertDialog.setMessage("Image size : " + String.valueOf(height) + "*"
				+ String.valueOf(width) + "."
				+ getResources().getString(R.string.strLargeImage_Alert));

		// On pressing Gallery button
		alertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(Intent.createChooser(i, "Select Picture"),300);
					}
				});

		// on pressing Continue Anyway button
		alertDialog.setNegativeButton("Continue Anyway",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (picturePath != null) {
							mFileTemp = new File(picturePath);

							startCropImage(String
									.valueOf(Seleted_OptionPosition_FromSlider));
						} else {

							// No local file: fetch the image from the uri's path
							String newpath = selectedImage.getPath().substring(3);
							String[] path = { newpath };
							new DownloadImageFromServer().execute(path);

						}
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	public void OpenAlertDilogAboutUS(String dialogForWhat) {
		try {
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_forgotpass);
			
			
			
			RelativeLayout ril_lay_login = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_forgot_pass);
			
			ril_lay_login.setVisibility(View.GONE);
			
			WebView webVideo =(WebView)dialog
					.findViewById(R.id.webVideo);
		 
			
			TextView text = (TextView) dialog
					.findViewById(R.id.txt_forgot_pass);
			
			text.setText("About us");

			text.setTypeface(tf);
		 

			text.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			ImageButton start = (ImageButton) dialog
					.findViewById(R.id.img_btn_forgotstart);
			
			start.setVisibility(View.GONE);
			
			final TextView txt_aboutus = (TextView) dialog
					.findViewById(R.id.txt_aboutus);
			
			final TextView txt_aboutusSitelink = (TextView) dialog
					.findViewById(R.id.txt_aboutus_sitelink);
			
			txt_aboutus.setVisibility(View.VISIBLE);
			txt_aboutusSitelink.setVisibility(View.VISIBLE);
			txt_aboutus.setTypeface(tf);
			txt_aboutusSitelink.setTypeface(tf);
			txt_aboutusSitelink.setText(getResources().getString(R.string.strAboutUSSiteLink));
			txt_aboutusSitelink.setTextColor(Color.BLUE);
			
			
			try {
				
				webVideo.setVisibility(View.VISIBLE);
				
				webVideo.getSettings().setJavaScriptEnabled(true);
				webVideo.getSettings().setAllowFileAccess(true);

				String textq = "<html><body style=\"text-align:justify\"> %s </body></Html>";
				 
				webVideo.loadData(String.format(textq, dialogForWhat), "text/html", "utf-8");
				webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				webVideo.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(
							WebView view, String url) {
						view.loadUrl(url);
						return true; // then it is not handled by
										// default action
					}
				});

				webVideo.getSettings().setBuiltInZoomControls(true);
				webVideo
						.setScrollBarStyle(2);
				webVideo.setInitialScale(0);

				WebSettings settings = webVideo.getSettings();
				settings.setDefaultFontSize(50);
				settings.setLoadWithOverviewMode(true);
				settings.setUseWideViewPort(true);

				settings.setDomStorageEnabled(true);
				settings.setJavaScriptEnabled(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				
				
				
				 
			} catch (Exception e1) {

			}

			imh_btncancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();

				}
			});
			
			txt_aboutusSitelink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					 
					txt_aboutus.setVisibility(View.GONE);
					txt_aboutusSitelink.setVisibility(View.GONE);
				 
					try {
						
						webVideo.setVisibility(View.VISIBLE);
						
						webVideo.getSettings().setJavaScriptEnabled(true);
						webVideo.getSettings().setAllowFileAccess(true);

						webVideo.loadUrl("http://comicsite.example");
						webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

						webVideo.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true; // then it is not handled by
												// default action
							}
						});

						webVideo.getSettings().setBuiltInZoomControls(true);
						webVideo
								.setScrollBarStyle(2);
						webVideo.setInitialScale(0);

						WebSettings settings = webVideo.getSettings();
						settings.setLoadWithOverviewMode(true);
						settings.setUseWideViewPort(true);

						settings.setDomStorageEnabled(true);
						settings.setJavaScriptEnabled(true);
						settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						 
					} catch (Exception e1) {

					}
				 
				}
			});

			dialog.show();
		} catch (Exception ex) {

		}
	}

	boolean verifyDeveloperPayload(Purchase p) {
		if (p == null) {
			return false;
		}
		String payload = p.getDeveloperPayload();

		// The developer payload is read but not verified; any purchase is
		// accepted.

		return true;
	}

	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

}
