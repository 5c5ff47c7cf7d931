// Stand-in for the speed test client's transfer listener: progress, completion and error.
package f.a.b.j;

public interface b {
    void a(float percent, f.a.b.f_2 report);

    void a(f.a.b.f_2 report);

    void a(f.a.b.k.c_2 errorType, String errorMessage);
}
