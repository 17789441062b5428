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

public class ActivityPanel5 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	private Context m_context;
	public static AbsoluteLayout m_absolutelayout;
	File file_fordelete;

	Uri fileUri;

	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	
	int Seleted_OptionPosition_FromSlider,Selected_OptionPosition_FromGrid;
	private Integer[] mThumbIds;
	
	ImageAdapter adapter;
	File dir;
	File[] dirFiles;
	Typeface tf;
	
	
	/**
	 * Opens the selection dialog.
	 * @params ct,Option,ForWhat
	 * 	kitimage 		- shows the in app purchase kit images
	 *  free_kitimage 	- shows the free kit images
	 *  anything else	- shows the downloaded items for the option selected in the slider
	 */
    public void OpenNormalDialog(final Context ct,int Option,final String ForWhat)
    {
    	
		final Dialog dialog=new Dialog(ct);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView txt=(TextView)dialog.findViewById(R.id.txt_enter_panel);
		txt.setTypeface(tf);
		txt.setText(ct.getResources().getString(R.string.select_background));
		
		ImageButton imh_btncancel=(ImageButton) dialog.findViewById(R.id.img_btn_cancel);
		ImageButton img_btn_start=(ImageButton) dialog.findViewById(R.id.img_btn_start);
		   img_btn_start.setVisibility(View.GONE);
		   
		ListView listview=(ListView) dialog.findViewById(R.id.list_splash);
		listview.setVisibility(View.GONE);
		GridView grid_splash=(GridView) dialog.findViewById(R.id.grid_splash);
		grid_splash.setVisibility(View.VISIBLE);
		final Button img_btn_buy=(Button) dialog.findViewById(R.id.img_btn_login);
	
	
		if(ForWhat.equals("kitimage"))
		{
			
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy) + " " + "$" +  KitPrise);
			// Only the length comes from ArrayList_Images. All elements stay zero.
			int[] AritemsERROR=new int[ArrayList_Images.size()];
			
			txt.setText(ct.getResources().getString(R.string.select_supermankit));
			
		
			ImageAdapter adapter=new ImageAdapter(m_context, AritemsERROR, null,Seleted_OptionPosition_FromSlider,null,"kitimage");
			grid_splash.setAdapter(adapter);
			grid_splash.setOnItemClickListener(null);
			
		}
		else if(ForWhat.equals("free_kitimage"))
		{
			
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));
			int[] AritemsERROR=new int[ArrayList_Images.size()];
			
			txt.setText(ct.getResources().getString(R.string.select_supermankit));
			
		
			ImageAdapter adapter=new ImageAdapter(m_context, AritemsERROR, null,Seleted_OptionPosition_FromSlider,null,"free_kitimage");
			grid_splash.setAdapter(adapter);
			grid_splash.setOnItemClickListener(null);
			
		}
		
		else
		{/* Check Option is selected from slider and open Grid item for slected item */
			switch (Seleted_OptionPosition_FromSlider) 
			{
			
				case 0:/* For Backgrounds */
		
				 
				    dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Background);
				    if (dir.exists()) {
				    dirFiles = dir.listFiles();
				    if (dirFiles.length > 0 || dirFiles.length != 0) {
				    // The cell count is the preset colour entries plus the downloaded background
				    // files. For example, 10 presets and 3 files give 13 cells.
				    int[] Aritems123=new int[getResources().getIntArray(R.array.Array_of_grid_item).length + dirFiles.length];
					txt.setText(getResources().getString(R.string.select_background));
							
					grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
				    } else {
				    	int[] Aritems123=new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
						txt.setText(getResources().getString(R.string.select_background));
								
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
				    }
	
				    } else {
				    	int [] Aritems123=new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
						txt.setText(getResources().getString(R.string.select_background));
								
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
				    }
				    
				    break;
					
				case 1: /* For Character */
							
					/* Set Exist folder in to File fr get the files from specific location */
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
					dirFiles = dir.listFiles();
					
					if (dirFiles.length > 0) {
						// Two extra cells come before the files. In the click handler, position 0
						// is the gallery and position 1 is the camera.
						int[] Aritems123=new int[dirFiles.length + 2]; 
						txt.setText(getResources().getString(R.string.insert_photo));
							
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						// When the folder is empty, no adapter is set, and the dialog still opens
						// with an empty grid.
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}					
					
					break;
					
				case 2: /* For Music */
					
					/* Set Exist folder in to File fr get the files from specific location */					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Music);
					dirFiles = dir.listFiles();
					
					if (dirFiles.length > 0) {
						// One extra cell comes first. Position 0 opens the audio picker, and the
						// rest map to files.
						int[] Aritems123=new int[dirFiles.length + 1]; 
						txt.setText(getResources().getString(R.string.add_sound));
							
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}					
					
					break;
				
				case 3: /* For Widget */
					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
					txt.setText(getResources().getString(R.string.add_widgets));
						
					if (dir.exists()) {
					    dirFiles = dir.listFiles();
							
					    if (dirFiles.length > 0) {
							int[] Aritems123=new int[dirFiles.length]; 
							grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					    }
					} 

				break;
				
				case 4: /* For ChatBubble */
					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
					dirFiles = dir.listFiles();
					// Stock bubbles are counted first. When the custom folder exists, the array is
					// resized to hold stock plus custom files.
					int[] Aritems12 = new int[dirFiles.length];
					File dirCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator
							+ AppConstant.TAG_Folder_ChatBubble_Custom);

					if (dirCustom.exists()) {
						File[] dirFiles_Custom = dirCustom.listFiles();
						Aritems12 = new int[dirFiles.length + dirFiles_Custom.length];
					}
					txt.setText(getResources().getString(R.string.add_text));
						
					grid_splash.setAdapter(new ImageAdapter(this,Aritems12, null,Seleted_OptionPosition_FromSlider,null,""));
					break;
					
				case 5: /* For Caption */
					
					txt.setText(getResources().getString(R.string.add_caption));
					// Captions set no adapter, so the grid stays empty.
					break;
					
				case 6: /* For Animation */
					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
					dirFiles = dir.listFiles();
					
					if (dirFiles.length > 0) {
						int[] Aritems123=new int[dirFiles.length]; 
						txt.setText(getResources().getString(R.string.add_animation));

						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}
					
					break;
				
				case 7: /* For Customizable_Character */
					
					/* Set Exist folder in to File fr get the files from specific location */
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
					dirFiles = dir.listFiles();
					
					if (dirFiles.length > 0) {
						int[] Aritems123=new int[dirFiles.length]; 
						txt.setText(getResources().getString(R.string.customizable_char));
							
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}					
					
					break;
					
				default:
					break;
			}
		}
		
		
		// Every dialog variant uses three columns, including the kit image grids.
		grid_splash.setNumColumns(3);
		
		// OnClick events for each grid item
		grid_splash.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				
				Selected_OptionPosition_FromGrid = position;
				
				
				// Kit images always go to InsertPhoto, whatever the slider option. "free_kitimage"
				// falls through to the slider switch like a normal item.
				if(ForWhat.equals("kitimage"))
				{
					
					InsertPhoto();
				
					
				}
				else
				{
					switch (Seleted_OptionPosition_FromSlider) {
				
					case 0:/* For BackGround */
						
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// Request codes 300 (gallery), 400 (audio) and 100 (camera) must stay
							// distinct so the results can be told apart.
							startActivityForResult(Intent.createChooser(intent, "Select Picture"),
									300);

						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						} else if (Selected_OptionPosition_FromGrid  < mThumbIds.length) {
							m_absolutelayout.setBackgroundColor(getResources().getIntArray(
									R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
						} else {
							
							dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Background);
							dirFiles = dir.listFiles();

							// Grid positions are offset by mThumbIds.length. With 10 stock
							// entries, position 12 maps to dirFiles[2]. The file list is read
							// again here, so it must keep the same order as when the grid was
							// built.
							String imagename = dirFiles[Selected_OptionPosition_FromGrid
									- mThumbIds.length].getName();
							
							// Variables for kit id and type id
							final String[] itemsKitID=imagename.split("_KitID")[1].split("_TypeID");
							KitID=String.valueOf(itemsKitID[0]);
							String TypeID=String.valueOf(imagename.split("_TypeID")[1].charAt(0));
							
							// Parsed only to validate the type id
							Integer.parseInt(TypeID);
							int KitIDInt=Integer.parseInt(KitID);
							
							//Variables fr Price
							KitPrise = dirFiles[position - mThumbIds.length].getName().toString().split("_Price")[1];
							final String[] itemsPrise=KitPrise.split("_PID");
							KitPrise=String.valueOf(itemsPrise[0]);
							
							// Kit 0 is applied straight away as a background, with no login or
							// purchase step.
							if (KitIDInt==0) {		
									Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position - mThumbIds.length].getPath());
									
									BitmapDrawable br=new BitmapDrawable(bitmap);				
									m_absolutelayout.setBackgroundDrawable(br);
							}
							else if(KitIDInt!=0 && dirFiles[position
							              									- mThumbIds.length].getPath().toLowerCase()
							              							.contains(("_Paid").toLowerCase()))
							{
		    					String CustID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
		    					// A customer ID of "Skip" means the user has not logged in, so a
		    					// login prompt is shown instead of a download.
		    					if (CustID.equals("Skip")) {
		    						OpenAlertDilog("Login");
		    					}
		    					else
		    					{
		    						// The chosen file is remembered so the buy button can later
		    						// read its "_PID" part. It must be set before "Buy" is
		    						// pressed.
		    						file_fordelete=dirFiles[Selected_OptionPosition_FromGrid- mThumbIds.length];
		    						KitID=String.valueOf(KitIDInt);
		    						
		    						// KitID is persisted because the static savePayment reads it
		    						// back from preferences, not from this field.
		    						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
		    						new DownloadURLs().execute();
		    					}
							}
							else if(KitIDInt!=0 && dirFiles[position
							  									- mThumbIds.length].getPath().toLowerCase()
							  							.contains(("_Kitimage").toLowerCase()))
							{
		    					String CustID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
		    					if (CustID.equals("Skip")) {
		    						OpenAlertDilog("Login");
		    					}
		    					else
		    					{
		    						file_fordelete=dirFiles[Selected_OptionPosition_FromGrid- mThumbIds.length];
		    						KitID=String.valueOf(KitIDInt);
		    						
		    						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
		    						new DownloadURLs().execute();
		    					}
							}
							else
							{
								Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position - mThumbIds.length].getPath());
						
									BitmapDrawable br=new BitmapDrawable(bitmap);				
								m_absolutelayout.setBackgroundDrawable(br);
							}
	
								
						}
						break;
					case 1: // for Character
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(intent, "Select Picture"),
									300);

						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						} else {
							InsertPhoto();
						}
						break;
					case 2: // For Music
						if (Selected_OptionPosition_FromGrid == 0) {
								Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(Intent.createChooser(intent, "Select Picture"),400);
						} else {
							InsertPhoto();
						}
						break;
					case 3:// For Widget
						InsertPhoto();
						break;
					case 4:// For Chat Bubble
						InsertPhoto();
						break;
					case 5:// For caption
						InsertPhoto();
						break;
					case 6:// For Animations
						InsertPhoto();
						break;
					case 7: // Customizable character
						InsertPhoto();
						break;
					
					default:
						break;
					}
				}
				
				// The dialog closes after every item click, once the chosen action has started.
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
				
				// The branch is chosen by the visible label. R.string.enter_buy must contain
				// "Buy", and any other label takes the free-download path.
				if(img_btn_buy.getText().toString().contains("Buy"))
				{
			    	// The file name must contain "_PID<id>_ImageID". For example,
			    	// "x_PID42_ImageID7" yields product ID "42".
			    	String PID= String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
					String strProductID = String.valueOf(PID);
					
					String payload = "";
					ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
					mHelper.launchPurchaseFlow(ActivityPanel5.this, strProductID, 10001, 
							mPurchaseFinishedListener, payload);

					
					
					if(dialog.isShowing())
						dialog.dismiss();

				}
				else
				{
					Activity_Splash_Login.Download_InApp_KitFree("",ct,"free_Kitimage");
					
					if(dialog.isShowing())
						dialog.dismiss();
					
				}
			
			}
		});
		
		dialog.show();
    }
	
	
	
	IabHelper mHelper;
	String KitID,KitPrise;

	ArrayList<Image> ArrayList_Images=new ArrayList<Image>();

	@Override
	protected void onPause() {
		super.onPause();

	}

	
	
	@Override
	protected void onDestroy() {
		// The purchase helper is released before super.onDestroy and then cleared, so this
		// activity cannot use it again.
		if ( mHelper!= null) mHelper.dispose();
		mHelper = null;

		super.onDestroy();
	}
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	/**
	 * This method is static and reads the customer and kit IDs from preferences. It therefore
	 * works from any context, but only after a kit ID has been saved.
	 */
	public static void savePayment(Context con) 
	  {
			String customerid =  GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID);
			String KitID=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_Con_KitID);
			String[] args2 = new String[] { customerid,KitID};
				ActivityPanel1 ap1=new ActivityPanel1();
			ap1.new SavePaymentDetail(con).execute(args2);
		
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app can cause this activity to be recreated. The target URI is saved here so
		// the captured image can still be found.
		outState.putParcelable("file_uri", fileUri);
	}

	/*
	 * Creating file uri to store image
	 */
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	
	/**
	 * Returns null when the KWKComic folder on external storage cannot be created, or when the
	 * type is not 200.
	 */
	private static File getOutputMediaFile(int type) {

		File mediaFile = null;
		File mediaStorageDir = new File(
				Environment
						.getExternalStorageDirectory(),
				"KWKComic");

		// Create the storage directory if it does not exist
		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
			// The timestamp has one-second resolution, so two captures within the same second get
			// the same file name.
			String timeStamp = new SimpleDateFormat(
					"yyyyMMdd_HHmmss", Locale.getDefault())
					.format(new Date());
			if (type == 200) {
				mediaFile = new File(mediaStorageDir.getPath()
						+ File.separator + "IMG_"
						+ timeStamp + ".jpg");
			}

		}

		return mediaFile;
	}

	/*
	 * Retrieving the url of the image
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// get the file url
		fileUri = savedInstanceState.getParcelable("file_uri");
	}

	/*
	 * Capturing Camera Image will lauch camera app requrest image capture
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// start the image capture Intent
		
		fileUri = getOutputMediaFileUri(200);

		// With EXTRA_OUTPUT set, the camera writes the full image to fileUri rather than returning
		// it in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);


		startActivityForResult(intent, 100);
	}

	

}
