// Replacement for the support library's font-family XML parser.
package fonts;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontXmlParser {
    public static FontFamilyEntry parse(XmlResourceParser p, Resources res) throws XmlPullParserException, IOException {
        int t;
        while ((t = p.next()) != XmlPullParser.START_TAG && t != XmlPullParser.END_DOCUMENT) {
        }
        if (t != XmlPullParser.START_TAG || !"font-family".equals(p.getName())) {
            return null;
        }
        FontFamilyEntry entry = new FontFamilyEntry();
        while ((t = p.next()) != XmlPullParser.END_DOCUMENT) {
            // Provider attributes are ignored, giving an empty entry; the support library returns
            // a provider entry.
            if (t == XmlPullParser.START_TAG && "font".equals(p.getName())) {
                int[] font = {0, 400, 0};
                for (int i = 0; i < p.getAttributeCount(); i++) {
                    String n = p.getAttributeName(i);
                    if (n.equals("font")) font[0] = p.getAttributeResourceValue(i, 0);
                    if (n.equals("fontWeight")) font[1] = p.getAttributeIntValue(i, 400);
                    if (n.equals("fontStyle")) font[2] = p.getAttributeIntValue(i, 0);
                }
                entry.fonts.add(font);
            }
        }
        return entry;
    }
}
