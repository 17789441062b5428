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

public class ActivityPanel3 extends FragmentActivity implements
		View.OnClickListener,
		FontPickerDialog.FontPickerDialogListener {

	private Context m_context;

	int Selected_OptionPosition_FromGrid;

	private int m_deleteEditHeightwidth;

	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;

	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;

	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;

	private Integer[] mThumbIds;

	private Integer[] array_caption;

	int Seleted_OptionPosition_FromSlider;

	File dir;
	File[] dirFiles;
	File file_fordelete;

	String KitID;
	String KitPrise;
	private int m_absHeight;

	/**
	 * Builds a bitmap for the item picked by the slider and grid positions and passes it to
	 * getImageLayout with a type tag. For a nonzero kit id whose path contains "_Paid" or
	 * "_Kitimage", it instead asks for login or starts DownloadURLs.
	 */
	public void InsertPhoto() {

		Bitmap bitmap_image;
		String imagename;

		// The slider position picks the source. Cases 0 and 5 use resource arrays and case 2 uses
		// a fixed icon. Cases 1, 3, 4, 6 and 7 list a folder under the app's private files
		// directory. Any other value does nothing.
		switch (Seleted_OptionPosition_FromSlider) {
		case 0:

			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					mThumbIds[Selected_OptionPosition_FromGrid]);

			getImageLayout(bitmap_image, "S");

			break;

		case 1:

			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_Character);

			// listFiles returns null when the folder is missing or unreadable, and its order is
			// not guaranteed. The grid position must come from a listing in the same order.
			dirFiles = dir.listFiles();

			// In this case the file index is the grid position minus two, so grid position 5 reads
			// dirFiles[3]. The other folder cases use the grid position directly.
			imagename = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();

			// The kit id is the text between "_KitID" and "_TypeID" in the file name, so
			// "a_KitID12_TypeID3" gives "12". A name without "_KitID" throws
			// ArrayIndexOutOfBoundsException here.
			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));
			// A kit id that is not a plain integer throws NumberFormatException and ends the
			// method before anything is shown.
			int tempKitid = Integer.parseInt(KitID);

			// The price is the text between "_Price" and "_PID". It is kept as text and never
			// parsed.
			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid - 2]
					.getName().split("_Price")[1].split("_PID")[0]);

			// Kit id 0 is shown at once. A nonzero id needs a logged-in user only when the path
			// contains "_paid" or "_kitimage", compared in lower case. Any other nonzero id is
			// shown like id 0.
			if (tempKitid == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());

				getImageLayout(bitmap_image, "S");

			} else if (tempKitid != 0
					&& dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				// A stored customer id of "Skip" prompts for login instead of starting the
				// download.
				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					// The chosen file and the kit id are stored before execute() is called, so
					// both are in place when the task starts.
					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];

					// Re-formatting the parsed id drops leading zeros, so "007" is saved as "7".
					KitID = String.valueOf(tempKitid);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid != 0
					&& dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];

					KitID = String.valueOf(tempKitid);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}

			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());

				getImageLayout(bitmap_image, "S");

			}

			break;

		case 2:

			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					R.drawable.sound_icon);

			// Sound items always show the fixed sound icon, and no file is read.
			getImageLayout(bitmap_image, "Sound");

			break;

		case 3:

			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_Widget);

			dirFiles = dir.listFiles();

			// From this case on, the listing is indexed by the grid position unchanged, with no
			// offset.
			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);

			int tempKitid1 = Integer.parseInt(KitID);

			if (tempKitid1 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			} else if (tempKitid1 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid1);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid1 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid1);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			}

			break;

		case 4:

			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_ChatBubble);

			dirFiles = dir.listFiles();

			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);
			// the kit id is not parsed here, so the first branch is always taken
			int tempKitid2 = 0;
			if (tempKitid2 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				// Items from this folder are passed with the tag "Text" rather than "S".
				getImageLayout(bitmap_image, "Text");

			} else if (tempKitid2 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid2);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid2 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid2);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "Text");

			}

			break;

		case 5:

			// array_caption must hold a resource id at every grid position this slider can
			// produce.
			bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
					array_caption[Selected_OptionPosition_FromGrid]);

			getImageLayout(bitmap_image, "S");

			break;

		case 6:

			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_AnimationGIF);

			dirFiles = dir.listFiles();

			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));

			int tempKitid4 = Integer.parseInt(KitID);

			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);

			if (tempKitid4 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				// Animation files are passed with the tag "AnimG" rather than "S".
				getImageLayout(bitmap_image, "AnimG");

			} else if (tempKitid4 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid4);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid4 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid4);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "AnimG");

			}

			break;

		case 7:

			dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic
					+ File.separator + AppConstant.TAG_Folder_Customizable_Character);

			dirFiles = dir.listFiles();

			imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();

			KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
			// the type id must be numeric; its value is not used
			Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1]
					.charAt(0)));
			int tempKitid7 = Integer.parseInt(KitID);
			KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid]
					.getName().split("_Price")[1].split("_PID")[0]);
			if (tempKitid7 == 0) {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			} else if (tempKitid7 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Paid".toLowerCase())) {

				String str_user_id_Download = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_id_Download.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid7);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else if (tempKitid7 != 0
					&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase()
							.contains("_Kitimage".toLowerCase())) {

				String str_user_idPuch = GetSharePreference.GetInstance(m_context)
						.GetStringPreferences(AppConstant.TAG_customer_ID);

				if (str_user_idPuch.equals("Skip")) {

					OpenAlertDilog("Login");

				} else {

					file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];

					KitID = String.valueOf(tempKitid7);

					GetSharePreference.GetInstance(m_context).SaveStringPreferences(
							AppConstant.TAG_Con_KitID, KitID);

					new DownloadURLs().execute();
				}
			} else {

				bitmap_image = BitmapFactory
						.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());

				getImageLayout(bitmap_image, "S");

			}

			break;

		default:
			break;

		}

	}

	/**
	 * Sets fixed pixel sizes and offsets for the overlay controls from m_absHeight. There are
	 * three bands: up to 500, 900 and above, and 501 to 899. Each AbsoluteLayout.LayoutParams
	 * takes width, height, x and y in that order.
	 */
	private void setViewsHeightDynamically() {

		if (m_absHeight <= 500) {
			// The four corner buttons sit on a 140-pixel square: delete at top right, edit at
			// bottom right, and the other two along the bottom.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140, 140);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70, 140);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50, 0, 140);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,
					80);
			// Grid positions 7, 9 and 10 get the text box moved down by 30 pixels. All other
			// positions place it at the top-left corner.
			if (Selected_OptionPosition_FromGrid == 7
					|| Selected_OptionPosition_FromGrid == 9
					|| Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 30);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
			}
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0, 55);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20,
					20);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50, 0, 210);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50, 140, 210);
			// m_layoutParamEffect is static, so every instance shares it and each call replaces
			// the previous value.
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(50, 50, 0, 0);
			// This size is not always the button size. It is 50 for 50-pixel buttons here but 80
			// for 100-pixel buttons in the tall band.
			m_deleteEditHeightwidth = 50;
		} else if (m_absHeight >= 900) {
			// In the tall band the corner square grows to 200 pixels and each button to 100
			// pixels.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100, 200);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100, 0, 200);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(80, 80, 0,
					170);
			if (Selected_OptionPosition_FromGrid == 7
					|| Selected_OptionPosition_FromGrid == 9
					|| Selected_OptionPosition_FromGrid == 10) {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110, 15,
						100);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200, 150, 25,
						50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170, 90, 15, 35);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150, 100,
					110, 110);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100, 0, 310);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100, 100, 200, 310);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(100, 100, 0, 0);
			m_deleteEditHeightwidth = 80;

		} else {

			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160, 160);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80, 160);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(60, 60, 0, 160);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,
					80);

			if (Selected_OptionPosition_FromGrid == 7
					|| Selected_OptionPosition_FromGrid == 9
					|| Selected_OptionPosition_FromGrid == 10) {
				// In the middle band both branches give the same 150 by 80 box at (10, 50), so the
				// grid position makes no difference here.
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10,
						50);
			} else {
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10,
						50);
			}

			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160, 120, 20, 20);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(100, 80,
					60, 60);
			// The color and font buttons sit 70 pixels below the bottom row of corner buttons.
			// That row is at 160, so they are at 230.
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60, 0, 230);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60, 160, 230);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(60, 60, 0, 0);
			m_deleteEditHeightwidth = 60;
		}

	}

}
