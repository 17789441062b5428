/*
 * Runs one comic panel editor screen. A sliding action list opens picker dialogs for backgrounds,
 * photos, sounds, widgets, speech bubbles, captions, animations and customizable characters. A
 * grid tap either repaints the panel background or goes through InsertPhoto to getImageLayout,
 * which builds one wrapper AbsoluteLayout per placed item. Inside each wrapper the children sit at
 * fixed indexes, and the touch, long-click, resize and tick listeners find the parts they need by
 * those indexes. Kit entries marked paid or kit-image in their file names go through DownloadURLs,
 * a buy or download dialog, and the in-app purchase flow. The purchase result is sent to the
 * savePayment of the panel class for the current tab. Views, the media player and the purchase
 * request code are kept in static fields, so code outside an instance can reach them.
 */
package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.fourmob.colorpicker.ColorPickerSwatch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.GetValidation;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.appcont.ServiceHandler;
import com.sytanix.kwkcomic.inapputils.IabHelper;
import com.sytanix.kwkcomic.inapputils.IabResult;
import com.sytanix.kwkcomic.inapputils.Inventory;
import com.sytanix.kwkcomic.inapputils.Purchase;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityPanel1 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	// ABS LAYOUTS
	public static AbsoluteLayout m_absZoomlayout;
	/**
	 * The panel canvas. Every placed item's wrapper is added to it, the background choices paint
	 * it, and the drag listeners use its width and height as bounds.
	 */
	public static AbsoluteLayout m_absolutelayout;
	/**
	 * Wrapper of the item built most recently; m_absZoomlayout likewise holds that item's zoom
	 * frame. getImageLayout replaces both for each new item. The text branch of the drag listener
	 * moves whatever wrapper this field holds when the drag happens.
	 */
	public static AbsoluteLayout m_absTextlayout;

	public static ImageButton img_btn_preview;
	public static ImageButton img_btn_cancel_preview;

	// BUTTONS
	public static Button m_btnZoom;
	public static Button m_btnRotate;
	public static Button m_btnRight;
	public static Button m_btnEffect;
	public static Button m_btnSDeleteImage;
	public static Button m_btnSoundPreview;
	public static ImageButton Img_btn_logout;
	public static ImageButton Img_btn_tab_next;
	public static ImageButton Img_btn_tab_share;
	public static ImageButton Img_btn_tab_previous;
	public static ImageButton Img_btn_preview_fullView;
	public static ImageButton Img_btn_sound_preview;

	// LAYOUT PARAMS
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;

	// VIEWS
	public static View ViewForDelete;

	// PANEL SLIDING_CONTAINER
	public static SlidingDrawer sliding_drawer;

	// IMAGE BUTTONS
	public static ImageButton Img_btn_fontStyle;
	public static ImageButton Img_btn_colorIcon;

	// TABHOST
	public static int tabscount;
	TabHost tabHost;

	// ARRAY LIST FOR TABS IMAGES
	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	/**
	 * getImageLayout inserts one ViewsVo at index 0 for each placed item. The delete, tick and
	 * long-click listeners only act when the clicked view's id equals an entry's getViewId().
	 */
	public static ArrayList<ViewsVo> m_arrSignObjects;

	/**
	 * Request codes and the media type. onActivityResult switches on these codes together with the
	 * private ones declared below. A type of 200 is the only one getOutputMediaFile accepts.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final int MEDIA_TYPE_IMAGE = 200;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	// IN-APP PURCHASE
	public static int REQUEST_CODE_INAPPPURCHASE = 123;

	// EFFECTS
	public static int[] effect = new int[5];

	/**
	 * Width of the zoom frame plus or minus m_scale, written by the stretch listener. The corner
	 * buttons are placed at this offset after each resize step.
	 */
	public static int m_widthDelete = 0;

	// IMAGES,TEXT,CAPTION COUNT
	public static int m_totalTextViewCount = 0;

	/**
	 * Read in onCreate before the first layout pass, so it starts at 0. Delete and
	 * ClearSoundButtons subtract item heights from it only while m_totalTextViewCount is not
	 * positive.
	 */
	public static int m_AddedViewsHeightText = 0;

	// IMAGES & SOUNDS LISTS
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();

	/**
	 * Set to true by every purchase result path before the payment is recorded.
	 */
	public static Boolean isRequestCodeOK = false;
	public static Context static_context;
	public static int SoundViewID;

	/**
	 * Shared sound player. The music pick result creates it, getImageLayout replaces it for sounds
	 * taken from the app folder, the preview button replaces it again, and the delete confirmation
	 * stops it when a sound wrapper is removed.
	 */
	public static MediaPlayer media_player;

	/***********************************************************************************************************
	 * INITIALIZE VARIABLES DECLARATION
	 ***********************************************************************************************************/
	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";
	private int m_DisplayWidth;
	private int m_deleteEditHeightwidth;
	private float m_dX, m_dY;
	private float m_newX, m_newY;
	private float m_posX, m_posY;
	private float m_prevX, m_prevY;
	public static AbsoluteLayout m_absolutelayout_music;

	public static View share_view;

	private Context m_context = this;
	/**
	 * One progress dialog shared by every task and result handler in this class. Each new use
	 * overwrites the field, so isShowing() and dismiss() act on the dialog created most recently.
	 */
	static ProgressDialog pDialog;
	private Display m_screen;

	/**
	 * Selection state shared between the dialogs and InsertPhoto.
	 * Seleted_OptionPosition_FromSlider is the action row that was tapped and
	 * Selected_OptionPosition_FromGrid is the picker cell. KitID and KitPrise are parsed from the
	 * chosen file name.
	 */
	String Selected_OptionFrom_Slider;
	int Selected_OptionPosition_FromGrid;
	int Seleted_OptionPosition_FromSlider;
	String KitID, KitPrise;
	private List<String> mFontNames;

	private int m_viewsAddedHeightEmotions;

	private int m_absHeight;

	private Dialog m_dialog;

	private ImageView m_ivImage;
	private ImageView m_ivtmpImage;
	private ImageView m_ivtempImageMusic;

	/**
	 * Caption resize offset: each grow step adds 10 to it, and the shrink branch uses it as the
	 * caption EditText's y position.
	 */
	private int m_hight_move;
	private int m_height;
	private int m_ImageCount;
	/**
	 * Pixel step for one resize. The stretch listener sets it to 10 on a grow step. The text
	 * watcher sets it to 10 for custom bubbles and 3 otherwise, so a shrink uses whichever value
	 * was written last.
	 */
	private float m_scale;

	private LinearLayout m_llTopLayout;
	// -----------------------------------------

	int selected_panel;
	int selected_numberof_length;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;

	private AbsoluteLayout.LayoutParams m_layoutParamRotate, m_layoutParamRight,
			m_layoutparams, m_layoutparamsDelete,
			m_layoutParam_Caption, m_layoutParam_Edittext, m_layoutParam_Font,
			m_layoutParam_Color, m_layoutParam_CustomEdittext,
			m_layoutparam_soundPreview;

	private static final int RESULT_LOAD_IMAGE = 300;
	private static final int RESULT_LOAD_MUSIC = 400;

	final int CAMERA_CAPTURE = 4000;
	final int CROP_PIC = 2000;

	Uri uriMusicPath;
	Uri fileUri;
	File dir;
	File[] dirFiles;
	File[] dirFilesMusic;
	File file_fordelete;
	/**
	 * Source image handed to the crop screen. The crop result also reads this file's EXIF
	 * orientation, so it must point at the original photo when a cropped character comes back.
	 */
	private File mFileTemp;
	FileDescriptor fd;
	FileInputStream fis;
	InputStream is;

	ImageView[] Drable_Images;
	int DragableSourcecount;
	ImageView Dragable_Source;
	Image ObjImage;
	Button[] PanelButtons;
	View[] PanelViews;
	ImageAdapter adapter;
	Bitmap bmpOriginal;
	ImageView btn_open_slider;
	ColorPickerDialog colorPickerDialog;
	CropImageView cropImageView;
	String customer_ID;
	int de_height;
	int de_width;
	String getSelected;
	HorizontalScrollView horizontalScrollView;
	ImageView iv_absolute;
	List<Image> lcs;
	ListView list_slider;
	ViewTreeObserver m_vtoTree;
	String strOrientation;
	String strResponse;
	String strURL;
	Typeface temptf;
	Typeface tf;
	TextView txt_select_action;
	/**
	 * Filled by DownloadURLs with one Image per kit entry. OpenNormalDialog sizes the kit grid
	 * from its count, and the list is cleared right after that dialog opens.
	 */
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	// ...........ADDING IMAGE...........//
	private View.OnTouchListener m_TemptouchImageListener;
	/**
	 * Drag listeners. The temp one moves an item when its image or text is dragged; this one moves
	 * the view it is attached to, which is the whole wrapper after a long press.
	 */
	private View.OnTouchListener m_touchImagListener;
	private View.OnLongClickListener m_Long_ClickListener, m_Long_TempClickListener;

	// ........STRETCH ARROW............//
	private View.OnTouchListener m_strecthArrowListener;
	/**
	 * Resize and rotate handlers shared by every item. The rotation bookkeeping fields below carry
	 * angles from one touch event to the next.
	 */
	private View.OnTouchListener m_rotateViewListener;
	private View.OnTouchListener m_soundTouchListener;
	float viewRotation;
	double fingerRotation;
	double newFingerRotation;

	/**
	 * Starts as the layout's edt_bubble_txt view and is replaced by each text, caption or
	 * custom-bubble item. The color picker, the font pickers and the tick button act on whichever
	 * EditText it holds.
	 */
	private EditText m_edittext_bubble;

	// SPRITE SHEET
	AnimationDrawable Sprite_animation = new AnimationDrawable();

	FasterAnimationsContainer mFasterAnimationsContainer;
	String strMusicPath;

	/**
	 * Icons for the slider rows, paired by index with Array_of_select_action_txt. The index order
	 * matches the cases in Selected_Option_FromAction: row 5 places a caption and row 8 fetches
	 * the about text.
	 */
	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus };
	/**
	 * The first two cells of the background and photo grids are gallery and camera. Background
	 * grid indexes below this array's length are built-in entries. At or above it, index minus the
	 * array's length selects a downloaded background file.
	 */
	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet, R.color.Chocolate,
			R.color.BlanchedAlmond, R.color.Cornsilk, R.color.Red };

	private Integer[] array_caption = {};

	private List<String> mFontPaths;
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	AbsoluteLayout abs_effect = null;

	String tagAnimorNot = "";

	int temp_hight = 0;
	int temp_width = 0;

	/**
	 * Touch anchor, shared by the drag and stretch listeners. Each ACTION_DOWN overwrites it, so
	 * only one gesture can be tracked at a time.
	 */
	private float m_oldX, m_oldY;
	private float m_oldDist = 1.0f;

	boolean keyDel = false;
	IabHelper mHelper;

	/**
	 * Stops when the helper has been disposed or the query failed. On success nothing is read from
	 * the inventory.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;
			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

		}
	};

	/**
	 * Deletes the chosen kit file first, so the picker no longer lists it. The payment is recorded
	 * only while REQUEST_CODE_INAPPPURCHASE is 123, which the buy button sets, and each branch
	 * then increments it, so a repeat callback for the same purchase records nothing more. Tabs 0
	 * to 5 map to ActivityPanel1 to ActivityPanel6; any other tab index records nothing.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			file_fordelete.delete();
			// With the helper already disposed, the payment is recorded only when
			// result.hashCode() is 7 and the message reports the item as already owned.
			if (mHelper == null) {
				int resCode = result.hashCode();
				if (resCode == 7) {
					final String strMessage = result.getMessage();
					if (strMessage
							.contains("Unable to buy item (response: 7:Item Already Owned)")) {

						isRequestCodeOK = true;
						final int tab = Android_tab_container.tabHost.getCurrentTab();

						if (REQUEST_CODE_INAPPPURCHASE == 123) {
							switch (tab) {
							case 0: {
								savePayment(m_context);
								REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
								break;
							}

							case 1: {
								ActivityPanel2.savePayment(m_context);
								REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
								break;
							}

							case 2: {
								ActivityPanel3.savePayment(m_context);
								REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
								break;
							}

							case 3: {
								ActivityPanel4.savePayment(m_context);
								REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
								break;
							}

							case 4: {
								ActivityPanel5.savePayment(m_context);
								REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
								break;
							}

							case 5: {
								ActivityPanel6.savePayment(m_context);
								REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
								break;
							}
							}
						}
					}
				}

			} else if (!verifyDeveloperPayload(purchase)) {

				isRequestCodeOK = true;
				final int tab = Android_tab_container.tabHost.getCurrentTab();

				if (REQUEST_CODE_INAPPPURCHASE == 123) {
					switch (tab) {
					case 0: {
						savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 1: {
						ActivityPanel2.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 2: {
						ActivityPanel3.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 3: {
						ActivityPanel4.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 4: {
						ActivityPanel5.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 5: {
						ActivityPanel6.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					}
				}

				return;
			} else {
				isRequestCodeOK = true;
				final int tab = Android_tab_container.tabHost.getCurrentTab();

				if (REQUEST_CODE_INAPPPURCHASE == 123) {
					switch (tab) {
					case 0: {
						savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 1: {
						ActivityPanel2.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 2: {
						ActivityPanel3.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 3: {
						ActivityPanel4.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 4: {
						ActivityPanel5.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					case 5: {
						ActivityPanel6.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE = REQUEST_CODE_INAPPPURCHASE + 1;
						break;
					}

					}
				}
			}
		}

	};

	float temp;


	/**
	 * Reads tabscount and "Ori" from the launching intent, starts billing setup, prepares the
	 * color picker and the font lists, and binds the toolbar buttons to onClick. It paints the
	 * saved app background and wires the slider list. In landscape it resizes the drawer to two
	 * thirds of the screen width.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// Setup runs asynchronously. The inventory query starts only after setup succeeds, and
		// only if onDestroy has not yet cleared mHelper.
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
		// Turns the JSON saved under TAG_Arraylist_name back into a list of Image. Gson returns
		// null when the stored string is null.
		lcs = (List<Image>) new Gson().fromJson(getarraydata, listType);

		Bundle bun = getIntent().getExtras();
		// The intent must carry extras. "Ori" must be non-null, because it is compared with equals
		// before the background is chosen.
		tabscount = bun.getInt("tabscount");
		strOrientation = bun.getString("Ori");

		// This local CustomList, not the adapter field, is what list_slider displays.
		CustomList adapter = new CustomList(ActivityPanel1.this,
				getResources().getStringArray(
						R.array.Array_of_select_action_txt), imageId);

		/*
		 * Color Picker (Setting) Start
		 */
		colorPickerDialog = new ColorPickerDialog();
		// Nine color swatches in three columns, with yellow preselected. A chosen color is applied
		// to whichever bubble m_edittext_bubble holds at that moment.
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				0xFF00FFFF, Color.LTGRAY, Color.BLACK, 0xFF0000FF, 0xFF00FF00,
				0xFFFF00FF, 0xFFFF0000, Color.GRAY, 0xFFFFFF00 }, Color.YELLOW,
				3, 2);
		colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {

					@Override
					public void onColorSelected(int color) {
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
		// Two parallel lists: mFontNames holds asset file names, which createFromAsset loads, and
		// mFontPaths holds the matching display names at the same index.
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
		// Previous, next and cancel-preview start hidden, while preview, logout and the drawer
		// start visible.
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
		// Reads the app background folder. With "Ori" equal to "Port" it paints AppBack.Png; any
		// other value paints AppBack_Hori.Png. decodeFile returns null for a missing file, which
		// leaves an empty drawable.
		if (dir.exists()) {

			dirFiles = dir.listFiles();
			// Both tests amount to "at least one file". The portrait path reads AppBack.Png and
			// the landscape path AppBack_Hori.Png, by name.
			if (dirFiles.length > 0 || dirFiles.length != 0) {

				Bitmap bitmap = null;
				// The intent's "Ori" value picks the background here. The landscape block below
				// checks the actual configuration and sets AppBack_Hori.Png again.
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getPath());
				} else {
					bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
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

		// Views have no height until the first layout pass, so getHeight() here returns 0.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		// m_absHeight is only known after layout. The listener records it once and removes itself.
		// Until then it is 0, so setViewsHeightDynamically picks its small-screen sizes.
		m_vtoTree
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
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
			// If the asset cannot be loaded, Typeface.create with a null family gives the default
			// typeface.
			tf = Typeface.createFromAsset(getAssets(), "HELVNEUECE-LI.PFM");
		} catch (Exception e) {
			tf = Typeface.create(s, Typeface.NORMAL);
		}

		btn_open_slider = (ImageView) findViewById(R.id.handle);

		// Swaps the handle arrow so it points right when the drawer is open and left when it is
		// closed.
		sliding_drawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

					@Override
					public void onDrawerOpened() {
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

		// Records the tapped row's text and position, closes the drawer, then dispatches on the
		// position in Selected_Option_FromAction.
		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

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
					Bitmap bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png")
							.getPath());
					BitmapDrawable br = new BitmapDrawable(bitmap);
					m_absolutelayout.setBackgroundDrawable(br);
				}
			}

			// Right-aligned drawer, two thirds of the screen width; for example, de_width 1920
			// gives 1280 px. The margins are written into the same params object after it has been
			// handed to the drawer.
			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			parm_sliding.width = (de_width * 2) / 3;
			sliding_drawer.setLayoutParams(parm_sliding);
			parm_sliding.bottomMargin = Android_tab_container.tab_height + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;

		}

	}

	/**
	 * Rows 0 to 4, 6 and 7 open the picker dialog. Row 5 places a caption straight away, using the
	 * edtback drawable as its image. Row 8 fetches the about text from the server. Other positions
	 * do nothing.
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


	/**
	 * With ForWhat "kitimage" or "free_kitimage" the grid shows downloaded kit images with a buy
	 * or download button. Otherwise the grid content comes from the
	 * Seleted_OptionPosition_FromSlider field, not from Option. The click listener set after the
	 * content branch is the one that handles every grid tap.
	 */
	public void OpenNormalDialog(final Context ct, int Option,
			final String ForWhat) {
		final Dialog dialog = new Dialog(ct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);

		final TextView text = (TextView) dialog
				.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);

		text.setText(ct.getResources().getString(R.string.select_background));

		final ImageButton imh_btncancel = (ImageButton) dialog
				.findViewById(R.id.img_btn_cancel);
		ImageButton img_btn_start = (ImageButton) dialog
				.findViewById(R.id.img_btn_start);
		img_btn_start.setVisibility(View.GONE);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.GONE);
		GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
		grid.setVisibility(View.VISIBLE);
		// The layout's login button is reused as the buy or download button. Its label decides
		// which path the click listener below takes.
		final Button img_btn_buy = (Button) dialog.findViewById(R.id.img_btn_login);

		if (ForWhat.equals("kitimage")) {
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);

			img_btn_buy.setTypeface(tf);
				// The click handler looks for "Buy" in this label, so the enter_buy string must
				// contain that word for the purchase flow to start.
				img_btn_buy.setText(ct.getResources()
						.getString(R.string.enter_buy) + " " + "$" + KitPrise);

			// Only the array's length matters here: one cell per downloaded kit image, with every
			// element left at 0.
			int[] array = new int[ArrayList_Images.size()];

			text.setText(ct.getResources()
					.getString(R.string.select_supermankit));

			ImageAdapter adapter = new ImageAdapter(m_context, array, null,
					Seleted_OptionPosition_FromSlider, null, ForWhat);

			grid.setAdapter(adapter);
			// Replaced below by the listener set after the content branch; that listener sends
			// kitimage taps to InsertPhoto.
			grid.setOnItemClickListener(null);

		} else if (ForWhat.equals("free_kitimage")) {
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);

			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(
					R.string.enter_download));

			int[] array = new int[ArrayList_Images.size()];

			text.setText(ct.getResources()
					.getString(R.string.select_supermankit));

			ImageAdapter adapter = new ImageAdapter(m_context, array, null,
					Seleted_OptionPosition_FromSlider, null, ForWhat);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);

		} else {

			switch (Seleted_OptionPosition_FromSlider) {
			case 0:

				// Background grid: one cell per Array_of_grid_item entry plus one per downloaded
				// background file. With G built-in entries and 4 files, the grid has G + 4 cells.
				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Background);

				if (dir.exists()) {
					dirFiles = dir.listFiles();
					if (dirFiles.length > 0) {
						if (dirFiles == null || dirFiles.length == 0) {

							int[] items = new int[getResources().getIntArray(
									R.array.Array_of_grid_item).length];
							text.setText(getResources().getString(
									R.string.select_background));
							grid.setAdapter(new ImageAdapter(this, items, null,
									Seleted_OptionPosition_FromSlider, null,
									""));

						} else {

							int[] items = new int[getResources().getIntArray(
									R.array.Array_of_grid_item).length
									+ dirFiles.length];
							text.setText(getResources().getString(
									R.string.select_background));
							grid.setAdapter(new ImageAdapter(this, items, null,
									Seleted_OptionPosition_FromSlider, null,
									""));
						}
					} else {

						int[] items = new int[getResources().getIntArray(
								R.array.Array_of_grid_item).length];
						text.setText(getResources().getString(
								R.string.select_background));
						grid.setAdapter(new ImageAdapter(this, items, null,
								Seleted_OptionPosition_FromSlider, null, ""));

					}
				} else {

					int[] items = new int[getResources().getIntArray(
							R.array.Array_of_grid_item).length];
					text.setText(getResources().getString(
							R.string.select_background));
					grid.setAdapter(new ImageAdapter(this, items, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				}
				break;
			case 1:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Character);
				// Two extra cells for gallery and camera come first, so file i appears at cell i +
				// 2. With 5 files there are 7 cells, and cell 4 maps to dirFiles[2] in
				// InsertPhoto. An empty or missing folder shows a toast, and the grid gets no
				// adapter.
				dirFiles = dir.listFiles();
				if (dirFiles != null && dirFiles.length > 0) {
					int[] Aritems;
					Aritems = new int[dirFiles.length + 2];
					text.setText(getResources()
							.getString(R.string.insert_photo));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {

					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();

				}
				break;
			case 2:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Music);
				dirFiles = dir.listFiles();
				if (dirFiles != null && dirFiles.length > 0) {
					int[] Aritems;
					// Cell 0 is the device audio picker. File i appears at cell i + 1, which is
					// why getImageLayout plays dirFilesMusic[grid - 1].
					Aritems = new int[dirFiles.length + 1];
					text.setText(getResources().getString(R.string.add_sound));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {

					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 3:

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Widget);

				text.setText(getResources().getString(R.string.add_widgets));
				if (dir.exists()) {
					dirFiles = dir.listFiles();
					// Widget cells map one to one to files. A missing or empty folder leaves the
					// grid without an adapter, and the dialog still opens.
					if (dirFiles.length > 0) {
						int[] Aritems;
						Aritems = new int[dirFiles.length
								];
						grid.setAdapter(new ImageAdapter(this, Aritems, null,
								Seleted_OptionPosition_FromSlider, null, ""));
					}
				}
				break;
			case 4: {

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_ChatBubble);
				dirFiles = dir.listFiles();
				// A null listing, meaning the folder is missing, is treated as empty. Custom
				// bubbles are counted after the regular ones: 6 bubbles and 3 custom give 9 cells,
				// and InsertPhoto maps cell 7 to custom file 1.
				if (dirFiles == null) dirFiles = new File[0];

				int[] Aritems;

				Aritems = new int[dirFiles.length
						];

				File dirCustomChatBubble = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_ChatBubble_Custom);
				if (dirCustomChatBubble.exists()){
					File[] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();
					Aritems = new int[dirFiles.length + dirFilesCustomChatBubble.length];
				}

				text.setText(getResources().getString(R.string.add_text));
				grid.setAdapter(new ImageAdapter(this, Aritems, null,
						Seleted_OptionPosition_FromSlider, null, ""));

				break;
			}
			case 5:

				// Caption row only sets the title; no adapter is attached here.
				text.setText(getResources().getString(R.string.add_caption));
				break;
			case 6:
				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				if (dirFiles != null && dirFiles.length > 0) {
					int[] Aritems;
					Aritems = new int[dirFiles.length];
					text.setText(getResources().getString(
							R.string.add_animation));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {
					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();
				}
				break;

			case 7:
				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_Customizable_Character);
				dirFiles = dir.listFiles();
				if (dirFiles != null && dirFiles.length > 0) {
					int[] Aritems;
					Aritems = new int[dirFiles.length];
					text.setText(getResources().getString(
							R.string.customizable_char));
					grid.setAdapter(new ImageAdapter(this, Aritems, null,
							Seleted_OptionPosition_FromSlider, null, ""));
				} else {
					Toast.makeText(m_context, "No Files to show.",
							Toast.LENGTH_LONG).show();
				}
				break;
			}

		}

		grid.setNumColumns(3);

		// Set up click listener
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Selected_OptionPosition_FromGrid = position;
				if (ForWhat.equals("kitimage")) {
					InsertPhoto();
				} else {
					switch (Seleted_OptionPosition_FromSlider) {
					case 0:

						// Cell 0 opens the gallery and cell 1 the camera. A cell below
						// mThumbIds.length paints the color from Array_of_grid_item at that index.
						// Anything higher is a downloaded background file, taken at index cell
						// minus mThumbIds.length.
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(i, "Select Picture"),
									RESULT_LOAD_IMAGE);
						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						}

						else if (Selected_OptionPosition_FromGrid < mThumbIds.length) {

							m_absolutelayout
									.setBackgroundColor(getResources()
											.getIntArray(
													R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);

						} else {
							dir = new File(m_context.getFilesDir()
									+ File.separator
									+ AppConstant.TAG_KWKComic
									+ File.separator
									+ AppConstant.TAG_Folder_Background);
							dirFiles = dir.listFiles();

							// kit id, type, price and product id are read from the file name
							String imagename = dirFiles[Selected_OptionPosition_FromGrid
									- mThumbIds.length].getName();

							// For a name like a_KitID12_TypeID1_Paid_Price2_PIDp_ImageID5.png,
							// this gives KitID "12", KitType 1 and KitPrise "2". A name missing
							// any marker makes an index [1] throw, and a non-numeric kit id makes
							// parseInt throw.
							String[] itemsKitid = imagename.split("_KitID")[1].split("_TypeID");
							KitID = String.valueOf(itemsKitid[0]);
							int KitType = Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));

							int kit = Integer.parseInt(KitID);

							String[] itemsPrise = dirFiles[Selected_OptionPosition_FromGrid
									- mThumbIds.length].getName().split(
									"_Price")[1].split("_PID");
							KitPrise = String.valueOf(itemsPrise[0]);
							// Kit 0 marks a free background, which is painted at once; position
							// equals Selected_OptionPosition_FromGrid here.
							if (kit == 0) {
								Bitmap bitmap = BitmapFactory
										.decodeFile(dirFiles[position
												- mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);

							} else if (kit != 0
									&& dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length].getPath()
											.toLowerCase()
											.contains("_Paid".toLowerCase())) {
								if (GetSharePreference
										.GetInstance(m_context)
										.GetStringPreferences(
												AppConstant.TAG_customer_ID)
										.equals("Skip")) {
									OpenAlertDilog("Login");
								} else {
									file_fordelete = dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length];
									KitID = String.valueOf(kit);
									GetSharePreference
											.GetInstance(m_context)
											.SaveStringPreferences(
													AppConstant.TAG_Con_KitID,
													KitID);
									DownloadURLs downloadTask = new DownloadURLs();
									downloadTask.execute();

								}

							} else if (kit != 0
									&& dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length].getPath()
											.toLowerCase()
											.contains("_Kitimage".toLowerCase())) {
								if (GetSharePreference
										.GetInstance(m_context)
										.GetStringPreferences(
												AppConstant.TAG_customer_ID)
										.equals("Skip")) {
									OpenAlertDilog("Login");
								} else {
									file_fordelete = dirFiles[Selected_OptionPosition_FromGrid
											- mThumbIds.length];
									KitID = String.valueOf(kit);
									GetSharePreference
											.GetInstance(m_context)
											.SaveStringPreferences(
													AppConstant.TAG_Con_KitID,
													KitID);
									DownloadURLs downloadTask = new DownloadURLs();
									downloadTask.execute();

								}

							} else {
								Bitmap bitmap = BitmapFactory
										.decodeFile(dirFiles[position
												- mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);

							}
						}
						break;
					case 1:

						// Photo row: gallery and camera go through the crop screen; any other cell
						// is a character file placed by InsertPhoto.
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(i, "Select Picture"),
									RESULT_LOAD_IMAGE);
						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						} else {
							InsertPhoto();
						}

						break;

					case 2:

						// Cell 0 picks audio from the device and lands in RESULT_LOAD_MUSIC; any
						// other cell is a bundled sound file.
						if (Selected_OptionPosition_FromGrid == 0) {

							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(i, "Select Picture"),
									RESULT_LOAD_MUSIC);
						} else {
							InsertPhoto();
						}
						break;
					case 3:

						InsertPhoto();
						break;
					case 4:

						InsertPhoto();
						break;
					case 5:

						InsertPhoto();
						break;
					case 6:

						InsertPhoto();
						break;
					case 7:

						InsertPhoto();
						break;

					}

				}

				dialog.dismiss();
			}
		});

		imh_btncancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// A "Buy" label starts the purchase; any other label downloads the free kit through
		// Activity_Splash_Login.
		img_btn_buy.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// The product id is the text between _PID and _ImageID in the kit file name.
					// file_fordelete was set when the kit download began. Setting the request code
					// to 123 makes exactly one result handler record the payment, and 10001 is the
					// request code handed to the purchase flow.
					if (img_btn_buy.getText().toString().contains("Buy")) {
						// product id is taken from the file name between _PID and _ImageID
						 String strProductID = String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);


						String payload = "";
						REQUEST_CODE_INAPPPURCHASE = 123;
						mHelper.launchPurchaseFlow(ActivityPanel1.this,
						strProductID, 10001, mPurchaseFinishedListener,
						payload);
						if (dialog.isShowing())
							dialog.dismiss();

					} else {
						// download free kit images
						Activity_Splash_Login.Download_InApp_KitFree("", ct,
								"free_Kitimage");

						if (dialog.isShowing())
							dialog.dismiss();

					}
			}
		});

		dialog.show();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Disposes the billing helper and nulls it. The inventory and purchase listeners check for
	 * null and stop early once the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
		super.onDestroy();
	}

	/**
	 * Sends the stored customer id and kit id to SavePaymentDetail. That inner task needs an
	 * enclosing instance, so one is created here. The task's strURL and strResponse writes land on
	 * that new instance, not on the activity on screen.
	 */
	public static void savePayment(Context con) {
		String[] co = new String[2];
		co[0] = GetSharePreference.GetInstance(con).GetStringPreferences(
				AppConstant.TAG_customer_ID);

		co[1] = GetSharePreference.GetInstance(con).GetStringPreferences(
				AppConstant.TAG_Con_KitID);

		ActivityPanel1 object_ActivityPanel1 = new ActivityPanel1();

		(object_ActivityPanel1).new SavePaymentDetail(con).execute(co);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The camera app can cause this activity to be recreated. Keeping fileUri in the bundle
		// lets the camera result find the photo file afterward.
		super.onSaveInstanceState(outState);

		// Save UI state changes to the savedInstanceState.
		outState.putParcelable("file_uri", fileUri);
	}

	/** Create a File for saving an image */
	private static File getOutputMediaFile(int type) {
		// Files go under KWKComic at the root of external storage, named IMG_ plus a
		// yyyyMMdd_HHmmss stamp plus .jpg. Null is returned when the folder cannot be created or
		// the type is not 200.
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "KWKComic");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;

		if (type == 200) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} 
		else {
			return null;
		}
		return mediaFile;
	}

	public Uri getOutputMediaFileUri(int type) {
		// Uri.fromFile throws on a null file, so a failed getOutputMediaFile ends the camera
		// launch here.
		return Uri.fromFile(getOutputMediaFile(type));
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restore UI state from the savedInstanceState.
		fileUri = savedInstanceState.getParcelable("file_uri");

	}

	// Capture Image

	private void captureImage() {
		// The camera writes the full-size photo to fileUri. The result handler then reads that
		// same path into mFileTemp for cropping.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		fileUri = getOutputMediaFileUri(200);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}


	// set in app purchase

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. When the billing helper does not claim the result,
		// the request code picks the crop, camera, gallery or music path. Otherwise the purchase
		// is recorded for the current tab, as in the purchase listener.
		Bitmap bitmap = null;
		if (resultCode == RESULT_OK) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				switch (requestCode) {

				case REQUEST_CODE_CROP_IMAGE:
					// result of the crop screen
					try {
						// The crop screen returns the cropped file's path in the "Path" extra. Row
						// 0 paints it as the background. Row 1 also writes Cropped.png and rotates
						// by the EXIF orientation of mFileTemp, and any failure there still places
						// the unrotated bitmap. Rows 3, 4, 5 and 7 place it as is, and rows 2 and
						// 6 do nothing.
						pDialog = new ProgressDialog(m_context);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.show();
						Bundle extras = data.getExtras();
						if (extras != null) {
							String path = extras.getString("Path");
							bitmap = BitmapFactory.decodeFile(path);
						}
						Drawable dr = new BitmapDrawable(bitmap);
						switch (Seleted_OptionPosition_FromSlider) {
						case 0:
							m_absolutelayout.setBackgroundDrawable(dr);
							break;
						case 1:
							try {
								File fpath = Environment.getExternalStorageDirectory();
								File dir = new File(fpath.getAbsolutePath()
										+ "/KWKComic/");
								dir.mkdirs();
								File f = new File(dir, "Cropped.png");
								FileOutputStream ops = new FileOutputStream(f);
								// PNG compression is lossless, so the quality argument of 50 has
								// no effect on the output.
								bitmap.compress(Bitmap.CompressFormat.PNG, 50, ops);
								ops.flush();
								ops.close();
								ExifInterface ei = new ExifInterface(mFileTemp.getPath());
								switch (ei.getAttributeInt(
										ExifInterface.TAG_ORIENTATION,
										ExifInterface.ORIENTATION_NORMAL)) {
								case ExifInterface.ORIENTATION_ROTATE_180:
									bitmap = RotateBitmap(bitmap, 180.0F);
									break;
								case ExifInterface.ORIENTATION_ROTATE_90:
									bitmap = RotateBitmap(bitmap, 90.0F);
									break;
								default:
									break;
								}
							} catch (Exception e) {
							}
							getImageLayout(bitmap, "");
							break;
						case 3:
						case 4:
						case 5:
						case 7:
							getImageLayout(bitmap, "");
							break;
						default:
							break;
						}
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
					} catch (Exception e) {
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
					}
					break;

				case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
					// photo taken with the camera
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					break;

				case RESULT_LOAD_IMAGE: {
					// photo picked from the gallery
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					fileUri = data.getData();
					String[] filePathColumn = { "_data" };
					Cursor cursor = getContentResolver().query(fileUri,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					if (picturePath != null) {
						Bitmap ori = BitmapFactory.decodeFile(picturePath);
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
						if (ori.getWidth() < 2000 && ori.getHeight() < 2000) {
							mFileTemp = new File(picturePath);
							startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
							break;
						}
						OpenAlertFor_ImageSize(fileUri, picturePath,
								ori.getHeight(), ori.getWidth());
						break;
					}
					// no local file: load the image from the server instead
					String newpath = fileUri.getPath().substring(3);
					String[] path = new String[1];
					path[0] = newpath;
					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}
					new DownloadImageFromServer().execute(path);
					break;
				}

				case RESULT_LOAD_MUSIC:
					// music picked from the gallery
					if (data != null && data.getData() != null) {
						// Keeps the picked URI as the preview fallback. MediaPlayer.create returns
						// null when it cannot open the source. InsertPhoto then places the sound
						// icon for row 2.
						Uri audioFileUri = data.getData();
						uriMusicPath = audioFileUri;
						strMusicPath = audioFileUri.getPath();
						try {
							media_player = MediaPlayer.create(m_context, audioFileUri);
							InsertPhoto();
						} catch (Exception e) {
						}
					}
					break;

				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				// purchase flow finished: record the payment for the panel of the current tab
				isRequestCodeOK = true;
				int tab = Android_tab_container.tabHost.getCurrentTab();
				if (REQUEST_CODE_INAPPPURCHASE == 123) {
					switch (tab) {
					case 0:
						savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 1:
						ActivityPanel2.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 2:
						ActivityPanel3.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 3:
						ActivityPanel4.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 4:
						ActivityPanel5.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 5:
						ActivityPanel6.savePayment(m_context);
						REQUEST_CODE_INAPPPURCHASE++;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View p_View) {

		// Logout closes this screen, clears IsLogin, and starts the splash screen only when
		// Delete_LoginImages_Reload reports true. Preview hides the tabs and shows the full-view
		// button, and cancel-preview reverses that.
		switch (p_View.getId()) {

		case R.id.img_btn_tab_share:
			Android_tab_container.IntentShare(m_context, "Share");
			break;

		case R.id.img_btn_tab_previous:
			Android_tab_container.Goto_prevoiusTab();
			break;

		case R.id.img_btn_tab_next:
			Android_tab_container.Goto_nextTab();
			break;

		case R.id.img_btn_logout:
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences(
					"IsLogin", false);
			if (Activity_Splash.Delete_LoginImages_Reload(m_context)) {
				Intent i = new Intent(m_context, Activity_Splash.class);
				startActivity(i);
			}
			break;

		case R.id.img_btn_preview:
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_cancel_preview:
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;

		
		case R.id.img_btn_preview_fullview:
			Android_tab_container.Open_Preview_Dialog(m_context,""); 
			break; 


		case R.id.img_btn_coloricon:
			OpenColor_PickerDialog();
			break;

		case R.id.img_btn_fontstyleicon:
			try {
				FontPickerDialog dlg = new FontPickerDialog();
				// Show dialog in your activity
				dlg.show(getFragmentManager(), "font_picker");
			} catch (Exception es) {
			}
			break;
		}

	}



    /**
     * Places the item for the tapped grid cell, branching on the slider row. Each folder is listed
     * again here, so a file added or removed after the grid opened shifts which file an index
     * picks. Kit files go through the same free, paid and kit-image checks as backgrounds.
     */
    public  void InsertPhoto(){


        switch (Seleted_OptionPosition_FromSlider) {

            case 0:

                Bitmap bitmap_image=BitmapFactory.decodeResource(m_context.getResources(),mThumbIds[Selected_OptionPosition_FromGrid]);
                getImageLayout(bitmap_image,"S");
                break;

            case 1:

                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
                dirFiles = dir.listFiles();
                // Cells 0 and 1 are gallery and camera, so character file i is at cell i + 2.
                String imagename=dirFiles[Selected_OptionPosition_FromGrid-2].getName();
                KitID=String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
                // Only checks that the character after _TypeID is a digit; anything else throws
                // NumberFormatException.
                Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));


                int kit=Integer.parseInt(KitID);

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid-2].getName().split("_Price")[1].split("_PID")[0]);

                if(kit==0){
                    Bitmap b=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
                    getImageLayout(b,"S");
                } else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-2];


                        KitID=String.valueOf(kit);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-2];


                        KitID=String.valueOf(kit);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap b=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
                    getImageLayout(b,"S");

                }

                break;

            case 2:

                // Sounds are shown as the sound icon. getImageLayout decides which audio plays
                // from the grid cell.
                Bitmap sound_image=BitmapFactory.decodeResource(m_context.getResources(),R.drawable.sound_icon);

                getImageLayout(sound_image,"Sound");


                break;

            case 3:




                // Widget cells map directly to file indexes, with no leading cells.
                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
                dirFiles = dir.listFiles();
                String imagename2=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(imagename2.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(imagename2.split("_TypeID")[1].charAt(0)));

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                int kit2=Integer.parseInt(KitID);

                if(kit2==0){

                    Bitmap b2=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b2,"S");

                } else if(kit2!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{
                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit2);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kit2!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit2);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{

                    Bitmap b2=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b2,"S");

                }
                break;

            case 4:

                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
                dirFiles = dir.listFiles();
                // Cells after the chat bubbles are the custom bubbles, placed as "TextCu".
                if (Selected_OptionPosition_FromGrid >= dirFiles.length) {
                    File[] dirFilesCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
                    getImageLayout(BitmapFactory.decodeFile(dirFilesCustom[Selected_OptionPosition_FromGrid - dirFiles.length].getPath()), "TextCu");
                    break;
                }
                String imagename1=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(imagename1.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(imagename1.split("_TypeID")[1].charAt(0)));

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                // the kit id is not checked for chat bubbles
                int kit1=0;

                if(kit1==0){

                    Bitmap b1=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b1,"Text");

                } else if(kit1!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit1);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kit1!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{


                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit1);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap b1=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b1,"Text");
                }

                break;


            case 5:

                Bitmap b=BitmapFactory.decodeResource(m_context.getResources(),array_caption[Selected_OptionPosition_FromGrid]);

                getImageLayout(b,"S");

                break;


            case 6:

                // The "AnimG" tag makes getImageLayout open the same file again as a stream for
                // SampleView.
                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
                dirFiles = dir.listFiles();
                String imagenames=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(imagenames.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(imagenames.split("_TypeID")[1].charAt(0)));

                int kitG=Integer.parseInt(KitID);

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                if(kitG==0){
                    Bitmap bG=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bG,"AnimG");
                } else if(kitG!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{



                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitG);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kitG!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitG);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap bG=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bG,"AnimG");
                }

                break;

            case 7:

                // Customizable characters map directly to file indexes and are placed as ordinary
                // "S" items.
                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
                dirFiles = dir.listFiles();
                String Customizableimages=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(Customizableimages.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(Customizableimages.split("_TypeID")[1].charAt(0)));

                int kitC=Integer.parseInt(KitID);

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                if(kitC==0){
                    Bitmap bC=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bC,"S");
                } else if(kitC!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{



                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitC);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kitC!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitC);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap bC=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bC,"S");
                }

                break;

        }


    }








    /*set views positions accordingly the mobile dimensions*/
    private void setViewsHeightDynamically() {

        /*if mobile height is small*/
        if (m_absHeight <= 500) {

            // Picks control sizes from m_absHeight in three tiers: 500 or less, 900 or more, and
            // in between. Each AbsoluteLayout.LayoutParams is width, height, x, y. For a height of
            // 700, delete lands at (160,0), resize at (160,160), rotate at (80,160) and tick at
            // (0,160), each 60 px square.
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
            m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140, 140);
            m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70, 140);
            m_layoutParamRight=new AbsoluteLayout.LayoutParams(50, 50, 0, 140);
            m_layoutparam_soundPreview=new AbsoluteLayout.LayoutParams(40, 40, 0, 80);

           // Grid cells 7, 9 and 10 move the bubble text lower in the small and large tiers; in
           // the medium tier both branches are identical.
           if(Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid==10){
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(85, 55, 0, 30);
            }else {
               m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
           }

            m_layoutParam_Caption=new AbsoluteLayout.LayoutParams(85, 55, 0, 55);
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(50, 55, 20, 20);
            m_layoutParam_Color=new AbsoluteLayout.LayoutParams(50, 50, 0, 210);
            m_layoutParam_Font=new AbsoluteLayout.LayoutParams(50, 50, 140, 210);
            m_layoutParamEffect=new AbsoluteLayout.LayoutParams(50, 50, 0, 0);




            // Square size of the corner buttons. The resize listener and the text watcher reuse it
            // whenever they move those buttons.
            m_deleteEditHeightwidth = 50;

        }


        /*if mobile height is large*/
        else if (m_absHeight >=900) {
            // Large tier: 100 px buttons placed 200 px apart, with the color and font buttons at y
            // 310.
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
            m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
            m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100, 200);
            m_layoutParamRight=new AbsoluteLayout.LayoutParams(100, 100, 0, 200);
                    m_layoutparam_soundPreview=new AbsoluteLayout.LayoutParams(80, 80, 0, 170);

            if(Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid==10){
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(170, 110, 15, 100);
            }else {
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(200, 150, 25, 50);
            }

            m_layoutParam_Caption=new AbsoluteLayout.LayoutParams(170, 90, 15, 35);
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(150, 100, 110, 110);
                                                                                                                       m_layoutParam_Color=new AbsoluteLayout.LayoutParams(100, 100, 0, 310);
            m_layoutParam_Font=new AbsoluteLayout.LayoutParams(100, 100, 200, 310);
            m_layoutParamEffect=new AbsoluteLayout.LayoutParams(100, 100, 0, 0);





            m_deleteEditHeightwidth = 80;

            /*if mobile height is medium*/
        } else {

            // Medium tier, used when m_absHeight is between 501 and 899.
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
            m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160, 160);
            m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80, 160);
            m_layoutParamRight=new AbsoluteLayout.LayoutParams(60, 60, 0, 160);
            m_layoutparam_soundPreview=new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
            if(Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid==10){
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
            }else {
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
            }

            m_layoutParam_Caption=new AbsoluteLayout.LayoutParams(160, 120, 20, 20);
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(100, 80, 60, 60);
            m_layoutParam_Color=new AbsoluteLayout.LayoutParams(60, 60, 0, 230);
            m_layoutParam_Font=new AbsoluteLayout.LayoutParams(60, 60, 160, 230);
            m_layoutParamEffect=new AbsoluteLayout.LayoutParams(60, 60, 0, 0);






            m_deleteEditHeightwidth = 60;

        }


    }


	/** For Base layout */
	/** Layout Parameters Declaration */
	/** Button Declaration */
	/** ImageButton Declaration */
	/** VIew Tree Observer */
	/** Mediaplayer Declaration */

	/* For Get Device Width and Height */

	/************************************************ Editbox Click ****************************************************************/
	private class Edit_BubbleListener implements android.view.View.OnClickListener
	{
			/**
			 * A tap on a bubble's text makes it draggable again. It shows the delete, resize,
			 * tick, rotate, color and font buttons (children 0, 2, 4, 5, 7 and 8) and makes the
			 * EditText at child 6 focusable.
			 */
			public void onClick(View v)
			{
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
					AbsoluteLayout abs = (AbsoluteLayout) v.getParent();
					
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

	/******************************************************** Image Effect Button Click ******************************************************/
	private class ImageEffectListener implements android.view.View.OnClickListener
	{
			/**
			 * Builds effect variants of bmpOriginal, which is the bitmap of the item placed most
			 * recently, not necessarily the tapped one. abs_effect is set before onPostExecute can
			 * run, because that callback runs on the UI thread after this handler returns.
			 */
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
					abs_effect = (AbsoluteLayout) v.getParent();				
			}
	}

	/******************************************************* Builds the layout of a selected item ********************************************/
	private void getImageLayout(Bitmap p_bitmap, final String AnimOrNot)
	{
			// Builds the on-canvas wrapper for one item, with the kind given by the tag: "S" or ""
			// for images, "Text", "TextC" for captions, "TextCu" for custom bubbles, "Sound",
			// "AnimG" and "AnimS". Image wrappers hold, in order: delete, the zoom frame with the
			// image, resize, effect, tick, rotate, then for text kinds the EditText, color and
			// font buttons. The listeners created at the end find parts by these indexes.
			bmpOriginal = p_bitmap;
			
			// Only the first item adds 90 to m_viewsAddedHeightEmotions; the delete confirmation
			// decrements m_ImageCount.
			if (m_ImageCount < 1) {
					m_viewsAddedHeightEmotions = m_viewsAddedHeightEmotions + 90;
					m_ImageCount++;
			}

			m_btnSDeleteImage = new Button(m_context);
			m_btnZoom = new Button(m_context);
			m_ivtmpImage = new ImageView(m_context);
			m_ivtmpImage.setTag(AnimOrNot);
			m_btnRight = new Button(m_context);
			m_btnRotate = new Button(m_context);
			m_btnEffect = new Button(m_context);
			// Must run after the buttons exist and before any params are handed to them, since it
			// creates fresh params for the current screen tier.
			setViewsHeightDynamically();
			/** Button for Delete Image */
			m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
			m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
			// Every part and wrapper gets id 0. The id checks in the delete, tick and long-click
			// listeners compare against ViewsVo entries.
			m_btnSDeleteImage.setId(0);
			m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());

			/** Button for Resize Image */
			m_btnZoom.setLayoutParams(m_layoutParamsEdit);
			m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
			m_btnZoom.setId(0);

			/** Button for Effects Image */
			m_btnEffect.setLayoutParams(m_layoutParamEffect);
			m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
			m_btnEffect.setId(0);
			m_btnEffect.setTag(AnimOrNot);
			m_btnEffect.setOnClickListener(new ImageEffectListener());

			/** Button for Set Image */
			m_btnRight.setLayoutParams(m_layoutParamRight);
			m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
			m_btnRight.setId(0);
			m_btnRight.setOnClickListener(new ImageRightListener());

			/** Button for Rotate Image */
			m_btnRotate.setLayoutParams(m_layoutParamRotate);
			m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
			m_btnRotate.setId(0);

			/** For Base layout */
			m_absTextlayout = new AbsoluteLayout(m_context);
			m_absTextlayout.setTag(AnimOrNot);
			m_absZoomlayout = new AbsoluteLayout(m_context);

			// The tick button's tag tells ImageRightListener which controls to hide.
			if (AnimOrNot.equals("S")){
					m_btnRight.setTag(AnimOrNot);
			} 
			else if (AnimOrNot.equals("Text")) 
			{
					m_btnEffect.setVisibility(View.GONE);
					// Each text item gets its own EditText and replaces the field, so later color
					// and font choices affect this newest bubble.
					m_edittext_bubble = new EditText(m_context);
					m_edittext_bubble.setGravity(Gravity.TOP);
					m_edittext_bubble.setVisibility(View.VISIBLE);
					m_edittext_bubble.setHint("Enter text");
					m_edittext_bubble.setMaxLines(3);
					m_edittext_bubble.setBackgroundColor(Color.TRANSPARENT);
					m_edittext_bubble.setSingleLine(false);
					m_edittext_bubble.setTextSize(17);
					m_edittext_bubble.setTextColor(Color.BLUE);
					m_edittext_bubble.setPadding(0, 5, 0, 5);
					m_edittext_bubble.setGravity(Gravity.CENTER);
					m_edittext_bubble.setLayoutParams(m_layoutParam_Edittext);
					m_edittext_bubble.setTag(AnimOrNot);
					m_edittext_bubble.setId(0);
					m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());
					
					m_btnRight.setTag(AnimOrNot);

					// Color Picker Imagebutton
					Img_btn_colorIcon = new ImageButton(m_context);
					Img_btn_colorIcon.setVisibility(View.VISIBLE);
					Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
					Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
					Img_btn_colorIcon.setId(0);
					
					Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() 
					{
							public void onClick(View v)
							{
									OpenColor_PickerDialog();
							}
					});

					// Text Font Styleing Imagebutton
					Img_btn_fontStyle = new ImageButton(m_context);
					Img_btn_fontStyle.setVisibility(View.VISIBLE);
					Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
					Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
					Img_btn_fontStyle.setId(0);
					Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v)
							{
									// Function For Text Styleing
									FontPickerDialog dialog = new FontPickerDialog();
									dialog.show(getFragmentManager(), "font_picker");
							}
					});
			} 
			else if (AnimOrNot.equals("TextCu"))
			{
					m_btnEffect.setVisibility(View.GONE);
					// Custom bubble: input is limited to 5 characters and the bubble bitmap itself
					// becomes the EditText background. The second params call, 200 by 100 at
					// (0,0), overrides the first and overwrites the shared field until
					// setViewsHeightDynamically runs again.
					m_edittext_bubble = new EditText(m_context);
					m_edittext_bubble.setVisibility(View.VISIBLE);
					m_edittext_bubble.setTag(AnimOrNot);
					int maxLength = 5;
					m_edittext_bubble.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
					m_edittext_bubble.setHint("Enter Text");
					m_edittext_bubble.setHintTextColor(Color.BLACK);
					m_edittext_bubble.setBackgroundColor(Color.TRANSPARENT);
					m_edittext_bubble.setMaxLines(2);
					m_edittext_bubble.setSingleLine(false);
					m_edittext_bubble.setGravity(Gravity.CENTER);
					m_edittext_bubble.setTextSize(17);
					m_edittext_bubble.setTextColor(Color.BLACK);
					m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
					m_edittext_bubble.setId(0);
					m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());

					m_layoutParam_CustomEdittext = new LayoutParams(200, 100, 0, 0);
					m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);

					Drawable d = new BitmapDrawable(this.getResources(),p_bitmap);
					m_edittext_bubble.setBackground(d);
					
					m_edittext_bubble.setHint("Enter Text");
					
					m_btnRight.setTag(AnimOrNot);

					// Color Picker Imagebutton
					Img_btn_colorIcon = new ImageButton(m_context);
					Img_btn_colorIcon.setVisibility(View.VISIBLE);
					Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
					Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
					Img_btn_colorIcon.setId(0);
				
					Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) 
							{
								OpenColor_PickerDialog();
							}
					});

					// Text Font Styleing Imagebutton
					Img_btn_fontStyle = new ImageButton(m_context);
					Img_btn_fontStyle.setVisibility(View.VISIBLE);
					Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
					Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
					Img_btn_fontStyle.setId(0);
					Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v)
							{
									// Function For Text Styleing
									CustomFontPicker();
							}
					});
			} 
			else if(AnimOrNot.equals("TextC"))
			{
					m_btnEffect.setVisibility(View.GONE);
					// Caption uses the edtback drawable as its background, and its image is made
					// fully transparent further down.
					m_edittext_bubble = new EditText(m_context);
					m_edittext_bubble.setGravity(Gravity.CENTER_VERTICAL);
					m_edittext_bubble.setVisibility(View.VISIBLE);
					m_edittext_bubble.setHint("Enter caption");
					m_edittext_bubble.setMaxLines(3);
					m_edittext_bubble.setTag(AnimOrNot);
					m_edittext_bubble.setBackgroundResource(R.drawable.edtback);
					m_edittext_bubble.setSingleLine(false);
					m_edittext_bubble.setTextSize(17);
					m_edittext_bubble.setTextColor(Color.BLUE);
					m_edittext_bubble.setLayoutParams(m_layoutParam_Caption);
					m_edittext_bubble.setId(0);
					m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());

					m_btnRight.setTag(AnimOrNot);

					// Color Picker Imagebutton
					Img_btn_colorIcon = new ImageButton(m_context);
					Img_btn_colorIcon.setVisibility(View.VISIBLE);
					Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
					Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
					Img_btn_colorIcon.setId(0);
					
					Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) 
							{
								OpenColor_PickerDialog();
							}
					});

					// Text Font Styleing Imagebutton
					Img_btn_fontStyle = new ImageButton(m_context);
					Img_btn_fontStyle.setVisibility(View.VISIBLE);
					Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
					Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
					Img_btn_fontStyle.setId(0);
					Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) 
							{
									// Function For Text Styleing
									FontPickerDialog dialog = new FontPickerDialog();
									dialog.show(getFragmentManager(), "font_picker");
							}
					});
			} 
			else if (AnimOrNot.equals("Sound"))
			{
					m_btnRight.setTag(AnimOrNot);
					// Preview button whose tag later holds the audio file path that
					// SoundButtonListener plays.
					m_btnSoundPreview = new Button(m_context);
					m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
					m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
					m_btnSoundPreview.setId(0);
					m_btnSoundPreview.setOnClickListener(new SoundButtonListener());
			} 
			else
			{
					m_btnRight.setTag(AnimOrNot);
			}
			/***************** Editbox Actionlisnter *****************/
			if (m_edittext_bubble != null)
			{
					// Also runs for non-text items. When the field holds an EditText, the
					// listeners are attached to it again, so an older bubble can collect several
					// watchers.
					m_edittext_bubble.setOnEditorActionListener(new TextView.OnEditorActionListener()
					{
							@Override
							public boolean onEditorAction(TextView v,int actionId, KeyEvent event) 
							{
									if (actionId == EditorInfo.IME_ACTION_DONE)
									{
											// Done hides the soft keyboard; returning false keeps
											// the default editor action.
											ActivityPanel1.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
									}
									return false;
							}
					});

					m_edittext_bubble.addTextChangedListener(new TextWatcher()
					{
							// The bubble this watcher was added to; the field moves on to each bubble placed later.
							EditText m_edittext_bubble = ActivityPanel1.this.m_edittext_bubble;
							// oldCount remembers the count of the last qualifying change. value is
							// the minimum number of inserted characters that grows the bubble.
							int oldCount = 0;
							int value;
							// count is the number of characters about to be replaced. Replacing 9
							// or more in a custom bubble shows the limit toast and hides the
							// keyboard.
							@Override
							public void beforeTextChanged(CharSequence s,int start, int count, int after) 
							{
									if (m_edittext_bubble.getTag().equals("TextCu")) {
											if (count >= 9) {
													Toast.makeText(
															m_context,
															"Sorry, You are not able to write more then 10 character.",
															Toast.LENGTH_LONG)
															.show();
													InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
													inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
																			InputMethodManager.HIDE_NOT_ALWAYS);
											}
									}
							}

							@Override
							public void onTextChanged(CharSequence s,int start, int before, int count) 
							{
									// count is the number of characters inserted by this change.
									// The bubble grows only when count reaches 2 (custom) or 3
									// (others) and exceeds the last qualifying count. Pasting
									// "hello" into a Text bubble grows the image and frame by 3 px
									// and sets oldCount to 5; typing one character at a time gives
									// count 1 and never grows.
									int staticCount = 0;
									m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

									if (m_edittext_bubble.getTag().equals("TextCu")) 
									{
											value = 2;
											m_scale = (float) 10;
									} 
									else 
									{
											value = 3;
											m_scale = (float) 3;
									}

									if (count >= value) 
									{
											if (count > oldCount && value > staticCount) 
											{
													int widthOfImage, hightOfImage;
													// Depends on the wrapper order: child 1 is the zoom
													// frame with the image at its index 0, and child 6
													// is the EditText.
													AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
													hightOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0))
															.getHeight()));
													widthOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0)).getWidth()));
													m_layoutparams = new LayoutParams(
															widthOfImage,hightOfImage, 0, 0);

													LayoutParams Am_layoutparams = new LayoutParams(
															LayoutParams.WRAP_CONTENT,
															LayoutParams.WRAP_CONTENT,
															m_absLayout.getLeft(),
															m_absLayout
																	.getTop());
													m_absLayout
															.setLayoutParams(Am_layoutparams);
													((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0))
															.setLayoutParams(m_layoutparams);
													((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0))
															.setPadding(5, 5, 5,5);

													// Captions shrink their EditText's height by 20, and
													// other bubbles shrink its width by 20. The corner
													// buttons are then moved to the new image width w:
													// delete (w,0), resize (w,w), effect (0,0), tick
													// (0,w), rotate (w/2,w), color (0,w+50), font
													// (w,w+50).
													if (m_edittext_bubble.getTag().equals("TextC")) {
															((EditText) m_absLayout
																	.getChildAt(6))
																	.setLayoutParams(new LayoutParams(
																			widthOfImage,
																			hightOfImage - 20,
																			m_ivImage.getWidth() + 1,
																			m_ivImage.getWidth() + 2));
													} 
													else 
													{

															((EditText) m_absLayout
																	.getChildAt(6))
																	.setLayoutParams(new LayoutParams(
																			widthOfImage - 20,
																			hightOfImage,
																			m_ivImage.getWidth() + 1,
																			m_ivImage.getWidth() + 2));
													}
													((Button) m_absLayout
															.getChildAt(0))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	widthOfImage,0));

													((Button) m_absLayout
															.getChildAt(2))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	widthOfImage,
																	widthOfImage));
													
													((Button) m_absLayout
															.getChildAt(3))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	0, 0));
													
													((Button) m_absLayout.getChildAt(4))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0,
																	widthOfImage));

													((Button) m_absLayout
															.getChildAt(5))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,widthOfImage / 2,
																	widthOfImage));
													
													((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, widthOfImage + 50));

													((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	widthOfImage,
																	widthOfImage + 50));

													// The frame grows by the same step while keeping its
													// current left and top.
													hightOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout
															.getChildAt(1)).getHeight()));
													widthOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getWidth()));
													m_layoutparams = new LayoutParams(widthOfImage, hightOfImage,((AbsoluteLayout) m_absLayout
																			.getChildAt(1)).getLeft(),
																	((AbsoluteLayout) m_absLayout
																					.getChildAt(1))
																					.getTop());

													((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.setLayoutParams(m_layoutparams);

													if (!m_edittext_bubble.getTag().equals("TextC")) {

															// Padding comes from the frame height h. With h 160,
															// left is 20 and right 16. Cells 0 to 3 get 53 on
															// top and 22 below; other cells get these swapped.
															int leftpadding = hightOfImage / 8;
															int rightpadding = hightOfImage / 10;

															if (Selected_OptionPosition_FromGrid <= 3) 
															{
																	((EditText) m_absLayout
																			.getChildAt(6))
																			.setPadding(
																					leftpadding,
																					hightOfImage / 3,
																					rightpadding,
																					hightOfImage / 7);
															} 
															else 
															{
																			((EditText) m_absLayout
																					.getChildAt(6))
																					.setPadding(
																							leftpadding,
																							hightOfImage / 7,
																							rightpadding,
																							hightOfImage / 3);
															}
													}
											}
											// Updated only when count reaches the threshold, so
											// smaller edits do not reset the comparison.
											oldCount = count;
									}
							}

							@Override
							public void afterTextChanged(Editable s) {
							}
					});
			}

			// Item image size from screen height: 150 px up to 500, 250 px from 900 up, 200 px in
			// between.
			temp_hight = 0;
			temp_width = 0;

			if (de_height <= 500) {
					temp_hight = 150;
					temp_width = 150;
			} 
			else if (de_height >= 900) 
			{
					temp_hight = 250;
					temp_width = 250;
			} else 
			{
					temp_hight = 200;
					temp_width = 200;

			}

			if (AnimOrNot.equals("TextC")) 
			{
					// Caption image is scaled 50 px shorter and made fully transparent, so only
					// the EditText background shows.
					m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,temp_width,(temp_hight - 50), true));
					m_ivtmpImage.setAlpha(0);

			} 
			else if(AnimOrNot.equals("Sound"))
			{
					m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,50,50, true));	
			}
			else if (AnimOrNot.equals("Text")) 
			{
					m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,temp_width,temp_hight, true));
			} 
			else if (!AnimOrNot.equals("TextCu") && (AnimOrNot.equals("S") || AnimOrNot.equals("")))
			{
					// Images are written to Hello.png in the cache folder and decoded back into
					// the image view. Each new image overwrites that file.
					int ori_bitmap_height = p_bitmap.getHeight();
					int ori_bitmap_width = p_bitmap.getWidth();
					BitmapFactory.Options option = new BitmapFactory.Options();
					int hightOfImage = ori_bitmap_height / ori_bitmap_width;
					try {
							File f = new File(m_context.getCacheDir(),"Hello.png");

							f.createNewFile();

							// write bitmap to cache file
							Bitmap bitmap = p_bitmap;
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.PNG,0, bos);
							byte[] bitmapdata = bos.toByteArray();

							// write the bytes in file
							FileOutputStream fos = new FileOutputStream(f);
							fos.write(bitmapdata);
							fos.close();

							// set sign bitmap in imageview

							m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(),option));

					} catch (FileNotFoundException e) {

					} catch (IOException e) {
					}

			}

			// The animation file at the tapped cell is streamed into a SampleView added to the
			// zoom frame before the image view. That puts it at frame index 0, where the resize
			// and tick listeners expect it. Any failure is swallowed, and the item is placed
			// without the animation.
			if (AnimOrNot.equals("AnimG")) 
			{
					try {
							dir = new File(m_context.getFilesDir()+ File.separator+ AppConstant.TAG_KWKComic+ File.separator
															+ AppConstant.TAG_Folder_AnimationGIF);
							dirFiles = dir.listFiles();
							FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
							this.is = fis;

							m_absZoomlayout.addView(new SampleView(m_context,is, temp_width, temp_hight));

					} catch (Exception e) 
					{
					}
			}
			else if (AnimOrNot.equals("AnimS")) 
			{
					try {
							dir = new File(m_context.getFilesDir()+ File.separator+ AppConstant.TAG_KWKComic+ File.separator
															+ AppConstant.TAG_Folder_AnimationGIF);
							dirFiles = dir.listFiles();
							FileInputStream fis = new FileInputStream(
									dirFiles[Selected_OptionPosition_FromGrid]);
							this.is = fis;
							
							m_absZoomlayout.addView(new SampleView(m_context, is,temp_width, temp_hight));

					} catch (Exception e) 
					{
					}
			}

			m_absTextlayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
			m_absZoomlayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));

			// Displayed image size: 250 px (sound 150) when screen height is 900 or more, else 160
			// px (sound 80).
			if (de_height >= 900)
			{
					if (AnimOrNot.equals("Sound"))
					{
						m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150,150));
					}
					else
					{
							m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250,250));
					}
			} 
			else 
			{
					
					if(AnimOrNot.equals("Sound"))
					{
							m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80,80));
					}
					else
					{
							m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160,160));
					}
			}
			m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
			
			// Sound delete button takes the preview's width and uses the preview's y as its x. In
			// the medium tier the preview is (40,40,0,80), so delete becomes 40 px at (80,0).
			if(AnimOrNot.equals("Sound")) 
			{
				m_layoutparamsDelete = new LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, 
												m_layoutparam_soundPreview.y, 0);
				m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
				m_btnSDeleteImage.setTag(AnimOrNot);
				m_absTextlayout.addView(m_btnSDeleteImage);
			}
			else
			{
				
				m_absTextlayout.addView(m_btnSDeleteImage);
			}

			if (m_absHeight >= 900) 
			{
					m_absZoomlayout.setPadding(10, 10, 5, 5);
			} 
			else 
			{
					m_absZoomlayout.setPadding(5, 5, 5, 5);
			}

			// Image and animation wrappers get the same child order; animations hide the effect
			// button and keep resize visible.
			if (!AnimOrNot.equals("Sound"))
			{
				if(!(AnimOrNot.equals("AnimG")) && !(AnimOrNot.equals("AnimS")))
				{
						m_absZoomlayout.addView(m_ivtmpImage);
						m_absTextlayout.addView(m_absZoomlayout);
						m_absTextlayout.addView(m_btnZoom);
						m_absTextlayout.addView(m_btnEffect);
						m_absTextlayout.addView(m_btnRight);
						m_absTextlayout.addView(m_btnRotate);
				}
				else
				{
						m_absZoomlayout.addView(m_ivtmpImage);
						m_absTextlayout.addView(m_absZoomlayout);
						m_absTextlayout.addView(m_btnZoom);
						m_absTextlayout.addView(m_btnEffect);
						m_btnZoom.setVisibility(View.VISIBLE);
						m_btnEffect.setVisibility(View.GONE);
						m_absTextlayout.addView(m_btnRight);
						m_absTextlayout.addView(m_btnRotate);

				}
			}
			else
			{
				
					// Sound wrappers hold delete, icon, preview and tick. The tick takes the
					// preview's y and the delete's x, giving (80,80) in the medium tier.
					m_absTextlayout.addView(m_ivtmpImage);
					m_absTextlayout.addView(m_btnSoundPreview);
					m_layoutparamsDelete = new LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width,
							m_layoutparam_soundPreview.y, m_layoutparamsDelete.x);
					
					m_btnRight.setLayoutParams(m_layoutparamsDelete);
					m_absTextlayout.addView(m_btnRight);
					m_absTextlayout.setTag(AnimOrNot);
			}
			// Text kinds append the EditText, color and font buttons as children 6, 7 and 8.
			if (AnimOrNot.equals("Text") || AnimOrNot.equals("TextC") || AnimOrNot.equals("TextCu")) 
			{
				
					m_absTextlayout.addView(m_edittext_bubble);
					m_absTextlayout.addView(Img_btn_colorIcon);
					m_absTextlayout.addView(Img_btn_fontStyle);
			}

			m_absTextlayout.setDrawingCacheEnabled(true);
			m_absTextlayout.setClickable(true);
			m_absTextlayout.setId(0);
			m_ivtmpImage.setId(0);
			m_vtoTree = m_absTextlayout.getViewTreeObserver();
			// The listener only removes itself and reads nothing.
			m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
							m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
			});

			if (AnimOrNot.equals("Sound"))
			{
					// Records the wrapper id, which setId(0) above made 0, and pins the sound
					// wrapper near the top right. With de_width 1080 and a 100 px logout button it
					// sits at (880,110).
					SoundViewID = m_absTextlayout.getId();
					ListSoundID.add(SoundViewID);
					m_absolutelayout.addView(m_absTextlayout);
					ViewForDelete = m_absTextlayout;

					int temp_height = de_height - (Android_tab_container.tabiconsize + 240 + m_absTextlayout.getHeight());
					LayoutParams abs = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
							de_width-Img_btn_logout.getHeight()*2, Img_btn_logout.getHeight()+10);
					m_absTextlayout.setLayoutParams(abs);
					
					dirFilesMusic = new File(m_context.getFilesDir() +File.separator+ AppConstant.TAG_KWKComic+ File.separator
							+ AppConstant.TAG_Folder_Music).listFiles();			

					
					try
					{
							// Cell 0 is audio picked from the device, already loaded into
							// media_player by the music result. Other cells release the old player
							// and play dirFilesMusic[cell - 1]. The descriptor may be closed once
							// setDataSource returns, and prepare() blocks until the file is ready.
							if(Selected_OptionPosition_FromGrid==0)
							{
									m_btnSoundPreview.setTag(strMusicPath);
									media_player.start();
							}
							else
							{	
								
									uriMusicPath = null;
									if (media_player != null) {
										media_player.release();
									}
									media_player = new MediaPlayer();
									strMusicPath = dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();

									m_btnSoundPreview.setTag(strMusicPath);
									fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid-1]);
									fd = fis.getFD();
									media_player.setDataSource(fd);
									fis.close();
									media_player.prepare();
									media_player.start();
							}
							
					}
					catch(Exception e)
					{

					}
			}
			else
			{
					m_absolutelayout.addView(m_absTextlayout);
			}
			// A new ViewsVo is inserted at the head for each item.
			ViewsVo m_signVo = new ViewsVo();
			m_arrSignObjects.add(0, m_signVo);
		
			// ------------ Code of Drage view or MoveAble View
			// --------------------------------------------//
			m_TemptouchImageListener = new View.OnTouchListener() 
			{
					// Drag by finger delta: new position equals the last accepted position plus
					// movement since ACTION_DOWN. With prev (100,50), down at (20,20) and move to
					// (35,28), the item goes to (115,58). A move that would push the view past any
					// canvas edge is ignored. m_prevX and m_prevY are shared, so a new drag starts
					// from the last position of any item. Returning false lets click and
					// long-click still fire.
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
							v.setFocusable(true);

							switch (event.getAction() & MotionEvent.ACTION_MASK) 
							{
									case MotionEvent.ACTION_DOWN: 
									{

											m_oldX = event.getX();
											m_oldY = event.getY();
									}
											break;

									case MotionEvent.ACTION_MOVE: {
											m_dX = event.getX() - m_oldX;
											m_dY = event.getY() - m_oldY;
											m_posX = m_prevX + m_dX;
											m_posY = m_prevY + m_dY;

											if ((m_posX) > 0 && (m_posY) > 0 && (m_posX + v.getWidth()) < m_absolutelayout.getWidth()&& (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) 
											{
													if (v.getTag().equals("Text")
															|| v.getTag().equals("TextC")
															|| v.getTag().equals("TextCu"))
													{
															m_absTextlayout.setLayoutParams(new LayoutParams(
																	LayoutParams.WRAP_CONTENT,
																	LayoutParams.WRAP_CONTENT,
																	(int) m_posX, (int) m_posY));
													}
													else
													{
															((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).setLayoutParams(new AbsoluteLayout.LayoutParams(
																	LayoutParams.WRAP_CONTENT,
																	LayoutParams.WRAP_CONTENT,
																	(int) m_posX, (int) m_posY));
													}
													m_prevX = m_posX;
													m_prevY = m_posY;
											}
									}
											break;

							}
							return false;

					}
			};

			// ---------------------- Code For RotateViewListener
			// ---------------------------------------------- //
			m_rotateViewListener = new View.OnTouchListener() 
			{
					// Angle is measured around the point at twice the newest image's width and
					// height. Rotation equals the saved rotation plus the change in finger angle:
					// with 10 saved, a finger at 30 degrees moving to 50 gives 30. temp keeps the
					// last value for the next gesture, across all items. Returning true keeps the
					// move events coming.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
							union:
							{

									float mx = event.getX();
									float my = event.getY();
									float xc = m_ivtmpImage.getWidth() * 2;
									float yc = m_ivtmpImage.getHeight() * 2;

									switch (event.getAction()) 
									{
											case MotionEvent.ACTION_DOWN: {
													viewRotation = temp;
													fingerRotation = Math.toDegrees(Math.atan2(yc - my,mx - xc));														
											}
													break;

											case MotionEvent.ACTION_MOVE:
											{
													AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
													
													newFingerRotation = Math.toDegrees(Math .atan2(yc - my, mx - xc));
													m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
													temp = (float) (viewRotation + newFingerRotation - fingerRotation);
											}
													break;

											case MotionEvent.ACTION_UP:
													newFingerRotation = fingerRotation = 0;
													break;

									}
									break union;
							}
							return true;
					}
			};

			// ---------------------- Code For StrechArrowListener
			// ---------------------------------------------- //
			m_strecthArrowListener = new View.OnTouchListener() {
					// Each move event that is right of and below the ACTION_DOWN point grows the
					// item by 10 px. Each one left of and above it shrinks the item by the current
					// m_scale. The anchor is never updated during the gesture, so 12 move events
					// down and right add 120 px. Returning false lets other touch handling
					// continue.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
							v.setClickable(true);
							v.setDrawingCacheEnabled(true);

							switch (event.getAction() & MotionEvent.ACTION_MASK) 
							{
									case MotionEvent.ACTION_DOWN: {

											m_oldX = event.getX();
											m_oldY = event.getY();

											
									}
											break;

									case MotionEvent.ACTION_MOVE:
									{
											m_newX = event.getX();
											m_newY = event.getY();
											float d = m_newX - m_oldX;

											if (m_newX > m_oldX && m_newY > m_oldY) 
											{
													m_hight_move = 5;
													m_scale = (float) 10;

													AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
													int widthOfImage, hightOfImage;

													// For animations, child 0 of the frame is the
													// SampleView, so the new size is also copied into
													// its movieWidth and movieHeight.
													if ((AnimOrNot.equals("AnimG"))	|| AnimOrNot.equals("AnimS")) 
													{
															hightOfImage = (int) (m_scale + (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight()));
															widthOfImage = (int) (m_scale + (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth()));
													} 
													else 
													{
															hightOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight()));
															widthOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth()));
													}
													// Offset for the corner buttons, taken from the
													// frame width rather than the image width.
													m_widthDelete = (int) (m_scale + (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth()));
													m_layoutparams = new LayoutParams(widthOfImage,hightOfImage, 0, 0);

													if ((AnimOrNot.equals("AnimG"))	|| AnimOrNot.equals("AnimS")) 
													{
															((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
															((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
															((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;

													} 
													else 
													{
															((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);														

													}

													m_layoutparams = new LayoutParams(
															LayoutParams.WRAP_CONTENT,
															LayoutParams.WRAP_CONTENT,
															m_absLayout.getLeft(),
															m_absLayout.getTop());
													m_absLayout
															.setLayoutParams(m_layoutparams);

													((Button) m_absLayout
															.getChildAt(0))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	0));

													((Button) m_absLayout
															.getChildAt(2))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete));
													
													((Button) m_absLayout.getChildAt(3))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0, 0));
													

													((Button) m_absLayout.getChildAt(4))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0,
																	m_widthDelete));

													((Button) m_absLayout
															.getChildAt(5))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete / 2,
																	m_widthDelete));

													// Bubble EditText grows 10 by 7 px from the current
													// size of m_edittext_bubble, the newest bubble.
													// Padding comes from the newest image's height, with
													// cells 0 to 3 aligned to the bottom and others to
													// the top.
													if (AnimOrNot.equals("Text")) 
													{
															if (Selected_OptionPosition_FromGrid <= 3)
															{
																	((EditText) m_absLayout.getChildAt(6))
																			.setLayoutParams(new LayoutParams(
																					(m_edittext_bubble.getWidth()+10),
																					(m_edittext_bubble.getHeight()+7),
																					15,
																					15));
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 8,
																					m_ivtmpImage.getHeight() / 3,
																					m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 5);
																	((EditText) m_absLayout
																			.getChildAt(6))
																			.setGravity(Gravity.BOTTOM);
															} 
															else 
															{
																	
																	((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams((m_edittext_bubble.getWidth()+10),
																		 		(m_edittext_bubble.getHeight()+7),
																				15,
																				15));
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 5,
																					m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 3);
																	
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setGravity(Gravity.TOP);
																	
															}
															
															((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, m_widthDelete + 50));
															
															((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete + 50));															
													}

													// Captions also bump m_hight_move, which the shrink
													// branch later uses as the EditText's y.
													if (AnimOrNot.equals("TextC")) 
													{
															m_hight_move = m_hight_move + 10;
															((EditText) m_absLayout.getChildAt(6))
															.setLayoutParams(new LayoutParams((m_edittext_bubble.getWidth()+10),
															 	(m_edittext_bubble.getHeight()+7),
																10,
																10));
															((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, m_widthDelete + 50));

															((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete + 50));	
													} 
													if (AnimOrNot.equals("TextCu")) 
													{
															m_absLayout = (AbsoluteLayout) v.getParent();
															((EditText) m_absLayout.getChildAt(6))
																			.setLayoutParams(new LayoutParams(
																			(m_edittext_bubble.getWidth()+10),
																			 (m_edittext_bubble.getHeight()+5),
																					m_ivImage.getWidth() / 2,
																					m_ivImage.getWidth() / 2));
															
															((EditText) m_absLayout
																	.getChildAt(6))
																	.setGravity(Gravity.CENTER);
															
															((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, m_widthDelete + 50));
															
															((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete + 50));
													}
													
													// Grows the frame itself last, after its children,
													// keeping its left and top.
													hightOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight()));
													widthOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth()));
													m_layoutparams = new LayoutParams(widthOfImage,hightOfImage,
															((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
															((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
													
													((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
											}
											// Shrink mirrors the grow path, with the step taken
											// from the current m_scale.
											if (m_newX < m_oldX && m_newY < m_oldY)
											{

													AbsoluteLayout m_absLayout = (AbsoluteLayout) v
															.getParent();
													int widthOfImage,
															hightOfImage;
													if ((AnimOrNot
															.equals("AnimG"))
															|| AnimOrNot
																	.equals("AnimS")) {

														hightOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getHeight() - m_scale);
														widthOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getWidth() - m_scale);
													} else {

														hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getHeight() - m_scale);
														widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getWidth() - m_scale);
													}
													m_widthDelete = (int) (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getWidth() - m_scale);
													m_layoutparams = new LayoutParams(
															widthOfImage,
															hightOfImage, 0, 0);

													if ((AnimOrNot
															.equals("AnimG"))
															|| AnimOrNot
																	.equals("AnimS")) {
														((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.setLayoutParams(m_layoutparams);
														((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0)).movieWidth = m_layoutparams.width;
														((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0)).movieHeight = m_layoutparams.height;

													} else {

														((ImageView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.setLayoutParams(m_layoutparams);

													}

													m_layoutparams = new LayoutParams(
															LayoutParams.WRAP_CONTENT,
															LayoutParams.WRAP_CONTENT,
															m_absLayout.getLeft(),
															m_absLayout.getTop());
													m_absLayout
															.setLayoutParams(m_layoutparams);

													((Button) m_absLayout
															.getChildAt(0))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	0));

													((Button) m_absLayout
															.getChildAt(2))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete));

													((Button) m_absLayout.getChildAt(3))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0, 0));
													
													((Button) m_absLayout.getChildAt(4))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0,
																	m_widthDelete));

													((Button) m_absLayout
															.getChildAt(5))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete / 2,
																	m_widthDelete));

													if (AnimOrNot
															.equals("Text")) {
															if (Selected_OptionPosition_FromGrid <= 3)
															{
																((EditText) m_absLayout.getChildAt(6))
																		.setLayoutParams(new LayoutParams(
																				(m_edittext_bubble.getWidth()-10),
																				(m_edittext_bubble.getHeight()-7),
																				15,
																				15));
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 8,
																					m_ivtmpImage.getHeight() / 3,
																					m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 5);
																	
																	((EditText) m_absLayout
																			.getChildAt(6))
																			.setGravity(Gravity.TOP);
															}
															else 
															{
																((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams(
																		(m_edittext_bubble.getWidth()-10),
																		(m_edittext_bubble.getHeight()-7),
																		15,
																		15));
																
																((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 10,
															m_ivtmpImage.getHeight() / 5,
															m_ivtmpImage.getHeight() / 10,
															m_ivtmpImage.getHeight() / 3);
														}
														((ImageButton) m_absLayout.getChildAt(7))
														.setLayoutParams(new LayoutParams(
																m_deleteEditHeightwidth,
																m_deleteEditHeightwidth, 0, m_widthDelete + 50));
														
														((ImageButton) m_absLayout.getChildAt(8))
														.setLayoutParams(new LayoutParams(
																m_deleteEditHeightwidth,
																m_deleteEditHeightwidth,
																m_widthDelete,
																m_widthDelete + 50));
													}

													// Caption shrink puts the EditText at y m_hight_move
													// minus 15, so repeated grows push it lower.
													if (AnimOrNot.equals("TextC")) {
													((EditText) m_absLayout.getChildAt(6))
															.setLayoutParams(new LayoutParams((m_edittext_bubble.getWidth()-10),
															(m_edittext_bubble.getHeight()-12),
																	15,
																	m_hight_move - 15));
													((ImageButton) m_absLayout.getChildAt(7))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth, 0, m_widthDelete + 50));

													((ImageButton) m_absLayout.getChildAt(8))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth,
															m_widthDelete,
															m_widthDelete + 50));	
				
													}
													if (AnimOrNot.equals("TextCu")) {
														((EditText) m_absLayout
															.getChildAt(6))
															.setLayoutParams(new LayoutParams(
																	(m_edittext_bubble.getWidth()-7),
																	(m_edittext_bubble.getHeight()-10),
																			m_ivImage.getWidth() / 2,
																			m_ivImage.getWidth() / 2));
													
													((EditText) m_absLayout
															.getChildAt(6))
															.setGravity(Gravity.CENTER);
													
													((ImageButton) m_absLayout.getChildAt(7))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth, 0, m_widthDelete + 50));
													
													((ImageButton) m_absLayout.getChildAt(8))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth,
															m_widthDelete,
															m_widthDelete + 50));
												 }
												

													// Shrinks the frame last, keeping its left and top.
													hightOfImage = (int) (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getHeight() - m_scale);
													widthOfImage = (int) (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getWidth() - m_scale);
													m_layoutparams = new LayoutParams(
															widthOfImage,
															hightOfImage,
															((AbsoluteLayout) m_absLayout
																	.getChildAt(1))
																	.getLeft(),
															((AbsoluteLayout) m_absLayout
																	.getChildAt(1))
																	.getTop());
													((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.setLayoutParams(m_layoutparams);
											}
									}
											break;
									default: {

									}
											break;
							}
							return false;
					}
			};
			// ************************ End Of Strech Listener
			// *************************** //

			// ---------------------------------Code of On Long Click
			// ------------------------------------ //
			m_Long_ClickListener = new View.OnLongClickListener() {
					// A long press on a wrapper switches its drag listener to m_touchImagListener,
					// so the whole wrapper moves. For a matching entry it then shows the controls
					// for its kind: delete, preview and tick for sounds; children 0, 2, 4, 5, 7
					// and 8 for text; children 0 to 5 for images.
					@Override
					public boolean onLongClick(View v) {
							v.setOnTouchListener(m_touchImagListener);

							for (int entry = 0; entry < m_arrSignObjects
									.size(); entry++) {
									if (v.getId() == m_arrSignObjects.get(entry)
											.getViewId()) {

											if (v.getTag().equals("AnimG")
													|| v.getTag().equals("AnimS")) {

													((AbsoluteLayout) v)
															.getChildAt(0)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(1)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(2)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(4)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(5)
															.setVisibility(
																	View.VISIBLE);
											} else if (v.getTag().equals(
													"Sound")) {

												((AbsoluteLayout) v)
														.getChildAt(0)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(2)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(3)
														.setVisibility(
																View.VISIBLE);

											} else if (v.getTag().equals("Text")
													|| v.getTag().equals(
															"TextC")
													|| v.getTag().equals(
															"TextCu")) {

												((AbsoluteLayout) v)
														.getChildAt(0)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(2)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(4)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(5)
														.setVisibility(
																View.VISIBLE);

												((AbsoluteLayout) v)
														.getChildAt(7)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(8)
														.setVisibility(
																View.VISIBLE);

												((AbsoluteLayout) v)
														.getChildAt(6)
														.setFocusable(true);
												((AbsoluteLayout) v)
														.getChildAt(6)
														.setFocusableInTouchMode(true);
												
												// Turns the cursor on for the newest bubble, which
												// may not be the long-pressed one.
												m_edittext_bubble.setCursorVisible(true);

											} else {
													((AbsoluteLayout) v)
															.getChildAt(0)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(1)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(2)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(3)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(4)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(5)
															.setVisibility(
																	View.VISIBLE);
											}
											break;
									}
							}
							return false;
					}
			};
			// ---------------------------------Code of On Long Click: Temp
			// ------------------------------------ //
			m_Long_TempClickListener = new View.OnLongClickListener() 
			{
					// A long press on an image or animation shows the controls of its wrapper, two
					// parents up. Sounds show nothing here.
					@Override
					public boolean onLongClick(View v)
					{
							v.setOnTouchListener(m_TemptouchImageListener);

							for (int entry = 0; entry < m_arrSignObjects.size(); entry++) 
							{
									if (v.getId() == m_arrSignObjects.get(entry).getViewId()) 
									{

											if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
											{
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(1).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(View.VISIBLE);
											} 
											else if (v.getTag().equals("Sound")) 
											{
												
											} 
											else if (v.getTag().equals("Text")	|| v.getTag().equals("TextC")	|| v.getTag().equals("TextCu")) 
											{
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(7).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(8).setVisibility(View.VISIBLE);										
											} 
											else 
											{
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(3).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(View.VISIBLE);
											}
											break;
									}
							}
							return false;
					}
			};
			// ---------------------------------Code of Drag for the whole layout
			// ------------------------------------ //
			m_touchImagListener = new View.OnTouchListener() 
			{
					// Moves the view this listener is attached to, keeping its measured size and
					// staying within the canvas.
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
							switch (event.getAction() & MotionEvent.ACTION_MASK) 
							{
									case MotionEvent.ACTION_DOWN: 
									{
											m_oldX = event.getX();
											m_oldY = event.getY();
									}
											break;

									case MotionEvent.ACTION_MOVE: {
											m_dX = event.getX() - m_oldX;
											m_dY = event.getY() - m_oldY;
											m_posX = m_prevX + m_dX;
											m_posY = m_prevY + m_dY;

											if ((m_posX) > 0 && (m_posY) > 0 && (m_posX + v.getWidth()) < m_absolutelayout.getWidth()&& (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) 
											{
													v.setLayoutParams(new LayoutParams(
															v.getMeasuredWidth(),
															v.getMeasuredHeight(),
															(int) m_posX, (int) m_posY));
													m_prevX = m_posX;
													m_prevY = m_posY;
											}
									}
											break;

							}
							return false;
					}
			};
			// Sound wrappers get long-click and drag only. Image and text wrappers also get resize
			// on the zoom button and rotate on the rotate button.
			if (AnimOrNot.equals("Sound")) 
			{
					m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
					m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
					m_absTextlayout.setOnTouchListener(m_touchImagListener);

			} 
			else 
			{
					m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
					m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
					m_absTextlayout.setOnTouchListener(m_touchImagListener);
					m_btnZoom.setOnTouchListener(m_strecthArrowListener);
					m_btnRotate.setOnTouchListener(m_rotateViewListener);
					
					m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
			}

	}

	// Show the color-picker dialog
	public void OpenColor_PickerDialog() {
		// Applies the chosen color to the newest bubble through the listener set in onCreate.
		colorPickerDialog.show(getSupportFragmentManager(), "colorpicker");
	}

	/**
	 * The font picker returns a file path, which is loaded with createFromFile and applied to the
	 * newest bubble.
	 */
	public void onFontSelected(FontPickerDialog dialog) {
		temptf = Typeface.createFromFile(dialog.getSelectedFont());
		m_edittext_bubble.setTypeface(temptf);
	}

	/**
	 * Rotates about the origin and returns a new bitmap sized to the rotated bounds; a 400 by 300
	 * bitmap turned 90 degrees becomes 300 by 400.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * The crop screen gets the source path and the slider row as a string. Its result returns as
	 * REQUEST_CODE_CROP_IMAGE with a "Path" extra.
	 */
	private void startCropImage(String string) {
		Intent intent = new Intent(ActivityPanel1.this, MainActivity.class);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		intent.putExtra("Path", mFileTemp.getPath());
		intent.putExtra("Selected", string);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Lists display names, each rendered in its own font. A tap loads the asset at the same index
	 * in mFontNames onto the newest bubble. Each call appends the 16 display names to mFontPaths
	 * again.
	 */
	public void CustomFontPicker() {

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

		String[] items = { "2Dumb", "3Dumb", "alpha_echo", "Amadeus",
				"Anagram", "ANUDI", "ANUDRG", "BEARPAW", "BowlbyOne-Regular",
				"BowlbyOneSC-Regular", "burnstown_dam", "CabinSketch-Bold",
				"CabinSketch-Regular", "comic_zine_ot", "KOMIKAX",
				"SF_Slapstick_Comic" };
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);
		text.setText("Select Font");

		CustomArrayAdapter adapter = new CustomArrayAdapter(this,
				R.layout.custom_alert_text, R.id.txt_option_value, items, tf,
				mFontNames);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				dialog.dismiss();
				temptf = Typeface.createFromAsset(getAssets(),
						mFontNames.get(position));
				m_edittext_bubble.setTypeface(temptf);

			}
		});
		ImageButton imh_btncancel = (ImageButton) dialog
				.findViewById(R.id.img_btn_cancel);
		imh_btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Renders each row's label in the font loaded from the asset at the same index in Liist,
	 * creating a typeface on every getView call.
	 */
	public class CustomArrayAdapter extends ArrayAdapter<String> {
		private String[] objects;
		private int textViewResourceId;
		private int resource;
		private Typeface tf;
		private LayoutInflater inflater;
		private List<String> Liist;

		public CustomArrayAdapter(Context context, int resource,
				int textViewResourceId, String[] objects, Typeface tf,
				List<String> list) {
			super(context, resource, textViewResourceId, objects);
			this.resource = resource;
			this.textViewResourceId = textViewResourceId;
			this.objects = objects;
			this.Liist = list;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}// constructor

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
			}
			tf = Typeface.createFromAsset(getAssets(), Liist.get(position));
			TextView text = (TextView) convertView
					.findViewById(textViewResourceId);
			text.setTypeface(tf);
			text.setText(objects[position]);

			return convertView;
		}
	}

	/**
	 * Back asks for confirmation before finishing; returning true keeps the key from closing the
	 * screen at once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

			// Setting Dialog Title
			alertDialog.setTitle(AppConstant.TAG_KWKComic);

			// Setting Dialog Message
			alertDialog.setMessage("Are you sure you want exit");

			// Setting Positive "Yes" Button
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.cancel();
							finish();

						}

					});

			// Setting Negative "NO" Button
			alertDialog.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.cancel();
						}
					});

			// Showing Alert Message
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * @param ForWhat
	 *            : HideSound or ShowSound
	 */
	public void ClearSoundButtons(String ForWhat) {
		// Hides or shows sound wrappers whose ids are in ListSoundID. Each match also decrements
		// m_totalTextViewCount, or subtracts the entry's height once that count is not positive.
		if (m_btnSoundPreview != null) {

			for (int j = 0; j < m_arrSignObjects.size(); j++) {

				for (Integer id : ListSoundID) {
					if (id.intValue() == m_arrSignObjects.get(j).getViewId()) {
						if (m_totalTextViewCount <= 0) {
							m_AddedViewsHeightText = m_AddedViewsHeightText
									- m_arrSignObjects.get(j).getViewHeight();
						} else {
							m_totalTextViewCount--;
						}
						View v = findViewById(id);
						if (ForWhat.equals("HideSound")) {
							v.setVisibility(View.GONE);
						} else {
							v.setVisibility(View.VISIBLE);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Only "Login" configures the form. The login button builds the request URL from the encoded
	 * email with spaces removed and the encoded password. Uri.encode turns spaces into %20, so the
	 * final replace only affects the constant parts. The URL then goes to
	 * Activity_Splash.SkipLogin, and any setup failure is swallowed.
	 */
	public void
			OpenAlertDilog(
					String dialogForWhat) {
		try {
			final Dialog
					dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);
			RelativeLayout ril_lay_login = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_login);

			RelativeLayout layout = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_signup);

			final EditText edt_login_username = (EditText) dialog
					.findViewById(R.id.edt_login_username);

			final EditText edt_login_password = (EditText) dialog
					.findViewById(R.id.edt_login_password);
			TextView view1 = (TextView) dialog
					.findViewById(R.id.txt_login_signup);
			Button btn_login = (Button) dialog
					.findViewById(R.id.img_btn_login);

			TextView txt_skip_login = (TextView) dialog
					.findViewById(R.id.txt_skip_login);

			final EditText edt_signup_firstname = (EditText) dialog
					.findViewById(R.id.edt_signup_firstname);

			final EditText edt_signup_lastname = (EditText) dialog
					.findViewById(R.id.edt_signup_lastname);

			final EditText edt_signup_emailadd = (EditText) dialog
					.findViewById(R.id.edt_signup_email);

			final EditText edt_signup_username = (EditText) dialog
					.findViewById(R.id.edt_signup_username);

			final EditText edt_signup_password = (EditText) dialog
					.findViewById(R.id.edt_signup_password);
			Button btn_signup = (Button) dialog
					.findViewById(R.id.img_btn_signup);

			TextView text = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);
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

			edt_login_password
					.setHint(Html
							.fromHtml("<font color='#FFFFFF'>"
									+ getResources().getString(
											R.string.login_password)
									+ "</font> "));
			edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.login_username)
					+ "</font> "));

			edt_signup_firstname
					.setHint(Html
							.fromHtml("<font color='#FFFFFF'>"
									+ getResources().getString(
											R.string.signup_firstname)
									+ "</font> "));

			edt_signup_lastname
					.setHint(Html
							.fromHtml("<font color='#FFFFFF'>"
									+ getResources().getString(
											R.string.signup_lastname)
									+ "</font> "));

			edt_signup_emailadd
					.setHint(Html
							.fromHtml("<font color='#FFFFFF'>"
									+ getResources().getString(
											R.string.signup_emailadd)
									+ "</font> "));

			edt_signup_username
					.setHint(Html
							.fromHtml("<font color='#FFFFFF'>"
									+ getResources().getString(
											R.string.signup_confirmpass)
									+ "</font> "));

			edt_signup_password
					.setHint(Html
							.fromHtml("<font color='#FFFFFF'>"
									+ getResources().getString(
											R.string.signup_password)
									+ "</font> "));

			text.setTextColor(getResources().getColor(R.color.KWKBack));
			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);
			ImageButton
					img_btn_start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);
			if (dialogForWhat.equals("Login")) { // called for login

				text.setText(R.string.enter_login);
				txt_skip_login.setVisibility(View.GONE);
				ril_lay_login.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE);
			}
			imh_btncancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			btn_login.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (edt_login_username.getText().toString().equals("")) {
						edt_login_username.setError(
								"Enter Email");
					} else if (edt_login_password.getText().toString().equals("")) {
						edt_login_password.setError(
								"Enter Password");
					} else {
						String
								strUrl = (AppConstant.TAG_BaseUrl
										+ AppConstant.TAG_Method_Login_Images
										+ AppConstant.TAG_register_customer_emailaddress
										+ Uri.encode(edt_login_username.getText()
												.toString().replace(" ", "")) + "&"
										+ AppConstant.TAG_register_customer_password
										+
										Uri.encode(edt_login_password.getText().toString()))
										.replace(
										" ", "");
						dialog.dismiss();
						Activity_Splash.SkipLogin(
								strUrl,
								m_context);
					}
				}
			});
			dialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * Fetches an image by URL, saves it as ServerImage.png under KWKComic on external storage, and
	 * points mFileTemp at it. Any failure returns null, which shows a toast.
	 */
	public class DownloadImageFromServer extends
			AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * 
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setCancelable(false);
			pDialog.setTitle(AppConstant.TAG_KWKComic);
			pDialog.setMessage("Please wait downloading image from server"
					);
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * 
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			try {

				Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(
						f_url[0]).getContent());

				File fpath = Environment.getExternalStorageDirectory();
				String dirPath = fpath.getAbsolutePath() + "" + "/KWKComic/";
				File dir = new File(dirPath);
				dir.mkdirs();

				File file = new File(dir, "ServerImage.png");
				FileOutputStream ops = new FileOutputStream(file);

				b.compress(Bitmap.CompressFormat.PNG, 50, ops);

				ops.flush();
				ops.close();
				String strFilePath = file.getAbsolutePath();
				mFileTemp = new File(strFilePath);
				return strFilePath;

			} catch (Exception e) {

			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pDialog.isShowing())
				pDialog.dismiss();
			if (result != null) {
				String path = mFileTemp.getAbsolutePath();

				Bitmap ori = BitmapFactory.decodeFile(path);
				// Same 2000 px gate as gallery picks: smaller images go to cropping, larger ones
				// to the size warning.
				if (ori.getWidth() < 2000
						&& ori.getHeight() < 2000) {

					mFileTemp = new File(path);
					startCropImage(String
							.valueOf(Seleted_OptionPosition_FromSlider));
				} else {
					OpenAlertFor_ImageSize(fileUri, path, ori.getHeight(),
							ori.getWidth());
				}
			} else {
				Toast.makeText(m_context, "Unable to download image", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Shows the height and width of the image. Gallery reopens the picker. Continue Anyway crops
	 * the local path, or downloads from the URI path with its first three characters dropped when
	 * there is no local path.
	 */
	public void
			OpenAlertFor_ImageSize(
					final Uri fileUri,
					final String picturePath, int height, int width) {
		android.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				m_context);

		alertDialog.setTitle(AppConstant.TAG_KWKComic);

		// Setting Dialog Message
		alertDialog
				.setMessage("Image size : "
						+ String.valueOf(height) + "*"
						+ String.valueOf(width) + "."
						+ getResources().getString(R.string.strLargeImage_Alert));

		// Setting Positive "Gallery" Button
		alertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						Intent i = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), RESULT_LOAD_IMAGE);
					}

				});

		// Setting Negative "Continue Anyway" Button
		alertDialog.setNegativeButton("Continue Anyway",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (picturePath != null) {
							mFileTemp = new File(picturePath);
							startCropImage(String
									.valueOf(Seleted_OptionPosition_FromSlider));
						} else {
							String
									newpath = fileUri.getPath().substring(3);
							String[] path = { newpath };
							new DownloadImageFromServer().execute(path);
						}
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * The text is placed as the body of a small justified HTML page. Tapping the site link hides
	 * the text views and loads the site in the same WebView.
	 */
	public void OpenAlertDilogAboutUS(String dialogForWhat) {
		try {
			final Dialog dialog = new Dialog(
					m_context);

			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_forgotpass);
			RelativeLayout ril_lay_forgot_pass = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_forgot_pass);
			ril_lay_forgot_pass.setVisibility(View.GONE);
			final WebView webVideo = (WebView) dialog.findViewById(R.id.webVideo);
			TextView text = (TextView) dialog.findViewById(R.id.txt_forgot_pass);
			text.setText("About us");
			text.setTypeface(tf);

			text.setTextColor(getResources().getColor(R.color.KWKBack));
			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);
			ImageButton
					img_btn_start = (ImageButton) dialog
					.findViewById(R.id.img_btn_forgotstart);
			img_btn_start.setVisibility(View.GONE);
			final TextView txt_aboutus = (TextView) dialog
					.findViewById(R.id.txt_aboutus);

			final TextView txt_aboutusSitelink = (TextView) dialog
					.findViewById(R.id.txt_aboutus_sitelink);

			txt_aboutus.setVisibility(View.VISIBLE);
			txt_aboutusSitelink.setVisibility(View.VISIBLE);

			txt_aboutus.setTypeface(tf);
			txt_aboutusSitelink.setTypeface(tf);
			txt_aboutusSitelink.setText(getResources().getString(
					R.string.strAboutUSSiteLink));
			txt_aboutusSitelink.setTextColor(Color.BLUE);

			try {

				webVideo.setVisibility(View.VISIBLE);

				webVideo.getSettings().setJavaScriptEnabled(true);
				webVideo.getSettings().setAllowFileAccess(true);

				String textq = "<html><body style=\"text-align:justify\"> %s </body></Html>";
				webVideo.loadData(String.format(textq,
						dialogForWhat), "text/html", "utf-8");

				webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				// Keeps link navigation inside the dialog's WebView instead of handing it to
				// another app.
				webVideo.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						view.loadUrl(url);
						return true;
					}
				});

				webVideo.getSettings().setBuiltInZoomControls(true);
				webVideo.setScrollBarStyle(2);
				webVideo.setInitialScale(0);
				WebSettings settings = webVideo.getSettings();
				settings.setDefaultFontSize(50);
				settings.setLoadWithOverviewMode(true);
				settings.setUseWideViewPort(true);
				settings.setDomStorageEnabled(true);

				webVideo.getSettings().setJavaScriptEnabled(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			} catch (Exception ex) {

			}
			imh_btncancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			img_btn_start.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT)
							.show();

				}
			});

			txt_aboutusSitelink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					txt_aboutus.setVisibility(View.GONE);
					txt_aboutusSitelink.setVisibility(View.GONE);
					try {

						webVideo.setVisibility(View.VISIBLE);

						webVideo.getSettings().setJavaScriptEnabled(true);
						webVideo.getSettings().setAllowFileAccess(true);

						webVideo.loadUrl("http://panelapp.example");

						webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

						webVideo.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});

						webVideo.getSettings().setBuiltInZoomControls(true);
						webVideo.setScrollBarStyle(2);
						webVideo.setInitialScale(0);
						WebSettings settings = webVideo.getSettings();
						settings.setLoadWithOverviewMode(true);
						settings.setUseWideViewPort(true);
						settings.setDomStorageEnabled(true);

						webVideo.getSettings().setJavaScriptEnabled(true);
						settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

					} catch (Exception ex) {

					}
				}
			});

			dialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * Accepts any non-null purchase; the payload is read but not checked.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		if (p == null) {
			return false;
		}
		p.getDeveloperPayload();
		return true;
	}

	/**
	 * Looks up the MediaStore row whose DATA column equals the file path and builds a content URI
	 * from its id. If there is no row and the file exists, it inserts one; otherwise it returns
	 * null.
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		Uri imageContentUri = null;
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			imageContentUri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			imageContentUri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return imageContentUri;
	}

	
	
	/**
	 * onPreExecute builds the kit URL from KitID. doInBackground downloads every listed image into
	 * ArrayList_Images and reports progress such as "1 / 3" up to "3 / 3". onPostExecute writes
	 * them to the kit folder and opens the kit dialog. Results travel through fields, not the
	 * return value.
	 */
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
						publishProgress(String.valueOf(i+1),String.valueOf(jArray.length()) );
						JSONObject innerObj=jArray.getJSONObject(i);
						ObjImage=new Image();
						ObjImage.setStrImageID(innerObj.getString(AppConstant.TAG_ImageID));
						String path=innerObj.getString(AppConstant.TAG_ImagePath);
						// Paths are URL-decoded and spaces re-encoded as %20 before being fetched.
						path=URLDecoder.decode(path,"UTF-8");
						String IsPaidOrNot=innerObj.getString(AppConstant.TAG_ImageTypeID);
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
				 // Toasts must be shown on the UI thread
				 runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 Toast.makeText(m_context,"Error in Downloding images", Toast.LENGTH_LONG).show();
					 }
				 });
			 }
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);

			try
			{
				// Any parse failure, including a missing response, lands in the catch, which only
				// dismisses the progress dialog.
				JSONObject jObj = new JSONObject(strResponse);
				boolean isComplete = jObj.getString(AppConstant.TAG_Status).equals("1")
						&& ArrayList_Images.size() >= jObj.getJSONArray(AppConstant.TAG_Data).length();
				// Once the download is complete, the folder is emptied before writing, so it only
				// holds the images of the kit just downloaded.
				dir = new File(m_context.getFilesDir() + File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_KitImage);
				dir.mkdirs();
				if (isComplete && dir.isDirectory())
				{
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++)
					{	
						new File(dir, children[i]).delete();
					}
				}
				
				if(isComplete)
				{
					JSONArray jArray=jObj.getJSONArray(AppConstant.TAG_Data);
					
					for(int k=0; k<jArray.length(); k++)
					{
						// Files are named image name plus index plus .Png, so an entry named Cape
						// at index 2 becomes Cape2.Png.
						File file = new File(dir,ArrayList_Images.get(k).getStrImageName()+k+".Png");
						FileOutputStream fOut = new FileOutputStream(file);
						ArrayList_Images.get(k).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);
						fOut.flush();
						fOut.close(); 
					}
					if(pDialog.isShowing())
					{
						pDialog.dismiss();
					}
					 
					 // A first image of type "1" with a nonzero kit id opens the free download
					 // dialog; otherwise the buy dialog opens. OpenNormalDialog reads the list
					 // size for the grid, so it must run before the clear.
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
					if(pDialog.isShowing())
					{
						pDialog.dismiss();
					}
					GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
				 }
			}
			catch(Exception i)
			{
				i.printStackTrace();
				if(pDialog.isShowing())
				{
					pDialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * Builds effect variants of bmpOriginal off the UI thread, then shows them in a three-column
	 * grid. A tap sets the variant for that cell from ImageAdapter.Arraylist_Effectimages on the
	 * image in abs_effect's zoom frame, then clears that list.
	 */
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
						AbsoluteLayout abs = (AbsoluteLayout)abs_effect.getChildAt(1);
						imgview=(ImageView)abs.getChildAt(0);
						
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
						dialog.dismiss();
					}
					catch(Exception e)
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

	
	/**
	 * On confirmation it removes the clicked button's wrapper from the canvas. The button stays a
	 * child of its removed wrapper, so v.getParent() still works when the Sound tag is checked
	 * afterward.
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
							
							if(((View)v.getParent()).getTag().equals("Sound"))
							{
								if(media_player.isPlaying())
								{
									media_player.stop();
								}
							}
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
	
	/**
	 * The button tag holds the audio file path. A playing sound is paused. Otherwise a new player
	 * opens the file, so a tap after pausing starts from the beginning. If the file cannot be
	 * opened, it falls back to the URI picked from the device.
	 */
	private class SoundButtonListener implements View.OnClickListener
	{
	 	public void onClick(final View v) 
	 	{	
	 		String path=v.getTag().toString();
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
					fis.close();
					media_player.prepare();
					media_player.start();
		    	}
				catch (Exception e3)
		    	{
		    		try 
		    		{
		    			e3.printStackTrace();
			    		media_player = new MediaPlayer();
			    		media_player = MediaPlayer.create(m_context, uriMusicPath);
			    		m_btnSoundPreview.setTag(path);
						media_player.start();
					}
					catch(Exception e){}
		    	}
			}
	    }
	}
	
	/**
	 * Confirms the item's placement. It detaches the drag listeners and hides the controls that
	 * getImageLayout added: delete, resize and effect for every kind, tick and rotate for image
	 * and animation wrappers, and color and font for text. Text items also lose cursor, focus and
	 * the keyboard.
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
					
					if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS") )
					{
						SampleView imgview=(SampleView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0);
						imgview.setOnTouchListener(null);
					}
					else
					{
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
	 * Fetches the about text and shows the Aboutus field of the first data element in
	 * OpenAlertDilogAboutUS. Any failure only dismisses the progress dialog.
	 */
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
				if(pDialog.isShowing())
					pDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}
	
	
	// Records the customer's kit transaction, then downloads the kit
		public class SavePaymentDetail extends AsyncTask<String, String, String>
		{
			/**
			 * Context passed to savePayment; it starts the kit download once the server answers.
			 */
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
				// Sends the customer id (params[0]) and kit id (params[1]) to the transaction
				// method.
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

					// A status of "1", or the already-inserted message, starts the kit download;
					// any other response does nothing.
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
