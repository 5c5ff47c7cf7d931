// Stand-in for the speed test client's error kinds, those of fr.bmartel:jspeedtest.
package f.a.b.k;

public enum c_2 {
    INVALID_HTTP_RESPONSE,
    SOCKET_ERROR,
    SOCKET_TIMEOUT,
    CONNECTION_ERROR,
    MALFORMED_URI,
    UNSUPPORTED_PROTOCOL
}
