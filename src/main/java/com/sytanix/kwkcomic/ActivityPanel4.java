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

public class ActivityPanel4 extends FragmentActivity implements
		View.OnClickListener,FontPickerDialog.FontPickerDialogListener {

	public static int SoundViewID;
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	
	public static ImageButton Img_btn_tab_share;
	public static ImageButton Img_btn_tab_next;
	public static ImageButton Img_btn_tab_previous;
	public static ImageButton Img_btn_logout;
	public static SlidingDrawer sliding_drawer;
	public static int tabscount;
	public static Context static_context;
	public static MediaPlayer media_player;
	public static View share_view;	
	static ProgressDialog pDialog;
	public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
	public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
	
	public static int REQUEST_CODE_INAPPPURCHASE = 123;
	
	// IN App CLASS INSTANCE
	IabHelper mHelper;
	ImageAdapter adapter;

	final int CAMERA_CAPTURE = 4000;
	final int CROP_PIC = 2000;

	AnimationDrawable Sprite_animation = new AnimationDrawable();

	Integer[] imageId = { R.drawable.op_background, R.drawable.op_insertpic,
			R.drawable.op_addsound, R.drawable.op_addwidget,
			R.drawable.op_addtext, R.drawable.op_addcaption,
			R.drawable.op_animation, R.drawable.op_create_character_icon,
			R.drawable.op_aboutus, };
			
	private Integer[] mThumbIds = { R.drawable.from_gallary, R.drawable.camera,
			R.color.Aqua, R.color.BlueViolet, R.color.Violet,
			R.color.Chocolate, R.color.BlanchedAlmond, R.color.Cornsilk,
			R.color.Red, };

	private Integer[] array_caption = {};
	
	public static final int MEDIA_TYPE_IMAGE = 200;
	
	ImageView[] Drable_Images;
	ImageView Dragable_Source;
	int DragableSourcecount;
	
	boolean keyDel = false;
	
	
	public static View ViewForDelete;
	public static ImageButton Img_btn_colorIcon;
	public static ImageButton Img_btn_fontStyle;
	ImageView iv_absolute;
	public static AbsoluteLayout m_absolutelayout;
	public static AbsoluteLayout m_absolutelayout_music;
	
	public static int m_widthDelete = 0;
	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	int temp_width = 0;
	int temp_hight = 0;
	AbsoluteLayout abs_effect = null;
	String tagAnimorNot = "";
 
	  // Activity request codes
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int RESULT_LOAD_IMAGE = 300;
    private static final int RESULT_LOAD_MUSIC = 400;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	
    
    private static final String IMAGE_DIRECTORY_NAME = "KWKComic";
	private int m_ImageCount;
	private int m_deleteEditHeightwidth;
	
	private File mFileTemp;
	
	CropImageView cropImageView;
	
	public static AbsoluteLayout m_absZoomlayout,m_absTextlayout;
	
	TextView txt_select_action;
	TabHost tabHost;
	
	FileInputStream fis;
	FileDescriptor fd;
	InputStream is;
	int selected_numberof_length;
	int selected_panel;
	
	public static int[] effect = new int[5];
	
	public static Button m_btnZoom,m_btnRotate,m_btnRight,m_btnEffect,m_btnSoundPreview,m_btnSDeleteImage;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption,m_layoutParam_Font,m_layoutParam_Edittext,m_layoutParam_Color,m_layoutParam_CustomEdittext;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit,m_layoutparams,m_layoutparamsDelete,m_layoutparam_soundPreview;
	
	ColorPickerDialog colorPickerDialog;
	
	private Dialog m_dialog;
	
	private EditText m_edittext_bubble;
	
	private ImageView m_ivImage,m_ivtmpImage,m_ivtempImageMusic;
	Bitmap bmpOriginal;
	
	public static ImageButton Img_btn_sound_preview,Img_btn_preview_fullView,img_btn_preview,img_btn_cancel_preview;
	
	public static int m_totalTextViewCount = 0;
	public static int m_AddedViewsHeightText = 0;
	
	private int m_viewsAddedHeightEmotions = 0;
	
	public static ArrayList<ViewsVo> m_arrSignObjects;
	
	private List<String> mFontPaths;
	private List<String> mFontNames;
	
	Typeface tf,temptf;
	
	int Selected_OptionPosition_FromGrid,Seleted_OptionPosition_FromSlider;
	String Selected_OptionFrom_Slider,KitPrise;
	String KitID;
	
	Image ObjImage;
	
	String customer_ID;
	
	List<Image> lcs;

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
	private Context m_context = this;

	private View.OnLongClickListener m_Long_ClickListener;
	private View.OnLongClickListener m_Long_TempClickListener;
	private View.OnTouchListener m_TemptouchImageListener;
	private View.OnTouchListener m_rotateViewListener;
	private View.OnTouchListener m_soundTouchListener;
	private View.OnTouchListener m_strecthArrowListener;
	private View.OnTouchListener m_touchImagListener;

	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static List<Integer> ListViewID = new ArrayList<Integer>();
	
	
	public static Boolean isRequestCodeOK = false;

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
			file_fordelete.delete();
			if (mHelper == null) {
				if (result.hashCode() == 7
						&& result.getMessage().contains("Unable to buy item (response: 7:Item Already Owned)")) {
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
			} else if (result.isFailure()
					&& result.getMessage() != null
					&& result.getMessage().contains("Item Already Owned")) {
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
}
