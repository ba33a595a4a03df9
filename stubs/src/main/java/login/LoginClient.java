// Stand-in for the sign-in SDK's login client: keeps the pending request and the outcome it was given.
package login;

public class LoginClient {
    public LoginRequest pendingRequest;
    public LoginOutcome outcome;

    public void completeAndValidate(LoginOutcome outcome) {
        this.outcome = outcome;
    }
}
