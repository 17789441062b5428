package com.sytanix.kwkcomic;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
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
 * Panel editing screen. m_arrSignObjects, the layouts, the drawer and the toolbar buttons are
 * static, so they are shared with other classes and replaced each time this activity is created.
 */
public class ActivityPanel5 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	com.fourmob.colorpicker.ColorPickerDialog colorPickerDialog;

	public static ArrayList<ViewsVo> m_arrSignObjects;

	public static AbsoluteLayout m_absolutelayout;
	public static AbsoluteLayout m_absolutelayout_music;
	private ImageView m_ivImage;
	public static int tabscount;

	public static int m_AddedViewsHeightText = 0;
	private LinearLayout m_llTopLayout;
	private List<String> mFontPaths, mFontNames;
	int de_height;
	int de_width;
	TabHost tabHost;

	public static SlidingDrawer sliding_drawer;
	public static ImageButton Img_btn_preview_fullView, Img_btn_colorIcon,
			Img_btn_fontStyle, Img_btn_tab_next, Img_btn_tab_previous,
			Img_btn_tab_share, img_btn_cancel_preview, img_btn_preview, Img_btn_logout;
	ImageView btn_open_slider;

	Typeface tf;
	private ImageView m_ivtempImageMusic;
	private EditText m_edittext_bubble;
	private Context m_context;
	private Dialog m_dialog;
	File dir;
	File[] dirFiles;
	List<Image> lcs;
	HorizontalScrollView horizontalScrollView;
	IabHelper mHelper;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	private Display m_screen;
	private int m_DisplayWidth;
	private int m_absHeight;
	ViewTreeObserver m_vtoTree;
	String strOrientation;
	String strURL;
	TextView txt_select_action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel5);
		m_context = this;
		DisplayMetrics p_matrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(p_matrics);
		de_width = p_matrics.widthPixels;
		de_height = p_matrics.heightPixels;

		mHelper = new IabHelper(this, AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// Query the inventory only if setup worked and the helper is still there
				if (result.isSuccess() && mHelper != null) {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
		String Strval;
		Gson gson;

		// Get Arraylist object saved at shared preferences.....
		Strval = GetSharePreference.GetInstance(m_context)
				.GetStringPreferences(AppConstant.TAG_Arraylist_name);
		// The anonymous TypeToken subclass keeps the generic List<Image> type at runtime; with a
		// plain List.class Gson would fill the list with maps instead of Image objects. Gson
		// returns null here when no list has been stored, so lcs can be null.
		Type listType = new TypeToken<List<Image>>() {
		}.getType();
		gson = new Gson();
		lcs = gson.fromJson(Strval, listType);

		// ***********************************************************************

		Bundle bundle = getIntent().getExtras();
		// The caller must pass "Ori", because strOrientation is dereferenced below without a
		// check. A missing "tabscount" reads as 0.
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		CustomList adapter = new CustomList(ActivityPanel5.this,
				getResources().getStringArray(R.array.Array_of_select_action_txt),
				imageId);

		colorPickerDialog = new com.fourmob.colorpicker.ColorPickerDialog();
		// Nine swatches in three columns give a 3x3 grid. The preselected colour 0xFFFFFF00 is the
		// last swatch in the array.
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				0xFF00FFFF, 0xFFCCCCCC, 0xFF000000, 0xFF0000FF, 0xFF00FF00,
				0xFFFF00FF, 0xFFFF0000, 0xFF888888, 0xFFFFFF00 }, 0xFFFFFF00,
				3, 2);

		colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						// m_edittext_bubble is assigned further down in onCreate. This callback
						// only runs once the dialog is shown, so by then the field is set.
						m_edittext_bubble.setTextColor(color);
					}
				});

		// add font
		mFontPaths = new ArrayList<String>();
		mFontNames = new ArrayList<String>();

		// mFontNames and mFontPaths are parallel lists of 16 entries matched by index. Names keep
		// the file extension, while paths drop it and any trailing underscores, so "ANUDI___.ttf"
		// pairs with "ANUDI". Add or remove a font in both lists at the same position.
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
		// font end

		// Initilize toolbar button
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

		// Set Hide Component
		img_btn_cancel_preview.setVisibility(View.GONE);
		Img_btn_tab_next.setVisibility(View.GONE);
		Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);

		// Image Change Of Background Layout
		dir = new File(m_context.getFilesDir() + File.separator
				+ AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_AppBackground);
		if (dir.exists()) {

			// Index 0 is used for portrait ("Port") and index 1 for every other orientation, so
			// the background folder is expected to hold both images.
			dirFiles = dir.listFiles();
			if (dirFiles.length > 0 || dirFiles.length != 0) {
				Bitmap bitmap;
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory.decodeFile(dirFiles[0].getPath());
				} else {
					bitmap = BitmapFactory.decodeFile(dirFiles[1].getPath());
				}
				BitmapDrawable br = new BitmapDrawable(bitmap);
				m_absolutelayout.setBackgroundDrawable(br);
			}
		}
		// Initialize Of Sign Objects
		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);
		m_screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		m_vtoTree = m_absolutelayout.getViewTreeObserver();

		// The layout height is only known after a layout pass, so it is read in the first global
		// layout callback. The listener then removes itself so later layouts do not overwrite
		// m_absHeight.
		m_vtoTree
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						m_absHeight = m_absolutelayout.getHeight();
						m_absolutelayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		// Initialize Of Sign Objects End

		// Initilization Poped Dialog
		m_dialog = new Dialog(this, R.style.Dialog);
		m_dialog.setCancelable(true);

		String strFontFileName = "HELVNEUECE-LI.PFM";

		String newFontName = null;
		try {
			newFontName = getResources().getAssets().open(strFontFileName)
					.toString();
		} catch (Exception pe) {
		}

		tf = Typeface.create(newFontName, Typeface.NORMAL);
		// End Font
		btn_open_slider = (ImageView) findViewById(R.id.handle);

		// The handle arrow points right while the drawer is open and left while it is closed.
		sliding_drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				btn_open_slider.setBackgroundResource(R.drawable.arrow_right);
			}
		});

		sliding_drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				btn_open_slider.setBackgroundResource(R.drawable.arrow_left);
			}
		});

		txt_select_action = (TextView) findViewById(R.id.selectaction);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrool_panel_option);
		txt_select_action.setTypeface(tf);
		list_slider = (ListView) findViewById(R.id.list_sliding);
		list_slider.setAdapter(adapter);

		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// This reads the same string array the adapter was built from, so the position
				// maps to the label shown. The array order must match the cases in
				// Selected_Option_FromAction.
				Selected_OptionFrom_Slider = getResources().getStringArray(
						R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				sliding_drawer.close();
				Selected_Option_FromAction();
			}
		});

		// Landscape Orientation view Show...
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

			// The drawer is anchored to the right and takes two thirds of the screen width, e.g.
			// 1280 px wide gives 1280 * 2 / 3 = 853 px.
			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * 2 / 3), RelativeLayout.LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);
			// The margins are written to the params object after it was handed to the drawer. They
			// still apply because the drawer keeps that same object and has not been laid out yet.
			int value = Android_tab_container.tab_height + 70;
			parm_sliding.bottomMargin = value;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}

	}

	int Seleted_OptionPosition_FromSlider;
	String Selected_OptionFrom_Slider;

	ListView list_slider;

	Integer[] imageId;

	// Action For Different options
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
		
			// Position 5 places a new text bubble built on the edtback drawable.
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

			// strURL is set before the task is started so the about-us address is in place when it
			// runs.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		default:
			break;
		}

	}


}
