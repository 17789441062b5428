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

public class ActivityPanel3 extends FragmentActivity implements 
View.OnClickListener
 ,FontPickerDialog.FontPickerDialogListener
{
	
	File[] dirFiles;
	File dir;
	int Selected_OptionPosition_FromGrid;
	private Context m_context;
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	 
		public static AbsoluteLayout m_absolutelayout;	
		
		int Seleted_OptionPosition_FromSlider;			
		
		String KitID,KitPrise;
		File file_fordelete;
		IabHelper mHelper;
		
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
		
		Typeface tf;
		ImageAdapter adapter;
		ArrayList<Image> ArrayList_Images = new ArrayList<>();
		private Integer[] mThumbIds;
		
		@Override
		protected void onPause() {
			super.onPause();			
		}
		@Override
		protected void onDestroy() {
	        // The purchase helper is released before the activity is torn down, and the field is
	        // cleared so the helper is not used afterwards.
	        if (mHelper != null) mHelper.dispose();
	        mHelper = null;
			super.onDestroy();
			
		}
		public static void savePayment(Context context)
		{
				String cus_kitId[] = {GetSharePreference.GetInstance(context).GetStringPreferences(AppConstant.TAG_customer_ID),
						GetSharePreference.GetInstance(context).GetStringPreferences(AppConstant.TAG_Con_KitID)};
				// SavePaymentDetail is an inner class of ActivityPanel1, so an enclosing instance
				// is needed to create it. The arguments are the customer ID, then the kit ID.
				ActivityPanel1 m1=new ActivityPanel1();
				 		m1. new SavePaymentDetail(context).execute(cus_kitId);
			
		}
		/**
		 * CAPTURE IMAGE FUNCTIONS
		 */  
		  @Override
		  protected void onSaveInstanceState(Bundle outState) {
		    // The capture target is saved because the activity may be recreated while the camera
		    // app is in front. Without it the result could not be located.
		    super.onSaveInstanceState(outState);
		    // save file url in bundle
		    outState.putParcelable("file_uri", fileUri);
		  }
		  
		  /**
		   * Creating file uri to store image
		   */
		  Uri fileUri;
		  public Uri getOutputMediaFileUri(int type) {
		    return Uri.fromFile(getOutputMediaFile(type));
		  }
		  /**
		   * Returns null when the folder cannot be created or the type is not 200. Callers passing
		   * the result to Uri.fromFile must expect that.
		   */
		  private static File getOutputMediaFile(int type) {
		 
		    // External sdcard location
		    File mediaStorageDir = new File(
		        Environment
		            .getExternalStorageDirectory(),
		        "KWKComic");
		 
		    // Create the storage directory if it does not exist
		    if (!mediaStorageDir.exists()) {
		      if (!mediaStorageDir.mkdirs()) {
		        return null;
		      }
		    }
		 
		    // Create a media file name
		    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
		    File mediaFile;
		    if (type == 200) {
		      mediaFile = new File(mediaStorageDir.getPath() + File.separator +"IMG_" + timeStamp + ".jpg");
		    } else {
		      return null;
		    }
		 
		    return mediaFile;
		  }
		  @Override
		  protected void onRestoreInstanceState(Bundle savedInstanceState) {
		    super.onRestoreInstanceState(savedInstanceState);
		    // Restores the capture target written in onSaveInstanceState.
		    fileUri = savedInstanceState.getParcelable("file_uri");
		  }
		  
		  /**
		   * Capture Image from camera
		   */
		  private void captureImage() {
		    Intent intent = new Intent(
		        MediaStore.ACTION_IMAGE_CAPTURE);
		 
		    // 200 is the only type that yields a file. Any other value makes getOutputMediaFile
		    // return null.
		    fileUri = getOutputMediaFileUri(200);
		 
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		 
		    // start the image capture Intent
		    startActivityForResult(intent, 100);
		  }
		  
	
  /**
   * Shows the picker dialog. ForWhat selects the mode: "kitimage" is a paid kit with a buy button,
   * "free_kitimage" is a free kit with a download button, and anything else lists items for the
   * slider option chosen in Seleted_OptionPosition_FromSlider.
   */
  public void OpenNormalDialog(final Context ct,int Option,String ForWhat) 
  {     
  		final Dialog dialog = new Dialog(ct);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.custom_alert);
      TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
       text.setTypeface(tf);
       
      text.setText(ct.getResources().getString(R.string.select_background));	
      ImageButton imh_btncancel = (ImageButton)dialog.findViewById(R.id.img_btn_cancel);
      
      ImageButton img_btn_next=(ImageButton)dialog.findViewById(R.id.img_btn_start);
      img_btn_next.setVisibility(View.GONE);
      
      ListView dialoglist =(ListView)dialog.findViewById(R.id.list_splash);
      dialoglist.setVisibility(View.GONE);
      GridView dialogGrid =(GridView)dialog.findViewById(R.id.grid_splash);
      dialogGrid.setVisibility(View.VISIBLE);
      
      Button img_btn_buy = (Button)dialog.findViewById(R.id.img_btn_login);
      
      	if(ForWhat.equals("kitimage"))
      	{
      		img_btn_next.setVisibility(View.GONE);
      		img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
      		img_btn_buy.setVisibility(View.VISIBLE);
	      	img_btn_buy.setTypeface(tf);
	      	img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy)+" "+"$"+KitPrise);
	      	
	      	int[] Aritems = new int[ArrayList_Images.size()];
	      	text.setText(ct.getResources().getString(R.string.select_supermankit));	
      		 ImageAdapter adapter=new ImageAdapter(m_context, Aritems,null, Seleted_OptionPosition_FromSlider,null,ForWhat);
      		dialogGrid.setAdapter(adapter);
      		dialogGrid.setOnItemClickListener(null);    		
      	}
      	else if(ForWhat.equals("free_kitimage"))
      	{
      		img_btn_next.setVisibility(View.GONE);
      		img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
      		img_btn_buy.setVisibility(View.VISIBLE);
	      	img_btn_buy.setTypeface(tf);
	      	img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));
	      	
	      	int[] Aritems = new int[ArrayList_Images.size()];
	      	text.setText(ct.getResources().getString(R.string.select_supermankit));
      		 ImageAdapter adapter=new ImageAdapter(m_context, Aritems,null, Seleted_OptionPosition_FromSlider,null,ForWhat);
      		dialogGrid.setAdapter(adapter);
      		dialogGrid.setOnItemClickListener(null);    		
      	}
      	else
      	{
      		switch(Seleted_OptionPosition_FromSlider) 
	      	{
	      	case 0:
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
	 				if(dir.exists())
	 				{
	 				
	 			      dirFiles= dir.listFiles();
	 			      // Both tests are true only for a non-empty listing, so this is the same as
	 			      // length > 0.
	 			      if(dirFiles.length>0 || dirFiles.length!=0)
	 					{
	 			    		// The background grid holds the palette colours followed by every
	 			    		// stored background file.
	 			    		int[] Aritems = new int[this.getResources().getIntArray(R.array.Array_of_grid_item).length + dirFiles.length];
	 			          	text.setText(getResources().getString(R.string.select_background));	
	 				        dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 					}
	 			      else
	 				  {
	 				    	int[] Aritems = new int[this.getResources().getIntArray(R.array.Array_of_grid_item).length];
	 				    	text.setText(getResources().getString(R.string.select_background));	
	 				        dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				  }  					
	 				}
	 				else
	 				{
	 					int[] Aritems = new int[this.getResources().getIntArray(R.array.Array_of_grid_item).length];
	 			    	text.setText(getResources().getString(R.string.select_background));	
	 				        dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				}
	 			
	 				 break;
	      	case 1:
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Character);
	 				
	      		dirFiles= dir.listFiles();
	         
	 				if(dirFiles.length>0)
	 				{	 					
		  				 // Two extra cells sit before the files. In the click handler, position 0
		  				 // opens the gallery and position 1 the camera.
		  				 int[] Aritems = new int[dirFiles.length +2];
		  				text.setText(getResources().getString(R.string.insert_photo));
		  				 
		  			dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				}
	 				else
	 				{
	 					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				}
	 			
	      		 break;
	      		 
	      	case 2:
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music);
	 				        
	 				dirFiles= dir.listFiles();
	 				if(dirFiles.length>0)
	 				{	 				
		 				 // One extra cell at position 0 opens the audio picker, and the files
		 				 // follow it.
		 				 int[] Aritems = new int[dirFiles.length +1];
		 				text.setText(getResources().getString(R.string.add_sound));
		 				 
		 			dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				}
	 				else
	 				{
	 					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				} 				
	 				 break;
	      	case 3:
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Widget);
	 				        
	 			text.setText(getResources().getString(R.string.add_widgets));
	 				// The adapter is set only when the widget folder exists and has files.
	 				// Otherwise the grid stays empty under the title.
	 				if(dir.exists())
					{
					  dirFiles= dir.listFiles();
					      if(dirFiles.length>0)
					      {
					    	  int[] Aritems = new int[dirFiles.length];
					      	
					   	dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
					      }
					}	
				 break;
	      	case 4:
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble);
	 				        
	 				dirFiles= dir.listFiles();
	 				 int[] Aritems = new int[dirFiles.length];
	 				 
	 				 File dirCustomChatBubble = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble_Custom);
		 				if(dirCustomChatBubble.exists())
		 					{
		 					  File[] dirFilesCustomChatBubble= dirCustomChatBubble.listFiles();		 				      
							   // When the custom folder exists, the grid covers both the built-in
							   // and the custom chat bubbles.
							   Aritems = new int[dirFiles.length +dirFilesCustomChatBubble.length];
							   
		 					}
					
	 				 text.setText(getResources().getString(R.string.add_text));	
	 				dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				 break;
	      	case 5:
	      		
	      	    // This option sets only the title and gives the grid no adapter.
	      	    text.setText(getResources().getString(R.string.add_caption));	         
				 break;
	      		 
	      	case 6:
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
	 				
	 			dirFiles= dir.listFiles();
	 				 if(dirFiles.length>0)
	 				 {
		 				 int[] Animationitems = new int[dirFiles.length];
		 				 
		 				text.setText(getResources().getString(R.string.add_animation));
		 			 dialogGrid.setAdapter(new ImageAdapter(this, Animationitems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				 }
	 				 else
	 				 {
	 					 Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				 }
	 				 break;
	      	case 7:
	      		dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Customizable_Character);
  				dirFiles= dir.listFiles();
  				 if(dirFiles.length>0)
				 {
	 				 int[] Customizableitems = new int[dirFiles.length];
	 				text.setText(getResources().getString(R.string.customizable_char));
	 				 
	 				dialogGrid.setAdapter(new ImageAdapter(this, Customizableitems,null, Seleted_OptionPosition_FromSlider,null,""));
				 }
	 				else
	 				 {
	 					 Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				 }
	      		 break;
	      		 
	      	}
      	}
      // All modes share a three-column grid.
      dialogGrid.setNumColumns(3);
      dialogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  
	 @Override
	       public void onItemClick(AdapterView<?> parent, View view,
	              int position, long id) {
	          // selected item  
        	  Selected_OptionPosition_FromGrid=position;
        	  // In kit-image mode every click goes straight to InsertPhoto, whatever slider option
        	  // is selected.
        	  if(ForWhat.equals("kitimage"))
        		  InsertPhoto();
        	  else
        	  {
			  switch(Seleted_OptionPosition_FromSlider) 
			  {
			    case 0:
			    	
		           // put in seleted FromSlider is 0 //next
		    		if(Selected_OptionPosition_FromGrid==0)
					{
						// Opening a gallery
						Intent i = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						
			//REQUEST REFER From GALLERY 
		    		    startActivityForResult(Intent.createChooser(i, "Select Picture"),300);
					}
					else if(Selected_OptionPosition_FromGrid==1)
					{
						captureImage();
						// Generate the Picture from camera here.
					}
					else
					{
						if(Selected_OptionPosition_FromGrid<mThumbIds.length)
						m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
						else
			    		{
			    		dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
			 			dirFiles= dir.listFiles();
			 			 // Grid cells below mThumbIds.length are palette colours, and later cells
			 			 // map to files in this folder in listFiles order. For example, with 10
			 			 // thumbnails, position 12 picks dirFiles[2].
			 			 String imagename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName();	 			
			 			  // The file name must contain "_KitID" and later "_TypeID". The text
			 			  // between them is the kit ID, so "a_KitID5_TypeID1" gives "5". A name
			 			  // without both markers throws here.
			 			  String[] itemsKitid=imagename.split("_KitID")[1].split("_TypeID");		 		  
			 			KitID=String.valueOf(itemsKitid[0]);
			 			// the type ID must be numeric
			 			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
			 			int kit=Integer.parseInt(KitID);
			 			
			 			
						// The price is the text between "_Price" and the following "_PID". It is
						// kept for the buy button label.
						String[] items=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName().split("_Price")[1].split("_PID");		 
						KitPrise=String.valueOf(items[0]);
			    		    // Kit 0 is applied directly as the panel background, with no login or
			    		    // download.
			    		    if(kit==0)
							{
								   // Here position equals Selected_OptionPosition_FromGrid, so
								   // both index the same file.
								   Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());	
		 		    		   BitmapDrawable br = new BitmapDrawable(bitmap);
		 		    		   m_absolutelayout.setBackgroundDrawable(br);
							}
							else if(kit!=0 && (  dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains(("_Paid").toLowerCase())))
							{
								// A stored customer ID of "Skip" means no login, so a login prompt
								// is shown instead of starting the download.
								boolean login=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip");
								if(login)
								{
									OpenAlertDilog("Login");
									
								}
								else
								{
									// This file is remembered so the buy button can later read the
									// product ID from its name.
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									 KitID=String.valueOf(kit);
									GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
									DownloadURLs mURLs=new DownloadURLs();
									mURLs.execute();
								}
							}
							else if(kit!=0 && (dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())))//  freekitimages
							{
								boolean login=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip");
								if(login)
								{
									OpenAlertDilog("Login");
									
								}
								else
								{
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									 KitID=String.valueOf(kit);
									 GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
									 DownloadURLs mURLs=new DownloadURLs();
									 mURLs.execute();
								}
							}
							else
							{
								Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());	
				    		   BitmapDrawable br = new BitmapDrawable(bitmap);
				    		   m_absolutelayout.setBackgroundDrawable(br);
							}
			    		}								
					}
					break;
		 	// put in seleted FromSlider is 1 //next
					case 1:
						if(Selected_OptionPosition_FromGrid==0)
						{
							Intent i = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							
				//REQUEST REFER From GALLERY 
			    		    startActivityForResult(Intent.createChooser(i, "Select Picture"),300);
						}
						else if(Selected_OptionPosition_FromGrid==1)
						{
							captureImage();
							// Generate the Picture from camera here.
						}
						else
						{
							InsertPhoto();
						}
						
						break;
					// put in seleted FromSlider is 2 //next
					case 2:
						if(Selected_OptionPosition_FromGrid==0)
						{
							// Opening a gallery
							Intent i = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
							
				//REQUEST REFER From GALLERY 
			    		    startActivityForResult(Intent.createChooser(i, "Select Picture"),400);
						}
						else
						{
							InsertPhoto();
						}
						
						break;
					// put in seleted FromSlider is 3 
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
					}
			    }
			  // The dialog closes after every item click, including ones that started another
			  // activity.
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
        	  // The purchase path is chosen only when the label contains "Buy". The label text set
        	  // from R.string.enter_buy must keep that word.
        	  if(img_btn_buy.getText().toString().contains("Buy"))
        	  {         	  
		        	  // The product ID is the text between "_PID" and "_ImageID" in the remembered
		        	  // file's name. This needs a prior paid-kit click to have set file_fordelete.
		        	  String	strProductID=String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
		            
		             // developer payload is left empty
		             String payload = "";
		            // ActivityPanel1's static request code is set to 123 before the purchase flow
		            // starts.
		            ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
		             // Request code 10001 identifies this purchase, and its outcome goes to
		             // mPurchaseFinishedListener.
		             mHelper.launchPurchaseFlow(ActivityPanel3.this, strProductID, 10001,
		                     mPurchaseFinishedListener, payload);
		             if(dialog.isShowing())
		       		  dialog.dismiss();
        	  }
        	  else
        	  {
        		  // The non-buy label path requests the free kit download, then closes the dialog.
        		  Activity_Splash_Login.Download_InApp_KitFree("",ct,"free_Kitimage");
        		  if(dialog.isShowing())
        	       	  dialog.dismiss();
        	  }
        	 
          }
      });
      dialog.show();
  }
  
}
