// Stand-in for the sign-in SDK's login result.
package login;

public final class LoginOutcome {
    public final LoginRequest request;
    public final ResultCode code;
    public final Object token, authToken;
    public final String errorMessage, errorCode;

    public LoginOutcome(LoginRequest request, ResultCode code, Object token, Object authToken, String errorMessage, String errorCode) {
        this.request = request;
        this.code = code;
        this.token = token;
        this.authToken = authToken;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
