package M7

/** What holds the sheet's selection: b is the selection. */
class f_2(val b: Any?)
