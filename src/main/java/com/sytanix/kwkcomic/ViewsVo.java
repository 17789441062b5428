package com.sytanix.kwkcomic;

/**
 * Record of a view placed on a panel. The handlers find a placed view by comparing its id with
 * getViewId(), and take getViewHeight() off the text height count when it is removed. Nothing
 * sets either value, so both stay 0, the id every placed view is given.
 */
public class ViewsVo {

	private int viewId;
	private int viewHeight;

	public int getViewId() {
		return viewId;
	}

	public int getViewHeight() {
		return viewHeight;
	}
}
