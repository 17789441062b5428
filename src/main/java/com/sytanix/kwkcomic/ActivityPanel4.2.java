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
import android.view.ViewGroup.LayoutParams;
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
 * Comic panel editor screen that lays out a background, a sliding action menu, a color picker and
 * a font list. Several views and lists are public statics, so the most recently created instance
 * owns them.
 */
public class ActivityPanel4 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	int Seleted_OptionPosition_FromSlider;
	String Selected_OptionFrom_Slider;
	public static AbsoluteLayout m_absolutelayout, m_absolutelayout_music;
	private EditText m_edittext_bubble;
	private LinearLayout m_llTopLayout;
	private Display m_screen;
	private int m_DisplayWidth;
	private int m_absHeight;
	private ImageView m_ivImage, m_ivtempImageMusic;
	public static ArrayList<ViewsVo> m_arrSignObjects;
	private Dialog m_dialog;
	String strURL;

	private Context m_context;
	public static ImageButton Img_btn_tab_next, Img_btn_tab_previous, Img_btn_tab_share,
			Img_btn_preview_fullView, Img_btn_colorIcon, Img_btn_fontStyle, img_btn_cancel_preview,
			img_btn_preview, Img_btn_logout;
	public static SlidingDrawer sliding_drawer;
	ColorPickerDialog colorPickerDialog;
	File dir;
	File[] dirFiles;
	String strOrientation;
	List<Image> lcs;
	public static int tabscount;
	int de_height, de_width;
	Typeface tf;
	ImageView btn_open_slider;
	TextView txt_select_action;
	ListView list_slider;
	HorizontalScrollView horizontalScrollView;
	public static int m_AddedViewsHeightText = 0;
	ViewTreeObserver m_vtoTree;
	TabHost tabHost;
	IabHelper mHelper;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

	private List<String> mFontPaths;
	private List<String> mFontNames;

	Integer[] imageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel4);
		m_context = this;

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		de_width = width;
		de_height = height;

		mHelper = new IabHelper(ActivityPanel4.this, AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					// Setup finishes asynchronously, so the helper may already have been cleared;
					// in that case the inventory query is skipped.
					if (mHelper == null)
						return;
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});

		String json = GetSharePreference.GetInstance(m_context).GetStringPreferences(
				AppConstant.TAG_Arraylist_name);
		Gson gson = new Gson();
		Type collectionType = new TypeToken<List<Image>>() {
		}.getType();
		// Gson returns null for a null string, so lcs stays null when no list has been saved under
		// this key.
		lcs = gson.fromJson(json, collectionType);

		// The starting intent must carry extras. "tabscount" defaults to 0 when absent, and an
		// "Ori" value other than "Port" selects the landscape background.
		final Bundle bundle = this.getIntent().getExtras();
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		CustomList adapter = new CustomList(ActivityPanel4.this,
				getResources().getStringArray(R.array.Array_of_select_action_txt), imageId);

		this.colorPickerDialog = new ColorPickerDialog();
		// Nine swatches, with the last one preselected as the default color.
		this.colorPickerDialog.initialize(R.string.dialog_title, new int[] { 0XFF00FFFF,
				0XFFCCCCCC, 0XFF000000, 0XFF0000FF, 0XFF00FF00, 0XFFFF00FF, 0XFFFF0000, 0XFF888888,
				0XFFFFFF00 }, 0XFFFFFF00, 3, 2);
		this.colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						// The field is read when the user picks a color, by which time onCreate
						// has assigned it further down.
						m_edittext_bubble.setTextColor(color);
					}
				});

		mFontPaths = new ArrayList<String>();
		mFontNames = new ArrayList<String>();

		// mFontNames and mFontPaths are parallel lists of 16 entries. Index i in one must describe
		// the same font as index i in the other, so add or remove entries in both at the same
		// position.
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

		// Each path is the file name without its extension and trailing underscores, e.g.
		// "ANUDI___.ttf" becomes "ANUDI".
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
		dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
				+ File.separator + AppConstant.TAG_Folder_AppBackground);
		if (dir.exists()) {

			dirFiles = dir.listFiles();
			// Portrait reads entry 0 and landscape reads entry 1, so the landscape path needs at
			// least two files in the folder.
			if (dirFiles.length > 0 || dirFiles.length != 0) {
				// first file is the portrait background, second the landscape one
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

		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();

		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);

		m_screen = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();

		// Nothing has been laid out yet during onCreate, so this reads 0.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		// The real height exists only after the first layout pass. The listener removes itself, so
		// only that first height is recorded.
		m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				m_absHeight = m_absolutelayout.getHeight();
				m_absolutelayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		m_dialog = new Dialog(ActivityPanel4.this, R.style.Dialog);
		m_dialog.setCancelable(true);

		// If the asset cannot be opened, the path stays null and Typeface.create falls back to the
		// default family.
		String absolute_font_path = null;
		try {
			absolute_font_path = getResources().getAssets().open("HELVNEUECE-LI.PFM").toString();
		} catch (Exception e) {

		}

		tf = Typeface.create(absolute_font_path, Typeface.NORMAL);

		btn_open_slider = (ImageView) findViewById(R.id.handle);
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The label comes from the same string array the adapter was built from, so list
				// positions line up with labels.
				Selected_OptionFrom_Slider = getResources().getStringArray(
						R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				// The drawer is closed before the action runs, so any dialog it opens is not
				// covered by the menu.
				sliding_drawer.close();
				Selected_Option_FromAction();
			}
		});

		// This check uses the device's current orientation rather than "Ori", and it loads
		// background entry 1 again in landscape.
		if (m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			TextView txt_select_action = (TextView) findViewById(R.id.selectaction);
			txt_select_action.setTextSize(20.0f);
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_AppBackground);

			if (dir.exists()) {
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0 || dirFiles.length != 0) {
					Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[1].getPath());
					BitmapDrawable br = new BitmapDrawable(bitmap);

					m_absolutelayout.setBackgroundDrawable(br);
				}
			}

			// The drawer spans two-thirds of the screen width, e.g. 1920 px gives 1280 px, and is
			// pinned to the right edge.
			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * 2) / 3, LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);
			// The margins are set on the same params object the drawer already holds, so they
			// apply at its next layout.
			parm_sliding.bottomMargin = Android_tab_container.tab_height + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}
	}

	/**
	 * Positions 0–4, 6 and 7 open the generic dialog keyed by position. Position 5 adds a text
	 * bubble, 8 loads the about page, and any other position does nothing.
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
		case 5: // txt

			Bitmap bitmap_image = null;
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					R.drawable.edtback);
			// The "TextC" tag marks this layout as a text bubble, drawn over the edtback image.
			getImageLayout(bitmap_image, "TextC");

			break;
		case 6:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 7:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 8: // About Us
			// The URL field is assigned before the task is started.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		}
	}
}
