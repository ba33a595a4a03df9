// Stand-in for the sign-in SDK's pending login request.
package login;

public interface LoginRequest {
}
