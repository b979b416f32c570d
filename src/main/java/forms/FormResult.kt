package forms

/** What a form activity answers (its callbacks take it as given). */
interface FormResult
