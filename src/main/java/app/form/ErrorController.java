package app.form;

import kotlinx.coroutines.flow.Flow;

/** A field's error: the flow of its current error, null while the field is valid. */
public interface ErrorController {
    Flow flow();
}
