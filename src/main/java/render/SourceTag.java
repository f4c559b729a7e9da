package render;

/** A source variant of an ad element (an int or a source). */
public interface SourceTag {
}
