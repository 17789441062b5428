package com.sytanix.kwkcomic;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.sytanix.kwkcomic.appcont.AppConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor panel where each chosen item (image, text bubble, caption, custom text, sound or
 * animation) is built as its own AbsoluteLayout and added to m_absolutelayout. Many fields are
 * static, so they are shared by every item.
 */
public class ActivityPanel4 extends FragmentActivity implements FontPickerDialog.FontPickerDialogListener, View.OnClickListener {

	private AbsoluteLayout.LayoutParams m_layoutparams, m_layoutparamsDelete,
			m_layoutParamsEdit, m_layoutParam_Caption,m_layoutParam_Edittext,m_layoutParam_CustomEdittext,
			m_layoutParam_Color,m_layoutParam_Font,m_layoutparam_soundPreview,
			m_layoutParamRight,m_layoutParamRotate;
    public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private Context m_context;
	private ImageView m_ivImage, m_ivtmpImage;
	private int m_ImageCount = 0, m_deleteEditHeightwidth,
			m_viewsAddedHeightEmotions, m_absHeight,m_hight_move;
	public static int m_widthDelete = 0;
	public static int SoundViewID;
	/**
	 * Newest entry first, because getImageLayout inserts at index 0.
	 */
	public static ArrayList<ViewsVo> m_arrSignObjects;
	public static View ViewForDelete;
	/**
	 * m_prevX and m_prevY hold the last accepted drag position. One pair serves every item and
	 * both drag listeners, so a drag always starts from wherever the previous drag ended.
	 */
	private float m_oldX, m_oldY, m_newX, m_newY, m_posX, m_posY, m_dX, m_dY,
			m_prevX, m_prevY;
	public static Button m_btnZoom,m_btnRotate;
	public static Button m_btnSDeleteImage,m_btnRight;
	public static Button m_btnEffect;
    public static Button m_btnSoundPreview;
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
    ViewTreeObserver m_vtoTree;
    public static AbsoluteLayout m_absolutelayout;
	public static AbsoluteLayout m_absTextlayout;
	private EditText m_edittext_bubble;
	public static AbsoluteLayout m_absZoomlayout;
    public static ImageButton Img_btn_colorIcon,Img_btn_fontStyle;
    Bitmap bmpOriginal;
    public static ImageButton Img_btn_logout;
    File dir;
    File[] dirFiles,dirFilesMusic;
    String strMusicPath;
    public static MediaPlayer media_player;
    FileInputStream fis;
    FileDescriptor fd;
    InputStream is;
    Uri uriMusicPath;
    int de_height,de_width,temp_hight,temp_width;
    int Selected_OptionPosition_FromGrid;
    /**
     * Step in pixels for growing or shrinking: 3 or 10 after text growth, 10 after an enlarge
     * drag, and 0 until either has happened.
     */
    private float m_scale;
    double fingerRotation, newFingerRotation;
    /**
     * temp keeps the rotation reached by the last rotate gesture, shared by all items, and becomes
     * the starting angle of the next one.
     */
    float temp, viewRotation;

	private OnTouchListener m_strecthArrowListener,m_rotateViewListener;
	private OnLongClickListener m_Long_ClickListener,m_Long_TempClickListener;
	private OnTouchListener m_touchImagListener,m_TemptouchImageListener;

	/**
	 * Shows the edit controls of a text bubble when its text field is clicked.
	 */
	private class Edit_BubbleListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Attaches to m_edittext_bubble, the most recently created text box, which need not be
			// the clicked one.
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			// v's parent is the item layout: 0 delete, 2 zoom, 4 tick, 5 rotate, 7 colour and 8
			// font. Index 6 is the edit text itself.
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
			// Must be requested before show(), because window features cannot be added once the
			// dialog's content exists.
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back and outside touches cannot close the spinner; only code can dismiss it.
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			new EfectBackGround().execute(new String[0]);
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

		// Each call builds a new item and reassigns the shared view fields (m_absTextlayout,
		// m_ivtmpImage, the control buttons, and m_edittext_bubble for text kinds). Listeners that
		// read those fields at run time therefore act on the newest item, not necessarily the one
		// touched.
		bmpOriginal=p_bitmap;
			
		// Only the first item ever adds 90 to m_viewsAddedHeightEmotions; the counter then stays
		// at 1.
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
		// Runs after the buttons exist and before the layout-param fields are applied to them.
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

        m_absTextlayout= new AbsoluteLayout(m_context);
        m_absTextlayout.setTag(AnimOrNot);
        m_absZoomlayout= new AbsoluteLayout(m_context);

