// Stand-in for the ads SDK's load error: no ad service is reached, so it carries nothing.
package e.d.b.a.a;

public class k extends a {
}
