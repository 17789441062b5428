package com.sytanix.kwkcomic;
import android.app.Activity;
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

public class ActivityPanel5 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {
	private Context m_context;

	public static AbsoluteLayout m_absolutelayout;
	private File mFileTemp;
	
	public static ImageButton Img_btn_preview_fullView;
	public static Boolean isRequestCodeOK = false;
	public static MediaPlayer media_player;
	static ProgressDialog pDialog;

	Uri     fileUri;
	String  strMusicPath;
	Uri     uriMusicPath;

	int Seleted_OptionPosition_FromSlider;
	

	File dir;
	IabHelper mHelper;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Bitmap ChosenImage=null;
		if(resultCode==Activity.RESULT_OK){
			
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        	
	        	switch (requestCode) {
	        	
				case 3:
					
		            try 
		            { 
		               pDialog = new ProgressDialog(m_context);
		           	   pDialog.setMessage("Please wait..");
		        	   pDialog.setCancelable(false);
		        	   pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					   pDialog.show();
					   
		            	 Bundle extras = data.getExtras();
			                if (extras != null)
			                {
			                    //Get image
			                	String Path = extras.getString("Path");
			                	 ChosenImage = BitmapFactory.decodeFile(Path);                   	
			                }
			               
			          
									
			                Drawable dr = new BitmapDrawable(ChosenImage);
			                
			                switch (Seleted_OptionPosition_FromSlider) {
			                
							case 0:						
								m_absolutelayout.setBackgroundDrawable(dr);
								break;
							
			                case 4 :									
								getImageLayout(ChosenImage,"");	 								  	
								break;							
									
							case 7:				
								getImageLayout(ChosenImage,"");
								break;
						
							
							
							case 5:							
								getImageLayout(ChosenImage,"");	
								break;
							
							case 1:
								
								try {

									File sdcard = Environment.getExternalStorageDirectory();
									File dir = new File(sdcard.getAbsolutePath() + "/KWKComic/");
									dir.mkdirs();
									
									// Save the image so its EXIF orientation can be read back
									File f = new File(dir, "Cropped.png");		
									FileOutputStream ops = new FileOutputStream(f);
										
									ChosenImage   .compress(Bitmap.CompressFormat.PNG, 50, ops);
									ops.flush();
									ops.close();
									 
									ExifInterface ei = new ExifInterface(f.getPath());
								    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
									
								    switch (orientation) {
								    
								        case ExifInterface.ORIENTATION_ROTATE_90:
								        	ChosenImage = RotateBitmap(ChosenImage, 90);
								        	
								            break;
								        case ExifInterface.ORIENTATION_ROTATE_180:
								        	ChosenImage = RotateBitmap(ChosenImage, 180);
								            break;	  
								    }
								   

								} catch (Exception e) {
								}
								
								getImageLayout(ChosenImage,"") ;
								break;
								
							case 3:
								getImageLayout(ChosenImage,"");
								break;

							default:
								break;
							}
					            
		                if(pDialog.isShowing())
		            	   {
		            		  pDialog.dismiss();
		            	   }
					} 
		            catch (Exception e) {
						
					}
	        	
					
					break;
					
				case 100:
									
					
					  mFileTemp = new File(fileUri.getPath());
					
					 startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					 break;
				 
				case 300:
					
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					
					
					  fileUri = data.getData();
						
					  String[] filePathColumn = {   MediaStore.Images.Media.DATA  };
                      Cursor cursor = getContentResolver().query(fileUri,
                              filePathColumn, null, null, null);
                      cursor.moveToFirst();

                      int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                     String picturePath = cursor.getString(columnIndex);
                     cursor.close();
					  
                     if (picturePath != null) 
                     {                      
                    	 
                    	 Bitmap ori = BitmapFactory.decodeFile(picturePath);
                         
                         if(pDialog.isShowing())
                    	    {
                    		  pDialog.dismiss();
                    	    } 
                    	 
                    	  if (ori.getWidth() >=2000 || ori.getHeight()>=2000 ) 
                     	 {
                     		OpenAlertFor_ImageSize(fileUri,picturePath,ori.getHeight(),ori.getWidth());
                   
                     	 }
                    	  else 
                     	 {
                     		         mFileTemp = new File(picturePath);					 
                     		         startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
                     	 }
                       
					} else
                    {
                    	 
                    	// No local file path: fetch the image from its remote location
                    	String newpath=((fileUri.getPath().substring(3)));
                    	if(pDialog.isShowing())
                    	    {
                    		  pDialog.dismiss();
                    	    }  
                    	new DownloadImageFromServer().execute(newpath);
                    }
					
					  
					 break;
					 
				case 400:
					
					if (data != null && data.getData() != null) {
					
					uriMusicPath = data.getData();	

	                strMusicPath = uriMusicPath.getPath();

					        try {
									media_player = MediaPlayer
											.create(m_context, uriMusicPath);
									InsertPhoto();
								} catch (Exception e) {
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
				// Result was consumed by the in-app billing helper
				isRequestCodeOK =true;
				
				int tab = Android_tab_container.tabHost.getCurrentTab();
				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE==123) {
					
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
						savePayment(m_context);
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
	public void onClick(View v) {
		
		int id = v.getId();
		switch (id) {
		case R.id.img_btn_preview:
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(0);
			break;
		case R.id.img_btn_preview_fullview:
			Android_tab_container.Open_Preview_Dialog(m_context,"");		
		    break;
		case R.id.btn_cancel_preview:

			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			
		    break;
		case R.id.img_btn_logout:		
			
			
			finish();			
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin",false);
	          
			   if(Activity_Splash.Delete_LoginImages_Reload(m_context))
			   {
				  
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
			
			
			 Android_tab_container.IntentShare(m_context,"Share");
			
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
