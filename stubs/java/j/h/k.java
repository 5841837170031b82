// Stand-in for an unidentified library class (minified j.h.k) whose static flag j MyApp switches on
package j.h;

public class k {
    public static boolean j;
}
