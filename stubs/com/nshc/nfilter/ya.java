package com.nshc.nfilter;

/**
 * Stand-in for the nFilter secure keypad library's element names, which no registry here serves.
 * The keypad's XmlTextHandler turns each element name of the document it fetches into one of
 * these with valueOf: it collects the text of a {@link #c} element and ends it at its end tag;
 * {@link #b} is the other element the keypad knows. Any other name is not one of these, valueOf
 * throws, and the keypad's XmlParseTask then answers "".
 */
public enum ya {
    b,
    c
}
