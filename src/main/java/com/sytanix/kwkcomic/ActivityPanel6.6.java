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
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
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

/**
 * Activity for panel 6 that builds and wires up the movable image, text,
 * caption and sound items placed on the panel.
 */
public class ActivityPanel6 extends FragmentActivity implements OnClickListener, FontPickerDialogListener {

	/**
	 * Grid choice. It indexes the animation listing directly and the music listing minus one, and
	 * for text items a value of 3 or less pads the text toward the bottom.
	 */
	int Selected_OptionPosition_FromGrid;
	/**
	 * Screen size. Height thresholds of 500 and 900 pick item sizes.
	 */
	int de_width, de_height;
	private Context m_context;
	private float m_oldX, m_oldY;
	private float m_newX, m_newY;
	/** Use for Previous X position */
	private float m_prevX;
	/** Use for Previous Y position */
	private float m_prevY;
	/** Use for Current X position */
	private float m_posX;
	/** Use for Current Y position */
	private float m_posY;
	/** Use for changes Value of X-Axis */
	private float m_dX;
	/** Use for changes Value of Y-Axis */
	private float m_dY;
	private View.OnLongClickListener m_Long_ClickListener;
	private View.OnLongClickListener m_Long_TempClickListener;
	private OnTouchListener m_TemptouchImageListener, m_touchImagListener, m_strecthArrowListener,
	m_rotateViewListener;
	/** Use AbsoluteLayout That holds All In one Delete Button EditText,Zoom, etc...*/
	public static AbsoluteLayout m_absolutelayout, m_absTextlayout, m_absZoomlayout;
	/** Use for Absolute Layout Parameter */
	private LayoutParams m_layoutParam_Edittext,m_layoutParam_Color,m_layoutParam_Caption,
	m_layoutParam_Font,m_layoutParam_CustomEdittext;
	int temp_hight, temp_width;
	private ImageView m_ivImage,m_ivtmpImage;
	private LayoutParams m_layoutParamsEdit,m_layoutParamRight,m_layoutParamRotate;
	public static LayoutParams m_layoutParamEffect;
	/** Use For Delete EditText Hight Width  */
	private int m_deleteEditHeightwidth;
	/** Contain variable for Scale X and Y */
	private float m_scale;
	public static int m_widthDelete=0;
	/** Counts the first item added, so the emotions height grows only once */
	private int m_ImageCount=0;
	/** Offset used when resizing the caption text */
	private  int m_hight_move;

	/** Use for Layout Param for in One Component like Delete Edit or Right Hight wigth , etc.. */
	private LayoutParams m_layoutparams,m_layoutparamsDelete,m_layoutparam_soundPreview;
	/**
	 * Receives the id of each sound item, which is always 0.
	 */
	public static List<Integer> ListSoundID = new ArrayList<Integer>(); 
	public static View ViewForDelete;

	private int m_absHeight;
	public static int SoundViewID;
	/** Use for Absolute Shape Move, Rotate */
	double fingerRotation, newFingerRotation;
	/**
	 * temp holds the last rotation applied to an item.
	 */
	float viewRotation,temp;
	/** Bitmap Use for Effect */
	Bitmap bmpOriginal;
	public static Button m_btnSDeleteImage, m_btnZoom, m_btnRight, m_btnRotate, m_btnSoundPreview,m_btnEffect;
	public static MediaPlayer media_player;
	private EditText m_edittext_bubble;
	public static ImageButton Img_btn_colorIcon, Img_btn_fontStyle, Img_btn_logout ;
	/** Path of the selected sound file */
	String strMusicPath;
	Uri uriMusicPath;
	FileDescriptor fd;
	FileInputStream fis; 
	InputStream is;
	File dir;
	File[] dirFiles;
	File[] dirFilesMusic;
	ViewTreeObserver m_vtoTree;

	/** Holds one entry per item added to the panel **/
	public static  ArrayList<ViewsVo> m_arrSignObjects;
	/**
	 * Raised by 90 once, on the first item.
	 */
	private int m_viewsAddedHeightEmotions;

