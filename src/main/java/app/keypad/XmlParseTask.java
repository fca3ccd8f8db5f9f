/*
 * A background task that fetches a document for its first string argument through HttpFetcher,
 * parses it with SAX and returns the text XmlTextHandler captured, also keeping it in result.
 * Caught failures are logged and leave result empty.
 */
package app.keypad;

import android.os.AsyncTask;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.google.firebase.messaging.p_2;


import log.Logger2;

public final class XmlParseTask extends AsyncTask {
    /**
     * The captured text, or "" after a caught failure.
     */
    public String result;
    /**
     * Passed to the fetcher as its timeout in milliseconds.
     */
    public int mode;

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        String string = "";
        String[] strArr = (String[]) objArr;
        // With no arguments nothing is fetched and "" is returned.
        if (strArr.length != 0) {
            String str = strArr[0];
            try {
                SAXParserFactory sAXParserFactoryNewInstance = SAXParserFactory.newInstance();
                // Namespace awareness fills in the local name that XmlTextHandler uses to match
                // elements.
                sAXParserFactoryNewInstance.setNamespaceAware(true);
                XMLReader xMLReader = sAXParserFactoryNewInstance.newSAXParser().getXMLReader();
                // Keep external entities out of the fetched document
                try {
                    xMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                }
                XmlTextHandler xmlTextHandler = new XmlTextHandler();
                // Starts false, so text is captured only inside the matched element.
                xmlTextHandler.inField = false;
                xMLReader.setContentHandler(xmlTextHandler);
                HttpFetcher httpFetcher = new HttpFetcher();
                httpFetcher.timeoutMs = this.mode;
                xMLReader.parse(new InputSource(httpFetcher.fetchStream(str)));
                this.result = xmlTextHandler.text;
                // If no matching element was found, text is null and toString throws
                // NullPointerException; the catch below sets result to "" and string stays "".
                string = this.result.toString();
            } catch (SecurityException e) {
                String strC = p_2.f("");
                String strB = p_2.f("");
                Logger2.log(strC, new StringBuilder().insert(0, strB).append(e).toString());
                this.result = "";
            } catch (Exception e2) {
                String strC2 = p_2.f("");
                String strB2 = p_2.f("");
                Logger2.log(strC2, new StringBuilder().insert(0, strB2).append(e2).toString());
                this.result = "";
            } catch (Throwable th) {
                // Errors that are not Exceptions propagate unchanged.
                throw th;
            }
            String strC3 = p_2.f("");
            String strB3 = p_2.f("");
            // Logs whatever string holds, which is "" after a failure.
            Logger2.log(strC3, new StringBuilder().insert(0, strB3).append(string).toString());
        }
        return string;
    }

    @Override // android.os.AsyncTask
    public final void onCancelled() {
        // This override and the other lifecycle overrides below only call the base class.
        super.onCancelled();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        super.onProgressUpdate((Integer[]) objArr);
    }
}
