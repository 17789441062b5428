// Stand-in for the mobile ads library's AdRequest and its Builder: a request that asks for
// nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
