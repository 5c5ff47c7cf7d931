// Stand-in for the ads SDK's start-up listener.
package e.d.b.a.a.v;

public interface c_2 {
    void a(b status);
}
