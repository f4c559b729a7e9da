/*
 * Base body type: subclasses give the length, the codec defaults to null, and the media type
 * defaults to MediaTypes.DEFAULT.
 */
package body;

import content.ContentCodec;
import content.MediaType;
import content.MediaTypes;

public abstract class Body {

    public ContentCodec getCodec() {
        return null;
    }

    public MediaType getMediaType() {
        MediaType.Companion.getClass();
        return MediaTypes.DEFAULT;
    }

    abstract public Long getLength();
}
