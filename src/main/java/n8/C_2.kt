package n8

/** A field whose controller (x) shows the error message it is given. */
class C_2(@JvmField val x: app.form.FieldElement.Controller)
