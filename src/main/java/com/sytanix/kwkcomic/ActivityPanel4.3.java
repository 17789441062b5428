package com.sytanix.kwkcomic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

public class ActivityPanel4 extends FragmentActivity implements View.OnClickListener,
FontPickerDialog.FontPickerDialogListener{
	
	private Context m_context;
	public static int REQUEST_CODE_INAPPPURCHASE = 123; 
	ArrayList<Image>ArrayList_Images=new ArrayList<Image>();
	File dir;
	public static  AbsoluteLayout m_absolutelayout;
	File[]dirFiles;
	Typeface tf;
	Uri fileUri; 
	int Selected_OptionPosition_FromGrid,Seleted_OptionPosition_FromSlider;
	IabHelper mHelper;
	private Integer[]mThumbIds;
	String KitID;
	String KitPrise;
	ImageAdapter adapter;
	File file_fordelete;
	
	/**
	 * Dialog with a grid of the items for the option chosen in the slider
	 * (background, photo, sound, widget, text, caption, animation, customizable character),
	 * or of a kit to buy or download.
	 * @param ct context of current activity
	 */
	public void OpenNormalDialog(final Context ct,final int Option, final String ForWhat)
	{
		// One dialog serves every option. The title, buy button and grid contents are set by
		// ForWhat and the slider position.
		final Dialog dialog = new Dialog(ct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		
		
		
		TextView txt_checkbox=(TextView)dialog.findViewById(R.id.txt_enter_panel);
		txt_checkbox.setTypeface(tf);
		txt_checkbox.setText(ct.getResources().getString(R.string.select_background));			
		
		ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
		
			
		ImageButton img_btn_start=(ImageButton)dialog.findViewById(R.id.img_btn_start);
		img_btn_start.setVisibility(View.GONE);

		ListView listview_splash = (ListView) dialog.findViewById(R.id.list_splash);
		listview_splash.setVisibility(View.GONE);
		
		final GridView gridview_splash = (GridView) dialog.findViewById(R.id.grid_splash);		
		gridview_splash.setVisibility(View.VISIBLE);
		
		final Button img_btn_buy=(Button)dialog.findViewById(R.id.img_btn_login);
		// ForWhat is compared exactly, so case and spelling must match "kitimage" or
		// "free_kitimage". Any other value falls through to the slider switch.
		if(ForWhat.equals("kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			Drawable enterdrable=ct.getResources().getDrawable(R.drawable.input);
			img_btn_buy.setBackground(enterdrable);
			
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			// The label reads as the buy text followed by " $" and the kit price parsed from the
			// file name.
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy)+" "+"$"+KitPrise);

			// Only the array's length matters here. It is sized to ArrayList_Images and every
			// entry is zero.
			final int[] Aritems_array=new int[ArrayList_Images.size()];
			txt_checkbox.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter=new ImageAdapter(m_context, Aritems_array,
					null,Seleted_OptionPosition_FromSlider,null,"kitimage");
			gridview_splash.setAdapter(adapter);
			gridview_splash.setOnItemClickListener(null);
		}else if(ForWhat.equals("free_kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			Drawable enterdrable=ct.getResources().getDrawable(R.drawable.input);
			img_btn_buy.setBackground(enterdrable);
			
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));

			final int[] Aritems_array=new int[ArrayList_Images.size()];
			txt_checkbox.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter=new ImageAdapter(m_context, Aritems_array,
					null,Seleted_OptionPosition_FromSlider,null,"free_kitimage");
			gridview_splash.setAdapter(adapter);
			gridview_splash.setOnItemClickListener(null);
		}else{
			switch (Seleted_OptionPosition_FromSlider) {
				case 0:
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
					
					// Without the downloads folder, only the built-in colour cells are shown.
					if(dir.exists()) 
					{
						dirFiles = dir.listFiles();
						if(dirFiles.length > 0)
						{
							int BackGround=getResources().getIntArray(R.array.Array_of_grid_item).length;
							// The cell count is the built-in colours plus the downloaded
							// background files. The click handler splits positions at
							// mThumbIds.length.
							int[] Aritems = new int[BackGround+dirFiles.length];
							txt_checkbox.setText(getResources().getString(R.string.select_background));	
							gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
						}		
						else
						{
							int BackGround=getResources().getIntArray(R.array.Array_of_grid_item).length;
							int[] Aritems = new int[BackGround];
							txt_checkbox.setText(getResources().getString(R.string.select_background));	
							gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
						}					
					}else
					{
						int BackGround=getResources().getIntArray(R.array.Array_of_grid_item).length;
						int[] Aritems = new int[BackGround];
						txt_checkbox.setText(getResources().getString(R.string.select_background));	
						gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					}				
					break;
				case 1:		
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Character);
					dirFiles = dir.listFiles();			
					if(dirFiles.length > 0)
					{
						// Two extra cells come before the files: position 0 opens the gallery and
						// position 1 opens the camera, matching the click handler.
						int[] Aritems = new int[dirFiles.length+2];
						txt_checkbox.setText(getResources().getString(R.string.insert_photo));			
						gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					}
					else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
					
					break;
				case 2:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music);
					
					dirFiles = dir.listFiles();
					if(dirFiles.length > 0)
					{
						// One extra cell comes before the sound files: position 0 opens the audio
						// picker.
						int[] Aritems = new int[dirFiles.length+1];	
						txt_checkbox.setText(getResources().getString(R.string.add_sound));
						gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					}
					else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}	
					
					break;
				case 3:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Widget);
							
					txt_checkbox.setText(getResources().getString(R.string.add_widgets));
					// If the widget folder is missing or empty, the grid gets no adapter and only
					// the title is set.
					if(dir.exists()) 
					{
						dirFiles = dir.listFiles();
						if(dirFiles.length > 0)
						{
							int[] Aritems = new int[dirFiles.length];	
							gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
						}						
					}
					
					break;
				case 4:		
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble);
					
					dirFiles = dir.listFiles();	
					int[] Aritems = new int[dirFiles.length];
					
					File dirCustomChatBubble=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble_Custom);

					if(dirCustomChatBubble.exists())
					{
						File[] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();	
						
						// The count grows to include custom bubbles only when their folder exists.
						// Otherwise only the built-in bubbles are counted.
						Aritems = new int[dirFiles.length+dirFilesCustomChatBubble.length];
					}
					
					
					txt_checkbox.setText(getResources().getString(R.string.add_text));			
					gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					
					
					break;
				case 5:	
					txt_checkbox.setText(getResources().getString(R.string.add_caption));		
					
					// Captions only set the title. No adapter is attached, so the grid shows
					// nothing from this call.
					break;
				case 6:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
					
					dirFiles = dir.listFiles();		
					if(dirFiles.length > 0)
					{
						int[] Aritemsgif = new int[dirFiles.length];	
						txt_checkbox.setText(getResources().getString(R.string.add_animation));		
						gridview_splash.setAdapter(new ImageAdapter(this, Aritemsgif, null,Seleted_OptionPosition_FromSlider,null,""));
					}else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}					
					break;
					
				case 7:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Customizable_Character);
					
					dirFiles = dir.listFiles();		
					if(dirFiles.length > 0)
					{
						int[] Aritemsgif = new int[dirFiles.length];	
						txt_checkbox.setText(getResources().getString(R.string.customizable_char));		
						gridview_splash.setAdapter(new ImageAdapter(this, Aritemsgif, null,Seleted_OptionPosition_FromSlider,null,""));
					}else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}					
					break;
				default:
					break;
			}
		}
			gridview_splash.setNumColumns(3);
			// This listener replaces any one set in the branches above. "kitimage" always inserts
			// the photo, while "free_kitimage" takes the slider switch below.
			gridview_splash.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0,
						View arg1,final int position, long arg3) {
					// This is stored before use because the switch and helpers read the field
					// rather than position. Both hold the same value throughout this call.
					Selected_OptionPosition_FromGrid=position;
					if(ForWhat.equals("kitimage"))
					{
						InsertPhoto();
					}
					else
					{
					switch(Seleted_OptionPosition_FromSlider){						
						case 0:
								if(Selected_OptionPosition_FromGrid==0)
								{
									 Intent i = new Intent(Intent.ACTION_PICK, 
											 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									 // Request code 300 marks an image picked from the gallery.
									 // Code 400 below marks audio and 100 marks a camera capture,
									 // so results can be told apart.
									 startActivityForResult(Intent.createChooser(i,
											"Select Picture"), 300);
								}else if(Selected_OptionPosition_FromGrid==1)
								{
									captureImage();
								}
								else
								{	
									// Grid positions below mThumbIds.length are colours, taken
									// from Array_of_grid_item by the same position. From there on,
									// positions map to files in the background folder, so with 10
									// thumbs, position 12 is dirFiles[2].
									if (Selected_OptionPosition_FromGrid < mThumbIds.length)
									{
										m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
									}else
									{										
										dir=new File(m_context.getFilesDir()+File.separator+
												AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
										dirFiles = dir.listFiles();		
										String imagename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName();
										// Background file names carry their metadata. The kit ID
										// is the text between "_KitID" and "_TypeID", so
										// "x_KitID5_TypeID2_Price1.99_PID..." yields 5. A name
										// without either marker throws here.
										String[] items=imagename.split("_KitID");
										String[]itemsKitid=items[1].split("_TypeID");
										KitID=String.valueOf(itemsKitid[0]);									
										Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
										int kit=Integer.parseInt(KitID);
										
										//for prise
										String[]itemsPrisename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName().split("_Price");
										String[]itemspriseara=itemsPrisename[1].split("_PID");	
										KitPrise=String.valueOf(itemspriseara[0]);
										
										// Kit 0 is applied as the background at once. Any other
										// kit whose path contains "_Paid" or "_Kitimage"
										// (case-insensitive) needs a logged-in customer first.
										// Other files fall through to being applied directly.
										if(kit==0)
										{
											Bitmap mBitmap=BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
											BitmapDrawable br=new BitmapDrawable(mBitmap);
											m_absolutelayout.setBackgroundDrawable(br);
											
										}else if(kit != 0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Paid".toLowerCase()))
										{
											String GetPreferencevalue= GetSharePreference.GetInstance(m_context)
													.GetStringPreferences(AppConstant.TAG_customer_ID);
											// The customer ID "Skip" marks a user who skipped
											// login, so the login alert opens instead of a
											// download.
											if(GetPreferencevalue.equals("Skip"))
											{													
												OpenAlertDilog("Login");
											}else
											{											
												// This file is kept for the buy button, which parses
												// the product ID from its name. The kit ID is stored
												// in preferences because savePayment reads it back
												// later.
												file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
												KitID=String.valueOf(kit);
												GetSharePreference.GetInstance(m_context)
												.SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID );
												new DownloadURLs().execute();
											}
										}
										else if(kit != 0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Kitimage".toLowerCase()))
										{
											String GetPreferencevalue= GetSharePreference.GetInstance(m_context)
											.GetStringPreferences(AppConstant.TAG_customer_ID);
											if(GetPreferencevalue.equals("Skip"))
											{													
												OpenAlertDilog("Login");
											}else
											{											
												file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
												KitID=String.valueOf(kit);
												GetSharePreference.GetInstance(m_context)
												.SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID );
												new DownloadURLs().execute();
											}
											
										}else
										{
											Bitmap mBitmap=BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
											BitmapDrawable br=new BitmapDrawable(mBitmap);
											m_absolutelayout.setBackgroundDrawable(br);
										}
									}									
								}
								break;
							case 1:
								if(Selected_OptionPosition_FromGrid==0)
								{
									 Intent i = new Intent(Intent.ACTION_PICK, 
											 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									 startActivityForResult(Intent.createChooser(i,
											"Select Picture"), 300);
								}else if(Selected_OptionPosition_FromGrid==1)
								{
									captureImage();
								}
								else
								{	
									InsertPhoto();	
								}
								break;
							case 2:	
								if(Selected_OptionPosition_FromGrid==0)
								{
									 Intent i = new Intent(Intent.ACTION_PICK, 
											 MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
									 startActivityForResult(Intent.createChooser(i,
											"Select Picture"), 400);
								}
								else
								{	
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
							default:
								break;
						}
					}
					// The dialog closes after every tap, including taps that launch a picker or
					// camera.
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
					// The branch is chosen by the button's label, so the enter_buy string must
					// contain "Buy" and enter_download must not.
					if(img_btn_buy.getText().toString().contains("Buy"))
					{
						// The product ID is the text between "_PID" and "_ImageID" in the file
						// chosen on the grid. If no paid file was chosen first, file_fordelete is
						// null.
						String ProductID=String.valueOf(
							file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
						String payload = "";
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
						// Request code 10001 identifies the purchase flow result. The payload is
						// empty.
						mHelper.launchPurchaseFlow(ActivityPanel4.this, ProductID, 10001, 
								mPurchaseFinishedListener, payload);
						
						if(dialog.isShowing())
							dialog.dismiss();
					}else
					{
						Activity_Splash_Login.Download_InApp_KitFree(
								"",ct,"free_Kitimage");													
						if(dialog.isShowing())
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
		// The billing helper is released before super.onDestroy. The field is cleared so later
		// code sees it as gone.
		if (mHelper != null) mHelper.dispose();
		  mHelper = null;
		super.onDestroy();
		
	}
	
	/**
	 * Sends the customer ID and the kit ID saved at selection time. The kit ID must be stored
	 * before this runs, or an empty or stale value is sent.
	 */
	public static void savePayment(Context con)
	{
		String[]  param=new String[2];
		param[0]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID);
		param[1]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_Con_KitID);
		
		ActivityPanel1 obj=new ActivityPanel1();
		obj.new SavePaymentDetail(con).execute(param);
	}
	
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
		
		    
	    	  @Override
	    	    protected void onSaveInstanceState(Bundle outState) {
	    	        super.onSaveInstanceState(outState);
	    	        // Save file url in bundle
	    	        outState.putParcelable("file_uri", fileUri);
	    	    }   
	    	    /**
	    	     * Only type 200 produces a file; any other type returns null. It also returns null
	    	     * when the external folder cannot be created.
	    	     */
	    	    private static File getOutputMediaFile(int type) 
	    	    {
	    	        File mediaFile = null;
	    	        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), 
	    	                "KWKComic");
	    	       
	    	        // Create the storage directory if it does not exist
	    	        if (!mediaStorageDir.exists()) {
	    	            if (!mediaStorageDir.mkdirs()) {
	    	                
	    	                return null;
	    	            }
	    	        }

	    	        // Create a media file name
	    	        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
	    	                Locale.getDefault()).format(new Date());
	    	        // Names follow "IMG_yyyyMMdd_HHmmss.jpg". Two captures within the same second
	    	        // get the same name.
	    	        if (type == 200) {
	    	            mediaFile = new File(mediaStorageDir.getPath() + File.separator
	    	                    + "IMG_" + timeStamp + ".jpg");
	    	        } else {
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

	    	        // get the file url
	    	        fileUri = savedInstanceState.getParcelable("file_uri");
	    	    }
	    	    
	    		private void captureImage() 
	    		{
	    		   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		   
	    		// create a file to save the image
	   	        fileUri = getOutputMediaFileUri(200);

	   	        // set the image file name
	   	        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

	    		   startActivityForResult(intent, 100);    
	    		}
	
}
