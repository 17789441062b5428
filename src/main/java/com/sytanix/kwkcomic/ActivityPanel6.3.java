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

@SuppressWarnings("deprecation")
public class ActivityPanel6 extends FragmentActivity implements View.OnClickListener,FontPickerDialog.FontPickerDialogListener {
	private Context m_context;
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	ImageAdapter adapter;
	Typeface tf;
	int Seleted_OptionPosition_FromSlider;
	int Selected_OptionPosition_FromGrid;
	private Integer[] mThumbIds;
	public static AbsoluteLayout m_absolutelayout;

	File dir;
	File file_fordelete;
	File[] dirFiles;
	String KitID;
	String KitPrise;
	IabHelper mHelper;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;


	/**
	 * Builds the option picker dialog. ForWhat "kitimage" shows the paid kit grid with a priced
	 * buy button, "free_kitimage" a download button, and any other value the grid for the current
	 * slider option.
	 */
	public void OpenNormalDialog(Context ct,int Option,final String ForWhat)
	{
		final Dialog dialog = new Dialog(ct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);
		text.setText(ct.getResources().getString(R.string.select_background));
		ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
		ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);
		img_btn_start.setVisibility(View.GONE);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.GONE);
		GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
		grid.setVisibility(View.VISIBLE);

		Button img_btn_buy = (Button) dialog.findViewById(R.id.img_btn_login);
		
		if(ForWhat.equals("kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy)+" "+"$"+KitPrise);
			int[] array = new int[ArrayList_Images.size()];
			text.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter = new ImageAdapter(m_context, array,null,Seleted_OptionPosition_FromSlider,null,"kitimage");
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);
		}
		else if(ForWhat.equals("free_kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));
			int[] array = new int[ArrayList_Images.size()];
			text.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter = new ImageAdapter(m_context, array,null,Seleted_OptionPosition_FromSlider,null,"free_kitimage");
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);
		}
		else
		{
			switch (Seleted_OptionPosition_FromSlider) {
			case 0:
				dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_Background);
				if(dir.exists())
				{
					dirFiles = dir.listFiles();

					if(dirFiles.length > 0 && dirFiles.length!=0)
					{
						// Background grid size is the built-in colour count plus the saved file
						// count; the click handler relies on this order: gallery, camera, colours,
						// then files.
						int[] array = new int[getResources().getIntArray(R.array.Array_of_grid_item).length+dirFiles.length];
						text.setText(getResources().getString(R.string.select_background));
						grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
					}
					else{
						int[] array = new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
						text.setText(getResources().getString(R.string.select_background));
						grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
					}
				}
				else
				{
					int[] array = new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
					text.setText(getResources().getString(R.string.select_background));
					grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				break;
			case 1:

				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Character);
				dirFiles = dir.listFiles();
				if(dirFiles.length>0){
				// Two extra cells lead the character grid: position 0 opens the gallery (code 300)
				// and position 1 the camera.
				int[] array = new int[dirFiles.length+2];
				text.setText(getResources().getString(R.string.insert_photo));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			case 2:


				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music);
				dirFiles = dir.listFiles();
				if(dirFiles.length>0){
				// One extra cell leads the music grid: position 0 opens the audio picker with
				// request code 400.
				int[] array = new int[dirFiles.length+1];
				text.setText(getResources().getString(R.string.add_sound));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			case 3:
				dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_Widget);
				text.setText(getResources().getString(R.string.add_widgets));
				// If the widget folder is missing or empty, no adapter is set and no message is
				// shown.
				if(dir.exists())
				{
					dirFiles = dir.listFiles();
					if(dirFiles.length>0){
						int[] array = new int[dirFiles.length];
						grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
					}

				}


				break;
			case 4:
			{
				dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_ChatBubble);
				dirFiles = dir.listFiles();
				int[] array = new int[dirFiles.length];
				File dirCustomChatBubble=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_ChatBubble_Custom);
				// With the custom folder present, the grid is sized for standard and custom
				// bubbles together.
				if (dirCustomChatBubble.exists()) {
					File[] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();
					array = new int[dirFiles.length+dirFilesCustomChatBubble.length];
				}
				text.setText(getResources().getString(R.string.add_text));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));

				break;
			}
			// Caption has no grid items; only the title changes.
			case 5:
				text.setText(getResources().getString(R.string.add_caption));
				break;
			case 6:

				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				if(dirFiles.length>0){
				int[] array = new int[dirFiles.length];
				text.setText(getResources().getString(R.string.add_animation));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			case 7:
				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Customizable_Character);
				dirFiles = dir.listFiles();
				if(dirFiles.length>0){
				int[] array = new int[dirFiles.length];
				text.setText(getResources().getString(R.string.customizable_char));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			}
		}

		// Every grid variant uses three columns.
		grid.setNumColumns(3);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,int position, long id) {

				Selected_OptionPosition_FromGrid = position;

				if(ForWhat.equals("kitimage"))
				{
					InsertPhoto();
				}
				else
				{
					switch (Seleted_OptionPosition_FromSlider) {
					case 0:
						if(Selected_OptionPosition_FromGrid==0){
							Intent i = new Intent(Intent.ACTION_PICK,	android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(i, "Select Picture"),300);
						}
						else if(Selected_OptionPosition_FromGrid==1){
							captureImage();
						}
						else  if(Selected_OptionPosition_FromGrid < mThumbIds.length){
							m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
						}
						else {


							dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+	
									AppConstant.TAG_Folder_Background);
							dirFiles = dir.listFiles();
							// Saved background files sit after the fixed cells, so grid position
							// minus mThumbIds.length gives the file index; with 10 fixed cells,
							// position 12 opens dirFiles[2]. Names are parsed by markers:
							// "bg_KitID7_TypeID2_Price1.99_PIDabc_ImageID3.png" yields KitID "7",
							// type digit 2 and KitPrise "1.99".
							String imagename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName();
							String[] itemsKitid=imagename.split("_KitID");
							String[] itemsKitid1=itemsKitid[1].split("_TypeID");
							KitID =String.valueOf(itemsKitid1[0]);

							// the kit type digit is parsed but not used further
							Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));

							int kit = Integer.parseInt(KitID);

							String[] itemsprise=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName().split("_Price");
							String[] itemsPrise1=itemsprise[1].split("_PID");
							KitPrise =String.valueOf(itemsPrise1[0]);

							// Kit 0 is applied straight away; a nonzero kit whose path contains
							// "_paid" or "_kitimage" (case-insensitive) goes to login or download
							// instead; any other file is applied as is.
							if(kit==0)
							{
								Bitmap  bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);
							}
							else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Paid".toLowerCase()))
							{	
								// A customer ID of "Skip" means no login, so the user is sent to
								// log in before any kit download.
								if(GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
								{
									OpenAlertDilog("Login");
								}
								else
								{
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									KitID =String.valueOf(kit);
									// The kit ID is kept in preferences because savePayment reads
									// it back from there, not from this field.
									GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
									new DownloadURLs().execute();
								}

							}
							else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Kitimage".toLowerCase()))
							{	
								if(GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
								{
									OpenAlertDilog("Login");
								}
								else
								{
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									KitID =String.valueOf(kit);
									GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
									new DownloadURLs().execute();
								}

							}
							else
							{
								Bitmap  bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);
							}
						}

						break;
					case 1:
						if(Selected_OptionPosition_FromGrid==0){
							Intent i = new Intent(Intent.ACTION_PICK,	android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(i, "Select Picture"),300);
						}
						else if(Selected_OptionPosition_FromGrid==1){
							captureImage();
						}
						else{
							InsertPhoto();}
						break;
					case 2:

						if(Selected_OptionPosition_FromGrid==0){
							Intent i = new Intent(Intent.ACTION_PICK,	android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(i, "Select Picture"),400);
						}
						else
						{
							InsertPhoto();}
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
					}
				}
				// Any grid tap closes the dialog after its action starts.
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
				// Buy versus download is chosen by the button text, so the enter_buy string must
				// contain "Buy" or every tap takes the download branch.
				if(img_btn_buy.getText().toString().contains("Buy"))
				{	
					// The product ID is the text between "_PID" and "_ImageID" in the name of the
					// file chosen at the grid tap, "abc" in the example above; file_fordelete must
					// be set before this runs.
					String strProductID =String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);

					String payload = "";
					ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
					mHelper.launchPurchaseFlow(ActivityPanel6.this, strProductID, 10001,
							mPurchaseFinishedListener, payload);

					if (dialog.isShowing()) {
						dialog.dismiss();
					}

				}
				else
				{
					Activity_Splash_Login.Download_InApp_KitFree("", ct, "free_Kitimage");

					if (dialog.isShowing()) {
						dialog.dismiss();
					}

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

		// The billing helper is released before super.onDestroy and cleared so no later call
		// reaches a disposed helper.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;

		super.onDestroy();
	}

	public static void savePayment(Context con)
	{
		String[] Postdata=new String[2];
		Postdata[0]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID);
		Postdata[1]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_Con_KitID);

		// An ActivityPanel1 instance is made only to run its inner SavePaymentDetail task with
		// customer ID and kit ID.
		ActivityPanel1 a1=new ActivityPanel1();		
		a1.new SavePaymentDetail(con).execute(Postdata);
	}

	Uri fileUri; // file url to store image

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera activity can cause this one to be recreated; keeping the target URI lets the
		// capture result find its file.
		outState.putParcelable("file_uri", fileUri);
	}


	/**
	 * Returns null unless type is 200 and the storage folder exists or can be made.
	 */
	private static File getOutputMediaFile( int type) {

		File mediaFile = null;
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "KWKComic");

		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs())
		{
			// Names are second-resolution, so two captures in the same second get the same
			// "IMG_yyyyMMdd_HHmmss.jpg" name.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
			if (type == 200) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator + 
						"IMG_" + timeStamp + ".jpg");
			}
		}

		return mediaFile;
	}

	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		fileUri = (Uri) savedInstanceState.getParcelable("file_uri");
	}

	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Type 200 selects the JPEG file name; the result comes back with request code 100.
		fileUri = getOutputMediaFileUri(200);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent,100);
	}

}
