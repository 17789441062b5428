package com.sytanix.kwkcomic;
import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
public class ActivityPanel4 extends FragmentActivity  implements View.OnClickListener  ,FontPickerDialog.FontPickerDialogListener{

	public static MediaPlayer media_player=null;
	public  static ImageButton Img_btn_preview_fullView;
	private Context m_context;
	public static AbsoluteLayout m_absolutelayout;
	public static Boolean isRequestCodeOK=false;
	int Seleted_OptionPosition_FromSlider;
	private File mFileTemp;
	File dir;
	Uri fileUri ;
	String strMusicPath ;
	Uri uriMusicPath;
	IabHelper mHelper;

	static ProgressDialog pDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode==RESULT_OK)
		{
			if(!mHelper.handleActivityResult(requestCode, resultCode, data))
			{
				switch (requestCode) 
				{
				case 100 :

					mFileTemp = new File(fileUri.getPath());
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));


					break;

				case 300 :
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					fileUri = data.getData();

					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(fileUri,filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					if(picturePath !=null)
					{
						Bitmap ori = BitmapFactory.decodeFile(picturePath);

						if(pDialog.isShowing())pDialog.dismiss();
						if(ori.getWidth() < 2000 && ori.getHeight() < 2000)
						{
							mFileTemp = new File(picturePath);
							startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
						}else 			
						{
							OpenAlertFor_ImageSize(fileUri,picturePath,ori.getHeight(),ori.getWidth());
						}				     
					}
					else
					{
						// No local file path: fetch the image from the server instead
						String newpath = fileUri.getPath();
						newpath= newpath.substring(3);
						if(pDialog.isShowing())pDialog.dismiss();
						new DownloadImageFromServer().execute(newpath);

					}

					break;

				case 3 :

					try 
					{
						pDialog = new ProgressDialog(m_context);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.show();
						Bundle extras2 = data.getExtras();
						Bitmap bitmap = null;
						if (extras2 != null) 
						{
							String path = extras2.getString("Path");
							bitmap = BitmapFactory.decodeFile(path); 
						}
						Drawable dr = new BitmapDrawable(bitmap);
						switch (Seleted_OptionPosition_FromSlider) {
						case 0:
							m_absolutelayout.setBackgroundDrawable(dr);
							break;

						case 1:
							try 
							{
								File fpath = Environment.getExternalStorageDirectory();
								File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
								dir.mkdirs();
								File f = new File(dir,"Cropped.png");
								FileOutputStream ops = new FileOutputStream(f);

								bitmap.compress(Bitmap.CompressFormat.PNG, 50, ops);
								ops.flush();
								ops.close();


								ExifInterface ei = new ExifInterface(f.getPath());


								int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

								switch (orientation) {
								case ExifInterface.ORIENTATION_ROTATE_90:
									bitmap = RotateBitmap(bitmap, 90);
									break;

								case ExifInterface.ORIENTATION_ROTATE_180:
									bitmap = RotateBitmap(bitmap, 180);
									break;

								case ExifInterface.ORIENTATION_UNDEFINED:
									break;
								}

							} catch (Exception e)
							{
							}
							getImageLayout(bitmap,"");   
							break;

						case 3:
							getImageLayout(bitmap,"");   
							break;
						case 4:
							getImageLayout(bitmap,"");  
							break;
						case 5:
							getImageLayout(bitmap,"");   
							break;
						case 7:
							getImageLayout(bitmap,"");  
							break;
						}
						if(pDialog.isShowing())pDialog.dismiss();


					} 
					catch (Exception e)
					{
					}

					break;

				case 400:


					if (data != null && data.getData() != null)
					{
						// On récupere l'uri du fichier audio
						Uri audioFileUri = data.getData();
						// On le place dans nos attributs afin de pouvoir le réutilisé plus tard.
						uriMusicPath = audioFileUri;
						strMusicPath = audioFileUri.getPath();
						try {
							media_player = MediaPlayer.create(m_context, audioFileUri);
							InsertPhoto();
						} 
						catch (Exception e) 
						{
						}
					}

					break;
				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
			else 
			{
				// Result handled by the in-app billing helper
				isRequestCodeOK=true;
			     
				int tab=Android_tab_container.tabHost.getCurrentTab();
				if(ActivityPanel1.REQUEST_CODE_INAPPPURCHASE==123)
				{
					switch (tab) {
					case 0:
						ActivityPanel1.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 1:
						ActivityPanel2.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 2:
						ActivityPanel3.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 3:
						savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 4:
						ActivityPanel5.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 5:
						ActivityPanel6.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					}
				}


			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_btn_tab_previous: /*Previous tab click listener*/
			Android_tab_container.Goto_prevoiusTab();
			break;
		case R.id.img_btn_tab_next: /*Next tab click listener*/
			Android_tab_container.Goto_nextTab();
			break;

		case R.id.img_btn_coloricon: /*Paint icon Click listener*/
			OpenColor_PickerDialog();
			break;

		case R.id.img_btn_fontstyleicon: /*Font picker click */
			try 
			{
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
			} catch (Exception e) 
			{
			}
			break;

		case R.id.img_btn_tab_share: /*Share click listener*/

			Android_tab_container.IntentShare(m_context, "Share");
			break;

		case R.id.img_btn_logout: /*Logout button click*/
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin", false);
			if(Activity_Splash.Delete_LoginImages_Reload(m_context))
			{
				Intent i = new Intent(m_context, Activity_Splash.class);
				startActivity(i);
			}
			break;

		case R.id.img_btn_preview: /*Preview click listener*/
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;

		case R.id. img_btn_preview_fullview: /*Preview display click listener*/
			Android_tab_container.Open_Preview_Dialog(m_context, "");
			break;

		case R.id.btn_cancel_preview: /*Cancel Preview*/
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;


		}
	}

}
