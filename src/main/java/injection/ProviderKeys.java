/*
 * Shared ConstantProvider instances, one for each index 0 through 7, so components can wrap the
 * same constant sources in DoubleCheck.
 */
package injection;

public abstract class ProviderKeys {
    public static final ConstantProvider analyticsRequest = new ConstantProvider(5);

    public static final ConstantProvider autocompleteSet = new ConstantProvider(1);

    public static final ConstantProvider completeMode = new ConstantProvider(6);

    public static final ConstantProvider disabledFlag = new ConstantProvider(0);

    public static final ConstantProvider disabledFeature = new ConstantProvider(4);

    /**
     * Index 3 returns Boolean.FALSE, as do disabledFlag with index 0 and disabledFeature with
     * index 4.
     */
    public static final ConstantProvider disabledOption = new ConstantProvider(3);

    public static final ConstantProvider paymentSheetSet = new ConstantProvider(7);

    public static final ConstantProvider protobufRegistry = new ConstantProvider(2);
}
