// Replacement for the login SDK's "me" request callback.
package graph;

import org.json.JSONObject;
import platform.PlatformException;

public interface GraphMeCallback {
    void onSuccess(JSONObject object);

    void onFailure(PlatformException exception);
}
