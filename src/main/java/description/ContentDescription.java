package description;

/** A field's content description for accessibility. */
public interface ContentDescription {
}
