/*
 * Hosts between one and six comic panel activities as tabs, and drives preview, capture, login and
 * share across them. onCreate reads the panel count and orientation from the launching intent,
 * sizes the tab strip from the screen height and adds one tab per panel. The static methods work
 * only on static state (tabHost, the panel count, the bitmap lists, UploadImage and the panels'
 * own static views), so they run on whatever instance they are called on. Open_Preview_Dialog
 * resets the bitmap lists before IntentShare stitches the panels into one strip; the share dialog
 * then writes the newest strip to a PNG and hands it to UploadImage_Fandom. onTouch moves, zooms
 * and rotates an ImageView through the shared static matrix.
 */
package com.sytanix.kwkcomic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab container that also acts as its own tab-change and touch listener; onCreate registers it
 * only for tab changes.
 */
public class Android_tab_container extends TabActivity implements OnTouchListener,OnClickListener,OnTabChangeListener{
	MultipartEntity MEMyVideoDetails;
	public String sreResponce; 
	/**
	 * Number of panels the user chose, parsed from the leading number of the "Selected" extra;
	 * every loop over tabs, panels and snapshots uses it as its bound.
	 */
	public static int selected_numberof_length;
	/**
	 * Typeface loaded in onCreate and applied by the static dialogs; it is null until onCreate has
	 * run.
	 */
	static Typeface tf;
	String getSelected;
	/**
	 * Pixel sizes chosen in onCreate from the display height; height and width end up holding the
	 * default display's pixel size.
	 */
	public static int tabiconsize,ad_height,tab_height,height,width;

	/**
	 * Per-panel snapshots that IntentShare fills by positional insert, so index k holds panel k+1;
	 * Open_Preview_Dialog replaces it with an empty list before each capture.
	 */
	public static  ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	/**
	 * Stitched strips appended by IntentShare; the share dialog writes the last entry to disk, and
	 * the preview shows the first.
	 */
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	/**
	 * Progress dialog owned by the upload task: shown in onPreExecute and dismissed in
	 * onPostExecute.
	 */
	ProgressDialog pDialog;
	/**
	 * PNG written by the share dialog just before the upload starts; the upload task reads it both
	 * as the request body and as the stream of the share intent.
	 */
	public static File UploadImage;
	public static Context m_context;
	// these matrices will be used to move and zoom image
	public static Matrix matrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();
	// we can be in one of these 3 states
	public static final int NONE = 0;
	public static final int DRAG = 1;
	public static final int ZOOM = 2;
	/**
	 * Current gesture state, set by onTouch: DRAG after the first finger goes down, ZOOM after a
	 * second finger lands far enough away, NONE after any finger lifts.
	 */
	public static int mode = NONE;
	// remember some things for zooming
	public static PointF start = new PointF();
	/**
	 * Midpoint of the two fingers at second-finger down, used as the pivot for scaling.
	 */
	public static PointF mid = new PointF();
	/**
	 * Finger spacing at second-finger down; the zoom factor is the current spacing divided by this
	 * value.
	 */
	public static float oldDist = 1f;
	/**
	 * Finger angle in degrees at second-finger down; the rotation applied is the current angle
	 * minus this value.
	 */
	public static float d = 0f;
	/**
	 * Set to true when the fandom spinner is touched or changes; the next touch on the sub-fandom
	 * spinner rebuilds its list and sets it back to false, so later touches reuse that list.
	 */
	static boolean isSingleTimeTouch = true;
	public static float newRot = 0f;
	/**
	 * Positions of the first two fingers at second-finger down, stored as x0, x1, y0, y1; a
	 * non-null value is required before rotation is applied, and it is cleared on ACTION_DOWN and
	 * on any finger up.
	 */
	public static float[] lastEvent = null;
	public String StrOrientation;
	/**
	 * Static so the static navigation and preview methods can reach the tabs.
	 */
	public static TabHost tabHost;
	/**
	 * array holds the fandom names parsed from preferences, and array1 the sub-fandom names shown
	 * in the second spinner.
	 */
	public static String[] array1,array = null;
	/**
	 * Before a sub-fandom rebuild, arrayFaodomID holds the fandom IDs in the same order as array;
	 * after a rebuild it holds the fandom ID of each sub-fandom entry, parallel to array1 and
	 * array1SubFandomID.
	 */
	public static String[] array1SubFandomID,arrayFaodomID = null;
	public static List<String> listt = new ArrayList<String>();
	public static List<String> listtFaodomID = new ArrayList<String>();
	/**
	 * Fandom IDs gathered from spinner selections and, during a rebuild, one fandom ID per
	 * matching sub-fandom.
	 */
	public static List<String> listtSelectedFaodomID = new ArrayList<String>();
	public static List<String> listt1 = new ArrayList<String>();
	public static List<String> listt1SubFandomID = new ArrayList<String>();
	/**
	 * Tab specs for the six panels in order; onCreate adds only the first selected_numberof_length
	 * of them.
	 */
	ArrayList<TabSpec> list = new ArrayList<TabSpec>();
	// Buttons for preview mode

