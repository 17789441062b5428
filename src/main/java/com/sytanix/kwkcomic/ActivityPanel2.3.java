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

public class ActivityPanel2 extends FragmentActivity implements View.OnClickListener  , FontPickerDialog.FontPickerDialogListener{
 
	Typeface tf;
	
	
	public static AbsoluteLayout m_absolutelayout;
	
	private Integer[] mThumbIds;
	
	ImageAdapter adapter;
	File dir;
	File[] dirFiles;
	
	Uri fileUri;
	
	public static  int REQUEST_CODE_INAPPPURCHASE = 123;
	
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
 
	
	int Seleted_OptionPosition_FromSlider; 
	int Selected_OptionPosition_FromGrid;
 	
	String KitID;
	String KitPrise;
	
	private Context m_context;
	
	
	// Each Slider option item shows own images.
	public void OpenNormalDialog(final Context ct, final int Option, final String ForWhat)
	{
		  final Dialog dialog = new Dialog(ct);
		  
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     
		    // Use the custom_alert layout
		    dialog.setContentView(R.layout.custom_alert);
		      
 		    TextView txt = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		    
		    txt.setTypeface(tf);  
		   
		    txt.setText( ct.getResources().getString(R.string.select_background));
		    
 	        ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
	    	ImageButton img_btn_start =  (ImageButton) dialog.findViewById(R.id.img_btn_start);
	    	img_btn_start.setVisibility(View.GONE);
	    	
	    	ListView list_splash = (ListView) dialog.findViewById(R.id.list_splash);
	    	list_splash.setVisibility(View.GONE);
	    	GridView grid_splash = (GridView) dialog.findViewById(R.id.grid_splash);
	    	grid_splash.setVisibility(View.VISIBLE);
	    	
	    	final Button img_btn_buy =  (Button) dialog.findViewById(R.id.img_btn_login);
	    	
	    	 int[] Aritems;
	    	/*
	    	 *  Get resource According to Position 
	    	 * */
	    	  if(ForWhat.equals("kitimage"))
	    	  {
	    		  	 img_btn_start.setVisibility(View.GONE);
	    		  	 
	    		  	 img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
	    		  	 
	    		  	 img_btn_buy.setVisibility(View.VISIBLE);
	    		  	 
	    		  	 img_btn_buy.setTypeface(tf);
	    		  	 
	    		  	 img_btn_buy.setText( ct.getResources().getString(R.string.enter_buy) + " "+"$"+KitPrise );
	    		  	 
	    		  	 Aritems = new  int[ArrayList_Images.size()];	    		  	 
	    		  	 
	    		  	   
				    txt.setText( ct.getResources().getString(R.string.select_supermankit));
				    ImageAdapter adapter = new ImageAdapter(m_context,Aritems, null, Seleted_OptionPosition_FromSlider, null, "kitimage");
				    grid_splash.setAdapter(adapter);
				    grid_splash.setOnItemClickListener(null);
		    	    
	    	  }else if(ForWhat.equals("free_kitimage"))
	    	  {
	    		  	 img_btn_start.setVisibility(View.GONE);
	    		  	 
	    		  	 img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
	    		  	 
	    		  	 img_btn_buy.setVisibility(View.VISIBLE);
	    		  	 
	    		  	 img_btn_buy.setTypeface(tf);
	    		  	 
	    		  	 img_btn_buy.setText( ct.getResources().getString(R.string.enter_download));
	    		  	 
	    		  	 Aritems = new  int[ArrayList_Images.size()];	    		  	 
	    		  	 
	    		  	   
				    txt.setText( ct.getResources().getString(R.string.select_supermankit));
				    ImageAdapter adapter = new ImageAdapter(m_context,Aritems, null, Seleted_OptionPosition_FromSlider, null, "free_kitimage");
				    grid_splash.setAdapter(adapter);
				    grid_splash.setOnItemClickListener(null);
	    	  } else{ 
	    	   
 	    	     // Each slider option reads its own folder under the app's files directory and
 	    	     // sizes the grid from it.
 	    	     switch (Seleted_OptionPosition_FromSlider) 
	    	{
	    	
				case 0:
					String path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_Background;
	
					dir = new File(path);
	
					// If the folder is absent or empty, only the colour entries are shown.
					if (dir.exists()) {
						dirFiles = dir.listFiles();
	
						if (dirFiles.length > 0 || dirFiles.length != 0) {
							// Cells are the colour entries plus one per stored file; 10 colours
							// and 3 files give 13 cells.
							Aritems = new int[getResources().getIntArray(R.array.Array_of_grid_item).length + dirFiles.length];
							
							 txt.setText( getResources().getString(R.string.select_background));							
				
							grid_splash
									.setAdapter(new ImageAdapter(
											ActivityPanel2.this,
											Aritems,
											null,
											Seleted_OptionPosition_FromSlider,
											null, ""));
						} else if (dirFiles.length <= 0) {
							Aritems = new int[getResources().getIntArray(
									R.array.Array_of_grid_item).length];
							
							 txt.setText( getResources().getString(R.string.select_background));
	 	
							grid_splash
									.setAdapter(new ImageAdapter(
											ActivityPanel2.this,
											Aritems,
											null,
											Seleted_OptionPosition_FromSlider,
											null, ""));
						}
	
					} else {
	
						Aritems = new int[getResources()
								.getIntArray(R.array.Array_of_grid_item).length];
						 txt.setText( getResources().getString(R.string.select_background));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null, ""));
	
					}
	
					break;
	
				case 1:
					path = m_context.getFilesDir()
					+ File.separator
					+ AppConstant.TAG_KWKComic
					+ File.separator
					+ AppConstant.TAG_Folder_Character;
					
					dir = new File(path);
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
						// Two extra cells come before the files, matching grid positions 0
						// (gallery) and 1 (camera) in the click handler; 4 files give 6 cells.
						Aritems = new int[dirFiles.length+2];
						 txt.setText( getResources().getString(R.string.insert_photo));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
						
						
					break;
				case 2:
					path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_Music;
	
					dir = new File(path);
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
					// One extra cell matches position 0, which picks a sound.
					Aritems = new int[dirFiles.length+1];
					 txt.setText( getResources().getString(R.string.add_sound));
					grid_splash.setAdapter(new ImageAdapter(this, Aritems,
							null, Seleted_OptionPosition_FromSlider, null, ""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
					break;
					
				case 3:
					// add widgets
					
					path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_Widget;
	
					dir = new File(path);
					 txt.setText( getResources().getString(R.string.add_widgets));
					// If the widget folder is absent or empty, no adapter is set and the grid
					// stays empty.
					if (dir.exists()) {
						dirFiles = dir.listFiles();
						if (dirFiles.length > 0) {
							Aritems = new int[dirFiles.length];
							grid_splash.setAdapter(new ImageAdapter(this, Aritems,
									null, Seleted_OptionPosition_FromSlider, null,""));
						
						}
						
					} 
					
					break;
					
				case 4:
					// For Add text
					
					path = m_context.getFilesDir()
					+ File.separator
					+ AppConstant.TAG_KWKComic
					+ File.separator
					+ AppConstant.TAG_Folder_ChatBubble;
					
					dir = new File(path);
					dirFiles = dir.listFiles();
					
					// listFiles returns null for a missing folder, so this case expects the chat
					// bubble folder to exist.
					Aritems = new int[dirFiles.length];
					
					// Add Custom Chat-bubbles
					File dirCustomChatBubble = new File(m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_ChatBubble_Custom);
					if(dirCustomChatBubble.exists())
					{
						File [] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();
						
						// Custom bubbles are counted after the stock ones, so the total is the sum
						// of both folders.
						Aritems = new int[dirFiles.length+dirFilesCustomChatBubble.length];
					
					}
					
					 txt.setText( getResources().getString(R.string.add_text));
 				     
					grid_splash.setAdapter(new ImageAdapter(this, Aritems,
							null, Seleted_OptionPosition_FromSlider, null, ""));
					break;
				case 5:
					//for caption
					 txt.setText( getResources().getString(R.string.add_caption));
 					break;
	
				case 6:
					
					path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_AnimationGIF;
	
					dir = new File(path);
					
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
						Aritems = new int[dirFiles.length];
						 txt.setText( getResources().getString(R.string.add_animation));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null, ""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
						
						
					break;
					
				case 7:
					path = m_context.getFilesDir()
					+ File.separator
					+ AppConstant.TAG_KWKComic
					+ File.separator
					+ AppConstant.TAG_Folder_Customizable_Character;
					
					dir = new File(path);
					
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
						Aritems = new int[dirFiles.length];
						 txt.setText( getResources().getString(R.string.customizable_char));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null, ""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
						
						
				
 					
					break;
	
				default:
					break;
				}	
	    }
	    // Three columns apply to every option, including the kit dialogs.
	    grid_splash.setNumColumns(3);
	    	
	 
	    	grid_splash.setOnItemClickListener(new AdapterView.OnItemClickListener() {				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					
					// The grid position is stored before branching because InsertPhoto and the
					// background code read it from the field.
					Selected_OptionPosition_FromGrid = position;
					
					 // Only "kitimage" skips the slider switch; "free_kitimage" falls through to
					 // it.
					 if(ForWhat.equals("kitimage"))
		    	     {
		    	    	 InsertPhoto();
				     
					 } else
					 {
	 			switch (Seleted_OptionPosition_FromSlider) {
	
				case 0:
 					
					if(Selected_OptionPosition_FromGrid == 0)
					{
						// Pick a picture from the gallery
					
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						// Request code 300 marks a gallery image result.
						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), 300);
						
 					} else if(Selected_OptionPosition_FromGrid == 1)
					{
 						// Take a photo with the camera
					 	captureImage();
 					}else if(Selected_OptionPosition_FromGrid < mThumbIds.length)
					{
 						//Set Background color
 						
						m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);	

					}  else 
					{
						// Use a stored background image
						
						dir = new File (
								m_context.getFilesDir() + 
								File.separator+AppConstant.TAG_KWKComic
								+ File.separator + AppConstant.TAG_Folder_Background );
	
						dirFiles = dir.listFiles();
						
						// Grid positions from mThumbIds.length onward map to files in the
						// background folder, so with mThumbIds.length 12, position 14 opens the
						// third file. The name must hold "_KitID", "_TypeID" and "_Price"; if any
						// is missing, split leaves no second element and indexing throws.
						String imagename = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getName();
						String [] itemsKitid = imagename.split("_KitID")[1].split("_TypeID");
						
						KitID = String.valueOf(itemsKitid[0]);
						
						// The type id must be numeric
						Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
						 	
						int kitID = Integer.parseInt(KitID);
						
					
						String [] itemsPrise = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getName().split("_Price")[1].split("_PID");
						 
						KitPrise = String.valueOf(itemsPrise[0]);
							
						// Kit ID 0 means the file is applied directly as the background, with no
						// login or download.
						if(kitID == 0)	{
							
							Bitmap bitmap=BitmapFactory.decodeFile(
									dirFiles[position - mThumbIds.length].getPath()); 
							
							
							BitmapDrawable br = new BitmapDrawable(bitmap);
							m_absolutelayout.setBackgroundDrawable(br);
						
							
						}else if(!(kitID==0) &&  dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getPath().toLowerCase().contains("_Paid".toLowerCase())){
							
 							// A stored customer ID of "Skip" opens the login alert instead of
 							// starting the download.
 							if(GetSharePreference.GetInstance
									   (m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
							{
								OpenAlertDilog("Login");
								
 							}else
							{

								// The chosen file is kept so the buy button can later read the
								// product ID from its name.
								file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length];
								KitID =  String.valueOf(kitID);
								
								 							   // The kit ID is stored here because savePayment
								 							   // reads it back from preferences, not from this
								 							   // field.
								 							   GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
								 							    new DownloadURLs().execute();
							}
							
						} else if(!(kitID==0) && dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getPath().toLowerCase().contains("_Kitimage".toLowerCase()))
						{
	 						
							if(GetSharePreference.GetInstance
									   (m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
							{
								OpenAlertDilog("Login");
								
 							}else
							{
								file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length];
								KitID =  String.valueOf(kitID);
								
								   GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
								    
							    new DownloadURLs().execute();
							}
							 
							
						}else{
							
							// Set available background
							Bitmap bitmap=BitmapFactory.decodeFile(
									dirFiles[position - mThumbIds.length].getPath()); 
							
							
							BitmapDrawable br = new BitmapDrawable(bitmap);
							m_absolutelayout.setBackgroundDrawable(br);
						
						}
					}
					
					
					break;
	
				case 1:
 					
					if(Selected_OptionPosition_FromGrid == 0)
					{
						// Pick a picture from the gallery
						
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), 300);
						
					} else if(Selected_OptionPosition_FromGrid == 1)
					{
						// Take a photo with the camera
 						captureImage();
						
 					}  else 
					{
						//Insert photo in canvas
						InsertPhoto();
					 
 					}
 					
					break;
	
				case 2:
 
	 				if(Selected_OptionPosition_FromGrid == 0)
					{
						// Pick a sound
						
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

						// Request code 400 marks a picked audio result.
						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), 400);
				
					}  
					else 
					{
						//Insert photo in canvas
						InsertPhoto();
					 
 					}
					
