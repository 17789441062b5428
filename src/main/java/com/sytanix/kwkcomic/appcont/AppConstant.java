// Constants of the app: server URL parts, JSON keys, folder names, preference keys and dialog texts.
package com.sytanix.kwkcomic.appcont;

public class AppConstant {

	// Server. The base URL points at the server stand-in on this machine; tests set it to the port they use.
	public static String TAG_BaseUrl = "http://localhost:8080/kwk/";

	// Methods. Those that take parameters end in "?".
	public static final String TAG_Method_getimages = "getimages.php";
	public static final String TAG_Method_Kitimages = "kitimages.php?";
	public static final String TAG_Method_CustomerTransaction = "customertransaction.php?";
	public static final String TAG_Method_AboutUS = "aboutus.php";
	public static final String TAG_Method_Login_Images = "login.php?";
	public static final String TAG_Method_Upload_Image = "uploadimage.php?";

	// Query parameters, each ending in "=". TAG_Image_Kit_ID follows both "?" and "&".
	public static final String TAG_Image_Kit_ID = "image_kit_id=";
	public static final String TAG_Image_CustomerID = "customer_id=";
	public static final String TAG_register_customer_emailaddress = "customer_emailaddress=";
	public static final String TAG_register_customer_password = "customer_password=";
	public static final String TAG_UploadUserID = "user_id=";
	public static final String TAG_Comic_Strip_Name = "comic_strip_name=";
	public static final String TAG_Comic_Description = "comic_description=";
	public static final String TAG_UploadFandomID = "fandom_id=";
	public static final String TAG_UploadSubFandomID = "subfandom_id=";

	// JSON keys of the replies
	public static final String TAG_Status = "status";
	public static final String TAG_Message = "message";
	public static final String TAG_Data = "data";
	public static final String TAG_ImageID = "image_id";
	public static final String TAG_ImagePath = "image_path";
	public static final String TAG_ImageTypeID = "image_type_id";
	public static final String TAG_ImageKitID = "image_kit_id";
	public static final String TAG_ImageName = "image_name";
	public static final String TAG_ImageCategoryID = "image_category_id";
	public static final String TAG_ImageKitDisplayFlag = "image_kit_display_flag";
	public static final String TAG_ImagePurchaseID = "image_purchase_id";
	public static final String TAG_ImageKitPrice = "image_kit_price";
	public static final String TAG_Sound = "sound";
	public static final String TAG_Sound_Name = "sound_name";
	public static final String TAG_Sound_RunValue = "sound_url";
	public static final String TAG_FandomID = "fandom_id";
	public static final String TAG_FandomName = "fandom_name";
	public static final String TAG_SubFandomID = "subfandom_id";
	public static final String TAG_SubFandomName = "subfandom_name";

	// Keys inside the data object of the login reply
	public static final String TAG_Login_CustomerID = "customer_id";
	public static final String TAG_Fandom = "fandom";
	public static final String TAG_SubFandom = "subfandom";

	// Preference keys
	public static final String TAG_customer_ID = "customer_id";
	public static final String TAG_Con_KitID = "con_kit_id";
	public static final String TAG_DownloadOrNot = "download_or_not";
	public static final String TAG_Arraylist_name = "ArrayList_Images";
	public static final String TAG_Arraylist_nameFree = "ArrayList_Images_Free";
	public static final String TAG_GSON_Fandom = "gson_fandom";
	public static final String TAG_GSON_SubFandom = "gson_subfandom";

	// Folders under the app's files folder. The root name is also a dialog title.
	public static final String TAG_KWKComic = "KWKComic";
	public static final String TAG_Folder_AppBackground = "AppBackground";
	public static final String TAG_Folder_Background = "Background";
	public static final String TAG_Folder_Character = "Character";
	public static final String TAG_Folder_Widget = "Widget";
	public static final String TAG_Folder_ChatBubble = "ChatBubble";
	public static final String TAG_Folder_AnimationGIF = "AnimationGIF";
	public static final String TAG_Folder_Customizable_Character = "CustomizableCharacter";
	public static final String TAG_Folder_AnimationGIF_Thumb = "AnimationGIFThumb";
	public static final String TAG_Folder_ChatBubble_Custom = "ChatBubbleCustom";
	public static final String TAG_Folder_Music = "Music";
	public static final String TAG_Folder_KitImage = "KitImage";

	// Progress dialog texts. The count message is followed by "i / n".
	public static final String pDialog_Title = "Please wait";
	public static final String pDialog_Message = "Downloading kit images...";
	public static final String pDialog_Message_count = "Downloading images ";

	// Ad unit of the banner (the ad stand-in loads nothing)
	public static final String AD_UnitID = "banner-ad-unit";

	// Public key of the in-app billing licence: not set here, it comes from the store console.
	public static final String TAG_KWKComicLicenseKey = "LICENSE_KEY_NOT_SET";
}
