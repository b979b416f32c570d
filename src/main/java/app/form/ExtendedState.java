package app.form;

/**
 * An OtpState that also exposes an items flow and an ItemsState.
 */
public interface ExtendedState extends OtpState {
    xa.c0_2 getItemsFlow();

    ItemsState getItemsState();
}
