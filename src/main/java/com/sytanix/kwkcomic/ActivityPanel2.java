/*
 * Runs one comic panel editor: a canvas on which the user places backgrounds, photos, sounds,
 * widgets, text bubbles, captions, animations and characters, each as a draggable, resizable,
 * rotatable item with its own control buttons. A drawer choice sets
 * Seleted_OptionPosition_FromSlider and leads through Selected_Option_FromAction to
 * OpenNormalDialog. The grid cell picked there sets Selected_OptionPosition_FromGrid and either
 * starts a gallery, camera, music or crop activity or calls InsertPhoto, which ends in
 * getImageLayout building the item. Activity results come back through onActivityResult, and cells
 * from paid or other kits require login, fetch the kit with DownloadURLs and may start an in-app
 * purchase whose outcome is saved by the savePayment of the panel on the current tab. Most state
 * lives in fields and public statics such as m_edittext_bubble, media_player, m_arrSignObjects and
 * the two selected positions, so each step reads whatever the previous step left there.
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
import android.view.ViewGroup.LayoutParams;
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

public class ActivityPanel2 extends FragmentActivity implements
        View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

    private static final String IMAGE_DIRECTORY_NAME = "KWKComic";
    HorizontalScrollView horizontalScrollView;
    TextView txt_select_action;
    TabHost tabHost;
    /**
     * Kit id of the chosen content, taken from the text between "_KitID" and "_TypeID" in its file
     * name. DownloadURLs builds its request URL from it, and it is also written to preferences so
     * the static savePayment can read it back.
     */
    String KitID;
    /**
     * Price text taken from between "_Price" and "_PID" in the chosen file name; the paid kit
     * dialog shows it after a "$" on the buy button.
     */
    String KitPrise;

    /**
     * Font base names without extensions, added in the same order as mFontNames; CustomFontPicker
     * appends the same sixteen names again each time it runs.
     */
    private List<String> mFontPaths;

    /**
     * Font asset file names, one for each display name in CustomFontPicker at the same index; both
     * the picker rows and the chosen text field load their Typeface from assets under these names.
     */
    private List<String> mFontNames;
    int selected_panel;
    /**
     * Id of the container of the most recently placed sound item; getImageLayout also appends it
     * to ListSoundID, which ClearSoundButtons walks.
     */
    public static int SoundViewID;

    ColorPickerDialog colorPickerDialog;
    private int m_hight_move;
    static ProgressDialog pDialog;
    final int CAMERA_CAPTURE = 4000;
    final int CROP_PIC = 2000;
    /**
     * Uri of the camera output file or of the gallery pick. It is stored in the saved instance
     * state under "file_uri" and restored, so a camera result can still find its file when the
     * activity was recreated while the camera ran.
     */
    Uri fileUri;
    private int m_DisplayWidth;
    private int m_ImageCount;
    Image ObjImage;
    private View.OnTouchListener m_touchImagListener;
    private float m_prevX;
    private float m_prevY;
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    /**
     * The crop screen's result comes back under this code; the gallery, camera and music picks use
     * RESULT_LOAD_IMAGE, CAMERA_CAPTURE_IMAGE_REQUEST_CODE and RESULT_LOAD_MUSIC instead.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static int REQUEST_CODE_INAPPPURCHASE = 123;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * File handed to the crop screen by startCropImage. Camera, gallery and server downloads all
     * set it before cropping, and after a character crop its EXIF orientation decides whether the
     * cropped bitmap is turned.
     */
    private File mFileTemp;

    /**
     * Position of a dragged item, computed as the last accepted position plus the finger movement;
     * both drag listeners write these same fields.
     */
    private float m_posX, m_posY;
    private float m_newX, m_newY;
    private static final int RESULT_LOAD_IMAGE = 300;

    CropImageView cropImageView;
    Button[] PanelButtons;
    View[] PanelViews;
    private View.OnLongClickListener m_Long_ClickListener;

    public static Context static_context;
    String strResponse;
    public static int m_widthDelete = 0;
    int selected_numberof_length;
    /**
     * Pixel step for one resize. The stretch listener sets 10 when growing, and the text watcher
     * sets 10 for custom bubbles and 3 for other text kinds, so a shrink uses whichever value was
     * set last.
     */
    private float m_scale;
    boolean keyDel;
    double newFingerRotation;
    private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
    String Selected_OptionFrom_Slider;
    /**
     * Five-slot array handed to the effects grid adapter in EfectBackGround; this class passes it
     * on but does not write it.
     */
    public static int[] effect = new int[5];
    String getSelected;
    /**
     * Cell tapped in the picker grid. InsertPhoto, getImageLayout and the layout sizing all read
     * this field rather than a parameter, so it must be set before they run.
     */
    int Selected_OptionPosition_FromGrid;
    /**
     * Drawer row last chosen. It picks the content folder in OpenNormalDialog and InsertPhoto, and
     * decides what a cropped bitmap becomes in onActivityResult.
     */
    int Seleted_OptionPosition_FromSlider;
    /**
     * Static counters shared with other code. ClearSoundButtons and the delete listener lower
     * m_totalTextViewCount while it is positive, and otherwise subtract the item's height from
     * m_AddedViewsHeightText.
     */
    public static int m_totalTextViewCount = 0, m_AddedViewsHeightText = 0;
    private View.OnLongClickListener m_Long_TempClickListener;
    private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
    private float m_dX, m_dY;
    private EditText m_edittext_bubble;
    private View.OnTouchListener m_strecthArrowListener;
    /**
     * Bitmap last passed to getImageLayout; the effect task builds its variants from this bitmap.
     */
    Bitmap bmpOriginal;
    private View.OnTouchListener m_rotateViewListener;
    public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
    private AbsoluteLayout.LayoutParams m_layoutParamRight;
    double fingerRotation;
    /**
     * Side length the resize and text code give the control buttons when re-placing them: 50, 80
     * or 60 px depending on the canvas height band.
     */
    private int m_deleteEditHeightwidth;

    ImageView Dragable_Source;
    ImageView[] Drable_Images;
    int DragableSourcecount;
    /**
     * Ids of placed sound containers, appended once per sound item; ClearSoundButtons matches them
     * against the entries in m_arrSignObjects.
     */
    public static List<Integer> ListSoundID = new ArrayList<Integer>();
    public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
    public static List<Integer> ListViewID = new ArrayList<Integer>();
    /**
     * One ViewsVo per placed item, newest first. The long-click, tick and delete listeners act
     * only when the view's id equals an entry's getViewId().
     */
    public static ArrayList<ViewsVo> m_arrSignObjects;

    /**
     * Inner layout of the newest item, holding its image, or its animation view followed by the
     * image; it is child 1 of the item's container.
     */
    public static AbsoluteLayout m_absZoomlayout;
    /**
     * Drawer row icons, in the same order as the Array_of_select_action_txt titles they are paired
     * with.
     */
    Integer[] imageId = { R.drawable.op_background,
            R.drawable.op_insertpic, R.drawable.op_addsound,
            R.drawable.op_addwidget, R.drawable.op_addtext,
            R.drawable.op_addcaption, R.drawable.op_animation,
            R.drawable.op_create_character_icon, R.drawable.op_aboutus };
    private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
    /**
     * m_absolutelayout is the canvas every item is added to and whose background the background
     * option sets. m_absTextlayout is the container of the newest item and is reassigned by each
     * getImageLayout call.
     */
    public static AbsoluteLayout m_absolutelayout, m_absolutelayout_music,
            m_absTextlayout;
    private AbsoluteLayout.LayoutParams m_layoutparams, m_layoutParam_Color;
    AnimationDrawable Sprite_animation = new AnimationDrawable();

    public static ImageButton Img_btn_tab_previous, Img_btn_tab_next,
            Img_btn_tab_share, img_btn_preview, Img_btn_logout,
            Img_btn_fontStyle, Img_btn_colorIcon, Img_btn_sound_preview,
            Img_btn_preview_fullView, img_btn_cancel_preview;
    public static SlidingDrawer sliding_drawer;
    ImageView btn_open_slider;
    public static int tabscount;

    float viewRotation;
    public static View share_view;
    /**
     * Fixed first cells of the background grid: index 0 is the gallery, 1 the camera, 2 to 8
     * colours. Its length of 9 is the offset where stored background files start, so grid cell 9
     * maps to the first file.
     */
    private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
            R.color.Aqua, R.color.BlueViolet, R.color.Violet,
            R.color.Chocolate, R.color.BlanchedAlmond, R.color.Cornsilk,
            R.color.Red, };

    public static Button m_btnZoom, m_btnEffect, m_btnRight, m_btnRotate,
            m_btnSDeleteImage, m_btnSoundPreview;
    private int m_height, m_viewsAddedHeightEmotions;
    private AbsoluteLayout.LayoutParams m_layoutParamRotate,
            m_layoutparam_soundPreview, m_layoutParam_Edittext,
            m_layoutParam_Font, m_layoutParam_CustomEdittext;
    Typeface tf, temptf;

    private Integer[] array_caption = {};
    InputStream is;
    private Context m_context;
    private ImageView m_ivImage;


    AbsoluteLayout abs_effect = null;
    private ImageView m_ivtmpImage, m_ivtempImageMusic;
    File file_fordelete;
    public static View ViewForDelete;
    /**
     * Static kit list, set from Activity_Splash_Login.ArrayList_Images when a kit download
     * completes.
     */
    public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
    String customer_ID;

    File dir;
    File[] dirFiles, dirFilesMusic;
    /**
     * Canvas height, captured by the first global layout of the canvas. It is 0 before that, which
     * puts early items in the smallest size band.
     */
    private int m_absHeight;
    String tagAnimorNot = "";
    private float m_oldDist = 1f;
    private float m_oldX = 0f, m_oldY = 0f;
    /**
     * Item display size chosen from the screen height: 150 px up to 500, 250 px at 900 and above,
     * 200 px in between. de_width and de_height are the screen pixels read in onCreate.
     */
    int temp_hight = 0, temp_width = 0, de_width, de_height;
    FileInputStream fis;
    FileDescriptor fd;
    /**
     * Rotation angle in degrees left by the last rotate gesture; the next gesture starts from it.
     */
    float temp;
    FasterAnimationsContainer mFasterAnimationsContainer;
    private Display m_screen;
    private Dialog m_dialog;

    private LinearLayout m_llTopLayout;
    ViewTreeObserver m_vtoTree;
    private View.OnTouchListener m_soundTouchListener;
    Uri uriMusicPath;
    String strMusicPath, strOrientation;
    private View.OnTouchListener m_TemptouchImageListener;
    private static final int RESULT_LOAD_MUSIC = 400;
    public static final int MEDIA_TYPE_IMAGE = 200;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Shared player for sound items. The music pick creates it, placing a stored sound releases
     * and replaces it, and the preview button pauses or replaces it.
     */
    public static MediaPlayer media_player;
    String strURL;
    /**
     * Set to true whenever a purchase outcome is recorded; this class only writes it.
     */
    public static Boolean isRequestCodeOK = false;
    IabHelper mHelper;

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    ImageView iv_absolute;
    List<Image> lcs;
    ImageAdapter adapter;
    ListView list_slider;
    /**
     * Kit images fetched by DownloadURLs, in response order. Its onPostExecute saves them, sizes
     * the picker from them and then clears the list.
     */
    ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

    /**
     * The billing listeners are built in the constructor so they exist before onCreate starts the
     * billing helper; m_context is set again in onCreate.
     */
    public ActivityPanel2() {
        m_context = this;

        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

            @Override
            public void onQueryInventoryFinished(IabResult result,
                    Inventory inventory) {
                // The inventory result is only checked for a destroyed helper or a failure;
                // nothing from the inventory is used.
                if (mHelper == null || result.isFailure())
                    return;

            }
        };

        // Every outcome records the payment for the panel of the current tab
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

            @Override
            public void onIabPurchaseFinished(IabResult result,
                    Purchase purchase) {
                // The chosen kit file is deleted first, whatever the result. file_fordelete is set
                // when a paid or other-kit cell is picked, before the buy button can start this
                // flow.
                file_fordelete.delete();
                // A null helper means onDestroy already ran. In that case a payment is recorded
                // only for the already-owned response, and every other result is dropped.
                if (mHelper == null) {


                    // Both the result's hashCode and its message text must match the already-owned
                    // case for the payment to be saved.
                    if (result.hashCode() == 7
                            && result
                                    .getMessage()
                                    .contains(
                                            "Unable to buy item (response: 7:Item Already Owned)")) {
                        isRequestCodeOK = true;
                        // The current tab index picks which panel class records the payment, from
                        // 0 for ActivityPanel1 to 5 for ActivityPanel6; any other index saves
                        // nothing.
                        int tab = Android_tab_container.tabHost.getCurrentTab();
                        // ActivityPanel1.REQUEST_CODE_INAPPPURCHASE works as a one-shot latch. The
                        // buy button sets it to 123 and the first recorded payment moves it to
                        // 124, so this callback and onActivityResult together save a purchase at
                        // most once.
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
                            }
                        }

                    }

                    return;
                }
                // verifyDeveloperPayload fails only for a null purchase, and this branch records
                // the payment the same way the success path below does.
                if (!verifyDeveloperPayload(purchase)) {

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
                        }

                    }
                    return;
                }

                // Success path: the same tab dispatch and latch as above.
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
                    }
                }
            }
        };

    }


	// UI Components

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panel2);
		m_context = this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen size in pixels. getImageLayout picks item sizes from de_height, and the landscape
		// drawer width and the sound item placement use de_width.
		de_width = metrics.widthPixels;
		de_height = metrics.heightPixels;
		// The billing helper is created for each activity and released in onDestroy. Setup is
		// asynchronous, and the inventory is queried only once setup reports success.
		mHelper = new IabHelper(this,
				AppConstant.TAG_KWKComicLicenseKey);
		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
				} else {
					if (mHelper == null)
						return;
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}

		});
		// Reads a JSON list of Image objects saved in preferences and turns it into lcs with Gson;
		// the TypeToken keeps the generic element type available at runtime.
		String tasks = GetSharePreference.GetInstance(m_context)
				.GetStringPreferences(AppConstant.TAG_Arraylist_name);
		Type collectiontype = new TypeToken<List<Image>>() {
		}.getType();
		Gson gson = new Gson();
		lcs = gson.fromJson(tasks, collectiontype);
		// getExtras() returns null when the starting intent has no extras, and the next lines
		// would then throw, so callers must pass "tabscount" and "Ori".
		Bundle bundle = getIntent().getExtras();
		tabscount = bundle.getInt("tabscount");
		strOrientation = bundle.getString("Ori");

		// Array of actions
		String[] ActionArea = getResources().getStringArray(
				R.array.Array_of_select_action_txt);
		// Pairs each action title with the icon at the same index in imageId.
		CustomList adapter = new CustomList(this, ActionArea, imageId);
		colorPickerDialog = new ColorPickerDialog();
		colorPickerDialog.initialize(R.string.dialog_title, new int[] {
				Color.CYAN, Color.LTGRAY, Color.BLACK, Color.BLUE, Color.GREEN,
				Color.MAGENTA, Color.RED, Color.GRAY, Color.YELLOW }, Color.YELLOW, 3,
				2);
		// A picked colour goes to m_edittext_bubble, the text field of the newest text item,
		// whichever item's colour button opened the picker.
		colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {

					@Override
					public void onColorSelected(int color) {
						m_edittext_bubble.setTextColor(color);
					}

				});
		// Both lists are filled in the same order, so index i names the same font in each.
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
		// Starting state: the next, previous and cancel-preview buttons are hidden; the preview
		// button, the drawer and logout are shown.
		Img_btn_tab_next.setVisibility(View.GONE);
		Img_btn_tab_previous.setVisibility(View.GONE);
		img_btn_preview.setVisibility(View.VISIBLE);
		sliding_drawer.setVisibility(View.VISIBLE);
		Img_btn_logout.setVisibility(View.VISIBLE);

		// Backgrounds come from a folder under the app's internal files directory. "AppBack.Png" is
		// used for "Port" and "AppBack_Hori.Png" for any other orientation.
		dir = new File(
				m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_AppBackground);
		// The background is applied only when the folder exists and lists at least one file, and
		// both length tests mean the same thing. If the expected file is absent, decodeFile
		// returns null.
		if (dir.exists()) {
			dirFiles = dir.listFiles();
			if (dirFiles.length > 0 || dirFiles.length != 0) {
				Bitmap bitmap;
				// Only the exact string "Port" chooses the portrait image.
				if (strOrientation.equals("Port")) {
					bitmap = BitmapFactory
							.decodeFile(new File(dir, "AppBack.Png").getPath());
				} else {
					bitmap = BitmapFactory
							.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
				}
				BitmapDrawable br = new BitmapDrawable(bitmap);
				m_absolutelayout.setBackgroundDrawable(br);

			}
		}

		m_ivImage = (ImageView) findViewById(R.id.ivCardView);
		m_llTopLayout = (LinearLayout) findViewById(R.id.llBottomLayout);

		// Starts a new list for this activity. The field is static, so every reader sees the list
		// of the panel created last.
		m_arrSignObjects = new ArrayList<ViewsVo>();
		RelativeLayout.LayoutParams rl_pr = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_absolutelayout.setLayoutParams(rl_pr);
		// Getting the screen width
		m_screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		m_DisplayWidth = m_screen.getWidth();
		// Read before the first layout pass, so this is normally 0 here.
		m_AddedViewsHeightText = m_llTopLayout.getHeight();

		// The canvas height is only known after layout. The listener stores it once and removes
		// itself, so later layouts do not change m_absHeight.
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
		// If the asset cannot be loaded, Typeface.create with a null family gives the default
		// typeface, so tf is never left null.
		try {
			tf = Typeface.createFromAsset(getAssets(), "HELVNEUECE-LI.PFM");
		} catch (Exception e) {
			tf = Typeface.create(fontPath, Typeface.NORMAL);
		}
		btn_open_slider = (ImageView) findViewById(R.id.handle);
		// The handle arrow points right while the drawer is open and left while it is closed.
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

		txt_select_action = (TextView) findViewById(R.id.selectaction);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrool_panel_option);
		txt_select_action.setTypeface(tf);
		list_slider = (ListView) findViewById(R.id.list_sliding);
		list_slider.setAdapter(adapter);
		list_slider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// The drawer row text is looked up only to remember it; dispatch uses the stored
				// position, after the drawer has closed.
				Selected_OptionFrom_Slider = getResources()
						.getStringArray(R.array.Array_of_select_action_txt)[position];
				Seleted_OptionPosition_FromSlider = position;
				sliding_drawer.close();
				Selected_Option_FromAction();

			}

		});

		// In landscape, "AppBack_Hori.Png" is used whatever "Ori" says. The drawer is pinned to the
		// right edge at two thirds of the screen width, e.g. 1920 px wide gives 1280 px.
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
							.decodeFile(new File(dir, "AppBack_Hori.Png").getPath());
					BitmapDrawable br = new BitmapDrawable(bitmap);
					m_absolutelayout.setBackgroundDrawable(br);

				}
			}

			RelativeLayout.LayoutParams parm_sliding = new RelativeLayout.LayoutParams(
					(de_width * 2) / 3, LayoutParams.WRAP_CONTENT);
			parm_sliding.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sliding_drawer.setLayoutParams(parm_sliding);

			// The margins are set on the params object already given to the drawer, so they apply
			// at its next layout.
			int height_tab = Android_tab_container.tab_height;
			// Leaves the tab bar height plus 70 px free at the bottom; for example, a 120 px tab
			// bar gives a 190 px margin.
			parm_sliding.bottomMargin = height_tab + 70;
			parm_sliding.topMargin = img_btn_preview.getLayoutParams().height;
		}
	}

	/**
	 * Dispatches the stored drawer position: 0 to 4, 6 and 7 open the picker dialog, 5 places a
	 * caption at once, and 8 loads the About us text; other positions do nothing.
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
			// Captions need no grid: the edtback bitmap becomes both the invisible sizing image
			// and the text field's background.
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
			// strURL is a shared field that GetAboutUS reads in the background, so it is set
			// before execute().
			strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_AboutUS;
			new GetAboutUS().execute();
			break;

		default:
			break;
		}
	}

 
	// Each Slider option item shows own images.
	public void OpenNormalDialog(final Context ct, final int Option, final String ForWhat)
	{
		  // Builds the picker dialog. ForWhat "kitimage" shows a kit for sale with a buy button,
		  // "free_kitimage" shows a free kit with a download button, and any other value shows the
		  // grid for the current drawer option. Each branch sizes an int array that is passed as
		  // the grid adapter's items.
		  final Dialog dialog = new Dialog(ct);
		  
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     
		    // Use the custom_alert layout
		    dialog.setContentView(R.layout.custom_alert);
		      
 		    TextView txt = (TextView) dialog.findViewById(R.id.txt_enter_panel);
		    
		    txt.setTypeface(tf);  
		   
		    txt.setText( ct.getResources().getString(R.string.select_background));
		    
 	        ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
	    	ImageButton img_btn_start =  (ImageButton) dialog.findViewById(R.id.img_btn_start);
	    	// The start button and the list of the shared custom_alert layout are not used here;
	    	// the grid takes their place.
	    	img_btn_start.setVisibility(View.GONE);
	    	
	    	ListView list_splash = (ListView) dialog.findViewById(R.id.list_splash);
	    	list_splash.setVisibility(View.GONE);
	    	GridView grid_splash = (GridView) dialog.findViewById(R.id.grid_splash);
	    	grid_splash.setVisibility(View.VISIBLE);
	    	
	    	// The layout's login button doubles as the buy or download button; its text decides
	    	// which of the two actions the click listener below runs.
	    	final Button img_btn_buy =  (Button) dialog.findViewById(R.id.img_btn_login);
	    	
	    	 int[] Aritems;
	    	/*
	    	 *  Get resource According to Position 
	    	 * */
	    	  if(ForWhat.equals("kitimage"))
	    	  {
	    		  	 img_btn_start.setVisibility(View.GONE);
	    		  	 
	    		  	 img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
	    		  	 
	    		  	 img_btn_buy.setVisibility(View.VISIBLE);
	    		  	 
	    		  	 img_btn_buy.setTypeface(tf);
	    		  	 
	    		  	 // The label ends in "$" plus KitPrise, so "0.99" gives "... $0.99". The click
	    		  	 // listener later looks for "Buy" in this text to choose the purchase flow.
	    		  	 img_btn_buy.setText( ct.getResources().getString(R.string.enter_buy) + " "+"$"+KitPrise );
	    		  	 
	    		  	 // One cell per image DownloadURLs collected. That task clears
	    		  	 // ArrayList_Images right after this call, so the size must be read now.
	    		  	 Aritems = new  int[ArrayList_Images.size()];	    		  	 
	    		  	 
	    		  	   
				    txt.setText( ct.getResources().getString(R.string.select_supermankit));
				    ImageAdapter adapter = new ImageAdapter(m_context,Aritems, null, Seleted_OptionPosition_FromSlider, null, "kitimage");
				    grid_splash.setAdapter(adapter);
				    // The shared grid listener set after the switch replaces this null for both
				    // kit modes.
				    grid_splash.setOnItemClickListener(null);
		    	    
	    	  }else if(ForWhat.equals("free_kitimage"))
	    	  {
	    		  	 img_btn_start.setVisibility(View.GONE);
	    		  	 
	    		  	 img_btn_buy.setBackground(ct.getResources().getDrawable(R.drawable.input));
	    		  	 
	    		  	 img_btn_buy.setVisibility(View.VISIBLE);
	    		  	 
	    		  	 img_btn_buy.setTypeface(tf);
	    		  	 
	    		  	 img_btn_buy.setText( ct.getResources().getString(R.string.enter_download));
	    		  	 
	    		  	 // Same layout as the paid kit view, but the button text makes the click
	    		  	 // listener start a free download.
	    		  	 Aritems = new  int[ArrayList_Images.size()];	    		  	 
	    		  	 
	    		  	   
				    txt.setText( ct.getResources().getString(R.string.select_supermankit));
				    ImageAdapter adapter = new ImageAdapter(m_context,Aritems, null, Seleted_OptionPosition_FromSlider, null, "free_kitimage");
				    grid_splash.setAdapter(adapter);
				    grid_splash.setOnItemClickListener(null);
	    	  } else{ 
	    	   
 	    	     switch (Seleted_OptionPosition_FromSlider) 
	    	{
	    	
				case 0:
					// Background folder; its files come after the fixed gallery, camera and colour
					// cells.
					String path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_Background;
	
					dir = new File(path);
	
					// Cell count is the length of Array_of_grid_item plus the number of stored
					// files; for example, 9 entries and 4 files give 13. With no folder, or an
					// empty one, only the fixed cells are shown.
					if (dir.exists()) {
						dirFiles = dir.listFiles();
	
						if (dirFiles.length > 0 || dirFiles.length != 0) {
							Aritems = new int[getResources().getIntArray(R.array.Array_of_grid_item).length + dirFiles.length];
							
							 txt.setText( getResources().getString(R.string.select_background));							
				
							grid_splash
									.setAdapter(new ImageAdapter(
											ActivityPanel2.this,
											Aritems,
											null,
											Seleted_OptionPosition_FromSlider,
											null, ""));
						} else if (dirFiles.length <= 0) {
							Aritems = new int[getResources().getIntArray(
									R.array.Array_of_grid_item).length];
							
							 txt.setText( getResources().getString(R.string.select_background));
	 	
							grid_splash
									.setAdapter(new ImageAdapter(
											ActivityPanel2.this,
											Aritems,
											null,
											Seleted_OptionPosition_FromSlider,
											null, ""));
						}
	
					} else {
	
						Aritems = new int[getResources()
								.getIntArray(R.array.Array_of_grid_item).length];
						 txt.setText( getResources().getString(R.string.select_background));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null, ""));
	
					}
	
					break;
	
				case 1:
					path = m_context.getFilesDir()
					+ File.separator
					+ AppConstant.TAG_KWKComic
					+ File.separator
					+ AppConstant.TAG_Folder_Character;
					
					dir = new File(path);
					// listFiles returns null for a missing folder, hence the null test before the
					// length test.
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
						// Two extra cells for gallery and camera come before the files, which is
						// why InsertPhoto reads file index grid position minus 2; cell 5, for
						// example, is the fourth file.
						Aritems = new int[dirFiles.length+2];
						 txt.setText( getResources().getString(R.string.insert_photo));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null,""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
						
						
					break;
				case 2:
					path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_Music;
	
					dir = new File(path);
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
					// One extra cell, position 0, opens the system music picker. Stored file i
					// sits at cell i + 1, matching the minus 1 used when the sound is placed.
					Aritems = new int[dirFiles.length+1];
					 txt.setText( getResources().getString(R.string.add_sound));
					grid_splash.setAdapter(new ImageAdapter(this, Aritems,
							null, Seleted_OptionPosition_FromSlider, null, ""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
					break;
					
				case 3:
					// add widgets
					
					path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_Widget;
	
					dir = new File(path);
					 txt.setText( getResources().getString(R.string.add_widgets));
					// With a missing folder or no files, no adapter is set, so the dialog opens
					// with an empty grid.
					if (dir.exists()) {
						dirFiles = dir.listFiles();
						if (dirFiles.length > 0) {
							Aritems = new int[dirFiles.length];
							grid_splash.setAdapter(new ImageAdapter(this, Aritems,
									null, Seleted_OptionPosition_FromSlider, null,""));
						
						}
						
					} 
					
					break;
					
				case 4:
					// For Add text
					
					path = m_context.getFilesDir()
					+ File.separator
					+ AppConstant.TAG_KWKComic
					+ File.separator
					+ AppConstant.TAG_Folder_ChatBubble;
					
					dir = new File(path);
					dirFiles = dir.listFiles();
					if (dirFiles == null) dirFiles = new File[0];
					
					// listFiles returns null for a missing folder, which is treated as an empty
					// chat bubble folder.
					Aritems = new int[dirFiles.length];
					
					// Add Custom Chat-bubbles
					File dirCustomChatBubble = new File(m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_ChatBubble_Custom);
					// Custom bubbles are counted after the regular ones, and InsertPhoto treats
					// any cell at or past the regular count as a custom bubble; for example, 6
					// bubbles and 2 custom ones make cells 6 and 7 custom.
					if(dirCustomChatBubble.exists())
					{
						File [] dirFilesCustomChatBubble = dirCustomChatBubble.listFiles();
						
						Aritems = new int[dirFiles.length+dirFilesCustomChatBubble.length];
					
					}
					
					 txt.setText( getResources().getString(R.string.add_text));
 				     
					grid_splash.setAdapter(new ImageAdapter(this, Aritems,
							null, Seleted_OptionPosition_FromSlider, null, ""));
					break;
				// Only the heading is set; the caption drawer choice is handled in
				// Selected_Option_FromAction without this dialog.
				case 5:
					//for caption
					 txt.setText( getResources().getString(R.string.add_caption));
 					break;
	
				case 6:
					
					path = m_context.getFilesDir()
							+ File.separator
							+ AppConstant.TAG_KWKComic
							+ File.separator
							+ AppConstant.TAG_Folder_AnimationGIF;
	
					dir = new File(path);
					
					dirFiles = dir.listFiles();
					
					// Animations and customizable characters follow the same pattern: one cell per
					// file, or a toast and an empty grid when there are none.
					if(dirFiles != null && dirFiles.length>0)
					{
						Aritems = new int[dirFiles.length];
						 txt.setText( getResources().getString(R.string.add_animation));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null, ""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
						
						
					break;
					
				case 7:
					path = m_context.getFilesDir()
					+ File.separator
					+ AppConstant.TAG_KWKComic
					+ File.separator
					+ AppConstant.TAG_Folder_Customizable_Character;
					
					dir = new File(path);
					
					dirFiles = dir.listFiles();
					
					if(dirFiles != null && dirFiles.length>0)
					{
						Aritems = new int[dirFiles.length];
						 txt.setText( getResources().getString(R.string.customizable_char));
						grid_splash.setAdapter(new ImageAdapter(this, Aritems,
								null, Seleted_OptionPosition_FromSlider, null, ""));
					} else {
						Toast.makeText(m_context, "No Files to show.", Toast.LENGTH_LONG).show();
					}
						
						
				
 					
					break;
	
				default:
					break;
				}	
	    }
	    // Applies to every branch, including the kit views.
	    grid_splash.setNumColumns(3);
	    	
	 
	    	// One listener serves every branch. A kit view cell places the item through
	    	// InsertPhoto; otherwise the drawer option decides. The dialog is dismissed after the
	    	// action either way.
	    	grid_splash.setOnItemClickListener(new AdapterView.OnItemClickListener() {				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					
					// Stored before any action because InsertPhoto and getImageLayout read the
					// field rather than a parameter.
					Selected_OptionPosition_FromGrid = position;
					
					 if(ForWhat.equals("kitimage"))
		    	     {
		    	    	 InsertPhoto();
				     
					 } else
					 {
	 			switch (Seleted_OptionPosition_FromSlider) {
	
				case 0:
 					
					// Background cells: 0 opens the gallery, 1 the camera, 2 to 8 take the colour
					// at the same index of Array_of_grid_item, and 9 onward are stored background
					// files.
					if(Selected_OptionPosition_FromGrid == 0)
					{
						// Pick a picture from the gallery
					
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), RESULT_LOAD_IMAGE);
						
 					} else if(Selected_OptionPosition_FromGrid == 1)
					{
 						// Take a photo with the camera
					 	captureImage();
 					}else if(Selected_OptionPosition_FromGrid < mThumbIds.length)
					{
 						//Set Background color
 						
						m_absolutelayout.setBackgroundColor(getResources().getIntArray(R.array.Array_of_grid_item)[Selected_OptionPosition_FromGrid]);	

					}  else 
					{
						// Use a stored background image
						
						dir = new File (
								m_context.getFilesDir() + 
								File.separator+AppConstant.TAG_KWKComic
								+ File.separator + AppConstant.TAG_Folder_Background );
	
						// The folder is listed again now. Stored files start after the nine fixed
						// cells, so cell 9 maps to index 0.
						dirFiles = dir.listFiles();
						
						String imagename = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getName();
						// The kit id is the text between "_KitID" and "_TypeID", so
						// "x_KitID12_TypeID1..." gives "12". A name without these markers makes
						// split return one element, and indexing [1] then throws.
						String [] itemsKitid = imagename.split("_KitID")[1].split("_TypeID");
						
						KitID = String.valueOf(itemsKitid[0]);
						
						// The type id must be numeric
						Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
						 	
						// A non-numeric kit id throws NumberFormatException here.
						int kitID = Integer.parseInt(KitID);
						
					
						String [] itemsPrise = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getName().split("_Price")[1].split("_PID");
						 
						KitPrise = String.valueOf(itemsPrise[0]);
							
						// Kit 0 is content usable without purchase and is applied directly as the
						// canvas background.
						if(kitID == 0)	{
							
							Bitmap bitmap=BitmapFactory.decodeFile(
									dirFiles[position - mThumbIds.length].getPath()); 
							
							
							BitmapDrawable br = new BitmapDrawable(bitmap);
							m_absolutelayout.setBackgroundDrawable(br);
						
							
						}else if(!(kitID==0) &&  dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getPath().toLowerCase().contains("_Paid".toLowerCase())){
							
 							// The stored customer id "Skip" means no login, so the login dialog
 							// opens instead of the download.
 							if(GetSharePreference.GetInstance
									   (m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
							{
								OpenAlertDilog("Login");
								
 							}else
							{

								// The file is kept so the purchase callback can delete it, and so
								// the buy button can read the product id from its name.
								file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length];
								KitID =  String.valueOf(kitID);
								
								 							   // Saved to preferences because the static
								 							   // savePayment reads the kit id from there, not from
								 							   // this field.
								 							   GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
								 							    // Fetches the kit's images; DownloadURLs then
								 							    // reopens this dialog in a kit mode.
								 							    new DownloadURLs().execute();
							}
							
						} else if(!(kitID==0) && dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length].getPath().toLowerCase().contains("_Kitimage".toLowerCase()))
						{
	 						
							// Same login check and download as the paid branch, for files marked
							// as images of another kit.
							if(GetSharePreference.GetInstance
									   (m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip"))
							{
								OpenAlertDilog("Login");
								
 							}else
							{
								file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - mThumbIds.length];
								KitID =  String.valueOf(kitID);
								
								   GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
								    
							    new DownloadURLs().execute();
							}
							 
							
						}else{
							
							// Set available background
							Bitmap bitmap=BitmapFactory.decodeFile(
									dirFiles[position - mThumbIds.length].getPath()); 
							
							
							// Any other non-zero kit file is shown directly as the background.
							BitmapDrawable br = new BitmapDrawable(bitmap);
							m_absolutelayout.setBackgroundDrawable(br);
						
						}
					}
					
					
					break;
	
				case 1:
 					
					// Character cells: 0 opens the gallery, 1 the camera, and the others are
					// stored characters placed by InsertPhoto.
					if(Selected_OptionPosition_FromGrid == 0)
					{
						// Pick a picture from the gallery
						
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), RESULT_LOAD_IMAGE);
						
					} else if(Selected_OptionPosition_FromGrid == 1)
					{
						// Take a photo with the camera
 						captureImage();
						
 					}  else 
					{
						//Insert photo in canvas
						InsertPhoto();
					 
 					}
 					
					break;
	
				case 2:
 
	 				// Sound cells: 0 opens the system audio picker, whose result places the sound
	 				// later; other cells place a stored sound straight away.
	 				if(Selected_OptionPosition_FromGrid == 0)
					{
						// Pick a sound
						
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(
								Intent.createChooser(i, "Select Picture"), RESULT_LOAD_MUSIC);
				
					}  
					else 
					{
						//Insert photo in canvas
						InsertPhoto();
					 
 					}
					
					break;
 
 				// Widgets, text bubbles, captions, animations and customizable characters have no
 				// fixed cells, so every cell goes straight to InsertPhoto.
 				case 3:
 
 						//Insert photo in canvas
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
					
				    // Dismissed once the action has started or finished; activities started above
				    // report back to onActivityResult.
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
					
					// Text containing "Buy" starts billing; any other text, which is set for free
					// kits, starts a free kit download.
					if(img_btn_buy.getText().toString().contains("Buy"))
					{
					    // The product id is the text between "_PID" and "_ImageID" in the chosen
					    // file name, so "..._PIDkit_a_ImageID7.png" gives "kit_a".
					    String strProductID = String.valueOf(file_fordelete.getName().split("_PID")[1].split("_ImageID")[0]);
					    
					    String payload = "";
					    
				
				         // Arms the one-shot latch so the purchase outcome is recorded once.
				         ActivityPanel1.REQUEST_CODE_INAPPPURCHASE =  123;
				         // 10001 is the request code the billing helper later matches in
				         // handleActivityResult. The empty payload passes verifyDeveloperPayload,
				         // which only rejects a null purchase.
				         mHelper.launchPurchaseFlow(ActivityPanel2.this, strProductID, 10001,   
					    	      mPurchaseFinishedListener, payload);
					    	
					    	if(dialog.isShowing())
					    	dialog.dismiss();
 						
						
					}else
					{
							
							// Hands the free download to Activity_Splash_Login with this dialog's
							// context.
							Activity_Splash_Login.Download_InApp_KitFree("", ct, "free_Kitimage");
						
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
	 	// Disposing the helper releases its billing service connection; setting it to null lets
	 	// the purchase callback detect a destroyed activity.
	 	if (mHelper != null) mHelper.dispose();
		mHelper = null;
		
			super.onDestroy();
	}
	
	
	/**
	 * Records a purchase for the current customer and kit. It is static so each panel's purchase
	 * callback can call it with only a Context. Both ids come from preferences; the kit id is the
	 * one saved just before the download started.
	 */
	public static void savePayment(Context con){
		
		// The ActivityPanel1 object is made with new and never started; it exists only to create
		// its inner SavePaymentDetail task.
		ActivityPanel1 dp = new ActivityPanel1();
 		
		Context imagecontext =con;
		   
		String customer_ID = GetSharePreference.GetInstance(imagecontext).GetStringPreferences(AppConstant.TAG_customer_ID);
		String KitID = GetSharePreference.GetInstance(imagecontext).GetStringPreferences(AppConstant.TAG_Con_KitID);
 
		 String[] ArrayString=   {
				customer_ID,KitID
			};
		 
		  // Runs ActivityPanel1's task with the customer id as params[0] and the kit id as
		  // params[1].
		  dp.new SavePaymentDetail(con).execute(ArrayString);	    
		
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	     super.onSaveInstanceState(outState);
	     // Keeps the camera target uri across recreation; onRestoreInstanceState reads it back.
	     outState.putParcelable("file_uri", fileUri);
  	}
 	  
 	/**
 	 * Returns a JPEG file in a KWKComic folder on external storage, named IMG_ plus a
 	 * yyyyMMdd_HHmmss timestamp. It returns null when the folder cannot be made or when type is
 	 * not 200.
 	 */
 	private  static File getOutputMediaFile(int type){
	        
 	        File mediaFile = null ;
 	        
 	        File mediaStorageDir = new File(
  	        		Environment.getExternalStorageDirectory(), "KWKComic");

 	        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs())
 	        {
 	            String timeStamp = new SimpleDateFormat(
 	            		"yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
 	         
 
 	            // Create a media file name
 	         
 	            if (type == 200){
 	            	mediaFile = new File(mediaStorageDir.getPath() + File.separator
 	                    + "IMG_" + timeStamp + ".jpg");
 	            }
 	        }

     	return mediaFile; 
	       
 	}

	public Uri getOutputMediaFileUri(int type) {
        // Uri.fromFile throws on a null file, so an unavailable external folder fails here.
        return Uri.fromFile(getOutputMediaFile(type));
    }
	 
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Restores the fileUri saved before recreation so the camera result can be read.
    super.onRestoreInstanceState(savedInstanceState);
    // get the file url
    fileUri = savedInstanceState.getParcelable("file_uri");
     
}

private void captureImage() {
	    // With EXTRA_OUTPUT the camera writes the full image to fileUri and its result intent
	    // carries no image, so the result handler rebuilds the file from fileUri.
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        fileUri = getOutputMediaFileUri(200);
 	     intent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
 	        // start the image capture Intent
 	     startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
     
}


//////////////////  payment

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled; a cancel, including a cancelled purchase, leaves everything
		// as it was. Billing results are offered to the helper first, and the rest are dispatched
		// by request code.
		Bitmap mBitmap = null;
		if (resultCode == RESULT_OK) {
			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled by the helper, so handle it here

				switch (requestCode) {

				case RESULT_LOAD_IMAGE:// PICK FROM GALLERY
					{

						// The spinner is the static pDialog, shared with the async tasks;
						// whichever creates one last owns the field.
						pDialog = new ProgressDialog(m_context);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.setMessage("Decodeing Image..");
						pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

						pDialog.setCancelable(false);
						pDialog.getWindow().setGravity(Gravity.CENTER);
						pDialog.show();

								// The picked uri is resolved to a file path through the MediaStore
								// DATA column. A null path means there is no local file, which
								// sends the uri to the download branch.
								fileUri = data.getData();
								String[] filePathColumn = { MediaStore.Images.Media.DATA };
								Cursor cursor = getContentResolver().query(
										fileUri, filePathColumn, null, null,
										null);
								// Move to first row
								cursor.moveToFirst();
								int columnIndex = cursor
										.getColumnIndex(filePathColumn[0]);
								String picturePath = cursor
										.getString(columnIndex);
								cursor.close();

								if (picturePath != null) {
									Bitmap m_bitmap = BitmapFactory
											.decodeFile(picturePath);

									if (pDialog.isShowing())
										pDialog.dismiss();

									// Images under 2000 px on both sides go straight to cropping,
									// such as 1920 x 1080; a 2048 x 1536 image opens the size
									// alert instead.
									if ((m_bitmap.getWidth() < 2000)
											&& (m_bitmap.getHeight() < 2000)) {
										mFileTemp = new File(picturePath);
										startCropImage(String
												.valueOf(Seleted_OptionPosition_FromSlider));

									} else {
										// Open alert for image size 2000 *
										// 2000
										OpenAlertFor_ImageSize(fileUri,
												picturePath,
												m_bitmap.getHeight(),
												m_bitmap.getWidth());
									}
								} else {
									// The uri path minus its first three characters is treated as
									// the image URL.
									String face = fileUri.getPath();
									String imageUrl = face.substring(3);

									final String urls = imageUrl;
									if (pDialog.isShowing())
										pDialog.dismiss();

									// starting new Async Task
									new DownloadImageFromServer()
											.execute(urls);
								}

					}
					break;
				case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:// CROP FROM CAMERA
					// The camera wrote to fileUri, so its path is the file to crop; data is not
					// read for this request.
					mFileTemp = new File(fileUri.getPath());
					startCropImage(String
							.valueOf(this.Seleted_OptionPosition_FromSlider));

					break;
				case REQUEST_CODE_CROP_IMAGE: // RETURN FROM CROPPING
					try {
						pDialog = new ProgressDialog(m_context);
						pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						pDialog.setMessage("Please wait..");
						pDialog.setCancelable(false);

						pDialog.show();
						// The crop screen returns the cropped file's path in the "Path" extra;
						// without extras, mBitmap stays null.
						Bundle mBundle = data.getExtras();

						if (mBundle != null) {
							String tempPath = mBundle.getString("Path");
							mBitmap = BitmapFactory.decodeFile(tempPath);
						}

						Drawable BackgroundDrawable = new BitmapDrawable(
								mBitmap);
						// The drawer option decides what the crop becomes: option 0 makes it the
						// canvas background, and options 1, 3, 4, 5 and 7 make it a new canvas
						// item. Other options do nothing with it.
						switch (Seleted_OptionPosition_FromSlider) {
						case 0:
							m_absolutelayout
									.setBackgroundDrawable(BackgroundDrawable);
							break;
						case 1:
							// For characters, a PNG copy is written to KWKComic/Cropped.png on
							// external storage, and the bitmap is turned by 90 or 180 degrees
							// according to the source file's EXIF orientation. Any failure leaves
							// the bitmap unturned, but it is still placed.
							try {
								File sdCard = Environment
										.getExternalStorageDirectory();
								File directory = new File(sdCard
										.getAbsolutePath() + "/KWKComic/");
								directory.mkdirs();
								File imageFile = new File(directory,
										"Cropped.png");
								FileOutputStream fos = new FileOutputStream(
										imageFile);
								mBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
								fos.flush();
								fos.close();
								ExifInterface exif = new ExifInterface(mFileTemp.getPath());
							    int orientation = exif.getAttributeInt(
							            ExifInterface.TAG_ORIENTATION, 1);

							    switch (orientation) {
							        case ExifInterface.ORIENTATION_ROTATE_180:
							        	mBitmap = RotateBitmap(mBitmap, 180);
							            break;
							        case ExifInterface.ORIENTATION_ROTATE_90:
							        	mBitmap = RotateBitmap(mBitmap, 90);
							            break;
							    }
							    
							} catch (Exception e) {

							}
							
							// Set image Layout

							getImageLayout(mBitmap, "");
							break;
						case 3:
							getImageLayout(mBitmap, "");
							break;
						case 4:
							getImageLayout(mBitmap, "");
							break;
						case 5:
							getImageLayout(mBitmap, "");

							break;
						case 7:
							getImageLayout(mBitmap, "");

							break;
						}
						
						if (pDialog.isShowing())
							pDialog.dismiss();
					} catch (Exception e) {
						if (pDialog.isShowing())
							pDialog.dismiss();
					}
					break;
				case RESULT_LOAD_MUSIC:// PICK MUSIC FILE
					// The picked uri is kept for the preview fallback and its path for the preview
					// button's tag. A player is prepared before InsertPhoto places the sound item,
					// which starts it.
					if (data != null) {
						if (data.getData() != null) {
							Uri pickedSound = data.getData();
							
							uriMusicPath=pickedSound;
							strMusicPath=pickedSound.getPath();
							try {
								media_player = MediaPlayer.create(m_context,
										pickedSound);
								InsertPhoto();
							} catch (Exception e) {
							}
						}
					}
					break;

				default:
					break;
				}
				// Passed to the superclass only for results the billing helper did not take.
				super.onActivityResult(requestCode, resultCode, data);
			} else { // handled by the in-app billing helper

				// The helper took this as a purchase result. The payment is recorded here as well,
				// under the same latch as the purchase callback, so only the first of the two
				// saves.
				isRequestCodeOK = true;
				int tabId = Android_tab_container.tabHost
						.getCurrentTab();

				if (ActivityPanel1.REQUEST_CODE_INAPPPURCHASE == 123) {
					switch (tabId) {
					case 0:
						ActivityPanel1.savePayment(m_context);

						ActivityPanel1.REQUEST_CODE_INAPPPURCHASE++;
						break;
					case 1:
						savePayment(m_context);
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
	}

	@Override
	public void onClick(View view) {

		// Top bar buttons: preview hides the tabs, cancel shows them, next and previous switch
		// tabs through the container, and logout resets the login state.
		switch (view.getId()) {
		case R.id.btn_cancel_preview: {
			Android_tab_container.Visible_Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.GONE);
		}
			break;
		case R.id.img_btn_preview: {
			Android_tab_container.Hidetabs();
			Img_btn_preview_fullView.setVisibility(View.VISIBLE);
		}
			break;
		case R.id.img_btn_preview_fullview: {
			Android_tab_container.Open_Preview_Dialog(m_context, "");
		}
			break;
		case R.id.img_btn_tab_share: {
			Android_tab_container.IntentShare(m_context, "Share");

		}
			break;
		case R.id.img_btn_tab_next: {
			Android_tab_container.Goto_nextTab();
		}
			break;
		case R.id.img_btn_tab_previous: {
			Android_tab_container.Goto_prevoiusTab();
		}
			break;
		case R.id.img_btn_logout: {

			// finish() only schedules closing, so the preference update and the splash restart
			// below still run.
			finish();
			GetSharePreference.GetInstance(m_context).saveBooleanPreferences(
					"IsLogin", false);
			// The splash screen restarts only when removing the login images reports success.
			boolean issuc = Activity_Splash.Delete_LoginImages_Reload(m_context);
			if (issuc) {

				Intent intent = new Intent(m_context,
						com.sytanix.kwkcomic.Activity_Splash.class);
				startActivity(intent);
			}

		}
			break;
		case R.id.img_btn_coloricon:
           OpenColor_PickerDialog();
			break;
		case R.id.img_btn_fontstyleicon: {
			try{
			// Any failure while showing the font dialog is swallowed.
			FontPickerDialog dlg = new FontPickerDialog();
			dlg.show(getFragmentManager(), "font_picker");
			}catch(Exception e)
			{
				
			}
		}
			break;
		}
	}

	public void InsertPhoto()
	{
		// Places the item for the current grid cell. It lists the drawer option's folder again and
		// parses kit id, type id and price from the file name. Kit 0, or a file marked neither
		// "_Paid" nor "_Kitimage", is placed at once; other kits require login and then start
		// DownloadURLs.
		Bitmap bitmap_image = null;
		int num = 0;
		switch (Seleted_OptionPosition_FromSlider) 
		{
			case 0:
				// Uses the grid cell as an index into mThumbIds.
				bitmap_image= BitmapFactory.decodeResource(m_context.getResources(), mThumbIds[Selected_OptionPosition_FromGrid]);
				getImageLayout(bitmap_image,"S");
			break;
			case 1: //Character
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
				dirFiles = dir.listFiles();
				
				// Cells 0 and 1 are the gallery and camera, so the file index is the cell minus 2.
				String filename = dirFiles[Selected_OptionPosition_FromGrid-2].getName();
				String[] namesplit_KitID = filename.split("_KitID");
				KitID = String.valueOf(namesplit_KitID[1].split("_TypeID")[0]);
				String[] namesplit_TypeID =filename.split("_TypeID");
				// Only the first character after "_TypeID" is parsed, so "_TypeID12" gives 1; a
				// non-digit throws NumberFormatException.
				int TypeID = Integer.parseInt(String.valueOf(namesplit_TypeID[1].charAt(0)));
				num=Integer.parseInt(KitID);
				String[] namesplit_Price =dirFiles[Selected_OptionPosition_FromGrid-2].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price[1].split("_PID")[0]);
				
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
					getImageLayout(bitmap_image,"S");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					// "Skip" as the customer id means the user has not logged in.
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						// Kept so the purchase flow can delete it and read the product id from its
						// name.
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid-2];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) // Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid-2];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
					getImageLayout(bitmap_image,"S");
				}
			break;
			case 2: //Sound
				// Sound items show a fixed icon; the sound itself is chosen in getImageLayout from
				// the grid cell.
				bitmap_image= BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
				getImageLayout(bitmap_image,"Sound");
				break;
			case 3: //Widget
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
				dirFiles = dir.listFiles();
				// The widget grid has no fixed cells before the files, so the grid cell is the
				// file index.
				String filename1 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID1 = filename1.split("_KitID");
				KitID = String.valueOf(namesplit_KitID1[1].split("_TypeID")[0]);
				String[] namesplit_TypeID1 =filename1.split("_TypeID");
				int TypeID1 = Integer.parseInt(String.valueOf(namesplit_TypeID1[1].charAt(0)));
				String[] namesplit_Price1 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price1[1].split("_PID")[0]);
				num=Integer.parseInt(KitID);
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}	
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
			break;
			case 4: //Chat Bubble
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
				dirFiles = dir.listFiles();
				// Cells after the chat bubbles are the custom bubbles, placed as "TextCu".
				if (Selected_OptionPosition_FromGrid >= dirFiles.length) {
					// The custom bubble index is the cell minus the number of regular bubbles;
					// these are placed as "TextCu" without any kit check.
					File[] dirFilesCustom = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble_Custom).listFiles();
					getImageLayout(BitmapFactory.decodeFile(dirFilesCustom[Selected_OptionPosition_FromGrid - dirFiles.length].getPath()), "TextCu");
					break;
				}
				String filename3 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID3 = filename3.split("_KitID");
				KitID = String.valueOf(namesplit_KitID3[1].split("_TypeID")[0]);
				String[] namesplit_TypeID3 =filename3.split("_TypeID");
				// Kit id and price are parsed the same way as for the other folders.
				int TypeID3 = Integer.parseInt(String.valueOf(namesplit_TypeID3[1].charAt(0)));
				String[] namesplit_Price3 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price3[1].split("_PID")[0]);
				
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"Text");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"Text");
				}
			break;
			case 5: //caption
				bitmap_image= BitmapFactory.decodeResource(m_context.getResources(), array_caption[Selected_OptionPosition_FromGrid]);
				getImageLayout(bitmap_image,"S");
			break;
			case 6: //Animation GIf
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				
				// Animations are placed as "AnimG", which makes getImageLayout open the same file
				// again as a stream.
				String filename5 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID5 = filename5.split("_KitID");
				KitID = String.valueOf(namesplit_KitID5[1].split("_TypeID")[0]);
				String[] namesplit_TypeID5 =filename5.split("_TypeID");
				int TypeID5 = Integer.parseInt(String.valueOf(namesplit_TypeID5[1].charAt(0)));
				int num5=Integer.parseInt(KitID);
				String[] namesplit_Price5 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price5[1].split("_PID")[0]);
				
				if(num5==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"AnimG");
				}
				else if(num5!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num5);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num5!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num5);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"AnimG");
				}
			break;
			case 7://Customizable character
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
				dirFiles = dir.listFiles();
				// Customizable characters have no fixed cells, so the cell is the file index.
				String filename7 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID7 = filename7.split("_KitID");
				KitID = String.valueOf(namesplit_KitID7[1].split("_TypeID")[0]);
				String[] namesplit_TypeID7 =filename7.split("_TypeID");
				int TypeID7 = Integer.parseInt(String.valueOf(namesplit_TypeID7[1].charAt(0)));
				num=Integer.parseInt(KitID);
				String[] namesplit_Price7 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price7[1].split("_PID")[0]);
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
		     break;

		  default:
		    break;
		}
	}
	
	@SuppressWarnings("unused")
	private void setViewsHeightDynamically() 
	{
		// Sizes the item's controls from the canvas height: up to 500 px gives 50 px buttons, 900
		// px and above gives 100 px, otherwise 60 px. For example, a 700 px canvas puts the delete
		// button at x 160 and the zoom, rotate and tick buttons at y 160.
		if(m_absHeight <= 500) 
		{
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140,140);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70,140);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50, 0,140);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,80);
			
			// Grid cells 7, 9 and 10 place the text field lower, by 30 px in this band.
			if(Selected_OptionPosition_FromGrid==7 || Selected_OptionPosition_FromGrid==9 || Selected_OptionPosition_FromGrid==10)
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0,0 +30);
			else
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
			
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0, 0 + 55);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20, 20);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50, 0, 210 + 0);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50, 140, 210 + 0);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(50, 50, 0, 0 + 0);
			// In the small band the delete button sits at x 140, the colour and font buttons at y
			// 210, and the effect button at the origin.
			m_deleteEditHeightwidth = 50;
			
		} 
		else if(m_absHeight >= 900) 
		{
			// Large band: 100 px buttons, delete at x 200, zoom, rotate and tick at y 200, and
			// colour and font at y 310.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200,200);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100,200);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100, 0,200);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(80, 80, 0,170);
			
			if(Selected_OptionPosition_FromGrid==7 || Selected_OptionPosition_FromGrid==9 || Selected_OptionPosition_FromGrid==10)
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110, 15, 0 + 100);
			else
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200, 150, 25, 0 + 50);
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170, 90, 15, 0 + 35);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150, 100, 110, 110);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100, 0, 0 + 310);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100, 100, 200, 0 + 310);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(100, 100, 0, 0 + 0);
			m_deleteEditHeightwidth = 80;
		} 
		else 
		{
			// Middle band: 60 px buttons with the other controls at 160 px, and colour and font at
			// y 230.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160,160);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80,160);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(60, 60, 0,160);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,80);
			
			if(Selected_OptionPosition_FromGrid==7 || Selected_OptionPosition_FromGrid==9 || Selected_OptionPosition_FromGrid==10)
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 0 + 50);
			else
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 0 + 50);
			
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160, 120, 20, 0 + 20);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(100, 80, 60, 60);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60, 0, 0 + 230);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60, 160, 0 + 230);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(60, 60, 0, 0 + 0);
			m_deleteEditHeightwidth = 60;
		}
	}


	/********************
	 * Get Image Layout *
	 ********************/
	@SuppressWarnings("unused")
	private void getImageLayout(Bitmap p_bitmap, String AnimOrNot) {

		// Builds one canvas item from p_bitmap. The container m_absTextlayout gets its children in
		// a fixed order: delete (0), zoom layout with the image (1), zoom (2), effect (3), tick
		// (4), rotate (5), and for text kinds the text field (6), colour (7) and font (8); a sound
		// item holds delete, image, preview and tick. AnimOrNot names the kind and is set as a tag
		// so listeners can tell kinds apart. The listeners reach controls by these child indexes,
		// so reordering the addView calls moves them.
		bmpOriginal = p_bitmap;
		
		// Only the first item adds 90 to m_viewsAddedHeightEmotions. Deleting an item lowers
		// m_ImageCount, so the next item can add 90 again.
		if (m_ImageCount < 1) {
			m_viewsAddedHeightEmotions = m_viewsAddedHeightEmotions + 90;
			m_ImageCount++;
		}

		// Every call creates new controls and stores them in the shared static fields, so those
		// fields always point to the newest item's controls.
		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);
		m_ivtmpImage.setTag(AnimOrNot);
		m_btnRight = new Button(m_context);
		m_btnRotate = new Button(m_context);
		m_btnEffect = new Button(m_context);
		
		// Must run before the controls take their layout params, which it creates.
		setViewsHeightDynamically();

		// image cancel button
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
		// Controls and containers all get id 0; the listeners compare view ids with getViewId() of
		// the m_arrSignObjects entries.
		m_btnSDeleteImage.setId(0);
		m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());	
		
		// image stretch button
		m_btnZoom.setLayoutParams(m_layoutParamsEdit);
		m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
		m_btnZoom.setId(0);
		
		//Effect Buton
		m_btnEffect.setLayoutParams(m_layoutParamEffect);
		m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
		m_btnEffect.setId(0);
		m_btnEffect.setTag(AnimOrNot);
		m_btnEffect.setOnClickListener(new ImageEffectListener());

		
		m_btnRight.setLayoutParams(m_layoutParamRight);
		m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
		m_btnRight.setId(0);
		m_btnRight.setOnClickListener(new ImageRightListener());

		// image rotate button
		m_btnRotate.setLayoutParams(m_layoutParamRotate);
		m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
		m_btnRotate.setId(0);
	
		
		
