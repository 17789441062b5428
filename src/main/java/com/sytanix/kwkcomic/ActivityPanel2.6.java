package com.sytanix.kwkcomic;
import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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

public class ActivityPanel2 extends FragmentActivity implements View.OnClickListener,FontPickerDialog.FontPickerDialogListener {

	public static AbsoluteLayout m_absolutelayout;
	ViewTreeObserver m_vtoTree;
	public static AbsoluteLayout m_absTextlayout;
	private AbsoluteLayout.LayoutParams m_layoutparams, m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit, m_layoutParamRight;
	public static AbsoluteLayout m_absZoomlayout;
	private int m_deleteEditHeightwidth;
	public static Button m_btnSDeleteImage;
	public static Button m_btnRight;
	private int m_ImageCount;

	public static ArrayList<ViewsVo> m_arrSignObjects;
	private int m_absHeight;
	private ImageView m_ivImage, m_ivtmpImage;
	
	private Context m_context;
	public static Button m_btnZoom, m_btnEffect, m_btnRotate;
	
	public static Button m_btnSoundPreview;
	private int m_viewsAddedHeightEmotions;
	public static int SoundViewID;
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;
	public static MediaPlayer media_player;
	public static View ViewForDelete;
	public static ImageButton Img_btn_logout;
	
	private EditText m_edittext_bubble;
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;
	public static ImageButton Img_btn_colorIcon;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	public static ImageButton Img_btn_fontStyle;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	int temp_hight;
	int temp_width;
	
	int Selected_OptionPosition_FromGrid;
	private int m_hight_move;
	public static int m_widthDelete = 0;	
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;
	Bitmap bmpOriginal ;	

	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	
		
	int de_width, de_height;
	private float m_oldX, m_oldY, m_newX, m_newY, m_posX, m_posY, m_dX, m_dY,m_prevX,m_prevY;
	
	FileInputStream fis;
	FileDescriptor fd;
	String strMusicPath;
	Uri uriMusicPath;
		
	File dir;
	File[] dirFiles;
	File[] dirFilesMusic;
	InputStream is;
	
	private OnLongClickListener m_Long_TempClickListener, m_Long_ClickListener;
	private OnTouchListener m_TemptouchImageListener, m_touchImagListener;	
	private OnTouchListener m_strecthArrowListener,m_rotateViewListener;	
	private float m_scale;
	
	double fingerRotation; 
	float temp; 
	float viewRotation;
	double newFingerRotation;
	
	
	/********************
	 * Get Image Layout *
	 ********************/
	@SuppressWarnings("unused")
	private void getImageLayout(Bitmap p_bitmap, String AnimOrNot) {

		// Builds one placed item for the kind named by AnimOrNot ("S", "", "AnimG", "AnimS",
		// "Text", "TextC", "TextCu" or "Sound"), adds it to m_absolutelayout and records it in
		// m_arrSignObjects. AnimOrNot must not be null, since every branch calls equals on it.
		bmpOriginal = p_bitmap;
		
		// The 90 is added to m_viewsAddedHeightEmotions only for the first image, since
		// m_ImageCount goes to 1 and stays there.
		if (m_ImageCount < 1) {
			m_viewsAddedHeightEmotions = m_viewsAddedHeightEmotions + 90;
			m_ImageCount++;
		}

		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom = new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);
		// The kind is copied onto views as their tag, and listeners read it later to pick their
		// branch.
		m_ivtmpImage.setTag(AnimOrNot);
		m_btnRight = new Button(m_context);
		m_btnRotate = new Button(m_context);
		m_btnEffect = new Button(m_context);
		
		setViewsHeightDynamically();

		// image cancel button
		m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
		m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
		// Every view created here gets id 0; the long click listeners match views to
		// m_arrSignObjects entries by id.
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
				