	ImageButton btn_preview,btn_preview_cancel;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView adds content, so this line has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tab_container);
		// Runs after setContentView because it looks up mainLayout in the inflated tab_container
		// layout.
		LoadBannerAdd();

		String fontPath = null;
		// Loads the font from the app assets; if loading throws, Typeface.create with a null
		// family name gives the default family instead.
		try {
			tf = Typeface.createFromAsset(getAssets(), "HELVNEUECE-LI.PFM");
		} catch (Exception e) {
			tf = Typeface.create(fontPath, Typeface.NORMAL);
		}
		tabHost=(TabHost)findViewById(android.R.id.tabhost);
		tabHost=getTabHost();	
		tabHost.getTabWidget().setBackgroundColor(Color.TRANSPARENT);
		// Bundle.getString returns null for a missing key, and the parse and equals calls below
		// then throw, so both "Selected" and "Ori" must be supplied.
		Bundle b = getIntent().getExtras();
		getSelected = b.getString("Selected");
		StrOrientation= b.getString("Ori");
		// Takes the text before " - " as the panel count; for example, "4 - …" gives 4. Text that
		// is not a number makes parseInt throw.
		selected_numberof_length=Integer.parseInt(getSelected.split(" - ")[0]);

		// Exactly "Port" locks the screen to portrait; any other value locks it to landscape. The
		// same string is passed on to every panel.
		if(StrOrientation.equals("Port")){
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		width = getResources().getDisplayMetrics().widthPixels;
		height = getResources().getDisplayMetrics().heightPixels;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float yInches= dm.heightPixels/dm.ydpi;
		float xInches= dm.widthPixels/dm.xdpi;
		Math.sqrt(xInches*xInches + yInches*yInches);


		// The display metrics replace the resource values, so the sizing below uses the default
		// display's pixel size.
		int widthhh =dm.widthPixels;
		height = dm.heightPixels;
		width = widthhh;

		// Height bands: above 2000 px gives 400×200 tabs; 501 to 1999 px gives 330×80 in landscape
		// or 260×80 in portrait; anything else, including exactly 500 or 2000, gives 200×60. For
		// example, a 1280-px-high portrait screen gets 260×80.
		if(height>2000){
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			{
				tabiconsize=200*2;
				tab_height=100*2;
			}else{
				tabiconsize=200*2;
				tab_height=100*2;
			}
		}else if(height<2000 && height>500)
		{
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			{
				tabiconsize=330;
				tab_height=40*2;
			}else{
				tabiconsize=260;
				tab_height=40*2;
			}
		}
		else{

			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			{
				tabiconsize=100*2;
				tab_height=30*2;
			}else{
				tabiconsize=100*2;
				tab_height=30*2;
			}

		}


		// Each spec gets a label, the shared panel icon, and an intent for its panel activity
		// carrying the panel count and the orientation string.
		TabSpec photospec1 = tabHost.newTabSpec("Panel 1");
		photospec1.setIndicator("Panel 1",getResources().getDrawable(R.drawable.icon_panel1_tab));
		Intent photosIntent = new Intent(this,ActivityPanel1.class);
		photosIntent.putExtra("tabscount", selected_numberof_length);
		photosIntent.putExtra("Ori", StrOrientation);
		photospec1.setContent(photosIntent);

		TabSpec photospec2 = tabHost.newTabSpec("Panel 2");
		photospec2.setIndicator("Panel 2",getResources().getDrawable(R.drawable.icon_panel1_tab));
		Intent photosIntent2 = new Intent(this,ActivityPanel2.class);
		photosIntent2.putExtra("tabscount", selected_numberof_length);
		photosIntent2.putExtra("Ori", StrOrientation);
		photospec2.setContent(photosIntent2);

		TabSpec photospec3 = tabHost.newTabSpec("Panel 3");
		photospec3.setIndicator("Panel 3",getResources().getDrawable(R.drawable.icon_panel1_tab));
		Intent photosIntent3 = new Intent(this,ActivityPanel3.class);
		photosIntent3.putExtra("tabscount", selected_numberof_length);
		photosIntent3.putExtra("Ori", StrOrientation);
		photospec3.setContent(photosIntent3);

		TabSpec photospec4 = tabHost.newTabSpec("Panel 4");
		photospec4.setIndicator("Panel 4",getResources().getDrawable(R.drawable.icon_panel1_tab));
		Intent photosIntent4 = new Intent(this,ActivityPanel4.class);
		photosIntent4.putExtra("tabscount", selected_numberof_length);
		photosIntent4.putExtra("Ori", StrOrientation);
		photospec4.setContent(photosIntent4);

		TabSpec photospec5 = tabHost.newTabSpec("Panel 5");
		photospec5.setIndicator("Panel 5",getResources().getDrawable(R.drawable.icon_panel1_tab));
		Intent photosIntent5 = new Intent(this,ActivityPanel5.class);
		photosIntent5.putExtra("tabscount", selected_numberof_length);
		photosIntent5.putExtra("Ori", StrOrientation);
		photospec5.setContent(photosIntent5);

		TabSpec photospec6 = tabHost.newTabSpec("Panel 6");
		photospec6.setIndicator("Panel 6",getResources().getDrawable(R.drawable.icon_panel1_tab));
		Intent photosIntent6 = new Intent(this,ActivityPanel6.class);
		photosIntent6.putExtra("tabscount", selected_numberof_length);
		photosIntent6.putExtra("Ori", StrOrientation);
		photospec6.setContent(photosIntent6);

		// Adding panel tabs
		list.add(photospec1);
		list.add(photospec2);
		list.add(photospec3);
		list.add(photospec4);
		list.add(photospec5);
		list.add(photospec6);


		// Adds only the chosen number of tabs, in order, so child i of the tab widget is tab i. A
		// count above six makes list.get throw, and a count of zero or less adds no tab.
		for(int i=0;i<selected_numberof_length;i++){

			tabHost.addTab(list.get(i));

			// Replaces each tab view's background with the panel icon drawable.
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.icon_panel1_tab);

			// Repeats the height-band choice for each tab and gives each tab view an explicit
			// width and height; the static sizes are left holding the values set for the last tab.
			if(height>2000){

				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
				{ 
					tabiconsize=200*2;
					tab_height=100*2;
					tabHost.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tabiconsize,tab_height));

				}
				else{
					tabiconsize=200*2;
					tab_height=100*2;
					tabHost.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tabiconsize,tab_height));

				}

			}else if(height<2000 && height>500)
			{
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
				{
					tabiconsize=330;
					tab_height=40*2;
					tabHost.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tabiconsize,tab_height));

				}
				else{

					tabiconsize=260;
					tab_height=40*2;
					tabHost.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tabiconsize,tab_height));

				}
			}else{


				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
				{
					tabiconsize=100*2;
					tab_height=30*2;
					tabHost.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tabiconsize,tab_height));

				}
				else{
					tabiconsize=100*2;
					tab_height=30*2;
					tabHost.getTabWidget().getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(tabiconsize,tab_height));
				}

			}
		}

		// Registered once all tabs exist; onTabChanged pauses any panel audio on every switch.
		tabHost.setOnTabChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		v.getId();

	}

	/**
	 * Hides the tab indicators for all chosen panels, then switches the panels into preview mode;
	 * PreviewStart reads only static panel fields, so the fresh instance it is called on carries
	 * no state it needs.
	 */
	public static void Hidetabs(){
		for(int i=0;i<selected_numberof_length;i++){
			tabHost.getTabWidget().getChildAt(i).setVisibility(View.GONE);
		}
		new Android_tab_container().PreviewStart();
	}

	/**
	 * Shows the tab indicators again and switches every panel back to edit mode.
	 */
	public static void Visible_Hidetabs(){
		for(int i=0;i<selected_numberof_length;i++){
			tabHost.getTabWidget().getChildAt(i).setVisibility(View.VISIBLE);
		}

		new Android_tab_container().PreviewStop();
	}
	public static void Goto_nextTab(){

		// Moves to the next tab index; no bounds check is made here, so the limit depends on
		// TabHost.
		int currenttab = tabHost.getCurrentTab();
		currenttab++;
		tabHost.setCurrentTab(currenttab);

	}

	public static void Goto_prevoiusTab(){

		// Moves to the previous tab index, the mirror of Goto_nextTab.
		int currenttab = tabHost.getCurrentTab();
		currenttab--;
		tabHost.setCurrentTab(currenttab);
	}

	/**
	 * Restores edit controls on every panel but leaves the tab indicators as they are.
	 */
	public static void StopPreviewFromAllTab(){


		new Android_tab_container().PreviewStop();


	}


	/**
	 * For each chosen panel, hides the drawer, the preview button and ViewForDelete, and shows
	 * share, cancel and full view. Panel 1 never gets a previous button, and panel 6 hides next
	 * because it is the last tab. Panels 2–6 are skipped while their static drawer is null. Panel
	 * 1 has no such check; any exception ends the loop silently, leaving later panels unchanged.
	 */
	public void PreviewStart(){

		try{
			for(int i=0;i<selected_numberof_length;i++){

				// The switch index is 0-based here (case 0 is ActivityPanel1), unlike IntentShare,
				// which uses 1-based cases.
				switch (i) {
				case 0:
					ActivityPanel1.sliding_drawer.setVisibility(View.GONE);
					ActivityPanel1.img_btn_preview.setVisibility(View.GONE);
					ActivityPanel1.Img_btn_tab_next.setVisibility(View.VISIBLE);
					ActivityPanel1.Img_btn_tab_share.setVisibility(View.VISIBLE);
					ActivityPanel1.img_btn_cancel_preview.setVisibility(View.VISIBLE);
					ActivityPanel1.Img_btn_preview_fullView.setVisibility(View.VISIBLE);
					if(ActivityPanel1.ViewForDelete!=null)
						ActivityPanel1.ViewForDelete.setVisibility(View.GONE);
					break;
				case 1:
					if(ActivityPanel2.sliding_drawer!=null){
					ActivityPanel2.sliding_drawer.setVisibility(View.GONE);
					ActivityPanel2.img_btn_preview.setVisibility(View.GONE);
					ActivityPanel2.Img_btn_tab_next.setVisibility(View.VISIBLE);
					ActivityPanel2.Img_btn_tab_share.setVisibility(View.VISIBLE);
					ActivityPanel2.img_btn_cancel_preview.setVisibility(View.VISIBLE);
					ActivityPanel2.Img_btn_tab_previous.setVisibility(View.VISIBLE);
					ActivityPanel2.Img_btn_preview_fullView.setVisibility(View.VISIBLE);
					if(ActivityPanel2.ViewForDelete!=null)
						ActivityPanel2.ViewForDelete.setVisibility(View.GONE);
					}
					break;
				case 2:
					if(ActivityPanel3.sliding_drawer!=null){
					ActivityPanel3.sliding_drawer.setVisibility(View.GONE);
					ActivityPanel3.img_btn_preview.setVisibility(View.GONE);
					ActivityPanel3.Img_btn_tab_next.setVisibility(View.VISIBLE);
					ActivityPanel3.Img_btn_tab_share.setVisibility(View.VISIBLE);
					ActivityPanel3.img_btn_cancel_preview.setVisibility(View.VISIBLE);
					ActivityPanel3.Img_btn_tab_previous.setVisibility(View.VISIBLE);
					ActivityPanel3.Img_btn_preview_fullView.setVisibility(View.VISIBLE);
					
					if(ActivityPanel3.ViewForDelete!=null)
						ActivityPanel3.ViewForDelete.setVisibility(View.GONE);
					}
					break;
				case 3:
					if(ActivityPanel4.sliding_drawer!=null){
					ActivityPanel4.sliding_drawer.setVisibility(View.GONE);
					ActivityPanel4.img_btn_preview.setVisibility(View.GONE);
					ActivityPanel4.Img_btn_tab_next.setVisibility(View.VISIBLE);
					ActivityPanel4.Img_btn_tab_share.setVisibility(View.VISIBLE);
					ActivityPanel4.img_btn_cancel_preview.setVisibility(View.VISIBLE);
					ActivityPanel4.Img_btn_tab_previous.setVisibility(View.VISIBLE);
					ActivityPanel4.Img_btn_preview_fullView.setVisibility(View.VISIBLE);
					if(ActivityPanel4.ViewForDelete!=null)
						ActivityPanel4.ViewForDelete.setVisibility(View.GONE);
					}
					break;
				case 4:
					if(ActivityPanel5.sliding_drawer!=null){
					ActivityPanel5.sliding_drawer.setVisibility(View.GONE);
					ActivityPanel5.img_btn_preview.setVisibility(View.GONE);
					ActivityPanel5.Img_btn_tab_next.setVisibility(View.VISIBLE);
					ActivityPanel5.Img_btn_tab_share.setVisibility(View.VISIBLE);
					ActivityPanel5.img_btn_cancel_preview.setVisibility(View.VISIBLE);
					ActivityPanel5.Img_btn_tab_previous.setVisibility(View.VISIBLE);
					ActivityPanel5.Img_btn_preview_fullView.setVisibility(View.VISIBLE);
					if(ActivityPanel5.ViewForDelete!=null)
						ActivityPanel5.ViewForDelete.setVisibility(View.GONE);
					}
					break;
				case 5:
					if(ActivityPanel6.sliding_drawer!=null){
					ActivityPanel6.sliding_drawer.setVisibility(View.GONE);
					ActivityPanel6.img_btn_preview.setVisibility(View.GONE);
					// Panel 6 is the final tab, so it shows previous but hides next.
					ActivityPanel6.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel6.Img_btn_tab_share.setVisibility(View.VISIBLE);
					ActivityPanel6.img_btn_cancel_preview.setVisibility(View.VISIBLE);
					ActivityPanel6.Img_btn_tab_previous.setVisibility(View.VISIBLE);
					ActivityPanel6.Img_btn_preview_fullView.setVisibility(View.VISIBLE);
					if(ActivityPanel6.ViewForDelete!=null)
						ActivityPanel6.ViewForDelete.setVisibility(View.GONE);
					}
					break;

				}
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Mirror of PreviewStart: brings back the drawer, the preview button and ViewForDelete, and
	 * hides every preview control. An exception in any panel silently stops the rest.
	 */
	public void PreviewStop(){

		try{
			for(int i=0;i<selected_numberof_length;i++){
				switch (i) {
				case 0:
					ActivityPanel1.sliding_drawer.setVisibility(View.VISIBLE);
					ActivityPanel1.img_btn_preview.setVisibility(View.VISIBLE);
					ActivityPanel1.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel1.Img_btn_tab_share.setVisibility(View.GONE);
					ActivityPanel1.img_btn_cancel_preview.setVisibility(View.GONE);
					ActivityPanel1.Img_btn_preview_fullView.setVisibility(View.GONE);
					if(ActivityPanel1.ViewForDelete!=null)
						ActivityPanel1.ViewForDelete.setVisibility(View.VISIBLE);

					break;
				case 1:
					// Skips a panel whose static views are not yet set, so panels never opened are
					// left alone.
					if(ActivityPanel2.sliding_drawer==null) break;
					ActivityPanel2.sliding_drawer.setVisibility(View.VISIBLE);
					ActivityPanel2.img_btn_preview.setVisibility(View.VISIBLE);
					ActivityPanel2.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel2.Img_btn_tab_share.setVisibility(View.GONE);
					ActivityPanel2.img_btn_cancel_preview.setVisibility(View.GONE);
					ActivityPanel2.Img_btn_tab_previous.setVisibility(View.GONE);
					ActivityPanel2.Img_btn_preview_fullView.setVisibility(View.GONE);
					if(ActivityPanel2.ViewForDelete!=null)
						ActivityPanel2.ViewForDelete.setVisibility(View.VISIBLE);
					break;
				case 2:
					if(ActivityPanel3.sliding_drawer==null) break;
					ActivityPanel3.sliding_drawer.setVisibility(View.VISIBLE);
					ActivityPanel3.img_btn_preview.setVisibility(View.VISIBLE);
					ActivityPanel3.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel3.Img_btn_tab_share.setVisibility(View.GONE);
					ActivityPanel3.img_btn_cancel_preview.setVisibility(View.GONE);
					ActivityPanel3.Img_btn_tab_previous.setVisibility(View.GONE);
					ActivityPanel3.Img_btn_preview_fullView.setVisibility(View.GONE);
					if(ActivityPanel3.ViewForDelete!=null)
						ActivityPanel3.ViewForDelete.setVisibility(View.VISIBLE);
					break;
				case 3:
					if(ActivityPanel4.sliding_drawer==null) break;
					ActivityPanel4.sliding_drawer.setVisibility(View.VISIBLE);
					ActivityPanel4.img_btn_preview.setVisibility(View.VISIBLE);
					ActivityPanel4.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel4.Img_btn_tab_share.setVisibility(View.GONE);
					ActivityPanel4.img_btn_cancel_preview.setVisibility(View.GONE);
					ActivityPanel4.Img_btn_tab_previous.setVisibility(View.GONE);
					ActivityPanel4.Img_btn_preview_fullView.setVisibility(View.GONE);
					if(ActivityPanel4.ViewForDelete!=null)
						ActivityPanel4.ViewForDelete.setVisibility(View.VISIBLE);
					break;
				case 4:
					if(ActivityPanel5.sliding_drawer==null) break;
					ActivityPanel5.sliding_drawer.setVisibility(View.VISIBLE);
					ActivityPanel5.img_btn_preview.setVisibility(View.VISIBLE);
					ActivityPanel5.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel5.Img_btn_tab_share.setVisibility(View.GONE);
					ActivityPanel5.img_btn_cancel_preview.setVisibility(View.GONE);
					ActivityPanel5.Img_btn_tab_previous.setVisibility(View.GONE);
					ActivityPanel5.Img_btn_preview_fullView.setVisibility(View.GONE);
					if(ActivityPanel5.ViewForDelete!=null)
						ActivityPanel5.ViewForDelete.setVisibility(View.VISIBLE);
					break;
				case 5:
					if(ActivityPanel6.sliding_drawer==null) break;
					ActivityPanel6.sliding_drawer.setVisibility(View.VISIBLE);
					ActivityPanel6.img_btn_preview.setVisibility(View.VISIBLE);
					ActivityPanel6.Img_btn_tab_next.setVisibility(View.GONE);
					ActivityPanel6.Img_btn_tab_share.setVisibility(View.GONE);
					ActivityPanel6.img_btn_cancel_preview.setVisibility(View.GONE);
					ActivityPanel6.Img_btn_tab_previous.setVisibility(View.GONE);
					ActivityPanel6.Img_btn_preview_fullView.setVisibility(View.GONE);
					if(ActivityPanel6.ViewForDelete!=null)
						ActivityPanel6.ViewForDelete.setVisibility(View.VISIBLE);
					break;

				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Background upload of UploadImage to the URL passed as the first execute argument. Success
	 * hands the same file to the system share sheet; failure shows a toast.
	 */
	public class UploadImage_Fandom extends AsyncTask<String, String, String>
	{
		private Context con;
		public UploadImage_Fandom(Context c) {
			con=c;
		}
		@Override
		protected void onPostExecute(String result) {
			// Acts only while the progress dialog is still showing, so the result is ignored if
			// the dialog is already gone.
			if (pDialog.isShowing()){
				pDialog.dismiss();


				// Any response body counts as success, including an error page; only an exception
				// in doInBackground yields null.
				if (result != null) {
					// FLAG_ACTIVITY_NEW_TASK lets the share intent start from a context that may
					// not be an Activity.
					con.startActivity(new Intent(android.content.Intent.ACTION_SEND).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("image/png").putExtra(Intent.EXTRA_STREAM,Uri.fromFile(UploadImage)));
				} else {
					Toast.makeText(con, "Image upload failed.", Toast.LENGTH_LONG).show();
				}

			}

			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before the background work; the dialog cannot be cancelled, so
			// the user waits until onPostExecute dismisses it.
			pDialog = new ProgressDialog(con);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setCancelable(false);
			pDialog.setMessage("Uploading image.");
			pDialog.show();
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				// The comic metadata travels in the URL query string; the multipart body carries
				// only the image file, under the part name "uploadedfile". Returns the body as
				// text, or null on any exception.
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost postRequest = new HttpPost(params[0]);
				ContentBody cbFile = new FileBody(UploadImage, "image/*");
				MultipartEntity multipartContent = new MultipartEntity();
				multipartContent.addPart("uploadedfile", cbFile);
				postRequest.setEntity(multipartContent);
				HttpResponse response = httpClient.execute(postRequest);
				HttpEntity resEntity = response.getEntity();
				return EntityUtils.toString(resEntity);

			} catch (Exception e) {
			}
			return null;
		}
	}


	/**
	 * Stitches the chosen panels left to right into one bitmap, stores it, and, when share_or_not
	 * is "Share", starts the login or share flow. Returns the strip, or null after a toast if
	 * capture fails.
	 */
	public static Bitmap IntentShare(Context c,String share_or_not){
		Bitmap bitmap_to_compine=null;
		try{
			// Runs from 0 to the panel count inclusive; 0 matches no case, so the iterations for
			// 1..N capture panels 1..N.
			for(int current_tab_id = 0;current_tab_id<=selected_numberof_length;current_tab_id++){
				switch (current_tab_id) {
				case 1:

					// Turns the layout's drawing cache on just long enough to build it and wrap it
					// as a bitmap, then turns it off again.
					ActivityPanel1.m_absolutelayout.setDrawingCacheEnabled(true);
					ActivityPanel1.m_absolutelayout.buildDrawingCache();

					// Positional insert: panel k goes to index k-1. If an earlier panel's layout
					// was null, its slot is never filled, the next insert is beyond the list size
					// and throws, and the catch below returns null.
					Listof_image.add(0, Bitmap.createBitmap(ActivityPanel1.m_absolutelayout.getDrawingCache(true)));

					ActivityPanel1.m_absolutelayout.setDrawingCacheEnabled(false);
					break;
				case 2:
					if(ActivityPanel2.m_absolutelayout!=null){
						ActivityPanel2.m_absolutelayout.setDrawingCacheEnabled(true);
						ActivityPanel2.m_absolutelayout.buildDrawingCache();
						Listof_image.add(1, Bitmap.createBitmap(ActivityPanel2.m_absolutelayout.getDrawingCache(true)));
						ActivityPanel2.m_absolutelayout.setDrawingCacheEnabled(false);
					}

					break;
				case 3:
					if(ActivityPanel3.m_absolutelayout!=null){
						ActivityPanel3.m_absolutelayout.setDrawingCacheEnabled(true);
						ActivityPanel3.m_absolutelayout.buildDrawingCache();
						Listof_image.add(2, Bitmap.createBitmap(ActivityPanel3.m_absolutelayout.getDrawingCache(true)));
						ActivityPanel3.m_absolutelayout.setDrawingCacheEnabled(false);}
					break;
				case 4:
					if(ActivityPanel4.m_absolutelayout!=null){
						ActivityPanel4.m_absolutelayout.setDrawingCacheEnabled(true);
						ActivityPanel4.m_absolutelayout.buildDrawingCache();
						Listof_image.add(3, Bitmap.createBitmap(ActivityPanel4.m_absolutelayout.getDrawingCache(true)));
						ActivityPanel4.m_absolutelayout.setDrawingCacheEnabled(false);
					}

					break;
				case 5:
					if(ActivityPanel5.m_absolutelayout!=null){
						ActivityPanel5.m_absolutelayout.setDrawingCacheEnabled(true);
						ActivityPanel5.m_absolutelayout.buildDrawingCache();
						Listof_image.add(4, Bitmap.createBitmap(ActivityPanel5.m_absolutelayout.getDrawingCache(true)));
						ActivityPanel5.m_absolutelayout.setDrawingCacheEnabled(false);
					}

					break;
				case 6:
					if(ActivityPanel6.m_absolutelayout!=null){
						ActivityPanel6.m_absolutelayout.setDrawingCacheEnabled(true);
						ActivityPanel6.m_absolutelayout.buildDrawingCache();
						Listof_image.add(5, Bitmap.createBitmap(ActivityPanel6.m_absolutelayout.getDrawingCache(true)));
						ActivityPanel6.m_absolutelayout.setDrawingCacheEnabled(false);
					}
					break;

				}
			}

			// The strip is the first snapshot's width times the panel count, at the first
			// snapshot's height. For example, three 300×400 panels give a 900×400 strip.
			int m_image_max_length = Listof_image.get(0).getWidth();


			bitmap_to_compine=Bitmap.createBitmap(m_image_max_length*selected_numberof_length, Listof_image.get(0).getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas=new Canvas(bitmap_to_compine);
			Paint paint=new Paint();
			// place the panel snapshots side by side
			for(int i=0;i<selected_numberof_length;i++){
				// Each panel is drawn at x = its width × i. The y factor i / N is integer
				// division, which is 0 for every i below N, so all panels share one row: at x 0,
				// 300 and 600 in the example above.
				canvas.drawBitmap(Listof_image.get(i), Listof_image.get(i).getWidth()*i, Listof_image.get(i).getHeight()*(i/selected_numberof_length), paint);
			}
			// Appended rather than replacing; the share dialog writes the last entry, so repeated
			// captures keep the newest strip at the end.
			Listofsingle_image.add(bitmap_to_compine);
		}catch (Exception e) {
			// Reached on a missing panel, an empty snapshot list or a drawing failure; returning
			// here also skips the share flow.
			Toast.makeText(c, "Unable to capture the comic panels.", Toast.LENGTH_LONG).show();
			return null;
		}
		// Runs only after a successful capture, so the strip the share dialog will save is already
		// in Listofsingle_image.
		if(share_or_not.equals("Share")){
			// A logged-in user with the fandom flag set gets the share dialog; a logged-in user
			// without it gets a toast; a user who is not logged in gets the login dialog.
			if(GetSharePreference.GetInstance(c).getBooleanPrefrences("IsLogin")){
				if(GetSharePreference.GetInstance(c).getBooleanPrefrences("IsFandom")){
					OpenShar_Fandom_Subfandom_Dialog(c);


				}else{
					Toast.makeText(c, "Fandom and Subfandom list is not available.", Toast.LENGTH_LONG).show();
				}
			}else{
				OpenAlertDilog(c,"Login");
			}

		}

		return bitmap_to_compine;




	}


	/**
	 * Builds the custom_alert dialog. Only the "Login" value switches the login section on; any
	 * other value leaves the layout's default visibility. The dialog cannot be cancelled by back
	 * or outside touch, only by its cancel button, and any exception while building it is
	 * swallowed so nothing shows.
	 */
	public static void OpenAlertDilog(Context c,final String DialogForWhat){
		try{

			final Context con=c;
			final Dialog dialog = new Dialog(con);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			final RelativeLayout ril_lay_login =(RelativeLayout)dialog.findViewById(R.id.ril_lay_login);
			RelativeLayout layout =(RelativeLayout)dialog.findViewById(R.id.ril_lay_signup);

			final EditText edt_login_username= (EditText)dialog.findViewById(R.id.edt_login_username);
			final EditText edt_login_password= (EditText)dialog.findViewById(R.id.edt_login_password);
			TextView view1=(TextView)dialog.findViewById(R.id.txt_login_signup);
			Button btn_login=(Button)dialog.findViewById(R.id.img_btn_login);
			TextView txt_skip_login = (TextView)dialog.findViewById(R.id.txt_skip_login);

			//for signup

			final EditText edt_signup_firstname= (EditText)dialog.findViewById(R.id.edt_signup_firstname);
			final EditText edt_signup_lastname= (EditText)dialog.findViewById(R.id.edt_signup_lastname);
			final EditText edt_signup_emailadd= (EditText)dialog.findViewById(R.id.edt_signup_email);
			final EditText edt_signup_username= (EditText)dialog.findViewById(R.id.edt_signup_username);
			final EditText edt_signup_password= (EditText)dialog.findViewById(R.id.edt_signup_password);
			Button btn_signup=(Button)dialog.findViewById(R.id.img_btn_signup);

			final TextView text=(TextView)dialog.findViewById(R.id.txt_enter_panel);
			text.setTypeface(tf);
			edt_login_password.setTypeface(tf);
			edt_login_username.setTypeface(tf);
			btn_login.setTypeface(tf);

			btn_signup.setTypeface(tf);

			edt_signup_firstname.setTypeface(tf);
			edt_signup_lastname.setTypeface(tf);
			edt_signup_emailadd.setTypeface(tf);
			edt_signup_username.setTypeface(tf);
			edt_signup_password.setTypeface(tf);

			// Wraps each hint in an HTML font tag so the hint text renders white.
			edt_login_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.login_password)+"</font> "));
			edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.login_username)+"</font> "));

			edt_signup_firstname.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.signup_firstname)+"</font> "));
			edt_signup_lastname.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.signup_lastname)+"</font> "));
			edt_signup_emailadd.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.signup_emailadd)+"</font> "));
			edt_signup_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.signup_confirmpass)+"</font> "));
			edt_signup_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"+c.getResources().getString(R.string.signup_password)+"</font> "));

			text.setTextColor(c.getResources().getColor(R.color.KWKBack));

			final ImageButton imh_btncancel = (ImageButton)dialog.findViewById(R.id.img_btn_cancel);
			ImageButton button =(ImageButton)dialog.findViewById(R.id.img_btn_start);


			if(DialogForWhat.equals("Login")){

				text.setText(R.string.enter_login);
				txt_skip_login.setVisibility(View.GONE);
				ril_lay_login.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE);

			}

			imh_btncancel.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});


			btn_login.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Checks the username first, then the password, and marks only the first empty
					// field.
					if(edt_login_username.getText().toString().equals("")){

					edt_login_username.setError("Enter Email");

					}else if(edt_login_password.getText().toString().equals("")){

						edt_login_password.setError("Enter Password");

					}else{
				// Spaces are removed from the username before encoding. Uri.encode turns any
				// remaining space into %20, so the final replace affects only spaces in the
				// constant parts of the URL.
				final  String strUrl= new StringBuilder(AppConstant.TAG_BaseUrl).append(AppConstant.TAG_Method_Login_Images).append(AppConstant.TAG_register_customer_emailaddress)
						.append(Uri.encode(edt_login_username.getText().toString().replace(" ", ""))).append("&").append(AppConstant.TAG_register_customer_password).append(Uri.encode(edt_login_password.getText().toString()))
					.toString().replace(" ", "");
				    // The dialog closes before the login request is handed to
				    // Activity_Splash.SkipLogin with this URL and context.
				    dialog.dismiss();
					Activity_Splash.SkipLogin(strUrl, con);
				    
					}
				}
			});




			dialog.show();


		}catch (Exception e) {

		}
	}

	/**
	 * Opens the share dialog with two multi-select spinners: fandoms, and the sub-fandoms of the
	 * chosen fandoms. On submit it saves the newest strip as a PNG and starts UploadImage_Fandom
	 * with a URL built from the form.
	 */
	public  static void OpenShar_Fandom_Subfandom_Dialog(Context c){

		try{

			// Starts each dialog with fresh static lists, so selections from an earlier dialog do
			// not carry over.
			listt = new ArrayList<String>();
			listt1 = new ArrayList<String>();
			listt1SubFandomID = new ArrayList<String>();
			listtFaodomID = new ArrayList<String>();
			listtSelectedFaodomID=new ArrayList<String>();
			final Context con = c;
			final Dialog dialog = new Dialog(con);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			final LinearLayout lay_share =(LinearLayout)dialog.findViewById(R.id.lay_shareFandom);
			TextView title =(TextView)dialog.findViewById(R.id.txt_enter_panel);
			TextView view1 =(TextView)dialog.findViewById(R.id.share_name);
			TextView view2 =(TextView)dialog.findViewById(R.id.share_description);

			final EditText edtname=(EditText)dialog.findViewById(R.id.edt_sharename);
			final EditText edtdesc=(EditText)dialog.findViewById(R.id.edt_sharedesc);

			final MultiSelectionSpinner sp_fandom = (MultiSelectionSpinner)dialog.findViewById(R.id.sp_fandom);
			final MultiSelectionSpinner sp_subfandom = (MultiSelectionSpinner)dialog.findViewById(R.id.sp_subfandom);




			// Expects a JSON array of objects holding a fandom name and ID. If parsing fails,
			// array keeps the value from an earlier call, or null, and that is what goes to the
			// spinner.
			String json = GetSharePreference.GetInstance(c).GetStringPreferences(AppConstant.TAG_GSON_Fandom);
			try {
				JSONArray a = new JSONArray(json);

				 array = new String[a.length()];
				 arrayFaodomID = new String[a.length()];

				for (int i = 0; i < array.length; i++) {

					JSONObject obj = a.getJSONObject(i);
					array[i] = obj.getString(AppConstant.TAG_FandomName);
					arrayFaodomID[i] = obj.getString(AppConstant.TAG_FandomID);
					listt.add(obj.getString(AppConstant.TAG_FandomName));
					listtFaodomID.add(obj.getString(AppConstant.TAG_FandomID));



				}

			} catch (Exception ex){
			}

			sp_fandom.setItems(array);
			sp_fandom.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapter, View view,
						int pos, long arg3) {

					// Records the fandom ID at the chosen position and re-arms the sub-fandom
					// rebuild.
					listtSelectedFaodomID.add(listtFaodomID.get(pos));
					isSingleTimeTouch=true;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}

			});

			sp_fandom.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Any touch on the fandom spinner re-arms the rebuild; returning false lets
					// the spinner handle the touch normally.
					isSingleTimeTouch=true;
					return false;
				}
			});

			sp_subfandom.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Rebuilds only on the first sub-fandom touch after the fandom spinner was
					// touched or changed, then clears the flag.
					if(isSingleTimeTouch){
						// rebuild the sub-fandom list once after the fandom selection changed
						listt = new ArrayList<String>();	
						listt1 = new ArrayList<String>();
						listt1SubFandomID = new ArrayList<String>();
						listtFaodomID = new ArrayList<String>();
						listtSelectedFaodomID=new ArrayList<String>();

						final String json = GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_GSON_Fandom); 	
						final JSONArray a;
						// reload the fandom list
						try {
							a = new JSONArray(json);

							array = new String[a.length()];
							arrayFaodomID = new String[a.length()];

							for (int i = 0; i < array.length; i++) {
								final JSONObject obj = a.getJSONObject(i);
								array[i] = obj.getString(AppConstant.TAG_FandomName);
								arrayFaodomID[i] = obj.getString(AppConstant.TAG_FandomID);	
								listt.add(obj.getString(AppConstant.TAG_FandomName));					
								listtFaodomID.add(obj.getString(AppConstant.TAG_FandomID));
							}
						} catch (Exception ex) {
						}

						final String json1 = GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_GSON_SubFandom); 

						try {
							JSONArray a1 = new JSONArray(json1);
							// The selected names are split on ", ", and each is looked up in array
							// by exact match. For example, "A, B" with A at index 0 (ID 3) and B
							// at index 2 (ID 7) gives finala = ["3","7"]. A name that is not found
							// gives index -1, the lookup throws, and the catch leaves the old
							// sub-fandom list in place.
							String ite = sp_fandom.getSelectedItemsAsString();
							List<String> finala = new ArrayList<String>();		   

							String[] aa = ite.split(", ");		    

							for (String string : aa)
							{
								List<String> list = Arrays.asList(array);
								int j = list.indexOf(string);
								finala.add(String.valueOf(arrayFaodomID[j]));
							}
							array1 = new String[finala	.size()];
							array1SubFandomID = new String[finala.size()];
							arrayFaodomID = new String[finala.size()];

							// Keeps every sub-fandom whose fandom ID is among the selected ones,
							// adding its name, its ID and its fandom ID to three lists at the same
							// index.
							for (int i2 = 0; i2 < a1.length(); i2++) {
								final JSONObject obj = a1.getJSONObject(i2);
								String fandomID = obj.getString(AppConstant.TAG_FandomID);

								for (int i = 0; i < finala.size(); i++) {
									String singleSelected = finala.get(i);

									if (singleSelected.equals(fandomID)) {
										listt1.add(obj.getString(AppConstant.TAG_SubFandomName));
										listt1SubFandomID.add(obj.getString(AppConstant.TAG_SubFandomID));
										listtSelectedFaodomID.add(obj.getString(AppConstant.TAG_FandomID));
									}

								}
							}
							// Turns the three lists into parallel arrays; submit depends on index
							// j meaning the same entry in all three.
							array1 = listt1.toArray(new String[listt1	.size()]);
							array1SubFandomID = listt1SubFandomID.toArray(new String[listt1SubFandomID.size()]);
							arrayFaodomID = listtSelectedFaodomID.toArray(new String[listtSelectedFaodomID.size()]);

							// With no matches, a single placeholder name is shown, while the ID
							// arrays stay empty.
							if(array1.length>0){

								sp_subfandom.setItems(array1);	

							}else{
								array1 = new String[]{"No Subfandom Available"};
								sp_subfandom.setItems(array1);	
							}

						} catch (Exception ex) {    ex.printStackTrace();   }
						isSingleTimeTouch=false;
					}
					// Returns false so the spinner still opens on this touch, now with the rebuilt
					// items.
					return false;
				}
			});




			title.setText(c.getResources().getString(R.string.share_comic_detial));
			title.setTypeface(tf);
			ImageButton imh_btncancel = (ImageButton)dialog.findViewById(R.id.img_btn_cancel);
			imh_btncancel.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Reuses the layout's login button as the submit button.
			Button img_btn_submit = (Button)dialog.findViewById(R.id.img_btn_login);
			img_btn_submit.setVisibility(View.VISIBLE);
			img_btn_submit.setText(c.getResources().getString(R.string.share_submit));
			img_btn_submit.setTypeface(tf);
			img_btn_submit.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The name is checked before the description, and only the first empty field
					// is flagged.
					if((edtname.getText().toString().equals(""))||(edtname.getText().toString()==null)){
						edtname.setError("Enter Comic name");
					}else if((edtdesc.getText().toString().equals(""))||(edtdesc.getText().toString()==null)){
						edtdesc.setError("Enter Comic description");
					}else{

						String sendfandom;
						String sendSubfandom;
						try{	

							// "0,0" is sent for both fields unless at least one sub-fandom is
							// selected; choosing only fandoms still sends "0,0" for fandoms too.
							sendfandom="0,0";
							sendSubfandom="0,0";
							if(sp_subfandom.getSelectedItemsAsString().equals("")||(sp_subfandom.getSelectedItemsAsString()==null)){
								sendSubfandom="0,0";

							}
							else{
								String ite = sp_subfandom.getSelectedItemsAsString();
								List<String> finala = new ArrayList<String>();
								List<String> finalaFandom = new ArrayList<String>();


								// Maps each selected sub-fandom name to its index in array1 and
								// reads the matching sub-fandom ID and fandom ID. If the
								// placeholder is selected, its index is 0 but the ID arrays are
								// empty, so the lookup throws and both fields fall back to "0,0".
								String[] a = ite.split(", ");

								for (String string : a)
								{
									List<String> list = Arrays.asList(array1);
									int j = list.indexOf(string);
									finala.add(String.valueOf(array1SubFandomID[j]));
									finalaFandom.add(String.valueOf(arrayFaodomID[j]));								    	   
								}

								// The first ID replaces the "0,0" default and later IDs are
								// appended after a comma; for example, IDs 11 and 12 give "11,12".
								for ( String string : finala) {

									if(sendSubfandom.equals("0,0")){
										sendSubfandom="";	
										sendSubfandom=sendSubfandom.concat(string);
									}else{							    		  
										sendSubfandom=sendSubfandom.concat(","+string);							    		 
									}
								}

								// One fandom ID per selected sub-fandom, with duplicates kept: two
								// sub-fandoms of fandom 3 give "3,3".
								for ( String string : finalaFandom) {

									if(sendfandom.equals("0,0")){

										sendfandom="".concat(string);
									}else{

										sendfandom=sendfandom.concat(","+string);							    		 
									}
								}

							}

						}catch (Exception e) {
							sendfandom="0,0";
							sendSubfandom="0,0";
						}

						// Seconds since the epoch, used below as the PNG file name.
						Long tsLong = System.currentTimeMillis()/1000;
						String timeStamp = tsLong.toString();

						// Builds the upload URL from the stored customer ID, the URI-encoded name
						// and description, and the two ID lists; any remaining space becomes %20.
						String url = new StringBuilder(AppConstant.TAG_BaseUrl).append(AppConstant.TAG_Method_Upload_Image).append(AppConstant.TAG_UploadUserID)
								.append(GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID)).append("&")
								.append(AppConstant.TAG_Comic_Strip_Name).append(Uri.encode(edtname.getText().toString())).append("&")
								.append(AppConstant.TAG_Comic_Description).append(Uri.encode(edtdesc.getText().toString())).append("&")
							.append(AppConstant.TAG_UploadFandomID).append(sendfandom).append("&")
							.append(AppConstant.TAG_UploadSubFandomID).append(sendSubfandom).toString().replace(" ", "%20");
						
						final String[] aU= {url};

						try {

							// UploadImage must be set before the task executes, because both
							// doInBackground and onPostExecute read it.
							File sdCardDirectory = Environment.getExternalStorageDirectory();

							File image = new File(sdCardDirectory, timeStamp+".png");
							UploadImage=image;
							FileOutputStream outStream;
							outStream = new FileOutputStream(image);
							try {
								// Writes the last strip at full PNG quality. An empty list makes
								// get(-1) throw; the catch then leaves the dialog open and starts
								// no upload.
								Listofsingle_image.get(Listofsingle_image.size()-1).compress(Bitmap.CompressFormat.PNG, 100, outStream);
								outStream.flush();
							} finally {
								outStream.close();
							}
							// A new outer instance gives the task its own pDialog field. The
							// dialog closes only after the file was written and the task started.
							new Android_tab_container().new UploadImage_Fandom(con).execute(aU);
							dialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			});

			// Shows the share section of the shared custom_alert layout before the dialog opens.
			lay_share.setVisibility(View.VISIBLE);
			dialog.show();

		}catch (Exception ex){
			ex.printStackTrace();
		}

	}

