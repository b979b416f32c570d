/*
 * Abstract parcelable payment source that stores an id and a default flag. Subclasses must supply
 * the id getter, the label and the source type.
 */
package payment.model;

import android.os.Parcelable;

public abstract class PaymentSourceBase implements Parcelable {

    public final boolean isDefault;
    public final String id;


    public PaymentSourceBase(String id, boolean isDefault) {
        this.isDefault = isDefault;
        this.id = id;
    }


    public abstract String getId();

    public abstract String getLabel();

    public abstract SourceType getSourceType();


    public boolean isDefaultValue() {
        return this.isDefault;
    }

}
