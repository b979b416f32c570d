package auth

/** What an authentication activity answers (its callbacks take it as given). */
interface AuthResult

/** The authentication pieces of a payment: the activity-result launcher, when one is registered. */
class AuthComponents(val launcher: androidx.activity.result.ActivityResultLauncher<Any?>?)
