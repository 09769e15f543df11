/*
 * Holds four fixed integer constants; the class itself neither computes nor checks them.
 */
package res;

public final class ResourceIds {
    public static final int firstId = 2131886089;
    public static final int secondId = 2131886603;
    public static final int thirdId = 2131886615;
    public static final int fourthId = 2131886616;
}
