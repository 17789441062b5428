package com.sytanix.kwkcomic;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
 * Screen for editing a comic panel. Views and lists are kept in public static fields, so they are
 * shared across instances and hold whatever the most recent onCreate assigned.
 */
public class ActivityPanel1 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	public static SlidingDrawer sliding_drawer;
	ListView list_slider;
	TextView txt_select_action;
	private List<String> mFontNames;
	private List<String> mFontPaths;
	public static int tabscount;
	String Selected_OptionFrom_Slider;
	int Seleted_OptionPosition_FromSlider;

	public static ImageButton Img_btn_colorIcon,Img_btn_fontStyle, Img_btn_logout,
			Img_btn_tab_previous, Img_btn_tab_next, Img_btn_tab_share,
			img_btn_cancel_preview, img_btn_preview,Img_btn_preview_fullView;

	public static AbsoluteLayout m_absolutelayout,m_absolutelayout_music;
	private Display m_screen;
	public static ArrayList<ViewsVo> m_arrSignObjects;

	private int m_absHeight;

	public static int m_AddedViewsHeightText = 0;
	private ImageView m_ivImage, m_ivtempImageMusic;
	private LinearLayout m_llTopLayout;

	private int m_DisplayWidth;
	ColorPickerDialog colorPickerDialog;
	private EditText m_edittext_bubble;

	private Dialog m_dialog;

	HorizontalScrollView horizontalScrollView;
	TabHost tabHost;
	ImageView btn_open_slider;
	String strOrientation;

	List<Image> lcs;
	String strURL;
	File dir;

	File[] dirFiles;
	Typeface tf;

	int de_height;
	int de_width;
	private Context m_context;
	Integer[] imageId;
	IabHelper mHelper;
	ViewTreeObserver m_vtoTree;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel1);
		
		m_context = this;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		de_width = displayMetrics.widthPixels;
		de_height = displayMetrics.heightPixels;

		/*
		 * In-AppPurchase Start
		 */
		mHelper = new IabHelper(ActivityPanel1.this,
				AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);
		// Setup finishes asynchronously. The inventory is queried only on success and only while
		// mHelper is still set.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (result.isSuccess()) {
					if (mHelper != null)
						mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
		/*
		 * In-AppPurchase End
		 */

		/*
		 * Getting ArrayList data from Preferences
		 */
		String getarraydata = GetSharePreference.GetInstance(m_context)
				.GetStringPreferences(AppConstant.TAG_Arraylist_name);
		Type listType = new TypeToken<List<Image>>() {
		}.getType();
		// Gson returns null for a null JSON string, so lcs can be null.
		lcs = (List<Image>) new Gson().fromJson(getarraydata, listType);

		Bundle bun = getIntent().getExtras();
		// The launching intent must carry extras. getInt gives 0 when "tabscount" is absent, and
		// "Ori" is compared with "Port" below, so it must not be null.
		tabscount = bun.getInt("tabscount");
		strOrientation = bun.getString("Ori");

		CustomList adapter = new CustomList(ActivityPanel1.this,
				getResources().getStringArray(
						R.array.Array_of_select_action_txt), imageId);

		/*
		 * Color Picker (Setting) Start
		 */
		colorPickerDialog = new ColorPickerDialog();
		// Nine swatches. Color.YELLOW equals 0xFFFFFF00, the last entry, so that swatch starts
		// selected.
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				0xFF00FFFF, Color.LTGRAY, Color.BLACK, 0xFF0000FF, 0xFF00FF00,
				0xFFFF00FF, 0xFFFF0000, Color.GRAY, 0xFFFFFF00 }, Color.YELLOW,
				3, 2);
		colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {

					@Override
					public void onColorSelected(int color) {
						// Only the bubble text colour changes, not any placed view.
						m_edittext_bubble.setTextColor(color);
					}
				});
		/*
		 * Color Picker (Setting) End
		 */

		/*
		 * Add Font List Start
		 */
		mFontPaths = new ArrayList<String>();
		// Asset font file names, including extensions.
		mFontNames = new ArrayList<String>();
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
		// mFontPaths runs parallel to mFontNames, with 16 entries each. Index i in one list must
		// name the same font as index i in the other, so any font is added to both at the same
		// position.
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
		/*
		 * Add Font List End
		 */

		Img_btn_preview_fullView = (ImageButton) findViewById(R.id.img_btn_preview_fullview);
		Img_btn_colorIcon = (ImageButton) findViewById(R.id.img_btn_coloricon);
		Img_btn_fontStyle = (ImageButton) findViewById(R.id.img_btn_fontstyleicon);
		Img_btn_tab_previous = (ImageButton) findViewById(R.id.img_btn_tab_previous);
		Img_btn_tab_next = (ImageButton) findViewById(R.id.img_btn_tab_next);
		Img_btn_tab_share = (ImageButton) findViewById(R.id.img_btn_tab_share);
		img_btn_cancel_preview = (ImageButton) findViewById(R.id.btn_cancel_preview);
		img_btn_preview = (ImageButton) findViewById(R.id.img_btn_preview);
		Img_btn_logout = (ImageButton) findViewById(R.id.img_btn_logout);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		sliding_drawer = (SlidingDrawer) findViewById(R.id.bottom);
		m_edittext_bubble = (EditText) findViewById(R.id.edt_bubble_txt);
		m_ivtempImageMusic = (ImageView) findViewById(R.id.music_imageview);
		m_absolutelayout_music = (AbsoluteLayout) findViewById(R.id.music_relative);
		m_absolutelayout = (AbsoluteLayout) findViewById(R.id.relative1);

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

		/*
		 * To Show the Background Image in every screen
		 */

		dir = new File(m_context.getFilesDir() + File.separator
				+ AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_AppBackground);
		if (dir.exists()) {

			dirFiles = dir.listFiles();
			// Both tests amount to "at least one file". The portrait path reads index 0. The
			// landscape path reads index 1, so it needs two files. Which file lands at each index
			// depends on the order listFiles returns.
			if (dirFiles.length > 0 || dirFiles.length != 0) {

				Bitmap bitmap = null;
				// The intent's "Ori" value picks the background here. The landscape block below
				// checks the actual configuration and sets index 1 again.
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory.decodeFile(dirFiles[0].getPath());
				} else {
					bitmap = BitmapFactory.decodeFile(dirFiles[1].getPath());
				}
				BitmapDrawable br = new BitmapDrawable(bitmap);
				m_absolutelayout.setBackgroundDrawable(br);
			}
		}

		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);

		m_screen = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();

		// onCreate runs before any layout pass, so getHeight() here returns 0 and this field
		// starts at 0.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		m_vtoTree
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The height is read in the first global layout callback, once the view
						// has been measured. The listener then removes itself, so later layouts
						// such as a rotation do not refresh m_absHeight.
						m_absHeight = m_absolutelayout.getHeight();
						m_absolutelayout
								.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);

					}
				});

		m_dialog = new Dialog(this, R.style.Dialog);
		m_dialog.setCancelable(true);

		String s = null;
		try {
			s = this.getResources().getAssets()
					.open("HELVNEUECE-LI.PFM").toString();
		} catch (Exception e) {

		}
		tf = Typeface.create(s, Typeface.NORMAL);

		btn_open_slider = (ImageView) findViewById(R.id.handle);

		sliding_drawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

					@Override
					public void onDrawerOpened() {
						// The handle arrow points right while open and left while closed.
						btn_open_slider
								.setBackgroundResource(R.drawable.arrow_right);

					}
				});
		sliding_drawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						btn_open_slider
								.setBackgroundResource(R.drawable.arrow_left);

					}
				});

		txt_select_action = (TextView) findViewById(R.id.selectaction);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrool_panel_option);

		txt_select_action.setTypeface(tf);

		list_slider = (ListView) findViewById(R.id.list_sliding);

		list_slider.setAdapter(adapter);

		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Uses the same string array as the adapter, so the position maps to the row the
				// user tapped.
				Selected_OptionFrom_Slider = getResources().getStringArray(
						R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				sliding_drawer.close();
				Selected_Option_FromAction();
			}
		});

		/*
		 * If Orientation Landscape
		 */
		if (m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			TextView txt_select_action = (TextView) findViewById(R.id.selectaction);
			txt_select_action.setTextSize(20);

			dir = new File(m_context.getFilesDir() + File.separator
					+ AppConstant.TAG_KWKComic + File.separator
					+ AppConstant.TAG_Folder_AppBackground);
			if (dir.exists()) {
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0 || dirFiles.length != 0) {
					Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[1]
							.getPath());
					BitmapDrawable br = new BitmapDrawable(bitmap);
					m_absolutelayout.setBackgroundDrawable(br);
				}
			}

			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The drawer takes two thirds of the screen width. For example, 1920 px gives 1280 px
			// and 1280 px gives 853 px, because integer division drops the remainder.
			parm_sliding.width = (de_width * 2) / 3;
			sliding_drawer.setLayoutParams(parm_sliding);
			// Bottom margin is Android_tab_container.tab_height plus 70 px. The top margin matches
			// the preview button's layout height.
			parm_sliding.bottomMargin = Android_tab_container.tab_height + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;

		}

	}

	/**
	 * Dispatches on the slider position. Positions 0 to 4, 6 and 7 open a dialog keyed by that
	 * position. Position 5 places a text bubble built from the edtback drawable. Position 8 loads
	 * the About Us page from base URL plus method. Any other position does nothing. Reordering
	 * Array_of_select_action_txt therefore changes which action each row runs.
	 */
	public void Selected_Option_FromAction() {

		switch (Seleted_OptionPosition_FromSlider) {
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
			Bitmap bitmap_image = BitmapFactory.decodeResource(
					m_context.getResources(), R.drawable.edtback);
			getImageLayout(bitmap_image, "TextC");
			break;

		case 6:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");

			break;

		case 7:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 8:
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();

			break;

		default:

			break;
		}

	}

}
