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

public class ActivityPanel1 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	// ABS LAYOUTS
	public static AbsoluteLayout m_absZoomlayout;
	public static AbsoluteLayout m_absolutelayout;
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
	public static ArrayList<ViewsVo> m_arrSignObjects;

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

	public static int m_widthDelete = 0;

	// IMAGES,TEXT,CAPTION COUNT
	public static int m_totalTextViewCount = 0;

	public static int m_AddedViewsHeightText = 0;

	// IMAGES & SOUNDS LISTS
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();

	public static Boolean isRequestCodeOK = false;
	public static Context static_context;
	public static int SoundViewID;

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
	static ProgressDialog pDialog;
	private Display m_screen;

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

	private int m_hight_move;
	private int m_height;
	private int m_ImageCount;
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
	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	// ...........ADDING IMAGE...........//
	private View.OnTouchListener m_TemptouchImageListener;
	private View.OnTouchListener m_touchImagListener;
	private View.OnLongClickListener m_Long_ClickListener, m_Long_TempClickListener;

	// ........STRETCH ARROW............//
	private View.OnTouchListener m_strecthArrowListener;
	private View.OnTouchListener m_rotateViewListener;
	private View.OnTouchListener m_soundTouchListener;
	float viewRotation;
	double fingerRotation;
	double newFingerRotation;

	private EditText m_edittext_bubble;

	// SPRITE SHEET
	AnimationDrawable Sprite_animation = new AnimationDrawable();

	FasterAnimationsContainer mFasterAnimationsContainer;
	String strMusicPath;

	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus };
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

	private float m_oldX, m_oldY;
	private float m_oldDist = 1.0f;

	boolean keyDel = false;
	IabHelper mHelper;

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

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			file_fordelete.delete();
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
}
