// Stand-in for the ads SDK's start-up status: no ad service is reached, so it carries nothing.
package e.d.b.a.a.v;

public class b {
}
