// Replacement for the measurement SDK's app session parcel.
package measurement;

public class SessionInfo {
}
