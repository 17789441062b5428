// An image of the server's catalog, as read from the replies and saved by the download code.
package com.sytanix.kwkcomic.appcont;

import java.io.Serializable;

import android.graphics.Bitmap;

/**
 * Every field of a catalog item is held as a string, including IDs, the display flag and the
 * price. Compare these values as text, not as numbers. The class is Serializable, so a whole Image
 * can be written and read back as one object.
 */
public class Image implements Serializable {

	/**
	 * A fixed version number stops Java serialization from computing one from the class layout, so
	 * adding a field does not by itself reject a stream written earlier.
	 */
	private static final long serialVersionUID = 1L;

	private String strImageID;
	private String strImagePath;
	private String strImageTypeID;
	private String strImageKitID;
	private String strImageName;
	private String strImageKitDisplayFlag;
	private String strImageCategoryID;
	private String strImagePurchaseID;
	private String strImageKitPrice;
	// Not saved by Gson or by serialization
	private transient Bitmap bitmapImage;

	public Image() {
	}

	public String getStrImageID() {
		return strImageID;
	}

	public void setStrImageID(String strImageID) {
		this.strImageID = strImageID;
	}

	public String getStrImagePath() {
		return strImagePath;
	}

	public void setStrImagePath(String strImagePath) {
		this.strImagePath = strImagePath;
	}

	public String getStrImageTypeID() {
		return strImageTypeID;
	}

	public void setStrImageTypeID(String strImageTypeID) {
		this.strImageTypeID = strImageTypeID;
	}

	/**
	 * Returns the kit id that setImageKitID stores; the getter and setter names differ in form, so
	 * callers must use these exact names.
	 */
	public String getSttImageKitID() {
		return strImageKitID;
	}

	public void setImageKitID(String strImageKitID) {
		this.strImageKitID = strImageKitID;
	}

	public String getStrImageName() {
		return strImageName;
	}

	public void setStrImageName(String strImageName) {
		this.strImageName = strImageName;
	}

	public String getStrImageKitDisplayFlag() {
		return strImageKitDisplayFlag;
	}

	public void setImageKitDisplayFlag(String strImageKitDisplayFlag) {
		this.strImageKitDisplayFlag = strImageKitDisplayFlag;
	}

	public String getStrImageCategoryID() {
		return strImageCategoryID;
	}

	public void setStrImageCategoryID(String strImageCategoryID) {
		this.strImageCategoryID = strImageCategoryID;
	}

	public String getStrImagePurchaseID() {
		return strImagePurchaseID;
	}

	public void setImagePurchaseID(String strImagePurchaseID) {
		this.strImagePurchaseID = strImagePurchaseID;
	}

	public String getStrImageKitPrice() {
		return strImageKitPrice;
	}

	public void setImageKitPrice(String strImageKitPrice) {
		this.strImageKitPrice = strImageKitPrice;
	}

	/**
	 * Null until SetBitmapImage is called, and null again after deserialization, because the field
	 * is transient.
	 */
	public Bitmap getBitmapImage() {
		return bitmapImage;
	}

	public void SetBitmapImage(Bitmap bitmapImage) {
		this.bitmapImage = bitmapImage;
	}
}
