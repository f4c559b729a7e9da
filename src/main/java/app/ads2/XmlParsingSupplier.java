/*
 * Captures a pull parser and an em so one of eight em functions can run later through Function0;
 * each is given the same parser and em, and its result is returned unchanged.
 */
package app.ads2;

import com.inmobi.media.em;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParsingSupplier implements Function0<Object> {
    public final int kind;
    /**
     * Stored by reference; since an XmlPullParser is a cursor, each em call starts from wherever
     * earlier reads on the same parser left it.
     */
    public final XmlPullParser parser;
    public final em context;

    public XmlParsingSupplier(XmlPullParser xmlPullParser, em context, int kind) {
        this.kind = kind;
        this.parser = xmlPullParser;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return em.g(this.parser, this.context);
            case 1:
                return em.d(this.parser, this.context);
            case 2:
                return em.e(this.parser, this.context);
            case 3:
                return em.c(this.parser, this.context);
            case 4:
                return em.a(this.parser, this.context);
            case 5:
                return em.f(this.parser, this.context);
            case 6:
                return em.b(this.parser, this.context);
            // Kind 7 and any unmatched kind call em.h.
            default:
                return em.h(this.parser, this.context);
        }
    }
}
