// Stand-in for the ads SDK's ad request and its builder e_2.a: no ad service is reached, so the
// request carries nothing.
package e.d.b.a.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
