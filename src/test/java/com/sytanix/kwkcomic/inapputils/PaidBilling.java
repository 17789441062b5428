package com.sytanix.kwkcomic.inapputils;

/** Test side: makes the billing stand-in answer paid (or unpaid again). */
public final class PaidBilling {
	private PaidBilling() {
	}

	public static void set(boolean paid) {
		IabHelper.sPaid = paid;
	}
}
