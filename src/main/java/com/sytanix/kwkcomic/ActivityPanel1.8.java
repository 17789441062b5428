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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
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

/**
 * Panel editor screen. It downloads kit images, builds effect previews, and manages placed items
 * such as images, text, animations and sounds.
 */
public class ActivityPanel1 extends FragmentActivity implements View.OnClickListener,FontPickerDialog.FontPickerDialogListener
{
	private Context m_context;
	
	private EditText m_edittext_bubble;
	private View.OnTouchListener m_TemptouchImageListener;
	private int m_ImageCount;
	/**
	 * This is a single shared progress dialog. Each task replaces it, so isShowing() and dismiss()
	 * always act on the most recently created one.
	 */
	static ProgressDialog pDialog;
	
	public static MediaPlayer media_player;
	public static Button m_btnSoundPreview;
	
	String strURL,customer_ID,KitID,strResponse;
	File dir;
	
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	
	Image ObjImage;
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	
	public static ArrayList<ViewsVo> m_arrSignObjects;
	
	public static int m_totalTextViewCount=0;
	public static int m_AddedViewsHeightText=0;
	
	public static AbsoluteLayout m_absolutelayout;
	AbsoluteLayout abs_effect;
	
	public static int[] effect={0,0,0,0,0};
	Bitmap bmpOriginal;
	
	int Seleted_OptionPosition_FromSlider;
	
	Typeface tf;
	
	public class DownloadURLs extends AsyncTask<String, String, Bitmap >
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage(AppConstant.pDialog_Message); 
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.show();
			
