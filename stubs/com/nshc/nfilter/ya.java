package com.nshc.nfilter;

/**
 * Stand-in for the nFilter secure keypad library's element names, which no registry here serves.
 * The keypad's XmlTextHandler compares each element name of the document it fetches with these:
 * it collects the text of a {@link #c} element and ends it at its end tag; {@link #b} is the
 * other element the keypad knows, and other elements are passed over.
 */
public enum ya {
    b,
    c
}
