package com.sytanix.kwkcomic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsoluteLayout;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import java.io.File;

/**
 * Activity that places the item chosen from the slider and grid onto the panel and sizes the
 * on-screen controls for the panel height.
 */
public class ActivityPanel5 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private int m_deleteEditHeightwidth;
	int Selected_OptionPosition_FromGrid, Seleted_OptionPosition_FromSlider;
	private Context m_context;
	File file_fordelete, dir;
	File[] dirFiles;
	String KitID;
	private Integer[] mThumbIds;
	private Integer[] array_caption;
	String KitPrise;
	
	private int m_absHeight;

	/**
	 * Places the item at the current grid position for the current slider tab. Tabs 0, 2 and 5 use
	 * bundled drawables, and the other tabs use files under the app's private files folder. The
	 * second argument to getImageLayout selects the kind of layout ("S", "Sound", "Text" or
	 * "AnimG"). Slider values outside 0 to 7 do nothing.
	 */
	public void InsertPhoto() {
		int kit_id = 0;

		Bitmap bitmap_image = null;
		switch (Seleted_OptionPosition_FromSlider) {

		case 0:
			// The grid position indexes mThumbIds directly, so it must be below the array length.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), mThumbIds[Selected_OptionPosition_FromGrid]);
			getImageLayout(bitmap_image, "S");
			break;
		case 1:
			////////////////////// particular image character/////////////////////
			// File names carry the kit id, type id and price of the item
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
			// listFiles() returns null when the folder does not exist, so the indexing below
			// throws NullPointerException unless the folder has been created first.
			dirFiles = dir.listFiles();
			// Grid positions 0 and 1 have no file behind them in this case, so the file index is
			// the position minus 2. Position 2 maps to dirFiles[0]; a position below 2 throws
			// ArrayIndexOutOfBoundsException. The grid must list the files in the same order as
			// this listFiles() call.
			String imagename = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();
			// File names carry the kit id, type id and price between fixed markers. For
			// "x_KitID12_TypeID3_Price0.99_PID7.png" this gives KitID "12" and KitPrise "0.99". A
			// name without "_KitID" throws ArrayIndexOutOfBoundsException, and a non-numeric id
			// makes parseInt throw NumberFormatException.
			KitID = imagename.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
			kit_id = Integer.parseInt(KitID);
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid - 2].getName().split("_Price")[1].split("_PID")[0];
			// Kit id 0 places the item at once. A nonzero id whose path contains "_paid" or
			// "_kitimage" in any letter case needs a logged-in customer before its kit is
			// downloaded. Any other nonzero id is placed at once.
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath()), "S");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				// A customer id of "Skip" means no login, so the user is asked to log in and
				// nothing is placed or downloaded.
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					// The chosen file is kept so it is still known after the asynchronous download
					// started below.
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
					KitID = String.valueOf(kit_id);
					// The kit id is saved to preferences before the download starts because the
					// task is started with no arguments.
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath()), "S");
			}

			break;

		case 2:
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
			getImageLayout(bitmap_image, "Sound");
			break;
		case 3:
			////////////////////// particular image widget/////////////////////
			
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
			dirFiles = dir.listFiles();
			// Unlike the character folder, grid position N maps directly to dirFiles[N] here and
			// in the folders below.
			String imagename1 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename1.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename1.split("_TypeID")[1].charAt(0)));
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			kit_id = Integer.parseInt(KitID);
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			}

			break;
		case 4:
			////////////////////// particular image chat bubble/////////////////////
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
			dirFiles = dir.listFiles();
			String imagename3 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename3.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename3.split("_TypeID")[1].charAt(0)));
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "Text");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "Text");
			}

			break;

		case 5:
			// The grid position indexes array_caption directly.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), array_caption[Selected_OptionPosition_FromGrid]);
			getImageLayout(bitmap_image, "S");

			break;
		case 6:
			////////////////////// particular image Animation GIF/////////////////////
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
			dirFiles = dir.listFiles();
			String imagename6 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename6.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename6.split("_TypeID")[1].charAt(0)));
			kit_id = Integer.parseInt(KitID);
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "AnimG");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "AnimG");
			}
			break;
		case 7:
			////////////////////// particular image customizable character/////////////////////
			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
			dirFiles = dir.listFiles();
			String imagename7 = dirFiles[Selected_OptionPosition_FromGrid].getName();
			KitID = imagename7.split("_KitID")[1].split("_TypeID")[0];
			Integer.parseInt(String.valueOf(imagename7.split("_TypeID")[1].charAt(0)));
			kit_id = Integer.parseInt(KitID);
			KitPrise = dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0];
			if (kit_id == 0) {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}

			} else if (kit_id != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {
				if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
					OpenAlertDilog("Login");
				} else {
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
					KitID = String.valueOf(kit_id);
					GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
					new DownloadURLs().execute();
				}
			} else {
				getImageLayout(BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath()), "S");
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Picks control sizes and offsets for three panel-height tiers: up to 500, 900 and above, and
	 * 501 to 899. Each LayoutParams is (width, height, x, y).
	 */
	private void setViewsHeightDynamically() {
		if (m_absHeight <= 500) {
			// The four corner buttons form a square frame. Here a 50-pixel button sits at x or y
			// 140, so the frame spans 190 pixels; the other tiers use 100 at 200 (300 wide) and 60
			// at 160 (220 wide).
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140, 140);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70, 140);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50, 0, 140);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			// Grid positions 7, 9 and 10 get the text box placed lower, at y 30 instead of 0 in
			// this tier.
			if (Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 30);

			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);

			}
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0, 55);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20, 20);
			// Color and Font sit in a row below the frame, at y 210 here, y 310 in the tall tier
			// and y 230 in the middle tier.
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50, 0, 210);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50, 140, 210);
			// This field is static, so every instance of this activity shares it and the most
			// recent call sets it for all of them.
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(50, 50, 0, 0);
			// This size is set separately from the button sizes. In the tall tier it is 80 while
			// the buttons are 100.
			m_deleteEditHeightwidth = 50;
		} else if (m_absHeight >= 900) {
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100, 200);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100, 0, 200);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(80, 80, 0, 170);
			if (Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110, 15, 100);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200, 150, 25, 50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170, 90, 15, 35);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150, 100, 110, 110);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100, 0, 310);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100, 100, 200, 310);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(100, 100, 0, 0);
			m_deleteEditHeightwidth = 80;
		} else {
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160, 160);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80, 160);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(60, 60, 0, 160);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			if (Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160, 120, 20, 20);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(100, 80, 60, 60);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60, 0, 230);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60, 160, 230);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(60, 60, 0, 0);
			m_deleteEditHeightwidth = 60;
		}
	}

}
