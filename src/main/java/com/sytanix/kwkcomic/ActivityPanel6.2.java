package com.sytanix.kwkcomic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.fourmob.colorpicker.ColorPickerSwatch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.inapputils.IabHelper;
import com.sytanix.kwkcomic.inapputils.IabResult;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel editor screen. It handles its own button clicks and gets callbacks from the font picker
 * dialog. Many of its views are static, so other classes can reach the current instance's widgets.
 */
public class ActivityPanel6 extends FragmentActivity implements View.OnClickListener,FontPickerDialog.FontPickerDialogListener{

	private Context m_context;
	ListView list_slider;
	 public static ImageButton Img_btn_preview_fullView,Img_btn_colorIcon,Img_btn_fontStyle;
	 public static ImageButton  Img_btn_tab_next,Img_btn_logout,Img_btn_tab_previous,Img_btn_tab_share,img_btn_cancel_preview,img_btn_preview;
	 public static int tabscount;
	 public static SlidingDrawer sliding_drawer;
	 public static AbsoluteLayout	m_absolutelayout,m_absolutelayout_music;
	 TabHost  tabHost;
	 Typeface tf;
	 ImageView btn_open_slider;
	 int de_height,de_width;
	 TextView txt_select_action;
	 String Selected_OptionFrom_Slider,strOrientation,strURL;
	 int Seleted_OptionPosition_FromSlider;
	 HorizontalScrollView horizontalScrollView;
	 List<Image> lcs;
	 Integer[] imageId;
	 ColorPickerDialog colorPickerDialog;
	 private EditText		m_edittext_bubble;
	 private ImageView m_ivImage,m_ivtempImageMusic;
	 private LinearLayout m_llTopLayout;
	 private Display m_screen;
	 private int m_DisplayWidth;
	 private int m_absHeight;
	 private Dialog m_dialog;
	 public static ArrayList<ViewsVo> m_arrSignObjects;
	 private List<String> mFontPaths,mFontNames;
	 public static int m_AddedViewsHeightText=0;
	 ViewTreeObserver m_vtoTree;
	 File dir;
	 File[] dirFiles;
	 IabHelper mHelper;
	 IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	 @Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel6);
		
		m_context=this;
		
		 DisplayMetrics metrics=new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 de_width = metrics.widthPixels;
		 de_height = metrics.heightPixels;
		mHelper = new IabHelper(this,AppConstant.TAG_KWKComicLicenseKey);
		
		mHelper.enableDebugLogging(true);
		
		// Setup runs asynchronously. The inventory query is started from inside the setup callback
		// because it can only run once setup has succeeded.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) 
		   {
		      if (!result.isSuccess()) 
		      {
		      // Setup failed; nothing to query.
		      } else 
		      {
		         // Have we been disposed of in the meantime? If so, quit.
		         if (mHelper == null) return;
		         if (result.isSuccess()) 
		         {
		        	 mHelper.queryInventoryAsync(mGotInventoryListener);
		         }
		      }
		   }
		});
		
		String json = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Arraylist_name);
		 // The TypeToken keeps the generic element type, which List.class alone would lose to
		 // erasure. Gson returns null for a null JSON string, so lcs is null when nothing has been
		 // saved.
		 Type collectionType = new TypeToken<List<Image>>(){}.getType();
		 lcs = new Gson().fromJson(json, collectionType); 
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		
		// getInt gives 0 when the extra is absent. strOrientation is compared against "Port"
		// further down.
		tabscount=bundle.getInt("tabscount");
		strOrientation=bundle.getString("Ori");
		CustomList adapter;
		
		adapter=new CustomList(ActivityPanel6.this, getResources().getStringArray(R.array.Array_of_select_action_txt), imageId);
		
		colorPickerDialog= new ColorPickerDialog();
		// Nine opaque ARGB swatches, with the last one preselected. The final two arguments are
		// the column count and swatch size, so 9 colours in 3 columns form 3 rows.
		colorPickerDialog.initialize(R.string.dialog_title,
			      new int[]{0xFF00ffff, 0xFFcccccc, 0xFF000000, 0xFF0000ff, 0xFF00ff00,
			          0xFFff00ff, 0xFFff0000, 0xFF888888, 0xFFffff00}, 0xFFffff00,
			      3,2);
		colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
		
		// A picked colour only recolours the bubble text field.
		public void onColorSelected(int color) {
			m_edittext_bubble.setTextColor(color);
			
		}
	});
		// These two lists are index-aligned, with 16 entries each. Entry i of mFontPaths is entry
		// i of mFontNames without its extension and trailing underscores, for example
		// "ANUDI___.ttf" becomes "ANUDI". A new font must go into both lists at the same position.
		mFontPaths = new ArrayList<String>();
		mFontNames = new ArrayList<String>();
		
		// Font file names
		mFontNames.add("2Dumb.ttf");
		mFontNames.add("3Dumb.ttf");
		mFontNames.add("alpha_echo.ttf");
		mFontNames.add("Amadeus.ttf");
		mFontNames.add("Anagram.ttf");
		mFontNames.add("ANUDI___.ttf");
		mFontNames.add("ANUDRG__.ttf");
		mFontNames.add("BEARPAW_.ttf");
		mFontNames.add("BowlbyOne-Regular.otf");
		mFontNames.add("BowlbyOneSC-Regular.otf");
		mFontNames.add("burnstown_dam.otf");
		mFontNames.add("CabinSketch-Bold.otf");
		mFontNames.add("CabinSketch-Regular.otf");
		mFontNames.add("comic_zine_ot.otf");
		mFontNames.add("KOMIKAX_.ttf");
		mFontNames.add("SF_Slapstick_Comic.ttf");
		
		// Font keys without extension
		mFontPaths.add("2Dumb");
		mFontPaths.add("3Dumb");
		mFontPaths.add("alpha_echo");
		mFontPaths.add("Amadeus");
		mFontPaths.add("Anagram");
		mFontPaths.add("ANUDI");
		mFontPaths.add("ANUDRG");
		mFontPaths.add("BEARPAW");
		mFontPaths.add("BowlbyOne-Regular");
		mFontPaths.add("BowlbyOneSC-Regular");
		mFontPaths.add("burnstown_dam");
		mFontPaths.add("CabinSketch-Bold");
		mFontPaths.add("CabinSketch-Regular");
		mFontPaths.add("comic_zine_ot");
		mFontPaths.add("KOMIKAX");
		mFontPaths.add("SF_Slapstick_Comic");
		
		Img_btn_preview_fullView=(ImageButton)findViewById(R.id.img_btn_preview_fullview);
		Img_btn_colorIcon=(ImageButton)findViewById(R.id.img_btn_coloricon);
		 
		Img_btn_fontStyle=(ImageButton)findViewById(R.id.img_btn_fontstyleicon);
		Img_btn_tab_previous=(ImageButton)findViewById(R.id.img_btn_tab_previous);
		Img_btn_tab_next=(ImageButton)findViewById(R.id.img_btn_tab_next);
		Img_btn_tab_share=(ImageButton)findViewById(R.id.img_btn_tab_share);
		img_btn_cancel_preview=(ImageButton)findViewById(R.id.btn_cancel_preview);
		img_btn_preview=(ImageButton)findViewById(R.id.img_btn_preview);
		
		Img_btn_logout=(ImageButton)findViewById(R.id.img_btn_logout);
		tabHost=(TabHost)findViewById(android.R.id.tabhost);
		sliding_drawer=(SlidingDrawer)findViewById(R.id.bottom);
		 
		m_edittext_bubble = (EditText) findViewById(R.id.edt_bubble_txt);
		m_ivtempImageMusic = (ImageView) findViewById(R.id.music_imageview);
		m_absolutelayout_music=(AbsoluteLayout)findViewById(R.id.music_relative);
		m_absolutelayout=(AbsoluteLayout)findViewById(R.id.relative1);
		
		Img_btn_preview_fullView.setOnClickListener(this);
		Img_btn_colorIcon.setOnClickListener(this);
		Img_btn_fontStyle.setOnClickListener(this);
		Img_btn_tab_next.setOnClickListener(this);
		Img_btn_tab_previous.setOnClickListener(this);
		Img_btn_tab_share.setOnClickListener(this);
		img_btn_cancel_preview.setOnClickListener(this);
		img_btn_preview.setOnClickListener(this);
		Img_btn_logout.setOnClickListener(this);
		
		img_btn_cancel_preview.setVisibility(View.GONE);
		Img_btn_tab_next.setVisibility(View.GONE);
		Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);
		// In the background folder, the first listed file is used in portrait ("Port") and the
		// second in any other orientation.
		dir=new File(m_context.getFilesDir() + File.separator +AppConstant.TAG_KWKComic + File.separator +AppConstant.TAG_Folder_AppBackground);
		if(dir.exists())
		{
			dirFiles = dir.listFiles();
			if(dirFiles.length > 0 || dirFiles.length != 0)
			{
				Bitmap bitmap2=null;
				if(strOrientation.equals("Port"))
				{
					bitmap2=BitmapFactory.decodeFile(dirFiles[0].getPath());
				}
				else
				{
					bitmap2=BitmapFactory.decodeFile(dirFiles[1].getPath());
				}
				 BitmapDrawable br=new BitmapDrawable(bitmap2);
				 m_absolutelayout.setBackgroundDrawable(br);
			}
		}
		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();
		RelativeLayout.LayoutParams rl_pr=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		m_absolutelayout.setLayoutParams(rl_pr);
		m_screen = ((WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		m_DisplayWidth = m_screen.getWidth();
	
		m_AddedViewsHeightText = m_llTopLayout.getHeight();
		
		// A view's height is only known after layout. The listener removes itself, so m_absHeight
		// is captured once, on the first layout pass.
		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
		{
			public void onGlobalLayout() {
				m_absHeight = m_absolutelayout.getHeight();
				m_absolutelayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
			});
		
		
		m_dialog = new Dialog(ActivityPanel6.this, R.style.Dialog);
		m_dialog.setCancelable(true);
		// font_path stays null if the asset cannot be opened. Typeface.create with a null family
		// name gives the default family.
		String font_path=null;
		try{
		font_path=m_context.getResources().getAssets().open("HELVNEUECE-LI.PFM").toString();
		}
		catch(Exception e){}
		
		tf = Typeface.create(font_path, Typeface.NORMAL);
		btn_open_slider=(ImageView)findViewById(R.id.handle);
		
		// The handle arrow shows whether the drawer is open (right) or closed (left).
		sliding_drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				
				btn_open_slider.setBackgroundResource(R.drawable.arrow_right);
			}
			
		});
		sliding_drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				
				btn_open_slider.setBackgroundResource(R.drawable.arrow_left);
			}
			
		});
		txt_select_action=(TextView)findViewById(R.id.selectaction);
		horizontalScrollView=(HorizontalScrollView)findViewById(R.id.horizontalscrool_panel_option);
		txt_select_action.setTypeface(tf);
		
		
		 list_slider=(ListView)findViewById(R.id.list_sliding);
		 list_slider.setAdapter(adapter);
		 list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				 // The position indexes the same string array the adapter was built from, so the
				 // label and the position always agree.
				 Selected_OptionFrom_Slider= getResources().getStringArray(R.array.Array_of_select_action_txt)[position];
				 Seleted_OptionPosition_FromSlider=position;
				
				 // The drawer is closed before the chosen action runs, so any dialog opens over
				 // the canvas.
				 sliding_drawer.close();
				 
				 Selected_Option_FromAction();
			
			}
		});
			
				// A value of 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the second
				// background file is applied again, the caption is enlarged, and the drawer is
				// resized.
				if(m_context.getResources().getConfiguration().orientation==2)
				{
					TextView txt_select_action=(TextView)findViewById(R.id.selectaction);
					
					txt_select_action.setTextSize(20);
					dir=new File(m_context.getFilesDir() + File.separator +AppConstant.TAG_KWKComic + File.separator +AppConstant.TAG_Folder_AppBackground);
					if(dir.exists())
					{
						dirFiles = dir.listFiles();
						if(dirFiles.length > 0 || dirFiles.length != 0)
						{
							Bitmap bitmap=BitmapFactory.decodeFile(dirFiles[1].getPath());
							 BitmapDrawable br=new BitmapDrawable(bitmap);
							 m_absolutelayout.setBackgroundDrawable(br);
						}
					}
						// The drawer is two thirds of the screen width and pinned right. For
						// example, a 1920 px wide screen gives a 1280 px drawer.
						RelativeLayout.LayoutParams parm_sliding=new RelativeLayout.LayoutParams((de_width*2/3), RelativeLayout.LayoutParams.WRAP_CONTENT);
						parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						sliding_drawer.setLayoutParams(parm_sliding);
						// The drawer stays 70 px above the tab bar height and below the preview
						// button's height.
						parm_sliding.bottomMargin=Android_tab_container.tab_height+70;
						parm_sliding.topMargin=img_btn_preview.getLayoutParams().height;
					
					
					
				}
			
	}
	/**
	 * Dispatches on the drawer row that was picked. Rows 0 to 4, 6 and 7 open a dialog keyed by
	 * the row. Row 5 adds the edtback bitmap as a layer tagged "TextC". Row 8 stores the about-us
	 * URL in strURL and then starts the fetch. Any other row does nothing.
	 */
	public void Selected_Option_FromAction()
	{
		switch(Seleted_OptionPosition_FromSlider)
		{
		case 0:
		
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;
		case 1:
		
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;
		case 2:
			
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;
		case 3:
			
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;
		case 4:
			
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;
		case 5:
			Bitmap bitmap_image;
			
			 bitmap_image=BitmapFactory.decodeResource(m_context.getResources(), R.drawable.edtback);
			 getImageLayout(bitmap_image,"TextC");
			
			break;
			case 6:
			
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;
			case 7:
				
				OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
				break;
			case 8:
				strURL=AppConstant.TAG_BaseUrl+AppConstant.TAG_Method_AboutUS;
				new GetAboutUS().execute();
		}
	}
}
