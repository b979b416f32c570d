package n8

/** A field whose controller shows the error message it is given. */
class C_2(@JvmField val controller: app.form.FieldElement.Controller)
