// Stand-in for androidx.fragment's Fragment, which no registry here serves: StringHelper only
// concatenates one, so it is a plain object.
package androidx.fragment.app;

public class Fragment {
}
