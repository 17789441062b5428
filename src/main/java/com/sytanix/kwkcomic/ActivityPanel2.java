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

public class ActivityPanel2 extends FragmentActivity implements
        View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

    private static final String IMAGE_DIRECTORY_NAME = "KWKComic";
    HorizontalScrollView horizontalScrollView;
    TextView txt_select_action;
    TabHost tabHost;
    String KitID;
    String KitPrise;

    private List<String> mFontPaths;

    private List<String> mFontNames;
    int selected_panel;
    public static int SoundViewID;

    ColorPickerDialog colorPickerDialog;
    private int m_hight_move;
    static ProgressDialog pDialog;
    final int CAMERA_CAPTURE = 4000;
    final int CROP_PIC = 2000;
    Uri fileUri;
    private int m_DisplayWidth;
    private int m_ImageCount;
    Image ObjImage;
    private View.OnTouchListener m_touchImagListener;
    private float m_prevX;
    private float m_prevY;
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static int REQUEST_CODE_INAPPPURCHASE = 123;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private File mFileTemp;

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
    private float m_scale;
    boolean keyDel;
    double newFingerRotation;
    private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
    String Selected_OptionFrom_Slider;
    public static int[] effect = new int[5];
    String getSelected;
    int Selected_OptionPosition_FromGrid;
    int Seleted_OptionPosition_FromSlider;
    public static int m_totalTextViewCount = 0, m_AddedViewsHeightText = 0;
    private View.OnLongClickListener m_Long_TempClickListener;
    private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
    private float m_dX, m_dY;
    private EditText m_edittext_bubble;
    private View.OnTouchListener m_strecthArrowListener;
    Bitmap bmpOriginal;
    private View.OnTouchListener m_rotateViewListener;
    public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
    private AbsoluteLayout.LayoutParams m_layoutParamRight;
    double fingerRotation;
    private int m_deleteEditHeightwidth;

    ImageView Dragable_Source;
    ImageView[] Drable_Images;
    int DragableSourcecount;
    public static List<Integer> ListSoundID = new ArrayList<Integer>();
    public static ArrayList<Bitmap> Listofsingle_image = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> Listof_image = new ArrayList<Bitmap>();
    public static List<Integer> ListViewID = new ArrayList<Integer>();
    public static ArrayList<ViewsVo> m_arrSignObjects;

    public static AbsoluteLayout m_absZoomlayout;
    Integer[] imageId = { R.drawable.op_background,
            R.drawable.op_insertpic, R.drawable.op_addsound,
            R.drawable.op_addwidget, R.drawable.op_addtext,
            R.drawable.op_addcaption, R.drawable.op_animation,
            R.drawable.op_create_character_icon, R.drawable.op_aboutus };
    private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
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
    public static ArrayList<Image> ArraylistKitimag = new ArrayList<Image>();
    String customer_ID;

    File dir;
    File[] dirFiles, dirFilesMusic;
    private int m_absHeight;
    String tagAnimorNot = "";
    private float m_oldDist = 1f;
    private float m_oldX = 0f, m_oldY = 0f;
    int temp_hight = 0, temp_width = 0, de_width, de_height;
    FileInputStream fis;
    FileDescriptor fd;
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
    public static MediaPlayer media_player;
    String strURL;
    public static Boolean isRequestCodeOK = false;
    IabHelper mHelper;

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    ImageView iv_absolute;
    List<Image> lcs;
    ImageAdapter adapter;
    ListView list_slider;
    ArrayList<Image> ArrayList_Images = new ArrayList<Image>();

    public ActivityPanel2() {
        m_context = this;

        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

            @Override
            public void onQueryInventoryFinished(IabResult result,
                    Inventory inventory) {
                if (mHelper == null || result.isFailure())
                    return;

            }
        };

        // Every outcome records the payment for the panel of the current tab
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

            @Override
            public void onIabPurchaseFinished(IabResult result,
                    Purchase purchase) {
                file_fordelete.delete();
                if (mHelper == null) {


                    if (result.hashCode() == 7
                            && result
                                    .getMessage()
                                    .contains(
                                            "Unable to buy item (response: 7:Item Already Owned)")) {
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

                    return;
                }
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

}
