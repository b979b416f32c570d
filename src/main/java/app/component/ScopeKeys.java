/*
 * Defines six ItemCollection constants, each created once at class initialization with its own
 * int; AppModule caches five through DoubleCheck.provider and leaves quinaryKey unread.
 */
package app.component;

public abstract class ScopeKeys {

    public static final ItemCollection primaryKey = new ItemCollection(0);

    public static final ItemCollection secondaryKey = new ItemCollection(1);

    public static final ItemCollection tertiaryKey = new ItemCollection(2);

    public static final ItemCollection quaternaryKey = new ItemCollection(3);

    public static final ItemCollection quinaryKey = new ItemCollection(4);

    public static final ItemCollection senaryKey = new ItemCollection(5);
}
