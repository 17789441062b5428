package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.sytanix.kwkcomic.FontPickerDialog.FontPickerDialogListener;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.GetValidation;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.appcont.ServiceHandler;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityPanel5 extends FragmentActivity implements
		OnClickListener, FontPickerDialogListener {

	public static AbsoluteLayout m_absolutelayout;
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	private int m_ImageCount;
	public static ArrayList<ViewsVo> m_arrSignObjects;
	public static Button m_btnSoundPreview;
	public static MediaPlayer media_player;
	public static int m_totalTextViewCount = 0;
	public static int m_AddedViewsHeightText = 0;

	public static int effect[] = new int[5];
	Bitmap bmpOriginal;
	private Context m_context;
	Typeface tf;
	Uri uriMusicPath;
	FileDescriptor fd;
	FileInputStream fis;
	ImageAdapter adapter;
	private View.OnTouchListener m_TemptouchImageListener;
	private EditText m_edittext_bubble;
		
	static ProgressDialog pDialog;
	String strURL,strResponse;	
	Image ObjImage;
	String KitID,customer_ID;
	int Seleted_OptionPosition_FromSlider;
	ArrayList<Image> ArrayList_Images=new ArrayList<Image>();
	File dir;
	AbsoluteLayout abs_effect;

	public class DownloadURLs extends AsyncTask<String, String, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage(AppConstant.pDialog_Message);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.show();
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_Kitimages
					+ AppConstant.TAG_Image_Kit_ID + KitID;

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setMessage(AppConstant.pDialog_Message_count + values[0]
					+" / " +values[1]);

		}

		@Override
		protected Bitmap doInBackground(String... falg) {
			try {
				ServiceHandler SH = new ServiceHandler();
				strResponse = SH.makeServiceCall(strURL, 1);
				JSONObject jObj = new JSONObject(strResponse);				
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						publishProgress(String.valueOf(i+1), String.valueOf(jArray.length()));
						JSONObject innerObj = jArray.getJSONObject(i);
						ObjImage = new Image();
						ObjImage.setStrImageID(
								innerObj.getString(AppConstant.TAG_ImageID));
						String path = URLDecoder.decode((String) 
								innerObj.getString(AppConstant.TAG_ImagePath),
								"UTF-8");
						String IsPaidOrNot=innerObj.getString(AppConstant.TAG_ImageTypeID);
						path = path.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);
						ObjImage.setImageKitID(
								innerObj.getString(AppConstant.TAG_ImageKitID));
						ObjImage.setStrImageName(
								innerObj.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(
								innerObj.getString(AppConstant.TAG_ImageCategoryID));
						Bitmap b = BitmapFactory.decodeStream((InputStream) 
								new URL(path).getContent());
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);

					}
				}

			} catch (Exception e) {

				// a toast can only be shown from the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(m_context, "Error in Downloding images",
								Toast.LENGTH_LONG).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			
				// remove the existing images for Kits
				
				try {
					//	Save all Image in Kitamges folder
					dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator
							+ AppConstant.TAG_Folder_KitImage);
					dir.mkdirs();
					if(dir.isDirectory())
					{
					    String[] children = dir.list();
					    for (int i = 0; i < children.length; i++)
					    {
					        new File(dir, children[i]).delete();
					    }
					}
                    JSONObject jObj = new JSONObject(strResponse);				
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
                    JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						File file = new File(dir,ArrayList_Images.get(i).getStrImageName()+i+".Png");
						if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
							continue;
						}
						FileOutputStream fOut = new FileOutputStream(file);
						ArrayList_Images.get(i).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);
						fOut.flush();
						fOut.close();
					}
					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}
					
					if(ArrayList_Images.get(0).getStrImageTypeID().equals("1") && !"0".equals(ArrayList_Images.get(0).getSttImageKitID()))
					{
				    	ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;					    						  	
					    customer_ID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					    KitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
					    OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "free_kitimage");					    						   
					    if(ArrayList_Images.size() >= 0)
							{
								 ArrayList_Images.clear();							 
							}
					}
					else
					{					   
						ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;  
						customer_ID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					    KitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
						OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "kitimage");
						if(ArrayList_Images.size() >= 0)
						{
							ArrayList_Images.clear();							 
						}
					}
                    }
                    else
					{
						GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
					}
				} catch (Exception e) {					
					e.printStackTrace();					
				}

		}

	}
	
	/*
	 * [Method Name* : Edit_Bubble Class
	 * this class called when user click on edit item.
	 */
	private class Edit_BubbleListener implements OnClickListener 
	{    
	    public void onClick(View v) 
	    {
	    	m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
	    	AbsoluteLayout abs=(AbsoluteLayout)v.getParent();
	    	abs.getChildAt(0).setVisibility(View.VISIBLE);
	    	abs.getChildAt(2).setVisibility(View.VISIBLE);
	    	abs.getChildAt(4).setVisibility(View.VISIBLE);
	    	abs.getChildAt(5).setVisibility(View.VISIBLE);
	    	abs.getChildAt(7).setVisibility(View.VISIBLE);
	    	abs.getChildAt(8).setVisibility(View.VISIBLE);
	    	abs.getChildAt(6).setFocusable(true);
	    	abs.getChildAt(6).setFocusableInTouchMode(true);
	    	m_edittext_bubble.setCursorVisible(true);	    
	     }
	}
	/*
	 * [Method Name* : ImageDeleteListener Method
	 *  this called when user click on delete item contain on popup.
	 */
	private class ImageDeleteListener implements OnClickListener 
	{ 
	    public void onClick(final View v) 
	    { 
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_context);
 
			// set title
			alertDialogBuilder.setTitle("KWKComic");
	 
				// set dialog message
			alertDialogBuilder
				.setMessage("Are you sure you want to delete ?")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
					{ 
						m_ImageCount--;
						int counter = 0;															
				    	while(counter < m_arrSignObjects.size())
				    	{				   						    							    		
				    		if (v.getId() == m_arrSignObjects.get(counter).getViewId()) 
				    		{				    				    			
				    			if(m_totalTextViewCount <= 0)
								{
									m_AddedViewsHeightText = m_AddedViewsHeightText - (m_arrSignObjects.get(counter).getViewHeight());
					    		}
				    			else
					    		{
					    			m_totalTextViewCount--;
					    		}
				    			m_absolutelayout.removeView((View)v.getParent());
				    			m_arrSignObjects.remove(counter);
				    			if(((View)v.getParent()).getTag().equals("Sound")&&media_player.isPlaying()==true)
				    			{
				    				media_player.stop();
				    			}
				    			break;
				    		}
				    		counter++;
				    	}				    				    	
					}
				  })
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
	 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();
	    	
	    }
	} 
	
	private class ImageEffectListener implements OnClickListener 
	{
	     public void onClick(View v) 
	     {
		    	pDialog = new ProgressDialog(m_context);
		    	pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pDialog.setMessage("Making Effects..");
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setCancelable(false);
				pDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
				pDialog.show();
				new EfectBackGround().execute();
				abs_effect=(AbsoluteLayout) v.getParent();		    	  	 	   
	    }	    			
	}
	/*
	 * [Method Name* : EfectBackGround Method
	 */
	public class EfectBackGround extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) 
		{
			ImageAdapter.MakeEffectImages(bmpOriginal);	
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			final ArrayList<Bitmap> alEffects = new ArrayList<Bitmap>();		
			Bitmap bmp = bmpOriginal;
			final Dialog dialog = new Dialog(m_context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);
			ImageButton imh_btncancel, img_btn_start;
			TextView text = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);		
			img_btn_start= (ImageButton) dialog
					.findViewById(R.id.img_btn_start);
			img_btn_start.setVisibility(View.GONE);
			ListView list = (ListView) dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);
			GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);
		    ImageAdapter adapter =new ImageAdapter(m_context,effect,bmp,-1,null,"");
			grid.setAdapter(adapter);
			imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
			if(pDialog.isShowing()){ pDialog.dismiss(); }
			
			grid.setOnItemClickListener(new OnItemClickListener() {
				 public void onItemClick(AdapterView<?> arg0, View view, int position,
                         long arg3) {
				 ImageView imgview = null;
					try{
						imgview=(ImageView) ((AbsoluteLayout) abs_effect.getChildAt(1)).getChildAt(0);
					 imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
					 dialog.dismiss();}
					 catch (Exception e) {
						 imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(0));
						 dialog.dismiss();
					}
					ImageAdapter.Arraylist_Effectimages.clear();
				  }
				});
			
			imh_btncancel.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					dialog.dismiss();					
				}
			});
			dialog.show();						
			super.onPostExecute(result);
		}
		
	
	}
	
	/*
	 * [Method Name* : ImageRightListener Method
	 * This method called when click on done option on image edit screen.
	 */
	private class ImageRightListener implements OnClickListener 
	{  
	    @SuppressWarnings("deprecation")
		public void onClick(View v) 
	    {      
	    	
	    	int counter=0;
	    	while(counter < m_arrSignObjects.size())
	    	{
	    		
	    		if (v.getId() == m_arrSignObjects.get(counter).getViewId())
	    		{
				    AbsoluteLayout abs=(AbsoluteLayout)v.getParent();
					abs.setOnTouchListener(null);
					if((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS")))
					{
						((SampleView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
					}
					else if(!v.getTag().equals("Sound"))
					{
						((ImageView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
						abs.getChildAt(4).setVisibility(View.GONE);
			    		abs.getChildAt(5).setVisibility(View.GONE);
					}
					abs.getChildAt(0).setVisibility(View.GONE);
					abs.getChildAt(2).setVisibility(View.GONE);
			    	abs.getChildAt(3).setVisibility(View.GONE);
			    	if((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS")))
			    	{
			    		abs.getChildAt(4).setVisibility(View.GONE);
			    		abs.getChildAt(5).setVisibility(View.GONE);
			    	}
			    	else if(v.getTag().equals("Sound"))
			    	{}
			    	else if(v.getTag().equals("Text")||v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
					{
			    		m_edittext_bubble.setCursorVisible(false);
			    		m_edittext_bubble.setClickable(false);
				    	m_edittext_bubble.setFocusable(false);
						InputMethodManager inputManager = (InputMethodManager) 
						        getSystemService(Context.INPUT_METHOD_SERVICE);

						inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
						    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						abs.getChildAt(7).setVisibility(View.GONE);
		    	    	abs.getChildAt(8).setVisibility(View.GONE);
					}
				    	
	    	break;
	    	}	   
	    	counter++;
	    	}	    	
	    }
	}
	public class GetAboutUS extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(m_context);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setTitle(m_context.getResources().getString(
					R.string.ProgressDialog_title));
			pDialog.setCancelable(false);
			pDialog.setMessage(m_context.getResources().getString(
					R.string.ProgressDialog_message));
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				ServiceHandler Sh = new ServiceHandler();
				strResponse = Sh.makeServiceCall(strURL, 1);

			} catch (Exception e) {

			}
			return strResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jObj = new JSONObject(strResponse);
				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				JSONObject innerObj = jArray.getJSONObject(0);
				String msg = innerObj.getString("Aboutus");
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				
				OpenAlertDilogAboutUS(msg);
			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}
	}
	private class SoundButtonListener implements OnClickListener {
	     public void onClick(View v) {
		 
			 String path = v.getTag().toString();
			 if(media_player.isPlaying()){
		     		media_player.pause();}
		     	else
		     	{try{

	        	media_player = new MediaPlayer();
				fis = new FileInputStream(new File(path));
				fd = fis.getFD();
				media_player.setDataSource(fd);
				media_player.prepare();
				media_player.start();
				}
				catch (Exception e) {
					try{
	        	e.printStackTrace();
	        	media_player = new MediaPlayer();
	        	 media_player = MediaPlayer.create(m_context, uriMusicPath);
	        	 m_btnSoundPreview.setTag(path);
	 			 media_player.start();
	 			}catch (Exception e2) {
				}
				}
		     	}}
	}
	public class SavePaymentDetail extends AsyncTask<String, String, String> {

		private Context mContext;
		public SavePaymentDetail(Context con)
		{
			mContext=con;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_CustomerTransaction
					+ AppConstant.TAG_Image_CustomerID + params[0]+"&"
					+ AppConstant.TAG_Image_Kit_ID + params[1];

			ServiceHandler SH = new ServiceHandler();
			strResponse = SH.makeServiceCall(strURL, 1);
			return null;
			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject jObj = new JSONObject(strResponse);				
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
				} else {
					if(jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted")){
						Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
