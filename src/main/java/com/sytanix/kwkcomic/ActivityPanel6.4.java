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
import android.provider.MediaStore;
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

/**
 * Sixth tab panel of the comic editor: handles the results of picking audio, capturing, choosing
 * and cropping images, and in-app purchases, plus the toolbar buttons.
 */
public class ActivityPanel6 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener {
	private File mFileTemp;
	public static AbsoluteLayout m_absolutelayout;
	public static Boolean isRequestCodeOK = false;
	int Seleted_OptionPosition_FromSlider;
	String strMusicPath;
	public static ImageButton Img_btn_preview_fullView;
	public static MediaPlayer media_player;
	Uri fileUri,uriMusicPath;
	File dir;
	private Context m_context;
	static ProgressDialog pDialog;
	IabHelper mHelper;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;

		if (resultCode == RESULT_OK) {
			// The billing helper gets first claim on every RESULT_OK result; request codes are
			// dispatched here only when it does not consume the result.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				switch (requestCode) {
				case 400:
					if(data!= null && data.getData()!= null)
					{
						Uri audioFileUri = data.getData();
						uriMusicPath = audioFileUri;
						strMusicPath = uriMusicPath.getPath();
						try
						{
							media_player = MediaPlayer.create(m_context, audioFileUri);
							InsertPhoto();
						}
						catch (Exception e) {
						}
					}
					break;
				case 100:
					// fileUri must already hold the capture target set before the camera was
					// launched; this case reads no data from the intent.
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					break;
				case 300:
					// The spinner is shown before the lookup and decode, and each branch below
					// dismisses it before opening further UI.
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();

					fileUri = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(
							fileUri, filePathColumn,null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					if(picturePath != null)
					{
						Bitmap ori = BitmapFactory.decodeFile(picturePath);
						if(pDialog.isShowing())
							pDialog.dismiss();
						// An image whose width or height is 2000 or more, e.g. 2000x1500, goes to
						// the size prompt instead of straight to cropping.
						if(ori.getWidth() >=2000 || ori.getHeight() >=2000)
						{
							OpenAlertFor_ImageSize(fileUri, picturePath, ori.getHeight(), ori.getWidth());
						}
						else{
							mFileTemp = new File(picturePath);
							startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
						}
					}
					else 
					{
						// No local file path: copy the image from its URI path instead
						String newpath = fileUri.getPath().substring(3);
						if(pDialog.isShowing())
							pDialog.dismiss();
						new DownloadImageFromServer().execute(newpath);
					}
					break;

				case 3:

					try {
						pDialog = new ProgressDialog(m_context);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.show();

						Bundle extras2 = data.getExtras();
						String path = null;
						if (extras2 != null) {
							path = extras2.getString("Path");
							bitmap = BitmapFactory.decodeFile(path);
						}

						// bitmap stays null when the crop result carries no extras.
						Drawable dr = new BitmapDrawable(bitmap);
						// Slider position 0 sets the panel background; positions 1, 3, 4, 5 and 7
						// add the bitmap as an image layout; other positions change nothing.
						switch (Seleted_OptionPosition_FromSlider) 
						{
						case 0:
							m_absolutelayout.setBackgroundDrawable(dr);
							break;

						case 5:
							getImageLayout(bitmap, "");
							break;
						case 1:
							try
							{
								File fpath =  Environment.getExternalStorageDirectory();
								// This local dir is separate from the dir field, which stays
								// untouched.
								File dir = new File (fpath.getAbsolutePath() + "/KWKComic/");
								dir.mkdirs();
								File f = new File(dir, "Cropped.png");
								FileOutputStream ops = new FileOutputStream(f);
								bitmap.compress(Bitmap.CompressFormat.PNG, 50, ops);
								ops.flush();
								ops.close();
								ExifInterface ei = new ExifInterface(f.getPath());
								int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

								// Only 90 and 180 rotate the bitmap; every other orientation value
								// leaves it as decoded.
								switch(orientation) {

								case ExifInterface.ORIENTATION_ROTATE_90:
									bitmap = RotateBitmap(bitmap, 90);
									break;


								case ExifInterface.ORIENTATION_ROTATE_180:
									bitmap = RotateBitmap(bitmap, 180);
									break;
								}
							}catch (Exception e) {
							}

							getImageLayout(bitmap, "");

							break;

						case 4:
							getImageLayout(bitmap, "");

							break;
						case 3:
							getImageLayout(bitmap, "");

							break;
						case 7:
							getImageLayout(bitmap, "");

							break;

						default:
							break;
						}

						if(pDialog.isShowing())
							pDialog.dismiss();

					} catch (Exception e) {
					}
					break;

				default:
					break;
				}
				// Reached only for results the billing helper did not consume.
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				isRequestCodeOK = true;
				int tab = Android_tab_container.tabHost.getCurrentTab();
				// Payment is saved only while the counter equals 123; the increment after each
				// save makes this block run once.
				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
					// Tab indexes 0 to 5 map to panels 1 to 6; index 5 is this activity.
					switch (tab) {
					case 0:
						ActivityPanel1.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 1:
						ActivityPanel2.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 2:
						ActivityPanel3.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 3:
						ActivityPanel4.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 4:
						ActivityPanel5.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 5:
						savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					}
				} 
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_btn_preview:
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;
		case R.id.img_btn_preview_fullview:
			Android_tab_container.Open_Preview_Dialog(m_context, "");
			break;
		case R.id.btn_cancel_preview:
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;
		case R.id.img_btn_logout:
			// The login flag is cleared after finish(), and the splash screen restarts only if the
			// login images were deleted.
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin", false);
			boolean isDeleted = Activity_Splash.Delete_LoginImages_Reload(m_context);
			if (isDeleted) {
				Intent i = new Intent(m_context, Activity_Splash.class);
				startActivity(i);
			}
			break;
		case R.id.img_btn_tab_next:
			Android_tab_container.Goto_nextTab();
			break;
		case R.id.img_btn_tab_previous:
			Android_tab_container.Goto_prevoiusTab();
			break;
		case R.id.img_btn_tab_share:	
			Android_tab_container.IntentShare(m_context, "Share");
			break;
		case R.id.img_btn_fontstyleicon:
			try {
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
			} catch (Exception e) {
			}
			break;
		case R.id.img_btn_coloricon:
			OpenColor_PickerDialog();
			break;
		default:
			break;
		}
	}

}
