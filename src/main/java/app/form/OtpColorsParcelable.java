package app.form;

import android.os.Parcelable;

/**
 * Parcelable base exposing item collections for the selected, unselected and disabled states.
 */
public abstract class OtpColorsParcelable implements Parcelable {
    public abstract ItemCollection selectedItems();

    public abstract ItemCollection unselectedItems();

    public abstract ItemCollection disabledItems();
}