/**
 * Shows a dialog with the stitched strip and buttons for close, full view, thumbnail view and
 * share. If the capture fails, the method returns without showing anything.
 */
public static void Open_Preview_Dialog(final Context c,final String share_or_not){
	Bitmap bt_map;
	final Dialog dialog = new Dialog(c,R.style.DialogTheme);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.setContentView(R.layout.activity_preview_alert);
	final ImageButton img_btn_preview_close =(ImageButton) dialog.findViewById(R.id.img_btn_preview_close);
	final ImageButton img_btn_prevew_fullview = (ImageButton) dialog.findViewById(R.id.img_btn_preview_fullview);
	final ImageButton img_btn_prevew_fullview_large = (ImageButton) dialog.findViewById(R.id.img_btn_preview_fullview_large);
	final ImageButton img_btn_prevew_thumbview = (ImageButton) dialog.findViewById(R.id.img_btn_preview_thumbview);
	final ImageButton img_btn_prevew_thumbview_large=(ImageButton)dialog.findViewById(R.id.img_btn_preview_thumbview_large);
	final ImageButton img_btn_prevew_share = (ImageButton)dialog.findViewById(R.id.img_btn_preview_share);
	final ImageView img_view=(ImageView)dialog.findViewById(R.id.img_view_image);
	final TextView txt_full=(TextView)dialog.findViewById(R.id.txt_preview_full);
	final TextView txt_full_preview=(TextView)dialog.findViewById(R.id.txt_preview);

	final TextView txt_thumbnail=(TextView)dialog.findViewById(R.id.txt_thumbnail);
	final TextView txt_thumbnail_preview=(TextView)dialog.findViewById(R.id.txt_preview_thumbnail);


	final LinearLayout linlay_large_button=(LinearLayout)dialog.findViewById(R.id.linlay_preview_large_button);
	txt_full.setTypeface(tf);
	txt_full_preview.setTypeface(tf);
	txt_thumbnail.setTypeface(tf);
	txt_thumbnail_preview.setTypeface(tf);

	// Fresh lists are needed because IntentShare inserts snapshots by position starting at index
	// 0.
	Listof_image=new ArrayList<Bitmap>();
	Listofsingle_image=new ArrayList<Bitmap>();
	
	// When share_or_not is "Share", this call also opens the login or share dialog before the
	// preview appears.
	bt_map=new Android_tab_container().IntentShare(c,share_or_not);	

	if(bt_map==null)
		return;
	img_view.setImageBitmap(bt_map);

	img_btn_prevew_fullview.setVisibility(View.VISIBLE);
	img_btn_prevew_share.setVisibility(View.VISIBLE);

	// Closing discards all snapshots and strips, so the next preview captures from scratch.
	img_btn_preview_close.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Listof_image.clear();
			Listofsingle_image.clear();

		}
	});
	
	// Leaves the dialog and switches the panels into their in-tab preview mode.
	img_btn_prevew_fullview.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			Listof_image.clear();
			Listofsingle_image.clear();
			new Android_tab_container().PreviewStart();

		}
	});

	// Hides panel 1 controls and captures again without clearing the lists. The new snapshots are
	// inserted at indexes 0..N-1 ahead of the old ones, and the new strip is appended, while the
	// image shown is the first entry of Listofsingle_image.
	img_btn_prevew_fullview_large.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			new Android_tab_container().clear_all_buttons();
			linlay_large_button.setVisibility(View.GONE);
			img_btn_prevew_thumbview.setVisibility(View.VISIBLE);
			img_btn_prevew_share.setVisibility(View.VISIBLE);
			new Android_tab_container().IntentShare(c,share_or_not);
			img_view.setImageBitmap(Listofsingle_image.get(0));


		}
	}); 

	img_btn_prevew_thumbview.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {

			dialog.dismiss();
			Listof_image.clear();
			Listofsingle_image.clear();
			new Android_tab_container().PreviewStart();
		}
	});
	
	// Switches to in-tab preview but, unlike the thumbnail button, keeps both bitmap lists.
	img_btn_prevew_thumbview_large.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
			new Android_tab_container().PreviewStart();
			
		}
	});



	img_btn_prevew_share.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
		   
			// Captures again and runs the share flow; the new strip is appended last, which is the
			// entry the share dialog writes.
			new Android_tab_container().IntentShare(c,"Share");


		}
	});			

	dialog.show();
}

