/*
 * Runs the editor screen for one comic panel. The user picks an action from a sliding drawer, then
 * a cell in a grid dialog built by OpenNormalDialog, and InsertPhoto or onActivityResult turns
 * that choice into a bitmap that getImageLayout wraps in a movable item container on
 * m_absolutelayout. Each container keeps its controls at fixed child indexes, and the touch,
 * long-press, tick, delete and effect listeners reach them by position; many of these views are
 * also held in static fields that each new item replaces. Paid kit items need a login, after which
 * DownloadURLs saves the kit and reopens the grid in a buy or download mode. Purchases go through
 * the billing helper, and each completed one is recorded through the savePayment of the panel
 * class matching the current tab.
 */
package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap.CompressFormat;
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
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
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
 * Implements View.OnClickListener for the toolbar buttons wired in onCreate, and
 * FontPickerDialogListener so that onFontSelected receives the font chosen in FontPickerDialog and
 * applies it to the text field being edited.
 */
public class ActivityPanel6 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener {
	ImageView[] Drable_Images;
	int DragableSourcecount;
	ImageView Dragable_Source;

	// ZOOMING
	private float m_dX;
	private float m_dY;
	private float m_oldDist = 1f;
	private float m_oldX = 0;
	private float m_oldY = 0;
	private float m_newX;
	private float m_newY;
	/**
	 * Last rotation angle in degrees applied by the rotate listener. A new rotate gesture starts
	 * from it, and it is shared by all items rather than kept per item.
	 */
	float temp;
	/**
	 * m_prevX and m_prevY hold the last position a drag accepted. Every item's drag listeners
	 * share them, so a new drag adds its finger offset to wherever the previously dragged item was
	 * left, not to the touched item's own position.
	 */
	private float m_prevX = 0.0f;
	private float m_prevY = 0.0f;
	float viewRotation;
	/**
	 * Finger angles for the rotate gesture: fingerRotation is the angle at touch-down and
	 * newFingerRotation the angle during the move. Their difference is added to the starting
	 * rotation, and both are reset to 0 when the finger lifts.
	 */
	double newFingerRotation;
	double fingerRotation;
	/**
	 * Base item size in pixels, chosen in getImageLayout from the screen height band (150, 200 or
	 * 250) and used for the scaled bitmaps and for the size of the animated GIF views.
	 */
	int temp_hight = 0;
	int temp_width = 0;
	/**
	 * Pixel step for resizing. The text watcher sets it to 3, or to 10 for custom bubbles, and the
	 * stretch listener sets 10 when growing; shrinking uses whatever value it holds at that
	 * moment.
	 */
	private float m_scale;

	private float m_posX;
	private float m_posY;

	/**
	 * View id of the latest sound container. getImageLayout sets container ids to 0 just before
	 * reading it, so the value stored here and added to ListSoundID is that id.
	 */
	public static int SoundViewID;
	public static int tabscount;
	/**
	 * Preview button of the newest sound item. ClearSoundButtons treats null as no sound item
	 * having been placed yet and returns at once.
	 */
	public static Button m_btnSoundPreview;
	private ImageView m_ivtmpImage;
	private ImageView m_ivtempImageMusic;
	private LinearLayout m_llTopLayout;
	public static ImageButton img_btn_preview;
	public static ImageButton img_btn_cancel_preview;

	String customer_ID;
	Bitmap bmpOriginal;
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	/**
	 * Request code for the crop screen started by startCropImage; its result carries the cropped
	 * file path in the Path extra, which onActivityResult decodes.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	String Selected_OptionFrom_Slider;
	private File mFileTemp;
	/**
	 * Request codes for the gallery image picker and the device audio picker; onActivityResult
	 * switches on them to decide whether to crop an image or create a sound item.
	 */
	private static final int RESULT_LOAD_IMAGE = 300;
	private static final int RESULT_LOAD_MUSIC = 400;
	private int m_viewsAddedHeightEmotions = 0;
	/**
	 * Panel layout height, captured once after the first layout in onCreate. It picks the size
	 * band in setViewsHeightDynamically and the zoom layout padding in getImageLayout.
	 */
	private int m_absHeight = 0;
	/**
	 * Set to this when the object is built, so the purchase listeners created in the constructor
	 * already have a context; onCreate assigns it again.
	 */
	private Context m_context=this;

	private int m_DisplayWidth;
	/**
	 * These static fields are reassigned to the controls of the newest item on every
	 * getImageLayout call, so code that reads them acts on the latest item only.
	 */
	public static AbsoluteLayout m_absZoomlayout;
	public static Button m_btnZoom;
	public static Button m_btnRotate;
	public static Button m_btnSDeleteImage;

	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	public static Button m_btnRight;
	public static Button m_btnEffect;
	FileDescriptor fd;
	FileInputStream fis;

	private AbsoluteLayout.LayoutParams m_layoutParam_Caption,
			m_layoutParam_Edittext, m_layoutParam_CustomEdittext,
			m_layoutParam_Font, m_layoutParam_Color;

	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;

	// tabs
	public static AbsoluteLayout m_absolutelayout;

	private EditText m_edittext_bubble;
	private Dialog m_dialog;

	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();

	/**
	 * Kit images parsed and downloaded by DownloadURLs. OpenNormalDialog reads its size to size
	 * the kit grid, and DownloadURLs clears it right after that dialog has been built.
	 */
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	final int CAMERA_CAPTURE = 4000;
	// keep track of cropping intent
	final int CROP_PIC = 2000;
	// capture image request code
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	/**
	 * KitPrise and KitID are parsed from the name of the chosen file; KitID also ends the kit
	 * download URL. strMusicPath is the path a new sound item plays and stores as its preview
	 * button tag.
	 */
	String KitPrise, KitID, strMusicPath;
	Image ObjImage;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	// directory name to store captured images
	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";

	/**
	 * Selected_OptionPosition_FromGrid is the grid cell tapped and
	 * Seleted_OptionPosition_FromSlider the drawer action. Both must be set before InsertPhoto or
	 * getImageLayout run, since those read them to find the file, the item kind and the layout.
	 */
	int Selected_OptionPosition_FromGrid, Seleted_OptionPosition_FromSlider;
	int selected_numberof_length;

	// Activity request codes
	public static final int MEDIA_TYPE_IMAGE = 200;

	// Uri to store image or music file
	Uri fileUri, uriMusicPath;

	AnimationDrawable Sprite_animation = new AnimationDrawable();
	FasterAnimationsContainer mFasterAnimationsContainer;
	ImageView btn_open_slider;
	ListView list_slider;
	HorizontalScrollView horizontalScrollView;
	public static SlidingDrawer sliding_drawer;
	public static View share_view; // special variable for saving my effect
	/**
	 * Only its length of five is used in the shown code, as the cell count for the effect grid in
	 * EfectBackGround.
	 */
	public static int[] effect = new int[5];

	public static Context static_context;
	/**
	 * Billing helper, created in onCreate and disposed and set to null in onDestroy. The setup,
	 * inventory and purchase callbacks check it for null, so they stop once the activity is
	 * destroyed.
	 */
	IabHelper mHelper;

	// in app purchase
	static ProgressDialog pDialog;
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	/**
	 * Set to true by each path that records a payment, in the purchase listener and in
	 * onActivityResult.
	 */
	public static Boolean isRequestCodeOK = false;
	TextView txt_select_action;
	/**
	 * Shared by the background tasks: each task writes its request URL to strURL and the raw reply
	 * to strResponse, and its onPostExecute parses strResponse again on the main thread.
	 */
	String strResponse;
	String strURL;

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	/**
	 * Image list restored in onCreate from the JSON stored in preferences, using Gson with a
	 * List<Image> type token.
	 */
	List<Image> lcs;

	/**
	 * Builds the two billing callbacks when the activity object is created, before onCreate, so
	 * they exist by the time mHelper is set up and a purchase is launched.
	 */
	@SuppressWarnings("deprecation")
	public ActivityPanel6() {
		// Inventory reply from the billing helper. It returns early on failure or after disposal
		// and keeps nothing from the inventory.
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {

				if (mHelper == null || result.isFailure()) {
					// Oh noes, there was a problem.
					return;
				}
			}
		};

