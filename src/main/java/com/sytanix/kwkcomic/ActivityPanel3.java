package com.sytanix.kwkcomic;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.inapputils.IabHelper;
import com.sytanix.kwkcomic.inapputils.IabResult;
import com.sytanix.kwkcomic.inapputils.Inventory;
import com.sytanix.kwkcomic.inapputils.Purchase;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Comic panel editor activity. Holds the panel's views, editing state and
 * its in-app purchase callbacks.
 */
public class ActivityPanel3 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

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
	public static int tabscount;

	private Dialog m_dialog;

	IabHelper mHelper;

	// In-app purchase details
	String KitID;
	String KitPrise;
	String customer_ID;
	String strResponse;
	String strURL;
	File file_fordelete;
	public static Boolean isRequestCodeOK = false;

	public static int SoundViewID;

	Button[] PanelButtons;
	View[] PanelViews;
	int selected_panel;
	static ProgressDialog pDialog;
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

	public static int REQUEST_CODE_INAPPPURCHASE = 123;

	public static ImageButton img_btn_preview;

	public static ImageButton img_btn_cancel_preview;
	public static int[] effect = new int[5];

	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";

	// Activity request codes
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 200;
	private static final int RESULT_LOAD_IMAGE = 300;
	private static final int RESULT_LOAD_MUSIC = 400;

	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/******************************* Slider Variables *********************************/
	public static SlidingDrawer sliding_drawer;
	ImageView btn_open_slider;
	ListView list_slider;
	TextView txt_select_action;
	String Selected_OptionFrom_Slider;
	int Seleted_OptionPosition_FromSlider;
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

	private Integer[] array_caption = new Integer[0];
	/******************************* Slider Variables *********************************/

	/******************************* Image Variables *********************************/
	// Kit image object reference
	Image ObjImage;
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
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
	Uri fileUri;
	File dir;
	File[] dirFiles;
	String strOrientation;

	// Screen dimensions
	private Display m_screen;
	ViewTreeObserver m_vtoTree;
	int de_width;
	int de_height;

	// variable declaration for "layout" Params.
	private AbsoluteLayout.LayoutParams m_layoutparams;
	private File mFileTemp;

	// Variable declarations for image click
	private View.OnTouchListener m_touchImagListener;

	// Delete variables.
	public static ArrayList<ViewsVo> m_arrSignObjects;
	public static View ViewForDelete;
	public static View share_view;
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
	FileDescriptor fd;
	FileInputStream fis;
	InputStream is;
	String strMusicPath;
	Uri uriMusicPath;

	// Total views added.
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();
	/******************************* Sound Variables *********************************/

	/******************************* Text Variables *********************************/
	// Text variable declaration
	private EditText m_edittext_bubble;

	private int m_hight_move;

	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	public static Button m_btnRight;

	// Variable declarations for edit text control
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;

	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	public static Button m_btnRotate;
	public static int m_widthDelete = 0;
	private int m_deleteEditHeightwidth;
	private float m_scale;
	double fingerRotation;
	double newFingerRotation;
	float viewRotation;

	HorizontalScrollView horizontalScrollView;

	// Variable declarations for Font Styles
	private List<String> mFontPaths;
	private List<String> mFontNames;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	public static Button m_btnZoom;
	Typeface tf;
	Typeface temptf;

	public static int m_totalTextViewCount = 0;

	// Variable declarations for Edittext change caption
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	private View.OnTouchListener m_rotateViewListener;
	public static AbsoluteLayout m_absTextlayout;

	float temp;
	// variable declarations for custom edittext view.
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;

	private View.OnTouchListener m_strecthArrowListener;

	public static int m_AddedViewsHeightText = 0;

	private float m_posX;
	private float m_posY;
	private float m_dX;
	private float m_dY;
	private float m_newX;
	private float m_newY;

	private int m_height;

	/******************************* Text Variables *********************************/

	/******************************* Color Variables *********************************/
	// declarations for Color dailog
	ColorPickerDialog colorPickerDialog;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	
	public static  MediaPlayer media_player;
	private int m_viewsAddedHeightEmotions = 0;


	/******************************* Color Variables *********************************/

	/******************************* Animation Variables *********************************/
	AnimationDrawable Sprite_animation = new AnimationDrawable();
	FasterAnimationsContainer mFasterAnimationsContainer;
	AbsoluteLayout abs_effect = null;
	String tagAnimorNot = "";
	/******************************* Animation Variables *********************************/

	private int m_absHeight = 0;
	int temp_hight = 0;
	int temp_width = 0;
	private int m_DisplayWidth;
	int selected_numberof_length;
	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();

	private int m_ImageCount;
	
	private float m_oldDist = 1f;
	private float m_oldX = 0;
	private float m_oldY = 0;
	private float m_prevX = 0;
	private float m_prevY = 0;
	
	private LinearLayout m_llTopLayout;

	
	boolean keyDel = false;
	
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;


		}
	};

	/** Records the payment for the current tab's panel once a purchase finishes. */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			file_fordelete.delete();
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
	};

}
