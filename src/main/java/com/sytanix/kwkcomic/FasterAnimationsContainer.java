package com.sytanix.kwkcomic;

/**
 * Frame animation holder. The panels only declare a field of this type and never assign or use
 * it, so the class stays empty.
 */
public class FasterAnimationsContainer {
}