	/**
	 * Reveals an item's controls when its text field is clicked. The parent is the item layout, so
	 * the indices follow the add order in getImageLayout; child 3, the effect button, is left as
	 * it is.
	 */
	private class Edit_BubbleListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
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
	 * Builds one movable item of the type named by AnimOrNot ("S", "", "Text", "TextC", "TextCu",
	 * "Sound", "AnimG" or "AnimS"), adds it to m_absolutelayout, records a ViewsVo for it and
	 * wires its drag, stretch, rotate and long-click listeners. Each call replaces the shared
	 * control fields, so they always refer to the newest item.
	 */
	private void getImageLayout(Bitmap p_bitmap,String AnimOrNot) {
		bmpOriginal=p_bitmap;

		// Only the first item ever adds 90 to the emotions height; the counter is not reset here.
		if(m_ImageCount<1)
		{
			m_viewsAddedHeightEmotions+=90;
			m_ImageCount=m_ImageCount+1;
		}

		m_btnSDeleteImage = new Button(m_context);
		m_btnZoom= new Button(m_context);
		m_ivtmpImage = new ImageView(m_context);
		m_ivtmpImage.setTag(AnimOrNot);
		m_btnRight= new Button(m_context);
		m_btnRotate= new Button(m_context);
		m_btnEffect= new Button(m_context);
		// Runs after the buttons exist and before the layout param fields are applied to them
		// below.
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

		m_absTextlayout = new AbsoluteLayout(m_context);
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
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					OpenColor_PickerDialog();
				}
			});

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);

			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					FontPickerDialog dlg = new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");
				}
			});

		}

		else if(AnimOrNot.equals("TextCu"))
		{
			m_btnEffect.setVisibility(View.GONE);
			m_edittext_bubble = new EditText(m_context);
			m_edittext_bubble.setVisibility(View.VISIBLE);
			m_edittext_bubble.setTag(AnimOrNot);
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
			// Replaces the shared field, so from this item on m_layoutParam_CustomEdittext is 200
			// by 100 at the origin.
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(200,100,0,0);
			m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);

			InputFilter[] FilterArray = new InputFilter[1];
			// Limits this field to 5 characters.
			FilterArray[0] = new InputFilter.LengthFilter(5);
			m_edittext_bubble.setFilters(FilterArray);

			// The chosen bitmap becomes the text field's own background rather than an image
			// behind it.
			Drawable d = new BitmapDrawable(getResources(), p_bitmap);
			m_edittext_bubble.setBackground(d);
			m_edittext_bubble.setHint("Enter Text");
			m_btnRight.setTag(AnimOrNot);

			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					OpenColor_PickerDialog();
				}
			});

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomFontPicker();
				}
			});
		}
		else if(AnimOrNot.equals("TextC"))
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
			Img_btn_colorIcon = new ImageButton(m_context);
			Img_btn_colorIcon.setVisibility(View.VISIBLE);
			Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
			Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.color_icon));
			Img_btn_colorIcon.setId(0);
			Img_btn_colorIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					OpenColor_PickerDialog();
				}
			});

			Img_btn_fontStyle = new ImageButton(m_context);
			Img_btn_fontStyle.setVisibility(View.VISIBLE);
			Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
			Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable
					(R.drawable.fontstyle_icon));
			Img_btn_fontStyle.setId(0);
			Img_btn_fontStyle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					FontPickerDialog dlg = new FontPickerDialog();
					dlg.show(getFragmentManager(), "font_picker");
				}
			});
		}
		else if(AnimOrNot.equals("Sound"))
		{
			m_btnRight.setTag(AnimOrNot);
			m_btnSoundPreview = new Button(m_context);
			m_btnSoundPreview.setLayoutParams(m_layoutparam_soundPreview);
			m_btnSoundPreview.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_preview));
			m_btnSoundPreview.setId(0);
			m_btnSoundPreview.setOnClickListener(new SoundButtonListener());
		}
		else
		{
			m_btnRight.setTag(AnimOrNot);
		}

		if(m_edittext_bubble!=null)
		{
			m_edittext_bubble.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId,KeyEvent event) 
				{
					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						// Done hides the keyboard. Returning false still lets the default Done
						// handling run.
						ActivityPanel6.this.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
					return false;
				}
			});

			m_edittext_bubble.addTextChangedListener(new TextWatcher() {

				int value, oldCount=0, staticCount=0;

				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) 
				{
					m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

					// TextCu items grow by 10 px once an edit inserts 2 or more characters; other
					// text items grow by 3 px from 3.
					if(m_edittext_bubble.getTag().equals("TextCu")) {
						value = 2;
						m_scale =  10;
					}
					else {
						value = 3;
						m_scale =  3;
					}

					if(count >= value) {

						// count is how many characters this edit inserted, not the text length.
						// staticCount stays 0, so a resize happens only when count exceeds the
						// count of the last edit that reached the threshold.
						if(count > oldCount && value > staticCount) 
						{

							AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
							// Grows the image by m_scale, so a 150 by 150 Text image becomes 153
							// by 153.
							int m_hightOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getHeight() + m_scale);
							int m_widthOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getWidth() + m_scale);

							m_layoutparams = new LayoutParams(m_widthOfImage,m_hightOfImage,0,0);
							LayoutParams Am_layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT,m_absLayout.getLeft(),m_absLayout.getTop());
							m_absLayout.setLayoutParams(Am_layoutparams);
							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).setLayoutParams(m_layoutparams);
							((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).setPadding(5, 5, 5, 5);

							// Caption fields are 20 px shorter than the image; the other text
							// fields are 20 px narrower.
							if(m_edittext_bubble.getTag().equals("TextC"))
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(
										new LayoutParams(m_widthOfImage ,m_hightOfImage-20,
												(m_ivImage.getWidth()+1),
												(m_ivImage.getWidth()+2)));
							}
							else
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(
										new LayoutParams(m_widthOfImage -20,m_hightOfImage,
												(m_ivImage.getWidth()+1),
												(m_ivImage.getWidth()+2)));
							}
							((Button)m_absLayout.getChildAt(0)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,m_widthOfImage,0));
							((Button)m_absLayout.getChildAt(2)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,m_widthOfImage,m_widthOfImage));
							((Button)m_absLayout.getChildAt(3)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,0,0));
							((Button)m_absLayout.getChildAt(4)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,0,m_widthOfImage));
							((Button)m_absLayout.getChildAt(5)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,(m_widthOfImage/2),m_widthOfImage));
							((ImageButton)m_absLayout.getChildAt(7)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,0,(m_widthOfImage+50)));
							((ImageButton)m_absLayout.getChildAt(8)).setLayoutParams(
									new LayoutParams(m_deleteEditHeightwidth,
											m_deleteEditHeightwidth,m_widthOfImage,(m_widthOfImage+50)));

							// The zoom layout then grows by the same m_scale, around its current
							// position.
							m_hightOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getHeight() + m_scale);
							m_widthOfImage = (int) (((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getWidth() + m_scale);

							m_layoutparams = new LayoutParams(m_widthOfImage, m_hightOfImage,
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
									((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());

							((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);

							if(!m_edittext_bubble.getTag().equals("TextC"))
							{
								int p_left,p_right,p_top,p_bottom;
								p_left = (m_hightOfImage/8);
								p_right = (m_hightOfImage/10);

								// Grid positions up to 3 pad the top more and later ones the
								// bottom. A height of 210 gives left 26, right 21, top 70 and
								// bottom 30, with top and bottom swapped above 3.
								if(Selected_OptionPosition_FromGrid<=3)
								{
									p_top = (m_hightOfImage/3);
									p_bottom = (m_hightOfImage/7);
									((EditText)m_absLayout.getChildAt(6)).setPadding(p_left,p_top , p_right,p_bottom);
								}
								else
								{
									p_top = (m_hightOfImage/7);
									p_bottom = (m_hightOfImage/3);
									((EditText)m_absLayout.getChildAt(6)).setPadding(p_left,p_top , p_right,p_bottom);
								}
							}
						}
						// oldCount only changes once count reaches the threshold.
						oldCount=count;
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) 
				{
					// count here is how many characters are about to be replaced. Nine or more in
					// a TextCu field shows the toast and hides the keyboard, but the edit still
					// goes through.
					if (m_edittext_bubble.getTag().equals("TextCu") && count >= 9)  {
						Toast.makeText(m_context, "Sorry, You are not able to write more then 10 character." , Toast.LENGTH_LONG).show();
						InputMethodManager inputManager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

					}
				}

				@Override
				public void afterTextChanged(Editable s) 
				{
				}
			});
		}

		temp_hight=0;
		temp_width=0;

		// The base size follows screen height: up to 500 gives 150, 900 and above gives 250,
		// anything between gives 200.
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

		// The caption image is 50 px shorter (for example 250 by 200) and fully transparent, so it
		// only sets the size and takes touches while the edtback background shows.
		if(AnimOrNot.equals("TextC"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 
					temp_width, (temp_hight-50), true));
			m_ivtmpImage.setAlpha(0);
		}
		else if(AnimOrNot.equals("Sound"))
		{
			// Sound items use a fixed 50 by 50 icon.
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 
					50, 50, true));
		}
		else if(AnimOrNot.equals("Text"))
		{
			m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap, 
					temp_width, temp_hight, true));
		}
		else if(AnimOrNot.equals("S")||AnimOrNot.equals(""))
		{
			// Plain images are round-tripped through a PNG in the cache dir, which each such item
			// overwrites; PNG ignores the quality argument. On an I/O failure the image view gets
			// no bitmap.
			int ori_bitmap_height = p_bitmap.getHeight();
			int ori_bitmap_width = p_bitmap.getWidth();
			BitmapFactory.Options option = new BitmapFactory.Options();
			int ratio = ori_bitmap_height / ori_bitmap_width;

			try {

				File f = new File(m_context.getCacheDir(), "Hello.png");
				f.createNewFile();
				Bitmap bitmap = p_bitmap;

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(CompressFormat.PNG, 0 , bos);
				byte[] bitmapdata = bos.toByteArray();

				FileOutputStream fos = new FileOutputStream(f);
				fos.write(bitmapdata);

				Bitmap getbitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), option);
				m_ivtmpImage.setImageBitmap(getbitmap);

			}catch (FileNotFoundException e1) {

			} catch (IOException e1) {

			}
		}

		// The grid position indexes the animation listing directly, so the grid must follow the
		// same listing order. Any failure, including an index out of range, leaves the item with
		// no animation view.
		if(AnimOrNot.equals("AnimG"))
		{
			try
			{
				dir = new File(m_context.getFilesDir() + File.separator 
						+ AppConstant.TAG_KWKComic + File.separator +
						AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				is = fis;
				// The animation view is added before m_ivtmpImage, so it is child 0 of the zoom
				// layout, which the stretch listener casts to SampleView.
				m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));		
			}
			catch(Exception e)
			{}
		}
		else if(AnimOrNot.equals("AnimS"))
		{
			try
			{
				dir = new File(m_context.getFilesDir() + File.separator 
						+ AppConstant.TAG_KWKComic + File.separator +
						AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
				is = fis;
				m_absZoomlayout.addView(new SampleView(m_context, is, temp_width, temp_hight));		
			}
			catch(Exception e)
			{

			}
		}

		m_absTextlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,0,0));
		m_absZoomlayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,0,0));

		// At 900 px or taller, items are 250 px (sound 150); otherwise 160 px (sound 80). The 500
		// px band above therefore only affects the scaled bitmaps and the animation size.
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
		if(AnimOrNot.equals("Sound"))
		{
			// The sound delete button takes the preview button's size and is placed at an x equal
			// to the preview's y offset.
			m_layoutparamsDelete = new LayoutParams(m_layoutparam_soundPreview.width, 
					m_layoutparam_soundPreview.width,m_layoutparam_soundPreview.y,0);
			m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
			m_btnSDeleteImage.setTag(AnimOrNot);
			m_absTextlayout.addView(m_btnSDeleteImage);
		}
		else
		{
			m_absTextlayout.addView(m_btnSDeleteImage);
		}

		// The padding is chosen from m_absHeight, not de_height.
		if(m_absHeight>=900)
		{
			m_absZoomlayout.setPadding(10, 10, 5, 5);
		}
		else
		{
			m_absZoomlayout.setPadding(5, 5, 5, 5);
		}

		// Children are added in a fixed order that every listener reads by index: 0 delete, 1 zoom
		// layout holding the image (or the animation view first), 2 zoom, 3 effect, 4 tick, 5
		// rotate, then for text items 6 the text field, 7 colour, 8 font. Sound items hold 0
		// delete, 1 image, 2 preview, 3 tick instead. Reordering any addView breaks the getChildAt
		// casts.
		if(!AnimOrNot.equals("Sound"))
		{
			if(AnimOrNot.equals("AnimG")||AnimOrNot.equals("AnimS"))
			{
				m_absZoomlayout.addView(m_ivtmpImage);
				m_absTextlayout.addView(m_absZoomlayout);
				m_absTextlayout.addView(m_btnZoom);
				m_absTextlayout.addView(m_btnEffect);
				// Animations keep the zoom button but hide the effect button; both still fill
				// child slots 2 and 3.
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
			// This relies on the sound branch above having reset m_layoutparamsDelete. The tick
			// then sits at (preview y, preview y): a preview y of 60 puts delete at (60, 0) and
			// the tick at (60, 60).
			m_layoutparamsDelete = new LayoutParams(
					m_layoutparam_soundPreview.width, 
					m_layoutparam_soundPreview.width,
					m_layoutparam_soundPreview.y,
					m_layoutparamsDelete.x);
			m_btnRight.setLayoutParams(m_layoutparamsDelete);
			m_absTextlayout.addView(m_btnRight);
			m_absTextlayout.setTag(AnimOrNot);
		}

		if(AnimOrNot.equals("Text") || AnimOrNot.equals("TextC")
				|| AnimOrNot.equals("TextCu"))
		{
			m_absTextlayout.addView(m_edittext_bubble);
			m_absTextlayout.addView(Img_btn_colorIcon);
			m_absTextlayout.addView(Img_btn_fontStyle);
		}

		m_absTextlayout.setDrawingCacheEnabled(true);
		m_absTextlayout.setClickable(true);
		// Every item and its image get id 0, so items cannot be told apart by id.
		m_absTextlayout.setId(0);
		m_ivtmpImage.setId(0);
		m_vtoTree = m_absTextlayout.getViewTreeObserver();

		// Unregisters itself on the first layout pass and does nothing else.
		m_vtoTree.addOnGlobalLayoutListener (new OnGlobalLayoutListener(){
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() 
			{
				m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		if(AnimOrNot.equals("Sound"))
		{
			// This is always 0 because of the setId above.
			SoundViewID = (int) m_absTextlayout.getId();
			ListSoundID.add(SoundViewID);
			m_absolutelayout.addView(m_absTextlayout);
			ViewForDelete = m_absTextlayout;

			int left = (de_height-(Android_tab_container.tabiconsize+240+m_absTextlayout.getHeight()));
			// Sound items sit near the top right: x is the screen width minus twice the logout
			// button height, and y is that height plus 10. A width of 720 and a height of 48 give
			// (624, 58).
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT,//viewWidth 
					LayoutParams.WRAP_CONTENT,//ViewHeight
					(de_width-(Img_btn_logout.getHeight()*2)),//left
					(Img_btn_logout.getHeight()+10));//top
			m_absTextlayout.setLayoutParams(layoutParams);

			dirFilesMusic = new File(m_context.getFilesDir() + File.separator +
					AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Music)
					.listFiles();
			try
			{
				// Grid position 0 replays the existing player and keeps the current path.
				// Positions from 1 up map to music file position minus 1. Any failure leaves the
				// sound item placed but silent.
				if(Selected_OptionPosition_FromGrid==0)
				{
					m_btnSoundPreview.setTag(strMusicPath);
					media_player.start();
				}
				else
				{
					uriMusicPath=null;
					media_player = new MediaPlayer();
					strMusicPath = dirFilesMusic[Selected_OptionPosition_FromGrid-1].getAbsolutePath();
					m_btnSoundPreview.setTag(strMusicPath);
					fis = new FileInputStream(dirFilesMusic[Selected_OptionPosition_FromGrid-1]);
					fd = fis.getFD();
					media_player.setDataSource(fd);
					media_player.prepare();
					media_player.start();
				}
			}
			catch(Exception e){}
		}
		else
		{
			m_absolutelayout.addView(m_absTextlayout);
		}

		ViewsVo m_signVo = new ViewsVo();
		// The newest item goes first in the list.
		m_arrSignObjects.add(0, m_signVo);

		// Drag handler for an item's image or text field. m_prevX and m_prevY are shared by every
		// item, so each move adds the finger delta to the last accepted position of whichever item
		// moved last.
		m_TemptouchImageListener = new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				v.setFocusable(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) 
				{
				case MotionEvent.ACTION_DOWN:

					m_oldX = event.getX();
					m_oldY = event.getY();

					break;

				case MotionEvent.ACTION_MOVE:
					m_dX = event.getX() - m_oldX;
					m_dY = event.getY() - m_oldY;
					m_posX = m_prevX + m_dX;
					m_posY = m_prevY + m_dY;

					// A move is dropped unless the item keeps a positive top-left and stays
					// strictly inside m_absolutelayout.
					if (((m_posX > 0) && (m_posY >0) ) 
							&& (((m_posX+v.getWidth()) < m_absolutelayout.getWidth()) 
									&& ((m_posY+v.getHeight()) < m_absolutelayout.getHeight())))
					{

						// A text field is a direct child of its item, so m_absTextlayout (the
						// newest item) is moved. An image sits inside the zoom layout, so its item
						// is two parents up.
						if (v.getTag().equals("Text")
								|| v.getTag().equals("TextC") 
								|| v.getTag().equals("TextCu")) 
						{
							m_absTextlayout.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT,
									(int) m_posX, (int) m_posY));
						} 
						else 
						{
							((AbsoluteLayout)((AbsoluteLayout) v.getParent())
									.getParent()).setLayoutParams(
											new LayoutParams(
													LayoutParams.WRAP_CONTENT,
													LayoutParams.WRAP_CONTENT,
													(int) m_posX, (int) m_posY));
						}

						m_prevX = m_posX;
						m_prevY = m_posY;
					}
					break;
				}
				// Returning false leaves click and long-click handling to the view.
				return false;
			}
		};

		// Rotates the item to follow the finger's angle around a point at twice the image's width
		// and height.
		m_rotateViewListener = new OnTouchListener() 
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				final float centreY, centreX;
				final float y, x;

				x = event.getX();
				y = event.getY();

				centreX = m_ivtmpImage.getWidth()*2;
				centreY = m_ivtmpImage.getHeight()*2;

				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					// measure starting angle
					viewRotation = temp;
					// Using centreY - y makes angles grow counter-clockwise on screen. With the
					// centre at (320, 320), a touch at (420, 320) is 0 degrees and one at (320,
					// 220) is 90.
					fingerRotation = Math.toDegrees(Math.atan2(centreY - y, x- centreX));
					break;
				case MotionEvent.ACTION_UP:
					// reset the tracked finger angles
					newFingerRotation = 0;
					fingerRotation = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// calculate new angle and rotate view
					AbsoluteLayout m_absLayout = (AbsoluteLayout)v.getParent();
					newFingerRotation = Math.toDegrees(Math.atan2(centreY - y, x- centreX));
					m_absLayout.setRotation((float) (viewRotation+newFingerRotation- fingerRotation));
					// temp keeps the last applied angle, so the next gesture continues from it. It
					// is shared by all items.
					temp = (float) (viewRotation+newFingerRotation- fingerRotation);
					break;

				}

				// Consuming every event, ACTION_DOWN included, is what keeps ACTION_MOVE events
				// arriving.
				return true;
			}
		};

		// Resizes the item while the zoom button is dragged. m_oldX and m_oldY are only set on
		// ACTION_DOWN, so every MOVE compares against the press point: right and down grows by
		// m_scale, left and up shrinks by it, and the other two diagonals do nothing. Each call
		// builds its own listener, so AnimOrNot is the type of the item that owns this zoom
		// button.
		m_strecthArrowListener = new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				v.setClickable(true);
				v.setDrawingCacheEnabled(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) 
				{
				case MotionEvent.ACTION_DOWN:
					m_oldX = event.getX();
					m_oldY = event.getY();

					break;

				case MotionEvent.ACTION_MOVE:
					m_newX = event.getX();
					m_newY = event.getY();

					AbsoluteLayout m_absLayout;
					int m_widthOfImage,m_hightOfImage;
					float flow_down = m_newX - m_oldX;

					if(m_newX>m_oldX && m_newY>m_oldY)
					{
						// Each qualifying MOVE adds 10 px, so a 160 by 160 image becomes 170 by
						// 170.
						m_hight_move=5;
						m_scale =  10;

						m_absLayout = (AbsoluteLayout) v.getParent();
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							m_hightOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getHeight() + m_scale);
							m_widthOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getWidth() + m_scale);
						}
						else
						{
							m_hightOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getHeight() + m_scale);
							m_widthOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1)).
									getChildAt(0)).getWidth() + m_scale);
						}

						// Control positions use this width for both axes. With 170: delete at
						// (170, 0), zoom at (170, 170), effect at (0, 0), tick at (0, 170), rotate
						// at (85, 170), and colour and font at y 220.
						m_widthDelete = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1))
								.getWidth() + m_scale);

						m_layoutparams = new LayoutParams(m_widthOfImage,
								m_hightOfImage,0,0);

						// The animation draws at movieWidth and movieHeight, so those must follow
						// the new layout size.
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).
									getChildAt(0)).setLayoutParams(m_layoutparams);	

							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieHeight = m_layoutparams.height;
						}
						else
						{
							((ImageView)((AbsoluteLayout)m_absLayout.getChildAt(1)).
									getChildAt(0)).setLayoutParams(m_layoutparams);	
						}

						// Re-applying WRAP_CONTENT at the current left and top lets the item
						// re-measure around the new size without moving.
						m_layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT,m_absLayout.getLeft(),m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);

						((Button)m_absLayout.getChildAt(0))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, (m_widthDelete),0));
						((Button)m_absLayout.getChildAt(2))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, (m_widthDelete),(m_widthDelete)));
						((Button)m_absLayout.getChildAt(3))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,0));
						((Button)m_absLayout.getChildAt(4))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, 0,(m_widthDelete)));
						((Button)m_absLayout.getChildAt(5))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth, ((m_widthDelete)/2),(m_widthDelete)));

						if(AnimOrNot.equals("Text"))
						{
							if(Selected_OptionPosition_FromGrid<=3)
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()
												+m_hight_move+2,15,15));

								((EditText)m_absLayout.getChildAt(6)).setPadding(
										(m_ivtmpImage.getHeight()/8),
										(m_ivtmpImage.getHeight()/3),
										(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5));

								((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.BOTTOM);
							}
							else
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()
												+m_hight_move+2,15,15));
								((EditText)m_absLayout.getChildAt(6)).setPadding(
										(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5),
										(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/3));
								((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
							}

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),
											(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextC"))
						{
							// After this m_hight_move is 15, which the shrink branch turns into a
							// y offset of 0 for the caption field.
							m_hight_move=m_hight_move+10;
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()+10,m_edittext_bubble.getHeight()+
											7,10,10));

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),
											(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextCu"))
						{
							m_absLayout = (AbsoluteLayout) v.getParent();
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()+10
											,m_edittext_bubble.getHeight()+5,(m_ivImage.getWidth()/2),
											(m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),
											(m_widthDelete+50)));
						}

						m_hightOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getHeight() + m_scale);
						m_widthOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getWidth() + m_scale);

						m_layoutparams = new LayoutParams(m_widthOfImage,
								m_hightOfImage,
								((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
								((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());

						((AbsoluteLayout)m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
					}

					// The shrink step reuses m_scale as the grow branch or the text watcher last
					// set it.
					if(m_newX<m_oldX && m_newY<m_oldY)
					{
						m_absLayout = (AbsoluteLayout) v.getParent();
						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							m_hightOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getHeight() - m_scale);
							m_widthOfImage = (int) (((SampleView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getWidth() - m_scale);
						}
						else
						{
							m_hightOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getHeight() - m_scale);
							m_widthOfImage = (int) (((ImageView)((AbsoluteLayout) m_absLayout.getChildAt(1))
									.getChildAt(0)).getWidth() - m_scale);
						}

						m_widthDelete = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1))
								.getWidth() - m_scale);
						m_layoutparams = new LayoutParams(m_widthOfImage, m_hightOfImage,0,0);

						if(AnimOrNot.equals("AnimG") || AnimOrNot.equals("AnimS"))
						{
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0))
							.setLayoutParams(m_layoutparams);

							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieWidth = m_layoutparams.width;
							((SampleView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0)).
							movieHeight = m_layoutparams.height;
						}
						else
						{
							((ImageView)((AbsoluteLayout)m_absLayout.getChildAt(1)).getChildAt(0))
							.setLayoutParams(m_layoutparams);
						}

						m_layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT,m_absLayout.getLeft(),m_absLayout.getTop());
						m_absLayout.setLayoutParams(m_layoutparams);

						((Button)m_absLayout.getChildAt(0))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),0));
						((Button)m_absLayout.getChildAt(2))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,(m_widthDelete),(m_widthDelete)));
						((Button)m_absLayout.getChildAt(3))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,0));
						((Button)m_absLayout.getChildAt(4))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete)));
						((Button)m_absLayout.getChildAt(5))
						.setLayoutParams(new LayoutParams
								(m_deleteEditHeightwidth,m_deleteEditHeightwidth,((m_widthDelete)/2),(m_widthDelete)));

						if(AnimOrNot.equals("Text"))
						{
							if(Selected_OptionPosition_FromGrid<=3)
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()
												-7,15,15));

								((EditText)m_absLayout.getChildAt(6)).setPadding((m_ivtmpImage.getHeight()/8),
										(m_ivtmpImage.getHeight()/3),(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5));
								((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.TOP);
							}
							else
							{
								((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
										(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()
												-7,15,15));
								((EditText)m_absLayout.getChildAt(6)).setPadding((m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/5),(m_ivtmpImage.getHeight()/10),
										(m_ivtmpImage.getHeight()/3));
							}

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete,
											(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextC"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()-10,m_edittext_bubble.getHeight()
											-12,15,((m_hight_move-15))));
							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams(m_deleteEditHeightwidth,
									m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams(m_deleteEditHeightwidth,
									m_deleteEditHeightwidth,m_widthDelete,(m_widthDelete+50)));
						}

						if(AnimOrNot.equals("TextCu"))
						{
							((EditText)m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams
									(m_edittext_bubble.getWidth()-7,m_edittext_bubble.getHeight()
											-10,(m_ivImage.getWidth()/2),
											(m_ivImage.getWidth()/2)));
							((EditText)m_absLayout.getChildAt(6)).setGravity(Gravity.CENTER);

							((ImageButton)m_absLayout.getChildAt(7)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,0,(m_widthDelete+50)));
							((ImageButton)m_absLayout.getChildAt(8)).
							setLayoutParams(new LayoutParams
									(m_deleteEditHeightwidth,m_deleteEditHeightwidth,
											(m_widthDelete),(m_widthDelete+50)));
						}
						m_hightOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getHeight() - m_scale);
						m_widthOfImage = (int) (((AbsoluteLayout)m_absLayout.getChildAt(1)).getWidth() - m_scale);
						m_layoutparams = new LayoutParams(m_widthOfImage,
								m_hightOfImage,((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
								((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
						((AbsoluteLayout)m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
					}
					break;
				}
				return false;
			}
		};

		// Long press on an item: switches it to whole-item dragging and shows the controls for its
		// type. The effect button (3) stays hidden for animations and text; sound items show
		// delete, preview and tick.
		m_Long_ClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				v.setOnTouchListener(m_touchImagListener);
				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {

					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
						if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(1).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(4).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(5).setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Sound"))
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout)v).getChildAt(3).setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Text") || v.getTag().equals("TextC") 
								|| v.getTag().equals("TextCu"))
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(4).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(5).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(7).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(8).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(6).setFocusable(true);
							((AbsoluteLayout) v).getChildAt(6).setFocusableInTouchMode(true);
							m_edittext_bubble.setCursorVisible(true);
						}
						else
						{
							((AbsoluteLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(1).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(2).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(3).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(4).setVisibility(View.VISIBLE);
							((AbsoluteLayout) v).getChildAt(5).setVisibility(View.VISIBLE);
						}
						break;
					}
				}
				return false;
			}
		};

		// Long press on an item's image: the image stays the drag handle. The controls are found
		// two levels up because the image sits inside the zoom layout. Sound items show nothing
		// here.
		m_Long_TempClickListener = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				v.setOnTouchListener(m_TemptouchImageListener);

				for (int counter = 0; counter < m_arrSignObjects.size(); counter++) {

					if (v.getId() == m_arrSignObjects.get(counter).getViewId()) {
						if(v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
						{
							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(1)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4)
									.setVisibility(View.VISIBLE);

							((AbsoluteLayout)
									((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5)
									.setVisibility(View.VISIBLE);
						}
						else if(v.getTag().equals("Sound"))
						{
							// sound items show no controls here
						}
						else
						{
							if(v.getTag().equals("Text") || v.getTag().equals("TextC") 
									|| v.getTag().equals("TextCu"))
							{
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(7)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(8)
										.setVisibility(View.VISIBLE);
							}
							else
							{
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(3)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4)
										.setVisibility(View.VISIBLE);
								((AbsoluteLayout)
										((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5)
										.setVisibility(View.VISIBLE);
							}
						}
						break;
					}
				}
				return false;
			}
		};

		// Drags the item layout itself at its measured size, with the same bounds rule and the
		// same shared m_prevX and m_prevY as the image and text drag.
		m_touchImagListener = new OnTouchListener() 
		{	public boolean onTouch(View v, MotionEvent event) 
		{
			switch (event.getAction() & MotionEvent.ACTION_MASK) 
			{
			case MotionEvent.ACTION_DOWN:
				m_oldX = event.getX();
				m_oldY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				m_dX = event.getX() - m_oldX;
				m_dY = event.getY() - m_oldY;
				m_posX = m_prevX + m_dX;
				m_posY = m_prevY + m_dY;

				if (((m_posX > 0) && (m_posY >0) ) 
						&& (((m_posX+v.getWidth()) < m_absolutelayout.getWidth()) 
								&& ((m_posY+v.getHeight()) < m_absolutelayout.getHeight())))
				{
					v.setLayoutParams(new LayoutParams(v.getMeasuredWidth(),
							v.getMeasuredHeight(), (int) m_posX, (int) m_posY));

					m_prevX = m_posX;
					m_prevY = m_posY;
				}
				break;
			}
			return false;
		}
		};

		// Sound items get no zoom or rotate handlers. Every image starts with the field drag
		// listener, and every item layout starts with whole-item drag.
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
	 * Shows a non-cancelable spinner while EfectBackGround runs and keeps the tapped button's item
	 * layout in abs_effect.
	 */
	private class ImageEffectListener implements OnClickListener 
	{
		public void onClick (View v)
		{
			pDialog = new ProgressDialog(m_context);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pDialog.setMessage("Making Effects..");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
			pDialog.getWindow().setGravity(Gravity.CENTER);
			pDialog.show();
			new EfectBackGround().execute();
			abs_effect = (AbsoluteLayout)v.getParent();
		}
	}
}
