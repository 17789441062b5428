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
 * Editor screen that places panel items (images, animations, text bubbles, captions, sounds) as
 * movable groups inside m_absolutelayout. Each item is an AbsoluteLayout whose children are found
 * by index, so the add order in getImageLayout is what every listener depends on.
 */
@SuppressWarnings("deprecation")
public class ActivityPanel1 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	private View.OnTouchListener m_touchImagListener, m_rotateViewListener,
			m_strecthArrowListener, m_TemptouchImageListener;

	float temp;

	private ImageView m_ivImage, m_ivtmpImage;

	private float m_oldX, m_oldY, m_prevX, m_prevY, m_dX, m_dY, m_newX,
			m_newY, m_posX, m_posY;

	private View.OnLongClickListener m_Long_ClickListener,
			m_Long_TempClickListener;
	File dir;
	InputStream is;
	File[] dirFiles;

	private int m_ImageCount, m_hight_move;

	public static MediaPlayer media_player;

	private float m_scale;
	double fingerRotation;
	double newFingerRotation;
	float viewRotation;
	public static int m_widthDelete = 0;

	Bitmap bmpOriginal;
	private int m_deleteEditHeightwidth;
	public static ArrayList<ViewsVo> m_arrSignObjects;
	private EditText m_edittext_bubble;
	File[] dirFilesMusic;
	/** For Base layout */
	public static AbsoluteLayout m_absolutelayout, m_absTextlayout,
			m_absZoomlayout;
	public static View ViewForDelete;
	/** Layout Parameters Declaration */
	private LayoutParams m_layoutparams, m_layoutParamsEdit,
			m_layoutparamsDelete, m_layoutParamRight,
			m_layoutParam_Edittext, m_layoutParam_CustomEdittext,
			m_layoutParamRotate, m_layoutParam_Color, m_layoutParam_Font,
			m_layoutParam_Caption, m_layoutparam_soundPreview;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	public static List<Integer> ListSoundID = new ArrayList<Integer>();
	public static int SoundViewID = 0;
	/** Button Declaration */
	public static Button m_btnZoom, m_btnSDeleteImage, m_btnRight, m_btnRotate,
			m_btnEffect, m_btnSoundPreview;
	/** ImageButton Declaration */
	public static ImageButton Img_btn_logout, Img_btn_colorIcon, Img_btn_fontStyle;
	/** VIew Tree Observer */
	ViewTreeObserver m_vtoTree;
	private int m_viewsAddedHeightEmotions;
	private int m_absHeight;
	private Context m_context;
	/** Mediaplayer Declaration */
	FileDescriptor fd;
	FileInputStream fis;
	Uri uriMusicPath;
	String strMusicPath;

	int Selected_OptionPosition_FromGrid;

	/* For Get Device Width and Height */
	int temp_hight = 0, temp_width = 0, de_height, de_width;

	/************************************************ Editbox Click ****************************************************************/
	private class Edit_BubbleListener implements android.view.View.OnClickListener
	{
			/**
			 * Shows the edit controls of the group that holds the tapped edit box: delete (0),
			 * zoom (2), tick (4), rotate (5), colour (7) and font (8). Index 3 is the effect
			 * button, which text items keep GONE. Index 6 is the edit box itself, made focusable
			 * here so it can take typing.
			 */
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

	/******************************************************** Image Effect Button Click ******************************************************/
	private class ImageEffectListener implements android.view.View.OnClickListener
	{
			public void onClick(View v)
			{
					// The dialog cannot be cancelled, so it stays up until code dismisses it.
					pDialog = new ProgressDialog(m_context);
					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.setMessage("Making Effects..");
					pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pDialog.setCancelable(false);
					pDialog.getWindow().setGravity(Gravity.CENTER);
					pDialog.show();
					new EfectBackGround().execute();
					// Keeps the group whose effect button was tapped, since the effect button is a
					// direct child of that group.
					abs_effect = (AbsoluteLayout) v.getParent();				
			}
	}

	/******************************************************* Builds the layout of a selected item ********************************************/
	private void getImageLayout(Bitmap p_bitmap, final String AnimOrNot)
	{
			// Only the latest bitmap is kept, and each call replaces it.
			bmpOriginal = p_bitmap;
			
			// The 90px offset is added only on the first call for this activity instance.
			if (m_ImageCount < 1) {
					m_viewsAddedHeightEmotions = m_viewsAddedHeightEmotions + 90;
					m_ImageCount++;
			}

			m_btnSDeleteImage = new Button(m_context);
			m_btnZoom = new Button(m_context);
			m_ivtmpImage = new ImageView(m_context);
			m_ivtmpImage.setTag(AnimOrNot);
			m_btnRight = new Button(m_context);
			m_btnRotate = new Button(m_context);
			m_btnEffect = new Button(m_context);
			setViewsHeightDynamically();
			/** Button for Delete Image */
			m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
			m_btnSDeleteImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.close));
			m_btnSDeleteImage.setId(0);
			m_btnSDeleteImage.setOnClickListener(new ImageDeleteListener());

			/** Button for Resize Image */
			m_btnZoom.setLayoutParams(m_layoutParamsEdit);
			m_btnZoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.resize));
			m_btnZoom.setId(0);

			/** Button for Effects Image */
			m_btnEffect.setLayoutParams(m_layoutParamEffect);
			m_btnEffect.setBackgroundDrawable(getResources().getDrawable(R.drawable.effects_icon));
			m_btnEffect.setId(0);
			m_btnEffect.setTag(AnimOrNot);
			m_btnEffect.setOnClickListener(new ImageEffectListener());

			/** Button for Set Image */
			m_btnRight.setLayoutParams(m_layoutParamRight);
			m_btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.tick));
			m_btnRight.setId(0);
			m_btnRight.setOnClickListener(new ImageRightListener());

			/** Button for Rotate Image */
			m_btnRotate.setLayoutParams(m_layoutParamRotate);
			m_btnRotate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rotate));
			m_btnRotate.setId(0);

			/** For Base layout */
			m_absTextlayout = new AbsoluteLayout(m_context);
			m_absTextlayout.setTag(AnimOrNot);
			m_absZoomlayout = new AbsoluteLayout(m_context);

			// AnimOrNot is stored as a tag on several views. Listeners later compare that tag with
			// "S", "Text", "TextCu", "TextC", "Sound", "AnimG" and "AnimS" to work out which child
			// indices exist.
			if (AnimOrNot.equals("S")){
					m_btnRight.setTag(AnimOrNot);
			} 
			else if (AnimOrNot.equals("Text")) 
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

					// Color Picker Imagebutton
					Img_btn_colorIcon = new ImageButton(m_context);
					Img_btn_colorIcon.setVisibility(View.VISIBLE);
					Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
					Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
					Img_btn_colorIcon.setId(0);
					
					Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() 
					{
							public void onClick(View v)
							{
									OpenColor_PickerDialog();
							}
					});

					// Text Font Styleing Imagebutton
					Img_btn_fontStyle = new ImageButton(m_context);
					Img_btn_fontStyle.setVisibility(View.VISIBLE);
					Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
					Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
					Img_btn_fontStyle.setId(0);
					Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v)
							{
									// Function For Text Styleing
									FontPickerDialog dialog = new FontPickerDialog();
									dialog.show(getFragmentManager(), "font_picker");
							}
					});
			} 
			else if (AnimOrNot.equals("TextCu"))
			{
					m_btnEffect.setVisibility(View.GONE);
					m_edittext_bubble = new EditText(m_context);
					m_edittext_bubble.setVisibility(View.VISIBLE);
					m_edittext_bubble.setTag(AnimOrNot);
					int maxLength = 5;
					// Input is cut to 5 characters whatever the hint or toast says.
					m_edittext_bubble.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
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

					// These params replace the ones set a few lines up, and the field keeps the
					// 200x100 value for later calls as well.
					m_layoutParam_CustomEdittext = new LayoutParams(200, 100, 0, 0);
					m_edittext_bubble.setLayoutParams(m_layoutParam_CustomEdittext);

					Drawable d = new BitmapDrawable(this.getResources(),p_bitmap);
					m_edittext_bubble.setBackground(d);
					
					m_edittext_bubble.setHint("Enter Text");
					
					m_btnRight.setTag(AnimOrNot);

					// Color Picker Imagebutton
					Img_btn_colorIcon = new ImageButton(m_context);
					Img_btn_colorIcon.setVisibility(View.VISIBLE);
					Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
					Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
					Img_btn_colorIcon.setId(0);
				
					Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) 
							{
								OpenColor_PickerDialog();
							}
					});

					// Text Font Styleing Imagebutton
					Img_btn_fontStyle = new ImageButton(m_context);
					Img_btn_fontStyle.setVisibility(View.VISIBLE);
					Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
					Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
					Img_btn_fontStyle.setId(0);
					Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v)
							{
									// Function For Text Styleing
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

					// Color Picker Imagebutton
					Img_btn_colorIcon = new ImageButton(m_context);
					Img_btn_colorIcon.setVisibility(View.VISIBLE);
					Img_btn_colorIcon.setLayoutParams(m_layoutParam_Color);
					Img_btn_colorIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.color_icon));
					Img_btn_colorIcon.setId(0);
					
					Img_btn_colorIcon.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) 
							{
								OpenColor_PickerDialog();
							}
					});

					// Text Font Styleing Imagebutton
					Img_btn_fontStyle = new ImageButton(m_context);
					Img_btn_fontStyle.setVisibility(View.VISIBLE);
					Img_btn_fontStyle.setLayoutParams(m_layoutParam_Font);
					Img_btn_fontStyle.setBackgroundDrawable(getResources().getDrawable(R.drawable.fontstyle_icon));
					Img_btn_fontStyle.setId(0);
					Img_btn_fontStyle.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) 
							{
									// Function For Text Styleing
									FontPickerDialog dialog = new FontPickerDialog();
									dialog.show(getFragmentManager(), "font_picker");
							}
					});
			} 
			else if (AnimOrNot.equals("Sound"))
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
			/***************** Editbox Actionlisnter *****************/
			if (m_edittext_bubble != null)
			{
					m_edittext_bubble.setOnEditorActionListener(new TextView.OnEditorActionListener()
					{
							@Override
							public boolean onEditorAction(TextView v,int actionId, KeyEvent event) 
							{
									if (actionId == EditorInfo.IME_ACTION_DONE)
									{
											// Returning false below lets the editor still run its
											// default Done handling after this line.
											ActivityPanel1.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
									}
									return false;
							}
					});

					// The watcher grows the bubble image as text is entered. In onTextChanged,
					// count is the length of the inserted text in this one edit, not the length of
					// the whole field.
					m_edittext_bubble.addTextChangedListener(new TextWatcher()
					{
							int oldCount = 0;
							int value;
							@Override
							public void beforeTextChanged(CharSequence s,int start, int count, int after) 
							{
									if (m_edittext_bubble.getTag().equals("TextCu")) {
											// The count in beforeTextChanged is the number of
											// characters about to be replaced. Nine or more hides
											// the keyboard.
											if (count >= 9) {
													Toast.makeText(
															m_context,
															"Sorry, You are not able to write more then 10 character.",
															Toast.LENGTH_LONG)
															.show();
													InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
													inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
																			InputMethodManager.HIDE_NOT_ALWAYS);
											}
									}
							}

							@Override
							public void onTextChanged(CharSequence s,int start, int before, int count) 
							{
									// staticCount stays 0 and value is 2 or 3, so the inner test
									// comes down to count > oldCount.
									int staticCount = 0;
									m_edittext_bubble.setOnTouchListener(m_TemptouchImageListener);

									if (m_edittext_bubble.getTag().equals("TextCu")) 
									{
											value = 2;
											// m_scale is a field. The value written here is also
											// the step the stretch listener later subtracts when
											// shrinking.
											m_scale = (float) 10;
									} 
									else 
									{
											value = 3;
											m_scale = (float) 3;
									}

									// Each qualifying edit grows the image by m_scale pixels. For
									// example, a 160x160 TextCu image becomes 170x170 and a Text
									// image becomes 163x163.
									if (count >= value) 
									{
											if (count > oldCount && value > staticCount) 
											{
													int widthOfImage, hightOfImage;
													// The edit box is a direct child of its group, so
													// this parent is the group, and index 1 is the zoom
													// layout that holds the image.
													AbsoluteLayout m_absLayout = (AbsoluteLayout) m_edittext_bubble.getParent();
													hightOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0))
															.getHeight()));
													widthOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0)).getWidth()));
													// The image keeps (0,0) inside the zoom layout. Only
													// its size changes.
													m_layoutparams = new LayoutParams(
															widthOfImage,hightOfImage, 0, 0);

													LayoutParams Am_layoutparams = new LayoutParams(
															LayoutParams.WRAP_CONTENT,
															LayoutParams.WRAP_CONTENT,
															m_absLayout.getLeft(),
															m_absLayout
																	.getTop());
													m_absLayout
															.setLayoutParams(Am_layoutparams);
													((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0))
															.setLayoutParams(m_layoutparams);
													((ImageView) ((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getChildAt(0))
															.setPadding(5, 5, 5,5);

													if (m_edittext_bubble.getTag().equals("TextC")) {
															((EditText) m_absLayout
																	.getChildAt(6))
																	.setLayoutParams(new LayoutParams(
																			widthOfImage,
																			hightOfImage - 20,
																			m_ivImage.getWidth() + 1,
																			m_ivImage.getWidth() + 2));
													} 
													else 
													{

															((EditText) m_absLayout
																	.getChildAt(6))
																	.setLayoutParams(new LayoutParams(
																			widthOfImage - 20,
																			hightOfImage,
																			m_ivImage.getWidth() + 1,
																			m_ivImage.getWidth() + 2));
													}
													((Button) m_absLayout
															.getChildAt(0))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	widthOfImage,0));

													((Button) m_absLayout
															.getChildAt(2))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	widthOfImage,
																	widthOfImage));
													
													((Button) m_absLayout
															.getChildAt(3))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	0, 0));
													
													((Button) m_absLayout.getChildAt(4))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0,
																	widthOfImage));

													((Button) m_absLayout
															.getChildAt(5))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,widthOfImage / 2,
																	widthOfImage));
													
													((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, widthOfImage + 50));

													((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	widthOfImage,
																	widthOfImage + 50));

													// The zoom layout is grown by the same m_scale and
													// keeps its current left and top.
													hightOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout
															.getChildAt(1)).getHeight()));
													widthOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getWidth()));
													m_layoutparams = new LayoutParams(widthOfImage, hightOfImage,((AbsoluteLayout) m_absLayout
																			.getChildAt(1)).getLeft(),
																	((AbsoluteLayout) m_absLayout
																					.getChildAt(1))
																					.getTop());

													((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.setLayoutParams(m_layoutparams);

													if (!m_edittext_bubble.getTag().equals("TextC")) {

															// Padding is derived from the new height. At 170
															// this gives left 21, right 17, and 56 and 24 for
															// the long and short vertical sides.
															int leftpadding = hightOfImage / 8;
															int rightpadding = hightOfImage / 10;

															// Grid options 0 to 3 put the larger padding at the
															// top, and the others put it at the bottom.
															if (Selected_OptionPosition_FromGrid <= 3) 
															{
																	((EditText) m_absLayout
																			.getChildAt(6))
																			.setPadding(
																					leftpadding,
																					hightOfImage / 3,
																					rightpadding,
																					hightOfImage / 7);
															} 
															else 
															{
																			((EditText) m_absLayout
																					.getChildAt(6))
																					.setPadding(
																							leftpadding,
																							hightOfImage / 7,
																							rightpadding,
																							hightOfImage / 3);
															}
													}
											}
											// oldCount is updated on every edit that reaches the
											// threshold, even if that edit did not grow the image.
											oldCount = count;
									}
							}

							@Override
							public void afterTextChanged(Editable s) {
							}
					});
			}

			temp_hight = 0;
			temp_width = 0;

			// Size bucket by device height: 500 or less gives 150, 900 or more gives 250, and
			// anything between gives 200.
			if (de_height <= 500) {
					temp_hight = 150;
					temp_width = 150;
			} 
			else if (de_height >= 900) 
			{
					temp_hight = 250;
					temp_width = 250;
			} else 
			{
					temp_hight = 200;
					temp_width = 200;

			}

			if (AnimOrNot.equals("TextC")) 
			{
					// Captions get an invisible image 50px shorter than the bucket (200x150 in the
					// middle bucket). It only reserves space behind the caption box.
					m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,temp_width,(temp_hight - 50), true));
					m_ivtmpImage.setAlpha(0);

			} 
			else if(AnimOrNot.equals("Sound"))
			{
					m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,50,50, true));	
			}
			else if (AnimOrNot.equals("Text")) 
			{
					m_ivtmpImage.setImageBitmap(Bitmap.createScaledBitmap(p_bitmap,temp_width,temp_hight, true));
			} 
			else if (!AnimOrNot.equals("TextCu") && (AnimOrNot.equals("S") || AnimOrNot.equals("")))
			{
					int ori_bitmap_height = p_bitmap.getHeight();
					int ori_bitmap_width = p_bitmap.getWidth();
					BitmapFactory.Options option = new BitmapFactory.Options();
					int hightOfImage = ori_bitmap_height / ori_bitmap_width;
					try {
							// Every call writes the same cache file, so each image replaces the
							// one before it.
							File f = new File(m_context.getCacheDir(),"Hello.png");

							f.createNewFile();

							// write bitmap to cache file
							Bitmap bitmap = p_bitmap;
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							// PNG is lossless, so the quality argument of 0 has no effect on the
							// output.
							bitmap.compress(Bitmap.CompressFormat.PNG,0, bos);
							byte[] bitmapdata = bos.toByteArray();

							// write the bytes in file
							FileOutputStream fos = new FileOutputStream(f);
							fos.write(bitmapdata);

							// set sign bitmap in imageview

							m_ivtmpImage.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(),option));

					} catch (FileNotFoundException e) {

					} catch (IOException e) {
					}

			}

			// The SampleView is added to the zoom layout before m_ivtmpImage, so it becomes child
			// 0 there. The stretch listener casts child 0 to SampleView for animation tags.
			if (AnimOrNot.equals("AnimG")) 
			{
					try {
							dir = new File(m_context.getFilesDir()+ File.separator+ AppConstant.TAG_KWKComic+ File.separator
															+ AppConstant.TAG_Folder_AnimationGIF);
							dirFiles = dir.listFiles();
							// The grid position indexes the listFiles() array directly. The grid
							// must have been built from the same listing in the same order.
							FileInputStream fis = new FileInputStream(dirFiles[Selected_OptionPosition_FromGrid]);
							this.is = fis;

							// If this fails, the exception is swallowed and no SampleView is
							// added.
							m_absZoomlayout.addView(new SampleView(m_context,is, temp_width, temp_hight));

					} catch (Exception e) 
					{
					}
			}
			else if (AnimOrNot.equals("AnimS")) 
			{
					try {
							dir = new File(m_context.getFilesDir()+ File.separator+ AppConstant.TAG_KWKComic+ File.separator
															+ AppConstant.TAG_Folder_AnimationGIF);
							dirFiles = dir.listFiles();
							FileInputStream fis = new FileInputStream(
									dirFiles[Selected_OptionPosition_FromGrid]);
							this.is = fis;
							
							m_absZoomlayout.addView(new SampleView(m_context, is,temp_width, temp_hight));

					} catch (Exception e) 
					{
					}
			}

			m_absTextlayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
			m_absZoomlayout.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));

			// The image size here follows the same 900px device-height split used above, with
			// separate sizes for sound items.
			if (de_height >= 900)
			{
					if (AnimOrNot.equals("Sound"))
					{
						m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(150,150));
					}
					else
					{
							m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(250,250));
					}
			} 
			else 
			{
					
					if(AnimOrNot.equals("Sound"))
					{
							m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(80,80));
					}
					else
					{
							m_ivtmpImage.setLayoutParams(new FrameLayout.LayoutParams(160,160));
					}
			}
			m_ivtmpImage.setBackgroundColor(Color.TRANSPARENT);
			
			// For sound items the delete button is a square the width of the preview button,
			// placed at x = the preview's y. For example, preview width 40 and y 60 put it at
			// (60,0).
			if(AnimOrNot.equals("Sound")) 
			{
				m_layoutparamsDelete = new LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width, 
												m_layoutparam_soundPreview.y, 0);
				m_btnSDeleteImage.setLayoutParams(m_layoutparamsDelete);
				m_btnSDeleteImage.setTag(AnimOrNot);
				m_absTextlayout.addView(m_btnSDeleteImage);
			}
			else
			{
				
				m_absTextlayout.addView(m_btnSDeleteImage);
			}

			// The padding follows the layout height rather than the device height.
			if (m_absHeight >= 900) 
			{
					m_absZoomlayout.setPadding(10, 10, 5, 5);
			} 
			else 
			{
					m_absZoomlayout.setPadding(5, 5, 5, 5);
			}

			// Add order fixes the child indices used everywhere: 0 delete, 1 zoom layout (holding
			// the image or SampleView), 2 zoom, 3 effect, 4 tick, 5 rotate. Text types then add 6
			// edit box, 7 colour and 8 font.
			if (!AnimOrNot.equals("Sound"))
			{
				if(!(AnimOrNot.equals("AnimG")) && !(AnimOrNot.equals("AnimS")))
				{
						m_absZoomlayout.addView(m_ivtmpImage);
						m_absTextlayout.addView(m_absZoomlayout);
						m_absTextlayout.addView(m_btnZoom);
						m_absTextlayout.addView(m_btnEffect);
						m_absTextlayout.addView(m_btnRight);
						m_absTextlayout.addView(m_btnRotate);
				}
				else
				{
						m_absZoomlayout.addView(m_ivtmpImage);
						m_absTextlayout.addView(m_absZoomlayout);
						m_absTextlayout.addView(m_btnZoom);
						m_absTextlayout.addView(m_btnEffect);
						m_btnZoom.setVisibility(View.VISIBLE);
						// Animations keep the effect button as child 3 so the indices match, but
						// it is hidden.
						m_btnEffect.setVisibility(View.GONE);
						m_absTextlayout.addView(m_btnRight);
						m_absTextlayout.addView(m_btnRotate);

				}
			}
			else
			{
				
					// Sound layout children are 0 delete, 1 image, 2 preview and 3 tick. There is
					// no zoom layout, so the stretch and rotate logic never applies here.
					m_absTextlayout.addView(m_ivtmpImage);
					m_absTextlayout.addView(m_btnSoundPreview);
					// This reuses x from the delete params set above (the preview's y) as the
					// tick's y. With preview y 60 the tick lands at (60,60).
					m_layoutparamsDelete = new LayoutParams(m_layoutparam_soundPreview.width, m_layoutparam_soundPreview.width,
							m_layoutparam_soundPreview.y, m_layoutparamsDelete.x);
					
					m_btnRight.setLayoutParams(m_layoutparamsDelete);
					m_absTextlayout.addView(m_btnRight);
					m_absTextlayout.setTag(AnimOrNot);
			}
			// The text controls go after index 5 so they become children 6, 7 and 8.
			if (AnimOrNot.equals("Text") || AnimOrNot.equals("TextC") || AnimOrNot.equals("TextCu")) 
			{
				
					m_absTextlayout.addView(m_edittext_bubble);
					m_absTextlayout.addView(Img_btn_colorIcon);
					m_absTextlayout.addView(Img_btn_fontStyle);
			}

			m_absTextlayout.setDrawingCacheEnabled(true);
			m_absTextlayout.setClickable(true);
			// Every view built here gets id 0, and the long-click handlers compare that id with
			// entries in m_arrSignObjects.
			m_absTextlayout.setId(0);
			m_ivtmpImage.setId(0);
			m_vtoTree = m_absTextlayout.getViewTreeObserver();
			m_vtoTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
							// The listener unregisters itself on the first layout pass, so it runs
							// at most once.
							m_absTextlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
			});

			if (AnimOrNot.equals("Sound"))
			{
					SoundViewID = m_absTextlayout.getId();
					ListSoundID.add(SoundViewID);
					// The layout is attached first and then given its final position below.
					m_absolutelayout.addView(m_absTextlayout);
					ViewForDelete = m_absTextlayout;

					int temp_height = de_height - (Android_tab_container.tabiconsize + 240 + m_absTextlayout.getHeight());
					// Sound items are pinned near the top-right. With de_width 720 and a logout
					// button 60 high, the position is (600,70).
					LayoutParams abs = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
							de_width-Img_btn_logout.getHeight()*2, Img_btn_logout.getHeight()+10);
					m_absTextlayout.setLayoutParams(abs);
					
					dirFilesMusic = new File(m_context.getFilesDir() +File.separator+ AppConstant.TAG_KWKComic+ File.separator
							+ AppConstant.TAG_Folder_Music).listFiles();			

					
					try
					{
							// Position 0 restarts the current media_player and reuses strMusicPath
							// from an earlier call. Any other position N plays music file N-1.
							if(Selected_OptionPosition_FromGrid==0)
							{
									m_btnSoundPreview.setTag(strMusicPath);
									media_player.start();
							}
							else
							{	
								
									uriMusicPath = null;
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
					catch(Exception e)
					{

					}
			}
			else
			{
					m_absolutelayout.addView(m_absTextlayout);
			}
			ViewsVo m_signVo = new ViewsVo();
			// New entries go to the front, so index 0 is always the latest item.
			m_arrSignObjects.add(0, m_signVo);
		
			// ------------ Code of Drage view or MoveAble View
			// --------------------------------------------//
			m_TemptouchImageListener = new View.OnTouchListener() 
			{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
							v.setFocusable(true);

							switch (event.getAction() & MotionEvent.ACTION_MASK) 
							{
									case MotionEvent.ACTION_DOWN: 
									{

											m_oldX = event.getX();
											m_oldY = event.getY();
									}
											break;

									case MotionEvent.ACTION_MOVE: {
											m_dX = event.getX() - m_oldX;
											m_dY = event.getY() - m_oldY;
											m_posX = m_prevX + m_dX;
											m_posY = m_prevY + m_dY;

											// A move is applied only if the whole view stays
											// strictly inside m_absolutelayout. A rejected move
											// leaves m_prevX/m_prevY unchanged.
											if ((m_posX) > 0 && (m_posY) > 0 && (m_posX + v.getWidth()) < m_absolutelayout.getWidth()&& (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) 
											{
													// Text tags move m_absTextlayout, the group from the
													// latest call. Other tags move the image's
													// grandparent, which is its own group.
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
															((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).setLayoutParams(new AbsoluteLayout.LayoutParams(
																	LayoutParams.WRAP_CONTENT,
																	LayoutParams.WRAP_CONTENT,
																	(int) m_posX, (int) m_posY));
													}
													m_prevX = m_posX;
													m_prevY = m_posY;
											}
									}
											break;

							}
							// Returning false passes the event on to the view, which is what still
							// lets the click and long-click listeners fire.
							return false;

					}
			};

			// ---------------------- Code For RotateViewListener
			// ---------------------------------------------- //
			m_rotateViewListener = new View.OnTouchListener() 
			{
					@Override
					public boolean onTouch(View v, MotionEvent event) {
							union:
							{

									float mx = event.getX();
									float my = event.getY();
									// The pivot is twice the image size, measured in the rotate
									// button's own coordinates, and the y axis is flipped for
									// atan2.
									float xc = m_ivtmpImage.getWidth() * 2;
									float yc = m_ivtmpImage.getHeight() * 2;

									switch (event.getAction()) 
									{
											case MotionEvent.ACTION_DOWN: {
													// temp holds the last angle applied, so a new drag
													// continues from it. temp is shared by all items.
													viewRotation = temp;
													fingerRotation = Math.toDegrees(Math.atan2(yc - my,mx - xc));														
											}
													break;

											case MotionEvent.ACTION_MOVE:
											{
													AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
													
													newFingerRotation = Math.toDegrees(Math .atan2(yc - my, mx - xc));
													// Applied angle = start angle + finger sweep. For
													// example, 10 + (75 - 30) = 55 degrees.
													m_absLayout.setRotation((float) (viewRotation + newFingerRotation - fingerRotation));
													temp = (float) (viewRotation + newFingerRotation - fingerRotation);
											}
													break;

											case MotionEvent.ACTION_UP:
													// Only the finger angles are reset. temp keeps the
													// applied rotation.
													newFingerRotation = fingerRotation = 0;
													break;

									}
									break union;
							}
							// Returning true consumes every event, so the rotate button never gets
							// a click.
							return true;
					}
			};

			// ---------------------- Code For StrechArrowListener
			// ---------------------------------------------- //
			m_strecthArrowListener = new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
							v.setClickable(true);
							v.setDrawingCacheEnabled(true);

							switch (event.getAction() & MotionEvent.ACTION_MASK) 
							{
									case MotionEvent.ACTION_DOWN: {

											m_oldX = event.getX();
											m_oldY = event.getY();

											
									}
											break;

									case MotionEvent.ACTION_MOVE:
									{
											m_newX = event.getX();
											m_newY = event.getY();
											float d = m_newX - m_oldX;

											// The item grows only while the finger is both right
											// of and below the touch-down point. It shrinks only
											// when the finger is left of and above it. Other
											// directions do nothing.
											if (m_newX > m_oldX && m_newY > m_oldY) 
											{
													m_hight_move = 5;
													// Growth is a fixed 10px per MOVE event, not the
													// distance dragged. One event turns 160x160 into
													// 170x170.
													m_scale = (float) 10;

													AbsoluteLayout m_absLayout = (AbsoluteLayout) v.getParent();
													int widthOfImage, hightOfImage;

													if ((AnimOrNot.equals("AnimG"))	|| AnimOrNot.equals("AnimS")) 
													{
															hightOfImage = (int) (m_scale + (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight()));
															widthOfImage = (int) (m_scale + (((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth()));
													} 
													else 
													{
															hightOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getHeight()));
															widthOfImage = (int) (m_scale + (((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).getWidth()));
													}
													// The corner buttons use the grown zoom-layout width
													// for both x and y, so the layout is treated as
													// square: delete at (w,0), zoom at (w,w), tick at
													// (0,w) and rotate at (w/2,w).
													m_widthDelete = (int) (m_scale + (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth()));
													m_layoutparams = new LayoutParams(widthOfImage,hightOfImage, 0, 0);

													if ((AnimOrNot.equals("AnimG"))	|| AnimOrNot.equals("AnimS")) 
													{
															((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);
															((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieWidth = m_layoutparams.width;
															((SampleView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).movieHeight = m_layoutparams.height;

													} 
													else 
													{
															((ImageView) ((AbsoluteLayout) m_absLayout.getChildAt(1)).getChildAt(0)).setLayoutParams(m_layoutparams);														

													}

													m_layoutparams = new LayoutParams(
															LayoutParams.WRAP_CONTENT,
															LayoutParams.WRAP_CONTENT,
															m_absLayout.getLeft(),
															m_absLayout.getTop());
													m_absLayout
															.setLayoutParams(m_layoutparams);

													((Button) m_absLayout
															.getChildAt(0))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	0));

													((Button) m_absLayout
															.getChildAt(2))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete));
													
													((Button) m_absLayout.getChildAt(3))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0, 0));
													

													((Button) m_absLayout.getChildAt(4))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0,
																	m_widthDelete));

													((Button) m_absLayout
															.getChildAt(5))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,m_deleteEditHeightwidth,m_widthDelete / 2,
																	m_widthDelete));

													if (AnimOrNot.equals("Text")) 
													{
															// The same options 0 to 3 split as in the text
															// watcher decides whether the larger padding goes at
															// the top or the bottom.
															if (Selected_OptionPosition_FromGrid <= 3)
															{
																	((EditText) m_absLayout.getChildAt(6))
																			.setLayoutParams(new LayoutParams(
																					(m_edittext_bubble.getWidth()+10),
																					(m_edittext_bubble.getHeight()+7),
																					15,
																					15));
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 8,
																					m_ivtmpImage.getHeight() / 3,
																					m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 5);
																	((EditText) m_absLayout
																			.getChildAt(6))
																			.setGravity(Gravity.BOTTOM);
															} 
															else 
															{
																	
																	((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams((m_edittext_bubble.getWidth()+10),
																		 		(m_edittext_bubble.getHeight()+7),
																				15,
																				15));
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 5,
																					m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 3);
																	
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setGravity(Gravity.TOP);
																	
															}
															
															((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, m_widthDelete + 50));
															
															((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete + 50));															
													}

													if (AnimOrNot.equals("TextC")) 
													{
															// After a caption grows, m_hight_move is 15, and the
															// shrink branch uses it as the caption's y.
															m_hight_move = m_hight_move + 10;
															((EditText) m_absLayout.getChildAt(6))
															.setLayoutParams(new LayoutParams((m_edittext_bubble.getWidth()+10),
															 	(m_edittext_bubble.getHeight()+7),
																10,
																10));
															((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, m_widthDelete + 50));

															((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete + 50));	
													} 
													if (AnimOrNot.equals("TextCu")) 
													{
															m_absLayout = (AbsoluteLayout) v.getParent();
															((EditText) m_absLayout.getChildAt(6))
																			.setLayoutParams(new LayoutParams(
																			(m_edittext_bubble.getWidth()+10),
																			 (m_edittext_bubble.getHeight()+5),
																					m_ivImage.getWidth() / 2,
																					m_ivImage.getWidth() / 2));
															
															((EditText) m_absLayout
																	.getChildAt(6))
																	.setGravity(Gravity.CENTER);
															
															((ImageButton) m_absLayout.getChildAt(7))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth, 0, m_widthDelete + 50));
															
															((ImageButton) m_absLayout.getChildAt(8))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete + 50));
													}
													
													hightOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout.getChildAt(1)).getHeight()));
													widthOfImage = (int) (m_scale + (((AbsoluteLayout) m_absLayout.getChildAt(1)).getWidth()));
													m_layoutparams = new LayoutParams(widthOfImage,hightOfImage,
															((AbsoluteLayout) m_absLayout.getChildAt(1)).getLeft(),
															((AbsoluteLayout) m_absLayout.getChildAt(1)).getTop());
													
													((AbsoluteLayout) m_absLayout.getChildAt(1)).setLayoutParams(m_layoutparams);
											}
											// Shrinking subtracts whatever m_scale holds. That is
											// 10 after a grow, or 3 or 10 from the text watcher.
											if (m_newX < m_oldX && m_newY < m_oldY)
											{

													AbsoluteLayout m_absLayout = (AbsoluteLayout) v
															.getParent();
													int widthOfImage,
															hightOfImage;
													if ((AnimOrNot
															.equals("AnimG"))
															|| AnimOrNot
																	.equals("AnimS")) {

														hightOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getHeight() - m_scale);
														widthOfImage = (int) (((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getWidth() - m_scale);
													} else {

														hightOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getHeight() - m_scale);
														widthOfImage = (int) (((ImageView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.getWidth() - m_scale);
													}
													m_widthDelete = (int) (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getWidth() - m_scale);
													m_layoutparams = new LayoutParams(
															widthOfImage,
															hightOfImage, 0, 0);

													if ((AnimOrNot
															.equals("AnimG"))
															|| AnimOrNot
																	.equals("AnimS")) {
														((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.setLayoutParams(m_layoutparams);
														((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0)).movieWidth = m_layoutparams.width;
														((SampleView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0)).movieHeight = m_layoutparams.height;

													} else {

														((ImageView) ((AbsoluteLayout) m_absLayout
																.getChildAt(1))
																.getChildAt(0))
																.setLayoutParams(m_layoutparams);

													}

													m_layoutparams = new LayoutParams(
															LayoutParams.WRAP_CONTENT,
															LayoutParams.WRAP_CONTENT,
															m_absLayout.getLeft(),
															m_absLayout.getTop());
													m_absLayout
															.setLayoutParams(m_layoutparams);

													((Button) m_absLayout
															.getChildAt(0))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	0));

													((Button) m_absLayout
															.getChildAt(2))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,
																	m_deleteEditHeightwidth,
																	m_widthDelete,
																	m_widthDelete));

													((Button) m_absLayout.getChildAt(3))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0, 0));
													
													((Button) m_absLayout.getChildAt(4))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth, m_deleteEditHeightwidth,
																	0,
																	m_widthDelete));

													((Button) m_absLayout
															.getChildAt(5))
															.setLayoutParams(new LayoutParams(
																	m_deleteEditHeightwidth,m_deleteEditHeightwidth, m_widthDelete / 2,
																	m_widthDelete));

													if (AnimOrNot
															.equals("Text")) {
															if (Selected_OptionPosition_FromGrid <= 3)
															{
																((EditText) m_absLayout.getChildAt(6))
																		.setLayoutParams(new LayoutParams(
																				(m_edittext_bubble.getWidth()-10),
																				(m_edittext_bubble.getHeight()-7),
																				15,
																				15));
																	
																	((EditText) m_absLayout
																			.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 8,
																					m_ivtmpImage.getHeight() / 3,
																					m_ivtmpImage.getHeight() / 10,
																					m_ivtmpImage.getHeight() / 5);
																	
																	((EditText) m_absLayout
																			.getChildAt(6))
																			.setGravity(Gravity.TOP);
															}
															else 
															{
																((EditText) m_absLayout.getChildAt(6)).setLayoutParams(new LayoutParams(
																		(m_edittext_bubble.getWidth()-10),
																		(m_edittext_bubble.getHeight()-7),
																		15,
																		15));
																
																((EditText) m_absLayout.getChildAt(6)).setPadding(m_ivtmpImage.getHeight() / 10,
															m_ivtmpImage.getHeight() / 5,
															m_ivtmpImage.getHeight() / 10,
															m_ivtmpImage.getHeight() / 3);
														}
														((ImageButton) m_absLayout.getChildAt(7))
														.setLayoutParams(new LayoutParams(
																m_deleteEditHeightwidth,
																m_deleteEditHeightwidth, 0, m_widthDelete + 50));
														
														((ImageButton) m_absLayout.getChildAt(8))
														.setLayoutParams(new LayoutParams(
																m_deleteEditHeightwidth,
																m_deleteEditHeightwidth,
																m_widthDelete,
																m_widthDelete + 50));
													}

													if (AnimOrNot.equals("TextC")) {
													((EditText) m_absLayout.getChildAt(6))
															.setLayoutParams(new LayoutParams((m_edittext_bubble.getWidth()-10),
															(m_edittext_bubble.getHeight()-12),
																	15,
																	m_hight_move - 15));
													((ImageButton) m_absLayout.getChildAt(7))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth, 0, m_widthDelete + 50));

													((ImageButton) m_absLayout.getChildAt(8))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth,
															m_widthDelete,
															m_widthDelete + 50));	
				
													}
													if (AnimOrNot.equals("TextCu")) {
														((EditText) m_absLayout
															.getChildAt(6))
															.setLayoutParams(new LayoutParams(
																	(m_edittext_bubble.getWidth()-7),
																	(m_edittext_bubble.getHeight()-10),
																			m_ivImage.getWidth() / 2,
																			m_ivImage.getWidth() / 2));
													
													((EditText) m_absLayout
															.getChildAt(6))
															.setGravity(Gravity.CENTER);
													
													((ImageButton) m_absLayout.getChildAt(7))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth, 0, m_widthDelete + 50));
													
													((ImageButton) m_absLayout.getChildAt(8))
													.setLayoutParams(new LayoutParams(
															m_deleteEditHeightwidth,
															m_deleteEditHeightwidth,
															m_widthDelete,
															m_widthDelete + 50));
												 }
												

													hightOfImage = (int) (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getHeight() - m_scale);
													widthOfImage = (int) (((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.getWidth() - m_scale);
													m_layoutparams = new LayoutParams(
															widthOfImage,
															hightOfImage,
															((AbsoluteLayout) m_absLayout
																	.getChildAt(1))
																	.getLeft(),
															((AbsoluteLayout) m_absLayout
																	.getChildAt(1))
																	.getTop());
													((AbsoluteLayout) m_absLayout
															.getChildAt(1))
															.setLayoutParams(m_layoutparams);
											}
									}
											break;
									default: {

									}
											break;
							}
							return false;
					}
			};
			// ************************ End Of Strech Listener
			// *************************** //

			// ---------------------------------Code of On Long Click
			// ------------------------------------ //
			m_Long_ClickListener = new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
							v.setOnTouchListener(m_touchImagListener);

							// The loop stops at the first entry whose view id matches, so the
							// visibility changes run at most once.
							for (int entry = 0; entry < m_arrSignObjects
									.size(); entry++) {
									if (v.getId() == m_arrSignObjects.get(entry)
											.getViewId()) {

											// v is the whole group, so the indices refer to its
											// own children. Animations also show child 1, the zoom
											// layout.
											if (v.getTag().equals("AnimG")
													|| v.getTag().equals("AnimS")) {

													((AbsoluteLayout) v)
															.getChildAt(0)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(1)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(2)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(4)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(5)
															.setVisibility(
																	View.VISIBLE);
											} else if (v.getTag().equals(
													"Sound")) {

												((AbsoluteLayout) v)
														.getChildAt(0)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(2)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(3)
														.setVisibility(
																View.VISIBLE);

											} else if (v.getTag().equals("Text")
													|| v.getTag().equals(
															"TextC")
													|| v.getTag().equals(
															"TextCu")) {

												((AbsoluteLayout) v)
														.getChildAt(0)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(2)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(4)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(5)
														.setVisibility(
																View.VISIBLE);

												((AbsoluteLayout) v)
														.getChildAt(7)
														.setVisibility(
																View.VISIBLE);
												((AbsoluteLayout) v)
														.getChildAt(8)
														.setVisibility(
																View.VISIBLE);

												((AbsoluteLayout) v)
														.getChildAt(6)
														.setFocusable(true);
												((AbsoluteLayout) v)
														.getChildAt(6)
														.setFocusableInTouchMode(true);
												
												m_edittext_bubble.setCursorVisible(true);

											} else {
													((AbsoluteLayout) v)
															.getChildAt(0)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(1)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(2)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(3)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(4)
															.setVisibility(
																	View.VISIBLE);
													((AbsoluteLayout) v)
															.getChildAt(5)
															.setVisibility(
																	View.VISIBLE);
											}
											break;
									}
							}
							return false;
					}
			};
			// ---------------------------------Code of On Long Click: Temp
			// ------------------------------------ //
			m_Long_TempClickListener = new View.OnLongClickListener() 
			{
					@Override
					public boolean onLongClick(View v)
					{
							// v is the image, so its parent is the zoom layout and its grandparent
							// is the group whose children are shown.
							v.setOnTouchListener(m_TemptouchImageListener);

							for (int entry = 0; entry < m_arrSignObjects.size(); entry++) 
							{
									if (v.getId() == m_arrSignObjects.get(entry).getViewId()) 
									{

											if (v.getTag().equals("AnimG") || v.getTag().equals("AnimS"))
											{
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(1).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(View.VISIBLE);
											} 
											else if (v.getTag().equals("Sound")) 
											{
												
											} 
											else if (v.getTag().equals("Text")	|| v.getTag().equals("TextC")	|| v.getTag().equals("TextCu")) 
											{
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(7).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(8).setVisibility(View.VISIBLE);										
											} 
											else 
											{
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(0).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(2).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(3).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(4).setVisibility(View.VISIBLE);
													((AbsoluteLayout) ((AbsoluteLayout) v.getParent()).getParent()).getChildAt(5).setVisibility(View.VISIBLE);
											}
											break;
									}
							}
							return false;
					}
			};
			// ---------------------------------Code of Drag for the whole layout
			// ------------------------------------ //
			m_touchImagListener = new View.OnTouchListener() 
			{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
							switch (event.getAction() & MotionEvent.ACTION_MASK) 
							{
									case MotionEvent.ACTION_DOWN: 
									{
											m_oldX = event.getX();
											m_oldY = event.getY();
									}
											break;

									case MotionEvent.ACTION_MOVE: {
											m_dX = event.getX() - m_oldX;
											m_dY = event.getY() - m_oldY;
											m_posX = m_prevX + m_dX;
											m_posY = m_prevY + m_dY;

											// This uses the same strict inside-bounds rule as the
											// image drag and the same shared m_prevX/m_prevY.
											if ((m_posX) > 0 && (m_posY) > 0 && (m_posX + v.getWidth()) < m_absolutelayout.getWidth()&& (m_posY + v.getHeight()) < m_absolutelayout.getHeight()) 
											{
													// The group keeps its measured size while it moves,
													// so a drag does not reset it to WRAP_CONTENT.
													v.setLayoutParams(new LayoutParams(
															v.getMeasuredWidth(),
															v.getMeasuredHeight(),
															(int) m_posX, (int) m_posY));
													m_prevX = m_posX;
													m_prevY = m_posY;
											}
									}
											break;

							}
							return false;
					}
			};
			if (AnimOrNot.equals("Sound")) 
			{
					// Sound items get no stretch or rotate handlers, because they have no zoom or
					// rotate buttons.
					m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
					m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
					m_absTextlayout.setOnTouchListener(m_touchImagListener);

			} 
			else 
			{
					// The image's long press walks up two parents to reach the group, which is why
					// it uses the temp listener.
					m_ivtmpImage.setOnLongClickListener(m_Long_TempClickListener);
					m_ivtmpImage.setOnTouchListener(m_TemptouchImageListener);
					m_absTextlayout.setOnTouchListener(m_touchImagListener);
					m_btnZoom.setOnTouchListener(m_strecthArrowListener);
					m_btnRotate.setOnTouchListener(m_rotateViewListener);
					
					m_absTextlayout.setOnLongClickListener(m_Long_ClickListener);
			}

	}

}