			// strURL is built here on the UI thread, so it is set before doInBackground reads it.
			strURL=AppConstant.TAG_BaseUrl+AppConstant.TAG_Method_Kitimages+AppConstant.TAG_Image_Kit_ID+KitID;
		}

		protected void onProgressUpdate(String... values) 
		{
			super.onProgressUpdate(values);
			pDialog.setMessage(AppConstant.pDialog_Message_count+values[0]+" / "+values[1]);
		}

		@Override
		protected Bitmap doInBackground(String... params) 
		{
			try
			{
				ServiceHandler SH=new ServiceHandler();
				strResponse = SH.makeServiceCall(strURL, 1);
				
				JSONObject jObj = new JSONObject(strResponse);

				if(jObj.getString(AppConstant.TAG_Status).equals("1"))
				{
					JSONArray jArray=jObj.getJSONArray(AppConstant.TAG_Data);
					for(int i=0;i<jArray.length();i++)
					{
						// Progress is 1-based, so the dialog reads "1 / 10" through "10 / 10".
						publishProgress(String.valueOf(i+1),String.valueOf(jArray.length()) );
						JSONObject innerObj=jArray.getJSONObject(i);
						ObjImage=new Image();
						ObjImage.setStrImageID(innerObj.getString(AppConstant.TAG_ImageID));
						String path=innerObj.getString(AppConstant.TAG_ImagePath);
						path=URLDecoder.decode(path,"UTF-8");
						String IsPaidOrNot=innerObj.getString(AppConstant.TAG_ImageTypeID);
						// The path is URL-decoded first, then its spaces are re-encoded so that
						// new URL(path) can fetch it, e.g. "my kit/a b.png" becomes "my
						// kit/a%20b.png" (every space is replaced).
						path=path.replaceAll(" ","%20");
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);
						ObjImage.setImageKitID(innerObj.getString(AppConstant.TAG_ImageKitID));
		
						ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));
						
						Bitmap b=BitmapFactory.decodeStream((InputStream)new URL(path).getContent());
						
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
					 }
				 }  
			 }
			 catch(Exception exp)
			 {
				 Toast.makeText(m_context,"Error in Downloding images", Toast.LENGTH_LONG).show();
			 }
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);

			try
			{
				// The folder is emptied before writing, so it only holds the images of the kit
				// just downloaded.
				dir = new File(m_context.getFilesDir() + File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_KitImage);
				dir.mkdirs();
				if (dir.isDirectory())
				{
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++)
					{	
						new File(dir, children[i]).delete();
					}
				}
				
				JSONObject jObj = new JSONObject(strResponse);

				if(jObj.getString(AppConstant.TAG_Status).equals("1"))
				{
					JSONArray jArray=jObj.getJSONArray(AppConstant.TAG_Data);
					
					for(int k=0; k<jArray.length(); k++)
					{
						// The index is appended so two images with the same name don't overwrite
						// each other, e.g. name "cat" at k=3 gives "cat3.Png". This loop indexes
						// ArrayList_Images by k, so the list must hold one entry per array
						// element, in the same order.
						File file = new File(dir,ArrayList_Images.get(k).getStrImageName()+k+".Png");
						FileOutputStream fOut = new FileOutputStream(file);
						// PNG is lossless, so Android ignores the quality value 85 here.
						ArrayList_Images.get(k).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);
						fOut.flush();
						fOut.close(); 
					}
					if(pDialog.isShowing())
					{
						pDialog.dismiss();
					}
					 
					 // The first image alone decides the dialog mode: type "1" with a kit ID other
					 // than "0" opens "free_kitimage", and anything else opens "kitimage".
					 if(ArrayList_Images.get(0).getStrImageTypeID().equals("1") && !"0".equals(ArrayList_Images.get(0).getSttImageKitID()))
					 {
						 ArraylistKitimag=Activity_Splash_Login.ArrayList_Images;
						 customer_ID=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
						 KitID=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
						 OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "free_kitimage");
						 if(ArrayList_Images.size()>=0)
						 {
							ArrayList_Images.clear();
						 }
					 }
					 else
					 {
						 ArraylistKitimag=Activity_Splash_Login.ArrayList_Images;
						 customer_ID=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
						 KitID=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
						 OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "kitimage");
						 if(ArrayList_Images.size()>=0)
						 {
							ArrayList_Images.clear();
						 }
					 }
				 }  
				else
				 {
					GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
				 }
			}
			catch(Exception i)
			{
				i.printStackTrace();
			}
		}
	}
	
	ImageAdapter adapter;
	
	Uri uriMusicPath;
	public class EfectBackGround extends AsyncTask<String, String, String> 
	{

		@Override
		protected String doInBackground(String... params) 
		{
			 // The effect bitmaps are built off the UI thread into
			 // ImageAdapter.Arraylist_Effectimages, and the grid below reads that list.
			 ImageAdapter.MakeEffectImages(bmpOriginal);
			 return null;
		}
		
		@Override
	    protected void onPostExecute(String result) 
		{
			new ArrayList<ViewsVo>();
			Bitmap bmp = (Bitmap)bmpOriginal;
			
			final Dialog dialog = new Dialog(m_context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);
			
			TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);
			
			ImageButton imh_btncancel=(ImageButton)dialog.findViewById(R.id.img_btn_cancel);
			ImageButton img_btn_start=(ImageButton)dialog.findViewById(R.id.img_btn_start);
			img_btn_start.setVisibility(View.GONE);
			
			ListView list=(ListView)dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);
			
			GridView grid=(GridView)dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);
			
			ImageAdapter adapter=new ImageAdapter(m_context, effect, bmp, -1, null, "");
			grid.setAdapter(adapter);
			
			if(pDialog.isShowing())
			{
				pDialog.dismiss();
			}
			
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@SuppressWarnings("deprecation")
				public void onItemClick(AdapterView<?> arg0, View view,int position, long arg3)
				{
					ImageView imgview = null;
					try
					{
						// abs_effect is assigned after execute() in ImageEffectListener. It is
						// still set by now because onPostExecute runs on the UI thread after that
						// click handler returns. Child 1 of the item holds the layout whose first
						// child is the image.
						AbsoluteLayout abs = (AbsoluteLayout)abs_effect.getChildAt(1);
						imgview=(ImageView)abs.getChildAt(0);
						
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
						dialog.dismiss();
					}
					catch(Exception e)
					{
						// If applying the chosen effect throws, the image falls back to effect 0.
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(0));
						dialog.dismiss();
					}
					// The list is cleared after a pick, so the next MakeEffectImages call starts
					// from empty.
					ImageAdapter.Arraylist_Effectimages.clear();
				}
			});
			
			imh_btncancel.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			}); 
			dialog.show();
		     super.onPostExecute(result);
	    }
	}

	
	/**
	 * Asks for confirmation, then removes the first item whose view ID matches the clicked delete
	 * button and updates the layout counters.
	 */
	private class ImageDeleteListener implements View.OnClickListener 
	{
	 	public void onClick(final View v) 
	 	{	
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_context);

			alertDialogBuilder.setTitle("KWKComic");
			alertDialogBuilder.setMessage("Are you sure you want to delete ?").setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					m_ImageCount--;
					for(int i=0;i<m_arrSignObjects.size();i++)
					{
						if(v.getId()==m_arrSignObjects.get(i).getViewId())
						{
							// While no text views are counted, the item's height is taken off the
							// added-height total; otherwise only the text count drops.
							if(m_totalTextViewCount<=0)
							{
								m_AddedViewsHeightText-=m_arrSignObjects.get(i).getViewHeight();
							}
							else
							{
								m_totalTextViewCount--;
							}
							m_absolutelayout.removeView((View)v.getParent());
							m_arrSignObjects.remove(i);
							
							// Removing the container from m_absolutelayout doesn't detach v from
							// it, so v.getParent() still reaches the container and its tag.
							if(((View)v.getParent()).getTag().equals("Sound"))
							{
								if(media_player.isPlaying())
								{
									media_player.stop();
								}
							}
							// View IDs are treated as unique, so the search stops at the first
							// match.
							break;
						}
					}
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int id)
				{
					dialog.cancel();
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
	    }
	}
	
	private class SoundButtonListener implements View.OnClickListener
	{
	 	public void onClick(final View v) 
	 	{	
	 		// The button's tag carries the sound file path.
	 		String path=v.getTag().toString();
			// Acts as a toggle: a playing sound is paused, and otherwise a new player is started
			// from the file.
			if(media_player.isPlaying())
			{
				media_player.pause();
			}
			else
			{
				try
		    	{
					media_player = new MediaPlayer();
					fis = new FileInputStream(new File(path));
					fd=fis.getFD();			
					media_player.setDataSource(fd);
					media_player.prepare();
					media_player.start();
		    	}
				catch (Exception e3)
		    	{
		    		try 
		    		{
		    			e3.printStackTrace();
			    		media_player = new MediaPlayer();
			    		// If the file can't be played, the player falls back to uriMusicPath, and
			    		// any second failure is ignored.
			    		media_player = MediaPlayer.create(m_context, uriMusicPath);
			    		m_btnSoundPreview.setTag(path);
						media_player.start();
					}
					catch(Exception e){}
		    	}
			}
	    }
	}
	
	FileDescriptor fd;
	FileInputStream fis;
	
	
	
	private class Edit_BubbleListener implements View.OnClickListener 
	{
		public void onClick(View v) 
		{
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			AbsoluteLayout abs=(AbsoluteLayout)v.getParent();
			// Child order in an item container: 0 fold, 2 right, 3 left, 4 rotate, 5 delete, 6
			// edit text, 7 and 8 text margins.
			abs.getChildAt(0).setVisibility(View.VISIBLE);//fold
			abs.getChildAt(2).setVisibility(View.VISIBLE);//right
			
			abs.getChildAt(4).setVisibility(View.VISIBLE);//Rotate
			abs.getChildAt(5).setVisibility(View.VISIBLE);//Delete
			
			abs.getChildAt(7).setVisibility(View.VISIBLE);//margin edittet left side
			abs.getChildAt(8).setVisibility(View.VISIBLE);//margin edittet right side
			
			abs.getChildAt(6).setFocusable(true);
			abs.getChildAt(6).setFocusableInTouchMode(true);
			m_edittext_bubble.setCursorVisible(true);
		}
	}
	
	/**
	 * Ends editing of the matching item. It detaches the touch listeners and hides its handles so
	 * it can no longer be moved.
	 */
	private class ImageRightListener implements View.OnClickListener 
	{
		public void onClick(View v) 
		{
			for(int i=0;i<m_arrSignObjects.size();i++)
			{
				if(v.getId()==m_arrSignObjects.get(i).getViewId())
				{
					AbsoluteLayout abs=(AbsoluteLayout)v.getParent();
					abs.setOnTouchListener(null);
					
					// Animated items hold a SampleView rather than an ImageView.
					if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS") )
					{
						SampleView imgview=(SampleView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0);
						imgview.setOnTouchListener(null);
					}
					else
					{
						// Sound items only lose the fold, right and left handles. Their rotate and
						// delete handles are left as they are.
						if(!v.getTag().equals("Sound"))
						{
							ImageView imgview=(ImageView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0);
							imgview.setOnTouchListener(null);
							abs.getChildAt(4).setVisibility(View.GONE);//Rotate
							abs.getChildAt(5).setVisibility(View.GONE);//Delete
						}
					}
					abs.getChildAt(0).setVisibility(View.GONE);//Fold
					abs.getChildAt(2).setVisibility(View.GONE);//right
					
					abs.getChildAt(3).setVisibility(View.GONE);//left
					
					if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
					{
						abs.getChildAt(4).setVisibility(View.GONE);//Rotate
						abs.getChildAt(5).setVisibility(View.GONE);//Delete
					}
					else
					{
						if(!v.getTag().equals("Sound"))
						{
							// For text items the cursor, focus and keyboard are dropped, and the
							// margin handles are hidden.
							if(v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu"))
							{
								m_edittext_bubble.setCursorVisible(false);
								m_edittext_bubble.setClickable(false);
								m_edittext_bubble.setFocusable(false);
								
								InputMethodManager inputManager=(InputMethodManager)ActivityPanel1.this.getSystemService(Context.INPUT_METHOD_SERVICE);
								inputManager.hideSoftInputFromWindow(((ActivityPanel1.this).getCurrentFocus().getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
	
								abs.getChildAt(7).setVisibility(View.GONE);
								abs.getChildAt(8).setVisibility(View.GONE);
							}
						}
					}	
					break;
				}
			}
		}
	}

	
	/**
	 * Shows a blocking spinner while EfectBackGround builds the effect previews.
	 */
	private class ImageEffectListener implements View.OnClickListener 
	{
		public void onClick(View v) 
		{
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
					
			new EfectBackGround().execute();
			abs_effect=(AbsoluteLayout)v.getParent();
		}
	}
	
	public class GetAboutUS extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute()
		{
			pDialog = new ProgressDialog(m_context);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setTitle(m_context.getResources().getString(R.string.ProgressDialog_title));
			pDialog.setCancelable(false);
			pDialog.setMessage(m_context.getResources().getString(R.string.ProgressDialog_message));
			pDialog.show();
			super.onPreExecute();
		}
		protected String doInBackground(String... params)
		{
			try
			{
				ServiceHandler Sh=new ServiceHandler();
				strResponse=Sh.makeServiceCall(strURL, 1);
			}
			catch(Exception e)
			{
			}
			return strResponse;
		}
		@Override
	    protected void onPostExecute(String result) 
		{
			try
			{
				JSONObject jObj=new JSONObject(strResponse);
				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				JSONObject innerObj = jArray.getJSONObject(0);
				String msg=innerObj.getString("Aboutus");
				if(pDialog.isShowing())
				{
					pDialog.dismiss();
				}
				OpenAlertDilogAboutUS(msg);

			}
			catch(Exception e)
			{
				
			}
			super.onPostExecute(result);
		}
	}
	
	
	// Records the customer's kit transaction, then downloads the kit
		public class SavePaymentDetail extends AsyncTask<String, String, String>
		{
			private Context mContext;
			
			public SavePaymentDetail(Context con)
			{
				mContext=con;
			}
			
			protected void onPreExecute() 
			{
				super.onPreExecute();
			}
			
			protected String doInBackground(String... params) 
			{
				// params[0] is the customer ID and params[1] is the kit ID.
				strURL=AppConstant.TAG_BaseUrl+AppConstant.TAG_Method_CustomerTransaction+AppConstant.TAG_Image_CustomerID+params[0]+"&"+AppConstant.TAG_Image_Kit_ID+params[1];
				ServiceHandler SH=new ServiceHandler();
				strResponse=SH.makeServiceCall(strURL, 1);			
				
				return null;
			}
			
			protected void onPostExecute(String result) 
			{
				super.onPostExecute(result);
				try 
				{
					JSONObject jObj = new JSONObject(strResponse);

					if(jObj.getString(AppConstant.TAG_Status).equals("1"))
					{
						Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
					}
					else if(jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted"))
					{
						Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
					}
				}
				catch (Exception e) 
				{
				}
				
			}
		}

	}
