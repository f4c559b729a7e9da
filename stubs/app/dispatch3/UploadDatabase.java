// Stand-in for Play services measurement's local database (under the app's renamed package): no rows.
package app.dispatch3;

import java.util.Collections;
import java.util.List;

public class UploadDatabase {
    public List<Object> queryForApp(String appId) {
        return Collections.emptyList();
    }
}
