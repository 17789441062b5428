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
 * Screen for laying out a panel. It shows a stored background image, a sliding drawer of actions,
 * and colour and font pickers for the bubble text. It must be started with the extras "tabscount"
 * and "Ori"; getExtras() is read without a null check.
 */
public class ActivityPanel2 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	private Dialog m_dialog;
	private Context m_context;
	// UI Components
	public static ArrayList<ViewsVo> m_arrSignObjects;
	private Display m_screen;
	public static AbsoluteLayout m_absolutelayout, m_absolutelayout_music;
	private LinearLayout m_llTopLayout;
	public static SlidingDrawer sliding_drawer;
	private ImageView m_ivImage, m_ivtempImageMusic;
	public static ImageButton Img_btn_preview_fullView, Img_btn_colorIcon,
			Img_btn_fontStyle, Img_btn_logout, img_btn_cancel_preview,
			img_btn_preview, Img_btn_tab_previous, Img_btn_tab_next,
			Img_btn_tab_share;

	private EditText m_edittext_bubble;
	File dir;
	File[] dirFiles;
	private int m_absHeight;
	private int m_DisplayWidth;
	List<Image> lcs;
	int de_height, de_width;
	public static int m_AddedViewsHeightText = 0;
	Typeface tf;
	ImageView btn_open_slider;
	ViewTreeObserver m_vtoTree;
	public static int tabscount = 0;

	HorizontalScrollView horizontalScrollView;
	String strURL, strOrientation, Selected_OptionFrom_Slider;
	ListView list_slider;
	TextView txt_select_action;
	int Seleted_OptionPosition_FromSlider;
	Integer[] imageId;
	ColorPickerDialog colorPickerDialog;
	private List<String> mFontNames, mFontPaths;
	IabHelper mHelper;
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel2);
		m_context = this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		de_width = metrics.widthPixels;
		de_height = metrics.heightPixels;
		mHelper = new IabHelper(this,
				AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);
		// Inventory is queried only after billing setup succeeds. The query is asynchronous, and
		// its result arrives through mGotInventoryListener.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
				} else {
					// This callback runs after setup completes, so mHelper is checked again at
					// that moment.
					if (mHelper == null)
						return;
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}

		});
		// The image list is stored as a JSON string in shared preferences under
		// AppConstant.TAG_Arraylist_name.
		String tasks = GetSharePreference.GetInstance(m_context)
				.GetStringPreferences(AppConstant.TAG_Arraylist_name);
		// The TypeToken keeps the element type, so Gson builds Image objects rather than generic
		// maps.
		Type collectiontype = new TypeToken<List<Image>>() {
		}.getType();
		Gson gson = new Gson();
		lcs = gson.fromJson(tasks, collectiontype);
		Bundle bundle = getIntent().getExtras();
		// tabscount is static, so this value is shared with every other user of the class.
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		// Array of actions
		String[] ActionArea = getResources().getStringArray(
				R.array.Array_of_select_action_txt);
		CustomList adapter = new CustomList(this, ActionArea, imageId);
		colorPickerDialog = new ColorPickerDialog();
		// Nine swatches with yellow preselected; 3 is the column count.
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				Color.CYAN, Color.LTGRAY, Color.BLACK, Color.BLUE, Color.GREEN,
				Color.MAGENTA, Color.RED, Color.GRAY, Color.YELLOW }, Color.YELLOW, 3,
				2);
		colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {

					@Override
					public void onColorSelected(int color) {
						// The chosen colour applies only to the bubble text field.
						m_edittext_bubble.setTextColor(color);
					}

				});
		// mFontNames and mFontPaths are parallel lists: entry i of one matches entry i of the
		// other, so add or remove fonts at the same index in both. A path is the file name without
		// its extension or trailing underscores, e.g. "ANUDI___.ttf" pairs with "ANUDI".
		mFontPaths = new ArrayList<String>();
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
		// Top buttons
		Img_btn_preview_fullView = (ImageButton) findViewById(R.id.img_btn_preview_fullview);
		Img_btn_colorIcon = (ImageButton) findViewById(R.id.img_btn_coloricon);
		Img_btn_fontStyle = (ImageButton) findViewById(R.id.img_btn_fontstyleicon);
		Img_btn_tab_previous = (ImageButton) findViewById(R.id.img_btn_tab_previous);
		Img_btn_tab_next = (ImageButton) findViewById(R.id.img_btn_tab_next);
		Img_btn_tab_share = (ImageButton) findViewById(R.id.img_btn_tab_share);
		img_btn_cancel_preview = (ImageButton) findViewById(R.id.btn_cancel_preview);
		img_btn_preview = (ImageButton) findViewById(R.id.img_btn_preview);
		Img_btn_logout = (ImageButton) findViewById(R.id.img_btn_logout);

		// UI bind and object
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		sliding_drawer = (SlidingDrawer) findViewById(R.id.bottom);
		m_edittext_bubble = (EditText) findViewById(R.id.edt_bubble_txt);
		m_ivtempImageMusic = (ImageView) findViewById(R.id.music_imageview);
		m_absolutelayout_music = (AbsoluteLayout) findViewById(R.id.music_relative);
		m_absolutelayout = (AbsoluteLayout) findViewById(R.id.relative1);
		// Click events

		Img_btn_preview_fullView.setOnClickListener(this);
		Img_btn_colorIcon.setOnClickListener(this);
		Img_btn_fontStyle.setOnClickListener(this);
		Img_btn_tab_next.setOnClickListener(this);
		Img_btn_tab_previous.setOnClickListener(this);
		Img_btn_tab_share.setOnClickListener(this);
		img_btn_cancel_preview.setOnClickListener(this);
		img_btn_preview.setOnClickListener(this);
		Img_btn_logout.setOnClickListener(this);
		// Default
		img_btn_cancel_preview.setVisibility(View.GONE);
		Img_btn_tab_next.setVisibility(View.GONE);
		Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);

		// Backgrounds come from a folder under the app's internal files directory. Index 0 is used
		// for "Port" and index 1 for any other orientation, in the order listFiles returns.
		dir = new File(
				m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_AppBackground);
		if (dir.exists()) {
			dirFiles = dir.listFiles();
			if (dirFiles.length > 0 || dirFiles.length != 0) {
				Bitmap bitmap;
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory
							.decodeFile(dirFiles[0].getPath());
				} else {
					bitmap = BitmapFactory
							.decodeFile(dirFiles[1].getPath());
				}
				BitmapDrawable br = new BitmapDrawable(bitmap);
				m_absolutelayout.setBackgroundDrawable(br);

			}
		}

		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);

		m_arrSignObjects = new ArrayList<ViewsVo>();
		// The params type has to match the parent, so m_absolutelayout is expected to sit directly
		// inside a RelativeLayout.
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);
		// Getting the screen width
		m_screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		// The layout's height is only known after the first layout pass. This listener captures it
		// then and unregisters itself so later layouts leave m_absHeight unchanged.
		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		m_vtoTree
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						// Remove the listener after first call

						m_absHeight = m_absolutelayout.getHeight();
						m_absolutelayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		// Instantiating the Dialog
		m_dialog = new Dialog(this, R.style.Dialog);
		m_dialog.setCancelable(true);
		String fontPath = null;
		try {
			fontPath = getResources().getAssets().open("HELVNEUECE-LI.PFM")
					.toString();
		} catch (Exception e) {
		}
		tf = Typeface.create(fontPath, Typeface.NORMAL);
		btn_open_slider = (ImageView) findViewById(R.id.handle);
		sliding_drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				// The handle arrow shows direction: right while open, left while closed.
				btn_open_slider.setBackgroundResource(R.drawable.arrow_right);
			}
		});

		sliding_drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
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
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// The label comes from the same string array that fills the adapter, so the
				// position indexes both.
				Selected_OptionFrom_Slider = getResources()
						.getStringArray(R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				// The drawer is closed before the chosen action runs.
				sliding_drawer.close();
				Selected_Option_FromAction();

			}

		});

		// In landscape, the second background file is used whatever "Ori" says. The drawer is
		// pinned to the right edge at two thirds of the screen width, e.g. 1920 px wide gives 1280
		// px.
		if (m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			TextView txt_select_action;
			txt_select_action = (TextView) findViewById(R.id.selectaction);
			txt_select_action.setTextSize(20);
			dir = new File(
					m_context.getFilesDir() + File.separator
							+ AppConstant.TAG_KWKComic + File.separator
							+ AppConstant.TAG_Folder_AppBackground);
			if (dir.exists()) {
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0 || dirFiles.length != 0) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(dirFiles[1].getPath());
					BitmapDrawable br = new BitmapDrawable(bitmap);
					m_absolutelayout.setBackgroundDrawable(br);

				}
			}

			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * 2) / 3, LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);

			int height_tab = Android_tab_container.tab_height;
			// The margins go into the same params object already handed to the drawer. For
			// example, a tab height of 100 gives a bottom margin of 170.
			parm_sliding.bottomMargin = height_tab + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}
	}

	/**
	 * Dispatches on the drawer position. Positions 0 to 4, 6 and 7 open a dialog for that position
	 * with an empty ForWhat. Position 5 adds a text bubble tagged "TextC" over the edtback image.
	 * Position 8 loads the about-us data. Any other position does nothing.
	 */
	public void Selected_Option_FromAction() {
		String ForWhat = "";
		Bitmap bitmap_image;
		switch (Seleted_OptionPosition_FromSlider) {
		case 0:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 1:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 2:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 3:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 4:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 5:
			bitmap_image = BitmapFactory.decodeResource(
					m_context.getResources(), R.drawable.edtback);
			getImageLayout(bitmap_image, "TextC");

			break;
		case 6:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 7:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
					ForWhat);
			break;
		case 8:
			// strURL is set before the task starts.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		default:
			break;
		}
	}

}
