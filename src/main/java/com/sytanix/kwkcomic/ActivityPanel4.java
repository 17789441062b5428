/*
 * Runs one panel of a comic editor: an absolute-layout canvas that takes backgrounds, photos,
 * sounds, stickers, bubbles, captions and animations, each placed as a movable container of an
 * image and control buttons. A drawer choice opens a grid dialog. A tap there either starts a
 * gallery, camera or audio picker, whose result returns through onActivityResult and the crop
 * screen, or calls InsertPhoto, which parses the file name and passes the bitmap to
 * getImageLayout. Paid kit items need a login and a kit download before a buy button starts the
 * in-app purchase. Positions, folder listings and the newest text field are shared fields that
 * later steps read.
 */
package com.sytanix.kwkcomic;
import android.annotation.SuppressLint;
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
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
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

public class ActivityPanel4 extends FragmentActivity implements
		View.OnClickListener,FontPickerDialog.FontPickerDialogListener {

	/**
	 * Set from the id of the most recently placed sound container, which getImageLayout has just
	 * set to 0, and then appended to ListSoundID.
	 */
	public static int SoundViewID;
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	/**
	 * Request code of the crop screen started by startCropImage; under this code onActivityResult
	 * reads the cropped file from the result's "Path" extra.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	
	/**
	 * Top bar controls, looked up again in each onCreate; since they are static, they point at the
	 * views of the panel created last.
	 */
	public static ImageButton Img_btn_tab_share;
	public static ImageButton Img_btn_tab_next;
	public static ImageButton Img_btn_tab_previous;
	public static ImageButton Img_btn_logout;
	public static SlidingDrawer sliding_drawer;
	/**
	 * Copied from the "tabscount" extra of the starting intent; onCreate throws if the intent
	 * carries no extras.
	 */
	public static int tabscount;
	public static Context static_context;
	/**
	 * One player shared by every sound item. Placing a sound from a file releases and replaces it,
	 * the preview button replaces it again, and deleting a sound container stops it if it is
	 * playing.
	 */
	public static MediaPlayer media_player;
	public static View share_view;	
	/**
	 * A single progress dialog slot shared by every task and result handler. Each new task
	 * overwrites it, so the isShowing and dismiss checks always act on the dialog created last.
	 */
	static ProgressDialog pDialog;
	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	/**
	 * Set by DownloadURLs to the list held by Activity_Splash_Login once a kit download finishes.
	 */
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	
	/**
	 * The purchase guard that this class reads and increments is
	 * ActivityPanel1.REQUEST_CODE_INAPPPURCHASE, not this field.
	 */
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	
	// IN App CLASS INSTANCE
	IabHelper mHelper;
	ImageAdapter adapter;

	final int CAMERA_CAPTURE = 4000;
	final int CROP_PIC = 2000;

	AnimationDrawable Sprite_animation = new AnimationDrawable();

	/**
	 * Icons for the drawer list, in the same order as the Array_of_select_action_txt labels. A
	 * row's position becomes Seleted_OptionPosition_FromSlider, whose values 0 to 8 are handled by
	 * Selected_Option_FromAction.
	 */
	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus, };
			
	/**
	 * Nine built-in background cells: cell 0 opens the gallery, cell 1 the camera, and the rest
	 * are colours. Its length, 9, is also the grid position where downloaded background files
	 * begin, so cell 11 maps to background file index 2.
	 */
	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet,
			R.color.Chocolate, R.color.BlanchedAlmond, R.color.Cornsilk,
			R.color.Red, };

	private Integer[] array_caption = {};
	
	/**
	 * captureImage passes the literal 200 and getOutputMediaFile compares against 200, which is
	 * the value of this constant. Any other type makes getOutputMediaFile return null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 200;
	
	ImageView[] Drable_Images;
	ImageView Dragable_Source;
	int DragableSourcecount;
	
	boolean keyDel = false;
	
	
	/**
	 * Holds the sound container placed last.
	 */
	public static View ViewForDelete;
	public static ImageButton Img_btn_colorIcon;
	public static ImageButton Img_btn_fontStyle;
	ImageView iv_absolute;
	/**
	 * The canvas. Every item container is a direct child of it, and both drag listeners keep items
	 * inside its width and height.
	 */
	public static AbsoluteLayout m_absolutelayout;
	public static AbsoluteLayout m_absolutelayout_music;
	
	/**
	 * Width of the resized zoom frame: the frame's old width plus or minus m_scale. The stretch
	 * listener uses it as the x and y offset of the delete, zoom, tick and rotate buttons.
	 */
	public static int m_widthDelete = 0;
	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	/**
	 * Starting size of a placed item, chosen in getImageLayout from the screen height: 150 up to
	 * 500 px, 250 from 900 px, and 200 in between.
	 */
	int temp_width = 0;
	int temp_hight = 0;
	/**
	 * Container whose effect button was pressed; EfectBackGround writes the chosen effect bitmap
	 * into the image inside its child 1.
	 */
	AbsoluteLayout abs_effect = null;
	String tagAnimorNot = "";
 
	  // Activity request codes
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int RESULT_LOAD_IMAGE = 300;
    private static final int RESULT_LOAD_MUSIC = 400;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	
    
    private static final String IMAGE_DIRECTORY_NAME = "KWKComic";
	/**
	 * getImageLayout raises this only while it is below 1, and adds 90 to
	 * m_viewsAddedHeightEmotions at that time; every confirmed delete lowers it by one.
	 */
	private int m_ImageCount;
	/**
	 * Side length in px of the square control buttons. setViewsHeightDynamically sets it to 50, 60
	 * or 80 by panel height, and the text watcher and stretch listener reuse it whenever they move
	 * the buttons.
	 */
	private int m_deleteEditHeightwidth;
	
	/**
	 * File handed to the crop screen. It is set from the camera output, the gallery path or a
	 * downloaded image, and is read again for its EXIF orientation after a photo is cropped.
	 */
	private File mFileTemp;
	
	CropImageView cropImageView;
	
	/**
	 * The container built by the latest getImageLayout call and the frame inside it that holds the
	 * image. Both are reassigned for each new item, and the text-drag listener moves whichever
	 * container these point to.
	 */
	public static AbsoluteLayout m_absZoomlayout,m_absTextlayout;
	
	TextView txt_select_action;
	TabHost tabHost;
	
	/**
	 * Streams used to hand sound files to MediaPlayer and animation files to SampleView.
	 */
	FileInputStream fis;
	FileDescriptor fd;
	InputStream is;
	int selected_numberof_length;
	int selected_panel;
	
	/**
	 * Passed as the item array of the effects grid shown by EfectBackGround.
	 */
	public static int[] effect = new int[5];
	
	/**
	 * Controls of the item placed last; each getImageLayout call creates new buttons and
	 * overwrites these.
	 */
	public static Button m_btnZoom,m_btnRotate,m_btnRight,m_btnEffect,m_btnSoundPreview,m_btnSDeleteImage;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	
	/**
	 * Layout params created by setViewsHeightDynamically. AbsoluteLayout.LayoutParams takes width,
	 * height, x and y in that order.
	 */
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption,m_layoutParam_Font,m_layoutParam_Edittext,m_layoutParam_Color,m_layoutParam_CustomEdittext;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit,m_layoutparams,m_layoutparamsDelete,m_layoutparam_soundPreview;
	
	ColorPickerDialog colorPickerDialog;
	
	private Dialog m_dialog;
	
	/**
	 * Text field of the most recent text item, starting as the one in the layout. The colour
	 * picker, font picker and tick listener all act on this field, not on the bubble that was
	 * tapped.
	 */
	private EditText m_edittext_bubble;
	
	/**
	 * m_ivImage is the layout's card view, whose width offsets some bubble text fields.
	 * m_ivtmpImage is the image of the item placed last, and the rotate listener takes its size
	 * for the pivot.
	 */
	private ImageView m_ivImage,m_ivtmpImage,m_ivtempImageMusic;
	/**
	 * Bitmap of the item placed last. The effects task renders its variants from this, whichever
	 * item's effect button was pressed.
	 */
	Bitmap bmpOriginal;
	
	public static ImageButton Img_btn_sound_preview,Img_btn_preview_fullView,img_btn_preview,img_btn_cancel_preview;
	
	public static int m_totalTextViewCount = 0;
	public static int m_AddedViewsHeightText = 0;
	
	/**
	 * Grows by 90 only when the first item is placed.
	 */
	private int m_viewsAddedHeightEmotions = 0;
	
	public static ArrayList<ViewsVo> m_arrSignObjects;
	
	/**
	 * mFontNames holds asset file names and mFontPaths short labels, both in the same order, so
	 * index i of one names the same font as index i of the other.
	 */
	private List<String> mFontPaths;
	private List<String> mFontNames;
	
	/**
	 * tf styles dialog titles and labels; temptf is the last typeface chosen for a bubble.
	 */
	Typeface tf,temptf;
	
	/**
	 * Positions chosen in the grid and in the drawer. They are stored before any picker or
	 * download starts, because InsertPhoto, onActivityResult and getImageLayout read them later.
	 */
	int Selected_OptionPosition_FromGrid,Seleted_OptionPosition_FromSlider;
	/**
	 * KitPrise is the text between "_Price" and "_PID" in the chosen file's name, and it is shown
	 * on the buy button.
	 */
	String Selected_OptionFrom_Slider,KitPrise;
	String KitID;
	
	/**
	 * Reused by DownloadURLs for each downloaded entry; a new Image is created for each entry
	 * before it is added to ArrayList_Images.
	 */
	Image ObjImage;
	
	String customer_ID;
	
	/**
	 * Images restored from the JSON list stored in preferences under TAG_Arraylist_name.
	 */
	List<Image> lcs;

	/**
	 * Entries fetched by DownloadURLs. Its size sets the cell count of the kit grid, and it is
	 * cleared once that grid is built.
	 */
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	Button[] PanelButtons;
	View[] PanelViews;
	ImageView btn_open_slider;
	int de_height;
	int de_width;
	File dir;
	File[] dirFiles;
	File[] dirFilesMusic;
	Uri fileUri;
	File file_fordelete;
	/**
	 * Rotation state. fingerRotation is the finger's angle at touch down, viewRotation is the
	 * container's rotation at that moment, and temp is the last rotation applied, which becomes
	 * the start of the next gesture.
	 */
	double fingerRotation;
	double newFingerRotation;
	float viewRotation;
	float temp;
	String getSelected;
	HorizontalScrollView horizontalScrollView;
	ListView list_slider;
	FasterAnimationsContainer mFasterAnimationsContainer;
	ViewTreeObserver m_vtoTree;
	String strMusicPath;
	String strOrientation;
	String strResponse;
	String strURL;
	Uri uriMusicPath;

	/**
	 * Touch state shared by both drag listeners. m_prevX and m_prevY hold the last accepted
	 * position, so a new drag of any item continues from where the previous drag left off.
	 */
	private int m_DisplayWidth;
	private int m_height;
	private int m_hight_move;
	private int m_absHeight = 0;
	private float m_dX;
	private float m_dY;
	private float m_newX;
	private float m_newY;
	private float m_posX;
	private float m_posY;
	private float m_scale;
	private float m_oldDist = 1.0F;
	private float m_oldX = 0.0F;
	private float m_oldY = 0.0F;
	private float m_prevX = 0.0F;
	private float m_prevY = 0.0F;
	private Display m_screen;
	private LinearLayout m_llTopLayout;
	/**
	 * Set here and again in onCreate; used as the context for dialogs, preferences and async
	 * tasks.
	 */
	private Context m_context = this;

	private View.OnLongClickListener m_Long_ClickListener;
	private View.OnLongClickListener m_Long_TempClickListener;
	private View.OnTouchListener m_TemptouchImageListener;
	private View.OnTouchListener m_rotateViewListener;
	private View.OnTouchListener m_soundTouchListener;
	private View.OnTouchListener m_strecthArrowListener;
	private View.OnTouchListener m_touchImagListener;

	/**
	 * ListSoundID collects the ids recorded for sound containers; ClearSoundButtons matches them
	 * against m_arrSignObjects to hide or show those views.
	 */
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();
	
	
	/**
	 * Set true when a purchase callback or the billing helper's result handling reports success or
	 * an already owned item.
	 */
	public static Boolean isRequestCodeOK = false;

	/**
	 * Inventory is queried after billing setup, but neither outcome changes any state here.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (mHelper == null || !result.isFailure()) {
			}
		}
	};

	// A completed and verified purchase, or an item already owned, marks the payment for the panel of the current tab as done, once
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// The kit file picked from the grid is deleted before the result is examined, whatever
			// the outcome.
			file_fordelete.delete();
			if (mHelper == null) {
				if (result.hashCode() == 7
						&& result.getMessage().contains("Unable to buy item (response: 7:Item Already Owned)")) {
					isRequestCodeOK = true;
					int tab = Android_tab_container.tabHost.getCurrentTab();
					// The value 123 is set just before launchPurchaseFlow. Raising it after
					// savePayment makes any later callback skip saving until the next buy click
					// resets it. Tabs 0 to 5 map to panel classes 1 to 6, so the payment is saved
					// through the class of the panel on screen.
					if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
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
								ActivityPanel5.savePayment(m_context);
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
			} else if (result.isFailure()
					&& result.getMessage() != null
					&& result.getMessage().contains("Item Already Owned")) {
				// An already owned item is treated like a fresh purchase, so the payment record is
				// still saved.
				isRequestCodeOK = true;
				int tab = Android_tab_container.tabHost.getCurrentTab();
				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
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
							ActivityPanel5.savePayment(m_context);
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
			} else if (!result.isFailure() && purchase != null && verifyDeveloperPayload(purchase)) {
				isRequestCodeOK = true;
				int tab = Android_tab_container.tabHost.getCurrentTab();
				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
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
							ActivityPanel5.savePayment(m_context);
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
	};
	
	public ActivityPanel4() {

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView; requesting it after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel4);
		m_context = this;

		// Screen size in px, kept in de_width and de_height; getImageLayout picks item sizes and
		// the sound position from these values.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		de_width = width;
		de_height = height;

		// Billing setup runs asynchronously. The inventory query starts only on success, and the
		// mHelper null check covers the helper being disposed in onDestroy before setup finishes.
		mHelper = new IabHelper(ActivityPanel4.this, AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					if (mHelper == null)
						return;
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});

		// The preference holds a JSON array, which Gson turns back into a list of Image through
		// the TypeToken's generic type.
		String json = GetSharePreference.GetInstance(m_context).GetStringPreferences(
				AppConstant.TAG_Arraylist_name);
		Gson gson = new Gson();
		Type collectionType = new TypeToken<List<Image>>() {
		}.getType();
		lcs = gson.fromJson(json, collectionType);

		// The activity must be started with extras holding "tabscount" and "Ori". An "Ori" of
		// "Port" selects the portrait background; any other value selects the landscape one.
		final Bundle bundle = this.getIntent().getExtras();
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		// This local adapter shadows the adapter field, and it is the one the drawer list uses
		// below.
		CustomList adapter = new CustomList(ActivityPanel4.this,
				getResources().getStringArray(R.array.Array_of_select_action_txt), imageId);

		// Nine swatches in three columns, with the last swatch preselected. The chosen colour is
		// applied to m_edittext_bubble, which is whichever text field was created last.
		this.colorPickerDialog = new ColorPickerDialog();
		this.colorPickerDialog.initialize(R.string.dialog_title, new int[] { 0XFF00FFFF,
				0XFFCCCCCC, 0XFF000000, 0XFF0000FF, 0XFF00FF00, 0XFFFF00FF, 0XFFFF0000, 0XFF888888,
				0XFFFFFF00 }, 0XFFFFFF00, 3, 2);
		this.colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						m_edittext_bubble.setTextColor(color);
					}
				});

		mFontPaths = new ArrayList<String>();
		mFontNames = new ArrayList<String>();

		// Asset file names, loaded with createFromAsset by CustomFontPicker and
		// CustomArrayAdapter. Keep these sixteen in the same order as the labels below.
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

		// Display labels matching mFontNames position by position.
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

		// Starting state: the tab arrows and the cancel-preview button are hidden, while preview,
		// the drawer and logout are shown.
		img_btn_cancel_preview.setVisibility(View.GONE);
		Img_btn_tab_next.setVisibility(View.GONE);
		Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);
		// Background images live under the app's internal files folder. The folder must exist and
		// be non-empty before a background file is decoded.
		dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
				+ File.separator + AppConstant.TAG_Folder_AppBackground);
		if (dir.exists()) {

			dirFiles = dir.listFiles();
			// Portrait reads AppBack.Png and landscape reads AppBack_Hori.Png, picked by name.
			if (dirFiles.length > 0 || dirFiles.length != 0) {
				// AppBack.Png is the portrait background, AppBack_Hori.Png the landscape one
				Bitmap bitmap;
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getPath());
				} else {
					bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
				}

				// decodeFile returns null when the named file is missing or cannot be decoded.
				BitmapDrawable br = new BitmapDrawable(bitmap);

				m_absolutelayout.setBackgroundDrawable(br);
			}
		}

		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();

		// The canvas fills its RelativeLayout parent.
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);

		m_screen = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();

		// Views have no size before the first layout pass, so this reads 0 here.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		// m_absHeight stays 0 until the first layout pass; the listener then stores the canvas
		// height once and removes itself. setViewsHeightDynamically uses that height, so an item
		// placed before layout gets the smallest control sizes.
		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				m_absHeight = m_absolutelayout.getHeight();
				m_absolutelayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		m_dialog = new Dialog(ActivityPanel4.this, R.style.Dialog);
		m_dialog.setCancelable(true);

		// If the asset cannot be loaded as a font, the path is null and Typeface.create falls back
		// to the default family.
		String absolute_font_path = null;
		try {
			tf = Typeface.createFromAsset(getAssets(), "HELVNEUECE-LI.PFM");
		} catch (Exception e) {
			tf = Typeface.create(absolute_font_path, Typeface.NORMAL);
		}

		// The drawer handle shows a right arrow while the drawer is open and a left arrow while it
		// is closed.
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

		// The row position indexes the same label array used to build the list, and the drawer
		// closes before the chosen action runs.
		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Selected_OptionFrom_Slider = getResources().getStringArray(
						R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				sliding_drawer.close();
				Selected_Option_FromAction();
			}
		});

		// This check uses the device's current orientation rather than "Ori", and it loads
		// the landscape background (AppBack_Hori.Png) again in landscape.
		if (m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			TextView txt_select_action = (TextView) findViewById(R.id.selectaction);
			txt_select_action.setTextSize(20.0f);
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_AppBackground);

			if (dir.exists()) {
				dirFiles = dir.listFiles();
				if (dirFiles.length > 0 || dirFiles.length != 0) {
					Bitmap bitmap = BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
					BitmapDrawable br = new BitmapDrawable(bitmap);

					m_absolutelayout.setBackgroundDrawable(br);
				}
			}

			// In landscape the drawer is two thirds of the screen wide and aligned right; on a
			// 1920 px wide screen that is 1280 px.
			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * 2) / 3, LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);
			// The margins are set on the params object that is already attached, so they apply at
			// the layout pass requested by setLayoutParams. The bottom margin clears the tab bar
			// plus 70 px, and the top margin clears the preview button.
			parm_sliding.bottomMargin = Android_tab_container.tab_height + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}
	}

	/**
	 * Runs the drawer choice stored in Seleted_OptionPosition_FromSlider. Positions 0 to 4, 6 and
	 * 7 open the grid dialog, 5 places an empty caption at once, and 8 fetches the About Us text.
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
			// "TextC" makes getImageLayout build a caption: an editable field over the edtback
			// drawable.
			getImageLayout(bitmap_image, "TextC");

			break;
		case 6:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 7:
			OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider, "");
			break;

		case 8: // About Us
			// GetAboutUS reads strURL from this field, so it must be set before execute.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		}
	}

	
	/**
	 * Dialog with a grid of the items for the option chosen in the slider
	 * (background, photo, sound, widget, text, caption, animation, customizable character),
	 * or of a kit to buy or download.
	 * @param ct context of current activity
	 */
	public void OpenNormalDialog(final Context ct,final int Option, final String ForWhat)
	{
		// One layout serves every dialog on this screen; the unused list and start button are
		// hidden and the grid is shown.
		final Dialog dialog = new Dialog(ct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		
		
		
		TextView txt_checkbox=(TextView)dialog.findViewById(R.id.txt_enter_panel);
		txt_checkbox.setTypeface(tf);
		txt_checkbox.setText(ct.getResources().getString(R.string.select_background));			
		
		ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
		
			
		ImageButton img_btn_start=(ImageButton)dialog.findViewById(R.id.img_btn_start);
		img_btn_start.setVisibility(View.GONE);

		ListView listview_splash = (ListView) dialog.findViewById(R.id.list_splash);
		listview_splash.setVisibility(View.GONE);
		
		final GridView gridview_splash = (GridView) dialog.findViewById(R.id.grid_splash);		
		gridview_splash.setVisibility(View.VISIBLE);
		
		// The layout's login button is reused as the buy or download button, and its text decides
		// which action a click takes.
		final Button img_btn_buy=(Button)dialog.findViewById(R.id.img_btn_login);
		// Kit mode builds one grid cell per entry in ArrayList_Images, which DownloadURLs fills
		// before calling here and clears right after. The null item listener is replaced by the
		// listener set after these branches, and in this mode that listener calls InsertPhoto.
		if(ForWhat.equals("kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			Drawable enterdrable=ct.getResources().getDrawable(R.drawable.input);
			img_btn_buy.setBackground(enterdrable);
			
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			// The buy click below looks for "Buy" in this text, so the enter_buy string must
			// contain it; the price comes from KitPrise.
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy)+" "+"$"+KitPrise);

			final int[] Aritems_array=new int[ArrayList_Images.size()];
			txt_checkbox.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter=new ImageAdapter(m_context, Aritems_array,
					null,Seleted_OptionPosition_FromSlider,null,"kitimage");
			gridview_splash.setAdapter(adapter);
			gridview_splash.setOnItemClickListener(null);
		}else if(ForWhat.equals("free_kitimage"))
		{
			// For a free kit the button text comes from enter_download, so a click takes the
			// download path; grid taps go through the drawer-option switch of the shared listener.
			img_btn_start.setVisibility(View.GONE);
			Drawable enterdrable=ct.getResources().getDrawable(R.drawable.input);
			img_btn_buy.setBackground(enterdrable);
			
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));

			final int[] Aritems_array=new int[ArrayList_Images.size()];
			txt_checkbox.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter=new ImageAdapter(m_context, Aritems_array,
					null,Seleted_OptionPosition_FromSlider,null,"free_kitimage");
			gridview_splash.setAdapter(adapter);
			gridview_splash.setOnItemClickListener(null);
		}else{
			// Cell counts depend on the drawer option, and the click listener below maps cells
			// back to files using the same offsets.
			switch (Seleted_OptionPosition_FromSlider) {
				case 0:
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
					
					if(dir.exists()) 
					{
						dirFiles = dir.listFiles();
						if(dirFiles.length > 0)
						{
							// Built-in cells come first, then one cell per downloaded background,
							// so 9 built-in cells and 4 files give 13 cells. The click listener
							// subtracts mThumbIds.length, so Array_of_grid_item should have as
							// many entries as mThumbIds.
							int BackGround=getResources().getIntArray(R.array.Array_of_grid_item).length;
							int[] Aritems = new int[BackGround+dirFiles.length];
							txt_checkbox.setText(getResources().getString(R.string.select_background));	
							gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
						}		
						else
						{
							int BackGround=getResources().getIntArray(R.array.Array_of_grid_item).length;
							int[] Aritems = new int[BackGround];
							txt_checkbox.setText(getResources().getString(R.string.select_background));	
							gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
						}					
					}else
					{
						int BackGround=getResources().getIntArray(R.array.Array_of_grid_item).length;
						int[] Aritems = new int[BackGround];
						txt_checkbox.setText(getResources().getString(R.string.select_background));	
						gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					}				
					break;
				case 1:		
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Character);
					// listFiles returns null when the folder does not exist, and the null check
					// turns that into the no-files toast.
					dirFiles = dir.listFiles();			
					if(dirFiles != null && dirFiles.length > 0)
					{
						// Two extra leading cells hold the gallery and the camera; InsertPhoto
						// subtracts 2, so cell 2 is file 0.
						int[] Aritems = new int[dirFiles.length+2];
						txt_checkbox.setText(getResources().getString(R.string.insert_photo));			
						gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					}
					else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
					
					break;
				case 2:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music);
					
					dirFiles = dir.listFiles();
					if(dirFiles != null && dirFiles.length > 0)
					{
						// One extra leading cell holds the device audio picker. File k sits at
						// cell k+1, and getImageLayout reads dirFilesMusic[position-1].
						int[] Aritems = new int[dirFiles.length+1];	
						txt_checkbox.setText(getResources().getString(R.string.add_sound));
						gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					}
					else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}	
					
					break;
				case 3:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Widget);
							
					// Without the widget folder, or with an empty one, no adapter is set and the
					// dialog shows an empty grid.
					txt_checkbox.setText(getResources().getString(R.string.add_widgets));
					if(dir.exists()) 
					{
						dirFiles = dir.listFiles();
						if(dirFiles.length > 0)
						{
							int[] Aritems = new int[dirFiles.length];	
							gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
						}						
					}
					
					break;
				case 4:		
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble);
					
					// Standard bubbles come first, then custom bubbles. With 6 standard and 2
					// custom, cells 6 and 7 are the custom ones, which InsertPhoto places as
					// "TextCu".
					dirFiles = dir.listFiles();	
					if(dirFiles == null) dirFiles = new File[0];
					int[] Aritems = new int[dirFiles.length];
					
					File dirCustomChatBubble=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble_Custom);

					if(dirCustomChatBubble.exists())
					{
						File[] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();	
						
						Aritems = new int[dirFiles.length+dirFilesCustomChatBubble.length];
					}
					
					
					txt_checkbox.setText(getResources().getString(R.string.add_text));			
					gridview_splash.setAdapter(new ImageAdapter(this, Aritems, null,Seleted_OptionPosition_FromSlider,null,""));
					
					
					break;
				case 5:	
					// The caption option only sets the title; Selected_Option_FromAction places
					// captions without opening this dialog.
					txt_checkbox.setText(getResources().getString(R.string.add_caption));		
					
					break;
				case 6:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
					
					dirFiles = dir.listFiles();		
					if(dirFiles != null && dirFiles.length > 0)
					{
						// One cell per animation file; InsertPhoto and getImageLayout reopen the
						// file at the same index.
						int[] Aritemsgif = new int[dirFiles.length];	
						txt_checkbox.setText(getResources().getString(R.string.add_animation));		
						gridview_splash.setAdapter(new ImageAdapter(this, Aritemsgif, null,Seleted_OptionPosition_FromSlider,null,""));
					}else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}					
					break;
					
				case 7:	
					dir=new File(m_context.getFilesDir()+File.separator+
							AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Customizable_Character);
					
					dirFiles = dir.listFiles();		
					if(dirFiles != null && dirFiles.length > 0)
					{
						int[] Aritemsgif = new int[dirFiles.length];	
						txt_checkbox.setText(getResources().getString(R.string.customizable_char));		
						gridview_splash.setAdapter(new ImageAdapter(this, Aritemsgif, null,Seleted_OptionPosition_FromSlider,null,""));
					}else
					{
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}					
					break;
				default:
					break;
			}
		}
			// Three columns in every mode.
			gridview_splash.setNumColumns(3);
			// The grid position is stored first, because InsertPhoto and onActivityResult read it
			// from the field later. In kit mode a tap goes straight to InsertPhoto; otherwise the
			// drawer option decides what happens.
			gridview_splash.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0,
						View arg1,final int position, long arg3) {
					Selected_OptionPosition_FromGrid=position;
					if(ForWhat.equals("kitimage"))
					{
						InsertPhoto();
					}
					else
					{
					switch(Seleted_OptionPosition_FromSlider){						
						case 0:
								// Cell 0 picks from the gallery and cell 1 starts the camera; both
								// results come back through onActivityResult and the crop screen.
								if(Selected_OptionPosition_FromGrid==0)
								{
									 Intent i = new Intent(Intent.ACTION_PICK, 
											 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									 startActivityForResult(Intent.createChooser(i,
											"Select Picture"), RESULT_LOAD_IMAGE);
								}else if(Selected_OptionPosition_FromGrid==1)
								{
									captureImage();
								}
								else
								{	
									// Cells 2 to 8 are colours from Array_of_grid_item; cells from
									// 9 on are background files.
									if (Selected_OptionPosition_FromGrid < mThumbIds.length)
									{
										m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
									}else
									{										
										dir=new File(m_context.getFilesDir()+File.separator+
												AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
										dirFiles = dir.listFiles();		
										// File names carry "_KitID<kit>_TypeID<digit>" and
										// "_Price<price>_PID<product>_ImageID". For a name such as
										// bg_KitID7_TypeID2_Price1.99_PIDp7_ImageID3.png, KitID
										// becomes "7", KitPrise "1.99" and the product id "p7". A
										// name without these markers throws here.
										String imagename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName();
										String[] items=imagename.split("_KitID");
										String[]itemsKitid=items[1].split("_TypeID");
										KitID=String.valueOf(itemsKitid[0]);									
										// The parsed digit is discarded; the call only throws when
										// the character after "_TypeID" is not a digit.
										Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
										int kit=Integer.parseInt(KitID);
										
										//for prise
										String[]itemsPrisename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName().split("_Price");
										String[]itemspriseara=itemsPrisename[1].split("_PID");	
										KitPrise=String.valueOf(itemspriseara[0]);
										
										// Kit 0 marks a free item, which is set as the background
										// at once.
										if(kit==0)
										{
											Bitmap mBitmap=BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
											BitmapDrawable br=new BitmapDrawable(mBitmap);
											m_absolutelayout.setBackgroundDrawable(br);
											
										}else if(kit != 0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Paid".toLowerCase()))
										{
											String GetPreferencevalue= GetSharePreference.GetInstance(m_context)
													.GetStringPreferences(AppConstant.TAG_customer_ID);
											if(GetPreferencevalue.equals("Skip"))
											{													
												OpenAlertDilog("Login");
											}else
											{											
												// The chosen file is kept for the buy button, which
												// reads the product id from its name, and for the
												// purchase callback, which deletes it. The kit id is
												// saved because savePayment reads it from
												// preferences.
												file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
												KitID=String.valueOf(kit);
												GetSharePreference.GetInstance(m_context)
												.SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID );
												new DownloadURLs().execute();
											}
										}
										else if(kit != 0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Kitimage".toLowerCase()))
										{
											// Files marked "_Kitimage" follow the same login and
											// download path as paid ones.
											String GetPreferencevalue= GetSharePreference.GetInstance(m_context)
											.GetStringPreferences(AppConstant.TAG_customer_ID);
											if(GetPreferencevalue.equals("Skip"))
											{													
												OpenAlertDilog("Login");
											}else
											{											
												file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
												KitID=String.valueOf(kit);
												GetSharePreference.GetInstance(m_context)
												.SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID );
												new DownloadURLs().execute();
											}
											
										}else
										{
											Bitmap mBitmap=BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
											BitmapDrawable br=new BitmapDrawable(mBitmap);
											m_absolutelayout.setBackgroundDrawable(br);
										}
									}									
								}
								break;
							case 1:
								// Photos use the same two leading cells as backgrounds; any other
								// cell is a character file handled by InsertPhoto.
								if(Selected_OptionPosition_FromGrid==0)
								{
									 Intent i = new Intent(Intent.ACTION_PICK, 
											 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									 startActivityForResult(Intent.createChooser(i,
											"Select Picture"), RESULT_LOAD_IMAGE);
								}else if(Selected_OptionPosition_FromGrid==1)
								{
									captureImage();
								}
								else
								{	
									InsertPhoto();	
								}
								break;
							case 2:	
								// Cell 0 opens the device audio list; its result is played and
								// placed through onActivityResult.
								if(Selected_OptionPosition_FromGrid==0)
								{
									 Intent i = new Intent(Intent.ACTION_PICK, 
											 MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
									 startActivityForResult(Intent.createChooser(i,
											"Select Picture"), RESULT_LOAD_MUSIC);
								}
								else
								{	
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
							default:
								break;
						}
					}
					// The dialog closes after any choice; pickers and downloads continue in their
					// own activity or task.
					dialog.dismiss();
				}
				
			});
			
			
			imh_btncancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			// The product id is the text between "_PID" and "_ImageID" in file_fordelete's name.
			// Setting the guard to 123 lets the purchase callback save the payment once. The
			// billing result also comes back through onActivityResult, where mHelper handles it.
			img_btn_buy.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(img_btn_buy.getText().toString().contains("Buy"))
					{
						String ProductID=String.valueOf(
							file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
						String payload = "";
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
						mHelper.launchPurchaseFlow(ActivityPanel4.this, ProductID, 10001, 
								mPurchaseFinishedListener, payload);
						
						if(dialog.isShowing())
							dialog.dismiss();
					}else
					{
						// Without "Buy" in its text, the button downloads the free kit instead.
						Activity_Splash_Login.Download_InApp_KitFree(
								"",ct,"free_Kitimage");													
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
		// The helper is disposed and cleared so that listeners testing mHelper for null stop
		// acting once the activity is gone.
		if (mHelper != null) mHelper.dispose();
		  mHelper = null;
		super.onDestroy();
		
	}
	
	/**
	 * Sends the payment for the stored customer id and kit id; both were written to preferences
	 * earlier, the kit id when a paid item was chosen.
	 */
	public static void savePayment(Context con)
	{
		String[]  param=new String[2];
		param[0]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID);
		param[1]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_Con_KitID);
		
		// SavePaymentDetail is an inner class of ActivityPanel1, so an instance of that class is
		// created only to construct the task.
		ActivityPanel1 obj=new ActivityPanel1();
		obj.new SavePaymentDetail(con).execute(param);
	}
	
	
	    	  @Override
	    	    protected void onSaveInstanceState(Bundle outState) {
	    	        // fileUri must survive recreation while the camera runs, because the camera
	    	        // result carries no path and onActivityResult reads this field.
	    	        super.onSaveInstanceState(outState);
	    	        // Save file url in bundle
	    	        outState.putParcelable("file_uri", fileUri);
	    	    }   
	    	    /**
	    	     * Returns a time-stamped IMG_yyyyMMdd_HHmmss.jpg file in a folder on external
	    	     * storage, or null when the folder cannot be created or the type is not 200. The
	    	     * file itself is not created here.
	    	     */
	    	    private static File getOutputMediaFile(int type) 
	    	    {
	    	        File mediaFile = null;
	    	        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), 
	    	                "KWKComic");
	    	       
	    	        // Create the storage directory if it does not exist
	    	        if (!mediaStorageDir.exists()) {
	    	            if (!mediaStorageDir.mkdirs()) {
	    	                
	    	                return null;
	    	            }
	    	        }

	    	        // Create a media file name
	    	        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
	    	                Locale.getDefault()).format(new Date());
	    	        if (type == 200) {
	    	            mediaFile = new File(mediaStorageDir.getPath() + File.separator
	    	                    + "IMG_" + timeStamp + ".jpg");
	    	        } else {
	    	            return null;
	    	        }

	    	        return mediaFile;
	    	    }
	    	    
	    	    public Uri getOutputMediaFileUri(int type) {
	    	        return Uri.fromFile(getOutputMediaFile(type));
	    	    }
	    	    
	    	    @Override
	    	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    	        super.onRestoreInstanceState(savedInstanceState);

	    	        // get the file url
	    	        fileUri = savedInstanceState.getParcelable("file_uri");
	    	    }
	    	    
	    		/**
	    		 * EXTRA_OUTPUT tells the camera to write the full-size photo to fileUri; the
	    		 * result handler then crops that file.
	    		 */
	    		private void captureImage() 
	    		{
	    		   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		   
	    		// create a file to save the image
	   	        fileUri = getOutputMediaFileUri(200);

	   	        // set the image file name
	   	        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

	    		   startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);    
	    		}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK results are handled; a cancelled picker, camera or purchase does nothing.
		if(resultCode==RESULT_OK)
		{
			// The billing helper claims the results of its purchase request; anything it does not
			// claim goes to the switch below.
			if(!mHelper.handleActivityResult(requestCode, resultCode, data))
			{
				switch (requestCode) 
				{
				case CAMERA_CAPTURE_IMAGE_REQUEST_CODE :

					// The camera wrote to fileUri, so that path becomes the crop source; the
					// drawer position tells the crop screen what the image is for.
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));


					break;

				case RESULT_LOAD_IMAGE :
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					fileUri = data.getData();

					// The DATA column gives a file path for local gallery images and is null for
					// images without a local file.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(fileUri,filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					if(picturePath !=null)
					{
						Bitmap ori = BitmapFactory.decodeFile(picturePath);

						if(pDialog.isShowing())pDialog.dismiss();
						// An image of 2000 px or more on either side triggers a warning: 2400x1600
						// prompts, while 1999x1999 goes straight to cropping. The whole image is
						// decoded before this check.
						if(ori.getWidth() < 2000 && ori.getHeight() < 2000)
						{
							mFileTemp = new File(picturePath);
							startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
						}else 			
						{
							OpenAlertFor_ImageSize(fileUri,picturePath,ori.getHeight(),ori.getWidth());
						}				     
					}
					else
					{
						// No local file path: fetch the image from the server instead
						String newpath = fileUri.getPath();
						// The first three characters of the URI path are dropped, and
						// DownloadImageFromServer fetches the rest as a URL.
						newpath= newpath.substring(3);
						if(pDialog.isShowing())pDialog.dismiss();
						new DownloadImageFromServer().execute(newpath);

					}

					break;

				case REQUEST_CODE_CROP_IMAGE :

					try 
					{
						pDialog = new ProgressDialog(m_context);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.show();
						// The crop screen returns the cropped file's path in the "Path" extra;
						// with no extras the bitmap stays null.
						Bundle extras2 = data.getExtras();
						Bitmap bitmap = null;
						if (extras2 != null) 
						{
							String path = extras2.getString("Path");
							bitmap = BitmapFactory.decodeFile(path); 
						}
						Drawable dr = new BitmapDrawable(bitmap);
						// Option 0 makes the crop the canvas background, option 1 places it as a
						// photo, and options 3, 4, 5 and 7 place it directly; options 2 and 6 do
						// nothing with a crop.
						switch (Seleted_OptionPosition_FromSlider) {
						case 0:
							m_absolutelayout.setBackgroundDrawable(dr);
							break;

						case 1:
							try 
							{
								// The crop is also saved as a PNG in the app's external folder.
								// PNG is lossless, so the quality argument 50 has no effect.
								File fpath = Environment.getExternalStorageDirectory();
								File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
								dir.mkdirs();
								File f = new File(dir,"Cropped.png");
								FileOutputStream ops = new FileOutputStream(f);

								bitmap.compress(Bitmap.CompressFormat.PNG, 50, ops);
								ops.flush();
								ops.close();


								// Orientation is read from the original file in mFileTemp, not
								// from the crop, and only 90 and 180 degree tags rotate the
								// bitmap. Any failure here is ignored and the unrotated crop is
								// placed.
								ExifInterface ei = new ExifInterface(mFileTemp.getPath());


								int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

								switch (orientation) {
								case ExifInterface.ORIENTATION_ROTATE_90:
									bitmap = RotateBitmap(bitmap, 90);
									break;

								case ExifInterface.ORIENTATION_ROTATE_180:
									bitmap = RotateBitmap(bitmap, 180);
									break;

								case ExifInterface.ORIENTATION_UNDEFINED:
									break;
								}

							} catch (Exception e)
							{
							}
							getImageLayout(bitmap,"");   
							break;

						case 3:
							getImageLayout(bitmap,"");   
							break;
						case 4:
							getImageLayout(bitmap,"");  
							break;
						case 5:
							getImageLayout(bitmap,"");   
							break;
						case 7:
							getImageLayout(bitmap,"");  
							break;
						}
						if(pDialog.isShowing())pDialog.dismiss();


					} 
					catch (Exception e)
					{
						if(pDialog.isShowing())pDialog.dismiss();
					}

					break;

				case RESULT_LOAD_MUSIC:


					// MediaPlayer.create returns a prepared player. InsertPhoto places a sound
					// item, and getImageLayout starts this player because the grid position is 0.
					if (data != null && data.getData() != null)
					{
						// On récupere l'uri du fichier audio
						Uri audioFileUri = data.getData();
						// On le place dans nos attributs afin de pouvoir le réutilisé plus tard.
						uriMusicPath = audioFileUri;
						strMusicPath = audioFileUri.getPath();
						try {
							media_player = MediaPlayer.create(m_context, audioFileUri);
							InsertPhoto();
						} 
						catch (Exception e) 
						{
						}
					}

					break;
				default:
					break;
				}
				// Reached only for results the billing helper did not claim.
				super.onActivityResult(requestCode, resultCode, data);
			}
			else 
			{
				// Result handled by the in-app billing helper
				isRequestCodeOK=true;
			     
				int tab=Android_tab_container.tabHost.getCurrentTab();
				// Same once-only guard as the purchase callback: only the first result after a buy
				// click saves a payment for the current tab's panel.
				if(ActivityPanel1.REQUEST_CODE_INAPPPURCHASE==123)
				{
					switch (tab) {
					case 0:
						ActivityPanel1.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 1:
						ActivityPanel2.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 2:
						ActivityPanel3.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 3:
						savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 4:
						ActivityPanel5.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					case 5:
						ActivityPanel6.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=ActivityPanel1.REQUEST_CODE_INAPPPURCHASE+1;
						break;
					}
				}


			}

		}
	}

	@Override
	public void onClick(View v) {
		// Top bar buttons; tab moves, sharing and the preview dialog are delegated to
		// Android_tab_container.
		switch (v.getId()) {

		case R.id.img_btn_tab_previous: /*Previous tab click listener*/
			Android_tab_container.Goto_prevoiusTab();
			break;
		case R.id.img_btn_tab_next: /*Next tab click listener*/
			Android_tab_container.Goto_nextTab();
			break;

		case R.id.img_btn_coloricon: /*Paint icon Click listener*/
			OpenColor_PickerDialog();
			break;

		case R.id.img_btn_fontstyleicon: /*Font picker click */
			// Errors while showing the font picker are ignored.
			try 
			{
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
			} catch (Exception e) 
			{
			}
			break;

		case R.id.img_btn_tab_share: /*Share click listener*/

			Android_tab_container.IntentShare(m_context, "Share");
			break;

		case R.id.img_btn_logout: /*Logout button click*/
			// The screen is finished and the login flag cleared; the splash screen restarts only
			// when its image cleanup reports success.
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin", false);
			if(Activity_Splash.Delete_LoginImages_Reload(m_context))
			{
				Intent i = new Intent(m_context, Activity_Splash.class);
				startActivity(i);
			}
			break;

		case R.id.img_btn_preview: /*Preview click listener*/
			// Preview hides the tab bar and shows the full-view button; cancel preview reverses
			// both.
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;

		case R.id. img_btn_preview_fullview: /*Preview display click listener*/
			Android_tab_container.Open_Preview_Dialog(m_context, "");
			break;

		case R.id.btn_cancel_preview: /*Cancel Preview*/
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;


		}
	}




    // File names encode the kit id, type id and price; paid kit items need a login and a download first.
    public void InsertPhoto() {

        String imagename;

        Bitmap bitmap_image = null;

        int kit = 0;

        // The grid position refers to a different folder, and sometimes a different offset, for
        // each drawer option.
        switch (Seleted_OptionPosition_FromSlider) {

        case 0:

            // Option 0 decodes the built-in background resource at the grid position and places it
            // as a sticker ("S").
            bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), mThumbIds[Selected_OptionPosition_FromGrid]);

            getImageLayout(bitmap_image, "S");

            break;

        case 1: // character
            dir = new File(m_context.getFilesDir() + File.separator
                    + AppConstant.TAG_KWKComic + File.separator
                    + AppConstant.TAG_Folder_Character);
            dirFiles = dir.listFiles();
            // Cells 0 and 1 are the gallery and camera, so the file index is the position minus 2:
            // cell 5 is file 3.
            imagename = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            kit = Integer.parseInt(KitID);

            // The name is parsed with the same markers as in the background branch of
            // OpenNormalDialog.
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid - 2].getName().split("_Price")[1].split("_PID")[0]);

            // Kit 0 is free and placed at once. "_Paid" and "_Kitimage" files need a login and
            // then a download of the whole kit, which reopens the grid in kit mode. Anything else
            // is placed directly.
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                getImageLayout(bitmap_image, "S");
            } else if (kit != 0
                    && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0
                    && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                getImageLayout(bitmap_image, "S");
            }

            break;
            
        case 2: // sound
            // A sound is shown as the built-in sound icon; getImageLayout picks the audio itself
            // from the grid position.
            bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
            getImageLayout(bitmap_image, "Sound");
            break;

        case 3: // widget
            
            dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
            dirFiles = dir.listFiles();
            // Widget cells map one to one to files, with no leading picker cells.
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
          
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
            
            kit = Integer.parseInt(KitID);
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");
            }
            
            break;

        case 4: // chat bubble
            dir = new File(m_context.getFilesDir() + File.separator
                    + AppConstant.TAG_KWKComic + File.separator
                    + AppConstant.TAG_Folder_ChatBubble);
            dirFiles = dir.listFiles();
            // Cells after the chat bubbles are the custom bubbles, placed as "TextCu".
            if (Selected_OptionPosition_FromGrid >= dirFiles.length) {
                File[] dirFilesCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
                getImageLayout(BitmapFactory.decodeFile(dirFilesCustom[Selected_OptionPosition_FromGrid - dirFiles.length].getPath()), "TextCu");
                break;
            }
            // Here kit keeps its initial value 0, so after the name is parsed the bubble is placed
            // at once as "Text".
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1]
                    .split("_TypeID")[0]);
            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

            if (kit == 0) {
                
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "Text");

            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {

                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "Text");
            }

            break;

        case 5: // caption

            bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
                            array_caption[Selected_OptionPosition_FromGrid]);

            getImageLayout(bitmap_image, "S");

            break;

        case 6: // animation GIF
            dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
            dirFiles = dir.listFiles();
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);

            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            kit = Integer.parseInt(KitID);
            
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
            
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                // "AnimG" makes getImageLayout reopen this file by grid position and play it in a
                // SampleView.
                getImageLayout(bitmap_image, "AnimG");
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {

                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "AnimG");
            }

            break;
        case 7: // customizable character
            
            dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
            dirFiles = dir.listFiles();
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);

            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            kit = Integer.parseInt(KitID);
            
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
            
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                // Customizable characters are placed as plain stickers.
                getImageLayout(bitmap_image, "S");
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {

                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");

            }

            break;

        default:
            break;
        }
    }

    // Sizes and positions of the editing controls, chosen by the panel height.
    private void setViewsHeightDynamically() {

        // Three size tiers by canvas height: up to 500 px, from 900 px, and in between.
        // LayoutParams arguments are width, height, x and y, so the small tier puts a 50x50 delete
        // button at (140, 0) and the tick at (0, 140).
        if (m_absHeight <= 500) {
            m_layoutparamsDelete = new LayoutParams(50, 50, 140, 0);
            m_layoutParamsEdit = new LayoutParams(50, 50, 140, 140);
            m_layoutParamRotate = new LayoutParams(50, 50, 70, 140);
            m_layoutParamRight = new LayoutParams(50, 50, 0, 140);

            m_layoutparam_soundPreview = new LayoutParams(40, 40, 0, 80);

            // Grid positions 7, 9 and 10 push the bubble text 30 px lower in this tier.
            if (Selected_OptionPosition_FromGrid == 7
                    || Selected_OptionPosition_FromGrid == 9
                    || Selected_OptionPosition_FromGrid == 10) {

                m_layoutParam_Edittext = new LayoutParams(85, 55, 0, 30);

            } else {

                m_layoutParam_Edittext = new LayoutParams(85, 55, 0, 0);
            }
            m_layoutParam_Caption = new LayoutParams(85, 55, 0, 55);
            m_layoutParam_CustomEdittext = new LayoutParams(50, 55, 20, 20);
            m_layoutParam_Color = new LayoutParams(50, 50, 0, 210);
            m_layoutParam_Font = new LayoutParams(50, 50, 140, 210);
            m_layoutParamEffect = new LayoutParams(50, 50, 0, 0);
            // Later resizes reuse this side length for every control button.
            m_deleteEditHeightwidth = 50;

        } else if (m_absHeight >= 900) {
            m_layoutparamsDelete = new LayoutParams(100, 100, 200, 0);
            m_layoutParamsEdit = new LayoutParams(100, 100, 200, 200);
            m_layoutParamRotate = new LayoutParams(100, 100, 100, 200);
            m_layoutParamRight = new LayoutParams(100, 100, 0, 200);

            m_layoutparam_soundPreview = new LayoutParams(80, 80, 0, 170);

            if (Selected_OptionPosition_FromGrid == 7
                    || Selected_OptionPosition_FromGrid == 9
                    || Selected_OptionPosition_FromGrid == 10) {
                m_layoutParam_Edittext = new LayoutParams(170, 110, 15, 100);
            } else {
                m_layoutParam_Edittext = new LayoutParams(200, 150, 25, 50);
            }
            m_layoutParam_Caption = new LayoutParams(170, 90, 15, 35);
            m_layoutParam_CustomEdittext = new LayoutParams(150, 100, 110, 110);
            m_layoutParam_Color = new LayoutParams(100, 100, 0, 310);
            m_layoutParam_Font = new LayoutParams(100, 100, 200, 310);
            m_layoutParamEffect = new LayoutParams(100, 100, 0, 0);
            m_deleteEditHeightwidth = 80;
        } else {
            // Example: a 700 px canvas falls here, giving 60 px buttons with delete at (160, 0)
            // and rotate at (80, 160).
            m_layoutparamsDelete = new LayoutParams(60, 60, 160, 0);
            m_layoutParamsEdit = new LayoutParams(60, 60, 160, 160);
            m_layoutParamRotate = new LayoutParams(60, 60, 80, 160);
            m_layoutParamRight = new LayoutParams(60, 60, 0, 160);

            m_layoutparam_soundPreview = new LayoutParams(40, 40, 0, 80);

            if (Selected_OptionPosition_FromGrid == 7
                    || Selected_OptionPosition_FromGrid == 9
                    || Selected_OptionPosition_FromGrid == 10) {
                m_layoutParam_Edittext = new LayoutParams(150, 80, 10, 50);
            } else {
                m_layoutParam_Edittext = new LayoutParams(150, 80, 10, 50);
            }

            m_layoutParam_Caption = new LayoutParams(160, 120, 20, 20);
            m_layoutParam_CustomEdittext = new LayoutParams(100, 80, 60, 60);
            m_layoutParam_Color = new LayoutParams(60, 60, 0, 230);
            m_layoutParam_Font = new LayoutParams(60, 60, 160, 230);
            m_layoutParamEffect = new LayoutParams(60, 60, 0, 0);
            m_deleteEditHeightwidth = 60;
        }
    }



	/**
	 * Shows the edit controls of a text bubble when its text field is clicked.
	 */
	private class Edit_BubbleListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// v is the tapped text field. Its container's children are delete 0, zoom frame 1,
			// zoom 2, effect 3, tick 4, rotate 5, text 6, colour 7 and font 8. Every control but
			// the effect button is shown again and the field can take focus, while the drag
			// listener and cursor go to m_edittext_bubble, the newest field.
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

	/**
	 * Shows a progress dialog and applies the effects in the background.
	 */
	private class ImageEffectListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			new EfectBackGround().execute(new String[0]);
			// The task's result arrives on the UI thread after this click handler returns, so
			// abs_effect is set before onPostExecute reads it.
			abs_effect = (AbsoluteLayout) v.getParent();
		}
	}

	/**
	 * <p>
	 * Create layout for selected image from option
	 * </p>
	 * 
	 * @param p_bitmap bitmap of the selected item
	 * @param AnimOrNot kind of the selected item ("S", "Text", "TextC", "TextCu", "Sound", "AnimG", "AnimS" or "")
	 */
	private void getImageLayout(Bitmap p_bitmap,String AnimOrNot) {

		// Kept for the effects task, which always works from the item placed last.
		bmpOriginal=p_bitmap;
			
		if (m_ImageCount < 1) {
			m_viewsAddedHeightEmotions += 90;
			m_ImageCount++;
		}
		m_btnSDeleteImage = new Button(m_context);
        m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);
        m_ivtmpImage.setTag(AnimOrNot);
        m_btnRight= new Button(m_context);
        m_btnRotate= new Button(m_context);
        m_btnEffect= new Button(m_context);
		// Creates the layout params used just below, so it must run before them.
		setViewsHeightDynamically();
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
		// Every view built here gets id 0. The tick, delete and long-click listeners match
		// v.getId() against the ids stored in m_arrSignObjects.
		m_btnSDeleteImage.setId(0);
		m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());

        m_btnZoom.setLayoutParams(m_layoutParamsEdit);
        m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
        m_btnZoom.setId(0);

        m_btnEffect.setLayoutParams(m_layoutParamEffect);
        m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
        m_btnEffect.setId(0);
        m_btnEffect.setTag(AnimOrNot);
        m_btnEffect.setOnClickListener(new ImageEffectListener());

        m_btnRight.setLayoutParams(m_layoutParamRight);
        m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
        m_btnRight.setId(0);
        m_btnRight.setOnClickListener(new ImageRightListener());

        m_btnRotate.setLayoutParams(m_layoutParamRotate);
        m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
        m_btnRotate.setId(0);

        // A fresh container per item. Its tag, like those of the image and buttons, carries
        // AnimOrNot, which the listeners test to know which children exist.
        m_absTextlayout= new AbsoluteLayout(m_context);
        m_absTextlayout.setTag(AnimOrNot);
        m_absZoomlayout= new AbsoluteLayout(m_context);

        if(AnimOrNot.equals("S")){
            m_btnRight.setTag(AnimOrNot);
        }
		else if(AnimOrNot.equals("Text")){
            m_btnEffect.setVisibility(Button.GONE);
            // A new field replaces m_edittext_bubble, so the colour and font pickers now act on
            // this bubble.
            m_edittext_bubble= new EditText(m_context);
            m_edittext_bubble.setGravity(Gravity.TOP);
            m_edittext_bubble.setVisibility(Button.VISIBLE);
            m_edittext_bubble.setHint("Enter text");

            m_edittext_bubble.setMaxLines(3);
            m_edittext_bubble.setBackgroundColor(Color.TRANSPARENT);
            m_edittext_bubble.setSingleLine(false);
            m_edittext_bubble.setTextSize(17);
            m_edittext_bubble.setTextColor(Color.BLUE);
            m_edittext_bubble.setPadding(0,5,0,5);
            m_edittext_bubble.setGravity(Gravity.CENTER);
            m_edittext_bubble.setLayoutParams(m_layoutParam_Edittext);
            m_edittext_bubble.setTag(AnimOrNot);
            m_edittext_bubble.setId(0);
            m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());
            m_btnRight.setTag(AnimOrNot);

            // The colour and font buttons are also new objects that replace the static fields;
            // they become children 7 and 8.
            Img_btn_colorIcon=new ImageButton(m_context);
            Img_btn_colorIcon.setVisibility(Button.VISIBLE);
            Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
            Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
            Img_btn_colorIcon.setId(0);
            Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenColor_PickerDialog();
                }
            });
            Img_btn_fontStyle=new ImageButton(m_context);
            Img_btn_fontStyle.setVisibility(Button.VISIBLE);
            Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
            Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
            Img_btn_fontStyle.setId(0);
            Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontPickerDialog dlg = new FontPickerDialog();
                    dlg.show(getFragmentManager(), "font_picker");
                }
            });
        }
        else if(AnimOrNot.equals("TextCu")){
            m_btnEffect.setVisibility(Button.GONE);
            m_edittext_bubble= new EditText(m_context);
            m_edittext_bubble.setVisibility(Button.VISIBLE);
            m_edittext_bubble.setTag(AnimOrNot);
            // The length filter caps a custom bubble at 5 characters. The bubble bitmap becomes
            // the field's own background, and its params are replaced by 200x100 at (0, 0).
            int maxLength = 5;
            m_edittext_bubble.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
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
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(200,100,0,0);
            m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
            Drawable d = new BitmapDrawable(getResources(),p_bitmap);
            m_edittext_bubble.setBackground(d);
            m_edittext_bubble.setHint("Enter Text");
            m_btnRight.setTag(AnimOrNot);

            Img_btn_colorIcon=new ImageButton(m_context);
            Img_btn_colorIcon.setVisibility(Button.VISIBLE);
            Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
            Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
            Img_btn_colorIcon.setId(0);
            Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenColor_PickerDialog();
                }
            });
            Img_btn_fontStyle=new ImageButton(m_context);
            Img_btn_fontStyle.setVisibility(Button.VISIBLE);
            Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
            Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
            Img_btn_fontStyle.setId(0);
            Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Custom bubbles use the asset font list instead of the file-based font
                    // picker.
                    CustomFontPicker();
                }
            });
        }
        else if(AnimOrNot.equals("TextC")){
            // A caption is a field over the edtback drawable; its image is later made fully
            // transparent so only the field shows.
            m_btnEffect.setVisibility(Button.GONE);
            m_edittext_bubble= new EditText(m_context);
            m_edittext_bubble.setGravity(Gravity.CENTER_VERTICAL);
            m_edittext_bubble.setVisibility(Button.VISIBLE);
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

            Img_btn_colorIcon=new ImageButton(m_context);
            Img_btn_colorIcon.setVisibility(Button.VISIBLE);
            Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
            Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
            Img_btn_colorIcon.setId(0);
            Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenColor_PickerDialog();
                }
            });
            Img_btn_fontStyle=new ImageButton(m_context);
            Img_btn_fontStyle.setVisibility(Button.VISIBLE);
            Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
            Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
            Img_btn_fontStyle.setId(0);
            Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontPickerDialog dlg = new FontPickerDialog();
                    dlg.show(getFragmentManager(), "font_picker");
                }
            });
        }
        else if(AnimOrNot.equals("Sound")){
            m_btnRight.setTag(AnimOrNot);
            // Sound items get a preview button instead of a text field; it becomes child 2 of the
            // container.
            m_btnSoundPreview = new Button(m_context);
            m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
            m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
            m_btnSoundPreview.setId(0);
            m_btnSoundPreview.setOnClickListener(new SoundButtonListener());
        }
        else{
            m_btnRight.setTag(AnimOrNot);
        }

		// This runs for every item kind. m_edittext_bubble then holds the layout's field or the
		// last bubble created, so non-text items also attach listeners to that field.
		if(m_edittext_bubble!= null){
			m_edittext_bubble.setOnEditorActionListener(new EditText.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                     // Done on the keyboard hides it through the soft input mode; returning false
                     // keeps the default Done handling.
                     if(actionId == EditorInfo.IME_ACTION_DONE){
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					return false;
				}
			});

			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				// The bubble this watcher was added to; the field moves on to each bubble placed later.
				EditText m_edittext_bubble = ActivityPanel4.this.m_edittext_bubble;
				int oldCount = 0;
                int value;
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // count is the number of characters about to be replaced. When 9 or more are
                    // replaced in a custom bubble, a warning shows and the keyboard is hidden.
                    if (m_edittext_bubble.getTag().equals("TextCu") && count>=9) {
                        Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character." , Toast.LENGTH_LONG).show();
                        InputMethodManager inputManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Typing makes the field draggable with the image-drag listener.
                    m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
                    // value is 2 or 3, so value > staticCount is always true; the growth test
                    // rests on count and oldCount.
                    int staticCount=0;
                    if(m_edittext_bubble.getTag().equals("TextCu")){
                        value=2;
                        m_scale=10.0f;
                    }
                    else{
                         value=3;
                        m_scale=3.0f;
                    }
					// Grow the bubble and reposition its controls as the text gets longer
					if (count >=value) {
						// count is the length of the text just inserted, so growth happens only
						// when one change inserts at least value characters and more than the last
						// such change. For a custom bubble m_scale is 10, so a 150x150 image
						// becomes 160x160.
						if (count>oldCount && value>staticCount) {
							AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
							int m_hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
							int m_widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage, 0, 0);
							// The container is reset to wrap its content at its current left and
							// top, so it keeps its place while growing.
							LayoutParams Am_layoutparams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
							m_absLayout.setLayoutParams(Am_layoutparams);
							((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
                            ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5,5,5,5);
							// A caption field is 20 px shorter than the image, and other bubbles
							// are 20 px narrower. The buttons are then placed around the new width
							// w: delete (w, 0), zoom (w, w), effect (0, 0), tick (0, w), rotate
							// (w/2, w), colour (0, w+50) and font (w, w+50); the image width is
							// used on both axes.
							if(m_edittext_bubble.getTag().equals("TextC")){
                                ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage - 20, m_ivImage.getWidth() + 1, m_ivImage.getWidth() + 2));
                            }
                            else{
                                ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage-20, m_hightOfImage, m_ivImage.getWidth() + 1, m_ivImage.getWidth() + 2));
                            }
							((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthOfImage, 0));
							((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,m_widthOfImage,m_widthOfImage));
							((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
							((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthOfImage));
							((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthOfImage/2, m_widthOfImage));
                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,0, m_widthOfImage+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage, m_widthOfImage+50));

                            // The zoom frame grows from its own current size by the same m_scale
                            // and keeps its position.
                            m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
                            m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
                            m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(), ((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
                            ((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

                            if(!m_edittext_bubble.getTag().equals("TextC")){
                                // Bubble text padding comes from the frame height h: left h/8 and
                                // right h/10; for grid positions up to 3, top h/3 and bottom h/7,
                                // otherwise the reverse. For h = 160 that gives left 20, right 16,
                                // top 53 and bottom 22.
                                int p_left=m_hightOfImage/8;
                                int p_right=m_hightOfImage/10;
                                if(Selected_OptionPosition_FromGrid<=3) {
                                    int p_top=m_hightOfImage/3;
                                    int p_bottom=m_hightOfImage/7;
                                    ((EditText) m_absLayout.getChildAt(6)).setPadding(p_left,p_top, p_right,p_bottom);
                                }
                                else{
                                    int p_top=m_hightOfImage/7;
                                    int p_bottom=m_hightOfImage/3;
                                    ((EditText) m_absLayout.getChildAt(6)).setPadding(p_left,p_top, p_right,p_bottom);
                                }
                            }

						}
						// Updated whenever count reaches value, even when no growth happened.
						oldCount = count;
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
        temp_hight=0;
        temp_width=0;
        // Example: a 1280 px tall screen falls in the top tier, so the item starts at 250x250.
        if(de_height<=500){
            temp_hight=150;
            temp_width=150;
        }
        else if(de_height>=900){
            temp_hight=250;
            temp_width=250;
        }
        else{
            temp_hight=200;
            temp_width=200;
        }
        if(AnimOrNot.equals("TextC")){
            // Sizes the caption image to the item width and 50 px less than its height, then hides
            // it with alpha 0, so it only gives the frame its size.
            m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width,temp_hight-50, true));
            m_ivtmpImage.setAlpha(0);
        }
        else if (AnimOrNot.equals("Sound")){
            // The sound icon is scaled to 50x50.
            m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 50,50, true));
        }
        else if(AnimOrNot.equals("Text")){
            m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width,temp_hight, true));
        }
		else if(!AnimOrNot.equals("TextCu") && (AnimOrNot.equals("S") || AnimOrNot.equals(""))){

			int ori_bitmap_height = p_bitmap.getHeight();
			int ori_bitmap_width = p_bitmap.getWidth();

			BitmapFactory.Options option = new BitmapFactory.Options();
			int ratio=ori_bitmap_height/ori_bitmap_width;

			// Write the bitmap to the cache as PNG and load it back into the image view
			try {
			    // Stickers are written to one cache PNG that is overwritten each time, and the
			    // image shows the decoded copy; PNG ignores the quality argument 0.
			    File f=new File(m_context.getCacheDir(), "Hello.png");
			    f.createNewFile();
			    Bitmap bitmap=p_bitmap;
			    ByteArrayOutputStream bos=new ByteArrayOutputStream();
			    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
			    byte[] bitmapdata=bos.toByteArray();

			    FileOutputStream fos=new FileOutputStream(f);
			    fos.write(bitmapdata);
			    fos.close();
			    
			    m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), option));
			}
			catch (FileNotFoundException e) {
			}
			catch (IOException e) {
			} 
		}
		
		// No bitmap was set above for animations. The file at the grid position in the animation
		// folder is reopened and a SampleView is added first, making it child 0 of the frame,
		// which the stretch and tick listeners cast to SampleView. Any failure leaves the frame
		// without it.
		if(AnimOrNot.equals("AnimG")){
			try {
				dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator+ AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();

				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
	         	is = fis;
	         	m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));
			}
			catch (Exception e) {
			}
		}
		else if(AnimOrNot.equals("AnimS")){
			try {
				dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator+ AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
			 	is = fis;
			 	m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));
	         }
		    catch (Exception e) {
		    }
		}

        // New containers and frames start at (0, 0), the canvas's top-left corner.
        m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 0, 0));
        m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 0, 0));

        // Image size is 250 from a 900 px screen height (150 for sounds), otherwise 160 (80 for
        // sounds).
        if ( de_height>= 900)
        {
			if ( AnimOrNot.equals("Sound")){
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150, 150));
			}
			else {
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250, 250));
			}
        }
		else
        {
			if ( AnimOrNot.equals("Sound")){
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80, 80));
			}
			else {
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160, 160));
			}
        }
        m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
        if( AnimOrNot.equals("Sound")) {
            // A sound's delete button takes the preview button's width as its side and the
            // preview's y as its x, so in the small tier it is 40x40 at (80, 0).
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y, 0);
            m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
            m_btnSDeleteImage.setTag(AnimOrNot);
            m_absTextlayout.addView(m_btnSDeleteImage);
        }
        else{
            m_absTextlayout.addView(m_btnSDeleteImage);
        }

		if(m_absHeight >= 900){
			m_absZoomlayout.setPadding(10, 10, 5, 5);
		}
		else{
			m_absZoomlayout.setPadding(5, 5, 5, 5);
		}
        if(!AnimOrNot.equals("Sound")) {
            // Animations keep the same child order as stickers, adding the effect button but
            // hiding it, so the child indexes used by the listeners stay valid.
            if (AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")) {
                m_absZoomlayout.addView(m_ivtmpImage);
                m_absTextlayout.addView(m_absZoomlayout);
                m_absTextlayout.addView(m_btnZoom);
                m_absTextlayout.addView(m_btnEffect);
                m_btnZoom.setVisibility(Button.VISIBLE);
                m_btnEffect.setVisibility(Button.GONE);
                m_absTextlayout.addView(m_btnRight);
                m_absTextlayout.addView(m_btnRotate);
            } else {
                m_absZoomlayout.addView(m_ivtmpImage);
                m_absTextlayout.addView(m_absZoomlayout);
                m_absTextlayout.addView(m_btnZoom);
                m_absTextlayout.addView(m_btnEffect);
                m_absTextlayout.addView(m_btnRight);
                m_absTextlayout.addView(m_btnRotate);
            }
        }
		else{
            // Sound containers hold delete 0, icon 1, preview 2 and tick 3. The tick goes at x
            // equal to the preview's y and y equal to the delete button's x, which are the same
            // value, so in the small tier it sits at (80, 80).
            m_absTextlayout.addView(m_ivtmpImage);
            m_absTextlayout.addView(m_btnSoundPreview);
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y, m_layoutparamsDelete.x);
            m_btnRight.setLayoutParams(m_layoutparamsDelete);
            m_absTextlayout.addView(m_btnRight);
            m_absTextlayout.setTag(AnimOrNot);
		}

        // Text kinds add field 6, colour 7 and font 8 after the six shared children.
        if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC") || AnimOrNot.equals("TextCu")) {
            m_absTextlayout.addView(m_edittext_bubble);
            m_absTextlayout.addView(Img_btn_colorIcon);
            m_absTextlayout.addView(Img_btn_fontStyle);
        }
		m_absTextlayout.setDrawingCacheEnabled(true);
		m_absTextlayout.setClickable(true);
		m_absTextlayout.setId(0);
		m_ivtmpImage.setId(0);
        // This listener only removes itself at the first layout pass.
        m_vtoTree = m_absTextlayout.getViewTreeObserver();
        m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A sound item is moved near the top-right corner, at x = screen width minus twice the
        // logout button height and y = that height plus 10. With a 1080 px screen and a 100 px
        // button it lands at (880, 110).
        if(AnimOrNot.equals("Sound")) {
            SoundViewID= m_absTextlayout.getId();
            ListSoundID.add(SoundViewID);
            m_absolutelayout.addView(m_absTextlayout);
            ViewForDelete=m_absTextlayout;
            int height_value =de_height-(Android_tab_container.tabiconsize+240+m_absTextlayout.getHeight());
            LayoutParams abs=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, de_width-(Img_btn_logout.getHeight()*2),Img_btn_logout.getHeight()+10);
            m_absTextlayout.setLayoutParams(abs);
            dirFilesMusic = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator+ AppConstant.TAG_Folder_Music).listFiles();
            try {
				// Grid cell 0 means audio picked from the device: the player prepared in
				// onActivityResult starts, and the preview button keeps the path. Other cells are
				// files in the music folder at the position minus 1, and the old player is
				// released first.
				if (Selected_OptionPosition_FromGrid == 0){
                    m_btnSoundPreview.setTag(strMusicPath);
                    media_player.start();
                }
				else{
					uriMusicPath = null;
					if (media_player != null) {
						media_player.release();
					}
					media_player=new MediaPlayer();
					strMusicPath =dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();
					m_btnSoundPreview.setTag(strMusicPath);
					 fis=new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid-1]);
					fd=fis.getFD();
					// The stream can be closed right after setDataSource, because the player keeps
					// its own hold on the descriptor; prepare must finish before start.
					media_player.setDataSource(fd);
					fis.close();
					media_player.prepare();
					media_player.start();
                }
            } catch (Exception e) {
            }
        }
        else{
            m_absolutelayout.addView(m_absTextlayout);
        }
		// A new entry is put at the front; the tick, delete, long-click and sound listeners scan
		// this list to match views.
		ViewsVo m_signVo = new ViewsVo();
		m_arrSignObjects.add(0, m_signVo);

        // Dragging an image moves its container to the last accepted position plus the finger's
        // offset from touch down. Example: on a 1080 px canvas with a 300 px image, a new x of 800
        // is ignored because 800 + 300 is not below 1080. Text items move m_absTextlayout, the
        // newest container. Returning false lets long clicks still fire.
        m_TemptouchImageListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View v,MotionEvent event) {

				v.setFocusable(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					m_dX = event.getX() - m_oldX;
					m_dY = event.getY() - m_oldY;
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					if (m_posX > 0 && m_posY > 0
							&& (m_posX + v.getWidth()) < m_absolutelayout
									.getWidth()
							&& (m_posY + v.getHeight()) < m_absolutelayout
									.getHeight()) {
						
					if(!(v.getTag().equals("Text")|| v.getTag().equals("TextC")|| v.getTag().equals("TextCu"))){
						((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (int) m_posX,(int) m_posY));
					}
					else{
						m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (int) m_posX,(int) m_posY));
					}
					m_prevX = m_posX;
					m_prevY = m_posY;
					}
					break;
				}
				return false;
			}
		};
        // Rotation follows the finger's angle around a pivot at twice the image size, in the
        // rotate button's own coordinates. The container's rotation is its rotation at touch down
        // plus the change in angle, so a finger moving from 10 to 40 degrees from a start of 0
        // rotates it to 30. temp keeps that value for the next gesture, and returning true
        // consumes the events.
        m_rotateViewListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AbsoluteLayout m_absLayout;
                float x = event.getX();
                float y = event.getY();
                float xc = m_ivtmpImage.getWidth()*2;
                float yc =m_ivtmpImage.getHeight()*2;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewRotation=temp;
                        fingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        m_absLayout=(AbsoluteLayout)v.getParent();
                        newFingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
                        m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
                        temp=(float) (viewRotation + newFingerRotation - fingerRotation);
                        break;

                    case MotionEvent.ACTION_UP:
                        fingerRotation = newFingerRotation = 0.0;
                        break;
                    default:
                        break;
                }

                return true;
            }
        };

		// Each move event whose point is right of and below the touch-down point grows the item by
		// 10 px. One left of and above it shrinks the item by m_scale, which holds the last value
		// set: 10 after a grow, 3 or 10 from the text watcher, 0 before either. m_oldX stays at
		// the touch-down point, so twenty such move events add 200 px.
		m_strecthArrowListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
                AbsoluteLayout m_absLayout;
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

					float dX = (m_newX - m_oldX);

                    // Dragging down-right enlarges the item
                    if (m_newX > m_oldX && m_newY > m_oldY) {
                        m_hight_move=5;
                        m_scale=10.0f;
                        m_absLayout=(AbsoluteLayout)v.getParent();
                        int m_hightOfImage ;
                        int m_widthOfImage ;
                        if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
                            // Animations are resized through the SampleView, which also gets its
                            // movie size updated.
                            m_hightOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
                            m_widthOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
                        }
                        else{
                            m_hightOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
                            m_widthOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
                        }
                        // The control buttons are placed from the frame width, not the image
                        // width.
                        m_widthDelete = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
                        m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage, 0, 0);

                        if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
                            ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
                            ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth= m_layoutparams.width;
                            ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight= m_layoutparams.height;

                        }
                        else {
                            ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
                        }

                        // The container keeps its left and top while it resizes.
                        m_layoutparams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
                        m_absLayout.setLayoutParams(m_layoutparams);

                        ((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete, 0));
                        ((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth ,m_widthDelete,m_widthDelete));
                        ((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
                        ((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete));
                        ((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete/2, m_widthDelete));

                        // For text items the field is sized from m_edittext_bubble, the newest
                        // bubble, plus 10 by 7 px, with padding taken from the image height.
                        if(AnimOrNot.equals("Text")){
                            if (Selected_OptionPosition_FromGrid<=3) {
                                ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 15, 15));
                                ((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/8, m_ivtmpImage.getHeight()/3, m_ivtmpImage.getHeight()/10,m_ivtmpImage.getHeight()/5);
                                ((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.BOTTOM);
                            }
                            else{
                                ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 15, 15));
                                ((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5 ,m_ivtmpImage.getHeight()/10,m_ivtmpImage.getHeight()/3);
                                ((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
                            }
                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
                         }
                        if(AnimOrNot.equals("TextC")){
                            // m_hight_move is reset to 5 at the start of each grow and becomes 15
                            // for captions; it sets the caption's y when shrinking.
                            m_hight_move+=10;
                            ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 10, 10));
                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));

                         }
                        if(AnimOrNot.equals("TextCu")){
                            m_absLayout=(AbsoluteLayout)v.getParent();
                            ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+5, m_ivImage.getWidth()/2, m_ivImage.getWidth()/2));
                            ((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);

                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
                        }
                        // The frame keeps its position and grows by the same m_scale.
                        m_hightOfImage= (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
                        m_widthOfImage= (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
                        m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(), ((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
                        ((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
                    }
                    // Dragging up-left shrinks the item
                    if (m_newX < m_oldX && m_newY < m_oldY) {


                        m_absLayout=(AbsoluteLayout)v.getParent();
                        int m_hightOfImage ;
                        int m_widthOfImage ;
                        if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
                            // Shrinking mirrors growing, with m_scale subtracted.
                            m_hightOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() - m_scale);
                            m_widthOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() - m_scale);
                        }
                        else{
                            m_hightOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() - m_scale);
                            m_widthOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() - m_scale);
                        }
                        m_widthDelete = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() - m_scale);
                        m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage, 0, 0);
                        if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
                            ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
                            ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth= m_layoutparams.width;
                            ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight= m_layoutparams.height;

                        }
                        else {
                            ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
                        }
                        m_layoutparams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
                        m_absLayout.setLayoutParams(m_layoutparams);

                        ((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete, 0));
                        ((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth ,m_widthDelete,m_widthDelete));
                        ((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
                        ((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete));
                        ((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete/2, m_widthDelete));

                        if(AnimOrNot.equals("Text")){
                            if (Selected_OptionPosition_FromGrid<=3) {
                                ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-7, 15, 15));
                                ((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/8, m_ivtmpImage.getHeight()/3, m_ivtmpImage.getHeight()/10,m_ivtmpImage.getHeight()/5);
                                ((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
                            }
                            else{
                                ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-7, 15, 15));
                                ((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5 ,m_ivtmpImage.getHeight()/10,m_ivtmpImage.getHeight()/3);
                            }
                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
                        }
                        // The caption's y is m_hight_move minus 15, which is 0 after a caption
                        // grow.
                        if(AnimOrNot.equals("TextC")){
                            ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-12, 15, m_hight_move-15));
                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
                        }
                        if(AnimOrNot.equals("TextCu")){
                            ((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-7, m_edittext_bubble.getHeight()-10, m_ivImage.getWidth()/2, m_ivImage.getWidth()/2));
                            ((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);

                            ((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
                            ((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
                        }

                        m_hightOfImage= (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() - m_scale);
                        m_widthOfImage= (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() - m_scale);
                        m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(), ((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
                        ((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

                    }
				}
				return false;
			}
		};

		// A long press on a container switches its drag to m_touchImagListener and shows the
		// controls its tag has. Animations show children 0, 1, 2, 4 and 5; sounds show delete 0,
		// preview 2 and tick 3; text kinds show 0, 2, 4 and 5 plus colour 7 and font 8, with a
		// focusable field; anything else shows 0 to 5. Only the first matching entry is used, and
		// returning false leaves the event unconsumed.
		m_Long_ClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				v.setOnTouchListener(m_touchImagListener);

					for (int intCounter = 0; intCounter < m_arrSignObjects
							.size(); intCounter++) {
						if (v.getId() == m_arrSignObjects.get(intCounter)
								.getViewId()) {

							if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS")){
								((AbsoluteLayout) v).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(1).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(4).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(5).setVisibility(Button.VISIBLE);
							}
							else if(v.getTag().equals("Sound")){
								((AbsoluteLayout) v).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(3).setVisibility(Button.VISIBLE);
							}
							else if(v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")){
								((AbsoluteLayout) v).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(4).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(5).setVisibility(Button.VISIBLE);
                                ((AbsoluteLayout) v).getChildAt(7).setVisibility(ImageButton.VISIBLE);
                                ((AbsoluteLayout) v).getChildAt(8).setVisibility(ImageButton.VISIBLE);
								 ((AbsoluteLayout) v).getChildAt(6).setFocusable(true);
								 ((AbsoluteLayout) v).getChildAt(6).setFocusableInTouchMode(true);
								 m_edittext_bubble.setCursorVisible(true);
							}
							else{
								((AbsoluteLayout) v).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(1).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(3).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(4).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) v).getChildAt(5).setVisibility(Button.VISIBLE);
							}
							break;
						}
					}
					return false;
			}
		};

		// A long press on an image does the same for its container, found two parents up; sound
		// items show nothing here.
		m_Long_TempClickListener = new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				v.setOnTouchListener(m_TemptouchImageListener);
					for (int intCounter = 0; intCounter < m_arrSignObjects
							.size(); intCounter++) {
						if (v.getId() == m_arrSignObjects.get(intCounter)
								.getViewId()) {

							if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS")){
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(1).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(Button.VISIBLE);
							}
							else if(v.getTag().equals("Sound")){
							}
							else if(v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")){
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(Button.VISIBLE);
                                ((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(7).setVisibility(ImageButton.VISIBLE);
                                ((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(8).setVisibility(ImageButton.VISIBLE);

							}
							else{
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(3).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(Button.VISIBLE);
								((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(Button.VISIBLE);
							}
						
							break;
						}
					}
					return false;
			}
		};
		
		// Moves the touched container itself, keeping its measured size, within the same canvas
		// bounds as the image drag.
		m_touchImagListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View v,MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					m_dX = event.getX() - m_oldX;
					m_dY = event.getY() - m_oldY;
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					if (m_posX > 0 && m_posY > 0
							&& (m_posX + v.getWidth()) < m_absolutelayout
									.getWidth()
							&& (m_posY + v.getHeight()) < m_absolutelayout
									.getHeight()) {
						v.setLayoutParams(new AbsoluteLayout.LayoutParams(
								v.getMeasuredWidth(), v.getMeasuredHeight(),
								(int) m_posX, (int) m_posY));
						m_prevX = m_posX;
						m_prevY = m_posY;
					}
					break;
				}
				return false;
			}
		};
		
		// The listeners are new objects on each call, so they capture this item's AnimOrNot. Sound
		// items get no zoom or rotate handlers because they have no such buttons.
		if(AnimOrNot.equals("Sound")) {
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
		}
		else {
			m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
			m_btnZoom.setOnTouchListener(m_strecthArrowListener);
            m_btnRotate.setOnTouchListener(m_rotateViewListener);
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
		}
	}

