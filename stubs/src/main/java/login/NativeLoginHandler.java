// Stand-in for the sign-in SDK's native-app login handler: checks the returned extras and completes the login.
package login;

import android.os.Bundle;
import sdk.SdkException;

public class NativeLoginHandler extends LoginHandler {
    public NativeLoginHandler(LoginClient client) {
        super(client);
    }

    public void processResponse(LoginRequest request, Bundle extras) {
        String error = extras == null ? null : extras.getString("error");
        if (error != null) throw new SdkException(error);
    }

    public void completeLogin(LoginRequest request, Bundle extras) {
        getLoginClient().completeAndValidate(new LoginOutcome(request, ResultCode.SUCCESS, extras, null, null, null));
    }

    public void finish(LoginRequest request, Bundle extras, SdkException error) {
        if (extras != null && error == null) completeLogin(request, extras);
        else getLoginClient().completeAndValidate(new LoginOutcome(request, ResultCode.ERROR, null, null, error == null ? null : error.getMessage(), null));
    }
}
