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
	float temp;
	private float m_prevX = 0.0f;
	private float m_prevY = 0.0f;
	float viewRotation;
	double newFingerRotation;
	double fingerRotation;
	int temp_hight = 0;
	int temp_width = 0;
	private float m_scale;

	private float m_posX;
	private float m_posY;

	public static int SoundViewID;
	public static int tabscount;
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
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	String Selected_OptionFrom_Slider;
	private File mFileTemp;
	private static final int RESULT_LOAD_IMAGE = 300;
	private static final int RESULT_LOAD_MUSIC = 400;
	private int m_viewsAddedHeightEmotions = 0;
	private int m_absHeight = 0;
	private Context m_context=this;

	private int m_DisplayWidth;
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

	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	final int CAMERA_CAPTURE = 4000;
	// keep track of cropping intent
	final int CROP_PIC = 2000;
	// capture image request code
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	String KitPrise, KitID, strMusicPath;
	Image ObjImage;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	// directory name to store captured images
	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";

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
	public static int[] effect = new int[5];

	public static Context static_context;
	IabHelper mHelper;

	// in app purchase
	static ProgressDialog pDialog;
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	public static Boolean isRequestCodeOK = false;
	TextView txt_select_action;
	String strResponse;
	String strURL;

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	List<Image> lcs;

	@SuppressWarnings("deprecation")
	public ActivityPanel6() {
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {

				if (mHelper == null || result.isFailure()) {
					// Oh noes, there was a problem.
					return;
				}
			}
		};

		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result,
					Purchase purchase) {
				file_fordelete.delete();
				if (mHelper == null) {
					if (result.hashCode() == 7) {
						if (result.getMessage()
								.contains(
										"Unable to buy item (response: 7:Item Already Owned)")) {

							isRequestCodeOK = true;
							int tab = Android_tab_container.tabHost
									.getCurrentTab();
							// record the payment for the panel of the current tab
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
				} else if (!verifyDeveloperPayload(purchase)) {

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

	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus };
	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet, R.color.Chocolate,
			R.color.BlanchedAlmond, R.color.Cornsilk, R.color.Red };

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

	File file_fordelete;

	/* while Image rotate or zoom, */
	private AbsoluteLayout.LayoutParams m_layoutparams;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;

	AbsoluteLayout abs_effect = null;
	ImageView iv_absolute;
	String strOrientation, tagAnimorNot = "";
	public static View ViewForDelete;
	public static int m_widthDelete = 0;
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

	public static ArrayList<ViewsVo> m_arrSignObjects;

	private int m_ImageCount;

	public static AbsoluteLayout m_absTextlayout;
	private ImageView m_ivImage;
	public static int m_totalTextViewCount = 0;
	ImageAdapter adapter;
	public static MediaPlayer media_player;
	public static ImageButton Img_btn_tab_share, Img_btn_tab_previous,
			Img_btn_tab_next, Img_btn_logout;

	// Image change
	int selected_panel;
	String getSelected;

	InputStream is;

	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

	Typeface tf;
	Typeface temptf;
	private List<String> mFontNames;
	private List<String> mFontPaths;

	ColorPickerDialog colorPickerDialog;
	CropImageView cropImageView;

	int de_height, de_width;

	public static AbsoluteLayout m_absolutelayout_music;

	private View.OnLongClickListener m_Long_ClickListener;
	private View.OnLongClickListener m_Long_TempClickListener;
	private View.OnTouchListener m_TemptouchImageListener;
	private View.OnTouchListener m_rotateViewListener;
	private View.OnTouchListener m_soundTouchListener;
	private View.OnTouchListener m_strecthArrowListener;
	private View.OnTouchListener m_touchImagListener;

	boolean keyDel = false;
}