/**
 * Holds the font picker, sound button handling, alert dialogs for login,
 * image size and about us, purchase payload checking, media URI lookup,
 * and the custom font adapter and image download task.
 */

	public void OpenColor_PickerDialog() {
		// The chosen colour reaches m_edittext_bubble through the listener set in onCreate.
		colorPickerDialog
				.show(getSupportFragmentManager(), "colorpicker");
	}

	@Override
	public void onFontSelected(FontPickerDialog dialog) {
		// The font picker returns a file path, and the typeface goes to the newest bubble.
		temptf = Typeface.createFromFile(dialog.getSelectedFont());
		m_edittext_bubble.setTypeface(temptf);

	}

	/**
	 * Returns a new bitmap rotated by angle with filtering; at 90 degrees a 400x300 source becomes
	 * 300x400.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	private void startCropImage(String ss) {

		// The crop screen receives the source path in "Path" and the drawer position in
		// "Selected", so mFileTemp must be set before this call. The result returns under
		// REQUEST_CODE_CROP_IMAGE.
		Intent aintent = new Intent(this, MainActivity.class);
		new ByteArrayOutputStream();
		aintent.putExtra("Path", mFileTemp.getPath());
		aintent.putExtra("Selected", ss);
		startActivityForResult(aintent, REQUEST_CODE_CROP_IMAGE);

	}

	public void CustomFontPicker() {

		// Each call appends the same sixteen labels again, so mFontPaths grows by 16 per call; the
		// list shown is built from items below.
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

		// Labels in the same order as mFontNames, so a row's position picks the matching asset
		// file.
		final String items[] = { "2Dumb", "3Dumb", "alpha_echo", "Amadeus",
				"Anagram", "ANUDI", "ANUDRG", "BEARPAW", "BowlbyOne-Regular",
				"BowlbyOneSC-Regular", "burnstown_dam", "CabinSketch-Bold",
				"CabinSketch-Regular", "comic_zine_ot", "KOMIKAX",
				"SF_Slapstick_Comic" };

		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView txt_enter_panel = (TextView) dialog
				.findViewById(R.id.txt_enter_panel);
		txt_enter_panel.setTypeface(tf);
		txt_enter_panel.setText("Select Font");
		CustomArrayAdapter adapt = new CustomArrayAdapter(this,
				R.layout.custom_alert_text, R.id.txt_option_value, items, tf,
				mFontNames);

		ListView listView = (ListView) dialog.findViewById(R.id.list_splash);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(adapt);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				dialog.dismiss();
				// The dialog closes before the font is applied to the newest bubble.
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
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation: YES finishes the activity, NO only closes the dialog.
		// Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					m_context);
			alertDialog.setTitle(AppConstant.TAG_KWKComic);
			alertDialog.setMessage("Are you sure you want exit");
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
							finish();
						}
					});
			alertDialog.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
			alertDialog.show();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lists font names, each drawn in its own font. objects holds the labels and Liist the asset
	 * file names, and both must have the same length and order.
	 */
	public class CustomArrayAdapter extends ArrayAdapter<String> {
		private Typeface tf;
		private int resource, textViewResourceId;
		private String[] objects;
		private List<String> Liist;
		private LayoutInflater inflater;

		public CustomArrayAdapter(Context context, int resource,
				int textViewResourceId, String[] objects,
				Typeface mTypeface, List<String> mArrFontAssets) {
			super(context, resource, textViewResourceId, objects);
			this.resource = resource;
			this.textViewResourceId = textViewResourceId;
			this.objects = objects;
			this.Liist = mArrFontAssets;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are inflated only when no recycled view is given.
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
			}

			// A typeface is loaded from assets each time a row is bound; the field tf here shadows
			// the activity's tf.
			tf = Typeface.createFromAsset(getAssets(), Liist.get(position));
			TextView text = (TextView) convertView.findViewById(textViewResourceId);
			text.setTypeface(tf);

			text.setText(objects[position]);
			return convertView;
		}
	}

	/**
	 * Runs only once a sound preview button exists. For each stored entry whose id is in
	 * ListSoundID, it adjusts the text counters as a delete does, then hides the view for
	 * "HideSound" and shows it for any other value. The inner loop stops at the first match.
	 */
	public void ClearSoundButtons(String ForWhat) {

		if (m_btnSoundPreview != null) {
			// show or hide every stored view whose id is a sound view
			for (int k = 0; k < m_arrSignObjects.size(); k++) {
				for (Integer ID : ListSoundID) {
					if (ID.intValue() == m_arrSignObjects.get(k).getViewId()) {
						if (m_totalTextViewCount <= 0) {
							m_AddedViewsHeightText -= m_arrSignObjects.get(k)
									.getViewHeight();
						} else {
							m_totalTextViewCount -= 1;
						}

						View viewtoHide = findViewById(ID);
						if (ForWhat.equals("HideSound")) {
							viewtoHide.setVisibility(View.GONE);
						} else {
							viewtoHide.setVisibility(View.VISIBLE);
						}

						break;
					}
				}
			}
		}
	}

	/**
	 * Login dialog. Only the value "Login" configures the visible fields, and any exception while
	 * building the dialog is ignored.
	 */
	public void OpenAlertDilog(final String dialogForWhat) {

		try {

			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			final RelativeLayout ril_lay_login = (RelativeLayout) dialog.findViewById(R.id.ril_lay_login);
			final RelativeLayout ril_lay_signup = (RelativeLayout) dialog.findViewById(R.id.ril_lay_signup);

			final EditText edt_login_username = (EditText) dialog
					.findViewById(R.id.edt_login_username);
			final EditText edt_login_password = (EditText) dialog
					.findViewById(R.id.edt_login_password);
			final TextView txt_login_signup = (TextView) dialog
					.findViewById(R.id.txt_login_signup);
			final Button btn_login = (Button) dialog
					.findViewById(R.id.img_btn_login);
			TextView txt_skip_login = (TextView) dialog
					.findViewById(R.id.txt_skip_login);

			// signup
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
			final Button btn_signup = (Button) dialog
					.findViewById(R.id.img_btn_signup);

			TextView txt_enter_panel = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);

			txt_enter_panel.setTypeface(tf);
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
							+ getResources().getString(R.string.login_password)
							+ "</font> "));
			edt_login_username.setHint(Html
					.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(R.string.login_username)
							+ "</font> "));

			edt_signup_firstname.setHint(Html
					.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.signup_firstname) + "</font> "));
			edt_signup_lastname
					.setHint(Html.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.signup_lastname) + "</font> "));
			edt_signup_emailadd
					.setHint(Html.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(R.string.signup_emailadd)
							+ "</font> "));
			edt_signup_username
					.setHint(Html.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(
									R.string.signup_confirmpass) + "</font> "));
			edt_signup_password
					.setHint(Html.fromHtml("<font color='#FFFFFF'>"
							+ getResources().getString(R.string.signup_password)
							+ "</font> "));

			txt_enter_panel.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);
			ImageButton img_btn_start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);

			if (dialogForWhat.equals("Login")) {
				txt_enter_panel.setText(R.string.enter_login);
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
					// An empty email or password sets a field error and keeps the dialog open.
					if (edt_login_username.getText().toString().equals("")) {
						edt_login_username.setError("Enter Email");
					} else {
						if (edt_login_password.getText().toString().equals("")) {
							edt_login_password.setError("Enter Password");
						} else {

							// Uri.encode encodes spaces in the user's text, and spaces are removed
							// from the email first, so the later replace only strips spaces left
							// in the constant parts. The dialog then closes and
							// Activity_Splash.SkipLogin performs the request.
							String strUrl = AppConstant.TAG_BaseUrl
									+ AppConstant.TAG_Method_Login_Images
									+ AppConstant.TAG_register_customer_emailaddress
									+ Uri.encode(edt_login_username.getText().toString().replace(" ", ""))
									+ "&"
									+ AppConstant.TAG_register_customer_password
									+ Uri.encode(edt_login_password.getText().toString());
							strUrl = strUrl.replace(" ", "");
							dialog.dismiss();
							Activity_Splash.SkipLogin(strUrl,m_context);
						}
					}
				}
			});

			dialog.show();

		} catch (Exception e1) {
		}
	}

	/**
	 * Warns about a large image and offers to pick again or to crop anyway.
	 */
	public void OpenAlertFor_ImageSize(final Uri selectedImage,
			final String picturePath, int height, int width) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);
		alertDialog.setTitle(AppConstant.TAG_KWKComic);
		// The message reads "Image size : <height>*<width>." followed by the large-image text.
		alertDialog.setMessage("Image size : " + String.valueOf(height) + "*"
				+ String.valueOf(width) + "."
				+ getResources().getString(R.string.strLargeImage_Alert));
		alertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), RESULT_LOAD_IMAGE);
					}
				});

		alertDialog.setNegativeButton("Continue Anyway",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// With a local path the file is cropped; without one, the URI path minus
						// its first three characters is downloaded, as in onActivityResult.
						if (picturePath != null) {
							mFileTemp = new File(picturePath);
							startCropImage(String
									.valueOf(Seleted_OptionPosition_FromSlider));
						} else {
							String newpath = selectedImage.getPath()
									.substring(3);
							String[] path = { newpath };
							DownloadImageFromServer downfiles = new DownloadImageFromServer();
							downfiles.execute(path);
						}
					}
				});
		alertDialog.show();
	}

	/**
	 * Shows the About Us HTML inside a WebView, wrapped in a justified body.
	 */
	public void OpenAlertDilogAboutUS(String dialogForWhat) {

		try {

			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_forgotpass);

			RelativeLayout ril_lay_forgot_pass = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_forgot_pass);

			ril_lay_forgot_pass.setVisibility(View.GONE);

			final WebView webVideo = (WebView) dialog.findViewById(R.id.webVideo);

			TextView txt_forgot_pass = (TextView) dialog
					.findViewById(R.id.txt_forgot_pass);

			txt_forgot_pass.setText("About us");
			txt_forgot_pass.setTypeface(tf);
			txt_forgot_pass.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);
			ImageButton img_btn_start = (ImageButton) dialog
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
					String text = "<html><body style=\"text-align:justify\"> %s </body></Html>";
					// loadData takes the text as raw HTML. Links then open inside the same
					// WebView, because the client loads them itself and returns true.
					webVideo.loadData(
							String.format(text, dialogForWhat),
							"text/html", "utf-8");
					webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					webVideo.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							view.loadUrl(url);
							return true;
						}
					});
					webVideo.getSettings().setBuiltInZoomControls(true);
					webVideo.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
					webVideo.setInitialScale(0);			
					WebSettings settings = webVideo.getSettings();
					settings.setDefaultFontSize(50);
					settings.setLoadWithOverviewMode(true);
	                settings.setUseWideViewPort(true);
					settings.setDomStorageEnabled(true);
					settings.setJavaScriptEnabled(true);
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                      
			} catch (Exception e) {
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
					Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();

				}
			});

			// Tapping the site link hides the About Us texts and loads the site page in the same
			// WebView.
			txt_aboutusSitelink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					    txt_aboutus.setVisibility(View.GONE);
						txt_aboutusSitelink.setVisibility(View.GONE);				
						try {
			               webVideo.setVisibility(View.VISIBLE);
			                webVideo.getSettings().setJavaScriptEnabled(true);
			                webVideo.getSettings().setAllowFileAccess(true);
			                
								webVideo.loadUrl("http://panelstudio.example");
									webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
									webVideo.setWebViewClient(new WebViewClient() {
										@Override
										public boolean shouldOverrideUrlLoading(WebView view,
												String url) {
											view.loadUrl(url);
											return true;
										}
									});
									webVideo.getSettings().setBuiltInZoomControls(true);
									webVideo.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
									webVideo.setInitialScale(0);									
									WebSettings settings = webVideo.getSettings();									
									settings.setLoadWithOverviewMode(true);
					                settings.setUseWideViewPort(true);
									settings.setDomStorageEnabled(true);
									settings.setJavaScriptEnabled(true);
									settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
								
							}catch (Exception e) {
							}				
						
				}
			});

			dialog.show();
		}

		catch (Exception e1) {
		}
	}
	
	// Only checks that a purchase is present; the payload itself is not verified.
	boolean verifyDeveloperPayload(Purchase p) {
		if(p == null){
			return false;
		}
		else
		{
		String payload = p.getDeveloperPayload();
		return true;
		}
	}

	/**
	 * Downloads the image at the URL in params[0], saves it as a PNG in the app's external folder
	 * and points mFileTemp at it. Returns the saved path, or null on any failure.
	 */
	public class DownloadImageFromServer extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setCancelable(false);
			pDialog.setTitle(AppConstant.TAG_KWKComic);
			pDialog.setMessage("Please wait downloading image from server");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Bitmap b;
				URL url = new URL(params[0]);
				b = BitmapFactory.decodeStream((InputStream)url.getContent());

				File fpath = Environment.getExternalStorageDirectory();
				File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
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

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Applies the same 2000 px limit as gallery images before cropping.
			if (result != null) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				final String path = mFileTemp.getAbsolutePath();
				Bitmap ori = BitmapFactory.decodeFile(path);

				if (ori.getWidth() < 2000 && ori.getHeight() < 2000) {
					mFileTemp = new File(path);
					startCropImage(String
							.valueOf(Seleted_OptionPosition_FromSlider));
				} else {
					OpenAlertFor_ImageSize(fileUri, path, ori.getHeight(),
							ori.getWidth());
				}
			} else {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				Toast.makeText(m_context, "Unable to download image", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Finds a file's MediaStore content URI by its path. If the file exists but is not indexed, a
	 * row is inserted and its URI returned; otherwise the result is null.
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
			// The URI is built by appending the row id, so id 42 gives .../images/media/42.
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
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

	/*
	 * Member variable details
	 * m_context --------------------------- Context of current activity for generate further activity's object. 
	 * m_ImageCount ------------------------ count of the added objects/stickers
	 * m_edittext_bubble ------------------- are the textview of the speachbuble
	 * m_TemptouchImageListener --------------- are used for temp. initializtion of touch listner, Ontouchlistener
	 * m_arrSignObjects -------------------- Arraylist of ViewsVO that will have all views details
	 * m_totalTextViewCount --------------- are the number of textview that are needed to be uploaded, int
	 * m_AddedViewsHeightText ------------- are the overall height of textview that needed to increase in parent's height, int
	 * m_absolutelayout ------------------- are the main absoute layout that are holding all views, AbsoluteLayout
	 * */
	
	/*starts for downloding kitimages from tcp*/
	public class DownloadURLs extends AsyncTask<String, String, Bitmap>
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
			// The request URL is built from KitID, which must be set before execute.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Kitimages+AppConstant.TAG_Image_Kit_ID+ KitID;
		}

		@Override
		protected void onProgressUpdate(String... values) 
		{
			super.onProgressUpdate(values);
			// Shows progress as "<n> / <total>".
			pDialog.setMessage(AppConstant.pDialog_Message_count+values[0]+" / "+values[1]);
		}
		
		@Override
		protected Bitmap doInBackground(String... params) 
		{
			try 
			{
				JSONArray jArray;
				JSONObject innerObj;
				JSONObject jObj;
				ServiceHandler SH = new ServiceHandler();
				// Each data entry becomes an Image holding its ids, name and type, and its picture
				// is fetched with spaces in the URL escaped as %20. Any failure stops the loop and
				// shows a toast through runOnUiThread, leaving the images fetched so far in the
				// list.
				strResponse = SH.makeServiceCall(strURL, 1);
				jObj			 						= new JSONObject(strResponse);
				String strStatus 						= jObj.getString(AppConstant.TAG_Status);
				if(strStatus.equals("1")) 
				{
					jArray				= jObj.getJSONArray(AppConstant.TAG_Data);
					for(int i=0;i<jArray.length();i++)
					{
						publishProgress(String.valueOf(i+1),String.valueOf(jArray.length()));
						innerObj 							= jArray.getJSONObject(i);
						ObjImage							= new Image();
						ObjImage.setStrImageID(innerObj.getString(AppConstant.TAG_ImageID));
						String strImage						= URLDecoder.decode(innerObj.getString(AppConstant.TAG_ImagePath),"UTF-8");
						String IsPaidOrNot					= innerObj.getString(AppConstant.TAG_ImageTypeID);						
						strImage							= strImage.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(strImage);
						ObjImage.setStrImageTypeID(IsPaidOrNot);
						ObjImage.setImageKitID(innerObj.getString(AppConstant.TAG_ImageKitID));
						ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));
						URL url 							= new URL(strImage);
						Bitmap b 							= BitmapFactory.decodeStream((InputStream) url.getContent());
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
					}
				}
				
			} catch (Exception e)
			{
				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(m_context,"Error in Downloding images",Toast.LENGTH_LONG).show();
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
				JSONObject jObj;
				jObj			 								= new JSONObject(strResponse);
				// The download counts as complete only when the status is "1" and at least as many
				// images were fetched as the server listed. An interrupted download therefore
				// neither clears the folder nor writes files.
				boolean isComplete = jObj.getString(AppConstant.TAG_Status).equals("1")
						&& ArrayList_Images.size() >= jObj.getJSONArray(AppConstant.TAG_Data).length();
				  
				  dir=new File(m_context.getFilesDir()+ File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_KitImage);
				  dir.mkdirs();
				  
				  // clear previously saved kit images
				  if(isComplete && dir.isDirectory())
				  {
				        String[] children = dir.list();
				        for (int i = 0; i < children.length; i++)
				        {
				            new File(dir, children[i]).delete();
				        }
				  }
				
				JSONArray jArray;
				if(isComplete) 
				{
					
					jArray										= jObj.getJSONArray(AppConstant.TAG_Data);
					for(int j=0;j<jArray.length();j++)
					{
						// Each image is saved as its name plus its index plus .Png. A name that
						// resolves outside the kit folder, such as one containing ../, is skipped.
						File file = new File(dir,ArrayList_Images.get(j).getStrImageName()+j+".Png");
						if(!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
						{
							continue;
						}
				        FileOutputStream fOut = new FileOutputStream(file);
	
				        ArrayList_Images.get(j).getBitmapImage().compress(Bitmap.CompressFormat.PNG,85,fOut);
				        fOut.flush();
				        fOut.close();
					 }
					if(pDialog.isShowing())
					{
						pDialog.dismiss();
					}
					
					// A first image of type "1" with a kit id other than "0" opens the grid in
					// free-download mode; anything else opens it with a buy button. The list is
					// cleared only after OpenNormalDialog has sized its grid from it.
					if((ArrayList_Images.get(0).getStrImageTypeID()).equals("1") && !"0".equals(ArrayList_Images.get(0).getSttImageKitID()))
					{
						ArraylistKitimag	=	Activity_Splash_Login.ArrayList_Images;
						customer_ID 		= GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
						KitID 				= GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
							
						OpenNormalDialog(m_context,Seleted_OptionPosition_FromSlider,"free_kitimage");
						if(ArrayList_Images.size()>=0)
						{
							ArrayList_Images.clear();
						}
						return;
					}
					ArraylistKitimag= Activity_Splash_Login.ArrayList_Images;
					customer_ID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					KitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Con_KitID);
					OpenNormalDialog(m_context,Seleted_OptionPosition_FromSlider,"kitimage");
					if(ArrayList_Images.size()>=0)
					{
						ArrayList_Images.clear();
					}
				}
				else
				{
					if(pDialog.isShowing())
					{
						pDialog.dismiss();
					}
					// An incomplete result shows the server's message.
					GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
				}
				
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				if(pDialog.isShowing())
				{
					pDialog.dismiss();
				}
			}
		
			
		}
	}
	/*ends for downloding kitimages from tcp*/
	
	/*ends for speech bubble */
	
	
	/*For trash and right button*/
	

	private class ImageRightListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{
			// The tick locks the item: drag listeners are removed and the controls for its tag are
			// hidden. For sounds that means delete, preview and tick (children 0, 2 and 3). For
			// text items the newest field also loses cursor and focus, and the keyboard is hidden.
			for (int counter = 0; counter < m_arrSignObjects.size(); counter++)
			{
				if (v.getId()	== m_arrSignObjects.get(counter).getViewId()) 
				{
					AbsoluteLayout abs		= (AbsoluteLayout)v.getParent();
					abs.setOnTouchListener(null);
					if(v.getTag().equals("AnimG") ||v.getTag().equals("AnimS"))
					{
						AbsoluteLayout temp	=(AbsoluteLayout) abs.getChildAt(1);
						((SampleView) temp.getChildAt(0)).setOnTouchListener(null);
					}
					else
					{
						if(v.getTag().equals("Sound")){}
						else
						{
							AbsoluteLayout temp	= (AbsoluteLayout)abs.getChildAt(1);
							ImageView IMg		= (ImageView) temp.getChildAt(0);
							IMg.setOnTouchListener(null);
							abs.getChildAt(4).setVisibility(View.GONE);
							abs.getChildAt(5).setVisibility(View.GONE);
						}
					}
					abs.getChildAt(0).setVisibility(View.GONE);
					abs.getChildAt(2).setVisibility(View.GONE);
					abs.getChildAt(3).setVisibility(View.GONE);
					if(v.getTag().equals("AnimG") ||v.getTag().equals("AnimS"))
					{
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
					}
					else
					{
						if(v.getTag().equals("Sound")){}
						else
						{
							if(v.getTag().equals("Text")||(v.getTag().equals("TextC"))||(v.getTag().equals("TextCu")))
							{
								m_edittext_bubble.setCursorVisible(false);
								m_edittext_bubble.setClickable(false);
								m_edittext_bubble.setFocusable(false);
								
								InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								inputManager.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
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
	/*starts trash listneres*/
	private class ImageDeleteListener implements View.OnClickListener 
	{
		@Override
		public void onClick(final View v) 
		{
			// Deletes after confirmation. The matching entry's height is taken off the text total
			// when no text views are counted; otherwise that count drops by one. The container and
			// its entry are then removed, and a playing sound is stopped.
			AlertDialog.Builder alertDialogBuilder	= new AlertDialog.Builder(m_context);
			alertDialogBuilder.setTitle("KWKComic");
			alertDialogBuilder
				.setMessage("Are you sure you want to delete ?")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int id) 
					{
						m_ImageCount--;
						int counter		= 0;
						while (counter < m_arrSignObjects.size())
						{
							if (v.getId() == m_arrSignObjects.get(counter).getViewId()) 
							{
								if (m_totalTextViewCount <= 0) 
								{
									m_AddedViewsHeightText -= m_arrSignObjects.get(counter).getViewHeight();
								} 
								else 
									m_totalTextViewCount--;  // reduce the no of TextViews
								
								m_absolutelayout.removeView((View)v.getParent());
								m_arrSignObjects.remove(counter);
								// v is the delete button. It stays inside its container after the
								// container leaves the canvas, so its parent's tag is still
								// readable.
								if(((View)v.getParent()).getTag().equals("Sound"))
								{
									if(media_player.isPlaying())
									{
										media_player.stop(); 
									}
								}
								break;
							} 
							else
								counter++;
						}

					}
				})
				.setNegativeButton("No",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.cancel();
					}
				});
			AlertDialog alertDialog	= alertDialogBuilder.create();
 			// show it
			alertDialog.show();

		}
	}

	public class EfectBackGround extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String... params)
		{
			// Effect variants are built in the background from bmpOriginal into ImageAdapter's
			// static list.
			ImageAdapter.MakeEffectImages(bmpOriginal);
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			ArrayList<Image> arrayAddEffectImage = new ArrayList<Image>();
			Bitmap bmp=bmpOriginal;
			 final Dialog dialog 		= new Dialog(m_context);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.custom_alert);
			 
			 TextView text 				= (TextView) dialog.findViewById(R.id.txt_enter_panel);
			 text.setText(getResources().getString(R.string.select_effect));
			 text.setTypeface(tf);
			 
     		ImageButton imh_btncancel	= (ImageButton)dialog.findViewById(R.id.img_btn_cancel);
     		ImageButton img_btn_start	= (ImageButton)dialog.findViewById(R.id.img_btn_start);
     		img_btn_start.setVisibility(View.GONE);
     		ListView list				= (ListView)dialog.findViewById(R.id.list_splash);
     		list.setVisibility(View.GONE);
     		GridView grid				= (GridView)dialog.findViewById(R.id.grid_splash);
     		grid.setVisibility(View.VISIBLE);
     		grid.setNumColumns(3);
     		
     		ImageAdapter adapter 	= new ImageAdapter(m_context,effect,bmp,-1,null,"");
			grid.setAdapter(adapter);
			if(pDialog.isShowing())
			{
	 			pDialog.dismiss();
	 		}
			// The tapped effect replaces the image inside abs_effect's frame. The static list is
			// cleared afterwards, so each effect run starts fresh.
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0,View view,final int position, long arg3) 
				{
					ImageView imgview	= null;
					try 
					{
						AbsoluteLayout temp		= (AbsoluteLayout)abs_effect.getChildAt(1);
						imgview			= (ImageView) temp.getChildAt(0);
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
						dialog.dismiss();
					} catch (Exception e)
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
	
	private class SoundButtonListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v)
		{
			 // The button's tag holds the sound's file path. A tap while playing pauses; otherwise
			 // a new player is built from that file and started from the beginning. When the file
			 // cannot be read, it falls back to uriMusicPath, the audio picked from the device.
			 String path				= v.getTag().toString();
			 	if(media_player.isPlaying())
				{
			 		media_player.pause();
			 		
				}
				else
				 {
					try 
					{	
				       media_player		= new MediaPlayer();
					 	fis 		= new FileInputStream(new File(path));
					    fd 			= fis.getFD();
					    media_player.setDataSource(fd);
					    fis.close();
			            media_player.prepare();
					media_player.start();
					} 
					catch (Exception e3)
					{
					try {
						e3.printStackTrace();
						// fall back to the selected music uri
						 	media_player	= new MediaPlayer();
						 media_player		= MediaPlayer.create(m_context, uriMusicPath);
						 m_btnSoundPreview.setTag(path);
						 media_player.start();
						 }
					catch(Exception e){}
					}
				 }
			}
		}
	
	//****************************About US*****************************************//
	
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
    		@Override
			protected String doInBackground(String... params) 
			{
    			try
    			{
    				ServiceHandler Sh = new ServiceHandler();
    				
    				// Fetches from strURL, which Selected_Option_FromAction sets; a failure leaves
    				// strResponse as it was.
    				strResponse = Sh.makeServiceCall(strURL, 1);
				} catch (Exception e) {}
    			
    			return strResponse;
			}
    		
    		@Override
    		protected void onPostExecute(String result) 
    		{
    			try
    			{
    			// Reads "Aboutus" from the first data element and shows it; any parse failure just
    			// closes the progress dialog.
    			JSONObject jObj		= new JSONObject(strResponse);
    			JSONArray	jArray =	jObj.getJSONArray(AppConstant.TAG_Data);
    			JSONObject innerobj		=	jArray.getJSONObject(0);
    			String msg = innerobj.getString("Aboutus");
    			if (pDialog.isShowing()) 
    			{
    				pDialog.dismiss();
    			}
    			OpenAlertDilogAboutUS(msg);
    			} catch (Exception e) 
    			{
    				if (pDialog.isShowing()) 
    					pDialog.dismiss();
				}
    			super.onPostExecute(result);
    		}
    	}
	//****************************About US*****************************************//
	//**********************Set Payment Details************************************//
    public class SavePaymentDetail extends AsyncTask<String, String, String>
	{
	    private Context mContext;
	    
	    
	    public SavePaymentDetail(Context con)
	    {
	    	mContext = con;

		}
	    @Override
	    protected void onPreExecute()
	    {
	        super.onPreExecute();
	    }
	 
	    @Override
	    protected String doInBackground(String... params)
	    {
	    	// params[0] is the customer id, params[1] the kit id
	    	strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_CustomerTransaction + AppConstant.TAG_Image_CustomerID+ params[0] + "&" + AppConstant.TAG_Image_Kit_ID + params[1];
	        ServiceHandler SH = new ServiceHandler();
	        strResponse = SH.makeServiceCall(strURL, 1);
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(String result)
	    {
	        super.onPostExecute(result);
	        try
	        {
	        	JSONObject jObj = new JSONObject(strResponse);
	        	String strStatus = jObj.getString(AppConstant.TAG_Status);
	        	// A status of "1", or the message saying the kit was already recorded, both lead
	        	// to downloading the purchased kit.
	        	if(strStatus.equals("1"))
	        	{
	        		Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
	        	}
	        	else if(jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted"))
	        	{
	        		Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
	        	}
	        }
	        catch(Exception ex)
	        {}
	    }
	}
	
    //**********************Set Payment Details************************************//
}