/**
 * Runs once for each entry in panel 1's m_arrSignObjects; every pass hides children 0, 2 and 3 of
 * the same m_absTextlayout, which therefore needs at least four children. An empty list hides
 * nothing.
 */
public void clear_all_buttons(){


	AbsoluteLayout abs_lay=null;
	for (int i = 0; i < ActivityPanel1.m_arrSignObjects.size(); i++) {

		abs_lay=ActivityPanel1.m_absTextlayout;


		abs_lay.getChildAt(0).setVisibility(View.GONE);
		abs_lay.getChildAt(2).setVisibility(View.GONE);
		abs_lay.getChildAt(3).setVisibility(View.GONE);


	}



}
/**
 * Distance between the first two pointers; for example, points (0,0) and (3,4) give 5. The event
 * must carry at least two pointers.
 */
public float spacing(MotionEvent event) {
	float x = event.getX(0) - event.getX(1);
	float y = event.getY(0) - event.getY(1);
	return FloatMath.sqrt(x * x + y * y);
}

/**
 * Averages the first two pointers into point; for example, (0,0) and (4,6) give (2,3).
 */
public void midPoint(PointF point, MotionEvent event) {
	float x = event.getX(0) + event.getX(1);
	float y = event.getY(0) + event.getY(1);
	point.set(x / 2, y / 2);
}

