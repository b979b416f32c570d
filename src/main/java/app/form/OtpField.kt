package app.form

/** The one-time-code element of a form: the row of digit boxes that its controller fills. */
class OtpField(@JvmField val controller: OtpController)
