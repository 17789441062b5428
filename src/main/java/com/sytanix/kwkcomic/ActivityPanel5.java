package com.sytanix.kwkcomic;

import android.app.Activity;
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
import android.view.View.OnClickListener;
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
import android.widget.AbsoluteLayout;
import android.widget.AdapterView.OnItemClickListener;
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
import com.sytanix.kwkcomic.FontPickerDialog.FontPickerDialogListener;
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

/**
 * Comic panel editing screen shown in the fifth tab.
 */
public class ActivityPanel5 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	/**
	 * Request codes routed through onActivityResult: 100 for camera capture, 300 for a gallery
	 * image, 400 for a music pick. The crop screen answers with REQUEST_CODE_CROP_IMAGE (3), and
	 * the purchase flow uses 10001, which the billing helper consumes.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static final int RESULT_LOAD_IMAGE = 300;
	ImageView Dragable_Source;
	ImageView[] Drable_Images;
	int DragableSourcecount;
	View[] PanelViews;
	Button[] PanelButtons;
	TextView txt_select_action;
	ListView list_slider;
	ImageView btn_open_slider;
	int selected_panel;
	/**
	 * Public static so the tab container and sibling panels can reach these controls; each holds
	 * whatever view the most recent onCreate of this class assigned.
	 */
	public static SlidingDrawer sliding_drawer;
	public static ImageButton Img_btn_tab_previous,
			Img_btn_tab_next, Img_btn_tab_share;

	ImageView iv_absolute;
	public static AbsoluteLayout m_absolutelayout_music,
			m_absZoomlayout, m_absTextlayout;
	int selected_numberof_length = 0;
	/**
	 * The comic canvas. Every overlay built by getImageLayout is added here, background choices
	 * are applied to it, and its width and height bound both drag listeners.
	 */
	public static AbsoluteLayout m_absolutelayout;
	public static ImageButton Img_btn_logout;

	/**
	 * Filled by DownloadURLs.doInBackground with one Image per kit item, read by its onPostExecute
	 * to write files and size the kit dialog, and cleared after that dialog is opened.
	 */
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	HorizontalScrollView horizontalScrollView;

	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";

	Uri fileUri; // file url to store image/video

	String Selected_OptionFrom_Slider;
	/**
	 * Selected_OptionPosition_FromGrid is the clicked cell of the item grid and
	 * Seleted_OptionPosition_FromSlider is the drawer row. InsertPhoto, onActivityResult,
	 * setViewsHeightDynamically and getImageLayout all branch on these two values, so both must be
	 * set before those run.
	 */
	int Selected_OptionPosition_FromGrid, Seleted_OptionPosition_FromSlider;
	private static final int RESULT_LOAD_MUSIC = 400;
	File dir;
	/**
	 * Shared scratch arrays: nearly every branch overwrites dirFiles with a fresh listing, so its
	 * contents depend on which folder was listed last.
	 */
	File[] dirFiles, dirFilesMusic;

	public static int tabscount;

	String strResponse, strMusicPath, strURL, strOrientation;
	/**
	 * Not a request code used by this class's result handling; the camera flow uses
	 * CAMERA_CAPTURE_IMAGE_REQUEST_CODE and the crop flow REQUEST_CODE_CROP_IMAGE.
	 */
	final int CAMERA_CAPTURE = 4000;
	// keep track of cropping intent
	final int CROP_PIC = 2000;

	AnimationDrawable Sprite_animation = new AnimationDrawable();

	/**
	 * Passed to getOutputMediaFile, which builds a JPEG file only when type equals 200.
	 */
	public static final int MEDIA_TYPE_IMAGE = 200;

	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final int REQUEST_CODE_GALLERY = 0x1;

	/**
	 * The locked kit file the user clicked. The buy button parses its product id from the file
	 * name, and the purchase listener deletes the file.
	 */
	File file_fordelete;

	public static View share_view;

	private List<String> mFontPaths;
	private List<String> mFontNames;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Bitmap most recently passed to getImageLayout; EfectBackGround builds its effect previews
	 * from it, so an effect applies to the last bitmap placed, not to the overlay whose button was
	 * pressed.
	 */
	Bitmap bmpOriginal;

	Typeface tf, temptf;

	public static Context static_context;

	/**
	 * ListSoundID collects the ids of sound overlays for ClearSoundButtons; ViewForDelete holds
	 * the last sound overlay added.
	 */
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();
	public static int SoundViewID;
	public static View ViewForDelete;

	FileInputStream fis;
	FileDescriptor fd;
	InputStream is;

	/**
	 * One ViewsVo per overlay, inserted at index 0. The long-click, done and delete listeners act
	 * only when the touched view's id matches an entry's view id.
	 */
	public static ArrayList<ViewsVo> m_arrSignObjects;

	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

	/**
	 * One player shared by every sound overlay and the preview button; it is released and replaced
	 * when a sound from the music folder is placed and recreated on preview.
	 */
	public static MediaPlayer media_player;
	/**
	 * Rotation state for m_rotateViewListener: temp keeps the last angle applied, and the next
	 * touch-down copies it into viewRotation so a new drag continues from where the previous one
	 * stopped.
	 */
	float viewRotation;
	float temp;
	Uri uriMusicPath;

	public static Button m_btnRotate, m_btnZoom, m_btnRight, m_btnSDeleteImage,
			m_btnSoundPreview, m_btnEffect;

	/**
	 * One progress dialog shared by the result handler, the effect button and every AsyncTask
	 * here; each creates a new one, and whichever code finishes later dismisses the one the field
	 * then holds.
	 */
	static ProgressDialog pDialog;

	public static ImageButton img_btn_cancel_preview, img_btn_preview;

	Image ObjImage;
	public static ImageButton Img_btn_sound_preview, Img_btn_fontStyle,
			Img_btn_colorIcon, Img_btn_preview_fullView;

	FasterAnimationsContainer mFasterAnimationsContainer;

	ImageAdapter adapter;
	ColorPickerDialog colorPickerDialog;
	CropImageView cropImageView;
	List<Image> lcs;
	private File mFileTemp;
	IabHelper mHelper;
	TabHost tabHost;
	ViewTreeObserver m_vtoTree;

	/**
	 * Screen size in pixels, read in onCreate. de_height picks the overlay image size in
	 * getImageLayout, and de_width places sound overlays near the right edge.
	 */
	int de_width, de_height;

	/**
	 * Finger angles in degrees, relative to the rotate pivot, at touch-down and at the latest
	 * move.
	 */
	double fingerRotation, newFingerRotation;

	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;

	private AbsoluteLayout.LayoutParams m_layoutParamsEdit, m_layoutParam_Font,
			m_layoutparams, m_layoutParamRight, m_layoutParamRotate,
			m_layoutparamsDelete, m_layoutParam_Edittext,
			m_layoutParam_Color, m_layoutParam_Caption,
			m_layoutparam_soundPreview, m_layoutParam_CustomEdittext;

	private ImageView m_ivtmpImage, m_ivImage, m_ivtempImageMusic;
	private LinearLayout m_llTopLayout;
	/**
	 * m_ImageCount gates the one-time 90 pixel addition to m_viewsAddedHeightEmotions in
	 * getImageLayout and is decremented on each delete.
	 */
	private int m_hight_move, m_ImageCount, m_DisplayWidth, m_height;

	private Dialog m_dialog;
	private EditText m_edittext_bubble;
	private Display m_screen;
	private float m_scale;
	private float m_newX, m_newY, m_posX, m_posY;

	boolean keyDel = false;

	private View.OnLongClickListener m_Long_ClickListener,
			m_Long_TempClickListener;

	/**
	 * Static counters shared with other classes; ClearSoundButtons and the delete dialog lower
	 * m_AddedViewsHeightText by a removed view's height only while m_totalTextViewCount is 0 or
	 * less, otherwise they decrement that count instead.
	 */
	public static int m_widthDelete = 0, m_totalTextViewCount = 0,
			m_AddedViewsHeightText = 0;

	private float m_dX, m_dY, m_oldX, m_oldY;
	private float m_prevX, m_prevY;
	private float m_oldDist;
	private View.OnTouchListener m_touchImagListener, m_TemptouchImageListener,
			m_strecthArrowListener, m_rotateViewListener, m_soundTouchListener;

	/**
	 * m_absHeight is the canvas height captured once by onCreate's global layout listener. While
	 * it is still 0, setViewsHeightDynamically uses its smallest button set.
	 */
	private int m_viewsAddedHeightEmotions = 0, m_absHeight;

	private Context m_context;

	int temp_hight = 0, temp_width = 0;

	String customer_ID, getSelected;

	String KitID, KitPrise;

	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

	private int m_deleteEditHeightwidth = 0;

	/**
	 * Reset to 123 when a purchase starts; the code that saves the payment runs only while
	 * ActivityPanel1's copy equals 123 and then increments it.
	 */
	public static int REQUEST_CODE_INAPPPURCHASE = 123;

	/**
	 * Passed as the item array of the effect dialog's ImageAdapter in EfectBackGround.
	 */
	public static int[] effect = new int[5];

	/**
	 * Set true whenever a purchase result is accepted, by the purchase listener or by
	 * onActivityResult.
	 */
	public static Boolean isRequestCodeOK = false;

	/**
	 * Drawer row icons, paired by position with R.array.Array_of_select_action_txt;
	 * Selected_Option_FromAction switches on the same positions 0 to 8.
	 */
	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus };

	/**
	 * Background grid cells: 0 opens the gallery, 1 the camera, the rest are colors. Its length,
	 * 9, is also the offset that maps later background cells onto files in the background folder.
	 */
	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet,
			R.color.Chocolate, R.color.BlanchedAlmond, R.color.Cornsilk,
			R.color.Red };

	/**
	 * Caption resources indexed by grid cell in InsertPhoto's caption branch.
	 */
	private Integer[] array_caption = new Integer[0];

	/**
	 * Overlay whose effect button was pressed; the effect dialog writes the chosen bitmap into its
	 * zoom frame.
	 */
	AbsoluteLayout abs_effect = null;
	/**
	 * Tag strings used across this class: "S" still image, "" cropped image, "Sound", "Text" chat
	 * bubble, "TextC" caption, "TextCu" custom bubble, "AnimG"/"AnimS" animations.
	 */
	String tagAnimorNot = "";

	/**
	 * Field initializers run before this body, so m_context becomes the activity here and the drag
	 * positions start from 0; onCreate assigns m_context again.
	 */
	public ActivityPanel5() {
		m_context = this;
		m_viewsAddedHeightEmotions = 0;
		m_absHeight = 0;
		temp_hight = 0;
		temp_width = 0;
		m_oldDist = 1f;
		m_oldX = 0;
		m_oldY = 0;
		m_prevX = 0;
		m_prevY = 0;
	}

	/**
	 * Purchase callback from IabHelper.launchPurchaseFlow. Whichever branch accepts the result
	 * marks isRequestCodeOK and calls savePayment on the panel whose tab is current.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			// Deletes the clicked kit file before any result is checked, so it goes away whatever
			// the outcome.
			file_fordelete.delete();

			// mHelper is null only after onDestroy disposed it. In that case the payment is saved
			// only when the result message reports the item as already owned.
			if (mHelper == null) {

				if (result.hashCode() == 7) {

					if (result
							.getMessage()
							.contains(
									"Unable to buy item (response: 7:Item Already Owned)")) {

						isRequestCodeOK = true;

						// Tab index picks the panel: 0 to 5 map to ActivityPanel1 through
						// ActivityPanel6, with 4 being this class's own static savePayment.
						int result_data = Android_tab_container.tabHost.getCurrentTab();

						// One-shot guard: the buy click sets the counter to 123, and the first
						// save increments it, so a second callback for the same purchase (for
						// example from onActivityResult) saves nothing.
						if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {

							switch (result_data) {

							case 0:
								ActivityPanel1.savePayment(m_context);
								ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
								break;

							case 1:
								ActivityPanel2.savePayment(m_context);
								ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
								break;

							case 2:
								ActivityPanel3.savePayment(m_context);
								ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
								break;

							case 3:
								ActivityPanel4.savePayment(m_context);
								ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
								break;

							case 4:
								savePayment(m_context);
								ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
								break;

							case 5:
								ActivityPanel6.savePayment(m_context);
								ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
								break;

							}
						}

					}
				}
			} else {
				// verifyDeveloperPayload returns true for any non-null purchase, and both branches
				// below run the same save, so the outcome here depends only on the tab index and
				// the 123 guard.
				if (verifyDeveloperPayload(purchase)) {
					isRequestCodeOK = true;

					int result_data = Android_tab_container.tabHost
							.getCurrentTab();

					if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {

						switch (result_data) {

						case 0:
							ActivityPanel1.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 1:
							ActivityPanel2.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 2:
							ActivityPanel3.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 3:
							ActivityPanel4.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 4:
							savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 5:
							ActivityPanel6.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						}
					}
				} else {
					isRequestCodeOK = true;

					int result_data = Android_tab_container.tabHost
							.getCurrentTab();

					if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {

						switch (result_data) {

						case 0:
							ActivityPanel1.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 1:
							ActivityPanel2.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 2:
							ActivityPanel3.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 3:
							ActivityPanel4.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 4:
							savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						case 5:
							ActivityPanel6.savePayment(m_context);
							ActivityPanel1.REQUEST_CODE_INAPPPURCHASE += 1;
							break;

						}
					}
				}
			}
		}
	};

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Inventory result is not used; the callback only returns early once the helper has been
		// disposed.
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
			} else {

			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView; requesting it afterwards
		// throws.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel5);
		m_context = this;
		DisplayMetrics p_matrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(p_matrics);
		de_width = p_matrics.widthPixels;
		de_height = p_matrics.heightPixels;

		// Billing helper set up with the app's license key; onDestroy disposes it and sets the
		// field to null, which the billing callbacks test.
		mHelper = new IabHelper(this, AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);

		// Setup runs asynchronously; the inventory query starts only after a successful setup and
		// only while the helper still exists.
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
		// Gson needs a TypeToken to keep the generic List<Image> type at runtime. When the stored
		// preference is missing or empty, lcs ends up null.
		Type listType = new TypeToken<List<Image>>() {
		}.getType();
		gson = new Gson();
		lcs = gson.fromJson(Strval, listType);

		// ***********************************************************************

		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras, since getExtras() would otherwise return null and
		// this line would throw. "Ori" equal to "Port" selects the portrait background below.
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		// This local CustomList, not the ImageAdapter field of the same name, feeds the drawer
		// list.
		CustomList adapter = new CustomList(ActivityPanel5.this,
				getResources().getStringArray(R.array.Array_of_select_action_txt),
				imageId);

		// Color picker with nine swatches and yellow preselected; a pick recolors
		// m_edittext_bubble, the bubble created most recently, not necessarily the one on screen
		// being edited.
		colorPickerDialog = new com.fourmob.colorpicker.ColorPickerDialog();
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				0xFF00FFFF, 0xFFCCCCCC, 0xFF000000, 0xFF0000FF, 0xFF00FF00,
				0xFFFF00FF, 0xFFFF0000, 0xFF888888, 0xFFFFFF00 }, 0xFFFFFF00,
				3, 2);

		colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						m_edittext_bubble.setTextColor(color);
					}
				});

		// add font
		mFontPaths = new ArrayList<String>();
		mFontNames = new ArrayList<String>();

		// mFontNames are asset file names, loaded by CustomArrayAdapter and CustomFontPicker by
		// list index; mFontPaths holds the same fonts without extensions in the same order.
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

		// Every toolbar button reports to this activity's onClick, which switches on the view id.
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
		// The app background folder is optional; when it exists and holds files, the stored
		// portrait or landscape background is painted on the canvas.
		if (dir.exists()) {

			// AppBack.Png is used for portrait ("Port") and AppBack_Hori.Png for every other
			// orientation.
			dirFiles = dir.listFiles();
			if (dirFiles.length > 0 || dirFiles.length != 0) {
				Bitmap bitmap;
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getPath());
				} else {
					bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
				}
				BitmapDrawable br = new BitmapDrawable(bitmap);
				m_absolutelayout.setBackgroundDrawable(br);
			}
		}
		// Initialize Of Sign Objects
		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();
		// Canvas fills its RelativeLayout parent; overlays are then placed inside it with absolute
		// x and y.
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);
		m_screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();
		// Read before the first layout pass, so getHeight() returns 0 here.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		m_vtoTree = m_absolutelayout.getViewTreeObserver();

		// Heights are only known after layout, so the canvas height is captured on the first
		// global layout and the listener removes itself so it runs once.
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

		// Font for dialog titles and labels; if loading the asset throws, tf stays null and the
		// fallback below applies.
		String strFontFileName = "HELVNEUECE-LI.PFM";

		String newFontName = null;
		try {
			tf = Typeface.createFromAsset(getAssets(), strFontFileName);
		} catch (Exception pe) {
		}

		// Typeface.create with a null family name returns the default family in the normal style.
		if (tf == null) {
			tf = Typeface.create(newFontName, Typeface.NORMAL);
		}
		// End Font
		btn_open_slider = (ImageView) findViewById(R.id.handle);

		// The drawer handle swaps arrow images on open and close.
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

		// A drawer row stores its text and position, closes the drawer, then dispatches through
		// Selected_Option_FromAction.
		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Selected_OptionFrom_Slider = getResources().getStringArray(
						R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				sliding_drawer.close();
				Selected_Option_FromAction();
			}
		});

		// Landscape Orientation view Show...
		if (m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// Landscape adjustments: larger label, the horizontal app background, and a
			// right-aligned drawer two thirds of the screen wide.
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

			// Drawer width is de_width * 2 / 3 in integer math; a 1920 pixel wide screen gives a
			// 1280 pixel drawer.
			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * 2 / 3), RelativeLayout.LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);
			// Margins are set on the params object after setLayoutParams; because no layout has
			// run yet in onCreate, the first layout pass uses them. The bottom margin clears the
			// tab bar plus 70 pixels, the top margin the preview button's height.
			int value = Android_tab_container.tab_height + 70;
			parm_sliding.bottomMargin = value;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}

	}

	// Action For Different options
	public void Selected_Option_FromAction() {
		// Drawer positions 0 to 4, 6 and 7 open the item grid; 5 places a caption immediately; 8
		// fetches the about-us text.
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
		
			// Captions skip the grid: the edtback drawable becomes the hidden backing image of a
			// "TextC" overlay.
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

			// The URL is stored in strURL because GetAboutUS reads the field, not a parameter.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		default:
			break;
		}

	}



	/**
	 * Opens the selection dialog.
	 * @params ct,Option,ForWhat
	 * 	kitimage 		- shows the in app purchase kit images
	 *  free_kitimage 	- shows the free kit images
	 *  anything else	- shows the downloaded items for the option selected in the slider
	 */
    public void OpenNormalDialog(final Context ct,int Option,final String ForWhat)
    {
    	
		// Builds a grid dialog in one of three modes chosen by ForWhat: the paid kit ("kitimage"),
		// the free kit ("free_kitimage"), or, for any other value, the items for the current
		// drawer option.
		final Dialog dialog=new Dialog(ct);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView txt=(TextView)dialog.findViewById(R.id.txt_enter_panel);
		txt.setTypeface(tf);
		txt.setText(ct.getResources().getString(R.string.select_background));
		
		ImageButton imh_btncancel=(ImageButton) dialog.findViewById(R.id.img_btn_cancel);
		ImageButton img_btn_start=(ImageButton) dialog.findViewById(R.id.img_btn_start);
		   img_btn_start.setVisibility(View.GONE);
		   
		ListView listview=(ListView) dialog.findViewById(R.id.list_splash);
		listview.setVisibility(View.GONE);
		GridView grid_splash=(GridView) dialog.findViewById(R.id.grid_splash);
		grid_splash.setVisibility(View.VISIBLE);
		// The same button serves as buy or download; its label decides which path its click
		// handler takes.
		final Button img_btn_buy=(Button) dialog.findViewById(R.id.img_btn_login);
	
	
		// Paid kit mode, opened by DownloadURLs after the kit images arrive; KitPrise was parsed
		// from the clicked file's name.
		if(ForWhat.equals("kitimage"))
		{
			
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy) + " " + "$" +  KitPrise);
			// The grid is sized by the number of downloaded kit images; the int values themselves
			// stay 0.
			int[] AritemsERROR=new int[ArrayList_Images.size()];
			
			txt.setText(ct.getResources().getString(R.string.select_supermankit));
			
		
			ImageAdapter adapter=new ImageAdapter(m_context, AritemsERROR, null,Seleted_OptionPosition_FromSlider,null,"kitimage");
			grid_splash.setAdapter(adapter);
			// The null listener is replaced by the shared grid listener set below, which for
			// "kitimage" calls InsertPhoto.
			grid_splash.setOnItemClickListener(null);
			
		}
		else if(ForWhat.equals("free_kitimage"))
		{
			
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));
			int[] AritemsERROR=new int[ArrayList_Images.size()];
			
			txt.setText(ct.getResources().getString(R.string.select_supermankit));
			
		
			ImageAdapter adapter=new ImageAdapter(m_context, AritemsERROR, null,Seleted_OptionPosition_FromSlider,null,"free_kitimage");
			grid_splash.setAdapter(adapter);
			grid_splash.setOnItemClickListener(null);
			
		}
		
		else
		{/* Check Option is selected from slider and open Grid item for slected item */
			// Other modes: one case per drawer option, each sizing the grid from a folder listing
			// plus any fixed leading cells.
			switch (Seleted_OptionPosition_FromSlider) 
			{
			
				case 0:/* For Backgrounds */
		
				 
				    // Backgrounds: the fixed cells from R.array.Array_of_grid_item followed by any
				    // files in the background folder.
				    dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Background);
				    if (dir.exists()) {
				    dirFiles = dir.listFiles();
				    if (dirFiles.length > 0 || dirFiles.length != 0) {
				    // For example, 9 fixed entries and 4 files give 13 cells; the click handler
				    // maps cell 9 onwards to files by subtracting mThumbIds.length.
				    int[] Aritems123=new int[getResources().getIntArray(R.array.Array_of_grid_item).length + dirFiles.length];
					txt.setText(getResources().getString(R.string.select_background));
							
					grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
				    } else {
				    	int[] Aritems123=new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
						txt.setText(getResources().getString(R.string.select_background));
								
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
				    }
	
				    } else {
				    	int [] Aritems123=new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
						txt.setText(getResources().getString(R.string.select_background));
								
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
				    }
				    
				    break;
					
				case 1: /* For Character */
							
					/* Set Exist folder in to File fr get the files from specific location */
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
					// listFiles() returns null when the folder is missing, which the check below
					// handles with a toast instead of a grid.
					dirFiles = dir.listFiles();
					
					if (dirFiles != null && dirFiles.length > 0) {
						// Two extra leading cells, gallery and camera; file i sits at cell i + 2,
						// which InsertPhoto undoes with - 2.
						int[] Aritems123=new int[dirFiles.length + 2]; 
						txt.setText(getResources().getString(R.string.insert_photo));
							
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}					
					
					break;
					
				case 2: /* For Music */
					
					/* Set Exist folder in to File fr get the files from specific location */					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Music);
					dirFiles = dir.listFiles();
					
					if (dirFiles != null && dirFiles.length > 0) {
						// One extra leading cell for picking music from the device; file i sits at
						// cell i + 1, and getImageLayout reads dirFilesMusic at cell - 1.
						int[] Aritems123=new int[dirFiles.length + 1]; 
						txt.setText(getResources().getString(R.string.add_sound));
							
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}					
					
					break;
				
				case 3: /* For Widget */
					
					// Widgets: the grid gets an adapter only when the folder exists and is
					// non-empty; otherwise the dialog opens with an empty grid.
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
					txt.setText(getResources().getString(R.string.add_widgets));
						
					if (dir.exists()) {
					    dirFiles = dir.listFiles();
							
					    if (dirFiles.length > 0) {
							int[] Aritems123=new int[dirFiles.length]; 
							grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					    }
					} 

				break;
				
				case 4: /* For ChatBubble */
					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
					dirFiles = dir.listFiles();
					// A missing chat bubble folder counts as empty so the length sums below work.
					if (dirFiles == null) dirFiles = new File[0];
					int[] Aritems12 = new int[dirFiles.length];
					File dirCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator
							+ AppConstant.TAG_Folder_ChatBubble_Custom);

					if (dirCustom.exists()) {
						File[] dirFiles_Custom = dirCustom.listFiles();
						// Standard bubbles first, then custom ones; with 6 standard and 3 custom
						// files there are 9 cells, and cells 6 to 8 are custom.
						Aritems12 = new int[dirFiles.length + dirFiles_Custom.length];
					}
					txt.setText(getResources().getString(R.string.add_text));
						
					grid_splash.setAdapter(new ImageAdapter(this,Aritems12, null,Seleted_OptionPosition_FromSlider,null,""));
					break;
					
				case 5: /* For Caption */
					
					// Captions only retitle the dialog; no adapter is set.
					txt.setText(getResources().getString(R.string.add_caption));
					break;
					
				case 6: /* For Animation */
					
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
					dirFiles = dir.listFiles();
					
					if (dirFiles != null && dirFiles.length > 0) {
						int[] Aritems123=new int[dirFiles.length]; 
						txt.setText(getResources().getString(R.string.add_animation));

						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}
					
					break;
				
				case 7: /* For Customizable_Character */
					
					/* Set Exist folder in to File fr get the files from specific location */
					dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
					dirFiles = dir.listFiles();
					
					if (dirFiles != null && dirFiles.length > 0) {
						int[] Aritems123=new int[dirFiles.length]; 
						txt.setText(getResources().getString(R.string.customizable_char));
							
						grid_splash.setAdapter(new ImageAdapter(this,Aritems123, null,Seleted_OptionPosition_FromSlider,null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();						
					}					
					
					break;
					
				default:
					break;
			}
		}
		
		
		// The grid click listener below is shared by every mode, including both kit dialogs.
		grid_splash.setNumColumns(3);
		
		// OnClick events for each grid item
		grid_splash.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				
				// The clicked cell is stored in a field because InsertPhoto and getImageLayout
				// read it rather than taking a parameter.
				Selected_OptionPosition_FromGrid = position;
				
				
				// In the paid kit dialog a cell goes straight to InsertPhoto, which interprets it
				// with the current drawer option.
				if(ForWhat.equals("kitimage"))
				{
					
					InsertPhoto();
				
					
				}
				else
				{
					switch (Seleted_OptionPosition_FromSlider) {
				
					case 0:/* For BackGround */
						
						// Background cells: 0 gallery, 1 camera, then colors from
						// R.array.Array_of_grid_item while the cell is below mThumbIds.length (9),
						// then files.
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(intent, "Select Picture"),
									RESULT_LOAD_IMAGE);

						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						} else if (Selected_OptionPosition_FromGrid  < mThumbIds.length) {
							m_absolutelayout.setBackgroundColor(getResources().getIntArray(
									R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
						} else {
							
							// The folder is listed again so the index refers to its current
							// contents.
							dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Background);
							dirFiles = dir.listFiles();

							String imagename = dirFiles[Selected_OptionPosition_FromGrid
									- mThumbIds.length].getName();
							
							// Variables for kit id and type id
							final String[] itemsKitID=imagename.split("_KitID")[1].split("_TypeID");
							KitID=String.valueOf(itemsKitID[0]);
							String TypeID=String.valueOf(imagename.split("_TypeID")[1].charAt(0));
							
							// Parsed only to validate the type id
							Integer.parseInt(TypeID);
							int KitIDInt=Integer.parseInt(KitID);
							
							//Variables fr Price
							KitPrise = dirFiles[position - mThumbIds.length].getName().toString().split("_Price")[1];
							final String[] itemsPrise=KitPrise.split("_PID");
							KitPrise=String.valueOf(itemsPrise[0]);
							
							// Kit id 0 marks a free item, which becomes the canvas background at
							// once.
							if (KitIDInt==0) {		
									Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position - mThumbIds.length].getPath());
									
									BitmapDrawable br=new BitmapDrawable(bitmap);				
									m_absolutelayout.setBackgroundDrawable(br);
							}
							else if(KitIDInt!=0 && dirFiles[position
							              									- mThumbIds.length].getPath().toLowerCase()
							              							.contains(("_Paid").toLowerCase()))
							{
		    					// A customer id of "Skip" means the user skipped login, so a paid
		    					// or kit item first asks them to log in.
		    					String CustID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
		    					if (CustID.equals("Skip")) {
		    						OpenAlertDilog("Login");
		    					}
		    					else
		    					{
		    						// Remembers the clicked file for the buy button and purchase
		    						// listener, and stores the kit id in preferences because
		    						// savePayment reads it from there rather than from this field.
		    						file_fordelete=dirFiles[Selected_OptionPosition_FromGrid- mThumbIds.length];
		    						KitID=String.valueOf(KitIDInt);
		    						
		    						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
		    						// Fetches the kit's images; its onPostExecute opens the kit
		    						// dialog.
		    						new DownloadURLs().execute();
		    					}
							}
							else if(KitIDInt!=0 && dirFiles[position
							  									- mThumbIds.length].getPath().toLowerCase()
							  							.contains(("_Kitimage").toLowerCase()))
							{
		    					String CustID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
		    					if (CustID.equals("Skip")) {
		    						OpenAlertDilog("Login");
		    					}
		    					else
		    					{
		    						file_fordelete=dirFiles[Selected_OptionPosition_FromGrid- mThumbIds.length];
		    						KitID=String.valueOf(KitIDInt);
		    						
		    						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
		    						new DownloadURLs().execute();
		    					}
							}
							else
							{
								// Any other non-zero kit id without a "_Paid" or "_Kitimage"
								// marker is used as an ordinary background.
								Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position - mThumbIds.length].getPath());
						
									BitmapDrawable br=new BitmapDrawable(bitmap);				
								m_absolutelayout.setBackgroundDrawable(br);
							}
	
								
						}
						break;
					case 1: // for Character
						// Character cells: 0 gallery, 1 camera; both go through cropping before
						// reaching the canvas, any other cell goes to InsertPhoto.
						if (Selected_OptionPosition_FromGrid == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(intent, "Select Picture"),
									RESULT_LOAD_IMAGE);

						} else if (Selected_OptionPosition_FromGrid == 1) {
							captureImage();
						} else {
							InsertPhoto();
						}
						break;
					case 2: // For Music
						// Music cell 0 picks audio from the device; the result arrives as
						// RESULT_LOAD_MUSIC. Other cells are files from the music folder.
						if (Selected_OptionPosition_FromGrid == 0) {
								Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(Intent.createChooser(intent, "Select Picture"),RESULT_LOAD_MUSIC);
						} else {
							InsertPhoto();
						}
						break;
					case 3:// For Widget
						InsertPhoto();
						break;
					case 4:// For Chat Bubble
						InsertPhoto();
						break;
					case 5:// For caption
						InsertPhoto();
						break;
					case 6:// For Animations
						InsertPhoto();
						break;
					case 7: // Customizable character
						InsertPhoto();
						break;
					
					default:
						break;
					}
				}
				
				// Dismissed after any cell, including those that only started another activity or
				// a download.
				dialog.dismiss();

			}
		});
		 
		imh_btncancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		

		img_btn_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The label set in the "kitimage" branch (R.string.enter_buy plus the price)
				// decides the path: text containing "Buy" starts a purchase, any other text
				// downloads the free kit.
				if(img_btn_buy.getText().toString().contains("Buy"))
				{
			    	// The product id is the part of the file name between "_PID" and "_ImageID";
			    	// for the example name above it is "cape01".
			    	String PID= String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
					String strProductID = String.valueOf(PID);
					
					String payload = "";
					// Arms the one-shot guard that lets exactly one of the purchase callbacks save
					// the payment.
					ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
					// Request code 10001 comes back through onActivityResult, where
					// mHelper.handleActivityResult consumes it.
					mHelper.launchPurchaseFlow(ActivityPanel5.this, strProductID, 10001, 
							mPurchaseFinishedListener, payload);

					
					
					if(dialog.isShowing())
						dialog.dismiss();

				}
				else
				{
					// The free path hands the download to Activity_Splash_Login with the context
					// this dialog was opened with.
					Activity_Splash_Login.Download_InApp_KitFree("",ct,"free_Kitimage");
					
					if(dialog.isShowing())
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

	
	
	@Override
	protected void onDestroy() {
		// Disposing and nulling the helper is what the purchase and inventory callbacks test for
		// with mHelper == null.
		if ( mHelper!= null) mHelper.dispose();
		mHelper = null;

		super.onDestroy();
	}
	
	/**
	 * Reads the customer id and the kit id saved before the purchase started, and posts them
	 * through ActivityPanel1's SavePaymentDetail task. An ActivityPanel1 instance is created only
	 * to host that inner task, which receives con as its context.
	 */
	public static void savePayment(Context con) 
	  {
			String customerid =  GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID);
			String KitID=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_Con_KitID);
			String[] args2 = new String[] { customerid,KitID};
				ActivityPanel1 ap1=new ActivityPanel1();
			ap1.new SavePaymentDetail(con).execute(args2);
		
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera writes to fileUri; saving it lets onRestoreInstanceState recover the target
		// file if the activity is recreated while the camera app is in front.
		outState.putParcelable("file_uri", fileUri);
	}

	/*
	 * Creating file uri to store image
	 */
	public Uri getOutputMediaFileUri(int type) {
		// Uri.fromFile needs a non-null file, so this relies on getOutputMediaFile succeeding.
		return Uri.fromFile(getOutputMediaFile(type));
	}

	
	/**
	 * Returns a new JPEG path in a "KWKComic" folder on external storage, or null when the folder
	 * cannot be created or type is not 200.
	 */
	private static File getOutputMediaFile(int type) {

		File mediaFile = null;
		File mediaStorageDir = new File(
				Environment
						.getExternalStorageDirectory(),
				"KWKComic");

		// Create the storage directory if it does not exist
		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
			// The name is "IMG_" plus the timestamp plus ".jpg"; two captures within the same
			// second get the same name.
			String timeStamp = new SimpleDateFormat(
					"yyyyMMdd_HHmmss", Locale.getDefault())
					.format(new Date());
			if (type == 200) {
				mediaFile = new File(mediaStorageDir.getPath()
						+ File.separator + "IMG_"
						+ timeStamp + ".jpg");
			}

		}

		return mediaFile;
	}

	/*
	 * Retrieving the url of the image
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the capture target saved in onSaveInstanceState so the
		// CAMERA_CAPTURE_IMAGE_REQUEST_CODE branch can read fileUri.
		super.onRestoreInstanceState(savedInstanceState);

		// get the file url
		fileUri = savedInstanceState.getParcelable("file_uri");
	}

	/*
	 * Capturing Camera Image will lauch camera app requrest image capture
	 */
	private void captureImage() {
		// The camera app writes the full-size photo to fileUri; onActivityResult then crops it
		// from that path.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// start the image capture Intent
		
		fileUri = getOutputMediaFileUri(200);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);


		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Bitmap ChosenImage=null;
		// Cancelled and failed results are ignored, including purchases.
		if(resultCode==Activity.RESULT_OK){
			
			// The billing helper returns true when it recognizes and consumes the purchase request
			// code; everything else falls through to this switch.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        	
	        	switch (requestCode) {
	        	
				case REQUEST_CODE_CROP_IMAGE:
					
		            try 
		            { 
		               // A progress dialog covers decoding and overlay creation for the cropped
		               // image; every path below dismisses it.
		               pDialog = new ProgressDialog(m_context);
		           	   pDialog.setMessage("Please wait..");
		        	   pDialog.setCancelable(false);
		        	   pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					   pDialog.show();
					   
		            	 // The crop screen returns the cropped file path in the "Path" extra;
		            	 // without extras ChosenImage stays null.
		            	 Bundle extras = data.getExtras();
			                if (extras != null)
			                {
			                    //Get image
			                	String Path = extras.getString("Path");
			                	 ChosenImage = BitmapFactory.decodeFile(Path);                   	
			                }
			               
			          
									
			                Drawable dr = new BitmapDrawable(ChosenImage);
			                
			                // The drawer option decides where the cropped image goes: background
			                // for 0, a fresh overlay with tag "" for 1, 3, 4, 5 and 7.
			                switch (Seleted_OptionPosition_FromSlider) {
			                
							case 0:						
								m_absolutelayout.setBackgroundDrawable(dr);
								break;
							
			                case 4 :									
								getImageLayout(ChosenImage,"");	 								  	
								break;							
									
							case 7:				
								getImageLayout(ChosenImage,"");
								break;
						
							
							
							case 5:							
								getImageLayout(ChosenImage,"");	
								break;
							
							case 1:
								
								try {

									// A character image is also saved as Cropped.png in the
									// external KWKComic folder, as PNG, for which the quality
									// argument 50 is ignored.
									File sdcard = Environment.getExternalStorageDirectory();
									File dir = new File(sdcard.getAbsolutePath() + "/KWKComic/");
									dir.mkdirs();
									
									// Save the cropped image; the EXIF orientation is read from the source picture
									File f = new File(dir, "Cropped.png");		
									FileOutputStream ops = new FileOutputStream(f);
										
									ChosenImage   .compress(Bitmap.CompressFormat.PNG, 50, ops);
									ops.flush();
									ops.close();
									 
									// Orientation comes from the original picture in mFileTemp,
									// since the crop output carries no EXIF data; rotations of 90
									// and 180 degrees are undone, other values are left as they
									// are.
									ExifInterface ei = new ExifInterface(mFileTemp.getPath());
								    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
									
								    switch (orientation) {
								    
								        case ExifInterface.ORIENTATION_ROTATE_90:
								        	ChosenImage = RotateBitmap(ChosenImage, 90);
								        	
								            break;
								        case ExifInterface.ORIENTATION_ROTATE_180:
								        	ChosenImage = RotateBitmap(ChosenImage, 180);
								            break;	  
								    }
								   

								} catch (Exception e) {
								}
								
								// Runs after the try block, so a failure while saving or reading
								// EXIF still places the unrotated image.
								getImageLayout(ChosenImage,"") ;
								break;
								
							case 3:
								getImageLayout(ChosenImage,"");
								break;

							default:
								break;
							}
					            
		                if(pDialog.isShowing())
		            	   {
		            		  pDialog.dismiss();
		            	   }
					} 
		            catch (Exception e) {
		            	if (pDialog != null && pDialog.isShowing()) {
		            		pDialog.dismiss();
		            	}
						
					}
	        	
					
					break;
					
				case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
									
					
					  // The photo is already at fileUri, so it only has to be handed to the crop
					  // screen.
					  mFileTemp = new File(fileUri.getPath());
					
					 startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					 break;
				 
				case RESULT_LOAD_IMAGE:
					
					// Shown while the picked image is located and decoded; each branch below
					// dismisses it before moving on.
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					
					
					  fileUri = data.getData();
						
					  // Resolves the picked content URI to a file path through the MediaStore DATA
					  // column; providers without a local file yield null.
					  String[] filePathColumn = {   MediaStore.Images.Media.DATA  };
                      Cursor cursor = getContentResolver().query(fileUri,
                              filePathColumn, null, null, null);
                      cursor.moveToFirst();

                      int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                     String picturePath = cursor.getString(columnIndex);
                     cursor.close();
					  
                     if (picturePath != null) 
                     {                      
                    	 
                    	 Bitmap ori = BitmapFactory.decodeFile(picturePath);
                         
                         if(pDialog.isShowing())
                    	    {
                    		  pDialog.dismiss();
                    	    } 
                    	 
                    	  // An image 2000 pixels or more in either dimension (for example 2400 x
                    	  // 1600) triggers the size warning, which offers picking another one or
                    	  // continuing to crop.
                    	  if (ori.getWidth() >=2000 || ori.getHeight()>=2000 ) 
                     	 {
                     		OpenAlertFor_ImageSize(fileUri,picturePath,ori.getHeight(),ori.getWidth());
                   
                     	 }
                    	  else 
                     	 {
                     		         mFileTemp = new File(picturePath);					 
                     		         startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
                     	 }
                       
					} else
                    {
                    	 
                    	// No local file path: fetch the image from its remote location
                    	String newpath=((fileUri.getPath().substring(3)));
                    	if(pDialog.isShowing())
                    	    {
                    		  pDialog.dismiss();
                    	    }  
                    	new DownloadImageFromServer().execute(newpath);
                    }
					
					  
					 break;
					 
				case RESULT_LOAD_MUSIC:
					
					// The picked audio URI is kept in uriMusicPath and strMusicPath; the player is
					// created here, and getImageLayout starts it for grid cell 0.
					if (data != null && data.getData() != null) {
					
					uriMusicPath = data.getData();	

	                strMusicPath = uriMusicPath.getPath();

					        try {
									media_player = MediaPlayer
											.create(m_context, uriMusicPath);
									// InsertPhoto's sound branch places the sound overlay;
									// Selected_OptionPosition_FromGrid is still 0 from the grid
									// click.
									InsertPhoto();
								} catch (Exception e) {
								}
					}
							 							
					break;				
					
				default:				
					break;
				}	
			    // The superclass call is reached only for RESULT_OK results that the billing
			    // helper did not consume.
			    super.onActivityResult(requestCode, resultCode, data);
         }
			else
			{
				// Result was consumed by the in-app billing helper
				isRequestCodeOK =true;
				
				// The helper consumed a purchase result. The same save as in
				// mPurchaseFinishedListener runs here, and the 123 guard with its increment lets
				// only the first of the two callbacks save the payment.
				int tab = Android_tab_container.tabHost.getCurrentTab();
				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE==123) {
					
					switch (tab) {
					case 0:
						ActivityPanel1.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 1:
						ActivityPanel2.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 2:
						ActivityPanel3.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 3:
						ActivityPanel4.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 4:
						savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 5:
						ActivityPanel6.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;

					default:
						break;
					}
					
				}
				
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		// Toolbar dispatch by view id; ids not listed fall through to default.
		int id = v.getId();
		switch (id) {
		case R.id.img_btn_preview:
			// Preview hides the tabs through the container and reveals the full-view button (0 is
			// View.VISIBLE).
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(0);
			break;
		case R.id.img_btn_preview_fullview:
			Android_tab_container.Open_Preview_Dialog(m_context,"");		
		    break;
		case R.id.btn_cancel_preview:

			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			
		    break;
		case R.id.img_btn_logout:		
			
			
			// Finishes this screen, clears the IsLogin flag and reopens the splash screen only if
			// the login images were deleted.
			finish();			
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin",false);
	          
			   if(Activity_Splash.Delete_LoginImages_Reload(m_context))
			   {
				  
				   Intent i = new Intent(m_context, Activity_Splash.class);
				   startActivity(i);
			   }
			break;

		case R.id.img_btn_tab_next:
			Android_tab_container.Goto_nextTab();
			break;
		case R.id.img_btn_tab_previous:
			Android_tab_container.Goto_prevoiusTab();
			break;
			
		case R.id.img_btn_tab_share:
			
			
			 Android_tab_container.IntentShare(m_context,"Share");
			
		     break;
		     
		// Any exception while showing the font picker is swallowed, so the tap may do nothing.
		case R.id.img_btn_fontstyleicon:
			try {
				  FontPickerDialog dlg = new FontPickerDialog();
			        dlg.show(getFragmentManager(), "font_picker");
				
			} catch (Exception e) {
			}
			
       break;
       
		case R.id.img_btn_coloricon:
			
          OpenColor_PickerDialog();
			
		break;

		default:
			break;
		}
		
	}



	

	/**
	 * Turns the selected grid cell into an overlay for the current drawer option. Kit files go
	 * through the same name parsing and kit id rules as backgrounds: kit id 0 places the file,
	 * "_Paid" and "_Kitimage" files need a login and then a kit download, and other files are
	 * placed as they are.
	 */
	public void InsertPhoto() {
		int kit_id = 0;

		Bitmap bitmap_image = null;
		switch (Seleted_OptionPosition_FromSlider) {

		case 0:
			// Background option reached through the kit dialog: the cell indexes mThumbIds, so
			// cells past 8 are out of range.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), mThumbIds[Selected_OptionPosition_FromGrid]);
			getImageLayout(bitmap_image, "S");
			break;
		case 1:
			////////////////////// particular image character/////////////////////
			// File names carry the kit id, type id and price of the item
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
			dirFiles = dir.listFiles();
			// Character cells start at 2 because cells 0 and 1 are gallery and camera.
			String imagename = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();
			KitID = imagename.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
			kit_id = Integer.parseInt(KitID);
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid - 2].getName().split("_Price")[1].split("_PID")[0];
			// kit_id is parsed above, so free character files (kit id 0) are placed with tag "S".
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath()), "S");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath()), "S");
			}

			break;

		case 2:
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
			getImageLayout(bitmap_image, "Sound");
			break;
		case 3:
			////////////////////// particular image widget/////////////////////
			
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
			dirFiles = dir.listFiles();
			// Widget cells map directly onto the folder listing, with no leading cells.
			String imagename1 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename1.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename1.split("_TypeID")[1].charAt(0)));
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			kit_id = Integer.parseInt(KitID);
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			}

			break;
		case 4:
			////////////////////// particular image chat bubble/////////////////////
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
			dirFiles = dir.listFiles();
			// Cells after the chat bubbles are the custom bubbles, placed as "TextCu".
			if (Selected_OptionPosition_FromGrid >= dirFiles.length) {
				File[] dirFilesCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
				getImageLayout(BitmapFactory.decodeFile(dirFilesCustom[Selected_OptionPosition_FromGrid - dirFiles.length].getPath()), "TextCu");
				break;
			}
			String imagename3 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename3.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename3.split("_TypeID")[1].charAt(0)));
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			// kit_id keeps its initial 0 in this branch, so the first condition holds and the
			// bubble is placed with tag "Text".
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "Text");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "Text");
			}

			break;

		case 5:
			// Caption cells index array_caption and become still images with tag "S".
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), array_caption[Selected_OptionPosition_FromGrid]);
			getImageLayout(bitmap_image, "S");

			break;
		case 6:
			////////////////////// particular image Animation GIF/////////////////////
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
			dirFiles = dir.listFiles();
			String imagename6 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename6.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename6.split("_TypeID")[1].charAt(0)));
			kit_id = Integer.parseInt(KitID);
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			if (kit_id == 0) {
				// Tag "AnimG" makes getImageLayout play the same folder entry as an animation
				// through SampleView.
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "AnimG");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "AnimG");
			}
			break;
		case 7:
			////////////////////// particular image customizable character/////////////////////
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
			dirFiles = dir.listFiles();
			// Customizable characters map cells directly onto the folder listing and are placed as
			// still images.
			String imagename7 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename7.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename7.split("_TypeID")[1].charAt(0)));
			kit_id = Integer.parseInt(KitID);
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Picks overlay button sizes and offsets from the canvas height m_absHeight: 500 or less small
	 * (50 pixel buttons), 900 or more large (100), anything between medium (60). For example a 720
	 * pixel canvas puts the delete button at (160, 0) and the tick at (0, 160).
	 */
	private void setViewsHeightDynamically() {
		if (m_absHeight <= 500) {
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140, 140);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70, 140);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50, 0, 140);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			// Grid cells 7, 9 and 10 get a text box offset 30 pixels lower in the small layout and
			// a narrower one in the large layout; in the medium layout both branches are
			// identical.
			if (Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 30);

			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);

			}
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0, 55);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20, 20);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50, 0, 210);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50, 140, 210);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(50, 50, 0, 0);
			// m_deleteEditHeightwidth is the button size reused when the stretch and text
			// listeners reposition buttons.
			m_deleteEditHeightwidth = 50;
		} else if (m_absHeight >= 900) {
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100, 200);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100, 0, 200);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(80, 80, 0, 170);
			if (Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110, 15, 100);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200, 150, 25, 50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170, 90, 15, 35);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150, 100, 110, 110);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100, 0, 310);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100, 100, 200, 310);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(100, 100, 0, 0);
			m_deleteEditHeightwidth = 80;
		} else {
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160, 160);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80, 160);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(60, 60, 0, 160);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			if (Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160, 120, 20, 20);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(100, 80, 60, 60);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60, 0, 230);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60, 160, 230);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(60, 60, 0, 0);
			m_deleteEditHeightwidth = 60;
		}
	}


	/**
	 * Builds the overlay layout for an added image, text, sound or animation
	 * together with its control buttons and touch listeners.
	 */

	private void getImageLayout(Bitmap p_bitmap, String AnimOrNot) {

		// Images Options Layout
		bmpOriginal=p_bitmap;

		// Only the first overlay since the count last fell below 1 adds 90 pixels to
		// m_viewsAddedHeightEmotions.
		if(m_ImageCount<1)
		{
			m_viewsAddedHeightEmotions =m_viewsAddedHeightEmotions +(90);		
			m_ImageCount++;
		}

		// Fresh buttons for every overlay; the fields are then overwritten by the next call, so
		// earlier overlays are reached through their own parent layouts, not through these fields.
		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView (m_context);
		m_ivtmpImage.setTag(AnimOrNot);
		
		m_btnRight = new Button(m_context);
		m_btnRotate = new Button(m_context);
		m_btnEffect =new Button(m_context);
		// Must run before the button params are assigned, since it creates the layout params used
		// below and reads m_absHeight and the selected grid cell.
		setViewsHeightDynamically();
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
		// Every view here gets id 0, the same value that the listeners compare against ViewsVo
		// view ids.
		m_btnSDeleteImage.setId(0);
		m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());

		m_btnZoom.setLayoutParams(m_layoutParamsEdit);
		m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
		m_btnZoom.setId(0);

		
		m_btnEffect.setLayoutParams(m_layoutParamEffect);
		m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
		m_btnEffect.setId(0);
		// The effect button carries the overlay's tag, as do the image, tick and outer layout,
		// because listeners branch on v.getTag().
		m_btnEffect.setTag(AnimOrNot);
		m_btnEffect.setOnClickListener(new ImageEffectListener());
		
		m_btnRight.setLayoutParams(m_layoutParamRight);
		m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
		m_btnRight.setId(0);
		m_btnRight.setOnClickListener(new ImageRightListener());

		m_btnRotate.setLayoutParams(m_layoutParamRotate);
		m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
		m_btnRotate.setId(0);

		// m_absTextlayout is the outer overlay; m_absZoomlayout is the frame that holds the image
		// and gets resized by the stretch listener.
		m_absTextlayout= new AbsoluteLayout(m_context);
		m_absTextlayout.setTag(AnimOrNot);
	
		m_absZoomlayout = new AbsoluteLayout(m_context);
	// Per-tag setup: "S" needs only a tagged tick, the text kinds build an edit box plus color and
	// font buttons, and "Sound" builds a preview button.
	if(AnimOrNot.equals("S"))
	{
		m_btnRight.setTag(AnimOrNot);
	}
	else if(AnimOrNot.equals("Text"))
	{
		m_btnEffect.setVisibility(View.GONE);
		
		// Chat bubble text box: transparent, at most three lines, centered, blue, placed by
		// m_layoutParam_Edittext.
		m_edittext_bubble = new EditText(m_context);
		m_edittext_bubble.setGravity(Gravity.TOP );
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
		
		
		
		// The static toolbar field is replaced by a button inside this overlay, so later uses of
		// Img_btn_colorIcon refer to this overlay's button.
		Img_btn_colorIcon=new ImageButton(m_context);
		Img_btn_colorIcon.setVisibility(View.VISIBLE);
		Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
		Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
		Img_btn_colorIcon.setId(0);
		Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			OpenColor_PickerDialog();
				
			}
		});
		
		Img_btn_fontStyle=new ImageButton(m_context);
		Img_btn_fontStyle.setVisibility(View.VISIBLE);
		Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
		Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
		Img_btn_fontStyle.setId(0);
		Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
				
			}
		});
		
		    
	}	
	
  else  if(AnimOrNot.equals("TextCu"))
	{
		m_btnEffect.setVisibility(View.GONE);
		m_edittext_bubble = new EditText(m_context);
		m_edittext_bubble .setVisibility(View.VISIBLE);
		m_edittext_bubble.setTag(AnimOrNot);
		// Custom bubbles accept at most 5 characters and show the bubble bitmap as the text box
		// background instead of a separate image.
		m_edittext_bubble.setFilters( new InputFilter[] {new InputFilter.LengthFilter(5)});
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
		// The params set two lines above are replaced by a fixed 200 x 100 box at the overlay
		// origin.
		m_layoutParam_CustomEdittext= new AbsoluteLayout.LayoutParams(200, 100, 0, 0);
		m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
		Drawable d = new BitmapDrawable(getResources(), p_bitmap);
		m_edittext_bubble.setBackground(d);
		m_edittext_bubble.setHint("Enter Text");
		m_btnRight.setTag(AnimOrNot);
		

		Img_btn_colorIcon=new ImageButton(m_context);
		Img_btn_colorIcon.setVisibility(View.VISIBLE);
		Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
		Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
		Img_btn_colorIcon.setId(0);
		Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			OpenColor_PickerDialog();
				
			}
		});
		
		Img_btn_fontStyle=new ImageButton(m_context);
		Img_btn_fontStyle.setVisibility(View.VISIBLE);
		Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
		Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
		Img_btn_fontStyle.setId(0);
		Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Custom bubbles use CustomFontPicker, which loads asset fonts, while the other
				// text kinds use FontPickerDialog.
				CustomFontPicker();
				
			}
		});
		
	}
	else if(AnimOrNot.equals("TextC") )
	{
		
		m_btnEffect.setVisibility(View.GONE);
		m_edittext_bubble = new EditText(m_context);
		m_edittext_bubble.setGravity(Gravity.CENTER_VERTICAL);
		m_edittext_bubble.setVisibility(View.VISIBLE);
		m_edittext_bubble.setHint("Enter caption");
		m_edittext_bubble.setMaxLines(3);
		m_edittext_bubble.setTag(AnimOrNot);
		// Captions draw edtback as the text box background; the image view for "TextC" is made
		// fully transparent below.
		m_edittext_bubble.setBackgroundResource(R.drawable.edtback);
		m_edittext_bubble.setSingleLine(false);
		m_edittext_bubble.setTextSize(17);
		m_edittext_bubble.setTextColor(Color.BLUE);
		m_edittext_bubble.setLayoutParams(m_layoutParam_Caption);
		m_edittext_bubble.setId(0);
		m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());
		m_btnRight.setTag(AnimOrNot);

		Img_btn_colorIcon=new ImageButton(m_context);
		Img_btn_colorIcon.setVisibility(View.VISIBLE);
		Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
		Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
		Img_btn_colorIcon.setId(0);
		Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			OpenColor_PickerDialog();
				
			}
		});
		
		Img_btn_fontStyle=new ImageButton(m_context);
		Img_btn_fontStyle.setVisibility(View.VISIBLE);
		Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
		Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
		Img_btn_fontStyle.setId(0);
		Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
				
			}
		});
		
		
			
	}
	else if (AnimOrNot.equals("Sound"))
	{
		
		m_btnRight.setTag(AnimOrNot);
		// The sound preview button carries the file path in its tag for SoundButtonListener; the
		// tag is set when playback starts below.
		m_btnSoundPreview= new Button(m_context);
		m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
		m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
		m_btnSoundPreview.setId(0);
		
		m_btnSoundPreview.setOnClickListener(new SoundButtonListener());

	}
	else
	{
		m_btnRight.setTag(AnimOrNot);
	}
	
		// m_edittext_bubble still holds a previous overlay's box when this one is not text, so
		// these listeners may be added to an older bubble again.
		if(m_edittext_bubble!=null)
		{
			m_edittext_bubble.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					 // The Done key sets the soft input mode to hidden; returning false leaves the
					 // default Done handling in place.
					 if (actionId == EditorInfo.IME_ACTION_DONE) {              
					    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					    	
					    }
					
					return false;
				}
			});
			
		m_edittext_bubble.addTextChangedListener(new TextWatcher() {
		// The bubble this watcher was added to; the field moves on to each bubble placed later.
		EditText m_edittext_bubble = ActivityPanel5.this.m_edittext_bubble;
		// oldCount keeps the previous change's count; value is the count threshold that triggers
		// growth.
		int oldCount=0,value;
		@Override
		public void onTextChanged(CharSequence s, int start,int before, int count) {
		
			// Typing also makes the bubble draggable through m_TemptouchImageListener.
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			int staticCount=0;
		// Custom bubbles grow 10 pixels per step once a change inserts 2 characters; other text
		// grows 3 pixels once it inserts 3.
		if(m_edittext_bubble.getTag().equals("TextCu"))
		{
			value=2;		
			m_scale=10.0f;
		}
		else
		{
			value=3;
			m_scale=3.0f;
		}
		// Growth happens only when one change inserts at least value characters and more than the
		// previous change did; single keystrokes insert 1 and do not grow the box.
		if(count>=value)
		{			
		    if( count>oldCount && value>staticCount)
		    {
		   
		    // The bubble's parent is its overlay; child 1 is the zoom frame, whose child 0 is the
		    // image.
		    AbsoluteLayout m_absLayout=(AbsoluteLayout)m_edittext_bubble.getParent(); 
			// Example for "Text": a 200 x 200 image becomes 203 x 203, and the delete, zoom,
			// effect, tick, rotate, color and font buttons are moved to match.
			int m_hightOfImage=(int)(m_scale+ ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
			int m_widthOfImage=(int)(m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
			m_layoutparams= new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0,  0);
			 AbsoluteLayout.LayoutParams Am_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
			m_absLayout.setLayoutParams(Am_layoutparams);
			
			((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
			((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5,5,5,5);
			if(m_edittext_bubble.getTag().equals("TextC"))
			{
					((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage-20, m_ivImage.getWidth()+1, m_ivImage.getWidth()+2));
			}
			   else
			   {
						((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage-20,m_hightOfImage, m_ivImage.getWidth()+1, m_ivImage.getWidth()+2));
			   }	
			((Button)m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage, 0));
			((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthOfImage, m_widthOfImage));
			((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth, 0, 0));
			((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthOfImage));
			((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthOfImage / 2, m_widthOfImage));
			((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthOfImage + 50));
			((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthOfImage, m_widthOfImage + 50));

			// The zoom frame itself is then enlarged by the same step from its current size.
			m_hightOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight());
			m_widthOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
			m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
			((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
			

		if(!m_edittext_bubble.getTag().equals("TextC"))
		{
		// Text padding is a fraction of the frame height; at 213 pixels the left is 26, right 21,
		// and cells 0 to 3 get top 71 and bottom 30, later cells the reverse.
		int p_left=(int)(0+m_hightOfImage/8);
		int p_right=(int)(0+m_hightOfImage/10);
		int p_top=0,p_bottom=0;
		if(Selected_OptionPosition_FromGrid<=3)
		{
			p_top=(int)(p_top+m_hightOfImage/3);
			p_bottom=(int)(p_bottom+m_hightOfImage/7);
		
			((EditText)m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right, p_bottom);
		}
		
		else
		{
			p_top=(int)(p_top+m_hightOfImage/7);
			p_bottom=(int)(p_bottom+m_hightOfImage/3);
			((EditText)m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right, p_bottom);
			
		}
		}
		
		}
	   // Remembered so the next change grows the box only if it inserts more characters than this
	   // one.
	   oldCount=count;
		}
  		}
  		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		if(m_edittext_bubble.getTag().equals("TextCu"))
		{
	   			
			// count here is the number of characters about to be replaced; at 9 or more the user
			// is warned and the keyboard hidden.
			if(count>=9)
			{
			Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character.", Toast.LENGTH_LONG).show();
			InputMethodManager inputManager = (InputMethodManager) 
					 getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			 
			}
		}
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		

		}
		});
	}	

		
	// image size depends on the screen height
	temp_hight=0;
	temp_width=0;
	// Overlay image size follows the screen height: 500 pixels or less gives 150, 900 or more 250,
	// otherwise 200.
	if(de_height<=500)
	{
		temp_hight=150;
		temp_width=150;
	}
	else if(de_height>=900)
	{
		temp_hight=250;
		temp_width=250;
		
	}
	else
	{
		temp_hight=200;
		temp_width=200;
	}
	if(AnimOrNot.equals("TextC"))
	{
		// Captions scale their backing image to temp_width x (temp_hight - 50), e.g. 200 x 150,
		// and then hide it with alpha 0 so only the caption box shows.
		m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight-50, true));				
				m_ivtmpImage.setAlpha(0);
	}
	else
	{
		if(AnimOrNot.equals("Sound"))
		{
			// Sound overlays show the sound icon at a fixed 50 x 50.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 50, 50, true));	
		}	
		else if(AnimOrNot.equals("Text"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight, true));	
		}
		else if(AnimOrNot.equals("TextCu"))
		{
		}
		else if(AnimOrNot.equals("S") || AnimOrNot.equals("") )
		{
				// Still and cropped images are written as PNG to Hello.png in the cache folder and
				// decoded back; each new overlay overwrites that file, and an IO error leaves the
				// image view empty.
				int ori_bitmap_height = p_bitmap.getHeight();
				int ori_bitmap_width = p_bitmap.getWidth();
				BitmapFactory.Options option = new BitmapFactory.Options();
				int ratio = ori_bitmap_height/ori_bitmap_width;
				File f = null;
				try {
				f = new File(m_context.getCacheDir(), "Hello.png");
				f.createNewFile();
				Bitmap bitmap = p_bitmap;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/ , bos);
				byte[] bitmapdata = bos.toByteArray();
				FileOutputStream fos = new FileOutputStream(f);
				try {
					fos.write(bitmapdata);
				} finally {
					fos.close();
				}
				m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), option));
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}	
		}
			
	 }

	
	// Animations read the same folder entry as a stream and add a SampleView of the current image
	// size as the zoom frame's first child, so it sits at index 0 ahead of the image view.
	if (AnimOrNot.equals("AnimG") ) {

		try {

			dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
					+ AppConstant.TAG_Folder_AnimationGIF);
			dirFiles = dir.listFiles();

			 FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
			 is = fis;

			 m_absZoomlayout.addView(new SampleView(this.m_context ,is ,temp_width,temp_hight));
		} catch (Exception e) {
			
		}

	}

	 else if (AnimOrNot.equals("AnimS")) {
	
	 try {
	 
	 dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
	 + AppConstant.TAG_Folder_AnimationGIF);
	 dirFiles = dir.listFiles();
	
	FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
	 is = fis;
	 m_absZoomlayout.addView(new SampleView(this.m_context
	 ,is ,temp_width,temp_hight));
	
	 } catch (Exception e) {
	
	 }
	 }
	
