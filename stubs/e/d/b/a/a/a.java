// Stand-in for the ads SDK's error of a full-screen ad that could not show: no ad service is
// reached, so it carries nothing.
package e.d.b.a.a;

public class a {
}