//text layout		
		m_absTextlayout = new AbsoluteLayout(m_context);
		m_absTextlayout.setTag(AnimOrNot);		
		m_absZoomlayout = new AbsoluteLayout(m_context);
				
		// Image and animation kinds only need the tick button tagged; text kinds also build a text
		// field plus colour and font buttons.
		if (AnimOrNot.equals("S")||AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {			
			m_btnRight.setTag(AnimOrNot);
		}
		else if(AnimOrNot.equals("Text")){
			
				m_btnEffect.setVisibility(View.GONE);
				// A new field for each text item replaces the shared m_edittext_bubble, so the
				// colour picker, the font pickers and the tick act on the newest text field.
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
				
				// The top-bar colour and font button fields are replaced here with buttons that
				// belong to this item.
				Img_btn_colorIcon = new ImageButton(m_context);
				Img_btn_colorIcon.setVisibility(View.VISIBLE);
				Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
				Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
				Img_btn_colorIcon.setId(0);
				Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OpenColor_PickerDialog();
					}
				});
				
				Img_btn_fontStyle = new ImageButton(m_context);
				Img_btn_fontStyle.setVisibility(View.VISIBLE);
				Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
				Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
				Img_btn_fontStyle.setId(0);
				Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
						FontPickerDialog dlg= new FontPickerDialog();
						dlg.show(getFragmentManager(), "font_picker");
					}
				});
				
				
		}
		else if(AnimOrNot.equals("TextCu")){
			
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setTag(AnimOrNot);
			// Custom bubbles accept at most 5 characters.
			m_edittext_bubble.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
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
			
			// Replaces the size-band params with a fixed 200 x 100 box at the container origin.
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(200, 100, 0, 0);
			m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
			
			// The custom bubble's own bitmap becomes the text field's background rather than an
			// image view picture.
			Drawable d = new BitmapDrawable(getResources(), p_bitmap);
			m_edittext_bubble.setBackground(d);
			m_edittext_bubble.setHint("Enter Text");
			
			m_btnRight.setTag(AnimOrNot);	
			
			//text color Icon
			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OpenColor_PickerDialog();
				}
			});
			//Font style Icon
			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CustomFontPicker();
				}
			});
			
			
		} else if(AnimOrNot.equals("TextC")){
			
			// Captions use the edtback drawable as the field background and take the caption
			// params from the size band.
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
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OpenColor_PickerDialog();
				}
			});
			

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					FontPickerDialog dlg= new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");	
				}
			});
			
			
		}else if (AnimOrNot.equals("Sound")) {
			
			// Sound items add a preview button, whose tag is set to the track path when the sound
			// is placed below.
			m_btnRight.setTag(AnimOrNot);
			m_btnSoundPreview = new Button(m_context);
			m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
			m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
			m_btnSoundPreview.setId(0);
			m_btnSoundPreview.setOnClickListener(new SoundButtonListener());		
		}
		else {
			m_btnRight.setTag(AnimOrNot);
		}
		
		if (m_edittext_bubble != null) {	
			
			// Pressing Done hides the soft keyboard; returning false still lets the default action
			// run.
			m_edittext_bubble.setOnEditorActionListener(new OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						
						getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						
					}
					return false;
					
				}
			});
			
			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				// The bubble this watcher was added to; the field moves on to each bubble placed later.
				EditText m_edittext_bubble = ActivityPanel2.this.m_edittext_bubble;
				// value is the insert size that triggers growth. staticCount stays 0, and oldCount
				// keeps the size of the last insert that triggered growth.
				int value;
				int staticCount = 0;
				int oldCount = 0;
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Re-attaches the drag listener to this bubble on every change.
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
					// Custom bubbles grow in 10 px steps after 2 inserted characters, and other
					// text kinds grow in 3 px steps after 3.
					if (m_edittext_bubble.getTag().equals("TextCu")) {
						value = 2;
						m_scale = 10;
					}else {
						
						value = 3;
						m_scale = 3;
						
					}
					
						// count is the number of characters this single change inserted, so typing
						// one letter at a time never reaches value. A paste or suggestion of 3 or
						// more characters does, but only when it is larger than the previous
						// insert that triggered growth.
						if (count >= value) {
							
							if (count > oldCount) {
									
								if (value > staticCount) {
									AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
									
									// The image grows by m_scale in each direction and the
									// controls move to its new edges. For example, a 160 x 160
									// image with step 3 becomes 163 x 163 and the delete button
									// moves to x 163.
									int m_hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
									int m_widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
									m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
										
									AbsoluteLayout.LayoutParams Am_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
											AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
									// The container keeps its current place but goes back to
									// wrap-content size.
									m_absLayout.setLayoutParams(Am_layoutparams);
									
									((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
									((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5, 5, 5, 5);
									
									if (m_edittext_bubble.getTag().equals("TextC")) {
										((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage - 20, m_ivImage.getWidth() + 1, m_ivImage.getWidth() + 2));
									
									} else {
										((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage - 20, m_hightOfImage, m_ivImage.getWidth() + 1, m_ivImage.getWidth() + 2));	
									}
									
									((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage, 0));
									((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage, m_widthOfImage));
									((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
									((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthOfImage));
									((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage / 2, m_widthOfImage));
									((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthOfImage + 50));
									((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage, m_widthOfImage + 50));
	
									// The zoom layout is then grown by the same step from its own
									// current size and place.
									m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
									m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
									m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
											((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
									((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
									
									if (!m_edittext_bubble.getTag().equals("TextC")) {
										// Padding keeps the text inside the bubble art. A 160 px
										// tall zoom layout gives left 20 and right 16, with top 53
										// and bottom 22 for cells 0 to 3, and top 22 with bottom
										// 53 for other cells.
										int p_left = m_hightOfImage / 8;
										int p_right = m_hightOfImage / 10;
										
										if (Selected_OptionPosition_FromGrid <= 3) {
											
											int p_top = m_hightOfImage / 3;
											int p_bottom = m_hightOfImage / 7;
											((EditText) m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right, p_bottom);
																
										} else {											
											int p_top = m_hightOfImage / 7;
											int p_bottom = m_hightOfImage / 3;
											((EditText) m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right, p_bottom);									
										}									
									}									
								}								
							}
							oldCount = count;
						}

				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
					// count here is how many characters are about to be replaced. Replacing 9 or
					// more in a custom bubble shows a toast and hides the keyboard, but the edit
					// still happens.
					if ((m_edittext_bubble.getTag().equals("TextCu"))&&(count >= 9)) {
						
						Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character.", Toast.LENGTH_LONG).show();
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
							
																
					}
				}
				
				@Override
				public void afterTextChanged(Editable s) {  }
			});	
		}
		
		// Image size by screen height: 150 px up to 500, 250 px at 900 and above, 200 px in
		// between.
		temp_hight=0;
		temp_width=0;
		if (de_height <= 500) {
			temp_hight = 150;
			temp_width = 150;
		} else if (de_height >= 900) {
			temp_hight = 250;
			temp_width = 250;
		} else {
			temp_hight = 200;
			temp_width = 200;
		}
		
		if (AnimOrNot.equals("TextC")) {
			// The caption image is made invisible and 50 px shorter than the band size, such as
			// 200 x 150 in the middle band; the text field is what shows.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight-50, true));
			m_ivtmpImage.setAlpha(0);
		} else if (AnimOrNot.equals("Sound")) {
			// Sound icons are scaled to 50 x 50.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 50, 50, true));
		}		
		else if (AnimOrNot.equals("Text")) {
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight, true));			
		}
		else if (AnimOrNot.equals("TextCu")) {
			// the custom bubble shows its bitmap as the edit text background
		}
		else if(AnimOrNot.equals("S")||AnimOrNot.equals("")){
			
		        // Plain images and crops, the kinds "S" and "", are copied through a cache file
		        // before display.
		        int ori_bitmap_height = p_bitmap.getHeight();
		        int ori_bitmap_width = p_bitmap.getWidth();
		        
		        
		        BitmapFactory.Options option;
		        int image_aspect_ratio;
		        option = new BitmapFactory.Options();
		        image_aspect_ratio = ori_bitmap_height / ori_bitmap_width;
				File file;
		        try {
		            // Writes the bitmap as a PNG to cache/Hello.png, overwriting the previous
		            // item's copy, and shows the decoded copy. PNG ignores the quality of 0, so
		            // the copy is lossless. Any I/O error leaves the image view empty.
		            file = new File(m_context.getCacheDir(),"Hello.png");
		            file.createNewFile();
		
		            Bitmap bitmap = p_bitmap;
		
		            ByteArrayOutputStream bos = new ByteArrayOutputStream();
		            bitmap.compress(Bitmap.CompressFormat.PNG,0, bos);
		            byte[] bitmapdata = bos.toByteArray();
		
		            FileOutputStream fos = new FileOutputStream(file);
		            fos.write(bitmapdata);
		            fos.close();
		           
		            
		            m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), option));
		            
		        } catch (FileNotFoundException e) {
		        } catch (IOException e) {
		        }
		}
		
		
		// Animations add a SampleView that reads the selected animation file at the band size. It
		// is added before m_ivtmpImage, so it is child 0 of the zoom layout, which the stretch and
		// tick listeners rely on. Any failure is swallowed, and only the image view is added.
		if (AnimOrNot.equals("AnimG")) {
			try {
				dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
					FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
					is=fis;	
				m_absZoomlayout.addView(new SampleView(m_context, is,temp_width, temp_hight));				
			} catch (Exception e) {}
			
		} else if (AnimOrNot.equals("AnimS")) {
			try {
				dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
					FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
					is=fis;	
				m_absZoomlayout.addView(new SampleView(m_context, is,temp_width, temp_hight));				
			} catch (Exception e) {}
			
		} 
		
		// Both layouts start at the canvas origin at wrap-content size; dragging moves them later.
		m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
		
		m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

		// Image view size: on screens 900 px or taller it is 250 px, or 150 px for sounds;
		// otherwise 160 px, or 80 px for sounds.
		if (de_height >= 900) {
			
			if (AnimOrNot.equals("Sound")) {
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150, 150));
			} else {
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250, 250));	
			}	
			
		} else {
			
			if (AnimOrNot.equals("Sound")) {
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80, 80));
			} else {
				m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160, 160));	
			}
		}		
		m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
		
		
		// The sound delete button uses the preview button's size for both sides and the preview's
		// y as its x.
		if (AnimOrNot.equals("Sound")) {
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(
					m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y, 0);
				m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
				m_btnSDeleteImage.setTag(AnimOrNot);	
			
				m_absTextlayout.addView(m_btnSDeleteImage);
		} else {
			
			m_absTextlayout.addView(m_btnSDeleteImage);
		}
		
		if (m_absHeight >= 900) {
			m_absZoomlayout.setPadding(10, 10, 5, 5);
		} else {
			m_absZoomlayout.setPadding(5, 5, 5, 5);
		}
		
		// Sound items get delete, image, preview and tick; other kinds get delete, zoom layout,
		// zoom, effect, tick and rotate, in that order.
		if (AnimOrNot.equals("Sound")) {
			
			m_absTextlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_btnSoundPreview);
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(
					m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y,
					m_layoutparamsDelete.x);
				m_btnRight.setLayoutParams(m_layoutparamsDelete);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.setTag(AnimOrNot);
		}else if (AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {
			// Animated items hide the effect button but keep it in the container, so the child
			// indexes stay the same.
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);
			m_absTextlayout.addView(m_btnZoom);
			m_absTextlayout.addView(m_btnEffect);
			m_btnZoom.setVisibility(View.VISIBLE);
			m_btnEffect.setVisibility(View.GONE);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.addView(m_btnRotate);
		}else {
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);
			m_absTextlayout.addView(m_btnZoom);
			m_absTextlayout.addView(m_btnEffect);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.addView(m_btnRotate);
		}
		
		// Text kinds add the field, colour and font buttons as children 6 to 8.
		if (AnimOrNot.equals("Text")||(AnimOrNot.equals("TextC"))||(AnimOrNot.equals("TextCu"))) {
			m_absTextlayout.addView(m_edittext_bubble);
			m_absTextlayout.addView(Img_btn_colorIcon);
			m_absTextlayout.addView(Img_btn_fontStyle);
		}
		
		m_absTextlayout.setDrawingCacheEnabled(true);
		m_absTextlayout.setClickable(true);
		m_absTextlayout.setId(0);
		m_ivtmpImage.setId(0);	
		
		// The listener only removes itself on the first layout.
		m_vtoTree = m_absTextlayout.getViewTreeObserver();
		m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		
		
		/****************************************
		 * Sound view placement and playback.   *
		 ****************************************/				
			if (AnimOrNot.equals("Sound")) {
				// Sound ids are kept for ClearSoundButtons, which hides or shows sound items.
				SoundViewID = m_absTextlayout.getId();
				ListSoundID.add(SoundViewID);			

				m_absolutelayout.addView(m_absTextlayout);
				ViewForDelete = m_absTextlayout;
				int m_selctedSoundVIewH = de_height - (Android_tab_container.tabiconsize + 240 + m_absTextlayout.getHeight());
				// Sound items are pinned near the top right: x is the screen width minus twice the
				// logout button height, and y is that height plus 10. For example, 1080 px and a
				// 96 px button give (888, 106).
				AbsoluteLayout.LayoutParams abs = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
						de_width - (Img_btn_logout.getHeight() * 2), Img_btn_logout.getHeight() + 10);	
				m_absTextlayout.setLayoutParams(abs);
				
				File Folder_Music = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
						+ File.separator + AppConstant.TAG_Folder_Music);
				dirFilesMusic = Folder_Music.listFiles();
				try {

					// Cell 0 means the track came from the system picker, whose player was
					// prepared in onActivityResult; other cells play the stored file at the cell
					// minus 1.
					if (Selected_OptionPosition_FromGrid == 0) {
						
						String path = strMusicPath;
						m_btnSoundPreview.setTag(path);
						media_player.start();
					
					}else {
						 // The picker uri is cleared and any old player released before a stored
						 // track is prepared, so only one player is kept.
						 uriMusicPath = null;
							if (media_player != null) {
								media_player.release();
							}
							media_player = new MediaPlayer();
							String path = dirFilesMusic[Selected_OptionPosition_FromGrid - 1].getAbsolutePath();
							strMusicPath = path;
							m_btnSoundPreview.setTag(path);							
							fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid - 1]);
							fd = fis.getFD();
							media_player.setDataSource(fd);
							// The player keeps its own hold on the descriptor once setDataSource
							// returns, so the stream can be closed before prepare. Any failure
							// here is swallowed, and the sound item stays without playback.
							fis.close();
							media_player.prepare();
							media_player.start();
					}
										

				}catch (Exception e) {}
									
			} else {
				
				m_absolutelayout.addView(m_absTextlayout);
			}			
			
		// A new entry goes to the front of m_arrSignObjects for every item.
		ViewsVo m_signVo = new ViewsVo();
		m_arrSignObjects.add(0, m_signVo);
		
			
		// Drags the touched item: the finger movement since ACTION_DOWN is added to the last
		// accepted position, and a move is kept only while the item stays fully inside the canvas.
		// For example, last position (100, 50), finger down at (10, 10) and moved to (40, 30)
		// gives (130, 70).
		m_TemptouchImageListener = new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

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

					if (m_posX >0 && m_posY >0 && m_posX + v.getWidth() < m_absolutelayout.getWidth() &&
							m_posY + v .getHeight()< m_absolutelayout.getHeight()) {
						
					// Text kinds move the newest container. Other kinds move the grandparent of
					// the touched view, which for an image inside its zoom layout is the item's
					// container.
					if ((v.getTag().equals("Text"))||(v.getTag().equals("TextC"))||(v.getTag().equals("TextCu"))) {
						
						m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
								AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
								(int) (m_posX), (int) (m_posY)));
					}
					else {
						
						((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent())
							.setLayoutParams(new AbsoluteLayout.LayoutParams(
								AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
								(int) (m_posX), (int) (m_posY)));
					}
							
							// Only accepted moves update the base position, and m_prevX and
							// m_prevY are shared by all items.
							m_prevX = m_posX;
							m_prevY = m_posY;
					
					}
					break;
					default:
					break;
				}
				// Returning false leaves the event to click and long-click handling as well.
				return false;
			}

		};

		// Rotates the container with the rotate button. The finger angle is measured against a
		// point at twice the image width and height, in the button's coordinates. On each move the
		// container turns by the change in finger angle, added to the angle left by the previous
		// gesture. For example, temp 10 and a finger angle going from 30 to 75 degrees gives 55.
		m_rotateViewListener = new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					float x = event.getX();
					float y = event.getY();
					// reference point for the finger angle
					float xc = m_ivtmpImage.getWidth() * 2;
					float yc = m_ivtmpImage.getHeight() * 2;
					// Starting from temp makes a new gesture continue from the last angle instead
					// of snapping back.
					viewRotation = temp;
					fingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					break;

				case MotionEvent.ACTION_UP:

					// The angles are cleared when the finger lifts; temp keeps the result.
					newFingerRotation = fingerRotation = 0.0d;
					break;

				case MotionEvent.ACTION_MOVE:

					AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
				
					
					xc = m_ivtmpImage.getWidth() * 2;
					yc = m_ivtmpImage.getHeight() * 2;
					x = event.getX();
					y = event.getY();
					newFingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
					temp = (float) (viewRotation + newFingerRotation - fingerRotation);
					
					
					break;
				}
				
				// Returning true consumes the whole gesture, so the rotate button gets no click.
				return true;
			}

		};
	
		// Resizes with the zoom button. A move down and to the right of the touch-down point grows
		// the image and zoom layout by 10 px per step; a move up and to the left shrinks them by
		// the current m_scale; other directions do nothing. Controls are re-placed at the new
		// width: a 160 px zoom layout becomes 170, with delete at x 170, zoom at (170, 170) and
		// rotate at (85, 170).
		m_strecthArrowListener = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				
				v.setClickable(true);
				v.setDrawingCacheEnabled(true);
				
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:

					m_oldX = event.getX();
					m_oldY = event.getY();
					break;

				case MotionEvent.ACTION_MOVE:

						// Every move event applies another step, because the direction is measured
						// from the touch-down point, not from the previous move.
						m_newX = event.getX();
						m_newY = event.getY();
						float diff = m_newX - m_oldX;
						AbsoluteLayout m_absLayout = null;
						
						//Increase height, width
						if ((m_newX > m_oldX)&&(m_newY > m_oldY)) {
						
							// The caption text offset starts at 5 and growing a caption adds 10,
							// so a later shrink places its field at y 0, from 15 minus 15.
							m_hight_move = 5;
								m_scale = 10;
								m_absLayout = (AbsoluteLayout) v.getParent();
							int	m_hightOfImage;
							int	m_widthOfImage;
							if (AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {
								m_hightOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
								m_widthOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
							} else {
								m_hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
								m_widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
							}
							
							// The new zoom layout width is stored in the static m_widthDelete and
							// used to place the delete, zoom, tick and rotate buttons.
							m_widthDelete = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
							
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
							// For animations, the SampleView's movieWidth and movieHeight are set
							// along with its params, so it draws at the new size.
							if (AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {
								((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
								((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
								((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;
							} else {
								((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							}
								
							// The container keeps its place but returns to wrap-content size so it
							// fits the new children.
							m_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(),
									m_absLayout.getTop());
							m_absLayout.setLayoutParams(m_layoutparams);
		
							((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, 0));
							((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete));
							((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
							((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete));
							((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete / 2, m_widthDelete));
						
						
							// Text fields grow by 10 x 7 px from the newest field's size and sit
							// at (15, 15). Padding follows the image height, and cells 0 to 3
							// align the text to the bottom, other cells to the top.
							if (AnimOrNot.equals("Text")) {	
								
								if (Selected_OptionPosition_FromGrid <= 3) {										
									((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 15, 15));									
									((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/8, m_ivtmpImage.getHeight()/3, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5);									
									((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.BOTTOM);										
								}else {									
									((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 15, 15));									
									((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/3);									
									((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
								}
								
									((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
									((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
									
							}
							
							if (AnimOrNot.equals("TextC")) {	
							
								m_hight_move = m_hight_move + 10;
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 10, 10));
								((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
								((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
								
							}
							
								// Custom bubbles place their field at half the width of the canvas
								// card image.
								if (AnimOrNot.equals("TextCu")) {

									m_absLayout = (AbsoluteLayout) v.getParent();
									((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+5, m_ivImage.getWidth()/2, m_ivImage.getWidth()/ 2));
		             		((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);
									((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
									((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
								}
							
							// The zoom layout grows from its own current size by the same step.
							m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
							m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);

							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
							((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
							
						} 
						
						//Decrease height, width
						if ((m_newX < m_oldX)&&(m_newY < m_oldY)) {
							
							// Shrinking mirrors the growth steps using the current m_scale, which
							// may be 3 or 10 depending on what last set it.
							m_absLayout = (AbsoluteLayout) v.getParent();
							
							int m_hightOfImage;
							int m_widthOfImage;
								if (AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {
									m_hightOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() - m_scale);
									m_widthOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() - m_scale);
								} else {
									m_hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() - m_scale);
									m_widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() - m_scale);
								}
								
							m_widthDelete = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() - m_scale);
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
							if (AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {
								((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
								((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
								((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;
							} else {
								((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							}
							m_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(),
									m_absLayout.getTop());
							m_absLayout.setLayoutParams(m_layoutparams);
	
							((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, 0));
							((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete));
							((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
							((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete));
							((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete / 2, m_widthDelete));
							
							if (AnimOrNot.equals("Text")){														
							if (Selected_OptionPosition_FromGrid <= 3) {
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-7, 15, 15));
								((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/8, m_ivtmpImage.getHeight()/3, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5);
								((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);				
							}else {
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-7, 15, 15));
								((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/5, m_ivtmpImage.getHeight()/10, m_ivtmpImage.getHeight()/3);
							}					
								((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
								((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));		
							}
							// Caption fields shrink by 10 x 12 px and sit at y m_hight_move minus
							// 15.
							if (AnimOrNot.equals("TextC")) {							
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10, m_edittext_bubble.getHeight()-12, 15, m_hight_move -15));
								((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
								((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));													
							}
							if (AnimOrNot.equals("TextCu")) {
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-7, m_edittext_bubble.getHeight()-10, m_ivImage.getWidth()/2, m_ivImage.getWidth()/2));		    		
		             		((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);											
								((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
								((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
							}
							
							
							
							m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() - m_scale);
							m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() - m_scale);
							
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
							((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
							
						}
					break;
			}
			return false;
		}
	};

	// Long press on a container attaches the container drag listener and shows the controls for
	// its kind, but only when its id matches an m_arrSignObjects entry. Animations show children
	// 0, 1, 2, 4 and 5; sounds show 0, 2 and 3; text kinds show 0, 2, 4, 5, 7 and 8 and make the
	// field editable; other kinds show 0 to 5.
	m_Long_ClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			
			v.setOnTouchListener(m_touchImagListener);
			
			for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
				if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
					
					if ((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS"))) {
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(1).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);
						
					 } else if (v.getTag().equals("Sound")) {
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(3).setVisibility(View.VISIBLE);
						
					} else if ((v.getTag().equals("Text"))||(v.getTag().equals("TextC"))||(v.getTag().equals("TextCu"))) {
						
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);						
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);						
					
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);				
						
						m_absLayout.getChildAt(7).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(8).setVisibility(View.VISIBLE);
						
						
						// This container's text field, child 6, becomes focusable, while the
						// cursor is turned on for the newest text field.
						m_absLayout.getChildAt(6).setFocusable(true);
						m_absLayout.getChildAt(6).setFocusableInTouchMode(true);
						m_edittext_bubble.setCursorVisible(true);
					
					} else {
											
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(1).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(3).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);										
					}
					break;
				}
			}		
			return false;		
		}
	};

	// Long press on an item's image climbs two parents to the container and shows its controls as
	// the container long press does, except that sounds show nothing and plain images leave child
	// 1 as it is.
	m_Long_TempClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			v.setOnTouchListener(m_TemptouchImageListener);
			
			for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
				if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
					
					if ((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS"))) {
						
						AbsoluteLayout m_absLayout = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(1).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);						
										
					} else if (v.getTag().equals("Sound")) {
						// sound views show no controls here
					} else if ((v.getTag().equals("Text"))||(v.getTag().equals("TextC"))||(v.getTag().equals("TextCu"))) {
						
						AbsoluteLayout m_absLayout = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();	
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);														
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(7).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(8).setVisibility(View.VISIBLE);
					} else {
						AbsoluteLayout m_absLayout = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();						
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);							
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(3).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);														
					}
					break;
				}
			}
			return false;		
		}
	};

	// Container drag: the same movement rule as the image drag, but the view keeps its measured
	// size as it moves.
	m_touchImagListener = new OnTouchListener() {

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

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
		
					if (m_posX >0 && m_posY >0 && m_posX + v.getWidth() < m_absolutelayout.getWidth() &&
							m_posY + v .getHeight()< m_absolutelayout.getHeight()) {
		
						v.setLayoutParams(new AbsoluteLayout.LayoutParams(
								v.getMeasuredWidth(), v.getMeasuredHeight(),
								(int) (m_posX), (int) (m_posY)));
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
	

	// Sound items get no zoom or rotate handlers; other kinds get the image long press, image and
	// container drag, resize and rotate.
	if (AnimOrNot.equals("Sound")) {
			
		m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
		m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
		m_absTextlayout.setOnTouchListener(m_touchImagListener);
	} else {
				
		m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
		m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
		m_absTextlayout.setOnTouchListener(m_touchImagListener);
		m_btnZoom.setOnTouchListener(m_strecthArrowListener);
		m_btnRotate.setOnTouchListener(m_rotateViewListener);
		m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
	}

}

	
/************************
	 * Text Edit button Listener.bubble
	 ***********************/
	@SuppressLint("NewApi")
	private class Edit_BubbleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			// Tapping a text field re-attaches its drag listener, shows its container's controls
			// 0, 2, 4, 5, 7 and 8, and makes the field editable again after the tick locked it.
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
			 m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);						
				m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);														
				m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
				m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);
				m_absLayout.getChildAt(7).setVisibility(View.VISIBLE);
				m_absLayout.getChildAt(8).setVisibility(View.VISIBLE);
			m_absLayout.getChildAt(6).setFocusable(true);
			m_absLayout.getChildAt(6).setFocusableInTouchMode(true);
			m_edittext_bubble.setCursorVisible(true);
		
		}
	}
	

	/**************************
	 * Image Effects button Listener.
	 **************************/
	private class ImageEffectListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			
			// Shows a spinner while EfectBackGround builds effect variants of bmpOriginal.
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);		
			pDialog.show();
			new EfectBackGround().execute();
		// The tapped container is stored after execute(), which is early enough: onPostExecute,
		// where the grid reads it, also runs on this thread and cannot run before this handler
		// returns.
		abs_effect = (AbsoluteLayout) view.getParent();
			
		}
	}

    public void OpenColor_PickerDialog()
    {
        // Shows the colour picker set up in onCreate; its listener writes to the newest text
        // field.
        colorPickerDialog.show(getSupportFragmentManager(),"colorpicker");
    }

    @Override
    public void onFontSelected(FontPickerDialog dialog)
    {
        // The dialog's selection is used as a font file path.
        temptf = Typeface.createFromFile(dialog.getSelectedFont());
        m_edittext_bubble.setTypeface(temptf);
    }


    /**
     * Returns a new rotated bitmap; for 90 degrees the width and height swap, so 400 x 300 becomes
     * 300 x 400.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void startCropImage(String SelectOptionFromSlider)
    {
        // Opens MainActivity with the source path and the drawer option as text. Its result comes
        // back under REQUEST_CODE_CROP_IMAGE with the cropped file path in "Path".
        Intent intent = new Intent(this, MainActivity.class);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        intent.putExtra("Path", mFileTemp.getPath());
        intent.putExtra("Selected", SelectOptionFromSlider);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

    }


    /**
     * Shows the sixteen fonts, each row drawn in its own face; tapping a row loads the asset at
     * the same index in mFontNames into the newest text field.
     */
    public void CustomFontPicker()
    {
        String strFonts[] = {"2Dumb", "3Dumb", "alpha_echo", "Amadeus", "Anagram", "ANUDI", "ANUDRG", "BEARPAW",
                "BowlbyOne-Regular", "BowlbyOneSC-Regular", "burnstown_dam", "CabinSketch-Bold", "CabinSketch-Regular", "comic_zine_ot",
                "KOMIKAX", "SF_Slapstick_Comic"};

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

        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert);
        TextView txt_heading = (TextView) dialog.findViewById(R.id.txt_enter_panel);
        txt_heading.setTypeface(tf);
        txt_heading.setText("Select Font");


        // Row text comes from strFonts and faces from mFontNames, so the two must stay the same
        // length and order.
        CustomArrayAdapter arrayAdapter = new CustomArrayAdapter(this, R.layout.custom_alert_text, R.id.txt_option_value, strFonts, tf, mFontNames);

        final ListView listView = (ListView) dialog.findViewById(R.id.list_splash);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3)
            {
                dialog.dismiss();

                temptf = Typeface.createFromAsset(getAssets(), mFontNames.get(position));
                m_edittext_bubble.setTypeface(temptf);


            }
        });
        ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
        imh_btncancel.setOnClickListener(new View.OnClickListener()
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
     * Adapter for font rows: row i shows objects[i] in the Typeface loaded from the asset named
     * list.get(i).
     */
    public class CustomArrayAdapter extends ArrayAdapter<String>
    {
        private int resource;
        private int textViewResourceId;
        private String[] objects;
        private LayoutInflater inflater;
        private List<String> Liist;
        private Typeface tf;

        public CustomArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects, Typeface tf, List<String> list)
        {
            super(context, resource, textViewResourceId, objects);
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.objects = objects;
            this.Liist = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates a new row only when there is no view to recycle.
            if (convertView == null)
            {
                convertView = inflater.inflate(resource, parent, false);
            }

            // The face is created from assets on every getView call, including for recycled rows.
            tf = Typeface.createFromAsset(getAssets(), Liist.get(position));
            TextView textView = (TextView) convertView.findViewById(textViewResourceId);
            textView.setTypeface(tf);
            textView.setText(objects[position]);
            return convertView;
        }
    }

    /**
     * Shows or hides placed sound items, doing nothing until a sound item exists. For each
     * m_arrSignObjects entry whose id is in ListSoundID, it adjusts the text counters and sets the
     * found view to GONE for "HideSound" and to VISIBLE otherwise.
     */
    public void ClearSoundButtons(final String ForWhat)
    {

        if(m_btnSoundPreview!=null)
        {
            for (int j = 0; j < m_arrSignObjects.size(); j++)
            {

                for (Integer id : ListSoundID)
                {

                    if (id == m_arrSignObjects.get(j).getViewId())
                    {


                        // A positive count is lowered; otherwise the entry's height is subtracted
                        // from m_AddedViewsHeightText.
                        if (m_totalTextViewCount <= 0)
                        {

                            m_AddedViewsHeightText= m_AddedViewsHeightText- m_arrSignObjects.get(j).getViewHeight();

                        } else
                        {
                            m_totalTextViewCount--;
                        }
                        // Looked up by id in this activity's view tree.
                        View m_tempview = (View) findViewById(id);

                        if(ForWhat.equals("HideSound"))
                            m_tempview.setVisibility(View.GONE);
                        else
                            m_tempview.setVisibility(View.VISIBLE);


                        // Stops at the first matching id for this entry.
                        break;

                    }
                }

            }
        }
    }


    /********************************************************************************************************************
     *                               OpenAlertDilog Function
     *******************************************************************************************************************/

    public void OpenAlertDilog(final String dialogForWhat)
    {
        try
        {
            // Builds the shared custom_alert dialog, where only "Login" shows the login section
            // and button. Any exception while building is swallowed, and no dialog appears.
            final Dialog dialog = new Dialog(m_context);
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
            EditText edt_signup_firstname = (EditText) dialog.findViewById(R.id.edt_signup_firstname);
            EditText edt_signup_lastname = (EditText) dialog.findViewById(R.id.edt_signup_lastname);
            EditText edt_signup_emailadd = (EditText) dialog.findViewById(R.id.edt_signup_email);
            EditText edt_signup_username = (EditText) dialog.findViewById(R.id.edt_signup_username);
            EditText edt_signup_password = (EditText) dialog.findViewById(R.id.edt_signup_password);
            Button btn_signup = (Button) dialog.findViewById(R.id.img_btn_signup);
            TextView txt_heading = (TextView) dialog.findViewById(R.id.txt_enter_panel);

            txt_heading.setTypeface(tf);
            edt_login_password.setTypeface(tf);
            edt_login_username.setTypeface(tf);
            btn_login.setTypeface(tf);
            btn_signup.setTypeface(tf);
            edt_signup_firstname.setTypeface(tf);
            edt_signup_lastname.setTypeface(tf);
            edt_signup_emailadd.setTypeface(tf);
            edt_signup_username.setTypeface(tf);
            edt_signup_password.setTypeface(tf);

            // Hints are wrapped in HTML so they render in white.
            edt_login_password.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.login_password) + "</font> "));
            edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.login_username) + "</font> "));
            edt_signup_firstname.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_firstname) + "</font> "));
            edt_signup_lastname.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_lastname) + "</font> "));
            edt_signup_emailadd.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_emailadd) + "</font> "));
            edt_signup_username.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_confirmpass) + "</font> "));
            edt_signup_password.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_password) + "</font> "));

            txt_heading.setTextColor(getResources().getColor(R.color.KWKBack));
            ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
            ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);

            if (dialogForWhat.equals("Login"))
            {
                txt_heading.setText(R.string.enter_login);
                txt_skip_login.setVisibility(View.GONE);
                ril_lay_login.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.VISIBLE);
            }

            imh_btncancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

            btn_login.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // An empty username or password sets an error on that field and keeps the
                    // dialog open.
                    if (edt_login_username.getText().toString().equals(""))
                    {
                        edt_login_username.setError("Enter Email");
                    } else if (edt_login_password.getText().toString().equals(""))
                    {
                        edt_login_password.setError("Enter Password");
                    } else
                    {
                        // Login request URL with the entered credentials, encoded (spaces stripped from the username)
                        String strUrl = (AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Login_Images
                                + AppConstant.TAG_register_customer_emailaddress + Uri.encode(edt_login_username.getText().toString().replace(" ", ""))
                                + "&" + AppConstant.TAG_register_customer_password + Uri.encode(edt_login_password.getText().toString()))
                                .replace(" ", "");
                        dialog.dismiss();
                        // The dialog closes before the login request runs.
                        Activity_Splash.SkipLogin(strUrl, m_context);
                    }
                }
            });

            dialog.show();
        } catch (Exception ex)
        {
        }
    }


    /********************************************************************************************************************
     *                               OpenAlertFor_ImageSize Function
     *******************************************************************************************************************/

    public void OpenAlertFor_ImageSize(final Uri selectedImage, final String picturePath, int Height, int Width)
    {
        // Offers another gallery pick or going on with the large image. The message shows height
        // then width, so a 4000 px wide, 3000 px tall image gives "Image size : 3000*4000.".
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

        alertDialog.setTitle(AppConstant.TAG_KWKComic);
        alertDialog.setMessage("Image size : " + String.valueOf(Height) + "*" + String.valueOf(Width) + "." + getResources().getString(R.string.strLargeImage_Alert));
        alertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(i, "Select Picture"), RESULT_LOAD_IMAGE);

            }
        });
        alertDialog.setNegativeButton("Continue Anyway", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Continuing crops the local file when there is one; otherwise the uri path minus
                // its first three characters is downloaded.
                if (picturePath != null)
                {

                    mFileTemp = new File(picturePath);
                    startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
                } else
                {
                    String newpath = selectedImage.getPath().substring(3);
                    String from = newpath;
                    new DownloadImageFromServer().execute(from);
                }


            }
        });

        alertDialog.show();

    }

    /**
     * Downloads an image URL, saves it as KWKComic/ServerImage.png on external storage and sets
     * mFileTemp. On success the 2000 px check is repeated before cropping; on failure a toast is
     * shown.
     */
    public class DownloadImageFromServer extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            pDialog = new ProgressDialog(m_context);
            pDialog.setCancelable(false);
            pDialog.setTitle(AppConstant.TAG_KWKComic);
            pDialog.setMessage("Please wait downloading image from server");
            pDialog.show();


        }

        @Override
        protected String doInBackground(String... params)
        {


            try
            {
                // Any exception while downloading or saving returns null, which onPostExecute
                // reports with a toast.
                Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(params[0]).getContent());
                File file;
                File fpath = Environment.getExternalStorageDirectory();
                File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
                dir.mkdirs();
                file = new File(dir, "ServerImage.png");
                FileOutputStream ops = new FileOutputStream(file);
                // PNG ignores the quality argument of 50.
                b.compress(Bitmap.CompressFormat.PNG, 50, ops);
                ops.flush();
                ops.close();
                String strFilePath;

                strFilePath = file.getAbsolutePath();
                mFileTemp = new File(strFilePath);
                return strFilePath;
            } catch (Exception ex)
            {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            if (result != null)
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                String path = mFileTemp.getAbsolutePath();
                Bitmap ori = BitmapFactory.decodeFile(path);

                // Same rule as for gallery picks: an image under 2000 px on both sides goes to
                // cropping.
                if (ori.getWidth() < 2000 && ori.getHeight() < 2000)
                {
                    mFileTemp = new File(path);
                    startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
                }
                else
                {
                    OpenAlertFor_ImageSize(fileUri,path,ori.getHeight(),ori.getWidth());
                }

            }
            else
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Toast.makeText(m_context, "Unable to download image", Toast.LENGTH_LONG).show();
            }
        }
    }

    /********************************************************************************************************************
     *                               onKeyDown Function
     *******************************************************************************************************************/
    @Override
    public boolean  onKeyDown(int keyCode, KeyEvent event)
    {
        // Back asks for confirmation. Returning true stops the default back handling, and YES
        // finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

            alertDialog.setTitle(AppConstant.TAG_KWKComic);
            alertDialog.setMessage("Are you sure you want exit");
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
            {

                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                    finish();
                }
            });

            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
            {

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

    /********************************************************************************************************************
     *                               OpenAlertDilogAboutUS Function
     *******************************************************************************************************************/

    public void OpenAlertDilogAboutUS(final String dialogForWhat)
    {
        try
        {
            // Shows the given HTML text in the dialog's WebView, inside a justified body. Tapping
            // the site link hides the texts and loads the site in the same WebView. Any exception
            // is swallowed.
            final Dialog dialog = new Dialog(m_context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_forgotpass);


            RelativeLayout ril_lay_forgot_Foundpass = (RelativeLayout) dialog.findViewById(R.id.ril_lay_forgot_pass);
            ril_lay_forgot_Foundpass.setVisibility(View.GONE);
            final WebView webVideo = (WebView) dialog.findViewById(R.id.webVideo);
            TextView txt_heading = (TextView) dialog.findViewById(R.id.txt_forgot_pass);
            txt_heading.setText("About us");
            txt_heading.setTypeface(tf);
            txt_heading.setTextColor(getResources().getColor(R.color.KWKBack));
            ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
            ImageButton img_btn_forgotstart = (ImageButton) dialog.findViewById(R.id.img_btn_forgotstart);
            img_btn_forgotstart.setVisibility(View.GONE);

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
                String textq = "<html><body style=\"text-align:justify\"> %s </body></Html>";
                // The text replaces %s in the wrapper.
                webVideo.loadData(String.format(textq, dialogForWhat), "text/html", "utf-8");
                webVideo.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                // Links open inside this WebView, because the client loads each URL itself and
                // returns true.
                webVideo.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url)
                    {
                        view.loadUrl(url);
                        return true;

                    }
                });

                webVideo.getSettings().setBuiltInZoomControls(true);
                webVideo.setScrollBarStyle(2);
                webVideo.setInitialScale(0);


                WebSettings settings = webVideo.getSettings();
                // Sets the default font to 50 px, with overview mode and a wide viewport scaling
                // the page to the view width.
                settings.setDefaultFontSize(50);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setDomStorageEnabled(true);
                settings.setJavaScriptEnabled(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
            catch (Exception ex)
            {
            }

            imh_btncancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();

                }
            });

            img_btn_forgotstart.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();

                }
            });

            txt_aboutusSitelink.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    txt_aboutus.setVisibility(View.GONE);
                    txt_aboutusSitelink.setVisibility(View.GONE);
                    try
                    {
                        webVideo.setVisibility(View.VISIBLE);
                        webVideo.getSettings().setJavaScriptEnabled(true);
                        webVideo.getSettings().setAllowFileAccess(true);
                        webVideo.loadUrl("http://panels.example");
                        webVideo.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                        webVideo.setWebViewClient(new WebViewClient()
                        {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url)
                            {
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
                        settings.setJavaScriptEnabled(true);
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    } catch (Exception ex)
                    {
                    }

                }
            });

            dialog.show();
        } catch (Exception ex)
        {
        }
    }

    /********************************************************************************************************************
     *                               Verify Developer Payload Function
     *******************************************************************************************************************/
    boolean verifyDeveloperPayload(Purchase p)
    {

        // Returns false only for a null purchase; any non-null purchase passes.
        if (p == null)
        {
            return false;
        } else
        {
            String payload = p.getDeveloperPayload();
            return true;
        }
    }

    /**
     * Returns the MediaStore content uri of an image file. It uses an existing row whose DATA
     * column equals the file's absolute path, else a newly inserted row if the file exists, else
     * null.
     */
    public static Uri getImageContentUri(Context context, File imageFile)
    {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The uri is the images collection uri with the row id appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else
        {
            if (imageFile.exists())
            {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else
            {
                return null;
            }
        }
    }


	/**
	 * Fetches kit KitID's image list and each bitmap in the background, reporting "i / n"
	 * progress. Then, on the UI thread, it saves them to the kit image folder and reopens the
	 * picker in a kit mode.
	 */
	public class DownloadURLs extends AsyncTask<String, String, Bitmap> {

		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage(AppConstant.pDialog_Message);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.show();

			// Built in onPreExecute on the UI thread, from the KitID field set just before
			// execute().
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_Kitimages
					+ AppConstant.TAG_Image_Kit_ID + KitID;

		}

		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setMessage(AppConstant.pDialog_Message_count + values[0]
					+ " / " + values[1]);
		}

		protected Bitmap doInBackground(String... params) {

			try {
				ServiceHandler SH = new ServiceHandler();
				// The response is kept in strResponse because onPostExecute parses it again.
				strResponse = SH.makeServiceCall(strURL, 1);

				JSONObject jObj = new JSONObject(strResponse);
				// Status "1" means the list is present. Any other status leaves ArrayList_Images
				// empty, and onPostExecute shows the server message.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						publishProgress(String.valueOf(i + 1),
								String.valueOf(jArray.length()));

						JSONObject innerObj = jArray.getJSONObject(i);
						ObjImage = new Image();

						ObjImage.setStrImageID(innerObj
								.getString(AppConstant.TAG_ImageID));
						// The path is URL-decoded and its spaces become %20, so "a+b.png" decodes
						// to "a b.png" and then becomes "a%20b.png".
						String path = URLDecoder.decode(
								innerObj.getString(AppConstant.TAG_ImagePath),
								"UTF-8");
						String IsPaidOrNot = innerObj
								.getString(AppConstant.TAG_ImageTypeID);

						path = path.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(IsPaidOrNot);

						ObjImage.setImageKitID(innerObj
								.getString(AppConstant.TAG_ImageKitID));
						ObjImage.setStrImageName(innerObj
								.getString(AppConstant.TAG_ImageName));
						ObjImage.setStrImageCategoryID(innerObj
								.getString(AppConstant.TAG_ImageCategoryID));

						// Each bitmap is fetched directly from its URL. A failure stops the loop
						// and shows the error toast, leaving the earlier images in the list.
						URL aURL = new URL(path);
						Bitmap b = BitmapFactory.decodeStream((InputStream) aURL
								.getContent());
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
					}
				}

			} catch (Exception ex) {
				// Toasts must be shown on the UI thread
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

		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);

			try {

				JSONObject jObj = new JSONObject(strResponse);
				// Complete means status "1" and at least as many images as the response lists.
				boolean isComplete = jObj.getString(AppConstant.TAG_Status).equals("1")
						&& ArrayList_Images.size() >= jObj.getJSONArray(AppConstant.TAG_Data).length();
				dir = new File(m_context.getFilesDir() + File.separator
						+ AppConstant.TAG_KWKComic + File.separator
						+ AppConstant.TAG_Folder_KitImage);
				// The folder is created if missing so the files can be written.
				dir.mkdirs();

				// Clear out previously saved kit images once the download is complete
				if (isComplete && dir.isDirectory()) {
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++) {
						new File(dir, children[i]).delete();
					}
				}

				if (isComplete) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {

						// The file name is the image name plus its index, so an image "hero" at
						// index 2 is saved as "hero2.Png". The index keeps names apart when two
						// images share a name. This loop indexes ArrayList_Images with the JSON
						// positions; isComplete ensures the list is long enough.
						File file = new File(dir, ArrayList_Images.get(i)
								.getStrImageName() + i + ".Png");
						FileOutputStream fOut = new FileOutputStream(file);

						ArrayList_Images.get(i).getBitmapImage()
								.compress(Bitmap.CompressFormat.PNG, 85, fOut);
						fOut.flush();
						fOut.close();

					}

					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}

					// Type id "1" on the first image, together with a kit id other than "0", opens
					// the free download view; anything else opens the buy view.
					if (ArrayList_Images.get(0).getStrImageTypeID()
							.equals("1")
							&& !("0".equals(ArrayList_Images.get(0).getSttImageKitID()))) {
						ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
						customer_ID = GetSharePreference
								.GetInstance(m_context)
								.GetStringPreferences(
										AppConstant.TAG_customer_ID);
						KitID = GetSharePreference.GetInstance(m_context)
								.GetStringPreferences(AppConstant.TAG_Con_KitID);
						OpenNormalDialog(m_context,
								Seleted_OptionPosition_FromSlider,
								"free_kitimage");
						// The list is cleared after the dialog has read its size.
						if (ArrayList_Images.size() >= 0) {
							ArrayList_Images.clear();
						}
					} else {
						ArraylistKitimag = Activity_Splash_Login.ArrayList_Images;
						customer_ID = GetSharePreference
								.GetInstance(m_context)
								.GetStringPreferences(
										AppConstant.TAG_customer_ID);
						KitID = GetSharePreference.GetInstance(m_context)
								.GetStringPreferences(AppConstant.TAG_Con_KitID);
						OpenNormalDialog(m_context,
								Seleted_OptionPosition_FromSlider, "kitimage");
						if (ArrayList_Images.size() >= 0) {
							ArrayList_Images.clear();
						}
					}
				} else {
					if (pDialog.isShowing()) {
						pDialog.dismiss();
					}
					// Incomplete downloads show the response message as a toast.
					GetValidation.GetInstance(m_context).ShowToast(
							jObj.getString(AppConstant.TAG_Message));
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}

		}
	}

	public class SavePaymentDetail extends AsyncTask<String, String, String> {
		private Context mContext;

		/**
		 * The context is kept for the kit download that follows a saved payment.
		 */
		public SavePaymentDetail(Context con) {
			mContext = con;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			// The request URL carries the customer id from params[0] and the kit id from
			// params[1].
			strURL = AppConstant.TAG_BaseUrl
					+ AppConstant.TAG_Method_CustomerTransaction
					+ AppConstant.TAG_Image_CustomerID + params[0]
					+ "&"+AppConstant.TAG_Image_Kit_ID
					+ params[1];

			ServiceHandler SH = new ServiceHandler();
			strResponse = SH.makeServiceCall(strURL, 1);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {
				JSONObject jObj = new JSONObject(strResponse);
				// Status "1" and the "already inserted" message both start the kit download, so a
				// repeated save still delivers the kit.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					Activity_Splash_Login.Download_InApp_Kit("", mContext,"");
				} else if (jObj
						.getString(AppConstant.TAG_Message)
						.equals("image_kit_id is already inserted")) {
					Activity_Splash_Login.Download_InApp_Kit("", mContext,"");
				}
			} catch (Exception e) {

			}
		}
	}

	public class EfectBackGround extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// Builds effect variants of bmpOriginal in the background; the grid click later reads
			// them from ImageAdapter.Arraylist_Effectimages.
			ImageAdapter.MakeEffectImages(bmpOriginal);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			ArrayList<Bitmap> ImageData = new ArrayList<Bitmap>();
			ImageAdapter adapter = null;
			final Dialog dialog = new Dialog(m_context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);

			TextView text = (TextView) dialog
					.findViewById(R.id.txt_enter_panel);
			text.setText(getResources().getString(R.string.select_effect));
			text.setTypeface(tf);

			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			ImageButton img_btn_start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);
			img_btn_start.setVisibility(View.GONE);

			ListView list = (ListView) dialog.findViewById(R.id.list_splash);
			list.setVisibility(View.GONE);

			GridView grid = (GridView) dialog.findViewById(R.id.grid_splash);
			grid.setVisibility(View.VISIBLE);
			grid.setNumColumns(3);

			// The effect slots go to the adapter together with the source bitmap and option -1.
			adapter = new ImageAdapter(m_context, effect, bmpOriginal, -1,
					null, "");

			grid.setAdapter(adapter);
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}

			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					ImageView imgview = null;
					// Replaces the image in the tapped container's zoom layout with the chosen
					// variant, and on any failure tries variant 0 instead. The shared list is
					// cleared after each pick, so the next press of the effect button rebuilds it.
					try {
						imgview = (ImageView) ((AbsoluteLayout) abs_effect
								.getChildAt(1)).getChildAt(0);
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(position));
						dialog.dismiss();
					} catch (Exception e) {
						imgview.setImageBitmap(ImageAdapter.Arraylist_Effectimages
								.get(0));
						dialog.dismiss();
					}
					ImageAdapter.Arraylist_Effectimages.clear();
				}
			});
			imh_btncancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			super.onPostExecute(result);
		}
	}

	public class GetAboutUS extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Shows a spinner while the About us text is fetched from strURL.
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
				strResponse = Sh.makeServiceCall(strURL, 1);
			} catch (Exception e) {

			}
			return strResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Expects the text under "Aboutus" in the first element of the data array; any
				// parsing failure only closes the spinner.
				JSONObject jObj = new JSONObject(strResponse);
				JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
				JSONObject json_obj = jArray.getJSONObject(0);
				String msg = json_obj.getString("Aboutus");
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				OpenAlertDilogAboutUS(msg);

			} catch (Exception e) {
				if (pDialog.isShowing())
					pDialog.dismiss();
			}
			super.onPostExecute(result);
		}

	}

	private class ImageDeleteListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			// Asks for confirmation before deleting an item.
			AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(
					m_context);
			alertDialogBuilder1.setTitle("KWKComic");
			alertDialogBuilder1
					.setMessage("Are you sure you want to delete ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Lowers the image count used by getImageLayout's first-item
									// adjustment.
									m_ImageCount -= 1;
									for (int counter = 0; counter < m_arrSignObjects
											.size(); counter++) {
										if (v.getId() == m_arrSignObjects.get(
												counter).getViewId() == true) {

											// A positive text count is lowered; otherwise the
											// entry's stored height is subtracted from
											// m_AddedViewsHeightText.
											if (m_totalTextViewCount <= 0) {
												m_AddedViewsHeightText -= m_arrSignObjects
														.get(counter)
														.getViewHeight();
											} else {
												m_totalTextViewCount -= 1;
											}

											// Removes the button's container, which is the whole
											// item, from the canvas, then removes its list entry.
											m_absolutelayout
													.removeView((View) v
															.getParent());
											m_arrSignObjects.remove(counter);
											// Deleting a sound item stops the shared player if it
											// is playing.
											if (((View) v.getParent()).getTag()
													.equals("Sound")) {
												if (media_player.isPlaying())
													media_player.stop();
											}
											break;

										}
									}
								}

							});

			alertDialogBuilder1.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});

			AlertDialog alertDialog = alertDialogBuilder1.create();
			alertDialog.show();

		}
	}

	private class SoundButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag holds the track path. A playing player is paused; otherwise a new player
			// opens the path through a file descriptor and starts. A pause is never resumed, since
			// the next tap builds a new player.
			String path = v.getTag().toString();
			if (media_player.isPlaying()) {
				media_player.pause();
			} else {
				try {
					media_player = new MediaPlayer();
					fis = new FileInputStream(new File(path));
					fd = fis.getFD();
					media_player.setDataSource(fd);
					fis.close();
					media_player.prepare();
					media_player.start();
				} catch (Exception e3) {
					// Fall back to the preview sound URI
					try {
						e3.printStackTrace();
						media_player = new MediaPlayer();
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

	private class ImageRightListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// The tick locks an item. It clears the touch handlers of the container and of its
			// image or animation view, and hides controls 0, 2 and 3, plus 4 and 5 unless the item
			// is a sound. Text kinds also hide 7 and 8, turn off the newest field's cursor and
			// focus, and close the keyboard.
			for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
				if (v.getId() == m_arrSignObjects.get(counter).getViewId() == true) {
					AbsoluteLayout abs = (AbsoluteLayout) v.getParent();
					abs.setOnTouchListener(null);
					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						((SampleView) ((AbsoluteLayout) abs.getChildAt(1))
								.getChildAt(0)).setOnTouchListener(null);
					} else if (!(v.getTag().equals("Sound"))) {
						((ImageView) ((AbsoluteLayout) abs.getChildAt(1))
								.getChildAt(0)).setOnTouchListener(null);
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);

					}
					abs.getChildAt(0).setVisibility(View.GONE);
					abs.getChildAt(2).setVisibility(View.GONE);
					abs.getChildAt(3).setVisibility(View.GONE);

					if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
						abs.getChildAt(4).setVisibility(View.GONE);
						abs.getChildAt(5).setVisibility(View.GONE);
					}

					else if (!(v.getTag().equals("Sound"))) {
						if (v.getTag().equals("Text")
								|| v.getTag().equals("TextC")
								|| v.getTag().equals("TextCu")) {
							m_edittext_bubble.setCursorVisible(false);
							m_edittext_bubble.setClickable(false);
							m_edittext_bubble.setFocusable(false);
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							// Flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
							inputManager.hideSoftInputFromWindow(
									ActivityPanel2.this.getCurrentFocus()
											.getWindowToken(), 2);
							abs.getChildAt(7).setVisibility(View.GONE);
							abs.getChildAt(8).setVisibility(View.GONE);
						}
					}
					break;
				}
			}
		}
	}
}
