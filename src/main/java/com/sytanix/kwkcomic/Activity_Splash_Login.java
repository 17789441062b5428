/*
 * Shows the splash screen and, when online, does one of two things: it checks the app's store page
 * for a newer version, or on a first run it downloads the image catalogue into folders under the
 * app's private files directory. onCreate chooses by a saved flag. When the flag is set it runs
 * Check_Upadate, which ends in an update dialog or in Activity_Splash; otherwise it runs
 * DownloadURLs with the login flags on. Each download task fills shared lists in doInBackground,
 * then in onPostExecute writes every image to a folder chosen by its category ID, under a name
 * that encodes its IDs. The static flags, dialog and image loader are shared with tasks started by
 * Download_InApp_Kit and Download_InApp_KitFree.
 */
package com.sytanix.kwkcomic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import com.sytanix.kwkcomic.appcont.GetValidation;
import com.sytanix.kwkcomic.appcont.Image;
import com.sytanix.kwkcomic.appcont.ServiceHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Most state lives in static fields, so the static entry points share the catalogue list, flags,
 * dialog and loader with the running activity, even though they build a fresh instance only to
 * host an inner task. Instance fields such as dir, file and fOut are scratch values that each step
 * of a task overwrites.
 */
public class Activity_Splash_Login extends Activity {
	/**
	 * Endpoint last built by onCreate or by a static entry point; each of them overwrites it
	 * before starting a task.
	 */
	public static String strURL;
	/**
	 * Raw body of the last catalogue response, written in a task's doInBackground and parsed again
	 * in its onPostExecute. DownloadURLs sets it to null when parsing fails before the list is
	 * fully read, which sends onPostExecute into its catch.
	 */
	private String strResponse;
	/**
	 * Filled with one Image per catalogue entry, each holding its decoded bitmap, and read by
	 * onPostExecute to write files. It is cleared before the update check, before each in-app kit
	 * download and after the first login download moves on.
	 */
	public static ArrayList<Image> ArrayList_Images = new ArrayList<Image>();
	/**
	 * Scratch objects replaced for every catalogue entry; each is added to its list before the
	 * next one is made.
	 */
	Image ObjImage,ObjeImageTypeID;
	/**
	 * Holds only the raw type ID and kit ID of each entry; after the files are written it is
	 * serialised with Gson into preferences. It is an instance field, so a task started from a
	 * static entry point fills the list of the fresh instance hosting it.
	 */
	ArrayList<Image> ArrayList_ImagesTypeID = new ArrayList<Image>();
	/**
	 * Shared loader, initialised in onCreate or in a static entry point and destroyed in each
	 * download task's onPostExecute, so it has to be initialised again before the next task loads
	 * images.
	 */
	static ImageLoader imageLoader;
	/**
	 * Flags that pick the file-name branch for each image in onPostExecute. isFirsttimeDownload
	 * turns on writing of catalogue images there, and isFromLoginDownload marks the first-run
	 * catalogue. isForKitImage and isChangeSignIPImage are set by the static entry points and no
	 * task resets them, so they stay on for later downloads in the same process.
	 */
	public static boolean isFirsttimeDownload = false, isFromLoginDownload = false,
			isForKitImage = false, isChangeSignIPImage = false;
	/**
	 * Set to the activity in onCreate and used by Check_Upadate, web_update,
	 * showGeneralSettingsAlert and onConfigurationChanged; the download tasks use their own
	 * m_context field instead.
	 */
	public static Context m_context;
	/**
	 * Progress dialog shared by both download tasks. onProgressUpdate writes to it without a null
	 * check, so it must be created and shown before a task is executed.
	 */
	public static ProgressDialog pDialog;
	

	/**
	 * Target folder of the current write, reassigned before each mkdirs.
	 */
	File dir;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	String state = Environment.getExternalStorageState();

	/**
	 * Current target file and its stream, reassigned for every image. Category-5 downloads receive
	 * the File object when they are created, so a later reassignment does not move their target.
	 */
	File file;
	OutputStream fOut;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;
	/**
	 * Splash image whose background is set from the saved AppBack.Png or AppBack_Hori.Png.
	 */
	ImageView ril_back;
	/**
	 * Kit ID of the last catalogue entry read, saved under "kitId" once the list is complete.
	 */
	String kit_image_id;
	// version check
	String curVersion, newVersion;
	/**
	 * Dialog shown while the version check runs, dismissed in Check_Upadate.onPostExecute;
	 * curVersion and newVersion above hold the installed and store versions for the update dialog.
	 */
	ProgressDialog pd;
	/**
	 * Becomes true at the end of a successful onPostExecute in either download task.
	 */
	public boolean isDownloadComplete = false;
	File fileOutTypeID;
	OutputStream fOutOutputID;