        if(AnimOrNot.equals("S")){
            m_btnRight.setTag(AnimOrNot);
        }
		else if(AnimOrNot.equals("Text")){
            m_btnEffect.setVisibility(Button.GONE);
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
            // The LengthFilter caps custom text at 5 characters; longer input is cut off as it is
            // entered.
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
            // Replaces the params applied just above with 200x100 at the origin; the field keeps
            // this value for later calls.
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(200,100,0,0);
            m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
            Drawable d = new BitmapDrawable(getResources(),p_bitmap);
            // The custom text kind shows the chosen bitmap as the edit text background rather than
            // in the image view.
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
                    CustomFontPicker();
                }
            });
        }
        else if(AnimOrNot.equals("TextC")){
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
            m_btnSoundPreview = new Button(m_context);
            m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
            m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
            m_btnSoundPreview.setId(0);
            m_btnSoundPreview.setOnClickListener(new SoundButtonListener());
        }
        else{
            m_btnRight.setTag(AnimOrNot);
        }

		if(m_edittext_bubble!= null){
			m_edittext_bubble.setOnEditorActionListener(new EditText.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                     if(actionId == EditorInfo.IME_ACTION_DONE){
						// Returns false, so the editor's default handling of the action still runs
						// after the keyboard mode changes.
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					return false;
				}
			});

			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				// oldCount is the count of the last change that reached the threshold.
				int oldCount = 0;
                int value;
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // Here count is how many existing characters are about to be replaced, so this
                    // fires only when one edit replaces nine or more.
                    if (m_edittext_bubble.getTag().equals("TextCu") && count>=9) {
                        Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character." , Toast.LENGTH_LONG).show();
                        InputMethodManager inputManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

                    m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
                    int staticCount=0;
                    // Custom text grows in 10-pixel steps once a change inserts 2 characters;
                    // other text kinds grow by 3 pixels from 3 characters. m_scale is shared, so
                    // this also sets the step of the next shrink drag.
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
						// Growth needs a change of at least value characters that is larger than
						// the last such change. Example for a speech bubble: counts 3, 4, 4 grow
						// it twice by 3 px each. A count of 2 is ignored and leaves oldCount at 4.
						if (count>oldCount && value>staticCount) {
							AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
							// The image sits inside child 1, the zoom layout, and grows by m_scale
							// in both directions. Example: a 200x200 image with m_scale 3 becomes
							// 203x203.
							int m_hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
							int m_widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage, 0, 0);
							LayoutParams Am_layoutparams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
							m_absLayout.setLayoutParams(Am_layoutparams);
							((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
                            ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5,5,5,5);
							// Captions keep the text box 20 px shorter than the image; other text
							// kinds keep it 20 px narrower. The controls are then placed from the
							// image width on both axes, with colour and font 50 px below the tick
							// and rotate row.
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

                            // Grows the zoom layout itself by the same step, keeping its current
                            // position.
                            m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
                            m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
                            m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(), ((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
                            ((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

                            // Speech bubbles (not captions) pad the text by fractions of the new
                            // height. Grid positions up to 3 pad more on top; others pad more at
                            // the bottom. Example: a height of 210 gives left 26, right 21, and
                            // top/bottom 70/30 or 30/70.
                            if(!m_edittext_bubble.getTag().equals("TextC")){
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
        // Base item size by screen height: up to 500 gives 150, 900 or more gives 250, and
        // anything between gives 200. Example: a de_height of 720 gives 200x200.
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
            // Caption images are scaled 50 px shorter than wide (200x150 on a 720-high screen) and
            // made fully transparent, so only the caption box shows.
            m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width,temp_hight-50, true));
            m_ivtmpImage.setAlpha(0);
        }
        else if (AnimOrNot.equals("Sound")){
            // Sound icons are always 50x50, whatever the screen height.
            m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 50,50, true));
        }
        else if(AnimOrNot.equals("Text")){
            m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width,temp_hight, true));
        }
		else if(!AnimOrNot.equals("TextCu") && (AnimOrNot.equals("S") || AnimOrNot.equals(""))){

			// Reached only for kinds "S" and the empty kind. Custom text, animated kinds and other
			// tags leave the image view without a bitmap here.
			int ori_bitmap_height = p_bitmap.getHeight();
			int ori_bitmap_width = p_bitmap.getWidth();

			BitmapFactory.Options option = new BitmapFactory.Options();
			int ratio=ori_bitmap_height/ori_bitmap_width;

			// Write the bitmap to the cache as PNG and load it back into the image view
			try {
			    // The same cache file is reused on every call. createNewFile leaves an existing
			    // file in place, and the stream below overwrites its contents. Any I/O failure is
			    // swallowed and the image view stays empty.
			    File f=new File(m_context.getCacheDir(), "Hello.png");
			    f.createNewFile();
			    Bitmap bitmap=p_bitmap;
			    ByteArrayOutputStream bos=new ByteArrayOutputStream();
			    // PNG is lossless, so the quality argument 0 is ignored.
			    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
			    byte[] bitmapdata=bos.toByteArray();

			    FileOutputStream fos=new FileOutputStream(f);
			    fos.write(bitmapdata);
			    
			    m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), option));
			}
			catch (FileNotFoundException e) {
			}
			catch (IOException e) {
			} 
		}
		
		if(AnimOrNot.equals("AnimG")){
			try {
				// The animation comes from the file at the grid position in the folder listing,
				// and listFiles gives no guaranteed order. Any failure (missing folder, index out
				// of range, unreadable file) is swallowed, leaving the item without an animation
				// view.
				dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator+ AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();

				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
	         	is = fis;
	         	// Added before the image view, so the SampleView is child 0 of the zoom layout,
	         	// and the stretch handler's SampleView casts depend on that.
	         	m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));
			}
			catch (Exception e) {
			}
		}
		else if(AnimOrNot.equals("AnimS")){
			// Same loading as for AnimG, from the same folder.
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

        m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 0, 0));
        m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 0, 0));

        // Image view size is 250 (sound 150) on screens 900 or more high, otherwise 160 (sound
        // 80).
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
            // The sound delete button is a square as wide as the preview button, with its x taken
            // from the preview's y offset. Example: a preview 60 wide at y 40 gives a 60x60 delete
            // button at (40,0).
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
        // The child order of the item layout is fixed here, and every listener depends on it.
        // Index 0 is delete, 1 the zoom layout holding the image, 2 zoom, 3 effect, 4 tick and 5
        // rotate. Text kinds then add 6 edit text, 7 colour and 8 font. Sound items instead hold 0
        // delete, 1 image, 2 sound preview and 3 tick. Adding or reordering a child shifts every
        // getChildAt index used by the handlers.
        if(!AnimOrNot.equals("Sound")) {
            if (AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")) {
                m_absZoomlayout.addView(m_ivtmpImage);
                m_absTextlayout.addView(m_absZoomlayout);
                m_absTextlayout.addView(m_btnZoom);
                m_absTextlayout.addView(m_btnEffect);
                m_btnZoom.setVisibility(Button.VISIBLE);
                // Animated items keep the effect button in the layout, so child indices stay the
                // same, but hide it.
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
            m_absTextlayout.addView(m_ivtmpImage);
            m_absTextlayout.addView(m_btnSoundPreview);
            // The tick reuses that square, with its y set to the delete button's x. Continuing the
            // example, the tick sits at (40,40).
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y, m_layoutparamsDelete.x);
            m_btnRight.setLayoutParams(m_layoutparamsDelete);
            m_absTextlayout.addView(m_btnRight);
            m_absTextlayout.setTag(AnimOrNot);
		}

        // Text kinds append edit text, colour and font after the controls, at indices 6, 7 and 8.
        if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC") || AnimOrNot.equals("TextCu")) {
            m_absTextlayout.addView(m_edittext_bubble);
            m_absTextlayout.addView(Img_btn_colorIcon);
            m_absTextlayout.addView(Img_btn_fontStyle);
        }
		m_absTextlayout.setDrawingCacheEnabled(true);
		m_absTextlayout.setClickable(true);
		m_absTextlayout.setId(0);
		m_ivtmpImage.setId(0);
        m_vtoTree = m_absTextlayout.getViewTreeObserver();
        m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        if(AnimOrNot.equals("Sound")) {
            // The layout's id was set to 0 above, so the value recorded here is 0.
            SoundViewID= m_absTextlayout.getId();
            ListSoundID.add(SoundViewID);
            m_absolutelayout.addView(m_absTextlayout);
            ViewForDelete=m_absTextlayout;
            int height_value =de_height-(Android_tab_container.tabiconsize+240+m_absTextlayout.getHeight());
            // Pinned near the top right: x is de_width minus twice the logout button height, and y
            // is that height plus 10. Example: a width of 720 and a button height of 60 give
            // (600,70).
            LayoutParams abs=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, de_width-(Img_btn_logout.getHeight()*2),Img_btn_logout.getHeight()+10);
            m_absTextlayout.setLayoutParams(abs);
            dirFilesMusic = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator+ AppConstant.TAG_Folder_Music).listFiles();
            try {
				// Grid position 0 replays the current media_player and keeps strMusicPath from an
				// earlier selection. Position n plays the (n-1)th file of the music folder. Any
				// failure is swallowed.
				if (Selected_OptionPosition_FromGrid == 0){
                    m_btnSoundPreview.setTag(strMusicPath);
                    media_player.start();
                }
				else{
					uriMusicPath = null;
					media_player=new MediaPlayer();
					strMusicPath =dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();
					m_btnSoundPreview.setTag(strMusicPath);
					 fis=new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid-1]);
					fd=fis.getFD();
					media_player.setDataSource(fd);
					// prepare() is synchronous and returns once the file is ready to play.
					media_player.prepare();
					media_player.start();
                }
            } catch (Exception e) {
            }
        }
        else{
            m_absolutelayout.addView(m_absTextlayout);
        }
		ViewsVo m_signVo = new ViewsVo();
		// Newest item first.
		m_arrSignObjects.add(0, m_signVo);

        // Drags an item by its image or text box. The new position is the last accepted position
        // plus the finger's offset from the down point. It is applied only if the whole view stays
        // strictly inside m_absolutelayout; otherwise the item stays put. Returning false lets the
        // view's own handling still see the events, so long-press and click keep working.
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
						
					// For images v is the image view, so its grandparent (image, zoom layout, item
					// layout) is moved. Text boxes sit directly in the item layout, and
					// m_absTextlayout, the newest item, is moved instead.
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
        // Rotates the item by the change in finger angle since the down event, added to the
        // rotation left by the previous gesture. The pivot is twice the size of m_ivtmpImage, the
        // most recently created image view, in the rotate button's coordinates. Example: start
        // angle 30, current 75 and previous rotation 10 give 55 degrees.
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
                        // The y terms are subtracted the other way round because screen y grows
                        // downward.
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

                // Consumes every event, since without taking the down event no move events would
                // follow.
                return true;
            }
        };

		// Stretch handle. Moving both right of and below the down point grows the item by 10 px
		// per move event; moving both left and above shrinks it by the current m_scale; other
		// directions do nothing. The down point is not updated while moving, so each further move
		// event adds another step.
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
                        // For animated kinds, child 0 of the zoom layout is the SampleView, and
                        // its movie size is kept equal to the new layout size.
                        if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
                            m_hightOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
                            m_widthOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
                        }
                        else{
                            m_hightOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
                            m_widthOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
                        }
                        // m_widthDelete is the new zoom layout width, and the controls are placed
                        // from it on both axes. Delete goes to (w,0), zoom to (w,w), effect to
                        // (0,0), tick to (0,w) and rotate to (w/2,w); colour and font go to
                        // (0,w+50) and (w,w+50). Example: a 200-wide layout becomes 210, putting
                        // delete at (210,0).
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

                        // Re-sets the item's params at its current position with wrap content, so
                        // it remeasures around the resized children.
                        m_layoutparams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
                        m_absLayout.setLayoutParams(m_layoutparams);

                        ((Button) m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete, 0));
                        ((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth ,m_widthDelete,m_widthDelete));
                        ((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, 0));
                        ((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete));
                        ((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete/2, m_widthDelete));

                        // The text box size follows m_edittext_bubble, the newest text box, plus
                        // 10x7. The padding uses fractions of m_ivtmpImage's height.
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
                            // After an enlarge drag on a caption, m_hight_move is 15, so the
                            // shrink branch places the caption box at y 0.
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
                            m_hightOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() - m_scale);
                            m_widthOfImage= (int) (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() - m_scale);
                        }
                        else{
                            m_hightOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() - m_scale);
                            m_widthOfImage= (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() - m_scale);
                        }
                        // Shrinks by the current m_scale. Example: 210 with m_scale 10 becomes
                        // 200; with m_scale 0 nothing changes.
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
				// Returns false, so the button's own handling takes the down event (the button is
				// clickable), which keeps move events coming to this listener.
				return false;
			}
		};

		// Long press on an item layout. It switches the layout to m_touchImagListener, which moves
		// the layout itself, and shows the controls for its kind. Only a view whose id matches a
		// recorded entry is handled: the first match wins, and with no match nothing is shown.
		m_Long_ClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				v.setOnTouchListener(m_touchImagListener);

					for (int intCounter = 0; intCounter < m_arrSignObjects
							.size(); intCounter++) {
						if (v.getId() == m_arrSignObjects.get(intCounter)
								.getViewId()) {

							// Animated items show everything but child 3, the hidden effect
							// button. Sound items show 0 delete, 2 preview and 3 tick.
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
								 // The cursor is turned on for m_edittext_bubble, the newest text
								 // box.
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
					// Returns false, so the long press is not reported as consumed.
					return false;
			}
		};

		// Long press on an image view. v's grandparent is the item layout, whose controls are
		// shown. Sound items are not given this listener below.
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
		
		// Moves v itself, using its measured size as fixed params, with the same bounds rule and
		// shared offset as the image drag.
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
		
		// Sound items are dragged and long-pressed as a whole layout. Other items are dragged by
		// the image, resized by the zoom button and rotated by the rotate button. Each listener is
		// created anew per call and captures this call's AnimOrNot.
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
}
