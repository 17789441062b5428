// Stand-in for the in-app billing helper's Inventory: the callers only pass it on, and here
// it is always empty (nothing is owned).
package com.sytanix.kwkcomic.inapputils;

public class Inventory {
	Inventory() {
	}
}
