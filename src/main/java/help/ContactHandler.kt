package help

/** What a contact link was clicked from (only passed along). */
class ContactHandler
