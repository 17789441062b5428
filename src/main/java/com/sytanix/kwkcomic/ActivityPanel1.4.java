package com.sytanix.kwkcomic;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.inapputils.IabHelper;
import java.io.File;
import java.io.FileOutputStream;

public class ActivityPanel1 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	static ProgressDialog pDialog;

	private Context m_context;

	public static AbsoluteLayout m_absolutelayout;
	public static MediaPlayer media_player;
	public static ImageButton Img_btn_preview_fullView;

	int Seleted_OptionPosition_FromSlider;
	File dir;

	String strMusicPath;
	Uri uriMusicPath;
	Uri fileUri;

	private File mFileTemp;

	// set in app purchase
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	public static Boolean isRequestCodeOK = false;

	IabHelper mHelper;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		if (resultCode == RESULT_OK) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				switch (requestCode) {

				case 3:
					// result of the crop screen
					try {
						pDialog = new ProgressDialog(m_context);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.show();
						Bundle extras = data.getExtras();
						if (extras != null) {
							String path = extras.getString("Path");
							bitmap = BitmapFactory.decodeFile(path);
						}
						Drawable dr = new BitmapDrawable(bitmap);
						switch (Seleted_OptionPosition_FromSlider) {
						case 0:
							m_absolutelayout.setBackgroundDrawable(dr);
							break;
						case 1:
							try {
								File fpath = Environment.getExternalStorageDirectory();
								File dir = new File(fpath.getAbsolutePath()
										+ "/KWKComic/");
								dir.mkdirs();
								File f = new File(dir, "Cropped.png");
								FileOutputStream ops = new FileOutputStream(f);
								bitmap.compress(Bitmap.CompressFormat.PNG, 50, ops);
								ops.flush();
								ops.close();
								ExifInterface ei = new ExifInterface(f.getPath());
								switch (ei.getAttributeInt(
										ExifInterface.TAG_ORIENTATION,
										ExifInterface.ORIENTATION_NORMAL)) {
								case ExifInterface.ORIENTATION_ROTATE_180:
									bitmap = RotateBitmap(bitmap, 180.0F);
									break;
								case ExifInterface.ORIENTATION_ROTATE_90:
									bitmap = RotateBitmap(bitmap, 90.0F);
									break;
								default:
									break;
								}
							} catch (Exception e) {
							}
							getImageLayout(bitmap, "");
							break;
						case 3:
						case 4:
						case 5:
						case 7:
							getImageLayout(bitmap, "");
							break;
						default:
							break;
						}
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
					} catch (Exception e) {
					}
					break;

				case 100:
					// photo taken with the camera
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					break;

				case 300: {
					// photo picked from the gallery
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					fileUri = data.getData();
					String[] filePathColumn = { "_data" };
					Cursor cursor = getContentResolver().query(fileUri,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					if (picturePath != null) {
						Bitmap ori = BitmapFactory.decodeFile(picturePath);
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
						if (ori.getWidth() < 2000 && ori.getHeight() < 2000) {
							mFileTemp = new File(picturePath);
							startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
							break;
						}
						OpenAlertFor_ImageSize(fileUri, picturePath,
								ori.getHeight(), ori.getWidth());
						break;
					}
					// no local file: load the image from the server instead
					String newpath = fileUri.getPath().substring(3);
					String[] path = new String[1];
					path[0] = newpath;
					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}
					new DownloadImageFromServer().execute(path);
					break;
				}

				case 400:
					// music picked from the gallery
					if (data != null && data.getData() != null) {
						Uri audioFileUri = data.getData();
						uriMusicPath = audioFileUri;
						strMusicPath = audioFileUri.getPath();
						try {
							media_player = MediaPlayer.create(m_context, audioFileUri);
							InsertPhoto();
						} catch (Exception e) {
						}
					}
					break;

				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				// purchase flow finished: record the payment for the panel of the current tab
				isRequestCodeOK = true;
				int tab = Android_tab_container.tabHost.getCurrentTab();
				if (REQUEST_CODE_INAPPPURCHASE == 123) {
					switch (tab) {
					case 0:
						savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 1:
						ActivityPanel2.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 2:
						ActivityPanel3.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 3:
						ActivityPanel4.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 4:
						ActivityPanel5.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 5:
						ActivityPanel6.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View p_View) {

		switch (p_View.getId()) {

		case R.id.img_btn_tab_share:
			Android_tab_container.IntentShare(m_context, "Share");
			break;

		case R.id.img_btn_tab_previous:
			Android_tab_container.Goto_prevoiusTab();
			break;

		case R.id.img_btn_tab_next:
			Android_tab_container.Goto_nextTab();
			break;

		case R.id.img_btn_logout:
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences(
					"IsLogin", false);
			if (Activity_Splash.Delete_LoginImages_Reload(m_context)) {
				Intent i = new Intent(m_context, Activity_Splash.class);
				startActivity(i);
			}
			break;

		case R.id.img_btn_preview:
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_cancel_preview:
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;

		
		case R.id.img_btn_preview_fullview:
			Android_tab_container.Open_Preview_Dialog(m_context,""); 
			break; 


		case R.id.img_btn_coloricon:
			OpenColor_PickerDialog();
			break;

		case R.id.img_btn_fontstyleicon:
			try {
				FontPickerDialog dlg = new FontPickerDialog();
				// Show dialog in your activity
				dlg.show(getFragmentManager(), "font_picker");
			} catch (Exception es) {
			}
			break;
		}

	}

}
