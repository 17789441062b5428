package com.sytanix.kwkcomic;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import com.sytanix.kwkcomic.FontPickerDialog.FontPickerDialogListener;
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

public class ActivityPanel3 extends FragmentActivity implements   OnClickListener, FontPickerDialogListener {
	private float m_oldX;
	private float m_oldY;
	private float m_prevX;
	private float m_prevY;
	private Context m_context;
	private int m_absHeight;
	private int m_deleteEditHeightwidth;
	ViewTreeObserver m_vtoTree;
	public static AbsoluteLayout	 m_absTextlayout;
	public static AbsoluteLayout	 m_absZoomlayout;
	public static AbsoluteLayout	m_absolutelayout;
	private ImageView m_ivImage;
	private ImageView m_ivtmpImage;
	private android.widget.AbsoluteLayout.LayoutParams m_layoutParamsEdit;
	private android.widget.AbsoluteLayout.LayoutParams m_layoutParamRight;
	private android.widget.AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutparams;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;
	public static Button m_btnZoom;
	public static Button m_btnEffect;
	public static Button m_btnRight;
	public static Button m_btnSoundPreview;
	public static Button m_btnSDeleteImage;
	public static Button m_btnRotate;
	public static ImageButton Img_btn_colorIcon;
	public static ImageButton Img_btn_fontStyle;
	private View.OnTouchListener m_TemptouchImageListener;
	private OnLongClickListener m_Long_TempClickListener;
	private OnTouchListener m_rotateViewListener;
	private OnTouchListener m_strecthArrowListener;
	private EditText m_edittext_bubble;
	private float m_dX;
	private float m_dY;
	private float m_posX;
	private float m_posY;
	private OnTouchListener m_touchImagListener;
	private OnLongClickListener m_Long_ClickListener;
	public static ArrayList <ViewsVo> m_arrSignObjects;
	private float m_newX;
	private float m_newY;
	public static View ViewForDelete;
	public static int m_widthDelete = 0;
	private int m_hight_move;
	private int m_ImageCount;
	private int m_viewsAddedHeightEmotions ;

	private float m_scale;
	String strMusicPath;
	Bitmap bmpOriginal;
	public static int SoundViewID;
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	File dir; InputStream is; File[] dirFiles; File[] dirFilesMusic;
	int Selected_OptionPosition_FromGrid;
	Uri uriMusicPath; 
	FileDescriptor fd; FileInputStream fis;
	public static MediaPlayer media_player;
	public static ImageButton Img_btn_logout;
	int de_height;
	int de_width;
	double fingerRotation;
	double newFingerRotation;
	float temp;
	float viewRotation;
	int temp_hight;
	int temp_width;

	/**
	 * Shows children 0, 2, 4, 5, 7 and 8 of the bubble's item (delete, resize, tick, rotate,
	 * colour, font) and makes the edit text focusable. The effect button (3) stays hidden.
	 */
	private class Edit_BubbleListener implements OnClickListener {
		@Override
		public void onClick(View v) {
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
	 * setCancelable(false) keeps the back key from closing the spinner. abs_effect is the item
	 * layout holding the tapped effect button.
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
			new EfectBackGround().execute(new String[0]);
			abs_effect = (AbsoluteLayout) v.getParent();
		}
	}

	private void getImageLayout(Bitmap p_bitmap,String AnimOrNot) {
		bmpOriginal = p_bitmap;
		// Only the first item adds 90 to m_viewsAddedHeightEmotions.
		if(m_ImageCount < 1){
			m_viewsAddedHeightEmotions += 90;
			m_ImageCount++;
		}

		//////********init the image********///////////////////////////////////////
		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);

