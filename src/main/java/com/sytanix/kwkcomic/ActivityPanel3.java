/*
 * Builds one comic panel: actions in the sliding drawer open grid dialogs filled from app storage
 * folders, and a choice ends in getImageLayout. That method wraps an image, sound, bubble, caption
 * or animation in a draggable overlay with its own edit buttons. Gallery and camera pictures go
 * through a crop activity and return in onActivityResult. Paid or kit files start DownloadURLs,
 * whose grid offers a buy or download button, and a finished purchase records payment for the
 * current tab's panel. Shared fields must be set before the dialogs, tasks and results that read
 * them: the selected positions, pDialog, strResponse and the latest overlay and bubble.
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
import android.view.ViewGroup.LayoutParams;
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
import android.widget.TextView.OnEditorActionListener;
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
 * Comic panel editor activity. Holds the panel's views, editing state and
 * its in-app purchase callbacks.
 */
public class ActivityPanel3 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	/**
	 * Starts as this and is set to this again in onCreate; dialogs, async tasks and the static
	 * savePayment calls all receive it as their Context.
	 */
	private Context m_context = this;
	public static Context static_context;

	TabHost tabHost;
	public static ImageButton Img_btn_tab_previous;
	public static ImageButton Img_btn_fontStyle;
	public static ImageButton Img_btn_tab_next;
	public static ImageButton Img_btn_tab_share;
	public static ImageButton Img_btn_colorIcon;
	public static ImageButton Img_btn_logout;
	public static ImageButton Img_btn_preview_fullView;
	public static ImageButton Img_btn_sound_preview;
	/**
	 * Read from the launching intent's "tabscount" extra in onCreate; being static, one value is
	 * shared by every instance of this class.
	 */
	public static int tabscount;

	private Dialog m_dialog;

	/**
	 * Created in onCreate and disposed and set to null in onDestroy; the purchase and inventory
	 * callbacks test it for null to tell that the activity has been torn down.
	 */
	IabHelper mHelper;

	// In-app purchase details
	String KitID;
	/**
	 * Price text cut from a kit file name, between "_Price" and "_PID"; OpenNormalDialog shows it
	 * after a dollar sign on the buy button.
	 */
	String KitPrise;
	/**
	 * Copied from the stored customer id in DownloadURLs.onPostExecute, just before the kit dialog
	 * opens.
	 */
	String customer_ID;
	/**
	 * Raw reply from the server, written by GetAboutUS, DownloadURLs and SavePaymentDetail; each
	 * of their onPostExecute methods parses this field rather than its own result, so a task that
	 * finishes in between can replace what another one reads.
	 */
	String strResponse;
	/**
	 * Request URL for the next task: Selected_Option_FromAction sets it before GetAboutUS runs,
	 * while DownloadURLs and SavePaymentDetail rebuild it themselves.
	 */
	String strURL;
	/**
	 * The kit file the user picked in a grid; the buy button cuts the product id out of its name,
	 * and the purchase callback deletes the file as its first step.
	 */
	File file_fordelete;
	/**
	 * Set to true whenever a purchase result is accepted and handed to a panel's savePayment,
	 * including the already-owned case.
	 */
	public static Boolean isRequestCodeOK = false;

	/**
	 * Id of the sound overlay placed last; getImageLayout gives every overlay the id 0 before
	 * storing it here.
	 */
	public static int SoundViewID;

	Button[] PanelButtons;
	View[] PanelViews;
	int selected_panel;
	/**
	 * Static progress dialog shared by every task and result handler; each new dialog replaces the
	 * reference, so each dismiss call acts on whichever dialog was created most recently.
	 */
	static ProgressDialog pDialog;
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	/**
	 * Assigned from Activity_Splash_Login.ArrayList_Images in DownloadURLs.onPostExecute, right
	 * before the kit grid opens.
	 */
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

	public static int REQUEST_CODE_INAPPPURCHASE = 123;

	public static ImageButton img_btn_preview;

	public static ImageButton img_btn_cancel_preview;
	/**
	 * Passed as the item array of the effect grid's ImageAdapter in EfectBackGround; only its
	 * length of five is set, and every entry stays zero.
	 */
	public static int[] effect = new int[5];

	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";

	// Activity request codes
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * getOutputMediaFile builds a file only for type 200, the same value captureImage passes.
	 */
	public static final int MEDIA_TYPE_IMAGE = 200;
	/**
	 * Request code for picking a picture from the media store; the result may go to the crop
	 * screen, a size warning or a download.
	 */
	private static final int RESULT_LOAD_IMAGE = 300;
	/**
	 * Request code for picking a track; its result creates media_player and then places a sound
	 * overlay through InsertPhoto.
	 */
	private static final int RESULT_LOAD_MUSIC = 400;

	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**
	 * Used by startCropImage; the matching result reads the cropped file's path from the "Path"
	 * extra.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/******************************* Slider Variables *********************************/
	public static SlidingDrawer sliding_drawer;
	ImageView btn_open_slider;
	ListView list_slider;
	TextView txt_select_action;
	/**
	 * Label of the tapped drawer row, taken from Array_of_select_action_txt at the same position.
	 */
	String Selected_OptionFrom_Slider;
	/**
	 * Drawer row 0 to 8 chosen last; it picks the grid built in OpenNormalDialog, the branch in
	 * InsertPhoto and the handling of a crop result, so it must keep its value until the activity
	 * result arrives.
	 */
	int Seleted_OptionPosition_FromSlider;
	/**
	 * Grid cell tapped last; its meaning depends on the drawer row: cells 0 and 1 of the
	 * background and character grids are gallery and camera, and cell 0 of the sound grid is the
	 * track picker.
	 */
	int Selected_OptionPosition_FromGrid;
	String getSelected;
	ImageAdapter adapter;

	// Icons of the slider options
	Integer[] imageId = new Integer[] { R.drawable.op_background,
			R.drawable.op_insertpic, R.drawable.op_addsound,
			R.drawable.op_addwidget, R.drawable.op_addtext,
			R.drawable.op_addcaption, R.drawable.op_animation,
			R.drawable.op_create_character_icon, R.drawable.op_aboutus };

	// Background choices: gallery, camera and plain colors
	private Integer[] mThumbIds = new Integer[] { R.drawable.from_gallary,
			R.drawable.camera, R.color.Aqua, R.color.BlueViolet,
			R.color.Violet, R.color.Chocolate, R.color.BlanchedAlmond,
			R.color.Cornsilk, R.color.Red };

	/**
	 * Empty caption list indexed by InsertPhoto case 5; the caption row of the drawer places its
	 * bubble directly, and its grid gets no adapter.
	 */
	private Integer[] array_caption = new Integer[0];
	/******************************* Slider Variables *********************************/

	/******************************* Image Variables *********************************/
	// Kit image object reference
	Image ObjImage;
	/**
	 * Filled by DownloadURLs in server order; OpenNormalDialog sizes the kit grid from it, and it
	 * is cleared only after a complete download has opened that grid.
	 */
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	/**
	 * Decoded in onCreate from the JSON list stored under TAG_Arraylist_name; Gson returns null
	 * when no string is stored.
	 */
	List<Image> lcs;

	// Variable declaration for "Image" control.
	private ImageView m_ivImage;
	private ImageView m_ivtempImageMusic;

	// Variable declarations for drawing "image" control.
	public static AbsoluteLayout m_absolutelayout;

	final int CAMERA_CAPTURE = 4000;

	// Activity request codes
	final int CROP_PIC = 2000;

	// Picked and cropped picture
	Bitmap bmpOriginal;
	CropImageView cropImageView;
	/**
	 * Camera output URI or picked picture URI; saved and restored with the instance state so that
	 * a recreated activity can still find the photo.
	 */
	Uri fileUri;
	File dir;
	File[] dirFiles;
	/**
	 * Orientation extra from the intent; "Port" selects AppBack.Png and any other value selects
	 * AppBack_Hori.Png.
	 */
	String strOrientation;

	// Screen dimensions
	private Display m_screen;
	ViewTreeObserver m_vtoTree;
	/**
	 * Screen width in pixels; it sizes the landscape drawer and places a sound overlay near the
	 * right edge.
	 */
	int de_width;
	/**
	 * Screen height in pixels; getImageLayout picks the overlay picture size from it: 150 up to
	 * 500, 250 from 900, 200 between.
	 */
	int de_height;

	// variable declaration for "layout" Params.
	private AbsoluteLayout.LayoutParams m_layoutparams;
	/**
	 * The source picture handed to the crop activity; the crop result for the picture row also
	 * reads its EXIF orientation.
	 */
	private File mFileTemp;

	// Variable declarations for image click
	private View.OnTouchListener m_touchImagListener;

	// Delete variables.
	public static ArrayList<ViewsVo> m_arrSignObjects;
	/**
	 * The sound overlay placed last.
	 */
	public static View ViewForDelete;
	public static View share_view;
	/**
	 * Inner layout built by getImageLayout that holds the picture or animation; it is always child
	 * 1 of a non-sound overlay.
	 */
	public static AbsoluteLayout m_absZoomlayout;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
	public static Button m_btnSDeleteImage;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	public static Button m_btnEffect;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	/******************************* Image Variables *********************************/

	// Long click for image
	private View.OnLongClickListener m_Long_ClickListener;

	// Draggable images
	ImageView[] Drable_Images;
	int DragableSourcecount;
	ImageView Dragable_Source;

	/******************************* Sound Variables *********************************/
	// Variable declarations for "Sound" control.
	private ImageView m_ivtmpImage;

	// Picture Display variable.
	ImageView iv_absolute;

	// Temp variables for sound icon and onlongClickListener on sound
	// Icon
	private View.OnTouchListener m_TemptouchImageListener;
	/**
	 * Long-click handler for an overlay's picture; it climbs from the picture through the zoom
	 * layout to the overlay before showing the buttons.
	 */
	private View.OnLongClickListener m_Long_TempClickListener;

	// Variable declarations for drawing "Sound" control.
	public static AbsoluteLayout m_absolutelayout_music;

	// variable declaration for "layout" Params.
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;

	// Variable declarations for sound touch listener
	private View.OnTouchListener m_soundTouchListener;

	// Variable declarations for configurations
	public static Button m_btnSoundPreview;

	// Selected music file
	File[] dirFilesMusic;
	/**
	 * Descriptor of the music file, taken while its stream is open and handed to
	 * MediaPlayer.setDataSource.
	 */
	FileDescriptor fd;
	/**
	 * Stream opened on a music file only long enough for setDataSource to read its descriptor,
	 * then closed.
	 */
	FileInputStream fis;
	InputStream is;
	/**
	 * Path of the track placed last: the picked URI's path for a picked track, or the absolute
	 * file path for a folder track; it becomes the preview button's tag.
	 */
	String strMusicPath;
	/**
	 * URI of the track picked through RESULT_LOAD_MUSIC; getImageLayout clears it when a folder
	 * track is chosen, and SoundButtonListener falls back to it when the tagged path cannot be
	 * played.
	 */
	Uri uriMusicPath;

	// Total views added.
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();
	/******************************* Sound Variables *********************************/

	/******************************* Text Variables *********************************/
	// Text variable declaration
	private EditText m_edittext_bubble;

	/**
	 * Vertical offset used by caption resizing: growing sets it to 5 and then 15, and shrinking
	 * places the caption text at this value minus 15.
	 */
	private int m_hight_move;

	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	/**
	 * Tick button of the overlay built last; ImageRightListener hides the overlay's edit controls
	 * when it is clicked.
	 */
	public static Button m_btnRight;

	// Variable declarations for edit text control
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;

	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	public static Button m_btnRotate;
	/**
	 * Zoom layout width plus or minus m_scale after a resize step; the delete, resize, tick and
	 * rotate buttons are placed from it.
	 */
	public static int m_widthDelete = 0;
	/**
	 * Edge length of the overlay buttons after a resize: 50, 80 or 60 px depending on the canvas
	 * height tier from setViewsHeightDynamically.
	 */
	private int m_deleteEditHeightwidth;
	/**
	 * Pixels added or removed per resize step: the stretch handler sets 10, and the text watcher
	 * sets 10 for custom bubbles and 3 for others, so a later shrink step uses whichever value was
	 * written last.
	 */
	private float m_scale;
	/**
	 * Finger angle in degrees at the start of a rotate gesture, measured with atan2 around the
	 * reference point.
	 */
	double fingerRotation;
	double newFingerRotation;
	/**
	 * Overlay rotation at the start of the current gesture, copied from temp when the finger
	 * touches down.
	 */
	float viewRotation;

	HorizontalScrollView horizontalScrollView;

	// Variable declarations for Font Styles
	private List<String> mFontPaths;
	/**
	 * Asset file names index-aligned with the labels in CustomFontPicker; the tapped row's entry
	 * is loaded with Typeface.createFromAsset.
	 */
	private List<String> mFontNames;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	public static Button m_btnZoom;
	Typeface tf;
	Typeface temptf;

	/**
	 * When it is above zero, a delete only decrements it; otherwise the deleted record's height is
	 * subtracted from m_AddedViewsHeightText.
	 */
	public static int m_totalTextViewCount = 0;

	// Variable declarations for Edittext change caption
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	private View.OnTouchListener m_rotateViewListener;
	public static AbsoluteLayout m_absTextlayout;

	/**
	 * Last rotation applied by the rotate handler; shared by all overlays, so a new gesture on any
	 * overlay starts from this angle.
	 */
	float temp;
	// variable declarations for custom edittext view.
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;

	private View.OnTouchListener m_strecthArrowListener;

	/**
	 * Set in onCreate from the bottom layout's height and reduced by record heights when sound or
	 * image overlays are removed.
	 */
	public static int m_AddedViewsHeightText = 0;

	/**
	 * Drag target position: the previous accepted position plus the finger's movement since
	 * touch-down.
	 */
	private float m_posX;
	private float m_posY;
	private float m_dX;
	private float m_dY;
	private float m_newX;
	private float m_newY;

	/**
	 * Unused height holder for text layout.
	 */
	private int m_height;

	/******************************* Text Variables *********************************/

	/******************************* Color Variables *********************************/
	// declarations for Color dailog
	ColorPickerDialog colorPickerDialog;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	
	/**
	 * Static player for the panel's sound overlay: created from a picked URI in onActivityResult
	 * or from a folder file in getImageLayout, and replaced by SoundButtonListener on each play.
	 */
	public static  MediaPlayer media_player;
	/**
	 * Grows by 90 only when getImageLayout runs while m_ImageCount is below one.
	 */
	private int m_viewsAddedHeightEmotions = 0;


	/******************************* Color Variables *********************************/

	/******************************* Animation Variables *********************************/
	AnimationDrawable Sprite_animation = new AnimationDrawable();
	FasterAnimationsContainer mFasterAnimationsContainer;
	/**
	 * Overlay whose effect button was pressed; the effect grid sets the chosen bitmap on the
	 * picture inside its child 1.
	 */
	AbsoluteLayout abs_effect = null;
	String tagAnimorNot = "";
	/******************************* Animation Variables *********************************/

	private int m_absHeight = 0;
	/**
	 * Picture size for the next overlay, picked from de_height in getImageLayout and also passed
	 * to the animation view.
	 */
	int temp_hight = 0;
	int temp_width = 0;
	private int m_DisplayWidth;
	int selected_numberof_length;
	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();

	/**
	 * Net count of placed overlays: getImageLayout raises it only from below one, while each
	 * confirmed delete lowers it, so it can drop below zero and then allow the 90 px step again.
	 */
	private int m_ImageCount;
	
	private float m_oldDist = 1f;
	/**
	 * Finger position at touch-down, shared by the drag and stretch handlers.
	 */
	private float m_oldX = 0;
	private float m_oldY = 0;
	/**
	 * Last accepted drag position; it is shared by every overlay, so a new drag starts from
	 * wherever the previous one ended.
	 */
	private float m_prevX = 0;
	private float m_prevY = 0;
	
	/**
	 * Bottom bar layout found as llBottomLayout; its height seeds m_AddedViewsHeightText.
	 */
	private LinearLayout m_llTopLayout;

	
	boolean keyDel = false;
	
	/**
	 * Inventory query callback started from onCreate; it only returns early when the helper has
	 * been disposed and does nothing else.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;


		}
	};

	/** Records the payment for the current tab's panel once a purchase finishes. */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Runs when the purchase flow from the buy button ends; it deletes the chosen kit file,
		// then records payment for the current tab unless the purchase failed.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// The kit file picked in the grid is removed from storage whatever the purchase result
			// is.
			file_fordelete.delete();
			// After onDestroy has set mHelper to null, payment is recorded only through the nested
			// checks below, and the method always returns at the end of this block.
			if (mHelper == null) {
				if (result.hashCode() == 7) {

					if (result.getMessage()
							.contains(
									"Unable to buy item (response: 7:Item Already Owned)")) {
						isRequestCodeOK = true;

						int tab = com.sytanix.kwkcomic.Android_tab_container.tabHost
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

					}

				}
				return;
			}

			// A null purchase normally means failure, but an "Item Already Owned" message still
			// counts as bought and goes on to record payment.
			if (purchase == null) {
				// no purchase completed unless the item is already owned
				if (result.getMessage() == null
						|| !result.getMessage()
								.contains(
										"Unable to buy item (response: 7:Item Already Owned)")) {
					return;
				}
			} else if (!verifyDeveloperPayload(purchase)) {
				// handle developer payload failure
				return;
			}

			// save payment details
			isRequestCodeOK = true;

			// The current tab index selects which panel records payment: tabs 0 to 5 map to
			// ActivityPanel1 through ActivityPanel6, and any other index records nothing while
			// isRequestCodeOK stays true.
			int tab = com.sytanix.kwkcomic.Android_tab_container.tabHost
					.getCurrentTab();

			// The shared counter is 123 only right after the buy button arms it; each branch
			// increments it, so a second callback for the same purchase records nothing.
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
	};


	/**
	 * Builds the editor: reads the intent extras, starts billing setup, sets the panel background
	 * from stored files, wires the toolbar buttons and the drawer, and in landscape resizes the
	 * drawer to two thirds of the screen width.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel3);

		m_context = this;

		// Pixel size of the screen, read once; de_width and de_height are not updated if the
		// configuration changes.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		de_width = metrics.widthPixels;
		de_height = metrics.heightPixels;

		/* Start in-purchage process */
		mHelper = new IabHelper(this, AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);
		// Setup runs asynchronously; only a successful setup with a live helper goes on to query
		// the inventory.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
				} else if (mHelper != null) {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
		/* End in-purchage process */

		String strArrayImages = GetSharePreference.GetInstance(m_context)
				.GetStringPreferences(AppConstant.TAG_Arraylist_name);
		Type listType = new TypeToken<List<Image>>() {
		}.getType();
		// Stored kit images are restored from JSON with a TypeToken, because a raw List type would
		// lose the Image element type.
		lcs = new Gson().fromJson(strArrayImages, listType);

		/* Get Number of Tabs */
		Bundle bundle = this.getIntent().getExtras();
		// Both extras are read without checks: a missing bundle throws here, and a missing "Ori"
		// string throws when it is compared with "Port" below.
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		// This local adapter shadows the ImageAdapter field, so the drawer list below is given
		// this CustomList of labels and icons.
		CustomList adapter = new CustomList(this,
				getResources().getStringArray(R.array.Array_of_select_action_txt), imageId);

		/* Color picker for the bubble text color */
		colorPickerDialog = new ColorPickerDialog();
		// Nine ARGB swatches are offered, and the last one is also passed as the initially
		// selected color.
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				0xFF00FFFF, 0xFFCCCCCC, 0xFF000000, 0xFF0000FF, 0xFF00FF00,
				0xFFFF00FF, 0xFFFF0000, 0xFF888888, 0xFFFFFF00 }, 0xFFFFFF00, 3,
				2);
		// The chosen color goes to whatever bubble m_edittext_bubble holds when the user picks it,
		// which is the bubble created most recently.
		colorPickerDialog
				.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
					@Override
					public void onColorSelected(int color) {
						m_edittext_bubble.setTextColor(color);
					}
				});

		/* Fonts of font style for select action chooser */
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

		// Labels matching mFontNames entry by entry; CustomFontPicker appends this same set again
		// on each call.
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

		// All toolbar buttons route to onClick below, which dispatches on the view id.
		Img_btn_preview_fullView.setOnClickListener(this);
		Img_btn_colorIcon.setOnClickListener(this);
		Img_btn_fontStyle.setOnClickListener(this);
		Img_btn_tab_next.setOnClickListener(this);
		Img_btn_tab_previous.setOnClickListener(this);
		Img_btn_tab_share.setOnClickListener(this);
		img_btn_cancel_preview.setOnClickListener(this);
		img_btn_preview.setOnClickListener(this);
		Img_btn_logout.setOnClickListener(this);

        // Editing mode starts with preview, drawer and logout visible, and tab navigation and
        // cancel-preview hidden.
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

		// The background folder is checked first because listFiles returns null for a path that is
		// not a directory.
		if (dir.exists()) {
			dirFiles = dir.listFiles();
			// Any file in the folder counts; the orientation then picks AppBack.Png or
			// AppBack_Hori.Png, and a missing file decodes to null, giving an empty drawable.
			if (dirFiles.length > 0 || dirFiles.length != 0)
				/*--- get the actual bitmap from storage.android directory ---*/
			{
				Bitmap background_Image;

				// Portrait uses AppBack.Png and anything else uses AppBack_Hori.Png.
				if (strOrientation.equals("Port")) {
					/* Portrait */
					background_Image = BitmapFactory.decodeFile(new File(dir, "AppBack.Png")
							.getPath());
				} else {
					/* Landscape */
					background_Image = BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png")
							.getPath());
				}
				BitmapDrawable br = new BitmapDrawable(background_Image);
				m_absolutelayout.setBackgroundDrawable(br);
			}
		}
		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		m_arrSignObjects = new ArrayList<ViewsVo>();
		// The canvas fills its RelativeLayout parent, so overlay coordinates are relative to the
		// whole panel area.
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);

		// Screen Parameters.
		m_screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Display width in pixels from the window manager's default display.
		m_DisplayWidth = m_screen.getWidth();
		// This runs before the first layout pass, so getHeight returns 0 here and the counter
		// starts at 0.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		// Screen Tree.
		m_vtoTree = m_absolutelayout.getViewTreeObserver();
		// The canvas height becomes known only after layout; the listener stores it once and
		// removes itself so later layouts do not change m_absHeight.
		m_vtoTree
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Get Absolute Height.
						m_absHeight = m_absolutelayout.getHeight();
						m_absolutelayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});

		m_dialog = new Dialog(this, R.style.Dialog);
		m_dialog.setCancelable(true);
		String font_path = null;
		// If the asset cannot be loaded, Typeface.create with a null family name gives the default
		// typeface instead.
		try {
			tf = Typeface.createFromAsset(getAssets(), "HELVNEUECE-LI.PFM");
		} catch (Exception e) {
			tf = Typeface.create(font_path, Typeface.NORMAL);
		}

		/* Start Slider related */
		btn_open_slider = (ImageView) findViewById(R.id.handle);
		// The handle shows a right arrow while the drawer is open and a left arrow while it is
		// closed.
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
		// Thanks to the shadowing local, this sets the CustomList built above; the adapter field
		// stays null.
		list_slider.setAdapter(adapter);
		// A row tap stores its label and position, closes the drawer, and then dispatches through
		// Selected_Option_FromAction.
		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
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
			// Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the
			// horizontal background is forced, the prompt text shrinks, and the drawer is
			// narrowed.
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
							.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
					BitmapDrawable br = new BitmapDrawable(background_Image);
					m_absolutelayout.setBackgroundDrawable(br);
				}
			}

			RelativeLayout.LayoutParams parm_sliding;
			// The drawer width is two thirds of the screen: with de_width 1280 it becomes 853 px,
			// aligned to the right edge.
			parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * ((int) 2)) / 3,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);
			// These margins are set on the params object already given to the drawer, so they
			// apply at its next layout.
			parm_sliding.bottomMargin = Android_tab_container.tab_height + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}
	}


	/**
	 * Dispatches on the stored drawer row: rows 0 to 4, 6 and 7 open a grid dialog, row 5 places a
	 * caption at once, and row 8 loads the about text from the server.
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
			// Captions use the edtback drawable and the "TextC" tag, which makes the picture
			// transparent and shows the caption edit text instead.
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
			// strURL must be set before the task runs, because GetAboutUS reads the field rather
			// than taking a parameter.
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		default:
			break;
		}
	}

	
		@Override
		protected void onPause() {
			super.onPause();			
		}
		/**
		 * Disposing and then nulling the helper lets late billing callbacks see null and return.
		 */
		@Override
		protected void onDestroy() {
	        if (mHelper != null) mHelper.dispose();
	        mHelper = null;
			super.onDestroy();
			
		}
		/**
		 * Sends the stored customer id and kit id, in that order, to the transaction task; the
		 * same call is made from each panel's purchase handling.
		 */
		public static void savePayment(Context context)
		{
				String cus_kitId[] = {GetSharePreference.GetInstance(context).GetStringPreferences(AppConstant.TAG_customer_ID),
						GetSharePreference.GetInstance(context).GetStringPreferences(AppConstant.TAG_Con_KitID)};
				// SavePaymentDetail is an inner class of ActivityPanel1, so an outer instance is
				// needed; this one is created with new and never started as an activity.
				ActivityPanel1 m1=new ActivityPanel1();
				 		m1. new SavePaymentDetail(context).execute(cus_kitId);
			
		}
		/**
		 * CAPTURE IMAGE FUNCTIONS
		 */  
		  @Override
		  protected void onSaveInstanceState(Bundle outState) {
		    // fileUri must survive recreation while the camera app is in front;
		    // onRestoreInstanceState restores it before onActivityResult reads it.
		    super.onSaveInstanceState(outState);
		    // save file url in bundle
		    outState.putParcelable("file_uri", fileUri);
		  }
		  
		  /**
		   * Creating file uri to store image
		   */
		  public Uri getOutputMediaFileUri(int type) {
		    // Uri.fromFile throws a NullPointerException when getOutputMediaFile returns null,
		    // which happens if the folder cannot be made or the type is not 200.
		    return Uri.fromFile(getOutputMediaFile(type));
		  }
		  /**
		   * Builds a new file under the external KWKComic folder, named IMG_ followed by a
		   * yyyyMMdd_HHmmss time stamp and .jpg, creating the folder on first use.
		   */
		  private static File getOutputMediaFile(int type) {
		 
		    // External sdcard location
		    File mediaStorageDir = new File(
		        Environment
		            .getExternalStorageDirectory(),
		        "KWKComic");
		 
		    // Create the storage directory if it does not exist
		    if (!mediaStorageDir.exists()) {
		      // A failed mkdirs ends the method with null, so no file path is produced.
		      if (!mediaStorageDir.mkdirs()) {
		        return null;
		      }
		    }
		 
		    // Create a media file name
		    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
		    File mediaFile;
		    // Only type 200 yields a file; any other type returns null.
		    if (type == 200) {
		      mediaFile = new File(mediaStorageDir.getPath() + File.separator +"IMG_" + timeStamp + ".jpg");
		    } else {
		      return null;
		    }
		 
		    return mediaFile;
		  }
		  @Override
		  protected void onRestoreInstanceState(Bundle savedInstanceState) {
		    super.onRestoreInstanceState(savedInstanceState);
		    // Restores the camera URI saved in onSaveInstanceState so the capture result can
		    // locate the photo.
		    fileUri = savedInstanceState.getParcelable("file_uri");
		  }
		  
		  /**
		   * Capture Image from camera
		   */
		  private void captureImage() {
		    // Passing EXTRA_OUTPUT makes the camera write the full photo to fileUri; the result
		    // handler then reads that path instead of the returned Intent.
		    Intent intent = new Intent(
		        MediaStore.ACTION_IMAGE_CAPTURE);
		 
		    fileUri = getOutputMediaFileUri(200);
		 
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		 
		    // start the image capture Intent
		    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		  }
		  
	
  /**
   * Shows a three-column grid dialog. ForWhat "kitimage" and "free_kitimage" list downloaded kit
   * images with a buy or download button; any other value builds the grid for the current drawer
   * row from its storage folder. Cell counts are passed to ImageAdapter as int arrays whose
   * lengths alone are set here.
   */
  public void OpenNormalDialog(final Context ct,int Option,String ForWhat) 
  {     
  		final Dialog dialog = new Dialog(ct);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.custom_alert);
      TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
       text.setTypeface(tf);
       
      // Default title; the branches below replace it with the title for their row or kit mode.
      text.setText(ct.getResources().getString(R.string.select_background));	
      ImageButton imh_btncancel = (ImageButton)dialog.findViewById(R.id.img_btn_cancel);
      
      ImageButton img_btn_next=(ImageButton)dialog.findViewById(R.id.img_btn_start);
      // The start button is never used by this dialog and is hidden in every mode.
      img_btn_next.setVisibility(View.GONE);
      
      // The shared custom_alert layout holds both a list and a grid; only the grid is used here.
      ListView dialoglist =(ListView)dialog.findViewById(R.id.list_splash);
      dialoglist.setVisibility(View.GONE);
      GridView dialogGrid =(GridView)dialog.findViewById(R.id.grid_splash);
      dialogGrid.setVisibility(View.VISIBLE);
      
      // Hidden unless a kit mode makes it visible; its text decides later whether a click buys or
      // downloads.
      Button img_btn_buy = (Button)dialog.findViewById(R.id.img_btn_login);
      
      	// Buy mode: the button reads enter_buy, a dollar sign and KitPrise, and the grid has one
      	// cell for each entry in ArrayList_Images.
      	if(ForWhat.equals("kitimage"))
      	{
      		img_btn_next.setVisibility(View.GONE);
      		img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
      		img_btn_buy.setVisibility(View.VISIBLE);
	      	img_btn_buy.setTypeface(tf);
	      	img_btn_buy.setText(ct.getResources().getString(R.string.enter_buy)+" "+"$"+KitPrise);
	      	
	      	// Only the array length reaches the adapter; DownloadURLs clears ArrayList_Images
	      	// right after this dialog opens, but the cell count is already fixed.
	      	int[] Aritems = new int[ArrayList_Images.size()];
	      	text.setText(ct.getResources().getString(R.string.select_supermankit));	
      		 ImageAdapter adapter=new ImageAdapter(m_context, Aritems,null, Seleted_OptionPosition_FromSlider,null,ForWhat);
      		dialogGrid.setAdapter(adapter);
      		// This null is replaced by the general listener set after the branches, so a kit cell
      		// tap still reaches InsertPhoto.
      		dialogGrid.setOnItemClickListener(null);    		
      	}
      	else if(ForWhat.equals("free_kitimage"))
      	{
      		// Download mode: same grid as buy mode, but the button shows enter_download, and cell
      		// taps fall through to the switch on the drawer row.
      		img_btn_next.setVisibility(View.GONE);
      		img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
      		img_btn_buy.setVisibility(View.VISIBLE);
	      	img_btn_buy.setTypeface(tf);
	      	img_btn_buy.setText(ct.getResources().getString(R.string.enter_download));
	      	
	      	int[] Aritems = new int[ArrayList_Images.size()];
	      	text.setText(ct.getResources().getString(R.string.select_supermankit));
      		 ImageAdapter adapter=new ImageAdapter(m_context, Aritems,null, Seleted_OptionPosition_FromSlider,null,ForWhat);
      		dialogGrid.setAdapter(adapter);
      		dialogGrid.setOnItemClickListener(null);    		
      	}
      	else
      	{
      		// Each case points dir and dirFiles at its folder; the click handler relists the
      		// folder and relies on listFiles returning the same order, which Java does not
      		// specify.
      		switch(Seleted_OptionPosition_FromSlider) 
	      	{
	      	case 0:
	      		 // Background grid: the cells from Array_of_grid_item come first, then one cell
	      		 // per stored background file.
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
	 				if(dir.exists())
	 				{
	 				
	 			      dirFiles= dir.listFiles();
	 			      if(dirFiles.length>0 || dirFiles.length!=0)
	 					{
	 			    		// With nine built-in cells and four background files the grid has 13
	 			    		// cells; cell 9 then maps to the first file.
	 			    		int[] Aritems = new int[this.getResources().getIntArray(R.array.Array_of_grid_item).length + dirFiles.length];
	 			          	text.setText(getResources().getString(R.string.select_background));	
	 				        dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 					}
	 			      else
	 				  {
	 				    	int[] Aritems = new int[this.getResources().getIntArray(R.array.Array_of_grid_item).length];
	 				    	text.setText(getResources().getString(R.string.select_background));	
	 				        dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				  }  					
	 				}
	 				else
	 				{
	 					int[] Aritems = new int[this.getResources().getIntArray(R.array.Array_of_grid_item).length];
	 			    	text.setText(getResources().getString(R.string.select_background));	
	 				        dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				}
	 			
	 				 break;
	      	case 1:
	      		 // Character grid: two extra cells for gallery and camera sit before the files,
	      		 // matching the minus-two offset in InsertPhoto case 1.
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Character);
	 				
	      		dirFiles= dir.listFiles();
	         
	 				if(dirFiles!=null && dirFiles.length>0)
	 				{	 					
		  				 // Three files give five cells; cell 2 is the first file.
		  				 int[] Aritems = new int[dirFiles.length +2];
		  				text.setText(getResources().getString(R.string.insert_photo));
		  				 
		  			dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				}
	 				else
	 				{
	 					// With no character files, only a toast appears; the dialog still opens,
	 					// with an empty grid.
	 					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				}
	 			
	      		 break;
	      		 
	      	case 2:
	      		 // Sound grid: one extra cell for the track picker comes before the folder tracks,
	      		 // matching the minus-one offset in getImageLayout.
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music);
	 				        
	 				dirFiles= dir.listFiles();
	 				if(dirFiles!=null && dirFiles.length>0)
	 				{	 				
		 				 // Three tracks give four cells; cell 1 is dirFilesMusic[0].
		 				 int[] Aritems = new int[dirFiles.length +1];
		 				text.setText(getResources().getString(R.string.add_sound));
		 				 
		 			dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				}
	 				else
	 				{
	 					Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				} 				
	 				 break;
	      	case 3:
	      		 // Widget grid: one cell per file; a missing or empty folder leaves the grid
	      		 // without an adapter and shows no toast.
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Widget);
	 				        
	 			text.setText(getResources().getString(R.string.add_widgets));
	 				if(dir.exists())
					{
					  dirFiles= dir.listFiles();
					      // No null check here; the dir.exists test above guards this listing.
					      if(dirFiles.length>0)
					      {
					    	  int[] Aritems = new int[dirFiles.length];
					      	
					   	dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
					      }
					}	
				 break;
	      	case 4:
	      		 // Bubble grid: the chat bubble files, followed by the custom bubbles when their
	      		 // folder exists; InsertPhoto case 4 maps any cell at or beyond the chat bubble
	      		 // count into the custom list.
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble);
	 				        
	 				dirFiles= dir.listFiles();
	 				// A missing chat bubble folder is treated as empty so the length can still be
	 				// read.
	 				if (dirFiles == null) dirFiles = new File[0];
	 				 int[] Aritems = new int[dirFiles.length];
	 				 
	 				 File dirCustomChatBubble = new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_ChatBubble_Custom);
		 				if(dirCustomChatBubble.exists())
		 					{
		 					  File[] dirFilesCustomChatBubble= dirCustomChatBubble.listFiles();		 				      
							   // With 6 chat bubbles and 2 custom ones the grid has 8 cells, and
							   // cells 6 and 7 are custom.
							   Aritems = new int[dirFiles.length +dirFilesCustomChatBubble.length];
							   
		 					}
					
	 				 text.setText(getResources().getString(R.string.add_text));	
	 				dialogGrid.setAdapter(new ImageAdapter(this, Aritems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				 break;
	      	case 5:
	      		
	      	    // Caption row: only the title is set; no adapter, so the grid stays empty.
	      	    text.setText(getResources().getString(R.string.add_caption));	         
				 break;
	      		 
	      	case 6:
	      		 // Animation grid: one cell per animation file, indexed directly by InsertPhoto
	      		 // case 6 and by getImageLayout.
	      		 dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
	 				
	 			dirFiles= dir.listFiles();
	 				 if(dirFiles!=null && dirFiles.length>0)
	 				 {
		 				 int[] Animationitems = new int[dirFiles.length];
		 				 
		 				text.setText(getResources().getString(R.string.add_animation));
		 			 dialogGrid.setAdapter(new ImageAdapter(this, Animationitems,null, Seleted_OptionPosition_FromSlider,null,""));
	 				 }
	 				 else
	 				 {
	 					 Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				 }
	 				 break;
	      	case 7:
	      		// Customizable character grid: one cell per file, indexed directly by InsertPhoto
	      		// case 7.
	      		dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Customizable_Character);
  				dirFiles= dir.listFiles();
  				 if(dirFiles!=null && dirFiles.length>0)
				 {
	 				 int[] Customizableitems = new int[dirFiles.length];
	 				text.setText(getResources().getString(R.string.customizable_char));
	 				 
	 				dialogGrid.setAdapter(new ImageAdapter(this, Customizableitems,null, Seleted_OptionPosition_FromSlider,null,""));
				 }
	 				else
	 				 {
	 					 Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
	 				 }
	      		 break;
	      		 
	      	}
      	}
      // Every mode shows three columns.
      dialogGrid.setNumColumns(3);
      // One listener serves every mode: it stores the cell, then either inserts a kit image or
      // acts on the drawer row, and always dismisses the dialog at the end.
      dialogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  
	 @Override
	       public void onItemClick(AdapterView<?> parent, View view,
	              int position, long id) {
	          // selected item  
        	  Selected_OptionPosition_FromGrid=position;
        	  // Kit buy mode goes straight to InsertPhoto; download mode falls through to the row
        	  // switch like a normal grid.
        	  if(ForWhat.equals("kitimage"))
        		  InsertPhoto();
        	  else
        	  {
			  // Background cells: 0 picks from the gallery, 1 opens the camera, cells inside
			  // mThumbIds set a plain color, and later cells are stored background files.
			  switch(Seleted_OptionPosition_FromSlider) 
			  {
			    case 0:
			    	
		           // put in seleted FromSlider is 0 //next
		    		if(Selected_OptionPosition_FromGrid==0)
					{
						// Opening a gallery
						Intent i = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						
			//REQUEST REFER From GALLERY 
		    		    startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE);
					}
					else if(Selected_OptionPosition_FromGrid==1)
					{
						captureImage();
						// Generate the Picture from camera here.
					}
					else
					{
						// Cells 2 to 8 take their color from Array_of_grid_item at the same index;
						// entries 0 and 1 are never read as colors.
						if(Selected_OptionPosition_FromGrid<mThumbIds.length)
						m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);
						else
			    		{
			    		dir=new File(m_context.getFilesDir()+File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Background);
			 			dirFiles= dir.listFiles();
			 			 // The file index is the cell minus nine, so cell 9 is dirFiles[0].
			 			 String imagename=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName();	 			
			 			  // The kit id is the text between "_KitID" and "_TypeID": a name such as
			 			  // Sky_KitID12_TypeID1_Price0.99_PIDsky01_ImageID7 gives "12". A name
			 			  // without these markers throws ArrayIndexOutOfBoundsException.
			 			  String[] itemsKitid=imagename.split("_KitID")[1].split("_TypeID");		 		  
			 			KitID=String.valueOf(itemsKitid[0]);
			 			// the type ID must be numeric
			 			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
			 			// A non-numeric kit id, or a non-digit right after "_TypeID" in the check
			 			// above, throws NumberFormatException out of this handler.
			 			int kit=Integer.parseInt(KitID);
			 			
			 			
						// For the example name, the price between "_Price" and "_PID" is "0.99".
						String[] items=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getName().split("_Price")[1].split("_PID");		 
						KitPrise=String.valueOf(items[0]);
			    		    // Kit 0 is free content and becomes the background at once; a nonzero
			    		    // kit marked "_Paid" or "_Kitimage" in its path (case ignored) needs a
			    		    // login and a download.
			    		    if(kit==0)
							{
								   Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());	
		 		    		   BitmapDrawable br = new BitmapDrawable(bitmap);
		 		    		   m_absolutelayout.setBackgroundDrawable(br);
							}
							else if(kit!=0 && (  dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains(("_Paid").toLowerCase())))
							{
								// The stored customer id "Skip" marks a user who skipped login;
								// such a user gets the login dialog instead of the download.
								boolean login=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip");
								if(login)
								{
									OpenAlertDilog("Login");
									
								}
								else
								{
									// The file and kit id are stored before the download, because
									// the buy button and the purchase callback use them
									// afterwards.
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									 KitID=String.valueOf(kit);
									GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
									// DownloadURLs reads KitID when it starts, so KitID must be
									// set first.
									DownloadURLs mURLs=new DownloadURLs();
									mURLs.execute();
								}
							}
							else if(kit!=0 && (dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())))//  freekitimages
							{
								boolean login=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip");
								if(login)
								{
									OpenAlertDilog("Login");
									
								}
								else
								{
									file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-mThumbIds.length];
									 KitID=String.valueOf(kit);
									 GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
									 DownloadURLs mURLs=new DownloadURLs();
									 mURLs.execute();
								}
							}
							else
							{
								Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[position-mThumbIds.length].getPath());	
				    		   BitmapDrawable br = new BitmapDrawable(bitmap);
				    		   m_absolutelayout.setBackgroundDrawable(br);
							}
			    		}								
					}
					break;
		 	// put in seleted FromSlider is 1 //next
					case 1:
						// Character cells: 0 is gallery, 1 is camera, and later cells are files
						// placed through InsertPhoto with the minus-two offset.
						if(Selected_OptionPosition_FromGrid==0)
						{
							Intent i = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							
				//REQUEST REFER From GALLERY 
			    		    startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE);
						}
						else if(Selected_OptionPosition_FromGrid==1)
						{
							captureImage();
							// Generate the Picture from camera here.
						}
						else
						{
							InsertPhoto();
						}
						
						break;
					// put in seleted FromSlider is 2 //next
					case 2:
						// Sound cells: 0 picks a track, whose result creates the player and then
						// calls InsertPhoto; later cells go to InsertPhoto directly.
						if(Selected_OptionPosition_FromGrid==0)
						{
							// Opening a gallery
							Intent i = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
							
				//REQUEST REFER From GALLERY 
			    		    startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_MUSIC);
						}
						else
						{
							InsertPhoto();
						}
						
						break;
					// put in seleted FromSlider is 3 
					case 3:
						// Widget, bubble, caption, animation and customizable cells all go to
						// InsertPhoto, which decodes the file at the stored cell.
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
			  // The dialog closes after every cell tap, including taps that start a picker, the
			  // camera or a download.
			  dialog.dismiss();
	      }
});
       	
        
      // Cancel only closes the dialog; no selection is changed.
      imh_btncancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dialog.dismiss();
              }
          });
      // Buy mode starts an in-app purchase for the chosen kit file; download mode asks
      // Activity_Splash_Login for the free kit.
      img_btn_buy.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
        	  // The mode is told apart by the button's text, so the enter_buy string must contain
        	  // "Buy" and enter_download must not.
        	  if(img_btn_buy.getText().toString().contains("Buy"))
        	  {         	  
		        	  // The product id is the text between "_PID" and "_ImageID" in the kit file's
		        	  // name: "sky01" for the earlier example.
		        	  String	strProductID=String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
		            
		             // developer payload is left empty
		             String payload = "";
		            // Arms the shared counter so that exactly one payment recording happens when
		            // the purchase ends.
		            ActivityPanel1.REQUEST_CODE_INAPPPURCHASE=123;
		             // Request code 10001 comes back through onActivityResult, where the helper
		             // may take the result; the empty payload is what verifyDeveloperPayload later
		             // receives.
		             mHelper.launchPurchaseFlow(ActivityPanel3.this, strProductID, 10001,
		                     mPurchaseFinishedListener, payload);
		             if(dialog.isShowing())
		       		  dialog.dismiss();
        	  }
        	  else
        	  {
        		  // The free download goes through Activity_Splash_Login with the dialog's context
        		  // and the "free_Kitimage" marker.
        		  Activity_Splash_Login.Download_InApp_KitFree("",ct,"free_Kitimage");
        		  if(dialog.isShowing())
        	       	  dialog.dismiss();
        	  }
        	 
          }
      });
      // The dialog is shown even when a case above only displayed a "No Files to show." toast.
      dialog.show();
  }
  

	/**
	 * Only RESULT_OK results are handled. Results that the billing helper does not handle go
	 * through the request-code switch; results it handles record payment for the current tab.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		
		// Any other result code, including a cancelled picker, camera or purchase, skips all
		// handling, and the helper never sees it.
		if (resultCode == RESULT_OK) {
				
			// A false return means the result belongs to this activity's own requests; a true
			// return leads to the payment branch at the end.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	    		
	    	switch (requestCode) {

			// Crop result: the cropped file's path comes back in the "Path" extra, and the stored
			// drawer row decides where the bitmap goes.
			case REQUEST_CODE_CROP_IMAGE:
				try {
					pDialog = new ProgressDialog(m_context);
					pDialog.setMessage("Please wait..");
					pDialog.setCancelable(false);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.show();

					// Without extras the bitmap stays null and an empty drawable results.
					Bundle extras2 = data.getExtras();
					if (extras2 != null) {
						String path = extras2.getString("Path");
						bitmap = BitmapFactory.decodeFile(path);
					}

					// Built before the switch because only the background row uses it as a
					// drawable.
					Drawable dr = new BitmapDrawable(bitmap);

					// Row 0 becomes the canvas background; rows 1, 3, 4, 5 and 7 become image
					// overlays; rows 2 and 6 place nothing.
					switch (Seleted_OptionPosition_FromSlider) {
					case 0:
						m_absolutelayout.setBackgroundDrawable(dr);
						break;
					case 1:
						try {

							// The cropped picture is also written as PNG to KWKComic/Cropped.png
							// on external storage; PNG ignores the quality value of 50.
							File fpath = Environment
									.getExternalStorageDirectory();
							File dir = new File(
									fpath.getAbsolutePath()
											+ "/KWKComic/");
							dir.mkdirs();

							File f = new File(dir, "Cropped.png");

							FileOutputStream ops = new FileOutputStream(f);

							bitmap.compress(
									Bitmap.CompressFormat.PNG,
									50, ops);
							ops.flush();
							ops.close();

							// The EXIF tag is read from the original picture in mFileTemp, not
							// from the cropped file.
							ExifInterface ei = new ExifInterface(
									mFileTemp.getPath());
							int orientation = ei
									.getAttributeInt(
											ExifInterface.TAG_ORIENTATION,
											ExifInterface.ORIENTATION_NORMAL);
							// Only 90 and 180 degree tags rotate the bitmap; 270, mirrored and
							// normal tags leave it unchanged.
							switch (orientation) {
							case ExifInterface.ORIENTATION_ROTATE_90:
								bitmap = RotateBitmap(bitmap, 90);
								break;

							case ExifInterface.ORIENTATION_ROTATE_180:
								bitmap = RotateBitmap(bitmap, 180);
								break;
							default:
								break;
							}

						} catch (Exception e) {
						}
						// Any exception while saving or rotating is swallowed, so the overlay is
						// still placed with the unrotated bitmap.
						getImageLayout(bitmap, "");
						break;

					// Rows 3, 4, 5 and 7 place the cropped bitmap with an empty tag, which gets
					// the plain image treatment in getImageLayout.
					case 3:
						getImageLayout(bitmap, "");
						break;
					case 4:
						getImageLayout(bitmap, "");
						break;
					case 5:
						getImageLayout(bitmap, "");
						break;
					case 7:
						getImageLayout(bitmap, "");
						break;
					}

					// The progress dialog is closed on success and in the catch block below.
					if (pDialog.isShowing())
						pDialog.dismiss();

				} catch (Exception e) {
					if (pDialog.isShowing())
						pDialog.dismiss();
				}

				break;
			
			// Gallery result: the picture's file path is read from the DATA column of the returned
			// URI before deciding whether to crop, warn or download.
			case RESULT_LOAD_IMAGE:

				pDialog = new ProgressDialog(m_context);
				pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pDialog.setMessage("Decodeing Image..");
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setCancelable(false);
				pDialog.getWindow().setGravity(Gravity.CENTER);
				pDialog.show();

				// fileUri now holds the picked picture's URI; the size warning may reuse it.
				fileUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(fileUri,
						filePathColumn, null, null, null);
				// Move to first row
				cursor.moveToFirst();

				int columnIndex = cursor
						.getColumnIndex(filePathColumn[0]);
				// The column holds a file path, or null when the provider has no local file for
				// the picture.
				String picturePath = cursor.getString(columnIndex);

				cursor.close();

				// With a local path, the whole picture is decoded so its size can be checked.
				if (picturePath != null) {

					Bitmap ori = BitmapFactory.decodeFile(picturePath);

					if (pDialog.isShowing())
						pDialog.dismiss();

					// A side of 2000 px or more asks first: a 2400 by 1800 picture triggers the
					// warning, while 1999 by 1999 goes straight to cropping.
					if (ori.getWidth() >= 2000
							|| ori.getHeight() >= 2000) {
						OpenAlertFor_ImageSize(fileUri,
								picturePath, ori.getHeight(),
								ori.getWidth());
					} else {
						// The crop activity receives the picked file and the stored drawer row.
						mFileTemp = new File(picturePath);
						startCropImage(String
								.valueOf(Seleted_OptionPosition_FromSlider));
					}

				} else {

					// Without a local path, the URI path minus its first three characters is
					// treated as a URL and downloaded.
					String newpath = fileUri.getPath().substring(3);
					if (pDialog.isShowing())
						pDialog.dismiss();
					new DownloadImageFromServer()
							.execute(newpath);
				}
				break;
				
			// Camera result: the photo was written to fileUri by EXTRA_OUTPUT, so the crop screen
			// gets that file.
			case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:

				mFileTemp = new File(fileUri.getPath());
				startCropImage(String
						.valueOf(Seleted_OptionPosition_FromSlider));

				break;
				
			// Track result: the URI and its path are kept for preview, and the drawer row must
			// still be 2 so that InsertPhoto places a sound overlay.
			case RESULT_LOAD_MUSIC:

				if (data != null && data.getData() != null) {

					Uri audioFileUri = data.getData();

					uriMusicPath = audioFileUri;
					strMusicPath = uriMusicPath.getPath();

					try {

						// MediaPlayer.create returns a prepared player; getImageLayout starts it
						// because the grid cell is still 0.
						media_player = MediaPlayer.create(m_context,
								audioFileUri);
						// Errors creating the player or the overlay are swallowed, so a bad track
						// leaves the panel unchanged.
						InsertPhoto();

					} catch (Exception ex) {
					}
				}

				break;
				
			}

	        // Only results not claimed by the billing helper reach the superclass.
	        super.onActivityResult(requestCode, resultCode, data);
				
			}else {
				
				// Claimed results count as a purchase and record payment for the tab that is
				// current.
				isRequestCodeOK = true;
				
				int tab = Android_tab_container.tabHost.getCurrentTab();
				// Recording happens only while the counter is still 123 as armed by the buy
				// button, and each branch increments it afterwards.
				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123){
					switch (tab) {
					case 0: // panel1
						ActivityPanel1.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE ++;
						break;
					case 1: // panel2
						ActivityPanel2.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE ++;
						break;
					case 2: // panel3
						savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE ++;
						break;
					case 3: // panel4
						ActivityPanel4.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE ++;
						break;
					case 4: // panel5
						ActivityPanel5.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE ++;
						break;
					case 5: // panel6
						ActivityPanel6.savePayment(m_context);
						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE ++;
						break;
					}
				}
			}

		}
	}

	/**
	 * Toolbar buttons: color and font pickers, share, tab navigation, logout, and preview mode on
	 * and off; unknown ids do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_btn_coloricon:
			OpenColor_PickerDialog();
			break;
		case R.id.img_btn_fontstyleicon:
			try {
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
			} catch (Exception e) {

			}
			break;
		case R.id.img_btn_tab_share: {
			Android_tab_container.IntentShare(m_context, "Share");
			break;
		}
		case R.id.img_btn_tab_previous: {
			Android_tab_container.Goto_prevoiusTab();
			break;
		}
		case R.id.img_btn_tab_next: {
			Android_tab_container.Goto_nextTab();
			break;
		}
		// Logout finishes this activity, clears the "IsLogin" flag, and opens the splash screen
		// only when the login images were deleted.
		case R.id.img_btn_logout:
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences("IsLogin", false);
			if (Activity_Splash.Delete_LoginImages_Reload(m_context)) {
				Intent i = new Intent(m_context, Activity_Splash.class);
				startActivity(i);
			}
			break;
		// Leaving preview restores the tab bar through the container and hides the full-view
		// button.
		case R.id.btn_cancel_preview: // back to panel
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
			break;
		case R.id.img_btn_preview_fullview: // open preview dialog
			Android_tab_container.Open_Preview_Dialog(m_context, "");
			break;
		// Entering preview hides the tabs and shows the full-view button.
		case R.id.img_btn_preview: // preview
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
			break;
		}
	}


	/**
	 * Places the file or resource at Selected_OptionPosition_FromGrid for the current drawer row.
	 * Rows 1, 3, 6 and 7 read kit id and price from the file name: kit 0 is placed at once, while
	 * paid or kit-image files need a logged-in user and start DownloadURLs.
	 */
	public void InsertPhoto() {

		Bitmap bitmap_image;
		String imagename;

		switch (Seleted_OptionPosition_FromSlider) {
		case 0:

			// Decodes the mThumbIds resource at the cell; this case is reached from the grid only
			// in kit buy mode, since the background grid otherwise handles its own cells.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					mThumbIds[Selected_OptionPosition_FromGrid]);

			getImageLayout(bitmap_image, "S");

			break;

		case 1:

			// Character files are relisted here; the grid cell count assumed the same order and
			// count.
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_Character);

			dirFiles = dir.listFiles();

			// Cells 0 and 1 are gallery and camera, so cell 2 is the first file.
			imagename = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();

			// For a name such as Hero_KitID5_TypeID0_Price1.99_PIDhero5, KitID becomes "5" and
			// KitPrise "1.99".
			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));
			// A non-numeric kit id throws NumberFormatException to the caller.
			int tempKitid = Integer.parseInt(KitID);

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid - 2]
					.getName().split("_Price")[1].split("_PID")[0]);

			// Kit 0 is free and placed with the "S" tag at once.
			if (tempKitid == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());

				getImageLayout(bitmap_image, "S");

			} else if (tempKitid != 0
					&& dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				// A nonzero "_Paid" file needs a logged-in user; "Skip" opens the login dialog
				// instead.
				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					// The file and kit id are stored for the kit grid, the buy button and the
					// purchase callback.
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];

					KitID = String.valueOf(tempKitid);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid != 0
					&& dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];

					KitID = String.valueOf(tempKitid);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}

			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());

				getImageLayout(bitmap_image, "S");

			}

			break;

		case 2:

			// The sound icon is placed; the playing track is chosen in getImageLayout from the
			// same grid cell.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					R.drawable.sound_icon);

			getImageLayout(bitmap_image, "Sound");

			break;

		case 3:

			// Widget cells index the folder directly, with no offset.
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_Widget);

			dirFiles = dir.listFiles();

			// The same kit rules as characters apply, and free widgets get the "S" tag.
			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);

			int tempKitid1 = Integer.parseInt(KitID);

			if (tempKitid1 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			} else if (tempKitid1 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid1);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid1 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid1);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			}

			break;

		case 4:

			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_ChatBubble);

			// Bubble cells past the chat bubble files index the custom bubble folder.
			dirFiles = dir.listFiles();
			// Cells after the chat bubbles are the custom bubbles, placed as "TextCu".
			if (Selected_OptionPosition_FromGrid >= dirFiles.length) {
				// Cell 7 with 6 chat bubbles takes the second custom file, placed with the
				// "TextCu" tag whose edit text is limited to five characters.
				File[] dirFilesCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
				getImageLayout(BitmapFactory.decodeFile(dirFilesCustom[Selected_OptionPosition_FromGrid - dirFiles.length].getPath()), "TextCu");
				break;
			}

			// The name must still contain the "_KitID", "_TypeID", "_Price" and "_PID" markers;
			// otherwise the splits throw.
			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);
			// the kit id is not parsed here, so the first branch is always taken
			int tempKitid2 = 0;
			if (tempKitid2 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				// Chat bubbles use the "Text" tag, which builds the bubble's edit text, color
				// button and font button in getImageLayout.
				getImageLayout(bitmap_image, "Text");

			} else if (tempKitid2 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid2);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid2 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid2);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "Text");

			}

			break;

		case 5:

			// Indexes the caption array, which is empty in this class, so any cell throws
			// ArrayIndexOutOfBoundsException.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					array_caption[Selected_OptionPosition_FromGrid]);

			getImageLayout(bitmap_image, "S");

			break;

		case 6:

			// Animation files follow the same kit rules; free ones are placed with the "AnimG"
			// tag.
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_AnimationGIF);

			dirFiles = dir.listFiles();

			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));

			int tempKitid4 = Integer.parseInt(KitID);

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);

			if (tempKitid4 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				// getImageLayout reopens this file from the same cell to stream the animation into
				// its view.
				getImageLayout(bitmap_image, "AnimG");

			} else if (tempKitid4 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid4);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid4 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid4);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "AnimG");

			}

			break;

		case 7:

			// Customizable character files follow the same kit rules and are placed with the "S"
			// tag.
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_Customizable_Character);

			dirFiles = dir.listFiles();

			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));
			int tempKitid7 = Integer.parseInt(KitID);
			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);
			if (tempKitid7 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			} else if (tempKitid7 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid7);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid7 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid7);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			}

			break;

		default:
			break;

		}

	}

	/**
	 * Chooses button sizes and offsets from the canvas height measured in onCreate; until that
	 * first layout, m_absHeight is 0 and the smallest tier applies.
	 */
	private void setViewsHeightDynamically() {

		if (m_absHeight <= 500) {
			// Small canvas, up to 500 px: 50 px buttons with delete at (140, 0), resize at (140,
			// 140), rotate at (70, 140) and tick at (0, 140).
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140, 140);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70, 140);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50, 0, 140);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,
					80);
			// Grid cells 7, 9 and 10 shift the bubble text down 30 px in this tier; other cells
			// keep it at the top.
			if (Selected_OptionPosition_FromGrid == 7
					|| Selected_OptionPosition_FromGrid == 9
					|| Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 30);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
			}
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0, 55);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20,
					20);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50, 0, 210);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50, 140, 210);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(50, 50, 0, 0);
			m_deleteEditHeightwidth = 50;
		} else if (m_absHeight >= 900) {
			// Tall canvas, 900 px or more: 100 px buttons on a 200 px square, though the resize
			// handler later uses 80 px.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100, 200);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100, 0, 200);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(80, 80, 0,
					170);
			if (Selected_OptionPosition_FromGrid == 7
					|| Selected_OptionPosition_FromGrid == 9
					|| Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110, 15,
						100);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200, 150, 25,
						50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170, 90, 15, 35);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150, 100,
					110, 110);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100, 0, 310);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100, 100, 200, 310);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(100, 100, 0, 0);
			m_deleteEditHeightwidth = 80;

		} else {

			// Middle tier, for example a 700 px canvas: 60 px buttons with delete at (160, 0),
			// resize at (160, 160), rotate at (80, 160) and tick at (0, 160).
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160, 160);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80, 160);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(60, 60, 0, 160);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,
					80);

			// In this tier both branches give the same 150 by 80 bubble at (10, 50).
			if (Selected_OptionPosition_FromGrid == 7
					|| Selected_OptionPosition_FromGrid == 9
					|| Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10,
						50);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10,
						50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160, 120, 20, 20);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(100, 80,
					60, 60);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60, 0, 230);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60, 160, 230);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(60, 60, 0, 0);
			m_deleteEditHeightwidth = 60;
		}

	}

	/**
	 * Clicking a bubble shows its overlay's delete, resize, tick, rotate, color and font buttons
	 * again and makes the bubble editable.
	 */
	private class Edit_BubbleListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The drag listener and cursor go to the bubble held in the field, the most recently
			// created one, while the visibility changes go to the clicked bubble's own overlay.
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			// A bubble is child 6 of its overlay; children 0, 2, 4, 5, 7 and 8 are delete, resize,
			// tick, rotate, color and font.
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
	 * Shows a progress dialog, builds the effect images in the background, and remembers which
	 * overlay asked.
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
			// execute returns at once; the effect grid appears in onPostExecute.
			new EfectBackGround().execute(new String[0]);
			// Assigned after execute, which is still early enough: onPostExecute runs on the UI
			// thread only after this click handler returns.
			abs_effect = (AbsoluteLayout) v.getParent();
		}
	}

	/**
	 * Builds an overlay for p_bitmap and adds it to the canvas. The tag in AnimOrNot selects the
	 * kind: "S" and "" for plain images, "Text", "TextC" and "TextCu" for bubbles and captions,
	 * "Sound", and "AnimG" or "AnimS" for animations. Children are added in a fixed order that the
	 * touch, resize, delete and confirm handlers index by position.
	 */
	private void getImageLayout(Bitmap p_bitmap,String AnimOrNot) {
		// Kept for EfectBackGround, which builds its effects from the last placed bitmap.
		bmpOriginal = p_bitmap;
		// The 90 px step is added only while the count is below one, so the first overlay adds it
		// and later overlays do not.
		if(m_ImageCount < 1){
			m_viewsAddedHeightEmotions += 90;
			m_ImageCount++;
		}

		//////********init the image********///////////////////////////////////////
		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);

		// The tag set here is what the listeners later read to decide how to move, resize and
		// reveal the overlay.
		m_ivtmpImage.setTag(AnimOrNot);
		m_btnRight = new Button(m_context);
		m_btnRotate = new Button(m_context);
		m_btnEffect = new Button(m_context);
		// Must run before any layout params are applied below, because it creates all of them.
		setViewsHeightDynamically();
		// ///////////////////////Delete button attributes//////////////////////////////
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
		// Every overlay part gets id 0, so the id comparisons in the handlers do not tell overlays
		// apart.
		m_btnSDeleteImage.setId(0);
		// Each overlay's delete button gets its own listener, which removes the button's parent
		// overlay.
		m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());

		// ////////////////////// resize button attributes/////////////////////////////////////////////
		m_btnZoom.setLayoutParams(m_layoutParamsEdit);
		m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
		m_btnZoom.setId(0);

		// ///////////////////// Effect button Attributes//////////////////////////////////
		m_btnEffect.setLayoutParams(m_layoutParamEffect);
		m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
		m_btnEffect.setId(0);		
		// The effect button carries the same tag as the picture.
		m_btnEffect.setTag(AnimOrNot);
		m_btnEffect.setOnClickListener(new ImageEffectListener());


		// ////////////////////////////////////Right button attributes//////////////////////////
		m_btnRight.setLayoutParams(m_layoutParamRight);
		m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
		m_btnRight.setId(0);
		// The tick button hides this overlay's edit controls when pressed.
		m_btnRight.setOnClickListener(new ImageRightListener());

		// /////////////////////////rotate button attributes/////////////////////
		m_btnRotate.setLayoutParams(m_layoutParamRotate);
		m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
		m_btnRotate.setId(0);

		// /////////////////////////////////////////////////////////////////////////
		m_absTextlayout = new AbsoluteLayout(m_context);
		// The overlay itself carries the tag, which the long-click handler reads.
		m_absTextlayout.setTag(AnimOrNot);
		m_absZoomlayout = new AbsoluteLayout(m_context);
		/////////////****text Code*******////////////////////////
		if(AnimOrNot.equals("S")){
			// Plain images only tag the tick button; their picture is set further below.
			m_btnRight.setTag(AnimOrNot);
		} else if(AnimOrNot.equals("Text"))
		{
			// Speech bubble: a transparent, centred, blue edit text of up to three lines sits over
			// the bubble picture, with no effect button.
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setGravity(Gravity.TOP );
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setHint("Enter text");
			// Only three lines are kept; the text watcher below grows the bubble as text arrives.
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
			// Clicking the text reveals the overlay's controls again.
			m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());
			m_btnRight.setTag(AnimOrNot);

			/*Text Color Icon*/
			Img_btn_colorIcon = new ImageButton(m_context);
			// The static field now refers to this overlay's own color button; the toolbar button
			// found in onCreate keeps its listener.
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					OpenColor_PickerDialog();
				}
			});	
			/*Font Style Icon*/		
			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					FontPickerDialog dlg = new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");
				}
			});	
		}else if(AnimOrNot.equals("TextCu"))
		{
			// Custom bubble: the bubble picture is the edit text's background, text is limited to
			// five characters, and the font button opens CustomFontPicker.
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setTag(AnimOrNot);
			InputFilter[] FilterArray = new InputFilter[1];
			// LengthFilter rejects input beyond five characters.
			FilterArray[0] = new InputFilter.LengthFilter(5);
			m_edittext_bubble.setFilters(FilterArray);			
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

			// Replaces the tier size set above with a fixed 200 by 100 at (0, 0); the next call
			// recreates the tier params.
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(200, 100, 0, 0);
			m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);

			// The bitmap becomes the edit text's background instead of the picture's image, so the
			// picture view stays empty for this tag.
			Drawable d = new BitmapDrawable(getResources(),p_bitmap);
			m_edittext_bubble.setBackground(d);
			m_edittext_bubble.setHint("Enter Text");

			m_btnRight.setTag(AnimOrNot);
			/*Text Color Icon*/
			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					OpenColor_PickerDialog();
				}
			});

			/*Font Style Icon*/
			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Custom bubbles open the asset font list rather than FontPickerDialog.
					CustomFontPicker();
				}
			});
		}
		else if (AnimOrNot.equals("TextC")) {
			// Caption: a vertically centred edit text on the edtback drawable, with the caption
			// tier size; the picture behind it is made fully transparent.
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setGravity(Gravity.CENTER_VERTICAL);
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setHint("Enter caption");
			m_edittext_bubble.setMaxLines(3);
			m_edittext_bubble.setTag(AnimOrNot);
			// The caption box uses its own background drawable, while the passed bitmap is hidden
			// further below.
			m_edittext_bubble.setBackgroundResource(R.drawable.edtback);
			m_edittext_bubble.setSingleLine(false);
			m_edittext_bubble.setTextSize(17);
			m_edittext_bubble.setTextColor(Color.BLUE);
			m_edittext_bubble.setLayoutParams(m_layoutParam_Caption);
			m_edittext_bubble.setId(0);
			m_edittext_bubble.setOnClickListener(new Edit_BubbleListener());
			m_btnRight.setTag(AnimOrNot);
			/*Text Color Icon*/
			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					OpenColor_PickerDialog();
				}
			});	

			/*Font Style Icon*/		
			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					FontPickerDialog dlg = new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");
				}
			});
		}else if (AnimOrNot.equals("Sound")) {
			// Sound overlays add a preview button that toggles the track stored in its tag.
			m_btnRight.setTag(AnimOrNot);
			// The static field points at this overlay's preview button; ClearSoundButtons checks
			// it for null.
			m_btnSoundPreview = new Button(m_context);
			m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
			m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
			m_btnSoundPreview.setId(0);
			m_btnSoundPreview.setOnClickListener(new SoundButtonListener());
		} else {
			m_btnRight.setTag(AnimOrNot);
		}
		// The field is replaced only by the text branches, so for other tags it still holds an
		// earlier bubble, or the layout's edt_bubble_txt, and that view gains another pair of
		// listeners.
		if(m_edittext_bubble!=null){
			m_edittext_bubble.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {
					// hide virtual keyboard
					if(actionId == EditorInfo.IME_ACTION_DONE)
					{
						// On Done the window's soft input mode is set to always hidden, closing
						// the keyboard.
						ActivityPanel3.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}

					// Returning false lets the platform also handle the action.
					return false;
				};

			});
			/*Add caption listener Listener*/
			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				// The bubble this watcher was added to; the field moves on to each bubble placed later.
				EditText m_edittext_bubble = ActivityPanel3.this.m_edittext_bubble;
				// Highest insertion size that has met the threshold so far; only a larger
				// insertion grows the bubble again.
				int oldCount = 0;
				int value;
				// count is the number of characters just inserted. Growth needs at least 2 for a
				// custom bubble or 3 otherwise, and more than the largest earlier insertion: after
				// a 4-character paste, another 4 does nothing but 5 grows the bubble.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

					// Always 0, so the value > staticCount test always passes.
					int staticCount = 0;
					if(m_edittext_bubble.getTag().equals("TextCu"))
					{
						value = 2;
						m_scale = 10;
					} else
					{
						value = 3;
						m_scale = 3;
					}
					// Small insertions, such as single typed characters reported with a count of
					// 1, never grow the bubble.
					if (count >= value) {
						if(count > oldCount && value > staticCount )	//adding text
						{
							// The bubble's parent is the overlay; its child 1 is the zoom layout
							// whose child 0 is the picture.
							AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
							// The picture grows by m_scale: a 200 px picture becomes 203 px for a
							// speech bubble, or 210 px for a custom one.
							int m_hightOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							int m_widthOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
							android.widget.AbsoluteLayout.LayoutParams Am_layoutparams = new android.widget.AbsoluteLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT ,
									m_absLayout.getLeft(),m_absLayout.getTop());
							m_absLayout.setLayoutParams(Am_layoutparams); 

							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5, 5, 5, 5);

							if(m_edittext_bubble.getTag().equals("TextC"))
							{
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage - 20, m_ivImage.getWidth() +1,m_ivImage.getWidth() +2 ));
							}else
							{
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage-20, m_hightOfImage, m_ivImage.getWidth() +1,m_ivImage.getWidth() +2 ));
							}
							((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthOfImage,0));
							((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthOfImage,m_widthOfImage));
							((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,0));
							((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthOfImage));
							((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthOfImage/2,m_widthOfImage));
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthOfImage +50));
							((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthOfImage,m_widthOfImage +50));
							// The zoom layout then grows by the same step while keeping its
							// position.
							m_hightOfImage =(int) (m_scale + ( (AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight());
							m_widthOfImage =(int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ( (AbsoluteLayout)m_absLayout.getChildAt(1)).getLeft(),( (AbsoluteLayout)m_absLayout.getChildAt(1)).getTop());
							( (AbsoluteLayout)m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
							int p_left,p_right,p_top,p_bottom;
							// Captions keep their padding; bubbles pad the text from the new
							// height, more at the top for grid cells 0 to 3 and more at the bottom
							// otherwise.
							if(!m_edittext_bubble.getTag().equals("TextC"))
							{	
								// For a height of 203: left 25, right 20, and top 67 with bottom
								// 29 for cells 0 to 3, or top 29 with bottom 67 for later cells.
								p_left = m_hightOfImage/8;
								p_right = m_hightOfImage/10;
								if(Selected_OptionPosition_FromGrid<=3){
									p_top = m_hightOfImage/3;
									p_bottom = m_hightOfImage/7;
									((EditText) m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right , p_bottom);
								}else{
									p_top = m_hightOfImage/7;
									p_bottom = m_hightOfImage/3;
									((EditText) m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right , p_bottom);
								}
							}
						}
						// Recorded for every insertion that meets the threshold, whether or not it
						// grew the bubble.
						oldCount = count;
					}
				}
				// count here is the length of the text about to be replaced; for custom bubbles a
				// count of nine or more shows a toast and hides the keyboard.
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					if(m_edittext_bubble.getTag().equals("TextCu"))
					{
						if(count >=9)
						{
							Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character.", Toast.LENGTH_LONG).show();
							InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				}          
				@Override
				public void afterTextChanged(Editable s) { }
			});

		}
		// Picture size tier by screen height: 150 px up to 500, 250 px from 900, and 200 px
		// between.
		temp_hight = 0;
		temp_width = 0;
		if(de_height <=500){
			temp_hight = 150;temp_width = 150;
		}else if(de_height >=900){
			temp_hight = 250;temp_width = 250;
		}else{
			temp_hight = 200;temp_width = 200;
		}		
		// Captions get a picture 50 px shorter than the tier, then made fully transparent so only
		// the caption box shows.
		if (AnimOrNot.equals("TextC")) {
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,
					temp_width, temp_hight - 50, true));	
			// Alpha 0 hides the picture but keeps its size, which the text watcher reads when
			// growing the caption.
			m_ivtmpImage.setAlpha(0);
		}else if(AnimOrNot.equals("Sound")){
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,
					50,50, true));	
		}else if(AnimOrNot.equals("Text"))
		{   			
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,
					temp_width, temp_hight, true));			
		}
		else if(AnimOrNot.equals("TextCu"))
		{   			
		}else{
			// Plain images are written to the cache and decoded back, so the view shows a decoded
			// copy rather than p_bitmap itself.
			if (AnimOrNot.equals("S") || AnimOrNot.equals("")) {
				int ori_bitmap_height = p_bitmap.getHeight();
				int ori_bitmap_width = p_bitmap.getWidth();
				BitmapFactory.Options option = new BitmapFactory.Options();
				int i1 = ori_bitmap_height / ori_bitmap_width;
				File f;
				try {
					// Every plain image reuses the same cache file, Hello.png, overwriting the
					// previous one.
					f = new File(m_context.getCacheDir(), "Hello.png");
					f.createNewFile();
					 //Convert bitmap to byte array
					Bitmap bitmap = p_bitmap;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bitmap.compress(CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
					byte[] bitmapdata = bos.toByteArray();
					FileOutputStream fos = new FileOutputStream(f);
					//write the bytes in file
					fos.write(bitmapdata);
					fos.close();
					// Any I/O failure is swallowed, leaving the picture view empty.
					m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), option));	
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
		}
		// Animations reopen the same animation file by grid cell and stream it into a SampleView
		// sized to the picture tier; any error leaves no animation view.
		if(AnimOrNot.equals("AnimG")){
			try{ 
				dir = new File(m_context.getFilesDir()+ File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				is = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				// This view becomes child 0 of the zoom layout; the resize handler reads and
				// resizes it there.
				m_absZoomlayout.addView(new SampleView(m_context,is,temp_width,temp_hight));

			} catch(Exception _e){}
		}else if(AnimOrNot.equals("AnimS")){
			try{ 
				dir = new File(m_context.getFilesDir() + File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				is = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				m_absZoomlayout.addView(new SampleView(m_context,is,temp_width,temp_hight));

			} catch(Exception _e){}
		}	

		// Overlay and zoom layout start at (0, 0) and wrap their children.
		m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
		m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));

		// The picture is 250 px, or 150 px for sound, on screens 900 px or taller, and 160 px, or
		// 80 px for sound, otherwise.
		if(de_height >=900){
			if(AnimOrNot.equals("Sound")){
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150,150));	
			}
			else{
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250, 250));	
			}
		}else{
			if(AnimOrNot.equals("Sound")){
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80, 80));
			}else{
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160, 160));	
			}
		}

		m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
		// For sound, the delete button is moved to x = the preview button's y and y = 0: (80, 0)
		// in the small and middle tiers.
		if(AnimOrNot.equals("Sound")){
			// AbsoluteLayout.LayoutParams take width, height, x and y in that order, so the
			// preview button's y becomes this x.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y , 0);	
			m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
			m_btnSDeleteImage.setTag(AnimOrNot);
			m_absTextlayout.addView(m_btnSDeleteImage);	
		}else{
			m_absTextlayout.addView(m_btnSDeleteImage);
		}		
		// A tall canvas pads the zoom layout 10 px on top and left, and 5 px otherwise.
		if(m_absHeight >= 900){
			m_absZoomlayout.setPadding(10, 10, 5, 5);
		}else{
			m_absZoomlayout.setPadding(5, 5, 5, 5);
		}
		// Non-sound overlays get children in this order: 0 delete, 1 zoom layout, 2 resize, 3
		// effect, 4 tick, 5 rotate; every handler depends on these positions.
		if(!AnimOrNot.equals("Sound")){ 
			// Animations add the empty picture view after the SampleView and keep the effect
			// button hidden.
			if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
				m_absZoomlayout.addView(m_ivtmpImage);
				m_absTextlayout.addView(m_absZoomlayout);
				m_absTextlayout.addView(m_btnZoom);
				m_absTextlayout.addView(m_btnEffect);
				m_btnZoom.setVisibility(View.VISIBLE);
				m_btnEffect.setVisibility(View.GONE);
				m_absTextlayout.addView(m_btnRight);
				m_absTextlayout.addView(m_btnRotate);
			} else{
				m_absZoomlayout.addView(m_ivtmpImage);

				m_absTextlayout.addView(m_absZoomlayout);
				m_absTextlayout.addView(m_btnZoom);
				m_absTextlayout.addView(m_btnEffect);
				m_absTextlayout.addView(m_btnRight);
				m_absTextlayout.addView(m_btnRotate);
			}			
		} else{
			// Sound overlays get 0 delete, 1 icon, 2 preview and 3 tick, with no zoom layout.
			m_absTextlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_btnSoundPreview);
			// The tick is placed at (preview y, delete x), which both equal 80 in the small and
			// middle tiers, so the tick sits at (80, 80).
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y , m_layoutparamsDelete.x);			
			m_btnRight.setLayoutParams(m_layoutparamsDelete);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.setTag(AnimOrNot);
		}
		// Text kinds append 6 edit text, 7 color button and 8 font button, the positions the
		// watcher and handlers use.
		if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC") || AnimOrNot.equals("TextCu")){
			m_absTextlayout.addView(m_edittext_bubble);
			m_absTextlayout.addView(Img_btn_colorIcon);
			m_absTextlayout.addView(Img_btn_fontStyle);
		}		
		// The drawing cache lets the overlay be captured as a bitmap.
		m_absTextlayout.setDrawingCacheEnabled(true);
		m_absTextlayout.setClickable(true);
		m_absTextlayout.setId(0);
		m_ivtmpImage.setId(0);
		m_vtoTree = m_absTextlayout.getViewTreeObserver();
		m_vtoTree.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				m_absTextlayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
			}
		});
		// Sound overlays are recorded in ListSoundID and moved near the top-right corner.
		if(AnimOrNot.equals("Sound")){
			// The overlay's id was set to 0 above, so 0 is added to the list.
			SoundViewID = m_absTextlayout.getId();
			ListSoundID.add(SoundViewID);
			m_absolutelayout.addView(m_absTextlayout);
			ViewForDelete = m_absTextlayout;
			int de_hightEnd = de_height - (Android_tab_container.tabiconsize + 240 + m_absTextlayout.getHeight());
			// x is the screen width minus twice the logout button height, and y is that height
			// plus 10: with a 1080 px screen and a 60 px button, (960, 70).
			android.widget.AbsoluteLayout.LayoutParams abs = new AbsoluteLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT , de_width - Img_btn_logout.getHeight()*2, Img_btn_logout.getHeight()+10);
			m_absTextlayout.setLayoutParams(abs);
			dirFilesMusic = new File(m_context.getFilesDir()+ File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music).listFiles();
			try {
				// Cell 0 is the track picked in onActivityResult, where the player was already
				// created; starting it here plays that track.
				if(Selected_OptionPosition_FromGrid == 0){
					String path = strMusicPath;
					m_btnSoundPreview.setTag(path);
					//get a reference to the already created mediaplayer object
					media_player.start();
				} else{
					// A folder track releases any current player and prepares a new one from the
					// file's descriptor.
					uriMusicPath = null;
					if (media_player != null) {
						media_player.release();
					}
					media_player = new MediaPlayer();
					// Cell 1 is the first folder track because cell 0 is the picker.
					String path = dirFilesMusic[Selected_OptionPosition_FromGrid - 1].getAbsolutePath();
					strMusicPath=path;
					m_btnSoundPreview.setTag(path);	
					fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid - 1]);
					fd = fis.getFD();
					media_player.setDataSource(fd);  
					// The descriptor is closed right after setDataSource; MediaPlayer keeps its
					// own reference.
					fis.close();
					media_player.prepare();
					media_player.start();
				}					
			} catch(Exception _e){}	

		}
		else{
			m_absolutelayout.addView(m_absTextlayout);
		}

		// Each overlay gets a record at the front of the list, so the newest comes first when
		// handlers search it.
		ViewsVo m_signVo = new ViewsVo();
		m_arrSignObjects.add(0, m_signVo);	
		// Drag handler for pictures and bubbles. It is rebuilt on every call, and bubbles later
		// read this field, so they get the newest instance.
		m_TemptouchImageListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					/* record finger position on touched view           */
					m_oldX = event.getX();
					m_oldY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:
					/* calculate finger movement */
					m_dX = event.getX() - m_oldX;
					m_dY = event.getY() - m_oldY;
					// The target is the last accepted position plus the movement since touch-down;
					// a move is accepted only if the whole view stays inside the canvas.
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;
					if (m_posX > 0 && m_posY > 0
							&& (m_posX + v.getWidth()) < m_absolutelayout.getWidth() && (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) {
						// Text kinds move the overlay in m_absTextlayout, the one built most
						// recently; other kinds move the touched view's grandparent, its own
						// overlay.
						if(v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")){
							m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) m_posX, (int) m_posY ));
						}else{
							AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
							m_absLayout = (AbsoluteLayout) m_absLayout.getParent();
							m_absLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
									AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) m_posX,
									(int) m_posY));
						}
						// Only accepted moves update the base, so a rejected move leaves the
						// overlay where it was.
						m_prevX = m_posX;
						m_prevY = m_posY;
					}
					break;
				default:
					break;
				}
				// Returning false lets clicks and long clicks still reach the view.
				return false;
			}
		};

		// rotates the parent layout by the change of the finger's angle around a reference point
		m_rotateViewListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				// The reference point is twice the current picture's size, in the rotate button's
				// coordinates; the rotation is applied to the button's parent overlay.
				float xc = (m_ivtmpImage.getWidth())*2;
				float yc = (m_ivtmpImage.getHeight())*2;

				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
					// atan2 with y inverted gives the finger angle in degrees.
					newFingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
					temp = (float) (viewRotation + newFingerRotation - fingerRotation);
					break;

				case MotionEvent.ACTION_DOWN:
					// The gesture starts from the shared last angle: with temp at 30, a touch at
					// 10 degrees and a move to 40 degrees, the overlay turns to 60.
					viewRotation = temp;
					fingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					break;
				// Lifting the finger resets the finger angles but keeps temp, so the next gesture
				// continues from the last rotation.
				case MotionEvent.ACTION_UP:
					newFingerRotation = 0;
					fingerRotation = 0;
					break;
				}
				// Returning true consumes the gesture so the overlay's drag handler does not also
				// move it.
				return true;
			}
		};

		// Resize handler for the resize button, built per overlay so it sees that overlay's tag.
		// Each move event beyond the touch-down point in both axes grows or shrinks the picture by
		// m_scale.
		m_strecthArrowListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {


				final View view = v;
				v.setClickable(true);
				v.setDrawingCacheEnabled(true);
				// Moves that are right and down of the touch-down point grow; left and up shrink;
				// mixed directions change nothing.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					/* record finger position on touched view */
					m_oldX = event.getX();
					m_oldY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:

					/* calculate finger movement */
					m_newX = event.getX();
					m_newY = event.getY();

					float m_moveX = m_newX - m_oldX;

					// Growth repeats on every move event while the finger stays down-right, so
					// five events turn a 160 px picture into 210 px.
					if (m_newX > m_oldX && m_newY > m_oldY) {
						m_hight_move =5;

						m_scale = 10;
						AbsoluteLayout m_absLayoutparent = (AbsoluteLayout) v.getParent();
						int m_hightOfImage;
						int m_widthOfImage;

						// Animations hold a SampleView as child 0 of the zoom layout, and other
						// kinds hold an ImageView there.
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
							m_hightOfImage =(int) (m_scale + ((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getHeight()); 
							m_widthOfImage =(int) (m_scale + ((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getWidth());
						}else{
							m_hightOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getHeight()); 
							m_widthOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getWidth());
						}
						// Button positions follow the grown zoom layout: with a 170 px zoom
						// layout, delete moves to (180, 0), resize to (180, 180), tick to (0, 180)
						// and rotate to (90, 180).
						m_widthDelete = (int) (m_scale + ((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth());
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);	
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams); 
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;							
						}else{
							((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						// The overlay keeps its current screen position and rewraps its content.
						m_layoutparams = new AbsoluteLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
								m_absLayoutparent.getLeft(),
								m_absLayoutparent.getTop());

						// Effect stays at (0, 0); delete and resize follow the new right edge.
						m_absLayoutparent.setLayoutParams(m_layoutparams);
						((Button) m_absLayoutparent.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete,0));
						((Button) m_absLayoutparent.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete));
						((Button) m_absLayoutparent.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,0));
						((Button) m_absLayoutparent.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete));
						((Button) m_absLayoutparent.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete/2,m_widthDelete));
						
						// Speech bubble text grows by 10 by 7 px at (15, 15), with padding from
						// the picture height and gravity chosen by grid cell.
						if(AnimOrNot.equals("Text")){
							if(Selected_OptionPosition_FromGrid <=3){
								((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7 , 15, 15 ));
								((EditText) m_absLayoutparent.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/8, m_ivtmpImage.getHeight()/3, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5);
								((EditText) m_absLayoutparent.getChildAt(6)).setGravity(Gravity.BOTTOM);
							}else{
								((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7 , 15, 15 ));
								((EditText) m_absLayoutparent.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/3);
								((EditText) m_absLayoutparent.getChildAt(6)).setGravity(Gravity.TOP);
							}
							
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						// Caption text grows the same way at (10, 10), and the caption offset
						// becomes 15.
						if(AnimOrNot.equals("TextC")){
							m_hight_move = m_hight_move + 10;
							((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7 , 10, 10 ));
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						// Custom bubble text is centred and offset by half the m_ivImage width.
						if(AnimOrNot.equals("TextCu")){
							m_absLayoutparent = (AbsoluteLayout) v.getParent();
							((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,
									m_edittext_bubble.getHeight()+5 , m_ivImage.getWidth() /2 ,m_ivImage.getWidth() /2 ));
							((EditText) m_absLayoutparent.getChildAt(6)).setGravity(Gravity.CENTER);
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						// The zoom layout is then grown by the same step at its current position.
						m_hightOfImage =(int) (m_scale + ( (AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getHeight());
						m_widthOfImage =(int) (m_scale + ((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth());
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getLeft(),( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getTop());
						( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).setLayoutParams(m_layoutparams);

					}
					// Shrinking uses the current m_scale, which may be 3 if the text watcher set
					// it last rather than 10.
					if (m_newX < m_oldX && m_newY < m_oldY) {
						AbsoluteLayout m_absLayoutparent = (AbsoluteLayout) view.getParent();
						int m_hightOfImage;
						int m_widthOfImage;
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
							m_hightOfImage =(int) (((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getHeight() -m_scale); 
							m_widthOfImage =(int) (((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getWidth() -m_scale);
						}else{
							m_hightOfImage =(int) (((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getHeight() -m_scale); 
							m_widthOfImage =(int) (((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getWidth() -m_scale);
						}
						// Shrinking moves the delete, resize and rotate buttons inward by the same
						// amount the growth moved them out.
						m_widthDelete = (int) (((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth() - m_scale);
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);	
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;
						}else{
							((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						m_layoutparams = new AbsoluteLayout.LayoutParams(
								AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
								m_absLayoutparent.getLeft(),
								m_absLayoutparent.getTop());
						m_absLayoutparent.setLayoutParams(m_layoutparams);
						((Button) m_absLayoutparent.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete,0));
						((Button) m_absLayoutparent.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete ,m_widthDelete));
						((Button) m_absLayoutparent.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,0));
						((Button) m_absLayoutparent.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete));
						((Button) m_absLayoutparent.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete/2,m_widthDelete));

						if(AnimOrNot.equals("Text")){
							if(Selected_OptionPosition_FromGrid <=3){
								((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-7  , 15, 15 ));
								((EditText) m_absLayoutparent.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/8, m_ivtmpImage.getHeight()/3, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5);
								((EditText) m_absLayoutparent.getChildAt(6)).setGravity(Gravity.TOP);
							}else{
								((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-7  , 15, 15 ));
								((EditText) m_absLayoutparent.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/3);
							}
							
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						// Caption text shrinks by 10 by 12 px with y at the stored offset minus
						// 15, which is 0 after a growth step.
						if(AnimOrNot.equals("TextC")){
							((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, 
									m_edittext_bubble.getHeight()-12  , 15 , m_hight_move - 15));
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						if(AnimOrNot.equals("TextCu")){
							((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-7, 
									m_edittext_bubble.getHeight()-10 , m_ivImage.getWidth() /2 ,m_ivImage.getWidth() /2 ));
							((EditText) m_absLayoutparent.getChildAt(6)).setGravity(Gravity.CENTER);
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						// The zoom layout shrinks last, like the growth path.
						m_hightOfImage =(int) (( (AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getHeight() -m_scale);
						m_widthOfImage =(int) (( (AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth() -m_scale);
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getLeft(),( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getTop());
						( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).setLayoutParams(m_layoutparams);
					}					
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				// Returning false lets other listeners see the events too.
				return false;
			}
		};
		// ////////////////////////////long click listener implementaion/////////////////////
		m_Long_ClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The overlay's touch listener is swapped to the whole-overlay drag handler before
				// its controls are revealed.
				v.setOnTouchListener(m_touchImagListener);
				// Acts on the first record whose id matches the pressed overlay's id.
				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
						// Animations reveal children 0, 1, 2, 4 and 5, leaving the effect button,
						// child 3, hidden.
						if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
							AbsoluteLayout abs = (AbsoluteLayout) v;
							abs.getChildAt(0).setVisibility(View.VISIBLE);
							abs.getChildAt(1).setVisibility(View.VISIBLE);
							abs.getChildAt(2).setVisibility(View.VISIBLE);
							abs.getChildAt(4).setVisibility(View.VISIBLE);
							abs.getChildAt(5).setVisibility(View.VISIBLE);
						}else if(v.getTag().equals("Sound"))
						{
							// Sound overlays reveal delete, preview and tick.
							AbsoluteLayout abs = (AbsoluteLayout) v;
							abs.getChildAt(0).setVisibility(View.VISIBLE);
							abs.getChildAt(2).setVisibility(View.VISIBLE);
							abs.getChildAt(3).setVisibility(View.VISIBLE);
						}
						else{
							if(v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu"))
							{
								AbsoluteLayout abs = (AbsoluteLayout) v;
								abs.getChildAt(0).setVisibility(View.VISIBLE);
								abs.getChildAt(2).setVisibility(View.VISIBLE);
								abs.getChildAt(4).setVisibility(View.VISIBLE);
								abs.getChildAt(5).setVisibility(View.VISIBLE);
								abs.getChildAt(7).setVisibility(View.VISIBLE);
								abs.getChildAt(8).setVisibility(View.VISIBLE);

								abs.getChildAt(6).setFocusable(true);
								abs.getChildAt(6).setFocusableInTouchMode(true);
								m_edittext_bubble.setCursorVisible(true);

							}else
							{
								// Plain images reveal children 0 through 5, effect included.
								AbsoluteLayout abs = (AbsoluteLayout) v;
								abs.getChildAt(0).setVisibility(View.VISIBLE);
								abs.getChildAt(1).setVisibility(View.VISIBLE);
								abs.getChildAt(2).setVisibility(View.VISIBLE);
								abs.getChildAt(3).setVisibility(View.VISIBLE);
								abs.getChildAt(4).setVisibility(View.VISIBLE);
								abs.getChildAt(5).setVisibility(View.VISIBLE);
							}
						}
						// Returning false lets the long press also reach a normal click.
						return false;
					}
				}
				return false;
			}
		};

		// Long-click on a picture: the picture's drag handler is set again, and the grandparent
		// overlay's controls are revealed.
		m_Long_TempClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				v.setOnTouchListener(m_TemptouchImageListener);

				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {

						if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
							// A picture sits in the zoom layout, so the overlay is two parents up.
							AbsoluteLayout abs = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();
							abs.getChildAt(0).setVisibility(View.VISIBLE);
							abs.getChildAt(1).setVisibility(View.VISIBLE);
							abs.getChildAt(2).setVisibility(View.VISIBLE);
							abs.getChildAt(4).setVisibility(View.VISIBLE);
							abs.getChildAt(5).setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Sound"))
						{

						} else {
							if (v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")){

								AbsoluteLayout abs = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();
								abs.getChildAt(0).setVisibility(View.VISIBLE);
								abs.getChildAt(2).setVisibility(View.VISIBLE);
								abs.getChildAt(4).setVisibility(View.VISIBLE);
								abs.getChildAt(5).setVisibility(View.VISIBLE);
								abs.getChildAt(7).setVisibility(View.VISIBLE);
								abs.getChildAt(8).setVisibility(View.VISIBLE);
								

							}else
							{
								// Plain images reveal delete, resize, effect, tick and rotate;
								// child 1, the zoom layout holding the picture, stays as it is.
								AbsoluteLayout abs = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();
								abs.getChildAt(0).setVisibility(View.VISIBLE);
								abs.getChildAt(2).setVisibility(View.VISIBLE);
								abs.getChildAt(3).setVisibility(View.VISIBLE);
								abs.getChildAt(4).setVisibility(View.VISIBLE);
								abs.getChildAt(5).setVisibility(View.VISIBLE);
							}
						}
						break;
					}
				}
				return false;
			}


		};



		// Drag handler for the whole overlay: it resizes the touched view to its measured size at
		// the new position, within the canvas.
		m_touchImagListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					/* record finger position on touched view */

					m_oldX = event.getX();
					m_oldY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					/* calculate finger movement */

					m_dX = event.getX() - m_oldX;
					m_dY = event.getY() - m_oldY;

					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					if (m_posX > 0 && m_posY > 0
							&& (m_posX + v.getWidth()) < m_absolutelayout.getWidth()
							&& (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) {

						// Measured width and height keep the overlay's size while only x and y
						// change.
						v.setLayoutParams(new AbsoluteLayout.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight(), (int) m_posX, (int) m_posY));
						m_prevX = m_posX;
						m_prevY = m_posY;									
					}
					break;
				default:
					break;
				}
				return false;
			}
		};


		// Sound overlays drag as a whole and reveal their controls on long press; the icon inside
		// also drags.
		if(AnimOrNot.equals("Sound")){	
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
		}
		else{
			// Other overlays also wire resize to the resize button and rotation to the rotate
			// button.
			m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
			m_btnZoom.setOnTouchListener(m_strecthArrowListener);
			m_btnRotate.setOnTouchListener(m_rotateViewListener);
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
		}
	}



	/**
	 * Opens the shared color picker; its listener colours the newest bubble.
	 */
	public void OpenColor_PickerDialog()
	{ 
		colorPickerDialog.show(getSupportFragmentManager(), "colorpicker"); 
	}

	/**
	 * Font picker callback: loads the selected font file and applies it to the newest bubble in
	 * the field.
	 */
	@Override
	public void onFontSelected(FontPickerDialog dialog) {
		temptf = Typeface.createFromFile(dialog.getSelectedFont());  
		m_edittext_bubble.setTypeface(temptf); 
	}


	// Rotate image
	public static Bitmap RotateBitmap(Bitmap source, float angle)
	{
		// postRotate turns clockwise around the origin, and createBitmap fits the result, so a 400
		// by 300 bitmap rotated 90 degrees comes back 300 by 400.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Starts MainActivity as the crop screen with the source file and the drawer row; the result
	 * returns under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage(String SeletedOptionPosition) {
		Intent intent = new Intent(this, MainActivity.class);
		@SuppressWarnings("unused")
		ByteArrayOutputStream stream = new ByteArrayOutputStream();  
		// mFileTemp must be set before this call, or getPath throws a NullPointerException.
		intent.putExtra("Path", mFileTemp.getPath());
		intent.putExtra("Selected", SeletedOptionPosition);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Shows a list of the sixteen asset fonts, each row drawn in its own font; a tap applies that
	 * font to the newest bubble.
	 */
	@SuppressWarnings("deprecation")
	public void CustomFontPicker() {

		// Each call appends another sixteen entries to mFontPaths; the picker reads items and
		// mFontNames instead.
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


		// Display labels in the same order as mFontNames, so row 5 shows items[5] drawn with
		// mFontNames.get(5).
		String[] items = new String[] {"2Dumb","3Dumb","alpha_echo","Amadeus","Anagram","ANUDI","ANUDRG","BEARPAW","BowlbyOne-Regular","BowlbyOneSC-Regular","burnstown_dam","CabinSketch-Bold","CabinSketch-Regular","comic_zine_ot","KOMIKAX","SF_Slapstick_Comic"};

		final Dialog dialog = new Dialog(m_context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert);

		TextView txt_enter_panel = (TextView) dialog.findViewById(R.id.txt_enter_panel); 
		txt_enter_panel.setTypeface(tf);
		txt_enter_panel.setText("Select Font");

		// The adapter gets the labels and the asset names so that each row can load its own font.
		CustomArrayAdapter ad = new CustomArrayAdapter(this, R.layout.custom_alert_text,R.id.txt_option_value,items, tf,mFontNames);  

		ListView list_splash = (ListView) dialog.findViewById(R.id.list_splash);

		list_splash.setVisibility(View.VISIBLE); 
		list_splash.setAdapter(ad); 
		// A tap closes the dialog and loads the asset at the same index into m_edittext_bubble.
		list_splash.setOnItemClickListener(new OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {

				dialog.dismiss(); 

				temptf = Typeface.createFromAsset(getAssets(), mFontNames.get(position));  
				m_edittext_bubble.setTypeface(temptf);  
			}
		});


		ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel); 
		imh_btncancel.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				dialog.dismiss(); 
			}
		});


		dialog.show(); 
	}


	/**
	 * Back asks for confirmation before finishing; returning true stops the default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);
			alertDialog.setTitle(AppConstant.TAG_KWKComic);
			// Setting Dialog Message
			alertDialog.setMessage("Are you sure you want exit");
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.cancel();
					finish(); 
				}
			});
			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.cancel();
				}
			});
			alertDialog.show();	 
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides the sound overlays, or shows them again for any ForWhat other than "HideSound", by
	 * finding each recorded sound id among the records.
	 */
	public void ClearSoundButtons(String ForWhat)
	{
		if(m_btnSoundPreview!=null)
		{
			for (int i = 0; i <m_arrSignObjects.size(); i++) {

				// For each record, the first matching sound id is handled and the inner loop
				// stops.
				for (Integer Id : ListSoundID) { 

					if(Id==m_arrSignObjects.get(i).getViewId())
					{

						// The same height-or-count bookkeeping as a delete runs here each time the
						// method handles a match.
						if (m_totalTextViewCount <=0) { 
							m_AddedViewsHeightText = m_AddedViewsHeightText - m_arrSignObjects.get(i).getViewHeight(); 
						} 
						else 
						{ 
							m_totalTextViewCount--; 
						}

						// findViewById searches the activity's view tree for the stored id.
						View sound_btn = (View) findViewById(Id);

						if(ForWhat.equals("HideSound"))
							sound_btn.setVisibility(View.GONE);
						else
							sound_btn.setVisibility(View.VISIBLE);
						break;

					} 
				} 
			} 
		}
	}

	/**
	 * Shows the login part of the shared dialog layout; a filled form builds a login URL and hands
	 * it to Activity_Splash.SkipLogin. Any exception while building the dialog is swallowed.
	 */
	public void OpenAlertDilog(String dialogForWhat) { 
		try
		{
			final Dialog dialog = new Dialog(m_context);
			// The dialog cannot be dismissed by back or outside taps, only by cancel or login.
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			RelativeLayout ril_lay_login = (RelativeLayout) dialog.findViewById(R.id.ril_lay_login);
			RelativeLayout ril_lay_signup = (RelativeLayout) dialog.findViewById(R.id.ril_lay_signup);

			final EditText edt_login_username = (EditText) dialog.findViewById(R.id.edt_login_username);
			final EditText edt_login_password = (EditText) dialog.findViewById(R.id.edt_login_password);

			TextView txt_login_signup = (TextView) dialog.findViewById(R.id.txt_login_signup);
			Button btn_login = (Button) dialog.findViewById(R.id.img_btn_login);
			TextView txt_skip_login = (TextView) dialog.findViewById(R.id.txt_skip_login);

			final EditText edt_signup_firstname = (EditText) dialog.findViewById(R.id.edt_signup_firstname);
			final EditText edt_signup_lastname = (EditText) dialog.findViewById(R.id.edt_signup_lastname);
			final EditText edt_signup_emailadd = (EditText) dialog.findViewById(R.id.edt_signup_email);
			final EditText edt_signup_username = (EditText) dialog.findViewById(R.id.edt_signup_username);
			final EditText edt_signup_password = (EditText) dialog.findViewById(R.id.edt_signup_password);
			Button btn_signup = (Button) dialog.findViewById(R.id.img_btn_signup);


			TextView txt_enter_panel = (TextView) dialog.findViewById(R.id.txt_enter_panel); 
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


			edt_login_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.login_password)+"</font> "));
			edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.login_username)+"</font> "));
			edt_signup_firstname.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.signup_firstname)+"</font> "));
			edt_signup_lastname.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.signup_lastname)+"</font> "));
			edt_signup_emailadd.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.signup_emailadd)+"</font> "));
			edt_signup_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.signup_confirmpass)+"</font> "));
			edt_signup_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.signup_password)+"</font> "));

			txt_enter_panel.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel); 
			ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start); 

			// Only "Login" sets the title and shows the login fields; other values show the dialog
			// without them.
			if(dialogForWhat.equals("Login"))
			{
				txt_enter_panel.setText(R.string.enter_login); 
				txt_skip_login.setVisibility(View.GONE);
				ril_lay_login.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE); 
			} 

			imh_btncancel.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					dialog.dismiss(); 
				}
			});

			btn_login.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {

					// Empty email or password sets an error on that field and keeps the dialog
					// open.
					if(edt_login_username.getText().toString().equals(""))
					{
						edt_login_username.setError("Enter Email");
					}
					else if(edt_login_password.getText().toString().equals(""))
					{
						edt_login_password.setError("Enter Password");
					}  
					else
					{ 
						// The email is stripped of spaces and URL-encoded, and the password is
						// URL-encoded, before both are appended as query values.
						String strLoginUrl = AppConstant.TAG_BaseUrl+AppConstant.TAG_Method_Login_Images+AppConstant.TAG_register_customer_emailaddress+Uri.encode(edt_login_username.getText().toString().replace(" ", ""))+"&"+
								AppConstant.TAG_register_customer_password+Uri.encode(edt_login_password.getText().toString());
						// Any spaces left anywhere in the URL are removed as well.
						strLoginUrl = strLoginUrl.replace(" ", "");
						dialog.dismiss();
						// The dialog closes before the login request is handed to the splash
						// activity.
						Activity_Splash.SkipLogin(strLoginUrl,m_context);
					}  
				}
			});
			dialog.show(); 
		} 
		catch (Exception e){}         
	}

	/**
	 * Warns about a large picture and lets the user pick again or continue; continuing crops a
	 * local file, or downloads when there is no path.
	 */
	public void OpenAlertFor_ImageSize(final Uri selectedImage,final String picturePath,final int height,final int width) { 
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);
		alertDialog.setTitle(AppConstant.TAG_KWKComic);
		// Setting Dialog Message
		String strComing = "Image size : "+String.valueOf(height)+"*"+String.valueOf(width)+"."+getResources().getString(R.string.strLargeImage_Alert);
		alertDialog.setMessage(strComing);
		// Picking again restarts the gallery flow under the same request code.
		alertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) { 
				dialog.dismiss();
				Intent i=new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(i, "Select Picture"),RESULT_LOAD_IMAGE); 

			}
		});
		// A local path goes straight to the crop screen.
		alertDialog.setNegativeButton("Continue Anyway", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				if(picturePath!=null)
				{
					mFileTemp = new File(picturePath);
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
				}
				else
				{
					// Without a path, the URI path minus its first three characters is used as the
					// download URL, as in onActivityResult.
					String PathName = selectedImage.getPath().substring(3);
					String[] params = {PathName};
					new DownloadImageFromServer().execute(params); 
				}
			}
		});
		alertDialog.show(); 
	}

	/**
	 * Shows the server's about text as HTML in a WebView; tapping the site link hides the text
	 * views and loads the site in the same WebView. Any exception is swallowed.
	 */
	public void OpenAlertDilogAboutUS(String dialogForWhat) { 
		try
		{
			final Dialog dialog = new Dialog(m_context);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert_forgotpass);

			RelativeLayout ril_lay_forgot_pass= (RelativeLayout) dialog.findViewById(R.id.ril_lay_forgot_pass);
			// The forgot-password layout is reused with its form hidden.
			ril_lay_forgot_pass.setVisibility(View.GONE);
			final WebView webVideo = (WebView) dialog.findViewById(R.id.webVideo); 
			TextView txt_forgot_pass = (TextView) dialog.findViewById(R.id.txt_forgot_pass);

			txt_forgot_pass.setText("About us");
			txt_forgot_pass.setTypeface(tf);  
			txt_forgot_pass.setTextColor(getResources().getColor(R.color.KWKBack));

			ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel); 
			ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_forgotstart); 
			img_btn_start.setVisibility(View.GONE);

			final TextView txt_aboutus = (TextView) dialog.findViewById(R.id.txt_aboutus); 
			final TextView txt_aboutusSitelink = (TextView) dialog.findViewById(R.id.txt_aboutus_sitelink); 
			txt_aboutus.setVisibility(View.VISIBLE);
			txt_aboutusSitelink.setVisibility(View.VISIBLE);

			txt_aboutus.setTypeface(tf);
			txt_aboutusSitelink.setTypeface(tf);
			txt_aboutusSitelink.setText(getResources().getString(R.string.strAboutUSSiteLink)); 
			txt_aboutusSitelink.setTextColor(Color.BLUE);
			
			try
			{ 
				webVideo.setVisibility(View.VISIBLE); 
				webVideo.getSettings().setJavaScriptEnabled(true);  
				webVideo.getSettings().setAllowFileAccess(true); 
				
				// The text is wrapped as justified body HTML; String.format puts it in as an
				// argument, so percent signs in the text do not break formatting.
				String text = "<html><body style=\"text-align:justify\"> %s </body></Html>";
				// loadData takes the HTML inline with the given MIME type and encoding.
				webVideo.loadData(String.format(text, dialogForWhat), "text/html", "utf-8");

				webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				// Returning true after loadUrl keeps tapped links inside this WebView instead of
				// opening another app.
				webVideo.setWebViewClient(new WebViewClient() { 

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});

				webVideo.getSettings().setBuiltInZoomControls(true);
				webVideo.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				webVideo.setInitialScale(0);
				WebSettings webSettings = webVideo.getSettings();
				webSettings.setDefaultFontSize(50); 
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setUseWideViewPort(true);
				webSettings.setDomStorageEnabled(true);
				webSettings.setJavaScriptEnabled(true);
				webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 


			}
			catch(Exception e){}

			imh_btncancel.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					dialog.dismiss(); 
				}
			});

			img_btn_start.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();
				}
			});

			// The link swaps the text views for the WebView and loads the site with the same
			// settings.
			txt_aboutusSitelink.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {

					txt_aboutus.setVisibility(View.GONE);
					txt_aboutusSitelink.setVisibility(View.GONE);

					try
					{
						webVideo.setVisibility(View.VISIBLE); 
						webVideo.getSettings().setJavaScriptEnabled(true);  
						webVideo.getSettings().setAllowFileAccess(true); 
						webVideo.loadUrl("http://comic-maker.example");

						webVideo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
						webVideo.setWebViewClient(new WebViewClient() { 

							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});

						webVideo.getSettings().setBuiltInZoomControls(true);
						webVideo.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
						webVideo.setInitialScale(0);
						WebSettings webSettings = webVideo.getSettings();
						webSettings.setLoadWithOverviewMode(true);
						webSettings.setUseWideViewPort(true);
						webSettings.setDomStorageEnabled(true);
						webSettings.setJavaScriptEnabled(true);
						webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


					}
					catch(Exception e){}
				}
			});
			dialog.show(); 
		} 
		catch (Exception e){}         
	}

	/**
	 * List adapter whose rows show a label in the font loaded from the matching asset name.
	 */
	public class CustomArrayAdapter extends ArrayAdapter<String> {
		private LayoutInflater inflater;
		private int resource;
		private int textViewResourceId;
		private String[] objects; 
		private List<String> Liist;
		private Typeface tf;
		public CustomArrayAdapter(Context context, int resource, int textViewResourceId,
				String[] objects,Typeface tf,List<String> listOFngs) {
			super(context, resource, textViewResourceId, objects);
			this.resource = resource;
			this.textViewResourceId = textViewResourceId;
			this.objects = objects; 
			this.Liist=listOFngs; 
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Rows are inflated only when there is no recycled view; the label's typeface and text are
		 * set on every call.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is, only relabelled.
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
			}

			// Each row shows its font name in that font
			tf = Typeface.createFromAsset(getAssets(), Liist.get(position)); 
			// The asset list must be at least as long as the labels, or get throws
			// IndexOutOfBoundsException.
			TextView txt_spinner_values = (TextView) convertView.findViewById(textViewResourceId);
			txt_spinner_values.setTypeface(tf);
			txt_spinner_values.setText(objects[position]); 
			return convertView;
		}

	}

	/**
	 * Downloads a picture from the URL in params[0], saves it as ServerImage.png under external
	 * KWKComic, and then crops it or warns about its size.
	 */
	public class DownloadImageFromServer extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can't be cancelled; onPostExecute dismisses it.
			pDialog = new ProgressDialog(m_context);
			pDialog.setCancelable(false);
			pDialog.setTitle(AppConstant.TAG_KWKComic);
			pDialog.setMessage("Please wait downloading image from server");
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try 
			{ 
				// Any network, decode or write error returns null, which leads to the "Unable to
				// download image" toast.
				URL url=new URL(params[0]);   
				Bitmap bitmap;  
				bitmap = BitmapFactory.decodeStream((InputStream)url.getContent()); 
				File fpath= Environment.getExternalStorageDirectory();
				File dir= new File(fpath.getAbsolutePath() + "/KWKComic/");
				dir.mkdirs();
				// Every download overwrites the same file.
				File file=new File(dir, "ServerImage"+".png");
				FileOutputStream ops=new FileOutputStream(file);  
				bitmap.compress(CompressFormat.PNG, 50, ops);              
				ops.flush();
				ops.close();  
				String strFilePath = file.getAbsolutePath();
				// mFileTemp is set on the worker thread; onPostExecute reads it after this method
				// returns.
				mFileTemp = new File(strFilePath); 
				return strFilePath;
			} 
			catch(Exception e) 
			{
			} 
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result); 
			// The progress dialog closes before either outcome.
			if(pDialog.isShowing())
				pDialog.dismiss(); 
			if (result != null) {
				//Check if image size is higher than 2000*2000 or not
				String PathOfImage = mFileTemp.getAbsolutePath();
				Bitmap ori = BitmapFactory.decodeFile(PathOfImage);


				// Both sides under 2000 px go to cropping; otherwise the size warning opens with
				// fileUri and the saved path.
				if(ori.getWidth()<2000 && ori.getHeight()<2000)
				{
					mFileTemp = new File(PathOfImage);
					startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));  
				}
				else
				{
					// The warning's continue button crops the saved file because the path is not
					// null.
					OpenAlertFor_ImageSize(fileUri,PathOfImage,ori.getHeight(),ori.getWidth());
				}
			}
			else
			{
				Toast.makeText(m_context, "Unable to download image", Toast.LENGTH_LONG).show();
			}
		}
	} 

	/**
	 * Returns true for every non-null purchase; the payload value is read but not compared.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		boolean payload = false;
		if(p==null)
		{
			payload = false; 
		}
		else
		{
			p.getDeveloperPayload(); 
			payload = true;
		} 
		return payload;
	}

	/**
	 * Returns the media store URI for a file: an existing row's id appended to
	 * EXTERNAL_CONTENT_URI, a newly inserted row when the file exists, or null when it does not.
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		Uri uri = null;
		// The path is matched exactly against the DATA column.
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
		} else {
			// An unindexed existing file is registered by inserting its path, and insert returns
			// the new row's URI.
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				uri = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
		return uri;
	}


	// //////////////////////////////////////////////////////////////

	// ///////////////Variable For Checking Remove View
	// TextVIew////////////////
	// //////////////// Get Images From URL ////////////

	/**
	 * This is filled by DownloadURLs, one Image per entry in the server's data array, in server
	 * order.
	 */
	// ////////////////// Download Images /////////////

	public class GetAboutUS extends AsyncTask<String, String, String> {
		/**
		 * Fetches the about text from strURL, which Selected_Option_FromAction sets, and shows it
		 * in OpenAlertDilogAboutUS.
		 */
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

		/**
		 * Exceptions are swallowed, so a failed call returns whatever strResponse already held,
		 * possibly null.
		 */
		@Override
		protected String doInBackground(String... params) {

			try {

				// Communicate with the Server

				ServiceHandler Sh = new ServiceHandler();
				// The reply also lands in the shared field, which onPostExecute parses.
				strResponse = Sh
						.makeServiceCall(strURL, 1);

			} catch (Exception e) {

			}

			return strResponse;
		}

		/**
		 * Expects a JSON object whose data array's first element has an "Aboutus" string; a parse
		 * failure only dismisses the progress dialog.
		 */
		@Override
		protected void onPostExecute(String result) {

			try {
				String strMsg;
				// //////// Create the JSON Object From the Response

				JSONObject jObj = new JSONObject(strResponse);

				// An empty array throws here and ends in the catch block.
				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				JSONObject innerObj = jArray.getJSONObject(0);

				strMsg = innerObj.getString("Aboutus");
				// Dismisss the Progress Dialog Box

				if (pDialog.isShowing())
					pDialog.dismiss();

				// Open Dialog
				OpenAlertDilogAboutUS(strMsg);

			} catch (Exception e) {
				if (pDialog.isShowing())
					pDialog.dismiss();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Tick button: hides the overlay's edit controls and removes its drag handlers, so the overlay
	 * stays in place until a long press reveals them again.
	 */
	private class ImageRightListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Acts on the first record whose id matches, then stops.
			for (int l_counter = 0; l_counter < m_arrSignObjects.size(); l_counter++) {
				if (v.getId() != m_arrSignObjects.get(l_counter).getViewId())
					continue;
				else {

					AbsoluteLayout abs = (AbsoluteLayout) v.getParent();

					// Removing the overlay's touch listener stops whole-overlay dragging.
					abs.setOnTouchListener(null);

					// The picture's or animation's own drag listener is removed too; sound
					// overlays have no zoom layout and skip this.
					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						AbsoluteLayout abs_host = (AbsoluteLayout) abs
								.getChildAt(1);
						SampleView sam_view = (SampleView) abs_host
								.getChildAt(0);
						sam_view.setOnTouchListener(null);
					} else if (!v.getTag().equals("Sound")) {
						AbsoluteLayout abs_host = (AbsoluteLayout) abs
								.getChildAt(1);
						ImageView imgview = (ImageView) abs_host.getChildAt(0);
						
						imgview.setOnTouchListener(null);
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
						
					}

					// In a non-sound overlay, children 0, 2 and 3 are the delete, resize and
					// effect buttons; in a sound overlay they are delete, preview and this tick.
					abs.getChildAt(0).setVisibility(View.GONE); // Border
					abs.getChildAt(2).setVisibility(View.GONE); // CrossButton
					abs.getChildAt(3).setVisibility(View.GONE); // Edit Button

					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
					} else if (!v.getTag().equals("Sound")) {
						// Text kinds also lock the newest bubble against editing, hide the
						// keyboard, and hide the color and font buttons.
						if (v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")) {
							m_edittext_bubble.setCursorVisible(false);
							m_edittext_bubble.setClickable(false);
							m_edittext_bubble.setFocusable(false);
							InputMethodManager inputManager = (InputMethodManager) getSystemService(
									Context.INPUT_METHOD_SERVICE);
							// getCurrentFocus returns null when nothing has focus, and then this
							// call throws.
							inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);

							abs.getChildAt(7).setVisibility(View.GONE); // Edit
							abs.getChildAt(8).setVisibility(View.GONE); // Delete

						}
					}

					break;

				}
			}

		}
	}

	
	// /////////////////// Set Kit Images into Array and Bitmap Image /////////////////////////

	public class DownloadURLs extends AsyncTask<String, String, Bitmap> {

		/**
		 * Shows a non-cancellable progress dialog and builds the kit image URL from KitID, which
		 * the caller must set first.
		 */
		protected void onPreExecute() {

			super.onPreExecute();

			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage(AppConstant.pDialog_Message);

			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);

			pDialog.show();
			
			// The kit id is appended as the last query value.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_Kitimages
					+ AppConstant.TAG_Image_Kit_ID + KitID;
			
		}
		
		/**
		 * The message shows the progress as current / total, for example 3 / 8.
		 */
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			pDialog.setMessage(
					AppConstant.pDialog_Message_count + values[0] + " / " + values[1]);

		}
		
		/**
		 * On status "1", each data entry becomes an Image with id, name, kit, type, category and
		 * decoded path, and its bitmap is downloaded and appended. Errors show a toast through
		 * runOnUiThread and leave the list partly filled.
		 */
		protected Bitmap doInBackground(String... params) {

			try {
				// ////////// Communicate with the Server ////////

				ServiceHandler SH = new ServiceHandler();
				strResponse = SH.makeServiceCall(strURL, 1);

				// ////////// Create the JSON Object /////////

				JSONObject jObj = new JSONObject(strResponse);

				// Any other status adds nothing; onPostExecute then shows the server's message.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

					// // Make the JSON Array

					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);

					// ///////// Loop from JSON

					for (int i = 0; i < jArray.length(); i++) {

						// Progress is published before each entry, counting from 1.
						publishProgress(String.valueOf(i + 1),
								String.valueOf(jArray.length()));

						JSONObject innerObj = jArray.getJSONObject(i);

						ObjImage = new Image();

						ObjImage.setStrImageID(innerObj
								.getString(AppConstant.TAG_ImageID));

						// The path arrives URL-encoded; it is decoded and spaces are turned back
						// into %20 before the download.
						String path = URLDecoder.decode(innerObj
								.getString(AppConstant.TAG_ImagePath), "UTF-8");

						String IsPaidOrNot = innerObj
								.getString(AppConstant.TAG_ImageTypeID);

						// For example "kits/blue hero.png" becomes "kits/blue%20hero.png".
						path = path.replaceAll(" ", "%20");

						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);

						ObjImage.setImageKitID(innerObj
								.getString(AppConstant.TAG_ImageKitID));
						
						ObjImage.setStrImageName(innerObj.getString(AppConstant.TAG_ImageName));
						
						ObjImage.setStrImageCategoryID(innerObj.getString(AppConstant.TAG_ImageCategoryID));
											
						// Each image is downloaded synchronously on the worker thread, one after
						// another.
						Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(
								path).getContent());

						ObjImage.SetBitmapImage(b);

						
						
						// Appending in server order lets onPostExecute pair entry i with data
						// entry i.
						ArrayList_Images.add(ObjImage);

					} // enf of for

				} // End of if status is 1

			} // End of Try
			catch (Exception e) {

				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					// Toasts must be shown on the UI thread, hence the posted Runnable.
					@Override
					public void run() {
						Toast.makeText(m_context, "Error in Downloding images", Toast.LENGTH_LONG)
								.show();
					}
				});

			}

			return null;
		}

		/**
		 * Parses the reply again, saves the kit's images when the download is complete, and then
		 * reopens the grid in free or buy mode; an incomplete download shows the server's message
		 * instead.
		 */
		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);
			
			try {

				JSONObject jObj = new JSONObject(strResponse);
				// Complete means status "1" and at least one downloaded image per data entry.
				boolean isComplete = jObj.getString(AppConstant.TAG_Status).equals("1")
						&& ArrayList_Images.size() >= jObj.getJSONArray(AppConstant.TAG_Data).length();

				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_KitImage);

				// Once the download is complete, existing files in the kit folder are deleted
				// before the new set is written, so images from an earlier kit never remain.
				dir.mkdirs();

				// The old kit images are deleted only when a complete new set is ready.
				if (isComplete && dir.isDirectory()) {
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++) {
						new File(dir, children[i]).delete();
					}
				}

					if (isComplete) {

						// // Make the JSON Array

						JSONArray jArray = jObj
								.getJSONArray(AppConstant.TAG_Data);

						// ///////// Loop from JSON

						for (int i = 0; i < jArray.length(); i++) {

							// Each file is named after the image name plus its index: "hero" at
							// index 2 becomes hero2.Png.
							String fileName = new File(ArrayList_Images.get(i)
									.getStrImageName() +i+ ".Png").getName();
							File file = new File(dir, fileName);
							// getName keeps only the last path segment, and this check skips any
							// name that would still resolve outside the kit folder.
							if (!file.getCanonicalPath().startsWith(
									dir.getCanonicalPath() + File.separator)) {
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

						// The first image decides the mode: type "1" with a kit id other than "0"
						// opens download mode, and anything else opens buy mode.
						if (ArrayList_Images.get(0).getStrImageTypeID()
								.equals("1")
								&& ArrayList_Images.get(0).getSttImageKitID() != "0") {

							// The kit list is taken from Activity_Splash_Login before the dialog
							// opens.
							ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
							customer_ID = GetSharePreference.GetInstance(
									m_context).GetStringPreferences(
									AppConstant.TAG_customer_ID);
							KitID = GetSharePreference.GetInstance(m_context)
									.GetStringPreferences(
											AppConstant.TAG_Con_KitID);
							
							// The grid is built from ArrayList_Images, which is cleared only after
							// OpenNormalDialog has read its size.
							OpenNormalDialog(m_context,
									Seleted_OptionPosition_FromSlider,
									"free_kitimage");
							
							if(ArrayList_Images.size()>=0)
							ArrayList_Images.clear();

						} else {

							ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;

							customer_ID = GetSharePreference.GetInstance(
									m_context).GetStringPreferences(
									AppConstant.TAG_customer_ID);
							KitID = GetSharePreference.GetInstance(m_context)
									.GetStringPreferences(
											AppConstant.TAG_Con_KitID);
							OpenNormalDialog(m_context,
									Seleted_OptionPosition_FromSlider,
									"kitimage");
							
							if(ArrayList_Images.size()>=0)
							ArrayList_Images.clear();
						}

					}
					else{
						// An incomplete download or any status other than "1" dismisses the
						// progress dialog and shows the server's own message.
						if (pDialog.isShowing())
							pDialog.dismiss();
						// The server's message is shown as a toast; a reply without one throws and
						// ends in the catch block.
						GetValidation.GetInstance(m_context).ShowToast(jObj.getString(AppConstant.TAG_Message));		
					}
				
				// ///////////////////////////////////////////////////////////////////////////

			} catch (Exception e) {
			// Any failure only dismisses the progress dialog.
			e.printStackTrace();	
			if (pDialog.isShowing())
				pDialog.dismiss();
			}

		}
	}
	
	/**
	 * Records a purchase on the server with customer and kit ids in params, then starts the kit
	 * download through Activity_Splash_Login.
	 */
	public class SavePaymentDetail extends AsyncTask<String, String, String> {

		private Context mContext;
		public SavePaymentDetail (Context con)
		{
			mContext = con;
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			// params[0] is the customer id and params[1] the kit id, the order savePayment builds.
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_CustomerTransaction
					+ AppConstant.TAG_Image_CustomerID + params[0] + "&"
					+ AppConstant.TAG_Image_Kit_ID + params[1];

			ServiceHandler SH = new ServiceHandler();
			strResponse = SH.makeServiceCall(strURL, 1);

			return null;
		}

		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {

				JSONObject jObj = new JSONObject(strResponse);

				// Status "1" means the purchase was recorded, and the kit download starts.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

					
					Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
				} else if (jObj.getString(AppConstant.TAG_Message).equals("image_kit_id is already inserted")) {
					// A kit already recorded on the server still starts the download.
					Activity_Splash_Login.Download_InApp_Kit("", mContext, "");
				}
			} catch (Exception e) {
			}

		}
	}

	
	/**
	 * Asks for confirmation, then removes the delete button's overlay from the canvas together
	 * with its record.
	 */
	private class ImageDeleteListener implements OnClickListener {

		@Override
		public void onClick(final View v) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					m_context);

			// set title
			alertDialogBuilder.setTitle("KWKComic");

			// set dialog message
			alertDialogBuilder
					.setMessage("Are you sure you want to delete ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// The count drops on every confirmed delete, even when no
									// record matches.
									m_ImageCount = m_ImageCount - 1;

									// Only the first record whose id matches the button's id is
									// removed.
									for (int l_counter = 0; l_counter < m_arrSignObjects
											.size(); l_counter++) {
										if (v.getId() != m_arrSignObjects.get(
												l_counter).getViewId())
											continue;
										else {

											// Either reduce the text-view count, or subtract this
											// record's height from the shared height.
											if (m_totalTextViewCount <= 0) {

												m_AddedViewsHeightText = m_AddedViewsHeightText
														- m_arrSignObjects.get(
																l_counter)
																.getViewHeight();
											} else {

												m_totalTextViewCount = m_totalTextViewCount - 1;
											}

											// The button's parent, its whole overlay, is removed
											// from the canvas.
											m_absolutelayout
													.removeView(((View) v
															.getParent()));

											m_arrSignObjects
													.remove(l_counter);

											// The button still belongs to the overlay after it
											// leaves the canvas, so the tag read here is the
											// removed overlay's; a sound overlay stops the shared
											// player.
											if (((View) v.getParent()).getTag().equals("Sound")){
												if(media_player.isPlaying())
													media_player.stop();
											}
											break;
										}
									}

								}
							})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}

	}

	/**
	 * Builds effect variants of bmpOriginal on a worker thread, then shows them in a grid; a tap
	 * puts the chosen variant on the picture of the overlay in abs_effect.
	 */
	public class EfectBackGround extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			// Fills ImageAdapter's static list of effect bitmaps from the last placed bitmap.
			ImageAdapter.MakeEffectImages(bmpOriginal);
			return null;
		}

		protected void onPostExecute(String result) {

			ArrayList<Bitmap> Arraylist_Effectimages = new ArrayList<Bitmap>();
			// The list is ImageAdapter's static one, so it must not be cleared before a cell is
			// tapped.
			Arraylist_Effectimages = ImageAdapter.Arraylist_Effectimages;

			// ///////////////////////////////////////////////////////////////
			final Bitmap bmp = bmpOriginal;
			// ////////////////////////NEW CUSTOMDIALOG///////////

			final Dialog dialog = new Dialog(m_context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.custom_alert);

			TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);

			ImageButton imh_btncancel, img_btn_start;

			img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);
			imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
			img_btn_start.setVisibility(View.GONE);

			ListView list = (ListView) dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);
			GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);
			// The effect array only fixes the cell count; the adapter also gets the source bitmap.
			ImageAdapter adapter = new ImageAdapter(m_context, effect, bmp, -1,null,"");
			grid.setAdapter(adapter);
			
			
			// The progress dialog from ImageEffectListener closes once the grid is ready.
			if (pDialog.isShowing())
				pDialog.dismiss();

			// The picture is child 0 of the overlay's zoom layout, which is child 1.
			grid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long arg3) {

					ImageView imgview = null;
					try {
						AbsoluteLayout abs_host = (AbsoluteLayout) abs_effect
								.getChildAt(1);
						imgview = (ImageView) abs_host.getChildAt(0);

						// The tapped cell's index picks the variant from the static list.
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(position));

						dialog.dismiss();
					} catch (Exception ex) {
						// On any failure the first variant is used instead.
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(0));
						dialog.dismiss();
					}

					// Clearing the static list afterwards makes the next effect request start from
					// an empty list.
					ImageAdapter.Arraylist_Effectimages.clear();

				}
			});

			imh_btncancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					dialog.dismiss();

				}
			});

			dialog.show();

			// ////////////////////////////////////////////////////

			super.onPostExecute(result);
		}

	}

	/**
	 * Preview button: pauses the player if it is playing, otherwise plays the track in the
	 * button's tag from the start.
	 */
	private class SoundButtonListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// ////// Playing Sound//////

			final String path = v.getTag().toString();

			// Pausing keeps the player; the next click creates a fresh one, so playback restarts
			// from the beginning.
			if (media_player.isPlaying()) {

				media_player.pause();
			} else {
				// //// Fetching the Audio Path from the Sound Button Tag
				try {
					// A new player is prepared from the tagged path's file descriptor, and the
					// stream is closed once setDataSource has read it.
					media_player = new MediaPlayer();

					fis = new FileInputStream(new File(path));
					fd = fis.getFD();

					media_player.setDataSource(fd);
					fis.close();

					media_player.prepare();

					media_player.start();

				} catch (Exception e3) {
					try {
						e3.printStackTrace();
						media_player = new MediaPlayer();

						// If the path cannot be played as a file, the last picked track's URI is
						// played instead, and the tag is set again.
						media_player = MediaPlayer.create(m_context,
								uriMusicPath);

						m_btnSoundPreview.setTag(path);

						media_player.start();

					} catch (Exception e) {

					}
				}

			}

		}
	}

	// // **********************************************************// //
}