		// Runs when the purchase flow finishes. It first deletes the kit file remembered for the
		// purchase, then decides whether a payment is recorded for the panel on the current tab.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result,
					Purchase purchase) {
				file_fordelete.delete();
				if (mHelper == null) {
					// With the helper already disposed, a payment is recorded only when the result
					// message reports the item as already owned.
					if (result.hashCode() == 7) {
						if (result.getMessage()
								.contains(
										"Unable to buy item (response: 7:Item Already Owned)")) {

							isRequestCodeOK = true;
							int tab = Android_tab_container.tabHost
									.getCurrentTab();
							// record the payment for the panel of the current tab
							if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
								// Tab index 0 to 5 maps to panels 1 to 6; each panel's savePayment
								// posts the stored customer and kit ids. The increment moves the
								// counter off 123, so a second callback for the same purchase
								// records nothing. Other tab indexes record nothing.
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
				} else if (!verifyDeveloperPayload(purchase)) {

					// verifyDeveloperPayload returns true for any non-null purchase. This branch
					// and the next one run the same recording, so the result of that check does
					// not change what is saved.
					isRequestCodeOK = true;
					int tab = Android_tab_container.tabHost
							.getCurrentTab();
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
				} else {
					// Accepted purchase: records the payment for the current tab's panel, guarded
					// by the same counter as the other paths.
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
	}

	/**
	 * Icons for the drawer rows, in the same order as the Array_of_select_action_txt labels; a
	 * row's position is the action number that Selected_Option_FromAction and OpenNormalDialog
	 * switch on.
	 */
	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus };
	/**
	 * The first two entries stand for the gallery and camera cells of the background grid. Its
	 * length, nine, is the offset where downloaded background files begin in that grid.
	 */
	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet, R.color.Chocolate,
			R.color.BlanchedAlmond, R.color.Cornsilk, R.color.Red };

	/**
	 * Ids of sound containers, compared by ClearSoundButtons with the ids in m_arrSignObjects to
	 * find which placed items are sounds.
	 */
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	private Integer[] array_caption = {};
	ViewTreeObserver m_vtoTree;

	public static List<Integer> ListViewID = new ArrayList<Integer>();
	TabHost tabHost;
	Button[] PanelButtons;
	View[] PanelViews;

	private Display m_screen;

	File dir;
	File[] dirFiles;
	File dirFilesMusic[];

	/**
	 * Kit file picked in a grid for purchase or download. The buy button parses the product id
	 * from its name, and the purchase listener deletes it when the flow finishes.
	 */
	File file_fordelete;

	/* while Image rotate or zoom, */
	private AbsoluteLayout.LayoutParams m_layoutparams;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;

	/**
	 * Container whose effect button was pressed. The effect grid takes its child 1, then that
	 * layout's child 0, as the image to replace.
	 */
	AbsoluteLayout abs_effect = null;
	ImageView iv_absolute;
	String strOrientation, tagAnimorNot = "";
	public static View ViewForDelete;
	/**
	 * Zoom layout width plus or minus the resize step, set by the stretch listener and used as the
	 * offset that places the controls along the resized item.
	 */
	public static int m_widthDelete = 0;
	/**
	 * Side length in pixels of the control buttons repositioned on resize: 50, 60 or 80 depending
	 * on the panel height band.
	 */
	private int m_deleteEditHeightwidth;
	private int m_hight_move;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;

	public static ImageButton Img_btn_colorIcon, Img_btn_fontStyle;
	private int m_height;

	public static ImageButton Img_btn_sound_preview;
	public static ImageButton Img_btn_preview_fullView;
	public static int m_AddedViewsHeightText = 0;

	/**
	 * One ViewsVo per placed item, newest first. Listeners compare a view id with getViewId to
	 * find an item, and delete removes the matching entry.
	 */
	public static ArrayList<ViewsVo> m_arrSignObjects;

	/**
	 * Number of items placed; the first placement grows the emotions height, and each confirmed
	 * delete decrements it.
	 */
	private int m_ImageCount;

	public static AbsoluteLayout m_absTextlayout;
	private ImageView m_ivImage;
	public static int m_totalTextViewCount = 0;
	ImageAdapter adapter;
	/**
	 * The single player shared by all sound items; starting a sound from the grid or a preview
	 * replaces it with a new instance.
	 */
	public static MediaPlayer media_player;
	public static ImageButton Img_btn_tab_share, Img_btn_tab_previous,
			Img_btn_tab_next, Img_btn_logout;

	// Image change
	int selected_panel;
	String getSelected;

	InputStream is;

	/**
	 * Replaced with the login screen's image list when a kit download completes in DownloadURLs.
	 */
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

	Typeface tf;
	Typeface temptf;
	/**
	 * mFontNames holds asset file names and mFontPaths the same names without extension; the
	 * custom font list labels rows by name and loads the asset file at the same index.
	 */
	private List<String> mFontNames;
	private List<String> mFontPaths;

	ColorPickerDialog colorPickerDialog;
	CropImageView cropImageView;

	/**
	 * Screen size in pixels read in onCreate. de_height picks the base item size and the image
	 * view size; de_width sets the landscape drawer width and the sound item position.
	 */
	int de_height, de_width;

	public static AbsoluteLayout m_absolutelayout_music;

	/**
	 * Listeners rebuilt on every getImageLayout call. Because they are fields, each new item
	 * replaces them, and code that looks them up at event time, such as the bubble click and text
	 * watcher, gets the newest set.
	 */
	private View.OnLongClickListener m_Long_ClickListener;
	private View.OnLongClickListener m_Long_TempClickListener;
	private View.OnTouchListener m_TemptouchImageListener;
	private View.OnTouchListener m_rotateViewListener;
	private View.OnTouchListener m_soundTouchListener;
	private View.OnTouchListener m_strecthArrowListener;
	private View.OnTouchListener m_touchImagListener;

	boolean keyDel = false;


	 @Override
	
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar is removed before setContentView, since window features must be requested
		// before content is set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel6);
		
		m_context=this;
		
		 // Screen pixel sizes are stored for later size decisions in getImageLayout and for the
		 // landscape drawer width.
		 DisplayMetrics metrics=new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 de_width = metrics.widthPixels;
		 de_height = metrics.heightPixels;
		// Billing setup is asynchronous; the inventory query is issued only after setup succeeds
		// and only if onDestroy has not disposed the helper in the meantime.
		mHelper = new IabHelper(this,AppConstant.TAG_KWKComicLicenseKey);
		
		mHelper.enableDebugLogging(true);
		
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
		
		// Restores the saved list of Image entries from the preference that holds it as JSON.
		String json = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_Arraylist_name);
		 Type collectionType = new TypeToken<List<Image>>(){}.getType();
		 lcs = new Gson().fromJson(json, collectionType); 
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		
		// The launching intent must carry extras. tabscount and Ori are read from it, and Ori
		// chooses between the portrait and the wide background file below.
		tabscount=bundle.getInt("tabscount");
		strOrientation=bundle.getString("Ori");
		CustomList adapter;
		
		adapter=new CustomList(ActivityPanel6.this, getResources().getStringArray(R.array.Array_of_select_action_txt), imageId);
		
		// The color picker offers nine fixed colors. A pick is applied to m_edittext_bubble, which
		// at that moment is the newest text field.
		colorPickerDialog= new ColorPickerDialog();
		colorPickerDialog.initialize(R.string.dialog_title,
			      new int[]{0xFF00ffff, 0xFFcccccc, 0xFF000000, 0xFF0000ff, 0xFF00ff00,
			          0xFFff00ff, 0xFFff0000, 0xFF888888, 0xFFffff00}, 0xFFffff00,
			      3,2);
		colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
		
		public void onColorSelected(int color) {
			m_edittext_bubble.setTextColor(color);
			
		}
	});
		// Both font lists are filled in the same order, so index i names the same font in each;
		// CustomFontPicker relies on that pairing.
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
		
		// Every toolbar button routes to this activity's onClick, which switches on the view id.
		Img_btn_preview_fullView.setOnClickListener(this);
		Img_btn_colorIcon.setOnClickListener(this);
		Img_btn_fontStyle.setOnClickListener(this);
		Img_btn_tab_next.setOnClickListener(this);
		Img_btn_tab_previous.setOnClickListener(this);
		Img_btn_tab_share.setOnClickListener(this);
		img_btn_cancel_preview.setOnClickListener(this);
		img_btn_preview.setOnClickListener(this);
		Img_btn_logout.setOnClickListener(this);
		
		// On this panel the previous, next and cancel-preview buttons start hidden, while preview,
		// the drawer and logout are shown.
		img_btn_cancel_preview.setVisibility(View.GONE);
		Img_btn_tab_next.setVisibility(View.GONE);
		Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);
		// In the background folder, "AppBack.Png" is used in portrait ("Port") and
		// "AppBack_Hori.Png" in any other orientation.
		dir=new File(m_context.getFilesDir() + File.separator +AppConstant.TAG_KWKComic + File.separator +AppConstant.TAG_Folder_AppBackground);
		if(dir.exists())
		{
			dirFiles = dir.listFiles();
			if(dirFiles.length > 0 || dirFiles.length != 0)
			{
				Bitmap bitmap2=null;
				if(strOrientation.equals("Port"))
				{
					bitmap2=BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getPath());
				}
				else
				{
					bitmap2=BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
				}
				 BitmapDrawable br=new BitmapDrawable(bitmap2);
				 m_absolutelayout.setBackgroundDrawable(br);
			}
		}
		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		// Reset for this activity instance; getImageLayout adds to it, and the delete, tick and
		// long-press listeners search it.
		m_arrSignObjects = new ArrayList<ViewsVo>();
		RelativeLayout.LayoutParams rl_pr=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		m_absolutelayout.setLayoutParams(rl_pr);
		m_screen = ((WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		m_DisplayWidth = m_screen.getWidth();
	
		m_AddedViewsHeightText = m_llTopLayout.getHeight();
		
		// View heights are 0 until the first layout pass, so the panel height is read in a global
		// layout callback that unregisters itself after one call.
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
		// font_path stays null. If the asset cannot be loaded as a font, Typeface.create with a
		// null family name gives the default family.
		String font_path=null;
		try{
		tf=Typeface.createFromAsset(m_context.getResources().getAssets(),"HELVNEUECE-LI.PFM");
		}
		catch(Exception e){}
		
		if(tf==null)
		tf = Typeface.create(font_path, Typeface.NORMAL);
		btn_open_slider=(ImageView)findViewById(R.id.handle);
		
		// The drawer handle shows a right arrow while open and a left arrow while closed.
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
		 // A row tap stores its label and position, closes the drawer, then dispatches.
		 // Selected_Option_FromAction reads the stored position instead of taking a parameter.
		 list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				 Selected_OptionFrom_Slider= getResources().getStringArray(R.array.Array_of_select_action_txt)[position];
				 Seleted_OptionPosition_FromSlider=position;
				
				 sliding_drawer.close();
				 
				 Selected_Option_FromAction();
			
			}
		});
			
				// A value of 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape "AppBack_Hori.Png"
				// is applied again, the caption is enlarged, and the drawer is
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
							Bitmap bitmap=BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
							 BitmapDrawable br=new BitmapDrawable(bitmap);
							 m_absolutelayout.setBackgroundDrawable(br);
						}
					}
						// Drawer width is two thirds of the screen width, for example 720 px on a
						// 1080 px screen, aligned to the right edge.
						RelativeLayout.LayoutParams parm_sliding=new RelativeLayout.LayoutParams((de_width*2/3), RelativeLayout.LayoutParams.WRAP_CONTENT);
						parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						sliding_drawer.setLayoutParams(parm_sliding);
						// The margins are written into the params object after it was set on the
						// drawer; it is the same object, so they apply at the next layout pass.
						// The bottom clears the tab bar height plus 70 px, the top the preview
						// button height.
						parm_sliding.bottomMargin=Android_tab_container.tab_height+70;
						parm_sliding.topMargin=img_btn_preview.getLayoutParams().height;
					
					
					
				}
			
	}
	/**
	 * Dispatches the drawer action by Seleted_OptionPosition_FromSlider: positions 0 to 4, 6 and 7
	 * open the grid dialog, 5 places a caption at once, and 8 fetches the About Us text. Any other
	 * value does nothing.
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
			
			 // A caption needs no grid choice: the caption background drawable becomes the item
			 // bitmap, and the TextC kind adds the caption text field with its color and font
			 // buttons.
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
				// The URL goes into the shared strURL field, which GetAboutUS reads in its
				// background step.
				strURL=AppConstant.TAG_BaseUrl+AppConstant.TAG_Method_AboutUS;
				new GetAboutUS().execute();
		}
	}

	/**
	 * Builds a grid dialog on the custom_alert layout. ForWhat picks the mode: kitimage shows the
	 * downloaded kit with a buy button carrying KitPrise, free_kitimage shows it with a download
	 * button, and any other value fills the grid for the current drawer action. The tapped cell is
	 * stored and handled by the click listener set below.
	 */
	public void OpenNormalDialog(Context ct,int Option,final String ForWhat)
	{
		final Dialog dialog = new Dialog(ct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		text.setTypeface(tf);
		text.setText(ct.getResources().getString(R.string.select_background));
		ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
		ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);
		img_btn_start.setVisibility(View.GONE);

		ListView list = (ListView) dialog.findViewById(R.id.list_splash);
		list.setVisibility(View.GONE);
		GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
		grid.setVisibility(View.VISIBLE);

		Button img_btn_buy = (Button) dialog.findViewById(R.id.img_btn_login);
		
		// Kit modes size the grid from ArrayList_Images. DownloadURLs calls this method before
		// clearing that list, so the count is still available here.
		if(ForWhat.equals("kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy)+" "+"$"+KitPrise);
			// Grid arrays are zero-filled; this code only decides their length, which is the
			// number of cells.
			int[] array = new int[ArrayList_Images.size()];
			text.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter = new ImageAdapter(m_context, array,null,Seleted_OptionPosition_FromSlider,null,"kitimage");
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);
		}
		else if(ForWhat.equals("free_kitimage"))
		{
			img_btn_start.setVisibility(View.GONE);
			img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
			img_btn_buy.setVisibility(View.VISIBLE);
			img_btn_buy.setTypeface(tf);
			img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));
			int[] array = new int[ArrayList_Images.size()];
			text.setText(ct.getResources().getString(R.string.select_supermankit));
			ImageAdapter adapter = new ImageAdapter(m_context, array,null,Seleted_OptionPosition_FromSlider,null,"free_kitimage");
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(null);
		}
		else
		{
			// For drawer actions the cell count follows the folder contents, plus fixed leading
			// cells for actions that have them.
			switch (Seleted_OptionPosition_FromSlider) {
			case 0:
				dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_Background);
				if(dir.exists())
				{
					dirFiles = dir.listFiles();

					if(dirFiles.length > 0 && dirFiles.length!=0)
					{
						// Background grid: the fixed entries of Array_of_grid_item come first,
						// then one cell per downloaded background file. For example, 9 fixed
						// entries and 4 files give 13 cells.
						int[] array = new int[getResources().getIntArray(R.array.Array_of_grid_item).length+dirFiles.length];
						text.setText(getResources().getString(R.string.select_background));
						grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
					}
					else{
						int[] array = new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
						text.setText(getResources().getString(R.string.select_background));
						grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
					}
				}
				else
				{
					int[] array = new int[getResources().getIntArray(R.array.Array_of_grid_item).length];
					text.setText(getResources().getString(R.string.select_background));
					grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				break;
			case 1:

				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Character);
				dirFiles = dir.listFiles();
				if(dirFiles!=null && dirFiles.length>0){
				// Two extra leading cells hold the gallery and camera entries, which is why
				// InsertPhoto reads character files at the cell index minus 2.
				int[] array = new int[dirFiles.length+2];
				text.setText(getResources().getString(R.string.insert_photo));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					// Only a toast; the dialog is still shown at the end of the method, with an
					// empty grid.
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			case 2:


				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music);
				dirFiles = dir.listFiles();
				if(dirFiles!=null && dirFiles.length>0){
				// One extra leading cell for picking audio from the device; music files start at
				// cell 1, matching the minus 1 used in getImageLayout.
				int[] array = new int[dirFiles.length+1];
				text.setText(getResources().getString(R.string.add_sound));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			case 3:
				dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_Widget);
				// When the widget folder is missing or empty, no adapter is set and the dialog
				// opens with an empty grid.
				text.setText(getResources().getString(R.string.add_widgets));
				if(dir.exists())
				{
					dirFiles = dir.listFiles();
					if(dirFiles.length>0){
						int[] array = new int[dirFiles.length];
						grid.setAdapter(new ImageAdapter(this, array,null,Seleted_OptionPosition_FromSlider,null,""));
					}

				}


				break;
			case 4:
			{
				dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_ChatBubble);
				dirFiles = dir.listFiles();
				// A missing folder gives a null listing, replaced by an empty array so the counts
				// work. Custom bubbles follow the regular ones: 5 bubbles and 3 custom ones make 8
				// cells, with cells 5 to 7 custom.
				if(dirFiles==null) dirFiles = new File[0];
				int[] array = new int[dirFiles.length];
				File dirCustomChatBubble=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+
						AppConstant.TAG_Folder_ChatBubble_Custom);
				if (dirCustomChatBubble.exists()) {
					File[] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();
					array = new int[dirFiles.length+dirFilesCustomChatBubble.length];
				}
				text.setText(getResources().getString(R.string.add_text));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));

				break;
			}
			// Caption has no grid entries here; only the title is set.
			case 5:
				text.setText(getResources().getString(R.string.add_caption));
				break;
			case 6:

				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				if(dirFiles!=null && dirFiles.length>0){
				int[] array = new int[dirFiles.length];
				text.setText(getResources().getString(R.string.add_animation));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			case 7:
				dir = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Customizable_Character);
				dirFiles = dir.listFiles();
				if(dirFiles!=null && dirFiles.length>0){
				int[] array = new int[dirFiles.length];
				text.setText(getResources().getString(R.string.customizable_char));
				grid.setAdapter(new ImageAdapter(this,array,null,Seleted_OptionPosition_FromSlider,null,""));
				}
				else
				{
					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();					
				}

				break;
			}
		}

		// This listener replaces the null listener set in the kit modes, so taps in a kit grid
		// also arrive here.
		grid.setNumColumns(3);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,int position, long id) {

				Selected_OptionPosition_FromGrid = position;

				// In the kitimage mode a tap goes straight to InsertPhoto; the free_kitimage mode
				// falls through to the drawer action switch.
				if(ForWhat.equals("kitimage"))
				{
					InsertPhoto();
				}
				else
				{
					switch (Seleted_OptionPosition_FromSlider) {
					case 0:
						// Background cells: 0 opens the gallery, 1 the camera, cells below
						// mThumbIds.length set a solid color from Array_of_grid_item, and higher
						// cells are background files at the cell index minus that length.
						if(Selected_OptionPosition_FromGrid==0){
							Intent i = new Intent(Intent.ACTION_PICK,	android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE);
						}
						else if(Selected_OptionPosition_FromGrid==1){
							captureImage();
						}
						else  if(Selected_OptionPosition_FromGrid < mThumbIds.length){
							m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
						}
						else {


							dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+	
									AppConstant.TAG_Folder_Background);
							dirFiles = dir.listFiles();
							// File names carry kit metadata between markers. For a name such as
							// bg_KitID12_TypeID1_Price0.99_PIDx, splitting on _KitID and then
							// _TypeID gives KitID 12, and splitting on _Price and then _PID gives
							// the price 0.99. A name without these markers throws here.
							String imagename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName();
							String[] itemsKitid=imagename.split("_KitID");
							String[] itemsKitid1=itemsKitid[1].split("_TypeID");
							KitID =String.valueOf(itemsKitid1[0]);

							// the kit type digit is parsed but not used further
							Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));

							// Kit text that is not numeric throws NumberFormatException. Kit 0
							// marks a free file that is applied at once; other kits whose path
							// contains _paid or _kitimage, in any case, go through login and the
							// kit download.
							int kit = Integer.parseInt(KitID);

							String[] itemsprise=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName().split("_Price");
							String[] itemsPrise1=itemsprise[1].split("_PID");
							KitPrise =String.valueOf(itemsPrise1[0]);

							if(kit==0)
							{
								Bitmap  bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);
							}
							else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Paid".toLowerCase()))
							{	
								// A stored customer id of Skip means login was skipped, so the
								// login dialog is shown instead of starting the download.
								if(GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
								{
									OpenAlertDilog("Login");
								}
								else
								{
									// Remembers the file for a later purchase, saves the kit id so
									// savePayment can send it, and starts DownloadURLs, which
									// reopens this dialog in a kit mode.
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									KitID =String.valueOf(kit);
									GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
									new DownloadURLs().execute();
								}

							}
							else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains("_Kitimage".toLowerCase()))
							{	
								if(GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
								{
									OpenAlertDilog("Login");
								}
								else
								{
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									KitID =String.valueOf(kit);
									GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
									new DownloadURLs().execute();
								}

							}
							else
							{
								Bitmap  bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());
								BitmapDrawable br = new BitmapDrawable(bitmap);
								m_absolutelayout.setBackgroundDrawable(br);
							}
						}

						break;
					case 1:
						// Photo grid: cells 0 and 1 open the gallery and the camera; both come
						// back through onActivityResult and the crop screen before an item is
						// placed.
						if(Selected_OptionPosition_FromGrid==0){
							Intent i = new Intent(Intent.ACTION_PICK,	android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE);
						}
						else if(Selected_OptionPosition_FromGrid==1){
							captureImage();
						}
						else{
							InsertPhoto();}
						break;
					case 2:

						// Cell 0 opens the device audio picker, whose result creates the player
						// and then calls InsertPhoto to place a sound item.
						if(Selected_OptionPosition_FromGrid==0){
							Intent i = new Intent(Intent.ACTION_PICK,	android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_MUSIC);
						}
						else
						{
							InsertPhoto();}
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
				// The grid dialog closes after any tap, including taps that open another screen or
				// dialog.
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
				// The button's label decides the action: text containing Buy starts a purchase,
				// any other text downloads the free kit.
				if(img_btn_buy.getText().toString().contains("Buy"))
				{	
					// The product id is the text between _PID and _ImageID in the chosen kit
					// file's name; a name ending _PIDkit_a_ImageID7 gives kit_a.
					String strProductID =String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);

					String payload = "";
					// Arms the shared counter that every purchase result path checks, so a single
					// payment is recorded when the flow returns. The request code 10001 comes back
					// through onActivityResult, where the helper claims it.
					ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
					mHelper.launchPurchaseFlow(ActivityPanel6.this, strProductID, 10001,
							mPurchaseFinishedListener, payload);

					if (dialog.isShowing()) {
						dialog.dismiss();
					}

				}
				else
				{
					// The free kit path hands off to Activity_Splash_Login.Download_InApp_KitFree
					// with the free_Kitimage mode.
					Activity_Splash_Login.Download_InApp_KitFree("", ct, "free_Kitimage");

					if (dialog.isShowing()) {
						dialog.dismiss();
					}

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

		// Disposing releases the billing service; setting the field to null makes pending
		// callbacks return early.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;

		super.onDestroy();
	}

	/**
	 * Reads the customer id and the kit id, saved when the kit was picked, from preferences and
	 * posts them through SavePaymentDetail, an inner task of ActivityPanel1 reached through a new
	 * ActivityPanel1 object.
	 */
	public static void savePayment(Context con)
	{
		String[] Postdata=new String[2];
		Postdata[0]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_customer_ID);
		Postdata[1]=GetSharePreference.GetInstance(con).GetStringPreferences(AppConstant.TAG_Con_KitID);

		ActivityPanel1 a1=new ActivityPanel1();		
		a1.new SavePaymentDetail(con).execute(Postdata);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera writes its photo to fileUri; storing it lets onRestoreInstanceState bring it
		// back if the activity is recreated while the camera is open.
		outState.putParcelable("file_uri", fileUri);
	}


	/**
	 * Returns a timestamped IMG_ jpg file under the KWKComic folder of external storage. Only type
	 * 200 (MEDIA_TYPE_IMAGE) gives a file; any other type, or a folder that cannot be created,
	 * gives null. Only the File object is made; nothing is written to disk here.
	 */
	private static File getOutputMediaFile( int type) {

		File mediaFile = null;
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "KWKComic");

		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs())
		{
			// The timestamp has one-second resolution, so two captures in the same second get the
			// same name.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
			if (type == 200) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator + 
						"IMG_" + timeStamp + ".jpg");
			}
		}

		return mediaFile;
	}

	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera target saved in onSaveInstanceState, so a recreated activity can
		// still find and crop the photo.
		fileUri = (Uri) savedInstanceState.getParcelable("file_uri");
	}

	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The full-size photo goes to this file; onActivityResult reads the photo from fileUri,
		// not from the result intent.
		fileUri = getOutputMediaFileUri(200);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent,CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/**
	 * Only RESULT_OK results are handled; other result codes, billing ones included, reach neither
	 * the helper nor the base class. Each handled result is first offered to the billing helper,
	 * and only results it does not claim reach the switch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;

		if (resultCode == RESULT_OK) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				switch (requestCode) {
				// Audio picked on the device: its content URI goes to a new MediaPlayer,
				// strMusicPath keeps the URI path, and InsertPhoto places a sound item, which
				// starts playback because the grid cell is 0.
				case RESULT_LOAD_MUSIC:
					if(data!= null && data.getData()!= null)
					{
						Uri audioFileUri = data.getData();
						uriMusicPath = audioFileUri;
						strMusicPath = uriMusicPath.getPath();
						try
						{
							media_player = MediaPlayer.create(m_context, audioFileUri);
							InsertPhoto();
						}
						catch (Exception e) {
						}
					}
					break;
				case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
					// The camera already wrote the photo to fileUri, so that file becomes the crop
					// source.
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					break;
				case RESULT_LOAD_IMAGE:
					// A spinner is shown while the gallery image is decoded; both paths below
					// dismiss it.
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Decodeing Image..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();

					fileUri = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Looks up the local file path of the picked content through its DATA column;
					// items without a local file give null.
					Cursor cursor = getContentResolver().query(
							fileUri, filePathColumn,null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					if(picturePath != null)
					{
						Bitmap ori = BitmapFactory.decodeFile(picturePath);
						if(pDialog.isShowing())
							pDialog.dismiss();
						// Images 2000 px or more in either dimension go to a warning dialog,
						// smaller ones straight to cropping. For example 2400 x 1600 warns and
						// 1999 x 1999 does not.
						if(ori.getWidth() >=2000 || ori.getHeight() >=2000)
						{
							OpenAlertFor_ImageSize(fileUri, picturePath, ori.getHeight(), ori.getWidth());
						}
						else{
							mFileTemp = new File(picturePath);
							startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
						}
					}
					else 
					{
						// No local file path: copy the image from its URI path instead
						String newpath = fileUri.getPath().substring(3);
						if(pDialog.isShowing())
							pDialog.dismiss();
						// The spinner is closed first because the download task shows its own
						// progress dialog.
						new DownloadImageFromServer().execute(newpath);
					}
					break;

				case REQUEST_CODE_CROP_IMAGE:

					try {
						pDialog = new ProgressDialog(m_context);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.show();

						// The crop screen returns the cropped file's path in the Path extra;
						// without extras the bitmap stays null.
						Bundle extras2 = data.getExtras();
						String path = null;
						if (extras2 != null) {
							path = extras2.getString("Path");
							bitmap = BitmapFactory.decodeFile(path);
						}

						Drawable dr = new BitmapDrawable(bitmap);
						// The drawer action decides where the crop goes: action 0 becomes the
						// panel background, the others become a new item.
						switch (Seleted_OptionPosition_FromSlider) 
						{
						case 0:
							m_absolutelayout.setBackgroundDrawable(dr);
							break;

						case 5:
							getImageLayout(bitmap, "");
							break;
						case 1:
							try
							{
								// Saves a PNG copy of the crop as Cropped.png in the external
								// KWKComic folder, then rotates the bitmap by the EXIF orientation
								// of the source file in mFileTemp. Only 90 and 180 are applied;
								// other values leave the bitmap as decoded. Any failure skips the
								// rotation and the item is still placed.
								File fpath =  Environment.getExternalStorageDirectory();
								File dir = new File (fpath.getAbsolutePath() + "/KWKComic/");
								dir.mkdirs();
								File f = new File(dir, "Cropped.png");
								FileOutputStream ops = new FileOutputStream(f);
								// PNG is lossless, so the quality value 50 has no effect.
								bitmap.compress(Bitmap.CompressFormat.PNG, 50, ops);
								ops.flush();
								ops.close();
								ExifInterface ei = new ExifInterface(mFileTemp.getPath());
								int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

								switch(orientation) {

								case ExifInterface.ORIENTATION_ROTATE_90:
									bitmap = RotateBitmap(bitmap, 90);
									break;


								case ExifInterface.ORIENTATION_ROTATE_180:
									bitmap = RotateBitmap(bitmap, 180);
									break;
								}
							}catch (Exception e) {
							}

							getImageLayout(bitmap, "");

							break;

						case 4:
							getImageLayout(bitmap, "");

							break;
						case 3:
							getImageLayout(bitmap, "");

							break;
						case 7:
							getImageLayout(bitmap, "");

							break;

						default:
							break;
						}

						if(pDialog.isShowing())
							pDialog.dismiss();

					} catch (Exception e) {
						if(pDialog.isShowing())
							pDialog.dismiss();
					}
					break;

				default:
					break;
				}
				// Passes results the helper did not claim on to the base class after handling
				// them.
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				// The billing helper claimed this result as a purchase reply, so the payment is
				// recorded for the current tab's panel in the same way as in the purchase
				// listener.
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
						savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					}
				} 
			}
		}
	}

	/**
	 * Toolbar buttons: preview hides the tabs and shows the full-preview button, cancel preview
	 * restores them, next, previous and share delegate to the tab container, and the font and
	 * color icons open their pickers.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_btn_preview:
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;
		case R.id.img_btn_preview_fullview:
			Android_tab_container.Open_Preview_Dialog(m_context, "");
			break;
		case R.id.btn_cancel_preview:
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;
		case R.id.img_btn_logout:
			// finish is called first, but the rest of the case still runs: the login flag is
			// cleared, the splash login images are deleted, and the splash screen starts only if
			// that deletion succeeded.
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin", false);
			boolean isDeleted = Activity_Splash.Delete_LoginImages_Reload(m_context);
			if (isDeleted) {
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
			Android_tab_container.IntentShare(m_context, "Share");
			break;
		// Failures while opening the font picker are ignored.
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




	/** Inserts the image selected in the grid, based on the option selected in the slider. */
	public void InsertPhoto() {

		Bitmap bitmap_image = null;
		int ID_Kit = 0;

            // Uses the grid cell and drawer action stored earlier. The folder listing is read
            // again here, so it must list the same files in the same order as when the grid was
            // built, or another file is picked.
            switch (Seleted_OptionPosition_FromSlider) {
                case 0:
                    // The cell index picks one of the mThumbIds resources.
                    bitmap_image = BitmapFactory.decodeResource(
                            m_context.getResources(),
                            mThumbIds[Selected_OptionPosition_FromGrid]);
                    getImageLayout(bitmap_image,"S");
                    break;

                case 1:// For Characters
                    dir = new File(m_context.getFilesDir() + File.separator
                            + AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_Character);
                    dirFiles = dir.listFiles();
                    // Cells 0 and 1 are gallery and camera, so cell 2 maps to file 0; for example
                    // cell 5 reads dirFiles[3].
                    String	fileName = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();
                    String mIDKit = String.valueOf(fileName.split("_KitID")[1]
                            .split("_TypeID")[0]);

                    KitID = mIDKit;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName.split(
                            "_TypeID")[1].charAt(0)));

                    // Kit 0 places the file as an S item; paid or kit-image files of any other kit
                    // need a login and start the kit download; other files are placed directly.
                    ID_Kit = Integer.parseInt(KitID);
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid -2].getName().split("_Price")[1].split("_PID")[0]);
                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                        getImageLayout(bitmapfrom_sd, "S");

                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();

                        }
                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {

                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();

                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                        getImageLayout(bitmapfrom_sd, "S");
                    }
                    break;

                case 2:

                    // A sound item uses the fixed sound icon as its bitmap; getImageLayout chooses
                    // the music file from the grid cell.
                    bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
                    getImageLayout(bitmap_image, "Sound");
                    break;

                case 3:

                    // For Widget Images
                    dir = new File(m_context.getFilesDir()+ File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_Widget);

                    dirFiles = dir.listFiles();

                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_Widget = String.valueOf(fileName.split("_KitID")[1].split("_TypeID")[0]);
                    KitID = mIDKit_Widget;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName.split("_TypeID")[1].charAt(0)));

                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                    ID_Kit = Integer.parseInt(KitID);
                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");

                    } else if (ID_Kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())){
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")){
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");
                    }
                    break;

                case 4:
                    // For ChatBubble
                    dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_ChatBubble);
                    dirFiles = dir.listFiles();
                    // Cells after the chat bubbles are the custom bubbles, placed as "TextCu".
                    if (Selected_OptionPosition_FromGrid >= dirFiles.length) {
                        // The custom bubble index is the cell minus the number of regular bubbles;
                        // with 5 bubbles, cell 6 reads custom file 1. Custom bubbles are placed as
                        // TextCu and skip the kit checks.
                        File[] dirFilesCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
                        getImageLayout(BitmapFactory.decodeFile(dirFilesCustom[Selected_OptionPosition_FromGrid - dirFiles.length].getPath()), "TextCu");
                        break;
                    }

                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_ChatBubble = String.valueOf(fileName .split("_KitID")[1].split("_TypeID")[0]);
                    KitID = mIDKit_ChatBubble;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName .split("_TypeID")[1].charAt(0)));
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        // Regular bubbles are placed as Text, which adds an editable text field
                        // and its color and font buttons.
                        getImageLayout(bitmapfrom_sd, "Text");

                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip"))
                        {
                            OpenAlertDilog("Login");
                        }
                        else
                        {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();

                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "Text");
                    }
                    break;

                case 5:

                    bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),array_caption[Selected_OptionPosition_FromGrid]);
                    getImageLayout(bitmap_image,"S");
                    break;
                case 6:
                    // For Animation GIF Images
                    dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_AnimationGIF);
                    dirFiles = dir.listFiles();

                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_AnimationGIF = String.valueOf(fileName.split(
                            "_KitID")[1].split("_TypeID")[0]);

                    KitID = mIDKit_AnimationGIF;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName
                            .split("_TypeID")[1].charAt(0)));

                    ID_Kit = Integer.parseInt(KitID);
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
                    if (ID_Kit == 0) {

                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        // AnimG makes getImageLayout open the GIF file at the same grid cell and
                        // play it in a SampleView.
                        getImageLayout(bitmapfrom_sd, "AnimG");

                    } else if (ID_Kit != 0
                            && dirFiles[Selected_OptionPosition_FromGrid]
                            .getPath().toLowerCase()
                            .contains("_Paid".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else if (ID_Kit != 0
                            && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "AnimG");
                    }
                    break;
                case 7:

                    // For Customizable Characters
                    dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_Customizable_Character);
                    dirFiles = dir.listFiles();
                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_CostomizeableCH1 = String.valueOf(fileName.split("_KitID")[1].split("_TypeID")[0]);
                    KitID = mIDKit_CostomizeableCH1;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName.split("_TypeID")[1].charAt(0)));

                    ID_Kit = Integer.parseInt(KitID);
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");

                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")){
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }

                    } else if (ID_Kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");
                    }
                    break;
                default:
                    break;
            }
	}



	/**
	 * Picks control sizes and positions from the panel height m_absHeight in three bands: up to
	 * 500, 900 and above, and in between. Each params object is width, height, x and y inside the
	 * item container. getImageLayout calls this before applying the params.
	 */
	private void setViewsHeightDynamically() {
		if (this.m_absHeight <= 500) {
			
			// Small band: 50 px controls, with delete at x 140, zoom at (140,140), rotate at
			// (70,140) and tick at (0,140).
			this.m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			this.m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50,140, 140);
			this.m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50,70, 140);
			this.m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50,0, 140);
			this.m_layoutparam_soundPreview= new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			// In this band, grid cells 7, 9 and 10 place the text field 30 px lower inside the
			// bubble.
			if(Selected_OptionPosition_FromGrid == 7  || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10){
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 30);
			}else{
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
			}
			this.m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0,55);
			this.m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20,20);
			this.m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50,0,210);
			this.m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50,140,210);
			m_layoutParamEffect=new AbsoluteLayout.LayoutParams(50, 50,0,0);
			this.m_deleteEditHeightwidth = 50;

		} else if (this.m_absHeight >= 900) {

			// Large band: 100 px controls spaced 100 and 200 px apart.
			this.m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			this.m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
			this.m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100,100, 200);
			this.m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100,0, 200);
			this.m_layoutparam_soundPreview= new AbsoluteLayout.LayoutParams(80, 80, 0, 170);
			
			if(Selected_OptionPosition_FromGrid == 7  || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10){
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110,15,100);
			}else{
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200,150,25,50);
			}
			this.m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170,90, 15,35);
			this.m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150,100,110,110);
			this.m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100,0, 310);
			this.m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100,100,200, 310);
			m_layoutParamEffect=new AbsoluteLayout.LayoutParams(100, 100,0,0);
			this.m_deleteEditHeightwidth = 80;
		}else{
			
			// Middle band, for example a 700 px panel: 60 px controls at 0, 80 and 160.
			this.m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			this.m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60,60, 160, 160);
			this.m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60,80, 160);
			this.m_layoutParamRight = new AbsoluteLayout.LayoutParams(60,60, 0, 160);
			this.m_layoutparam_soundPreview= new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			
			if(Selected_OptionPosition_FromGrid == 7  || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10){
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150,80,10,50);
			}else{
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150,80,10,50);
			}
			this.m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160,120, 20,20);
			this.m_layoutParam_CustomEdittext  = new AbsoluteLayout.LayoutParams(100,80,60,60);
			this.m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60,0, 230);
			this.m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60,160, 230);	
			m_layoutParamEffect=new AbsoluteLayout.LayoutParams(60, 60,0,0);
			this.m_deleteEditHeightwidth = 60;
		}

	}