					break;
 
 				case 3:
 
 						//Insert photo in canvas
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
				default:
					break;
					}	
					 }
					
				    // The dialog closes after every grid pick, whichever branch ran.
				    dialog.dismiss();
				}
			});
	    		 	    	  
	    	  
	    	
	    	imh_btncancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
 					dialog.dismiss();
				}
			});
	    	
	    	img_btn_buy.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					
					// The purchase path runs only when the button text contains "Buy"; any other
					// text takes the free download path.
					if(img_btn_buy.getText().toString().contains("Buy"))
					{
					    // The product ID is the text between "_PID" and "_ImageID"; for example
					    // "a_PIDkit7_ImageID3.png" gives "kit7". This relies on file_fordelete
					    // having been set by an earlier grid click.
					    String strProductID = String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
					    
					    String payload = "";
					    
				
				         // ActivityPanel1's static request code is set before the purchase flow
				         // starts, and the helper receives 10001 as its own request code.
				         ActivityPanel1.REQUEST_CODE_INAPPPURCHASE =  123;
				         mHelper.launchPurchaseFlow(ActivityPanel2.this, strProductID, 10001,   
					    	      mPurchaseFinishedListener, payload);
					    	
					    	if(dialog.isShowing())
					    	dialog.dismiss();
 						
						
					}else
					{
							
							Activity_Splash_Login.Download_InApp_KitFree("", ct, "free_Kitimage");
						
							if(dialog.isShowing())
						    dialog.dismiss();
					}
				}
			});
	    	
	    	
		     dialog.show();
	}
	
	 IabHelper mHelper;
	
	@Override
	protected void onPause() {
		super.onPause();
	}
 
	@Override
	protected void onDestroy() {
	 	// The helper is disposed before super.onDestroy and then cleared so it is not used after
	 	// disposal.
	 	if (mHelper != null) mHelper.dispose();
		mHelper = null;
		
			super.onDestroy();
	}
	
	
	/**
	 * Sends the stored customer ID and kit ID, in that order, to SavePaymentDetail; an
	 * ActivityPanel1 instance exists only to create that inner task.
	 */
	public static void savePayment(Context con){
		
		ActivityPanel1 dp = new ActivityPanel1();
 		
		Context imagecontext =con;
		   
		String customer_ID = GetSharePreference.GetInstance(imagecontext).GetStringPreferences(AppConstant.TAG_customer_ID);
		String KitID = GetSharePreference.GetInstance(imagecontext).GetStringPreferences(AppConstant.TAG_Con_KitID);
 
		 String[] ArrayString=   {
				customer_ID,KitID
			};
		 
		  dp.new SavePaymentDetail(con).execute(ArrayString);	    
		
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	     super.onSaveInstanceState(outState);
	     // The camera target is saved because the activity may be recreated while the camera app
	     // is open, and the capture result would otherwise lose its path.
	     outState.putParcelable("file_uri", fileUri);
  	}
 	  
 	/**
 	 * Returns null unless type is 200 and the folder exists or can be created. The name is "IMG_"
 	 * plus a yyyyMMdd_HHmmss timestamp plus ".jpg".
 	 */
 	private  static File getOutputMediaFile(int type){
	        
 	        File mediaFile = null ;
 	        
 	        File mediaStorageDir = new File(
  	        		Environment.getExternalStorageDirectory(), "KWKComic");

 	        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs())
 	        {
 	            String timeStamp = new SimpleDateFormat(
 	            		"yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
 	         
 
 	            // Create a media file name
 	         
 	            if (type == 200){
 	            	mediaFile = new File(mediaStorageDir.getPath() + File.separator
 	                    + "IMG_" + timeStamp + ".jpg");
 	            }
 	        }

     	return mediaFile; 
	       
 	}

	public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
	 
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Restores the camera target saved in onSaveInstanceState under the same key.
    super.onRestoreInstanceState(savedInstanceState);
    // get the file url
    fileUri = savedInstanceState.getParcelable("file_uri");
     
}

private void captureImage() {
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 200 selects the image file type in getOutputMediaFile, and the camera writes to this
        // URI.
        fileUri = getOutputMediaFileUri(200);
 	     intent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
 	        // start the image capture Intent
 	     startActivityForResult(intent, 100);
     
}


//////////////////  payment
File file_fordelete;

IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener; 
}
