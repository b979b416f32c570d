/*
 * Holds three shared S.S0_2 values built once at class load, each from a DefaultValueFactory given
 * its own number: 8, 9 or 10.
 */
package app.payment.ui;

import app.ui.DefaultValueFactory;

public abstract class ShapeConstants {

    public static final S.S0_2 smallShape = new S.S0_2(new DefaultValueFactory(8));

    public static final S.S0_2 mediumShape = new S.S0_2(new DefaultValueFactory(9));

    public static final S.S0_2 largeShape = new S.S0_2(new DefaultValueFactory(10));
}
