package com.sytanix.kwkcomic;
import android.app.Dialog;
import android.content.Context;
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
 * Panel editing screen. It sets up an action drawer, bubble text colour and font choices, the
 * stored background image, and in-app billing setup.
 */
public class ActivityPanel3 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	public static AbsoluteLayout   m_absolutelayout ,m_absolutelayout_music;
	public static int tabscount;
	public static int m_AddedViewsHeightText = 0;
	public static ArrayList<ViewsVo> m_arrSignObjects;
	public static SlidingDrawer sliding_drawer;
	ListView list_slider;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	public static ImageButton Img_btn_preview_fullView, Img_btn_colorIcon,
			Img_btn_fontStyle, Img_btn_tab_next, Img_btn_tab_previous,
			Img_btn_tab_share, img_btn_cancel_preview, img_btn_preview,
			Img_btn_logout;
	ImageView btn_open_slider;
	String Selected_OptionFrom_Slider;
	int Seleted_OptionPosition_FromSlider;
	File dir, dirFiles[];
	IabHelper mHelper;
	private Context m_context;
	String strURL, strOrientation;
	ColorPickerDialog colorPickerDialog;
	Typeface tf;
	TextView txt_select_action;
	private List<String> mFontPaths, mFontNames;
	int de_height;
	int de_width;
	HorizontalScrollView horizontalScrollView;
	List<Image> lcs;
	private int m_DisplayWidth;
	private Dialog m_dialog;
	private EditText m_edittext_bubble;
	private ImageView m_ivImage;
	private ImageView m_ivtempImageMusic;
	private LinearLayout m_llTopLayout;
	private Display m_screen;
	ViewTreeObserver m_vtoTree;
	TabHost tabHost;
	Integer[] imageId;
	private int m_absHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel3);

		m_context = this;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		de_width = metrics.widthPixels;
		de_height = metrics.heightPixels;

		/* Start in-purchage process */
		mHelper = new IabHelper(this, AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// If setup fails, nothing else happens and the inventory is never queried.
				if (!result.isSuccess()) {
				} else if (mHelper != null) {
					// The callback arrives asynchronously, so the helper field is checked again
					// before use.
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
		/* End in-purchage process */

		String strArrayImages = GetSharePreference.GetInstance(m_context)
				.GetStringPreferences(AppConstant.TAG_Arraylist_name);
		Type listType = new TypeToken<List<Image>>() {
		}.getType();
		// Gson returns null rather than an empty list when the stored string is null.
		lcs = new Gson().fromJson(strArrayImages, listType);

		/* Get Number of Tabs */
		Bundle bundle = this.getIntent().getExtras();
		// getInt gives 0 when the "tabscount" extra is absent.
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		CustomList adapter = new CustomList(this,
				getResources().getStringArray(R.array.Array_of_select_action_txt), imageId);

		/* Color picker for the bubble text color */
		colorPickerDialog = new ColorPickerDialog();
		// Nine swatches in 3 columns give 3 rows. The preselected 0xFFFFFF00 is the last entry in
		// the array.
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				0xFF00FFFF, 0xFFCCCCCC, 0xFF000000, 0xFF0000FF, 0xFF00FF00,
				0xFFFF00FF, 0xFFFF0000, 0xFF888888, 0xFFFFFF00 }, 0xFFFFFF00, 3,
				2);
		colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						// m_edittext_bubble is assigned further down in onCreate. The field is
						// read when a colour is picked, not when the listener is registered.
						m_edittext_bubble.setTextColor(color);
					}
				});

		/* Fonts of font style for select action chooser */
		mFontPaths = new ArrayList<String>();
		// mFontNames and mFontPaths are parallel lists: entry i of one pairs with entry i of the
		// other. Both hold 16 entries, so add, remove or reorder them together.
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

		// Each path is the file name without its extension and without trailing underscores, e.g.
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
		/* Fonts of font style for select action chooser */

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
		m_absolutelayout_music = (AbsoluteLayout)findViewById(R.id.music_relative);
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

        // This is the initial editing state: preview, drawer and logout are shown, while
        // cancel-preview and the tab arrows are hidden.
        img_btn_cancel_preview.setVisibility(View.GONE);
        Img_btn_tab_next.setVisibility(View.GONE);
        Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);

		/* Get Background image from Storage. */
		dir = new File(m_context.getFilesDir() + File.separator
				+ AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_AppBackground);

		if (dir.exists()) {
			dirFiles = dir.listFiles();
			// Both tests express the same rule: the folder must contain at least one file.
			if (dirFiles.length > 0 || dirFiles.length != 0)
				/*--- get the actual bitmap from storage.android directory ---*/
			{
				Bitmap background_Image;

				// Portrait uses the first listed file and anything else uses the second, so the
				// non-portrait branch needs at least two files in the folder.
				if (strOrientation.equals("Port")) {
					/* Portrait */
					background_Image = BitmapFactory.decodeFile(dirFiles[0]
							.getPath());
				} else {
					/* Landscape */
					background_Image = BitmapFactory.decodeFile(dirFiles[1]
							.getPath());
				}
				BitmapDrawable br = new BitmapDrawable(background_Image);
				m_absolutelayout.setBackgroundDrawable(br);
			}
		}
		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);

		// Screen Parameters.
		m_screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		// Screen Tree.
		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		// Views have no size during onCreate, so the height is read after the first layout pass.
		m_vtoTree
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Get Absolute Height.
						m_absHeight = m_absolutelayout.getHeight();
						// The listener removes itself, so m_absHeight holds the height from the
						// first layout only. Later size changes do not update it.
						m_absolutelayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});

		m_dialog = new Dialog(this, R.style.Dialog);
		m_dialog.setCancelable(true);
		String font_path = null;
		try {
			font_path = getResources().getAssets().open("HELVNEUECE-LI.PFM")
					.toString();
		} catch (Exception e) {
		}
		tf = Typeface.create(font_path, Typeface.NORMAL);

		/* Start Slider related */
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
		this.txt_select_action = (TextView) findViewById(R.id.selectaction);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrool_panel_option);
		this.txt_select_action.setTypeface(tf);
		list_slider = (ListView) findViewById(R.id.list_sliding);
		list_slider.setAdapter(adapter);
		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// The adapter was built from the same string array, so position indexes the label
				// the user tapped.
				Selected_OptionFrom_Slider = getResources().getStringArray(
						R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				sliding_drawer.close();
				Selected_Option_FromAction();
			}
		});
		/* End Slider related */

		/* Landscape orientation adjustments */
		if (m_context.getResources().getConfiguration().orientation == 2) {
			TextView txt_select_action = (TextView) findViewById(R.id.selectaction);
			txt_select_action.setTextSize(20);
			dir = new File(m_context.getFilesDir() + File.separator
					+ AppConstant.TAG_KWKComic + File.separator
					+ AppConstant.TAG_Folder_AppBackground);
			if (dir.exists()) {
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0 || dirFiles.length != 0)

				/*--- get the actual bitmap from storage.android directory ---*/
				{
					Bitmap background_Image = BitmapFactory
							.decodeFile(dirFiles[1].getPath());
					BitmapDrawable br = new BitmapDrawable(background_Image);
					m_absolutelayout.setBackgroundDrawable(br);
				}
			}

			RelativeLayout.LayoutParams parm_sliding;
			// The drawer takes two thirds of the screen width with integer division. For example,
			// 1280 px gives 2560 / 3 = 853 px.
			parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * ((int) 2)) / 3,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);
			// The bottom margin is the tab container height plus 70 px.
			parm_sliding.bottomMargin = Android_tab_container.tab_height + 70;
			// This uses the button's declared layout height, not its measured height.
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}
	}


	/**
	 * Behaviour follows the list position, not the label. Positions 0 to 4, 6 and 7 open a dialog
	 * for that position, 5 places the edtback image, and 8 starts the about-us request. Any other
	 * position does nothing, so reordering Array_of_select_action_txt changes what each row does.
	 */
	public void Selected_Option_FromAction()
	{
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
			// Only this position skips the dialog and adds an image directly, with the tag
			// "TextC".
			getImageLayout(bitmap_image, "TextC");
			break;

		case 6:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 7:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 8:
			// strURL is assigned before the task is started.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		default:
			break;
		}
	}

}
