// Stand-in for the speed test client's report, handed on from fr.bmartel:jspeedtest: a is the
// transfer rate in bytes per second.
package f.a.b;

import java.math.BigDecimal;

public class f_2 {
    public final BigDecimal a;

    public f_2(BigDecimal a) {
        this.a = a;
    }
}
