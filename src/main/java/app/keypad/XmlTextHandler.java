/*
 * A SAX handler that keeps the trimmed text found inside elements whose local name equals the name
 * of ya.c. inField is set when such an element starts and cleared when it ends, and characters
 * stores text only while the flag is set.
 */
package app.keypad;

import com.nshc.nfilter.ya;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.google.firebase.messaging.p_2;

public final class XmlTextHandler extends DefaultHandler {
    public boolean inField;
    public String text;

    public XmlTextHandler() {
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void characters(char[] cArr, int i, int i2) {
        if (this.inField) {
            // Each call replaces text rather than appending to it, so if the parser splits the
            // content or several matching elements appear, only the last piece is kept.
            this.text = new String(cArr, i, i2).trim();
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endDocument() {
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endElement(String str, String str2, String str3) {
        // Compares the local name, which is filled in because the parser is namespace aware.
        if (ya.c.name().equals(str2)) {
            this.inField = false;
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        if (ya.c.name().equals(str2)) {
            attributes.getValue(p_2.f(""));
            this.inField = true;
        }
    }
}