	/**
	 * Chooses between the update check and the first-run download by TAG_DownloadOrNot, which
	 * DownloadURLs.onPostExecute sets to true after it writes the catalogue files.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		// Removing "kitId" on every launch means that any value found there later can only come
		// from a download in this run.
		preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		if (preferences != null) {
			preferences.edit().remove("kitId").commit();
		}
		ril_back = (ImageView) findViewById(R.id.splash_backg);
		// Set before the connectivity check because showGeneralSettingsAlert builds its dialog
		// from m_context.
		m_context = this;

		if (checkInternetConnection()) {
			m_context = this;
			// The loader needs a configuration before loadImageSync can be called. This one uses
			// threads two steps below normal priority, one cached size per image in memory,
			// MD5-hashed disk cache names, a 50 MiB disk cache and newest-first task order.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
			m_context).threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.diskCacheSize(50 * 1024 * 1024)
					// 50 MiB
					.tasksProcessingOrder(QueueProcessingType.LIFO).build();
			ImageLoader.getInstance().init(config);
			imageLoader = ImageLoader.getInstance();

			// True only after a first download has finished writing files; in that case the app
			// checks for updates instead of downloading again.
			if (GetSharePreference.GetInstance(m_context)
					.getBooleanPrefrences(AppConstant.TAG_DownloadOrNot)) {

				// "Count" records which path was taken: 1 for the update check here, 0 for the
				// first-run download below.
				int count = 1;
				preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.putInt("Count", count); 
				editor.commit(); // commit changes

				// Cleared so that images from an earlier run in the same process are not written
				// again.
				ArrayList_Images.clear();
				ArrayList_ImagesTypeID.clear();
				// for apk version check
				new Check_Upadate().execute();

			} else {
				int count = 0;
				preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.putInt("Count", count); 
				editor.commit(); // commit changes

				// The catalogue endpoint. With isFromLoginDownload set, DownloadURLs reads the
				// response as an object holding backgrounds, sounds and a nested data array.
				strURL = AppConstant.TAG_BaseUrl
						+ AppConstant.TAG_Method_getimages;
				// With both flags on, onPostExecute writes "_Paid", "_Free" or "_Kitimage" names
				// and starts Activity_Splash once the files are written.
				isFirsttimeDownload = true;
				isFromLoginDownload = true;
				// Created before the task starts because onProgressUpdate rewrites its message as
				// "index / total" for each entry. It is not cancelable, so the user waits until
				// onPostExecute dismisses it.
				pDialog = new ProgressDialog(m_context);
				pDialog.setTitle(AppConstant.pDialog_Title);
				pDialog.setMessage(AppConstant.pDialog_Message_count);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setCancelable(false);
				pDialog.show();
				// Runs off the main thread; the constructor is private but still reachable from
				// the enclosing class.
				DownloadURLs download = new DownloadURLs(m_context);
				download.execute(strURL);

			}
		}// if internet is working and connected then
		else {
			// When offline, only the settings dialog appears: nothing is downloaded and the splash
			// stays open.
			showGeneralSettingsAlert();
		}
	}

	public void CheckUpdates() {

		

	}

	/**
	 * Asks the user to update, with both version strings in the message. Neither button is pressed
	 * automatically, so the activity stays on the splash screen until the user chooses.
	 */
	public void ShowDialogForUpadate(String newVersion2, String curVersion2) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				Activity_Splash_Login.this);

		// Setting Dialog Title
		alertDialog.setTitle("KWKComic");

		// Setting Dialog Message
		alertDialog
				.setMessage("We have recently Update our App .Currently you are running version "
						+ curVersion2
						+ " . Available version is "
						+ newVersion2
						+ " . Update and experience New improvements .");

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.ic_launcher);

		// Setting Positive "Update" Button
		alertDialog.setPositiveButton("Update",
				new DialogInterface.OnClickListener() {
					// On "Update", queues a system download of the store page address and then
					// opens the same address with ACTION_VIEW. The download goes under an .apk
					// file name into the app's external Downloads files folder. This path does not
					// finish the activity.
					public void onClick(DialogInterface dialog, int which) {
						DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
						Uri Download_Uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.sytanix.kwkcomic&hl=en");
						
						
						DownloadManager.Request request = new DownloadManager.Request(
								Download_Uri);
						// With only NETWORK_WIFI allowed, and roaming refused below, the queued
						// download waits until Wi-Fi is available.
						request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
						request.setAllowedOverRoaming(false);
						request.setTitle("My Andorid App Download");
						request.setDestinationInExternalFilesDir(
								Activity_Splash_Login.this,
								Environment.DIRECTORY_DOWNLOADS,
								"MyAndroidApp.apk");
						downloadManager.enqueue(request);
						//after update redirect to play store to update
						Intent i = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.sytanix.kwkcomic&hl=en"));
						// Opens the page in whichever app handles the view intent for that
						// address.
						startActivity(i);
					}
				});
		// Setting Negative "Continue" Button
		alertDialog.setNegativeButton("Continue",
				new DialogInterface.OnClickListener() {
					// "Continue" goes to Activity_Splash and finishes this activity, the same
					// outcome as when no update is found.
					public void onClick(DialogInterface dialog, int which) {

						// redirect to splash for login if not DOWNLOADED any
						// Image
						Intent i = new Intent(Activity_Splash_Login.this, Activity_Splash.class);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);

						// and finish current
						finish();
						dialog.cancel();
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Launches another installed app by package name. Returns false without doing anything when
	 * the package has no launch intent; otherwise it adds the launcher category, starts the app
	 * and returns true.
	 */
	public static boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		Intent i = manager.getLaunchIntentForPackage(packageName);
		if (i == null) {
			return false;
		}
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		context.startActivity(i);
		return true;
	}

	/**
	 * Blocking version check that runs the request on the calling thread, so it belongs on a
	 * worker thread. It fetches the store page with a 30-second timeout, takes the own text of the
	 * first div whose itemprop is softwareVersion and compares it with the installed version name
	 * through value. Any exception returns false, including a page with no such element, where
	 * first() gives null.
	 */
	private boolean web_update() {
		try {
			String curVersion = m_context.getPackageManager().getPackageInfo(
					"com.sytanix.kwkcomic", 0).versionName;
			String newVersion = Jsoup
					.connect(
			"https://play.google.com/store/apps/details?id=com.sytanix.kwkcomic&hl=en")
					
					.timeout(30000)
					.userAgent(
							"Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
					.referrer("http://www.google.com").get()
					.select("div[itemprop=softwareVersion]").first().ownText();
			// True only when the store version is strictly greater; equal versions give false.
			return (value(curVersion) < value(newVersion)) ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Turns a dotted version into one number by splitting at the last dot and giving each earlier
	 * part a factor of 100. For "1.2.10" this is value("1.2") * 100 + 10 = (1 * 100 + 2) * 100 +
	 * 10 = 10210. Each part is trimmed first. A non-numeric part makes Long.valueOf throw
	 * NumberFormatException, which both callers catch.
	 */
	private long value(String string) {
		string = string.trim();
		if (string.contains(".")) {
			final int index = string.lastIndexOf(".");
			return value(string.substring(0, index)) * 100
					+ value(string.substring(index + 1));
		} else {
			return Long.valueOf(string);
		}
	}

	/**
	 * Posts to a Handler on the calling thread's looper. After 10 seconds the runnable starts
	 * Activity_Splash with a slide transition and finishes this activity; each call posts its own
	 * runnable.
	 */
	public void FirstWait() {
		new Handler().postDelayed(new Runnable() {
			public void run() {

				Intent i = new Intent(Activity_Splash_Login.this, Activity_Splash.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				// and finish current
				finish();

			}
		}, 10000); // delay in milliseconds
	}

	/**
	 * Version check that onCreate runs when a download was already recorded. onPreExecute shows pd
	 * and paints the saved background, doInBackground fetches the store version, and onPostExecute
	 * either shows the update dialog or moves on to Activity_Splash.
	 */
	public class Check_Upadate extends
			AsyncTask<Boolean, Boolean, Boolean> {

		/**
		 * Set on every path through doInBackground, including the catch, so the unboxing in
		 * onPostExecute never meets null.
		 */
		private Boolean isUpadateAvailable;

		@Override
		protected Boolean doInBackground(Boolean... params) {
			try {

				// Reads the installed version name; newVersion takes the same value first, so it
				// still holds a readable version if the fetch below throws.
				curVersion = m_context.getPackageManager().getPackageInfo(
						"com.sytanix.kwkcomic", 0).versionName;
				newVersion = curVersion;
				// Blocking fetch on the worker thread with a 30-second timeout. If no element
				// matches, first() returns null and ownText throws, which the catch turns into "no
				// update".
				newVersion = Jsoup
						.connect("https://play.google.com/store/apps/details?id=com.sytanix.kwkcomic&hl=en")
						.timeout(30000)
						.userAgent(
								"Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com").get()
						.select("div[itemprop=softwareVersion]").first()
						.ownText();

				// Example: installed "1.2" gives 102 and store "1.3" gives 103, so an update is
				// offered; "1.2" against "1.2" gives false.
				if (value(curVersion) < value(newVersion)) {
					isUpadateAvailable = true;
				} else {
					isUpadateAvailable = false;
				}

				// The same comparison again; the returned value reaches onPostExecute as result,
				// but that method decides by the field instead.
				return (value(curVersion) < value(newVersion)) ? true : false;
			} catch (Exception e) {
				e.printStackTrace();
				isUpadateAvailable = false;
				return false;
			}

		}

		@Override
		protected void onPreExecute() {

			
			// Built on the static m_context, so onCreate must already have run. Not cancelable;
			// onPostExecute dismisses it.
			pd = new ProgressDialog(m_context);
			pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pd.setMessage("Checking for updates");
			pd.setCancelable(false);
			pd.show();

			// Paints the background saved by an earlier download before the check starts, so the
			// splash shows it while the dialog is up. Nothing is painted if the folder is missing
			// or empty.
			dir = new File(m_context.getFilesDir() + File.separator
					+ AppConstant.TAG_KWKComic + File.separator
					+ AppConstant.TAG_Folder_AppBackground);
			if (dir.exists()) {

				File[] dirfiles = dir.listFiles();
				if (dirfiles.length > 0) {
					BitmapDrawable background = null;
					// Chooses by file name: AppBack_Hori.Png in landscape, AppBack.Png in
					// portrait.
					if ((m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {

						// decodeFile returns null when the file is absent, which leaves a drawable
						// with no bitmap.
						background = new BitmapDrawable(
								BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png")
										.getAbsolutePath()));

					}
					else{
						// Portrait, and any orientation other than landscape, uses AppBack.Png.
						background = new BitmapDrawable(BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getAbsolutePath()));	
					}
					
					ril_back.setBackgroundDrawable(background);
					ril_back.setScaleType(ScaleType.FIT_XY);

				}

			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Dismissed before any navigation so that the dialog does not outlive the activity.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			// check apk version an upadate and download if
			if (isUpadateAvailable) {

				// The activity stays open and the dialog buttons decide where to go.
				ShowDialogForUpadate(newVersion, curVersion);

			} else {
				// gt to splash for login if not DOWNLOADED any Image
				Intent i = new Intent(Activity_Splash_Login.this, Activity_Splash.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				// and finish current
				finish();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Downloads a catalogue and saves it. doInBackground parses the response, loads every image
	 * bitmap and records its IDs; onPostExecute writes the files by category and stores the ID
	 * list in preferences. It reads the shared static flags in both stages.
	 */
	public class DownloadURLs
			extends
			AsyncTask<String, String, Bitmap> {
		/**
		 * Context used for files and preferences. It shadows the static m_context, so the task
		 * also works when started from another screen.
		 */
		private Context m_context;

		/**
		 * Becomes true once every entry has been read. An exception in the later preference step
		 * then keeps strResponse, and onPostExecute still writes the files.
		 */
		private boolean isListRead = false;

		private DownloadURLs(Context con) {
			m_context = con;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs on a worker thread. It touches no views, only fields and lists, and reports
		 * progress through publishProgress.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			ServiceHandler SH = new ServiceHandler();
			// Fetches the response body for the given URL through ServiceHandler and keeps it in
			// the shared field for onPostExecute.
			strResponse = SH.makeServiceCall(params[0],
					1);
			try {
				// A null or non-JSON response throws here and lands in the catch, which clears
				// strResponse.
				JSONObject jObj = new JSONObject(strResponse);
				
				// Status "1" means success. Any other status leaves the lists untouched, and
				// onPostExecute then shows the server message.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray;
					// With isFromLoginDownload set, the data field is an object holding
					// background_image, horizontal_image, the sound array and a nested data array;
					// otherwise the image array sits directly under data.
					if(isFromLoginDownload){
						JSONObject jData=jObj.getJSONObject(AppConstant.TAG_Data);
						
						// app background
						String path = URLDecoder.decode((jData.getString("background_image")),
								"UTF-8");
						Bitmap b = imageLoader.loadImageSync(path);

						dir = new File(m_context.getFilesDir() + File.separator
								+ AppConstant.TAG_KWKComic + File.separator
								+ AppConstant.TAG_Folder_AppBackground);
						// mkdirs creates every missing parent and does nothing when the folder
						// already exists.
						dir.mkdirs();
						// This name and AppBack_Hori.Png below must match the names read by
						// Check_Upadate.onPreExecute, onPostExecute and onConfigurationChanged.
						file = new File(dir, "AppBack"+".Png");
						if (b != null) {
							fOut = new FileOutputStream(file);
							// PNG is lossless, so the quality value 85 has no effect on the
							// output.
							b.compress(Bitmap.CompressFormat.PNG, 85, fOut);
							fOut.flush();
							fOut.close();
						}

						// Horizontal background
						path = URLDecoder.decode((jData.getString("horizontal_image")),
								"UTF-8");
						// The landscape image follows the same steps; a failure here does not undo
						// the portrait file already written.
						b = imageLoader.loadImageSync(path);

						dir = new File(m_context.getFilesDir() + File.separator
								+ AppConstant.TAG_KWKComic + File.separator
								+ AppConstant.TAG_Folder_AppBackground);
						dir.mkdirs();
						file = new File(dir, "AppBack_Hori.Png");
						if (b != null) {
							fOut = new FileOutputStream(file);
							b.compress(Bitmap.CompressFormat.PNG, 85, fOut);
							fOut.flush();
							fOut.close();
						}
						
						//Sound

						JSONArray jArraySound=jData.getJSONArray(AppConstant.TAG_Sound);
        				for (int i = 0; i < jArraySound.length(); i++) {
        					try {
        						JSONObject jobj = jArraySound.getJSONObject(i);
        						
        						dir = new File(m_context.getFilesDir() + File.separator
        								+ AppConstant.TAG_KWKComic + File.separator
        								+ AppConstant.TAG_Folder_Music);
        						dir.mkdirs();
        						// File name is the sound name with separators turned into
        						// underscores, plus "_.aac"; a name "intro/loop" becomes
        						// "intro_loop_.aac".
        						file = new File(dir,
        								fileNamePart(jobj.getString(AppConstant.TAG_Sound_Name))+
        								"_"+".aac");
        						
        						// Decoded because the server sends the URL encoded; new URL throws
        						// MalformedURLException for an invalid result, which the catch
        						// below handles.
        						URL url=new URL(URLDecoder.decode(jobj.getString(AppConstant.TAG_Sound_RunValue),"UTF-8"));
        						
        						
        						DownloadGIF task=new DownloadGIF(url,file);
        						task.execute();
        						
					} catch (Exception e) {
						// Prints the error and continues with the next sound.
						e.printStackTrace();
					}
        				}
						// Nested array of image entries inside the data object.
						jArray = jData.getJSONArray(AppConstant.TAG_Data);	
					}
					else{
						 jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					}
					
					// For each entry, string IDs that become parts of file names go through
					// fileNamePart, so a separator in them cannot create subfolders. The category
					// ID is kept raw because onPostExecute parses it as an int.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject innerObj = jArray.getJSONObject(i);
						ObjImage = new Image();
						ObjImage.setStrImageID(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageID)));

						// Example: "a%20b.png" decodes to "a b.png", and the replace below turns
						// it back into "a%20b.png" so the loader and new URL in DownloadGIF accept
						// it; "%2F" decodes to "/" and stays.
						String path = URLDecoder.decode(
								(innerObj.getString(AppConstant.TAG_ImagePath)),
								"UTF-8");
						String IsPaidOrNot = innerObj
								.getString(AppConstant.TAG_ImageTypeID);
						path = path.replaceAll(" ", "%20");
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(fileNamePart(IsPaidOrNot));
						ObjImage.setImageKitID(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageKitID)));
						ObjImage.setStrImageName(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageName)));

						ObjImage.setImageKitDisplayFlag(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageKitDisplayFlag)));
						ObjImage.setStrImageCategoryID(innerObj
								.getString(AppConstant.TAG_ImageCategoryID));
						// Purchase ID and price are optional. When they are absent, the Image
						// keeps the value it had from construction, and that value still ends up
						// in the file name.
						if (innerObj.has(AppConstant.TAG_ImagePurchaseID)) {
							ObjImage.setImagePurchaseID(fileNamePart(innerObj
									.getString(AppConstant.TAG_ImagePurchaseID)));
						}
						if (innerObj.has(AppConstant.TAG_ImageKitPrice)) {
							ObjImage.setImageKitPrice(fileNamePart(innerObj
									.getString(AppConstant.TAG_ImageKitPrice)));
						}
						// Sent before the load so the dialog shows the entry being fetched: for
						// the third of ten entries the message ends in "3 / 10".
						publishProgress(String.valueOf(i + 1),
								String.valueOf(jArray.length()));
						Bitmap b = null;
						// A failed load is tried once more. A second exception leaves to the outer
						// catch, which ends the loop, and then nothing is written.
						try {
							b = imageLoader.loadImageSync(path);
						} catch (Exception e) {
							e.printStackTrace();
							b = imageLoader.loadImageSync(path);
						}
						// The bitmap is null if the load returned null. The entry is still kept in
						// the list, and onPostExecute writes no file for it.
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
						
						// A second, lighter record for the Gson list stored in preferences. It
						// holds the raw type and kit IDs, unaltered by fileNamePart.
						ObjeImageTypeID=new Image();
						ObjeImageTypeID.setStrImageTypeID(innerObj
								.getString(AppConstant.TAG_ImageTypeID));
						ObjeImageTypeID.setImageKitID(innerObj
								.getString(AppConstant.TAG_ImageKitID));
						
						// Overwritten for each entry, so after the loop it holds the last entry's
						// kit ID.
						kit_image_id = innerObj
								.getString(AppConstant.TAG_ImageKitID);
						ArrayList_ImagesTypeID.add(ObjeImageTypeID);
					}
					isListRead = true;
					// Any parse or I/O exception above skips this save, and the catch below clears
					// the response so onPostExecute writes nothing.
					preferences = getSharedPreferences("MyPrefs",
							Context.MODE_PRIVATE);
					Editor editor = preferences.edit();
					// Saved under "kitId", the key onCreate removes at every launch.
					editor.putString("kitId", kit_image_id);
					editor.commit(); // commit changes
					Log.d("Image Kit Id=", kit_image_id);

				}

			} catch (Exception e) {
				e.printStackTrace();
				// Once the whole list is read, the response is kept, so onPostExecute still writes
				// the files even though a later step failed.
				if (!isListRead) {
					strResponse = null;
				}
			}
			// The result is unused; onPostExecute relies on the shared fields instead.
			return null;
		}

		/**
		 * Runs on the main thread for each publishProgress call; values[0] is the one-based index
		 * and values[1] the total.
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setMessage(AppConstant.pDialog_Message_count
					+ values[0] + " / " + values[1]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {

				// The bitmaps are already in the list, so the loader can be released; the next
				// download initialises it again.
				if (imageLoader.isInited()) {
					imageLoader.destroy();
				}

				// The status is read again from the shared strResponse. A response that is not
				// JSON ends in the catch below, so nothing is written.
				JSONObject jObj = new JSONObject(strResponse);
				// Same status check as in doInBackground: on success the files are written,
				// otherwise the server message is shown.
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

					// Repaints the splash with the backgrounds just saved, using the same
					// orientation rule as Check_Upadate.
					if (isFromLoginDownload) {
						dir = new File(m_context.getFilesDir() + File.separator
								+ AppConstant.TAG_KWKComic + File.separator
								+ AppConstant.TAG_Folder_AppBackground);
						if (dir.exists()) {

							File[] dirfiles = dir.listFiles();
							if (dirfiles.length > 0) {
								BitmapDrawable background = null;
								if ((m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {

									background = new BitmapDrawable(
											BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png")
													.getAbsolutePath()));

								}
								else{
									background = new BitmapDrawable(BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getAbsolutePath()));	
								}
								
								ril_back.setBackgroundDrawable(background);
								ril_back.setScaleType(ScaleType.FIT_XY);
								

							}

						}
					}
					// Catalogue images are written only when isFirsttimeDownload is set; otherwise
					// the dialog is dismissed and nothing more is saved.
					if (isFirsttimeDownload) {

						// files download code
						
						for (int i = 0; i < ArrayList_Images.size(); i++) {
							// Walks the list in server order. Each case picks a folder from the
							// category ID and a name from the type tag and flags; a later entry
							// with the same name replaces an earlier file.
							String kit = ArrayList_Images.get(i)
									.getSttImageKitID();
							String tag = ArrayList_Images.get(i)
									.getStrImageTypeID();
							// A category ID that is not a whole number throws
							// NumberFormatException and ends the loop in the outer catch. Later
							// entries are then not written, and the preferences below are not
							// saved.
							int category_id = Integer
									.parseInt(ArrayList_Images.get(i)
											.getStrImageCategoryID());
							// Categories 1 and 2 go to TAG_Folder_Character, 3 to
							// TAG_Folder_Widget, 4 to TAG_Folder_ChatBubble, 5 to
							// TAG_Folder_AnimationGIF, 7 to TAG_Folder_Background, 8 to
							// TAG_Folder_Customizable_Character, 9 to
							// TAG_Folder_AnimationGIF_Thumb and 10 to
							// TAG_Folder_ChatBubble_Custom. Any other ID, such as 6, writes
							// nothing.
							switch (category_id) {

							case 1:
							{

								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_Character);
								dir.mkdirs();
								// Branches are tried in order. In a login download, every type
								// other than "1" is named "_Paid". A type "2" entry is named
								// "_Kitimage" only outside a login download and with isForKitImage
								// set. In a login download, a type "1" entry is "_Free" when its
								// kit ID is "0" and "_Kitimage" otherwise. The last branch names
								// entries "_Free" for sign-image downloads.
								if (!tag.equals("1") && isFromLoginDownload) {
									// Name layout is the name and label, then the KitID, TypeID,
									// Flag, Price, PID and ImageID values. For name "hero", kit
									// "4", type "2", flag "1", price "0.99", purchase "p1" and
									// image "17" this gives
									// "hero_Paid_KitID4_TypeID2_Flag1_Price0.99_PIDp1_ImageID17.Png".
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									// Only kit ID "0" gives the "_Free" label here; any other kit
									// ID gives "_Kitimage".
									if(kit.equals("0")|| kit==String.valueOf(0))
									{
											file = new File(
													dir,	
													ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
											file.setReadable(true);
											file.setWritable(true);
											
									}else
									{
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
									}
								} else if (isChangeSignIPImage) {

									// Reached only when isFromLoginDownload is off and the
									// kit-image branch did not match.
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
													file.setReadable(true);
													file.setWritable(true);
								}

								// Only entries whose bitmap loaded are written. FileOutputStream
								// creates the file or truncates an existing one, so a new download
								// replaces the old file.
								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
								}
								break;
								
							// Same folder and rules as category 1, except that a login download
							// names every type "1" entry "_Free" whatever its kit ID.
							case 2:
								{

									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_Character);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
																.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
																.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
																.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
																.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
																.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
																.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("2")
											&& isForKitImage == true) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
																.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
																.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
																.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
																.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
																.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
																.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isChangeSignIPImage) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
								}

								break;
							// Widgets follow the naming rules of category 2, stored in the
							// TAG_Folder_Widget folder.
							case 3: {

								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_Widget);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								}

								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
							}
								break;
							// Chat bubbles follow the naming rules of category 2, stored in the
							// TAG_Folder_ChatBubble folder.
							case 4: {

								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_ChatBubble);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
												+ "_KitID"
												+ ArrayList_Images
														.get(i)
														.getSttImageKitID()
												+ "_TypeID"
												+ ArrayList_Images
														.get(i)
														.getStrImageTypeID()
												+ "_Flag"
												+ ArrayList_Images
														.get(i)
														.getStrImageKitDisplayFlag()
												+ "_Price"
												+ ArrayList_Images
														.get(i)
														.getStrImageKitPrice()
												+ "_PID"
												+ ArrayList_Images
														.get(i)
														.getStrImagePurchaseID()
												+ "_ImageID"
												+ ArrayList_Images
														.get(i)
														.getStrImageID()
												+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								}

								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
							}

								break;
							// Animated images use the naming rules of category 1 with a ".gif"
							// extension. The file is not written from the decoded bitmap, which
							// holds a single frame; the original bytes are streamed from the image
							// path instead.
							case 5:
								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_AnimationGIF);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									if(kit.equals("0")|| kit==String.valueOf(0))
									{
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
									}
									else
									{
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
																.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
																.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
																.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
																.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
																.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
																.getStrImageID()
														+ ".gif");
										file.setReadable(true);
										file.setWritable(true);	
									}
									
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
								}

								// file download code
								try {
									// The File object is handed over now, so reassigning the file
									// field for later entries does not change this download's
									// target. A malformed path is caught here, and only this entry
									// is skipped.
									URL url = new URL(ArrayList_Images.get(i)
											.getStrImagePath());
									DownloadGIF task = new DownloadGIF(url,
											file);
									task.execute();
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							// Backgrounds follow the naming rules of category 1, including the
							// kit-ID split, in the TAG_Folder_Background folder.
							case 7: {

								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_Background);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									if(kit.equals("0")|| kit==String.valueOf(0))
									{
										file = new File(
												dir,
												ArrayList_Images
												.get(i)
												.getStrImageName()
												+ "_Free"
													+ "_KitID"
													+ ArrayList_Images
															.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images
															.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images
															.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images
															.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images
															.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images
															.get(i)
															.getStrImageID()
													+ ".Png");
										file.setReadable(true);
										file.setWritable(true);	
									}
									else
									{
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
																.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
																.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
																.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
																.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
																.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
																.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}
									
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								}

								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
							}

								break;

							// Customizable characters follow the rules of category 2 in the
							// TAG_Folder_Customizable_Character folder.
							case 8:
								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_Customizable_Character);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								}

								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
								break;
							// Thumbnails for animated images. Unlike category 5, the decoded
							// bitmap is compressed to PNG data and written under the chosen name.
							case 9:
								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_AnimationGIF_Thumb);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".gif");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								}

								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
								break;
							// Custom chat bubbles follow the rules of category 2 in the
							// TAG_Folder_ChatBubble_Custom folder.
							case 10:
								dir = new File(m_context.getFilesDir()
										+ File.separator
										+ AppConstant.TAG_KWKComic
										+ File.separator
										+ AppConstant.TAG_Folder_ChatBubble_Custom);
								dir.mkdirs();
								if (!tag.equals("1") && isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Paid"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (tag.equals("2")
										&& isForKitImage == true) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Kitimage"
													+ "_KitID"
													+ ArrayList_Images.get(i)
															.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
															.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
															.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
															.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
															.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
															.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isFromLoginDownload) {
									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								} else if (isChangeSignIPImage) {

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
									file.setReadable(true);
									file.setWritable(true);
								}

								if (ArrayList_Images.get(i).getBitmapImage() != null) {
									fOut = new FileOutputStream(file);
									ArrayList_Images
											.get(i)
											.getBitmapImage()
											.compress(Bitmap.CompressFormat.PNG,
													85, fOut);
									fOut.flush();
									fOut.close();
								}
								break;
							// Unknown categories write nothing.
							default:
								break;
							}

						}

						// Stores the raw type and kit IDs as one JSON array under
						// TAG_Arraylist_name, then sets TAG_DownloadOrNot so the next launch takes
						// the update-check path.
						Gson gson = new Gson();
						String Json = gson.toJson(ArrayList_ImagesTypeID);

						GetSharePreference.GetInstance(m_context)
								.SaveStringPreferences(
										AppConstant.TAG_Arraylist_name, Json);
						GetSharePreference.GetInstance(m_context)
								.saveBooleanPreferences(
										AppConstant.TAG_DownloadOrNot, true);
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}

						// files download code end
					} else {
						// When files are not being written, only the dialog is closed.
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
					}

					// gt to splash for login if not DOWNLOADED any Image
					if (isFirsttimeDownload && isFromLoginDownload) {
						// Only the first-run login download moves on to Activity_Splash here; the
						// static lists are then emptied so the bitmaps they hold can be released.
						Intent i = new Intent(m_context, Activity_Splash.class);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
						ArrayList_Images.clear();
						ArrayList_ImagesTypeID.clear();
					}
					// Only these two flags are reset; isForKitImage and isChangeSignIPImage keep
					// their values.
					isFirsttimeDownload = false;
					isFromLoginDownload = false;
					isDownloadComplete = true;
				} else {
					// For a non-success status, closes the dialog and shows the server's message
					// as a toast.
					if (pDialog != null && pDialog.isShowing()) {
						pDialog.dismiss();
					}
					GetValidation.GetInstance(m_context).ShowToast(
							jObj.getString(AppConstant.TAG_Message));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On any failure the dialog is closed, a first-run login still proceeds to
				// Activity_Splash so the user is not left on the splash screen, and the two flags
				// are reset as on success.
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
				if (isFirsttimeDownload && isFromLoginDownload) {
					m_context.startActivity(new Intent(m_context, Activity_Splash.class));
				}
				isFirsttimeDownload = false;
				isFromLoginDownload = false;
			}
		}
	}

	/**
	 * Variant run by Download_InApp_KitFree. Unlike DownloadURLs, it always reads the image array
	 * directly under data and saves no backgrounds or sounds. A failed load is not retried, spaces
	 * in paths are kept and the kit ID is not saved. Its kit-image branch tests type "1", category
	 * 9 always gets a "_Free" .Png name, and the ID list is stored under TAG_Arraylist_nameFree.
	 */
	public class DownloadURLs_Temp
			extends
			AsyncTask<String, String, Bitmap> {
		/**
		 * Context supplied by the caller, used for files, preferences and the final navigation
		 * instead of the static m_context.
		 */
		private Context m_context;

		private DownloadURLs_Temp(Context con) {
			m_context = con;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			ServiceHandler SH = new ServiceHandler();
			// Same fetch as in DownloadURLs. strResponse is not cleared on failure here, so
			// onPostExecute parses whatever was received.
			strResponse = SH.makeServiceCall(params[0],
					1);
			try {
				// The data array is read directly, since this task does not handle the first-run
				// wrapper object.
				JSONObject jObj = new JSONObject(strResponse);
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {
					JSONArray jArray = jObj.getJSONArray(AppConstant.TAG_Data);
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject innerObj = jArray.getJSONObject(i);
						ObjImage = new Image();
						ObjImage.setStrImageID(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageID)));

						String path = URLDecoder.decode(
								(innerObj.getString(AppConstant.TAG_ImagePath)),
								"UTF-8");
						String IsPaidOrNot = innerObj
								.getString(AppConstant.TAG_ImageTypeID);
						ObjImage.setStrImagePath(path);
						ObjImage.setStrImageTypeID(fileNamePart(IsPaidOrNot));
						ObjImage.setImageKitID(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageKitID)));
						ObjImage.setStrImageName(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageName)));

						ObjImage.setImageKitDisplayFlag(fileNamePart(innerObj
								.getString(AppConstant.TAG_ImageKitDisplayFlag)));
						ObjImage.setStrImageCategoryID(innerObj
								.getString(AppConstant.TAG_ImageCategoryID));
						if (innerObj.has(AppConstant.TAG_ImagePurchaseID)) {
							ObjImage.setImagePurchaseID(fileNamePart(innerObj
									.getString(AppConstant.TAG_ImagePurchaseID)));
						}
						if (innerObj.has(AppConstant.TAG_ImageKitPrice)) {
							ObjImage.setImageKitPrice(fileNamePart(innerObj
									.getString(AppConstant.TAG_ImageKitPrice)));
						}
						publishProgress(String.valueOf(i + 1),
								String.valueOf(jArray.length()));
						// Not retried: an exception ends the loop in the catch below, and the
						// entries added so far stay in the list.
						Bitmap b = imageLoader.loadImageSync(path);
						ObjImage.SetBitmapImage(b);
						ArrayList_Images.add(ObjImage);
						
						ObjeImageTypeID=new Image();
						ObjeImageTypeID.setStrImageTypeID(innerObj
								.getString(AppConstant.TAG_ImageTypeID));
						ObjeImageTypeID.setImageKitID(innerObj
								.getString(AppConstant.TAG_ImageKitID));
						
						ArrayList_ImagesTypeID.add(ObjeImageTypeID);
					}



				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Same "index / total" message as DownloadURLs, written to the shared static dialog.
			pDialog.setMessage(AppConstant.pDialog_Message_count
					+ values[0] + " / " + values[1]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {

				// Released without checking isInited; Download_InApp_KitFree initialises the
				// loader just before starting this task.
				imageLoader.destroy();

				JSONObject jObj = new JSONObject(strResponse);
				if (jObj.getString(AppConstant.TAG_Status).equals("1")) {

					if (isFirsttimeDownload) {

						// files download code

						for (int i = 0; i < ArrayList_Images.size(); i++) {
							String kit = ArrayList_Images.get(i)
									.getSttImageKitID();
							String tag = ArrayList_Images.get(i)
									.getStrImageTypeID();
							int category_id = Integer
									.parseInt(ArrayList_Images.get(i)
											.getStrImageCategoryID());
							switch (category_id) {

								case 1 :

									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_Character);
									dir.mkdirs();
									// Branch order: in a login download, every type other than "1"
									// is "_Paid". A type "1" entry with isForKitImage set is
									// "_Kitimage", and any remaining type "1" entry in a login
									// download is "_Free". Outside a login download, only the
									// kit-image branch can match.
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									// As in DownloadURLs, only loaded bitmaps are written, and an
									// existing file of the same name is replaced.
									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}

									break;
								// Same folder and naming as category 1.
								case 2:

									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_Character);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}

									break;
								// Widgets, named as in category 1.
								case 3: {

									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_Widget);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
								}
									break;
								// Chat bubbles, named as in category 1.
								case 4: {

									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_ChatBubble);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																+ "_KitID"
																+ ArrayList_Images
																		.get(i)
																		.getSttImageKitID()
																+ "_TypeID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageTypeID()
																+ "_Flag"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitDisplayFlag()
																+ "_Price"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageKitPrice()
																+ "_PID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImagePurchaseID()
																+ "_ImageID"
																+ ArrayList_Images
																		.get(i)
																		.getStrImageID()
																+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
								}

									break;
								// Animated images are named with ".gif" and streamed from the
								// original URL by DownloadGIF, as in DownloadURLs.
								case 5:
									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_AnimationGIF);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".gif");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".gif");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".gif");
										file.setReadable(true);
										file.setWritable(true);
									}

									// file download code
									try {
										URL url = new URL(ArrayList_Images.get(
												i).getStrImagePath());
										DownloadGIF task = new DownloadGIF(url,
												file);
										task.execute();
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;
								// Backgrounds, named as in category 1, without the kit-ID split
								// that DownloadURLs uses.
								case 7: {

									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_Background);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {

										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
								}

									break;

								// Customizable characters, named as in category 1.
								case 8:
									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_Customizable_Character);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
									break;
								// Thumbnails always get the "_Free" label and a ".Png" extension
								// here, whatever the type or flags.
								case 9:
									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_AnimationGIF_Thumb);
									dir.mkdirs();

									file = new File(
											dir,
											ArrayList_Images
													.get(i)
													.getStrImageName()
													+ "_Free"
													+ "_KitID"
													+ ArrayList_Images.get(i)
													.getSttImageKitID()
													+ "_TypeID"
													+ ArrayList_Images.get(i)
													.getStrImageTypeID()
													+ "_Flag"
													+ ArrayList_Images.get(i)
													.getStrImageKitDisplayFlag()
													+ "_Price"
													+ ArrayList_Images.get(i)
													.getStrImageKitPrice()
													+ "_PID"
													+ ArrayList_Images.get(i)
													.getStrImagePurchaseID()
													+ "_ImageID"
													+ ArrayList_Images.get(i)
													.getStrImageID()
													+ ".Png");
									file.setReadable(true);
									file.setWritable(true);

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
									break;
								// Custom chat bubbles, named as in category 1.
								case 10:
									dir = new File(m_context.getFilesDir()
											+ File.separator
											+ AppConstant.TAG_KWKComic
											+ File.separator
											+ AppConstant.TAG_Folder_ChatBubble_Custom);
									dir.mkdirs();
									if (!tag.equals("1") && isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Paid"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (tag.equals("1")
											&& isForKitImage == true) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Kitimage"
														+ "_KitID"
														+ ArrayList_Images.get(i)
														.getSttImageKitID()
														+ "_TypeID"
														+ ArrayList_Images.get(i)
														.getStrImageTypeID()
														+ "_Flag"
														+ ArrayList_Images.get(i)
														.getStrImageKitDisplayFlag()
														+ "_Price"
														+ ArrayList_Images.get(i)
														.getStrImageKitPrice()
														+ "_PID"
														+ ArrayList_Images.get(i)
														.getStrImagePurchaseID()
														+ "_ImageID"
														+ ArrayList_Images.get(i)
														.getStrImageID()
														+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									} else if (isFromLoginDownload) {
										file = new File(
												dir,
												ArrayList_Images
														.get(i)
														.getStrImageName()
														+ "_Free"
																	+ "_KitID"
																	+ ArrayList_Images
																			.get(i)
																			.getSttImageKitID()
																	+ "_TypeID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageTypeID()
																	+ "_Flag"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitDisplayFlag()
																	+ "_Price"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageKitPrice()
																	+ "_PID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImagePurchaseID()
																	+ "_ImageID"
																	+ ArrayList_Images
																			.get(i)
																			.getStrImageID()
																	+ ".Png");
										file.setReadable(true);
										file.setWritable(true);
									}

									if (ArrayList_Images.get(i).getBitmapImage() != null) {
										fOut = new FileOutputStream(file);
										ArrayList_Images
												.get(i)
												.getBitmapImage()
												.compress(Bitmap.CompressFormat.PNG,
														85, fOut);
										fOut.flush();
										fOut.close();
									}
									break;
								default:
									break;
							}

						}

						// Stored under TAG_Arraylist_nameFree, apart from the list DownloadURLs
						// saves; TAG_DownloadOrNot is set the same way.
						Gson gson = new Gson();
						String Json = gson.toJson(ArrayList_ImagesTypeID);

						GetSharePreference.GetInstance(m_context)
								.SaveStringPreferences(
										AppConstant.TAG_Arraylist_nameFree, Json);
						GetSharePreference.GetInstance(m_context)
								.saveBooleanPreferences(
										AppConstant.TAG_DownloadOrNot, true);
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}

						// files download code end
					} else {
						if (pDialog.isShowing()) {
							pDialog.dismiss();
						}
					}

					// gt to splash for login if not DOWNLOADED any Image
					if (isFirsttimeDownload && isFromLoginDownload) {
						// Download_InApp_KitFree turns isFromLoginDownload on for downloads other
						// than kit images, so those move on to Activity_Splash here. The
						// transition is applied only when the context is an Activity.
						Intent i = new Intent(m_context, Activity_Splash.class);
						m_context.startActivity(i);
						if (m_context instanceof Activity) {
							((Activity) m_context).overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
						}
						ArrayList_Images.clear();
						ArrayList_ImagesTypeID.clear();
					}
					isFirsttimeDownload = false;
					isFromLoginDownload = false;
					isDownloadComplete = true;
				} else {
					if (pDialog != null && pDialog.isShowing()) {
						pDialog.dismiss();
					}
					GetValidation.GetInstance(m_context).ShowToast(
							jObj.getString(AppConstant.TAG_Message));
				}
			} catch (Exception e) {
				// Unlike DownloadURLs, a failure here closes the dialog but leaves the flags as
				// they were.
				e.printStackTrace();
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Streams one URL into one file on a worker thread, keeping the bytes exactly as served. It is
	 * used for sounds and animated images, where a decoded bitmap would not keep the original
	 * format.
	 */
	public class DownloadGIF extends AsyncTask<Void, Void, Void> {
		URL Url;
		File filee;

		/**
		 * Both values are fixed at construction, so the caller may reuse its own variables
		 * afterwards.
		 */
		public DownloadGIF(URL url, File file) {
			Url = url;
			filee = file;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Streams the URL to the file in 1 KiB chunks. A failed connection is caught by the
				// outer catch and a failed file open by the inner one, and nothing is written.
				URLConnection con = Url.openConnection();
				InputStream in = con.getInputStream();
				OutputStream output = null;
				try {
					output = new FileOutputStream(filee);
					byte[] buffer = new byte[1024];
					int read;
					// read returns -1 at the end of the stream, and only the bytes actually read
					// are written: a 2500-byte file goes out as 1024, 1024 and 452 bytes.
					while ((read = in.read(buffer)) != -1) {
						output.write(buffer, 0, read);
					}
					output.flush();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The streams are closed in separate try blocks, so a failure while closing
					// the output still lets the input close.
					try {
						if (output != null) {
							output.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * Static entry for downloading one kit from another screen. imageLoader may still be null if
	 * onCreate has not set it in this process. Call it on the main
	 * thread, since it shows a dialog and starts an AsyncTask.
	 */
	public static boolean Download_InApp_Kit(final String Kitid,
			final Context con, final String ForWhat) {
		
		// The URL ends with the kit ID read from preferences under TAG_Con_KitID.
		strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Kitimages
				+ AppConstant.TAG_Image_Kit_ID
				+ GetSharePreference.GetInstance(con)
						.GetStringPreferences(AppConstant.TAG_Con_KitID);

		// Destroyed first so that init below takes the new configuration instead of keeping the
		// old one.
		if (imageLoader != null && imageLoader.isInited()) {
			imageLoader.destroy();
		}
		// Builds the configuration from con, the same context the dialog below uses.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
		con).threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024) // 50 MiB
		.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		// Replaces the shared dialog; the task started below reports its progress to this one.
		pDialog = new ProgressDialog(con);
		pDialog.setTitle(AppConstant.pDialog_Title);
		pDialog.setMessage(AppConstant.pDialog_Message_count);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setCancelable(false);
		pDialog.show();

		// Always non-null, since the field is initialised at declaration; clearing drops entries
		// left from an earlier download.
		if(ArrayList_Images!=null)
		{
			ArrayList_Images.clear();	
		}
		// Turns on writing of catalogue images in onPostExecute.
		isFirsttimeDownload = true;
		// "Kitimage" sets isForKitImage and leaves isFromLoginDownload unchanged. Any other value
		// turns the login flag off and isChangeSignIPImage on, so entries are named "_Free" unless
		// the kit-image branch matches.
		if (ForWhat.equals("Kitimage")) {
			isForKitImage = true;
		} else {
			isFromLoginDownload = false;
			isChangeSignIPImage = true;
		}
		// A new instance is created only to host the inner task. onCreate never runs on it, so its
		// views are unset and its instance fields serve as scratch.
		new Activity_Splash_Login().new DownloadURLs(con)
				.execute(strURL);

		return new Activity_Splash_Login().isDownloadComplete;

	}
	
	/**
	 * Counterpart of Download_InApp_Kit that runs DownloadURLs_Temp. For any ForWhat other than
	 * "Kitimage" it turns isFromLoginDownload on, so the task writes "_Paid" or "_Free" names and
	 * moves on to Activity_Splash when it finishes. Like Download_InApp_Kit, call it on the main
	 * thread.
	 */
	public static boolean Download_InApp_KitFree(final String Kitid,
			final Context con, final String ForWhat) {
		
		strURL = AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Kitimages
				+ AppConstant.TAG_Image_Kit_ID
				+ GetSharePreference.GetInstance(con)
						.GetStringPreferences(AppConstant.TAG_Con_KitID);

		if (imageLoader != null && imageLoader.isInited()) {
			imageLoader.destroy();
		}
		// Same loader configuration as in onCreate, built from the caller's context.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
		con).threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024) // 50 MiB
		.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		pDialog = new ProgressDialog(con);
		pDialog.setTitle(AppConstant.pDialog_Title);
		pDialog.setMessage(AppConstant.pDialog_Message_count);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setCancelable(false);
		pDialog.show();

		if(ArrayList_Images!=null)
		{
			ArrayList_Images.clear();	
		}
		isFirsttimeDownload = true;
		if (ForWhat.equals("Kitimage")) {
			isForKitImage = true;
		} else {
			// The login flag is turned on here, whereas Download_InApp_Kit turns it off.
			isFromLoginDownload = true;
			isChangeSignIPImage = true;
		}
		// A fresh host instance, as in Download_InApp_Kit, so DownloadURLs_Temp fills that
		// instance's type-ID list.
		new Activity_Splash_Login().new DownloadURLs_Temp(con)
				.execute(strURL);

		return new Activity_Splash_Login().isDownloadComplete;

	}

	/**
	 * Makes a server value usable as one part of a file name: the platform separator and '/'
	 * become '_', so "kits/7" turns into "kits_7". Null passes through unchanged.
	 */
	private static String fileNamePart(String value) {
		if (value == null) {
			return null;
		}
		return value.replace(File.separatorChar, '_').replace('/', '_');
	}

	/**
	 * Compresses the bitmap to PNG in memory and returns it as Base64 text. The DEFAULT flag wraps
	 * lines, and decodeBase64 accepts that form.
	 */
	public static String encodeTobase64(Bitmap image) {
		Bitmap immage = image;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		immage.compress(Bitmap.CompressFormat.PNG, 100, baos);
		String imageEncoded = Base64.encodeToString(baos.toByteArray(),
				Base64.DEFAULT);
		return imageEncoded;
	}

	/**
	 * Non-cancelable dialog shown when offline. "Settings" opens the system settings screen and
	 * "Cancel" only closes the dialog. Neither one retries the download, so the splash stays as it
	 * is until the activity is started again.
	 */
	public void showGeneralSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

		// Setting Dialog Title
		alertDialog.setTitle(AppConstant.TAG_KWKComic);

		alertDialog.setCancelable(false);
		// Setting Dialog Message
		alertDialog
				.setMessage("INTERNET is Not Connected. Do you want to go to settings menu?");

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						m_context.startActivity(intent);
					}
				});

		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * True only when there is an active network that is both available and connected; otherwise a
	 * toast asks the user to check the connection and false is returned.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// ARE WE CONNECTED TO THE NET
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			Toast.makeText(getApplicationContext(),
					"Check Your Internet Connection.", Toast.LENGTH_LONG)
					.show();
			return false;
		}
	}

	/**
	 * Reverses encodeTobase64, where flag 0 is DEFAULT. decodeByteArray returns null when the
	 * bytes are not an image, and Base64.decode throws IllegalArgumentException on malformed
	 * input.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/**
	 * Writes the shared image list with Java serialisation to a private file named by
	 * TAG_Arraylist_name, replacing any earlier file. Any exception is swallowed, so callers get
	 * no sign of failure.
	 */
	public void saveToInternalStorage() {
		try {
			FileOutputStream fos = openFileOutput(
					AppConstant.TAG_Arraylist_name, Context.MODE_PRIVATE);
			ObjectOutputStream of = new ObjectOutputStream(fos);

			of.writeObject(ArrayList_Images);
			of.flush();
			of.close();
			fos.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Repaints the splash background when the orientation changes while the activity handles that
	 * change itself.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		dir = new File(m_context.getFilesDir() + File.separator
				+ AppConstant.TAG_KWKComic + File.separator
				+ AppConstant.TAG_Folder_AppBackground);
		// Listed before the exists check, and used only after dir.exists() passes; any orientation
		// other than landscape or portrait leaves the background unchanged.
		File[] dirfiles = dir.listFiles();
		// Same rule as the splash tasks: AppBack_Hori.Png in landscape, AppBack.Png in portrait.
		// This method only runs for orientation changes the activity
		// handles itself.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			if (dir.exists()) {
				
				if (dirfiles.length > 0) {

					BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeFile(new File(dir, "AppBack_Hori.Png").getAbsolutePath()));
					ril_back.setBackgroundDrawable(background);
					ril_back.setScaleType(ScaleType.FIT_XY);

				}

			}
			
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			
			if (dir.exists()) {
				if (dirfiles.length > 0) {
					BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeFile(new File(dir, "AppBack.Png").getAbsolutePath()));
					ril_back.setBackgroundDrawable(background);
					ril_back.setScaleType(ScaleType.FIT_XY);

				}

			}
		}
	}
}
