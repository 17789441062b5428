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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import com.sytanix.kwkcomic.FontPickerDialog.FontPickerDialogListener;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.inapputils.IabHelper;
import java.io.File;
import java.io.FileOutputStream;

public class ActivityPanel2 extends FragmentActivity implements
		OnClickListener, FontPickerDialogListener {
	
	public static Boolean isRequestCodeOK = false;
	private Context m_context;
	IabHelper mHelper;
	public static MediaPlayer media_player;
	String strMusicPath;
	Uri uriMusicPath;

	File dir;
	Uri fileUri;
	public static ImageButton Img_btn_preview_fullView;
	private File mFileTemp;
	public static AbsoluteLayout m_absolutelayout;
	static ProgressDialog pDialog; // Progress Dialog

	int Seleted_OptionPosition_FromSlider;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap mBitmap = null;
		if (resultCode == RESULT_OK) {
			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled by the helper, so handle it here

				switch (requestCode) {

				case 300:// PICK FROM GALLERY
					{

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
										fileUri, filePathColumn, null, null,
										null);
								// Move to first row
								cursor.moveToFirst();
								int columnIndex = cursor
										.getColumnIndex(filePathColumn[0]);
								String picturePath = cursor
										.getString(columnIndex);
								cursor.close();

								if (picturePath != null) {
									Bitmap m_bitmap = BitmapFactory
											.decodeFile(picturePath);

									if (pDialog.isShowing())
										pDialog.dismiss();

									if ((m_bitmap.getWidth() < 2000)
											&& (m_bitmap.getHeight() < 2000)) {
										mFileTemp = new File(picturePath);
										startCropImage(String
												.valueOf(Seleted_OptionPosition_FromSlider));

									} else {
										// Open alert for image size 2000 *
										// 2000
										OpenAlertFor_ImageSize(fileUri,
												picturePath,
												m_bitmap.getHeight(),
												m_bitmap.getWidth());
									}
								} else {
									String face = fileUri.getPath();
									String imageUrl = face.substring(3);

									final String urls = imageUrl;
									if (pDialog.isShowing())
										pDialog.dismiss();

									// starting new Async Task
									new DownloadImageFromServer()
											.execute(urls);
								}

					}
					break;
				case 100:// CROP FROM CAMERA
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String
							.valueOf(this.Seleted_OptionPosition_FromSlider));

					break;
				case 3: // RETURN FROM CROPPING
					try {
						pDialog = new ProgressDialog(m_context);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);

						pDialog.show();
						Bundle mBundle = data.getExtras();

						if (mBundle != null) {
							String tempPath = mBundle.getString("Path");
							mBitmap = BitmapFactory.decodeFile(tempPath);
						}

						Drawable BackgroundDrawable = new BitmapDrawable(
								mBitmap);
						switch (Seleted_OptionPosition_FromSlider) {
						case 0:
							m_absolutelayout
									.setBackgroundDrawable(BackgroundDrawable);
							break;
						case 1:
							try {
								File sdCard = Environment
										.getExternalStorageDirectory();
								File directory = new File(sdCard
										.getAbsolutePath() + "/KWKComic/");
								directory.mkdirs();
								File imageFile = new File(directory,
										"Cropped.png");
								FileOutputStream fos = new FileOutputStream(
										imageFile);
								mBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
								fos.flush();
								fos.close();
								ExifInterface exif = new ExifInterface(imageFile.getPath());
							    int orientation = exif.getAttributeInt(
							            ExifInterface.TAG_ORIENTATION, 1);

							    switch (orientation) {
							        case ExifInterface.ORIENTATION_ROTATE_180:
							        	mBitmap = RotateBitmap(mBitmap, 180);
							            break;
							        case ExifInterface.ORIENTATION_ROTATE_90:
							        	mBitmap = RotateBitmap(mBitmap, 90);
							            break;
							    }
							    
							} catch (Exception e) {

							}
							
							// Set image Layout

							getImageLayout(mBitmap, "");
							break;
						case 3:
							getImageLayout(mBitmap, "");
							break;
						case 4:
							getImageLayout(mBitmap, "");
							break;
						case 5:
							getImageLayout(mBitmap, "");

							break;
						case 7:
							getImageLayout(mBitmap, "");

							break;
						}
						
						if (pDialog.isShowing())
							pDialog.dismiss();
					} catch (Exception e) {
					}
					break;
				case 400:// PICK MUSIC FILE
					if (data != null) {
						if (data.getData() != null) {
							Uri pickedSound = data.getData();
							
							uriMusicPath=pickedSound;
							strMusicPath=pickedSound.getPath();
							try {
								media_player = MediaPlayer.create(m_context,
										pickedSound);
								InsertPhoto();
							} catch (Exception e) {
							}
						}
					}
					break;

				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
			} else { // handled by the in-app billing helper

				isRequestCodeOK = true;
				int tabId = Android_tab_container.tabHost
						.getCurrentTab();

				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
					switch (tabId) {
					case 0:
						ActivityPanel1.savePayment(m_context);

						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 1:
						savePayment(m_context);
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
						ActivityPanel6.savePayment(m_context);

						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;

					default:
						break;
					}

				}
			}

		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_cancel_preview: {
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
		}
			break;
		case R.id.img_btn_preview: {
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
		}
			break;
		case R.id.img_btn_preview_fullview: {
			Android_tab_container.Open_Preview_Dialog(m_context, "");
		}
			break;
		case R.id.img_btn_tab_share: {
			Android_tab_container.IntentShare(m_context, "Share");

		}
			break;
		case R.id.img_btn_tab_next: {
			Android_tab_container.Goto_nextTab();
		}
			break;
		case R.id.img_btn_tab_previous: {
			Android_tab_container.Goto_prevoiusTab();
		}
			break;
		case R.id.img_btn_logout: {

			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences(
					"IsLogin", false);
			boolean issuc = Activity_Splash.Delete_LoginImages_Reload(m_context);
			if (issuc) {

				Intent intent = new Intent(m_context,
						com.sytanix.kwkcomic.Activity_Splash.class);
				startActivity(intent);
			}

		}
			break;
		case R.id.img_btn_coloricon:
           OpenColor_PickerDialog();
			break;
		case R.id.img_btn_fontstyleicon: {
			try{
			FontPickerDialog dlg = new FontPickerDialog();
			dlg.show(getFragmentManager(), "font_picker");
			}catch(Exception e)
			{
				
			}
		}
			break;
		}
	}
}
