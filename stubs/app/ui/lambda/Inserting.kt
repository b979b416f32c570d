// Stand-in: Composer.inserting under its real name for app/ui/lambda (runtime.Composer already declares getInserting).
package app.ui.lambda

val androidx.compose.runtime.Composer.inserting: Boolean get() = (this as runtime.Composer).inserting
