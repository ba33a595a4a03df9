// Stand-in for the sign-in SDK's login result codes.
package login;

public enum ResultCode { SUCCESS, ERROR }
