// Start screen: login (or skip as guest), then the number of panels; opens the editor.
package com.sytanix.kwkcomic;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.GetValidation;
import com.sytanix.kwkcomic.appcont.ServiceHandler;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Start screen. Shows the downloaded background, asks for a login unless "IsLogin" is set (skip
 * stores the guest customer id "Skip"), then lets the user choose the number of panels and starts
 * Android_tab_container with "Selected" and "Ori". SkipLogin and Delete_LoginImages_Reload are
 * also used by the editor's login dialogs and logout.
 */
public class Activity_Splash extends Activity {
	ImageView ril_back;
	File dir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		ril_back = (ImageView) findViewById(R.id.splash_backg);

		// Same rule as Activity_Splash_Login: AppBack.Png in portrait, AppBack_Hori.Png in
		// landscape.
		dir = new File(getFilesDir() + File.separator
				+ AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_AppBackground);
		if (dir.exists()) {
			File[] dirfiles = dir.listFiles();
			if (dirfiles.length > 0) {
				BitmapDrawable background = null;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					background = new BitmapDrawable(BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getAbsolutePath()));
				} else {
					background = new BitmapDrawable(BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getAbsolutePath()));
				}
				ril_back.setBackgroundDrawable(background);
				ril_back.setScaleType(ScaleType.FIT_XY);
			}
		}

		if (GetSharePreference.GetInstance(this).getBooleanPrefrences("IsLogin")) {
			OpenPanelDialog();
		} else {
			OpenLoginDialog();
		}
	}

	/**
	 * custom_alert in login mode, as the editor's OpenAlertDilog shows it, but with the skip link.
	 * Login goes through SkipLogin, which calls back OpenPanelDialog or this dialog again.
	 */
	public void OpenLoginDialog() {
		try {
			final Dialog dialog = new Dialog(this);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);
			RelativeLayout ril_lay_login = (RelativeLayout) dialog
					.findViewById(R.id.ril_lay_login);
			final EditText edt_login_username = (EditText) dialog
					.findViewById(R.id.edt_login_username);
			final EditText edt_login_password = (EditText) dialog
					.findViewById(R.id.edt_login_password);
			Button btn_login = (Button) dialog.findViewById(R.id.img_btn_login);
			TextView txt_skip_login = (TextView) dialog
					.findViewById(R.id.txt_skip_login);
			TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);

			edt_login_password.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.login_password)
					+ "</font> "));
			edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>"
					+ getResources().getString(R.string.login_username)
					+ "</font> "));

			text.setText(R.string.enter_login);
			txt_skip_login.setVisibility(View.VISIBLE);
			ril_lay_login.setVisibility(View.VISIBLE);
			btn_login.setVisibility(View.VISIBLE);

			imh_btncancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});

			// guest: the editor checks TAG_customer_ID for "Skip"
			txt_skip_login.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GetSharePreference.GetInstance(Activity_Splash.this)
							.SaveStringPreferences(AppConstant.TAG_customer_ID, "Skip");
					dialog.dismiss();
					OpenPanelDialog();
				}
			});

			btn_login.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (edt_login_username.getText().toString().equals("")) {
						edt_login_username.setError("Enter Email");
					} else if (edt_login_password.getText().toString().equals("")) {
						edt_login_password.setError("Enter Password");
					} else {
						String strUrl = (AppConstant.TAG_BaseUrl
								+ AppConstant.TAG_Method_Login_Images
								+ AppConstant.TAG_register_customer_emailaddress
								+ Uri.encode(edt_login_username.getText().toString().replace(" ", "")) + "&"
								+ AppConstant.TAG_register_customer_password
								+ Uri.encode(edt_login_password.getText().toString()))
								.replace(" ", "");
						dialog.dismiss();
						SkipLogin(strUrl, Activity_Splash.this);
					}
				}
			});
			dialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * custom_alert in its default mode: the panel count list (Array_of_panels, "N - ...") and the
	 * start button. Start opens the editor with "Selected" and "Ori" and closes this screen.
	 */
	public void OpenPanelDialog() {
		try {
			final Dialog dialog = new Dialog(this);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_alert);
			TextView text = (TextView) dialog.findViewById(R.id.txt_enter_panel);
			ImageButton imh_btncancel = (ImageButton) dialog
					.findViewById(R.id.img_btn_cancel);
			ImageButton img_btn_start = (ImageButton) dialog
					.findViewById(R.id.img_btn_start);
			final ListView list_splash = (ListView) dialog
					.findViewById(R.id.list_splash);

			final String[] panels = getResources().getStringArray(R.array.Array_of_panels);
			list_splash.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_single_choice, panels));
			list_splash.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list_splash.setItemChecked(0, true);

			text.setText(R.string.enter_panel);
			list_splash.setVisibility(View.VISIBLE);
			img_btn_start.setVisibility(View.VISIBLE);

			imh_btncancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});

			img_btn_start.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Android_tab_container and the panels compare "Ori" with "Port" only; any
					// other value means landscape.
					String strOrientation = "Port";
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						strOrientation = "Land";
					}
					Intent i = new Intent(Activity_Splash.this, Android_tab_container.class);
					i.putExtra("Selected", panels[list_splash.getCheckedItemPosition()]);
					i.putExtra("Ori", strOrientation);
					dialog.dismiss();
					startActivity(i);
					finish();
				}
			});
			dialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * Sends the login request off the main thread. On status "1" it stores the customer id,
	 * "IsLogin", the fandom and sub-fandom lists and "IsFandom"; otherwise it shows the server's
	 * message. When called from this screen, it then goes on to the panel dialog, or shows the
	 * login dialog again.
	 */
	public static void SkipLogin(String strUrl, Context con) {
		new LoginTask(con).execute(strUrl);
	}

	static class LoginTask extends AsyncTask<String, String, String> {
		private Context m_context;
		private ProgressDialog pDialog;

		LoginTask(Context con) {
			m_context = con;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(m_context);
			pDialog.setTitle(AppConstant.pDialog_Title);
			pDialog.setMessage("Please wait..");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return new ServiceHandler().makeServiceCall(params[0], 1);
		}

		@Override
		protected void onPostExecute(String strResponse) {
			super.onPostExecute(strResponse);
			boolean isLogin = false;
			try {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				JSONObject jObj = new JSONObject(strResponse);
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONObject jData = jObj.getJSONObject(AppConstant.TAG_Data);
					JSONArray jFandom = jData.getJSONArray(AppConstant.TAG_Fandom);
					JSONArray jSubFandom = jData.getJSONArray(AppConstant.TAG_SubFandom);
					GetSharePreference pref = GetSharePreference.GetInstance(m_context);
					pref.SaveStringPreferences(AppConstant.TAG_customer_ID,
							jData.getString(AppConstant.TAG_Login_CustomerID));
					pref.saveBooleanPreferences("IsLogin", true);
					pref.SaveStringPreferences(AppConstant.TAG_GSON_Fandom, jFandom.toString());
					pref.SaveStringPreferences(AppConstant.TAG_GSON_SubFandom, jSubFandom.toString());
					pref.saveBooleanPreferences("IsFandom", jFandom.length() > 0);
					isLogin = true;
				} else {
					GetValidation.GetInstance(m_context).ShowToast(
							jObj.getString(AppConstant.TAG_Message));
				}
			} catch (Exception e) {

			}
			if (m_context instanceof Activity_Splash) {
				if (isLogin) {
					((Activity_Splash) m_context).OpenPanelDialog();
				} else {
					((Activity_Splash) m_context).OpenLoginDialog();
				}
			}
		}
	}

	/**
	 * Called on logout, after "IsLogin" was set false: forgets the customer id, the fandom lists
	 * and the downloaded kit images. Returns true so the caller reopens this screen.
	 */
	public static boolean Delete_LoginImages_Reload(Context con) {
		try {
			GetSharePreference pref = GetSharePreference.GetInstance(con);
			pref.SaveStringPreferences(AppConstant.TAG_customer_ID, "");
			pref.SaveStringPreferences(AppConstant.TAG_GSON_Fandom, "");
			pref.SaveStringPreferences(AppConstant.TAG_GSON_SubFandom, "");
			pref.saveBooleanPreferences("IsFandom", false);

			File dir = new File(con.getFilesDir() + File.separator
					+ AppConstant.TAG_KWKComic + File.separator
					+ AppConstant.TAG_Folder_KitImage);
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					new File(dir, children[i]).delete();
				}
				dir.delete();
			}
		} catch (Exception e) {

		}
		return true;
	}
}
