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

public class ActivityPanel4 extends FragmentActivity implements View.OnClickListener,FontPickerDialog.FontPickerDialogListener
{
	/*
	 * Member variable details
	 * m_context --------------------------- Context of current activity for generate further activity's object. 
	 * m_ImageCount ------------------------ count of the added objects/stickers
	 * m_edittext_bubble ------------------- are the textview of the speachbuble
	 * m_TemptouchImageListener --------------- are used for temp. initializtion of touch listner, Ontouchlistener
	 * m_arrSignObjects -------------------- Arraylist of ViewsVO that will have all views details
	 * m_totalTextViewCount --------------- are the number of textview that are needed to be uploaded, int
	 * m_AddedViewsHeightText ------------- are the overall height of textview that needed to increase in parent's height, int
	 * m_absolutelayout ------------------- are the main absoute layout that are holding all views, AbsoluteLayout
	 * */
	Typeface tf;
	
	public static int m_AddedViewsHeightText = 0;
	public static int m_totalTextViewCount = 0;
	private View.OnTouchListener m_TemptouchImageListener;
	
	private int m_ImageCount;
	
	public static ArrayList<ViewsVo> m_arrSignObjects;
	private Context m_context;
	private EditText m_edittext_bubble;
	static ProgressDialog pDialog;
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	
	public static MediaPlayer media_player;
	FileInputStream fis;
    FileDescriptor fd;
	public static AbsoluteLayout m_absolutelayout;
	File dir;
	public static Button m_btnSoundPreview;
	Image ObjImage;
	String customer_ID,KitID;
	int Seleted_OptionPosition_FromSlider;
	String strResponse,strURL;
	Uri uriMusicPath;
	ImageAdapter adapter;
	Bitmap bmpOriginal;
	public static int[] effect = new int[5];
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	
	/*starts for downloding kitimages from tcp*/
	public class DownloadURLs extends AsyncTask<String, String, Bitmap>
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
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Kitimages+AppConstant.TAG_Image_Kit_ID+ KitID;
		}

		@Override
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
				JSONArray jArray;
				JSONObject innerObj;
				JSONObject jObj;
				ServiceHandler SH = new ServiceHandler();
				strResponse = SH.makeServiceCall(strURL, 1);
				jObj			 						= new JSONObject(strResponse);
				String strStatus 						= jObj.getString(AppConstant.TAG_Status);
				if(strStatus.equals("1")) 
				{
					jArray				= jObj.getJSONArray(AppConstant.TAG_Data);
					for(int i=0;i<jArray.length();i++)
					{
						publishProgress(String.valueOf(i+1),String.valueOf(jArray.length()));
						innerObj 							= jArray.getJSONObject(i);
						ObjImage							= new Image();
						ObjImage.setStrImageID(innerObj.getString(AppConstant.TAG_ImageID));
						String strImage						= URLDecoder.decode(innerObj.getString(AppConstant.TAG_ImagePath),"UTF-8");
						String IsPaidOrNot					= innerObj.getString(AppConstant.TAG_ImageTypeID);						
						strImage							= strImage.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(strImage);
						ObjImage.setStrImageTypeID(IsPaidOrNot);
						ObjImage.setImageKitID(innerObj.getString(AppConstant.TAG_ImageKitID));
						ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));
						URL url 							= new URL(strImage);
						Bitmap b 							= BitmapFactory.decodeStream((InputStream) url.getContent());
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
					}
				}
				
			} catch (Exception e)
			{
				Toast.makeText(m_context,"Error in Downloding images",Toast.LENGTH_LONG).show();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) 
		{
			super.onPostExecute(result);
			try 
			{
				  
				  dir=new File(m_context.getFilesDir()+ File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_KitImage);
				  dir.mkdirs();
				  
				  // clear previously saved kit images
				  if(dir.isDirectory())
				  {
				        String[] children = dir.list();
				        for (int i = 0; i < children.length; i++)
				        {
				            new File(dir, children[i]).delete();
				        }
				  }
				
				JSONArray jArray;
				JSONObject jObj;
				jObj			 								= new JSONObject(strResponse);
				String strStatus 								= jObj.getString(AppConstant.TAG_Status);
				if(strStatus.equals("1")) 
				{
					
					jArray										= jObj.getJSONArray(AppConstant.TAG_Data);
					for(int j=0;j<jArray.length();j++)
					{
						File file = new File(dir,ArrayList_Images.get(j).getStrImageName()+j+".Png");
						if(!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
						{
							continue;
						}
				        FileOutputStream fOut = new FileOutputStream(file);
	
				        ArrayList_Images.get(j).getBitmapImage().compress(Bitmap.CompressFormat.PNG,85,fOut);
				        fOut.flush();
				        fOut.close();
					 }
					if(pDialog.isShowing())
					{
						pDialog.dismiss();
					}
					
					if((ArrayList_Images.get(0).getStrImageTypeID()).equals("1") && !"0".equals(ArrayList_Images.get(0).getSttImageKitID()))
					{
						ArraylistKitimag	=	Activity_Splash_Login.ArrayList_Images;
						customer_ID 		= GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
						KitID 				= GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
							
						OpenNormalDialog(m_context,Seleted_OptionPosition_FromSlider,"free_kitimage");
						if(ArrayList_Images.size()>=0)
						{
							ArrayList_Images.clear();
						}
						return;
					}
					ArraylistKitimag= Activity_Splash_Login.ArrayList_Images;
					customer_ID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					KitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
					OpenNormalDialog(m_context,Seleted_OptionPosition_FromSlider,"kitimage");
					if(ArrayList_Images.size()>=0)
					{
						ArrayList_Images.clear();
					}
				}
				else
				{
					GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
				}
				
				
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		
			
		}
	}
	/*ends for downloding kitimages from tcp*/
	
	/*starts for speech bubble */
	/*
	 * Listener that makes the speech bubble editable and shows its controls
	 * */
	private class Edit_BubbleListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);	
				
			 AbsoluteLayout abs		= (AbsoluteLayout)v.getParent();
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

	/*ends for speech bubble */
	
	
	/*For trash and right button*/
	

	private class ImageRightListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{
			for (int counter = 0; counter < m_arrSignObjects.size(); counter++)
			{
				if (v.getId()	== m_arrSignObjects.get(counter).getViewId()) 
				{
					AbsoluteLayout abs		= (AbsoluteLayout)v.getParent();
					abs.setOnTouchListener(null);
					if(v.getTag().equals("AnimG") ||v.getTag().equals("AnimS"))
					{
						AbsoluteLayout temp	=(AbsoluteLayout) abs.getChildAt(1);
						((SampleView) temp.getChildAt(0)).setOnTouchListener(null);
					}
					else
					{
						if(v.getTag().equals("Sound")){}
						else
						{
							AbsoluteLayout temp	= (AbsoluteLayout)abs.getChildAt(1);
							ImageView IMg		= (ImageView) temp.getChildAt(0);
							IMg.setOnTouchListener(null);
							abs.getChildAt(4).setVisibility(View.GONE);
							abs.getChildAt(5).setVisibility(View.GONE);
						}
					}
					abs.getChildAt(0).setVisibility(View.GONE);
					abs.getChildAt(2).setVisibility(View.GONE);
					abs.getChildAt(3).setVisibility(View.GONE);
					if(v.getTag().equals("AnimG") ||v.getTag().equals("AnimS"))
					{
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
					}
					else
					{
						if(v.getTag().equals("Sound")){}
						else
						{
							if(v.getTag().equals("Text")||(v.getTag().equals("TextC"))||(v.getTag().equals("TextCu")))
							{
								m_edittext_bubble.setCursorVisible(false);
								m_edittext_bubble.setClickable(false);
								m_edittext_bubble.setFocusable(false);
								
								InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								inputManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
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
	/*starts trash listneres*/
	private class ImageDeleteListener implements View.OnClickListener 
	{
		@Override
		public void onClick(final View v) 
		{
			AlertDialog.Builder alertDialogBuilder	= new AlertDialog.Builder(m_context);
			alertDialogBuilder.setTitle("KWKComic");
			alertDialogBuilder
				.setMessage("Are you sure you want to delete ?")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int id) 
					{
						m_ImageCount--;
						int counter		= 0;
						while (counter < m_arrSignObjects.size())
						{
							if (v.getId() == m_arrSignObjects.get(counter).getViewId()) 
							{
								if (m_totalTextViewCount <= 0) 
								{
									m_AddedViewsHeightText -= m_arrSignObjects.get(counter).getViewHeight();
								} 
								else 
									m_totalTextViewCount--;  // reduce the no of TextViews
								
								m_absolutelayout.removeView((View)v.getParent());
								m_arrSignObjects.remove(counter);
								if(((View)v.getParent()).getTag().equals("Sound"))
								{
									if(media_player.isPlaying())
									{
										media_player.stop(); 
									}
								}
								break;
							} 
							else
								counter++;
						}

					}
				})
				.setNegativeButton("No",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.cancel();
					}
				});
			AlertDialog alertDialog	= alertDialogBuilder.create();
 			// show it
			alertDialog.show();

		}
	}

	AbsoluteLayout abs_effect;
	private class ImageEffectListener implements View.OnClickListener 
	{
		@Override
		public void onClick(final View v) 
		{
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			EfectBackGround effectTask = new EfectBackGround();
			effectTask.execute();
			abs_effect	=(AbsoluteLayout)v.getParent();
		}
	}
	
	public class EfectBackGround extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String... params)
		{
			ImageAdapter.MakeEffectImages(bmpOriginal);
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			ArrayList<Image> arrayAddEffectImage = new ArrayList<Image>();
			Bitmap bmp=bmpOriginal;
			 final Dialog dialog 		= new Dialog(m_context);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.custom_alert);
			 
			 TextView text 				= (TextView) dialog.findViewById(R.id.txt_enter_panel);
			 text.setText(getResources().getString(R.string.select_effect));
			 text.setTypeface(tf);
			 
     		ImageButton imh_btncancel	= (ImageButton)dialog.findViewById(R.id.img_btn_cancel);
     		ImageButton img_btn_start	= (ImageButton)dialog.findViewById(R.id.img_btn_start);
     		img_btn_start.setVisibility(View.GONE);
     		ListView list				= (ListView)dialog.findViewById(R.id.list_splash);
     		list.setVisibility(View.GONE);
     		GridView grid				= (GridView)dialog.findViewById(R.id.grid_splash);
     		grid.setVisibility(View.VISIBLE);
     		grid.setNumColumns(3);
     		
     		ImageAdapter adapter 	= new ImageAdapter(m_context,effect,bmp,-1,null,"");
			grid.setAdapter(adapter);
			if(pDialog.isShowing())
			{
	 			pDialog.dismiss();
	 		}
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0,View view,final int position, long arg3) 
				{
					ImageView imgview	= null;
					try 
					{
						AbsoluteLayout temp		= (AbsoluteLayout)abs_effect.getChildAt(1);
						imgview			= (ImageView) temp.getChildAt(0);
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
						dialog.dismiss();
					} catch (Exception e)
					{
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(0));
						dialog.dismiss();
					}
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
	
	private class SoundButtonListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v)
		{
			 String path				= v.getTag().toString();
			 	if(media_player.isPlaying())
				{
			 		media_player.pause();
			 		
				}
				else
				 {
					try 
					{	
				       media_player		= new MediaPlayer();
					 	fis 		= new FileInputStream(new File(path));
					    fd 			= fis.getFD();
					    media_player.setDataSource(fd);
			            media_player.prepare();
					media_player.start();
					} 
					catch (Exception e3)
					{
					try {
						e3.printStackTrace();
						// fall back to the selected music uri
						 	media_player	= new MediaPlayer();
						 media_player		= MediaPlayer.create(m_context, uriMusicPath);
						 m_btnSoundPreview.setTag(path);
						 media_player.start();
						 }
					catch(Exception e){}
					}
				 }
			}
		}
	
	//****************************About US*****************************************//
	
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
    		@Override
			protected String doInBackground(String... params) 
			{
    			try
    			{
    				ServiceHandler Sh = new ServiceHandler();
    				
    				strResponse = Sh.makeServiceCall(strURL, 1);
				} catch (Exception e) {}
    			
    			return strResponse;
			}
    		
    		@Override
    		protected void onPostExecute(String result) 
    		{
    			try
    			{
    			JSONObject jObj		= new JSONObject(strResponse);
    			JSONArray	jArray =	jObj.getJSONArray(AppConstant.TAG_Data);
    			JSONObject innerobj		=	jArray.getJSONObject(0);
    			String msg = innerobj.getString("Aboutus");
    			if (pDialog.isShowing()) 
    			{
    				pDialog.dismiss();
    			}
    			OpenAlertDilogAboutUS(msg);
    			} catch (Exception e) 
    			{
				}
    			super.onPostExecute(result);
    		}
    	}
	//****************************About US*****************************************//
	//**********************Set Payment Details************************************//
    public class SavePaymentDetail extends AsyncTask<String, String, String>
	{
	    private Context mContext;
	    
	    
	    public SavePaymentDetail(Context con)
	    {
	    	mContext = con;

		}
	    @Override
	    protected void onPreExecute()
	    {
	        super.onPreExecute();
	    }
	 
	    @Override
	    protected String doInBackground(String... params)
	    {
	    	// params[0] is the customer id, params[1] the kit id
	    	strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_CustomerTransaction + AppConstant.TAG_Image_CustomerID+ params[0] + "&" + AppConstant.TAG_Image_Kit_ID + params[1];
	        ServiceHandler SH = new ServiceHandler();
	        strResponse = SH.makeServiceCall(strURL, 1);
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(String result)
	    {
	        super.onPostExecute(result);
	        try
	        {
	        	JSONObject jObj = new JSONObject(strResponse);
	        	String strStatus = jObj.getString(AppConstant.TAG_Status);
	        	if(strStatus.equals("1"))
	        	{
	        		Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
	        	}
	        	else if(jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted"))
	        	{
	        		Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
	        	}
	        }
	        catch(Exception ex)
	        {}
	    }
	}
	
    //**********************Set Payment Details************************************//
}
