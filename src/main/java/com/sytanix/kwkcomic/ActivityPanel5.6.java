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
import android.view.ViewTreeObserver;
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
 * This panel screen places image, animation, text and sound items on m_absolutelayout. Many
 * fields, static ones included, always point at the most recently built item. Handlers that must
 * act on the touched item reach it through the view's parents instead.
 */
public class ActivityPanel5 extends FragmentActivity implements
		View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private AbsoluteLayout.LayoutParams  m_layoutparams;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	
	public static ArrayList<ViewsVo> m_arrSignObjects;
	public static AbsoluteLayout m_absZoomlayout;
	public static AbsoluteLayout m_absTextlayout;
	public static AbsoluteLayout m_absolutelayout;
	private ImageView m_ivtmpImage;
	private ImageView m_ivImage;
	private EditText m_edittext_bubble;
	public static Button m_btnZoom;
	public static Button m_btnEffect;
	public static Button m_btnRight;
	public static Button m_btnRotate;
	public static Button m_btnSDeleteImage;
	public static Button m_btnSoundPreview;
	public static List<Integer> ListSoundID=new ArrayList<Integer>();
	private int m_deleteEditHeightwidth;
	private float m_oldX;
	private int  m_hight_move ;
	
	public static int m_widthDelete=0;
	private float m_oldY;
	private float m_newX;
	private float m_posX;
	private float m_prevX;
	private float m_newY;
	private float m_posY;
	private float m_prevY;
	private float m_dX;
	private float m_dY;
	private float m_scale;
	int Selected_OptionPosition_FromGrid;
	public static int SoundViewID;
	private int m_ImageCount;

	public static ImageButton Img_btn_colorIcon;
	public static  ImageButton Img_btn_fontStyle;
	public static ImageButton Img_btn_logout;
	private Context m_context;

	private int m_viewsAddedHeightEmotions;
	private int m_absHeight;
	Bitmap bmpOriginal;
	private View.OnLongClickListener  m_Long_ClickListener;
	private View.OnLongClickListener  m_Long_TempClickListener;

	private View.OnTouchListener m_touchImagListener;
	private View.OnTouchListener m_strecthArrowListener;
	private View.OnTouchListener m_TemptouchImageListener;

	public static View ViewForDelete;

	File dir;
	File[] dirFiles;
	InputStream is;
	int temp_hight;
	int temp_width;
	public static MediaPlayer media_player;
	private View.OnTouchListener m_rotateViewListener;
	double  newFingerRotation;
	float viewRotation;
	double fingerRotation;
	FileInputStream fis;
	FileDescriptor fd;
	ViewTreeObserver m_vtoTree;
	int de_height;
	int de_width;
	float  temp;
	File [] dirFilesMusic;
	Uri uriMusicPath;
	String strMusicPath;

	/**
	 * Builds the overlay layout for an added image, text, sound or animation
	 * together with its control buttons and touch listeners.
	 */

	private void getImageLayout(Bitmap p_bitmap, String AnimOrNot) {

		// Images Options Layout
		bmpOriginal=p_bitmap;

		// The extra 90 is added only for the first item built in this activity; later items leave
		// it unchanged.
		if(m_ImageCount<1)
		{
			m_viewsAddedHeightEmotions =m_viewsAddedHeightEmotions +(90);		
			m_ImageCount++;
		}

		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView (m_context);
		m_ivtmpImage.setTag(AnimOrNot);
		
		m_btnRight = new Button(m_context);
		m_btnRotate = new Button(m_context);
		m_btnEffect =new Button(m_context);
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
	
		m_absZoomlayout = new AbsoluteLayout(m_context);
	if(AnimOrNot.equals("S"))
	{
		m_btnRight.setTag(AnimOrNot);
	}
	else if(AnimOrNot.equals("Text"))
	{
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
		
		
		
		Img_btn_colorIcon=new ImageButton(m_context);
		Img_btn_colorIcon.setVisibility(View.VISIBLE);
		Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
		Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
		Img_btn_colorIcon.setId(0);
		Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			OpenColor_PickerDialog();
				
			}
		});
		
		Img_btn_fontStyle=new ImageButton(m_context);
		Img_btn_fontStyle.setVisibility(View.VISIBLE);
		Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
		Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
		Img_btn_fontStyle.setId(0);
		Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
				
			}
		});
		
		    
	}	
	
  else  if(AnimOrNot.equals("TextCu"))
	{
		m_btnEffect.setVisibility(View.GONE);
		m_edittext_bubble = new EditText(m_context);
		m_edittext_bubble .setVisibility(View.VISIBLE);
		m_edittext_bubble.setTag(AnimOrNot);
		// Caps the custom bubble at 5 characters.
		m_edittext_bubble.setFilters( new InputFilter[] {new InputFilter.LengthFilter(5)});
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
		// The bubble ends up 200x100 at the origin. The field is replaced too, so it keeps this
		// value for later calls.
		m_layoutParam_CustomEdittext= new AbsoluteLayout.LayoutParams(200, 100, 0, 0);
		m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
		// The passed bitmap becomes the bubble's own background, and for TextCu the image view
		// gets no bitmap.
		Drawable d = new BitmapDrawable(getResources(), p_bitmap);
		m_edittext_bubble.setBackground(d);
		m_edittext_bubble.setHint("Enter Text");
		m_btnRight.setTag(AnimOrNot);
		

		Img_btn_colorIcon=new ImageButton(m_context);
		Img_btn_colorIcon.setVisibility(View.VISIBLE);
		Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
		Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
		Img_btn_colorIcon.setId(0);
		Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			OpenColor_PickerDialog();
				
			}
		});
		
		Img_btn_fontStyle=new ImageButton(m_context);
		Img_btn_fontStyle.setVisibility(View.VISIBLE);
		Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
		Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
		Img_btn_fontStyle.setId(0);
		Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomFontPicker();
				
			}
		});
		
	}
	else if(AnimOrNot.equals("TextC") )
	{
		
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

		Img_btn_colorIcon=new ImageButton(m_context);
		Img_btn_colorIcon.setVisibility(View.VISIBLE);
		Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
		Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
		Img_btn_colorIcon.setId(0);
		Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			OpenColor_PickerDialog();
				
			}
		});
		
		Img_btn_fontStyle=new ImageButton(m_context);
		Img_btn_fontStyle.setVisibility(View.VISIBLE);
		Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
		Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
		Img_btn_fontStyle.setId(0);
		Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				FontPickerDialog dlg = new FontPickerDialog();
				dlg.show(getFragmentManager(), "font_picker");
				
			}
		});
		
		
			
	}
	else if (AnimOrNot.equals("Sound"))
	{
		
		m_btnRight.setTag(AnimOrNot);
		m_btnSoundPreview= new Button(m_context);
		m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
		m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
		m_btnSoundPreview.setId(0);
		
		m_btnSoundPreview.setOnClickListener(new SoundButtonListener());

	}
	else
	{
		m_btnRight.setTag(AnimOrNot);
	}
	
		// m_edittext_bubble is not cleared between calls. This block therefore runs for any item
		// built after the first text bubble and adds another pair of listeners to that earlier
		// bubble.
		if(m_edittext_bubble!=null)
		{
			m_edittext_bubble.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					 if (actionId == EditorInfo.IME_ACTION_DONE) {              
					    	// Done hides the keyboard by changing the window's soft-input mode.
					    	// Returning false lets the default Done handling run as well.
					    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					    	
					    }
					
					return false;
				}
			});
			
		m_edittext_bubble.addTextChangedListener(new TextWatcher() {
		int oldCount=0,value;
		@Override
		public void onTextChanged(CharSequence s, int start,int before, int count) {
		
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
			int staticCount=0;
		// A TextCu bubble grows 10 px per step once 2 characters are inserted; other bubbles grow
		// 3 px once 3 are. count is the number of characters inserted by this single change, not
		// the text length, so single-character inserts never reach the threshold.
		if(m_edittext_bubble.getTag().equals("TextCu"))
		{
			value=2;		
			m_scale=10.0f;
		}
		else
		{
			value=3;
			m_scale=3.0f;
		}
		if(count>=value)
		{			
		    // oldCount only updates when count reaches the threshold. For a Text bubble, inserting
		    // 4 characters grows it (4 > 0), a further 4 does not, and 5 does.
		    if( count>oldCount && value>staticCount)
		    {
		   
		    AbsoluteLayout m_absLayout=(AbsoluteLayout)m_edittext_bubble.getParent(); 
			// For text items, child 1 is the zoom layout and its child 0 is the image, because
			// text items have no SampleView. With a step of 3, a 150x150 image becomes 153x153.
			int m_hightOfImage=(int)(m_scale+ ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
			int m_widthOfImage=(int)(m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
			m_layoutparams= new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0,  0);
			 AbsoluteLayout.LayoutParams Am_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
			m_absLayout.setLayoutParams(Am_layoutparams);
			
			((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
			((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5,5,5,5);
			if(m_edittext_bubble.getTag().equals("TextC"))
			{
					((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage-20, m_ivImage.getWidth()+1, m_ivImage.getWidth()+2));
			}
			   else
			   {
						((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_widthOfImage-20,m_hightOfImage, m_ivImage.getWidth()+1, m_ivImage.getWidth()+2));
			   }	
			((Button)m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthOfImage, 0));
			((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthOfImage, m_widthOfImage));
			((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth, 0, 0));
			((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthOfImage));
			((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthOfImage / 2, m_widthOfImage));
			((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthOfImage + 50));
			((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthOfImage, m_widthOfImage + 50));

			m_hightOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight());
			m_widthOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
			m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
			((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
			

		if(!m_edittext_bubble.getTag().equals("TextC"))
		{
		// This padding keeps the text inside the bubble art. With a height of 153, left is 19 and
		// right is 15. Top and bottom are 51 and 21 for grid positions up to 3, and swapped to 21
		// and 51 beyond that.
		int p_left=(int)(0+m_hightOfImage/8);
		int p_right=(int)(0+m_hightOfImage/10);
		int p_top=0,p_bottom=0;
		if(Selected_OptionPosition_FromGrid<=3)
		{
			p_top=(int)(p_top+m_hightOfImage/3);
			p_bottom=(int)(p_bottom+m_hightOfImage/7);
		
			((EditText)m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right, p_bottom);
		}
		
		else
		{
			p_top=(int)(p_top+m_hightOfImage/7);
			p_bottom=(int)(p_bottom+m_hightOfImage/3);
			((EditText)m_absLayout.getChildAt(6)).setPadding(p_left, p_top, p_right, p_bottom);
			
		}
		}
		
		}
	   oldCount=count;
		}
  		}
  		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		if(m_edittext_bubble.getTag().equals("TextCu"))
		{
	   			
			// Here count is the length of text about to be replaced, so the toast fires only when
			// one change replaces 9 or more characters.
			if(count>=9)
			{
			Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character.", Toast.LENGTH_LONG).show();
			InputMethodManager inputManager = (InputMethodManager) 
					 getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			 
			}
		}
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		

		}
		});
	}	

		
	// image size depends on the screen height
	temp_hight=0;
	temp_width=0;
	// These screen-height tiers are up to 500 px giving 150, 900 px and above giving 250, and 200
	// in between. They size the scaled bitmap and the SampleView; the ImageView's own layout size
	// is set separately below.
	if(de_height<=500)
	{
		temp_hight=150;
		temp_width=150;
	}
	else if(de_height>=900)
	{
		temp_hight=250;
		temp_width=250;
		
	}
	else
	{
		temp_hight=200;
		temp_width=200;
	}
	if(AnimOrNot.equals("TextC"))
	{
		// The caption art is 50 px shorter than square and fully transparent. It still occupies
		// space, so it sizes the zoom layout behind the caption field.
		m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight-50, true));				
				m_ivtmpImage.setAlpha(0);
	}
	else
	{
		if(AnimOrNot.equals("Sound"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 50, 50, true));	
		}	
		else if(AnimOrNot.equals("Text"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight, true));	
		}
		else if(AnimOrNot.equals("TextCu"))
		{
		}
		else if(AnimOrNot.equals("S") || AnimOrNot.equals("") )
		{
				int ori_bitmap_height = p_bitmap.getHeight();
				int ori_bitmap_width = p_bitmap.getWidth();
				BitmapFactory.Options option = new BitmapFactory.Options();
				int ratio = ori_bitmap_height/ori_bitmap_width;
				File f = null;
				try {
				// The bitmap is round-tripped through a PNG file in the cache dir that is
				// overwritten on every call. If writing fails, the exception is dropped and the
				// image view stays empty.
				f = new File(m_context.getCacheDir(), "Hello.png");
				f.createNewFile();
				Bitmap bitmap = p_bitmap;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/ , bos);
				byte[] bitmapdata = bos.toByteArray();
				FileOutputStream fos = new FileOutputStream(f);
				fos.write(bitmapdata);
				m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), option));
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}	
		}
			
	 }

	
	if (AnimOrNot.equals("AnimG") ) {

		try {

			dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
					+ AppConstant.TAG_Folder_AnimationGIF);
			dirFiles = dir.listFiles();

			 // dirFiles is indexed directly by the grid position, and listFiles gives no ordering
			 // guarantee. A null array or an out-of-range index ends in the empty catch.
			 FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
			 is = fis;

			 // The SampleView is added before m_ivtmpImage, so it becomes child 0 of the zoom
			 // layout. The stretch handler casts that child to SampleView for AnimG and AnimS. If
			 // loading throws, the exception is dropped, nothing is added, and child 0 becomes the
			 // ImageView.
			 m_absZoomlayout.addView(new SampleView(this.m_context ,is ,temp_width,temp_hight));
		} catch (Exception e) {
			
		}

	}

	 else if (AnimOrNot.equals("AnimS")) {
	
	 try {
	 
	 dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
	 + AppConstant.TAG_Folder_AnimationGIF);
	 dirFiles = dir.listFiles();
	
	FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
	 is = fis;
	 m_absZoomlayout.addView(new SampleView(this.m_context
	 ,is ,temp_width,temp_hight));
	
	 } catch (Exception e) {
	
	 }
	 }
	