// Both layouts start at the canvas origin; their final position comes from dragging.
m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
	 m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

	// The image view's frame params: 250 (150 for sound) on screens 900 pixels or taller,
	// otherwise 160 (80 for sound).
	if(de_height>=900)
	{
		if(AnimOrNot.equals("Sound"))
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150, 150));
		}
		else
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250, 250));

		}
	}
	else
	{
		if(AnimOrNot.equals("Sound"))
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80, 80));

		}
		else
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160, 160));
		}
		
	}
	

	m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
	
	
	// Sound overlays get a delete button the size of the preview button, placed at x equal to the
	// preview button's y offset, e.g. 40 x 40 at (80, 0) in the small and medium layouts.
	if(AnimOrNot.equals("Sound"))
	{
		m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,
				m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y, 0);
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setTag(AnimOrNot);
		m_absTextlayout.addView(m_btnSDeleteImage);
	}
	else
	{
		m_absTextlayout.addView(m_btnSDeleteImage);	
	}
	// A canvas 900 pixels or taller gets a wider top-left padding in the zoom frame.
	if(m_absHeight>=900)
	{
		m_absZoomlayout.setPadding(10, 10, 5, 5);
	}
	else
	{
		m_absZoomlayout.setPadding(5, 5, 5, 5);
	}
	// Child order fixed here: 0 delete, 1 zoom frame, 2 zoom, 3 effect, 4 tick, 5 rotate. The
	// long-click, stretch, text and done code all address children by these indices.
	if(!AnimOrNot.equals("Sound"))
	{
		if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
		{
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);	
			m_absTextlayout.addView(m_btnZoom);	
			m_absTextlayout.addView(m_btnEffect);
			m_btnZoom.setVisibility(View.VISIBLE);
			// Animations keep the zoom button but hide the effect button.
			m_btnEffect.setVisibility(View.GONE);

			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.addView(m_btnRotate);
			
		}
		else
		{
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);	
			m_absTextlayout.addView(m_btnZoom);	
			m_absTextlayout.addView(m_btnEffect);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.addView(m_btnRotate);
		}
		
	}
	else
	{
		// Sound order: 0 delete, 1 icon, 2 preview, 3 tick; the tick uses the preview size at (y
		// offset, y offset), e.g. 40 x 40 at (80, 80).
		m_absTextlayout.addView(m_ivtmpImage);
		m_absTextlayout.addView(m_btnSoundPreview);
	m_layoutparamsDelete= new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,
		m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y,m_layoutparamsDelete.x);
		m_btnRight.setLayoutParams(m_layoutparamsDelete);
		m_absTextlayout.addView(m_btnRight);
		
		m_absTextlayout.setTag(AnimOrNot);	
		
	}
	
	// Text kinds add 6 edit box, 7 color and 8 font after the six standard children.
	if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC")||AnimOrNot.equals("TextCu"))
	{
		m_absTextlayout.addView(m_edittext_bubble);
		m_absTextlayout.addView(Img_btn_colorIcon);
		m_absTextlayout.addView(Img_btn_fontStyle);
	}
	
	
	
	m_absTextlayout.setDrawingCacheEnabled(true);
	m_absTextlayout.setClickable(true);
	m_absTextlayout.setId(0);
	m_ivtmpImage.setId(0);
	
	
	// This global layout listener only removes itself on the first pass.
	m_vtoTree= m_absTextlayout.getViewTreeObserver();
	m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener( ){
		@Override 
		public void onGlobalLayout() {
			m_absTextlayout  .getViewTreeObserver().removeGlobalOnLayoutListener(this);
			} 
			});
	
	
	// plays the sound for the selected position
	if(AnimOrNot.equals("Sound"))
	{
		// The overlay's id was set to 0 just above, so the recorded sound id is 0.
		SoundViewID=m_absTextlayout.getId();
		ListSoundID.add(SoundViewID);
		m_absolutelayout.addView(m_absTextlayout);
		ViewForDelete = (View) m_absTextlayout;
		int m_absLayout_hight=de_height-((int)Android_tab_container.tabiconsize+ 240+m_absTextlayout.getHeight());
		// Sound overlays sit near the top right: x is the screen width minus twice the logout
		// button height, y that height plus 10; with a 1080 pixel screen and a 96 pixel button
		// that is (888, 106).
		AbsoluteLayout.LayoutParams abs= new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT,(int)de_width-((int)Img_btn_logout.getHeight()*2),Img_btn_logout.getHeight()+10);
		m_absTextlayout.setLayoutParams(abs);
		
		File dirSound=new File(m_context.getFilesDir()+File.separator + AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_Music);
		dirFilesMusic = dirSound.listFiles();
		
	try {
	
			
		
		// Cell 0 means the sound was picked from the device; its player was already created in
		// onActivityResult, so it is only started here.
		if(Selected_OptionPosition_FromGrid==0)
		{
			String TempMusicPath=strMusicPath;
			m_btnSoundPreview.setTag(TempMusicPath);
			media_player.start();
		}
		else
		{
		// A folder sound replaces any previous player; the file is at cell - 1 because cell 0 is
		// the device pick.
		uriMusicPath	=null;
		if (media_player != null) {
			media_player.release();
		}
		media_player=new MediaPlayer();
		String getPathFromFS=dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();
		strMusicPath=getPathFromFS;
		String TempMusicPath=strMusicPath;
		m_btnSoundPreview.setTag(TempMusicPath);
		
		fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid - 1]);
		fd = fis.getFD();
		
		 // MediaPlayer keeps its own reference to the descriptor, so the stream can be closed once
		 // setDataSource returns.
		 try {
		 	media_player.setDataSource(fd);
		 } finally {
		 	fis.close();
		 }
		 media_player.prepare();
		 
		media_player.start();
		}
	
	} catch (Exception e) {

	}
	    
	}
	else
	{
		m_absolutelayout.addView(m_absTextlayout);	
	}
		
		// Adds a default ViewsVo at the front of the list for this overlay.
		ViewsVo m_signVo = new ViewsVo();
		m_arrSignObjects.add( 0 , m_signVo );
		
		
		// Drag for the image, and for text boxes once typing starts. The new position is the
		// previous one plus the finger's offset from the touch-down point; with a previous
		// position of (100, 50), a down at (20, 20) and a move to (35, 28) the overlay goes to
		// (115, 58).
		m_TemptouchImageListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
			
				
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();

					break;

				case MotionEvent.ACTION_UP:
                    
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					
					break;
				case MotionEvent.ACTION_POINTER_UP:
				
					
					break;
				case MotionEvent.ACTION_MOVE:
					m_dX = (float) (event.getX() - m_oldX);
					m_dY = (float) (event.getY() - m_oldY);
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;
					
					// The move is applied only if the overlay stays strictly inside the canvas;
					// otherwise it stays put and m_prevX/m_prevY are not updated.
					if ((m_posX > 0) && (m_posY > 0) && 
						(m_posX + v.getWidth()) < m_absolutelayout.getWidth() && (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) {
						
						
						// Text kinds move m_absTextlayout, the overlay built most recently; images
						// climb two parents, image to zoom frame to overlay.
						if(v.getTag().equals("Text") || v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
						{
							m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int)m_posX, (int)m_posY));
						}
						else
						{
							AbsoluteLayout m_absImage =(AbsoluteLayout) v.getParent();
							AbsoluteLayout m_absLayout=(AbsoluteLayout) m_absImage.getParent();
							m_absLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int)m_posX, (int)m_posY));					
						}
							
						
						// m_prevX/m_prevY are activity fields shared by every overlay and both
						// drag listeners, so each drag starts from the last position any overlay
						// reached.
						m_prevX = m_posX;
						m_prevY = m_posY;
					}

					break;
				}
				
				// Returning false leaves the event to other handlers, so long-clicks still fire on
				// the same view.
				return false;
			}
		};
		
		

		// Rotates the overlay by the change in the finger's angle around a pivot at twice the
		// image's width and height, measured in the rotate button's coordinates.
		m_rotateViewListener = new View.OnTouchListener() {
			
			public boolean onTouch(View view, MotionEvent event) {

				float x = event.getX();
				float y = event.getY();
				
				float xc =m_ivtmpImage.getWidth()*2;
				float yc =m_ivtmpImage.getHeight()*2;

				switch (event.getAction()) {
				
				case MotionEvent.ACTION_MOVE: {
					AbsoluteLayout m_absLayout = (AbsoluteLayout) view.getParent();
					
					// atan2 of (yc - y, x - xc) gives an angle in degrees with y pointing up; with
					// a start angle of 30, a current angle of 75 and a previous rotation of 10,
					// the overlay is set to 55 degrees.
					newFingerRotation = Math.toDegrees(Math.atan2(yc - y,x - xc));
					m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
					
					temp = (float) (viewRotation + newFingerRotation - fingerRotation);
					break;
				}

				// Touch-down starts from the last applied angle and records the finger's angle as
				// the reference.
				case MotionEvent.ACTION_DOWN: {
					viewRotation=temp;					
					fingerRotation = Math.toDegrees(Math.atan2(yc - y,x - xc));
					break;
				}

				case MotionEvent.ACTION_UP: {
					fingerRotation = newFingerRotation = 0;
					break;
				}

				}
				// Returning true consumes the gesture so the button does not also click.
				return true;
			}
		};
		
	
		// Resize by dragging the zoom button: a move down and to the right grows the image by 10
		// pixels per event, a move up and to the left shrinks it by the current m_scale.
		m_strecthArrowListener = new View.OnTouchListener() {
		
			
		
		public boolean onTouch(View v, MotionEvent event) {
			
			v.setClickable(true);
			v.setDrawingCacheEnabled(true);
		
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					
					m_newX = event.getX();
					m_newY = event.getY();
					float X_axix = m_newX - m_oldX;
					// Only strictly diagonal moves count; a purely horizontal or vertical drag
					// changes nothing.
					if(m_newX > m_oldX && m_newY > m_oldY) {

						m_hight_move=5;
						
						m_scale=10.0f;
					
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();

						int m_hightOfImage;
						int m_widthOfImage;
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							 m_hightOfImage = (int) (m_scale + ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 m_widthOfImage = (int) (m_scale + ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());

						}
						else
						{
							 	m_hightOfImage = (int) (m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 	m_widthOfImage = (int) (m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
						}
			
						 // m_widthDelete, the frame width plus the step, positions the buttons; a
						 // 170 pixel frame gives 180, which puts delete at (180, 0), zoom at (180,
						 // 180) and rotate at (90, 180).
						 m_widthDelete= (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());

					
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage, 0, 0);
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth=m_layoutparams.width;
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight=m_layoutparams.height;
						}
						else
						{
							((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						// The overlay is re-laid at its current position with wrap content so it
						// expands around the larger frame.
						m_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);
						((Button)m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, 0));
						((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete));
						((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth, 0, 0));
						((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete));
						((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete / 2, m_widthDelete));
						// Text boxes grow by 10 x 7 pixels and the color and font buttons move 50
						// pixels below the button row; the padding pattern depends on whether the
						// grid cell is 3 or less.
						if(AnimOrNot.equals("Text"))
						{
						if(Selected_OptionPosition_FromGrid<=3)
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/8), (int)(0+m_ivtmpImage.getHeight()/3) , (int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.BOTTOM);

						}
						else
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5) ,  (int)(0+m_ivtmpImage.getHeight()/10),(int)(0+m_ivtmpImage.getHeight()/3));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
						}
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
						if(AnimOrNot.equals("TextC"))
						{
							m_hight_move=m_hight_move+10;
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+7, 10, 10 ));
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}					
						if(AnimOrNot.equals("TextCu"))
						{
							m_absLayout = (AbsoluteLayout) v.getParent();
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+5, (m_ivImage.getWidth()/2), (m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);
							
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
					
						 // The zoom frame grows by the step last, from its size before this event.
						 m_hightOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight());
						 m_widthOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
						((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

					}

					// The shrink step is whatever m_scale holds: 10 after a grow, 3 or 10 after
					// typing, 0 before either.
					if(m_newX < m_oldX && m_newY < m_oldY) {
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
						int m_hightOfImage;
						int m_widthOfImage;
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							 m_hightOfImage = (int) (-m_scale+ ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 m_widthOfImage = (int) (-m_scale + ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
							
						}
						else
						{
							 m_hightOfImage = (int) (-m_scale+ ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 m_widthOfImage = (int) (-m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
							
						}
						
						 m_widthDelete= (int) (-m_scale +((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
						
						m_layoutparams= new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0,0);
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth=m_layoutparams.width;
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight=m_layoutparams.height;

							
						}
						else
						{
							((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						m_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);
						((Button)m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, 0));
						((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete));
						((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth, 0, 0));
						((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete));
						((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete / 2, m_widthDelete));
						if(AnimOrNot.equals("Text"))
						{						
						if(Selected_OptionPosition_FromGrid<=3)
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()-7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/8), (int)(0+m_ivtmpImage.getHeight()/3) , (int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
						}
						else
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()-7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5) ,  (int)(0+m_ivtmpImage.getHeight()/10),(int)(0+m_ivtmpImage.getHeight()/3));
						}
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));

						}
						if(AnimOrNot.equals("TextC"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()-12, 15, m_hight_move-15 ));
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
						if(AnimOrNot.equals("TextCu"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-7,m_edittext_bubble.getHeight()-10, (m_ivImage.getWidth()/2), (m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
						
						
						 // The frame shrinks by the same step from its current size.
						 m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() - m_scale  );
						 m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() - m_scale);
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage , m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
						((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
					}

					break;
				}
			return false;
			
			
		}
	};
	
	// Long-press on an overlay: re-enables dragging and shows its controls by child index, for the
	// first ViewsVo whose id matches.
	m_Long_ClickListener=new View.OnLongClickListener()
	{
	
		@Override
		public boolean onLongClick(View v) {
			
			v.setOnTouchListener(m_touchImagListener);
			int m_counter=0;

			while (m_counter< m_arrSignObjects.size()) {

			int m_iViewId=v.getId();
			if (m_iViewId==m_arrSignObjects.get(m_counter).getViewId()) 
			{
				
				
				// Animations show delete, frame, zoom, tick and rotate; sound shows delete,
				// preview and tick; text adds the color and font buttons and makes its edit box
				// focusable; other images show all six controls.
				if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(1).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(4).setVisibility(View.VISIBLE);
					abs.getChildAt(5).setVisibility(View.VISIBLE);
						
				}
				else if( v.getTag().equals("Sound"))
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(3).setVisibility(View.VISIBLE);
					
				}
				
				else if( v.getTag().equals("Text") || v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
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
				else
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(1).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(3).setVisibility(View.VISIBLE);
					abs.getChildAt(4).setVisibility(View.VISIBLE);
					abs.getChildAt(5).setVisibility(View.VISIBLE);
					
				}

				
			
			return false;
			}
		m_counter++;
		}
	
	return false;
	}
	};
	
	
	
	
	// Long-press on an image inside an overlay: climbs two parents to reach the overlay and shows
	// the same controls, leaving sound overlays unchanged.
	m_Long_TempClickListener=new View.OnLongClickListener() 
	{
		
		@Override
		public boolean onLongClick(View v) {
			v.setOnTouchListener(m_TemptouchImageListener);
			int m_counter=0;
			while (m_counter< m_arrSignObjects.size()) 
			{
				int m_iViewId=v.getId();
				if (m_iViewId==m_arrSignObjects.get(m_counter).getViewId()) 
				{
					
					
					if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
					{
						AbsoluteLayout absAni = (AbsoluteLayout)((AbsoluteLayout)v.getParent()).getParent();
						absAni.getChildAt(0).setVisibility(View.VISIBLE);
						absAni.getChildAt(1).setVisibility(View.VISIBLE);
						absAni.getChildAt(2).setVisibility(View.VISIBLE);
						absAni.getChildAt(4).setVisibility(View.VISIBLE);
						absAni.getChildAt(5).setVisibility(View.VISIBLE);
						
				
					}
					else if(!v.getTag().equals("Sound"))
					{
						if( v.getTag().equals("Text") || v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
						{
							AbsoluteLayout absAni = (AbsoluteLayout)((AbsoluteLayout)v.getParent()).getParent();
							absAni.getChildAt(0).setVisibility(View.VISIBLE);
							absAni.getChildAt(2).setVisibility(View.VISIBLE);
							absAni.getChildAt(4).setVisibility(View.VISIBLE);
							absAni.getChildAt(5).setVisibility(View.VISIBLE);
							absAni.getChildAt(7).setVisibility(View.VISIBLE);
							absAni.getChildAt(8).setVisibility(View.VISIBLE);
			
						}
						else
						{
							AbsoluteLayout absAni = (AbsoluteLayout)((AbsoluteLayout)v.getParent()).getParent();
							absAni.getChildAt(0).setVisibility(View.VISIBLE);
							absAni.getChildAt(2).setVisibility(View.VISIBLE);
							absAni.getChildAt(3).setVisibility(View.VISIBLE);
							absAni.getChildAt(4).setVisibility(View.VISIBLE);
							absAni.getChildAt(5).setVisibility(View.VISIBLE);
						}
					}
					return false;
				}
			m_counter++;
			}
			
		return false;
		}
		};

		// Drag for the whole overlay using its measured size; the same inside-canvas rule and
		// shared previous position as the image drag apply.
		m_touchImagListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:

					m_oldX = event.getX();
					m_oldY = event.getY();

					break;
				case MotionEvent.ACTION_UP:

					break;

				case MotionEvent.ACTION_POINTER_DOWN:

					break;
				case MotionEvent.ACTION_POINTER_UP:

					break;
				case MotionEvent.ACTION_MOVE:
					
					m_dX = (float) (event.getX() - m_oldX);
					m_dY = (float) (event.getY() - m_oldY);
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					if ((m_posX > 0) && (m_posY > 0) && 
						(m_posX + v.getWidth()) < m_absolutelayout.getWidth() && (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) 
					{
						v.setLayoutParams(new AbsoluteLayout.LayoutParams( v.getMeasuredWidth(), v.getMeasuredHeight(), (int) m_posX, (int) m_posY));
						m_prevX = m_posX;
						m_prevY = m_posY;
					}

					break;
				}
				
				return false;

			}
		};
		  
		// Sound overlays get only long-click and drag; other kinds also get the zoom and rotate
		// handlers.
		if(AnimOrNot.equals("Sound"))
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

	/**
	 * Click Listener for the text bubble: shows its option buttons and enables editing.
	 */

	private class Edit_BubbleListener implements View.OnClickListener {

		/**
		 * Shows the clicked bubble's controls and makes its edit box focusable; the touch listener
		 * and cursor go to the bubble held in m_edittext_bubble.
		 */
		@Override
		public void onClick(View v) {
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

			AbsoluteLayout  absLayout =(AbsoluteLayout)v.getParent();
			absLayout.getChildAt(0).setVisibility(View.VISIBLE);
			absLayout.getChildAt(2).setVisibility(View.VISIBLE);
			absLayout.getChildAt(4).setVisibility(View.VISIBLE);
			absLayout.getChildAt(5).setVisibility(View.VISIBLE);
			absLayout.getChildAt(7).setVisibility(View.VISIBLE);
			absLayout.getChildAt(8).setVisibility(View.VISIBLE);
			
			absLayout.getChildAt(6).setFocusable(true);
			absLayout.getChildAt(6).setFocusableInTouchMode(true);
			
			m_edittext_bubble.setCursorVisible(true);
			
		}
	}
	
	/**
	 *  Click Listener for Efect option
	 *
	 */
		private class ImageEffectListener implements View.OnClickListener {
		
		
		@Override
		public void onClick(View v) {
			
		 // The progress dialog stays up until EfectBackGround's onPostExecute dismisses it.
		 pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);	
	
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			new EfectBackGround().execute();
			

			// Assigned after execute(), yet in place for the effect dialog, because onPostExecute
			// and the grid click run on the UI thread only after this handler returns.
			abs_effect=(AbsoluteLayout)v.getParent();
			
			}
		}
		    

	/////////////////for Font Code/////////////

	public void OpenColor_PickerDialog() {

		// Uses the support fragment manager because this is a FragmentActivity and the dialog is a
		// support fragment.
		colorPickerDialog.show(getSupportFragmentManager(), "colorpicker");

	}

	@Override
	public void onFontSelected(FontPickerDialog dialog) {
		
		// FontPickerDialog returns a file path, so the typeface is loaded from the file system,
		// not from assets.
		temptf =  Typeface.createFromFile(dialog
				.getSelectedFont());

		m_edittext_bubble.setTypeface(temptf);
		
	}

	/**
	 * Rotates about the origin and lets createBitmap size the result to the rotated bounds; a 400
	 * x 300 bitmap rotated by 90 comes back 300 x 400.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Hands the source path in mFileTemp and the drawer option to MainActivity; the crop returns
	 * through onActivityResult with REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage(String selectOptionFromSlider) {

		Intent intent = new Intent(ActivityPanel5.this,
				MainActivity.class);

		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		intent.putExtra("Path", mFileTemp.getPath());
		intent.putExtra("Selected", selectOptionFromSlider);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

	}

	

	/**
	 * List adapter that draws each row's text in the font named by the matching entry of Liist, an
	 * asset file name.
	 */
	public class CustomArrayAdapter extends ArrayAdapter<String> {

		private Typeface tf;
		private int resource, textViewResourceId;
		private String[] objects;
		private List<String> Liist;
		private LayoutInflater inflater;

		public CustomArrayAdapter(Context context, int resource,
				int textViewResourceId, String[] objects, Typeface tf,
				List<String> liist) {
			super(context, resource, textViewResourceId, objects);
			// init members
			this.resource = resource;
			this.textViewResourceId = textViewResourceId;
			this.objects = objects;
			this.Liist = liist;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Rows are reused through convertView, but the typeface is loaded from assets again for
		 * every row shown.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// In case convertView is null we need to inflate resource file
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
			}

			// Each row is drawn in the font it names
			tf = Typeface.createFromAsset(getAssets(),
					Liist.get(position));

			TextView text = (TextView) convertView
					.findViewById(textViewResourceId);
			text.setTypeface(tf);
			text.setText(objects[position]);

			return convertView;
		}
	}

	/**
	 * Font list for custom bubbles: display names come from items and the asset files from
	 * mFontNames, matched by index.
	 */
	public void CustomFontPicker() {

		// Appends the same 16 names to mFontPaths on every call.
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
				"Anagram", "ANUDI", "ANUDRG", "BEARPAW","BowlbyOne-Regular", "BowlbyOneSC-Regular", "burnstown_dam", "CabinSketch-Bold", "CabinSketch-Regular", "comic_zine_ot", "KOMIKAX", "SF_Slapstick_Comic" };

		final Dialog dialog = new Dialog(m_context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);

		TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);
		text.setText("Select Font");

		CustomArrayAdapter adapter1 = new CustomArrayAdapter(this,
				R.layout.custom_alert_text, R.id.txt_option_value, items, tf,
				mFontNames);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(adapter1);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				dialog.dismiss();
 
				// The chosen font applies to m_edittext_bubble, the bubble built most recently.
				temptf = Typeface.createFromAsset(getAssets(),
						mFontNames.get(index));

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
	 * Back asks for confirmation; YES finishes this activity and NO only closes the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					m_context);

			// Setting Dialog Title
			alertDialog.setTitle(AppConstant.TAG_KWKComic);

			// Setting Dialog Message
			alertDialog.setMessage("Are you sure you want exit");

			// On pressing YES button
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							

							dialog.cancel();
							
							ActivityPanel5.this.finish();
						}
					});

			// on pressing NO button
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
	 * Downloads an image from a URL, saves it as ServerImage.png in the external KWKComic folder
	 * and sends it to the crop screen, or to the size warning when it is too large.
	 */
	public class DownloadImageFromServer extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setCancelable(false);
			pDialog.setTitle(AppConstant.TAG_KWKComic);
			pDialog.setMessage("Please wait downloading image from server");
			pDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {

			try {

				// Decodes straight from the URL's content stream; any failure, including a
				// non-image response, returns null.
				Bitmap bitmap = BitmapFactory.decodeStream((InputStream)new URL(f_url[0]).getContent()); 
				 
				File fpath = Environment.getExternalStorageDirectory();

				File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
				dir.mkdirs();
				File file = new File(dir, "ServerImage.png");
				FileOutputStream outputStream = new FileOutputStream(file);

				// PNG ignores the quality argument, so 50 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);

				outputStream.flush();
				outputStream.close();

				String strFilePath = file.getAbsolutePath();

				// mFileTemp is set on the background thread; onPostExecute reads it afterwards on
				// the UI thread.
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
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded
			super.onPostExecute(file_url);

			if (pDialog.isShowing())
				pDialog.dismiss();

			// A null result means the download or decode failed, which only shows a toast.
			if (file_url != null) {

				String path = mFileTemp.getAbsolutePath();

				Bitmap ori = BitmapFactory.decodeFile(path);
				// The same 2000 pixel limit as for gallery images: both dimensions below 2000 go
				// straight to cropping.
				if (ori.getWidth() < 2000 && ori.getHeight() < 2000) {

					mFileTemp = new File(path);
					startCropImage(String
							.valueOf(Seleted_OptionPosition_FromSlider));
				} else
					OpenAlertFor_ImageSize(fileUri, path, ori.getHeight(),
							ori.getWidth());

			} else {
				Toast.makeText(m_context, "Unable to download image", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Hides ("HideSound") or shows, for any other value, each sound overlay whose id appears in
	 * both m_arrSignObjects and ListSoundID, adjusting the shared height counters on each match.
	 */
	public void ClearSoundButtons(String ForWhat) {
		if (m_btnSoundPreview != null) {
			for (int index = 0; index < m_arrSignObjects.size(); index++) {

				// The inner loop stops at the first sound id matching this sign object.
				for (Integer id : ListSoundID) {
					if (id == m_arrSignObjects.get(index).getViewId()) {
						// While no text views are counted, the sign object's height is taken off
						// m_AddedViewsHeightText; otherwise only the text count goes down.
						if (m_totalTextViewCount <= 0) {
							m_AddedViewsHeightText = m_AddedViewsHeightText
									- m_arrSignObjects.get(index)
											.getViewHeight();

						} else
							m_totalTextViewCount -= 1;

						View v = findViewById(id);
						if (ForWhat.equals("HideSound"))
							v.setVisibility(View.GONE);
						else
							v.setVisibility(View.VISIBLE);

						break;
					}

				}

			}
		}

		return;
	}

	/**
	 * Builds the shared custom_alert layout as a login form for "Login"; any exception while
	 * building it is swallowed and no dialog appears.
	 */
	public void OpenAlertDilog(String dialogForWhat) {
		try {
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			final RelativeLayout ril_lay_login = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_login);
			RelativeLayout ril_lay_signup = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_signup);

			final EditText edt_login_username = (EditText) dialog
					.findViewById(R.id.edt_login_username);
			final EditText edt_login_password = (EditText) dialog
					.findViewById(R.id.edt_login_password);
			TextView txt_login_signup = (TextView) dialog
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

			edt_login_password.setHint(Html
					.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.login_password)
							+ "</font> "));
			edt_login_username.setHint(Html
					.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.login_username) + "</font> "));
			edt_signup_firstname.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_firstname)
					+ "</font> "));
			edt_signup_lastname.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_lastname)
					+ "</font> "));
			edt_signup_emailadd.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_emailadd)
					+ "</font> "));
			edt_signup_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_confirmpass)
					+ "</font> "));
			edt_signup_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.signup_password)
					+ "</font> "));

			text.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			ImageButton start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);

			// Only "Login" is handled; the form hides the skip link.
			if (dialogForWhat.equals("Login")) {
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

					// getting the values from the edittext
					if (edt_login_username.getText().toString().equals("")) {

						// Username is checked before password, so an empty username is reported
						// first.
						edt_login_username.setError("Enter Email");
					} else if (edt_login_password.getText().toString()
							.equals("")) {

						edt_login_password.setError("Enter Password");
					} else {

						// all details entered: build the login web service url
						String strUrl = (AppConstant.TAG_BaseUrl
								+ AppConstant.TAG_Method_Login_Images
								+ AppConstant.TAG_register_customer_emailaddress
								+ Uri.encode(edt_login_username.getText().toString().replace(" ", "")) + "&"
								+ AppConstant.TAG_register_customer_password + Uri.encode(edt_login_password
								.getText().toString())).replace(" ", "");
						// Spaces are stripped from the username and from the finished URL, and
						// both values are URI-encoded before Activity_Splash.SkipLogin performs
						// the login.
						dialog.dismiss();

						Activity_Splash.SkipLogin(strUrl, m_context);
					}

				}
			});

			dialog.show();
		} catch (Exception ex) {

		}
	}

	public void OpenAlertFor_ImageSize(final Uri selectedImage, final String picturePath, int height,
			int width) {
		// Warns about a large picture, showing its size as height * width, e.g. "Image size :
		// 2400*1600.", and lets the user choose another or carry on.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

		// Setting Dialog Title
		alertDialog.setTitle(AppConstant.TAG_KWKComic);

		// Setting Dialog Message
		alertDialog.setMessage("Image size : " + String.valueOf(height) + "*"
				+ String.valueOf(width) + "."
				+ getResources().getString(R.string.strLargeImage_Alert));

		// On pressing Gallery button
		alertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE);
					}
				});

		// on pressing Continue Anyway button
		alertDialog.setNegativeButton("Continue Anyway",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Continue uses the local file when there is one; otherwise it drops the
						// first three characters of the URI path and downloads the rest, as in
						// onActivityResult.
						if (picturePath != null) {
							mFileTemp = new File(picturePath);

							startCropImage(String
									.valueOf(Seleted_OptionPosition_FromSlider));
						} else {

							// No local file: fetch the image from the uri's path
							String newpath = selectedImage.getPath().substring(3);
							String[] path = { newpath };
							new DownloadImageFromServer().execute(path);

						}
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * About-us dialog: shows the server text in a WebView and a link that replaces it with the
	 * site.
	 */
	public void OpenAlertDilogAboutUS(String dialogForWhat) {
		try {
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_forgotpass);
			
			
			
			RelativeLayout ril_lay_login = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_forgot_pass);
			
			// Hides the forgotten-password form that shares this layout.
			ril_lay_login.setVisibility(View.GONE);
			
			WebView webVideo =(WebView)dialog
					.findViewById(R.id.webVideo);
		 
			
			TextView text = (TextView) dialog
					.findViewById(R.id.txt_forgot_pass);
			
			text.setText("About us");

			text.setTypeface(tf);
		 

			text.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			ImageButton start = (ImageButton) dialog
					.findViewById(R.id.img_btn_forgotstart);
			
			start.setVisibility(View.GONE);
			
			final TextView txt_aboutus = (TextView) dialog
					.findViewById(R.id.txt_aboutus);
			
			final TextView txt_aboutusSitelink = (TextView) dialog
					.findViewById(R.id.txt_aboutus_sitelink);
			
			txt_aboutus.setVisibility(View.VISIBLE);
			txt_aboutusSitelink.setVisibility(View.VISIBLE);
			txt_aboutus.setTypeface(tf);
			txt_aboutusSitelink.setTypeface(tf);
			txt_aboutusSitelink.setText(getResources().getString(R.string.strAboutUSSiteLink));
			txt_aboutusSitelink.setTextColor(Color.BLUE);
			
			
			try {
				
				webVideo.setVisibility(View.VISIBLE);
				
				webVideo.getSettings().setJavaScriptEnabled(true);
				webVideo.getSettings().setAllowFileAccess(true);

				String textq = "<html><body style=\"text-align:justify\"> %s </body></Html>";
				 
				// The message is inserted with %s into a justified HTML body; a literal % in the
				// text would break String.format.
				webVideo.loadData(String.format(textq, dialogForWhat), "text/html", "utf-8");
				webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				// Returning true after loadUrl keeps link navigation inside this WebView instead
				// of an external browser.
				webVideo.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(
							WebView view, String url) {
						view.loadUrl(url);
						return true; // then it is not handled by
										// default action
					}
				});

				webVideo.getSettings().setBuiltInZoomControls(true);
				webVideo
						.setScrollBarStyle(2);
				webVideo.setInitialScale(0);

				WebSettings settings = webVideo.getSettings();
				settings.setDefaultFontSize(50);
				settings.setLoadWithOverviewMode(true);
				settings.setUseWideViewPort(true);

				settings.setDomStorageEnabled(true);
				settings.setJavaScriptEnabled(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				
				
				
				 
			} catch (Exception e1) {

			}

			imh_btncancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();

				}
			});
			
			// The link hides both text views and loads the site into the same WebView with the
			// same settings.
			txt_aboutusSitelink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					 
					txt_aboutus.setVisibility(View.GONE);
					txt_aboutusSitelink.setVisibility(View.GONE);
				 
					try {
						
						webVideo.setVisibility(View.VISIBLE);
						
						webVideo.getSettings().setJavaScriptEnabled(true);
						webVideo.getSettings().setAllowFileAccess(true);

						webVideo.loadUrl("http://comicsite.example");
						webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

						webVideo.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true; // then it is not handled by
												// default action
							}
						});

						webVideo.getSettings().setBuiltInZoomControls(true);
						webVideo
								.setScrollBarStyle(2);
						webVideo.setInitialScale(0);

						WebSettings settings = webVideo.getSettings();
						settings.setLoadWithOverviewMode(true);
						settings.setUseWideViewPort(true);

						settings.setDomStorageEnabled(true);
						settings.setJavaScriptEnabled(true);
						settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						 
					} catch (Exception e1) {

					}
				 
				}
			});

			dialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * A null purchase returns false; any other purchase returns true.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		if (p == null) {
			return false;
		}
		String payload = p.getDeveloperPayload();

		// The developer payload is read but not verified; any purchase is
		// accepted.

		return true;
	}

	/**
	 * Finds the MediaStore content URI for a file by matching its DATA path, inserts a new row
	 * when the file exists but is not indexed, and returns null when it does not exist.
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			// The row id is appended to the images collection URI, giving a URI of the form images
			// URI / id.
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}


	/**
	 * Downloads every image of kit KitID, then saves them to the KitImage folder and opens the
	 * free or paid kit dialog.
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
			// The kit id is read here on the UI thread, before doInBackground starts, so later
			// changes to KitID do not affect this download.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_Kitimages
					+ AppConstant.TAG_Image_Kit_ID + KitID;

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Progress shows the item count; for 4 items the message runs from "1 / 4" to "4 / 4".
			pDialog.setMessage(AppConstant.pDialog_Message_count + values[0]
					+" / " +values[1]);

		}

		@Override
		protected Bitmap doInBackground(String... falg) {
			try {
				ServiceHandler SH = new ServiceHandler();
				// strResponse is a field so onPostExecute can parse the same response again.
				strResponse = SH.makeServiceCall(strURL, 1);
				JSONObject jObj = new JSONObject(strResponse);				
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						publishProgress(String.valueOf(i+1), String.valueOf(jArray.length()));
						JSONObject innerObj = jArray.getJSONObject(i);
						ObjImage = new Image();
						ObjImage.setStrImageID(
								innerObj.getString(AppConstant.TAG_ImageID));
						// Paths are URL-decoded and then spaces become %20 so new URL(path) can
						// fetch them; ".../my hero.png" becomes ".../my%20hero.png".
						String path = URLDecoder.decode((String) 
								innerObj.getString(AppConstant.TAG_ImagePath),
								"UTF-8");
						String IsPaidOrNot=innerObj.getString(AppConstant.TAG_ImageTypeID);
						path = path.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);
						ObjImage.setImageKitID(
								innerObj.getString(AppConstant.TAG_ImageKitID));
						ObjImage.setStrImageName(
								innerObj.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(
								innerObj.getString(AppConstant.TAG_ImageCategoryID));
						// Each image is fetched in sequence on this background thread; one failure
						// jumps to the catch and stops the loop, leaving the images fetched so far
						// in the list.
						Bitmap b = BitmapFactory.decodeStream((InputStream) 
								new URL(path).getContent());
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);

					}
				}

			} catch (Exception e) {

				// a toast can only be shown from the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(m_context, "Error in Downloding images",
								Toast.LENGTH_LONG).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			
				// remove the existing images for Kits once the download is complete
				
				try {
					JSONObject jObj = new JSONObject(strResponse);
					// Complete only when the status is "1" and the list holds at least as many
					// images as the response lists.
					boolean isComplete = jObj.getString(AppConstant.TAG_Status).equals("1")
							&& ArrayList_Images.size() >= jObj.getJSONArray(AppConstant.TAG_Data).length();
					//	Save all Image in Kitamges folder
					dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator
							+ AppConstant.TAG_Folder_KitImage);
					dir.mkdirs();
					// Old kit files are deleted only when the new set is complete, so a failed
					// download keeps the previous kit.
					if(isComplete && dir.isDirectory())
					{
					    String[] children = dir.list();
					    for (int i = 0; i < children.length; i++)
					    {
					        new File(dir, children[i]).delete();
					    }
					}
				if (isComplete) {
                    JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						// Each file is named by image name plus index, e.g. "cape" at index 2
						// becomes "cape2.Png".
						File file = new File(dir,ArrayList_Images.get(i).getStrImageName()+i+".Png");
						// Names come from the server; a name whose canonical path would land
						// outside the KitImage folder is skipped rather than written.
						if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
							continue;
						}
						FileOutputStream fOut = new FileOutputStream(file);
						ArrayList_Images.get(i).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);
						fOut.flush();
						fOut.close();
					}
					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}
					
					// Type id "1" on the first image with a non-zero kit id opens the
					// free-download dialog; otherwise the buy dialog opens, priced with KitPrise.
					if(ArrayList_Images.get(0).getStrImageTypeID().equals("1") && !"0".equals(ArrayList_Images.get(0).getSttImageKitID()))
					{
				    	ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;					    						  	
					    customer_ID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					    KitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
					    // OpenNormalDialog sizes its grid from ArrayList_Images before the clear
					    // below, so the dialog keeps the count.
					    OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "free_kitimage");					    						   
					    if(ArrayList_Images.size() >= 0)
							{
								 ArrayList_Images.clear();							 
							}
					}
					else
					{					   
						ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;  
						customer_ID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					    KitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
						OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "kitimage");
						if(ArrayList_Images.size() >= 0)
						{
							ArrayList_Images.clear();							 
						}
					}
                    }
                    else
					{
						// Incomplete or failed responses show the server's message.
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
						GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
					}
				} catch (Exception e) {					
					e.printStackTrace();					
					if (pDialog != null && pDialog.isShowing()) {
						pDialog.dismiss();
					}
				}

		}

	}
	
	/*
	 * [Method Name* : ImageDeleteListener Method
	 *  this called when user click on delete item contain on popup.
	 */
	private class ImageDeleteListener implements OnClickListener 
	{ 
	    /**
	     * Confirms, then removes the overlay whose delete button was pressed, drops its ViewsVo
	     * and stops the shared player if that overlay was a sound.
	     */
	    public void onClick(final View v) 
	    { 
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_context);
 
			// set title
			alertDialogBuilder.setTitle("KWKComic");
	 
				// set dialog message
			alertDialogBuilder
				.setMessage("Are you sure you want to delete ?")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
					{ 
						// Decremented on confirmation, before the matching sign object is looked
						// up.
						m_ImageCount--;
						int counter = 0;															
				    	while(counter < m_arrSignObjects.size())
				    	{				   						    							    		
				    		if (v.getId() == m_arrSignObjects.get(counter).getViewId()) 
				    		{				    				    			
				    			if(m_totalTextViewCount <= 0)
								{
									m_AddedViewsHeightText = m_AddedViewsHeightText - (m_arrSignObjects.get(counter).getViewHeight());
					    		}
				    			else
					    		{
					    			m_totalTextViewCount--;
					    		}
				    			// The button is removed with its overlay, but its parent link to
				    			// the overlay remains, so the tag check below still works.
				    			m_absolutelayout.removeView((View)v.getParent());
				    			m_arrSignObjects.remove(counter);
				    			if(((View)v.getParent()).getTag().equals("Sound")&&media_player.isPlaying()==true)
				    			{
				    				media_player.stop();
				    			}
				    			break;
				    		}
				    		counter++;
				    	}				    				    	
					}
				  })
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
	 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();
	    	
	    }
	} 
	
	/*
	 * [Method Name* : EfectBackGround Method
	 */
	public class EfectBackGround extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) 
		{
			// MakeEffectImages fills ImageAdapter.Arraylist_Effectimages from bmpOriginal off the
			// UI thread.
			ImageAdapter.MakeEffectImages(bmpOriginal);	
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			final ArrayList<Bitmap> alEffects = new ArrayList<Bitmap>();		
			Bitmap bmp = bmpOriginal;
			final Dialog dialog = new Dialog(m_context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);
			ImageButton imh_btncancel, img_btn_start;
			TextView text = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);		
			img_btn_start= (ImageButton) dialog
					.findViewById(R.id.img_btn_start);
			img_btn_start.setVisibility(View.GONE);
			ListView list = (ListView) dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);
			GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);
		    // -1 as the option tells this ImageAdapter it is the effect grid rather than a drawer
		    // option's grid.
		    ImageAdapter adapter =new ImageAdapter(m_context,effect,bmp,-1,null,"");
			grid.setAdapter(adapter);
			imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
			if(pDialog.isShowing()){ pDialog.dismiss(); }
			
			grid.setOnItemClickListener(new OnItemClickListener() {
				 public void onItemClick(AdapterView<?> arg0, View view, int position,
                         long arg3) {
				 // The effect replaces the bitmap of the zoom frame's first child in abs_effect;
				 // if the position cannot be read, the first effect is used.
				 ImageView imgview = null;
					try{
						imgview=(ImageView) ((AbsoluteLayout) abs_effect.getChildAt(1)).getChildAt(0);
					 imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
					 dialog.dismiss();}
					 catch (Exception e) {
						 imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(0));
						 dialog.dismiss();
					}
					// The effect list is cleared after each choice, so a new effect dialog needs a
					// new EfectBackGround run.
					ImageAdapter.Arraylist_Effectimages.clear();
				  }
				});
			
			imh_btncancel.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					dialog.dismiss();					
				}
			});
			dialog.show();						
			super.onPostExecute(result);
		}
		
	
	}
	
	/*
	 * [Method Name* : ImageRightListener Method
	 * This method called when click on done option on image edit screen.
	 */
	private class ImageRightListener implements OnClickListener 
	{  
	    @SuppressWarnings("deprecation")
		public void onClick(View v) 
	    {      
	    	
	    	// Finishes editing an overlay: clears its drag listeners and hides the controls by
	    	// child index, for the first ViewsVo whose id matches the tick's id.
	    	int counter=0;
	    	while(counter < m_arrSignObjects.size())
	    	{
	    		
	    		if (v.getId() == m_arrSignObjects.get(counter).getViewId())
	    		{
				    AbsoluteLayout abs=(AbsoluteLayout)v.getParent();
					abs.setOnTouchListener(null);
					// Animations clear the SampleView's listener; other non-sound overlays clear
					// the image's listener and hide tick and rotate.
					if((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS")))
					{
						((SampleView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
					}
					else if(!v.getTag().equals("Sound"))
					{
						((ImageView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
						abs.getChildAt(4).setVisibility(View.GONE);
			    		abs.getChildAt(5).setVisibility(View.GONE);
					}
					// For sound these indices are delete, preview and tick; for the rest delete,
					// zoom and effect.
					abs.getChildAt(0).setVisibility(View.GONE);
					abs.getChildAt(2).setVisibility(View.GONE);
			    	abs.getChildAt(3).setVisibility(View.GONE);
			    	if((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS")))
			    	{
			    		abs.getChildAt(4).setVisibility(View.GONE);
			    		abs.getChildAt(5).setVisibility(View.GONE);
			    	}
			    	else if(v.getTag().equals("Sound"))
			    	{}
			    	else if(v.getTag().equals("Text")||v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
					{
			    		// Text kinds lock m_edittext_bubble, hide the keyboard if a view has
			    		// focus, and hide the color and font buttons.
			    		m_edittext_bubble.setCursorVisible(false);
			    		m_edittext_bubble.setClickable(false);
				    	m_edittext_bubble.setFocusable(false);
						InputMethodManager inputManager = (InputMethodManager) 
						        getSystemService(Context.INPUT_METHOD_SERVICE);

						inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
						    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						abs.getChildAt(7).setVisibility(View.GONE);
		    	    	abs.getChildAt(8).setVisibility(View.GONE);
					}
				    	
	    	break;
	    	}	   
	    	counter++;
	    	}	    	
	    }
	}
	/**
	 * Fetches the about-us text from strURL and shows it with OpenAlertDilogAboutUS.
	 */
	public class GetAboutUS extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(m_context);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setTitle(m_context.getResources().getString(
					R.string.ProgressDialog_title));
			pDialog.setCancelable(false);
			pDialog.setMessage(m_context.getResources().getString(
					R.string.ProgressDialog_message));
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				ServiceHandler Sh = new ServiceHandler();
				// A failed call leaves strResponse unchanged, so onPostExecute may parse an
				// earlier response.
				strResponse = Sh.makeServiceCall(strURL, 1);

			} catch (Exception e) {

			}
			return strResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// The text is the "Aboutus" field of the first data entry; a parse failure only
				// closes the progress dialog.
				JSONObject jObj = new JSONObject(strResponse);
				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				JSONObject innerObj = jArray.getJSONObject(0);
				String msg = innerObj.getString("Aboutus");
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				
				OpenAlertDilogAboutUS(msg);
			} catch (Exception e) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
			super.onPostExecute(result);
		}
	}
	private class SoundButtonListener implements OnClickListener {
	     public void onClick(View v) {
		 
			 // The preview button's tag holds the sound file path set when the overlay was
			 // created.
			 String path = v.getTag().toString();
			 // A tap pauses a playing sound; otherwise a new player is created from the path and
			 // started.
			 if(media_player.isPlaying()){
		     		media_player.pause();}
		     	else
		     	{try{

	        	media_player = new MediaPlayer();
				fis = new FileInputStream(new File(path));
				fd = fis.getFD();
				media_player.setDataSource(fd);
				fis.close();
				media_player.prepare();
				media_player.start();
				}
				catch (Exception e) {
					try{
	        	e.printStackTrace();
	        	// If opening the path fails, it falls back to MediaPlayer.create on uriMusicPath,
	        	// the last URI picked from the device, and any further error is ignored.
	        	media_player = new MediaPlayer();
	        	 media_player = MediaPlayer.create(m_context, uriMusicPath);
	        	 m_btnSoundPreview.setTag(path);
	 			 media_player.start();
	 			}catch (Exception e2) {
				}
				}
		     	}}
	}
	/**
	 * Posts a customer's kit purchase to the transaction service; params are customer id then kit
	 * id.
	 */
	public class SavePaymentDetail extends AsyncTask<String, String, String> {

		private Context mContext;
		public SavePaymentDetail(Context con)
		{
			mContext=con;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Builds the transaction URL from the two parameters; strURL and strResponse are
			// shared fields, so another task running at the same time can overwrite them.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_CustomerTransaction
					+ AppConstant.TAG_Image_CustomerID + params[0]+"&"
					+ AppConstant.TAG_Image_Kit_ID + params[1];

			ServiceHandler SH = new ServiceHandler();
			strResponse = SH.makeServiceCall(strURL, 1);
			return null;
			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject jObj = new JSONObject(strResponse);				
				// Status "1", or the message that the kit id is already inserted, triggers the kit
				// download through Activity_Splash_Login; any other answer, or a parse failure,
				// does nothing.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
				} else {
					if(jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted")){
						Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