/**
 * Angle of the line from pointer 1 to pointer 0, from atan2 converted to degrees; equal dx and dy
 * give 45.
 */
public float rotation(MotionEvent event) {
	double delta_x = (event.getX(0) - event.getX(1));
	double delta_y = (event.getY(0) - event.getY(1));
	double radians = Math.atan2(delta_y, delta_x);
	return (float) Math.toDegrees(radians);
}
public void LoadBannerAdd()
{
	// Create an ad.
	AdView adView = new AdView(this);
	adView.setAdUnitId(AppConstant.AD_UnitID);
	adView.setAdSize(AdSize.BANNER);
	// A view that has not been laid out yet reports a height of 0, so ad_height is 0 here.
	ad_height=adView.getHeight();	
	// Add the AdView to the view hierarchy.
	LinearLayout adLinLay = (LinearLayout) this.findViewById(R.id.mainLayout);
	// Appends the banner to mainLayout in tab_container, which must therefore exist in that
	// layout.
	adLinLay.addView(adView);
	// Create an ad request.
	AdRequest.Builder adReq = new AdRequest.Builder();
	AdRequest adRequest = adReq.build();
	// Start loading the ad in the background.
	adView.loadAd(adRequest);
}

@Override
public void onTabChanged(String arg0) {
	if(ActivityPanel1.media_player!=null){
		if(ActivityPanel1.media_player.isPlaying()){
			ActivityPanel1.media_player.pause();
		}
	}

	if(ActivityPanel2.media_player!=null){
		if(ActivityPanel2.media_player.isPlaying()){
			ActivityPanel2.media_player.pause();
		}
	}
	if(ActivityPanel3.media_player!=null){
		if(ActivityPanel3.media_player.isPlaying()){
			ActivityPanel3.media_player.pause();
		}
	}
	if(ActivityPanel4.media_player!=null){
		if(ActivityPanel4.media_player.isPlaying()){
			ActivityPanel4.media_player.pause();
		}
	}
	if(ActivityPanel5.media_player!=null){
		if(ActivityPanel5.media_player.isPlaying()){
			ActivityPanel5.media_player.pause();
		}
	}
	if(ActivityPanel6.media_player!=null){
		if(ActivityPanel6.media_player.isPlaying()){
			ActivityPanel6.media_player.pause();
		}
	}
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	ImageView view = (ImageView) v;
	// Handle touch events here...
	switch (event.getAction() & MotionEvent.ACTION_MASK) {
	case MotionEvent.ACTION_DOWN:
		// Snapshot taken at the start of a gesture; every move applies its total offset to this
		// copy.
		savedMatrix.set(matrix);
		start.set(event.getX(), event.getY());
		mode = DRAG;
		lastEvent = null;
		break;
	case MotionEvent.ACTION_POINTER_DOWN:
		oldDist = spacing(event);
		// Fingers closer than 10 px do not start a zoom; the scale divides by this spacing, so a
		// tiny value would make huge jumps.
		if (oldDist > 10f) {
			savedMatrix.set(matrix);
			midPoint(mid, event);
			mode = ZOOM;
		}
		// Recorded even when the spacing is below the threshold, so lastEvent can be set while the
		// mode stays DRAG.
		lastEvent = new float[4];
		lastEvent[0] = event.getX(0);
		lastEvent[1] = event.getX(1);
		lastEvent[2] = event.getY(0);
		lastEvent[3] = event.getY(1);
		d = rotation(event);
		break;
	case MotionEvent.ACTION_UP:
	// Lifting any finger ends the gesture. The finger still down does nothing until a new
	// ACTION_DOWN, because only that event restarts a drag.
	case MotionEvent.ACTION_POINTER_UP:
		mode = NONE;
		lastEvent = null;
		break;
	case MotionEvent.ACTION_MOVE:

		if (mode == DRAG) {
			matrix.set(savedMatrix);
			// Offset from the first-touch position; a finger that moved 30 px right and 10 px up
			// translates by (30, -10).
			float dx = event.getX() - start.x;
			float dy = event.getY() - start.y;
			matrix.postTranslate(dx, dy);

		} else if (mode == ZOOM) {
			float newDist = spacing(event);
			if (newDist > 10f) {
				matrix.set(savedMatrix);
				// For example, a spacing of 100 px at second-finger down and 150 px now gives a
				// 1.5× scale around mid.
				float scale = newDist / oldDist;
				matrix.postScale(scale, scale, mid.x, mid.y);
			}
			// Rotation is applied only while exactly three pointers are down, after the zoom for
			// this move.
			if (lastEvent != null && event.getPointerCount() == 3) {
				newRot = rotation(event);
				float r = newRot - d;
				float[] values = new float[9];
				matrix.getValues(values);
				// Matrix value indexes 2, 5 and 0 are the x translation, the y translation and the
				// x scale. The pivot is the scaled view centre: tx 10, width 200 and sx 1.5 give a
				// pivot x of 10 + 100 × 1.5 = 160. The x scale is used for the y offset too.
				float tx = values[2];
				float ty = values[5];
				float sx = values[0];
				float xc = (view.getWidth() / 2) * sx;
				float yc = (view.getHeight() / 2) * sx;
				matrix.postRotate(r, tx + xc, ty + yc);
			}
		}
		break;
	}

	// The matrix is applied after every event; ImageView uses it only when the view's scale type
	// is MATRIX.
	view.setImageMatrix(matrix);
	// Returning true consumes the event, so the view keeps receiving the later move and up events
	// of the gesture.
	return true; // indicate event was handled
}
}
