package lists

/** The scroll state of a selectable list; inert, as nothing is measured or scrolled. */
class ItemListState
