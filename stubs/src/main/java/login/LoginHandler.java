// Stand-in for the sign-in SDK's login method handler: reports to its login client.
package login;

public abstract class LoginHandler {
    private final LoginClient client;

    protected LoginHandler(LoginClient client) {
        this.client = client;
    }

    public LoginClient getLoginClient() {
        return client;
    }
}
