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
 * Comic panel editing screen shown in the fifth tab.
 */
public class ActivityPanel5 extends FragmentActivity implements View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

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
	public static SlidingDrawer sliding_drawer;
	public static ImageButton Img_btn_tab_previous,
			Img_btn_tab_next, Img_btn_tab_share;

	ImageView iv_absolute;
	public static AbsoluteLayout m_absolutelayout_music,
			m_absZoomlayout, m_absTextlayout;
	int selected_numberof_length = 0;
	public static AbsoluteLayout m_absolutelayout;
	public static ImageButton Img_btn_logout;

	ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

	HorizontalScrollView horizontalScrollView;

	private static final String IMAGE_DIRECTORY_NAME = "KWKComic";

	Uri fileUri; // file url to store image/video

	String Selected_OptionFrom_Slider;
	int Selected_OptionPosition_FromGrid, Seleted_OptionPosition_FromSlider;
	private static final int RESULT_LOAD_MUSIC = 400;
	File dir;
	File[] dirFiles, dirFilesMusic;

	public static int tabscount;

	String strResponse, strMusicPath, strURL, strOrientation;
	final int CAMERA_CAPTURE = 4000;
	// keep track of cropping intent
	final int CROP_PIC = 2000;

	AnimationDrawable Sprite_animation = new AnimationDrawable();

	public static final int MEDIA_TYPE_IMAGE = 200;

	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final int REQUEST_CODE_GALLERY = 0x1;

	File file_fordelete;

	public static View share_view;

	private List<String> mFontPaths;
	private List<String> mFontNames;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	Bitmap bmpOriginal;

	Typeface tf, temptf;

	public static Context static_context;

	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();
	public static int SoundViewID;
	public static View ViewForDelete;

	FileInputStream fis;
	FileDescriptor fd;
	InputStream is;

	public static ArrayList<ViewsVo> m_arrSignObjects;

	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();

	public static MediaPlayer media_player;
	float viewRotation;
	float temp;
	Uri uriMusicPath;

	public static Button m_btnRotate, m_btnZoom, m_btnRight, m_btnSDeleteImage,
			m_btnSoundPreview, m_btnEffect;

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

	int de_width, de_height;

	double fingerRotation, newFingerRotation;

	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;

	private AbsoluteLayout.LayoutParams m_layoutParamsEdit, m_layoutParam_Font,
			m_layoutparams, m_layoutParamRight, m_layoutParamRotate,
			m_layoutparamsDelete, m_layoutParam_Edittext,
			m_layoutParam_Color, m_layoutParam_Caption,
			m_layoutparam_soundPreview, m_layoutParam_CustomEdittext;

	private ImageView m_ivtmpImage, m_ivImage, m_ivtempImageMusic;
	private LinearLayout m_llTopLayout;
	private int m_hight_move, m_ImageCount, m_DisplayWidth, m_height;

	private Dialog m_dialog;
	private EditText m_edittext_bubble;
	private Display m_screen;
	private float m_scale;
	private float m_newX, m_newY, m_posX, m_posY;

	boolean keyDel = false;

	private View.OnLongClickListener m_Long_ClickListener,
			m_Long_TempClickListener;

	public static int m_widthDelete = 0, m_totalTextViewCount = 0,
			m_AddedViewsHeightText = 0;

	private float m_dX, m_dY, m_oldX, m_oldY;
	private float m_prevX, m_prevY;
	private float m_oldDist;
	private View.OnTouchListener m_touchImagListener, m_TemptouchImageListener,
			m_strecthArrowListener, m_rotateViewListener, m_soundTouchListener;

	private int m_viewsAddedHeightEmotions = 0, m_absHeight;

	private Context m_context;

	int temp_hight = 0, temp_width = 0;

	String customer_ID, getSelected;

	String KitID, KitPrise;

	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

	private int m_deleteEditHeightwidth = 0;

	public static int REQUEST_CODE_INAPPPURCHASE = 123;

	public static int[] effect = new int[5];

	public static Boolean isRequestCodeOK = false;

	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus };

	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet,
			R.color.Chocolate, R.color.BlanchedAlmond, R.color.Cornsilk,
			R.color.Red };

	private Integer[] array_caption = new Integer[0];

	AbsoluteLayout abs_effect = null;
	String tagAnimorNot = "";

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

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			file_fordelete.delete();

			if (mHelper == null) {

				if (result.hashCode() == 7) {

					if (result
							.getMessage()
							.contains(
									"Unable to buy item (response: 7:Item Already Owned)")) {

						isRequestCodeOK = true;

						int result_data = Android_tab_container.tabHost.getCurrentTab();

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

}
