// Stand-in for the ads SDK's full-screen content callback: a() when the ad is dismissed,
// a(a) when it fails to show, b() when it is shown.
package e.d.b.a.a;

public class j {
    public void a() {
    }

    public void a(a error) {
    }

    public void b() {
    }
}