m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
	 m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

	// The displayed size uses its own tiers: 250 (Sound 150) at 900 px and above, otherwise 160
	// (Sound 80). This overrides the bitmap size chosen above, so the bitmap is scaled to fit.
	if(de_height>=900)
	{
		if(AnimOrNot.equals("Sound"))
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150, 150));
		}
		else
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250, 250));

		}
	}
	else
	{
		if(AnimOrNot.equals("Sound"))
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80, 80));

		}
		else
		{
			m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160, 160));
		}
		
	}
	

	m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
	
	
	// The delete button is added first in both branches, so it is always child 0.
	if(AnimOrNot.equals("Sound"))
	{
		m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,
				m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y, 0);
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setTag(AnimOrNot);
		m_absTextlayout.addView(m_btnSDeleteImage);
	}
	else
	{
		m_absTextlayout.addView(m_btnSDeleteImage);	
	}
	if(m_absHeight>=900)
	{
		m_absZoomlayout.setPadding(10, 10, 5, 5);
	}
	else
	{
		m_absZoomlayout.setPadding(5, 5, 5, 5);
	}
	// The child order of m_absTextlayout is fixed and read by index everywhere. It is 0 delete, 1
	// zoom layout, 2 zoom button, 3 effect, 4 tick and 5 rotate, then 6 bubble, 7 color and 8 font
	// for text items. Sound items hold 0 delete, 1 image, 2 preview and 3 tick instead. Reordering
	// these addView calls breaks every getChildAt cast in the listeners.
	if(!AnimOrNot.equals("Sound"))
	{
		if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
		{
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);	
			m_absTextlayout.addView(m_btnZoom);	
			m_absTextlayout.addView(m_btnEffect);
			m_btnZoom.setVisibility(View.VISIBLE);
			m_btnEffect.setVisibility(View.GONE);

			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.addView(m_btnRotate);
			
		}
		else
		{
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);	
			m_absTextlayout.addView(m_btnZoom);	
			m_absTextlayout.addView(m_btnEffect);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.addView(m_btnRotate);
		}
		
	}
	else
	{
		m_absTextlayout.addView(m_ivtmpImage);
		m_absTextlayout.addView(m_btnSoundPreview);
	// This reads the Sound delete params set just above and must follow them. Both coordinates end
	// up as the preview's y, so a preview y of 40 puts the tick at (40, 40), below the delete at
	// (40, 0).
	m_layoutparamsDelete= new AbsoluteLayout.LayoutParams(m_layoutparam_soundPreview.width,
		m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y,m_layoutparamsDelete.x);
		m_btnRight.setLayoutParams(m_layoutparamsDelete);
		m_absTextlayout.addView(m_btnRight);
		
		m_absTextlayout.setTag(AnimOrNot);	
		
	}
	
	if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC")||AnimOrNot.equals("TextCu"))
	{
		m_absTextlayout.addView(m_edittext_bubble);
		m_absTextlayout.addView(Img_btn_colorIcon);
		m_absTextlayout.addView(Img_btn_fontStyle);
	}
	
	
	
	m_absTextlayout.setDrawingCacheEnabled(true);
	m_absTextlayout.setClickable(true);
	m_absTextlayout.setId(0);
	m_ivtmpImage.setId(0);
	
	
	m_vtoTree= m_absTextlayout.getViewTreeObserver();
	m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener( ){
		@Override 
		public void onGlobalLayout() {
			m_absTextlayout  .getViewTreeObserver().removeGlobalOnLayoutListener(this);
			} 
			});
	
	
	// plays the sound for the selected position
	if(AnimOrNot.equals("Sound"))
	{
		// Every layout's id is set to 0 above, so this always records 0.
		SoundViewID=m_absTextlayout.getId();
		ListSoundID.add(SoundViewID);
		m_absolutelayout.addView(m_absTextlayout);
		ViewForDelete = (View) m_absTextlayout;
		int m_absLayout_hight=de_height-((int)Android_tab_container.tabiconsize+ 240+m_absTextlayout.getHeight());
		// Sound items are pinned near the top-right. x is de_width minus twice the logout button
		// height, and y is that height plus 10. For example, de_width 720 and a button of 60 give
		// (600, 70).
		AbsoluteLayout.LayoutParams abs= new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,AbsoluteLayout.LayoutParams.WRAP_CONTENT,(int)de_width-((int)Img_btn_logout.getHeight()*2),Img_btn_logout.getHeight()+10);
		m_absTextlayout.setLayoutParams(abs);
		
		File dirSound=new File(m_context.getFilesDir()+File.separator + AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_Music);
		dirFilesMusic = dirSound.listFiles();
		
	try {
	
			
		
		// Position 0 replays the existing media_player and reuses strMusicPath from the previous
		// pick. Other positions map to music file position - 1, so position 3 plays
		// dirFilesMusic[2]. Any exception, such as a null player or a missing file, is swallowed
		// and the sound item stays on screen.
		if(Selected_OptionPosition_FromGrid==0)
		{
			String TempMusicPath=strMusicPath;
			m_btnSoundPreview.setTag(TempMusicPath);
			media_player.start();
		}
		else
		{
		uriMusicPath	=null;
		media_player=new MediaPlayer();
		String getPathFromFS=dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();
		strMusicPath=getPathFromFS;
		String TempMusicPath=strMusicPath;
		m_btnSoundPreview.setTag(TempMusicPath);
		
		fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid - 1]);
		fd = fis.getFD();
		
		 media_player.setDataSource(fd);
		 media_player.prepare();
		 
		media_player.start();
		}
	
	} catch (Exception e) {

	}
	    
	}
	else
	{
		m_absolutelayout.addView(m_absTextlayout);	
	}
		
		ViewsVo m_signVo = new ViewsVo();
		// The new entry is inserted at the front, so index 0 is always the newest item.
		m_arrSignObjects.add( 0 , m_signVo );
		
		
		m_TemptouchImageListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
			
				
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();

					break;

				case MotionEvent.ACTION_UP:
                    
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					
					break;
				case MotionEvent.ACTION_POINTER_UP:
				
					
					break;
				case MotionEvent.ACTION_MOVE:
					m_dX = (float) (event.getX() - m_oldX);
					m_dY = (float) (event.getY() - m_oldY);
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;
					
					// The view moves only while it stays strictly inside m_absolutelayout;
					// otherwise the event is ignored and m_prevX/m_prevY keep the last valid
					// position. These two fields are shared by every item, so a new drag starts
					// from wherever the last drag on any item ended.
					if ((m_posX > 0) && (m_posY > 0) && 
						(m_posX + v.getWidth()) < m_absolutelayout.getWidth() && (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) {
						
						
						if(v.getTag().equals("Text") || v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
						{
							// Text items move m_absTextlayout, which is the most recently built
							// item and not necessarily the parent of v.
							m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int)m_posX, (int)m_posY));
						}
						else
						{
							// An image sits in the zoom layout inside the item layout, so the
							// grandparent is what moves.
							AbsoluteLayout m_absImage =(AbsoluteLayout) v.getParent();
							AbsoluteLayout m_absLayout=(AbsoluteLayout) m_absImage.getParent();
							m_absLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int)m_posX, (int)m_posY));					
						}
							
						
						m_prevX = m_posX;
						m_prevY = m_posY;
					}

					break;
				}
				
				// Returning false lets the view's own click and long-click handling run.
				return false;
			}
		};
		
		

		m_rotateViewListener = new View.OnTouchListener() {
			
			public boolean onTouch(View view, MotionEvent event) {

				float x = event.getX();
				float y = event.getY();
				
				float xc =m_ivtmpImage.getWidth()*2;
				float yc =m_ivtmpImage.getHeight()*2;

				// The raw action is compared here, not the masked one, so secondary-pointer events
				// match no case.
				switch (event.getAction()) {
				
				case MotionEvent.ACTION_MOVE: {
					AbsoluteLayout m_absLayout = (AbsoluteLayout) view.getParent();
					
					// atan2 with yc - y flips the screen y axis, so the angle grows
					// counter-clockwise. The pivot is twice the width and height of m_ivtmpImage,
					// the most recently built image, whichever item is rotated. The new rotation
					// is the start angle plus (current finger angle - angle at press). For
					// example, a start of 10, a press at 30 degrees and a finger now at 75 degrees
					// gives 55.
					newFingerRotation = Math.toDegrees(Math.atan2(yc - y,x - xc));
					m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
					
					temp = (float) (viewRotation + newFingerRotation - fingerRotation);
					break;
				}

				case MotionEvent.ACTION_DOWN: {
					// temp is one shared field, so each rotation starts from the last angle set on
					// any item.
					viewRotation=temp;					
					fingerRotation = Math.toDegrees(Math.atan2(yc - y,x - xc));
					break;
				}

				case MotionEvent.ACTION_UP: {
					fingerRotation = newFingerRotation = 0;
					break;
				}

				}
				// Consumes every event, so the rotate button never receives a click.
				return true;
			}
		};
		
	
		m_strecthArrowListener = new View.OnTouchListener() {
		
			
		
		public boolean onTouch(View v, MotionEvent event) {
			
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
					// The item grows only when the finger is right of and below the press point,
					// and shrinks only when it is left of and above it; other directions do
					// nothing. m_oldX and m_oldY are not updated during the drag, so each MOVE
					// event applies one fixed step regardless of distance.
					float X_axix = m_newX - m_oldX;
					if(m_newX > m_oldX && m_newY > m_oldY) {

						// m_scale is forced to 10 here. The shrink branch uses whatever m_scale
						// holds at that moment, which is 3 or 10 from the text watcher if no grow
						// happened first.
						m_hight_move=5;
						
						m_scale=10.0f;
					
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();

						int m_hightOfImage;
						int m_widthOfImage;
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							 // Sizes come from getWidth/getHeight, which is the last laid-out
							 // size. Several MOVE events before the next layout pass all compute
							 // from the same size, so growth is at most one step per layout. With
							 // a step of 10, a 160x160 image becomes 170x170.
							 m_hightOfImage = (int) (m_scale + ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 m_widthOfImage = (int) (m_scale + ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());

						}
						else
						{
							 	m_hightOfImage = (int) (m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 	m_widthOfImage = (int) (m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
						}
			
						 // m_widthDelete is the zoom layout width plus the step. The buttons use
						 // it for both x and y, so their placement assumes a square item.
						 m_widthDelete= (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());

					
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage,m_hightOfImage, 0, 0);
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth=m_layoutparams.width;
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight=m_layoutparams.height;
						}
						else
						{
							((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						// Resets the item to WRAP_CONTENT at its current position so it grows
						// around the resized children, since m_touchImagListener freezes it at its
						// measured size.
						m_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);
						((Button)m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, 0));
						((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete));
						((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth, 0, 0));
						((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete));
						((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete / 2, m_widthDelete));
						if(AnimOrNot.equals("Text"))
						{
						if(Selected_OptionPosition_FromGrid<=3)
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/8), (int)(0+m_ivtmpImage.getHeight()/3) , (int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.BOTTOM);

						}
						else
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5) ,  (int)(0+m_ivtmpImage.getHeight()/10),(int)(0+m_ivtmpImage.getHeight()/3));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
						}
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
						if(AnimOrNot.equals("TextC"))
						{
							// Every grow sets m_hight_move to 5, and a TextC item adds 10, making
							// it 15. The shrink offset m_hight_move - 15 is then 0. It is -10
							// after a grow on another kind of item, and -15 before any grow.
							m_hight_move=m_hight_move+10;
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+7, 10, 10 ));
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}					
						if(AnimOrNot.equals("TextCu"))
						{
							m_absLayout = (AbsoluteLayout) v.getParent();
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+5, (m_ivImage.getWidth()/2), (m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);
							
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0,m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
					
						 m_hightOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight());
						 m_widthOfImage = (int) (m_scale + ((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
						((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

					}

					if(m_newX < m_oldX && m_newY < m_oldY) {
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
						int m_hightOfImage;
						int m_widthOfImage;
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							 m_hightOfImage = (int) (-m_scale+ ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 m_widthOfImage = (int) (-m_scale + ((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
							
						}
						else
						{
							 m_hightOfImage = (int) (-m_scale+ ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight());
							 m_widthOfImage = (int) (-m_scale + ((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth());
							
						}
						
						 m_widthDelete= (int) (-m_scale +((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth());
						
						m_layoutparams= new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0,0);
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth=m_layoutparams.width;
							((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight=m_layoutparams.height;

							
						}
						else
						{
							((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
						}
						m_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);
						((Button)m_absLayout.getChildAt(0)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, 0));
						((Button) m_absLayout.getChildAt(2)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete));
						((Button) m_absLayout.getChildAt(3)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth, 0, 0));
						((Button) m_absLayout.getChildAt(4)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete));
						((Button) m_absLayout.getChildAt(5)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete / 2, m_widthDelete));
						if(AnimOrNot.equals("Text"))
						{						
						if(Selected_OptionPosition_FromGrid<=3)
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()-7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/8), (int)(0+m_ivtmpImage.getHeight()/3) , (int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
						}
						else
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()-7, 15, 15 ));
							((EditText)m_absLayout.getChildAt(6)).setPadding((int)(0+m_ivtmpImage.getHeight()/10),  (int)(0+m_ivtmpImage.getHeight()/5) ,  (int)(0+m_ivtmpImage.getHeight()/10),(int)(0+m_ivtmpImage.getHeight()/3));
						}
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));

						}
						if(AnimOrNot.equals("TextC"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()-12, 15, m_hight_move-15 ));
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
						if(AnimOrNot.equals("TextCu"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()-7,m_edittext_bubble.getHeight()-10, (m_ivImage.getWidth()/2), (m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);
							((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth,  m_deleteEditHeightwidth,  0, m_widthDelete + 50));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth,  m_widthDelete, m_widthDelete + 50));
						}
						
						
						 m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() - m_scale  );
						 m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() - m_scale);
						m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage , m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
						((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
					}

					break;
				}
			return false;
			
			
		}
	};
	
	m_Long_ClickListener=new View.OnLongClickListener()
	{
	
		@Override
		public boolean onLongClick(View v) {
			
			v.setOnTouchListener(m_touchImagListener);
			int m_counter=0;

			while (m_counter< m_arrSignObjects.size()) {

			int m_iViewId=v.getId();
			if (m_iViewId==m_arrSignObjects.get(m_counter).getViewId()) 
			{
				
				
				// The effect button (child 3) stays hidden for animations and text items. Sound
				// items have only four children, so 0, 2 and 3 are shown.
				if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(1).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(4).setVisibility(View.VISIBLE);
					abs.getChildAt(5).setVisibility(View.VISIBLE);
						
				}
				else if( v.getTag().equals("Sound"))
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(3).setVisibility(View.VISIBLE);
					
				}
				
				else if( v.getTag().equals("Text") || v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(4).setVisibility(View.VISIBLE);
					abs.getChildAt(5).setVisibility(View.VISIBLE);
					abs.getChildAt(7).setVisibility(View.VISIBLE);
					abs.getChildAt(8).setVisibility(View.VISIBLE);
					
					abs.getChildAt(6).setFocusable(true);
					abs.getChildAt(6).setFocusableInTouchMode(true);
					
					// m_edittext_bubble is the last bubble built, which may not belong to the
					// pressed item.
					m_edittext_bubble.setCursorVisible(true);
			
				}
				else
				{
					AbsoluteLayout abs = (AbsoluteLayout)v;
					abs.getChildAt(0).setVisibility(View.VISIBLE);
					abs.getChildAt(1).setVisibility(View.VISIBLE);
					abs.getChildAt(2).setVisibility(View.VISIBLE);
					abs.getChildAt(3).setVisibility(View.VISIBLE);
					abs.getChildAt(4).setVisibility(View.VISIBLE);
					abs.getChildAt(5).setVisibility(View.VISIBLE);
					
				}

				
			
			// Returning false leaves the long press unconsumed, so a click can still follow on
			// release.
			return false;
			}
		m_counter++;
		}
	
	return false;
	}
	};
	
	
	
	
	m_Long_TempClickListener=new View.OnLongClickListener() 
	{
		
		@Override
		public boolean onLongClick(View v) {
			v.setOnTouchListener(m_TemptouchImageListener);
			int m_counter=0;
			while (m_counter< m_arrSignObjects.size()) 
			{
				int m_iViewId=v.getId();
				if (m_iViewId==m_arrSignObjects.get(m_counter).getViewId()) 
				{
					
					
					if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
					{
						// The image sits in the zoom layout inside the item layout, so its
						// grandparent holds the buttons. Sound items are excluded because their
						// image is a direct child of the item layout.
						AbsoluteLayout absAni = (AbsoluteLayout)((AbsoluteLayout)v.getParent()).getParent();
						absAni.getChildAt(0).setVisibility(View.VISIBLE);
						absAni.getChildAt(1).setVisibility(View.VISIBLE);
						absAni.getChildAt(2).setVisibility(View.VISIBLE);
						absAni.getChildAt(4).setVisibility(View.VISIBLE);
						absAni.getChildAt(5).setVisibility(View.VISIBLE);
						
				
					}
					else if(!v.getTag().equals("Sound"))
					{
						if( v.getTag().equals("Text") || v.getTag().equals("TextC")||v.getTag().equals("TextCu"))
						{
							AbsoluteLayout absAni = (AbsoluteLayout)((AbsoluteLayout)v.getParent()).getParent();
							absAni.getChildAt(0).setVisibility(View.VISIBLE);
							absAni.getChildAt(2).setVisibility(View.VISIBLE);
							absAni.getChildAt(4).setVisibility(View.VISIBLE);
							absAni.getChildAt(5).setVisibility(View.VISIBLE);
							absAni.getChildAt(7).setVisibility(View.VISIBLE);
							absAni.getChildAt(8).setVisibility(View.VISIBLE);
			
						}
						else
						{
							AbsoluteLayout absAni = (AbsoluteLayout)((AbsoluteLayout)v.getParent()).getParent();
							absAni.getChildAt(0).setVisibility(View.VISIBLE);
							absAni.getChildAt(2).setVisibility(View.VISIBLE);
							absAni.getChildAt(3).setVisibility(View.VISIBLE);
							absAni.getChildAt(4).setVisibility(View.VISIBLE);
							absAni.getChildAt(5).setVisibility(View.VISIBLE);
						}
					}
					return false;
				}
			m_counter++;
			}
			
		return false;
		}
		};

		m_touchImagListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:

					m_oldX = event.getX();
					m_oldY = event.getY();

					break;
				case MotionEvent.ACTION_UP:

					break;

				case MotionEvent.ACTION_POINTER_DOWN:

					break;
				case MotionEvent.ACTION_POINTER_UP:

					break;
				case MotionEvent.ACTION_MOVE:
					
					m_dX = (float) (event.getX() - m_oldX);
					m_dY = (float) (event.getY() - m_oldY);
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					if ((m_posX > 0) && (m_posY > 0) && 
						(m_posX + v.getWidth()) < m_absolutelayout.getWidth() && (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) 
					{
						// Fixes the item at its current measured size; the resize handlers switch
						// it back to WRAP_CONTENT.
						v.setLayoutParams(new AbsoluteLayout.LayoutParams( v.getMeasuredWidth(), v.getMeasuredHeight(), (int) m_posX, (int) m_posY));
						m_prevX = m_posX;
						m_prevY = m_posY;
					}

					break;
				}
				
				return false;

			}
		};
		  
		// Sound items have no zoom or rotate button, so only drag and long press are wired for
		// them.
		if(AnimOrNot.equals("Sound"))
		{
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);			
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);		
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
		}
		else
		{
			m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
			m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);		
			m_absTextlayout.setOnTouchListener(m_touchImagListener);
			m_btnZoom.setOnTouchListener(m_strecthArrowListener);
			m_btnRotate.setOnTouchListener(m_rotateViewListener);
			m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
			
		}

	}

	/**
	 * Click Listener for the text bubble: shows its option buttons and enables editing.
	 */

	private class Edit_BubbleListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

			// The bubble is a direct child of the item layout, so its parent holds the option
			// buttons at the usual indices.
			AbsoluteLayout  absLayout =(AbsoluteLayout)v.getParent();
			absLayout.getChildAt(0).setVisibility(View.VISIBLE);
			absLayout.getChildAt(2).setVisibility(View.VISIBLE);
			absLayout.getChildAt(4).setVisibility(View.VISIBLE);
			absLayout.getChildAt(5).setVisibility(View.VISIBLE);
			absLayout.getChildAt(7).setVisibility(View.VISIBLE);
			absLayout.getChildAt(8).setVisibility(View.VISIBLE);
			
			absLayout.getChildAt(6).setFocusable(true);
			absLayout.getChildAt(6).setFocusableInTouchMode(true);
			
			m_edittext_bubble.setCursorVisible(true);
			
		}
	}
	
	/**
	 *  Click Listener for Efect option
	 *
	 */
		private class ImageEffectListener implements View.OnClickListener {
		
		
		@Override
		public void onClick(View v) {
			
		 pDialog = new ProgressDialog(m_context);
			// requestWindowFeature must come before show(), which is when the dialog's content is
			// created.
			pDialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);	
	
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			new EfectBackGround().execute();
			

			abs_effect=(AbsoluteLayout)v.getParent();
			
			}
		}
		    
}
