// Stand-in for the speed test client's repeat listener: told once a repeated download ends.
package f.a.b.j;

public interface a {
    void a(f.a.b.f_2 report);
}