/**
 * Activity for panel 6 that builds and wires up the movable image, text,
 * caption and sound items placed on the panel.
 */

	/** Use for Previous X position */
	/** Use for Previous Y position */
	/** Use for Current X position */
	/** Use for Current Y position */
	/** Use for changes Value of X-Axis */
	/** Use for changes Value of Y-Axis */
	/** Use AbsoluteLayout That holds All In one Delete Button EditText,Zoom, etc...*/
	/** Use for Absolute Layout Parameter */
	/** Use For Delete EditText Hight Width  */
	/** Contain variable for Scale X and Y */
	/** Counts the first item added, so the emotions height grows only once */
	/** Offset used when resizing the caption text */

	/** Use for Layout Param for in One Component like Delete Edit or Right Hight wigth , etc.. */

	/** Use for Absolute Shape Move, Rotate */
	/** Bitmap Use for Effect */
	/** Path of the selected sound file */

	/** Holds one entry per item added to the panel **/

	private class Edit_BubbleListener implements OnClickListener
	{
		/**
		 * Tapping a text field re-enters edit mode for its container: children 0 delete, 2 zoom, 4
		 * tick, 5 rotate, 7 color and 8 font become visible, and child 6, the text field, becomes
		 * focusable again.
		 */
		@Override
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

	/**
	 * Wraps p_bitmap in a new item container and adds it to the panel. AnimOrNot is the item kind
	 * (S or empty for images, Text, TextC, TextCu, Sound, AnimG, AnimS) and is stored as a tag so
	 * listeners can branch on it. Child order is fixed: 0 delete, 1 zoom layout holding the image,
	 * 2 zoom, 3 effect, 4 tick, 5 rotate, and for text kinds 6 field, 7 color, 8 font; sound
	 * containers hold delete, image, preview and tick.
	 */
	private void getImageLayout(Bitmap p_bitmap,String AnimOrNot) {
		// The effect task reads bmpOriginal, so the effect chooser works on the newest item's
		// bitmap.
		bmpOriginal=p_bitmap;

		if(m_ImageCount<1)
		{
			m_viewsAddedHeightEmotions+=90;
			m_ImageCount=m_ImageCount+1;
		}

		// Fresh controls are made for each item, and the static fields now refer to this item.
		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom= new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);
		m_ivtmpImage.setTag(AnimOrNot);
		m_btnRight= new Button(m_context);
		m_btnRotate= new Button(m_context);
		m_btnEffect= new Button(m_context);
		setViewsHeightDynamically();

		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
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

		m_absTextlayout = new AbsoluteLayout(m_context);
		m_absTextlayout.setTag(AnimOrNot);
		m_absZoomlayout = new AbsoluteLayout(m_context);

		// Kind-specific setup: every kind tags the tick button, text kinds create a new text field
		// with color and font buttons, and Sound creates a preview button.
		if(AnimOrNot.equals("S"))
		{
			m_btnRight.setTag(AnimOrNot);
		}
		else if(AnimOrNot.equals("Text"))
		{
			m_btnEffect.setVisibility(View.GONE);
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

			// New color and font buttons replace the toolbar ones in the static fields; the
			// toolbar views keep their own listeners.
			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					OpenColor_PickerDialog();
				}
			});

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);

			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					FontPickerDialog dlg = new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");
				}
			});

		}

		else if(AnimOrNot.equals("TextCu"))
		{
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setTag(AnimOrNot);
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
			// Replaces the band size with a fixed 200 x 100 field at the container origin.
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(200,100,0,0);
			m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);

			// Limits custom bubble text to five characters.
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(5);
			m_edittext_bubble.setFilters(FilterArray);

			// The bubble bitmap becomes the field background, so the text sits on the bubble
			// itself.
			Drawable d = new BitmapDrawable(getResources(), p_bitmap);
			m_edittext_bubble.setBackground(d);
			m_edittext_bubble.setHint("Enter Text");
			m_btnRight.setTag(AnimOrNot);

			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					OpenColor_PickerDialog();
				}
			});

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Custom bubbles use the asset font list instead of FontPickerDialog.
					CustomFontPicker();
				}
			});
		}
		else if(AnimOrNot.equals("TextC"))
		{
			m_btnEffect.setVisibility(View.GONE);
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
			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					OpenColor_PickerDialog();
				}
			});

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					FontPickerDialog dlg = new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");
				}
			});
		}
		else if(AnimOrNot.equals("Sound"))
		{
			m_btnRight.setTag(AnimOrNot);
			// The preview button toggles playback of the path stored in its tag.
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

		// The listeners below go on whichever field m_edittext_bubble holds, which is the new one
		// for text kinds.
		if(m_edittext_bubble!=null)
		{
			// Done on the keyboard hides the soft keyboard; returning false lets the field run its
			// default Done handling too.
			m_edittext_bubble.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId,KeyEvent event) 
				{
					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						ActivityPanel6.this.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					return false;
				}
			});

			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				// The bubble this watcher was added to; the field moves on to each bubble placed later.
				EditText m_edittext_bubble = ActivityPanel6.this.m_edittext_bubble;

				// value is the smallest change that triggers growth and oldCount the size of the
				// last change that did; staticCount stays 0.
				int value, oldCount=0, staticCount=0;

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) 
				{
					// Each edit also rebinds the field's touch listener to the newest drag
					// listener.
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

					if(m_edittext_bubble.getTag().equals("TextCu")) {
						value = 2;
						m_scale =  10;
					}
					else {
						value = 3;
						m_scale =  3;
					}

					// count is the number of characters inserted by this one change, which depends
					// on how the keyboard commits text. Growth needs a change of at least value
					// characters that is also larger than the last one that qualified.
					if(count >= value) {

						if(count > oldCount && value > staticCount) 
						{

							AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
							// New image size is the current size plus m_scale: a 200 x 150 image
							// grows to 203 x 153, or to 210 x 160 for a custom bubble.
							int m_hightOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getHeight() + m_scale);
							int m_widthOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getWidth() + m_scale);

							m_layoutparams = new LayoutParams(m_widthOfImage,m_hightOfImage,0,0);
							LayoutParams Am_layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT,m_absLayout.getLeft(),m_absLayout.getTop());
							m_absLayout.setLayoutParams(Am_layoutparams);
							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).setLayoutParams(m_layoutparams);
							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).setPadding(5, 5, 5, 5);

							// Captions take 20 off the field height, bubbles 20 off the width;
							// both are placed relative to the card image width.
							if(m_edittext_bubble.getTag().equals("TextC"))
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(
										new LayoutParams(m_widthOfImage ,m_hightOfImage-20,
												(m_ivImage.getWidth()+1),
												(m_ivImage.getWidth()+2)));
							}
							else
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(
										new LayoutParams(m_widthOfImage -20,m_hightOfImage,
												(m_ivImage.getWidth()+1),
												(m_ivImage.getWidth()+2)));
							}
							((Button)m_absLayout.getChildAt(0)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,m_widthOfImage,0));
							((Button)m_absLayout.getChildAt(2)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,m_widthOfImage,m_widthOfImage));
							((Button)m_absLayout.getChildAt(3)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,0,0));
							((Button)m_absLayout.getChildAt(4)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,0,m_widthOfImage));
							((Button)m_absLayout.getChildAt(5)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,(m_widthOfImage/2),m_widthOfImage));
							((ImageButton)m_absLayout.getChildAt(7)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,0,(m_widthOfImage+50)));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,m_widthOfImage,(m_widthOfImage+50)));

							// After the controls move, the zoom layout itself grows by m_scale
							// from its current measured size and position.
							m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getHeight() + m_scale);
							m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getWidth() + m_scale);

							m_layoutparams = new LayoutParams(m_widthOfImage, m_hightOfImage,
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());

							((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

							// Bubble padding is a fraction of the grown height: a height of 210
							// gives left 26 and right 21, with top 70 and bottom 30 for cells up
							// to 3, otherwise top 30 and bottom 70.
							if(!m_edittext_bubble.getTag().equals("TextC"))
							{
								int p_left,p_right,p_top,p_bottom;
								p_left = (m_hightOfImage/8);
								p_right = (m_hightOfImage/10);

								if(Selected_OptionPosition_FromGrid<=3)
								{
									p_top = (m_hightOfImage/3);
									p_bottom = (m_hightOfImage/7);
									((EditText)m_absLayout.getChildAt(6)).setPadding(p_left,p_top , p_right,p_bottom);
								}
								else
								{
									p_top = (m_hightOfImage/7);
									p_bottom = (m_hightOfImage/3);
									((EditText)m_absLayout.getChildAt(6)).setPadding(p_left,p_top , p_right,p_bottom);
								}
							}
						}
						// Recorded only for changes that reach the threshold, so the next growth
						// needs a larger change.
						oldCount=count;
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) 
				{
					// count here is the number of characters about to be replaced. For custom
					// bubbles a replacement of 9 or more shows a toast and hides the keyboard; it
					// does not block the edit.
					if (m_edittext_bubble.getTag().equals("TextCu") && count >= 9)  {
						Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character." , Toast.LENGTH_LONG).show();
						InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

					}
				}

				@Override
				public void afterTextChanged(Editable s) 
				{
				}
			});
		}

		temp_hight=0;
		temp_width=0;

		// Base size by screen height: up to 500 px gives 150, 900 and above gives 250, anything
		// between gives 200.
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
			// Captions draw an invisible scaled image, alpha 0 and 50 px shorter than the base,
			// that only gives the zoom layout its size; the caption field supplies the visible
			// background.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 
					temp_width, (temp_hight-50), true));
			m_ivtmpImage.setAlpha(0);
		}
		else if(AnimOrNot.equals("Sound"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 
					50, 50, true));
		}
		else if(AnimOrNot.equals("Text"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 
					temp_width, temp_hight, true));
		}
		else if(AnimOrNot.equals("S")||AnimOrNot.equals(""))
		{
			// Plain images are written as PNG to Hello.png in the cache folder and decoded back
			// from that file. PNG ignores the quality value 0, so every pixel is kept. Each call
			// overwrites the same file.
			int ori_bitmap_height = p_bitmap.getHeight();
			int ori_bitmap_width = p_bitmap.getWidth();
			BitmapFactory.Options option = new BitmapFactory.Options();
			int ratio = ori_bitmap_height / ori_bitmap_width;

			try {

				File f = new File(m_context.getCacheDir(), "Hello.png");
				f.createNewFile();
				Bitmap bitmap = p_bitmap;

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(CompressFormat.PNG, 0 , bos);
				byte[] bitmapdata = bos.toByteArray();

				FileOutputStream fos = new FileOutputStream(f);
				fos.write(bitmapdata);
				fos.close();

				Bitmap getbitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), option);
				m_ivtmpImage.setImageBitmap(getbitmap);

			}catch (FileNotFoundException e1) {

			} catch (IOException e1) {

			}
		}

		if(AnimOrNot.equals("AnimG"))
		{
			try
			{
				dir = new File(m_context.getFilesDir() + File.separator 
						+ AppConstant.TAG_KWKComic + File.separator +
						AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				// Animated items reopen the GIF at the stored grid cell. The SampleView is added
				// first, so it is child 0 of the zoom layout and the image view follows it; a
				// failure leaves only the image view.
				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				is = fis;
				m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));		
			}
			catch(Exception e)
			{}
		}
		else if(AnimOrNot.equals("AnimS"))
		{
			try
			{
				dir = new File(m_context.getFilesDir() + File.separator 
						+ AppConstant.TAG_KWKComic + File.separator +
						AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				is = fis;
				m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));		
			}
			catch(Exception e)
			{

			}
		}

		m_absTextlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,0,0));
		m_absZoomlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,0,0));

		// Image view size: 250 px, or 150 for sound, on screens 900 px tall or more; otherwise
		// 160, or 80 for sound.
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
		if(AnimOrNot.equals("Sound"))
		{
			// The sound delete button takes the preview's size, and its x is the preview's y;
			// preview params (40,40,0,80) put delete at x 80, y 0.
			m_layoutparamsDelete = new LayoutParams(m_layoutparam_soundPreview.width, 
					m_layoutparam_soundPreview.width,m_layoutparam_soundPreview.y,0);
			m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
			m_btnSDeleteImage.setTag(AnimOrNot);
			m_absTextlayout.addView(m_btnSDeleteImage);
		}
		else
		{
			m_absTextlayout.addView(m_btnSDeleteImage);
		}

		// Tall panels get more padding around the zoom layout.
		if(m_absHeight>=900)
		{
			m_absZoomlayout.setPadding(10, 10, 5, 5);
		}
		else
		{
			m_absZoomlayout.setPadding(5, 5, 5, 5);
		}

		if(!AnimOrNot.equals("Sound"))
		{
			// Animated items hide the effect button but keep the same six children, so the index
			// map holds for them too.
			if(AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS"))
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
			m_absTextlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_btnSoundPreview);
			// The tick button goes at x = preview y and y = the delete x just set, which is that
			// same value, for example (80,80).
			m_layoutparamsDelete = new LayoutParams(
					m_layoutparam_soundPreview.width, 
					m_layoutparam_soundPreview.width,
					m_layoutparam_soundPreview.y,
					m_layoutparamsDelete.x);
			m_btnRight.setLayoutParams(m_layoutparamsDelete);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.setTag(AnimOrNot);
		}

		// Text kinds append field, color and font as children 6 to 8.
		if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC")
				|| AnimOrNot.equals("TextCu"))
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

		// Runs once after the next layout and then unregisters itself.
		m_vtoTree.addOnGlobalLayoutListener (new OnGlobalLayoutListener(){
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() 
			{
				m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		if(AnimOrNot.equals("Sound"))
		{
			// Sound containers have their id recorded, are added to the panel and become the view
			// remembered for deletion.
			SoundViewID = (int) m_absTextlayout.getId();
			ListSoundID.add(SoundViewID);
			m_absolutelayout.addView(m_absTextlayout);
			ViewForDelete = m_absTextlayout;

			int left = (de_height-(Android_tab_container.tabiconsize+240+m_absTextlayout.getHeight()));
			// Sound items sit near the top right below the logout button: x is the screen width
			// minus twice the logout height, y the logout height plus 10; a 1080 px screen and an
			// 80 px button give (920, 90).
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT,//viewWidth 
					LayoutParams.WRAP_CONTENT,//ViewHeight
					(de_width-(Img_btn_logout.getHeight()*2)),//left
					(Img_btn_logout.getHeight()+10));//top
			m_absTextlayout.setLayoutParams(layoutParams);

			dirFilesMusic = new File(m_context.getFilesDir() + File.separator +
					AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Music)
					.listFiles();
			try
			{
				// Cell 0 is the device audio picked earlier, already loaded in media_player; other
				// cells release the old player and play music file cell minus 1.
				if(Selected_OptionPosition_FromGrid==0)
				{
					m_btnSoundPreview.setTag(strMusicPath);
					media_player.start();
				}
				else
				{
					uriMusicPath=null;
					if (media_player != null) {
						media_player.release();
					}
					media_player = new MediaPlayer();
					strMusicPath = dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();
					m_btnSoundPreview.setTag(strMusicPath);
					fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid-1]);
					fd = fis.getFD();
					media_player.setDataSource(fd);
					// The player has taken the descriptor once setDataSource returns, so the
					// stream can be closed before prepare.
					fis.close();
					media_player.prepare();
					media_player.start();
				}
			}
			catch(Exception e){}
		}
		else
		{
			m_absolutelayout.addView(m_absTextlayout);
		}

		// New entries go to the front of the list.
		ViewsVo m_signVo = new ViewsVo();
		m_arrSignObjects.add(0, m_signVo);

		// Drag listener for the image or text field inside an item. It moves the whole container
		// to the shared previous position plus the finger offset since touch-down, only if the
		// container would stay fully inside the panel. Returns false so long presses and taps
		// still reach the view.
		m_TemptouchImageListener = new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				v.setFocusable(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) 
				{
				case MotionEvent.ACTION_DOWN:

					m_oldX = event.getX();
					m_oldY = event.getY();

					break;

				case MotionEvent.ACTION_MOVE:
					m_dX = event.getX() - m_oldX;
					m_dY = event.getY() - m_oldY;
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					// For example, previous (100,50), down at (20,20) and now at (35,28) gives
					// (115,58), accepted if 115 plus the width and 58 plus the height stay below
					// the panel size.
					if (((m_posX > 0) && (m_posY >0) ) 
							&& (((m_posX+v.getWidth()) < m_absolutelayout.getWidth()) 
									&& ((m_posY+v.getHeight()) < m_absolutelayout.getHeight())))
					{

						// Text fields move m_absTextlayout, the newest container; other views move
						// their grandparent, going from image to zoom layout to container.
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
							((AbsoluteLayout)((AbsoluteLayout) v.getParent())
									.getParent()).setLayoutParams(
											new LayoutParams(
													LayoutParams.WRAP_CONTENT,
													LayoutParams.WRAP_CONTENT,
													(int) m_posX, (int) m_posY));
						}

						m_prevX = m_posX;
						m_prevY = m_posY;
					}
					break;
				}
				return false;
			}
		};

		// Rotates the container of the touched rotate button. The pivot is taken as twice the size
		// of m_ivtmpImage, in the button's own coordinates, and the finger angle is atan2 of the
		// offset from that point, in degrees.
		m_rotateViewListener = new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				final float centreY, centreX;
				final float y, x;

				x = event.getX();
				y = event.getY();

				centreX = m_ivtmpImage.getWidth()*2;
				centreY = m_ivtmpImage.getHeight()*2;

				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					// measure starting angle
					viewRotation = temp;
					// The start angle is the last applied rotation in temp. While moving, rotation
					// = start + current angle - down angle; temp 30, down 45 and now 60 give 45
					// degrees.
					fingerRotation = Math.toDegrees(Math.atan2(centreY - y, x- centreX));
					break;
				case MotionEvent.ACTION_UP:
					// reset the tracked finger angles
					newFingerRotation = 0;
					fingerRotation = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// calculate new angle and rotate view
					AbsoluteLayout m_absLayout = (AbsoluteLayout)v.getParent();
					newFingerRotation = Math.toDegrees(Math.atan2(centreY - y, x- centreX));
					m_absLayout.setRotation((float) (viewRotation+newFingerRotation- fingerRotation));
					temp = (float) (viewRotation+newFingerRotation- fingerRotation);
					break;

				}

				// Consumes every event so the button keeps receiving the move and up events of the
				// gesture.
				return true;
			}
		};

		// Resize listener for the zoom button. A drag down and right grows the item by 10 px, a
		// drag up and left shrinks it by m_scale, and mixed directions change nothing. The
		// touch-down point is not updated during the drag, so each further move event applies
		// another step.
		m_strecthArrowListener = new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				v.setClickable(true);
				v.setDrawingCacheEnabled(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) 
				{
				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();

					break;

				case MotionEvent.ACTION_MOVE:
					m_newX = event.getX();
					m_newY = event.getY();

					AbsoluteLayout m_absLayout;
					int m_widthOfImage,m_hightOfImage;
					float flow_down = m_newX - m_oldX;

					if(m_newX>m_oldX && m_newY>m_oldY)
					{
						m_hight_move=5;
						m_scale =  10;

						m_absLayout = (AbsoluteLayout) v.getParent();
						// Animated items resize the SampleView in the zoom layout and update its
						// movie size fields, so the GIF is drawn at the new size.
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							m_hightOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getHeight() + m_scale);
							m_widthOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getWidth() + m_scale);
						}
						else
						{
							m_hightOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getHeight() + m_scale);
							m_widthOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getWidth() + m_scale);
						}

						// Controls are laid out along the resized zoom layout width; a width of
						// 170 plus 10 gives 180, putting delete at (180,0), zoom at (180,180),
						// effect at (0,0), tick at (0,180) and rotate at (90,180).
						m_widthDelete = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1))
								.getWidth() + m_scale);

						m_layoutparams = new LayoutParams(m_widthOfImage,
								m_hightOfImage,0,0);

						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).
									getChildAt(0)).setLayoutParams(m_layoutparams);	

							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieHeight = m_layoutparams.height;
						}
						else
						{
							((ImageView)((AbsoluteLayout)m_absLayout.getChildAt(1)).
									getChildAt(0)).setLayoutParams(m_layoutparams);	
						}

						// Setting the container's params again with its current left and top keeps
						// it in place while its children change size.
						m_layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT,m_absLayout.getLeft(),m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);

						((Button)m_absLayout.getChildAt(0))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, (m_widthDelete),0));
						((Button)m_absLayout.getChildAt(2))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, (m_widthDelete),(m_widthDelete)));
						((Button)m_absLayout.getChildAt(3))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,0));
						((Button)m_absLayout.getChildAt(4))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,(m_widthDelete)));
						((Button)m_absLayout.getChildAt(5))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, ((m_widthDelete)/2),(m_widthDelete)));

						// Text bubbles also enlarge the field, reset its padding from the image
						// height, and move color and font 50 px below the bottom row of controls.
						if(AnimOrNot.equals("Text"))
						{
							if(Selected_OptionPosition_FromGrid<=3)
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()
												+m_hight_move+2,15,15));

								((EditText)m_absLayout.getChildAt(6)).setPadding(
										(m_ivtmpImage.getHeight()/8),
										(m_ivtmpImage.getHeight()/3),
										(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5));

								((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.BOTTOM);
							}
							else
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()
												+m_hight_move+2,15,15));
								((EditText)m_absLayout.getChildAt(6)).setPadding(
										(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5),
										(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/3));
								((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
							}

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),
											(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextC"))
						{
							m_hight_move=m_hight_move+10;
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+
											7,10,10));

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),
											(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextCu"))
						{
							m_absLayout = (AbsoluteLayout) v.getParent();
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()+10
											,m_edittext_bubble.getHeight()+5,(m_ivImage.getWidth()/2),
											(m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),
											(m_widthDelete+50)));
						}

						// Finally the zoom layout itself grows by m_scale from its current size
						// and position.
						m_hightOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getHeight() + m_scale);
						m_widthOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getWidth() + m_scale);

						m_layoutparams = new LayoutParams(m_widthOfImage,
								m_hightOfImage,
								((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
								((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());

						((AbsoluteLayout)m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
					}

					// The shrink path mirrors the grow path, subtracting m_scale instead of adding
					// it.
					if(m_newX<m_oldX && m_newY<m_oldY)
					{
						m_absLayout = (AbsoluteLayout) v.getParent();
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							m_hightOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getHeight() - m_scale);
							m_widthOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getWidth() - m_scale);
						}
						else
						{
							m_hightOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getHeight() - m_scale);
							m_widthOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getWidth() - m_scale);
						}

						m_widthDelete = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1))
								.getWidth() - m_scale);
						m_layoutparams = new LayoutParams(m_widthOfImage, m_hightOfImage,0,0);

						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0))
							.setLayoutParams(m_layoutparams);

							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieHeight = m_layoutparams.height;
						}
						else
						{
							((ImageView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0))
							.setLayoutParams(m_layoutparams);
						}

						m_layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT,m_absLayout.getLeft(),m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);

						((Button)m_absLayout.getChildAt(0))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),0));
						((Button)m_absLayout.getChildAt(2))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),(m_widthDelete)));
						((Button)m_absLayout.getChildAt(3))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,0));
						((Button)m_absLayout.getChildAt(4))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete)));
						((Button)m_absLayout.getChildAt(5))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,((m_widthDelete)/2),(m_widthDelete)));

						if(AnimOrNot.equals("Text"))
						{
							if(Selected_OptionPosition_FromGrid<=3)
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()
												-7,15,15));

								((EditText)m_absLayout.getChildAt(6)).setPadding((m_ivtmpImage.getHeight()/8),
										(m_ivtmpImage.getHeight()/3),(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5));
								((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
							}
							else
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()
												-7,15,15));
								((EditText)m_absLayout.getChildAt(6)).setPadding((m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5),(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/3));
							}

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,
											(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextC"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()
											-12,15,((m_hight_move-15))));
							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams(m_deleteEditHeightwidth,
									m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams(m_deleteEditHeightwidth,
									m_deleteEditHeightwidth,m_widthDelete,(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextCu"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()-7,m_edittext_bubble.getHeight()
											-10,(m_ivImage.getWidth()/2),
											(m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,
											(m_widthDelete),(m_widthDelete+50)));
						}
						m_hightOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getHeight() - m_scale);
						m_widthOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getWidth() - m_scale);
						m_layoutparams = new LayoutParams(m_widthOfImage,
								m_hightOfImage,((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
								((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
						((AbsoluteLayout)m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
					}
					break;
				}
				return false;
			}
		};

		// Long press on a container enters edit mode: the container gets the container drag
		// listener and the controls for its kind are shown. Returns false so the press is not
		// consumed.
		m_Long_ClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				v.setOnTouchListener(m_touchImagListener);
				// Acts only when the view id matches a stored entry, and stops at the first match.
				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {

					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
						// Animated items show children 0, 1, 2, 4 and 5, leaving the effect button
						// hidden; sound shows delete, preview and tick; text kinds show 0, 2, 4,
						// 5, 7 and 8 and make the field focusable; other images show children 0 to
						// 5.
						if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(1).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(4).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(5).setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Sound"))
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout)v).getChildAt(3).setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Text") || v.getTag().equals("TextC") 
								|| v.getTag().equals("TextCu"))
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(4).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(5).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(7).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(8).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(6).setFocusable(true);
							((AbsoluteLayout) v).getChildAt(6).setFocusableInTouchMode(true);
							m_edittext_bubble.setCursorVisible(true);
						}
						else
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(1).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(3).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(4).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(5).setVisibility(View.VISIBLE);
						}
						break;
					}
				}
				return false;
			}
		};

		// Long press on the image or field inside an item: it rebinds that view to the inner drag
		// listener and shows the controls of its container, two levels up. Sound items show
		// nothing here.
		m_Long_TempClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				v.setOnTouchListener(m_TemptouchImageListener);

				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {

					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
						if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
						{
							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(1)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5)
									.setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Sound"))
						{
							// sound items show no controls here
						}
						else
						{
							if(v.getTag().equals("Text") || v.getTag().equals("TextC") 
									|| v.getTag().equals("TextCu"))
							{
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(7)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(8)
										.setVisibility(View.VISIBLE);
							}
							else
							{
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(3)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5)
										.setVisibility(View.VISIBLE);
							}
						}
						break;
					}
				}
				return false;
			}
		};

		// Container drag: moves v itself to the new position at its measured size, under the same
		// inside-panel check and shared previous position as the inner drag listener.
		m_touchImagListener = new OnTouchListener() 
		{	public boolean onTouch(View v, MotionEvent event) 
		{
			switch (event.getAction() & MotionEvent.ACTION_MASK) 
			{
			case MotionEvent.ACTION_DOWN:
				m_oldX = event.getX();
				m_oldY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				m_dX = event.getX() - m_oldX;
				m_dY = event.getY() - m_oldY;
				m_posX = m_prevX + m_dX;
				m_posY = m_prevY + m_dY;

				if (((m_posX > 0) && (m_posY >0) ) 
						&& (((m_posX+v.getWidth()) < m_absolutelayout.getWidth()) 
								&& ((m_posY+v.getHeight()) < m_absolutelayout.getHeight())))
				{
					v.setLayoutParams(new LayoutParams(v.getMeasuredWidth(),
							v.getMeasuredHeight(), (int) m_posX, (int) m_posY));

					m_prevX = m_posX;
					m_prevY = m_posY;
				}
				break;
			}
			return false;
		}
		};

		// Sound items have no zoom or rotate controls, so only the long press and the two drag
		// listeners are attached.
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
	 * Opens the effect chooser: a blocking spinner is shown while EfectBackGround builds the
	 * effect bitmaps. abs_effect is assigned after execute, but onPostExecute runs later on the
	 * main thread, so the container is set by the time the grid appears.
	 */
	private class ImageEffectListener implements OnClickListener 
	{
		public void onClick (View v)
		{
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			new EfectBackGround().execute();
			abs_effect = (AbsoluteLayout)v.getParent();
		}
	}

	/**
	 * Shows the color picker configured in onCreate; the chosen color goes to the newest text
	 * field.
	 */
	public void OpenColor_PickerDialog()
	{
		colorPickerDialog. show(getSupportFragmentManager(), "colorpicker");
	}

	@Override
	public void onFontSelected(FontPickerDialog dialog) {
		// Loads the chosen font from the file path given by the dialog and applies it to the
		// newest text field.
		temptf= Typeface.createFromFile(dialog.getSelectedFont());
		m_edittext_bubble.setTypeface(temptf);
	}


    /**
     * Returns a new bitmap rotated by angle degrees with filtering; for 90 degrees width and
     * height swap, so 400 x 300 becomes 300 x 400.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
          Matrix matrix = new Matrix();
          matrix.postRotate(angle);
          return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
  
	/**
	 * Starts the crop screen with the file in mFileTemp and the drawer action; mFileTemp must be
	 * set first. The result returns under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage(String selectOptionFromSlider) 
	{
		Intent intent = new Intent(ActivityPanel6.this, MainActivity.class);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();			
		intent.putExtra("Path", mFileTemp.getPath());			
		intent.putExtra("Selected", selectOptionFromSlider);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Shows a list dialog of the 16 font names, each row drawn in its own font, and applies the
	 * tapped font to the newest text field. Row labels come from count1 and font files from
	 * mFontNames at the same index.
	 */
	public void CustomFontPicker()
	{
	    mFontPaths.add("2Dumb");mFontPaths.add("3Dumb");mFontPaths.add("alpha_echo");mFontPaths.add("Amadeus");
	    mFontPaths.add("Anagram");mFontPaths.add("ANUDI");mFontPaths.add("ANUDRG");mFontPaths.add("BEARPAW");
	    mFontPaths.add("BowlbyOne-Regular");mFontPaths.add("BowlbyOneSC-Regular");mFontPaths.add("burnstown_dam");mFontPaths.add("CabinSketch-Bold");
	    mFontPaths.add("CabinSketch-Regular");mFontPaths.add("comic_zine_ot");mFontPaths.add("KOMIKAX");mFontPaths.add("SF_Slapstick_Comic");
	    
		String count1[] = { "2Dumb", "3Dumb", "alpha_echo", "Amadeus","Anagram", "ANUDI", "ANUDRG","BEARPAW", "BowlbyOne-Regular", 
	    					"BowlbyOneSC-Regular","burnstown_dam", "CabinSketch-Bold", "CabinSketch-Regular","comic_zine_ot", "KOMIKAX","SF_Slapstick_Comic"};
		final Dialog dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);
		TextView txt_enter_panel=(TextView)dialog.findViewById(R.id.txt_enter_panel);
		txt_enter_panel.setTypeface(tf);
		txt_enter_panel.setText("Select Font");
		CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.custom_alert_text, R.id.txt_option_value, count1, tf,mFontNames);
		ListView listview = (ListView) dialog.findViewById(R.id.list_splash);
		listview.setVisibility(View.VISIBLE);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3)
			{		
			    dialog.dismiss();
			   // Loads the asset font file at the tapped index.
			   temptf=Typeface.createFromAsset(getAssets(),mFontNames.get(pos));
			   m_edittext_bubble.setTypeface(temptf);
			}
		        
		});
		ImageButton imh_btncancel=(ImageButton)dialog.findViewById(R.id.img_btn_cancel);
		imh_btncancel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();					
			}
		});
		 dialog.show();
		 
	}
    /**
     * Adapter whose rows take their text from objects and their font from the asset file at the
     * same index in Liist.
     */
    public class CustomArrayAdapter extends ArrayAdapter<String>
	{
		
		private int resource;
		private int textViewResourceId;
		private String[] objects;
		private LayoutInflater inflater;
		private Typeface tf;
		private List<String> Liist;
		public CustomArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects,Typeface tf,List<String >  tst)
		{
			super(context, resource, textViewResourceId, objects);
			this.resource = resource;
			this.textViewResourceId = textViewResourceId;
			this.objects = objects;
			this.Liist=tst;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;

			// Row views are recycled, but the font is created again on every bind.
			if (convertView == null)
			{
				view = (View) inflater.inflate(resource, parent, false);
			}else{
				view = convertView;
			}
	
			// Each row is drawn in the font it names
		    tf=Typeface.createFromAsset(getAssets(),Liist.get(position));
			TextView textView = (TextView) view.findViewById(textViewResourceId);
			textView.setTypeface(tf);
			textView.setText(objects[position]);
		
			return view;
		}
	}
	/**
	 * The back key asks for confirmation: YES finishes this activity, NO keeps it. Returning true
	 * stops the default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

			alertDialog.setTitle(AppConstant.TAG_KWKComic);

			alertDialog.setMessage("Are you sure you want exit");

			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int which) 
				{
					dialog.cancel();
					finish();
				}
			});

			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();
				}
			});

			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Shows or hides the views of all sound objects, adjusting the text counters for each one found
	public void ClearSoundButtons(String ForWhat)
	{
		// Nothing to do until a sound item exists.
		if (m_btnSoundPreview==null)
			return;
			
			 // For each placed item whose id is a sound id, the text counter drops by one, or once
			 // it is 0 the added height drops by the item's height; the view with that id is then
			 // hidden for HideSound and shown for any other value.
			 for (int j = 0; j < m_arrSignObjects.size(); j++)
			 {
				 for (Integer ids : ListSoundID)		
				 {	             
			         if (ids==m_arrSignObjects.get(j).getViewId())
			         {		        	 
			        	 if(m_totalTextViewCount<=0)        	 
			        		 m_AddedViewsHeightText=m_AddedViewsHeightText-m_arrSignObjects.get(j).getViewHeight();		        	         
			        	 else            	 
			        		 m_totalTextViewCount=m_totalTextViewCount-1;        	 
			        	 
			        	 View v=findViewById(ids);
                         	if (ForWhat.equals("HideSound") ) 
                         		v.setVisibility(View.GONE);                      	
                         	else                          	
                         		v.setVisibility(View.VISIBLE);
			        	 break;
			         }
				 }
			 }
	}
	
	
	/**
	 * Shows the login dialog. Only the Login value reveals the login form. The username loses its
	 * spaces, both fields are URL encoded into the login request, and Activity_Splash.SkipLogin
	 * sends it.
	 */
	public void OpenAlertDilog(String dialogForWhat)
	{
		try
		{
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   dialog.setContentView(R.layout.custom_alert);
		   RelativeLayout ril_lay_login=(RelativeLayout)dialog.findViewById(R.id.ril_lay_login);
		   RelativeLayout ril_lay_signup=(RelativeLayout)dialog.findViewById(R.id.ril_lay_signup);
		   EditText edt_login_username=(EditText)dialog.findViewById(R.id.edt_login_username);
		   EditText edt_login_password=(EditText)dialog.findViewById(R.id.edt_login_password);
		   TextView txt_login_signup=(TextView)dialog.findViewById(R.id.txt_login_signup);
		   Button img_btn_login=(Button)dialog.findViewById(R.id.img_btn_login);
		   TextView txt_skip_login=(TextView)dialog.findViewById(R.id.txt_skip_login);
		   EditText edt_signup_firstname=(EditText)dialog.findViewById(R.id.edt_signup_firstname);
		   EditText edt_signup_lastname=(EditText)dialog.findViewById(R.id.edt_signup_lastname);
		   EditText edt_signup_emailadd=(EditText)dialog.findViewById(R.id.edt_signup_email);
		   final EditText edt_signup_username=(EditText)dialog.findViewById(R.id.edt_signup_username);
		   final EditText edt_signup_password=(EditText)dialog.findViewById(R.id.edt_signup_password);
		   Button img_btn_signup=(Button)dialog.findViewById(R.id.img_btn_signup);
		    TextView txt_enter_panel=(TextView)dialog.findViewById(R.id.txt_enter_panel);
		    txt_enter_panel.setTypeface(tf);
		    edt_login_password.setTypeface(tf);
		    edt_login_username.setTypeface(tf);
		    img_btn_login.setTypeface(tf);
		    img_btn_signup.setTypeface(tf);
		    edt_signup_firstname.setTypeface(tf);
		    edt_signup_lastname.setTypeface(tf);
		    edt_signup_emailadd.setTypeface(tf);
		    edt_signup_username.setTypeface(tf);
		    edt_signup_password.setTypeface(tf);

		   
		    // Hints are set as HTML font spans so they show in white.
		    edt_login_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.login_password)
					+ "</font> "));
		    edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.login_username)
					+ "</font> "));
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
			txt_enter_panel.setTextColor(getResources().getColor(R.color.KWKBack));
		    ImageButton imh_btncancel=(ImageButton)dialog.findViewById(R.id.img_btn_cancel);
		    ImageButton img_btn_start=(ImageButton)dialog.findViewById(R.id.img_btn_start);
		    if (dialogForWhat.equals("Login")) 
		    {
		    	txt_enter_panel.setText(R.string.enter_login);
		    	txt_skip_login.setVisibility(View.GONE);
		    	ril_lay_login.setVisibility(View.VISIBLE);
		    	img_btn_login.setVisibility(View.VISIBLE);			
			}
		    
		    imh_btncancel.setOnClickListener(new OnClickListener()
		    {

				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();					
				}
			});

		    img_btn_login.setOnClickListener(new OnClickListener()
		    {

				@Override
				public void onClick(View v) 
				{
					// An empty username or password shows a field error and keeps the dialog open.
					if (edt_login_username.getText().toString().equals("")) 
					{
						edt_login_username.setError("Enter Email");
					}
					else if (edt_login_password.getText().toString().equals("")) 
					{
						edt_login_password.setError("Enter Password");
					}
					else
					{
						String strUrl=AppConstant.TAG_BaseUrl+AppConstant.TAG_Method_Login_Images
						+AppConstant.TAG_register_customer_emailaddress
						+Uri.encode(edt_login_username.getText().toString().replace(" ", ""))+"&"
						+AppConstant.TAG_register_customer_password+Uri.encode(edt_login_password.getText().toString());
						// Spaces are stripped from the whole URL after encoding.
						strUrl=strUrl.replace(" ","");
						dialog.dismiss();
						Activity_Splash.SkipLogin(strUrl,m_context);
					}
					
				}
			});
		    
		    dialog.show();  
		}
		catch (Exception e) 
		{
			
		}
	}
	
	/**
	 * Warns about a large image, showing its height and width. Gallery picks another image;
	 * Continue crops the file when a path is known and otherwise downloads the image from the URI
	 * path.
	 */
	public void OpenAlertFor_ImageSize(final Uri selectedImage,final String picturePath,int height,int width)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);
		alertDialog.setTitle(AppConstant.TAG_KWKComic);
		alertDialog.setMessage("Image size : "+String.valueOf(height)+"*"+String.valueOf(width)+"."+getResources().getString(R.string.strLargeImage_Alert));

		alertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int which) 
			{
				
				dialog.dismiss();				
				Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE); 
			}
		});

		alertDialog.setNegativeButton("Continue Anyway", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int which) 
			{
				if (picturePath!=null) 
				{
					mFileTemp=new File(picturePath);
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
				}
				else
				{
					// No local file: fetch the image from the address held in the uri path
					String newpath=selectedImage.getPath().substring(3);				
					String strImageArray[] = {newpath};	
					new DownloadImageFromServer().execute(strImageArray);
				}
			}
		});
		alertDialog.show();
	}

	
	/**
	 * Shows the About Us dialog. dialogForWhat is HTML text placed into the body of a small page
	 * template with String.format and loaded into the WebView; tapping the site link replaces it
	 * with a web page.
	 */
	public void OpenAlertDilogAboutUS(String dialogForWhat)
	{
		try
		{
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   dialog.setContentView(R.layout.custom_alert_forgotpass);
		    
		    
		    TextView txt_forgot_pass=(TextView)dialog.findViewById(R.id.txt_forgot_pass);
		    RelativeLayout ril_lay_forgot_pass=(RelativeLayout)dialog.findViewById(R.id.ril_lay_forgot_pass);
			ril_lay_forgot_pass.setVisibility(View.GONE);
		    final WebView webVideo=(WebView)dialog.findViewById(R.id.webVideo);
		   
		    txt_forgot_pass.setText("About us");
		    txt_forgot_pass.setTypeface(tf);
		    txt_forgot_pass.setTextColor(getResources().getColor(R.color.KWKBack));
		    ImageButton imh_btncancel=(ImageButton)dialog.findViewById(R.id.img_btn_cancel);
		    ImageButton img_btn_start=(ImageButton)dialog.findViewById(R.id.img_btn_forgotstart);
		    img_btn_start.setVisibility(View.GONE);
		    TextView txt_aboutus=(TextView)dialog.findViewById(R.id.txt_aboutus);
		    final TextView txt_aboutusSitelink=(TextView)dialog.findViewById(R.id.txt_aboutus_sitelink);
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
				String textq="<html><body style=\"text-align:justify\"> %s </body></Html>";
				webVideo.loadData(String.format(textq, dialogForWhat),"text/html", "utf-8");
				webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				
				
				// Links open inside the same WebView instead of leaving the app.
				webVideo.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				webVideo.getSettings().setBuiltInZoomControls(true);
				webVideo.setScrollBarStyle(2);  
				webVideo.setInitialScale(0);

				final WebSettings settings = webVideo.getSettings();

				// A large default font with overview mode and a wide viewport fits the page to the
				// dialog width.
				settings.setDefaultFontSize(50);
				settings.setLoadWithOverviewMode(true);
				settings.setUseWideViewPort(true);
				settings.setDomStorageEnabled(true);
				settings.setJavaScriptEnabled(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				
			} catch (Exception ex) {
			}
		    
		    imh_btncancel.setOnClickListener(new OnClickListener()
		    {

				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();					
				}
			});
		    img_btn_start.setOnClickListener(new OnClickListener() 
		    {
				
				@Override
				public void onClick(View v) 
				{
					Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();
					
				}
			});
		    // Tapping the site link hides both texts and loads the site into the WebView with the
		    // same settings.
		    txt_aboutusSitelink.setOnClickListener(new OnClickListener() 
		    {
				
				@Override
				public void onClick(View v) 
				{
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
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});
						webVideo.getSettings().setBuiltInZoomControls(true);
						webVideo.setScrollBarStyle(2);  
						webVideo.setInitialScale(0);

						final WebSettings settings = webVideo.getSettings();

						settings.setLoadWithOverviewMode(true);
						settings.setUseWideViewPort(true);
						settings.setDomStorageEnabled(true);
						settings.setJavaScriptEnabled(true);
						settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						
					} catch (Exception ex) {
					}

					
				}
			});
		    
		    dialog.show();  
		}
		catch (Exception e) 
		{
			
		}
	}

	
	
	/**
	 * Downloads the image at the URL in the first parameter, saves it as ServerImage.png in the
	 * external KWKComic folder, then crops it, or warns when either side is 2000 px or more.
	 */
	public class DownloadImageFromServer extends AsyncTask<String, String, String> 
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog=new ProgressDialog(m_context);
			pDialog.setCancelable(false);
			pDialog.setTitle(AppConstant.TAG_KWKComic);
			pDialog.setMessage("Please wait downloading image from server");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			
			try 
			{
				// Runs off the main thread; any failure returns null, which onPostExecute reports
				// with a toast.
				Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(params[0]).getContent());
				File fpath = Environment.getExternalStorageDirectory();
				File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
				dir.mkdirs();				
				File file = new File(dir, "ServerImage.png");
				FileOutputStream ops = new FileOutputStream(file);
				b.compress(Bitmap.CompressFormat.PNG, 50, ops);
				ops.flush();
				ops.close();
				
				String strFilePath=file.getAbsolutePath();
				// Sets mFileTemp so the crop screen gets this file.
				mFileTemp=new File(strFilePath);
				return strFilePath;
			}
			catch (Exception e) {
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{			
			super.onPostExecute(result);
			
			if (pDialog.isShowing()) 
			{
				pDialog.dismiss();
			}

			if (result!=null) 
			{
			   String path = mFileTemp.getAbsolutePath();
			   Bitmap ori = BitmapFactory.decodeFile(path);
			   
				// Both sides must be under 2000 px to go straight to cropping.
				if (ori.getWidth()<2000 && ori.getHeight()<2000) 
				{
					
					mFileTemp=new File(path);
					
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
					
				}
				else
				{
					OpenAlertFor_ImageSize(fileUri,path,ori.getHeight(),ori.getWidth());
				}
			}
			else
			{
				Toast.makeText(m_context, "Unable to download image", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns true for any non-null purchase and false for null; the payload is read but not
	 * compared with anything.
	 */
	boolean verifyDeveloperPayload(Purchase p)
	{
	        boolean a=false;
	        if(p==null)
	        {
	            a=false;
	        }
	        else 
	        {
	            p.getDeveloperPayload();
	            a=true;
			}
	        return a;
	}
    // Finds the MediaStore uri of the image file, registering the file if it is not listed yet
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Searches MediaStore for a row whose DATA equals the absolute path; a match returns the
        // images URI with that row id appended.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            // With no matching row, an existing file is registered by its path and the new row's
            // URI returned; a missing file gives null.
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
    * Download the kit images from the server and save them locally
    *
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
           // The kit download URL ends with the current KitID, which must be set before execute.
           strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Kitimages + AppConstant.TAG_Image_Kit_ID + KitID;
       }

       @Override
       protected void onProgressUpdate(String... values) {
           super.onProgressUpdate(values);
           // The progress text ends with the current index and the total, for example 3 / 8.
           pDialog.setMessage(AppConstant.pDialog_Message_count+values[0]+" / "+values[1]);
       }

       @Override
       protected Bitmap doInBackground(String... params) {
           try {
               ServiceHandler SH = new ServiceHandler();
               strResponse = SH.makeServiceCall(strURL, 1);
               JSONObject jObj = new JSONObject(strResponse);
               // Status 1 means the reply holds data. Each entry becomes an Image with its id,
               // decoded path, type, kit id, name and category, and its bitmap is fetched from the
               // path.
               if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
                   JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
                   for (int i = 0; i < jArray.length(); i++) {
                	   publishProgress(String.valueOf(i+1),String.valueOf(jArray.length()));
                       JSONObject innerObj = jArray.getJSONObject(i);
                       ObjImage = new Image();
                       ObjImage.setStrImageID(innerObj.getString(AppConstant.TAG_ImageID));
                       String path = URLDecoder.decode(innerObj.getString(AppConstant.TAG_ImagePath),"UTF-8");
                       String IsPaidOrNot = innerObj.getString(AppConstant.TAG_ImageTypeID);
                       // Spaces in the decoded path are percent-encoded so the URL can be opened.
                       path = path.replaceAll(" ", "%20");
                       ObjImage.setStrImagePath(path);
                       ObjImage.setStrImageTypeID(IsPaidOrNot);
                       ObjImage.setImageKitID(innerObj.getString(AppConstant.TAG_ImageKitID));
                       ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
                       ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));

                       Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(path).getContent());
                       ObjImage.SetBitmapImage(b);
                       ArrayList_Images.add(ObjImage);
                   }
               }
               // Errors are reported by a toast posted to the main thread; images fetched before
               // the error stay in the list.
               return null;
           } catch (Exception e) {
               // Toasts must be shown on the UI thread
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       Toast.makeText(m_context, "Error in Downloding images", Toast.LENGTH_LONG).show();
                   }
               });
           }
           return null;
       }

       @Override
       protected void onPostExecute(Bitmap result) {
           super.onPostExecute(result);
           try {
               JSONObject jObj = new JSONObject(strResponse);
               // Complete means status 1 and at least as many images as entries in the reply; an
               // incomplete download leaves the kit folder untouched.
               boolean isComplete = jObj.getString(AppConstant.TAG_Status).equals("1")
                       && ArrayList_Images.size() >= jObj.getJSONArray(AppConstant.TAG_Data).length();
           // Once the download is complete, every file already in the kit folder is deleted, so
           // afterwards the folder holds only this kit's images.
           dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_KitImage);
               dir.mkdirs();

               if (isComplete && dir.isDirectory()) {
                   String[] children = dir.list();
                   for (int i = 0; i < children.length; i++) {
                       new File(dir, children[i]).delete();
                   }
               }

               if (isComplete) {
                   JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
                   // Files are named image name plus index plus .Png, for example star2.Png. A
                   // name whose canonical path falls outside the kit folder, such as one
                   // containing ../, is skipped.
                   String dirPath = dir.getCanonicalPath() + File.separator;
                   for (int j = 0; j < jArray.length(); j++) {
                       File file = new File(dir, ArrayList_Images.get(j).getStrImageName() + j + ".Png");
                       if (!file.getCanonicalPath().startsWith(dirPath)) {
                           continue;
                       }
                       FileOutputStream fOut = new FileOutputStream(file);
                       // PNG ignores the quality value 85.
                       ArrayList_Images.get(j).getBitmapImage().compress(Bitmap.CompressFormat.PNG, 85, fOut);
                       fOut.flush();
                       fOut.close();
                   }

                   if (pDialog.isShowing()) {
                       pDialog.dismiss();
                   }
                   // Type 1 with a kit id other than 0 opens the grid in download mode, anything
                   // else in buy mode. The grid reads the list size before the list is cleared.
                   if (ArrayList_Images.get(0).getStrImageTypeID().equals("1") &&
                       !"0".equals(ArrayList_Images.get(0).getSttImageKitID())) {
                       ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
                       customer_ID = GetSharePreference.GetInstance(m_context)
                                       .GetStringPreferences(AppConstant.TAG_customer_ID);
                       KitID = GetSharePreference.GetInstance(m_context)
                                 .GetStringPreferences(AppConstant.TAG_Con_KitID);
                       OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
                                        "free_kitimage");
                       if (ArrayList_Images.size() >= 0) {
                           ArrayList_Images.clear();
                       }
                   } else {
                       ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
                       customer_ID = GetSharePreference.GetInstance(m_context)
                                      .GetStringPreferences(AppConstant.TAG_customer_ID);
                       KitID = GetSharePreference.GetInstance(m_context)
                                .GetStringPreferences(AppConstant.TAG_Con_KitID);
                       OpenNormalDialog(m_context, Seleted_OptionPosition_FromSlider,
                                        "kitimage");
                       if (ArrayList_Images.size() >= 0) {
                           ArrayList_Images.clear();
                       }
                   }
               } else {
                   if (pDialog.isShowing()) {
                       pDialog.dismiss();
                   }
                   // An incomplete or failed reply shows the server message.
                   GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));
               }
           } catch (Exception e) {
               e.printStackTrace();
               if (pDialog.isShowing()) {
                   pDialog.dismiss();
               }
           }
       }
   }

    /**
    * Save the customer's transaction for a kit, then download the kit
    *
    */
   public class SavePaymentDetail extends AsyncTask<String, String, String> {
       /**
        * Posts the customer and kit ids to the transaction service; on success, or when the server
        * reports the kit as already inserted, it starts the kit download.
        */
       private Context mContext;
       public SavePaymentDetail(Context con) {
           mContext = con;
       }

       @Override
       protected void onPreExecute() {
           super.onPreExecute();
       }

       @Override
       protected String doInBackground(String... params) {
           // params[0] is the customer id and params[1] the kit id, in the order built by
           // savePayment.
           strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_CustomerTransaction +
                    AppConstant.TAG_Image_CustomerID+params[0]+"&"+AppConstant.TAG_Image_Kit_ID+params[1];
           ServiceHandler SH = new ServiceHandler();
           strResponse = SH.makeServiceCall(strURL, 1);
           return null;
       }

       @Override
       protected void onPostExecute(String result) {
           super.onPostExecute(result);
           try {
               JSONObject jObj = new JSONObject(strResponse);
               // Parse errors are ignored, and then nothing is downloaded.
               if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
                   Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
               } else if (jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted")) {
                   Activity_Splash_Login.Download_InApp_Kit("",mContext,"");
               }
           } catch (Exception e) {

           }
       }
   }

   /**
    * Builds effect versions of bmpOriginal in the background, then shows them in a three-column
    * grid; a tap replaces the image in the abs_effect container and the effect list is emptied.
    */
   public class EfectBackGround extends AsyncTask<String, String, String> {

       @Override
       protected String doInBackground(String... params) {
           ImageAdapter.MakeEffectImages(bmpOriginal);
           return null;
       }

       @Override
       protected void onPostExecute(String result) {
           ArrayList<Bitmap> smp = new ArrayList<Bitmap>();
           Bitmap bmp = bmpOriginal;
           final Dialog dialog = new Dialog(m_context);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.custom_alert);
           TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
           text.setText(getResources().getString(R.string.select_effect));
           text.setTypeface(tf);

           ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
           ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);
           img_btn_start.setVisibility(View.GONE);

           ListView list = (ListView) dialog.findViewById(R.id.list_splash);
           list.setVisibility(View.GONE);

           GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
           grid.setVisibility(View.VISIBLE);
           grid.setNumColumns(3);
           // effect supplies the cell count; bmp is passed along with -1 as the action position.
           ImageAdapter adapter = new ImageAdapter(m_context, effect, bmp, -1, null, "");
           grid.setAdapter(adapter);

           if (pDialog.isShowing()) {
               pDialog.dismiss();
           }

           grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

               public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                   ImageView imgview=null;
                   try {
                	   // The image is child 0 of the zoom layout, which is child 1 of the
                	   // container.
                	   imgview = (ImageView)((AbsoluteLayout)abs_effect.getChildAt(1)).getChildAt(0);
                       imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(position));
                       dialog.dismiss();
                   } catch (Exception e) {
                       // On failure the first effect image is applied instead; the list is cleared
                       // either way.
                       imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages.get(0));
                       dialog.dismiss();
                   }
                   ImageAdapter.Arraylist_Effectimages.clear();
               }
           });

           imh_btncancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

           dialog.show();
           super.onPostExecute(result);
       }

   }
   

   /**
    * Fetch the About Us text and show it in a dialog
    *
    */
   public class GetAboutUS extends AsyncTask<String, String, String> {

       /**
        * Fetches the About Us text from strURL and shows it with OpenAlertDilogAboutUS.
        */
       @Override
       protected void onPreExecute() {
           pDialog = new ProgressDialog(m_context);
           pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
           pDialog.setTitle(m_context.getResources().getString(R.string.ProgressDialog_title));
           pDialog.setCancelable(false);
           pDialog.setMessage(m_context.getResources().getString(R.string.ProgressDialog_message));
           pDialog.show();
           super.onPreExecute();
       }

       @Override
       protected String doInBackground(String... params) {
           try {
               ServiceHandler Sh = new ServiceHandler();
               // A failure leaves strResponse as it was, and onPostExecute parses that value.
               strResponse = Sh.makeServiceCall(strURL, 1);
           } catch (Exception e) {
           }
           return strResponse;
       }

       @Override
       protected void onPostExecute(String result) {
           try {
               String msg = "";
               JSONObject jObj = new JSONObject(strResponse);
               JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
               JSONObject innerObj = jArray.getJSONObject(0);
               // Only the first element's "Aboutus" text is shown. A parse failure closes the
               // progress dialog and shows no message.
               msg = innerObj.getString("Aboutus");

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

    /**
     * Delete selected Object from Canvas
     *
     * */
    private class ImageDeleteListener implements View.OnClickListener {
        /**
         * Confirms, then removes the item whose delete button was tapped. The button stays a child
         * of its container after the container leaves the panel, so v.getParent() still gives the
         * container for the Sound check.
         */
        public void onClick(final View v) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_context);
            alertDialogBuilder.setTitle("KWKComic");
            alertDialogBuilder
                .setMessage("Are you sure you want to delete ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id){
                    // The count drops even when no entry matches.
                    m_ImageCount--;
                    int counter = 0;
                    while (counter < m_arrSignObjects.size()) {
                        if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
                            // Counter bookkeeping as in ClearSoundButtons: the text count drops
                            // while positive, otherwise the added height drops by the item's
                            // height.
                            if (m_totalTextViewCount <= 0) {
                                    m_AddedViewsHeightText = m_AddedViewsHeightText
                                    					- m_arrSignObjects.get(counter).getViewHeight();
                            } else {
                                m_totalTextViewCount--;
                            }
                            m_absolutelayout.removeView((View) v.getParent());
                            m_arrSignObjects.remove(counter);
                            // Removing a sound item stops the shared player if it is playing.
                            if(((View) v.getParent()).getTag().equals("Sound")){
                            	if(media_player.isPlaying()){
                                    media_player.stop();
                    			}                            	
                            }
                            break;
                        }
                        counter++;
                    }
                }
              })
              .setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                	dialog.cancel();
                }
              });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Deselect the object: hide its controls and stop editing its text
     *
     * */
    private class ImageRightListener implements View.OnClickListener {
        /**
         * The tick button leaves edit mode: the container and its image lose their drag listeners
         * and the controls are hidden. Text items also lose cursor and focus and the keyboard is
         * hidden; the field changed is m_edittext_bubble, the newest one.
         */
        public void onClick(View v) {
            int counter = 0;
            while (counter < m_arrSignObjects.size()) {
                if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
                    AbsoluteLayout abs = (AbsoluteLayout)v.getParent();
                    // Without drag listeners the item stays put until a long press restores them.
                    abs.setOnTouchListener(null);
                    if (v.getTag().equals("AnimG") ||
                        v.getTag().equals("AnimS")) {
                        ((SampleView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
                    } else if (!v.getTag().equals("Sound")) {
                        ((ImageView)((AbsoluteLayout)abs.getChildAt(1)).getChildAt(0)).setOnTouchListener(null);
                        abs.getChildAt(4).setVisibility(View.GONE);
                        abs.getChildAt(5).setVisibility(View.GONE);
                    }
                    abs.getChildAt(0).setVisibility(View.GONE);
                    abs.getChildAt(2).setVisibility(View.GONE);
                    abs.getChildAt(3).setVisibility(View.GONE);
                    
                    if (v.getTag().equals("AnimG") ||
                        v.getTag().equals("AnimS")) {
                        abs.getChildAt(4).setVisibility(View.GONE);
                        abs.getChildAt(5).setVisibility(View.GONE);
                    } else if (!v.getTag().equals("Sound")) {
                        if (v.getTag().equals("Text") ||
                        	v.getTag().equals("TextC") ||
                        	v.getTag().equals("TextCu")) {
                            m_edittext_bubble.setCursorVisible(false);
                            m_edittext_bubble.setClickable(false);
                            m_edittext_bubble.setFocusable(false);
                            InputMethodManager imm =
                            (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            abs.getChildAt(7).setVisibility(View.GONE);
                            abs.getChildAt(8).setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                counter++;
            }
        }
    }
    
    /**
     * Handle Sound Preview on click of sound button
     *
     * */
	private class SoundButtonListener implements View.OnClickListener {
		/**
		 * Pauses the shared player when it is playing; otherwise plays the path in the tag with a
		 * new player. If that fails, as for device audio whose tag is a URI path, it plays
		 * uriMusicPath instead and sets the tag again.
		 */
		public void onClick(View v) {
			String path = v.getTag().toString();
			if(media_player.isPlaying()){
				media_player.pause();
			}else{
                try{
			        media_player = new MediaPlayer();
			        fis = new FileInputStream(new File(path));
			        fd = fis.getFD();
                    media_player.setDataSource(fd);
                    fis.close();
			        media_player.prepare();
			        media_player.start();
                }catch (Exception e3) {
					try{
						e3.printStackTrace();
	                	media_player = new MediaPlayer();
	                	media_player = MediaPlayer.create(m_context,uriMusicPath);
	                	m_btnSoundPreview.setTag(path);
	                	media_player.start();
	                }catch(Exception e){

	                }
				}
			}
		}
    }
}