		m_ivtmpImage.setTag(AnimOrNot);
		m_btnRight = new Button(m_context);
		m_btnRotate = new Button(m_context);
		m_btnEffect = new Button(m_context);
		setViewsHeightDynamically();
		// ///////////////////////Delete button attributes//////////////////////////////
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
		m_btnSDeleteImage.setId(0);
		m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());

		// ////////////////////// resize button attributes/////////////////////////////////////////////
		m_btnZoom.setLayoutParams(m_layoutParamsEdit);
		m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
		m_btnZoom.setId(0);

		// ///////////////////// Effect button Attributes//////////////////////////////////
		m_btnEffect.setLayoutParams(m_layoutParamEffect);
		m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
		m_btnEffect.setId(0);		
		m_btnEffect.setTag(AnimOrNot);
		m_btnEffect.setOnClickListener(new ImageEffectListener());


		// ////////////////////////////////////Right button attributes//////////////////////////
		m_btnRight.setLayoutParams(m_layoutParamRight);
		m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
		m_btnRight.setId(0);
		m_btnRight.setOnClickListener(new ImageRightListener());

		// /////////////////////////rotate button attributes/////////////////////
		m_btnRotate.setLayoutParams(m_layoutParamRotate);
		m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
		m_btnRotate.setId(0);

		// /////////////////////////////////////////////////////////////////////////
		m_absTextlayout = new AbsoluteLayout(m_context);
		m_absTextlayout.setTag(AnimOrNot);
		m_absZoomlayout = new AbsoluteLayout(m_context);
		/////////////****text Code*******////////////////////////
		if(AnimOrNot.equals("S")){
			m_btnRight.setTag(AnimOrNot);
		} else if(AnimOrNot.equals("Text"))
		{
			// Text kinds keep the effect button as child 3, only GONE, so their child indices
			// match image items.
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setGravity(Gravity.TOP );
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
		}else if(AnimOrNot.equals("TextCu"))
		{
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setTag(AnimOrNot);
			// Caps "TextCu" text at 5 characters; further input is dropped by the filter.
			InputFilter[] FilterArray = new InputFilter[1];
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

			// This replaces the shared field, so from the next "TextCu" bubble on, the first
			// setLayoutParams already applies 200×100 at (0,0).
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(200, 100, 0, 0);
			m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);

			// For "TextCu" the picked bitmap becomes the edit text's background, and m_ivtmpImage
			// gets no bitmap further down.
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
					CustomFontPicker();
				}
			});
		}
		else if (AnimOrNot.equals("TextC")) {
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
			m_btnRight.setTag(AnimOrNot);
			m_btnSoundPreview = new Button(m_context);
			m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
			m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
			m_btnSoundPreview.setId(0);
			m_btnSoundPreview.setOnClickListener(new SoundButtonListener());
		} else {
			m_btnRight.setTag(AnimOrNot);
		}
		if(m_edittext_bubble!=null){
			m_edittext_bubble.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {
					// hide virtual keyboard
					if(actionId == EditorInfo.IME_ACTION_DONE)
					{
						// Hides the keyboard on Done. Returning false lets the editor's default
						// Done handling run as well.
						ActivityPanel3.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}

					return false;
				};

			});
			/*Add caption listener Listener*/
			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				int oldCount = 0;
				int value;
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

					int staticCount = 0;
					// m_scale is the same field the resize arrow uses. A later shrink step
					// subtracts whichever value was set last, 10 or 3.
					if(m_edittext_bubble.getTag().equals("TextCu"))
					{
						value = 2;
						m_scale = 10;
					} else
					{
						value = 3;
						m_scale = 3;
					}
					// count is how many characters this one change inserted, not the text length.
					// Resizing therefore runs only when a single edit adds at least value
					// characters at once: 2 for "TextCu", 3 otherwise. A paste can do that; typing
					// one character at a time never does.
					if (count >= value) {
						// staticCount is always 0, so this reduces to count > oldCount. oldCount
						// moves only when count reaches value. A 3-character insert grows the
						// bubble, a second 3-character insert does not, and a 4-character one
						// does.
						if(count > oldCount && value > staticCount )	//adding text
						{
							AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
							// Grows by m_scale over the image's laid-out size, e.g. 160×160 with
							// m_scale 3 becomes 163×163.
							int m_hightOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							int m_widthOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
							android.widget.AbsoluteLayout.LayoutParams Am_layoutparams = new android.widget.AbsoluteLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT ,
									m_absLayout.getLeft(),m_absLayout.getTop());
							m_absLayout.setLayoutParams(Am_layoutparams); 

							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5, 5, 5, 5);

							// Captions keep the full width and lose 20 px of height; other bubbles
							// keep the height and lose 20 px of width. Both sit at m_ivImage's
							// width + 1 and + 2.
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
							// The zoom layout is then resized from its own laid-out size plus
							// m_scale, keeping its left and top.
							m_hightOfImage =(int) (m_scale + ( (AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight());
							m_widthOfImage =(int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ( (AbsoluteLayout)m_absLayout.getChildAt(1)).getLeft(),( (AbsoluteLayout)m_absLayout.getChildAt(1)).getTop());
							( (AbsoluteLayout)m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
							int p_left,p_right,p_top,p_bottom;
							// Padding follows the picked grid position: positions 0 to 3 get the
							// large top padding, later ones the large bottom padding. With a 200
							// px zoom layout that is left 25, right 20, then top 66 and bottom 28,
							// or top 28 and bottom 66.
							if(!m_edittext_bubble.getTag().equals("TextC"))
							{	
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
						oldCount = count;
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					if(m_edittext_bubble.getTag().equals("TextCu"))
					{
						// count here is the number of existing characters about to be replaced, so
						// the warning fires when one change replaces 9 or more.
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
		temp_hight = 0;
		temp_width = 0;
		// Bitmap size bucket from de_height: 500 or less gives 150, 900 or more gives 250,
		// anything between gives 200, e.g. de_height 720 gives 200×200.
		if(de_height <=500){
			temp_hight = 150;temp_width = 150;
		}else if(de_height >=900){
			temp_hight = 250;temp_width = 250;
		}else{
			temp_hight = 200;temp_width = 200;
		}		
		if (AnimOrNot.equals("TextC")) {
			// The caption bitmap is 50 px shorter than the bucket, 200×150 in the middle bucket,
			// and fully transparent. It only gives the zoom layout a size while the caption shows
			// its own background.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,
					temp_width, temp_hight - 50, true));	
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
			// Plain images ("S" or an empty tag) are written as PNG to Hello.png in the cache dir
			// and decoded back, so the view shows a newly decoded bitmap rather than p_bitmap. The
			// file is overwritten on every call. On an IO error the exception is swallowed and the
			// view has no image.
			if (AnimOrNot.equals("S") || AnimOrNot.equals("")) {
				int ori_bitmap_height = p_bitmap.getHeight();
				int ori_bitmap_width = p_bitmap.getWidth();
				BitmapFactory.Options option = new BitmapFactory.Options();
				int i1 = ori_bitmap_height / ori_bitmap_width;
				File f;
				try {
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
					m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), option));	
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
		}
		if(AnimOrNot.equals("AnimG")){
			try{ 
				dir = new File(m_context.getFilesDir()+ File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				is = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				// The SampleView is added before m_ivtmpImage, so it becomes child 0 of the zoom
				// layout, which the resize arrow casts to SampleView for "AnimG" and "AnimS". If
				// listing or opening the file fails, the exception is swallowed, nothing is added,
				// and child 0 is the ImageView instead.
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

		m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
		m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));

		// View size is set apart from bitmap size: 250 (150 for sound) when de_height is at least
		// 900, else 160 (80 for sound). A 200 px bitmap from the middle bucket is therefore shown
		// in a 160 px view.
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
		if(AnimOrNot.equals("Sound")){
			// For sound, the delete button is a square as wide as the preview button, placed at x
			// = the preview's y and y = 0.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y , 0);	
			m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
			m_btnSDeleteImage.setTag(AnimOrNot);
			m_absTextlayout.addView(m_btnSDeleteImage);	
		}else{
			m_absTextlayout.addView(m_btnSDeleteImage);
		}		
		if(m_absHeight >= 900){
			// Zoom layout padding on the left and top rises to 10 when m_absHeight is at least
			// 900.
			m_absZoomlayout.setPadding(10, 10, 5, 5);
		}else{
			m_absZoomlayout.setPadding(5, 5, 5, 5);
		}
		// Children of the item layout are reached only by index and cast, so the addView order
		// below is a contract. For non-sound items the order is: 0 delete, 1 zoom layout with the
		// image or animation as its child 0, 2 resize, 3 effect, 4 tick, 5 rotate. Text kinds add
		// 6 edit text, 7 colour and 8 font. Sound items hold 0 delete, 1 image, 2 preview and 3
		// tick. Reordering any addView breaks every getChildAt cast in the listeners.
		if(!AnimOrNot.equals("Sound")){ 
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
			m_absTextlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_btnSoundPreview);
			// m_layoutparamsDelete.x here is the preview's y set above, so the tick sits at (y,
			// y). With a preview y of 60, delete is at (60, 0) and the tick at (60, 60).
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y , m_layoutparamsDelete.x);			
			m_btnRight.setLayoutParams(m_layoutparamsDelete);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.setTag(AnimOrNot);
		}
		if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC") || AnimOrNot.equals("TextCu")){
			m_absTextlayout.addView(m_edittext_bubble);
			m_absTextlayout.addView(Img_btn_colorIcon);
			m_absTextlayout.addView(Img_btn_fontStyle);
		}		
		m_absTextlayout.setDrawingCacheEnabled(true);
		m_absTextlayout.setClickable(true);
		m_absTextlayout.setId(0);
		m_ivtmpImage.setId(0);
		m_vtoTree = m_absTextlayout.getViewTreeObserver();
		// The listener only removes itself on the first layout pass and does nothing else.
		m_vtoTree.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				m_absTextlayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
			}
		});
		if(AnimOrNot.equals("Sound")){
			// Every id is set to 0 above, so each entry added to ListSoundID is 0.
			SoundViewID = m_absTextlayout.getId();
			ListSoundID.add(SoundViewID);
			m_absolutelayout.addView(m_absTextlayout);
			ViewForDelete = m_absTextlayout;
			int de_hightEnd = de_height - (Android_tab_container.tabiconsize + 240 + m_absTextlayout.getHeight());
			// Sound items sit near the top right. With de_width 720 and a 48 px logout button, x
			// is 720 - 96 = 624 and y is 58.
			android.widget.AbsoluteLayout.LayoutParams abs = new AbsoluteLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT , de_width - Img_btn_logout.getHeight()*2, Img_btn_logout.getHeight()+10);
			m_absTextlayout.setLayoutParams(abs);
			dirFilesMusic = new File(m_context.getFilesDir()+ File.separator+AppConstant.TAG_KWKComic+File.separator+AppConstant.TAG_Folder_Music).listFiles();
			try {
				// Position 0 replays the existing media_player and reuses strMusicPath. Other
				// positions index the music folder one lower, e.g. position 3 plays
				// dirFilesMusic[2]. listFiles gives no fixed order. Any failure, such as a missing
				// folder, a bad index or an unreadable file, is swallowed and nothing plays.
				if(Selected_OptionPosition_FromGrid == 0){
					String path = strMusicPath;
					m_btnSoundPreview.setTag(path);
					//get a reference to the already created mediaplayer object
					media_player.start();
				} else{
					uriMusicPath = null;
					media_player = new MediaPlayer();
					String path = dirFilesMusic[Selected_OptionPosition_FromGrid - 1].getAbsolutePath();
					strMusicPath=path;
					m_btnSoundPreview.setTag(path);	
					fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid - 1]);
					fd = fis.getFD();
					media_player.setDataSource(fd);  
					media_player.prepare();
					media_player.start();
				}					
			} catch(Exception _e){}	

		}
		else{
			m_absolutelayout.addView(m_absTextlayout);
		}

		ViewsVo m_signVo = new ViewsVo();
		// Each item adds a new entry at the front of m_arrSignObjects, which the long-click
		// listeners scan for an id match.
		m_arrSignObjects.add(0, m_signVo);	
		// Assigned only here, after the text listeners that use it were attached. Those fire on
		// later user input, by which time the field is set.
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
					// m_prevX and m_prevY are fields shared by every item and both drag listeners.
					// A drag therefore starts from wherever the last moved item ended, not from
					// this view's own position.
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;
					// Moves only while the whole view stays strictly inside m_absolutelayout. A
					// step that would touch or cross an edge is ignored, and the previous position
					// is kept.
					if (m_posX > 0 && m_posY > 0
							&& (m_posX + v.getWidth()) < m_absolutelayout.getWidth() && (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) {
						if(v.getTag().equals("Text") || v.getTag().equals("TextC") || v.getTag().equals("TextCu")){
							// m_absTextlayout is static and reassigned on every call, so for text
							// kinds the most recently built item moves, whichever bubble was
							// touched. Other kinds move the touched view's grandparent, the item
							// layout above the zoom layout.
							m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) m_posX, (int) m_posY ));
						}else{
							AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
							m_absLayout = (AbsoluteLayout) m_absLayout.getParent();
							m_absLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
									AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) m_posX,
									(int) m_posY));
						}
						m_prevX = m_posX;
						m_prevY = m_posY;
					}
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so click and long-click listeners
				// on the same view still fire.
				return false;
			}
		};

		// rotates the parent layout by the change of the finger's angle around a reference point
		m_rotateViewListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				// The pivot is twice the width and height of the latest m_ivtmpImage, taken in the
				// rotate button's touch coordinates. y is negated in atan2 because screen y grows
				// downward.
				float xc = (m_ivtmpImage.getWidth())*2;
				float yc = (m_ivtmpImage.getHeight())*2;

				// getAction() is not masked here, so events of a second finger match no case.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
					newFingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
					temp = (float) (viewRotation + newFingerRotation - fingerRotation);
					break;

				case MotionEvent.ACTION_DOWN:
					// temp holds the last applied angle, so each gesture continues from where the
					// previous one stopped: ending at 30° and then turning the finger 15° gives
					// 45°. temp is shared by all items.
					viewRotation = temp;
					fingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					break;
				case MotionEvent.ACTION_UP:
					newFingerRotation = 0;
					fingerRotation = 0;
					break;
				}
				// Consuming DOWN keeps the later MOVE events coming to this button.
				return true;
			}
		};

		m_strecthArrowListener = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {


				final View view = v;
				v.setClickable(true);
				v.setDrawingCacheEnabled(true);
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

					// Grows only while the finger is right of and below where it went down, and
					// shrinks only while left of and above; other directions do nothing. Each MOVE
					// event changes the size by m_scale from the last laid-out size, whatever the
					// finger distance, e.g. a 160 px image becomes 170 px.
					if (m_newX > m_oldX && m_newY > m_oldY) {
						m_hight_move =5;

						// Sets the shared m_scale to 10; the shrink branch reads the field without
						// setting it.
						m_scale = 10;
						AbsoluteLayout m_absLayoutparent = (AbsoluteLayout) v.getParent();
						int m_hightOfImage;
						int m_widthOfImage;

						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
							m_hightOfImage =(int) (m_scale + ((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getHeight()); 
							m_widthOfImage =(int) (m_scale + ((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getWidth());
						}else{
							m_hightOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getHeight()); 
							m_widthOfImage =(int) (m_scale + ((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).getWidth());
						}
						// Control positions come from w, the zoom layout width plus m_scale:
						// delete at (w, 0), resize at (w, w), effect at (0, 0), tick at (0, w),
						// rotate at (w/2, w), and colour and font at y = w + 50. getWidth and
						// getHeight return the last layout pass, not params set during this event.
						m_widthDelete = (int) (m_scale + ((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth());
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);	
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS")){
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams); 
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;							
						}else{
							((ImageView)((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						m_layoutparams = new AbsoluteLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
								m_absLayoutparent.getLeft(),
								m_absLayoutparent.getTop());

						m_absLayoutparent.setLayoutParams(m_layoutparams);
						((Button) m_absLayoutparent.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete,0));
						((Button) m_absLayoutparent.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete));
						((Button) m_absLayoutparent.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,0));
						((Button) m_absLayoutparent.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete));
						((Button) m_absLayoutparent.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete/2,m_widthDelete));
						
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
						if(AnimOrNot.equals("TextC")){
							// m_hight_move is reset to 5 on every grow step and raised to 15 for
							// captions.
							m_hight_move = m_hight_move + 10;
							((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7 , 10, 10 ));
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						if(AnimOrNot.equals("TextCu")){
							m_absLayoutparent = (AbsoluteLayout) v.getParent();
							((EditText) m_absLayoutparent.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,
									m_edittext_bubble.getHeight()+5 , m_ivImage.getWidth() /2 ,m_ivImage.getWidth() /2 ));
							((EditText) m_absLayoutparent.getChildAt(6)).setGravity(Gravity.CENTER);
							((ImageButton) m_absLayoutparent.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,m_widthDelete +50));
							((ImageButton) m_absLayoutparent.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,m_widthDelete +50));
						}
						m_hightOfImage =(int) (m_scale + ( (AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getHeight());
						m_widthOfImage =(int) (m_scale + ((AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth());
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getLeft(),( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getTop());
						( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).setLayoutParams(m_layoutparams);

					}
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
						// Caption y on shrink is m_hight_move - 15. After a grow step, which sets
						// the field to 5 and then 15 for captions, this gives 0. If no grow has
						// happened since the field started at 0, it gives -15.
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
						// The zoom layout shrinks by the same m_scale from its laid-out size,
						// keeping its left and top.
						m_hightOfImage =(int) (( (AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getHeight() -m_scale);
						m_widthOfImage =(int) (( (AbsoluteLayout) m_absLayoutparent.getChildAt(1)).getWidth() -m_scale);
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getLeft(),( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).getTop());
						( (AbsoluteLayout)m_absLayoutparent.getChildAt(1)).setLayoutParams(m_layoutparams);
					}					
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
				return false;
			}
		};
		// ////////////////////////////long click listener implementaion/////////////////////
		m_Long_ClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press hands the item layout's touches to m_touchImagListener, which moves
				// the layout itself.
				v.setOnTouchListener(m_touchImagListener);
				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
					// Controls show only when the view's id matches an entry in m_arrSignObjects;
					// every view here gets id 0.
					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
						if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
							AbsoluteLayout abs = (AbsoluteLayout) v;
							abs.getChildAt(0).setVisibility(View.VISIBLE);
							abs.getChildAt(1).setVisibility(View.VISIBLE);
							abs.getChildAt(2).setVisibility(View.VISIBLE);
							// For animations the effect button (index 3) stays hidden.
							abs.getChildAt(4).setVisibility(View.VISIBLE);
							abs.getChildAt(5).setVisibility(View.VISIBLE);
						}else if(v.getTag().equals("Sound"))
						{
							AbsoluteLayout abs = (AbsoluteLayout) v;
							abs.getChildAt(0).setVisibility(View.VISIBLE);
							// Sound layout children: 0 delete, 2 preview, 3 tick.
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

								// The edit text (child 6) becomes focusable only after a long
								// press or a tap on it. The effect button (3) stays hidden.
								abs.getChildAt(6).setFocusable(true);
								abs.getChildAt(6).setFocusableInTouchMode(true);
								m_edittext_bubble.setCursorVisible(true);

							}else
							{
								AbsoluteLayout abs = (AbsoluteLayout) v;
								abs.getChildAt(0).setVisibility(View.VISIBLE);
								abs.getChildAt(1).setVisibility(View.VISIBLE);
								abs.getChildAt(2).setVisibility(View.VISIBLE);
								abs.getChildAt(3).setVisibility(View.VISIBLE);
								abs.getChildAt(4).setVisibility(View.VISIBLE);
								abs.getChildAt(5).setVisibility(View.VISIBLE);
							}
						}
						// Returning false leaves the long press unconsumed.
						return false;
					}
				}
				return false;
			}
		};

		m_Long_TempClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				v.setOnTouchListener(m_TemptouchImageListener);

				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {

						if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS")) {
							// Here v is m_ivtmpImage, so the item layout is two parents up: image,
							// then zoom layout, then item.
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
								AbsoluteLayout abs = (AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent();
								abs.getChildAt(0).setVisibility(View.VISIBLE);
								abs.getChildAt(2).setVisibility(View.VISIBLE);
								abs.getChildAt(3).setVisibility(View.VISIBLE);
								abs.getChildAt(4).setVisibility(View.VISIBLE);
								abs.getChildAt(5).setVisibility(View.VISIBLE);
							}
						}
						// Stops at the first matching entry. The Sound branch shows nothing.
						break;
					}
				}
				return false;
			}


		};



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

						// Keeps the measured size and changes only x and y.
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


		// Sound items get no resize or rotate handling. The image drags through
		// m_TemptouchImageListener and the whole layout through m_touchImagListener.
		if(AnimOrNot.equals("Sound")){	
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
		}
		else{
			m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
			// Listener fields are rebuilt on every call. Each listener keeps the AnimOrNot of the
			// call that created it, so each item's resize arrow casts its own child types.
			m_btnZoom.setOnTouchListener(m_strecthArrowListener);
			m_btnRotate.setOnTouchListener(m_rotateViewListener);
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
		}
	}


}
