package render;

/** The session a web-view ad element belongs to. */
public interface PreferenceDao {
}