		if (AnimOrNot.equals("S")||AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {			
			m_btnRight.setTag(AnimOrNot);
		}
		else if(AnimOrNot.equals("Text")){
			
				// Text kinds hide the effect button but still add it, so the child indices stay
				// the same as for images.
				m_btnEffect.setVisibility(View.GONE);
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
					
						// Text and TextC use FontPickerDialog through the platform fragment
						// manager; TextCu uses CustomFontPicker instead.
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
			// TextCu accepts at most 5 characters.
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
			
			// This replaces whatever params were set just above with a fixed 200 x 100 box at 0,
			// 0.
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(200, 100, 0, 0);
			m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);
			
			// TextCu draws the passed bitmap behind its text instead of in m_ivtmpImage.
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
		
		// m_edittext_bubble is a field. When this call is not a text kind it still holds the last
		// text bubble, and these listeners are attached to that one again.
		if (m_edittext_bubble != null) {	
			
			m_edittext_bubble.setOnEditorActionListener(new OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					
					// Returning false lets the editor's default handling of the action run as
					// well.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						
						getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						
					}
					return false;
					
				}
			});
			
			// In onTextChanged, count is the number of characters inserted by this one change, not
			// the total length. Growth happens only when a single change inserts at least value
			// characters: 2 for TextCu, 3 for the others.
			m_edittext_bubble.addTextChangedListener(new TextWatcher() {
				int value;
				int staticCount = 0;
				int oldCount = 0;
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);
					if (m_edittext_bubble.getTag().equals("TextCu")) {
						value = 2;
						m_scale = 10;
					}else {
						
						value = 3;
						m_scale = 3;
						
					}
					
						if (count >= value) {
							
							// oldCount is only updated on qualifying changes, so a change must
							// insert more characters than the last qualifying one to grow the
							// bubble again.
							if (count > oldCount) {
									
								if (value > staticCount) {
									AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
									
									// Grows the image inside the zoom layout by m_scale. A 150 x
									// 150 image becomes 153 x 153 with m_scale 3, or 160 x 160
									// with 10 for TextCu.
									int m_hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight() + m_scale);
									int m_widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth() + m_scale);
									m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
										
									AbsoluteLayout.LayoutParams Am_layoutparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
											AbsoluteLayout.LayoutParams.WRAP_CONTENT, m_absLayout.getLeft(), m_absLayout.getTop());
									m_absLayout.setLayoutParams(Am_layoutparams);
									
									((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
									((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setPadding(5, 5, 5, 5);
									
									// Caption boxes are made 20 shorter than the grown image;
									// other bubbles are made 20 narrower.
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
	
									// The zoom layout itself then grows by m_scale too, keeping
									// its position.
									m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
									m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
									m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
											((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
									((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
									
									// Padding is derived from the grown height. With 160, left is
									// 20 and right 16; top is 53 and bottom 22 for grid positions
									// up to 3, and the two are swapped for later positions.
									if (!m_edittext_bubble.getTag().equals("TextC")) {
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
					
					// Here count is how many existing characters the change will replace. When it
					// is 9 or more on a TextCu bubble, a toast is shown and the keyboard is
					// hidden.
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
		
		temp_hight=0;
		temp_width=0;
		// Base size for scaled bitmaps by screen height: up to 500 gives 150, 900 and up gives
		// 250, and anything in between gives 200.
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
			// The caption image is scaled to the base width and 50 less in height, e.g. 200 x 150.
			// It is made fully transparent, so it only reserves space behind the caption box.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight-50, true));
			m_ivtmpImage.setAlpha(0);
		} else if (AnimOrNot.equals("Sound")) {
			// Sound icons are scaled to 50 x 50 here and then shown at 80 or 150 by the layout
			// params below.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 50, 50, true));
		}		
		else if (AnimOrNot.equals("Text")) {
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, temp_width, temp_hight, true));			
		}
		else if (AnimOrNot.equals("TextCu")) {
			// the custom bubble shows its bitmap as the edit text background
		}
		else if(AnimOrNot.equals("S")||AnimOrNot.equals("")){
			
		        int ori_bitmap_height = p_bitmap.getHeight();
		        int ori_bitmap_width = p_bitmap.getWidth();
		        
		        
		        BitmapFactory.Options option;
		        int image_aspect_ratio;
		        option = new BitmapFactory.Options();
		        image_aspect_ratio = ori_bitmap_height / ori_bitmap_width;
				File file;
		        try {
		            // Round-trips the bitmap through a PNG in the cache dir, overwriting the same
		            // file on each call. PNG ignores the quality argument of 0. If writing fails,
		            // the image view is left empty.
		            file = new File(m_context.getCacheDir(),"Hello.png");
		            file.createNewFile();
		
		            Bitmap bitmap = p_bitmap;
		
		            ByteArrayOutputStream bos = new ByteArrayOutputStream();
		            bitmap.compress(Bitmap.CompressFormat.PNG,0, bos);
		            byte[] bitmapdata = bos.toByteArray();
		
		            FileOutputStream fos = new FileOutputStream(file);
		            fos.write(bitmapdata);
		           
		            
		            m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), option));
		            
		        } catch (FileNotFoundException e) {
		        } catch (IOException e) {
		        }
		}
		
		
		if (AnimOrNot.equals("AnimG")) {
			try {
				dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
					// Selected_OptionPosition_FromGrid indexes straight into the listing of the
					// animation folder, so the grid order must match the order listFiles returns.
					FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
					is=fis;	
				// The SampleView is added before m_ivtmpImage, so it is child 0 of the zoom
				// layout, and the stretch listener casts that child to SampleView for AnimG and
				// AnimS. Any exception here is swallowed and no SampleView is added.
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
		
		m_absTextlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
		
		m_absZoomlayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

		// Display sizes key on de_height, while the padding below keys on m_absHeight. Sound views
		// get 150 or 80, others 250 or 160.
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
		
		
		if (AnimOrNot.equals("Sound")) {
			// For sound, the delete button is a square as wide as the preview button, placed at
			// the preview's y on the x axis.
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
		
		// Children are added in a fixed order, and every listener below finds controls by index.
		// For non-sound views, 0 is the delete button, 1 the zoom layout holding the image, 2 the
		// stretch button, 3 the effect button, 4 the tick and 5 the rotate button. Text kinds add
		// 6 the edit text, 7 the colour icon and 8 the font icon. For sound, 0 is delete, 1 the
		// image, 2 the preview button and 3 the tick. Reordering any addView breaks those casts.
		if (AnimOrNot.equals("Sound")) {
			
			m_absTextlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_btnSoundPreview);
			// The tick goes at x = preview y and y = the delete button's x, which is also the
			// preview y. With a preview y of 60, delete sits at (60, 0) and the tick at (60, 60),
			// both squares as wide as the preview button.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(
					m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.y,
					m_layoutparamsDelete.x);
				m_btnRight.setLayoutParams(m_layoutparamsDelete);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.setTag(AnimOrNot);
		}else if (AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS")) {
			m_absZoomlayout.addView(m_ivtmpImage);
			m_absTextlayout.addView(m_absZoomlayout);
			m_absTextlayout.addView(m_btnZoom);
			m_absTextlayout.addView(m_btnEffect);
			m_btnZoom.setVisibility(View.VISIBLE);
			// Animations keep the effect button at index 3 but hidden.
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
		
		if (AnimOrNot.equals("Text")||(AnimOrNot.equals("TextC"))||(AnimOrNot.equals("TextCu"))) {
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

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Removes itself on the first layout pass and does nothing else.
				m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		
		
		/****************************************
		 * Sound view placement and playback.   *
		 ****************************************/				
			if (AnimOrNot.equals("Sound")) {
				// The layout's id was set to 0 above, so the value recorded here is 0.
				SoundViewID = m_absTextlayout.getId();
				ListSoundID.add(SoundViewID);			

				m_absolutelayout.addView(m_absTextlayout);
				ViewForDelete = m_absTextlayout;
				int m_selctedSoundVIewH = de_height - (Android_tab_container.tabiconsize + 240 + m_absTextlayout.getHeight());
				// Sound views go to the top right. With de_width 720 and a logout button 60 high,
				// x is 720 - 120 = 600 and y is 70.
				AbsoluteLayout.LayoutParams abs = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
						de_width - (Img_btn_logout.getHeight() * 2), Img_btn_logout.getHeight() + 10);	
				m_absTextlayout.setLayoutParams(abs);
				
				File Folder_Music = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
						+ File.separator + AppConstant.TAG_Folder_Music);
				dirFilesMusic = Folder_Music.listFiles();
				try {

					// Grid slot 0 stands for the track already loaded: it restarts the existing
					// media_player and reuses strMusicPath. Any other slot n plays file n - 1 of
					// the music folder with a new player. Failures are swallowed.
					if (Selected_OptionPosition_FromGrid == 0) {
						
						String path = strMusicPath;
						m_btnSoundPreview.setTag(path);
						media_player.start();
					
					}else {
						 uriMusicPath = null;
							media_player = new MediaPlayer();
							String path = dirFilesMusic[Selected_OptionPosition_FromGrid - 1].getAbsolutePath();
							strMusicPath = path;
							m_btnSoundPreview.setTag(path);							
							fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid - 1]);
							fd = fis.getFD();
							media_player.setDataSource(fd);
							media_player.prepare();
							media_player.start();
					}
										

				}catch (Exception e) {}
									
			} else {
				
				m_absolutelayout.addView(m_absTextlayout);
			}			
			
		ViewsVo m_signVo = new ViewsVo();
		// New entries go to the front, so index 0 always holds the record added last.
		m_arrSignObjects.add(0, m_signVo);
		
			
		// Drag listener for the image and the text bubble. Positions accumulate in the shared
		// m_prevX and m_prevY fields, so every drag starts from where the last dragged view was
		// left.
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

					// The move is applied only while the dragged view lies strictly inside
					// m_absolutelayout. Otherwise the step is dropped and m_prevX and m_prevY keep
					// their last values.
					if (m_posX >0 && m_posY >0 && m_posX + v.getWidth() < m_absolutelayout.getWidth() &&
							m_posY + v .getHeight()< m_absolutelayout.getHeight()) {
						
					// Text kinds move m_absTextlayout, which refers to the layout created last.
					// Other kinds move the image's grandparent, its own outer layout.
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
							
							m_prevX = m_posX;
							m_prevY = m_posY;
					
					}
					break;
					default:
					break;
				}
				// Returning false leaves the event unconsumed, so long click and click still fire.
				return false;
			}

		};

		m_rotateViewListener = new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				
				// The action is not masked, so secondary pointer events reach none of these cases.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					float x = event.getX();
					float y = event.getY();
					// reference point for the finger angle
					float xc = m_ivtmpImage.getWidth() * 2;
					float yc = m_ivtmpImage.getHeight() * 2;
					viewRotation = temp;
					// The finger angle is in degrees, about a point at twice the image size in the
					// button's own coordinates. The y difference is taken the other way round
					// because screen y grows downward.
					fingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					break;

				case MotionEvent.ACTION_UP:

					newFingerRotation = fingerRotation = 0.0d;
					break;

				case MotionEvent.ACTION_MOVE:

					AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
				
					
					xc = m_ivtmpImage.getWidth() * 2;
					yc = m_ivtmpImage.getHeight() * 2;
					x = event.getX();
					y = event.getY();
					newFingerRotation = Math.toDegrees(Math.atan2(yc - y, x - xc));
					// The new rotation is the rotation at touch down plus how far the finger angle
					// has turned. Starting at 30 with a down angle of 10 and a current angle of 25
					// gives 45. temp keeps it for the next gesture.
					m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
					temp = (float) (viewRotation + newFingerRotation - fingerRotation);
					
					
					break;
				}
				
				// Returning true consumes the gesture, so the button keeps receiving move and up
				// events.
				return true;
			}

		};
	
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

						m_newX = event.getX();
						m_newY = event.getY();
						float diff = m_newX - m_oldX;
						AbsoluteLayout m_absLayout = null;
						
						//Increase height, width
						if ((m_newX > m_oldX)&&(m_newY > m_oldY)) {
						
							// m_scale stays 10 after a grow. The shrink branch uses whatever value
							// it last had, including the 3 set by the text watcher or 0 before any
							// growth.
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
							
							// Handle positions come from the zoom layout width plus the step. With
							// a width of 160: delete sits at (170, 0), stretch at (170, 170),
							// effect at (0, 0), tick at (0, 170) and rotate at (85, 170). For text
							// kinds, colour sits at (0, 220) and font at (170, 220).
							m_widthDelete = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);
							
							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, 0, 0);
							// For animations, the SampleView is also given its new movie size.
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
							
								// m_hight_move is reset to 5 on every grow, so after a TextC grow
								// it is 15, and the shrink branch then places the caption box at y
								// 0.
								m_hight_move = m_hight_move + 10;
								((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+7, 10, 10));
								((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
								((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
								
							}
							
								if (AnimOrNot.equals("TextCu")) {

									m_absLayout = (AbsoluteLayout) v.getParent();
									((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_edittext_bubble.getWidth()+10, m_edittext_bubble.getHeight()+5, m_ivImage.getWidth()/2, m_ivImage.getWidth()/ 2));
		             		((EditText) m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);
									((ImageButton) m_absLayout.getChildAt(7)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, 0, m_widthDelete+50));
									((ImageButton) m_absLayout.getChildAt(8)).setLayoutParams(new AbsoluteLayout.LayoutParams(m_deleteEditHeightwidth, m_deleteEditHeightwidth, m_widthDelete, m_widthDelete+50));
								}
							
							// Finally grows the zoom layout by the same step, keeping its
							// position.
							m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight() + m_scale);
							m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth() + m_scale);

							m_layoutparams = new AbsoluteLayout.LayoutParams(m_widthOfImage, m_hightOfImage, ((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
							((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
							
						} 
						
						//Decrease height, width
						if ((m_newX < m_oldX)&&(m_newY < m_oldY)) {
							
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

	// Long press on an outer layout. It switches that layout to the plain drag listener and shows
	// the controls that fit its kind.
	m_Long_ClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			
			v.setOnTouchListener(m_touchImagListener);
			
			// Looks up the view's record by id and stops at the first match.
			for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {
				if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
					
					// Animations show every control except the effect button at index 3.
					if ((v.getTag().equals("AnimG"))||(v.getTag().equals("AnimS"))) {
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(1).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);
						
					 } else if (v.getTag().equals("Sound")) {
						// Sound shows delete, preview and tick.
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(3).setVisibility(View.VISIBLE);
						
					} else if ((v.getTag().equals("Text"))||(v.getTag().equals("TextC"))||(v.getTag().equals("TextCu"))) {
						
						// Text kinds skip indices 1 and 3, show the colour and font icons, and
						// make the edit text focusable for typing.
						AbsoluteLayout m_absLayout = (AbsoluteLayout) v;
						m_absLayout.getChildAt(0).setVisibility(View.VISIBLE);						
						m_absLayout.getChildAt(2).setVisibility(View.VISIBLE);						
					
						m_absLayout.getChildAt(4).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(5).setVisibility(View.VISIBLE);				
						
						m_absLayout.getChildAt(7).setVisibility(View.VISIBLE);
						m_absLayout.getChildAt(8).setVisibility(View.VISIBLE);
						
						
						m_absLayout.getChildAt(6).setFocusable(true);
						m_absLayout.getChildAt(6).setFocusableInTouchMode(true);
						m_edittext_bubble.setCursorVisible(true);
					
					} else {
											
						// Plain images show all six controls, the effect button included.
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

	m_Long_TempClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			// Long press on the image keeps the combined drag listener and shows controls on the
			// outer layout, two levels up.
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
						// Plain images show controls 0 and 2 to 5; the zoom layout at 1 is left as
						// it is.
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
		
						// Moves v itself, keeping its measured size. It follows the same bounds
						// rule and shared previous position as the combined drag listener.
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
	

	// Sound views have no stretch or rotate handling, so only long click and drag are wired. All
	// other kinds also get the stretch and rotate listeners.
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
			
			// Shows the same control set as a long press on a text bubble. The parent of v must be
			// the outer layout holding the controls at indices 0 to 8.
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
			
			// Shows a spinner that cannot be cancelled before starting the effect task. abs_effect
			// is set to the outer layout of the pressed effect button.
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);		
			pDialog.show();
			new EfectBackGround().execute();
		abs_effect = (AbsoluteLayout) view.getParent();
			
		}
	}

}
