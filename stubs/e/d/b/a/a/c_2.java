// Stand-in for the ads SDK's banner listener: f() is called once the banner has loaded.
package e.d.b.a.a;

public class c_2 {
    public void f() {
    }
}
