// Stand-in for the ads SDK's interstitial load callback: a(Object) with the loaded ad, a(k) on
// failure.
package e.d.b.a.a.x;

public abstract class b {
    public void a(Object ad) {
    }

    public void a(e.d.b.a.a.k error) {
    }
}
