package app.state

/** The wallet's state a confirmation carries (only passed along). */
class I_2
