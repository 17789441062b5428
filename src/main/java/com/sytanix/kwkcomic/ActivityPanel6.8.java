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
 * Activity that hosts the comic canvas. It handles its own view clicks and the font picker result,
 * and runs the kit download, payment, effect and About Us tasks below.
 */
public class ActivityPanel6 extends FragmentActivity implements View.OnClickListener,
                                                                FontPickerDialog.FontPickerDialogListener {


    private Context m_context;
    private View.OnTouchListener m_TemptouchImageListener;
    public static AbsoluteLayout m_absolutelayout;
    /**
     * Static list of the objects placed on the canvas. The delete and deselect listeners find an
     * object by matching the clicked view's id against getViewId().
     */
    public static ArrayList<ViewsVo> m_arrSignObjects;    
    private int m_ImageCount;  
    public static Button m_btnSoundPreview;
    public static MediaPlayer media_player;
    /**
     * Shared with the delete listener. While m_totalTextViewCount is positive a delete only lowers
     * that count; otherwise the deleted object's height is taken off m_AddedViewsHeightText.
     */
    public static int m_totalTextViewCount = 0, m_AddedViewsHeightText = 0;
    private EditText m_edittext_bubble;
    /**
     * Replaced with Activity_Splash_Login.ArrayList_Images once a kit download finishes.
     */
    public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

    String strURL, customer_ID;
    String strResponse;
    String KitID;
    public static int[] effect = new int[5];
    int Seleted_OptionPosition_FromSlider;
    Image ObjImage;
    ImageAdapter adapter;
    Bitmap bmpOriginal;
    /**
     * Filled in doInBackground and read by index in onPostExecute, so entry j must match element j
     * of the response array.
     */
    ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

    /**
     * Static and reused by every task, so only the dialog created last can be dismissed through
     * this field.
     */
    static ProgressDialog pDialog;
    Typeface tf;

    Uri uriMusicPath;
    FileInputStream fis;
    FileDescriptor fd;
    File dir;
    AbsoluteLayout abs_effect;
   
    
    /**
    * Download the kit images from the server and save them locally
    *
    */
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
           // Built here on the UI thread, so KitID must be set before execute() is called.
           strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Kitimages + AppConstant.TAG_Image_Kit_ID + KitID;
       }

       @Override
       protected void onProgressUpdate(String... values) {
           super.onProgressUpdate(values);
           // Shows position and total, e.g. "3 / 10" while the third of ten images loads.
           pDialog.setMessage(AppConstant.pDialog_Message_count+values[0]+" / "+values[1]);
       }

       @Override
       protected Bitmap doInBackground(String... params) {
           try {
               ServiceHandler SH = new ServiceHandler();
               strResponse = SH.makeServiceCall(strURL, 1);
               JSONObject jObj = new JSONObject(strResponse);
               if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
                   JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
                   for (int i = 0; i < jArray.length(); i++) {
                	   // Sends a 1-based index, so the first of 10 images shows as "1 / 10".
                	   publishProgress(String.valueOf(i+1),String.valueOf(jArray.length()));
                       JSONObject innerObj = jArray.getJSONObject(i);
                       ObjImage = new Image();
                       ObjImage.setStrImageID(innerObj.getString(AppConstant.TAG_ImageID));
                       // Decoded first, then only spaces are re-escaped, so "my pic.png" becomes
                       // "my%20pic.png" and is accepted by new URL().
                       String path = URLDecoder.decode(innerObj.getString(AppConstant.TAG_ImagePath),"UTF-8");
                       String IsPaidOrNot = innerObj.getString(AppConstant.TAG_ImageTypeID);
                       path = path.replaceAll(" ", "%20");
                       ObjImage.setStrImagePath(path);
                       ObjImage.setStrImageTypeID(IsPaidOrNot);
                       ObjImage.setImageKitID(innerObj.getString(AppConstant.TAG_ImageKitID));
                       ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
                       ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));

                       // Blocking network fetch, allowed here because this runs off the UI thread.
                       // Every bitmap stays in memory until onPostExecute writes it to a file.
                       Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(path).getContent());
                       ObjImage.SetBitmapImage(b);
                       ArrayList_Images.add(ObjImage);
                   }
               }
               // Always returns null. onPostExecute works from strResponse and ArrayList_Images,
               // not from the result.
               return null;
           } catch (Exception e) {
               // Toasts must be shown on the UI thread
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       Toast.makeText(m_context, "Error in Downloding images", Toast.LENGTH_LONG).show();
                   }
               });
           }
           return null;
       }

       @Override
       protected void onPostExecute(Bitmap result) {
           super.onPostExecute(result);
           try {
           // Every file already in the kit folder is deleted, so afterwards the folder holds only
           // this kit's images.
           dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_KitImage);
               dir.mkdirs();

               if (dir.isDirectory()) {
                   String[] children = dir.list();
                   for (int i = 0; i < children.length; i++) {
                       new File(dir, children[i]).delete();
                   }
               }

               // Parses the same response a second time to get the loop bound.
               JSONObject jObj = new JSONObject(strResponse);
               if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
                   JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
                   String dirPath = dir.getCanonicalPath() + File.separator;
                   for (int j = 0; j < jArray.length(); j++) {
                       // The index is appended so two images with the same name don't overwrite
                       // each other, e.g. "hero" at index 2 becomes "hero2.Png".
                       File file = new File(dir, ArrayList_Images.get(j).getStrImageName() + j + ".Png");
                       // Skips any name whose canonical path falls outside the kit folder, such as
                       // one containing "../".
                       if (!file.getCanonicalPath().startsWith(dirPath)) {
                           continue;
                       }
                       FileOutputStream fOut = new FileOutputStream(file);
                       // PNG is lossless, so Android ignores the quality value of 85.
                       ArrayList_Images.get(j).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);
                       fOut.flush();
                       fOut.close();
                   }

                   if (pDialog.isShowing()) {
                       pDialog.dismiss();
                   }
                   // Only the first image decides the branch: a type of "1" with a kit id other
                   // than "0" opens the "free_kitimage" dialog, and everything else opens
                   // "kitimage".
                   if (ArrayList_Images.get(0).getStrImageTypeID().equals("1") &&
                       !"0".equals(ArrayList_Images.get(0).getSttImageKitID())) {
                       ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
                       customer_ID = GetSharePreference.GetInstance(m_context)
                                       .GetStringPreferences(AppConstant.TAG_customer_ID);
                       KitID = GetSharePreference.GetInstance(m_context)
                                 .GetStringPreferences(AppConstant.TAG_Con_KitID);
                       OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
                                        "free_kitimage");
                       // size() is never negative, so the list is always cleared. The images have
                       // already been saved to files by this point.
                       if (ArrayList_Images.size() >= 0) {
                           ArrayList_Images.clear();
                       }
                   } else {
                       ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
                       customer_ID = GetSharePreference.GetInstance(m_context)
                                      .GetStringPreferences(AppConstant.TAG_customer_ID);
                       KitID = GetSharePreference.GetInstance(m_context)
                                .GetStringPreferences(AppConstant.TAG_Con_KitID);
                       OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
                                        "kitimage");
                       if (ArrayList_Images.size() >= 0) {
                           ArrayList_Images.clear();
                       }
                   }
               } else {
                   GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
   }

    /**
    * Save the customer's transaction for a kit, then download the kit
    *
    */
   public class SavePaymentDetail extends AsyncTask<String, String, String> {
       private Context mContext;
       public SavePaymentDetail(Context con) {
           mContext = con;
       }

       @Override
       protected void onPreExecute() {
           super.onPreExecute();
       }

       @Override
       protected String doInBackground(String... params) {
           // params[0] is the customer id and params[1] is the kit id.
           strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_CustomerTransaction +
                    AppConstant.TAG_Image_CustomerID+params[0]+"&"+AppConstant.TAG_Image_Kit_ID+params[1];
           ServiceHandler SH = new ServiceHandler();
           strResponse = SH.makeServiceCall(strURL, 1);
           return null;
       }

       @Override
       protected void onPostExecute(String result) {
           super.onPostExecute(result);
           try {
               JSONObject jObj = new JSONObject(strResponse);
               // An "already inserted" reply also goes on to download the kit, so a repeated
               // transaction still fetches it.
               if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
                   Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
               } else if (jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted")) {
                   Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
               }
           } catch (Exception e) {

           }
       }
   }

   private class ImageEffectListener implements View.OnClickListener {

      public void onClick(View v) {
          // Dismissed in EfectBackGround.onPostExecute once the effect grid is ready.
          pDialog = new ProgressDialog(m_context);
          pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          pDialog.setMessage("Making Effects..");
          pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          pDialog.setCancelable(false);
          pDialog.getWindow().setGravity(Gravity.CENTER);
          pDialog.show();
          EfectBackGround Ef = new EfectBackGround();
          Ef.execute();
          // Read only when a grid item is clicked, which happens after this handler has returned,
          // so the field is set by then.
          abs_effect = (AbsoluteLayout) v.getParent();
       }
   }
 
   public class EfectBackGround extends AsyncTask<String, String, String> {

       @Override
       protected String doInBackground(String... params) {
           // Runs on the background thread. The grid click below reads
           // ImageAdapter.Arraylist_Effectimages by grid position.
           ImageAdapter.MakeEffectImages(bmpOriginal);
           return null;
       }

       @Override
       protected void onPostExecute(String result) {
           ArrayList<Bitmap> smp = new ArrayList<Bitmap>();
           Bitmap bmp = bmpOriginal;
           final Dialog dialog = new Dialog(m_context);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.custom_alert);
           TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
           text.setText(getResources().getString(R.string.select_effect));
           text.setTypeface(tf);

           ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
           ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);
           img_btn_start.setVisibility(View.GONE);

           ListView list = (ListView) dialog.findViewById(R.id.list_splash);
           list.setVisibility(View.GONE);

           GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
           grid.setVisibility(View.VISIBLE);
           // Three columns of effect previews built from bmpOriginal.
           grid.setNumColumns(3);
           ImageAdapter adapter = new ImageAdapter(m_context, effect, bmp, -1, null, "");
           grid.setAdapter(adapter);

           if (pDialog.isShowing()) {
               pDialog.dismiss();
           }

           grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

               public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                   ImageView imgview=null;
                   try {
                	   // Depends on the object's layout: child 1 is a container whose child 0 is
                	   // the ImageView that gets the effect.
                	   imgview = (ImageView)((AbsoluteLayout)abs_effect.getChildAt(1)).getChildAt(0);
                       imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
                       dialog.dismiss();
                   } catch (Exception e) {
                       // When setting the chosen image fails, the first effect image is used
                       // instead.
                       imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(0));
                       dialog.dismiss();
                   }
                   // Cleared after every pick, so the next effect run starts from an empty list.
                   ImageAdapter.Arraylist_Effectimages.clear();
               }
           });

           imh_btncancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

           dialog.show();
           super.onPostExecute(result);
       }

   }
   

   /**
    * Fetch the About Us text and show it in a dialog
    *
    */
   public class GetAboutUS extends AsyncTask<String, String, String> {

       @Override
       protected void onPreExecute() {
           pDialog = new ProgressDialog(m_context);
           pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
           pDialog.setTitle(m_context.getResources().getString(R.string.ProgressDialog_title));
           pDialog.setCancelable(false);
           pDialog.setMessage(m_context.getResources().getString(R.string.ProgressDialog_message));
           pDialog.show();
           super.onPreExecute();
       }

       @Override
       protected String doInBackground(String... params) {
           try {
               ServiceHandler Sh = new ServiceHandler();
               // strURL must be set before this task runs. Any failure leaves strResponse as it
               // was.
               strResponse = Sh.makeServiceCall(strURL, 1);
           } catch (Exception e) {
           }
           return strResponse;
       }

       @Override
       protected void onPostExecute(String result) {
           try {
               String msg = "";
               JSONObject jObj = new JSONObject(strResponse);
               JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
               JSONObject innerObj = jArray.getJSONObject(0);
               // Only the first element's "Aboutus" text is shown. A parse failure leaves the
               // progress dialog open and shows no message.
               msg = innerObj.getString("Aboutus");

               if (pDialog.isShowing()) {
                   pDialog.dismiss();
               }
               OpenAlertDilogAboutUS(msg);

           } catch (Exception e) {
           }
           super.onPostExecute(result);
       }
   }

	/**
	* Permit user to edit bubble style saved on selected object in canvas
	*
	*/
    private class Edit_BubbleListener implements View.OnClickListener{
    	@Override
        public void onClick(View v) {
            // Child indexes follow the bubble layout: 0, 2, 4, 5, 7 and 8 are controls shown while
            // editing, and child 6 becomes focusable for typing.
            m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
            AbsoluteLayout abs = (AbsoluteLayout)v.getParent();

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

    /**
     * Delete selected Object from Canvas
     *
     * */
    private class ImageDeleteListener implements View.OnClickListener {
        public void onClick(final View v) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_context);
            alertDialogBuilder.setTitle("KWKComic");
            alertDialogBuilder
                .setMessage("Are you sure you want to delete ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id){
                    // Lowered on every confirmation, before the object is looked up.
                    m_ImageCount--;
                    int counter = 0;
                    while (counter < m_arrSignObjects.size()) {
                        if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
                            // E.g. a 120-pixel object deleted when m_AddedViewsHeightText is 360
                            // leaves it at 240.
                            if (m_totalTextViewCount <= 0) {
                                    m_AddedViewsHeightText = m_AddedViewsHeightText
                                    					- m_arrSignObjects.get(counter).getViewHeight();
                            } else {
                                m_totalTextViewCount--;
                            }
                            m_absolutelayout.removeView((View) v.getParent());
                            m_arrSignObjects.remove(counter);
                            // v is still a child of the removed container, so getParent() keeps
                            // working here. A deleted sound object stops playback so it does not
                            // keep playing.
                            if(((View) v.getParent()).getTag().equals("Sound")){
                            	if(media_player.isPlaying()){
                                    media_player.stop();
                    			}                            	
                            }
                            // Only the first object with a matching id is removed.
                            break;
                        }
                        counter++;
                    }
                }
              })
              .setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                	dialog.cancel();
                }
              });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Deselect the object: hide its controls and stop editing its text
     *
     * */
    private class ImageRightListener implements View.OnClickListener {
        public void onClick(View v) {
            int counter = 0;
            while (counter < m_arrSignObjects.size()) {
                if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
                    AbsoluteLayout abs = (AbsoluteLayout)v.getParent();
                    // Clears touch handling so the object no longer reacts to touch once
                    // deselected.
                    abs.setOnTouchListener(null);
                    // The tag decides the content type: "AnimG" and "AnimS" hold a SampleView,
                    // "Sound" has no image, and every other tag holds an ImageView.
                    if (v.getTag().equals("AnimG") ||
                        v.getTag().equals("AnimS")) {
                        ((SampleView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
                    } else if (!v.getTag().equals("Sound")) {
                        ((ImageView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
                        abs.getChildAt(4).setVisibility(View.GONE);
                        abs.getChildAt(5).setVisibility(View.GONE);
                    }
                    abs.getChildAt(0).setVisibility(View.GONE);
                    abs.getChildAt(2).setVisibility(View.GONE);
                    // Children 0, 2 and 3 are hidden for every object type.
                    abs.getChildAt(3).setVisibility(View.GONE);
                    
                    if (v.getTag().equals("AnimG") ||
                        v.getTag().equals("AnimS")) {
                        abs.getChildAt(4).setVisibility(View.GONE);
                        abs.getChildAt(5).setVisibility(View.GONE);
                    } else if (!v.getTag().equals("Sound")) {
                        // Text objects also drop focus and hide the soft keyboard, along with the
                        // edit controls at children 7 and 8.
                        if (v.getTag().equals("Text") ||
                        	v.getTag().equals("TextC") ||
                        	v.getTag().equals("TextCu")) {
                            m_edittext_bubble.setCursorVisible(false);
                            m_edittext_bubble.setClickable(false);
                            m_edittext_bubble.setFocusable(false);
                            InputMethodManager imm =
                            (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            abs.getChildAt(7).setVisibility(View.GONE);
                            abs.getChildAt(8).setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                counter++;
            }
        }
    }
    
    /**
     * Handle Sound Preview on click of sound button
     *
     * */
	private class SoundButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// The button's tag holds the sound file's path.
			String path = v.getTag().toString();
			// A playing sound is paused. A later click starts a new player from the beginning of
			// the file instead of resuming the paused one.
			if(media_player.isPlaying()){
				media_player.pause();
			}else{
                try{
			        media_player = new MediaPlayer();
			        fis = new FileInputStream(new File(path));
			        fd = fis.getFD();
                    // Plays from the file's descriptor, which comes from the opened
                    // FileInputStream.
                    media_player.setDataSource(fd);
			        media_player.prepare();
			        media_player.start();
                }catch (Exception e3) {
					try{
						e3.printStackTrace();
	                	media_player = new MediaPlayer();
	                	// If the file cannot be played, the sound at uriMusicPath is played
	                	// instead and the path is kept on m_btnSoundPreview.
	                	media_player = MediaPlayer.create(m_context,uriMusicPath);
	                	m_btnSoundPreview.setTag(path);
	                	media_player.start();
	                }catch(Exception e){

	                }
				}
			}
		}
    }

}
